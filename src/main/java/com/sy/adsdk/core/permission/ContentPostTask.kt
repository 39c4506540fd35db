package com.sy.adsdk.core.permission

import android.app.Activity
import android.view.View

/**
 * Runs once the permission screen's content has been laid out: the content slides in from the
 * top, unless the activity is already finishing.
 */
class ContentPostTask(private val content: View, private val activity: Activity) : Runnable {
    override fun run() {
        if (activity.isFinishing) return
        content.translationY = -content.height.toFloat()
        content.visibility = View.VISIBLE
        content.animate().translationY(0f).setDuration(200L).start()
    }
}
