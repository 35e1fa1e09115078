package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

/**
 * Configuration object for media download and streaming behavior.
 */
public final class MediaConfig {

    /**
     * Media cache disk clean-up limit, the same for every configuration (200 MB).
     */
    private static final int mediaCacheDiskCleanUpLimit = 209_715_200;

    /**
     * Size of each downloaded media chunk.
     */
    public final int chunkSize;

    /**
     * Whether streaming is enabled.
     */
    public final boolean isStreamingEnabled;

    /**
     * Minimum streaming playable duration on timeout, in seconds.
     */
    public final double minStreamingPlayableDurationOnTimeoutSecs;

    /**
     * Creates a new immutable media configuration instance.
     */
    public MediaConfig(int chunkSize, boolean isStreamingEnabled, double minStreamingPlayableDurationOnTimeoutSecs) {
        this.chunkSize = chunkSize;
        this.isStreamingEnabled = isStreamingEnabled;
        this.minStreamingPlayableDurationOnTimeoutSecs = minStreamingPlayableDurationOnTimeoutSecs;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MediaConfig)) return false;
        MediaConfig that = (MediaConfig) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, which matches
        // Double.hashCode below.
        return chunkSize == that.chunkSize &&
                isStreamingEnabled == that.isStreamingEnabled &&
                Double.compare(minStreamingPlayableDurationOnTimeoutSecs, that.minStreamingPlayableDurationOnTimeoutSecs) == 0;
    }

    @Override
    public int hashCode() {
        int result = chunkSize;
        result = 31 * result + Boolean.hashCode(isStreamingEnabled);
        result = 31 * result + Double.hashCode(minStreamingPlayableDurationOnTimeoutSecs);
        // The limit is the constant 209,715,200 = 200 × 1024 × 1024. Adding it shifts every hash
        // by the same amount, so hashCode stays consistent with equals, which leaves it out.
        result = 31 * result + mediaCacheDiskCleanUpLimit;
        return result;
    }

    @Override
    public String toString() {
        return "MediaConfig(" +
                "chunkSize=" + chunkSize +
                ", isStreamingEnabled=" + isStreamingEnabled +
                ", minStreamingPlayableDurationOnTimeoutSecs=" + minStreamingPlayableDurationOnTimeoutSecs +
                ", mediaCacheDiskCleanUpLimit=" + mediaCacheDiskCleanUpLimit +
                ')';
    }
}
