// Stand-in for the Chartboost SDK's banner event listener.
package subtitles;

import adui.PrivacySheetListener;

public interface AdEventListener {
    void notifyClicked();

    void openPrivacySheet(PrivacySheetListener listener);

    void hide();
}
