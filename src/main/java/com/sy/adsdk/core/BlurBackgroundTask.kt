package com.sy.adsdk.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View

class BlurBackgroundTask(
    private val bitmap: Bitmap, val view: View, val context: Context
) : Function0<Unit> {
    override fun invoke() {
        val input: Bitmap
        var blurredBitmap: Bitmap? = null

        try {
            // Get Input and Output Bitmap
            input = bitmap

            // Custom blur factor, here width and height are scaled by a factor of 10
            val scaledBitmap = Bitmap.createScaledBitmap(
                input, input.width / 10, input.height / 10, false
            )
            blurredBitmap = BitmapBlur.blur(scaledBitmap, 25, false)
            // runCatching keeps a failed recycle from discarding the blurred result.
            runCatching { scaledBitmap.recycle() }
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
        }

        Logger2.logInfo("blurredBitmap=$blurredBitmap")

        // apply the blurred bitmap as the view's background
        if (blurredBitmap != null) {
            // The background is applied through AppExecutors rather than directly on the calling
            // thread.
            ThreadHelper.runDelayed({
                view.background = BitmapDrawable(context.resources, blurredBitmap)
            }, 0)
        }
    }
}
