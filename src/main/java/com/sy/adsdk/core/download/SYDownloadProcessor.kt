/*
 * Runs the SDK's file downloads: it keeps one row per download in DownloadRecordDatabase, a queue
 * of pending tasks, and a map of running tasks capped at five, and it reports progress, status and
 * failures through broadcasts scoped to this package and through a custom notification. init must
 * run first, because it opens the database, matches stored rows against files on disk, trims the
 * cache directory and registers two receivers. Before init, context and notifier are null, so
 * broadcasts and notifications are skipped. startDownload and refreshTask hand their work to the
 * worker pool, which enqueues the task and calls processNextTask to start a DownloadStarter when a
 * slot is free. updateProgress and updateStatus write the row, update the task and notify
 * listeners; status 4 also starts installation, and PackageReceiver removes the row, the file and
 * the notification once the installed package's signature matches.
 */
package com.sy.adsdk.core.download

import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View
import com.sy.adsdk.R
import com.sy.adsdk.core.AppLifecycleManager
import com.sy.adsdk.core.ApkInstaller
import com.sy.adsdk.core.DownloadErrorReporter
import com.sy.adsdk.core.DownloadRecord
import com.sy.adsdk.core.DownloadRecordDatabase
import com.sy.adsdk.core.DownloadStarter
import com.sy.adsdk.core.DownloadTaskAction
import com.sy.adsdk.core.Logger2
import com.sy.adsdk.core.SdkUtils
import com.sy.adsdk.core.NotificationHelper
import com.sy.adsdk.core.PackageInfoHelper
import com.sy.adsdk.core.ThreadHelper
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import com.sy.adsdk.core.SYDownloadConfig
import com.sy.adsdk.core.FileModifiedComparator

/**
 * Reached through Holder.instance as one shared object. startDownload and refreshTask use it from
 * worker-pool threads, and its task maps are ConcurrentHashMaps.
 */
class SYDownloadProcessor {

    companion object Holder {

        /**
         * Created on first access under a lock, so callers racing on first access all get the same
         * object.
         */
        private val instanceLazy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SYDownloadProcessor() }

        val instance: SYDownloadProcessor
            get() {

                return instanceLazy

            }

        /**
         * Broadcasts status 6 for the task whatever status the task itself holds. The broadcast is
         * limited to this app's package and to receivers holding the permission from
         * SYDownloadReceiver.permissionHelper. sendStatusBroadcastAsync passes it as the callback
         * of an install. With no context set, nothing is sent.
         */
        fun sendStatusBroadcast(processor: SYDownloadProcessor, task: SYDownloadTask) {
            val intent = Intent()
            intent.setAction("com.sy.adsdk.download.notify_status")
            val bundle = Bundle()
            bundle.putParcelable("downloadTask", task)
            bundle.putInt("status", 6)
            intent.putExtras(bundle)
            intent.setPackage(processor.context?.packageName)
            processor.context?.sendBroadcast(
                intent,
                SYDownloadReceiver.permissionHelper.getPermission()
            )
        }

        fun processNextTask(processor: SYDownloadProcessor) {
            Logger2.instance.logInfo("processNextTask")
            // At most maxTasks (5) downloads run at once. The task goes into runningTasks before
            // its starter is scheduled, so the next size check already counts it.
            // The check and the poll hold the queue's lock because several worker threads can
            // reach this.
            synchronized(processor.downloadQueue) {
                if (processor.runningTasks.size < maxTasks) {
                    val nextTask: SYDownloadTask? = processor.downloadQueue.pendingTasks.poll()
                    if (nextTask != null) {
                        processor.runningTasks[nextTask.downloadId] = nextTask
                        ThreadHelper.runOnWorkerPool(DownloadStarter(processor,
                            nextTask
                        ))
                    }
                }
            }
        }

        /**
         * Cap used by processNextTask: a sixth task stays in the pending queue while runningTasks
         * holds five entries.
         */
        private const val maxTasks = 5
    }

    /**
     * Set by init. While it is null, every broadcast helper here sends nothing.
     */
    var context: Context? = null
    /**
     * Created in init. updateProgress and updateStatus skip all notification work while it is
     * null.
     */
    var notifier: NotificationHelper? = null
    /**
     * Only maxCacheSize is read, during init's cache trimming and through the shared instance;
     * zero or null turns trimming off.
     */
    var config: SYDownloadConfig? = null
    var packageReceiver: PackageReceiver? = null
    var notifyReceiver: SYDownloadNotificationReceiver? = null
    /**
     * Set true only at the end of init, so a second call returns early. A call that throws before
     * the end leaves it false.
     */
    var inited = false

    /**
     * Holds pending tasks; processNextTask checks and polls it while holding its monitor.
     */
    val downloadQueue = DownloadQueue()
    /**
     * Tasks handed to a DownloadStarter, keyed by downloadId. Its size is the running count that
     * processNextTask compares with maxTasks.
     */
    val runningTasks = ConcurrentHashMap<String, SYDownloadTask>()
    /**
     * Keyed by downloadId; pauseDownload looks the work up here to raise its paused flag.
     */
    val activeWorks = ConcurrentHashMap<String, DownloadErrorReporter>()

    /**
     * Keyed by url; dispatchChunk passes the total size and each byte chunk to the listener stored
     * for that url.
     */
    var progressListeners: ConcurrentHashMap<String, (Long, ByteArray) -> Unit> = ConcurrentHashMap()


    /**
     * Builds a task from a stored row without touching the queue. With the file on disk, the row
     * is returned as it is. An empty or null id returns null without a query.
     */
    fun queryDownloadTask(downloadId: String?): SYDownloadTask? {
        if (TextUtils.isEmpty(downloadId)) {
            return null
        } else {
            val record: DownloadRecord? = DownloadRecordDatabase.instance.queryRecord(downloadId!!)
            Logger2.instance.logInfo("queryDownloadInfo record=${record}")
            if (record == null) {
                return null
            } else {
                if (File(record.destFilePath).exists()) {
                    return record.toSyDownloadTask()
                } else {
                    // Reached only when the file is missing. A row with progress, for example
                    // downloadedBytes 4096, is deleted and null is returned, since its bytes are
                    // gone. A row with 0 bytes is returned so it can start from the beginning.
                    if (File(record.destFilePath)
                            .exists() || record.downloadedBytes != 0L
                    ) {

                        DownloadRecordDatabase.instance.deleteById(record.downloadId)

                        return null

                    } else {

                        return record.toSyDownloadTask()

                    }
                }
            }
        }
    }

    /**
     * Rereads the row by id on the worker pool and sends it back through startDownload. A missing
     * row or an empty id does nothing.
     */
    fun refreshTask(downloadId: String?) {
        if (downloadId != null && downloadId.isNotEmpty()) {
            ThreadHelper.runOnWorkerPool {

                val record: DownloadRecord? = DownloadRecordDatabase.instance.queryById(downloadId)
                if (record != null) {
                    startDownload(record.toSyDownloadTask())
                }
            }
        }
    }


    /**
     * All work runs on the worker pool, so the call returns at once. A task with a downloadId is
     * only enqueued, and no row is read or written. A task without one is matched to a stored row,
     * by package name for APK downloads and by url otherwise, and a new row is inserted when none
     * exists.
     */
    fun startDownload(targetTask: SYDownloadTask) {
        ThreadHelper.runOnWorkerPool {
            val downloadId: String = targetTask.downloadId
            if (!TextUtils.isEmpty(downloadId)) {
                // Ids already in the queue are ignored, so starting the same id again while it
                // waits does nothing.
                if (!downloadQueue.containsTask(downloadId)) {
                    downloadQueue.enqueue(targetTask)
                    processNextTask(this)
                }
            } else {
                var record: DownloadRecord?
                if (targetTask.isDownloadApk()) {
                    record =
                        DownloadRecordDatabase.instance.queryByPkg(targetTask.appPkgName)
                } else {
                    record = DownloadRecordDatabase.instance.queryRecord(targetTask.url)
                }

                Logger2.instance.logInfo("startDownload record=${record}")
                if (record != null) {
                    val destFile = File(record.destFilePath)
                    // A finished record is accepted only when the file length equals totalBytes.
                    // On a mismatch, both the record and the file are removed, and (as for a
                    // missing file) the record goes back in reset to the start, so the task queued
                    // again below finds its row.
                    if (record.status == 4 && destFile.exists()) {
                        Logger2.instance.logInfo("目标文件大小：" + destFile.length() + ", 数据库记录：" + record.totalBytes)
                        // Example: a 3 MB file against a totalBytes of 5 MB. The row and the file
                        // are deleted, the row is inserted again with status 1 and downloadedBytes
                        // 0, and the task is queued below.
                        if (destFile.length() != record.totalBytes) {

                            DownloadRecordDatabase.instance.deleteById(record.downloadId)
                            destFile.delete()
                            DownloadRecordDatabase.instance.writableDb?.insert("DownloadRecord", null, record.apply { status = 1; downloadedBytes = 0 }.toContentValues())

                        } else {
                            // 文件已存在，无需下载
                            return@runOnWorkerPool

                        }

                    } else if (!destFile.exists()) {

                        // 删除相关记录
                        DownloadRecordDatabase.instance.deleteById(record.downloadId)
                        // Any status takes this path once the file is gone. A row whose file
                        // exists and whose status is not 4 skips both branches and is queued with
                        // its stored progress unchanged.
                        DownloadRecordDatabase.instance.writableDb?.insert("DownloadRecord", null, record.apply { status = 1; downloadedBytes = 0 }.toContentValues())

                    }

                    // The queued task is built from the record rather than from targetTask.
                    if (!downloadQueue.containsTask(record.downloadId)) {
                        downloadQueue.enqueue(record.toSyDownloadTask())
                        processNextTask(this)
                    }
                } else {
                    //保存下载记录到数据库
                    val insertRecord = targetTask.convertToInsertRecord()
                    val writableDb = DownloadRecordDatabase.instance.writableDb
                    // An unavailable database and a throwing insert both give -1, so the task is
                    // not queued.
                    val result: Long = if (writableDb != null) {
                        try {
                            writableDb.insert("DownloadRecord", null, insertRecord.toContentValues())
                        } catch (throwable: Throwable) {
                            Logger2.instance.logThrowable(throwable)
                            -1L
                        }
                    } else {
                        -1L
                    }
                    Logger2.instance.logInfo("startDownload insert result id=${result}")
                    // SQLite insert returns the new row id, or -1 on failure; only a positive id
                    // queues the task.
                    if (result > 0) {
                        downloadQueue.enqueue(targetTask)
                    }
                    // Called even when nothing was enqueued, so a free slot can still start
                    // another pending task.
                    processNextTask(this)
                }

            }
        }
    }


    /**
     * Must run before downloads because it sets context, notifier and the database handles. The
     * steps run in this order: open and reconcile the database (guarded by database.inited),
     * create the download directories, trim the cache, register the two receivers, then mark the
     * processor as inited.
     */
    fun init(context: Context) {

        Logger2.instance.logInfo("DownloadProcessor init mInited=" + inited)
        if (inited) {
            Logger2.instance.logInfo("multi init DownloadProcessor")
            return
        }

        val database = DownloadRecordDatabase.instance
        if (!database.inited) {
            // Flagged before opening, so this block runs at most once even across repeated init
            // calls.
            database.inited = true
            val helper = database.DbHelper(context)
            database.writableDb = helper.writableDatabase
            database.readableDb = helper.readableDatabase
            database.dbHelper = helper

            val records = ArrayList<DownloadRecord>()
            val readableDb = database.readableDb
            if (readableDb != null) {
                // Reads every row without a filter. use closes the cursor even if a row fails to
                // parse.
                readableDb.query("DownloadRecord", null, null, null, null, null, null).use { cursor ->
                    while (cursor.moveToNext()) {
                        records.add(DownloadRecord.reader.fromCursor(cursor))
                    }
                }
            }
            Logger2.instance.logInfo("checkRecord list.size=" + records.size)

            if (records.isNotEmpty()) {
                // 文件已不存在的记录将被删除，状态 2 的记录改为状态 3
                val missingRecords = ArrayList<DownloadRecord>()
                val changedRecords = ArrayList<DownloadRecord>()
                // Example: rows A (file missing), B (status 2, file present) and C (status 4, file
                // present) give one delete for A and one update of B to status 3, and C is left as
                // it is.
                for (record in records) {
                    val file = File(record.destFilePath)
                    Logger2.instance.logInfo("checkRecord record=${record}")
                    if (!file.exists()) {
                        missingRecords.add(record)
                    } else if (record.status == 2) {
                        record.status = 3
                        changedRecords.add(record)
                    }
                }

                try {
                    val writableDb = database.writableDb
                    if (writableDb != null) {
                        // The deletes and the updates commit together. A throw skips
                        // setTransactionSuccessful, so endTransaction in finally rolls all of them
                        // back.
                        writableDb.beginTransaction()
                        val ids = ArrayList<String>()
                        for (record in missingRecords) {
                            ids.add(record.downloadId)
                        }
                        // Builds one placeholder per id, so two ids give downloadId in (?,?), with
                        // the ids bound as arguments.
                        val where = "downloadId in (" + ids.joinToString(",") { "?" } + ")"
                        writableDb.delete("DownloadRecord", where, ids.toTypedArray())
                        for (record in changedRecords) {
                            writableDb.update(
                                "DownloadRecord",
                                record.toUpdateValues(),
                                "downloadId=?",
                                arrayOf(record.downloadId)
                            )
                        }
                        writableDb.setTransactionSuccessful()
                    }
                } catch (throwable: Throwable) {
                    Logger2.instance.logThrowable(throwable)
                } finally {
                    database.writableDb?.endTransaction()
                }
            }
        }

        this.context = context
        this.notifier = NotificationHelper(context)

        try {

            // Creates the internal cache directory and a subdirectory under the external downloads
            // directory. Any failure here is ignored.
            val file = File(context.filesDir, "syad/dld")
            if (!file.exists()) {
                file.mkdirs()
            }

            val dldDir = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "ad_downloads")
            if (!dldDir.exists()) {
                dldDir.mkdirs()
            }

        } catch (throwable: Throwable) {
            // Ignore
        }

        try {

            val file = File(context.filesDir, "syad/dld")
            if (!file.exists()) {
                file.mkdirs()
            }
            // listFiles returns null when the directory cannot be listed; that becomes an empty
            // list and skips trimming.
            val files = file.listFiles()

            val fileArray = files?.toList()?.sortedWith(FileModifiedComparator()) ?: emptyList()

            if (fileArray.isNotEmpty()) {

                // Read from the shared instance's config. Zero, or no config at all, turns
                // trimming off.
                val maxCacheSize = instance.config?.maxCacheSize ?: 0L

                if (maxCacheSize != 0L) {

                    // 按顺序保留文件直到达到缓存上限，其余文件删除
                    var hasDealSize: Long = 0L
                    val hasDealFiles: MutableList<File> = ArrayList<File>()
                    val filesToDelete = fileArray.toMutableList()
                    // Keeps files in comparator order until the running total reaches
                    // maxCacheSize, including the file that crosses it. Example with a limit of
                    // 100 and sizes 60, 50, 30: 60 is kept (0 < 100), 50 is kept (60 < 100) and
                    // brings the total to 110, then the loop stops, so the 30 is deleted.
                    for (i in fileArray.indices) {
                        if (hasDealSize >= maxCacheSize) {
                            break
                        }

                        val current = fileArray[i]
                        val fileSize = current.length()
                        hasDealSize += fileSize
                        hasDealFiles.add(current)
                    }

                    filesToDelete.removeAll(hasDealFiles)

                    val deletedPaths: MutableList<String> = ArrayList<String>()

                    for (staleFile in filesToDelete) {
                        val path = staleFile.absolutePath
                        deletedPaths.add(path)
                        staleFile.delete()
                    }

                    // Passes the absolute paths of the deleted files to deleteByIds.
                    DownloadRecordDatabase.instance.deleteByIds(deletedPaths)

                }
            }

        } catch (throwable: Throwable) {
            Logger2.instance.logThrowable(throwable)
        }

        try {

            // 注册应用安装广播
            val packageFilter = IntentFilter()
            // Package broadcasts carry the package name in a package: data URI, so the filter
            // needs that scheme to match them.
            packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED)
            packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED)
            packageFilter.addAction(Intent.ACTION_PACKAGE_REPLACED)
            packageFilter.addDataScheme("package")
            this.packageReceiver = PackageReceiver()
            context.registerReceiver(this.packageReceiver, packageFilter)

            // 注册通知广播
            val notifyIntentFilter = IntentFilter()
            notifyIntentFilter.addAction("action_change_download_status")
            this.notifyReceiver = SYDownloadNotificationReceiver()
            // Context.RECEIVER_NOT_EXPORTED is a flag accepted from API 33. Below that the
            // two-argument overload is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(
                    this.notifyReceiver,
                    notifyIntentFilter,
                    Context.RECEIVER_NOT_EXPORTED
                )
            } else {
                context.registerReceiver(
                    this.notifyReceiver,
                    notifyIntentFilter
                )
            }

        } catch (throwable: Throwable) {
            Logger2.instance.logThrowable(throwable)
        }

        // Reached even when cache trimming or receiver registration failed, because those errors
        // are only logged.
        this.inited = true
    }


    /**
     * Reports the stored state of an APK download for a package and version. Without a row, an
     * installed package yields a new task with status 7 and the given version; an uninstalled one
     * yields null. With a row whose version matches and whose file exists, the task is returned.
     * Any other row is returned only if its file is missing and it has zero progress; otherwise it
     * is deleted and null is returned.
     */
    fun queryApkDownloadInfo(pkgName: String?, versionName: String?): SYDownloadTask? {
        Logger2.instance.logInfo("dldprocess queryApkDownloadInfo pkgName=" + pkgName + ", versionName=" + versionName)

        if (TextUtils.isEmpty(pkgName)) return null

        val record: DownloadRecord? = DownloadRecordDatabase.instance.queryByPkg(pkgName!!)
        if (record == null) {
             if (PackageInfoHelper.isPackageInstalled(AppLifecycleManager.getAppContext(), pkgName)) {

                var task: SYDownloadTask = SYDownloadTask()
                 task.appPkgName = pkgName
                task.status = 7
                task.appVersion = versionName ?: ""

                 return task

            } else {
                return null
            }
        } else {

            // Example: a row with version 1.2 against a requested 1.3, with its file present,
            // falls to the else branch. The file exists there, so the row is deleted and null is
            // returned.
            if (TextUtils.equals(record.appVersion, versionName) && File(record.destFilePath).exists()) {

                if ((record.status == 4 || record.status == 6)
                    && PackageInfoHelper.isPackageInstalled(AppLifecycleManager.getAppContext(), record.appPkgName)) {

                    // Applies when the status is 4 or 6 and the package is installed. The status
                    // is set on the in-memory record before the row is deleted, and that record
                    // still builds the returned task.
                    record.status = 7
                    DownloadRecordDatabase.instance.deleteById(record.downloadId)
                }
                return record.toSyDownloadTask()
            } else {
                if (!File(record.destFilePath).exists()
                    && record.downloadedBytes == 0L
                ) {
                    return record.toSyDownloadTask()
                } else {

                    DownloadRecordDatabase.instance.deleteById(record.downloadId)
                    return null

                }
            }
        }
    }


    /**
     * Saves downloadedBytes and totalBytes to the row and copies downloadedBytes onto the task.
     * For APK tasks it also broadcasts the progress and refreshes the notification. Other tasks,
     * and calls before init, stop after the database write. A database error is logged and the
     * remaining steps still run.
     */
    fun updateProgress(targetTask: SYDownloadTask, totalBytes: Long, downloadedBytes: Long) {

        val writableDb = DownloadRecordDatabase.instance.writableDb
        if (writableDb != null) {
            try {
                val values = ContentValues()
                values.put("downloadedBytes", downloadedBytes)
                values.put("totalBytes", totalBytes)
                writableDb.update("DownloadRecord", values, "downloadId=?", arrayOf(targetTask.downloadId))
            } catch (throwable: Throwable) {
                Logger2.instance.logThrowable(throwable)
            }
        }

        targetTask.downloadedBytes = downloadedBytes

        if (targetTask.isDownloadApk() && context != null) {

            val intent = Intent()
            intent.setAction("com.sy.adsdk.download.notify_progress")
            val bundle = Bundle()
            bundle.putParcelable("downloadTask", targetTask)
            bundle.putLong("totalBytes", totalBytes)
            bundle.putLong("downloadedBytes", downloadedBytes)
            intent.putExtras(bundle)
            intent.setPackage(context?.packageName)
            context?.sendBroadcast(
                intent,
                SYDownloadReceiver.permissionHelper.getPermission()
            )

            if (notifier == null) return

            try {
                // Only tasks whose notificationId has a builder in pendingConfigs get a
                // notification update.
                if (SdkUtils.containsKey(notifier!!.pendingConfigs, targetTask.notificationId)) {
                    // 限制通知刷新频率
                    val now = System.currentTimeMillis()
                    // downloadTimeBase lives on the shared notifier, so all tasks share one 500 ms
                    // window. With updates at 1000 ms and 1300 ms, the second returns here, and
                    // the next accepted one must arrive at 1500 ms or later.
                    if (now - notifier!!.downloadTimeBase < 500) return

                    notifier!!.downloadTimeBase = now
                    val config = notifier!!.pendingConfigs[targetTask.notificationId]!!
                    val remoteViews = notifier!!.buildRemoteViews(targetTask)

                    // Equal counts mean the download is complete. The progress bar is hidden, and
                    // tapping the notification opens the intent from buildInstallIntent.
                    if (totalBytes == downloadedBytes) {
                        remoteViews.setTextViewText(
                            R.id.syad_notify_tv_title,
                            "下载完成：${targetTask.appName}"
                        )
                        remoteViews.setTextViewText(
                            R.id.syad_notify_tv_progress,
                            "下载完成，点击安装"
                        )
                        remoteViews.setViewVisibility(R.id.syad_notify_progress_bar, View.INVISIBLE)
                        val intent = notifier!!.buildInstallIntent(targetTask)
                        config.contentIntent = intent

                    } else {
                        remoteViews.setTextViewText(
                            R.id.syad_notify_tv_progress,
                            "已完成：${
                                notifier!!.formatMegabytes(downloadedBytes)
                            }, 总大小：${notifier!!.formatMegabytes(totalBytes)}"
                        )
                        // The percentage is computed as a float and truncated: 25 of 200 bytes
                        // gives 12.5, which shows as 12 on a bar whose maximum is 100.
                        remoteViews.setProgressBar(
                            R.id.syad_notify_progress_bar, 100, (
                                (downloadedBytes.toFloat() / totalBytes) * 100
                                )
                                .toInt(), false
                        )
                        remoteViews.setViewVisibility(R.id.syad_notify_progress_bar, View.VISIBLE)
                    }

                    config.setCustomContentView(remoteViews)

                    // Posting again under the same id replaces the existing notification instead
                    // of adding a new one.
                    notifier!!.notificationManager.notify(targetTask.notificationId, config.build())
                }
            } catch (inner: Throwable) {
                Logger2.instance.logThrowable(inner)
            }
        }
    }


    /**
     * Sets the task's status and writes it to the row. For APK tasks after init, it broadcasts the
     * status, redraws the notification for every status except 6, and on status 4 starts
     * installation with a DownloadTaskAction callback.
     */
    fun updateStatus(targetTask: SYDownloadTask, status: Int) {
        targetTask.status = status

        val writableDb = DownloadRecordDatabase.instance.writableDb
        if (writableDb != null) {
            try {
                val values = ContentValues()
                values.put("status", status)
                writableDb.update("DownloadRecord", values, "downloadId=?", arrayOf(targetTask.downloadId))
            } catch (throwable: Throwable) {
                Logger2.instance.logThrowable(throwable)
            }
        }

        if (targetTask.isDownloadApk() && context != null) {
            Logger2.instance.logInfo("notifyUpdateDownloadStatus status=$status")
            val intent = Intent()
            intent.setAction("com.sy.adsdk.download.notify_status")
            val bundle = Bundle()
            bundle.putParcelable("downloadTask", targetTask)
            bundle.putInt("status", status)
            intent.putExtras(bundle)
            intent.setPackage(context?.packageName)
            context?.sendBroadcast(
                intent,
                SYDownloadReceiver.permissionHelper.getPermission()
            )

            // 状态 6 时通知的文案不再修改
            if (status != 6) {
                if (notifier != null) {
                    if (SdkUtils.containsKey(notifier!!.pendingConfigs, targetTask.notificationId)) {
                        Logger2.instance.logInfo("updateDownloadStatus notificationId=${targetTask.notificationId}, status=$status")
                        try {
                            // The notification is rebuilt from newConfig rather than taken from
                            // the pending builder. A status other than 3, 5 or 4 only hides the
                            // progress bar.
                            val buildWillSetConfig =
                                notifier!!.newConfig(targetTask)
                            val remoteViews = notifier!!.buildRemoteViews(targetTask)
                            // Statuses 3 and 5 share the button label and background and differ
                            // only in title and progress text. Status 4 uses its completion texts
                            // and an install label on the button.
                            if (status == 3) {
                                remoteViews.setTextViewText(
                                    R.id.syad_notify_tv_title,
                                    "暂停下载：${targetTask.appName}"
                                )
                                remoteViews.setTextViewText(R.id.syad_notify_tv_progress, "已暂停")
                                remoteViews.setTextColor(
                                    R.id.syad_notify_tv_action,
                                    notifier!!.context.resources.getColor(
                                        R.color.syad_color_white
                                    )
                                )
                                remoteViews.setTextViewText(R.id.syad_notify_tv_action, "继续")
                                remoteViews.setInt(
                                    R.id.syad_notify_tv_action,
                                    "setBackgroundResource",
                                    R.drawable.syad_bg_notify_button_download_pause
                                )
                            } else if (status == 5) {
                                remoteViews.setTextViewText(
                                    R.id.syad_notify_tv_title,
                                    "下载失败：${targetTask.appName}"
                                )
                                remoteViews.setTextViewText(R.id.syad_notify_tv_progress, "下载失败")
                                remoteViews.setTextColor(
                                    R.id.syad_notify_tv_action,
                                    notifier!!.context.resources.getColor(
                                        R.color.syad_color_white
                                    )
                                )
                                remoteViews.setTextViewText(R.id.syad_notify_tv_action, "继续")
                                remoteViews.setInt(
                                    R.id.syad_notify_tv_action,
                                    "setBackgroundResource",
                                    R.drawable.syad_bg_notify_button_download_pause
                                )
                            } else if (status == 4) {
                                remoteViews.setTextViewText(
                                    R.id.syad_notify_tv_title,
                                    "下载完成：${targetTask.appName}"
                                )
                                remoteViews.setTextViewText(
                                    R.id.syad_notify_tv_progress,
                                    "下载完成，点击安装"
                                )
                                remoteViews.setTextColor(
                                    R.id.syad_notify_tv_action,
                                    notifier!!.context.resources.getColor(
                                        R.color.syad_color_white
                                    )
                                )
                                remoteViews.setTextViewText(R.id.syad_notify_tv_action, "安装")
                                remoteViews.setInt(
                                    R.id.syad_notify_tv_action,
                                    "setBackgroundResource",
                                    R.drawable.syad_bg_notify_button_download_pause
                                )
                            }
                            // Hidden for every status that reaches this line. The bar shows again
                            // only when updateProgress redraws an incomplete download.
                            remoteViews.setViewVisibility(
                                R.id.syad_notify_progress_bar,
                                View.INVISIBLE
                            )
                            buildWillSetConfig.setCustomContentView(remoteViews)
                            notifier!!.notificationManager.notify(
                                targetTask.notificationId,
                                buildWillSetConfig.build()
                            )
                        } catch (throwable: Throwable) {
                            Logger2.instance.logThrowable(throwable)
                        }
                    }
                }
            }
            // This check sits outside the status-6 check but inside the APK check. Installation
            // therefore starts only for APK tasks with a context, even when the task has no
            // notification.
            if (status == 4) {
                ApkInstaller.installApk(
                    context,
                    targetTask,
                    DownloadTaskAction(this, status, targetTask)
                )
            }
        }
    }

    /**
     * Sends the error code and message for APK tasks only, scoped to this package and to the
     * receiver permission. Other tasks, and calls before init, send nothing.
     */
    fun sendFailBroadcast(downloadTask: SYDownloadTask, errorCode: Int, errorMsg: String?) {
        if (!downloadTask.isDownloadApk() || this.context == null) {
            return
        }
        val intent = Intent()
        intent.setAction("com.sy.adsdk.download.notify_fail")
        val bundle = Bundle()
        bundle.putParcelable("downloadTask", downloadTask)
        bundle.putInt("errorCode", errorCode)
        bundle.putString("errorMsg", errorMsg)
        intent.putExtras(bundle)
        intent.setPackage(this.context?.packageName)
        this.context?.sendBroadcast(
            intent,
            SYDownloadReceiver.permissionHelper.getPermission()
        )
    }

    /**
     * Starts installation of the task and passes a callback that broadcasts status 6 through
     * Holder.sendStatusBroadcast. Before init, nothing happens.
     */
    fun sendStatusBroadcastAsync(downloadTask: SYDownloadTask) {
        val context = this.context
        if (context != null) {
            ApkInstaller.installApk(
                context,
                downloadTask
            ) {
                Holder.sendStatusBroadcast(
                    this@SYDownloadProcessor,
                    downloadTask
                )
            }
        }
    }

    /**
     * An inner class, so it can read the processor's context and notifier. It handles added and
     * replaced packages; removals also reach it through the filter but fall through. When install
     * info recorded for the package exists and the installed app's signature is non-empty and
     * equal to the recorded one, it broadcasts the install, deletes the download row and the APK
     * file, and cancels the notification.
     */
    inner class PackageReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            try {
                if (context != null && intent != null) {
                    if (TextUtils.equals(
                            Intent.ACTION_PACKAGE_ADDED,
                            intent.getAction()
                        ) || TextUtils.equals(
                            Intent.ACTION_PACKAGE_REPLACED,
                            intent.getAction()
                        )
                    ) {
                        // Package broadcasts put the package name in the scheme-specific part of
                        // the data URI, so package:a.b gives a.b.
                        val installedPackageName: String = intent.getData()!!.getSchemeSpecificPart()
                        val installId: String? = intent.getStringExtra("install_uuid")
                        val logger: Logger2 = Logger2.instance
                        logger.logInfo("installedPackageName=" + installedPackageName + ", installId=" + installId)

                        val willInstallInfo = ApkInstaller.getInstallInfo(context, installedPackageName)
                        logger.logInfo("willInstallInfo=" + willInstallInfo)
                        if (willInstallInfo != null) {

                            val signature = PackageInfoHelper.getSignature(
                                context, installedPackageName
                            )
                            logger.logInfo("安装app的签名：$signature")
                            // An empty signature never matches, so the row, the file and the
                            // notification all stay in place.
                            if (!TextUtils.isEmpty(signature)
                                && signature == willInstallInfo.signature
                            ) {
                                val installedIntent = Intent()
                                installedIntent.setAction("com.sy.adsdk.download.will_install_pkg")
                                installedIntent.setPackage(this@SYDownloadProcessor.context?.packageName)
                                val bundle = Bundle()
                                bundle.putString("installed_pkg", installedPackageName)
                                bundle.putString("requestId", willInstallInfo.requestId)

                                logger.logInfo("${installedPackageName}安装成功发送广告")
                                installedIntent.putExtras(bundle)
                                this@SYDownloadProcessor.context?.let { it ->
                                    val appContext: Context? = AppLifecycleManager.getAppContext()
                                    // Requires a permission named after the app context's package.
                                    // A fixed name is used when no app context is available.
                                    it.sendBroadcast(
                                        installedIntent,
                                        if (appContext != null) appContext.packageName + ".download.PRIVATE_BROADCAST_PERMISSION" else "com.sy.adsdk.download.PRIVATE_BROADCAST_PERMISSION"
                                    )
                                }

                                DownloadRecordDatabase.instance.deleteById(willInstallInfo.downloadId)
                                val f = File(willInstallInfo.filePath)
                                if (f.exists()) {
                                    f.delete()
                                }

                                val notificationId: Int = willInstallInfo.notificationId
                                // A notification id of zero means none is tracked, so cancel is
                                // skipped.
                                if (notificationId != 0 && notifier != null) {
                                    notifier!!.notificationManager.cancel(notificationId)
                                }

                            }
                        }
                    }
                }
            } catch (inner: Throwable) {
                // Any failure, including a missing data URI, is logged, and the remaining cleanup
                // for that broadcast is dropped.
                Logger2.instance.logThrowable(inner)
            }
        }
    }

    fun dispatchChunk(url: String, totalSize: Long, chunk: ByteArray) {
        // Only the listener registered under this url receives the chunk.
        progressListeners[url]?.invoke(totalSize, chunk)
    }

    /**
     * Raises the paused flag on the callback of the active work for this id; compareAndSet leaves
     * a flag that is already raised as it is. Nothing here removes the task from runningTasks or
     * activeWorks. An unknown id, a work without a callback, or an empty id is ignored.
     */
    fun pauseDownload(downloadId: String?) {
        if (downloadId != null && downloadId.isNotEmpty()) {
            val logger = Logger2.instance
            logger.logInfo("pauseDownload downloadId=$downloadId, mActiveWorks=" + activeWorks)
            if (activeWorks.containsKey(downloadId)) {
                val work = activeWorks[downloadId]
                if (work != null) {
                    val callback = work.callback
                    if (callback != null) {
                        callback.paused.compareAndSet(false, true)
                        logger.logInfo("pauseDownload mPauseDownload=" + callback.paused.get())
                    }
                }
            }
        }
    }
}
