/*
 * Immutable value object holding eight pre-caching settings: byte and unit limits, two time
 * windows, a ttl, a buffer size and a render mode. equals, hashCode and toString each cover all
 * eight fields in declaration order, so two models with equal settings compare equal and produce
 * the same hash.
 */
package app.ads2;

import kotlin.jvm.internal.Intrinsics;

public final class VideoPreCachingModel {
        public final long maxBytes;
        public final int maxUnitsPerTimeWindow;
        public final int maxUnitsPerTimeWindowCellular;
        public final long timeWindow;
        public final long timeWindowCellular;
        public final long ttl;
        public final int bufferSize;
        public final RenderMode videoPlayer;

        /**
         * Only videoPlayer is null-checked. Numeric values are stored as given with no range
         * checks, so zero or negative limits are accepted.
         */
        public VideoPreCachingModel(long maxBytes, int maxUnitsPerTimeWindow, int maxUnitsPerTimeWindowCellular, long timeWindow, long timeWindowCellular, long ttl, int bufferSize, RenderMode videoPlayer) {
                Intrinsics.checkNotNullParameter(videoPlayer, "videoPlayer");
                this.maxBytes = maxBytes;
                this.maxUnitsPerTimeWindow = maxUnitsPerTimeWindow;
                this.maxUnitsPerTimeWindowCellular = maxUnitsPerTimeWindowCellular;
                this.timeWindow = timeWindow;
                this.timeWindowCellular = timeWindowCellular;
                this.ttl = ttl;
                this.bufferSize = bufferSize;
                this.videoPlayer = videoPlayer;
        }

        @Override
        public final boolean equals(Object o) {
                // The same reference returns true at once; other types, including null, return
                // false through the instanceof check.
                if (this == o) {
                        return true;
                }
                if (!(o instanceof VideoPreCachingModel)) {
                        return false;
                }
                VideoPreCachingModel other = (VideoPreCachingModel) o;
                // Fields are compared one by one, and the first difference returns false.
                if (maxBytes != other.maxBytes) {
                        return false;
                }
                if (maxUnitsPerTimeWindow != other.maxUnitsPerTimeWindow) {
                        return false;
                }
                if (maxUnitsPerTimeWindowCellular != other.maxUnitsPerTimeWindowCellular) {
                        return false;
                }
                if (timeWindow != other.timeWindow) {
                        return false;
                }
                if (timeWindowCellular != other.timeWindowCellular) {
                        return false;
                }
                if (ttl != other.ttl) {
                        return false;
                }
                if (bufferSize != other.bufferSize) {
                        return false;
                }
                // videoPlayer is compared by reference rather than with equals; the constructor
                // rules out null on this side.
                return videoPlayer == other.videoPlayer;
        }

        @Override
        public final int hashCode() {
                // Starts the running hash at maxBytes' hash times 31. Each helper call below takes
                // the next field in declaration order together with 31.
                int hash = Long.hashCode(maxBytes) * 31;
                int withUnits = androidx.collection.a_2.c(maxUnitsPerTimeWindow, hash, 31);
                int withTimes = androidx.compose.material.a_2.D(androidx.compose.material.a_2.D(androidx.compose.material.a_2.D(androidx.collection.a_2.c(maxUnitsPerTimeWindowCellular,
                        withUnits, 31), 31, timeWindow), 31, timeWindowCellular), 31, ttl);
                int withBuffer = androidx.collection.a_2.c(bufferSize, withTimes, 31);
                // videoPlayer's hash is added last, with no further multiply by 31.
                return videoPlayer.hashCode() + withBuffer;
        }

        @Override
        public final String toString() {
                // For maxBytes 1000 and maxUnitsPerTimeWindow 5, the text begins
                // VideoPreCachingModel(maxBytes=1000, maxUnitsPerTimeWindow=5, and it continues
                // through every field to videoPlayer and a closing parenthesis.
                StringBuilder builder = new StringBuilder("VideoPreCachingModel(maxBytes=");
                builder.append(maxBytes);
                builder.append(", maxUnitsPerTimeWindow=");
                builder.append(maxUnitsPerTimeWindow);
                builder.append(", maxUnitsPerTimeWindowCellular=");
                builder.append(maxUnitsPerTimeWindowCellular);
                builder.append(", timeWindow=");
                builder.append(timeWindow);
                androidx.media3.container.a_2.x(builder, ", timeWindowCellular=", timeWindowCellular, ", ttl=");
                return builder.append(ttl).append(", bufferSize=").append(bufferSize).append(", videoPlayer=").append(videoPlayer).append(")")
                        .toString();
        }
}
