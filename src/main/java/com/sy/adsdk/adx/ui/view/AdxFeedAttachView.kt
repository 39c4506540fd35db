/*
 * Builds, in code, a one-row ad bar: an ad icon on the left with the ad title beside it, and on
 * the right a close icon with an action button to its left. Host code sets the two callback fields
 * and calls setData with an AdSource. Clicks on the close icon and on the button go to those
 * callbacks, and the button is also handed the ad itself.
 */
package com.sy.adsdk.adx.ui.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.sy.adsdk.R
import com.sy.adsdk.core.download.SYDownloadListenerInner
import com.sy.adsdk.core.download.SYDownloadTask
import com.sy.adsdk.core.AdSource
import com.sy.adsdk.core.SdkUtils
import com.sy.adsdk.core.Logger2
import com.sy.adsdk.ui.view.KeepView

class AdxFeedAttachView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr), KeepView {
    private var adTextView: TextView
    private var iconView: ImageView
    private var actionButton: AdxClickButton
    private var closeView: ImageView

    /**
     * Read only when the close icon is clicked, so it can be set any time after construction; if
     * it is null, the click does nothing.
     */
    var onCloseCallback: (() -> Unit)? = null
    /**
     * Read through the action button's callback only at click time, so setting it late still takes
     * effect.
     */
    var onClickCallback: (() -> Unit)? = null

    init {
        iconView = ImageView(context)
        iconView.setImageResource(R.mipmap.syad_icon_ad)
        iconView.id = View.generateViewId()
        val dimens = SdkUtils
        val lp = LayoutParams(dimens.dpToPx(16), dimens.dpToPx(16))
        addView(iconView, lp)

        adTextView = TextView(context)
        adTextView.textSize = 12f
        adTextView.id = View.generateViewId()
        adTextView.setTextColor(resources.getColor(R.color.syad_color_gray))
        val lp2 = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // Children are placed relative to each other by id, so each one gets a generated id before
        // any layout rule refers to it.
        lp2.addRule(RelativeLayout.RIGHT_OF, iconView.id)
        lp2.leftMargin = dimens.dpToPx(5)
        addView(adTextView, lp2)

        closeView = ImageView(context)
        closeView.setImageResource(R.mipmap.syad_icon_close)
        closeView.id = View.generateViewId()
        val clp = LayoutParams(dimens.dpToPx(16), dimens.dpToPx(16))
        clp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
        clp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
        closeView.setOnClickListener { onCloseCallback?.invoke() }
        addView(closeView, clp)

        actionButton = AdxClickButton(context)
        actionButton.textSize = 12f
        actionButton.id = View.generateViewId()
        actionButton.setTextColor(resources.getColor(R.color.syad_color_white))
        actionButton.setBackgroundResource(R.drawable.syad_bg_feed_attach_button)
        actionButton.setPadding(dimens.dpToPx(10), dimens.dpToPx(3), dimens.dpToPx(10), dimens.dpToPx(3))
        actionButton.minWidth = dimens.dpToPx(60)
        actionButton.gravity = Gravity.CENTER
        // Must run after actionButton is assigned above, because it writes the button's callback
        // and listener fields.
        setupListeners()
        val lp3 = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // Places the button left of the close icon with a 10dp gap, using the id given to
        // closeView earlier.
        lp3.addRule(RelativeLayout.LEFT_OF, closeView.id)
        lp3.rightMargin = dimens.dpToPx(10)
        addView(actionButton, lp3)
    }

    private fun setupListeners() {
        actionButton.onClickCallback = {
            onClickCallback?.invoke()
        }
        // Each view gets its own listener. Every callback in it has an empty body, so download and
        // install events leave this bar unchanged.
        actionButton.mDownloadListener = DownloadListener()
    }

    /**
     * A null or empty title hides the text view so that it takes no space. Any Throwable is logged
     * and swallowed, so if assigning adsBean fails, the title already set stays shown.
     */
    fun setData(ads: AdSource) {
        try {
            adTextView.text = ads.title
            adTextView.visibility = if (TextUtils.isEmpty(ads.title)) GONE else VISIBLE
            actionButton.adsBean = ads
        } catch (e: Throwable) {
            Logger2.instance.logThrowable(e)
        }
    }

    class DownloadListener: SYDownloadListenerInner {
        override fun onDownloadCompleted(task: SYDownloadTask) {}
        override fun onDownloadFailed(task: SYDownloadTask, error: Int, message: String?) {}
        override fun onDownloadPaused(task: SYDownloadTask) {}
        override fun onDownloadStart(task: SYDownloadTask) {}
        override fun onDownloadUpdate(task: SYDownloadTask, currentBytes: Long, totalBytes: Long) {}
        override fun onInstallStart(requestId: String) {}
        override fun onInstalled(requestId: String) {}
    }
}
