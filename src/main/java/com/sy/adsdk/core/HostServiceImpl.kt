/*
 * Answers plugin requests through host singletons such as AdConfigHolder, CachePrefs,
 * AppLifecycleManager and DeviceIdProvider. Flags and IDs are read lazily from preferences and
 * then held in memory. Feedback dialogs are tracked so that only one is shown at a time. Plugin
 * activities are started through stub activity classes picked from the caller's flags.
 */
package com.sy.adsdk.core

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.sy.adsdk.api.SYLocation
import com.sy.adsdk.api.internal.AdCallback
import com.sy.adsdk.api.internal.AdEventParamsProxy
import com.sy.adsdk.api.internal.IAppLifecycle
import com.sy.adsdk.api.internal.IBridge
import com.sy.adsdk.api.internal.IHostService
import com.sy.adsdk.plugin.activity.StubActivity
import com.sy.adsdk.plugin.activity.StubLandscapeActivity
import com.sy.adsdk.plugin.activity.StubSingleTaskActivity
import com.sy.adsdk.plugin.activity.StubSingleTopActivity
import com.sy.adsdk.plugin.activity.StubTranslucentActivity
import com.sy.adsdk.plugin.activity.StubTranslucentLandscapeActivity
import org.json.JSONArray

/**
 * Host-side services offered to plugins: device info, settings, reporting and activity launching.
 */
class HostServiceImpl : IHostService {
    /**
     * The dialog now on screen; it is cleared by its dismiss listener so a later showFeedback can
     * replace it.
     */
    var feedbackDialog: FeedbackDialog? = null

    override fun isEnablePersonalRecommend(): Boolean {
        // The preference is read only while the holder is null. A missing context or stored value
        // falls back to true, and the result stays in memory for later calls.
        if (AdConfigHolder.enablePersonalRecommend == null) {
            AdConfigHolder.enablePersonalRecommend = CachePrefs.get(
                AppLifecycleManager.getAppContext(), "enablePersonalRecommend", true
            ) ?: true
        }
        return AdConfigHolder.enablePersonalRecommend ?: true
    }

    override fun isEnableShake(): Boolean {
        // Same lazy load as the personal-recommend flag, defaulting to true.
        if (AdConfigHolder.enableShake == null) {
            AdConfigHolder.enableShake = CachePrefs.get(
                AppLifecycleManager.getAppContext(), "enableShake", true
            ) ?: true
        }
        return AdConfigHolder.enableShake ?: true
    }

    override fun getAndroidId(): String =
        DeviceIdProvider.getAndroidId(AppLifecycleManager.getAppContext())

    override fun getIMEI(): String =
        DeviceIdProvider.getImei(AppLifecycleManager.getAppContext())

    override fun getAppInventory(): JSONArray = AppInventoryProvider.toJsonArray()

    override fun getOAID(): String =
        DeviceIdProvider.getOaid(AppLifecycleManager.getAppContext(), null)

    override fun getUserAgent(): String =
        DeviceIdProvider.getUserAgent(AppLifecycleManager.getAppContext())

    override fun getMacAddress(): String =
        DeviceIdProvider.getWifiMac()

    /**
     * Always returns an empty string.
     */
    override fun getIPAddress(): String = ""

    override fun getWXAppId(): String = AdConfigHolder.initConfig?.wxAppId ?: ""

    override fun isAppOnForeground(): Boolean = AppLifecycleManager.isForeground()

    override fun getFirstInitTime(): Long {
        // Returns 0 when no first-init timestamp is stored or no app context is available.
        return CachePrefs.get(AppLifecycleManager.getAppContext(), "first_init_ts", 0L) ?: 0L
    }

    override fun getDeviceId(): String {
        // An empty in-memory ID is cached as empty, so the preference is read again on every call
        // until a non-empty ID exists.
        if (!TextUtils.isEmpty(DeviceIdHelper.deviceId)) {
            return DeviceIdHelper.deviceId
        }
        val cached = CachePrefs.get(AppLifecycleManager.getAppContext(), "deviceId", "") ?: ""
        DeviceIdHelper.deviceId = cached
        return cached
    }

    override fun requestUpdateAdConfig() {
        AdConfig.getInstance().tryUpdateConfig(false, null, null)
    }

    override fun addAppLifecycle(lifecycle: IAppLifecycle) {
        AppLifecycleManager.addLifecycle(lifecycle)
    }

    override fun removeAppLifecycle(lifecycle: IAppLifecycle) {
        // Removes the listener straight from the manager's list instead of through a manager
        // method.
        AppLifecycleManager.lifecycleListeners.remove(lifecycle)
    }

    override fun showFeedback(
        context: Context?,
        appId: String?,
        adnName: String?,
        codeId: String?,
        metadata: Map<String?, Any?>?,
        callback: AdCallback<Boolean>?
    ) {
        try {
            // Any previous dialog is dismissed before the null-context check, so a call with a
            // null context still closes it.
            feedbackDialog?.let { if (it.isShowing) it.dismiss() }
            Logger2.logInfo("showFeedback context=$context")
            if (context == null) return

            val dialog = FeedbackDialog(context)
            dialog.setReportInfo(appId, adnName, codeId, metadata)
            dialog.setOnDismissListener {
                feedbackDialog = null
            }
            // Reports true with code 0 and no extra data when the dialog signals a report.
            dialog.reportedCallback = {
                callback?.onCall(true, 0, null)
            }
            feedbackDialog = dialog
            dialog.showIfAlive()
        } catch (t: Throwable) {
            Logger2.logThrowable(t)
        }
    }

    override fun startPluginActivity(
        context: Context,
        intent: Intent,
        useStub: Boolean,
        launchFlags: Int,
        isPluginActivity: Boolean
    ) {
        try {
            // Stub choice: plugin activities use a translucent stub, landscape when useStub is
            // true. Other activities use the landscape stub when useStub is true; otherwise
            // launchFlags picks the stub by exact equality. For example, FLAG_ACTIVITY_NEW_TASK
            // alone gives StubSingleTaskActivity, while NEW_TASK combined with SINGLE_TOP matches
            // neither branch and gives StubActivity.
            val target = if (isPluginActivity) {
                if (useStub) {
                    Intent(context, StubTranslucentLandscapeActivity::class.java)
                } else {
                    Intent(context, StubTranslucentActivity::class.java)
                }
            } else {
                if (useStub) {
                    Intent(context, StubLandscapeActivity::class.java)
                } else {
                    if (launchFlags == Intent.FLAG_ACTIVITY_NEW_TASK) {
                        Intent(context, StubSingleTaskActivity::class.java)
                    } else if (launchFlags == Intent.FLAG_ACTIVITY_SINGLE_TOP) {
                        Intent(context, StubSingleTopActivity::class.java)
                    } else {
                        Intent(context, StubActivity::class.java)
                    }
                }
            }
            // Only the extras and flags carry over from the given intent; its component, action
            // and data are not copied to the stub intent.
            val extras = intent.extras
            if (extras != null) {
                target.putExtras(extras)
            }
            target.addFlags(intent.flags)
            context.startActivity(target)
        } catch (t: Throwable) {
            Logger2.logThrowable(t)
        }
    }

    override fun getLocation(): SYLocation? {
        val config = AdConfigHolder.initConfig
        if (config != null) {
            val controller = config.controller
            // When the init controller forbids location use, the location it supplies is returned,
            // even if null. Otherwise the SDK-held location is used.
            if (controller != null && !controller.isCanUseLocation) {
                return controller.syLocation
            }
        }
        return LocationHolder.location
    }

    override fun reportEvent(eventId: String, params: AdEventParamsProxy?) {
        // A null params sends an EventReport with no copied fields.
        val bean = EventReport()
        if (params != null) {
            bean.requestId = params.requestId
            bean.cRequestId = params.crequestId
            bean.adNetwork = params.adn
            bean.slotId = params.slotId
            bean.adCodeId = params.adCodeId
            bean.errorCode = params.errorCode
            bean.clickType = params.clickType
            bean.ecpm = params.ecpm
            bean.bidType = params.bidType
            // The ext map is copied, so later changes to the caller's map do not reach the queued
            // event.
            bean.extraParams = params.ext?.let { LinkedHashMap<String, Any?>(it) }
            bean.message = params.msg
            bean.cost = params.cost
            bean.fullClick = params.fullClick
            bean.data = params.data
            bean.api = params.api
            bean.blockClick = params.blockClick
            bean.deepLink = params.deep
            bean.installedApps = params.installed
            bean.bundleId = params.pkgname
            bean.adId = params.adid
        }
        EventReportManager.getInstance().reportEvent(eventId, bean)
    }

    override fun wrapperContext(obj: Any, bizKey: String): Context? {
        return PluginContextCache.resolve(obj, bizKey)
    }

    override fun getBridge(): IBridge? {
        // Always null.
        return null
    }

    override fun getHostSDKVersion(): String {
        return "2.3.8.0"
    }

    override fun reportException(throwable: Throwable, fatal: Boolean) {
        if (Logger2.enabled) {
            Logger2.logInfo("crash handler reportException, error=$fatal ")
        }
        val handler = CrashReporterHolder.reporter
        // Nothing is recorded when no crash reporter is registered; build or write failures are
        // only logged.
        if (handler != null) {
            try {
                val reportData = handler.buildReport(throwable, fatal)
                handler.writeReport(reportData)
            } catch (t: Throwable) {
                Logger2.logThrowable(t)
            }
        }
    }
}
