// Stand-in for the RuStore billing client's paylib service holder.
package store;

import infra.PaymentDeps;

public final class PaylibService {
    public final PaymentDeps deps = new PaymentDeps();
}
