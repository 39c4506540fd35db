/*
 * Shows a swipe-up prompt: a SlideUpIconView with a two-line caption centered 10dp below it. It
 * has no sensor or gesture handling of its own; the icon stays GONE until setData picks the
 * caption text and reveals it.
 */
package com.sy.adsdk.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.sy.adsdk.R
import com.sy.adsdk.core.Logger2
import com.sy.adsdk.core.SdkUtils
import com.sy.adsdk.core.SlideUpIconView
import com.sy.adsdk.core.TextSpanHelper

class AdSlideUpView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle), KeepView {
    private val slideUpIcon: SlideUpIconView
    private val textView: TextView

    init {
        slideUpIcon = SlideUpIconView(context).apply {
            id = View.generateViewId()
            // Stays hidden until setData makes it VISIBLE.
            visibility = View.GONE
        }
        addView(slideUpIcon, LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        ).apply { addRule(CENTER_HORIZONTAL) })

        textView = TextView(context).apply {
            setTextColor(resources.getColor(R.color.syad_color_white))
            setShadowLayer(3f, 2f, 2f, resources.getColor(R.color.syad_color_gray))
            setTextSize(16f)
            gravity = Gravity.CENTER
        }
        addView(textView, LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        ).apply {
            addRule(CENTER_HORIZONTAL)
            topMargin = SdkUtils.dpToPx(10)
            addRule(BELOW, slideUpIcon.id)
        })
    }

    /**
     * The icon is revealed before the text is styled, so it stays visible even if styling throws
     * and is logged.
     */
    fun setData(isDownload: Boolean) {
        try {
            slideUpIcon.visibility = View.VISIBLE
            val str = if (isDownload) {
                "上滑或点击\n下载第三方应用"
            } else {
                "上滑或点击\n跳转第三方应用/详情页"
            }
            // Uses TextSpanHelper's default sizes, unlike the shake and twist views, which pass
            // sizes such as 17 and 13.
            TextSpanHelper.setStyledText(textView, str)
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
        }
    }

    fun setNeedText(needText: Boolean) {
        textView.visibility = if (needText) View.VISIBLE else View.GONE
    }

    fun setTextColor (color: Int) {
        textView.setTextColor(color)
    }
}
