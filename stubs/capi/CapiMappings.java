// Stand-in for the Facebook SDK's CAPI field mappings (section and target field of each key).
package capi;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public final class CapiMappings {
    public static final Map<AppEventField, Mapping> appEventFields = new EnumMap<>(AppEventField.class);
    public static final Map<CustomEventField, Mapping> customEventFields = new EnumMap<>(CustomEventField.class);
    public static final Map<String, EventName> standardEventNames = new HashMap<>();

    public static Object normalizeValue(Object value, String key) {
        return value;
    }

    public static final class Mapping {
        public final int section;
        public final int target;

        public Mapping(int section, int target) {
            this.section = section;
            this.target = target;
        }
    }

    public static final class EventName {
        public final String capiName;

        public EventName(String capiName) {
            this.capiName = capiName;
        }
    }
}
