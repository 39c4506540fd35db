/*
 * An event record read from a database cursor. It converts to the upload JSON shape and decodes
 * its payload, which is stored encrypted when args_version is 2.
 */
package com.sy.adsdk.core

import android.database.Cursor
import android.text.TextUtils
import org.json.JSONObject

data class EventInfo (
    var id: Long = 0,
    var eventId: String = "",
    var eventInfo: String? = null,
    var timestamp: Long = 0,
    var retry: Int = 0,
    var version: String? = null
) {
    /**
     * Returns the payload as JSON. When it has args_version 2, the real content is args_data,
     * decrypted with a fixed key and then parsed. A null eventInfo gives null, and so do bad JSON
     * or a failed decrypt, which are also logged.
     */
    fun toEventJson(): JSONObject? { return try {
        eventInfo?.let { eventInfoStr -> JSONObject(eventInfoStr).let { obj ->
            if ((obj.has("args_version") && obj.optInt("args_version") == 2)) {
                JSONObject(AdEncryptionUtils.decrypt(obj.optString("args_data"), "DB_ENCRYPTION_KEY_PLACEHOLDER_32", false))
            } else obj
        } }
    } catch (e: Throwable) { Logger2.instance.logThrowable(e); null } }

    override fun toString(): String {
        return "EventInfo(id=$id, eventId=$eventId, eventInfo=$eventInfo, timestamp=$timestamp, retry=$retry, version=$version)"
    }

    companion object {
        val factory = EventInfoFactory()
    }

    class EventInfoFactory {
        fun fromCursor(cursor: Cursor): EventInfo {
            val info = EventInfo()
            with(cursor) {
                // A null column falls back to the default. Note that eventInfo and version become
                // empty strings, not null.
                info.id = getColumnIndex("id").let { if (isNull(it)) null else getLong(it) } ?: 0
                info.eventId = getColumnIndex("eventId").let { if (isNull(it)) null else getString(it) } ?: ""
                info.eventInfo = getColumnIndex("eventInfo").let { if (isNull(it)) null else getString(it) } ?: ""
                info.timestamp = getColumnIndex("timestamp").let { if (isNull(it)) null else getLong(it) } ?: 0L
                info.retry = getColumnIndex("retry").let { if (isNull(it)) null else getInt(it) } ?: 0
                info.version = getColumnIndex("version").let { if (isNull(it)) null else getString(it) } ?: ""
            }
            return info
        }
    }

    /**
     * os_type is always 1, and an unset version is written as the text "null". eventInfo is nested
     * as an object only when it is non-empty, not the literal "null", and parses. A parse failure
     * is silently dropped.
     */
    fun toJson(): JSONObject = JSONObject(
        mutableMapOf<String, Any>(
            "eventId" to eventId,
            "timestamp" to timestamp,
            "retry" to retry,
            "os_type" to 1,
            "version" to version.toString()
        ).also {
            try {
                val str = eventInfo
                if (!str.isNullOrEmpty() && !TextUtils.equals("null", str))
                    it.put("eventInfo", JSONObject(str))
            } catch (e: Throwable) { }
        }
    )
}
