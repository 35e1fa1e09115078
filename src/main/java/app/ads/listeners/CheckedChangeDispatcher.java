/*
 * Routes a CompoundButton checked-state change to one of three handlers chosen by kind. The stored
 * target is cast to the type that handler needs, so a mismatched target fails only when the state
 * changes.
 */
package app.ads.listeners;

import android.widget.CompoundButton;

import com.appodeal.ads.TestActivity;
import com.google.android.material.chip.Chip;
import com.google.android.material.internal.MaterialCheckable;
import com.yandex.div.internal.widget.SwitchView;

import kotlin.jvm.functions.Function1;

// Forwards a checked-state change to the handler selected by kind.
public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public  CheckedChangeDispatcher(Object target,int kind){
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Kind 0 hands the change to SwitchView.b with target as a Function1. Kind 1 stores the
        // new state in the TestActivity's field c. Any other kind treats target as a Chip.
        switch (kind){
            case 0:
                SwitchView.b((Function1)target, buttonView, isChecked);
                break;
            case 1:
                ((TestActivity)target).c = isChecked;
                break;
            default: {
                // The Chip's g listener runs first, with the chip itself as source. Its f listener
                // runs next, with the button that changed. Either is skipped when null.
                Chip chip = (Chip) target;
                MaterialCheckable.OnCheckedChangeListener internalListener = chip.g;
                if (internalListener != null) {
                    internalListener.onCheckedChanged(chip, isChecked);
                }
                CompoundButton.OnCheckedChangeListener userListener = chip.f;
                if (userListener != null) {
                    userListener.onCheckedChanged(buttonView, isChecked);
                }
                break;
            }
        }

    }
}
