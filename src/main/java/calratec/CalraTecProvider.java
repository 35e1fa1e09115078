/*
 * Supplies the internal config string by returning the result of a static call, unchanged.
 */
package calratec;

import com.obvator.welritec.paylibpayment.api.config.InternalConfigProvider;
import com.obvator.welritec.paylibpayment.impl.dependencies.b_2$b;

public final class CalraTecProvider implements InternalConfigProvider {
    @Override
    public final String provide() {
        return b_2$b.a();
    }
}
