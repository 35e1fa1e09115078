/*
 * Collects one DeviceInfo2 snapshot from the collaborators passed to the constructor. buildReport
 * reads a debug string pair, an app-set snapshot, network state, SIM carrier data, ad-unit session
 * counters, three clocks, consent and IAB privacy strings, the current account config, screen and
 * package details, and mediation info. It then passes all of them to a single constructor. Every
 * section is read fresh on each call. A failed telephony lookup and any failure in the device
 * section are logged and replaced with null or a default body, so the report is still built.
 */
package app.ads2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

import carrier.CarrierInfo;
import connectivity.NetworkUtils;
import mediation.MediationInfo;
import privacy.ConsentEntry;
import privacy.ConsentSetting;
import privacy.DataUseType;

public final class ReportDataBuilder {
    public final Context context;
    public final ConsentStore consentState;
    public final DeviceInfoProvider deviceInfoProvider;
    public final EmptyHolder2 timeSource;
    public final AtomicReference<AccountState> adConfigRef;
    public final AppSetState appSetInfo;
    public final NetworkTypeDetector networkInfoProvider;
    public final MediationInfo userInfo;
    public final AppInfoHolder2 appInfoHolder;
    public final AdUnitStore adUnitStore;

    /**
     * Every argument except userInfo is null-checked at construction. A null userInfo is allowed
     * and later yields null mediation data.
     */
    public ReportDataBuilder(Context context, AppSetState appSetState, NetworkTypeDetector networkInfoProvider, AtomicReference<AccountState> adConfigRef, SharedPreferences preferences, EmptyHolder2 timeSource, AppInfoHolder2 appInfo, AdUnitStore adUnitStore, ConsentStore consentState, MediationInfo userInfo, DeviceInfoProvider deviceInfo) {
        Objects.requireNonNull(context);
        Objects.requireNonNull(appSetState);
        Objects.requireNonNull(networkInfoProvider);
        Objects.requireNonNull(adConfigRef);
        Objects.requireNonNull(preferences);
        Objects.requireNonNull(timeSource);
        Objects.requireNonNull(appInfo);
        Objects.requireNonNull(adUnitStore);
        Objects.requireNonNull(consentState);
        Objects.requireNonNull(deviceInfo);
        this.context = context;
        this.appSetInfo = appSetState;
        this.networkInfoProvider = networkInfoProvider;
        this.adConfigRef = adConfigRef;
        this.timeSource = timeSource;
        this.appInfoHolder = appInfo;
        this.adUnitStore = adUnitStore;
        this.consentState = consentState;
        this.userInfo = userInfo;
        this.deviceInfoProvider = deviceInfo;
    }

    public DeviceInfo2 buildReport() {
        // Both values from the debug holder are cast to String, and null becomes "", so the report
        // never carries null for these two fields.
        io.sentry.android.replay.screenshot.f replayErrorRef = DebugFlags.instance.replayError;
        String replayId = (String) replayErrorRef.a;
        if (replayId == null) {
            replayId = "";
        }
        String replayIdFinal = replayId;

        String filePath = (String) replayErrorRef.b;
        String nonNullPath = filePath == null ? "" : filePath;

        SdkSnapshot appSetInfoSnapshot = appSetInfo.snapshot();

        Context context = networkInfoProvider.context;
        NetworkInfo network = NetworkUtils.getActiveNetworkInfo(context);

        // The subtype is 0 when there is no active network or it is not connected; otherwise it is
        // NetworkInfo's own subtype.
        Integer networkSubTypeId =
                ((network == null || !network.isConnected()) ? 0 : network.getSubtype());
        Integer connectionTypeId = networkInfoProvider.detectConnectionType().typeId;
        String networkClass = NetworkUtils.getNetworkDetails(context).networkClass;

        // The network details are fetched a second time and kept whole, next to the networkClass
        // taken from the first fetch.
        NetworkDetails networkConnection = NetworkUtils.getNetworkDetails(context);

        NetworkSnapshot provider = new NetworkSnapshot(networkSubTypeId, connectionTypeId, networkClass, networkConnection);

        Context appContext = this.context;
        CarrierInfo carrier;
        // A denied READ_PHONE_STATE permission (-1) skips carrier data entirely. A null app
        // context falls through to the else branch instead, where it gives a null manager and so a
        // null carrier.
        if (appContext != null && ContextCompat.checkSelfPermission(appContext, "android.permission.READ_PHONE_STATE") == -1) {
            Logger2.log(LogLevel2.DEBUG, "Permission READ_PHONE_STATE not granted", null);
            carrier = null;
        } else {
            TelephonyManager telephonyManager;
            if (appContext != null) {
                try {
                    // A failed service lookup is logged and handled like a missing service.
                    telephonyManager = (TelephonyManager) appContext.getSystemService("phone");
                } catch (Exception e) {
                    Logger2.log(LogLevel2.ERROR, "Unable to retrieve TELEPHONY_SERVICE", e);
                    telephonyManager = null;
                }
            } else {
                telephonyManager = null;
            }
            // Only a ready SIM on a device with a phone radio gives carrier data
            if (telephonyManager != null && telephonyManager.getPhoneType() != 0 && telephonyManager.getSimState() == 5) {
                String simOperator = telephonyManager.getSimOperator();
                String mobileCountryCode;
                String mobileNetworkCode;
                // The SIM operator is split after its third character into country and network
                // codes, e.g. "12345" gives "123" and "45". An empty operator leaves both codes
                // null.
                if (!TextUtils.isEmpty(simOperator)) {
                    mobileCountryCode = simOperator.substring(0, 3);
                    mobileNetworkCode = simOperator.substring(3);
                } else {
                    mobileCountryCode = null;
                    mobileNetworkCode = null;
                }
                String operatorName = telephonyManager.getNetworkOperatorName();
                String countryIso = telephonyManager.getNetworkCountryIso();
                int phoneType = telephonyManager.getPhoneType();
                carrier = new CarrierInfo(mobileCountryCode, mobileNetworkCode, operatorName, countryIso, phoneType);
            } else {
                carrier = null;
            }
        }

        AdUnitStore session = adUnitStore;
        String adUnit = session.adUnitId;
        long now = System.currentTimeMillis();
        // This is the time elapsed since the session's load stamp, e.g. loadedAt 1000 and now 4500
        // give 3500 ms.
        long loadTime = now - session.loadedAt;
        int adLoadCount = session.loadCount;
        // All three per-format counts come from the same store as the load count, so they describe
        // one session.
        int bannerCount = session.countOf(BannerFormat2.instance);
        int interstitialCount = session.countOf(InterstitialType.instance);
        int rewardCount = session.countOf(RewardVideoType.instance);

        SessionMetrics replayInfo = new SessionMetrics(adUnit, adLoadCount, bannerCount, interstitialCount, loadTime, rewardCount);

        // Three clocks are sampled back to back: wall time, monotonic nanoseconds, and uptime
        // since boot, which excludes deep sleep.
        long wallClockMillis = System.currentTimeMillis();
        long monotonicNanos = System.nanoTime();
        long uptimeMillis = SystemClock.uptimeMillis();

        TimeSnapshot sessionInfo = new TimeSnapshot(wallClockMillis, monotonicNanos, uptimeMillis);

        PrefsStore gppStore = consentState.gppStore;
        String gdprAppliesStr = consentState.getGdprFlag();

        DataUseType dataUseType = DataUseType.NON_BEHAVIORAL;
        // gdprApplies is 1 only for the flag "1", while gdprFlagSet is 1 for anything but "-1". A
        // flag of "0" therefore gives applies 0 and set 1. getGdprFlag must not return null here,
        // because equals is called on its result.
        Integer gdprApplies = gdprAppliesStr.equals("1") ? 1 : 0;

        ArrayList<ConsentEntry> gppApplies = consentState.getEntries();
        Integer gdprFlagSet = !consentState.getGdprFlag().equals("-1") ? 1 : 0;
        ConsentSetting coppaSetting = (ConsentSetting) consentState.getSetting("coppa");

        Integer coppaEnabled;
        // COPPA stays null when no setting is stored, so an absent setting is kept distinct from
        // an explicit false, which gives 0.
        if (coppaSetting != null) {
            Object coppaValue = coppaSetting.value;
            coppaEnabled = ((Boolean) coppaValue).booleanValue() ? 1 : 0;
        } else {
            coppaEnabled = null;
        }

        ArrayList<ConsentEntry> gppServices = consentState.getEntries();

        JSONObject iabAm;
        // Each consent entry becomes one key in a JSON object. A pair that put rejects has its
        // stack trace printed and is skipped, and a repeated key overwrites the earlier value. A
        // null entry list gives a null object.
        if (gppServices != null) {
            JSONObject json = new JSONObject();

            for (ConsentEntry entry : gppServices) {
                String key = entry.key;

                Object value = entry.jsonValue();
                try {
                    json.put(key, value);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            iabAm = json;
        } else {
            iabAm = null;
        }

        String tcString = consentState.getGdprFlag();
        // The raw IAB TCF and GPP strings are read straight from their shared preferences and stay
        // null when unset.
        String iabTcfSid = consentState.tcfStore.prefs.getString("IABTCF_TCString", null);
        String iabGpp = gppStore.prefs.getString("IABGPP_HDR_GppString", null);
        String iabGlp = gppStore.prefs.getString("IABGPP_GppSID", null);

        PrivacyFlags pixel = new PrivacyFlags(gdprApplies, gppApplies, gdprFlagSet, coppaEnabled,
                iabAm, tcString, iabTcfSid, iabGpp, iabGlp);

        AtomicReference appConfig = adConfigRef;

        // The account state is read once from the shared reference, so id, enabled flag and
        // version come from one consistent value.
        AccountState adConfig = (AccountState) appConfig.get();

        ConfigSnapshot adIds = new ConfigSnapshot(adConfig.adConfigId, adConfig.enabled, adConfig.version);

        DeviceInfoProvider device = deviceInfoProvider;
        Context deviceCtx = device.context;
        AppEnvironment formFactor = device.environment;
        ScreenSizeProvider realScreenSize = device.screenSize;

        DeviceBody devicePayload;

        try {
            // Width and height come from getDeviceSize, and the app width and height come from
            // getRealSize.
            SizeInfo realScreenSizeData = realScreenSize.getDeviceSize();
            SizeInfo appSizeData = realScreenSize.getRealSize();

            String packageName = deviceCtx.getPackageName();
            int width = realScreenSizeData.width;
            int height = realScreenSizeData.height;
            int appWidth = appSizeData.width;
            int appHeight = appSizeData.height;

            float density = realScreenSize.density;
            // densityDpi is carried as text, not as a number.
            String densityDpi = String.valueOf(realScreenSize.densityDpi);

            DisplayMetrics metrics = formFactor.context.getResources().getDisplayMetrics();
            // Physical inches per axis are pixels divided by dpi. For example, 1080x2340 at 400
            // dpi on both axes gives 2.7 and 5.85 inches, a diagonal of about 6.44, so the value
            // is 4.
            float yInches = metrics.heightPixels / metrics.ydpi;
            float xInches = metrics.widthPixels / metrics.xdpi;
            float squaredInches = yInches * yInches + xInches * xInches;

            // Diagonal of 6.5 inches or more counts as a tablet
            int formFactorValue = Math.sqrt(squaredInches) >= 6.5 ? 5 : 4;
            String deviceType = formFactor.getDeviceType();

            PackageManager manager = deviceCtx.getPackageManager();
            Objects.requireNonNull(manager);

            String version;
            try {
                // API 33 and later need the PackageInfoFlags overload, while older versions take
                // the int form; both request flag 128.
                if (Build.VERSION.SDK_INT >= 33) {
                    PackageInfo packageInfo = manager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(128L));
                    // getClass() throws on a null package info or a null versionName. The catch
                    // below turns that into an empty version, so version is never null on this
                    // path.
                    packageInfo.getClass();

                    version = packageInfo.versionName;
                    version.getClass();
                } else {
                    PackageInfo packageInfo = manager.getPackageInfo(packageName, 128);
                    packageInfo.getClass();

                    version = packageInfo.versionName;
                    version.getClass();
                }
            } catch (Exception e) {
                Logger2.log(
                        LogLevel2.ERROR, "Exception raised getting package manager object", e);
                version = "";
            }

            Context orientationCtx = formFactor.context;
            ScreenSizeProvider orientationScreenSize = formFactor.screenSize;

            ScreenOrientation screenOrientation2 = com.bumptech.glide.c.e(orientationCtx, orientationScreenSize);

            // Any of the four portrait variants counts as portrait, and every other orientation
            // gives false.
            boolean orientation =
                    (screenOrientation2 == ScreenOrientation.PORTRAIT ||
                            screenOrientation2 == ScreenOrientation.PORTRAIT_REVERSE ||
                            screenOrientation2 == ScreenOrientation.PORTRAIT_LEFT ||
                            screenOrientation2 == ScreenOrientation.PORTRAIT_RIGHT);
            devicePayload =
                    new DeviceBody(width, height, appWidth, appHeight, density, densityDpi, formFactorValue, deviceType, packageName, version, orientation);
        } catch (Exception e) {
            Logger2.log(
                    LogLevel2.ERROR, "Cannot create device body", e);
            // Any exception in the device section replaces the whole body with zero sizes, an
            // empty dpi, value 4, type "phone", null package and version, and portrait true.
            devicePayload = new DeviceBody(0, 0, 0, 0, 0.0F, "", 4, "phone", null, null, true);
        }

        MediationDetails mediationData;
        // Mediation data exists only when userInfo and its name are both non-null. A missing
        // version or partner becomes an empty string.
        if (userInfo == null) mediationData = null;
        else {
            String sdkVersion;
            String partnerName;
            String mediationName = userInfo.name;
            if (mediationName == null) {
                mediationData = null;
            } else {
                String mediationVersion = userInfo.version;
                if (mediationVersion == null) {
                    sdkVersion = "";
                } else {
                    sdkVersion = mediationVersion;
                }
                String mediationPartner = userInfo.partner;
                if (mediationPartner == null) {
                    partnerName = "";
                } else {
                    partnerName = mediationPartner;
                }

                // The version is appended only when it is non-empty, e.g. name "Foo" with version
                // "2.1" gives "Foo 2.1", while a null or empty version leaves "Foo".
                String appName = (mediationVersion != null && !mediationVersion.isEmpty())
                        ? mediationName + " " + mediationVersion
                        : mediationName;
                mediationData = new MediationDetails(appName, sdkVersion, partnerName);
            }
        }

        // The argument order must match DeviceInfo2's constructor, since several neighbouring
        // arguments share a type.
        return new DeviceInfo2(replayIdFinal, nonNullPath, appSetInfoSnapshot, provider, carrier, replayInfo, sessionInfo, pixel, adIds, devicePayload, mediationData);
    }
}
