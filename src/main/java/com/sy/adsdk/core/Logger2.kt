/*
 * Process-wide logger that appends timestamped lines to a rolling log file once setup has enabled
 * it. Every write goes through writeLog. It finds the calling class, method and line from the
 * stack trace, builds the tag, and appends the message and then any throwable's stack trace as a
 * separate entry. Nothing is written until setup(true, ...) has created fileWriter. writeLog
 * swallows its own errors, so logging calls do not throw to the caller. crashHandler is called
 * only from logError, and only with alert set and a throwable given.
 */
package com.sy.adsdk.core

import android.content.Context
import android.text.TextUtils
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

object Logger2 {
    @JvmField
    val instance: Logger2 = this

    @JvmStatic
    fun getInstance(): Logger2 = this

    @JvmField
    var fileWriter: RollingFileWriter? = null
    @JvmField
    var crashHandler: ((Throwable)->Unit)? = null
    @JvmField
    var enabled = false

    /**
     * 打印信息
     * @param msg 日志信息
     */
    fun log(msg: String) {
        writeLog("", msg, null)
    }
    data class CallerInfo(
            val tag: String,
            val className: String,
            val methodName: String,
            val lineNumber: Int
    )

    /**
     * Walks the stack from index 5 to skip getStackTrace and the logger's own frames, taking the
     * first frame whose class name lacks "LogUtils" and "Logger2". Tag "Net" becomes "SYAd_Net", and an empty
     * tag gives just "SYAd".
     */
    fun callerInfo(tag: String?): CallerInfo {
        if (!enabled) {
            return CallerInfo("SYAdUnknown", "Unknown", "Unknown", 0)
        }
        val ste = Thread.currentThread().stackTrace
        var i = 5

        while (i < ste.size) {

            val element = ste[i]

            if (!StringUtils.containsText(element.className, "LogUtils") &&
                    !StringUtils.containsText(element.className, "Logger2")) {
                val className = element.className.substringAfterLast('.')
                return CallerInfo(
                        (if (tag != "") "SYAd" + "_" else "SYAd") + tag,
                        className,
                        element.methodName,
                        element.lineNumber
                )
            }

            i++

        }
        return CallerInfo("SYAdUnknown", "Unknown", "Unknown", 0)
    }

    /**
     * 打印信息
     * @param msg 日志信息
     */
    fun logTagged(tag: String, msg: String) {
        // Unlike log and logWithTag, this checks enabled before calling writeLog, which checks it
        // again.
        if (enabled) {
            writeLog(tag , msg ,null)
        }
    }

    fun logInfo(msg: String) {
        logTagged("", msg)
    }

    fun logWithTag(tag: String, msg: String) {
        writeLog(tag, msg,null)
    }

    private fun Long.formatTimestamp(): String {
        return try {
            // A new SimpleDateFormat is created on each call because the class is not thread-safe;
            // it uses the default locale and time zone, and a failure yields an empty timestamp.
            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
            val date = Date()
            date.time = this
            format.format(date)
        } catch (e: Throwable) {
            e.printStackTrace()
            ""
        }
    }

    fun writeLog(tag: String?, msg: String?, e: Throwable?) {
        try {
            if (enabled) {
                val caller = callerInfo(tag)
                // The caller prefix looks like "[MainActivity onCreate:<line>] ▶ hello", using the
                // simple class name.
                val msg2 = "[${caller.className} ${caller.methodName}:${caller.lineNumber}] ▶ $msg"
                if (fileWriter != null) {
                    val realTag = caller.tag
                    if (!TextUtils.isEmpty(msg2)){
                        fileWriter?.append(
                            "${System.currentTimeMillis().formatTimestamp()}, ${realTag}, $msg2")
                    }
                    // The throwable is written as a second entry with the same timestamp format
                    // and tag, after the message entry.
                    if (e != null) {
                        fileWriter?.append("${System.currentTimeMillis().formatTimestamp()}, ${realTag}, ${e.stackTraceToString()}")
                    }
                }
            }
        } catch (e: Throwable) {}
    }

    fun logThrowable( e: Throwable?) {
        try {
            // The message is empty, so the first entry carries only the caller prefix, and the
            // stack trace follows as its own entry.
            writeLog("", "" ,e)
        } catch (e: Throwable) {}
    }

    fun logError(msg: String, e: Throwable? = null, alert: Boolean = false) {
        try {
            writeLog("", msg, e)

            // writeLog runs first, so the error is recorded before the handler; if the handler
            // throws, that error is swallowed.
            if (alert) {
                if (e != null) {
                    crashHandler?.invoke(e)
                }
            }
        } catch (e: Throwable) {}

    }


    fun setup(enable: Boolean, context: Context) {
        // Passing false only clears enabled; a writer created by an earlier call stays in place.
        enabled = enable
        if (enabled) {
            // Prefers app-specific external storage and falls back to internal files when
            // getExternalFilesDir returns null.
            var cacheDir = context.getExternalFilesDir("syad/log")
            if (cacheDir == null) {
                cacheDir = File(context.filesDir, "syad/log")
            }
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
            val logFile = File(cacheDir, "syad.log")

            // The writer is given a size limit of 3 MB.
            fileWriter = RollingFileWriter(logFile.absolutePath, 3 * 1024 * 1024L)
        }
    }


}
