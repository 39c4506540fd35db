package com.sy.adsdk.core

import android.view.MotionEvent
import android.view.View

/**
 * Records where a touch went down and up on an ad view, and passes a tap to clickAction with those
 * coordinates when clicks are allowed.
 */
class ClickTouchListener : View.OnTouchListener {
    var clickAction: ((AdClickInfo) -> Unit)? = null
    var clickAllowed = true
    private val info = AdClickInfo()

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                info.downX = event.x
                info.downY = event.y
            }
            MotionEvent.ACTION_UP -> {
                info.upX = event.x
                info.upY = event.y
                info.adWidth = v.width
                info.adHeight = v.height
                info.clickTime = System.currentTimeMillis()
                if (clickAllowed) {
                    clickAction?.invoke(info)
                }
            }
        }
        return clickAllowed
    }
}
