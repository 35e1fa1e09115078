/*
 * Shows a loaded rewarded or interstitial ad, choosing the path by a type code fixed in the
 * constructor: 0 for rewarded, 1 for interstitial. Each constructor hands the ad, its loading
 * task, the network implementation and the rate limiter to the base presenter. It also builds the
 * matching listener forwarder and an impression tracker. run asks the loading task whether showing
 * is blocked or allowed, and then either starts the show or posts a failure callback through the
 * task's dispatcher.
 */
package app.ads2;

import app.media.DispatchLambda;
import ads.InterstitialAd;
import ads.RewardedAd;
import callback.AdCallback;

public final class AdDisplayController extends BaseAdPresenter {

    /**
     * Type code read by run and getContainer; only the constructors set it, to 0 or 1, so these
     * constructors never lead to the default branches.
     */
    public final int type;
    public final ImpressionTracker presenter;

    public final AdCallback listener;

    /**
     * In the rewarded setup the impression tracker gets a dispatch action built around this
     * controller, while the interstitial setup passes a no-op action.
     */
    public AdDisplayController(AdLoadingTask adDownloadTask, org.bidon.chartboost.impl.i_2 chartboostRewardedImpl, RewardedAd displayParams, RateLimiter rateLimiter) {
        super(displayParams, adDownloadTask, chartboostRewardedImpl, rateLimiter, new AdConfig2(AdType.REWARDED));

        this.type = 0;
        this.listener = new AdListenerForwarder(this);

        DispatchLambda lambda = new DispatchLambda(this, 29);
        this.presenter = new ImpressionTracker(this, chartboostRewardedImpl, lambda);
    }

    public AdDisplayController(InterstitialLoadingTask adLoadingTask, org.bidon.chartboost.impl.g chartboostInterstitialImpl, InterstitialAd displayParams, RateLimiter rateLimiter) {
        super(displayParams, adLoadingTask, chartboostInterstitialImpl, rateLimiter, new AdConfig2(AdType.INTERSTITIAL));

        this.type = 1;
        this.listener = new InterstitialListenerForwarder(this);

        NoOpAction lambda = NoOpAction.INSTANCE;

        this.presenter = new ImpressionTracker(this, chartboostInterstitialImpl, lambda);
    }

    @Override
    public final Object run() {
        Object result1;
        switch (this.type) {
            case 0:
            {
                // These casts rely on the rewarded constructor having stored an AdLoadingTask, a
                // RewardedAd and an AdListenerForwarder; any other type throws ClassCastException.
                AdLoadingTask adDownloadTask = (AdLoadingTask) this.loader;
                RewardedAd displayParams = (RewardedAd) ad;
                AdListenerForwarder forwarder = (AdListenerForwarder) listener;

                TaskLauncher uiDispatcher = adDownloadTask.dispatcher;

                // getClass() here only forces a NullPointerException when the forwarder is null.
                forwarder.getClass();
                String adId = displayParams.adId;
                // A blocked ad id gets a failure callback posted with code 0 plus a FINISH_FAILURE
                // event; a task that cannot show gets code 1 and no tracked event.
                if (adDownloadTask.isShowBlocked(adId)) {
                    RewardedShowFailureCallback task = new RewardedShowFailureCallback(forwarder, displayParams, 0);
                    uiDispatcher.getClass();
                    TaskLauncher.post(task);
                    adDownloadTask.trackFailure(AdEventType2.FINISH_FAILURE, RewardedShowError.SHOW_FAILURE, adId);
                } else {
                    if (adDownloadTask.canShow()) {
                        adDownloadTask.showAd(displayParams, forwarder);
                    } else {
                        RewardedShowFailureCallback task2 = new RewardedShowFailureCallback(forwarder, displayParams, 1);
                        uiDispatcher.getClass();
                        TaskLauncher.post(task2);
                    }
                }
                // The show and its failures are reported through callbacks, so every branch of run
                // returns null.
                result1 = null;
                break;
            }
            case 1:
            {
                // Same flow as the rewarded branch, using the interstitial task, ad and forwarder
                // and the interstitial error value.
                InterstitialLoadingTask adDownloadTask = (InterstitialLoadingTask) this.loader;
                InterstitialAd displayParams = (InterstitialAd) ad;
                InterstitialListenerForwarder interstitialForwarder = (InterstitialListenerForwarder) listener;

                TaskLauncher uiDispatcher = adDownloadTask.dispatcher;

                interstitialForwarder.getClass();

                String adId = displayParams.adId;
                if (adDownloadTask.isShowBlocked(adId)) {
                    ShowFailureCallback task = new ShowFailureCallback(interstitialForwarder, displayParams, 0);
                    uiDispatcher.getClass();
                    TaskLauncher.post(task);
                    adDownloadTask.trackFailure(AdEventType2.FINISH_FAILURE, InterstitialShowError.SHOW_FAILURE, adId);
                } else {
                    if (adDownloadTask.canShow()) {
                        adDownloadTask.showAd(displayParams, interstitialForwarder);
                    } else {
                        ShowFailureCallback task = new ShowFailureCallback(interstitialForwarder, displayParams, 1);
                        uiDispatcher.getClass();
                        TaskLauncher.post(task);
                    }
                }
                result1 = null;
                break;
            }
            default:
            {
                result1 = null;
            }
        }

        return result1;
    }

    /**
     * Both valid type codes return the same impression tracker built in the constructor.
     */
    @Override
    public final AdContainerListener getContainer() {
        switch (this.type) {
            case 0:
            {
                return presenter;
            }
            case 1:
            {
                return presenter;
            }
            default:
            {
                return null;
            }
        }
    }
}
