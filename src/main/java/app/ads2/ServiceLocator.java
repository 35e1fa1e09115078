/*
 * Central registry of shared services in which each field is a LazyValue built from a factory, and
 * typed getters cast getValue() to the concrete class. The constructor only wraps factories and
 * reads none of them, while many factories receive this so they can reach sibling entries through
 * the getters. getVideoRepository combines entries, picking the fullscreen or banner repository
 * from the RenderMode held in placementType.
 */
package app.ads2;

import java.util.concurrent.atomic.AtomicReference;

import app.tasks2.TaskDispatcher;
import errors.Unreachable;
import lazy.LazyFactory;
import lazy.LazyValue;

public final class ServiceLocator {
   public final AppComponents config;
   public final LazyValue requestQueue;
   public final LazyValue sessionIdGenerator;
   public final LazyValue adStore;
   public final LazyValue networkClient;
   public final LazyValue assetLoader;
   public final LazyValue connectionMonitor;
   public final LazyValue userAgentProvider;
   public final LazyValue logger;
   public final LazyValue videoCache;
   public final LazyValue timeoutPolicy;
   public final LazyValue cookieStore;
   public final LazyValue pendingRef;
   public final LazyValue cookieStore$delegate;
   public final LazyValue bannerMonitor;
   public final LazyValue sessionStore;
   public final LazyValue placementLoader;
   public final LazyValue deviceInfo;
   public final LazyValue impressionTracker;
   public final LazyValue clickTracker;
   public final LazyValue placementType;
   public final LazyValue fullscreenRepository;
   public final LazyValue bannerRepository;
   public final LazyValue rewardTracker;
   public final LazyValue expirationTracker;
   public final LazyValue loadTracker;
   public final LazyValue sdkInitializer;
   public final LazyValue sdkVersion;
   public final LazyValue renderTracker;
   public final LazyValue showTracker;
   public final LazyValue engagementTracker;
   public final LazyValue skipTracker;
   public final LazyValue closeTracker;
   public final LazyValue rendererFactory;
   public final LazyValue reportingQueue;
   public final LazyValue eventReporter;

   /**
    * Because no entry is evaluated here, the assignment order below is free; a factory that calls
    * back into this locator sees every field set once construction has finished.
    */
   public ServiceLocator(AppComponents components, TaskExecutor executor, LazyComponents lazyComponents, DependencyHolder lazyDeviceInfo) {
      this.config = components;
      // LocatorFactory, ExecutorLocatorFactory and TaskDispatcher are each reused with different
      // integer codes, so the code and arguments, not the field name, are what distinguish two
      // entries built by the same factory class.
      this.requestQueue = LazyFactory.create(new LocatorDependencyFactory(this, lazyDeviceInfo, 0));
      // Entries built from a factory's INSTANCE take no arguments from this locator.
      this.deviceInfo = LazyFactory.create(DeviceInfoFactory.INSTANCE);
      this.cookieStore$delegate = LazyFactory.create(new LazyComponentsFactory(lazyComponents, 1));
      this.adStore = LazyFactory.create(new TaskDispatcher(8, this, lazyComponents));
      this.networkClient = LazyFactory.create(new LocatorFactory(this, 6));
      this.assetLoader = LazyFactory.create(new LocatorFactory(this, 12));
      LazyFactory.create(new LocatorFactory(this, 11));
      // connectionMonitor and bannerMonitor share ExecutorLocatorFactory with the same executor
      // and device-info holder, differing only in code 1 versus 0.
      this.connectionMonitor = LazyFactory.create(new ExecutorLocatorFactory(executor, this, lazyDeviceInfo, 1));
      this.userAgentProvider = LazyFactory.create(UserAgentProviderFactory.INSTANCE);
      this.logger = LazyFactory.create(new LocatorFactory(this, 0));
      this.videoCache = LazyFactory.create(new LocatorFactory(this, 21));
      this.timeoutPolicy = LazyFactory.create(new LocatorFactory(this, 17));
      this.cookieStore = LazyFactory.create(new LocatorFactory(this, 15));
      this.pendingRef = LazyFactory.create(new TaskDispatcher(9, SdkConfigs.DEFAULT, this));
      this.sessionIdGenerator = LazyFactory.create(SessionIdGeneratorFactory.INSTANCE);
      this.bannerMonitor = LazyFactory.create(new ExecutorLocatorFactory(executor, this, lazyDeviceInfo, 0));
      this.sessionStore = LazyFactory.create(SessionStoreFactory.INSTANCE);
      this.reportingQueue = LazyFactory.create(ReportingQueueFactory.INSTANCE);
      this.placementLoader = LazyFactory.create(PlacementLoaderFactory.INSTANCE);
      this.impressionTracker = LazyFactory.create(new LocatorFactory(this, 14));
      this.clickTracker = LazyFactory.create(new LocatorFactory(this, 19));
      this.placementType = LazyFactory.create(new LocatorFactory(this, 10));
      this.fullscreenRepository = LazyFactory.create(new TaskDispatcher(7, this, executor));
      this.bannerRepository = LazyFactory.create(new LocatorFactory(this, 13));
      this.rewardTracker = LazyFactory.create(new LocatorFactory(this, 7));
      this.expirationTracker = LazyFactory.create(new LocatorFactory(this, 4));
      this.loadTracker = LazyFactory.create(new LocatorFactory(this, 2));
      this.sdkInitializer = LazyFactory.create(SdkInitializerFactory.INSTANCE);
      this.sdkVersion = LazyFactory.create(SdkVersionFactory.INSTANCE);
      this.renderTracker = LazyFactory.create(new LocatorFactory(this, 18));
      this.showTracker = LazyFactory.create(new LocatorFactory(this, 16));
      this.engagementTracker = LazyFactory.create(new LocatorFactory(this, 5));
      this.skipTracker = LazyFactory.create(new LocatorFactory(this, 20));
      this.closeTracker = LazyFactory.create(new LocatorFactory(this, 3));
      this.rendererFactory = LazyFactory.create(new LocatorFactory(this, 1));
      this.eventReporter = LazyFactory.create(EventReporterFactory.INSTANCE);
   }

   /**
    * Each getter just casts the lazy entry's value and throws ClassCastException if a factory
    * yields another type; the returned type, not the field name, tells what an entry holds
    * (getVideoCache yields a NetworkTypeDetector, getLogger an AdUnitStore, getCookieStore a
    * ReportDataBuilder).
    */
   public final AdStore getAdStore() {
      return (AdStore)this.adStore.getValue();
   }

   public final ReportDataBuilder getCookieStore() {
      return (ReportDataBuilder)this.cookieStore.getValue();
   }

   public final AtomicReference getPendingRef() {
      return (AtomicReference)this.pendingRef.getValue();
   }

   public final NetworkAdapter getConnectionMonitor() {
      return (NetworkAdapter)this.connectionMonitor.getValue();
   }

   public final NetworkTypeDetector getVideoCache() {
      return (NetworkTypeDetector)this.videoCache.getValue();
   }

   public final AdUnitStore getLogger() {
      return (AdUnitStore)this.logger.getValue();
   }

   public final MediaStore getAssetLoader() {
      return (MediaStore)this.assetLoader.getValue();
   }

   public final AppSetState getTimeoutPolicy() {
      return (AppSetState)this.timeoutPolicy.getValue();
   }

   /**
    * The render mode is read on every call and decides which repository entry gets evaluated; the
    * other repository is not touched here.
    */
   public final AdLoader getVideoRepository() {
      RenderMode mode = (RenderMode)this.placementType.getValue();
      AdLoader repository;
      // Dispatch is by ordinal, so reordering RenderMode's constants changes the mapping: ordinal
      // 0 selects fullscreenRepository, ordinal 1 bannerRepository.
      switch(mode.ordinal()) {
      case 0:
         repository = (AdLoader)this.fullscreenRepository.getValue();
         break;
      case 1:
         repository = (AdLoader)this.bannerRepository.getValue();
         break;
      default:
         // Any further RenderMode constant reaches the unreachable helper; if that helper returns,
         // the method yields null and skips the log.
         Unreachable.noBranchMatched();
         return null;
      }

      Logger2.log("Video repository: " + repository, null);
      return repository;
   }
}
