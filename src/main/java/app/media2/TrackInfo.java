/*
 * Immutable track record holding an index, an owning transition, an optional id, three lists, two
 * maps and an extras list.
 */
package app.media2;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TrackInfo {
    public final int index;
    public final Transition owner;
    public final Integer id;
    public final List segments;
    public final List cues;
    public final List markers;
    public final Map attributes;
    public final Map lookup;
    public final List extras;

    /**
     * Every collection argument must be non-null or a NullPointerException is thrown, while
     * transition and num may be null. hashMap2 is checked but not stored, and lookup holds the
     * EnumMap. Example: passing a null arrayList3 throws before any field is set.
     */
    public TrackInfo(int i, Transition transition, Integer num, ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3, HashMap hashMap, HashMap hashMap2, EnumMap enumMap, ArrayList arrayList6) {
        arrayList.getClass();
        arrayList2.getClass();
        arrayList3.getClass();
        hashMap.getClass();
        hashMap2.getClass();
        enumMap.getClass();
        arrayList6.getClass();
        this.index = i;
        this.owner = transition;
        this.id = num;
        this.segments = arrayList;
        this.cues = arrayList2;
        this.markers = arrayList3;
        this.attributes = hashMap;
        this.lookup = enumMap;
        this.extras = arrayList6;
    }
}
