/*
 * Queues analytics events and uploads them in batches to a tracking endpoint. reportEvent runs on
 * the work handler: it adds the device id and a device hash, encrypts the parameters, and stores
 * the event in the in-memory list (mirrored to the write-ahead log) or straight into the database.
 * checkAndUpload runs from a 30-second interval loop or after new reports; it reads up to 100
 * rows, trims them to about 1 MiB and posts them. dataSize tracks the stored backlog, loopChecking
 * keeps upload rounds from overlapping, and failCount with coolCount throttles after failures.
 * dbHelper must be assigned and dbInited set before events are stored; until then they go to
 * pendingDbEvents.
 */
package com.sy.adsdk.core

import androidx.core.content.ContextCompat
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.text.TextUtils
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.ceil
import org.json.JSONArray
import org.json.JSONObject

class EventReportManager {
    companion object {
        /**
         * Synchronized lazy, so every getInstance call returns the same instance, created on first
         * use.
         */
        private val lazyInstance: Lazy<EventReportManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { EventReportManager() }

        fun getInstance(): EventReportManager {
            return lazyInstance.value
        }
    }

    val tag: String = "EventReport"
    /**
     * Once the in-memory list reaches this many events, addToMemory moves them into the database.
     */
    val memoryFlushSize: Int = 10
    /**
     * Consecutive empty upload rounds, counted only in debuggable builds, after which the interval
     * loop is stopped.
     */
    val idleThreshold: Int = 5

    /**
     * Starts at -1 and is moved by inserts and successful uploads; "report" triggers upload only
     * once it reaches 100.
     */
    val dataSize: AtomicLong = AtomicLong(-1)
    /**
     * 0 means no loop is scheduled and -1 means scheduling failed; any other value is the request
     * id registered in ThreadHelper. tryStartLoop starts a loop only when it is 0.
     */
    var loopId: Int = 0
    /**
     * True from the start of an upload round until that round ends or its upload callback runs;
     * any round started meanwhile returns at once.
     */
    val loopChecking: AtomicBoolean = AtomicBoolean(false)
    /**
     * Events reported while no device id is known; here they are only appended.
     */
    val pendingDeviceIdEvents: CopyOnWriteArrayList<EventReport> = CopyOnWriteArrayList()
    /**
     * Events reported before dbInited is set; here they are only appended.
     */
    val pendingDbEvents: CopyOnWriteArrayList<EventReport> = CopyOnWriteArrayList()
    var canStartLoop: Boolean = true
    lateinit var dbHelper: EventDatabase
    var dbInited: AtomicBoolean = AtomicBoolean(false)
    val memoryEvents: CopyOnWriteArrayList<EventInfo> = CopyOnWriteArrayList()
    var useMemoryCache: AtomicBoolean = AtomicBoolean(false)
    var eventCache: EventWal? = null
    var idleCount: AtomicInteger = AtomicInteger(0)
    var unusedCounter: Int = 0
    /**
     * Consecutive failed uploads; a successful upload resets it to 0.
     */
    var failCount: AtomicInteger = AtomicInteger(0)
    /**
     * Rounds skipped during the debuggable-build cool-down after three failures.
     */
    var coolCount: AtomicInteger = AtomicInteger(0)

    @Synchronized
    fun checkAndUpload(from: String, newThreadExec: Boolean) {
        // Same condition that gates the upload itself, so frequent "report" calls with a small
        // backlog are not logged.
        if (Logger2.enabled && (!TextUtils.equals(from, "report") || dataSize.get() >= 100)) {
            Logger2.logInfo("checkDataAndUpload from=$from, mLoopChecking=$loopChecking, newThreadExec=$newThreadExec")
        }
        // Posts the work to the work handler, or runs it on the calling thread while this method's
        // lock is held.
        if (newThreadExec) {
            ThreadHelper.postToWorkHandler { this.uploadPendingEvents(from) }
        } else {
            this.uploadPendingEvents(from)
        }
    }

    // Drops records from the tail until the estimated payload fits into sendSize bytes.
    private fun trimToSize(eventInfoList: MutableList<EventInfo>, sendSize: Long): MutableList<EventInfo> {
        var eventInfoList = eventInfoList
        if (eventInfoList.isNotEmpty()) {
            var totalLength: Int = 0
            val it: MutableIterator<EventInfo> = eventInfoList.iterator()
            while (it.hasNext()) {
                val jsonStr = it.next().toJson().toString()
                val jsonStrLen = jsonStr.toByteArray(Charsets.UTF_8).size
                totalLength += jsonStrLen
            }
            // Average serialized size per record, e.g. 3 records totalling 1000 bytes give
            // ceil(333.3) = 334.
            val avgLengthOneRecord = ceil((totalLength * 1.0f / eventInfoList.size)).toInt()
            if (Logger2.enabled && totalLength > 0) {
                Logger2.logTagged(tag, "total size=" + totalLength + " singleLen=" + avgLengthOneRecord)
            }
            var removeCount = 0
            // Removes whole average records until the estimate fits, e.g. sendSize 1048576, total
            // 1048700 and average 100 give a limit of 1048552; two steps (1048600, then 1048500)
            // remove 2 records.
            while (totalLength > sendSize - 24) {
                totalLength -= avgLengthOneRecord
                removeCount++
            }
            if (removeCount > 0) {
                // subList returns a view of the caller's list, not a copy, so clearing the result
                // later changes that list.
                eventInfoList = eventInfoList.subList(0, eventInfoList.size - removeCount)
            }
        }
        return eventInfoList
    }

    private fun uploadEvents(list: List<EventInfo>, callback: () -> Unit) {
        // Result handling is posted to the work handler. Success resets failCount, lowers dataSize
        // by the batch size and deletes the rows; failure increments failCount. The callback runs
        // in every case so loopChecking is released.
        val onResult: (Boolean) -> Unit = { success ->
            ThreadHelper.postToWorkHandler {
                try {
                    if (success) {
                        failCount.set(0)
                        dataSize.addAndGet(-list.size.toLong())
                        if (list.isNotEmpty()) {
                            dbHelper.batchDelete(list)
                        }
                    } else {
                        failCount.incrementAndGet()
                    }
                } catch (e: Throwable) {
                    Logger2.logThrowable(e)
                } finally {
                    callback.invoke()
                }
            }
        }
        try {
            val jArray = JSONArray()
            for (eventInfo in list) {
                // Rows with no payload are left out of the request but stay in list, so they are
                // deleted along with the rest on success.
                if (eventInfo.eventInfo != null) {
                    eventInfo.toEventJson()?.let { jArray.put(it) }
                }
            }
            // A batch with nothing to send counts as success, which removes these rows from the
            // database.
            if (jArray.length() == 0) {
                onResult(true)
                return
            }
            if (Logger2.enabled) {
                Logger2.logTagged(tag, "【event upload server】= count=" + jArray.length() + " " + jArray)
            }
            // Without an init config, appId and appSecret fall back to empty strings.
            val appSecret = AdConfigHolder.initConfig?.appSecret ?: ""
            val appId = AdConfigHolder.initConfig?.appId ?: ""
            val baseHost = AdEncryptionUtils.decodeBase64("aHR0cHM6Ly9zbC5hZGJpZGluZy5jb20=")
            val url = "${baseHost}/tracking/sl?appid=${appId}"
            // The body is signed with the app secret; X-ADS-KEY is the lowercase MD5 of the Unix
            // timestamp in seconds followed by the secret.
            val json = AdEncryptionUtils.signPayload(jArray.toString(), appSecret)
            val timestamp = System.currentTimeMillis() / 1000
            val adsKey = AdEncryptionUtils.md5Encode("${timestamp}${appSecret}").lowercase()

            HttpRequest(url).setBody(json).addHeader("Content-Type", "application/json")
                .addHeader("X-ADS-TIME", timestamp.toString())
                .addHeader("X-ADS-KEY", adsKey)
                .setAsync(true)
                .execute(EventUploadCallback(onResult, url))
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
            // Any exception while building or sending the request counts as a failed upload.
            onResult(false)
        }
    }

    fun startEventLoop() {
        val threadHelper = ThreadHelper
        // Stores an IntervalInfo that runs checkAndUpload("loop", false) every 30000 ms under a
        // fresh request id, then schedules it, all while holding the ThreadHelper lock.
        synchronized(threadHelper) {
            try {
                val reqId = ThreadHelper.requestCounter.addAndGet(1)
                val info = ThreadHelper.IntervalInfo(
                    reqId,
                    { checkAndUpload("loop", false) },
                    30000L
                )
                ThreadHelper.timeoutTasks.put(reqId, info)
                threadHelper.scheduleInterval(reqId, 0L)
                loopId = reqId
            } catch (e: Throwable) {
                Logger2.logThrowable(e)
                // With -1 stored, tryStartLoop will not start another loop.
                loopId = -1
            }
        }
        if (Logger2.enabled) {
            Logger2.logInfo("start event loop, id=$loopId")
        }
    }

    internal fun tryStartLoop(): Boolean {
        // true means a loop was just started; reportEvent then skips its own checkAndUpload in
        // some paths.
        return if (loopId == 0 && canStartLoop) {
            startEventLoop()
            true
        } else {
            false
        }
    }

    @Synchronized
    private fun uploadPendingEvents(from: String) {
        // A previous round, or its pending upload callback, still holds the flag.
        val running = loopChecking.get()
        if (running) {
            return
        }
        try {
            val context = AppLifecycleManager.getAppContext()
            if (context != null) {
                try {
                    // Connectivity is checked only when the permission is granted; without it, or
                    // if the check throws, the round goes on.
                    if (ContextCompat.checkSelfPermission(
                            context,
                            "android.permission.ACCESS_NETWORK_STATE"
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        val activeNetworkInfo = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo!!
                        if (!activeNetworkInfo.isConnected) {
                            return
                        }
                    }
                } catch (e: Throwable) {
                    Logger2.logThrowable(e)
                }
            }
            // Debuggable builds only: once failCount reaches 3, the next three rounds return early
            // (coolCount 1, 2, 3); the fourth resets both counters and uploads.
            if (DebugFilter.isDebuggable(AppLifecycleManager.getAppContext())) {
                if (failCount.get() >= 3) {
                    val count = coolCount.addAndGet(1)
                    if (count <= 3) {
                        Logger2.logTagged(tag, "fail cool count=" + count)
                        return
                    } else {
                        coolCount.set(0)
                        failCount.set(0)
                    }
                }
            }
            // Set before any work; every branch below clears it, either directly or in the upload
            // callback.
            loopChecking.set(true)
            // "report" triggers upload only with a backlog of 100 or more; calls from any other
            // source always go on.
            if (!TextUtils.equals(from, "report") || dataSize.get() >= 100) {
                if (useMemoryCache.get()) {
                    // Memory-held events go into the database first so the query below includes
                    // them.
                    flushMemoryEvents(from)
                }

                var eventsList = dbHelper.query(100)
                if (Logger2.enabled && eventsList.isNotEmpty()) {
                    Logger2.logTagged(
                        tag,
                        "running=$loopChecking, from=$from, list.size=" + eventsList.size + ", size=" + dataSize.get() + ", failcount=" + failCount.get()
                    )
                }
                if (eventsList.isEmpty()) {
                    // In debuggable builds, after 5 empty rounds in a row the interval task is
                    // removed and loopId reset to 0, so the next report can restart the loop
                    // through tryStartLoop.
                    if (DebugFilter.isDebuggable(AppLifecycleManager.getAppContext())) {
                        val idle = idleCount.addAndGet(1)
                        if (idle >= idleThreshold) {
                            if (loopId != 0) {
                                try {
                                    ThreadHelper.timeoutTasks.remove(loopId)
                                    ThreadHelper.workHandler.removeMessages(loopId)
                                } catch (t: Throwable) {
                                    Logger2.logThrowable(t)
                                }
                                Logger2.logInfo("stop event loop check id=$loopId, count=$idle")
                            }
                            loopId = 0
                        }
                    }
                    loopChecking.compareAndSet(true, false)
                } else {
                    if (DebugFilter.isDebuggable(AppLifecycleManager.getAppContext())) {
                        // A non-empty round ends the idle streak.
                        idleCount.set(0)
                    }
                    // 1048576 bytes is 1 MiB.
                    eventsList = trimToSize(eventsList, 1048576L)
                    // loopChecking is cleared only after the result is handled, so no new round
                    // overlaps a request in flight.
                    uploadEvents(eventsList) {
                        this.loopChecking.compareAndSet(true, false)
                        eventsList.clear()
                    }
                }
            } else {
                loopChecking.compareAndSet(true, false)
            }
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
            loopChecking.compareAndSet(true, false)
        }
    }

    // Moves events saved in the write-ahead log back into the database.
    fun tryRecoverWalEvents() {
        try {
            Logger2.logInfo("tryRecoverWalEvents")
            // Does nothing when there is no log or it is empty.
            eventCache?.let { wal ->
                val savedEvents = wal.recover()
                if (savedEvents.isNotEmpty()) {
                    val inserted = dbHelper.insertAll(savedEvents)
                    Logger2.logInfo("tryRecoverWalEvents batchInsert count=" + inserted)
                    // The log is cleared only after a successful insert, so after a failed insert
                    // the events stay in the log.
                    if (inserted > -1) {
                        dataSize.addAndGet(inserted.toLong())
                        eventCache?.clear()
                    }
                }
            }
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
        }
    }

    fun flushMemoryEvents(from: String) {
        // Uses the same monitor as the @Synchronized methods, so flushing never runs alongside an
        // upload round.
        synchronized(this) {
            try {
                if (!useMemoryCache.get()) {
                    return
                }
                if (Logger2.enabled) {
                    Logger2.logInfo("checkAndFlushMemoryPendingEvents size=" + memoryEvents.size + ", from=" + from)
                }
                if (memoryEvents.isEmpty()) {
                    return
                }
                val inserted = dbHelper.insertAll(memoryEvents)
                // On a failed insert the memory list and the log are both kept for a later flush.
                if (inserted > -1) {
                    dataSize.addAndGet(inserted.toLong())
                    memoryEvents.clear()
                    eventCache?.clear()
                }
                Logger2.logInfo("checkAndFlushMemoryPendingEvents batchInsert count=" + inserted + ", datasize=" + dataSize.get())
            } catch (t: Throwable) {
                Logger2.logThrowable(t)
            }
        }
    }

    private fun addToMemory(eventInfo: EventInfo) {
        try {
            // The list and the log are updated under one lock so they hold the same events. The
            // size-triggered flush runs while this lock is held, taking memoryEvents first and
            // then this.
            synchronized(memoryEvents) {
                val start = System.currentTimeMillis()
                memoryEvents.add(eventInfo)
                eventCache?.append(eventInfo)
                if (Logger2.enabled) {
                    Logger2.logInfo("addToMemory size=" + memoryEvents.size + ", cost=" + (System.currentTimeMillis() - start))
                }
                // The 10th event queued triggers a flush.
                if (memoryEvents.size >= memoryFlushSize) {
                    flushMemoryEvents("size_check")
                }
            }
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
        }
    }

    fun reportEvent(eventId: String, eventParams: EventReport) {
        // All processing happens on the work handler thread, in report order.
        ThreadHelper.postToWorkHandler {
            try {
                // Blacklisted event ids are dropped without being stored.
                if (AdConfig.getInstance().isEventBlacklisted(eventId)) {
                    if (Logger2.enabled) {
                        Logger2.log(eventId + " in blacklist, discard")
                    }
                    return@postToWorkHandler
                }
                // Falls back to the "deviceId" entry in CachePrefs and caches it in
                // DeviceIdHelper.
                val deviceId = if (TextUtils.isEmpty(DeviceIdHelper.deviceId)) {
                    val context = AppLifecycleManager.getAppContext()
                    val id = CachePrefs.get(context, "deviceId", "") as String? ?: ""
                    DeviceIdHelper.deviceId = id
                    id
                } else {
                    DeviceIdHelper.deviceId
                }
                // Set before the pending checks, so queued events keep their id.
                eventParams.eventId = eventId
                if (TextUtils.isEmpty(deviceId)) {
                    this.pendingDeviceIdEvents.add(eventParams)
                    if (Logger2.enabled) {
                        Logger2.log("deviceId is empty $eventId add to pending list")
                    }
                    return@postToWorkHandler
                }
                if (!dbInited.get()) {
                    this.pendingDbEvents.add(eventParams)
                    if (Logger2.enabled) {
                        Logger2.log("db not inited $eventId add to pending list")
                    }
                    return@postToWorkHandler
                }
                val eventMap = eventParams.toMap()
                eventMap["deviceid"] = deviceId
                // Uses the cached generatedAt unless it is -1. Otherwise it hashes the device id
                // and masks the sign bit, e.g. hashCode -5 becomes 2147483643, and caches the
                // result. It stays -1 when there is no device id.
                var devicehash: Long = -1
                try {
                    val cached = DeviceIdHelper.generatedAt
                    if (cached != -1L) {
                        devicehash = cached
                    } else {
                        if (!TextUtils.isEmpty(DeviceIdHelper.deviceId)) {
                            val raw = DeviceIdHelper.deviceId ?: ""
                            devicehash = try {
                                if (TextUtils.isEmpty(raw)) {
                                    -1
                                } else {
                                    (raw.hashCode() and 0x7FFFFFFF).toLong()
                                }
                            } catch (ignore: Throwable) {
                                -1L
                            }
                            DeviceIdHelper.generatedAt = devicehash
                        }
                        devicehash = DeviceIdHelper.generatedAt
                    }
                } catch (t: Throwable) {
                    Logger2.logThrowable(t)
                }
                eventMap["devicehash"] = devicehash
                if (Logger2.enabled) {
                    Logger2.logTagged((eventMap["slotId"] ?: "") as String, "【eventId】= $eventId params = $eventMap")
                }
                // The parameters are sent only in encrypted form, wrapped as args_data with
                // args_version 2.
                val payload = AdEncryptionUtils.encrypt(JSONObject(eventMap as Map<*, *>).toString(), "REPLACE_WITH_32_CHAR_SECRET_KEY_")
                val root = JSONObject()
                root.put("args_version", 2)
                root.put("args_data", payload)
                // Created with id 0; the database path replaces it with the inserted row id.
                val newEvent = EventInfo(0, eventId, root.toString(), System.currentTimeMillis(), 0, "2.3.8.0")
                if (useMemoryCache.get()) {
                    addToMemory(newEvent)
                    // On the memory path, an upload check runs only when no loop was just started.
                    if (!tryStartLoop()) {
                        checkAndUpload("report", false)
                    }
                } else {
                    val row = this.dbHelper.insert(newEvent)
                    newEvent.id = row
                    // A row id of -1 means the insert failed, so the backlog count is left
                    // unchanged.
                    if (row > -1) {
                        this.dataSize.incrementAndGet()
                    }
                    // Short-circuit: in non-debuggable builds tryStartLoop is never called and the
                    // upload check always runs; in debuggable builds the check runs only when no
                    // loop was just started.
                    if (!DebugFilter.isDebuggable(AppLifecycleManager.getAppContext()) || !tryStartLoop()) {
                        checkAndUpload("report", false)
                    }
                }
            } catch (e: Throwable) {
                Logger2.logThrowable(e)
            }
        }
    }
}
