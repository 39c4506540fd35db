/*
 * Wraps an ad in a FrameLayout that reports its load, show, click and close events and keeps a
 * download listener tied to its attach state. Assigning `ad` copies its source into `adsBean` and
 * rebinds the click handler. The first attach reports the load, and each detach unregisters the
 * download listener and releases it from the handler. `dispatchTouchEvent` fills the shared
 * `mClickInfo` with touch data before `handleClick` runs `clickAd` and then reports the show and
 * the click. `pendingShow` is set by `showIfVisible` and cleared by the `showAd` call it makes.
 */
package com.sy.adsdk.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.sy.adsdk.core.download.SYDownloadListenerInner
import com.sy.adsdk.core.download.SYDownloadNotifier
import com.sy.adsdk.pkg.StatsReporter

open class AdContainerView(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
    : FrameLayout(context, attrs, defStyleAttr), TrackableView {

    /**
     * Set only through the `ad` setter; null means `isAdShowed` is false and no event is reported.
     */
    var adsBean: AdSource? = null
    /**
     * Becomes true on the first attach and is never reset, so the load event and "adload" run only
     * once per view even across detach and reattach.
     */
    var attached = false
    /**
     * Incremented on every `showAd` call, including calls that report nothing because the source
     * is missing or already shown.
     */
    var showCount = 0

    /**
     * Passed to `reportShow` to mark a show that a click triggered; `showAd` clears it at its end.
     */
    var pendingShow = false

    var downloadListener: SYDownloadListenerInner? = null

    var mAdClickHelper: AdClickHandler? = null

    var ad: AbstractAd? = null
        set(value) {
            field = value
            // Keeps `adsBean` in step with the ad; a null ad also rebinds the click handler with a
            // null source.
            adsBean = value?.source
            mAdClickHelper?.bindAd(adsBean, DownloadTaskMapper(this))
        }

    val mClickInfo = AdClickInfo()

    override val clickInfo: AdClickInfo
        get() {
            // Size comes from the last measure pass, so it reads 0 by 0 before the view is first
            // measured.
            mClickInfo.adWidth = measuredWidth
            mClickInfo.adHeight = measuredHeight
            return mClickInfo
        }

    init {
        // Runs before any ad is assigned, so the `ad` setter always finds a click handler to bind.
        initView()
    }

    fun initView() {
        pendingShow = false
        // The same listener object goes to this view and to the click handler, so the one
        // unregistered on detach is the one the handler holds.
        val listener = AdDownloadListener(this)
        downloadListener = listener
        mAdClickHelper = AdClickHandler().also { it.downloadListener = listener }
    }

    override fun isAdShowed() = adsBean?.shown ?: false

    // Reports a show after a click if the ad has not been shown yet
    open fun showIfVisible() {
        if (!isAdShowed()) {
            pendingShow = true
            showAd()
        }
    }

    open fun showAd() {
        // With no source nothing is reported, but `pendingShow` is still cleared and `showCount`
        // still increases.
        adsBean?.let {
            if (!isAdShowed()) {
                StatsReporter.reportShow(it, pendingShow)
                ad?.processUseResult(true, "adshow")
            }
        }
        pendingShow = false
        showCount++
    }

    open fun release() {

    }

    var dialog: FeedbackDialog? = null

    // Shows the feedback dialog for an ad that was not reported yet; true if it is showing
    fun showConfirmDialog(): Boolean {
        try {
            if (adsBean == null) return false
            val it = adsBean ?: return false
            // Once `reportedCallback` has set this flag, the dialog is not offered again for this
            // ad.
            if (it.reported) return false
            if (dialog?.isShowing == true) {
                return true
            }
            if (context !is Activity) {
                return false
            }
            val activity = context ?: return false
            try {
                if (activity is Activity) {
                    // A finishing or destroyed activity cannot host the dialog, so the method
                    // returns false without creating it.
                    if (activity.isFinishing || activity.isDestroyed) return false
                } else if (activity is ContextWrapper) {
                    var base = activity.baseContext
                    while (base is ContextWrapper) {
                        if (base is Activity) {
                            if (base.isFinishing || base.isDestroyed) return false
                            else break
                        }
                        base = base.baseContext
                    }
                } else return false
            } catch (e: Throwable) {
                Logger2.instance.logThrowable(e); return false
            }
            dialog = FeedbackDialog(context)
            dialog?.setReportInfo(adsBean?.requestId, adsBean?.slotId, adsBean?.getAdCodeId(), null)
            // Marks the source as reported only when the dialog fires its callback, not when it is
            // merely shown.
            dialog?.reportedCallback = { adsBean?.reported = true }
            dialog?.showIfAlive()
            return true
        } catch (e: Throwable) {
            Logger2.instance.logThrowable(e)
            return false
        }
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A detach released the click handler's download listener; register it again (once per key).
        mAdClickHelper?.registerDownloadListener()
        if (!attached) {
            adsBean?.let {
                try {
                    // The flag lives on the shared source, so a second view holding the same
                    // source does not report the load again.
                    if (!it.loadReported) {
                        it.loadReported = true
                        // A start time of 0 means none was recorded, so the attach time is used
                        // instead.
                        if (it.loadStartTime == 0L) it.loadStartTime = System.currentTimeMillis()
                        val bundle = it.buildEventParams()
                        bundle.putExtra("destroy", it.destroyed)
                        EventReportManager.getInstance().reportEvent("sdk_ad_load", bundle)
                    }
                } catch (e: Throwable) {Logger2.instance.logThrowable(e)}
            }
            // Runs on the first attach even when `adsBean` is null.
            ad?.processUseResult(true, "adload")
        }
        attached = true
    }

    open fun reportClose() {
        try {
            adsBean?.let {
                val bundle = it.buildEventParams()
                // The close event carries whether a show was ever reported for this ad.
                bundle.putExtra("showed", it.shown)
                EventReportManager.getInstance().reportEvent("sdk_ad_close", bundle)
            }
        } catch (e: Throwable) {Logger2.instance.logThrowable(e)}
    }

    public override fun onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow()
            Logger2.instance.logInfo("onDetachedFromWindow")
            // Copied to a local so the null check still holds; unregistering is skipped when the
            // app's package name is unknown.
            val listener = downloadListener
            if (listener != null) {
                val packageName = adsBean?.appInfo?.packageName
                if (packageName != null) SYDownloadNotifier.instance.unRegister(packageName, listener)
            }
            mAdClickHelper?.releaseDownloadListener()
        }catch (e: Throwable) {Logger2.instance.logThrowable(e)}
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return super.onTouchEvent(event)
    }

    fun setShakeInfo(shakeInfo: AdShakeInfo?) {
        // Stored on the shared click info so the next click report carries it.
        mClickInfo.shakeInfo = shakeInfo
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Down records position and time, and up records the release position; the
                    // event is always passed on unchanged to the normal dispatch.
                    mClickInfo.downX = event.x
                    mClickInfo.downY = event.y
                    mClickInfo.clickTime = System.currentTimeMillis()
                }
                MotionEvent.ACTION_UP -> {
                    mClickInfo.upX = event.x
                    mClickInfo.upY = event.y
                    Logger2.instance.logInfo("dispatchTouchEvent mClickInfo=${mClickInfo}")
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * buttonCode is reported with the click. The show is reported before the click, and both
     * happen only when clickAd passes true.
     */
    open fun handleClick(buttonCode: Int = 1) {
        if (adsBean == null) return
        if (mAdClickHelper == null) return
        mAdClickHelper?.clickAd(context) {
            // Only a true result reports anything, and the show goes first so a click never
            // arrives before its show.
            if (it) {
                showIfVisible()
                StatsReporter.reportClick(adsBean, clickInfo, buttonCode)
            }
        }
    }
}
