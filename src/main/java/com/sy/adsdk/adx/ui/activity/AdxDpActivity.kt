/*
 * Opens an ad's deep link or, failing that, launches an app by package, then infers from lifecycle
 * timing whether the open worked and reports the outcome. onCreate reads an ad hash from the
 * intent and takes the matching callback and ad source out of AdCallbackRegistry. It then either
 * hands the open to a remote opener through tryRemoteOpen or starts the resolved intent itself.
 * onPause, onResume, onStop and onActivityResult share flags and timestamps to choose success or
 * an error code between 1000 and 1004. reportDpResult passes the result to the callback at most
 * once and sends tracking URLs and events only on its first call.
 */
package com.sy.adsdk.adx.ui.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils

import com.sy.adsdk.api.internal.AdPluginProxy
import com.sy.adsdk.core.AdCallbackRegistry
import com.sy.adsdk.core.AdSource
import com.sy.adsdk.core.BooleanNoopFunction
import com.sy.adsdk.core.ClickHandler
import com.sy.adsdk.core.EventReportManager
import com.sy.adsdk.core.Logger2
import com.sy.adsdk.core.NoopBooleanCallback2
import com.sy.adsdk.core.PackageInfoHelper
import com.sy.adsdk.core.UrlRequest
import com.sy.adsdk.core.CachePrefs
import com.sy.adsdk.core.AdConfig
import com.sy.adsdk.core.AppInventoryProvider

class AdxDpActivity : Activity() {

    companion object {
        /**
         * Equals 1000. onActivityResult treats only results with this request code as the
         * deep-link outcome, and onStop adds 3 to it to form code 1003.
         */
        private const val DP_REQ_CODE = 0x3e8
    }

    /**
     * Set from the registry in onCreate; reportDpResult invokes it and then nulls it, so it fires
     * at most once.
     */
    var callback: ClickHandler? = null
    var adsBean: AdSource? = null
    /**
     * Set when onActivityResult sees DP_REQ_CODE; onStop then reports failure instead of success.
     */
    var activityResultReceived = false
    /**
     * Holds elapsedRealtime from the last onPause; onActivityResult measures the gap from it.
     */
    var pauseTime = 0L
    var isBackground = false
    /**
     * Set just before an open attempt; onResume and onStop only finish the activity when this is
     * true.
     */
    var deepLinkCalled = false
    var paused = false
    var stopped = false
    /**
     * After the first reportDpResult call, later calls skip all URL and event reporting.
     */
    var reported = false
    /**
     * Together with successTimestamp, set only when tryRemoteOpen took over; onResume compares the
     * elapsed time against encddpTime.
     */
    var callSucceeded = false
    var successTimestamp = 0L
    /**
     * When non-empty, replaces this app's package name in the pkg value logged in onCreate.
     */
    var callerPkgName: String? = ""

    /**
     * Notifies the callback first, then reports. Tracking is guarded twice: by this activity's
     * reported flag and by the ad's successReported or failReported flag. dtype is 1 only from
     * onResume's remote-open success path and 0 everywhere else.
     */
    fun reportDpResult(success: Boolean, errorCode: Int, dtype: Int) {
        callback?.onResult(success, errorCode)
        callback = null
        if (Logger2.enabled) {
            Logger2.instance.logInfo("dp success=" + success + ", code=" + errorCode + ", alreadyReport=" + reported)
        }
        if (!reported) {
            if (success) {
                adsBean?.run {
                    try {
                        if (Logger2.enabled) {
                            Logger2.instance.logInfo("reportAdDeeplink dtype=" + dtype + ", alreadyReport=" + successReported)
                        }
                        if (!successReported) {
                            // Each success URL is sent with reportType 5, carrying slot, code id,
                            // ad id and request id, plus headers from extraParams when present.
                            // Send results are ignored.
                            trackLinks?.deeplinkSuccessUrls?.forEach {
                                UrlRequest(it).apply {
                                    reportType = 5
                                    setAdSpaceId(slotId())
                                    setChannel(adCodeId())
                                    setTraceId(adId)
                                    setModuleId(requestId)
                                    extraParams()?.let {
                                        addHeaders(it)
                                    }
                                }.send(NoopBooleanCallback2)
                            }
                            // Marked on the ad source, so a later call holding the same adsBean
                            // skips both the URLs and the event.
                            successReported = true
                            this.newEventReport().also {
                                it.putExtra("destroy", destroyed)
                                it.deepLink = this.deepLink()
                                it.bundleId = this.appInfo?.packageName ?: ""
                                it.putExtra("dtype", dtype)
                                it.putExtra("calledmedia", this.calledMedia)
                                EventReportManager.getInstance().reportEvent("sdk_ad_deep_suc", it)
                            }
                        }
                    } catch (e: Throwable) {
                        // Errors are logged and swallowed so that reported still becomes true
                        // below.
                        Logger2.instance.logThrowable(e)
                    }
                }
            } else {
                adsBean?.run {
                    try {
                        if (!failReported) {
                            trackLinks?.deeplinkFailUrls?.forEach {
                                UrlRequest(it).apply {
                                    // Failure URLs use reportType 21 with the same identifiers as
                                    // the success path.
                                    reportType = 21
                                    setAdSpaceId(slotId())
                                    setChannel(adCodeId())
                                    setTraceId(adId)
                                    setModuleId(requestId)
                                    extraParams()?.let {
                                        addHeaders(it)
                                    }
                                }.send(BooleanNoopFunction)
                            }
                            failReported = true
                            this.newEventReport().also {
                                it.errorCode = errorCode
                                it.deepLink = this.deepLink()
                                it.bundleId = this.appInfo?.packageName ?: ""
                                // Unlike the success event, the failure event carries the error
                                // code and the installed-app list as JSON.
                                it.installedApps = AppInventoryProvider.toJsonArray()
                                it.putExtra("destroy", destroyed)
                                EventReportManager.getInstance().reportEvent("sdk_ad_deep_fail", it)
                            }
                        }
                    } catch (t: Throwable) {
                        Logger2.instance.logThrowable(t)
                    }
                }
            }
        }
        // Set whatever branch ran or whether an exception was caught, so only the first call does
        // any reporting.
        reported = true
    }

    override fun finish() {
        super.finish()
        // Passing 0, 0 removes the exit animation.
        overridePendingTransition(0, 0)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If onPause never ran, pauseTime is 0, so time equals the full elapsedRealtime and counts
        // as failure.
        val time = SystemClock.elapsedRealtime() - pauseTime
        Logger2.instance.logInfo("onActivityResult requestCode=" + requestCode + ", resultCode=" + resultCode + ", isBackground=" + isBackground + ", time=" + time)
        if (requestCode == DP_REQ_CODE) {
            activityResultReceived = true
            // A result arriving almost right after the pause counts as a successful open
            var dpSuccess = time <= 50
            // For example, a result 30 ms after the pause is reported as success and one 200 ms
            // after as failure. Code 1003 is passed in both cases.
            reportDpResult(dpSuccess, 1003, 0)
        }
        // Finishes even when the request code did not match.
        if (!isFinishing()) {
            finish()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var log2 = Logger2.instance
        // A missing extra gives 0, which finishes the activity without any report or callback.
        var adHash = getIntent().getIntExtra("get_info_key", 0)
        if (adHash == 0) {
            finish()
        } else {
            try {
                // A lookup failure leaves callback null, so no one is notified of the outcome.
                callback = AdCallbackRegistry.secondaryCallbacks[adHash]
            } catch (t1: Throwable) {
                Logger2.instance.logThrowable(t1)
                callback = null
            }
            adsBean = AdCallbackRegistry.getAdSource(adHash, true)
            try {
                // The entry is removed once taken, leaving this activity as the only holder of the
                // callback.
                AdCallbackRegistry.secondaryCallbacks.remove(adHash)
            } catch (t: Throwable) {
                Logger2.instance.logThrowable(t)
            }
            var dpUrl = getIntent().getStringExtra("dp_url")
            var pkgName = getIntent().getStringExtra("pkg_name")
            callerPkgName = getIntent().getStringExtra("caller_pkg_name")
            log2.logInfo("dpUrl=" + dpUrl + ", pkgName=" + pkgName + ", mCallerPkgName=" + callerPkgName)
            // Continues if either value is non-empty; dpUrl takes priority over pkgName below.
            if ((dpUrl != null && dpUrl.isNotEmpty()) || (pkgName != null && pkgName.isNotEmpty())) {
                var intent: Intent? = null
                isBackground = false
                if (!TextUtils.isEmpty(dpUrl)) {
                    try {
                        var appVersion: String? = null
                        log2 = Logger2.instance
                        val pkg = if (!TextUtils.isEmpty(callerPkgName)) callerPkgName else packageName
                        log2.logInfo("getIntentPkgName=$pkg")
                        intent = Intent(Intent.ACTION_VIEW).apply {
                            data = Uri.parse(dpUrl!!)
                            // CLEAR_TASK combined with NEW_TASK starts the target in a fresh task.
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        var info: ResolveInfo? = null
                        var pkgManager = getPackageManager()
                        // Above S_V2, meaning Android 13 and later, the ResolveInfoFlags overload
                        // is used; older versions take int flags.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                            info = pkgManager.resolveActivity(intent, PackageManager.ResolveInfoFlags.of(0L))
                        } else {
                            info = pkgManager.resolveActivity(intent, 0)
                        }
                        appVersion = PackageInfoHelper.getPackageVersionName(this, adsBean?.appInfo?.packageName)
                        val infoStr = info?.toString()
                        val pkgManagerEmpty = pkgManager == null
                        // The sdk_ad_deep_parse event is sent whether or not an activity resolved;
                        // found is empty when info is null.
                        adsBean?.run {
                            try {
                                this.newEventReport().let {
                                    it.deepLink = this.deepLink()
                                    it.putExtra("pkgname", this.appInfo?.packageName ?: "")
                                    it.putExtra("found", infoStr ?: "")
                                    it.putExtra("dpappversion", appVersion ?: "")
                                    it.putExtra("ctxempty", false)
                                    it.putExtra("pkgempty", pkgManagerEmpty)
                                    it.installedApps = AppInventoryProvider.toJsonArray()
                                    EventReportManager.getInstance().reportEvent("sdk_ad_deep_parse", it)
                                }
                            } catch (t: Throwable) {
                                Logger2.instance.logThrowable(t)
                            }
                        }
                        var infoPkgName = info?.activityInfo?.packageName
                        Logger2.instance.logInfo("openDeeplink info=" + info)
                        // Only a resolvable link is attempted; a null info falls through to
                        // failure code 1001.
                        if (info != null) {
                            deepLinkCalled = true
                            // A remote open records its time for onResume. Otherwise the intent is
                            // started here, and the lifecycle callbacks judge the result.
                            if (tryRemoteOpen(true, infoPkgName)) {
                                successTimestamp = SystemClock.elapsedRealtime()
                                callSucceeded = true
                            } else {
                                startActivity(intent)
                            }
                            // Returning skips the failure report; onActivityResult, onResume or
                            // onStop decides the outcome later.
                            return
                        }
                    } catch (t3: Throwable) {
                        Logger2.instance.logThrowable(t3)
                    }
                    // Reached when no activity resolves the link or any step above throws.
                    reportDpResult(false, 1001, 0)
                    finish()
                } else if (TextUtils.isEmpty(pkgName)) {
                    reportDpResult(false, 1000, 0)
                    finish()
                } else {
                    try {
                        // A null launch intent, for example when the package has no launcher
                        // entry, leads to code 1002.
                        intent = getPackageManager().getLaunchIntentForPackage(pkgName!!)
                        if (intent != null) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            deepLinkCalled = true
                            // The package path passes no target package and, because deeplink is
                            // false, no deep-link URL.
                            if (tryRemoteOpen(false, null)) {
                                successTimestamp = SystemClock.elapsedRealtime()
                                callSucceeded = true
                            } else {
                                startActivity(intent)
                            }
                            return
                        }
                    } catch (t2: Throwable) {
                        Logger2.instance.logThrowable(t2)
                    }
                    reportDpResult(false, 1002, 0)
                    finish()
                }
            } else {
                reportDpResult(false, 1000, 0)
                finish()
            }
        }
    }

    // Hands the open to the plugin's remote opener when allowed; true if it took over
    fun tryRemoteOpen(deeplink: Boolean, pkg: String?): Boolean {
        // Returns false without calling the adapter when adsBean is null, the cached preference is
        // not true, or no remote opener exists. A thrown error also gives false, so the caller
        // falls back to startActivity.
        try {
            if (adsBean == null) {
                return false
            }
            val allowed = CachePrefs.get(
                this, "allow_call_remote_open_only", false
            ) as Boolean?
            if (allowed != true) {
                return false
            }
            val adapter = AdPluginProxy.getRemoteOpen() ?: return false
            // Passes the hddp flag from config and targetPkg, which is empty when pkg is null.
            val params: MutableMap<String, Any?> = LinkedHashMap()
            params["hddp"] = AdConfig.getInstance().hddp2Enabled
            params["targetPkg"] = pkg ?: ""

            // For deep links this uses adsBean.dpUrl, not the dp_url intent extra.
            val result = adapter.openOnly(
                this,
                adsBean!!.originData,
                if (deeplink) adsBean!!.dpUrl else null,
                params
            )
            if (Logger2.enabled) {
                Logger2.instance.logInfo("call remoteOpenOnly result=$result")
            }
            return result

        } catch (ex: Throwable) {
            Logger2.instance.logThrowable(ex)
        }

        return false
    }

    public override fun onPause() {
        Logger2.instance.logInfo("onPause start")
        super.onPause()
        // These values let onActivityResult time the result and let onResume know a pause
        // happened.
        pauseTime = SystemClock.elapsedRealtime()
        isBackground = true
        paused = true
        Logger2.instance.logInfo("onPause end")
    }

    public override fun onResume() {
        Logger2.instance.logInfo("onResume start")
        // A value of 0 or less disables the remote-open success path.
        val encDpTime = AdConfig.getInstance().encddpTime
        var currentTime = SystemClock.elapsedRealtime()
        if (Logger2.enabled) {
            Logger2.instance.logInfo("encdptime=" + encDpTime + ", callsuc=" + callSucceeded + ", sucts=" + successTimestamp + ", cost=" + (currentTime - successTimestamp))
        }
        // A remote open counts as successful once at least encDpTime ms have passed since it
        var encDpSuc = encDpTime > 0 && callSucceeded && successTimestamp > 0 && (currentTime - successTimestamp) >= encDpTime
        if (Logger2.enabled) {
            Logger2.instance.logInfo("dcall=" + deepLinkCalled + ", pause=" + paused + ", stopped=" + stopped + ", encDpSuc=" + encDpSuc)
        }
        super.onResume()
        // Acts only after an open was attempted and the activity was paused, so the first onResume
        // after onCreate does nothing.
        if (deepLinkCalled && paused) {
            // If onStop already ran, it has already reported, so this only finishes the activity.
            if (!stopped) {
                // For example, with encDpTime 500 and the remote open at 10000, a resume at 10600
                // gives 600 ≥ 500 and reports success, while a resume at 10300 does not.
                if (encDpSuc) {
                    Logger2.instance.logInfo("enter encdp")
                    // Clearing the timestamp stops a later resume from passing the time check
                    // again.
                    successTimestamp = 0
                    if (callback != null) {
                        reportDpResult(true, 0, 1)
                    }
                } else if (callback != null) {
                    reportDpResult(false, 1004, 0)
                }
            }
            if (!isFinishing()) {
                this.finish()
            }
        }
        Logger2.instance.logInfo("onResume end")
    }

    public override fun onStop() {
        Logger2.instance.logInfo("onStop start")
        super.onStop()
        Logger2.instance.logInfo("onStop end")
        try {
            stopped = true
            // Being stopped counts as success unless onActivityResult already arrived. The code is
            // 1003, and the reported flag keeps this from reporting twice.
            reportDpResult(!activityResultReceived, DP_REQ_CODE + 3, 0)
            // Finishes only when an open was attempted.
            if (deepLinkCalled && !isFinishing()) {
                finish()
            }
        } catch (t: Throwable) {
            Logger2.instance.logThrowable(t)
        }
    }


}
