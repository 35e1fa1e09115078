// Stand-in for the Chartboost SDK's banner show/close action.
package banner;

public final class ActionHandler implements Runnable {
    public ActionHandler(AdController ad, int kind) {
    }

    @Override
    public void run() {
    }
}
