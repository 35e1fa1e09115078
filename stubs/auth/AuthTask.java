// Stand-in for the RuStore paylib payment task (kind 14): there is no payment service, so it fails.
package auth;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import payment.PaymentRequest;
import reactive.SingleEmitter;

public final class AuthTask implements Function1<SingleEmitter, Unit> {
    private final PaymentRequest request;

    public AuthTask(int kind, Object dependencies, PaymentRequest request) {
        this.request = request;
    }

    @Override
    public Unit invoke(SingleEmitter emitter) {
        emitter.onError(new IllegalStateException("No payment service for " + request));
        return Unit.INSTANCE;
    }
}
