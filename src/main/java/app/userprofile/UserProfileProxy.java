/*
 * Client-side proxy that sends a profile request string and a PayTokenCallback over the remote
 * binder and waits for the call to finish.
 */
package app.userprofile;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import callbacks.PayTokenCallback;

public final class UserProfileProxy implements UserProfileService {
    public IBinder remote;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return remote;
    }

    public final void sendProfileRequest(String request, PayTokenCallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The interface token has to match the descriptor the receiving side checks, otherwise
            // the service rejects the transaction.
            data.writeInterfaceToken("ru.vk.store.provider.user.UserProfileProvider");
            data.writeString(request);
            data.writeStrongInterface(callback);
            // Transaction code 1 with flags 0 makes a blocking two-way call. readException then
            // rethrows any exception the remote side reported, and the finally block returns both
            // parcels to the pool.
            remote.transact(1, data, reply, 0);
            reply.readException();
            return;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
