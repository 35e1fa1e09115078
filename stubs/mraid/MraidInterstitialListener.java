// Stand-in for the MRAID SDK's interstitial listener.
package mraid;

import actions.ActionCallback;
import errors.AdError;
import shared.PrivacySheetParams;

public interface MraidInterstitialListener {
    void onLoaded(MraidInterstitial interstitial);

    void onLoadFailed(AdError error);

    void onExpired(AdError error);

    void onShown();

    void onClose(MraidInterstitial interstitial);

    void onOpenBrowser(String url, ActionCallback callback);

    void onCalendarEvent(String url, ActionCallback callback);

    void onCalendarEventRequested(String url, ActionCallback callback);

    void onOpenPrivacySheet(MraidInterstitial interstitial, PrivacySheetParams params);

    void onShowFailed(AdError error);
}
