package com.sy.adsdk.core

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Window

/**
 * Screen sizes and unit conversion. density is the app's display density, taken once at SDK init;
 * SDK screens that pin their resources to it look the same whatever the system changes.
 */
object ScreenUtils {
    @JvmField
    var density = 0f

    fun dp(context: Context, value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics)

    fun sp(context: Context, value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, context.resources.displayMetrics)

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    fun setWindowBackground(window: Window, color: Int, dimAmount: Float) {
        window.setBackgroundDrawable(ColorDrawable(color))
        window.setDimAmount(dimAmount)
    }
}
