/*
 * Routes each call to one of the static methods on the invoice api class, chosen by the kind fixed
 * at construction, and returns that method's result unchanged.
 */
package payment;

import com.obvator.welritec.paylibpayment.impl.domain.network.data.f;
import com.obvator.welritec.paylibpayment.impl.domain.network.data.h;
import com.obvator.welritec.paylibpayment.impl.domain.network.invoice.a_2;

// Hands the response to the invoice handler picked by kind
public final class InvoiceDispatcher implements f.a_2 {
    public final a_2 invoiceApi;
    public final int kind;

    public InvoiceDispatcher(a_2 invoiceApi, int selector) {
        this.invoiceApi = invoiceApi;
        this.kind = selector;
    }

    @Override
    public final Object a(h requestData) {
        switch (this.kind) {
            case 0:  return a_2.h(invoiceApi, requestData);
            case 1:  return a_2.c(invoiceApi, requestData);
            case 2:  return a_2.e(invoiceApi, requestData);
            case 3:  return a_2.d(invoiceApi, requestData);
            case 4:  return a_2.f(invoiceApi, requestData);
            case 5:  return a_2.g(invoiceApi, requestData);
            case 6:  return a_2.b(invoiceApi, requestData);
            // Kinds 0 to 6 each pick a named method; any other value, negative ones included,
            // falls through here, so kind 9 and kind -1 both call a_2.a.
            default: return a_2.a(invoiceApi, requestData);
        }
    }
}
