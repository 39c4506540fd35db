/*
 * Builds a small ad badge in code: a horizontal row with an icon image followed by a short text
 * label, both centred vertically. Callers can change the icon's size and the label's colour after
 * construction. Every child view is created in init, so no layout XML is involved.
 */
package com.sy.adsdk.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.sy.adsdk.R
import com.sy.adsdk.core.SdkUtils

class AdIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), KeepView {
    lateinit var mIvIcon: ImageView
    lateinit var mTvAd: TextView

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        mIvIcon = ImageView(context)
        mIvIcon.setImageResource(R.mipmap.syad_icon_ad)
        // With WRAP_CONTENT, the icon keeps the drawable's intrinsic size until setIconSize
        // changes it.
        var vParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(mIvIcon, vParams)

        mTvAd = TextView(context)
        mTvAd.text = "广告"
        // The unit is sp, the TextView default, so the label scales with the user's font setting.
        mTvAd.textSize = 8f

        mTvAd.setTextColor(resources.getColor(R.color.syad_color_white))
        vParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // dpToPx converts 2 dp into pixels for the gap between icon and text.
        vParams.leftMargin = SdkUtils.dpToPx(2)
        addView(mTvAd, vParams)
    }

    fun setIconSize(width: Int, height: Int) {
        // addView in init already gave the icon layout params, so this branch runs once init is
        // complete. The width and height are pixel sizes or the ViewGroup.LayoutParams size
        // constants.
        val params = mIvIcon.layoutParams
        if (params != null) {
            params.width = width
            params.height = height
            mIvIcon.layoutParams = params
        }
    }

    fun setTextColor(color: Int) {
        mTvAd.setTextColor(color)
    }


}
