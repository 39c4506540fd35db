/*
 * Sends analytics and third-party tracking pings for each stage of an ad's life, from load start
 * through show, click, download, install, shake and cost. Each report method builds event params
 * from the AdSource, adds extras for its stage and passes them to the EventReportManager singleton
 * under an event name. The show, click, download and install methods also send a UrlRequest for
 * each URL in the source's tracking lists, tagged with a reportType for that stage. Most stages
 * report once per source, guarded by boolean flags kept on the AdSource itself, and reportLoad's
 * loadTime feeds the cost that reportShow sends. Each method catches Throwable and logs it through
 * Logger2, so a reporting failure never reaches the caller.
 */
package com.sy.adsdk.pkg

import android.os.SystemClock
import android.text.TextUtils
import com.sy.adsdk.core.Logger2
import com.sy.adsdk.core.SdkUtils
import kotlin.math.abs
import com.sy.adsdk.core.AdConfig
import com.sy.adsdk.core.AppLifecycleManager
import com.sy.adsdk.core.EventReportManager
import com.sy.adsdk.core.MacroReplacer
import com.sy.adsdk.core.StringUtils
import com.sy.adsdk.core.AdSource
import com.sy.adsdk.core.UrlRequest
import com.sy.adsdk.core.AdClickInfo
import com.sy.adsdk.core.AdFrequencyLimiter

/**
 * Holds no per-ad state of its own; duplicate suppression lives in flags on each AdSource, so one
 * object can serve any number of ads.
 */
object StatsReporter {

    /**
     * hasCallback is sent as the cbempty extra and hasError as viewempty, exactly as passed.
     */
    fun reportLoadStart(e: AdSource?, hasCallback: Boolean, hasError: Boolean = false, error: Map<String, String>? = null) {
        try {
            // The flag is set before params are built, so if building or sending throws, later
            // calls still return early and the event is never retried.
            if (e == null || e.loadStartReported) return
            e.loadStartReported = true
            val props = e.buildEventParams()
            props.putExtra("cbempty", hasCallback)
            props.putExtra("viewempty", hasError)
            EventReportManager.getInstance().reportEvent("sdk_ad_load_start", props)
        } catch (th: Throwable) {
            Logger2.logThrowable(th)
        }
    }

    fun reportLoad(e: AdSource?) {
        try {
            if (e == null || e.loadReported) return
            e.loadReported = true
            // Keeps any loadTime already set and only stamps wall-clock millis when it is still 0;
            // reportShow later subtracts loadTime from the same clock.
            if (e.loadTime == 0L) e.loadTime = System.currentTimeMillis()
            val props = e.buildEventParams()
            props.putExtra("destroy", e.destroyed)
            EventReportManager.getInstance().reportEvent("sdk_ad_load", props)
        } catch (th: Throwable) {
            Logger2.logThrowable(th)
        }
    }

    /**
     * z is sent unchanged as the repair extra.
     */
    fun reportShow(e: AdSource?, z: Boolean) {
        try {
            if (e == null || e.showReported) return
            // showTime uses the monotonic elapsedRealtime clock, unlike the wall-clock loadTime,
            // so the two values must not be subtracted from each other.
            e.showTime = SystemClock.elapsedRealtime()
            e.showReported = true
            // A null tracking object or null showUrls list sends no pings, but the analytics event
            // below still goes out.
            e.tracking?.showUrls?.forEach { url ->
                val macro = MacroReplacer.Macro()
                macro.winPrice = e.ecpm.toString()
                macro.calledMedia = if (e.calledMedia) "" else ""
                macro.destroy = if (e.destroyed) "1" else "0"
                // Replacements are applied one after another through fold, and each replace is
                // case-sensitive because ignoreCase is false.
                val macroMap = listOf(
                    "" to macro.winPrice,
                    "__ASLOT_DTY__" to macro.destroy,
                    "" to macro.calledMedia
                )
                // Empty or missing templates are sent as an empty URL without replacement
                val realUrl = url?.takeIf { it.isNotEmpty() }?.let { raw ->
                    macroMap.fold(raw) { acc, pair ->
                        acc.replace(pair.first, pair.second, false)
                    }
                } ?: ""
                val task = UrlRequest(realUrl)
                // Type 4 tags these requests as show pings; click uses 1 and the download and
                // install stages use 22 to 25.
                task.reportType = 4
                task.setAdSpaceId(e.slotId)
                task.setChannel(e.getAdCodeId())
                task.setTraceId(e.adId)
                task.setModuleId(e.requestId)
                e.headers?.let { task.addHeaders(it) }
                task.send(ShowTrackCallback)
            }
            val props = e.buildEventParams()
            // Cost is the time from load to show, for example a loadTime of 1000 and a current
            // time of 1350 give 350 ms; if loadTime is still 0, cost is left at its default.
            if (e.loadTime != 0L) props.cost = System.currentTimeMillis() - e.loadTime
            props.putExtra("repair", z)
            props.putExtra("destroy", e.destroyed)
            props.putExtra("calledmedia", e.calledMedia)
            props.bundleId = e.appInfo?.packageName ?: ""
            EventReportManager.getInstance().reportEvent("sdk_ad_show", props)
            // The show is recorded for frequency limiting only when every earlier step succeeded,
            // because any throw jumps straight to the catch.
            AdFrequencyLimiter.recordShow(AppLifecycleManager.getAppContext(), e.slotId)
        } catch (th: Throwable) {
            Logger2.logThrowable(th)
        }
    }

    /**
     * h picks the kind of click: it sets the actionType macro (1 gives "0", 2 gives "1", 3 gives
     * "2", anything else "3"), decides which coordinates are filled, and is sent as clickType.
     */
    fun reportClick(e: AdSource?, clickInfo: AdClickInfo, h: Int) {
        if (e == null) return
        try {
            if (e.clickReported) return
            e.clickReported = true
            // When this config flag is on, sizes and coordinates are converted from pixels to dp
            // before they are put into macros.
            val usedp = AdConfig.getInstance().urlMacroDpEnabled
            Logger2.logInfo("click clickInfo=$clickInfo, usedp=$usedp")
            // The absolute value is taken before any conversion, so a width of -300 px with usedp
            // off becomes 300.
            fun px2dp(v: Int) = if (usedp) SdkUtils.pxToDp(abs(v)) else abs(v)
            val macro = MacroReplacer.Macro()
            // -999 stays as the value if the conversion throws; the same number marks unknown
            // coordinates below.
            var width = -999
            try { width = px2dp(clickInfo.adWidth) } catch (th: Throwable) { Logger2.logThrowable(th) }
            macro.adWidth = width.toString()
            var height = -999
            try { height = px2dp(clickInfo.adHeight) } catch (th: Throwable) { Logger2.logThrowable(th) }
            macro.adHeight = height.toString()
            macro.actionType = when (h) { 1 -> "0"; 2 -> "1"; 3 -> "2"; else -> "3" }
            when (h) {
                1 -> {
                    // For h == 1 the down coordinates are copied from the up position, so down and
                    // up are identical, and only this branch fills clickTime.
                    macro.downX = clickInfo.getUpX(usedp).toString()
                    macro.downY = clickInfo.getUpY(usedp).toString()
                    macro.upX = clickInfo.getUpX(usedp).toString()
                    macro.upY = clickInfo.getUpY(usedp).toString()
                    macro.clickTime = clickInfo.clickTime.toString()
                }
                // For h == 3 all four coordinates are set to -999, and shake acceleration is
                // filled only when the source extra rep_shake_macro is exactly "true".
                3 -> {
                    macro.downX = "-999"
                    macro.downY = "-999"
                    macro.upX = "-999"
                    macro.upY = "-999"
                    var isReplaceShakeMacro = false
                    // If reading the extra throws, the flag stays false and no acceleration values
                    // are added.
                    try { isReplaceShakeMacro = TextUtils.equals(e.getExtra("rep_shake_macro", "false"), "true") } catch (ignored: Throwable) {}
                    if (isReplaceShakeMacro) {
                        macro.replaceAcc = true
                        // The three parts of the triple become the X, Y and Z maximum acceleration
                        // macros, in that order.
                        val maxAcc = clickInfo.getShakeValues()
                        macro.maxAccX = maxAcc.first
                        macro.maxAccY = maxAcc.second
                        macro.maxAccZ = maxAcc.third
                    }
                }
                else -> {
                    // Covers h == 2 and any unlisted value: the down position is made absolute,
                    // cut to Int and then converted, so -12.7 becomes 12; if that throws, -999 is
                    // used.
                    macro.downX = (try { if (usedp) SdkUtils.pxToDp(abs(clickInfo.downX).toInt()) else abs(clickInfo.downX).toInt() } catch (th: Throwable) { Logger2.logThrowable(th); -999 }).toString()
                    macro.downY = (try { if (usedp) SdkUtils.pxToDp(abs(clickInfo.downY).toInt()) else abs(clickInfo.downY).toInt() } catch (th: Throwable) { Logger2.logThrowable(th); -999 }).toString()
                    macro.upX = clickInfo.getUpX(usedp).toString()
                    macro.upY = clickInfo.getUpY(usedp).toString()
                }
            }
            // calledMedia and destroy are written as "1" or "0" so the templates get numeric
            // flags.
            macro.calledMedia = if (e.calledMedia) "1" else "0"
            macro.destroy = if (e.destroyed) "1" else "0"
            Logger2.logInfo("click macro=$macro")
            // One request is sent per click URL template, each expanded from the same macro set.
            e.tracking?.clickUrls?.forEach { tpl ->
                val finalUrl = MacroReplacer.replaceMacros(macro, tpl)
                val task = UrlRequest(finalUrl)
                task.reportType = 1
                task.setAdSpaceId(e.slotId)
                task.setChannel(e.getAdCodeId())
                task.setTraceId(e.adId)
                task.setModuleId(e.requestId)
                e.headers?.let { task.addHeaders(it) }
                task.send(ClickTrackCallback)
            }
            // Besides click data, the event carries the shake configuration of the source, so
            // clicks can be matched to the shake settings in force.
            val props = e.buildEventParams()
            props.clickType = h
            props.fullClick = e.isFullClick()
            props.blockClick = e.blockClick
            props.putExtra("actiontype", e.actionType)
            props.putExtra("", e.extraFlag())
            props.putExtra("sensitivity", e.getShakeSensitivity())
            props.putExtra("mode", e.getShakeMode())
            props.putExtra("hitcount", e.getShakeHitCount())
            props.putExtra("destroy", e.destroyed)
            props.putExtra("calledmedia", e.calledMedia)
            props.putExtra("touchclick", e.isTouchClick())
            props.putExtra("shakev", e.getShakeVersion())
            EventReportManager.getInstance().reportEvent("sdk_ad_click", props)
        } catch (th: Throwable) {
            Logger2.logThrowable(th)
        }
    }

    /**
     * Unlike load, show and click, the flag is set after the pings and the event are sent, so if
     * sending throws the flag stays false and a later call tries again.
     */
    fun reportDownloadStart(e: AdSource?) {
        if (e == null) return
        try {
            if (!e.downloadStartReported) {
                e.tracking?.downloadStartUrls?.forEach { url ->
                    val task = UrlRequest(url)
                    task.reportType = 22
                    task.setAdSpaceId(e.slotId)
                    task.setChannel(e.getAdCodeId())
                    task.setTraceId(e.adId)
                    task.setModuleId(e.requestId)
                    e.headers?.let { task.addHeaders(it) }
                    task.send(DownloadStartCallback)
                }
                val props = e.buildEventParams()
                EventReportManager.getInstance().reportEvent("sdk_ad_dld_start", props)
            }
            // Runs on every call that does not throw, even when the flag is already true.
            e.downloadStartReported = true
        } catch (th: Throwable) {
            Logger2.logThrowable(th)
        }
    }

    /**
     * Same once-only pattern as reportDownloadStart, with reportType 23 and the dld_finish event.
     */
    fun reportDownloadFinish(e: AdSource?) {
        if (e == null) return
        try {
            if (!e.downloadFinishReported) {
                e.tracking?.downloadFinishUrls?.forEach { url ->
                    val task = UrlRequest(url)
                    task.reportType = 23
                    task.setAdSpaceId(e.slotId)
                    task.setChannel(e.getAdCodeId())
                    task.setTraceId(e.adId)
                    task.setModuleId(e.requestId)
                    e.headers?.let { task.addHeaders(it) }
                    task.send(DownloadFinishCallback)
                }
                val props = e.buildEventParams()
                EventReportManager.getInstance().reportEvent("sdk_ad_dld_finish", props)
            }
            e.downloadFinishReported = true
        } catch (th: Throwable) {
            Logger2.logThrowable(th)
        }
    }

    /**
     * Same once-only pattern as reportDownloadStart, with reportType 24 and the install_start
     * event.
     */
    fun reportInstallStart(e: AdSource?) {
        if (e == null) return
        try {
            if (!e.installStartReported) {
                e.tracking?.installStartUrls?.forEach { url ->
                    val task = UrlRequest(url)
                    task.reportType = 24
                    task.setAdSpaceId(e.slotId)
                    task.setChannel(e.getAdCodeId())
                    task.setTraceId(e.adId)
                    task.setModuleId(e.requestId)
                    e.headers?.let { task.addHeaders(it) }
                    task.send(InstallStartCallback)
                }
                val props = e.buildEventParams()
                EventReportManager.getInstance().reportEvent("sdk_ad_install_start", props)
            }
            e.installStartReported = true
        } catch (th: Throwable) {
            Logger2.logThrowable(th)
        }
    }

    /**
     * Same once-only pattern as reportDownloadStart, with reportType 25 and the installed event.
     */
    fun reportInstalled(e: AdSource?) {
        if (e == null) return
        try {
            if (!e.installedReported) {
                e.tracking?.installedUrls?.forEach { url ->
                    val task = UrlRequest(url)
                    task.reportType = 25
                    task.setAdSpaceId(e.slotId)
                    task.setChannel(e.getAdCodeId())
                    task.setTraceId(e.adId)
                    task.setModuleId(e.requestId)
                    e.headers?.let { task.addHeaders(it) }
                    task.send(InstalledCallback)
                }
                val props = e.buildEventParams()
                EventReportManager.getInstance().reportEvent("sdk_ad_installed", props)
            }
            e.installedReported = true
        } catch (th: Throwable) {
            Logger2.logThrowable(th)
        }
    }

    /**
     * Has no flag, so each call sends an event; with a null map the event is sent with only the
     * base params.
     */
    fun reportShake(e: AdSource?, shakeInfo: Map<String, String>?) {
        if (e == null) return
        try {
            val props = e.buildEventParams()
            shakeInfo?.let {
                // The shake value is read as an Int, and a missing or non-numeric value gives 0.
                props.putExtra("hit", it["shake"]?.toIntOrNull() ?: 0)
                props.putExtra("orithresholdone", StringUtils.parseFloatArray(it.get("")) ?: "")
                props.putExtra("orithresholdtwo", StringUtils.parseFloatArray(it.get("")) ?: "")
                props.putExtra("orithresholdthree", StringUtils.parseFloatArray(it.get("")) ?: "")
                // Each threshold extra is whatever parseFloatArray returns for that key, or an
                // empty string when it returns null.
                props.putExtra("orifilterthresholdone", StringUtils.parseFloatArray(it.get("oriFilterAccMax")) ?: "")
                props.putExtra("orifilterthresholdtwo", StringUtils.parseFloatArray(it.get("oriFilterAccSecond")) ?: "")
                props.putExtra("orifilterthresholdthree", StringUtils.parseFloatArray(it.get("oriFilterAccThird")) ?: "")
                props.putExtra("threshold", StringUtils.parseFloatArray(it.get("maxDiffAcc")) ?: "")
            }
            EventReportManager.getInstance().reportEvent("sdk_ad_shake_info", props)
        } catch (th: Throwable) {
            Logger2.logThrowable(th)
        }
    }

    /**
     * Has no flag, so each call sends; cost comes from the caller, while realcost, netcost and
     * respcost come from the source.
     */
    fun reportCost(e: AdSource?, cost: Long) {
        if (e == null) return
        try {
            val props = e.buildEventParams()
            props.cost = cost
            props.putExtra("realcost", e.realCost)
            props.putExtra("netcost", e.netCost)
            props.putExtra("respcost", e.respCost)
            // clickType is read from the source here, not passed in as it is in reportClick.
            props.clickType = e.clickType
            props.fullClick = e.isFullClick()
            props.blockClick = e.blockClick
            props.putExtra("actiontype", e.actionType)
            props.putExtra("", e.extraFlag())
            props.putExtra("sensitivity", e.getShakeSensitivity())
            props.putExtra("mode", e.getShakeMode())
            props.putExtra("hitcount", e.getShakeHitCount())
            props.putExtra("shakev", e.getShakeVersion())
            props.putExtra("", e.extraTag() ?: "")
            // The video lookup has its own catch, so if it fails only videourl is blanked and the
            // rest of the event is still sent.
            props.putExtra("videourl", try { e.getVideo()?.url ?: "" } catch (th: Exception) { Logger2.logThrowable(th); "" })
            EventReportManager.getInstance().reportEvent("", props)
        } catch (th: Throwable) {
            Logger2.logThrowable(th)
        }
    }

    // Callbacks for tracking requests; the result is ignored.
    private val ShowTrackCallback: (Boolean) -> Unit = {}
    private val ClickTrackCallback: (Boolean) -> Unit = {}
    private val DownloadStartCallback: (Boolean) -> Unit = {}
    private val DownloadFinishCallback: (Boolean) -> Unit = {}
    private val InstallStartCallback: (Boolean) -> Unit = {}
    private val InstalledCallback: (Boolean) -> Unit = {}
}
