// Stand-in for the Appodeal storage holder.
package com.appodeal.ads.storage;

public final class m_2 {
    public final KeyValueStorage a;

    public m_2(KeyValueStorage a) {
        this.a = a;
    }
}
