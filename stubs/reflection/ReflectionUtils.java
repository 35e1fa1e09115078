// Stand-in for BidMachine's reflection helpers (reading private SDK fields).
package reflection;

import java.lang.reflect.Field;

public final class ReflectionUtils {
    private ReflectionUtils() {
    }

    /** Follows the field names from the source object; null as soon as a step is null. */
    public static Object getByPath(Object source, String[] fieldPath) throws Exception {
        Object current = source;
        for (String name : fieldPath) {
            if (current == null) {
                return null;
            }
            current = getFieldValue(current, current.getClass(), name);
        }
        return current;
    }

    /** The named field of target, declared in type or one of its superclasses. */
    public static Object getFieldValue(Object target, Class<?> type, String name) throws Exception {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }
}
