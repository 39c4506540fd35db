/*
 * Clears a finished download from the processor's running and active maps by id, then starts the
 * next task.
 */
package com.sy.adsdk.core

import com.sy.adsdk.core.download.SYDownloadProcessor

class DownloadRemover(private val starter: DownloadStarter) : () -> Unit {
    override fun invoke() { starter.processor.runningTasks.remove(starter.task.downloadId).apply { starter.processor.activeWorks.remove(starter.task.downloadId); SYDownloadProcessor.processNextTask(starter.processor) } } }
