/*
 * Binder interface type for the token service; it adds no methods to IInterface.
 */
package app.payment.ipc;

import android.os.IInterface;

public interface PayTokenService extends IInterface {
}
