/*
 * Mutable bag of optional parameters for one ad event; IHostService.reportEvent takes it together
 * with the event name. Unset values are marked by null or by sentinels, -1 for most numbers and
 * Int.MIN_VALUE for errorCode, so a real zero stays distinguishable from an unset one.
 */
package com.sy.adsdk.api.internal

import org.json.JSONArray

/**
 * 广告事件参数代理类
 */
class AdEventParamsProxy {
    /**
     * 请求id
     */
    var requestId: String? = null

    var crequestId: String? = null

    /**
     * 广告 adn
     */
    var adn: String? = null

    /**
     * 广告 slotId
     */
    var slotId: String? = null

    /**
     * 广告 adCodeId
     */
    var adCodeId: String? = null

    /**
     * 广告错误码
     */
    var errorCode: Int = Int.MIN_VALUE

    /**
     * 广告点击类型
     */
    var clickType: Int = -1

    /**
     * 广告竞价ecpm
     */
    var ecpm: Int = -1

    /**
     * 广告对应竞价类型
     */
    var bidType: Int = -1

    /**
     * 扩展参数
     */
    var ext: MutableMap<String, Any>? = null

    /**
     * 消息
     */
    var msg: String? = null

    var cost: Long = -1

    /**
     * 是否全屏点击
     */
    var fullClick: Boolean? = null

    var data: String? = null

    var api: String? = null

    var blockClick: Boolean? = null

    var deep: String? = null

    var installed: JSONArray? = null

    /**
     * 广告包名
     */
    var pkgname: String? = null

    var adid: String? = null

    /**
     * Creates the ext map on first use, so ext stays null until a key is added; putting an
     * existing key replaces its value.
     */
    fun putExt(key: String, value: Any) {
        if (ext == null) {
            ext = mutableMapOf()
        }
        ext?.put(key, value)
    }
}
