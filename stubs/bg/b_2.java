// Stand-in for gRPC's Attributes (R8-renamed); a is its identity map of entries.
package bg;

import java.util.IdentityHashMap;

public class b_2 {
    public final IdentityHashMap<a_2, Object> a;

    public b_2(IdentityHashMap<a_2, Object> a) {
        this.a = a;
    }
}
