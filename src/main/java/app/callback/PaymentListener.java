package app.callback;

import payment.PaymentEvent;

/**
 * Receives purchase events, one call to handle per event.
 */
public interface PaymentListener {
    /**
     * @param event событие покупки
     */
    void handle(PaymentEvent event);
}
