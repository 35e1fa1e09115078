// Stand-in for the Chartboost SDK's banner callback action.
package banner;

public final class AdAction implements Runnable {
    public AdAction(AdController ad, int kind) {
    }

    @Override
    public void run() {
    }
}
