package com.sy.adsdk.core

import com.sy.adsdk.core.download.SYDownloadTask

/**
 * Download-task callback bound to one AdContainerView.
 */
class DownloadTaskMapper(val outer: AdContainerView) : (SYDownloadTask?) -> Unit {
    override fun invoke(task: SYDownloadTask?) {
    }
}
