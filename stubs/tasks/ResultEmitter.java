// Stand-in for the RuStore SDK's task completion source: sets the outcome of a PendingResult once.
package tasks;

public final class ResultEmitter {
    private final PendingResult task;

    public ResultEmitter(PendingResult task) {
        this.task = task;
    }

    public void onSuccess(Object value) {
        task.complete(value, null);
    }

    public void onError(Throwable error) {
        task.complete(null, error);
    }
}
