/*
 * Holds three lazily built values: services from a TaskDispatcher over both null-checked
 * providers, defaults from DefaultsProvider.INSTANCE, and a third from a DispatchLambda capturing
 * this holder; getServices builds on first read and casts to AdRequestBuilder.
 */
package app.ads2;

import app.media.DispatchLambda;
import app.tasks2.TaskDispatcher;
import lang.LazyFactory;
import lang.LazyValue;

public final class LazyServices {
    public final LazyValue servicesLazy;
    public final LazyValue defaultsLazy;
    public final LazyValue factoryLazy;

    public LazyServices(AppComponents provider, ServiceLocator provider2) {
        provider.getClass();
        provider2.getClass();
        this.servicesLazy = LazyFactory.create(new TaskDispatcher(6, provider, provider2));
        this.defaultsLazy = LazyFactory.create(DefaultsProvider.INSTANCE);
        this.factoryLazy = LazyFactory.create(new DispatchLambda(this, 27));
    }

    public final AdRequestBuilder getServices() {
        return (AdRequestBuilder) this.servicesLazy.getValue();
    }
}
