/*
 * Pairs a handler with a request so that run can later invoke the handler on that request.
 */
package app.ads2;

public final class ActionBinder {
    public final ActionHandler source;
    public final AppRequest target;

    public ActionBinder(ActionHandler source, AppRequest target) {
        this.source = source;
        this.target = target;
    }

    /**
     * Throws NullPointerException through getClass if source, target or params is null; params is
     * checked but never passed to handle.
     */
    public final void run(String params) {
        ActionHandler source = this.source;
        source.getClass();
        AppRequest target = this.target;
        target.getClass();
        params.getClass();
        source.handle(target);
    }
}
