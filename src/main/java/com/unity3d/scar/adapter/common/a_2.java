/*
 * Builds the GMA-domain error used when an ad is shown for a placement that was never loaded.
 */
package com.unity3d.scar.adapter.common;

import text.StringUtils;

import adapi.AdConfig;

public final class a_2 extends h {
   @Override
   public String getDomain() {
      return "GMA";
   }

   public a_2(Enum storageManager, String message, Object[] entry) {
      super(storageManager, message, entry);
   }

   /**
    * The message ends with the placement id, and the argument array holds placement id, ad id and
    * that message, in that order.
    */
   public static a_2 a(AdConfig adConfig) {
      String msg = StringUtils.concat("Cannot show ad that is not loaded for placement ", adConfig.placementId);
      return new a_2(b_2.AD_NOT_LOADED_ERROR, msg, new Object[]{adConfig.placementId, adConfig.adId, msg});
   }
}
