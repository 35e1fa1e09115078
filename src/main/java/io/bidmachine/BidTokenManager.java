/*
 * Issues header-bidding request tokens. fillRequestToken builds an ad request for the placement's
 * format and merges the network ad units found in its placement formats into one header-bidding
 * placement. If any are found, it registers a BidToken by id, starts its expiry timer and writes
 * the placement and token id into the payload builder. Per-format settings come from
 * tokenConfigurations, and tokens stay in tokensById until releaseToken removes them and stops
 * their timer.
 */
package io.bidmachine;

import android.content.Context;

import com.explorestack.protobuf.Any;
import com.explorestack.protobuf.Message;
import com.explorestack.protobuf.adcom.Placement;

import banner.BannerRequestBuilder;
import adapter.chartboost.BidUtils;
import common.Logger2;
import interstitial.InterstitialRequestBuilder;
import io.bidmachine.protobuf.RequestTokenPayload;
import io.bidmachine.protobuf.TokenConfiguration;
import io.bidmachine.protobuf.headerbidding.HeaderBiddingPlacement;
import nativead.NativeRequestBuilder;
import rewarded.RewardedRequestBuilder;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BidTokenManager {

    public static final BidMachineTrackingObject trackingObject = new BidMachineTrackingObject();
    /**
     * Issued tokens keyed by their id; an entry stays until releaseToken removes it.
     */
    public static final ConcurrentHashMap<String, BidToken> tokensById = new ConcurrentHashMap();
    public static final ConcurrentHashMap<AdFormat, TokenConfiguration> tokenConfigurations = new ConcurrentHashMap();

    public static void addHeaderBiddingAdUnits(HeaderBiddingPlacement.Builder builder, List<Any> list) {
        for (Any any : list) {
            try {
                // Entries that fail to unpack as a HeaderBiddingPlacement are skipped silently, so
                // one bad entry does not drop the ad units of the rest.
                HeaderBiddingPlacement headerBiddingPlacement = (HeaderBiddingPlacement) any.unpack(HeaderBiddingPlacement.class);
                builder.addAllAdUnits(headerBiddingPlacement.getAdUnitsList());
            } catch (Throwable th) {
            }
        }
    }

    public static void fillRequestToken(Context context, RequestTokenPayload.Builder builder, AdPlacementConfig adPlacementConfig) {
        AdRequest request;
        try {
            AdRequest.AdRequestBuilderImpl requestBuilder;
            AdFormat adFormat = adPlacementConfig.getAdFormat();
            if (adFormat instanceof AdFormat.Banner) {
                requestBuilder = new BannerRequestBuilder(adPlacementConfig);
            } else if (adFormat instanceof AdFormat.Interstitial) {
                requestBuilder = new InterstitialRequestBuilder(adPlacementConfig);
            } else if (adFormat instanceof AdFormat.Rewarded) {
                requestBuilder = new RewardedRequestBuilder(adPlacementConfig);
            } else if (adFormat instanceof AdFormat.Native) {
                requestBuilder = new NativeRequestBuilder(adPlacementConfig);
            } else {
                // Any other format yields no request, so no token is issued and the payload is
                // left unchanged.
                requestBuilder = null;
            }
            if (requestBuilder == null) {
                request = null;
            } else {
                request = requestBuilder.build();
            }
            if (request != null) {
                BidToken bidToken;
                NetworkRegistry.registerAndInitializeCoreNetworks(context);
                AdFormat adFormat2 = adPlacementConfig.getAdFormat();
                TokenConfiguration tokenConfiguration;
                if (adFormat2 == null) {
                    tokenConfiguration = null;
                } else {
                    tokenConfiguration = (TokenConfiguration) tokenConfigurations.get(adFormat2);
                }
                if (tokenConfiguration == null) {
                    // Without a configuration for this format, a default with expiration time 300
                    // and an empty ad network list is used.
                    tokenConfiguration = TokenConfiguration.newBuilder().setExpirationTime(300).build();
                }
                HeaderBiddingPlacement.Builder placementBuilder = HeaderBiddingPlacement.newBuilder();
                // Only display and video placement builders are read for extension entries; other
                // builder types contribute nothing.
                for (Message.Builder formatBuilder : (List<Message.Builder>) request.collectPlacementFormats(context,
                        tokenConfiguration.getAdNetworksList(), null)) {
                    if (formatBuilder instanceof Placement.DisplayPlacement.Builder) {
                        addHeaderBiddingAdUnits(placementBuilder, ((Placement.DisplayPlacement.Builder) formatBuilder).getExtProtoList());
                    } else if (formatBuilder instanceof Placement.VideoPlacement.Builder) {
                        addHeaderBiddingAdUnits(placementBuilder, ((Placement.VideoPlacement.Builder) formatBuilder).getExtProtoList());
                    }
                }
                // An empty ad unit list means no network contributed, so nothing is stored and the
                // payload gets neither a placement nor a token hash.
                if (!placementBuilder.getAdUnitsList().isEmpty()) {
                    bidToken = new BidToken(request, tokenConfiguration.getExpirationTime(), new BidUtils());
                    // The token is stored before its timer starts and before its id is written to
                    // the payload.
                    tokensById.put(bidToken.getId(), bidToken);
                    bidToken.startExpiration();
                    builder.getPlacementBuilder().setHbPlacement(placementBuilder);
                    builder.setTokenHashValue(bidToken.getId());
                    Logger2.logWithTag("BidTokenManager", new BidTokenLogMessage(bidToken, 0));
                }
            }
        } catch (Throwable th) {
            // On any failure, whatever id the payload's token hash currently holds is released; an
            // id that is not registered is a no-op because the remove returns null.
            releaseToken(builder.getTokenHashValue());
        }
    }

    public static BidToken releaseToken(String str) {
        // Returns the removed token, or null when no token was registered under that id.
        BidToken bidToken = (BidToken) tokensById.remove(str);
        if (bidToken != null) {
            bidToken.stopExpiration();
        }
        return bidToken;
    }
}
