/*
 * Abstract binder base for the token service that holds its transaction code constant.
 */
package app.payment.ipc;

import android.os.Binder;

public abstract class PayTokenStub extends Binder implements PayTokenService {

    public static final int TRANSACTION_requestToken = 0;
}
