// Stand-in for the SDKs' lazy() factory under a renamed type.
package lazy;

import kotlin.jvm.functions.Function0;

public final class LazyFactory {
    public static LazyValue create(Function0<?> initializer) {
        return new LazyValue(initializer);
    }
}
