/*
 * Callback contract for ad presentation: present, hide, click, dismiss, pause, errors, tracked
 * events, and actions whose boolean result goes back to the caller.
 */
package app.ads2;

import errors.ErrorInfo;

public interface AdLifecycleListener {
    void onPresent(AdImpression ad);
    void onHide(AdImpression ad);
    void onClick(AdImpression ad);
    void onDismiss();
    void trackEvent(String event, Float time, Float params);
    boolean onAction(String url, Boolean packageName, AdState state);
    void onPause();
    void onError(String event, ErrorInfo message);
}
