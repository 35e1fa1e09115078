// Stand-in for the RuStore billing client's shared dependencies.
package billing;

import analytics.SdkInfo;
import com.obvator.welritec.paylibsdk.client.WelritecSdk;
import lazy.LazyValue;
import purchases.EventTracker;

import java.lang.ref.WeakReference;

public final class AppDependencies {
    public static final LazyValue instanceHolder = new LazyValue(AppDependencies::new);

    public WeakReference game;
    public String name;
    public String scheme;
    public final LazyValue sdkInfo = new LazyValue(SdkInfo::new);
    public final LazyValue eventTracker = new LazyValue(EventTracker::new);
    public final LazyValue welritecSdk = new LazyValue(WelritecSdk::new);
    public final LazyValue paymentConfig = new LazyValue(Object::new);
}
