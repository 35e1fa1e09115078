/*
 * Groups the ad-format loaders and related adapter and container objects as lazy values, each
 * built from a factory given whichever of the app components, service locator, shared services or
 * device-info holder it needs.
 */
package app.ads2;

import app.request.SwitchLambda;
import lazy.LazyFactory;
import lazy.LazyValue;

public final class LoaderRegistry {
   public final LazyValue adapterHolder;
   public final LazyValue bannerLoader;
   public final LazyValue interstitialLoader;
   public final LazyValue rewardedLoader;
   public final LazyValue nativeLoader;
   public final LazyValue containerRepository;

   /**
    * Nothing is read here, only wrapped; passing this into two factories lets them reach other
    * registry entries, and since no value is produced during construction the assignment order
    * does not constrain them.
    */
   public LoaderRegistry(AppComponents components, TaskExecutor executor, ServiceLocator core, LazyServices services, DependencyHolder lazyDeviceInfo) {
      this.adapterHolder = LazyFactory.create(new AdCallbackTask(components, executor, this, core, 4));
      LazyFactory.create(new SwitchLambda(this, core, lazyDeviceInfo, 3));
      this.containerRepository = LazyFactory.create(new AdCallbackTask(components, core, this, services, 5));
      this.bannerLoader = LazyFactory.create(new LocatorDependencyFactory(core, lazyDeviceInfo, 2));
      this.interstitialLoader = LazyFactory.create(new LocatorDependencyFactory(core, lazyDeviceInfo, 1));
      this.rewardedLoader = LazyFactory.create(new AppComponentsFactory(components, 12));
      this.nativeLoader = LazyFactory.create(new SwitchLambda(components, core, services, 4));
   }
}
