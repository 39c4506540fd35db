/*
 * Sets up the ad SDK in two phases. init() runs once per process: it wires logging, crash
 * reporting, a connectivity receiver and the event database, reports sdk_init, loads the plugin
 * and times adapter type 0's initialization. start() must follow init(). It uses the ready and
 * starting flags so that only one config fetch runs at a time through initAdn(). That fetch's
 * callbacks set ready, clear starting and call notifyInitResult(), which fires the stored callback
 * and reports the costs measured in init() as sdk_start.
 */
package com.sy.adsdk.core

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.database.sqlite.SQLiteOpenHelper
import android.os.Build
import android.text.TextUtils

import com.sy.adsdk.api.SYAdInitConfig
import com.sy.adsdk.api.SYAdSdkInitCallback
import com.sy.adsdk.api.ad.AdError

import java.util.concurrent.atomic.AtomicBoolean
import com.sy.adsdk.pkg.CacheItem

object SdkInitializer {

    /**
     * Checked first by init() and start(). Once true, later init() calls return at once, and
     * start() is allowed to proceed.
     */
    @JvmField
    var initStarted = false

    /**
     * 标记 SDK 是否已经完成基础初始化。
     * true 表示广告流程已经可用。
     */
    @JvmField
    val ready = AtomicBoolean(false)
    /**
     * 保存插件加载结果。
     */
    @JvmField
    var initResult: Boolean? = null
    /**
     * 标记初始化是否正在进行中。
     * 防止 SDK 启动期间重复启动。
     */
    @JvmField
    val starting = AtomicBoolean(false)
    /**
     * 初始化开始时间
     */
    @JvmField
    var startTime = 0L
    /**
     * 初始化回调
     */
    @JvmField
    var initCallback: SYAdSdkInitCallback? = null
    /**
     * 初始化总耗时
     */
    @JvmField
    var initCost = 0L
    /**
     * 广告适配器初始化耗时
     */
    @JvmField
    var adxInitCost = 0L

    @JvmStatic
    fun init(
        context: Application?,
        config: SYAdInitConfig?
    ) {
        try {
            if (initStarted) {
                Logger2.log("multi init")
                return
            }
            if (context == null || config == null) {
                Logger2.log("init fail，context or config is empty")
                return
            }
            // Set before any setup work, so a second init() returns at 67 even if a later step
            // throws.
            initStarted = true
            Logger2.setup(config.debug, context)
            val initBegin = System.currentTimeMillis()
            var processName = ""
            if (Logger2.enabled) {
                processName = PackageInfoHelper.getProcessName(context) ?: ""
                // An existing cached deviceId means this is not the first launch. Otherwise the
                // stored first_init flag is used, with a default of true. The answer is cached in
                // DebugFilter.firstInit so the finally block can reuse it.
                val isFirstInit = DebugFilter.firstInit ?: run {
                    val deviceId = CachePrefs.get(context, "deviceId", "")
                    if (!TextUtils.isEmpty(deviceId ?: "")) {
                        DebugFilter.firstInit = false
                        false
                    } else {
                        val firstInit = CachePrefs.get(context, "first_init", true)
                        DebugFilter.firstInit = firstInit
                        firstInit ?: true
                    }
                }
                Logger2.logWithTag(
                    "",
                    "\r\nSYAdSdk init begin process=$processName, first=$isFirstInit"
                )
            }
            // The main process is named after the package. If the name lookup throws, the process
            // is treated as not the main one.
            val runInMainProcess = try {
                TextUtils.equals(context.packageName, PackageInfoHelper.getProcessName(context))
            } catch (e: Throwable) {
                Logger2.logThrowable(e)
                false
            }
            // Work continues only in the main process, in a process whose name contains
            // ":dldprocess", or when supportMultiProcess is set. For example, a process named
            // "pkg:push" with that flag off stops here.
            if (!runInMainProcess
                && !isDldProcess(context)
                && !config.supportMultiProcess
            ) {
                if (Logger2.enabled) {
                    Logger2.logWithTag("", "不支持多进程 process=$processName")
                }
                return
            }
            if (Logger2.enabled) {
                Logger2.logInfo("SYAdSdk init version=2.3.8.0, buildts=1773396148160")
                Logger2.logInfo("SYAdSdk init rom info=${RomInfoProvider.getRomInfo()}, abi=${Build.SUPPORTED_ABIS[0]}")
                // If applicationInfo cannot be read, the runtime SDK level is logged in its place.
                val targetSdkVersion = try {
                    context.applicationInfo.targetSdkVersion
                } catch (ignored: Throwable) {
                    Build.VERSION.SDK_INT
                }
                Logger2.logInfo("SYAdSdk init targetSdkVer=${targetSdkVersion}, runVer=${Build.VERSION.SDK_INT}")
            }
            // Null throwables are ignored. Others become a report flagged true and are written
            // through CrashReporterHolder.reporter, which is assigned at 149, so crashes before
            // that point produce no report.
            Logger2.crashHandler = { throwable ->
                if (throwable != null) {
                    if (Logger2.enabled) {
                        Logger2.logInfo("crash handler reportException, error=true ")
                    }
                    val reporter = CrashReporterHolder.reporter
                    if (reporter != null) {
                        try {
                            reporter.writeReport(
                                reporter.buildReport(
                                    throwable,
                                    true
                                )
                            )
                        } catch (e: Throwable) {
                            Logger2.logThrowable(e)
                        }
                    }
                }
            }
            ViewExposureTracker.instance.appForegroundChecker = {
                AppLifecycleManager.isMainProcess()
            }
            // start() reads this at 288. If init() returned before this line, start() fails with
            // ERROR_INIT_PARAMS_EMPTY.
            AdConfigHolder.initConfig = config
            // 1. 设备id
            val anonymousDeviceId = DeviceIdProvider.androidId
            DeviceIdProvider.controller = config.controller
            CrashReporterHolder.reporter = CrashHandler(context).apply {
                version = "2.3.8.0"
            }
            val netObserver = NetworkMonitor.getInstance()
            // The receiver is registered on the application context. A failure here is only logged
            // and init continues.
            try {
                val appContext = context.applicationContext
                netObserver.context = appContext
                val filter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
                val receiver = netObserver.ConnectionReceiver()
                appContext.registerReceiver(receiver, filter)
            } catch (e: Throwable) {
                Logger2.logThrowable(e)
            }
            DeviceIdHelper.onDeviceIdReady = EventSender(EventReportManager.getInstance())
            // 2. 本地事件统计
            ThreadHelper.runOnWorkerPool {
                val instance = EventReportManager.getInstance()
                AppLifecycleManager.addLifecycle(
                    AppLifecycleObserver(instance)
                )
                val database = EventDatabase()
                instance.dbHelper = database
                val onDbReady = DbInitAction(instance)
                // 只打开一次数据库
                if (!database.enabled) {
                    database.enabled = true
                    val helper: SQLiteOpenHelper = database.EventDbHelper(context)
                    database.writeDb = helper.writableDatabase
                    database.readDb = helper.readableDatabase
                    onDbReady()
                }
            }
            //3. 上报sdk初始化事件
            EventReportManager.getInstance().reportEvent("sdk_init", EventReport())
            // 4. 广告适配器初始化
            val pluginConfig = PluginConfig().apply {
                bizKey = "syadv2"
                entryClassName = "com.sy.adsdk.plugin.entry.AdSdkPluginClient"
                minSupportVersion = 25121900
                initConfig = config
                useInternalFirst = true
                internalVersion = 26031300
            }
            // Loading is callback-based. The callback records the loaded version for crash reports
            // and the outcome in initResult.
            PluginManager.loadPlugin(context, pluginConfig) { success, item ->
                if (item != null) {
                    CrashReporterHolder.pluginVersion = "${item.loadedVersion}"
                }
                initResult = success
            }
            val adxStart = System.currentTimeMillis()
            // Adapter init runs inline and is timed. If no adapter of that type is registered, the
            // call is skipped. Example: initBegin=1000, adxStart=1150, adxEnd=1400 gives
            // initCost=400 and adxInitCost=250.
            AdapterRegistry.instance.getAdapterByType(0)?.init(
                AppLifecycleManager.app,
                config,
                AdnInitCallback()
            )
            val adxEnd = System.currentTimeMillis()
            initCost = adxEnd - initBegin
            adxInitCost = adxEnd - adxStart
            if (Logger2.enabled) {
                Logger2.logWithTag(
                    "",
                    "SYAdSdk init end process=$processName, cost=$initCost, adx init cost=$adxInitCost"
                )
            }
        } catch (e: Throwable) {
            // Every throwable is swallowed so that init() never throws to the host app.
            Logger2.logThrowable(e)
        } finally {
            // The finally block also runs after the early returns above.
            initStarted = true
            // first_init_ts is written only when it is missing or not positive. A true first init
            // stores the current time, and any other case stores the fixed constant.
            ThreadHelper.postToWorkHandler {
                val firstInitTs = "first_init_ts".let { key ->
                    CachePrefs.get(context, key, 0L)
                }
                if (firstInitTs == null || firstInitTs <= 0) {
                    if (DebugFilter.firstInit == null) {
                        val deviceId = CachePrefs.get(context, "deviceId", "")
                        if (!TextUtils.isEmpty(deviceId ?: "")) {
                            DebugFilter.firstInit = false
                        } else {
                            DebugFilter.firstInit = CachePrefs.get(context, "first_init", true)
                        }
                    }
                    "first_init_ts".let { key ->
                        CachePrefs.put(
                            context,
                            key,
                            if (DebugFilter.firstInit == true) {
                                System.currentTimeMillis()
                            } else {
                                1749657601000L
                            }
                        )
                    }
                }
                // Comparing with false covers both null and true, so first_init is cleared on the
                // first pass and later launches read false.
                if (DebugFilter.firstInit != false) {
                    CachePrefs.put(context, "first_init", false)
                }
            }
        }
    }

    /**
     * sdk启动
     */
    @JvmStatic
    fun start(callback: SYAdSdkInitCallback?) {
        // start() requires a prior init(). Without one, the callback gets ERROR_START_FAIL_NOINIT.
        if (!initStarted) {
            Logger2.log("sdk启动失败，请先调用SYAdSdk.init()初始化")
            callback?.onFail(
                AdError.ERROR_START_FAIL_NOINIT.first,
                AdError.ERROR_START_FAIL_NOINIT.second
            )
            return
        }
        try {
            if (Logger2.enabled) {
                Logger2.log("SYAdSdk start sReady=${ready.get()}")
            }
            if (ready.get()) {
                callback?.onSuccess()
                return
            }
            val context = AppLifecycleManager.getAppContext()
            // In the ":dldprocess" process start() returns silently, and the callback is never
            // called.
            if (context != null && isDldProcess(context)) {
                return
            }
            // Only one start() may be in flight. A concurrent caller gets ERROR_INIT_PROCESSING,
            // and its callback is not stored.
            if (!starting.compareAndSet(false, true)) {
                callback?.onFail(
                    AdError.ERROR_INIT_PROCESSING.first,
                    AdError.ERROR_INIT_PROCESSING.second
                )
                return
            }
            startTime = System.currentTimeMillis()
            AdConfigHolder.inited = true
            DeviceIdHelper.generateDeviceId()
            // Stored here so that notifyInitResult() can call back asynchronously once the config
            // is ready.
            initCallback = callback
            ThreadHelper.runOnWorkerPool {
                DeviceIdProvider.getUserAgent(AppLifecycleManager.getAppContext())
            }
            val initConfig = AdConfigHolder.initConfig
            if (initConfig != null) {
                initAdn(initConfig, callback)
            } else {
                // The flag is released before failing, so a later start() can try again.
                starting.compareAndSet(true, false)
                callback?.onFail(
                    AdError.ERROR_INIT_PARAMS_EMPTY.first,
                    AdError.ERROR_INIT_PARAMS_EMPTY.second
                )
            }
            // These steps also run when the config was null and start() has already reported
            // failure.
            PluginManager.initialized = true
            try {
                ThreadHelper.runOnWorkerPool(DeferredInit)
            } catch (e: Throwable) {
                Logger2.logThrowable(e)
            }
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
            // An unexpected error releases the in-flight flag and reports
            // ERROR_START_FAIL_UNKNOWN.
            starting.compareAndSet(true, false)
            callback?.onFail(
                AdError.ERROR_START_FAIL_UNKNOWN.first,
                AdError.ERROR_START_FAIL_UNKNOWN.second
            )
        }
    }

    /**
     * Returns true only for a non-empty process name containing ":dldprocess", such as
     * "pkg:dldprocess". A lookup error yields false.
     */
    @JvmStatic
    fun isDldProcess(context: Context): Boolean {
        try {
            val processName = PackageInfoHelper.getProcessName(context) ?: ""
            return !processName.isNullOrEmpty() && processName.contains(":dldprocess")
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
            return false
        }
    }

    /**
     * 初始化聚合广告
     */
    @JvmStatic
    fun initAdn(config: SYAdInitConfig, callback: SYAdSdkInitCallback?) {
        if (Logger2.enabled) {
            Logger2.logInfo("SYAdSdk init initADN config=$config")
        }
        // Asks AdConfig to refresh with the first argument true. Whichever callback fires decides
        // the start outcome.
        AdConfig.getInstance().tryUpdateConfig(
            true,
            onError = { code, message ->
                if (code == 0) {
                    // Error code 0 still counts as a completed start. ready is set and
                    // notifyInitResult(false) runs, so the caller still gets onSuccess, but the
                    // event records initopt=false.
                    if (!ready.get()) {
                        ready.compareAndSet(false, true)
                        starting.compareAndSet(true, false)
                        notifyInitResult(false)
                    }
                } else if (!ready.get()) {
                    // Any other error fails the caller only while not yet ready. starting is
                    // released so start() can retry.
                    starting.compareAndSet(true, false)
                    callback?.onFail(code, message)
                }
            },
            onReady = {
                if (Logger2.enabled) {
                    // On a successful load, ready and starting are switched, then the result is
                    // reported with initopt=true.
                    Logger2.logInfo("first cache load, init success")
                }
                ready.compareAndSet(false, true)
                starting.compareAndSet(true, false)
                notifyInitResult(true)
            }
        )
    }

    @JvmStatic
    fun notifyInitResult(success: Boolean) {
        // Example: startTime=5000 and now=5300 gives startcost=300.
        val cost = System.currentTimeMillis() - startTime
        if (Logger2.enabled) {
            Logger2.logInfo("SYAdSdk init notifyInitResult cost=$cost")
        }
        // Clearing the callback after firing it means a later notify cannot call the same caller
        // twice.
        initCallback?.onSuccess()
        initCallback = null
        startTime = 0
        // The costs recorded in init() are reported together with this start's cost and the
        // success flag.
        val initCost = initCost
        val adxInitCost = adxInitCost
        EventReportManager.getInstance().reportEvent(
            "sdk_start",
            EventReport().apply {
                putExtra("initcost", initCost)
                putExtra("initadxcost", adxInitCost)
                putExtra("startcost", cost)
                putExtra("initopt", success)
            })
    }

}
