package evrofen;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public final class RewardedPaidListener implements OnPaidEventListener {
   public final GmaRewardedAd adapter;

   public RewardedPaidListener(GmaRewardedAd adapter) {
      this.adapter = adapter;
   }

   @Override
   public void onPaidEvent(AdValue adValue) {
      // The paid value goes to the ad's post() instead of being handled inline in this callback.
      com.vungle.ads.internal.ui.b_2 task = new com.vungle.ads.internal.ui.b_2(10, this, adValue);
      this.adapter.post(task);
   }
}
