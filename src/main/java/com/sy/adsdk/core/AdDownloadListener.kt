/*
 * Receives download and install callbacks for the ad that the owning AdContainerView currently
 * holds, and turns them into statistics reports. Each callback reads owner.adsBean afresh and acts
 * only when its request id equals the event's. Events from a task belonging to another or earlier
 * ad are therefore dropped. Start, completion, install start and install finish go to
 * StatsReporter. A failure is sent as an "sdk_ad_dld_fail" event carrying the error code and
 * message.
 */
package com.sy.adsdk.core

import com.sy.adsdk.core.download.SYDownloadListenerInner
import com.sy.adsdk.core.download.SYDownloadTask
import com.sy.adsdk.pkg.StatsReporter

internal class AdDownloadListener internal constructor(private val owner: AdContainerView) : SYDownloadListenerInner {

    override fun onDownloadStart(task: SYDownloadTask) {
        if (task.requestId == this.owner.adsBean?.requestId) {
            StatsReporter.reportDownloadStart(this.owner.adsBean)
        }
    }

    override fun onDownloadUpdate(task: SYDownloadTask, current: Long, total: Long) {
        if (task.requestId == this.owner.adsBean?.requestId) {
        }
    }

    override fun onDownloadPaused(task: SYDownloadTask) {
        if (task.requestId == this.owner.adsBean?.requestId) {
        }
    }

    override fun onDownloadCompleted(task: SYDownloadTask) {
        if (task.requestId == this.owner.adsBean?.requestId) {
            StatsReporter.reportDownloadFinish(this.owner.adsBean)
        }
    }

    override fun onDownloadFailed(task: SYDownloadTask, errorCode: Int, errorMsg: String?) {
        if (task.requestId == this.owner.adsBean?.requestId) {
            // Copied to a local so the null check still holds for the uses below, even if the
            // owner's property changes meanwhile.
            val adsBean = this.owner.adsBean
            if (adsBean != null) {
                try {
                    val params = adsBean.buildEventParams()
                    params.errorCode = errorCode
                    params.message = errorMsg
                    EventReportManager.getInstance().reportEvent("sdk_ad_dld_fail", params)
                } catch (th: Throwable) {
                    Logger2.logThrowable(th)
                }
            }
        }
    }

    override fun onInstallStart(requestId: String) {
        val adsBean = this.owner.adsBean
        // A null adsBean makes the left side null, which never equals the non-null requestId, so
        // nothing is reported.
        if (adsBean?.requestId == requestId) {
            StatsReporter.reportInstallStart(this.owner.adsBean)
        }
    }

    override fun onInstalled(requestId: String) {
        val adsBean = this.owner.adsBean
        if (adsBean?.requestId == requestId) {
            StatsReporter.reportInstalled(this.owner.adsBean)
        }
    }
}
