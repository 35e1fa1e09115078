/*
 * Holds one immutable snapshot of app, device, storage, memory and CPU figures for sending as
 * BinderParams. Five OS and maker fields default to android.os.Build values read when the object
 * is built, and the caller must supply every other value. A custom toString prints the whole
 * snapshot as a single "Base(...)" line.
 */
package com.appodeal.ads.networking.binders

import android.os.Build

import org.json.JSONObject

/**
 * Being a data class, equals, hashCode and copy cover every field, including the five
 * Build-defaulted ones; copy keeps their stored values rather than reading Build again.
 */
data class BaseInfo(
    val appKey: String,
    val sdk: String,
    val os: String = "Android",
    val osVersion: String = Build.VERSION.RELEASE,
    val osv: String = Build.VERSION.RELEASE,
    val platform: String,
    val android: String = Build.VERSION.RELEASE,
    val androidLevel: Int,
    val packageName: String,
    val packageVersion: String?,
    val versionCode: Int?,
    val installTime: Long?,
    val installer: String,
    val appodealFramework: String?,
    val appodealFrameworkVersion: String?,
    val appodealPluginVersion: String?,
    val screenPxRatio: Double,
    val deviceType: String,
    val httpAllowed: Boolean,
    val manufacturer: String = Build.MANUFACTURER,
    val deviceModelManufacturer: String,
    val rooted: Boolean,
    val webviewVersion: String?,
    val screenWidth: Int,
    val screenHeight: Int,
    val crr: String?,
    val battery: Double,
    val storageSize: Long,
    val storageFree: Long,
    val storageUsed: Long,
    val ramSize: Long,
    val ramFree: Long,
    val ramUsed: Long,
    val cpuUsage: Double,
    val coppa: Boolean,
    val testMode: Boolean?,
    val extensions: JSONObject?,
) : BinderParams {
    /**
     * Replaces the generated toString. Nullable fields print as "null", and extensions prints as
     * its JSON text through JSONObject.toString.
     */
    override fun toString(): String {
      // os, osVersion, osv, android and manufacturer are printed from a literal or live Build
      // values, not from the properties. A value passed in place of one of those defaults still
      // counts in equals but does not appear here.
      return  "Base(appKey=$appKey, " +
        "sdk=$sdk, " +
        "os=Android, " +
        "osVersion=${Build.VERSION.RELEASE}, " +
        "osv=${Build.VERSION.RELEASE}, " +
        "platform=$platform, " +
        "android=${Build.VERSION.RELEASE}, " +
        "androidLevel=$androidLevel, " +
        "packageName=$packageName, " +
        "packageVersion=$packageVersion, " +
        "versionCode=$versionCode, " +
        "installTime=$installTime, " +
        "installer=$installer, " +
        "appodealFramework=$appodealFramework, " +
        "appodealFrameworkVersion=$appodealFrameworkVersion, " +
        "appodealPluginVersion=$appodealPluginVersion, " +
        "screenPxRatio=$screenPxRatio, " +
        "deviceType=$deviceType, " +
        "httpAllowed=$httpAllowed, " +
        "manufacturer=${Build.MANUFACTURER}, " +
        "deviceModelManufacturer=$deviceModelManufacturer, " +
        "rooted=$rooted, " +
        "webviewVersion=$webviewVersion, " +
        "screenWidth=$screenWidth, " +
        "screenHeight=$screenHeight, " +
        "crr=$crr, " +
        "battery=$battery, " +
        "storageSize=$storageSize, " +
        "storageFree=$storageFree, " +
        "storageUsed=$storageUsed, " +
        "ramSize=$ramSize, " +
        "ramFree=$ramFree, " +
        "ramUsed=$ramUsed, " +
        "cpuUsage=$cpuUsage, " +
        "coppa=$coppa, " +
        "testMode=$testMode, extensions=$extensions)"
}
}
