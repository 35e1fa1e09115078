// Stand-in for the Chartboost SDK's parameters of one rendered ad.
package app.ads2;

public class AdParams {
    public Object appRequest;
    public AdDisplay display;
    public Object assets;
    public Object callback;
    public Object loadCallback;
    public Object showCallback;
    public String placement;
    public final Counters counters = new Counters();

    public static final class Counters {
        public int loadCount;
        public int finishCount;
    }
}
