/*
 * Packages a status broadcast for one download task as a no-argument function that can be run
 * later.
 */
package com.sy.adsdk.core

import com.sy.adsdk.core.download.SYDownloadProcessor
import com.sy.adsdk.core.download.SYDownloadTask

class DownloadTaskAction(
    private val processor: SYDownloadProcessor,
    i: Int,
    private val task: SYDownloadTask
) : () -> Unit {

    override fun invoke() {
        SYDownloadProcessor.sendStatusBroadcast(processor, task)
    }
}
