/*
 * Turns waterfall ad-unit settings into an Ad Manager request and turns ad revenue data into the
 * waterfall's EstimatedPrice message. The revenue data comes either from an AdValue or from fields
 * read by reflection from any object. The methods are static and share no state.
 */
package admob;

import android.text.TextUtils;

import com.explorestack.protobuf.DoubleValue;
import com.explorestack.protobuf.StringValue;
import com.explorestack.protobuf.UInt32Value;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import io.bidmachine.protobuf.Waterfall;

import reflection.ReflectionUtils;

import java.util.Map;

public abstract class AdmobUtils {
    public static AdManagerAdRequest buildRequest(Waterfall.Configuration.AdUnit adUnit) {
        AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
        String requestAgent = adUnit.getRequestAgent();
        // A null or empty agent is left unset rather than sent as a blank value.
        if (!TextUtils.isEmpty(requestAgent)) {
            builder.setRequestAgent(requestAgent);
        }
        for (Map.Entry<String, String> entry : adUnit.getCustomTargetingMap().entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Entries with an empty key or an empty value are skipped, so a map of a=1 and b=""
            // adds only a=1.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                builder.addCustomTargeting(key, value);
            }
        }
        return builder.build();
    }

    public static Waterfall.Result.EstimatedPrice toEstimatedPrice(AdValue adValue) {
        // The micros amount is copied unchanged into the double, so 1500000 micros becomes
        // 1500000.0, not 1.5; precision is the SDK's precision type as an int.
        Waterfall.Result.EstimatedPrice.Builder builder = Waterfall.Result.EstimatedPrice.newBuilder().setValue(DoubleValue.newBuilder().setValue(adValue.getValueMicros()).build()).setCurrency(StringValue.newBuilder().setValue(adValue.getCurrencyCode()).build()).setPrecision(UInt32Value.newBuilder().setValue(adValue.getPrecisionType()).build());
        Waterfall.Result.EstimatedPrice estimatedPrice = builder.build();
        return estimatedPrice;
    }

    public static Waterfall.Result.EstimatedPrice extractEstimatedPrice(Object source, String[] fieldPath) {
        try {
            Object target = ReflectionUtils.getByPath(source, fieldPath);
            if (target != null) {
                // Fields b, c and d of the object found at fieldPath are read as precision,
                // currency and value; a value of the wrong type throws ClassCastException, which
                // the catch turns into null.
                Integer precision = (Integer) ReflectionUtils.getFieldValue(target, target.getClass(), "b");
                String str = (String) ReflectionUtils.getFieldValue(target, target.getClass(), "c");
                Number number = (Number) ReflectionUtils.getFieldValue(target, target.getClass(), "d");
                // Any Number type is accepted for the value, so a Long 250000 becomes 250000.0.
                Double value = number != null ? Double.valueOf(number.doubleValue()) : null;
                // A message is built only if at least one field was found, and only the found
                // fields are set; with none found, or with a null target, the method returns null.
                if (precision != null || str != null || value != null) {
                    Waterfall.Result.EstimatedPrice.Builder newBuilder = Waterfall.Result.EstimatedPrice.newBuilder();
                    if (value != null) {
                        newBuilder.setValue(DoubleValue.newBuilder().setValue(value.doubleValue()).build());
                    }
                    if (str != null) {
                        newBuilder.setCurrency(StringValue.newBuilder().setValue(str).build());
                    }
                    if (precision != null) {
                        newBuilder.setPrecision(UInt32Value.newBuilder().setValue(precision.intValue()).build());
                    }
                    return newBuilder.build();
                }
            }
        } catch (Throwable ignored) {
        }
        return null;
    }
}
