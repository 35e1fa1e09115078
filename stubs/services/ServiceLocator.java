// Stand-in for the RuStore SDK's service locator.
package services;

import lazy.LazyValue;
import store.StoreClient;

public final class ServiceLocator {
    private static final ServiceLocator instance = new ServiceLocator();

    public final LazyValue storeClient = new LazyValue(StoreClient::new);

    public static ServiceLocator getInstance() {
        return instance;
    }
}
