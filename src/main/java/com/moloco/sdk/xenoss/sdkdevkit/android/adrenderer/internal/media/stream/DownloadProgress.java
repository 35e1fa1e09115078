/*
 * Immutable snapshot pairing bytes downloaded with total bytes; equality, hashing and text form
 * all use both counts.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream;

/**
 * Snapshot of download progress: bytes downloaded so far and total bytes.
 */
public final class DownloadProgress {

    /**
     * Number of bytes downloaded so far.
     */
    public final long bytesDownloaded;

    /**
     * Total size in bytes.
     */
    public final long totalBytes;

    public DownloadProgress(long bytesDownloaded, long totalBytes) {
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytes = totalBytes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DownloadProgress)) return false;

        DownloadProgress that = (DownloadProgress) o;

        // Both counts must match, so (10, 100) and (10, 200) are unequal.
        if (this.bytesDownloaded != that.bytesDownloaded) return false;
        return this.totalBytes == that.totalBytes;
    }

    @Override
    public int hashCode() {
        // Mixes both long hashes with the factor 31, so objects that are equal by both counts
        // always hash equally.
        int result = Long.hashCode(this.bytesDownloaded);
        result = 31 * result + Long.hashCode(this.totalBytes);
        return result;
    }

    @Override
    public String toString() {
        // For example, (10, 100) prints as Progress(bytesDownloaded=10, totalBytes=100).
        return "Progress(bytesDownloaded=" + this.bytesDownloaded + ", totalBytes=" + this.totalBytes + ')';
    }
}
