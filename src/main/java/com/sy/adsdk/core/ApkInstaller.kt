/*
 * Hands a downloaded APK to the system installer and keeps a per-package record so the install can
 * be matched up later. installApk reads the archive's package name and first signature. It stores
 * the download id, signature, notification id, request id and file path under a key built from
 * that package name, then sends a view intent built by buildInstallIntent. getInstallInfo reads
 * the same key back and splits it into an InstallInfo, so it only finds records that installApk
 * wrote for that package name.
 */
package com.sy.adsdk.core

import androidx.core.content.FileProvider
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import com.sy.adsdk.core.download.SYDownloadTask
import java.io.File

object ApkInstaller {

    /**
     * Returns true only when the file exists, a context is given and the archive parses into
     * package info; onInstall runs only after the intent has been sent. Any throw, from parsing,
     * storing or sending, is logged and yields false.
     */
    fun installApk(context: Context?, task: SYDownloadTask, onInstall: () -> Unit): Boolean {
        val file = File(task.filePath)
        if (file.exists() && context != null) {
            try {
                val packageManager = context.packageManager
                val packageInfo = packageManager.run {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        getPackageArchiveInfo(task.filePath, PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNATURES.toLong()))
                    } else {
                        getPackageArchiveInfo(task.filePath, PackageManager.GET_SIGNATURES)
                    }
                }
                packageInfo?.let { info ->
                    val packageName = info.packageName
                    val signatures = info.signatures
                    // A missing or empty signature list stores an empty signature field.
                    val sign = if (signatures != null && signatures.isNotEmpty()) {
                        signatures[0].toCharsString()
                    } else {
                        ""
                    }
                    // Fields are joined with underscores in the order getInstallInfo reads them
                    // back; the file path goes last so that underscores inside it survive the
                    // limited split there.
                    val value = "${task.downloadId}_${sign}_${task.notificationId}_${task.requestId}_${task.filePath}"
                    CachePrefs.put(
                        context,
                        "will_install_app_info_${packageName}",
                        value,
                        "sp_ad_install"
                    )
                    val intent = buildInstallIntent(context, file)
                    intent.putExtra("install_uuid", task.downloadId)
                    // FLAG_IMMUTABLE is required from Android 12 on; with request code 0 and
                    // FLAG_UPDATE_CURRENT, an existing pending intent for the same file URI has
                    // its extras replaced.
                    val pendingIntent = PendingIntent.getActivity(
                        context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    pendingIntent.send()
                    onInstall.invoke()
                    return true
                }
            } catch (e: Throwable) {
                Logger2.instance.logThrowable(e)
            }
        }
        return false
    }

    /**
     * Returns null when nothing is stored, when the value has no underscore, when it splits into
     * fewer than five parts (the index throws and is caught) or when reading fails.
     */
    fun getInstallInfo(context: Context?, pkgName: String): InstallInfo? {
        try {
            val value = CachePrefs.get(
                context,
                "will_install_app_info_${pkgName}",
                "",
                "sp_ad_install"
            ) as String?
            if (value != null && value.contains("_")) {
                // The limit of 5 keeps everything after the fourth underscore in the last field,
                // e.g. "d1_ab12_7_r9_/files/my_app.apk" gives filePath "/files/my_app.apk".
                val values = value.split("_", limit = 5)
                val mInstallUuid = values[0]
                val mInstallSign = values[1]
                // A non-numeric notification id falls back to 0.
                val mInstallNotificationId = values[2].toIntOrNull() ?: 0
                val mRequestId = values[3]
                val mFilePath = values[4]
                return InstallInfo().apply {
                    downloadId = mInstallUuid
                    signature = mInstallSign
                    notificationId = mInstallNotificationId
                    requestId = mRequestId
                    filePath = mFilePath
                }
            }
        } catch (e: Throwable) {
            Logger2.instance.logThrowable(e)
        }
        return null
    }

    /**
     * FileProvider.getUriForFile throws IllegalArgumentException when the file is outside the
     * provider's configured paths; installApk catches that.
     */
    fun buildInstallIntent(context: Context, file: File): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        // Assigning flags replaces any earlier ones. The read grant lets the receiving installer
        // open the content URI, and NEW_TASK is added next because the context may not be an
        // activity.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        val uri = FileProvider.getUriForFile(context, context.packageName + ".sysdkFileProvider", file)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        return intent
    }

    /**
     * Holds the fields of one stored install record, with empty strings and 0 as defaults.
     */
    class InstallInfo {
        var downloadId = ""
        var signature = ""
        var notificationId = 0
        var requestId = ""
        var filePath = ""
    }
}
