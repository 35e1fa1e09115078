// Stand-in for the Chartboost SDK's ad session state.
package adcore;

public final class AdSession {
    public Object scope;
    public boolean isDetached;
    public Object mapper;
}
