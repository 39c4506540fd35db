/*
 * Runs downloads in a bound, sticky service and passes each binder call straight to the
 * SYDownloadProcessor singleton. onCreate attaches AppLifecycleManager and then initializes the
 * processor. onDestroy clears the processor's queues and listeners, closes the database handles,
 * resets both inited flags and unregisters the processor's two receivers.
 */
package com.sy.adsdk.core.download

import android.app.Application
import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.sy.adsdk.ISYDownloadProxy
import com.sy.adsdk.core.DownloadRecordDatabase
import com.sy.adsdk.core.Logger2
import com.sy.adsdk.core.SdkUtils
import com.sy.adsdk.core.AppLifecycleManager

class SYDownloadService : Service() {

    /**
     * One binder instance serves every client bound to this service.
     */
    @JvmField
    val binder = DownloadBinder()

    inner class DownloadBinder : ISYDownloadProxy.Stub() {

        fun addTask(info: SYDownloadTask?) {
            Logger2.instance.logInfo("receiver info=$info")
            // A null task is logged and dropped.
            if (info == null) return
            SYDownloadProcessor.instance.startDownload(info)
        }

        // Unlike addTask, this hands the task to sendStatusBroadcastAsync, not startDownload.
        fun startTask(task: SYDownloadTask?) {
            if (task != null) {
                SYDownloadProcessor.instance
                    .sendStatusBroadcastAsync(task)
            }
        }

        fun removeTask(id: String?) {
            SYDownloadProcessor.instance.refreshTask(id)
        }

        fun pauseTask(id: String?) {
            Logger2.instance.logInfo("receiver pauseDownload downloadId=$id")
            SYDownloadProcessor.instance.pauseDownload(id)
        }

        fun queryTask(url: String?, key: String?): SYDownloadTask? {
            return SYDownloadProcessor.instance
                .queryApkDownloadInfo(url, key)
        }

        fun getTaskById(id: String?): SYDownloadTask? {
            return SYDownloadProcessor.instance
                .queryDownloadTask(id)
        }

    }

    override fun onBind(intent: Intent?): IBinder? {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        // Attach runs first so AppLifecycleManager holds the application context before the
        // processor initializes.
        SdkUtils.logCost({
            AppLifecycleManager.attach(applicationContext as Application, false)
            SYDownloadProcessor.instance.init(this)
        }, "SYDownloadService onCreate")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after it is killed, and the intent
        // is ignored, so a null intent on restart is harmless.
        return Service.START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        val processor = SYDownloadProcessor.instance
        processor.inited = false
        processor.downloadQueue.pendingTasks.clear()
        processor.runningTasks.clear()
        processor.progressListeners.clear()
        // The database handles are closed and its inited flag is cleared, so they must not be used
        // after the service ends.
        val database = DownloadRecordDatabase.instance
        database.readableDb?.close()
        database.writableDb?.close()
        database.dbHelper?.close()
        database.inited = false
        processor.notifier?.let { helper ->
            helper.pendingConfigs.clear()
            helper.pendingConfigs.clear()
        }
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this assumes the processor registered both.
        processor.context?.unregisterReceiver(processor.notifyReceiver)
        processor.context?.unregisterReceiver(processor.packageReceiver)
    }
}
