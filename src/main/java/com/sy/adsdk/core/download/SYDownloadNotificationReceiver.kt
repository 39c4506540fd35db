/*
 * Handles taps on download notifications. For the action_change_download_status broadcast, it
 * loads the stored record named by the task_download_id extra and toggles the task: it pauses a
 * running download, resumes a paused or failed one, and re-sends the status broadcast for a
 * completed one. Other statuses are ignored.
 */
package com.sy.adsdk.core.download

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.sy.adsdk.core.DownloadRecordDatabase
import com.sy.adsdk.core.Logger2
import java.io.File

open class SYDownloadNotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (null == context || null == intent || "action_change_download_status" != intent.action) {
            return
        }

        val downloadId = intent.getStringExtra("task_download_id")
        Logger2.logInfo("NotificationReceiver downloadId=$downloadId")
        var task: SYDownloadTask? = null
        // Without an id nothing is looked up, so task stays null and the broadcast has no effect.
        if (!TextUtils.isEmpty(downloadId)) {
            val record = DownloadRecordDatabase.instance.queryById(downloadId!!)
            Logger2.logInfo("queryDownloadInfoById record=$record")
            if (record != null) {
                // A record whose file is gone although bytes were written is stale
                if (!File(record.destFilePath).exists() && record.downloadedBytes != 0L) {
                    DownloadRecordDatabase.instance.deleteById(record.downloadId)
                } else {
                    task = record.toSyDownloadTask()
                }
            }
        }
        if (task != null) {
            // downloadId is non-null here because task is set only after the non-empty check.
            if (task.status == SYDownloadManager.STATUS_DOWNLOADING) {
                SYDownloadProcessor.instance.pauseDownload(downloadId!!)
            } else if (task.status == SYDownloadManager.STATUS_PAUSED || task.status == SYDownloadManager.STATUS_FAILED) {
                SYDownloadProcessor.instance.refreshTask(downloadId!!)
            } else if (task.status == SYDownloadManager.STATUS_COMPLETED) {
                SYDownloadProcessor.instance.sendStatusBroadcastAsync(task)
            }
        }
    }

}
