// Stand-in for Sentry's session-replay recorder listener.
package recording;

import ads.bridge.ClickHandler;
import app.media2.Consumer;
import app.media2.Result;

public interface Listener {
    void onRecordEvent(Object event);

    void onClose(Object event);

    void onStop(Object event);

    void onResume(Object event);

    void onRequest(Object event, ClickHandler handler);

    void onQuery(Object event, ClickHandler handler);

    void onReady(Object event, Consumer consumer);

    void onDeliver(Object event, Result result);

    void onCancel(Object event);

    void onFinish(Object event);

    void onAdLoaded(Object event);
}
