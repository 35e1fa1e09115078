/*
 * Records one bid from a response. The constructor copies the bid id, seat, price, creative id and
 * cid. It copies custom params from the extension and client params from the header-bidding ad
 * into fresh maps, keeps the adapter key, and picks a creative format from the ad's display or
 * video part.
 */
package io.bidmachine;

import android.text.TextUtils;

import com.explorestack.protobuf.adcom.Ad;
import com.explorestack.protobuf.openrtb.Response;

import adinfo.BidResult;

import io.bidmachine.protobuf.AdExtension;
import io.bidmachine.protobuf.headerbidding.HeaderBiddingAd;

import java.util.HashMap;
import java.util.Map;

public final class b0_2 implements BidResult {

    public final HashMap g;
    public final HashMap i;
    public final String a;
    public final String b;
    public final double c;
    public final String f;
    public final CreativeFormat h;
    public final String d;
    public final String e;

    @Override
    public final String toString() {
        return "id=" + this.a + ", demandSource=" + this.b + ", price=" + this.c + ", creativeId=" + this.d + ", cid=" + this.e;
    }

    public b0_2(AdsType adsType, Response.Seatbid seatbid, Response.Seatbid.Bid bid, Ad ad, NetworkAdapter networkAdapter, AdExtension adExtension) {
        CreativeFormat creativeFormat;
        this.a = bid.getId();
        this.b = seatbid.getSeat();
        this.c = bid.getPrice();
        bid.getDeal();
        this.d = ad.getId();
        this.e = bid.getCid();
        if (ad.getAdomainCount() > 0) {
            ad.getAdomainList_2().toArray(new String[0]);
        }
        HashMap customParams = new HashMap();
        if (adExtension != null) {
            // Any exception while copying custom params is ignored, which leaves the map empty or
            // partly filled.
            try {
                customParams.putAll(adExtension.getCustomParamsMap());
            } catch (Exception ignored) {
            }
        }
        this.i = customParams;
        this.f = networkAdapter.getKey();
        HeaderBiddingAd headerBiddingAd = adsType.obtainHeaderBiddingAd(ad);
        HashMap clientParams = new HashMap();
        if (headerBiddingAd != null) {
            Map<String, String> clientParamsMap = headerBiddingAd.getClientParamsMap();
            // The ad obtained from adsType and its client-params map may both be null, and either
            // case leaves the map empty.
            if (clientParamsMap != null) {
                clientParams.putAll(clientParamsMap);
            }
        }
        this.g = clientParams;
        // Display is checked before video. A display with a banner or non-empty markup is Banner
        // even if it also has native, and a display with only native is Native. A display with
        // neither gives null without looking at video.
        if (ad.hasDisplay()) {
            Ad.Display display = ad.getDisplay();
            creativeFormat = (display.hasBanner() || !TextUtils.isEmpty(display.getAdm())) ? CreativeFormat.Banner : display.hasNative() ? CreativeFormat.Native : null;
        } else if (ad.hasVideo()) {
            creativeFormat = CreativeFormat.Video;
        } else {
            creativeFormat = null;
        }
        this.h = creativeFormat;
    }
}
