/*
 * Disposable whose volatile flag makes a dispose call visible to other threads; repeated calls
 * leave it true.
 */
package threading2;

public final class BooleanDisposable implements Disposable2 {

    public volatile boolean disposed;

    @Override
    public final void dispose() {
        disposed = true;
    }
}
