/*
 * Turns touches on an AdInteractionView into action callbacks, storing the down/up coordinates and
 * the down time on the view. In slide-up mode only the up event decides: an upward drag of at
 * least slideMinDistance calls onDownloadClick, and anything less calls onSlideComplete. Otherwise
 * onSlideComplete fires on down when touch click is allowed, or on up when it isn't.
 */
package com.sy.adsdk.core

import android.view.MotionEvent
import android.view.View
import com.sy.adsdk.ui.view.AdInteractionView

/**
 * 接收 slide & down 回调
 *
 */
internal class InteractionTouchListener(val view: AdInteractionView, val slideUp: Boolean) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        try {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    Logger2.instance.logInfo("interaction down tc=${view.allowTouchClick}")
                    view.clickLocation.resetTouch()
                    view.lastTouchTime = System.currentTimeMillis()
                    view.clickLocation.downX = event.x
                    view.clickLocation.downY = event.y

                    if (view.allowTouchClick && !slideUp)
                        view.onActionListener?.onSlideComplete()
                }

                MotionEvent.ACTION_UP -> {
                    view.clickLocation.run {
                        val endY = event.y
                        view.clickLocation.upX = event.x
                        view.clickLocation.upY = event.y
                        Logger2.instance.logInfo("滑动时间=${System.currentTimeMillis() - view.lastTouchTime}, mActionType=${view.actionType}，滑动距离：${endY - this.downY}," +
                                "value=${view.slideMinDistance}")

                        if (slideUp) {
                            // Screen y grows downward, so an upward drag gives a negative delta.
                            // With slideMinDistance 100, a down at 500 and an up at 380 gives -120
                            // ≤ -100, which is a download click.
                            if ((endY - this.downY) <= -view.slideMinDistance) {
                                view.onActionListener?.onDownloadClick()
                            } else {
                                view.onActionListener?.onSlideComplete()
                            }
                        } else {
                            if (!view.allowTouchClick)
                                view.onActionListener?.onSlideComplete()
                        }
                    }

                }
            }
        }
        catch (t: Throwable) {
            Logger2.instance.logThrowable(t)
        }

        // Consuming every event, even after an exception, keeps the later MOVE and UP events
        // coming to this listener.
        return true
    }
}
