/*
 * Reads the device's advertising id and tracking status, and separately yields a stable device id.
 * Amazon devices read both values from secure settings; all other devices ask AdvertisingSettings.
 * loadDeviceId prefers ANDROID_ID on API levels below 26 and otherwise falls back to a UUID kept
 * in shared preferences.
 */
package app.ads2

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import java.util.UUID

@SuppressLint("HardwareIds")
class AdvertisingIdProvider(val settings: AdvertisingSettings, val identityStore: IdentityStore) {
    /**
     * Read once when the object is built; getAdvertisingInfo compares it without regard to case.
     */
    val manufacturer: String = Build.MANUFACTURER

    fun getAdvertisingInfo() : AdvertisingInfo {
        return try {
            if("Amazon".equals(manufacturer, ignoreCase=true)) {
                val contentResolver = identityStore.contentResolver
                var trackingStatus = TrackingStatus.TRACKING_UNKNOWN
                var advertisingId: String? = null
                try {
                    // A nonzero value means the user limited ad tracking. If either setting is
                    // missing, the id stays null.
                    val limitAdTracking = Settings.Secure.getInt(contentResolver, "limit_ad_tracking") != 0
                    val id = Settings.Secure.getString(contentResolver, "advertising_id")
                    // Tracking is enabled only when the setting allows it, the id is not the
                    // all-zero form, and the store does not report limited tracking. Any one of
                    // those fails and the id stays null.
                    if (!limitAdTracking && id != "00000000-0000-0000-0000-000000000000" && !identityStore.isTrackingLimited()) {
                        trackingStatus = TrackingStatus.TRACKING_ENABLED
                        advertisingId = id
                    } else {
                        trackingStatus = TrackingStatus.TRACKING_LIMITED
                    }
                } catch (e: Settings.SettingNotFoundException) {
                    // missing setting: the status found so far is kept
                }
                AdvertisingInfo(trackingStatus, advertisingId)
            } else {
                settings.fetchAdvertisingInfo()
            }
        } catch (e: Exception) {
            // Any other failure, on either branch, is logged and gives TRACKING_UNKNOWN with an
            // empty id.
            Logger2.log(LogLevel.ERROR, "getAdvertisingId error", e)
            AdvertisingInfo(TrackingStatus.TRACKING_UNKNOWN, "")
        }
    }

    companion object {
        @JvmStatic
        public fun loadDeviceId(context: Context, forceNew: Boolean): String {
            var str: String? = null
            // On API 26 and above ANDROID_ID is never read, so the id always comes from
            // preferences.
            if (Build.VERSION.SDK_INT < 26) {
                val limited = try {
                    // 128 asks the package manager for manifest meta-data. A missing bundle or a
                    // non-Int value means not limited.
                    context.packageManager.getApplicationInfo(context.packageName, 128).metaData.get("cb.limit.aid") as? Int == 1
                } catch (e: Exception) {
                    false
                }
                if (!limited) {
                    val contentResolver = context.contentResolver
                    if (contentResolver != null) {
                        str = try {
                            Settings.Secure.getString(contentResolver, "android_id")
                        } catch (e: Exception) {
                            null
                        }
                        // this ANDROID_ID value is not treated as a device id
                        if ("9774d56d682e549c" == str)
                            str = null
                    }
                }
            }
            // forceNew drops only the ANDROID_ID result. A UUID already stored under cbUUID is
            // still returned, and a new one is created only when none is saved.
            if (forceNew || str == null) {
                // Mode 0 opens the file privately. If it is null, a fresh UUID is returned and not
                // kept, so each call differs.
                val sharedPreferences = context.getSharedPreferences("cbPrefs", 0)
                str = if (sharedPreferences == null) {
                    UUID.randomUUID().toString()
                } else {
                    sharedPreferences.getString("cbUUID", null) ?: run {
                        val str2 = UUID.randomUUID().toString()
                        sharedPreferences.edit()?.putString("cbUUID", str2)?.apply()
                        str2
                    }
                }
            }
            // Cannot be null here: either ANDROID_ID gave a value or one of the branches above
            // assigned a UUID.
            return str!!
        }
    }
}
