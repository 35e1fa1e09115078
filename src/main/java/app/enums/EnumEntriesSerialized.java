/*
 * Serializes only the enum class, taken from the array's component type; readResolve rebuilds an
 * EnumEntriesList from that class's current constants.
 */
package app.enums;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public final class EnumEntriesSerialized implements Serializable {

    public final Class<Enum<?>> enumClass;

    public EnumEntriesSerialized(Enum<?>[] entries) {
        Class<?> enumCls = ((Object) entries).getClass().getComponentType();
        this.enumClass = (Class) enumCls;
    }

    private final Object readResolve() {
        return new EnumEntriesList((Enum<?>[]) enumClass.getEnumConstants());
    }

    @NotNull
    private static final SerializedCompanion placeholder = new SerializedCompanion(null);
}
