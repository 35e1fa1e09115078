/*
 * Implements f.a_2 by handing the client and the request data to one of three static methods on
 * a_2, chosen by the type fixed at construction. 0 calls c, 1 calls a and any other value calls b,
 * and that method's result is returned unchanged.
 */
package payment.network;

import com.obvator.welritec.paylibpayment.impl.domain.network.cards.a_2;
import com.obvator.welritec.paylibpayment.impl.domain.network.data.f;
import com.obvator.welritec.paylibpayment.impl.domain.network.data.h;

public final class CardsCallback implements f.a_2 {
    public final int type;
    public final a_2 client;

    public CardsCallback(a_2 client, int type) {
        this.type = type;
        this.client = client;
    }

    @Override
    public final Object a(h requestData) {
        switch (this.type) {
            case 0:
                return a_2.c(this.client, requestData);
            case 1:
                return a_2.a(this.client, requestData);
            default:
                return a_2.b(this.client, requestData);
        }
    }
}
