/*
 * Shows an ongoing download notification for a SYDownloadTask, using a custom RemoteViews layout
 * with a title, a progress bar, the app icon and a pause button. startDownloadNotification checks
 * the SDK config, skips duplicates and, on Android 13 and later, checks notification permission.
 * sendNotification then builds a NotificationConfig, stores it in pendingConfigs by notificationId
 * and posts it. The app icon is fetched asynchronously; when it arrives the views are rebuilt with
 * it, the icon is cached in iconBitmaps, and the same notification id is posted again. Every
 * notification goes to the download_channel created in the constructor.
 */
package com.sy.adsdk.core

import androidx.core.content.FileProvider
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.SparseArray
import android.view.View
import android.widget.RemoteViews
import com.sy.adsdk.R
import com.sy.adsdk.core.download.SYDownloadProcessor
import com.sy.adsdk.core.download.SYDownloadTask
import com.sy.adsdk.core.permission.AdPermissionActivity
import java.io.File

class NotificationHelper(val context: Context) {

    val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * Configs keyed by task notificationId. An entry here marks a notification as already shown
     * for startDownloadNotification and lets the icon callback find the config to repost.
     */
    val pendingConfigs = SparseArray<NotificationConfig>()
    /**
     * Icons already loaded, keyed by notificationId, so any later buildRemoteViews for the same
     * task shows the icon without loading it again.
     */
    val iconBitmaps = SparseArray<Bitmap>()

    var downloadTimeBase: Long = 0

    init {
        createChannel()
    }

    /**
     * On Android 8.0 and later notifications need a channel, and the id download_channel must
     * match the one newConfig passes. Lights, vibration and sound are turned off so progress
     * updates stay silent. Below 8.0 nothing is created.
     */
    fun createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("download_channel", "下载", NotificationManager.IMPORTANCE_DEFAULT)
            channel.enableLights(false)
            channel.enableVibration(false)
            channel.setSound(null, null)
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Builds an intent that opens the downloaded APK with the system package installer. The file
     * is exposed through FileProvider under the authority packageName plus .sysdkFileProvider,
     * which must match a provider declared in the manifest or getUriForFile throws.
     * FLAG_GRANT_READ_URI_PERMISSION lets the installer read that content URI.
     */
    fun buildInstallIntent(task: SYDownloadTask): PendingIntent {
        val flagsIn = Intent.FLAG_GRANT_READ_URI_PERMISSION
        val apkFile = File(task.filePath)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.flags = flagsIn
        val uri = FileProvider.getUriForFile(context, context.packageName + ".sysdkFileProvider", apkFile)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * Creates a fresh layout in its starting state: progress 0 of 100, zero sizes, the pause label
     * and the downloading button background. The button sends the action_change_download_status
     * broadcast, limited to this package, carrying the task's downloadId.
     */
    fun buildRemoteViews(task: SYDownloadTask): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.syad_layout_download_notification)
        // 设置文本
        views.setTextViewText(R.id.syad_notify_tv_title, "正在下载：${task.appName}")
        views.setTextViewText(R.id.syad_notify_tv_progress, "已完成：0M，总大小：0M")

        // 设置进度条
        views.setProgressBar(R.id.syad_notify_progress_bar, 100, 0, false)
        views.setViewVisibility(R.id.syad_notify_progress_bar, View.VISIBLE)

        // 图标
        val bitmap = iconBitmaps[task.notificationId]
        // Uses an icon cached for this notification id if one exists; otherwise the icon view
        // keeps its layout default.
        if (bitmap != null) {
            views.setImageViewBitmap(R.id.syad_notify_iv_app_icon, bitmap)
        }

        val colorRes = context.resources.getColor(R.color.syad_color_black)
        views.setTextColor(R.id.syad_notify_tv_action, colorRes)
        views.setTextViewText(R.id.syad_notify_tv_action, "暂停")
        views.setInt(R.id.syad_notify_tv_action, "setBackgroundResource", R.drawable.syad_bg_notify_button_downloading)

        // 设置操作按钮点击响应
        val ivActionRes = R.id.syad_notify_tv_action
        val intent = Intent("action_change_download_status").apply {
            setPackage(context.packageName)
            putExtra("task_download_id", task.downloadId)
        }
        val flags = android.app.PendingIntent.FLAG_IMMUTABLE or android.app.PendingIntent.FLAG_UPDATE_CURRENT
        // The notificationId serves as request code, so each task gets its own PendingIntent.
        // FLAG_UPDATE_CURRENT replaces the extras when the same task rebuilds its views.
        val pending = android.app.PendingIntent.getBroadcast(context, task.notificationId, intent, flags)
        views.setOnClickPendingIntent(ivActionRes, pending)
        return views
    }

    // 发送通知
    fun sendNotification(task: SYDownloadTask) {
        Logger2.instance.logInfo("send download notification")
        // 设置基础配置
        val config = newConfig(task)
        // Stored before notify so that a second startDownloadNotification call for the same id is
        // rejected as a duplicate.
        pendingConfigs.put(task.notificationId, config)
        // 发送刚开始下载时候的通知
        notificationManager.notify(task.notificationId, config.build())
        // 加载图标
        ImageLoader.loadUrl(AppLifecycleManager.getAppContext(), task.appIcon, 25, object : ImageLoader.ImageLoadCallback {
            override fun onBitmapLoaded(bitmap: Bitmap?) {
                if (bitmap == null) {
                    return
                }
                Logger2.instance.logInfo("icon下载成功")
                try {
                    val views = buildRemoteViews(task)
                    views.setImageViewBitmap(R.id.syad_notify_iv_app_icon, bitmap)
                    // If the config for this id is gone by the time the icon arrives, the
                    // notification is not posted again.
                    val config = pendingConfigs[task.notificationId] ?: return
                    config.setCustomContentView(views)
                    // Cached only after the views are built successfully, so later rebuilds of
                    // this task's views include the icon.
                    iconBitmaps.put(task.notificationId, bitmap)
                    notificationManager.notify(task.notificationId, config.build())
                } catch (e: Throwable) {
                    Logger2.instance.logThrowable(e)
                }
            }

            override fun onLoadError(e: Throwable?) {}
        })
    }

    fun startDownloadNotification(task: SYDownloadTask) {
        try {
            Logger2.instance.logInfo("notification startDownload start")
            // 不允许显示通知或通知已存在
            if (SYDownloadProcessor.instance.config?.allowShowNotify == false || SdkUtils.containsKey(pendingConfigs, task.notificationId)) {
                return
            }

            fun dowork() {
                sendNotification(task)
            }

            // 13以上需要检查通知权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // If notifications are off, AdPermissionActivity asks the user. Only a true result
                // posts the notification; otherwise nothing is shown and a compliance warning is
                // logged.
                if (notificationManager.areNotificationsEnabled()) {
                    dowork()
                } else {
                    AdPermissionActivity.launch(context, "notify") { result ->
                        if (result) {
                            dowork()
                        } else {
                            Logger2.instance.log("【注意】通知栏权限未授权，下载类广告有合规风险！！")
                        }
                    }
                }
            } else {
                dowork()
            }
        } catch (e: Throwable) {
            Logger2.instance.logThrowable(e)
        }
    }

    /**
     * Priority and sound set here only take effect below Android 8.0; on newer versions the
     * importance and silent sound of download_channel apply. autoCancel false keeps the
     * notification after a tap.
     */
    fun newConfig(task: SYDownloadTask): NotificationConfig {
        val config = NotificationConfig(context, "download_channel")
        val views = buildRemoteViews(task)
        config.smallIcon = context.applicationInfo.icon
        config.priority = Notification.PRIORITY_MAX
        config.autoCancel = false
        config.sound = null
        // 设置远程视图
        config.setCustomContentView(views)
        return config
    }

    /**
     * Mutable holder for notification settings that is turned into a new Notification whenever the
     * views change. build uses the helper's context.
     */
    inner class NotificationConfig(context: Context, channelId: String) {
        var channelId: String = channelId
        var smallIcon = 0
        var priority = 0
        var sound: Uri? = null
        var contentView: RemoteViews? = null
        var contentIntent: PendingIntent? = null
        var autoCancel = false
        fun setCustomContentView(customContentView: RemoteViews): NotificationConfig {
            contentView = customContentView
            return this
        }

        fun build(): Notification {
            val builder: Notification.Builder
            // Android 8.0 and later need the channel id in the builder; the older builder has no
            // channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder = Notification.Builder(context, channelId)
                    .setCustomContentView(contentView)
            } else {
                // 包含自定义View
                builder = Notification.Builder(context)
                    .setCustomContentView(contentView)
            }
            // setWhen uses the current time, so each rebuild from the icon callback refreshes the
            // shown timestamp.
            builder
                .setSmallIcon(smallIcon)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(contentIntent)
                .setAutoCancel(autoCancel)
                .setSound(sound)
                .setPriority(priority)
            return builder.build()
        }

    }

    /**
     * Converts bytes to megabytes with two decimals. The first division is integer, so the part
     * below a kilobyte is dropped: 5,242,880 bytes gives 5120 and then 5.00M, while 1,536 bytes
     * gives 1 and then 0.00M.
     */
    fun formatMegabytes(size: Long): String {
        val megabytes = size / 1024 / 1024.0f
        return String.format("%.2f", megabytes) + "M"
    }

}
