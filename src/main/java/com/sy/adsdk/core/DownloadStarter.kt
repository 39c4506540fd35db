/*
 * Starts one queued download when invoked. It registers a DownloadErrorReporter as the task's
 * active work in the processor and checks the url, the app context and the allowed network type.
 * If all pass, it sends a ranged request that continues from the bytes already downloaded. Every
 * failure is reported through the work object, and the same DownloadRemover is either run at once
 * or handed to DownloadCallback.
 */
package com.sy.adsdk.core

import android.accounts.NetworkErrorException
import android.text.TextUtils
import com.sy.adsdk.core.download.SYDownloadProcessor
import com.sy.adsdk.core.download.SYDownloadTask

class DownloadStarter(val processor: SYDownloadProcessor, val task: SYDownloadTask) : Function0<Unit> {
    override fun invoke() {
        val work = DownloadErrorReporter(task)
        // Registered before any check, keyed by download id, so even a run that fails at once has
        // its work in activeWorks.
        processor.activeWorks.put(task.downloadId, work)

        work.context = AppLifecycleManager.getAppContext()
        val callback = DownloadRemover(this)
        try {
            Logger2.logInfo("start context=" + work.context)
            // An empty url or missing context ends the run with an error reported, and every run
            // that starts no download frees its slot (callback) so a queued task can start.
            if (!TextUtils.isEmpty(work.task.url) && work.context != null) {
                work.reportEnabled = true
                // With no extra set, the task's file path becomes the local target file.
                if (TextUtils.isEmpty(work.extra)) {
                    work.extra = work.task.filePath
                }

                Logger2.logInfo("开始下载。url=" + work.task.url)
                Logger2.logInfo("开始下载，本地存储文件=" + work.extra)
                if (!NetworkUtil.isNetworkTypeAvailable(work.context, work.task.allowNetType)) {
                    Logger2.logInfo("网络不允许，下载失败, allowNetType=" + work.task.allowNetType)
                    work.reportError(NetworkErrorException())
                    callback()
                    return
                } else {
                    Logger2.logInfo("开始下载")
                    if (work.task.isDownloadApk()) {
                        SYDownloadProcessor.instance.notifier?.startDownloadNotification(work.task)
                    }

                    work.callback = DownloadTask(work.task.url)
                    // Resumes a partial file: 5000 bytes already on disk gives "bytes=5000-", so
                    // the server sends only the rest.
                    work.callback?.addHeader("Range", "bytes=" + work.task.downloadedBytes + "-")
                    // Returns without calling callback; the remover travels inside
                    // DownloadCallback, which then owns freeing the slot.
                    work.callback?.download(work.extra, DownloadCallback(work, callback))
                    return
                }
            }
            work.reportError(IllegalStateException())
            callback()
        } catch (th: Throwable) {
            work.reportError(th)
            callback()
        }
    }
}
