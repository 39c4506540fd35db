/*
 * Holds the settings the SDK is initialised with; they are filled through the nested fluent
 * Builder and fixed by build(). The builder's properties have private setters, so its set methods,
 * each returning the builder for chaining, are the only way to change them. The private
 * constructor reads each value once. After that, appId, appSecret, controller, debug and
 * allowShowNotification stay fixed, while supportMultiProcess, ext and wxAppId can still be
 * changed.
 */
package com.sy.adsdk.api

import org.json.JSONObject

/**
 * 包含初始化SDK所需要的配置
 * 广告SDK 初始化配置
 *
 */

class SYAdInitConfig private constructor(builder: Builder) {
    val appId: String = builder.appId

    val appSecret: String = builder.appSecret

    val controller: SYCustomController? = builder.controller

    val debug = builder.debug

    val allowShowNotification: Boolean = builder.allowShowNotification

    // 是否支持多进程
    var supportMultiProcess: Boolean = builder.supportMultiProcess

    var ext: Ext

    // 微信AppId
    var wxAppId: String

    data class Ext(
        // 设置当前用户的年龄，默认为18岁
        var ageGroup: Int = 18,
        // 设置应用对应的人群的gender，默认为0
        var gender: Int = 0
    )

    init {
        /**
         * Falls back to Ext() when setExt was never called, which gives ageGroup 18 and gender 0.
         * A passed Ext is kept as the same object, so later edits to it show here.
         */
        ext = builder.ext ?: Ext()
        wxAppId = builder.wxAppId
    }

    class Builder {

        var appId: String = ""
            private set

        var appSecret: String = ""
            private set

        var controller: SYCustomController? = null
            private set

        var debug: Boolean = false
            private set

        var allowShowNotification: Boolean = true
            private set

        // 扩展
        var ext: Ext? = null
            private set

        // 是否支持多进程
        var supportMultiProcess: Boolean = false
            private set

        var wxAppId: String = ""
            private set

        fun setAllowShowNotification(allowShowNotification: Boolean) = apply {
            this.allowShowNotification = allowShowNotification
        }

        fun setAppId(appId: String) = apply {
            this.appId = appId
        }

        fun setAppSecret(appSecret: String) = apply {
            this.appSecret = appSecret
        }

        fun setCustomController(controller: SYCustomController) = apply {
            this.controller = controller
        }

        fun setDebug(debug: Boolean) = apply {
            this.debug = debug
        }

        fun setExt(ext: Ext) = apply {
            this.ext = ext
        }

        fun setSupportMultiProcess(supportMultiProcess: Boolean) = apply {
            this.supportMultiProcess = supportMultiProcess
        }

        fun setWxAppId(appId: String) = apply {
            this.wxAppId = appId
        }

        fun build(): SYAdInitConfig {
            return SYAdInitConfig(this)
        }
    }

    /**
     * Writes only five fields as JSON after the prefix "SYAdInitConfig = "; controller, ext and
     * wxAppId are left out.
     */
    override fun toString(): String {
        val json = JSONObject()
        json.put("appId", this.appId)
        json.put("appSecret", this.appSecret)
        json.put("debug", this.debug)
        json.put("allowShowNotification", this.allowShowNotification)
        json.put("supportMultiProcess", this.supportMultiProcess)
        return "SYAdInitConfig = $json"
    }
}
