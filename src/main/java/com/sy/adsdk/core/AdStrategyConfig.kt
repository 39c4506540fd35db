/*
 * Wraps a strategy JSON object and copies its fields into properties once, at construction. The
 * opt* readers give 0, NaN or an empty string for missing keys.
 */
package com.sy.adsdk.core

import org.json.JSONObject

internal class AdStrategyConfig (var json: JSONObject) {
    var minInterval = json.optInt("interval");
    var shakeThreshold = json.optDouble("shake_mode")
    var clickType = json.optInt("click_type", 0)
    var browserView = json.optInt("brower_mode")
    var packageName = json.optString("report_pkg")
    var referUrl = json.optString("report_refer")
    var requestFreq = json.optInt("req_freq")
    var minSlotInterval = json.optInt("min_req_interval")

    private var monitorHeaders: MutableMap<String, String>? = null
    fun getMonitorHeaders(): MutableMap<String, String>? {
        // The header map is built on the first call and cached. Reassigning json later does not
        // refresh it, nor the fields above, while slotExt re-reads json on every access.
        if (monitorHeaders == null) {
            monitorHeaders = LinkedHashMap()
            json.optJSONObject("monitor_header")?.let {
                it.keys().forEach { key ->
                    monitorHeaders!![key] = it.optString(key)
                }
            }
        }

        return monitorHeaders
    }

    val slotExt: JSONObject?
        get() = json.optJSONObject("slot_ext")
}
