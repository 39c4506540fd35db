/*
 * Turns the SDK's private download broadcasts into calls on the SYDownloadNotifier singleton. Each
 * of the four actions reads its extras and calls progress, status, install or failure handling.
 * SYDownloadNotifier.init registers this receiver with the permission from BroadcastPermission, so
 * only holders of that permission reach onReceive.
 */
package com.sy.adsdk.core.download

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import com.sy.adsdk.core.Logger2
import com.sy.adsdk.core.AppLifecycleManager

class SYDownloadReceiver() : BroadcastReceiver() {

    companion object {
        @JvmField
        val permissionHelper = BroadcastPermission()
    }

    /**
     * The permission name is built from the host app's package, so each app embedding the SDK gets
     * its own name; "com.example.app" yields
     * "com.example.app.download.PRIVATE_BROADCAST_PERMISSION". A fixed name is used when no
     * application context exists.
     */
    class BroadcastPermission {
        fun getPermission(): String {
            return AppLifecycleManager.getAppContext()?.let {
                it.packageName + ".download.PRIVATE_BROADCAST_PERMISSION"
            } ?: "com.sy.adsdk.download.PRIVATE_BROADCAST_PERMISSION"
        }

    }

    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.let { intent ->
            Logger2.instance.logInfo("action=${intent.action}")
            if (TextUtils.equals("com.sy.adsdk.download.notify_progress", intent.action)) {
                // API 33 adds a type-checked getParcelableExtra; older releases use the untyped
                // form. Either returns null when the extra is missing, and the notifier then
                // ignores the event.
                val downloadInfo =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getParcelableExtra("downloadTask", SYDownloadTask::class.java)
                    } else {
                        intent.getParcelableExtra<SYDownloadTask>("downloadTask")
                    }
                // Missing byte counts default to 0 and are passed on unchanged.
                val total = intent.getLongExtra("totalBytes", 0)
                val current = intent.getLongExtra("downloadedBytes", 0)
                SYDownloadNotifier.instance.updateDownloadProgress(downloadInfo, total, current)
            } else if (TextUtils.equals("com.sy.adsdk.download.notify_status", intent.action)) {
                val downloadInfo =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getParcelableExtra("downloadTask", SYDownloadTask::class.java)
                    } else {
                        intent.getParcelableExtra<SYDownloadTask>("downloadTask")
                    }
                // A missing status becomes 0, which matches no branch in updateDownloadStatus.
                val status = intent.getIntExtra("status", 0)
                SYDownloadNotifier.instance.updateDownloadStatus(downloadInfo, status)
            } else if (TextUtils.equals("com.sy.adsdk.download.will_install_pkg", intent.action)) {
                val pkgName = intent.getStringExtra("installed_pkg")
                // A missing package name drops the event, while a missing requestId becomes an
                // empty string.
                val requestId = intent.getStringExtra("requestId") ?: ""
                pkgName?.let {
                    SYDownloadNotifier.instance.onAppInstalled(it, requestId)
                }

            } else if (TextUtils.equals("com.sy.adsdk.download.notify_fail", intent.action)) {
                val downloadInfo =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getParcelableExtra("downloadTask", SYDownloadTask::class.java)
                    } else {
                        intent.getParcelableExtra<SYDownloadTask>("downloadTask")
                    }
                // errorCode defaults to 0 and errorMsg may stay null; both reach listeners as they
                // are.
                val code = intent.getIntExtra("errorCode", 0)
                val msg = intent.getStringExtra("errorMsg")
                SYDownloadNotifier.instance.downloadFail(downloadInfo, code, msg)
            }
        }
    }

}
