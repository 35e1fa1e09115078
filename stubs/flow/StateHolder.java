// Stand-in for kotlinx MutableStateFlow as used by an ad adapter (value and compareAndSet).
package flow;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public class StateHolder {
    private final AtomicReference<Object> value = new AtomicReference<>(Collections.emptyList());

    public Object getValue() {
        return value.get();
    }

    public boolean compareAndSet(Object expect, Object update) {
        return value.compareAndSet(expect, update);
    }
}
