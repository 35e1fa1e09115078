/*
 * Snapshots device, locale, carrier and time-zone details at construction, next to the app,
 * session and platform objects passed in, all in final fields. Build values and Locale defaults
 * are read at that moment, so later locale or zone changes are not reflected. Carrier data becomes
 * both a name string and a JSON object, each with an empty fallback when no CarrierInfo is given.
 */
package app.ads2;

import android.os.Build;

import math.StringUtils;
import telephony.CarrierInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

public final class DeviceInfo2 {
    public final PrivacyBodyFields appInfo;
    public final SessionInfo buildInfo;
    public final Clock dataStore;
    public final NetworkInfo platformInfo;
    public final SessionData sessionData;
    public final String appId;
    public final String packageName;
    public final MediaInfo mediaInfo;
    public final PlatformInfo platform;
    public final ConnectionInfo connectionInfo;
    public final String model;
    public final String manufacturer;
    public final String deviceName;
    public final String platformBuild;
    public final String osVersion;
    public final String countryCode;
    public final String languageCode;
    public final String sdkVersion;
    public final String userAgent;
    public final String appVersion;
    public final String carrierName;
    public final JSONObject carrierInfo;
    public final String timeZone;

    public DeviceInfo2(String appId, String packageName, PrivacyBodyFields appInfo, SessionInfo buildInfo, CarrierInfo carrierInfo, Clock dataStore, NetworkInfo platformInfo, SessionData sessionData, MediaInfo mediaInfo, PlatformInfo platform, ConnectionInfo connectionInfo) {
        this.appInfo = appInfo;
        this.buildInfo = buildInfo;
        this.dataStore = dataStore;
        this.platformInfo = platformInfo;
        this.sessionData = sessionData;
        this.appId = appId;
        this.packageName = packageName;
        this.mediaInfo = mediaInfo;
        this.platform = platform;
        this.connectionInfo = connectionInfo;
        String str = Build.PRODUCT;
        String model = Build.MANUFACTURER;
        // Product names "sdk" and "google_sdk", or a manufacturer containing the marker text,
        // report the fixed "Android Simulator" label instead of Build.MODEL; the manufacturer test
        // is null-guarded.
        if ("sdk".equals(str) || "google_sdk".equals(str)) {
            this.model = "Android Simulator";
        } else if (model != null && model.contains("Genymotion")) {
            this.model = "Android Simulator";
        } else {
            this.model = Build.MODEL;
        }
        // The local model is reused here to hold the manufacturer, which falls back to "unknown"
        // when Build.MANUFACTURER is null.
        String model2 = Build.MANUFACTURER;
        if (model2 != null) {
            model = model2;
        } else {
            model = "unknown";
        }
        this.manufacturer = model;
        // Built from the raw Build.MANUFACTURER, not the "unknown" fallback, joined to Build.MODEL
        // by StringUtils.withSeparator with a space.
        this.deviceName = StringUtils.withSeparator(model2, " ").append(Build.MODEL).toString();
        // These three values are read from the PlatformInfo argument, which must therefore be
        // non-null.
        this.platformBuild = platform.buildInfo;
        this.osVersion = "Android " + Build.VERSION.RELEASE;
        this.countryCode = Locale.getDefault().getCountry();
        this.languageCode = Locale.getDefault().getLanguage();
        // A fixed literal, not read from the device.
        this.sdkVersion = "9.10.2";
        this.userAgent = platform.userAgent;
        this.appVersion = platform.appVersion;
        // A null CarrierInfo gives an empty name; otherwise carrierName is cast to String.
        this.carrierName = carrierInfo != null ? (String) carrierInfo.carrierName : "";
        JSONObject json;
        if (carrierInfo != null) {
            // Five keys are filled from CarrierInfo: carrier name, mobile country code, mobile
            // network code, ISO country code and phone type; a null CarrierInfo yields an empty
            // JSONObject, so the field is never null.
            json = com.bumptech.glide.f.f(new io.sentry.config.d(18, "carrier-name", (String) carrierInfo.carrierName), new io.sentry.config.d(18, "mobile-country-code", (String) carrierInfo.mobileCountryCode), new io.sentry.config.d(18, "mobile-network-code", (String) carrierInfo.mobileNetworkCode), new io.sentry.config.d(18, "iso-country-code", (String) carrierInfo.isoCountryCode), new io.sentry.config.d(18, "phone-type", carrierInfo.phoneType));
        } else {
            json = new JSONObject();
        }
        this.carrierInfo = json;
        // Locale.US keeps the zone text independent of the device language; the formatter uses the
        // default time zone and formats the current instant, so the offset includes any daylight
        // saving in effect at construction.
        DateFormat dateFormat = new SimpleDateFormat("ZZZZ", Locale.US);
        dateFormat.setTimeZone(TimeZone.getDefault());
        String format = dateFormat.format(new Date());
        // getClass() throws NullPointerException if format returned null.
        format.getClass();
        this.timeZone = format;
    }
}
