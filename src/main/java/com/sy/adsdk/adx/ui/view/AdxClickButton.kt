/*
 * Drives an ad's call-to-action button. Assigning adsBean binds the ad to an AdClickHandler with a
 * DownloadTextUpdater and installs a ClickTouchListener whose clicks are allowed only for download
 * ads. The constructor registers a download listener on that handler: it relabels the button from
 * task status, then forwards events for this ad's requestId to mDownloadListener while reporting
 * start, finish, install and failure statistics. click() asks the handler to perform the click.
 * When it succeeds, the click is reported with info from onGetAdClickInfo or the nearest
 * TrackableView ancestor, and then onClickCallback runs. Attaching and detaching register and
 * release the handler's listener.
 */
package com.sy.adsdk.adx.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.sy.adsdk.R
import com.sy.adsdk.core.download.SYDownloadListenerInner
import com.sy.adsdk.core.download.SYDownloadTask
import com.sy.adsdk.core.AdClickHandler
import com.sy.adsdk.core.AdClickInfo
import com.sy.adsdk.core.ButtonClickAction
import com.sy.adsdk.core.ClickTouchListener
import com.sy.adsdk.core.DownloadTextUpdater
import com.sy.adsdk.core.TrackableView
import com.sy.adsdk.core.Logger2
import com.sy.adsdk.ui.view.KeepView
import com.sy.adsdk.core.EventReportManager
import com.sy.adsdk.pkg.StatsReporter
import com.sy.adsdk.core.AdSource

/**
 * Button bound to one AdSource. Touch clicks go through ClickTouchListener, and download events from
 * the handler are passed on only for this ad's requestId.
 */
class AdxClickButton : Button, KeepView {


    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // clickHandler is already initialized here even though it is declared below, because
        // Kotlin runs property initializers after the super call and before a secondary
        // constructor's body. The one- and two-argument constructors reach this body by
        // delegation.
        clickHandler.setDownloadListener(object : SYDownloadListenerInner {
            override fun onDownloadStart(task: SYDownloadTask) {
                // The label follows the task status before the requestId check: listeners are keyed
                // by package, so another ad's task is this app's too. Stats and the outer listener
                // see only this ad's tasks.
                this@AdxClickButton.setDownloadText(task.status)
                if (task.requestId != adsBean?.requestId) {
                    return
                }
                mDownloadListener?.onDownloadStart(task)
                StatsReporter.reportDownloadStart(adsBean)
            }

            override fun onDownloadUpdate(
                task: SYDownloadTask,
                downloadProgress: Long,
                totalBytes: Long
            ) {
                // Progress ticks leave the label unchanged and reach the outer listener only for
                // this ad.
                if (task.requestId != adsBean?.requestId) {
                    return
                }
                mDownloadListener?.onDownloadUpdate(task, downloadProgress, totalBytes)
            }

            override fun onDownloadPaused(task: SYDownloadTask) {
                this@AdxClickButton.setDownloadText(task.status)
                if (task.requestId != adsBean?.requestId) {
                    return
                }
                mDownloadListener?.onDownloadPaused(task)
            }

            override fun onDownloadFailed(
                task: SYDownloadTask,
                errorCode: Int,
                message: String?
            ) {
                this@AdxClickButton.setDownloadText(task.status)
                if (task.requestId != adsBean?.requestId) {
                    return
                }
                // If building or sending the sdk_ad_dld_fail event throws, the error is logged and
                // the failure is still forwarded below.
                adsBean?.let { adb ->
                    try {
                        adb.buildEventParams().let { ep ->
                            ep.errorCode = errorCode
                            ep.message = message
                            EventReportManager.getInstance().reportEvent("sdk_ad_dld_fail", ep)
                        }
                    } catch (tt: Throwable) {
                        Logger2.instance.logThrowable(tt)
                    }
                }
                mDownloadListener?.onDownloadFailed(task, errorCode, message)
            }

            override fun onDownloadCompleted(task: SYDownloadTask) {
                this@AdxClickButton.setDownloadText(task.status)
                if (task.requestId != adsBean?.requestId) {
                    return
                }
                StatsReporter.reportDownloadFinish(adsBean)
                mDownloadListener?.onDownloadCompleted(task)
            }

            override fun onInstallStart(requestId: String) {
                if (requestId != adsBean?.requestId) {
                    return
                }
                StatsReporter.reportInstallStart(adsBean)
                mDownloadListener?.onInstallStart(requestId)
            }

            override fun onInstalled(requestId: String) {
                // Status 7 is passed directly because install events carry only a requestId, not a
                // task; setDownloadText maps 7 to syad_open.
                this@AdxClickButton.setDownloadText(7)
                if (requestId != adsBean?.requestId) {
                    return
                }
                StatsReporter.reportInstalled(adsBean)
                mDownloadListener?.onInstalled(requestId)
            }
        })
    }

    private val clickHandler = AdClickHandler()

    /**
     * Any status without its own branch, such as 0, 1 or 6, falls through to syad_download_now.
     */
    fun setDownloadText(status: Int) {
        Logger2.instance.logInfo("setDownloadText status=$status")
        text = when (status) {
            2 -> {
                resources.getString(R.string.syad_downloading)
            }

            3 -> {
                resources.getString(R.string.syad_download_pause)
            }

            4 -> {
                resources.getString(R.string.syad_click_install)
            }

            5 -> {
                resources.getString(R.string.syad_download_fail)
            }

            7 -> {
                resources.getString(R.string.syad_open)
            }

            else -> resources.getString(R.string.syad_download_now)
        }
    }

    var onClickCallback: (() -> Unit)? = null

    var onGetAdClickInfo: (() -> AdClickInfo?)? = null

    /**
     * The onClickCallback property already compiles to a JVM setter named setOnClickCallback
     * taking the same function type. This function is therefore renamed to bindClickCallback for
     * Java callers, avoiding a signature clash.
     */
    @JvmName("bindClickCallback")
    fun setOnClickCallback(cb: () -> Unit) {
        onClickCallback = cb
    }

    /**
     * Renamed for the same reason: the onGetAdClickInfo property's JVM setter has this signature.
     */
    @JvmName("bindGetAdClickInfo")
    fun setOnGetAdClickInfo(cb: () -> AdClickInfo?) {
        onGetAdClickInfo = cb
    }

    // Walks up the view hierarchy to the nearest view that carries click info
    fun findClickInfo(view: View): AdClickInfo? {
        // Stops at the first TrackableView, which may be this view itself, even if its
        // clickInfo is null. Returns null at the top, where the parent is not a ViewGroup.
        if (view is TrackableView) {
            return view.clickInfo
        }
        if (view.parent !is ViewGroup) {
            return null
        }
        return findClickInfo(view.parent as ViewGroup)
    }

    private fun reportClickUrl() {
        // The callback takes priority; if it is unset or returns null, the view hierarchy is
        // searched instead. If neither yields info, no click is reported.
        val info = onGetAdClickInfo?.invoke() ?: findClickInfo(this)
        Logger2.instance.logInfo("clickInfo=$info")
        info?.let {
            StatsReporter.reportClick(adsBean, it, 1)
        }
    }

    fun click() {
        if (adsBean != null) {
            // Reporting and onClickCallback run only when the handler reports the click as done.
            // Without adsBean, nothing happens.
            clickHandler.clickAd(context) { clicked ->
                if (clicked) {
                    reportClickUrl()
                    onClickCallback?.invoke()
                }
            }
        }
    }

    /**
     * Receives only events whose requestId matches this ad's.
     */
    var mDownloadListener: SYDownloadListenerInner? = null

    fun setDownloadListener(listener: SYDownloadListenerInner) {
        this.mDownloadListener = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A detach unregistered the handler's listener; register it again (once per key).
        clickHandler.registerDownloadListener()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // onAttachedToWindow registers the handler's listener again on a later attach.
        clickHandler.releaseDownloadListener()
    }
    var adsBean: AdSource? = null
        set(value) {
            field = value
            // A null value binds nothing to the handler but still replaces the touch listener
            // below.
            value?.let {
                clickHandler.bindAd(value, DownloadTextUpdater(value, this))
            }
            // Each assignment installs a fresh listener, so clickAllowed tracks the current ad: it
            // is false when adsBean is null or is not a download ad.
            setOnTouchListener(ClickTouchListener().apply {
                this.clickAction = ButtonClickAction(this@AdxClickButton)
                this.clickAllowed = adsBean?.isDownloadAd() ?: false
            })
        }
}
