/*
 * Maps a set of ad load parameters to its format name by testing which parameter class it is,
 * taking the name from that format's shared INSTANCE.
 */
package app.ads2;

import app.ads.media.AdLoadParams;
import app.ads.media.BannerLoadParams;
import app.ads.media.InterstitialLoadParams;
import app.ads.media.RewardedLoadParams;
import errors.Unreachable;

public final class AdTypeResolver {
   public final TaskLauncher storage;

   public AdTypeResolver(TaskLauncher storage) {
      this.storage = storage;
   }

   public static final String getFormatName(AdTypeResolver resolver, AdLoadParams params) {
      // Dereferencing the resolver makes a null resolver throw NullPointerException before params
      // is examined.
      resolver.getClass();
      String name;
      if (params instanceof InterstitialLoadParams) {
         name = InterstitialFormat.INSTANCE.name;
      } else if (params instanceof RewardedLoadParams) {
         name = RewardedFormat.INSTANCE.name;
      } else if (params instanceof BannerLoadParams) {
    	  name = BannerFormat2.INSTANCE.name;
      } else {
         // A null params fails every instanceof test and lands here too, as does any other
         // AdLoadParams subtype; if the helper returns, the result is null.
         Unreachable.noBranchMatched();
         name = null;
      }

      return name;
   }
}
