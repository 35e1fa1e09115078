/*
 * Bottom sheet dialog that hands the back button to its owner's onDismissed instead of the default
 * back handling, so the owner decides whether and how to close.
 */
package app.tasks2;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BackPressDialog extends BottomSheetDialog {
    public final DialogCallback owner;

    public BackPressDialog(DialogCallback owner, Context context, int themeType) {
        super(context, themeType);
        this.owner = owner;
    }

    @Override // android.app.Dialog
    public final void onBackPressed() {
        // Because the default onBackPressed is not called, the sheet stays open unless the owner
        // dismisses it.
        this.owner.onDismissed();
    }
}
