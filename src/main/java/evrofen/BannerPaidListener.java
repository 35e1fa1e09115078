package evrofen;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public final class BannerPaidListener implements OnPaidEventListener {
   public final GmaBannerAd adapter;

   public BannerPaidListener(GmaBannerAd adapter) {
      this.adapter = adapter;
   }

   @Override
   public void onPaidEvent(AdValue adValue) {
      // The paid value goes to the ad's post() instead of being handled inline in this callback.
      com.vungle.ads.internal.ui.b_2 task = new com.vungle.ads.internal.ui.b_2(4, this, adValue);
      this.adapter.post(task);
   }
}
