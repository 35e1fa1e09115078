package listeners;

import game.ui.Logger2;
import tasks.FailureListener;

/**
 * Kind 13 logs a RuStore purchase that failed before it gave a PaymentResult.
 */
public final class DispatchingListener implements FailureListener {
    public final int kind;

    public DispatchingListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(Throwable throwable) {
        Logger2.logException("RuStore purchase error", throwable);
    }
}
