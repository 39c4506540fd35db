/*
 * Shows a styled feedback label that, when clicked, opens a FeedbackDialog for the bound AdSource.
 * The dialog is built from the context passed to setRealContext if one was set, and otherwise from
 * the view's own context. The dialog's reportedCallback marks the ad as reported. After that,
 * clicks open no dialog and only show a fixed toast, and only while the hosting Activity is alive.
 * Clicks do nothing until adsBean is set.
 */
package com.sy.adsdk.adx.ui.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import com.sy.adsdk.R
import com.sy.adsdk.core.FeedbackDialog
import com.sy.adsdk.core.Logger2
import com.sy.adsdk.core.ToastHelper
import com.sy.adsdk.ui.view.KeepView
import java.lang.ref.WeakReference
import com.sy.adsdk.core.AdSource

class AdFeedbackEntryView : TextView, KeepView {

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // The one- and two-argument constructors delegate here, so they also style the view and
        // install the click listener. The four-argument constructor calls initView itself.
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes) {
        initView()
    }

    var adsBean: AdSource? = null

    private var feedbackDialog: FeedbackDialog? = null

    fun initView() {
        text = context.resources.getString(R.string.syad_ad_feedback)
        setTextColor(context.resources.getColor(R.color.syad_color_white))
        textSize = 14f
        gravity = Gravity.CENTER
        setBackgroundResource(R.drawable.syad_bg_ad_feedback)
        setOnClickListener {
            try {
                val adsBean = adsBean ?: return@setOnClickListener
                // If setRealContext was called but that context has since been collected, this is
                // null. The reported branch then skips the toast, and the null check below stops
                // the dialog.
                var context = when {
                    realContextWeak != null -> realContextWeak?.get()
                    else -> context
                }

                if (adsBean.reported) {
                    // Only show the hint while the hosting activity is still alive
                    if (context is Activity) {
                        try {
                            if (context.isFinishing || context.isDestroyed) {
                                return@setOnClickListener
                            }
                        } catch (error: Throwable) {
                            Logger2.instance.logThrowable(error)
                            return@setOnClickListener
                        }

                        ToastHelper.show(
                            context,
                            "您已成功提交反馈，请勿重复提交哦！"
                        )
                    }
                    return@setOnClickListener
                }

                // Keeps repeated taps from stacking a second dialog over one that is still
                // showing.
                if (feedbackDialog?.isShowing == true) {
                    return@setOnClickListener
                }

                if (context == null) {
                    return@setOnClickListener
                }

                feedbackDialog = FeedbackDialog(context).apply {
                    setReportInfo(
                        adsBean.requestId,
                        adsBean.slotId,
                        adsBean.getAdCodeId(),
                        null
                    )
                    // Setting reported sends every later click down the toast branch above instead
                    // of reopening the dialog.
                    reportedCallback = {
                        adsBean.reported = true
                    }
                }
                feedbackDialog?.showIfAlive()
            } catch (tt: Throwable) {
                Logger2.instance.logThrowable(tt)
            }
        }
    }

    /**
     * Held weakly so that this view does not keep the passed context from being garbage-collected.
     */
    var realContextWeak: WeakReference<Context>? = null
    fun setRealContext(context: Context) {
        realContextWeak = WeakReference(context)
    }
}
