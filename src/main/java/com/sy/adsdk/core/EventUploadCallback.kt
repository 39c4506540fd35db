package com.sy.adsdk.core

import com.sy.adsdk.pkg.HttpResponse

/**
 * Result of one events upload: onResult gets whether the server took the batch; a failed call is
 * reported as an api failure of the tracking url.
 */
class EventUploadCallback(
    private val onResult: (Boolean) -> Unit,
    private val url: String
) : HttpRequest.HttpCallback {
    override fun onProgress(progress: Int, total: Long) {}

    override fun onResponse(response: HttpResponse) {
        onResult(response.isSuccess)
        if (!response.isSuccess) {
            ReporterHolder.sender.reportApiCallFail(url, 1, response.resolveCode(0))
        }
    }
}
