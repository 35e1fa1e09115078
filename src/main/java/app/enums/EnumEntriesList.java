/*
 * Exposes an array of enum constants as a read-only list. Membership and index lookups use each
 * constant's ordinal as a direct array index and then compare by identity, so they do not scan the
 * array. On serialization, the list is replaced by an EnumEntriesSerialized.
 */
package app.enums;

import java.io.Serializable;

import kotlin.collections.AbstractList;
import kotlin.collections.ArraysKt;
import kotlin.enums.EnumEntries;

public final class EnumEntriesList extends AbstractList
        implements EnumEntries, Serializable {

    public final Enum<?>[] entries;

    public EnumEntriesList(Enum<?>[] entries) {
        this.entries = entries;
    }

    @Override
    public boolean contains(Object element) {
        if (!(element instanceof Enum<?>)) {
            return false;
        }
        Enum<?> enumValue = (Enum<?>) element;
        // getOrNull returns null when the ordinal is past the end of the array. A constant of
        // another enum with ordinal 7 against 3 entries gives false; one with ordinal 1 fails the
        // identity check.
        Enum<?> tmp = ArraysKt.getOrNull(entries, enumValue.ordinal());
        return tmp == enumValue;
    }

    @Override
    public Enum<?> get(int index) {
        AbstractList.Companion.checkElementIndex$kotlin_stdlib(index, entries.length);
        return entries[index];
    }

    @Override
    public int getSize() {
        return entries.length;
    }

    @Override
    public int indexOf(Object element) {
        if (!(element instanceof Enum<?>)) {
            return -1;
        }
        Enum<?> enumValue = (Enum<?>) element;
        int ordinal = enumValue.ordinal();
        Enum<?> tmp = ArraysKt.getOrNull(entries, ordinal);
        if (tmp == enumValue) {
            return ordinal;
        }
        return -1;
    }

    @Override
    public int lastIndexOf(Object element) {
        if (!(element instanceof Enum<?>)) {
            return -1;
        }
        // Each constant occupies exactly its ordinal's slot, so the last index equals the first.
        return indexOf((Enum<?>) element);
    }

    // Serialized as the enum class only; the constants are looked up again on read.
    private final Object writeReplace() {
        return new EnumEntriesSerialized(entries);
    }
}
