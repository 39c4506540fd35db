/*
 * A transparent activity that asks for runtime permissions on behalf of a caller and reports the
 * outcome through a callback. launch parks the callback in a static map under a new index and
 * starts the activity with that index and a type. onCreate takes the callback back out of the map,
 * works out which permissions of the type are still missing, and either reports success at once or
 * requests them. The answer reaches the caller through grant or deny, each of which also finishes
 * the activity.
 */
package com.sy.adsdk.core.permission

import androidx.core.content.ContextCompat
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.sy.adsdk.R
import com.sy.adsdk.core.Logger2
import com.sy.adsdk.core.NotificationPermissionInfo

internal class AdPermissionActivity : Activity() {

    /**
     * The callback runs before finish; the check skips finish on an activity that is already
     * closing.
     */
    fun grant() {
        callback?.invoke(true)
        if (!this.isFinishing && !this.isDestroyed) finish()
    }

    fun deny() {
        callback?.invoke(false)
        if (!this.isFinishing && !this.isDestroyed) finish()
    }

    /**
     * Taken from pendingCallbacks in onCreate; it stays null if no entry exists for the index, and
     * then grant and deny only finish.
     */
    var callback: ((Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val callbackIndex = intent.getIntExtra("index", 0)
        val pType = intent.getStringExtra("type")
        Logger2.instance.logInfo("type=$pType, index=$callbackIndex")
        // 0 is the getIntExtra default and is never issued by launch, whose first index is 1, so
        // an intent without an index closes at once without calling any callback.
        if (callbackIndex == 0) {
            finish()
            return
        }
        callback = pendingCallbacks[callbackIndex]
        // Removing the entry means each callback is handed to one activity only and is not kept in
        // the static map.
        pendingCallbacks.remove(callbackIndex)
        this.setContentView(R.layout.syad_activity_permission_request)
        val contentView = findViewById<View?>(R.id.syad_ll_content)
        // ContentPostTask is queued to run on the UI thread after onCreate returns.
        contentView?.post(ContentPostTask(contentView, this))
        // Turns off the opening animation.
        this.overridePendingTransition(0, 0)

        // Transparent, edge-to-edge window that lets outside touches through
        val currentWindow: Window = window
        currentWindow.statusBarColor = 0
        currentWindow.navigationBarColor = 0
        currentWindow.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            currentWindow.setDecorFitsSystemWindows(false)
        }
        currentWindow.setBackgroundDrawableResource(android.R.color.transparent)
        currentWindow.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        // WATCH_OUTSIDE_TOUCH also delivers ACTION_OUTSIDE events for touches beyond the window.
        currentWindow.addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH)
        val attributes: WindowManager.LayoutParams = window.attributes
        attributes.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
        window.attributes = attributes

        // Only the type "notify" maps to a permission set; any other type ends in deny().
        val info = when {
            TextUtils.equals(pType!!, "notify") -> NotificationPermissionInfo.INSTANCE
            else -> null
        }
        if (info != null) {
            val needRequest = mutableListOf<String>()
            for (permission in info.permissions) {
                val result = ContextCompat.checkSelfPermission(this, permission)
                // Only permissions not yet granted are requested; if none are missing, the caller
                // is told true at once.
                if (result == PackageManager.PERMISSION_GRANTED) continue
                needRequest.add(permission)
            }
            if (needRequest.isEmpty()) {
                grant()
            } else {
                Logger2.instance.logInfo("request permission =$needRequest" )
                // onRequestPermissionsResult matches on 10000 and ignores results for any other
                // request code.
                this.requestPermissions(needRequest.toTypedArray(), 10000)
            }
            // The texts are set on both paths, even after grant() has started finishing the
            // activity.
            this.findViewById<TextView?>(R.id.syad_tv_pers_title)?.text = info.title
            this.findViewById<TextView?>(R.id.syad_tv_pers_desc)?.text = info.description
        } else {
            deny()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != 10000) return
        // An empty result array, as when the request is interrupted, counts as denied; a single
        // denial among the results, such as [GRANTED, DENIED], also gives false.
        var allGranted = grantResults.isNotEmpty()
        for (result in grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false
            }
        }
        // The enabled check avoids building the log string when logging is off.
        if (Logger2.enabled) {
            Logger2.instance.logInfo("request permission=${permissions.contentToString()}, result=$allGranted")
        }
        if (allGranted) {
            grant()
        } else {
            deny()
        }
    }

    companion object {
        var requestIndex = 0
        /**
         * Lambdas cannot travel in an Intent, so callbacks wait here, keyed by index, until
         * onCreate claims them.
         */
        val pendingCallbacks = mutableMapOf<Int, ((Boolean) -> Unit)>()

        fun launch(context: Context?, type: String, callback: (Boolean) -> Unit) {
            if (context == null) return
            // The pre-increment makes indexes start at 1, which keeps 0 free as the "no index"
            // value.
            val index = ++requestIndex
            pendingCallbacks[index] = { result: Boolean ->
                callback(result)
            }
            val intent = Intent(context, AdPermissionActivity::class.java).apply {
                putExtra("type", type)
                putExtra("index", index)
                // Needed because the context passed in may not be an Activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
