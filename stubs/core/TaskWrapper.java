// Stand-in for an SDK's task wrapper.
package core;

public class TaskWrapper {
    public TaskOwner owner;
}
