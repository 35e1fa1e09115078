/*
 * Forwards ad playback callbacks for one AdSession to an ImpressionCallback. onStart submits an
 * event object, onComplete runs the completion function, and onImpression sends two tracking
 * records, the second only when the session state holds a current ad.
 */
package app.ads2;

import adapter.events.AdEventFactory;
import adapter.chartboost.BidUtils;
import adapter.chartboost.Supplier;
import ads.MapUtils;
import mediation.MediationInfo;
import tracking.ImpressionCallback;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ImpressionTracker extends Supplier {

    public final AdSession session;

    public final ImpressionCallback target;

    public final Function0 completion;

    public ImpressionTracker(AdSession adSession, ImpressionCallback impressionCallback, Function0 function0) {
        super(adSession);
        this.session = adSession;
        this.target = impressionCallback;
        this.completion = function0;
    }

    @Override
    public final void onStart() {
        // The current ad is fetched and its result discarded before the start event is submitted.
        this.session.getState().getCurrentAd();
        AdEventFactory adEvent = new AdEventFactory(12);
        this.target.submit(adEvent);
    }

    @Override
    public final void onComplete() {
        // Runs the function passed at construction; the tracker does nothing before or after it.
        this.completion.invoke();
    }

    @Override
    public final void onImpression() {
        this.session.getState().getClass();
        // This record is tracked before the current-ad check, so it is sent even when the
        // impression itself cannot be tracked.
        BidUtils bidUtils = new BidUtils();
        this.target.track(bidUtils);
        MapUtils map = this.session.getState().getCurrentAd();
        // With no current ad the error names the placement location and the method returns without
        // sending the TrackingRequest.
        if (map == null) {
            Logger.error("Cannot track impression: currentAd is null for location " + this.session.placement.getLocation(), null);
            return;
        }
        SessionState state = this.session.getState();
        // The getClass() calls act as null checks on the state and the ad before they are used.
        state.getClass();
        map.getClass();
        // The request carries a null first argument, an empty list and the session state's
        // mediation info.
        List list = CollectionsKt.emptyList();
        MediationInfo mediationInfo = state.mediationInfo;
        this.target.track(new TrackingRequest(null, list, mediationInfo));
    }
}
