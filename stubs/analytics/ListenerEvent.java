// Stand-in for ExoPlayer's (merged) analytics listener event.
package analytics;

public class ListenerEvent {
    public final int kind;

    public ListenerEvent(int kind) {
        this.kind = kind;
    }
}
