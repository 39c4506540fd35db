/*
 * Parses an ad configuration JSON object into platform, slot and app lists plus a few flags, and
 * gives typed lookups into its extension object. The init block hands each array to its parse
 * method, which returns at once on a null or empty array and skips any entry that is not an
 * object. An exception during init is logged, and the fields filled before it keep their values.
 * getExtValue later reads extJson and converts string values by the type of the caller's default.
 */
package com.sy.adsdk.core

import android.text.TextUtils
import org.json.JSONArray
import org.json.JSONObject

/**
 * 广告配置相关
 */
open class AdConfig2(json: JSONObject) {

    /**
     * 广告平台配置
     */
    val platforms: MutableList<AdPlatformConfig> = mutableListOf()

    /**
     * 广告位配置
     */
    val slots: MutableList<SlotConfig> = mutableListOf()

    /**
     * 应用列表
     */
    val apps: MutableList<AdAppInventory> = mutableListOf()

    var supportPlugin = false

    var blockHapEnabled = true

    /**
     * Not assigned by the init block; getExtValue passes it to ExtValueDecoder along with encoded
     * values.
     */
    var configId: String? = null

    /**
     * 扩展配置
     */
    var extJson: JSONObject? = null


    /**
     * 广告配置是json结构
     */
    init {
        try {
            val platforms = json.optJSONArray("platform")
            parsePlatforms(platforms)

            val slotList = json.optJSONArray("slotList")
            parseSlots(slotList)

            val appList = json.optJSONArray("appList")
            parseApps(appList)

            supportPlugin = json.optBoolean("supportPlugin", false)
            json.optInt("crashType", 0)
            blockHapEnabled = json.optBoolean("blockHap", true)

            json.optBoolean("ddp", false)

            // Assigned only when the key exists, so without it extJson stays null and every
            // getExtValue call returns its default.
            if (json.has("m_ext")) {
                extJson = json.optJSONObject("m_ext")
            }

        } catch (e: Exception) {
            Logger2.instance.logThrowable(e)
        }
    }

    /**
     * Each object entry adds one AdAppInventory holding only its "package" string.
     */
    fun parseApps(appJsonArray: JSONArray?) {
        if (appJsonArray == null || appJsonArray.length() <= 0) return
        for (index in 0 until appJsonArray.length()) {
            val appJson = appJsonArray.optJSONObject(index) ?: continue
            apps.add(AdAppInventory().apply {
                pkgName = appJson.optString("package")
            })
        }
    }

    fun parsePlatforms(platformJsonArray: JSONArray?) {
        if (platformJsonArray == null || platformJsonArray.length() <= 0) return
        for (index in 0 until platformJsonArray.length()) {
            val platformJson = platformJsonArray.optJSONObject(index) ?: continue
            platforms.add(AdPlatformConfig(platformJson))
        }
    }

    fun parseSlots(slotListArray: JSONArray?) {
        if (slotListArray == null || slotListArray.length() <= 0) return
        for (index in 0 until slotListArray.length()) {
            val slotJson = slotListArray.optJSONObject(index) ?: continue
            slots.add(SlotConfig(slotJson))
        }
    }

    /**
     * Returns defaultValue when extJson or the key is missing. A string of three "_" parts goes to
     * ExtValueDecoder. Other strings are parsed by the default's type: "5" with default 0 gives 5,
     * and "TRUE" with default false gives true. A non-string value is returned only when it is an
     * instance of the default's class. A failed parse, such as "abc" with an Int default, is
     * logged and yields the default.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getExtValue(key: String, defaultValue: T): T {
        try {
            val ext = extJson ?: return defaultValue
            val result = ext.opt(key)
            if (result == null) {
                return defaultValue
            }
            if (result is String) {
                val raw = result.toString()
                if (isEncode(raw)) return ExtValueDecoder.decode(key, configId, raw, defaultValue)

                if (defaultValue is Int) return raw.toInt() as T
                if (defaultValue is Float) return raw.toFloat() as T
                if (defaultValue is Double) return raw.toDouble() as T
                if (defaultValue is Long) return raw.toLong() as T
                if (defaultValue is Boolean) return raw.toBoolean() as T

                return raw as T
            }

            if (defaultValue != null && defaultValue::class.java.isInstance(result)) {
                return result as T
            }
        } catch (e: Throwable) {
            Logger2.instance.logThrowable(e)
        }
        return defaultValue
    }

    // 编码值由 "_" 分成三段，末尾空段不计
    private fun isEncode(raw: String): Boolean {
        try {
            if (TextUtils.isEmpty(raw)) return false
            // For example, "a_b_c" and "a_b_c_" both give three parts, while "a_b" gives two.
            val split = raw.split("_").dropLastWhile { it.isEmpty() }
            return split.size == 3
        } catch (e: Throwable) {
            return false
        }
    }


}
