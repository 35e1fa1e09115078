// Stand-in for the ad SDK's view-appear action.
package adqueue;

public final class ViewEvent {
    public ViewEvent(AdView view, int kind) {
    }
}
