/*
 * Holds one stored download as a mutable data class and converts it to and from its database form.
 * toContentValues writes every column for an insert, while toUpdateValues writes only the progress
 * columns. The shared reader rebuilds a record from the cursor's current row. toSyDownloadTask
 * copies the fields into the task object that the download processor works with.
 */
package com.sy.adsdk.core

import android.content.ContentValues
import android.database.Cursor
import com.sy.adsdk.core.download.SYDownloadTask

/**
 * New records start with status 1 and priority 5, and both timestamps are set to the construction
 * time in milliseconds.
 */
data class DownloadRecord(
    var downloadId: String = "",
    var downloadUrl: String = "",
    var appPkgName: String = "",
    var appVersion: String = "",
    var appName: String = "",
    var appIcon: String = "",
    var destFilePath: String = "",
    var status: Int = 1,
    var downloadedBytes: Long = 0L,
    var totalBytes: Long = 0L,
    var createTime: Long = System.currentTimeMillis(),
    var lastModified: Long = System.currentTimeMillis(),
    var checksum: String = "",
    var priority: Int = 5,
    var retryCount: Int = 0,
    var allowNetType: Int = 0,
    var notificationId: Int = 0,
    var requestId: String = "",
    var suffixType: String = ""
) {

    /**
     * Copies every field except lastModified and retryCount; downloadUrl becomes url and
     * destFilePath becomes filePath.
     */
    fun toSyDownloadTask(): SYDownloadTask {
        return SYDownloadTask().also {
            it.url = downloadUrl
            it.downloadId = downloadId
            it.appPkgName = appPkgName
            it.appName = appName
            it.appVersion = appVersion
            it.allowNetType = allowNetType
            it.filePath = destFilePath
            it.checksum = checksum
            it.createTime = createTime
            it.notificationId = notificationId
            it.status = status
            it.appIcon = appIcon
            it.requestId = requestId
            it.downloadedBytes = downloadedBytes
            it.totalBytes = totalBytes
            it.suffixType = suffixType
            it.priority = priority
        }
    }

    /**
     * Key names match the columns fromCursor reads, so a record written here reads back with the
     * same values.
     */
    fun toContentValues(): ContentValues {
        return ContentValues().apply {
            put("downloadId", downloadId)
            put("downloadUrl", downloadUrl)
            put("appPkgName", appPkgName)
            put("appVersion", appVersion)
            put("appName", appName)
            put("appIcon", appIcon)
            put("destFilePath", destFilePath)
            put("status", status)
            put("downloadedBytes", downloadedBytes)
            put("totalBytes", totalBytes)
            put("createTime", createTime)
            put("lastModified", lastModified)
            put("checksum", checksum)
            put("priority", priority)
            put("retryCount", retryCount)
            put("notificationId", notificationId)
            put("allowNetType", allowNetType)
            put("requestId", requestId)
            put("suffixType", suffixType)
        }
    }

    /**
     * lastModified takes the current time rather than this object's field, and this call leaves
     * the field itself unchanged.
     */
    fun toUpdateValues(): ContentValues {
        return ContentValues().apply {
            put("status", status)
            put("downloadedBytes", downloadedBytes)
            put("lastModified", System.currentTimeMillis())
        }
    }

    companion object {
        /**
         * The reader keeps no fields, so this one instance serves every cursor.
         */
        val reader = DownloadRecordReader()
    }


    class DownloadRecordReader {

        /**
         * Reads the row the cursor currently points at. A NULL column falls back to a default that
         * can differ from the constructor's: priority becomes 0 instead of 5, and both timestamps
         * become 0 instead of the current time.
         */
        fun fromCursor(cursor: Cursor): DownloadRecord = DownloadRecord(
            downloadId = cursor.getStringOrElse("downloadId", ""),
            downloadUrl = cursor.getStringOrElse("downloadUrl", ""),
            appPkgName = cursor.getStringOrElse("appPkgName", ""),
            appVersion = cursor.getStringOrElse("appVersion", ""),
            appName = cursor.getStringOrElse("appName", ""),
            appIcon = cursor.getStringOrElse("appIcon", ""),
            destFilePath = cursor.getStringOrElse("destFilePath", ""),
            status = cursor.getIntOrElse("status", 1),
            downloadedBytes = cursor.getLongOrElse("downloadedBytes", 0),
            totalBytes = cursor.getLongOrElse("totalBytes", 0),
            createTime = cursor.getLongOrElse("createTime", 0),
            lastModified = cursor.getLongOrElse("lastModified", 0),
            checksum = cursor.getStringOrElse("checksum", ""),
            priority = cursor.getIntOrElse("priority", 0),
            retryCount = cursor.getIntOrElse("retryCount", 0),
            allowNetType = cursor.getIntOrElse("allowNetType", 0),
            notificationId = cursor.getIntOrElse("notificationId", 0),
            requestId = cursor.getStringOrElse("requestId", ""),
            suffixType = cursor.getStringOrElse("suffixType", ""),
        )

    }
}

// Column readers: a SQL NULL value falls back to the given default.
private fun Cursor.getStringOrElse(column: String, defaultValue: String): String {
    val index = getColumnIndex(column)
    val value = if (isNull(index)) null else getString(index)
    return value ?: defaultValue
}

private fun Cursor.getIntOrElse(column: String, defaultValue: Int): Int {
    val index = getColumnIndex(column)
    // getInt returns a plain Int and cannot signal NULL itself, so the default is applied only
    // through the isNull check.
    val value = if (isNull(index)) null else getInt(index)
    return value ?: defaultValue
}

private fun Cursor.getLongOrElse(column: String, defaultValue: Long): Long {
    val index = getColumnIndex(column)
    val value = if (isNull(index)) null else getLong(index)
    return value ?: defaultValue
}
