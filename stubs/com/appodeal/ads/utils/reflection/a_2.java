// Stand-in for the Appodeal SDK's reflection helper.
package com.appodeal.ads.utils.reflection;

public class a_2 implements com.google.android.gms.ads.OnUserEarnedRewardListener {
    /** Volley's HurlStack.executeRequest, merged here by R8; nothing reaches the network. */
    public com.android.volley.toolbox.b_2 i(b0.s_2 request, java.util.Map<String, String> headers)
            throws java.io.IOException {
        throw new java.net.ConnectException("no network: " + request.getUrl());
    }

    /** The BidMachine GAM adapter's earned-reward listener role, merged here by R8: it does nothing with the reward. */
    @Override
    public void onUserEarnedReward(com.google.android.gms.ads.rewarded.RewardItem rewardItem) {
    }
}
