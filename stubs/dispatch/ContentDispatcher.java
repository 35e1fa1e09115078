// Stand-in for the Appodeal IAB adapter's parameter-message dispatcher interface.
package dispatch;

public interface ContentDispatcher {
    void sendToHandler(String message, androidx.fragment.app.h messenger);
}
