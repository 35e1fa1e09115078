/*
 * Client-side binder proxy for a remote token service. requestToken writes the interface
 * descriptor, the request text, the flag as 1 or 0 and the callback binder into a parcel, sends
 * transaction 1 synchronously, and rethrows any exception the remote side wrote into the reply.
 */
package app.payment.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import paytoken.PayTokenCallback;

public final class PayTokenProxy implements PayTokenService {
    public final IBinder remote;

    public PayTokenProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    public final void requestToken(String requestText, boolean needToken, PayTokenCallback callback) throws RemoteException {
        // Both parcels come from the shared pool and are recycled in the finally block, even when
        // transact or readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("ru.vk.store.provider.paytoken.PayTokenProvider");
            data.writeString(requestText);
            data.writeInt(needToken ? 1 : 0);
            data.writeStrongInterface(callback);
            remote.transact(1, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
