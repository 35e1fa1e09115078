/*
 * Holds the application context and a set of lazily created shared services. Each LazyValue is
 * built by LazyFactory from a factory object and produced on its first getValue. Most factories
 * are AppLambda instances that receive this holder plus a selector number, so they can read other
 * components when they run. The two getters unwrap the executor and SharedPreferences with a cast.
 */
package app.ads2;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Objects;

import lazy.LazyFactory;
import lazy.LazyValue;

public final class AppComponents {
    public final Context context;
    public final Application application;
    public final LazyValue preferencesHolder;
    public final LazyValue storage;
    public final LazyValue handler;
    public final LazyValue executor;
    public final LazyValue logger;
    public final LazyValue appInfo;
    public final LazyValue sessionStoreHolder;
    public final LazyValue configLoader;
    public final LazyValue gsonHolder;
    public final LazyValue deviceId;
    public final LazyValue networkMonitor;
    public final LazyValue tracker;

    /**
     * Only the lazy wrappers are created here. application is stored without the null check that
     * context gets.
     */
    public AppComponents(Application application, Context context) {
        Objects.requireNonNull(context);
        this.context = context;
        this.application = application;
        this.preferencesHolder = LazyFactory.create(new AppLambda(this, 7));
        this.storage = LazyFactory.create(new AppLambda(this, 9));
        this.handler = LazyFactory.create(HandlerFactory.INSTANCE);
        this.executor = LazyFactory.create(LauncherFactory.INSTANCE);
        this.logger = LazyFactory.create(LoggerFactory.INSTANCE);
        this.appInfo = LazyFactory.create(new AppLambda(this, 6));
        this.sessionStoreHolder = LazyFactory.create(new AppLambda(this, 8));
        this.configLoader = LazyFactory.create(new AppLambda(this, 10));
        this.gsonHolder = LazyFactory.create(new AppLambda(this, 5));
        this.deviceId = LazyFactory.create(new AppLambda(this, 4));
        this.networkMonitor = LazyFactory.create(new AppLambda(this, 3));
        this.tracker = LazyFactory.create(new AppLambda(this, 2));
    }

    public TaskLauncher getExecutor() {
        return (TaskLauncher) executor.getValue();
    }

    public SharedPreferences getPreferences() {
        Object pref = preferencesHolder.getValue();
        // A factory that yields null fails here with NullPointerException instead of returning
        // null.
        Objects.requireNonNull(pref);
        return (SharedPreferences) pref;
    }
}
