/*
 * Passes download events for the task held in task to SYDownloadProcessor: status 2 on start, 3 on
 * onProgressUpdate, 4 on completion and 5 on error. Progress and raw chunks are forwarded as they
 * arrive. Each handler runs inside runCatching, so processor failures are swallowed instead of
 * reaching the downloader.
 */
package com.sy.adsdk.core

import com.sy.adsdk.core.download.SYDownloadProcessor

internal class DownloadCallback(
    val task: DownloadErrorReporter,
    private val onComplete: () -> Unit
): DownloadTask.DownloadListener {

    override fun onTotalSize(totalSize: Long) { }

    override fun onDownloadStart() {
        runCatching {
            SYDownloadProcessor.instance.run {
                updateStatus(task.task, 2)
            }
        }

    }

    override fun onDownloadUpdate(totalSize: Long, currentDownloadSize: Long) {
        runCatching {
            SYDownloadProcessor.instance.run {
                updateProgress(task.task, totalSize, currentDownloadSize)
            }
        }

    }

    override fun onDataChunk(totalSize: Long, bytes: ByteArray) {
        runCatching {
            SYDownloadProcessor.instance.run {
                // Chunks are routed by the task URL rather than by the task object.
                dispatchChunk(task.task.url, totalSize, bytes)
            }
        }
    }

    override fun onDownloadComplete() {
        runCatching {
            SYDownloadProcessor.instance.run {
                updateStatus(task.task, 4)
            }

            // onComplete sits inside the same runCatching, so it is skipped if updateStatus
            // throws.
            onComplete()
        }
    }

    override fun onDownloadError(code: Int, message: String?) {
        runCatching {
            SYDownloadProcessor.instance.run {
                updateStatus(task.task, 5)
                sendFailBroadcast(task.task, code, message)
            }
            onComplete()
        }
    }

    override fun onProgressUpdate(
        totalBytes: Long,
        downloadedBytes: Long
    ) {
        runCatching {
            // The counts are written onto the task before the status update so the processor sees
            // them.
            task.task.totalBytes = totalBytes
            task.task.downloadedBytes = downloadedBytes

            SYDownloadProcessor.instance.run {
                updateStatus(task.task, 3)
            }

            onComplete()
        }
    }

}
