// Stand-in for the Appodeal network info value.
package com.appodeal.ads.initializing;

import java.util.Objects;

public final class d {
    public final String a, b, c;

    public d(String name, String adapterVersion, String version) {
        this.a = name;
        this.b = adapterVersion;
        this.c = version;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof d && Objects.equals(a, ((d) o).a) && Objects.equals(b, ((d) o).b) && Objects.equals(c, ((d) o).c);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b, c);
    }
}
