/*
 * Handles a tap on an ad by opening a deep link, launching an installed app, starting or advancing
 * an APK download, or showing an in-app H5 page. Call bindAd first. It stores the ad, moves the
 * inner download listener from the old ad's package to the new one, and fills downloadTask and
 * status from the download manager. clickAd then reads that ad, task and status, and routes by
 * actionType through tryOpenDp, openAppByPackage or openLandingPage. Deep-link and package
 * launches go through AdxDpActivity with a key from AdCallbackRegistry, and a failed result can
 * schedule a delayed landing page through one of the inner Runnables.
 */
package com.sy.adsdk.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.text.TextUtils
import com.sy.adsdk.adx.ui.activity.AdxDpActivity
import com.sy.adsdk.api.internal.AdCallback
import com.sy.adsdk.api.internal.AdPluginProxy
import com.sy.adsdk.core.download.SYDownloadListenerInner
import com.sy.adsdk.core.download.SYDownloadManager
import com.sy.adsdk.core.download.SYDownloadQueryCallback
import com.sy.adsdk.core.download.SYDownloadTask
import com.sy.adsdk.ui.activity.AdLPageActivity
import org.json.JSONObject

/**
 * 广告点击处理器
 * 封装广告点击逻辑：过期检测、深链接打开、App 包名匹配、APK 下载、落地页跳转
 */
class AdClickHandler {

    /**
     * The ad that clickAd and the helper methods act on. The delayed Runnables read it when they
     * run, not when they are scheduled.
     */
    @JvmField
    var ad: AdSource? = null
    /**
     * The current download for a download ad. It is set by the query in bindAd, by every inner
     * listener event, or by clickAd when it creates a new task. When it is null, clickAd starts a
     * fresh download.
     */
    @JvmField
    var downloadTask: SYDownloadTask? = null
    /**
     * Download state as the inner listener writes it: 2 started, 3 paused, 4 completed, 5 failed,
     * 6 install started, 7 installed. The query in bindAd sets the task's own status, or 1 when no
     * task exists. The status then picks which download action a click takes.
     */
    @JvmField
    var status: Int = 0
    /**
     * The listener registered with SYDownloadManager for the bound ad's package. It updates
     * downloadTask and status, then forwards each event to downloadListener.
     */
    @JvmField
    var innerDownloadListener: SYDownloadListenerInner? = null
    /**
     * The caller's listener. The inner listener reads this field on every event, so a listener set
     * after bindAd still receives later events.
     */
    @JvmField
    var downloadListener: SYDownloadListenerInner? = null

    /**
     * 设置下载监听
     */
    fun setDownloadListener(downloadListener: SYDownloadListenerInner?) {
        this.downloadListener = downloadListener
    }

    /**
     * 绑定广告并查询下载状态
     * @param ad 广告数据
     * @param callback 完成回调，参数为下载任务（null 表示无下载任务）
     */
    fun bindAd(ad: AdSource?, callback: (SYDownloadTask?) -> Unit) {
        // Rebinding the same ad does nothing and does not call callback. The existing registration
        // and query results stay in place.
        if (ad == null || this.ad == ad) {
            return
        }
        // This must run before this.ad is replaced, because it uses the old ad's package name to
        // unregister the old inner listener.
        releaseDownloadListener()
        this.ad = ad
        // A non-download ad gets no listener and reports null at once. The listener registered for
        // the previous ad has already been removed.
        if (!ad.isDownloadAd()) {
            callback(null)
            return
        }
        val ext = ad.appInfo ?: return
        // Each event stores the task and a status code before forwarding. A click made during a
        // download therefore sees the latest state, for example pausing when status is 2.
        val downloadListener = object : SYDownloadListenerInner {
            override fun onDownloadStart(task: SYDownloadTask) {
                downloadTask = task
                status = 2
                this@AdClickHandler.downloadListener?.onDownloadStart(task)
            }

            override fun onDownloadUpdate(
                task: SYDownloadTask,
                downloadSize: Long,
                totalSize: Long
            ) {
                downloadTask = task
                this@AdClickHandler.downloadListener?.onDownloadUpdate(
                    task,
                    downloadSize,
                    totalSize
                )
            }

            override fun onDownloadPaused(task: SYDownloadTask) {
                downloadTask = task
                status = 3
                this@AdClickHandler.downloadListener?.onDownloadPaused(task)
            }

            override fun onDownloadCompleted(task: SYDownloadTask) {
                downloadTask = task
                status = 4
                this@AdClickHandler.downloadListener?.onDownloadCompleted(task)
            }

            override fun onDownloadFailed(task: SYDownloadTask, errorCode: Int, errorMsg: String?) {
                downloadTask = task
                status = 5
                this@AdClickHandler.downloadListener?.onDownloadFailed(task, errorCode, errorMsg)
            }

            override fun onInstallStart(requestId: String) {
                status = 6
                this@AdClickHandler.downloadListener?.onInstallStart(requestId)
            }

            override fun onInstalled(requestId: String) {
                status = 7
                this@AdClickHandler.downloadListener?.onInstalled(requestId)
            }
        }
        // The field must be set before registering, because registerDownloadListener and
        // releaseDownloadListener pass this same instance later.
        this.innerDownloadListener = downloadListener
        SYDownloadManager.instance.registerDownloadListener(ext.packageName, innerDownloadListener)
        SYDownloadManager.instance.queryApkDownloadInfo(
            ext.packageName,
            ext.appVersion,
            object : SYDownloadQueryCallback {
                override fun onQueryResult(task: SYDownloadTask?) {
                    downloadTask = task
                    // A null task means the manager has nothing for this package and version, so
                    // status becomes 1 and a click starts the download.
                    status = task?.status ?: 1
                    callback(task)
                }
            }
        )
    }

    /**
     * Registers the bound ad's download listener again after releaseDownloadListener (a view
     * attached again).
     */
    fun registerDownloadListener() {
        // It re-registers the same innerDownloadListener instance under the bound ad's package,
        // undoing releaseDownloadListener without creating a new listener.
        if (ad == null || !ad!!.isDownloadAd()) {
            return
        }
        val ext = ad!!.appInfo ?: return
        SYDownloadManager.instance.registerDownloadListener(ext.packageName, innerDownloadListener)
    }

    /**
     * 释放下载监听资源
     */
    fun releaseDownloadListener() {
        if (ad == null || !ad!!.isDownloadAd()) {
            return
        }
        val ext = ad!!.appInfo ?: return
        SYDownloadManager.instance.unRegisterDownloadListener(ext.packageName, innerDownloadListener)
    }

    /**
     * 点击广告
     * @param context 用于打开落地页、下载等
     * @param callback 点击结果回调
     */
    fun clickAd(context: Context?, callback: (Boolean) -> Unit) {
        // Any throw inside is logged and swallowed. In that case callback may not be called.
        try {
            val ad = this.ad
            if (ad == null || context == null) {
                callback(false)
                return
            }
            var expired = false
            try {
                var timeout: Int
                try {
                    // The configured value is in seconds. For example, "30" gives 30000 ms. A
                    // missing or non-numeric value gives 0, which turns the expiry check off.
                    timeout = (ad.getExtra("ad_cli_tout", "0").toIntOrNull() ?: 0) * 1000
                } catch (e: Throwable) {
                    Logger2.logThrowable(e)
                    timeout = 0
                }
                // loadTime is compared against elapsedRealtime, so both are taken on the same
                // clock. Example: loaded at 10000 ms and clicked at 45000 ms gives 35000 > 30000,
                // so the ad is expired.
                if (timeout > 0 && ad.loadTime > 0) {
                    expired = SystemClock.elapsedRealtime() - ad.loadTime > timeout
                }
            } catch (e: Throwable) {
                Logger2.logThrowable(e)
            }
            // An expired click shows a toast, reports sdk_ad_click_tout only once per ad through
            // clickTimeoutReported, and returns without calling callback.
            if (expired) {
                ToastHelper.show(context, "广告已过期，请刷新！")
                try {
                    if (!ad.clickTimeoutReported) {
                        ad.clickTimeoutReported = true
                        EventReportManager.getInstance().reportEvent("sdk_ad_click_tout", ad.buildEventParams())
                    }
                } catch (e: Throwable) {
                    Logger2.logThrowable(e)
                }
                return
            }

            var beforeCb = false
            try {
                // When the flag is "true", callback(true) fires before any action, and every later
                // branch skips its own call. Otherwise each path reports its result once.
                beforeCb = TextUtils.equals(ad.getExtra("cli_cb_bef", "false"), "true")
            } catch (_: Throwable) {
            }
            Logger2.logInfo("clickAd mStatus=$status, beforeCb=$beforeCb")
            if (beforeCb) {
                callback(true)
            }
            // Type 1 tries the deep link, then the landing page. Type 2 launches the installed app
            // or drives the download. Type 3 always tries the deep link. Any other type, type 1
            // with an empty dpUrl, or type 2 without appInfo falls through to the landing page
            // with isDp2L false.
            when (ad.actionType) {
                1 -> {
                    if (!TextUtils.isEmpty(ad.dpUrl)) {
                        // tryOpenDp returns true once AdxDpActivity is started, so the real
                        // outcome arrives later through this lambda. A failed open becomes a
                        // landing page 100 ms later, but only when isUrlUnresolvable agrees.
                        val dpResultCallback: (Boolean, Int) -> Unit = { open, _ ->
                            if (!open && isUrlUnresolvable(context, ad.dpUrl)) {
                                ThreadHelper.runDelayed(LandingPageOpener()::run, 100)
                            }
                        }
                        if (tryOpenDp(context, ad.dpUrl, dpResultCallback)) {
                            if (!beforeCb) {
                                callback(true)
                            }
                            return
                        }
                        val landingPage = ad.landingPage
                        // This runs only when the deep-link activity could not be started. isDp2L
                        // true marks the H5 report as a fallback from a deep link.
                        if (openLandingPage(context, landingPage, true)) {
                            if (!beforeCb) {
                                callback(true)
                            }
                            return
                        }
                        if (!beforeCb) {
                            callback(false)
                        }
                        return
                    }
                    // An action type 1 ad with an empty dpUrl falls through to the landing page
                    // below.
                }

                2 -> {
                    // If the app is installed and launchable, it is opened. Otherwise the click
                    // acts on the download. With a null url, the delayed landing page happens only
                    // when dpfToH5 is on.
                    ad.appInfo?.let { ext ->
                        if (PackageInfoHelper.isPackageInstalled(context, ext.packageName)) {
                            val pkgResultCallback: (Boolean, Int) -> Unit = { open, _ ->
                                if (!open && isUrlUnresolvable(context, null)) {
                                    ThreadHelper.runDelayed(LandingPageTask()::run, 100)
                                }
                            }
                            if (openAppByPackage(context, ext.packageName, pkgResultCallback)) {
                                if (!beforeCb) {
                                    callback(true)
                                }
                                return
                            }
                        }
                        // No known task means a new one is built from appInfo and the ad's
                        // requestId, then stored before starting so a second click sees it.
                        val task = this.downloadTask
                        if (task == null) {
                            val newTask = SYDownloadTask().apply {
                                this.url = ext.downloadUrl
                                this.appPkgName = ext.packageName
                                this.appVersion = ext.appVersion
                                this.appName = ext.appName
                                this.appIcon = ext.iconUrl
                                this.requestId = ad.requestId
                            }
                            this.downloadTask = newTask
                            SYDownloadManager.instance.startDownloadApk(newTask)
                        } else {
                            // The click toggles by state: 1 starts, 2 pauses, 3 or 5 resumes, and
                            // 4 installs. Statuses 0, 6 and 7 do nothing but still report true.
                            when (this.status) {
                                1 -> SYDownloadManager.instance.startDownloadApk(task)
                                2 -> {
                                    Logger2.logInfo("pauseDownloadApk")
                                    SYDownloadManager.instance.pauseDownloadApk(task)
                                }

                                3, 5 -> SYDownloadManager.instance.resumeDownloadApk(task)
                                4 -> SYDownloadManager.instance.installApk(task)
                            }
                        }
                        if (!beforeCb) {
                            callback(true)
                        }
                        return
                    }
                }

                3 -> {
                    val dpResultCallback: (Boolean, Int) -> Unit = { open, _ ->
                        if (!open && isUrlUnresolvable(context, ad.dpUrl)) {
                            ThreadHelper.runDelayed(LandingPageOpener2()::run, 100)
                        }
                    }
                    // Unlike type 1, an empty dpUrl is not checked first. tryOpenDp returns false
                    // for it, so the landing page opens with isDp2L true.
                    if (tryOpenDp(context, ad.dpUrl, dpResultCallback)) {
                        if (!beforeCb) {
                            callback(true)
                        }
                        return
                    }
                    val landingPage = ad.landingPage
                    if (openLandingPage(context, landingPage, true)) {
                        if (!beforeCb) {
                            callback(true)
                        }
                        return
                    }
                    if (!beforeCb) {
                        callback(false)
                    }
                    return
                }
            }
            // This is the fallback for all cases above that did not return. isDp2L is false
            // because no deep link was tried here.
            val landingPage = ad.landingPage
            if (openLandingPage(context, landingPage, false)) {
                if (!beforeCb) {
                    callback(true)
                }
                return
            }
            if (!beforeCb) {
                callback(false)
            }
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
        }
    }

    /**
     * 是否应在深链接打开失败后转为落地页：配置开启或没有可处理该链接的页面
     */
    private fun isUrlUnresolvable(context: Context?, url: String?): Boolean {
        try {
            // When the config flag is on, every failed open falls back to H5, whatever the url.
            if (AdConfig.getInstance().dpfToH5) {
                return true
            }
            // A null url, as passed from the package-launch path, needs the config flag to fall
            // back.
            if (url == null) {
                return false
            }
            // The url counts as resolvable only if some activity answers ACTION_VIEW for it. An
            // empty url or null context counts as unresolvable. Any throw returns false.
            val resolvable =
                context != null && !TextUtils.isEmpty(url) && Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(url)
                ).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }.let {
                    context.packageManager.queryIntentActivities(it, 0).isNotEmpty()
                }
            return !resolvable
        } catch (_: Throwable) {
        }
        return false
    }

    /**
     * 通过 scheme 尝试打开 App
     */
    fun tryOpenDp(
        context: Context,
        scheme: String?,
        forwardDisResultToRpc: ((Boolean, Int) -> Unit)?
    ): Boolean {
        try {
            // An empty scheme returns false without registering a callback or starting anything.
            if (!TextUtils.isEmpty(scheme)) {
                if (ad != null) {
                    val allowCallRemote =
                        CachePrefs.get<Boolean?>(context, "allow_call_remote_open", false) ?: false
                    val allowCallRemoteOnly =
                        CachePrefs.get<Boolean?>(context, "allow_call_remote_open_only", false)
                            ?: false
                    Logger2.logInfo(
                        "allowCallRemote = " + allowCallRemote +
                                ", allowCallRemoteOnly=" + allowCallRemoteOnly +
                                ", ddp=" + ad!!.isDdp()
                    )

                    // The remote opener is tried only when allow_call_remote_open_only is false,
                    // and only if the ad isDdp, a remote opener exists, allow_call_remote_open is
                    // true and originData is non-empty. A false return or a throw falls back to
                    // AdxDpActivity.
                    if (!allowCallRemoteOnly) {
                        try {
                            if (ad!!.isDdp() && AdPluginProxy.getRemoteOpen() != null && allowCallRemote && !TextUtils.isEmpty(
                                    ad!!.originData
                                )
                            ) {
                                val bundle: MutableMap<String, Any?> = LinkedHashMap()
                                bundle["hddp"] = AdConfig.getInstance().hddp2Enabled
                                if (AdPluginProxy.getRemoteOpen()!!.open(
                                        context, ad!!.originData, true, bundle,
                                        RemoteOpenAdCallback(context, forwardDisResultToRpc)
                                    )
                                ) {
                                    return true
                                }
                            }
                        } catch (_: Throwable) {
                        }
                    }
                }

                // The result callback and the ad are stored under the same key, under the registry
                // lock. The key is then passed as get_info_key, so the launched activity is paired
                // with both.
                val key = AdCallbackRegistry
                    .register(DpAdResultCallback(forwardDisResultToRpc))
                ad?.let { au ->
                    synchronized(AdCallbackRegistry) {
                        try {
                            AdCallbackRegistry.adSources[key] = au
                        } catch (e: Throwable) {
                            Logger2.logThrowable(e)
                        }
                    }
                }

                // The intent carries the scheme as dp_url and needs FLAG_ACTIVITY_NEW_TASK because
                // context may not be an Activity. A true return means only that startActivity did
                // not throw.
                val intent = Intent(context, AdxDpActivity::class.java).apply {
                    putExtra("dp_url", scheme)
                    putExtra("get_info_key", key)
                    putExtra("caller_pkg_name", ad?.appInfo?.packageName)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
                Logger2.logInfo("start dp activity")
                return true
            }
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
        }
        return false
    }

    /**
     * 通过包名打开 App
     */
    fun openAppByPackage(
        context: Context,
        pkgName: String?,
        forwardDisResultToRpc: ((Boolean, Int) -> Unit)?
    ): Boolean {
        // The app must be installed and have a launch intent, or false is returned so the caller
        // can fall back to the download path.
        if (!PackageInfoHelper.isPackageInstalled(context, pkgName)) {
            return false
        }
        val packageManager = context.packageManager
        // Unlike tryOpenDp, this method has no catch of its own, so a throw from here on reaches
        // clickAd's handler.
        if (packageManager.getLaunchIntentForPackage(pkgName!!) == null) {
            return false
        }
        val ad = this.ad

        if (ad != null) {
            val allowCallRemote =
                CachePrefs.get<Boolean?>(context, "allow_call_remote_open", false) ?: false
            val allowCallRemoteOnly =
                CachePrefs.get<Boolean?>(context, "allow_call_remote_open_only", false) ?: false
            Logger2.logInfo(
                "allowCallRemote = " + allowCallRemote +
                        ", allowCallRemoteOnly=" + allowCallRemoteOnly +
                        ", ddp=" + ad.isDdp()
            )

            if (!allowCallRemoteOnly) {
                try {
                    if (ad.isDdp() && AdPluginProxy.getRemoteOpen() != null && allowCallRemote && !TextUtils.isEmpty(
                            ad.originData
                        )
                    ) {
                        val bundle: MutableMap<String, Any?> = LinkedHashMap()
                        bundle["hddp"] = AdConfig.getInstance().hddp2Enabled
                        if (AdPluginProxy.getRemoteOpen()!!.open(
                                context, ad.originData, false, bundle,
                                RemoteOpenResultCallback(context, forwardDisResultToRpc)
                            )
                        ) {
                            return true
                        }
                    }
                } catch (_: Throwable) {
                }
            }
        }

        // This mirrors tryOpenDp, but the intent carries pkg_name instead of dp_url, and the
        // remote opener gets false instead of true as its third argument.
        val key = AdCallbackRegistry.register(DpResultCallback(forwardDisResultToRpc))
        if (ad != null) {
            synchronized(AdCallbackRegistry) {
                try {
                    AdCallbackRegistry.adSources[key] = ad
                } catch (e: Throwable) {
                    Logger2.logThrowable(e)
                }
            }
        }

        val dpIntent = Intent(context, AdxDpActivity::class.java).apply {
            putExtra("pkg_name", pkgName)
            putExtra("get_info_key", key)
            putExtra("caller_pkg_name", ad?.appInfo?.packageName)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(dpIntent)
        return true
    }

    /**
     * 打开落地页（H5）
     */
    fun openLandingPage(context: Context?, url: String, isDp2L: Boolean): Boolean {
        try {
            // It returns false for a null context or an empty url. Otherwise it returns true once
            // the activity is started, even if the event report below fails.
            if (context != null && !TextUtils.isEmpty(url)) {
                val intent = Intent(context, AdLPageActivity::class.java).apply {
                    putExtra("landingpage", url)
                    val ad = this@AdClickHandler.ad
                    if (ad != null) {
                        var land_header: JSONObject? = null
                        try {
                            land_header = ad.extJson?.optJSONObject("land_header")
                        } catch (_: Throwable) {
                        }
                        if (land_header != null) {
                            putExtra("land_header", land_header.toString())
                        }
                    }
                    // setPackage limits the intent to this app's own package. land_header from the
                    // ad's extJson is passed as a JSON string when present.
                    setPackage(context.packageName)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
                val ad = this.ad
                if (ad != null) {
                    try {
                        // The sdk_ad_open_h5 report adds the action type, the ddp flag, the
                        // landing URL and whether this came from a failed deep link.
                        val bundle = ad.buildEventParams()
                        bundle.putExtra("actiontype", ad.actionType)
                        bundle.putExtra("ddp", ad.isDdp())
                        val landingPage = ad.landingPage
                        bundle.putExtra("landing", landingPage)
                        bundle.putExtra("dp2l", isDp2L)
                        EventReportManager.getInstance().reportEvent("sdk_ad_open_h5", bundle)
                    } catch (e: Throwable) {
                        Logger2.logThrowable(e)
                    }
                }
                return true
            }
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
        }
        return false
    }

    /**
     * 通过包名打开失败时延迟打开落地页
     */
    private inner class LandingPageTask : Runnable {
        /**
         * It opens the current ad's landing page with the application context, and only when that
         * ad has a non-empty dpUrl. If the ad was rebound within the 100 ms delay, the new ad's
         * page is used.
         */
        override fun run() {
            val ad = this@AdClickHandler.ad
            if (ad != null && !TextUtils.isEmpty(ad.dpUrl)) {
                openLandingPage(AppLifecycleManager.getAppContext(), ad.landingPage, true)
            }
        }
    }

    /**
     * 深链接打开失败时延迟打开落地页
     */
    private inner class LandingPageOpener : Runnable {
        override fun run() {
            val ad = this@AdClickHandler.ad
            if (ad != null && !TextUtils.isEmpty(ad.dpUrl)) {
                openLandingPage(AppLifecycleManager.getAppContext(), ad.landingPage, true)
            }
        }
    }

    /**
     * 深链接打开失败时延迟打开落地页
     */
    private inner class LandingPageOpener2 : Runnable {
        override fun run() {
            val ad = this@AdClickHandler.ad
            if (ad != null && !TextUtils.isEmpty(ad.dpUrl)) {
                openLandingPage(AppLifecycleManager.getAppContext(), ad.landingPage, true)
            }
        }
    }

    /**
     * 通过包名打开时的远程 Open 回调
     */
    private class RemoteOpenResultCallback(
        context: Context,
        private val callback: ((Boolean, Int) -> Unit)?
    ) : AdCallback<Any> {
        /**
         * The outcome counts as opened only when obj is Boolean true, and a null error code
         * becomes 0 before forwarding.
         */
        override fun onCall(obj: Any?, errCode: Int?, msg: String?) {
            callback?.invoke(obj as Boolean? == true, errCode ?: 0)
        }
    }

    /**
     * 通过包名打开时的结果回调
     */
    private class DpResultCallback(
        private val callback: ((Boolean, Int) -> Unit)?
    ) : ClickHandler {
        /**
         * A null open value counts as not opened, and the result is forwarded to the click lambda,
         * which may schedule the landing-page fallback.
         */
        override fun onResult(open: Boolean?, errCode: Int) {
            callback?.invoke(open == true, errCode)
        }
    }

    /**
     * 通过 scheme 打开时的远程 Open 回调
     */
    private class RemoteOpenAdCallback(
        context: Context,
        private val callback: ((Boolean, Int) -> Unit)?
    ) : AdCallback<Any> {
        override fun onCall(obj: Any?, errCode: Int?, msg: String?) {
            callback?.invoke(obj as Boolean? == true, errCode ?: 0)
        }
    }

    /**
     * 广告打开深链接结果回调
     */
    private class DpAdResultCallback(
        private val callback: ((Boolean, Int) -> Unit)?
    ) : ClickHandler {
        override fun onResult(open: Boolean?, errCode: Int) {
            callback?.invoke(open == true, errCode)
        }
    }
}
