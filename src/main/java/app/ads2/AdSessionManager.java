/*
 * Starts the ad session and passes its outcome to queued callbacks. initialize checks manifest
 * permissions and credential format, starts a Play Services task when it can, trims the disk
 * cache, then calls fetchConfig, which registers this object as the config requester's callback.
 * runPrefetch applies the AccountState held in sessionRef, sends an install request and advances
 * the prefetch state machine. flushPending drains pendingCallbacks in one of two ways: with a null
 * value once a stored config exists or runPrefetch finishes, or with an error value built by
 * emitError when a step fails.
 */
package app.ads2;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.GoogleApiAvailability;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import coroutines.CoroutinesKt;
import app.tasks2.TaskDispatcher;
import endpoints.Endpoint;
import fileutil.FileTree;
import app.ads.media.AdMediaCoroutine;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import lazy.LazyValue;
import logging.LogSink;
import results.AdResult;
import results.ErrorType;
import results.InvalidCredentials;
import results.NetworkFailure;
import results.NetworkTimeout;
import results.PermissionsNotSet;
import results.ServerError;
import sorting.SwitchComparator;

public final class AdSessionManager {
    public final Context context;
    public final SharedPreferences preferences;
    public final TaskLauncher executor;
    public final SessionStore sessionStore;
    public final AtomicReference sessionRef;
    public final PrefetchState prefetchState;
    public final AdContext diskCache;
    public final AdUnitStore assetCache;
    public final DeviceInfoStore deviceInfo;
    public final LazyValue lazyInitializer;
    public final AdRequestFactory requestFactory;
    public final RemoteConfigManager configRequester;
    public final NetworkTypeDetector trackerRegistry;
    public final PermissionChecker permissionChecker;
    public final AdRequestBuilder cleanupTask;
    public final AdEventDispatcher eventDispatcher;
    /**
     * Starts true and is cleared only at the end of runPrefetch.
     */
    public boolean firstRun;
    /**
     * Set once pending callbacks have been released with a null value, so runPrefetch skips its
     * own release when initialize already did one.
     */
    public boolean configLoaded;
    /**
     * flushPending resets this to false after it drains the queue.
     */
    public boolean isDraining;
    /**
     * Holds AtomicReference wrappers around callbacks, which flushPending polls in FIFO order.
     */
    public final ConcurrentLinkedQueue pendingCallbacks;

    /**
     * Every parameter except lazyInitializer is null-checked before any field is assigned, so a
     * bad argument fails construction with no partial state.
     */
    public AdSessionManager(Context context, SharedPreferences preferences, TaskLauncher executor, SessionStore sessionStore, AtomicReference sessionRef, PrefetchState prefetchState, AdContext diskCache, AdUnitStore assetCache, DeviceInfoStore deviceInfo, LazyValue lazyInitializer, AdRequestFactory requestFactory, RemoteConfigManager configRequester, NetworkTypeDetector trackerRegistry, PermissionChecker permissionChecker, AppSetState appSetState, AdRequestBuilder cleanupTask, AdEventDispatcher eventDispatcher) {
        Objects.requireNonNull(context);
        Objects.requireNonNull(preferences);
        Objects.requireNonNull(executor);
        Objects.requireNonNull(sessionStore);
        Objects.requireNonNull(sessionRef);
        Objects.requireNonNull(prefetchState);
        Objects.requireNonNull(diskCache);
        Objects.requireNonNull(assetCache);
        Objects.requireNonNull(deviceInfo);
        Objects.requireNonNull(requestFactory);
        Objects.requireNonNull(configRequester);
        Objects.requireNonNull(trackerRegistry);
        Objects.requireNonNull(permissionChecker);
        Objects.requireNonNull(appSetState);
        Objects.requireNonNull(cleanupTask);
        Objects.requireNonNull(eventDispatcher);
        this.context = context;
        this.preferences = preferences;
        this.executor = executor;
        this.sessionStore = sessionStore;
        this.sessionRef = sessionRef;
        this.prefetchState = prefetchState;
        this.diskCache = diskCache;
        this.assetCache = assetCache;
        this.deviceInfo = deviceInfo;
        this.lazyInitializer = lazyInitializer;
        this.requestFactory = requestFactory;
        this.configRequester = configRequester;
        this.trackerRegistry = trackerRegistry;
        this.permissionChecker = permissionChecker;
        this.cleanupTask = cleanupTask;
        this.eventDispatcher = eventDispatcher;
        this.firstRun = true;
        this.pendingCallbacks = new ConcurrentLinkedQueue<>();
    }

    /**
     * Polls the queue until it is empty or an entry's reference holds null. Each callback is
     * wrapped with the given value in a TaskDispatcher and handed to TaskLauncher.execute. An
     * entry that holds null is removed and ends the drain, leaving any later entries queued. Every
     * callback drained in one call gets the same value.
     */
    public void flushPending(io.sentry.config.d consent) {
        while (true) {
            AtomicReference reference = (AtomicReference) pendingCallbacks.poll();
            org.bidon.chartboost.a_2 callback = reference != null ? (org.bidon.chartboost.a_2) reference.get() : null;
            if (callback == null) {
                break;
            }
            TaskDispatcher dispatcher = new TaskDispatcher(10, callback, consent);
            // getClass() only throws if executor is null; execute itself is called statically.
            executor.getClass();
            TaskLauncher.execute(dispatcher);
        }
        isDraining = false;
    }

    /**
     * Steps run in a fixed order: permission check, credential check, Play Services task, cache
     * trim, then the config request. A failed permission or credential check emits an error and
     * returns before any later step runs.
     */
    public void initialize(String appKey, String appSignature) {
        try {
            Context ctx = context;
            if (ctx != null) {
                // checkSelfPermission returns 0 when a permission is granted, so any other value
                // counts as missing. INTERNET is reported first when both permissions are absent.
                boolean lacksNetState = ctx.checkSelfPermission("android.permission.ACCESS_NETWORK_STATE") != 0;
                boolean lacksInternet = ctx.checkSelfPermission("android.permission.INTERNET") != 0;
                if (lacksInternet) {
                    throw new RuntimeException("Please add the permission : android.permission.INTERNET in your android manifest.xml");
                }
                if (lacksNetState) {
                    throw new RuntimeException("Please add the permission : android.permission.ACCESS_NETWORK_STATE in your android manifest.xml");
                }
            } else {
                // A null context is handled like a missing permission, because the catch below
                // turns every exception into PermissionsNotSet.
                throw new RuntimeException("Invalid activity context passed during intitalization");
            }
        } catch (Exception e) {
            e.printStackTrace();
            emitError(new PermissionsNotSet());
            return;
        }
        // Both strings must be non-null. A valid pair has a 24-character key and a 40-character
        // signature, and both must also pass HexPatterns.CREDENTIALS.e, so a 23-character key
        // fails here.
        if (appKey.length() == 0 || appSignature.length() == 0 ||
                appKey.length() != 24 || appSignature.length() != 40 ||
                !HexPatterns.CREDENTIALS.e(appKey) ||
                !HexPatterns.CREDENTIALS.e(appSignature)) {
            emitError(InvalidCredentials.INSTANCE);
            return;
        }
        PermissionChecker pc = this.permissionChecker;
        pc.getClass();
        // The Play Services task is only started when Google Play services is available
        playServices:
        {
            try {
                // Any non-zero result skips the task. An exception from the lookup is logged and
                // skips it as well.
                if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(pc.context) != 0) {
                    break playServices;
                }
            } catch (Exception e) {
                LogSink logSink = Logger2.sink;
                Logger2.log(LogLevel2.ERROR, "GoogleApiAvailability error", e);
                break playServices;
            }
            TaskLauncher launcher = pc.launcher;
            PlayServicesTask task = new PlayServicesTask(pc);
            launcher.getClass();
            TaskLauncher.execute(task);
        }
        AdContext cache = this.diskCache;
        // The trim runs only when cache.mode is 1, and it holds the cache's lock for the whole
        // scan.
        synchronized (cache) {
            if (cache.mode == 1) {
                try {
                    LogSink logSink = Logger2.sink;
                    Logger2.log(LogLevel2.DEBUG, "########### Trimming the disk cache", null);
                    java.io.File folder = (java.io.File) cache.storage.directories.rootDir;
                    ArrayList expiredFiles = new ArrayList();
                    String[] list = folder.list();
                    if (list != null && list.length > 0) {
                        for (String name : list) {
                            // The five fixed folders and any top-level name containing a dot are
                            // skipped. Files under the remaining folders are gathered with
                            // FileTree.collectFiles.
                            if (!name.equalsIgnoreCase("requests")
                                    && !name.equalsIgnoreCase("track")
                                    && !name.equalsIgnoreCase("session")
                                    && !name.equalsIgnoreCase("videoCompletionEvents")
                                    && !name.equalsIgnoreCase("precache")
                                    && !name.contains(".")) {
                                expiredFiles.addAll(FileTree.collectFiles(new java.io.File(folder, name)));
                            }
                        }
                    }
                    int size = expiredFiles.size();
                    java.io.File[] arr = new java.io.File[size];
                    expiredFiles.toArray(arr);
                    if (arr.length > 1) {
                        // The SwitchComparator order decides which video files are deleted first
                        // once the folder is over its byte limit.
                        Arrays.sort(arr, new SwitchComparator(18));
                    }
                    if (arr.length > 0) {
                        AccountState accountState = (AccountState) cache.config.get();
                        long maxBytes = accountState.maxBytes;
                        // dirBytes starts at the video folder's size and shrinks as video files
                        // are removed, so the over-limit test stops once the total drops to
                        // maxBytes or below.
                        long dirBytes = FileUtils.sizeOf((java.io.File) cache.storage.directories.videoDir);
                        cache.clock.getClass();
                        long now = System.currentTimeMillis();
                        List excludedNames = accountState.purgeFolders;
                        Logger2.log(LogLevel2.DEBUG, "Total local file count:" + arr.length, null);
                        Logger2.log(LogLevel2.DEBUG, "Video Folder Size in bytes :" + dirBytes, null);
                        Logger2.log(LogLevel2.DEBUG, "Max Bytes allowed:" + maxBytes, null);
                        for (int i = 0; i < arr.length; i++) {
                            java.io.File f = arr[i];
                            // Age is counted in whole days by integer division. A file modified
                            // 3.5 days ago gives 302400000 / 86400000 = 3, which counts as expired
                            // when cacheTtlDays is 3 or less.
                            boolean expired = (now - f.lastModified()) / 86400000L >= accountState.cacheTtlDays;
                            boolean isTmp = f.getName().endsWith(".tmp");
                            java.io.File par = f.getParentFile();
                            String parPath = par != null ? par.getAbsolutePath() : null;
                            // A file counts as a video only when its parent path contains /videos.
                            boolean isVideo = parPath != null && parPath.contains("/videos");
                            boolean overLimit = dirBytes > maxBytes && isVideo;
                            // A file is deleted when it is empty, ends in .tmp, is expired, sits
                            // in a folder listed in purgeFolders, or is a video while the video
                            // total exceeds maxBytes. All other files are kept.
                            if (!(f.length() == 0 || isTmp || expired) && !excludedNames.contains(par.getName()) && !overLimit) {
                                continue;
                            }
                            if (isVideo) {
                                // Example: with maxBytes 100 and a 120-byte video folder, removing
                                // a 30-byte video leaves 90, so later videos are kept unless
                                // another rule applies.
                                dirBytes -= f.length();
                            }
                            Logger2.log(LogLevel2.DEBUG, "Deleting file at path:" + f.getPath(), null);
                            if (!f.delete()) {
                                Logger2.log(LogLevel2.ERROR, "Unable to delete " + f.getPath(), null);
                            }
                        }
                    }
                } catch (Exception e2) {
                    LogSink logSink2 = Logger2.sink;
                    Logger2.log(LogLevel2.ERROR, "reduceCacheSize", e2);
                }
            }
        }
        // With a non-empty stored config, pending callbacks are released at once with a null value
        // and configLoaded is set before a fresh config is requested. Without one, that release
        // waits for runPrefetch.
        String storedConfig = preferences.getString("config", "");
        if (storedConfig != null && storedConfig.length() > 0) {
            flushPending(null);
            configLoaded = true;
            fetchConfig();
        } else {
            fetchConfig();
        }
    }

    /**
     * Reports a failure in three steps. It builds a tracking event from the result's fields and
     * passes it to the event dispatcher with an empty tracker list. It then maps the result type
     * to an ErrorType and drains pending callbacks with that error.
     */
    public void emitError(AdResult result) {
        AdResult adResult = result;
        TrackingEventImpl event = new TrackingEventImpl(adResult.eventName, adResult.message, adResult.adType, adResult.location);
        AdEventDispatcher dispatcher = eventDispatcher;
        List trackers = CollectionsKt.emptyList();
        dispatcher.getClass();
        Objects.requireNonNull(trackers);
        String eventId = event.a;
        String eventType = event.getClass().getSimpleName();
        Logger2.trace("Received eventId=" + eventId + " (type=" + eventType + ") with " + trackers.size() + " trackers.", null);
        if (trackers.isEmpty()) {
            Logger2.trace("No trackers configured for eventId=" + event.a + "; skipping.", null);
        } else {
            synchronized (dispatcher) {
                if (dispatcher.submittedIds.add(event.a)) {
                    dispatcher.queue.offer(new QueuedEvent(event, trackers));
                    Logger2.trace("Enqueued eventId=" + event.a + ", queue size=" + dispatcher.queue.size(), null);
                    CoroutinesKt.launch(dispatcher.scope, null, null, new AdMediaCoroutine(dispatcher, null, 8), 3);
                } else {
                    Logger2.trace("EventId=" + event.a + " has already been submitted; skipping duplicate.", null);
                }
                Unit unit = Unit.INSTANCE;
            }
        }
        ErrorType errorType;
        // NetworkFailure and NetworkTimeout share NETWORK_FAILURE, and any result type not listed
        // here becomes INTERNAL.
        if (adResult instanceof InvalidCredentials) {
            errorType = ErrorType.INVALID_CREDENTIALS;
        } else if ((adResult instanceof NetworkFailure) || (adResult instanceof NetworkTimeout)) {
            errorType = ErrorType.NETWORK_FAILURE;
        } else if (adResult instanceof ServerError) {
            errorType = ErrorType.SERVER_ERROR;
        } else if (adResult instanceof PermissionsNotSet) {
            errorType = ErrorType.PERMISSIONS_NOT_SET;
        } else {
            errorType = ErrorType.INTERNAL;
        }
        // Each queued callback receives this value, which carries the mapped ErrorType and the
        // original result.
        flushPending(new io.sentry.config.d(10, errorType, result));
    }

    /**
     * Applies the current AccountState and starts work in this order: cleanup task, component
     * initialize, tracking and video settings, ad loader, publisher warning, session config,
     * install request, then one prefetch step. It ends by releasing pending callbacks if
     * initialize has not done so, and by clearing firstRun.
     */
    public void runPrefetch() {
        cleanupTask.start();
        int versionCode = AppConstants.VERSION_CODE;
        SdkHolder.instance.component.get().initialize();
        int versionCode2 = AppConstants.VERSION_CODE;
        // This read and the one below cast sessionRef.get() without a null check, so sessionRef
        // must hold an AccountState before this method runs.
        TrackingSettings pendingErr = ((AccountState) sessionRef.get()).trackingSettings;
        if (pendingErr != null) {
            EventBus bus = EventBus.INSTANCE;
            bus.getClass();
            bus.sink.applySettings(pendingErr);
        }
        VideoConfig cfg = ((AccountState) sessionRef.get()).videoConfig;
        if (cfg != null) {
            DeviceInfoStore di = deviceInfo;
            // Video limits are copied into deviceInfo, and the cellular time window reuses the
            // general timeWindow value.
            di.maxBytes = cfg.maxBytes;
            di.maxUnits = cfg.maxUnits;
            int t = di.timeWindow = cfg.timeWindow;
            di.maxUnitsCellular = cfg.maxUnitsCellular;
            di.timeWindowCellular = t;
            di.ttl = cfg.ttl;
        }
        AdLoader adLoader = (AdLoader) lazyInitializer.getValue();
        adLoader.init(context);
        if (sessionRef.get() != null && ((AccountState) sessionRef.get()).publisherWarning != null) {
            String r = ((AccountState) sessionRef.get()).publisherWarning;
            Objects.requireNonNull(r);
            Logger2.warn(r, null);
        }
        AccountState sd = (AccountState) sessionRef.get();
        if (sd != null) {
            sessionStore.config = sd.sessionConfig;
        }
        AdRequestFactory factory = this.requestFactory;
        // The install request is sent at NORMAL priority and marked trackable, while the config
        // request in fetchConfig uses HIGH.
        URL url = factory.urlBuilder.buildUrl(Endpoint.INSTALL);
        String baseUrl = com.bumptech.glide.c.d(url);
        String path = url.getPath();
        Objects.requireNonNull(path);
        DeviceInfo2 deviceInfo2 = factory.deviceInfoProvider.collect();
        Priority priority = Priority.NORMAL;
        ReportSink sink = factory.sink;
        SessionRequest req = new SessionRequest(baseUrl, path, deviceInfo2, priority, factory, sink, null);
        req.trackable = true;
        factory.dispatcher.submit(req);
        PrefetchState ps = this.prefetchState;
        // Prefetch state lives in ps and changes only under its lock. Each call sends at most one
        // prefetch request.
        synchronized (ps) {
            prefetch:
            {
                try {
                    Logger2.log(LogLevel2.INFO, "Sdk Version = 9.10.2, Commit: 09decf9845eb8f00ac06b030676751feddd00887", null);
                    AccountState state = (AccountState) ps.configRef.get();
                    ps.applyConfig(state);
                    // When prefetch or the whole account is disabled, disable is called and every
                    // state check is skipped.
                    if (state.prefetchDisabled || state.disabled) {
                        ps.disable();
                    } else {
                        // State 3 waits while downloads are pending. At zero it moves to cooldown,
                        // drops the counter, and can fall through to the checks below in the same
                        // call.
                        if (ps.state == 3) {
                            if (ps.pendingDownloads.get() > 0) {
                                break prefetch;
                            }
                            Logger2.log(LogLevel2.DEBUG, "Change state to COOLDOWN", null);
                            ps.state = 4;
                            ps.pendingDownloads = null;
                        }
                        if (ps.state == 4) {
                            // Comparing the difference with zero, rather than the two times
                            // directly, keeps the test correct if nanoTime wraps around.
                            if (ps.sessionExpiry - System.nanoTime() > 0) {
                                Logger2.log(LogLevel2.DEBUG, "Prefetch session is still active. Won't be making any new prefetch until the prefetch session expires", null);
                                break prefetch;
                            }
                            Logger2.log(LogLevel2.DEBUG, "Change state to IDLE", null);
                            ps.state = 1;
                            ps.subState = 0;
                            ps.sessionExpiry = 0L;
                        }
                        // From idle, a request is sent only when webViewEnabled is set. Otherwise
                        // the state stays 1 and an error is logged.
                        if (ps.state == 1) {
                            if (state.webViewEnabled) {
                                URL prefetchUrl = ps.urlBuilder.buildUrl(Endpoint.PREFETCH);
                                HttpMethod method = HttpMethod.GET;
                                String prefetchBaseUrl = com.bumptech.glide.c.d(prefetchUrl);
                                String prefetchPath = prefetchUrl.getPath();
                                DeviceInfo2 prefetchDeviceInfo = ps.deviceInfoProvider.collect();
                                AdEventListener eventListener = ps.eventListener;
                                AdUnitStore assetStore = ps.assetStore;
                                PrefetchRequest pr = new PrefetchRequest(prefetchBaseUrl, prefetchPath, prefetchDeviceInfo, ps, eventListener, assetStore);
                                // The request carries the downloader's cached assets under
                                // cache_assets.
                                pr.putParam("cache_assets", ps.downloader.cachedAssets());
                                pr.trackable = true;
                                Logger2.log(LogLevel2.DEBUG, "Change state to AWAIT_PREFETCH_RESPONSE", null);
                                ps.state = 2;
                                ps.subState = 2;
                                // With prefetchSessionMinutes 5, the expiry is nanoTime plus
                                // 300000000000 ns, and cooldown holds until that time.
                                ps.sessionExpiry = System.nanoTime() + TimeUnit.MINUTES.toNanos(state.prefetchSessionMinutes);
                                ps.currentRequest = pr;
                                ps.dispatcher.submit(pr);
                            } else {
                                Logger2.log(LogLevel2.ERROR, "Did not prefetch because neither native nor webview are enabled.", null);
                            }
                        }
                    }
                } catch (Exception e4) {
                    // If the failure came after the state reached 2, the machine drops into
                    // cooldown and forgets the request, and the expiry already set still decides
                    // when idle returns. Earlier failures leave the state unchanged.
                    if (ps.state == 2) {
                        Logger2.log(LogLevel2.DEBUG, "Change state to COOLDOWN", null);
                        ps.state = 4;
                        ps.currentRequest = null;
                    }
                    Logger2.log(LogLevel2.ERROR, "prefetch", e4);
                }
            }
        }
        // Releases pending callbacks with a null value only if initialize did not already do so
        // from a stored config.
        if (!configLoaded) {
            flushPending(null);
            configLoaded = true;
        }
        firstRun = false;
    }

    /**
     * Registers this manager as the callback before building the request. It then submits a
     * HIGH-priority, asynchronous, trackable request to the CONFIG endpoint through the
     * requester's dispatcher.
     */
    public void fetchConfig() {
        RemoteConfigManager rm = this.configRequester;
        rm.getClass();
        rm.callback = this;
        URL url = rm.urlBuilder.buildUrl(Endpoint.CONFIG);
        String baseUrl = com.bumptech.glide.c.d(url);
        String path = url.getPath();
        Objects.requireNonNull(path);
        DeviceInfo2 deviceInfo = rm.deviceInfoProvider.collect();
        Priority priority = Priority.HIGH;
        ReportSink sink = rm.sink;
        SessionRequest request = new SessionRequest(baseUrl, path, deviceInfo, priority, rm, sink, null);
        request.executionMode = ExecutionMode.ASYNC;
        request.trackable = true;
        rm.dispatcher.submit(request);
    }
}
