// Stand-in for the MRAID SDK's view listener.
package mraid;

import errors.AdError;

public interface MraidViewListener {
    void onLoaded(MraidView view);

    void onLoadFailed(AdError error);

    void onShowFailed(AdError error);

    void onExpired(AdError error);

    void onShown();

    void onClose();

    void onPlayVideo(String url);

    void onStateChanged(int state);
}
