/*
 * Handles the splash image download result. On success it marks the view ready, then starts the
 * countdown at once if the view is shown and focused, or otherwise sets needStart to defer it.
 * Both outcomes report an analytics event with the time elapsed since startTime.
 */
package com.sy.adsdk.core

import android.graphics.Bitmap

/**
 * 图片加载回调
 */
internal class ImageLoadCallback(private val view: SplashAdView, private val startTime: Long) :
    ImageLoader.ImageLoadCallback {

    override fun onLoadError(throwable: Throwable?) {
        val cost = System.currentTimeMillis() - startTime
        view.adsBean?.let {
            try {
                val params = it.buildEventParams()
                params.cost = cost
                // The full stack trace is sent as the message; with no throwable the message is
                // empty.
                params.message = if (throwable != null) throwable.stackTraceToString() else ""
                EventReportManager.getInstance().reportEvent("sdk_ad_img_dld_fail", params)
            } catch (t: Throwable) {

            }
        }
    }

    override fun onBitmapLoaded(bitmap: Bitmap?) {
        val cost: Long
        val adsBean: AdSource
        try {
            view.ready = true
            cost = System.currentTimeMillis() - startTime
            if (Logger2.enabled) {
                Logger2.instance.logInfo(
                    "splash imageload isShown=" + view.isShown + ",attach=" + view.isAttachedToWindow + ", focus=" + view.hasWindowFocus()
                )
            }
            if (view.isShown && view.hasWindowFocus()) {
                view.startCountDown()
            } else {
                view.needStart = true
            }
            // Without an ad bean the view is still updated, but no success event is reported.
            adsBean = view.adsBean ?: return
        } catch (t: Throwable) {
            Logger2.instance.logThrowable(t)
            return
        }

        // Kept in a separate try so that a reporting failure cannot undo the countdown handling
        // above.
        try {
            val params = adsBean.buildEventParams()
            params.cost = cost
            EventReportManager.getInstance().reportEvent("sdk_ad_img_dld_suc", params)

        } catch (t: Throwable) {

        }
    }
}
