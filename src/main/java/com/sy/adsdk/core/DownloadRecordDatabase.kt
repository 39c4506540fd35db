/*
 * Wraps a SQLite table of download records, one row per downloadId: DbHelper creates the table,
 * the query helpers return the first row whose column equals a value, and deletions go by id. Each
 * access goes through the writableDb and readableDb fields, so until they are set, queries return
 * null and deletes do nothing. A single shared instance lives in the companion.
 */
package com.sy.adsdk.core

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The stored app downloads (table DownloadRecord), opened by SYDownloadProcessor.init and closed by
 * SYDownloadService.onDestroy.
 */
class DownloadRecordDatabase {
    @Volatile
    var inited = false
    var dbHelper: SQLiteOpenHelper? = null
    var writableDb: SQLiteDatabase? = null
    var readableDb: SQLiteDatabase? = null

    /**
     * The database is at version 1 and onUpgrade is empty, so raising the version would leave an
     * existing table unchanged.
     */
    inner class DbHelper(context: Context) : SQLiteOpenHelper(context, "syadsdk_download.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL(
                "create table DownloadRecord (downloadId TEXT primary key, downloadUrl TEXT, appPkgName TEXT, " +
                    "appVersion TEXT, appName TEXT, appIcon TEXT, destFilePath TEXT, status INTEGER, " +
                    "downloadedBytes INTEGER, totalBytes INTEGER, createTime INTEGER, lastModified INTEGER, " +
                    "checksum TEXT, priority INTEGER, retryCount INTEGER, allowNetType INTEGER, " +
                    "notificationId INTEGER, requestId TEXT, suffixType TEXT)"
            )
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    /**
     * A failing query or cursor read is logged and returns null, the same as no match. When
     * several rows share the value, only the first row the cursor returns is read.
     */
    private fun queryOne(column: String, value: String): DownloadRecord? {
        val db = readableDb ?: return null
        return try {
            db.query("DownloadRecord", null, "$column=?", arrayOf(value), null, null, null).use {
                if (it.moveToFirst()) DownloadRecord.reader.fromCursor(it) else null
            }
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
            null
        }
    }

    fun queryById(downloadId: String): DownloadRecord? = queryOne("downloadId", downloadId)

    fun queryRecord(url: String): DownloadRecord? = queryOne("downloadUrl", url)

    fun queryByPkg(pkgName: String): DownloadRecord? = queryOne("appPkgName", pkgName)

    fun deleteById(downloadId: String) {
        try {
            writableDb?.delete("DownloadRecord", "downloadId=?", arrayOf(downloadId))
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
        }
    }

    fun deleteByIds(downloadIds: List<String>) {
        downloadIds.forEach { deleteById(it) }
    }

    companion object {
        @JvmField
        val instance = DownloadRecordDatabase()
    }
}
