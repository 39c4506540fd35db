/*
 * Wires a native ad's views to reporting, click handling and download progress. bindViews is the
 * single entry point: it records touch coordinates into a shared AdClickInfo, registers the
 * container with ViewExposureTracker so showAd runs on exposure, and subscribes a download
 * listener for download ads. It also installs click touch listeners that go through AdClickHandler
 * into reportClick and then handleClick. The showed and replayShow flags let a click that arrives
 * before exposure emit the show first, and downloadStatus mirrors the latest task state.
 */
package com.sy.adsdk.core

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.sy.adsdk.api.ad.SYDownloadListener
import com.sy.adsdk.api.ad.SYNativeAd
import com.sy.adsdk.core.download.SYDownloadListenerInner
import com.sy.adsdk.core.download.SYDownloadManager
import com.sy.adsdk.core.download.SYDownloadTask
import com.sy.adsdk.pkg.StatsReporter

internal class NativeAdBinder(private val ad: NativeAdImpl) {
    /** A deferred click of this binder's ad (LoadSuccessCallback, ReleaseListener). */
    class ClickInvoker(val binder: NativeAdBinder)


    /**
     * Becomes true after the first successful showAd and is handed to ViewExposureTracker as
     * skipCheck.
     */
    private var showed = false
    /**
     * Download state code: 1 when there is no task, 2 started, 3 paused, 4 completed, 5 failed, 7
     * installed; written both by the inner listener and by the bindAd task callback.
     */
    var downloadStatus = 1

    /** A download of this ad is running (status 2: started, not yet paused, failed or done). */
    fun isDownloading(): Boolean = downloadStatus == 2
    /**
     * True only while handleClick emits a show because the click came before exposure; passed to
     * reportShow and cleared right after.
     */
    private var replayShow = false
    private val clickHandler = AdClickHandler()
    private val clickInfo = AdClickInfo()
    var downloadListener: SYDownloadListener? = null
    /**
     * Kept so onWindowDetached can unregister the same instance that was registered with
     * SYDownloadManager.
     */
    private var innerDownloadListener: SYDownloadListenerInner? = null
    var interactionListener: SYNativeAd.AdInteractionListener? = null

    fun bindViews(
        container: ViewGroup,
        clickViews: List<View>,
        interactionListener: SYNativeAd.AdInteractionListener?
    ) {
        StatsReporter.reportLoadStart(ad.source, interactionListener == null)
        this.interactionListener = interactionListener
        // When the container leaves its window, the inner download listener is unregistered under
        // the ad's package name; onWindowAttached is empty, so reattaching does not register it
        // again.
        container.viewTreeObserver.addOnWindowAttachListener(object : ViewTreeObserver.OnWindowAttachListener {
            override fun onWindowAttached() {
            }

            override fun onWindowDetached() {
                innerDownloadListener?.apply {
                    val appInfo = ad.source.appInfo
                    SYDownloadManager.instance.unRegisterDownloadListener(
                        appInfo?.packageName,
                        this
                    )
                }
            }
        })

        // Posted so the values are read after a layout pass, since measuredWidth and
        // measuredHeight are 0 before measurement.
        container.post {
            clickInfo.adWidth = container.measuredWidth
            clickInfo.adHeight = container.measuredHeight
        }
        // Returns false so the touch is not consumed; it only records down and up coordinates and
        // the down time for later click reports.
        container.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        clickInfo.downX = event.x
                        clickInfo.downY = event.y
                        clickInfo.clickTime = System.currentTimeMillis()
                    }

                    MotionEvent.ACTION_UP -> {
                        clickInfo.upX = event.x
                        clickInfo.upY = event.y
                    }
                }
                return false
            }
        })
        // 接管视图自己点击事件
        if (ad.source.isTouchClickable()) {
            // A view holds one touch listener, so this ClickTouchListener replaces the recorder
            // above; clickFunc copies the coordinates it receives into clickInfo before
            // AdClickHandler runs reportClick and then handleClick.
            val clickAllowed = ad.source.clickAllowed
            val clickFunc: AdClickInfo.() -> Unit = {
                clickInfo.downX = this.downX
                clickInfo.downY = this.downY
                clickInfo.upX = this.upX
                clickInfo.upY = this.upY
                clickInfo.clickTime = this.clickTime
                clickHandler.clickAd(container.context) {
                    reportClick()
                    handleClick()
                }
            }
            container.setOnTouchListener(
                ClickTouchListener().apply {
                    clickAction = clickFunc
                    this.clickAllowed = clickAllowed
                }
            )
        }
        // 布点
        StatsReporter.reportLoad(ad.source)
        // 处理结果
        ad.processUseResult(true, "adload")
        ViewExposureTracker.instance.trackView(
            view = container,
            modelKey = ad.source.hashCode().toString(),
            codeId = ad.source.adCodeId,
            reportDuration = ad.source.getExposureDuration(1000L),
            heightPercent = ad.source.getExposureRatio(0.5f),
            isSplash = false,
            onExposed = { showAd() },
            skipCheck = { showed },
        )
        // 下载监听
        if (ad.source.isDownloadAd()) {
            // Every callback ignores tasks whose requestId differs from this ad's requestId.
            innerDownloadListener = object : SYDownloadListenerInner {
                override fun onDownloadStart(task: SYDownloadTask) {
                    if (task.requestId == ad.source.requestId) {
                        downloadStatus = 2
                        downloadListener?.onDownloadStart()
                        StatsReporter.reportDownloadStart(ad.source)
                    }
                }

                override fun onDownloadPaused(task: SYDownloadTask) {
                    if (task.requestId == ad.source.requestId) {
                        downloadStatus = 3
                        downloadListener?.onDownloadPaused()
                    }
                }

                override fun onDownloadCompleted(task: SYDownloadTask) {
                    if (task.requestId == ad.source.requestId) {
                        downloadStatus = 4
                        downloadListener?.onDownloadCompleted()
                        StatsReporter.reportDownloadFinish(ad.source)
                    }
                }

                override fun onDownloadFailed(task: SYDownloadTask, code: Int, msg: String?) {
                    if (task.requestId == ad.source.requestId) {
                        downloadStatus = 5
                        downloadListener?.onDownloadFailed()
                        // The failure event carries the manager's code and message; a throw while
                        // building or sending it is logged, so the callback still returns
                        // normally.
                        ad.source?.let { source ->
                            try {
                                val params = source.buildEventParams()
                                params.errorCode = code
                                params.message = msg
                                EventReportManager.getInstance().reportEvent("sdk_ad_dld_fail", params)
                            } catch (t: Throwable) {
                                Logger2.instance.logThrowable(t)
                            }
                        }
                    }
                }

                override fun onInstalled(requestId: String) {
                    if (requestId == ad.source.requestId) {
                        downloadStatus = 7
                        downloadListener?.onInstalled()
                        StatsReporter.reportInstalled(ad.source)
                    }
                }

                // Progress is only forwarded; downloadStatus is left unchanged.
                override fun onDownloadUpdate(
                    task: SYDownloadTask,
                    downloaded: Long,
                    totalSize: Long
                ) {
                    if (task.requestId == ad.source.requestId) {
                        downloadListener?.onDownloadUpdate(downloaded, totalSize)
                    }
                }

                // Install start is only reported; the status stays as it was until onInstalled
                // sets 7.
                override fun onInstallStart(requestId: String) {
                    if (requestId == ad.source.requestId) {
                        StatsReporter.reportInstallStart(ad.source)
                    }
                }
            }
            innerDownloadListener?.apply {
                val appInfo = ad.source.appInfo
                SYDownloadManager.instance.registerDownloadListener(
                    appInfo?.packageName,
                    this
                )
            }
            // The click handler gets the same listener instance that is registered with the
            // manager.
            clickHandler.downloadListener = innerDownloadListener
        }
        // A null task counts as status 1. Listeners fire only when the status differs from
        // downloadStatus: a stored 2 and a task at 3 calls onDownloadPaused once, while a repeated
        // 3 does nothing. Status 1 or any unlisted code updates downloadStatus silently.
        clickHandler.bindAd(ad.source) { task ->
            val status =
                task?.status ?: 1
            Logger2.instance.logInfo("native ad status=$status, mDownloadStatus=" + downloadStatus)
            if (downloadStatus != status) {
                downloadStatus = status
                when (status) {
                    7 -> downloadListener?.onInstalled()
                    2 -> downloadListener?.onDownloadStart()
                    4 -> downloadListener?.onDownloadCompleted()
                    3 -> downloadListener?.onDownloadPaused()
                    5 -> downloadListener?.onDownloadFailed()
                }
            }
        }
        // 设置点击事件
        clickViews.forEach { view ->
            val clickAllowed = ad.source.clickAllowed
            // Unlike the container branch, coordinates are shifted into container space by
            // updateClickPosition; an exception from that or from the click is logged rather than
            // thrown out of the touch listener.
            val clickFunc: AdClickInfo.() -> Unit = {
                try {
                    updateClickPosition(container, view, this)
                    clickHandler.clickAd(container.context) {
                        reportClick()
                        handleClick()
                    }
                } catch (t: Throwable) {
                    Logger2.instance.logThrowable(t)
                }
            }
            view.setOnTouchListener(
                ClickTouchListener().apply {
                    clickAction = clickFunc
                    this.clickAllowed = clickAllowed
                }
            )
        }
    }

    /**
     * Shifts the receiver's coordinates by clickView's window offset from container and writes
     * them into the binder's own clickInfo, which the parameter shadows. Example: container at
     * (100, 200) and view at (130, 260) give dx 30 and dy 60, so downX 10 becomes 40 and downY 5
     * becomes 65.
     */
    private fun updateClickPosition(
        container: ViewGroup,
        clickView: View,
        clickInfo: AdClickInfo
    ) {
        val containerLocation = IntArray(2)
        container.getLocationInWindow(containerLocation)
        val clickViewLocation = IntArray(2)
        clickView.getLocationInWindow(clickViewLocation)
        val dx = clickViewLocation[0] - containerLocation[0]
        val dy = clickViewLocation[1] - containerLocation[1]
        this.clickInfo.downX = clickInfo.downX + dx
        this.clickInfo.downY = clickInfo.downY + dy
        this.clickInfo.upX = clickInfo.upX + dx
        this.clickInfo.upY = clickInfo.upY + dy
        this.clickInfo.clickTime = clickInfo.clickTime
    }

    /**
     * Runs only when ad.claimUseReport() returns true; it reports with the current replayShow,
     * then sets showed and clears replayShow before notifying the listener.
     */
    private fun showAd() {
        try {
            if (ad.claimUseReport()) {
                Logger2.instance.logInfo("native call show")
                StatsReporter.reportShow(ad.source, replayShow)
                showed = true
                replayShow = false
                interactionListener?.onAdShow(ad)
                ad.processUseResult(true, "adshow")
            }
        } catch (t: Throwable) {
            Logger2.instance.logThrowable(t)
        }
    }

    fun handleClick() {
        try {
            // A click before exposure emits the show first, flagged as a replay.
            if (!showed) {
                Logger2.instance.logInfo("补发show")
                replayShow = true
                showAd()
            }
            // onAdClicked is forwarded only when ad.claimLossReport() returns true.
            if (ad.claimLossReport()) {
                Logger2.instance.logInfo("native call click")
                interactionListener?.onAdClicked(ad)
            }
        } catch (t: Throwable) {
            Logger2.instance.logThrowable(t)
        }
    }

    /**
     * Reports whatever clickInfo holds at call time, so the touch listeners fill it before
     * AdClickHandler calls this.
     */
    fun reportClick() {
        Logger2.instance.logInfo("mClickInfo=$clickInfo")
        StatsReporter.reportClick(ad.source, clickInfo, 1)
    }
}
