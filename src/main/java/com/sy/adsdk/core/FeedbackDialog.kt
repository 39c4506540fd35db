/*
 * Hosts a FeedbackView in a centered, title-less dialog sized to the screen width minus 50dp, and
 * carries report details into it. setReportInfo may be called before or after the first show: it
 * stores the values and, once onCreate has built the view, also writes them into it. onCreate
 * copies the stored values into the new view. Showing and dismissing are guarded by walking the
 * context chain to an Activity and skipping the action when that Activity is finishing or
 * destroyed, with exceptions swallowed.
 */
package com.sy.adsdk.core

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window

class FeedbackDialog(context: Context) : Dialog(context, com.sy.adsdk.R.style.FeedbackDialog) {

    /**
     * Kept here because the view does not exist until onCreate runs on the first show.
     */
    private var reportType: String? = null
    private var reportTarget: String? = null
    private var reportReason: String? = null
    private var extraParams: Map<String?, Any?>? = null
    /**
     * Zero until onCreate computes it.
     */
    private var dialogWidth = 0
    private var feedbackView: FeedbackView? = null

    /**
     * Invoked whenever the view fires its onReportedCallback.
     */
    var reportedCallback: (() -> Unit)? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setGravity(Gravity.CENTER)
    }

    fun setReportInfo(type: String?, target: String?, reason: String?, extra: Map<String?, Any?>?) {
        reportType = type
        reportTarget = target
        reportReason = reason
        extraParams = extra
        feedbackView?.let { fv ->
            fv.primaryId = type
            fv.secondaryId = target
            fv.extraId = reason
            fv.extraParams = extra
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let { win ->
            dialogWidth = ScreenUtils.getScreenWidth(context) - SdkUtils.dpToPx(50)
            val lp = win.attributes
            lp.width = dialogWidth
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        val content = FeedbackView(context, null).apply {
            onDismissCallback = {
                try {
                    context?.let { ctx ->
                        val shouldDismiss = try {
                            // Activity is tested first because it is itself a ContextWrapper and
                            // would otherwise take the unwrapping branch. A Dialog built with a
                            // style id holds a ContextThemeWrapper, so that branch is the usual
                            // one. When no Activity is found in the chain, the dialog still
                            // dismisses.
                            when (ctx) {
                                is android.app.Activity -> !ctx.isFinishing && !ctx.isDestroyed
                                is android.content.ContextWrapper -> {
                                    // 查找底层 Activity
                                    var baseCtx: Context? = ctx.baseContext
                                    while (baseCtx != null && baseCtx !is android.app.Activity) {
                                        baseCtx = if (baseCtx is android.content.ContextWrapper) {
                                            baseCtx.baseContext
                                        } else {
                                            null
                                        }
                                    }
                                    val activity = baseCtx as android.app.Activity?
                                    activity == null || !activity.isFinishing && !activity.isDestroyed
                                }
                                else -> false // 其他 Context 不关闭
                            }
                        } catch (t: Throwable) {
                            // A failed check counts as not alive, so the dialog stays open.
                            Logger2.logThrowable(t)
                            false
                        }
                        if (shouldDismiss) {
                            dismiss()
                        }
                    }
                } catch (t: Throwable) {
                    // 忽略关闭异常
                }
            }
            onReportedCallback = {
                reportedCallback?.invoke()
            }
        }.also {
            // 恢复之前设置的 reportInfo
            it.primaryId = reportType
            it.secondaryId = reportTarget
            it.extraId = reportReason
            it.extraParams = extraParams
            // Stored only now, so setReportInfo calls made before this point update just the
            // fields.
            feedbackView = it
        }
        val fp = ViewGroup.LayoutParams(
            dialogWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setContentView(content, fp)

        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    /**
     * Swallows any exception from showing, such as a WindowManager.BadTokenException when the
     * Activity's window is gone, so callers never see it.
     */
    override fun show() {
        try {
            super.show()
            return
        } catch (t: Throwable) {
            // 忽略异常
        }
    }

    /**
     * 安全显示对话框：在显示前检查 Context 和 Activity 是否有效
     */
    fun showIfAlive() {
        try {
            // 前置检查：Context 和 Activity 是否有效
            val ctx = context ?: return
            try {
                // Same chain walk as the dismiss check: a Context that is neither Activity nor
                // wrapper never shows, and a chain without an Activity still shows.
                when (ctx) {
                    is android.app.Activity -> {
                        if (ctx.isFinishing || ctx.isDestroyed) return
                    }
                    is android.content.ContextWrapper -> {
                        // 查找底层 Activity
                        var baseCtx: Context? = ctx.baseContext
                        while (baseCtx != null && baseCtx !is android.app.Activity) {
                            baseCtx = if (baseCtx is android.content.ContextWrapper) {
                                baseCtx.baseContext
                            } else {
                                null
                            }
                        }
                        val activity = baseCtx as android.app.Activity?
                        if (activity != null && (activity.isFinishing || activity.isDestroyed)) return
                    }
                    else -> {
                        // 其他 Context 不显示
                        return
                    }
                }
            } catch (t: Throwable) {
                Logger2.logThrowable(t)
                return // 生命周期检查异常，终止执行
            }
            // 生命周期检查通过，安全显示
            super.show()
        } catch (t: Throwable) {
            // 忽略异常
        }
    }
}
