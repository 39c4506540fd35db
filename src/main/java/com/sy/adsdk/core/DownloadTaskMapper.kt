package com.sy.adsdk.core

import com.sy.adsdk.core.download.SYDownloadTask

/**
 * Download-task callback bound to one BaseAdView2.
 */
class DownloadTaskMapper(val outer: BaseAdView2) : (SYDownloadTask) -> Unit {
    override fun invoke(task: SYDownloadTask) {
    }
}
