// Stand-in for Coil's memory cache key type.
package coil.memory;

import java.util.Map;

public interface MemoryCache {
    final class Key {
        public final String key;
        public final Map<String, String> extras;

        public Key(String key, Map<String, String> extras) {
            this.key = key;
            this.extras = extras;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Key && key.equals(((Key) other).key) && extras.equals(((Key) other).extras);
        }

        @Override
        public int hashCode() {
            return key.hashCode() * 31 + extras.hashCode();
        }
    }
}
