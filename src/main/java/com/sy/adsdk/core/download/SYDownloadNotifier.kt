/*
 * Fans download and install events out to listeners stored under a string key, which is a task's
 * uniqueKey or, for installs, a package name. init registers SYDownloadReceiver for the SDK's
 * private broadcast actions, and that receiver calls back into this singleton's update methods. It
 * also registers PackageReceiver for system package broadcasts, which keeps AppInventoryProvider's
 * inventory and PackageInfoHelper's cache in step. Listener lists change only under the instance
 * lock, and each dispatch copies the list under that lock before calling listeners outside it.
 * init must run before events can arrive, and destroy is its counterpart.
 */
package com.sy.adsdk.core.download

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.text.TextUtils
import com.sy.adsdk.core.AppInventoryProvider
import com.sy.adsdk.core.Logger2
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import com.sy.adsdk.core.AppLifecycleManager
import com.sy.adsdk.core.PackageInfoHelper

class SYDownloadNotifier {

    /**
     * Each key maps to a plain mutable list, so register and unRegister change it under the
     * instance lock, and dispatchers copy it under the same lock before iterating.
     */
    @Volatile
    @JvmField
    var notifyMap: ConcurrentHashMap<String, MutableList<SYDownloadListenerInner>> =
        ConcurrentHashMap()

    /**
     * Keys are held weakly, so an entry can vanish once nothing else references its URL string;
     * status 2 adds an entry, status 5 removes it, and getDownloadTask reads it.
     */
    @JvmField
    var urlTaskMap: WeakHashMap<String, SYDownloadTask> =
        WeakHashMap()

    /**
     * Kept so destroy can unregister the same instance that init registered.
     */
    @JvmField
    var downloadReceiver: SYDownloadReceiver? = null

    @JvmField
    var packageReceiver: PackageReceiver? = null

    /**
     * The first registration for a key creates its list, and a repeat of the same listener is
     * skipped. Registering listener A twice under "k" leaves ["A"], so A gets one callback per
     * event.
     */
    @Synchronized
    fun register(key: String, listener: SYDownloadListenerInner) {
        var listeners = notifyMap[key]
        if (listeners == null) {
            listeners = mutableListOf()
            notifyMap[key] = listeners
        }

        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * An unknown key or listener is a no-op. Removing the last listener also drops the key, so the
     * containsKey checks in updateDownloadStatus and onAppInstalled then skip dispatch.
     */
    @Synchronized
    fun unRegister(key: String, listener: SYDownloadListenerInner) {
        if (notifyMap.containsKey(key)) {
            val listeners = notifyMap[key]
            listeners?.let { list ->
                list.remove(listener)
                if (list.isEmpty()) {
                    notifyMap.remove(key)
                }
            }
        }
    }

    /**
     * Does nothing when no application context is available yet; any Throwable from registration
     * is logged rather than thrown.
     */
    fun init() {
        AppLifecycleManager.getAppContext()?.let { context ->
            Logger2.instance.logInfo("registerLocalBroadcast")
            try {
                downloadReceiver = SYDownloadReceiver()
                val filter = IntentFilter().apply {
                    addAction("com.sy.adsdk.download.notify_progress")
                    addAction("com.sy.adsdk.download.notify_status")
                    addAction("com.sy.adsdk.download.will_install_pkg")
                    addAction("com.sy.adsdk.download.notify_fail")
                }
                // Both branches require senders to hold the permission from permissionHelper; on
                // API 33+ RECEIVER_NOT_EXPORTED also blocks broadcasts from other apps.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(
                        downloadReceiver,
                        filter,
                        SYDownloadReceiver.permissionHelper.getPermission(),
                        null,
                        Context.RECEIVER_NOT_EXPORTED
                    )
                } else {
                    context.registerReceiver(
                        downloadReceiver,
                        filter,
                        SYDownloadReceiver.permissionHelper.getPermission(),
                        null
                    )
                }
                packageReceiver = PackageReceiver()
                val packageFilter = IntentFilter().apply {
                    addAction(Intent.ACTION_PACKAGE_ADDED)
                    addAction(Intent.ACTION_PACKAGE_REMOVED)
                    addAction(Intent.ACTION_PACKAGE_REPLACED)
                    // System package broadcasts carry a package: URI, and a filter without this
                    // scheme would not match them.
                    addDataScheme("package")
                }
                context.registerReceiver(packageReceiver, packageFilter)
            } catch (t: Throwable) {
                Logger2.instance.logThrowable(t)
            }
        }
    }


    /**
     * A null task is ignored; listeners run on the caller's thread.
     */
    fun updateDownloadProgress(info: SYDownloadTask?, total: Long, current: Long) {
        info?.let { downloadInfo ->
            synchronized(this) { notifyMap[downloadInfo.uniqueKey]?.toList() }?.forEach { listener ->
                listener.onDownloadUpdate(downloadInfo, total, current)
            }
        }
    }

    /**
     * tryUpdatePreQueryInfo runs for every non-null task, even one with no listeners. Statuses 2
     * to 6 each map to one action, and any other value, such as the receiver's default 0, does
     * nothing.
     */
    fun updateDownloadStatus(info: SYDownloadTask?, status: Int) {
        info?.let { downloadInfo ->
            SYDownloadManager.instance.tryUpdatePreQueryInfo(downloadInfo)
            Logger2.instance.logInfo("updateDownloadStatus, key=${downloadInfo.uniqueKey}, status=$status")
            Logger2.instance.logInfo(
                "mNotifyMap = $notifyMap"
            )
            // A key can be unregistered between this unlocked check and the locked read, and the
            // ?. then makes the dispatch a no-op.
            if (notifyMap.containsKey(downloadInfo.uniqueKey)) {
                synchronized(this) { notifyMap[downloadInfo.uniqueKey]?.toList() }
                    ?.forEach { listener ->
                        when (status) {
                            2 -> {
                                listener.onDownloadStart(downloadInfo)
                                // urlTaskMap is updated inside the per-listener loop, so it
                                // changes only when at least one listener exists. With two
                                // listeners the put repeats harmlessly, and the second remove at
                                // status 5 is a no-op.
                                urlTaskMap[downloadInfo.url] = downloadInfo
                            }

                            3 -> {
                                listener.onDownloadPaused(downloadInfo)
                            }

                            4 -> {
                                listener.onDownloadCompleted(downloadInfo)
                            }

                            5 -> {
                                urlTaskMap.remove(downloadInfo.url)
                            }

                            6 -> {
                                listener.onInstallStart(downloadInfo.requestId)
                            }
                        }
                    }
            }
        }
    }

    /**
     * Android throws IllegalArgumentException for a receiver that is not registered, so call this
     * once, after init succeeded, with a context from the same app.
     */
    fun destroy(context: Context) {
        context.unregisterReceiver(downloadReceiver)
        context.unregisterReceiver(packageReceiver)
    }

    /**
     * Returns null for a URL that has not reached status 2 or has since reached status 5.
     */
    fun getDownloadTask(url: String) : SYDownloadTask? {
        return urlTaskMap[url]
    }

    /**
     * Listeners here are looked up by package name, not uniqueKey, and SYDownloadManager is
     * notified even when no listener is registered.
     */
    fun onAppInstalled(pkgName: String, requestId: String) {
        Logger2.instance.logInfo("通知回调，安装成功 pkgName=${pkgName}, requestId=${requestId}")
        Logger2.instance.logInfo("mNotifyMap=${notifyMap}")
        SYDownloadManager.instance.onAppInstalled(pkgName)
        if (notifyMap.containsKey(pkgName)) {
            val listeners = synchronized(this) { notifyMap[pkgName]?.toList() }
            listeners?.forEach { listener ->
                listener.onInstalled(requestId)
            }
        }
    }

    fun downloadFail(info: SYDownloadTask?, code: Int, msg: String?) {
        info?.let {
            synchronized(this) { notifyMap[it.uniqueKey]?.toList() }?.forEach { listener ->
                listener.onDownloadFailed(it, code, msg)
            }
        }
    }

    /**
     * ACTION_PACKAGE_REPLACED is in the filter but matches neither branch, so it is only logged.
     */
    inner class PackageReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            Logger2.instance.logInfo("intent.action=${intent.action}")
            if (TextUtils.equals(intent.action, Intent.ACTION_PACKAGE_ADDED)) {
                // For package broadcasts the data URI's scheme-specific part is the package name.
                val pkgName: String = intent.data!!.schemeSpecificPart
                val provider = AppInventoryProvider
                // Only packages in pendingList that are not already in the inventory are recorded,
                // and the cache is saved only when that changes something.
                if (context != null && AppInventoryProvider.pendingList.contains(pkgName)) {
                    if (!AppInventoryProvider.inventory.containsKey(pkgName)) {
                        AppInventoryProvider.inventory[pkgName] = true
                        provider.saveCache(context)
                    }
                }
            } else if (TextUtils.equals(intent.action, Intent.ACTION_PACKAGE_REMOVED) &&
                !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                val pkgName: String = intent.data!!.schemeSpecificPart
                val provider = AppInventoryProvider
                if (context != null) {
                    if (AppInventoryProvider.inventory.containsKey(pkgName)) {
                        AppInventoryProvider.inventory.remove(pkgName)
                        provider.saveCache(context)
                    }
                    // Any failure while evicting the cached package info is swallowed, so
                    // onAppUnInstalled below still runs.
                    try {
                        if (PackageInfoHelper.packageInfoCache.containsKey(pkgName)) {
                            PackageInfoHelper.packageInfoCache.remove(pkgName)
                        }
                    } catch (t: Throwable) {
                    }
                }
                // Runs for every full removal, even when context is null.
                SYDownloadManager.instance.onAppUnInstalled(pkgName)
            }
        }
    }


    /**
     * The receiver dispatches to this same lazily built, lock-guarded instance, so its listeners
     * and maps are shared process-wide.
     */
    companion object {
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            SYDownloadNotifier()
        }
    }
}
