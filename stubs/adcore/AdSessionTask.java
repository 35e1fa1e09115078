// Stand-in for the Chartboost SDK's session coroutine block.
package adcore;

public final class AdSessionTask {
    public AdSessionTask(AdSession session, Object continuation, int kind) {
    }
}
