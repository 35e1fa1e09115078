// Stand-in for the paylib Rx-style Single.create.
package reactive;

import kotlin.jvm.functions.Function1;

public final class SingleCreate extends Single {
    private final Function1<? super SingleEmitter, ?> source;

    public SingleCreate(Function1<? super SingleEmitter, ?> source) {
        this.source = source;
    }

    @Override
    public void subscribe(SingleObserver observer) {
        SingleEmitter emitter = new SingleEmitter(observer);
        try {
            source.invoke(emitter);
        } catch (Throwable error) {
            emitter.onError(error);
        }
    }
}
