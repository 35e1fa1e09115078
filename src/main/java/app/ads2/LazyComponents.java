/*
 * Groups four lazily built services. Their factories receive the AppComponents, the
 * DependencyHolder or this object, so each can pull in other dependencies when first requested.
 */
package app.ads2;

import java.util.Objects;

import app.request.SwitchLambda;
import lazy.LazyFactory;
import lazy.LazyValue;

public final class LazyComponents {
    public final LazyValue requestPool;
    public final LazyValue dataStore;
    public final LazyValue clock;
    public final LazyValue sessionTracker;

    /**
     * Both arguments must be non-null, and nothing is built until a field's getValue runs.
     */
    public LazyComponents(AppComponents components, DependencyHolder dependencies) {
        Objects.requireNonNull(components);
        Objects.requireNonNull(dependencies);
        this.requestPool = LazyFactory.create(new SwitchLambda(components, dependencies, this, 2));
        this.dataStore = LazyFactory.create(new AppLambda(components, 1));
        this.clock = LazyFactory.create(new AppLambda(components, 0));
        this.sessionTracker = LazyFactory.create(new ComponentLambda(this, 0));
    }
}
