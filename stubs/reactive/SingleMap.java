// Stand-in for the paylib Rx-style map operator.
package reactive;

import kotlin.jvm.functions.Function1;

public final class SingleMap extends Single {
    private final Single source;
    private final Function1<Object, ?> mapper;

    public SingleMap(Single source, Function1<Object, ?> mapper, int kind) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void subscribe(SingleObserver observer) {
        source.subscribe(new SingleObserver() {
            @Override
            public void onSuccess(Object value) {
                Object mapped;
                try {
                    mapped = mapper.invoke(value);
                } catch (Throwable error) {
                    observer.onError(error);
                    return;
                }
                observer.onSuccess(mapped);
            }

            @Override
            public void onError(Throwable error) {
                observer.onError(error);
            }

            @Override
            public void onComplete() {
                observer.onComplete();
            }
        });
    }
}
