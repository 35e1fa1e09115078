// Stand-in for an ad SDK's cached App Set id and scope.
package app.ads2;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import lazy.LazyValue;

public final class AppSetState {
    public final LazyValue appSetId = new LazyValue(AtomicReference::new);
    public final LazyValue appSetScope = new LazyValue(AtomicInteger::new);
}
