// Stand-in for the Facebook app-events holder touched before writing the install referrer.
package com.facebook.appevents;

public final class m_2 {
    public static Object c_3;
}
