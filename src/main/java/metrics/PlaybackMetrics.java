/*
 * Holds a flag, four long values and a float ratio as public mutable fields.
 */
package metrics;

public final class PlaybackMetrics {

    public boolean enabled;
    public long createdAt;
    public long updatedAt;
    public long expiresAt;
    public long lastAccessedAt;
    public float ratio;

}
