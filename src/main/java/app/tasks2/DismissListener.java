/*
 * Dismiss listener that routes a dialog's dismissal to one of three handlers, picked by the kind
 * given at construction.
 */
package app.tasks2;

import android.content.DialogInterface;

import com.vungle.ads.internal.presenter.NativeAdPresenter;

import yads.fi0;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DismissListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialog) {
        // kind 0 treats target as a DialogCallback, kind 1 as a NativeAdPresenter, and any other
        // value as fi0. A target that does not match its kind throws ClassCastException only when
        // the dialog is dismissed.
        switch (kind) {
            case 0:
                ((DialogCallback) target).onDismissed();
                return;
            case 1:
                NativeAdPresenter.b((NativeAdPresenter) target, dialog);
                return;
            default:
                fi0.a((fi0) target, dialog);
                return;
        }
    }
}
