// Stand-in for an SDK's pending task.
package tasks;

public class PendingTask {
    public Runnable body;

    public void execute() {
        if (body != null) {
            body.run();
        }
    }
}
