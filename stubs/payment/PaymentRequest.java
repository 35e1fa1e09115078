// Stand-in for the RuStore paylib payment request.
package payment;

public final class PaymentRequest {
}
