package com.sy.adsdk.core

import org.json.JSONObject

/**
 * One ad slot of the server config: its settings and the ad codes that fill it.
 */
class SlotConfig(json: JSONObject) {
    val slotId: Int = json.optInt("slot_id")
    val version: Int = json.optInt("version")
    val settings = AdSetting(slotId, json.optJSONObject("setting") ?: JSONObject())
    val items: MutableList<SlotItem> = mutableListOf()

    init {
        val array = json.optJSONArray("items")
        if (array != null) {
            for (i in 0 until array.length()) {
                array.optJSONObject(i)?.let { items.add(SlotItem(slotId, it)) }
            }
        }
    }

    /** An ad code that can fill the slot, with its price and frequency limits. */
    class SlotItem(val slotId: Int, json: JSONObject) {
        val adType: Int = json.optInt("adn")
        val name: String = json.optString("ad_code_id")
        val sortPrice: Int = json.optInt("sort_price")
        val bottom: Boolean = json.optBoolean("bottom")
        val headBidding: Boolean = json.optBoolean("head_bidding")
        val impFreqByHour: Int = json.optInt("imp_freq_hour")
        val impFreqByDay: Int = json.optInt("imp_freq_day")
        val minImpInterval: Int = json.optInt("min_imp_interval")
    }
}

/**
 * The settings of one slot: where its ads are requested, how they are bid and how often.
 */
class AdSetting(val slotId: Int, json: JSONObject) {
    val bidUrl: String = json.optString("bid_url")
    val bidType: Int = json.optInt("bid_type")
    val impFreq: Int = json.optInt("imp_freq")
    val reqFreq: Int = json.optInt("req_freq")
    val minReqInterval: Int = json.optInt("min_req_interval")
    val exposeTime: Long = json.optLong("expose_time")
}
