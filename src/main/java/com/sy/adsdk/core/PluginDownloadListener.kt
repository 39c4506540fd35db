/*
 * Reports the result of a plugin download as an event, with its duration from startTime. On
 * success it also passes the version and local file path to the task's callback. Progress events
 * are ignored.
 */
package com.sy.adsdk.core

import java.io.File

class PluginDownloadListener(
    private val task: BizRequest,
    private val startTime: Long,
    private val version: Int,
    private val url: String,
    private val downloadFile: File
): DownloadTask.DownloadListener {
    override fun onDownloadStart() {

    }

    override fun onTotalSize(totalSize: Long) {

    }

    override fun onProgressUpdate(totalSize: Long, downloaded: Long) {

    }

    override fun onDownloadUpdate(totalSize: Long, currentDownloadSize: Long) {

    }

    override fun onDataChunk(totalSize: Long, bytes: ByteArray) {

    }

    override fun onDownloadComplete() {
        // The reported cost is measured from the startTime given to this listener.
        val cost = System.currentTimeMillis() - startTime
        val bizKey = task.bizKey
        EventReportManager.getInstance().reportEvent("sdk_plg_dld_suc", EventReport().apply {
            this.putExtra("plgbizkey", bizKey)
            this.putExtra("plgver", version)
            this.putExtra("plgurl", url)
            this.cost = cost
        })
        // The logged time is measured from the task's last request time, so it can differ from the
        // reported cost.
        Logger2.logInfo("plugin download cost=" + (System.currentTimeMillis() - task.lastRequestTime))
        // The callback is optional. If it is null, the download is only reported.
        task.callback?.invoke(version, downloadFile.absolutePath)
    }

    /**
     * A failure is reported with its code, but the task's callback is not invoked.
     */
    override fun onDownloadError(code: Int, message: String?) {
        val cost = System.currentTimeMillis() - startTime
        val bizKey = task.bizKey
        EventReportManager.getInstance().reportEvent("sdk_plg_dld_fail", EventReport().apply {
            this.putExtra("plgbizkey", bizKey)
            this.putExtra("plgver", version)
            this.putExtra("plgurl", url)
            this.errorCode = code
            this.cost = cost
        })
    }
}
