/*
 * Handles the HTTP result of a crash-log upload. On success it reports true and deletes the
 * uploaded files; on failure it reports false and records a failed API call. In both cases it then
 * clears the uploader's uploading flag, so another upload can start.
 */
package com.sy.adsdk.core

import java.io.File
import com.sy.adsdk.pkg.HttpResponse

// Receives the result of a crash-log upload; the uploaded files are deleted on success.
class CrashUploadCallback(
    val uploadState: CrashUploader,
    val resultCallback: ((Boolean) -> Unit)?,
    val tag: String,
    val files: Array<File>
) : HttpRequest.HttpCallback {

    override fun onProgress(current: Int, total: Long) {}

    override fun onResponse(response: HttpResponse) {
        if (Logger2.enabled) {
            Logger2.logInfo("upload crash end result=${response.isSuccess}")
        }
        if (!response.isSuccess) {
            // The result callback runs before the failure is reported.
            resultCallback?.invoke(false)
            ReporterHolder.sender.reportApiCallFail(tag, 9, response.resolveCode(0))
        } else {
            resultCallback?.invoke(true)
            for (file in files) {
                Logger2.logInfo("delete crarsh file ${file.absolutePath}")
                file.delete()
            }
        }
        // The flag is only reset if it is still true.
        uploadState.uploading.compareAndSet(true, false)
    }
}
