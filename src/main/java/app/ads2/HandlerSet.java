/*
 * Bundles five handlers that are used together. Only the router is new for each set; it is a
 * DispatchLambda built around this set with argument 1, and the other four fields reuse shared
 * singleton instances.
 */
package app.ads2;

public final class HandlerSet {
    public final DispatchLambda callbackRouter;
    public final EventRouter eventHandler;
    public final AdHandler adHandler;
    public final ErrorHandler errorHandler;
    public final AdViewFactory stateHandler;

    public HandlerSet() {
        this.callbackRouter = new DispatchLambda(this, 1);
        this.eventHandler = EventRouter.instance;
        this.adHandler = AdHandler.instance;
        this.errorHandler = ErrorHandler.instance;
        this.stateHandler = AdViewFactory.INSTANCE;
    }
}
