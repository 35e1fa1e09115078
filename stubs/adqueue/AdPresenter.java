// Stand-in for the ad SDK's view-queue presenter.
package adqueue;

import android.view.View;

import app.media2.Result;
import app.media2.Visibility;
import banner.ActionHolder;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AdPresenter {
    public final AtomicBoolean pending = new AtomicBoolean();
    public ActionHolder holder;
    public final ArrayDeque<AdView> queue = new ArrayDeque<>();
    public AdView front;
    public AdView back;
    public final Bus bus = new Bus();

    public void release() {
        queue.clear();
        front = null;
        back = null;
    }

    public void drain() {
        back = front;
        front = queue.poll();
    }

    public void onEvent(Result event) {
    }

    public static final class Bus {
        public void dispatchAction(View view, Visibility visibility, Object listener) {
        }
    }
}
