/*
 * A process-wide singleton for app lifecycle state. attach stores the Application once. Only when
 * the caller says it is the main process does attach also record a start time, build a session id,
 * and register activity and component callbacks. The listener lists are copy-on-write, so they can
 * be iterated while other threads add to them. The counters and foreground fields are public vars
 * with no writes in this object. getAppContext and getSessionId return null or empty values until
 * attach has run.
 */
package com.sy.adsdk.core

import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import com.sy.adsdk.api.internal.IAppLifecycle
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

object AppLifecycleManager {
    /**
     * Copy-on-write, so adding a listener on one thread never throws
     * ConcurrentModificationException for another thread that is iterating the list.
     */
    val lifecycleListeners = CopyOnWriteArrayList<IAppLifecycle>()
    val componentListeners = CopyOnWriteArrayList<ComponentEventListener>()

    /**
     * Volatile so the unsynchronized getters see the value set inside the synchronized attach. It
     * stays null until attach runs.
     */
    @Volatile
    var app: Application? = null
    /**
     * Assigned only by attach when running as the main process. Reading it in any other process,
     * or before attach, throws UninitializedPropertyAccessException.
     */
    lateinit var activityCallbacks: Application.ActivityLifecycleCallbacks
    lateinit var componentCallbacks: ComponentCallbacks

    private var isMainProcess = false
    private var sessionId: String = ""

    var firstLaunch: Boolean = true

    /** 主进程初始化时的 elapsedRealtime */
    var startTime: Long = 0L
    var foregroundTime: Long = 0L
    var activityCount: Int = 0
    var foreground = false
    var foregroundCount = 0
    var backgroundCount = 0
    var visibleActivityCount: Int = 0
    var resumedActivityCount: Int = 0

    init { Handler(Looper.getMainLooper(), NoopHandlerCallback) }

    /**
     * Synchronized together with the null check below, so only the first call takes effect. Later
     * calls just log and return, even when they pass a different isMainProcess.
     */
    @Synchronized
    fun attach(application: Application, isMainProcess: Boolean) {
        if (Logger2.enabled) Logger2.instance.logInfo("setContext mApp=$app, main=$isMainProcess, process=${PackageInfoHelper.getProcessName(application)}")
        if (app != null) return

        app = application
        if (isMainProcess) {
            this.isMainProcess = true
            startTime = SystemClock.elapsedRealtime()
            // A UUID with its dashes removed, followed by epoch seconds. For example,
            // 123e4567-e89b-12d3-a456-426614174000 at 1700000000123 ms gives
            // 123e4567e89b12d3a4564266141740001700000000.
            sessionId = "${UUID.randomUUID().toString().replace("-", "")}${System.currentTimeMillis()/1000}"
            activityCallbacks = AppLifecycleCallbacks()
            app?.registerActivityLifecycleCallbacks(activityCallbacks)
            componentCallbacks = ConfigChangeListener()
            app?.registerComponentCallbacks(componentCallbacks)
        }
    }

    /**
     * Empty string until attach has run as the main process.
     */
    fun getSessionId() = sessionId

    fun isMainProcess() = isMainProcess

    fun getAppContext(): Context? { return app?.applicationContext }

    fun isForeground() = foreground

    private object NoopHandlerCallback: Handler.Callback { override fun handleMessage(msg: Message): Boolean { return false } }

    interface ComponentEventListener {
        fun onConfigurationChanged(newConfig: Configuration)
        fun onLowMemory()
    }

    fun addLifecycle(listener: IAppLifecycle) { lifecycleListeners.add(listener) }
}
