/*
 * Keeps a write-ahead log of events as UTF-8 JSON lines in a file. append lazily opens an
 * appending writer and writes one line per event, recover parses the lines back into EventInfo
 * objects, and clear closes the writer and deletes the file. All three share the writer, stream
 * and file under one ReentrantLock, so an append cannot interleave with a read or a delete. After
 * clear, the next append reopens the file from scratch.
 */
package com.sy.adsdk.core

import android.content.Context
import org.json.JSONObject
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class EventWal(context: Context) {
    var walFile: File = EventWalFileLocator.getWalFile(context)
    var writer: BufferedWriter? = null
    var stream: FileOutputStream? = null
    val lock = ReentrantLock()
    /**
     * Counts appends since the last fsync and is reset to 0 after every fifth one.
     */
    var writeCount = 0

    fun append(event: EventInfo) {
        lock.withLock {
            try {
                // Opens the file in append mode, so lines from earlier runs are kept for recover.
                if (writer == null) {
                    stream = FileOutputStream(walFile, true)
                    writer = BufferedWriter(
                        OutputStreamWriter(stream!!, StandardCharsets.UTF_8),
                        8192
                    )
                }
                writer?.let {
                    it.write(event.toJson().toString())
                    it.newLine()
                    // Each line is flushed to the OS right away, but the fd sync to storage runs
                    // only every fifth write: writes 1 to 4 are only flushed, and write 5 is also
                    // synced.
                    it.flush()
                    writeCount++
                    if (writeCount >= 5) {
                        stream?.fd?.sync()
                        writeCount = 0
                    }
                }
            } catch (ex: Throwable) {
                // The error is logged and the event is dropped, so append itself never throws to
                // its caller.
                Logger2.instance.logError("Failed to write event to WAL", ex)
            }
        }
    }

    /**
     * Returns an empty list when the file is missing; otherwise it parses line by line, and on an
     * I/O error it returns whatever was read before the error. It leaves the file in place, and
     * only clear deletes it.
     */
    fun recover(): List<EventInfo> {
        val events = ArrayList<EventInfo>()
        if (!walFile.exists()) {
            return events
        }
        lock.withLock {
            try {
                FileInputStream(walFile).use { fis ->
                    BufferedReader(InputStreamReader(fis, StandardCharsets.UTF_8), 8192).use { reader ->
                        reader.forEachLine(WalLineParser(events))
                    }
                }
            } catch (ex: Throwable) {
                Logger2.instance.logError("Failed to recover events from WAL", ex)
            }
        }
        return events
    }

    fun clear() {
        lock.withLock {
            try {
                // The created writer is not used; the stream is closed through the writer below.
                stream?.let { OutputStreamWriter(it, Charsets.UTF_8) }
            } catch (ignored: Throwable) {
            }
            try {
                // Closing the writer below also closes the underlying stream, so only the
                // reference is dropped here.
                stream = null
                try {
                    writer?.close()
                } catch (ignored: Throwable) {
                } finally {
                    // Set to null even if close fails, so the next append opens a new stream.
                    writer = null
                }
                if (walFile.exists()) {
                    walFile.delete()
                }
            } catch (t: Throwable) {
                Logger2.instance.logError("Failed to clear WAL", t)
            }
        }
    }

    /**
     * Turns one JSON line into an EventInfo, filling missing keys with the opt* defaults instead
     * of throwing; blank lines are skipped, and unparseable lines are logged and skipped.
     */
    private class WalLineParser(private val out: MutableList<EventInfo>) :
        (String) -> Unit {
        override fun invoke(line: String) {
            if (!line.isBlank()) {
                try {
                    JSONObject(line).let {
                        EventInfo().apply {
                            id = it.optLong("id")
                            eventId = it.optString("eventId")
                            eventInfo = it.optString("eventInfo")
                            timestamp = it.optLong("timestamp")
                            retry = it.optInt("retry")
                            version = it.optString("version")
                        }
                    }.let {
                        out.add(it)
                    }
                } catch (ex: Throwable) {
                    Logger2.instance.logThrowable(ex)
                }
            }
        }
    }
}
