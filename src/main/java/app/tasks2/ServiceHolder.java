/*
 * Bundles a billing use case, its settings, a callback hub and a Context into one immutable holder
 * that can be passed as a unit.
 */
package app.tasks2;

import android.content.Context;

import billing.VlCallbackHub;
import billing.VlSettings;
import billing.VlUseCase;

public final class ServiceHolder {
    public final Context context;
    public final VlUseCase useCase;
    public final VlSettings settings;
    public final VlCallbackHub callbackHub;

    public ServiceHolder(VlUseCase useCase, VlSettings settings, VlCallbackHub callbackHub, Context context) {
        this.useCase = useCase;
        this.settings = settings;
        this.callbackHub = callbackHub;
        this.context = context;
    }
}
