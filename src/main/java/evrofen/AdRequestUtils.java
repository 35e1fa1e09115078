/*
 * Converts between the waterfall protobuf messages and Google Mobile Ads types. buildAdRequest
 * turns an AdUnit's request agent and custom targeting into an AdManagerAdRequest, skipping empty
 * values. toEstimatedPrice copies value, currency and precision from an AdValue into an
 * EstimatedPrice. extractEstimatedPrice builds the same message by reflection from an object
 * reached along a field path, setting only the parts it finds, and returns null when nothing is
 * found or any step throws.
 */
package evrofen;

import android.text.TextUtils;

import com.explorestack.protobuf.DoubleValue;
import com.explorestack.protobuf.StringValue;
import com.explorestack.protobuf.UInt32Value;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import io.bidmachine.protobuf.Waterfall.Configuration.AdUnit;
import io.bidmachine.protobuf.Waterfall.Result.EstimatedPrice;

import java.util.Iterator;
import java.util.Map;

import reflection.ReflectionUtils;

public abstract class AdRequestUtils {
   public static AdManagerAdRequest buildAdRequest(AdUnit adUnit) {
      AdManagerAdRequest.Builder adRequest = new AdManagerAdRequest.Builder();
      String requestAgent = adUnit.getRequestAgent();
      // Only a non-empty agent is set; a null or empty one leaves the builder without an agent.
      if(!TextUtils.isEmpty(requestAgent)) {
         adRequest.setRequestAgent(requestAgent);
      }

      Map customTargets = adUnit.getCustomTargetingMap();
      Iterator target = customTargets.entrySet().iterator();

      while(target.hasNext()) {
         Map.Entry targetEntry = (Map.Entry)target.next();
         String key = (String)targetEntry.getKey();
         String value = (String)targetEntry.getValue();
         // Entries with a null or empty key or value are skipped one by one; for example {a=1,
         // b=""} adds only a=1.
         if(!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            adRequest.addCustomTargeting(key, value);
         }
      }

      return adRequest.build();
   }

   public static EstimatedPrice toEstimatedPrice(AdValue adValue) {
      // The value stays in micros: an AdValue of 1500000 micros becomes value 1500000.0, and
      // precision is the AdValue precision type stored as an unsigned int.
      return EstimatedPrice.newBuilder().setValue(DoubleValue.newBuilder().setValue(adValue.getValueMicros()).build()).setCurrency(StringValue.newBuilder().setValue(adValue.getCurrencyCode()).build()).setPrecision(UInt32Value.newBuilder().setValue(adValue.getPrecisionType()).build()).build();
   }

   // Reads precision, currency and value reflectively from the object found along fieldNames
   public static EstimatedPrice extractEstimatedPrice(Object instance, String[] fieldNames) {
      try {
         Object e = ReflectionUtils.getByPath(instance, fieldNames);
         if(e != null) {
            Integer precision = (Integer)ReflectionUtils.getFieldValue(e, e.getClass(), "b");
            String currencyCode = (String)ReflectionUtils.getFieldValue(e, e.getClass(), "c");
            Number valueMicros = (Number) ReflectionUtils.getFieldValue(e, e.getClass(), "d");
            // Any Number type is widened to double, so a Long 2500 becomes 2500.0, while a missing
            // field stays null.
            Double value = valueMicros != null?valueMicros.doubleValue():null;
            // A message is built only when at least one of the three fields was read; if all are
            // null, or the path or reflection fails, the method ends at the final return null.
            if(precision != null || currencyCode != null || value != null) {
               EstimatedPrice.Builder estimatedPriceBuilder = EstimatedPrice.newBuilder();
               if(value != null) {
                  estimatedPriceBuilder.setValue(DoubleValue.newBuilder().setValue(value.doubleValue()).build());
               }

               if(currencyCode != null) {
                  estimatedPriceBuilder.setCurrency(StringValue.newBuilder().setValue(currencyCode).build());
               }

               if(precision != null) {
                  estimatedPriceBuilder.setPrecision(UInt32Value.newBuilder().setValue(precision.intValue()).build());
               }

               return estimatedPriceBuilder.build();
            }
         }
      } catch (Throwable ignored) {
         ;
      }

      return null;
   }
}
