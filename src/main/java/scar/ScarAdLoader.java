/*
 * Base for banner and full-screen Google ad loaders. load builds an AdRequest, stores the caller's
 * AdLoadListener on the holder, then calls the subclass's requestAd. The holder is set after
 * construction and is the event object whose callbacks later write the loaded ad into callback.
 */
package scar;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AbstractAdRequestBuilder;
import com.google.android.gms.ads.AdRequest;

import ads.bridge.ClickHandler;

import app.config.ConfigHolder;

import adapi.AdConfig;
import adapi.AdLoadListener;

import adrequest.AdRequestFactory;

public abstract class ScarAdLoader {
    /**
     * Chooses how load builds the request: 0 asks the AdRequestFactory in loaderSource, and any
     * other value builds it from the ConfigHolder in loaderSource.
     */
    public final int adType;
    public final Context context;
    /**
     * Loaded ad object, written by the load callbacks and read when showing.
     */
    public Object callback;
    public final AdConfig adConfig;
    public Object holder;
    public final com.unity3d.scar.adapter.common.c scarAdapter;
    /**
     * Its runtime type must match adType, AdRequestFactory for 0 and ConfigHolder otherwise, or
     * load throws ClassCastException.
     */
    public final Object loaderSource;

    public ScarAdLoader(Context context, AdConfig adConfig, Object source, com.unity3d.scar.adapter.common.c adapter, int type) {
        this.adType = type;
        this.context = context;
        this.adConfig = adConfig;
        this.loaderSource = source;
        this.scarAdapter = adapter;
    }

    public final void load(AdLoadListener adLoadListener) {
        switch (adType) {
            case 0: {
                AdRequest request = ((AdRequestFactory) this.loaderSource).createRequest(this.adConfig.adString);
                // holder must be set before load is called with a listener, since a null holder
                // makes this assignment throw.
                if (adLoadListener != null) {
                    AdListenerHolder holder = (AdListenerHolder) this.holder;
                    holder.listener = adLoadListener;
                }

                this.requestAd(request);
                return;
            }
            default: {
                ConfigHolder bannerAdLoader = (ConfigHolder) this.loaderSource;
                String bid = this.adConfig.adString;
                ClickHandler interactionBroadcaster = bannerAdLoader.config;
                AdRequest adRequest;
                // An empty adString leaves the ad string off the request; a null one would throw
                // on length().
                if (bid.length() == 0) {
                    AbstractAdRequestBuilder builder = new AdRequest.Builder().setRequestAgent(interactionBroadcaster.url);
                    Bundle bundle = new Bundle();
                    // Both branches add the same AdMob extras bundle and request agent, differing
                    // only in setAdString.
                    bundle.putString("query_info_type", "requester_type_5");
                    AdRequest.Builder builder2 = (AdRequest.Builder) builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
                    adRequest = builder2.build();
                } else {
                    AbstractAdRequestBuilder builder3 = new AdRequest.Builder().setRequestAgent(interactionBroadcaster.url);
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("query_info_type", "requester_type_5");
                    builder3.addNetworkExtrasBundle(AdMobAdapter.class, bundle2);
                    AdRequest.Builder builder4 = (AdRequest.Builder) builder3;
                    adRequest = builder4.setAdString(bid).build();
                }

                if (adLoadListener != null) {
                    AdListenerHolder holder = (AdListenerHolder) this.holder;
                    holder.listener = adLoadListener;
                }

                this.requestAd(adRequest);
            }
        }
    }

    public abstract void requestAd(AdRequest adRequest);
}
