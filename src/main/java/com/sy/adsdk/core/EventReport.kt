/*
 * Collects the fields of one reported event and flattens them into an insertion-ordered map for
 * sending. Context values such as app id, session id, timestamp, device details and foreground
 * state are captured when the object is constructed. Callers then set event fields and extras, and
 * toMap fills device identifiers lazily before building the map. Unset fields keep sentinel
 * defaults and are left out.
 */
package com.sy.adsdk.core

import org.json.JSONArray
import org.json.JSONObject

class EventReport {
    var eventId: String = ""
    var adNetwork: String? = null
    /**
     * Read at construction; if the config was not set yet this is empty, and fillDeviceIds reads
     * it again when toMap runs.
     */
    var appId: String = AdConfigHolder.initConfig?.appId ?: ""
    var slotId: String? = null
    var adCodeId: String? = null
    var adId: String? = null
    var requestId: String? = null
    var cRequestId: String? = null
    var mdRequestId: String? = null
    /**
     * Here and in ecpm, bidType and clickType, -1 means unset and toMap omits the key; errorCode
     * uses Int.MIN_VALUE instead, so a real error code of -1 is still sent.
     */
    var cost = -1L
    var ecpm = -1
    var bidType = -1
    var fullClick: Boolean? = null
    var blockClick: Boolean? = null
    var clickType: Int = -1
    var errorCode = Int.MIN_VALUE
    var message: String? = null
    var api: String? = null
    var data: String? = null
    var deepLink: String? = null
    var installedApps: JSONArray? = null
    var bundleId: String? = null
    var extraParams: MutableMap<String, Any?>? = null
    var androidId = ""
    var oaid = ""
    var imei = ""
    var sessionId: String? = AppLifecycleManager.getSessionId()

    /**
     * Fixed at construction, so a report serialized later still carries the construction-time
     * timestamp and foreground state.
     */
    val timestamp = System.currentTimeMillis()
    val sdkVersion = "2.3.8.0"
    val osType = 2
    val osVersion = DeviceInfo.getOsVersion()
    val brand = DeviceInfo.getBrand()
    val model = DeviceInfo.getModel()
    val manufacturer = DeviceInfo.getManufacturer()
    val foreground = AppLifecycleManager.isForeground()

    fun putExtra(key: String, value: Any?) {
        if (extraParams == null) {
            extraParams = LinkedHashMap()
        }
        extraParams!![key] = value
    }

    /**
     * Any exception is swallowed and the keys added so far are returned, so a failing ROM or
     * package lookup yields a shorter map rather than an error.
     */
    fun toMap(): MutableMap<String, Any?> {
        val map = LinkedHashMap<String, Any?>()
        try {
            fillDeviceIds()
            map["eventid"] = eventId
            if (adNetwork != null) map["adn"] = adNetwork
            map["appid"] = appId
            if (slotId != null) map["slotid"] = slotId
            if (adCodeId != null) map["adcodeid"] = adCodeId
            if (adId != null) map["adid"] = adId
            if (requestId != null) map["requestid"] = requestId
            map["sessionid"] = sessionId
            if (cRequestId != null) map["crequestid"] = cRequestId
            if (mdRequestId != null) map["mdrequestid"] = mdRequestId

            if (cost != -1L) map["cost"] = cost
            if (ecpm != -1) map["ecpm"] = ecpm
            if (bidType != -1) map["bidtype"] = bidType
            if (fullClick != null) map["fullclick"] = fullClick
            if (blockClick != null) map["blockclick"] = blockClick
            if (clickType != -1) map["clicktype"] = clickType
            if (errorCode != Int.MIN_VALUE) map["errorcode"] = errorCode
            if (message != null) map["msg"] = message
            if (data != null) map["data"] = data
            if (api != null) map["api"] = api
            if (deepLink != null) map["deep"] = deepLink
            if (installedApps != null) map["installed"] = installedApps
            if (bundleId != null) map["bundleid"] = bundleId

            // Extras are written after the optional fields and before the fixed ones:
            // putExtra("msg", "x") replaces message, but putExtra("ts", 0) is overwritten by the
            // timestamp below.
            if (extraParams != null) {
                for ((key, value) in extraParams!!) {
                    map[key] = value
                }
            }

            map["androidId"] = androidId
            map["oaid"] = oaid
            map["imei"] = imei
            map["ts"] = timestamp
            map["ver"] = sdkVersion
            map["os"] = osType
            map["osv"] = osVersion
            map["brand"] = brand
            map["model"] = model
            map["manuf"] = manufacturer
            val romInfo = RomInfoProvider.getRomInfo()
            map["romv"] = romInfo?.mRomVersion
            map["foreground"] = foreground
            map["channel"] = 1000
            
            val appInfo = JSONObject()
            appInfo.put("app_version", PackageInfoHelper.getVersionName(AppLifecycleManager.getAppContext()))
            appInfo.put("bundle_id", PackageInfoHelper.getPackageName(AppLifecycleManager.getAppContext()))
            map["app"] = appInfo

        } catch (e: Throwable) {
            // ignore
        }
        return map
    }

    /**
     * Each value is fetched only while its field is empty, so later toMap calls reuse a non-empty
     * result; an empty result is fetched again next time.
     */
    private fun fillDeviceIds() {
        if (oaid.isEmpty()) {
            oaid = DeviceIdProvider.getOaid(AppLifecycleManager.getAppContext(), null)
        }
        if (androidId.isEmpty()) {
            androidId = DeviceIdProvider.getAndroidId(AppLifecycleManager.getAppContext())
        }
        if (imei.isEmpty()) {
            imei = DeviceIdProvider.getImei(AppLifecycleManager.getAppContext())
        }
        if (appId.isEmpty()) {
             appId = AdConfigHolder.initConfig?.appId ?: ""
        }
    }
}
