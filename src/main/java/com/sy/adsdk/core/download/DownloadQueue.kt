package com.sy.adsdk.core.download

import java.util.concurrent.ConcurrentLinkedQueue

/**
 * The downloads waiting for a free slot, in the order they were asked for.
 */
class DownloadQueue {
    val pendingTasks = ConcurrentLinkedQueue<SYDownloadTask>()

    fun containsTask(downloadId: String?): Boolean = pendingTasks.any { it.downloadId == downloadId }

    fun enqueue(task: SYDownloadTask) {
        pendingTasks.add(task)
    }
}
