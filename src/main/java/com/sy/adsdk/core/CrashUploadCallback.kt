package com.sy.adsdk.core

import java.io.File

// Receives the result of a crash-log upload; the uploaded files are deleted on success.
class CrashUploadCallback(
    val uploadState: CrashUploader,
    val resultCallback: ((Boolean) -> Unit)?,
    val tag: String,
    val files: Array<File>
) : HttpRequest.ProgressListener {

    /**
     * Upload progress is ignored.
     */
    override fun onProgress(current: Int, total: Long) {}

    override fun onUploadResult(response: HttpResponse) {
        if (AdLog.debugEnabled) {
            AdLog.logInfo("upload crash end result=${response.isSuccess}")
        }
        if (!response.isSuccess) {
            resultCallback?.invoke(false)
            // On failure the files stay on disk, and the response code (0 if absent) is reported
            // with type 9.
            ReporterHolder.sender.report(tag, 9, response.resolveCode(0))
        } else {
            resultCallback?.invoke(true)
            for (file in files) {
                AdLog.logInfo("delete crarsh file ${file.absolutePath}")
                file.delete()
            }
        }
        // Clears the uploading flag on both paths so another upload can start.
        uploadState.uploading.compareAndSet(true, false)
    }
}
