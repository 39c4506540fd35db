/*
 * Front end for SDK downloads, reached through the shared instance. It forwards start, pause and
 * resume to SYDownloadProcessor, registers progress listeners with SYDownloadNotifier, and binds
 * SYDownloadService to obtain an ISYDownloadProxy. APK downloads are keyed by package name while
 * plain downloads are keyed by URL, so listeners must be unregistered with the matching key. A
 * single-entry cache of the last APK query is kept current by tryUpdatePreQueryInfo and the
 * install and uninstall hooks.
 */
package com.sy.adsdk.core.download

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.text.TextUtils
import com.sy.adsdk.ISYDownloadProxy
import com.sy.adsdk.core.DownloadInitAction
import com.sy.adsdk.core.Logger2
import com.sy.adsdk.core.SdkUtils
import java.io.File
import com.sy.adsdk.core.SYDownloadConfig

class SYDownloadManager {

    /**
     * Non-null once a bind has been attempted; it also serves as the guard against binding twice.
     */
    private var serviceConnection: ServiceConnection? = null
    /**
     * Set when the service connects and cleared on disconnect; within this class it is only
     * logged.
     */
    private var mDownloadProxy: ISYDownloadProxy? = null
    private var initialized = false

    fun bindDownloadService(context: Context) {
        if (serviceConnection != null) {
            return
        }
        val startTime = System.currentTimeMillis()
        Logger2.logInfo("bindService start ts=$startTime")
        serviceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                Logger2.logInfo("bindService end cost=" + (System.currentTimeMillis() - startTime))
                // asInterface turns the raw binder into the AIDL interface, as a local object or a
                // remote proxy depending on the binder.
                mDownloadProxy = ISYDownloadProxy.Stub.asInterface(service)
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                Logger2.logInfo("onServiceDisconnected")
                mDownloadProxy = null
                context?.let {
                    bindDownloadService(it)
                }
            }
        }
        val intent = Intent(context, SYDownloadService::class.java)
        intent.setPackage(context.packageName)
        // BIND_AUTO_CREATE starts the service if it is not already running, so the proxy arrives
        // asynchronously in onServiceConnected.
        context.bindService(intent, serviceConnection!!, Context.BIND_AUTO_CREATE)
    }

    fun init(context: Context, config: SYDownloadConfig) {
        // initialized becomes true only after both steps succeed, so an init that throws is
        // retried on the next call.
        if (!initialized) {
            try {
                SYDownloadNotifier.instance.init()
                SdkUtils.logCost(DownloadInitAction(context), "SYDownloadProcessor init ")
                initialized = true
            } catch (t: Throwable) {
                Logger2.logThrowable(t)
            }
        }
    }

    fun startDownload(task: SYDownloadTask, innerListener: SYDownloadListenerInner? = null) {
        Logger2.logInfo("mDownloadProxy=$mDownloadProxy")
        SYDownloadProcessor.instance.startDownload(task)

        if (null != innerListener) {
            // Plain downloads register their listener under the URL.
            SYDownloadNotifier.instance.register(task.url, innerListener)
        }
    }

    fun startDownloadApk(task: SYDownloadTask, innerListener: SYDownloadListenerInner? = null) {
        Logger2.logInfo("startDownloadApk task=$task, mDownloadProxy=$mDownloadProxy")
        SYDownloadProcessor.instance.startDownload(task)

        if (null != innerListener) {
            // APK downloads register under the package name instead, so callers must unregister
            // with that same key.
            SYDownloadNotifier.instance.register(task.appPkgName, innerListener)
        }
    }

    fun pauseDownloadApk(task: SYDownloadTask) {
        SYDownloadProcessor.instance.pauseDownload(task.downloadId)
    }

    fun resumeDownloadApk(task: SYDownloadTask) {
        // Resuming goes through refreshTask and is keyed by downloadId, like pause.
        SYDownloadProcessor.instance.refreshTask(task.downloadId)
    }

    /**
     * Single-entry cache holding the last APK query result and the pkgName_version key it was
     * fetched for.
     */
    private var cachedApkTask: SYDownloadTask? = null
    private var cachedQueryKey: String? = ""

    // key=pkgName_version
    fun queryApkDownloadInfo(pkgName: String?, version: String?, callback: SYDownloadQueryCallback? = null) {
        try {
            Logger2.logInfo("main queryApkDownloadInfo pkgName=$pkgName, version=$version")
            Logger2.logInfo("mDownloadProxy=$mDownloadProxy")
            var task: SYDownloadTask? = null
            "${pkgName}_$version".let {
                // Example: querying ("com.a", "2") twice builds "com.a_2" both times. The second
                // call returns the cached task, even a null one, without asking the processor.
                if (TextUtils.equals(cachedQueryKey, it)) {
                    Logger2.logInfo("main queryApkDownloadInfo use memory result")
                    task = cachedApkTask
                } else {
                    task = SYDownloadProcessor.instance.queryApkDownloadInfo(pkgName, version)
                    cachedApkTask = task
                    cachedQueryKey = it
                }
                Logger2.logInfo("main queryApkDownloadInfo result=$task")
                callback?.onQueryResult(task)
            }
        } catch (t: Throwable) {
        }
    }

    fun queryDownloadInfo(url: String): SYDownloadTask? {
        var task = SYDownloadNotifier.instance.getDownloadTask(url)
        // The notifier's in-memory task is used only while its file still exists; otherwise the
        // processor is queried.
        if (null == task || !File(task.filePath).exists()) {
            task = SYDownloadProcessor.instance.queryDownloadTask(url)
        }
        return task
    }

    fun tryUpdatePreQueryInfo(task: SYDownloadTask) {
        // Replaces the cached task only when it has the same package and version as the last
        // query.
        if (TextUtils.equals("${task.appPkgName}_${task.appVersion}", cachedQueryKey)) {
            cachedApkTask = task
        }
    }

    fun registerDownloadListener(key: String?, innerListener: SYDownloadListenerInner?) {
        // Empty or null keys and null listeners are ignored, so the !! below cannot throw.
        if (!TextUtils.isEmpty(key) && null != innerListener) {
            SYDownloadNotifier.instance.register(key!!, innerListener)
        }
    }

    fun unRegisterDownloadListener(url: String?, innerListener: SYDownloadListenerInner?) {
        if (!TextUtils.isEmpty(url) && null != innerListener) {
            SYDownloadNotifier.instance.unRegister(url!!, innerListener)
        }
    }

    // install
    fun installApk(task: SYDownloadTask) {
        // Installation is triggered by the same async status broadcast that the notification
        // receiver sends for completed tasks.
        SYDownloadProcessor.instance.sendStatusBroadcastAsync(task)
    }

    fun onAppInstalled(pkgName: String) {
        cachedQueryKey?.run {
            // Looks for the package name as a substring of the cached pkgName_version key and
            // marks the cached task installed in place.
            if (isNotEmpty() && contains(pkgName)) {
                cachedApkTask?.status = SYDownloadManager.STATUS_INSTALLED
            }
        }
    }

    fun onAppUnInstalled(pkgName: String) {
        cachedQueryKey?.run {
            if (isNotEmpty() && contains(pkgName)) {
                // Clearing both fields sends the next query for this package back to the
                // processor.
                cachedQueryKey = null
                cachedApkTask = null
            }
        }
    }

    companion object {
        /**
         * Created on first access under a lock, so concurrent callers share one manager.
         */
        val instance: SYDownloadManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SYDownloadManager()
        }
        // Waiting to download.
        const val STATUS_PENDING = 1
        // Currently downloading.
        const val STATUS_DOWNLOADING = 2
        // Currently downloading, but download was paused
        const val STATUS_PAUSED = 3
        // Download complete.
        const val STATUS_COMPLETED = 4
        // Downloaded failed
        const val STATUS_FAILED = 5

        /**
         * Statuses 6 and 7 extend the download states with install progress; onAppInstalled sets
         * STATUS_INSTALLED on the cached task.
         */
        const val STATUS_INSTALL_START = 6

        const val STATUS_INSTALLED = 7

        const val NET_TYPE_WIFI = 0
        const val NET_TYPE_MOBILE = 1
        const val NET_TYPE_ALL = 2

        const val PRIORITY_LOW = 1
        const val PRIORITY_NORMAL = 5
        const val PRIORITY_HIGH = 10

        const val DOWNLOAD_TYPE_APK = "apk"

        const val MAX_RUNNING_TASKS = 5
    }
}
