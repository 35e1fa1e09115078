// Stand-in for the media player's listener dispatch task.
package renderer;

public class DispatchTask implements Runnable {
    public final Object dispatcher;
    public final Object value;
    public final int kind;

    public DispatchTask(Object dispatcher, Object value, int kind) {
        this.dispatcher = dispatcher;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
