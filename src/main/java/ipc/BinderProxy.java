/*
 * Wraps a remote IBinder as a BinderInterface and returns it unchanged from asBinder.
 */
package ipc;

import android.os.IBinder;

public final class BinderProxy implements BinderInterface {

    public final IBinder remote;

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    public BinderProxy(IBinder remote) {
        this.remote = remote;
    }
}
