// Stand-in for the Vungle SDK's RewardedAd.
package com.vungle.ads;

public class RewardedAd {
}
