/*
 * Swaps in its own layout resource for BannerAdView. Both constructors lead to the superclass, and
 * defStyleAttr is 0 unless the three-argument form is called.
 */
package com.sy.adsdk.core

import android.content.Context
import android.util.AttributeSet

import com.sy.adsdk.R

/**
 * 标题在右侧，图片在左侧
 */
class ImageLeftTextBannerView : BannerAdView {
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    /**
     * Read by the superclass to pick the inflated layout.
     */
    override val layoutId: Int
        get() = R.layout.syad_layout_banner_image_left_text
}
