// Stand-in for the Chartboost SDK's ad lifecycle interface.
package adcore;

public interface AdLifecycle {
    void pause();

    void release();

    void advance();
}
