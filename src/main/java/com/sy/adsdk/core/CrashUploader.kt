/*
 * Starts a crash upload by queueing a CrashUploadTask for this uploader on the worker pool. upload
 * is synchronized on the instance and returns without waiting for the task.
 */
package com.sy.adsdk.core

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class CrashUploader {
    var crashFileProvider: (() -> File)? = null
    val uploading = AtomicBoolean(false)

    @Synchronized
    fun upload(from: String, action: ((File?) -> Unit)? = null) {
        if (Logger2.enabled) {
            Logger2.logInfo("crash upload from=$from")
        }
        ThreadHelper.runOnWorkerPool(CrashUploadTask(this, null))
    }
}
