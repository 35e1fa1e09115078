// Stand-in for an SDK's (merged) core task.
package core;

public final class CoreTask implements Runnable {
    public final TaskOwner owner;
    public final int kind;

    public CoreTask(TaskOwner owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
