/*
 * Relays events from the Meta native ad SDK to the unified native callback held in the one field.
 * On load, it turns the loaded ad into an icon, a cover image and text fields, wraps them in a
 * MetaNativeAd and reports it. If the ad is not a NativeAd it reports NoFill, and any exception
 * during this work reports InternalError. On error it destroys the ad, logs the message and code,
 * and reports a mapped loading error. Clicks are forwarded; media download and impression logging
 * events do nothing.
 */
package com.appodeal.ads.adapters.meta.native_ad;

import android.graphics.drawable.Drawable;

import com.appodeal.ads.ImageData;
import com.appodeal.ads.MediaAssets;
import com.appodeal.ads.adapters.meta.MetaNetwork;
import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.unified.UnifiedNativeCallback;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;

public final class MetaNativeAdListener implements NativeAdListener {
    public final UnifiedNativeCallback nativeCallback;

    public MetaNativeAdListener(UnifiedNativeCallback nativeCallback) {
        this.nativeCallback = nativeCallback;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
        nativeCallback.onAdClicked();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        UnifiedNativeCallback nativeAdCallback = nativeCallback;

        try {
            // If ad is not a NativeAdBase, this cast throws, and the catch below reports
            // InternalError to the callback.
            NativeAdBase nativeAdBase = (NativeAdBase) ad;

            // Prefer the preloaded icon drawable, fall back to the icon url
            Drawable iconDrawable = nativeAdBase.getPreloadedIconViewDrawable();
            ImageData icon;
            if (iconDrawable != null) {
                icon = new ImageData.LocalDrawable(iconDrawable);
            } else {
                NativeAdBase.Image adIcon = nativeAdBase.getAdIcon();
                String iconUrl = adIcon != null ? adIcon.getUrl() : null;
                // The icon stays null when there is neither a drawable nor a URL, and MediaAssets
                // receives that null.
                icon = iconUrl != null ? new ImageData.Remote(iconUrl) : null;
            }
            NativeAdBase.Image adCoverImage = nativeAdBase.getAdCoverImage();
            String coverUrl = adCoverImage != null ? adCoverImage.getUrl() : null;
            ImageData.Remote remote = coverUrl != null ? new ImageData.Remote(coverUrl) : null;
            // Mask 4 leaves the third asset at its default value
            MediaAssets mediaAssets = new MediaAssets(icon, remote, null, 4, null);

            MetaNativeAd nativeAd = null;
            // Only a NativeAd produces an ad; any other NativeAdBase leaves nativeAd null, which
            // is reported as NoFill.
            if (nativeAdBase instanceof NativeAd) {
                NativeAd metaNativeAd = (NativeAd) nativeAdBase;
                String advertiserName = metaNativeAd.getAdvertiserName();
                String bodyText = metaNativeAd.getAdBodyText();
                String callToAction = metaNativeAd.getAdCallToAction();
                NativeAdBase.Rating starRating = metaNativeAd.getAdStarRating();
                // The rating value is cast to float and boxed; it stays null when the ad has no
                // star rating.
                Float rating = starRating != null ? Float.valueOf((float) starRating.getValue()) : null;
                // Null texts become empty strings, so MetaNativeAd always gets non-null strings,
                // while the rating may still be null.
                nativeAd = new MetaNativeAd(mediaAssets, metaNativeAd,
                        advertiserName == null ? "" : advertiserName,
                        bodyText == null ? "" : bodyText,
                        callToAction == null ? "" : callToAction,
                        rating);
            }

            if (nativeAd == null) {
                nativeAdCallback.onAdLoadFailed(LoadingError.NoFill);
            } else {
                nativeAdCallback.onAdLoaded(nativeAd);
            }
        } catch (Exception e) {
            nativeAdCallback.onAdLoadFailed(LoadingError.InternalError);
        }
    }

    /**
     * The ad is destroyed before the failure is reported; a null adError skips the log line but
     * still reaches onAdLoadFailed through mapError.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        if (ad != null) {
            ad.destroy();
        }
        if (adError != null) {
            nativeCallback.printError(adError.getErrorMessage(), adError.getErrorCode());
        }
        nativeCallback.onAdLoadFailed(MetaNetwork.mapError(adError));
    }
}
