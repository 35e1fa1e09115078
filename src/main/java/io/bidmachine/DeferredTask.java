/*
 * Runs one of two deferred jobs selected by kind. Kind 0 asks the AppSet client for the app set id
 * info and hands the result to the receiver through a success listener; any other kind collects
 * install info for the given provider with the stored context.
 */
package io.bidmachine;

import android.content.Context;

import com.google.android.gms.appset.AppSet;
import com.moloco.sdk.internal.publisher.z_2;

import appset.AppSetIdReceiver;
import task.ViewTask;

public final class DeferredTask implements ViewTask {
    public final Context context;
    public final Object payload;
    public final int kind;

    public DeferredTask(int i, Context context, Object obj) {
        this.kind = i;
        this.payload = obj;
        this.context = context;
    }

    @Override
    public final void onRun() {
        switch (kind) {

            case 0:
                AppSetIdReceiver receiver = (AppSetIdReceiver) payload;
                AppSet.getClient(this.context).getAppSetIdInfo().addOnSuccessListener(new z_2(receiver, 23));
                return;

            default:
                InstallInfoProvider.collectInstallInfo((InstallInfoProvider) payload, this.context);
                return;
        }
    }
}
