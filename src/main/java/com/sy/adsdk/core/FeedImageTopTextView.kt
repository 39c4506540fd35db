/*
 * A feed express view with its image on top. It sizes the image and the interaction area to the
 * full available width. Their height is the width divided by 1.7777778. These sizes are written
 * into the children's layout params before the normal measure pass runs, so that pass uses them.
 */
package com.sy.adsdk.core

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.sy.adsdk.R

internal class FeedImageTopTextView(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : FeedExpressView(context, attrs, defStyleAttr) {

    // XML attributes are forwarded to the full constructor
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    override fun getLayoutId(): Int {
        return R.layout.syad_layout_feed_image_top_text_view
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        try {
            val widthMode = MeasureSpec.getMode(widthMeasureSpec)
            val widthSize = MeasureSpec.getSize(widthMeasureSpec)

            Logger2.logInfo("measuredWidth=$measuredWidth, measuredHeight=$measuredHeight, widthMode=$widthMode, widthSize=$widthSize")

            // For example, a width of 1080 gives a height of 607.
            val finalHeight = (widthSize / 1.7777778f).toInt()

            val ivImage = ivImage
            ivImage?.let {
                val lp = it.layoutParams
                // Only margin layout params are resized. Views with other param types keep their
                // current size.
                if (lp is ViewGroup.MarginLayoutParams) {
                    lp.width = widthSize
                    lp.height = finalHeight
                    it.layoutParams = lp
                }
            }

            // Given the same size as the image so that the two overlap exactly.
            val interactionView = interactionView
            interactionView?.let {
                val lp = it.layoutParams
                if (lp is ViewGroup.MarginLayoutParams) {
                    lp.width = widthSize
                    lp.height = finalHeight
                    it.layoutParams = lp
                }
            }
        } catch (t: Throwable) {
            Logger2.logThrowable(t)
        }
        // Called after the params change so this pass measures the children at their new size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Computed only for the log line and not applied to any view.
        val finalHeight = (w / 1.7777778f).toInt()
        Logger2.logInfo("onSizeChanged w=$w, h=$h, oldw=$oldw, oldh=$oldh, finalHeight=$finalHeight")
    }

    override fun setData(ad: FeedExpressAdImpl) {
        super.setData(ad)
    }
}
