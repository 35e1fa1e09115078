/*
 * Carries a list to one of several consumers. It serves as tab input for a tabbed card, where
 * getTabs passes the list through DivTabsBinder.b, and as a callback whose mode picks the list's
 * destination.
 */
package app.internal;

import com.yandex.div.core.view2.divs.tabs.DivTabsBinder;
import com.yandex.div.internal.widget.tabs.BaseDivTabbedCardUi;

import java.util.List;

import yads.ne2;
import yads.nf1;
import yads.xn0;

import app.player.PlayerListener;
import app.tabs.TabsOwner;
import app.tabs.TabsReceiver;
import app.util.ListenerEvent;

public final class TabsInputAdapter implements nf1, ListenerEvent, BaseDivTabbedCardUi.Input {
    public final int mode;
    public final List tabs;

    public TabsInputAdapter(List tabs, int mode) {
        this.mode = mode;
        this.tabs = tabs;
    }

    /**
     * Fixes mode 2; the owner argument is not kept.
     */
    public TabsInputAdapter(TabsOwner owner, List list) {
        this.mode = 2;
        this.tabs = list;
    }

    @Override
    public final List getTabs() {
        return DivTabsBinder.b(this.tabs);
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.mode) {
            // Mode 0 passes the list to xn0.a, and mode 1 hands it to onCues as the cue list.
            case 0:
                xn0.a(this.tabs, (ne2) obj);
                break;
            case 1:
                ((PlayerListener) obj).onCues(this.tabs);
                break;
            default:
                ((TabsReceiver) obj).getClass();
                break;
        }
    }
}
