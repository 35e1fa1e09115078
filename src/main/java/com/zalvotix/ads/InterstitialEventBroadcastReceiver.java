/*
 * Relays interstitial ad lifecycle events over the app-local broadcast bus to the listener of one
 * Interstitial. The static senders build an Intent with a fixed action and the Event as a
 * serializable extra, adding an error or URL where needed. They dispatch it synchronously, so
 * registered receivers run before the send returns. register creates a receiver only when the
 * interstitial has a listener, and the caller later passes that receiver to unregister. onReceive
 * maps each Event to a listener callback, and terminal events also destroy the interstitial.
 */
package com.zalvotix.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import java.net.URL;

/**
 * A broadcast receiver for interstitial ad events.
 */
class InterstitialEventBroadcastReceiver extends BroadcastReceiver {
    private static final String INTENT_PARAM_EVENT = "INTENT_PARAM_EVENT";
    private static final String INTENT_PARAM_ERROR = "INTENT_PARAM_ERROR";
    private static final String INTENT_PARAM_LEAVE_URL = "INTENT_PARAM_LEAVE_URL";

    /**
     * Enum constants are Serializable, which lets them travel as Intent extras and be cast back in
     * onReceive.
     */
    public enum Event {
        RECEIVE_AD,
        SHOW_AD,
        SKIP_AD,
        WILL_RETURN_TO_APPLICATION,
        WILL_LEAVE_APPLICATION_WITH_URL,
        FAIL_WITH_ERROR,
        FINISHED,
        DESTROY
    };

    /**
     * Every sender and every filter uses this one action, so each registered receiver gets every
     * event sent through this class.
     */
    private static final String ACTION = "com.zalvotix.sdk.InterstitialEventBroadcastReceiver.ACTION";
    private Interstitial interstitial;

    static void sendEvent(Context context, Event e) {
        LocalBroadcastManager.getInstance(context).sendBroadcastSync(getIntent(e));
    }

    static void sendError(Context context, Error error) {
        Intent intent = getIntent(Event.FAIL_WITH_ERROR);
        intent.putExtra(INTENT_PARAM_ERROR, error);
        LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent);
    }

    static void sendLeaveOnUrl(Context context, URL url) {
        Intent intent = getIntent(Event.WILL_LEAVE_APPLICATION_WITH_URL);
        intent.putExtra(INTENT_PARAM_LEAVE_URL, url);
        LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent);
    }

    private static Intent getIntent(Event e) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(INTENT_PARAM_EVENT, e);

        return intent;
    }

    /**
     * Returns null when the interstitial has no listener, because nothing would consume the
     * events; callers must check before calling unregister.
     */
    static InterstitialEventBroadcastReceiver register(Context context, Interstitial interstitial) {
        InterstitialEventBroadcastReceiver broadcastReceiver = null;
        if (interstitial.getListener() != null) {
            IntentFilter intentFilter = new IntentFilter(ACTION);
            broadcastReceiver = new InterstitialEventBroadcastReceiver(interstitial);

            LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, intentFilter);
        }

        return broadcastReceiver;
    }

    void unregister(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }
    InterstitialEventBroadcastReceiver(Interstitial interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Event evt = (Event)intent.getSerializableExtra(INTENT_PARAM_EVENT);

        // FINISHED, FAIL_WITH_ERROR, SKIP_AD and WILL_LEAVE_APPLICATION_WITH_URL notify and then
        // destroy. DESTROY destroys without notifying. RECEIVE_AD, SHOW_AD and
        // WILL_RETURN_TO_APPLICATION only notify.
        switch (evt) {
            case FINISHED:
                interstitial.getListener().onInterstitialDidFinishAd(interstitial);
                interstitial.destroy();
                break;
            case DESTROY:
                interstitial.destroy();
                break;
            case FAIL_WITH_ERROR:
                // Falls back to SERVER_ERROR when FAIL_WITH_ERROR was sent through sendEvent,
                // which adds no error extra.
                Error error = Error.SERVER_ERROR;
                if (intent.hasExtra(INTENT_PARAM_ERROR)) {
                    error = (Error)intent.getSerializableExtra(INTENT_PARAM_ERROR);
                }

                interstitial.getListener().onInterstitialFailWithError(interstitial, error);
                interstitial.destroy();
                break;
            case RECEIVE_AD:
                interstitial.getListener().onInterstitialReceiveAd(interstitial);
                break;
            case SHOW_AD:
                interstitial.getListener().onInterstitialShowAd(interstitial);
                break;
            case SKIP_AD:
                interstitial.getListener().onInterstitialSkipAd(interstitial);
                interstitial.destroy();
                break;
            case WILL_LEAVE_APPLICATION_WITH_URL:
                // Stays null when this event was sent through sendEvent instead of sendLeaveOnUrl,
                // so the listener receives a null URL.
                URL url = null;

                if (intent.hasExtra(INTENT_PARAM_LEAVE_URL)) {
                    url = (URL)intent.getSerializableExtra(INTENT_PARAM_LEAVE_URL);
                }

                interstitial.getListener().onInterstitialWillLeaveApplicationWithUrl(interstitial, url);
                interstitial.destroy();
                break;
            case WILL_RETURN_TO_APPLICATION:
                interstitial.getListener().onInterstitialWillReturnToApplication(interstitial);
                break;
        }
    }
}
