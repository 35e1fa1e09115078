/*
 * Maps an integer id to one object each time invoke is called. The results are new service
 * instances, ServiceInfo descriptors with a name, version, "0" and a readiness flag, empty maps,
 * shared singletons, and debug settings parsed into Boolean, String or Log.LogLevel. Constructor
 * cases build a new object per call, while the registry, storage, session, memory-warning and
 * consent cases hand back shared objects. Case 7 nests another factory with id 8, so the revenue
 * service it builds gets an empty map as its parameters.
 */
package com.appodeal.ads.services.adjust;

import android.content.ContextWrapper;

import com.appodeal.ads.analytics.models.AppEvent;
import com.appodeal.ads.ext.LogExtKt;
import com.appodeal.ads.initializing.InitializationState;
import com.appodeal.ads.modules.common.internal.domain.ParsePriceUseCase;
import com.appodeal.ads.modules.common.internal.service.ServiceInfo;
import com.appodeal.ads.services.FacebookAnalyticsService;
import com.appodeal.ads.services.ServiceRegistry;
import com.appodeal.ads.services.ServiceRegistryProvider;
import com.appodeal.ads.services.adjust.purchasable.PurchasableService;
import com.appodeal.ads.services.appsflyer.collector.AppsFlyerCollector;
import com.appodeal.ads.services.appsflyer.revenue.AppsFlyerRevenueService;
import com.appodeal.ads.storage.LocalStorage;
import com.appodeal.ads.storage.StorageHolder;
import com.appodeal.ads.targeting.TargetingParamsService;
import com.appodeal.ads.utils.Log;
import com.appodeal.ads.utils.debug.DebugKey;
import com.appodeal.ads.utils.debug.DebugSettings;
import com.appodeal.ads.utils.session.SessionManager;
import com.appodeal.consent.ConsentManager;
import com.appsflyer.AppsFlyerLib;
import com.facebook.l_2;
import com.google.firebase.FirebaseApp;

import hj.a0_2;
import hj.d0_2;
import hj.l0_2;

import io.sentry.s4;

import java.io.InputStream;
import java.util.Collection;
import java.util.Properties;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.e;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import mj.n_2;

/**
 * Provides the services' dependencies; the id picks which one is created.
 */
public final class ServiceFactory implements Function0 {
    /**
     * Fixed at construction; 0 to 28 each select a case, and any other value, such as 29 or -1,
     * falls to the default branch and returns the consent status.
     */
    public final int id;

    public ServiceFactory(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            case 0:
                return new PurchasableService();
            case 1:
                return new ParsePriceUseCase();
            case 2:
                return MapsKt.emptyMap();
            case 3:
                return MapsKt.emptyMap();
            case 4:
                {
                    // Only the version is read from the AppsFlyer SDK; the readiness flag is fixed
                    // to false here, unlike cases 10, 11 and 15, which compute it.
                    String sdkVersion = AppsFlyerLib.getInstance().getSdkVersion();
                    return new ServiceInfo("appsflyer", sdkVersion, "0", false);
                }
            case 5:
                return new AppsFlyerCollector();
            case 6:
                // Combines l0_2.a with an a0_2 carrying the name "ApdAppsflyerService" and passes
                // the result to d0_2.b, building a new object on each call.
                return d0_2.b(l0_2.a.plus(new a0_2("ApdAppsflyerService")));
            case 7:
                {
                    AppsFlyerRevenueService revenueService = new AppsFlyerRevenueService();
                    // Invoking this nested factory returns an empty map through case 8.
                    revenueService.paramsProvider = new ServiceFactory(8);
                    return revenueService;
                }
            case 8:
                return MapsKt.emptyMap();
            case 9:
                return new FacebookAnalyticsService();
            case 10:
                {
                    // Read at call time, so the flag reflects l_2.m only at the moment this
                    // ServiceInfo is built; the version string is a fixed literal.
                    boolean initialized = l_2.m.get();
                    return new ServiceInfo("facebook_analytics", "18.0.3", "0", initialized);
                }
            case 11:
                {
                    String property;
                    try {
                        // Version lookup loads firebase-analytics.properties through the class
                        // loader of Unit, prefers the firebase-analytics_client key and falls back
                        // to the version key. A file holding only version=22.1.0 gives "22.1.0".
                        Properties properties = new Properties();
                        ClassLoader classLoader = Unit.INSTANCE.getClass().getClassLoader();
                        if (classLoader == null) {
                            throw new IllegalArgumentException("Required value was null.");
                        }
                        // If the resource is missing the stream is null and Properties.load throws
                        // NullPointerException, which the outer catch turns into the fallback
                        // version.
                        try (InputStream stream = classLoader.getResourceAsStream("firebase-analytics.properties")) {
                            properties.load(stream);
                        }
                        property = properties.getProperty("firebase-analytics_client");
                        if (property == null) {
                            property = properties.getProperty("version");
                        }
                        if (property == null) {
                            throw new IllegalArgumentException("Required value was null.");
                        }
                    } catch (Throwable error) {
                        LogExtKt.logInternal("FirebaseService", "Failed to get sdk version", error);
                        property = "23.0.0";
                    }
                    boolean initialized;
                    try {
                        // True only when FirebaseApp reports at least one app; an exception from
                        // the lookup is logged and counts as not initialized.
                        Collection apps = FirebaseApp.getApps(new ContextWrapper(null));
                        initialized = !apps.isEmpty();
                    } catch (Throwable error) {
                        LogExtKt.logInternal("FirebaseService", "Failed to check is initialized", error);
                        initialized = false;
                    }
                    return new ServiceInfo("firebase", property, "0", initialized);
                }
            case 12:
                // Ids 12 and 13 both return the registry held by ServiceRegistryProvider, whereas
                // id 14 constructs a separate ServiceRegistry on every call.
                return (ServiceRegistry) ServiceRegistryProvider.registry.getValue();
            case 13:
                return (ServiceRegistry) ServiceRegistryProvider.registry.getValue();
            case 14:
                return new ServiceRegistry();
            case 15:
                {
                    boolean enabled = s4.f();
                    return new ServiceInfo("sentry_analytics", "8.26.0", "0", enabled);
                }
            case 16:
                return d0_2.D("shared_prefs");
            case 17:
                return new LocalStorage();
            case 18:
                {
                    InitializationState state = InitializationState.INSTANCE;
                    // The scope is built from d0_2.e() and n_2.a joined with e.d, plus an a0_2
                    // named "ApdTargetingParams", and is created anew with each service.
                    yg.a_2 scope = d0_2.b(e.d(d0_2.e(), n_2.a).plus(new a0_2("ApdTargetingParams")));
                    return new TargetingParamsService(state, scope);
                }
            case 19:
                return StorageHolder.INSTANCE;
            case 20:
                return SessionManager.INSTANCE;
            case 21:
                {
                    // Ids 21 to 23 share one parse: a missing or empty setting yields null, and
                    // anything else goes through Boolean.parseBoolean, so "TRUE" gives true and
                    // "yes" gives false.
                    String value = DebugSettings.getValue(DebugKey.REPORT);
                    Boolean result = null;
                    if (value != null) {
                        if (value.length() <= 0) {
                            value = null;
                        }
                        if (value != null) {
                            result = Boolean.parseBoolean(value);
                        }
                    }
                    return result;
                }
            case 22:
                {
                    String value = DebugSettings.getValue(DebugKey.TEST_MODE);
                    Boolean result = null;
                    if (value != null) {
                        if (value.length() <= 0) {
                            value = null;
                        }
                        if (value != null) {
                            result = Boolean.parseBoolean(value);
                        }
                    }
                    return result;
                }
            case 23:
                {
                    String value = DebugSettings.getValue(DebugKey.TEST_ACTIVITY);
                    Boolean result = null;
                    if (value != null) {
                        if (value.length() <= 0) {
                            value = null;
                        }
                        if (value != null) {
                            result = Boolean.parseBoolean(value);
                        }
                    }
                    return result;
                }
            case 24:
                {
                    String value = DebugSettings.getValue(DebugKey.HOST_URL);
                    String result = null;
                    if (value != null) {
                        if (value.length() <= 0) {
                            value = null;
                        }
                        if (value != null) {
                            // A non-empty value, even a single space, reaches StringsKt.e0 and is
                            // returned as a String; a missing or empty one gives null.
                            result = StringsKt.e0(value).toString();
                        }
                    }
                    return result;
                }
            case 25:
                {
                    String value = DebugSettings.getValue(DebugKey.LOG_LEVEL);
                    Log.LogLevel level = null;
                    if (value != null) {
                        if (value.length() <= 0) {
                            value = null;
                        }
                        if (value != null) {
                            // Enum.valueOf needs an exact constant name, so any other non-empty
                            // string throws IllegalArgumentException out of invoke instead of
                            // returning null.
                            level = Log.LogLevel.valueOf(value);
                        }
                    }
                    return level;
                }
            case 26:
                // Ids 26 and 27 return the same MemoryWarning singleton.
                return AppEvent.MemoryWarning.INSTANCE;
            case 27:
                return AppEvent.MemoryWarning.INSTANCE;
            case 28:
                return ConsentManager.getConsentInfo();
            default:
                return ConsentManager.getConsentStatus();
        }
    }
}
