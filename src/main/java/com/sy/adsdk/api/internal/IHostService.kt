/*
 * Lists what the ad code needs from its host app: device identifiers, location, installed-app
 * list, event and exception reporting, foreground and lifecycle tracking, and launching plugin
 * Activities. Members without a body must be implemented by the host. The rest have defaults:
 * empty strings, null, true or a no-op.
 */
package com.sy.adsdk.api.internal

import android.content.Context
import android.content.Intent
import com.sy.adsdk.api.SYLocation
import org.json.JSONArray

interface IHostService {

    fun getWXAppId(): String

    fun getLocation(): SYLocation?

    fun getDeviceId(): String

    fun getMacAddress(): String

    /**
     * The optional identifier getters here and below return an empty string by default, so a host
     * that lacks one need not override it.
     */
    fun getOAID(): String {
        return ""
    }

    fun getIMEI(): String {
        return ""
    }

    fun getAndroidId(): String {
        return ""
    }

    fun getUserAgent(): String

    fun getIPAddress(): String {
        return ""
    }

    fun getAppInventory(): JSONArray

    fun requestUpdateAdConfig()

    fun getBridge(): IBridge?

    fun reportEvent(eventName: String, eventParams: AdEventParamsProxy?)

    fun reportException(throwable: Throwable, isAd: Boolean)

    fun getFirstInitTime(): Long

    fun addAppLifecycle(lifecycle: IAppLifecycle)

    fun removeAppLifecycle(lifecycle: IAppLifecycle)

    fun isAppOnForeground(): Boolean

    fun isEnableShake(): Boolean

    /**
     * Defaults to true, so personalised recommendation stays on unless the host overrides this.
     */
    fun isEnablePersonalRecommend(): Boolean {
        return true
    }

    fun getHostSDKVersion(): String {
        return ""
    }

    /**
     * Returns null by default, meaning no wrapped Context is available.
     */
    fun wrapperContext(obj: Any, bizKey: String): Context? {
        return null
    }

    /**
     * Does nothing by default; the trailing arguments default to false, zero and false.
     */
    fun startPluginActivity(
        context: Context,
        intent: Intent,
        isRegister: Boolean = false,
        requestCode: Int = 0,
        hidePlugin: Boolean = false,
    ) {
    }

    /**
     * Has no default body; its outcome reaches the caller only through callback.
     */
    fun showFeedback(
        context: Context?,
        adn: String?,
        adCodeId: String?,
        id: String?,
        extra: Map<String?, Any?>?,
        callback: AdCallback<Boolean>?
    )

}
