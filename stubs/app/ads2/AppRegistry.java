// Stand-in for the Chartboost SDK's DI registry (only its config store is read).
package app.ads2;

import java.util.concurrent.atomic.AtomicReference;

public final class AppRegistry {
    public static final AppRegistry instance = new AppRegistry();
    public final Provider provider = new Provider();

    public static final class Provider {
        private final Store store = new Store();

        public Store getStore() {
            return store;
        }
    }

    public static final class Store {
        private final AtomicReference<Object> config = new AtomicReference<>();

        public AtomicReference<Object> getConfig() {
            return config;
        }
    }
}
