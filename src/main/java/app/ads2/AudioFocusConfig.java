/*
 * Stateless value type: every instance equals every other, hashes to 3 through Integer.hashCode,
 * and prints as InterruptionConfig(audioFocusType=3).
 */
package app.ads2;

public final class AudioFocusConfig {
    public AudioFocusConfig() {
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else return other instanceof AudioFocusConfig;
    }

    @Override
    public final int hashCode() {
        // A constant hash keeps hashCode consistent with equals, since all instances are equal.
        return Integer.hashCode(3);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("InterruptionConfig(audioFocusType=");
        stringBuilder.append(3);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
