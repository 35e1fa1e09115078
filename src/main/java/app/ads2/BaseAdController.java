/*
 * Abstract ad controller that records load parameters and a callback, runs loading work on a
 * ScheduledExecutorService, and posts outcomes to the main thread through MainThreadPoster. Its
 * ReportSink methods each null-check their argument and forward it to the delegate sink, so
 * logging and event transforms happen there. load or loadAsync must run before onLoadSuccess,
 * onLoadError or reportError, because those read loadParams and adRequest, which are null until
 * then. reportError builds an AdError2 from the current parameters' ad type and location and hands
 * it to logEvent, which also reaches the delegate.
 */
package app.ads2;

import app.ads.callback.AdLoadCallback;
import app.ads.media.AdLoadParams;
import app.ads.media.BannerLoadParams;
import app.ads.media.FormatLoadParams;
import app.ads.media.RewardLoadParams;
import app.assets.AssetStatus;
import app.assets.LoadErrorReason;
import app.errors.Failures;
import app.playback.PlaybackErrorType;
import app.results.ResultBox;
import app.tasks.TaskRunnable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseAdController implements ReportSink {
    /**
     * Set by load and loadAsync. reportError derives the ad type name and location from it, and
     * both result paths pass it on.
     */
    public AdLoadParams loadParams;
    /**
     * Callback captured with the last load request and passed to the success and error events.
     */
    public AdLoadCallback adRequest;
    public final AdSettings appSettings;
    public final SdkSettings resolveConfig;
    /**
     * Holds the AccountState that isSessionAllowed reads, once per call, through get.
     */
    public final AtomicReference reportEvent;
    public final ScheduledExecutorService executor;
    public final AdTypeResolver eventBus;
    public final AdUnitStore sendMetric;
    public final Base64Utils connectivity;
    public final ReportSink delegate;
    /**
     * Supplies the Number that isSessionAllowed compares against 21. It is the only constructor
     * argument that is not null-checked.
     */
    public final Function0 dispatchSuccess;

    /**
     * Every other argument is null-checked before assignment, so a missing dependency fails at
     * construction rather than on first use.
     */
    public BaseAdController(AdSettings appSettings, SdkSettings resolveConfig, AtomicReference reportEvent, ScheduledExecutorService executor, AdTypeResolver eventBus, AdUnitStore sendMetric, Base64Utils connectivity, ReportSink delegate, Function0 dispatchSuccess) {
        Intrinsics.checkNotNullParameter(appSettings, "appSettings");
        Intrinsics.checkNotNullParameter(resolveConfig, "resolveConfig");
        Intrinsics.checkNotNullParameter(reportEvent, "reportEvent");
        Intrinsics.checkNotNullParameter(executor, "executor");
        Intrinsics.checkNotNullParameter(eventBus, "eventBus");
        Intrinsics.checkNotNullParameter(sendMetric, "sendMetric");
        Intrinsics.checkNotNullParameter(connectivity, "connectivity");
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.appSettings = appSettings;
        this.resolveConfig = resolveConfig;
        this.reportEvent = reportEvent;
        this.executor = executor;
        this.eventBus = eventBus;
        this.sendMetric = sendMetric;
        this.connectivity = connectivity;
        this.dispatchSuccess = dispatchSuccess;
        this.delegate = delegate;
    }

    @Override
    public final AdError2 logEvent(AdError2 event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return this.delegate.logEvent(event);
    }

    @Override
    public final void onMessage(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        this.delegate.onMessage(key, value);
    }

    @Override
    public final Event transformEvent(Event event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return this.delegate.transformEvent(event);
    }

    @Override
    public final AdError2 transformError(AdError2 error) {
        Intrinsics.checkNotNullParameter(error, "error");
        return this.delegate.transformError(error);
    }

    /**
     * Stores data and the callback first, then submits a loader task to the executor only when
     * ResultBox.exceptionOrNull(null) returns null. data may be null, since only lastAd and
     * lastAd2 are checked.
     */
    public final void load(AdLoadParams data, String lastAd, AdLoadCallback lastAd2) {
        Intrinsics.checkNotNullParameter(lastAd, "lastAd");
        Intrinsics.checkNotNullParameter(lastAd2, "lastAd2");
        this.loadParams = data;
        this.adRequest = lastAd2;
        if (ResultBox.exceptionOrNull(null) == null) {
            this.executor.execute(new com.vungle.ads.internal.load.a_2(data, this, lastAd, null, 15));
        }
    }

    @Override
    public final AdRequest2 wrapPayload(AdRequest2 payload) {
        Intrinsics.checkNotNullParameter(payload, "payload");
        return this.delegate.wrapPayload(payload);
    }

    @Override
    public final AdError2 sendMetric(AdError2 metric) {
        Intrinsics.checkNotNullParameter(metric, "metric");
        return this.delegate.sendMetric(metric);
    }

    /**
     * Like load, but it always submits a TaskRunnable built on this controller and takes no
     * location argument. bannerAdArgs is not null-checked.
     */
    public final void loadAsync(AdLoadParams bannerAdArgs, AdLoadCallback requestCallback) {
        Intrinsics.checkNotNullParameter(requestCallback, "requestCallback");
        this.loadParams = bannerAdArgs;
        this.adRequest = requestCallback;
        this.executor.execute(new TaskRunnable(this, 24));
    }

    /**
     * Posts a success event carrying the current parameters, the callback and the location to the
     * main thread. The method is not final, so subclasses can override it.
     */
    public void onLoadSuccess(String location) {
        MainThreadPoster.post(new LoadSuccessEvent(this.loadParams, location, this.adRequest));
    }

    /**
     * Logs the failure through reportError under the reason's name first, then maps the reason to
     * a playback error type and posts the callback task to the main thread.
     */
    public final void onLoadError(String location, LoadErrorReason reason) {
        Intrinsics.checkNotNullParameter(reason, "reason");
        reportError(FinishKind.FINISH_FAILURE, reason.getName(), location);
        // Any reason not matched below stays INTERNAL. For example, INVALID_RESPONSE becomes
        // SERVER_ERROR and ASSET_MISSING becomes ASSET_DOWNLOAD_FAILURE, while both
        // internet-unavailable reasons map to INTERNET_UNAVAILABLE.
        PlaybackErrorType playbackErrorType = PlaybackErrorType.INTERNAL;
        if (reason == AssetStatus.INTERNET_UNAVAILABLE) {
            playbackErrorType = PlaybackErrorType.INTERNET_UNAVAILABLE;
        } else if (reason == AssetStatus.TOO_MANY_CONNECTIONS) {
            playbackErrorType = PlaybackErrorType.NETWORK_FAILURE;
        } else if (reason == AssetStatus.NETWORK_FAILURE) {
            playbackErrorType = PlaybackErrorType.NETWORK_FAILURE;
        } else if (reason == AssetStatus.NO_AD_FOUND) {
            playbackErrorType = PlaybackErrorType.NO_AD_FOUND;
        } else if (reason == AssetStatus.SESSION_NOT_STARTED) {
            playbackErrorType = PlaybackErrorType.SESSION_NOT_STARTED;
        } else if (reason == AssetStatus.INVALID_RESPONSE) {
            playbackErrorType = PlaybackErrorType.SERVER_ERROR;
        } else if (reason == AssetStatus.ASSETS_DOWNLOAD_FAILURE) {
            playbackErrorType = PlaybackErrorType.ASSET_DOWNLOAD_FAILURE;
        } else if (reason == AssetStatus.ASSET_PREFETCH_IN_PROGRESS) {
            playbackErrorType = PlaybackErrorType.ASSET_DOWNLOAD_FAILURE;
        } else if (reason == AssetStatus.ASSET_MISSING) {
            playbackErrorType = PlaybackErrorType.ASSET_DOWNLOAD_FAILURE;
        } else if (reason == AssetStatus.INTERNET_UNAVAILABLE_AT_CACHE) {
            playbackErrorType = PlaybackErrorType.INTERNET_UNAVAILABLE;
        }
        MainThreadPoster.post(new AdCallbackTask(this.loadParams, this.adRequest, location, new io.bidmachine.ads.networks.amazon.b_2(playbackErrorType, 10), this.eventBus, 0));
    }

    /**
     * Derives the type name from the class of loadParams: with no parameters it stays "Unknown",
     * and a RewardLoadParams yields the name of RewardVideoType.REWARD_VIDEO. A null location
     * argument or a null parameter location becomes an empty string.
     */
    public final void reportError(StatusCode status, String error, String location) {
        AdType2 adType;
        AdLoadParams obj = this.loadParams;
        String str = "Unknown";
        if (obj != null) {
            if (obj instanceof BannerLoadParams) {
                adType = BannerType.BANNER;
            } else if (obj instanceof RewardLoadParams) {
                adType = RewardVideoType.REWARD_VIDEO;
            } else {
                // Any other parameter class hits Failures.unreachable, and the method returns
                // without logging.
                if (!(obj instanceof FormatLoadParams)) {
                    Failures.unreachable();
                    return;
                }
                adType = BannerFormat2.BANNER_FORMAT;
            }
            if (adType != null) {
                str = adType.name;
            }
        }
        String typeName = str;
        AdLoadParams obj2 = this.loadParams;
        String location2 = obj2 == null ? null : obj2.getLocation();
        if (location2 == null) {
            location2 = "";
        }
        // Both branches build the same error, except that only INVALID_URL_ERROR passes 1 as the
        // last constructor argument instead of 0.
        if (status == ErrorKinds.INVALID_URL_ERROR) {
            if (location == null) {
                location = "";
            }
            AdError2 error2 = new AdError2(status, error, typeName, location2, this.resolveConfig.sdkVersion, new AdRequest2(location, 251), 1);
            logEvent(error2);
            return;
        }
        if (location == null) {
            location = "";
        }
        AdError2 error3 = new AdError2(status, error, typeName, location2, this.resolveConfig.sdkVersion, new AdRequest2(location, 251), 0);
        logEvent(error3);
    }

    /**
     * Takes the type and location from its arguments rather than from loadParams. It uses a fixed
     * message and passes 32 and 0 where reportError passes a request object and a flag.
     */
    public final void reportConfigError(StatusCode status, AdType2 adType, String location) {
        Intrinsics.checkNotNullParameter(adType, "adType");
        Intrinsics.checkNotNullParameter(location, "location");
        AdError2 error = new AdError2(status, "Invalid configuration. Check logs for more details.", adType.name, location, this.resolveConfig.sdkVersion, 32, 0);
        logEvent(error);
    }

    /**
     * True only when the settings hold a current request whose adUnit is non-null; a null request
     * counts as no token.
     */
    public final boolean hasBidToken() {
        AppRequest current = this.appSettings.currentRequest;
        return (current != null ? current.adUnit : null) != null;
    }

    /**
     * Returns true whenever the supplied number is below 21. At 21 or more, a disabled account
     * logs a warning and returns true; otherwise a non-empty advId returns false and an empty one
     * returns true. Example: value 25, account enabled and advId "abc" gives false.
     */
    public final boolean isSessionAllowed(String advId) {
        Intrinsics.checkNotNullParameter(advId, "advId");
        if (((Number) this.dispatchSuccess.invoke()).intValue() >= 21) {
            AccountState accountState = (AccountState) this.reportEvent.get();
            if (accountState != null && accountState.disabled) {
                Logger2.warning("Chartboost Integration Warning: your account has been disabled for this session. This app has no active publishing campaigns, please create a publishing campaign in the Chartboost dashboard and wait at least 30 minutes to re-enable. If you need assistance, please visit http://chartboo.st/publishing .", null);
                return true;
            }
            if (advId.length() != 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void handleEvent(AdError2 message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.delegate.handleEvent(message);
    }
}
