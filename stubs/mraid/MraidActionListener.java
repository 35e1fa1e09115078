// Stand-in for the MRAID SDK's action listener.
package mraid;

import actions.ActionCallback;
import shared.PrivacySheetParams;

public interface MraidActionListener {
    void onOpenBrowser(MraidView view, String url, ActionCallback callback);

    void onCalendarEvent(MraidView view, String url, ActionCallback callback);

    void onCalendarEventRequested(MraidView view, String url, ActionCallback callback);

    void onOpenPrivacySheet(MraidView view, PrivacySheetParams params);
}
