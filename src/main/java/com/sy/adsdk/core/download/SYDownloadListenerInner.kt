package com.sy.adsdk.core.download

/**
 * Progress of one app download and install, as SYDownloadNotifier passes it to the ad views.
 */
interface SYDownloadListenerInner {
    fun onDownloadStart(task: SYDownloadTask)

    fun onDownloadUpdate(task: SYDownloadTask, downloadSize: Long, totalSize: Long)

    fun onDownloadPaused(task: SYDownloadTask)

    fun onDownloadCompleted(task: SYDownloadTask)

    fun onDownloadFailed(task: SYDownloadTask, errorCode: Int, errorMsg: String?)

    fun onInstallStart(requestId: String)

    fun onInstalled(requestId: String)
}

/**
 * The stored download of an apk, or null when there is none.
 */
fun interface SYDownloadQueryCallback {
    fun onQueryResult(task: SYDownloadTask?)
}
