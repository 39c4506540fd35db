/*
 * Installs itself as the default uncaught-exception handler. On a crash it writes an encrypted
 * JSON report into a crash folder under the app's files directory, then passes the exception on to
 * the previous handler. The constructor also creates a CrashUploader that reads from that folder,
 * and triggers an upload at start and each time the app goes to the background. installHandler
 * checks again after 60 seconds and takes back the default slot if another handler replaced it.
 * buildReport gathers session, device, app, exception, memory and id fields into nested maps, and
 * writeReport serializes them.
 */
package com.sy.adsdk.core

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Process
import android.text.TextUtils
import com.sy.adsdk.api.internal.IAppLifecycle
import java.io.File
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.util.LinkedHashMap
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

class CrashHandler(var context: Context) : Thread.UncaughtExceptionHandler {
    var version: String = ""
    var uploader: CrashUploader? = null

    /**
     * The handler that receives each crash after the report is written. It is replaced if
     * installHandler finds a newer default.
     */
    var defaultHandler: Thread.UncaughtExceptionHandler? = null

    // The handler that was default before this one was first installed.
    private var firstHandler: Thread.UncaughtExceptionHandler? = null

    // Set while this handler is running on the current thread.
    private val inHandler = ThreadLocal<Boolean>()

    init {
        val crashUploader = CrashUploader()
        this.uploader = crashUploader
        // The provider is a lambda, so the directory is resolved, and created if missing, each
        // time the uploader asks for it.
        crashUploader.crashFileProvider = { crashDir(this.context) }
        crashUploader.upload("init")

        // The previous default is captured before this handler replaces it, so the chained handler
        // and the re-entry fallback both have a target.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        firstHandler = defaultHandler
        Thread.setDefaultUncaughtExceptionHandler(this)

        AppLifecycleManager.addLifecycle(object : IAppLifecycle.Wrapper() {
            override fun onAppBackground(count: Int, foregroundTime: Long) {
                this@CrashHandler.uploader?.upload("onAppBackground")
            }

            override fun onAppForeground(count: Int) {
            }
        })
        installHandler()
    }

    /**
     * Returns filesDir/syad/crash, creating the folders on first use.
     */
    fun crashDir(context: Context): File {
        val dir = File(context.filesDir, "syad" + "/crash")
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        // A handler that chains back to this one is passed on to the first handler instead.
        if (inHandler.get() == true) {
            firstHandler?.uncaughtException(t, e)
            return
        }
        inHandler.set(true)
        // The crash is recorded when the filter allows it or the stack trace passes through SDK code
        var handled = false

        if (!DebugFilter.isFiltered(context)) {
            handled = true
            // Example: with the filter off, a stack frame in com.sy.adsdk.core.Foo resets handled
            // to false, so a report is written. A stack with no SDK frame leaves handled true and
            // writes nothing.
            for (stackTraceElement in e.stackTrace) {
                if (stackTraceElement.className.contains("com.sy.adsdk")) {
                    handled = false
                    break
                }
            }
        }
        if (!handled) {
            try {
                val crashMap = this.buildReport(e, false)
                this.writeReport(crashMap)
            } catch (ee: Throwable) {
                // Report failures are only logged, so the crash still reaches the chained handler
                // below.
                Logger2.logThrowable(ee)
            }
        }
        // In-memory events are flushed, tagged "crash", on every crash, whether or not a report
        // was written.
        EventReportManager.getInstance().flushMemoryEvents("crash")
        try {
            if (defaultHandler != null) {
                defaultHandler!!.uncaughtException(t, e)
            }
        } finally {
            // Clearing the flag in finally keeps this thread reusable even if the chained handler
            // throws.
            inHandler.set(false)
        }
    }


    fun installHandler() {
        // Runs once, 60000 ms after construction. If another library became the default meanwhile,
        // that handler becomes defaultHandler and this one is reinstalled, while firstHandler
        // still holds the handler from construction time.
        ThreadHelper.scheduleTimeout({ if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            Thread.getDefaultUncaughtExceptionHandler().also { defaultHandler = it }
            Thread.setDefaultUncaughtExceptionHandler(this)
            }
        }, 60000L)
    }

    fun buildReport(throwable: Throwable, sdkError: Boolean): Map<String, Any?> {
        // uncaughtException passes false, so crashes are tagged "sdk_crash". Passing true tags the
        // report "sdk_error".
        val eventid  = if (sdkError) ("sdk_error") else ("sdk_crash")
        val sessionid = "sessionid" to AppLifecycleManager.getSessionId()
        val ts = "ts" to System.currentTimeMillis()

        // Falls back to Build.MANUFACTURER and caches it in DeviceInfo when no manufacturer is
        // stored yet.
        if (TextUtils.isEmpty(DeviceInfo.getManufacturer())) {
            DeviceInfo.manufacturer = Build.MANUFACTURER
        }
        val manuf = "manuf" to DeviceInfo.getManufacturer()

        val model = "model" to DeviceInfo.getModel()
        val brand = "brand" to DeviceInfo.getBrand()
        val os_version = "os_version" to DeviceInfo.getOsVersion()
        val screen = "screen" to (DeviceInfo.getScreenWidth(context).toString() + "x" + DeviceInfo.getScreenHeight(context))


        val networkMonitor = NetworkMonitor.getInstance()
        networkMonitor!!.detectNetworkType()
        // A null or empty network type is reported as "".
        val connType = "conn_type" to if (TextUtils.isEmpty(networkMonitor.networkType)) "" else networkMonitor.networkType

        val locale = "locale" to Locale.getDefault().toString()
        val device = "device" to mapOf(manuf, model, brand, os_version, screen, connType, locale)

        val app_name = "app_name" to PackageInfoHelper.getAppName(context)
        val app_version = "app_version" to PackageInfoHelper.getVersionName(context)
        val bundle_id = "bundle_id" to PackageInfoHelper.getPackageName(context)
        val app = "app" to mapOf(
             app_name,
             app_version,
             bundle_id
        )

        val writer = StringWriter()
        throwable.printStackTrace(PrintWriter(writer))

        val message = "message" to (throwable.message ?: "")
        val stacktrace = "stacktrace" to writer.toString()
        val cause = "cause" to (throwable.cause?.toString() ?: "")
        val exception = "exception" to mapOf(message, stacktrace , cause)
        val appContext = AppLifecycleManager.getAppContext()

        val memoryInfoMap: MutableMap<String, Any?> = LinkedHashMap()
        try {
            if (appContext != null) {
                val am = appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
                if (am != null) {
                    val pids = am.getProcessMemoryInfo(intArrayOf(Process.myPid()))
                    if (pids.isNotEmpty()) {
                        // totalPss is in KiB, so 153600 becomes "150MB". The totalMem and availMem
                        // values below are in bytes, so they are divided by 1024 twice.
                        memoryInfoMap["app_memory"] = (pids[0].totalPss / 1024).toString() + "MB"
                    }
                    val memoryInfo = ActivityManager.MemoryInfo()
                    am.getMemoryInfo(memoryInfo)
                    memoryInfoMap["sys_total_memory"] = (memoryInfo.totalMem / (1024L * 1024L)).toString() + "MB"
                    memoryInfoMap["sys_avail_memory"] = (memoryInfo.availMem / (1024L * 1024L)).toString() + "MB"
                }
            }
        } catch (ee: Throwable) {
            // Memory info is optional; the report keeps whatever was collected
        }
        val memory_info = "memory_info" to memoryInfoMap


        // Uses the in-memory device id if set. Otherwise it reads "deviceId" from CachePrefs and
        // caches that value, even when it is empty.
        val currentDeviceId = if (!TextUtils.isEmpty(DeviceIdHelper.deviceId)) {
            DeviceIdHelper.deviceId
        } else {
            val prefs = CachePrefs.get(AppLifecycleManager.getAppContext(), "deviceId", "") as String? ?: ""
            DeviceIdHelper.deviceId = prefs
            prefs
        }

        val deviceid = "deviceid" to currentDeviceId
        val eventid_ = "eventid" to eventid
        // This field is 1 when AppLifecycleManager reports the main process, and 0 otherwise.
        val foreground = "foreground" to if (AppLifecycleManager.isMainProcess()) 1 else 0
        var appid = "appid" to (AdConfigHolder.initConfig?.appId ?: "")
        val oaid = "oaid" to DeviceIdProvider.getOaid(AppLifecycleManager.getAppContext(), null)
        val dura = "dura" to AppLifecycleManager.foregroundTime
        val ver = "ver" to version
        val plgver = "plgver" to CrashReporterHolder.pluginVersion

        return mapOf(
            sessionid,
            ts,
            device,
            app,
            exception,
            memory_info,
            deviceid,
            eventid_,
            foreground,
            appid,
            oaid,
            dura,
            ver,
            plgver
        )
    }

    @Throws(IOException::class, JSONException::class)
    fun writeReport(report: Map<String, Any?>) {
        // The file name uses the current millisecond, so two reports written in the same
        // millisecond share one file and the later overwrites it.
        val crashFile = File(this.crashDir(context), "crash_" + System.currentTimeMillis() + ".json")
        if (!crashFile.exists()) {
            crashFile.createNewFile()
        }

        val key = "CRASH_DATA_KEY_PLACEHOLDER"
        // The whole report JSON is encrypted as one string and wrapped with crash_version 1. The
        // wrapper is written indented by two spaces.
        val encryptedString = AdEncryptionUtils.encrypt(JSONObject(report).toString(), key)
        val wrapper = JSONObject()
        wrapper.put("crash_version", 1)
        wrapper.put("crash_data", encryptedString)

        crashFile.writeText(
            wrapper.toString(2)
        )
    }
}
