/*
 * Stores analytics events in a SQLite table named EventInfo through two handles assigned from
 * outside: count and query read through readDb, while insert, insertAll and batchDelete write
 * through writeDb. When the needed handle is null, a method returns a fallback without touching
 * the database: 0 for count and batchDelete, -1 for insert and insertAll, and an empty list for
 * query. Errors thrown in count, insert, insertAll and batchDelete are caught and turned into
 * those same fallbacks, while query lets them propagate. The nested helper creates the table with
 * the autoincrement id that batchDelete matches on.
 */
package com.sy.adsdk.core

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class EventDatabase {
    var readDb: SQLiteDatabase? = null
    var writeDb: SQLiteDatabase? = null

    var enabled = false

    /**
     * Reads the single COUNT(*) row, so 0 stands for an empty table, for a cursor with no row and
     * for any thrown error.
     */
    fun count(): Long {
        val db = readDb ?: return 0L
        return try {
            db.rawQuery("SELECT COUNT(*) FROM EventInfo", null).use {
                if (it.moveToFirst()) {
                    it.getInt(0).toLong()
                } else {
                    0L
                }
            }
        } catch (e: Throwable) {
            0L
        }
    }

    /**
     * Maps the fields onto the columns of the same names and returns the new row id, or -1 when
     * writeDb is null or the insert throws (SQLiteDatabase.insert also returns -1 itself on
     * failure).
     */
    fun insert(info: EventInfo): Long {
        val values = ContentValues()
        values.put("eventId", info.eventId)
        values.put("eventInfo", info.eventInfo)
        values.put("timestamp", info.timestamp)
        values.put("version", info.version)
        return try {
            writeDb?.insert("EventInfo", null, values) ?: -1L
        } catch (e: Throwable) {
            -1L
        }
    }

    /**
     * Passes limit as the LIMIT clause (for example 50 becomes "50") with all columns and no
     * ordering, and converts each row through EventInfo.factory.fromCursor; use closes the cursor
     * even if a conversion throws.
     */
    fun query(limit: Int): MutableList<EventInfo> {
        val db = readDb ?: return ArrayList()
        val cursor = db.query("EventInfo", null, null, null, null, null, null, limit.toString())
        val list = ArrayList<EventInfo>()
        cursor.use {
            while (it.moveToNext()) {
                list.add(EventInfo.factory.fromCursor(it))
            }
        }
        return list
    }

    /**
     * Reuses one compiled statement inside a single transaction, so either every row commits or,
     * if any insert throws, endTransaction rolls all of them back and -1 is returned. A null
     * eventInfo or version is bound as an empty string because bindString rejects null. On success
     * the result is list.size, and an empty list returns 0.
     */
    fun insertAll(list: List<EventInfo>): Int {
        val db = writeDb ?: return -1
        return try {
            db.beginTransaction()
            db.compileStatement(
                "INSERT INTO EventInfo (eventId, eventInfo, timestamp, version) VALUES (?, ?, ?, ?)"
            ).use { stmt ->
                for (info in list) {
                    stmt.bindString(1, info.eventId)
                    var eventInfo = info.eventInfo
                    if (eventInfo == null) {
                        eventInfo = ""
                    }
                    stmt.bindString(2, eventInfo)
                    stmt.bindLong(3, info.timestamp)
                    var version = info.version
                    if (version == null) {
                        version = ""
                    }
                    stmt.bindString(4, version)
                    stmt.executeInsert()
                    stmt.clearBindings()
                }
            }
            // Without this mark, the endTransaction call in finally would roll back every inserted
            // row.
            db.setTransactionSuccessful()
            list.size
        } catch (e: Throwable) {
            val logger = Logger2.instance
            logger.logThrowable(e)
            -1
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Builds one placeholder per event, so three events give "id in (?,?,?)" bound to their ids as
     * strings; returns the number of rows deleted, or 0 when writeDb is null or the delete throws.
     */
    fun batchDelete(list: List<EventInfo>): Int {
        val db = writeDb ?: return 0
        return try {
            db.delete("EventInfo", "id in (" + list.joinToString(",") { "?" } + ")",
                list.map { it.id.toString() }.toTypedArray())
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
            0
        }
    }

    /**
     * Opens the database file at schema version 1, and onCreate builds the EventInfo table the
     * first time the file is opened.
     */
    inner class EventDbHelper(context: Context) :
        SQLiteOpenHelper(context, "syadsdk_event.db", null, 1) {
        override fun onCreate(database: SQLiteDatabase?) {
            database?.execSQL(
                "create table " + "EventInfo" + " (" +
                        "id" + " INTEGER primary key autoincrement," +
                        "eventId" + " TEXT, " +
                        "timestamp" + " INTEGER, " +
                        "eventInfo" + " TEXT, " +
                        "version" + " TEXT, " +
                        "retry" + " TEXT" +
                        ")"
            )
        }

        override fun onUpgrade(database: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        }

    }
}
