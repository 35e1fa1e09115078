// Stand-in for Coil's cache policy.
package requests;

public enum CachePolicy {
    /**
     * No writeEnabled flag, unlike Coil.
     */
    ENABLED(true), READ_ONLY(true), WRITE_ONLY(false), DISABLED(false);

    public final boolean readEnabled;

    CachePolicy(boolean readEnabled) {
        this.readEnabled = readEnabled;
    }
}
