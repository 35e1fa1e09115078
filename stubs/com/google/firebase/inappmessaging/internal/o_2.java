// Stand-in for a Firebase comparator (R8-renamed) that orders values naturally.
package com.google.firebase.inappmessaging.internal;

import java.util.Comparator;

public final class o_2 implements Comparator<Object> {
    @SuppressWarnings("unchecked")
    @Override
    public int compare(Object a, Object b) {
        return ((Comparable<Object>) a).compareTo(b);
    }
}
