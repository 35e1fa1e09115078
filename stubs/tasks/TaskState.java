// Stand-in for an SDK's task state flags.
package tasks;

public class TaskState {
    public boolean completed;
    public boolean cancelled;
}
