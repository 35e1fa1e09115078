// Stand-in for BidMachine's VAST player view (R8-renamed).
package io.bidmachine.iab.vast.activity;

import errors.AdError;
import java.util.LinkedList;

public class e {
    public String b = "VastView";
    public final LinkedList<Object> U = new LinkedList<>();
    public int V;
    public float W;
    public Listener m;
    public AdError error;

    public interface Listener {
        void i(float percent, int position, int duration);
    }

    public void q(AdError error) {
        this.error = error;
    }
}
