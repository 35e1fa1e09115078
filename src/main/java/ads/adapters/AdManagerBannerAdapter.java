/*
 * Loads one Ad Manager banner for a single ad unit and owns the view that shows it. load creates a
 * fresh AdManagerAdView that fills its parent, sets the unit id, listener and size, then starts
 * the request that RequestBuilder builds. destroy releases that view and clears the field, so a
 * second destroy does nothing. The variant only changes the tag passed to AdListenerAdapter.
 */
package ads.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import io.bidmachine.AdsFormat;

import admob.AdListenerAdapter;

import adrequest.RequestBuilder;

import app.core.MultiTargetCallback;

import mediation.AdAdapter;
import mediation.AdContext;
import mediation.AdUnit;

/**
 * Banner adapter. Every variant builds the request with RequestBuilder; the variant picks the
 * listener tag (4, 5, 6).
 */
public final class AdManagerBannerAdapter extends AdAdapter {
    /**
     * Null before load and after destroy, and non-null in between.
     */
    public AdManagerAdView adView;
    public final int variant;
    /**
     * Fixed for each adapter; AdFactory passes BANNER, LEADERBOARD or MEDIUM_RECTANGLE depending
     * on the format.
     */
    public final AdSize adSize;

    public AdManagerBannerAdapter(AdContext adContext, AdsFormat adsFormat, AdUnit adUnit, AdSize adSize, int variant) {
        super(adContext, adsFormat, adUnit);
        this.variant = variant;
        this.adSize = adSize;
    }

    @Override
    public final void destroy() {
        // All branches behave the same: the view's own destroy runs before the reference is
        // cleared, and a null view, as before load, is skipped.
        switch (this.variant) {
            case 0:
                AdManagerAdView adManagerAdView = this.adView;
                if (adManagerAdView != null) {
                    adManagerAdView.destroy();
                    this.adView = null;
                    return;
                }
                return;
            case 1:
                AdManagerAdView adManagerAdView2 = this.adView;
                if (adManagerAdView2 != null) {
                    adManagerAdView2.destroy();
                    this.adView = null;
                    return;
                }
                return;
            default:
                AdManagerAdView adManagerAdView3 = this.adView;
                if (adManagerAdView3 != null) {
                    adManagerAdView3.destroy();
                    this.adView = null;
                    return;
                }
                return;
        }
    }

    @Override
    public final void load(Context context, MultiTargetCallback multiTargetCallback) {
        switch (this.variant) {
            case 0:
                AdManagerAdView adManagerAdView = new AdManagerAdView(context);
                this.adView = adManagerAdView;
                // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the banner view fills whatever
                // container it is added to.
                adManagerAdView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                AdManagerAdView adManagerAdView2 = this.adView;
                AdUnit adUnit = this.adUnit;
                // The unit id, listener and size are all set before loadAd, which needs the id and
                // size in place to issue the request.
                adManagerAdView2.setAdUnitId(adUnit.adUnitId);
                // Tag 4 here, 5 in the second branch and 6 in the default one; the listener also
                // receives this adapter and the caller's callback.
                this.adView.setAdListener(new AdListenerAdapter(this, multiTargetCallback, 4));
                this.adView.setAdSize(this.adSize);
                // The request depends only on this adapter's format and ad unit, not on the
                // variant.
                this.adView.loadAd(RequestBuilder.buildRequest(this.format, adUnit));
                return;
            case 1:
                AdManagerAdView adManagerAdView3 = new AdManagerAdView(context);
                this.adView = adManagerAdView3;
                adManagerAdView3.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                AdManagerAdView adManagerAdView4 = this.adView;
                AdUnit adUnit2 = this.adUnit;
                adManagerAdView4.setAdUnitId(adUnit2.adUnitId);
                this.adView.setAdListener(new AdListenerAdapter(this, multiTargetCallback, 5));
                this.adView.setAdSize(this.adSize);
                this.adView.loadAd(RequestBuilder.buildRequest(this.format, adUnit2));
                return;
            default:
                AdManagerAdView adManagerAdView5 = new AdManagerAdView(context);
                this.adView = adManagerAdView5;
                adManagerAdView5.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                AdManagerAdView adManagerAdView6 = this.adView;
                AdUnit adUnit3 = this.adUnit;
                adManagerAdView6.setAdUnitId(adUnit3.adUnitId);
                this.adView.setAdListener(new AdListenerAdapter(this, multiTargetCallback, 6));
                this.adView.setAdSize(this.adSize);
                this.adView.loadAd(RequestBuilder.buildRequest(this.format, adUnit3));
                return;
        }
    }
}
