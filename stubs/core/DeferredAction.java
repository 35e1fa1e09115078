// Stand-in for an SDK's deferred action.
package core;

public interface DeferredAction {
    void perform();
}
