/*
 * Adapts the purchases object to the f.a_2 interface. The kind chosen at construction fixes which
 * of its static methods a(request) calls, each with the stored purchases and the request, and
 * a(request) returns that method's result.
 */
package app.payment;

import com.obvator.welritec.paylibpayment.impl.domain.network.data.f;
import com.obvator.welritec.paylibpayment.impl.domain.network.data.h;

public final class PurchaseRequestAdapter implements f.a_2 {
    public final int kind;
    public final com.obvator.welritec.paylibpayment.impl.domain.network.purchases.a_2 purchases;

    public PurchaseRequestAdapter(com.obvator.welritec.paylibpayment.impl.domain.network.purchases.a_2 purchases, int kind) {
        this.kind = kind;
        this.purchases = purchases;
    }

    @Override
    public final Object a(h request) {
        // Kinds 0 to 5 route to f, d, e, b, c and g in turn. Any other kind routes to a.
        switch (this.kind) {
            case 0:
                return com.obvator.welritec.paylibpayment.impl.domain.network.purchases.a_2.f(this.purchases, request);
            case 1:
                return com.obvator.welritec.paylibpayment.impl.domain.network.purchases.a_2.d(this.purchases, request);
            case 2:
                return com.obvator.welritec.paylibpayment.impl.domain.network.purchases.a_2.e(this.purchases, request);
            case 3:
                return com.obvator.welritec.paylibpayment.impl.domain.network.purchases.a_2.b(this.purchases, request);
            case 4:
                return com.obvator.welritec.paylibpayment.impl.domain.network.purchases.a_2.c(this.purchases, request);
            case 5:
                return com.obvator.welritec.paylibpayment.impl.domain.network.purchases.a_2.g(this.purchases, request);
            default:
                return com.obvator.welritec.paylibpayment.impl.domain.network.purchases.a_2.a(this.purchases, request);
        }
    }
}
