/*
 * Tracks which packages from a caller-supplied list are installed on the device, keeping the
 * answer in memory and in shared preferences. updateInventory first tries to list installed apps,
 * keeping non-system ones that are in the request, unless a controller forbids reading the app
 * list. If that gives nothing, it checks each requested name one at a time. A non-empty result
 * replaces the whole inventory and is saved as a comma-joined string. toJsonArray loads that saved
 * string the first time it is called and exports the keys; updateInventory and loadCache are
 * synchronized, and the querying flag stops query runs from overlapping.
 */
package com.sy.adsdk.core

import androidx.core.content.ContextCompat
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import org.json.JSONArray
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

internal object AppInventoryProvider {

    /**
     * Set by the first getPreferences call that has a non-null context; later calls reuse this
     * instance whatever context they pass.
     */
    internal var preferences: SharedPreferences? = null
    /**
     * Set only once preferences were obtained, so with no app context loadCache tries again on the
     * next call; a parse failure still counts as loaded.
     */
    private var cacheLoaded = false

    /**
     * 缓存APP列表
     */
    internal val inventory = ConcurrentHashMap<String, Boolean>()
    /**
     * Filled by loadCache from the appinventory_pending preference, split on commas and appended
     * without removing duplicates.
     */
    internal val pendingList = CopyOnWriteArrayList<String>()
    /**
     * Every path that sets this to true inside updateInventory resets it to false before
     * returning, including the null-context and exception paths.
     */
    private var querying = AtomicBoolean(false)
    internal var ready = true

    fun getPreferences(context: Context?): SharedPreferences? {
        if (preferences != null) {
            return preferences
        } else if (null != context) {
            preferences = context.getSharedPreferences("sp_ad_appinventory", Context.MODE_PRIVATE)
            return preferences
        }
        return null
    }

    /**
     * 加载已保存的app列表
     */
    @Synchronized
    internal fun loadCache() {
        // Concurrent first callers wait on the object's monitor, so the preference read runs once
        // per process after a successful load.
        if (cacheLoaded) return
        val start = SystemClock.elapsedRealtime()
        val context = AppLifecycleManager.getAppContext()
        if (context != null) {
            val preferences = getPreferences(context)
            if (preferences != null) {
                try {
                    val content = preferences.getString("appinventory", "")
                    val pendingContent = preferences.getString("appinventory_pending", "")
                    if (Logger2.enabled) {
                        Logger2.instance.logInfo("AppInventory load cache content=$content, cost=${SystemClock.elapsedRealtime() - start}")
                    }
                    if (!TextUtils.isEmpty(content)) {
                        // The stored form is the comma-joined list written by saveCache, e.g.
                        // "a,b" restores keys a and b, each marked true; keys already present are
                        // overwritten, not removed.
                        content!!.split(",").forEach { packageName ->
                            inventory[packageName] = true
                        }
                    }
                    if (!TextUtils.isEmpty(pendingContent)) {
                        pendingContent!!.split(",").forEach { packageName ->
                            pendingList.add(packageName)
                        }
                    }
                } catch (e: Throwable) {
                    Logger2.instance.logThrowable(e)
                }
                cacheLoaded = true
            }
        }
    }

    /**
     * 获取app列表
     */
    internal fun toJsonArray(): JSONArray {
        loadCache() // 确保从缓存中加载已保存的app package列表
        var installList = ArrayList<String>()
        // Only true entries are exported; within this object every stored value is true, so in
        // practice every key is exported.
        inventory.forEach { (key, value) ->
            if (value) installList.add(key)
        }
        if (installList.isEmpty()) {
            return JSONArray()
        } else {
            val array = JSONArray()
            installList.forEachIndexed { _, packageName ->
                array.put(packageName)
            }
            return array
        }
    }

    /**
     * 查询app列表
     *
     * @param willList      即将要查询的app列表
     */
    @Synchronized
    internal fun updateInventory(willList: List<String>) {
        try {
            // An empty request returns before the querying flag is touched and leaves the
            // inventory unchanged.
            if (willList.isEmpty()) return
            // 正在查询过程中不执行
            if (querying.get()) return
            // Runs inside the object's monitor, so this get-then-set pair cannot interleave with
            // another updateInventory call.
            querying.compareAndSet(false, true)
            val context = AppLifecycleManager.getAppContext()
            if (context == null) {
                querying.compareAndSet(true, false)
                return
            }

            var managerInstalledPackageMap: MutableMap<String, Boolean>? = null
            val controller = DeviceIdProvider.controller
            // With no controller the full listing is tried; a controller reporting
            // isCanReadApplist false skips it and leaves the map null, which forces the
            // per-package check below.
            if (controller == null || controller.isCanReadApplist) {
                managerInstalledPackageMap = queryInstalled(willList, context)
            }
            // A non-empty listing result replaces the whole inventory, so packages from earlier
            // requests that are not in willList drop out.
            if (!managerInstalledPackageMap.isNullOrEmpty()) {
                // 根据系统返回的已安装包列表生成Map
                inventory.clear()
                inventory.putAll(managerInstalledPackageMap)
                // 更新缓存
                saveCache(context)
                // 更新状态
                querying.compareAndSet(true, false)
            } else {
                // Reached when the listing was skipped, threw, was refused on Android 10 or
                // matched none of willList.
                val packageMap: MutableMap<String, Boolean>? = queryBatch(context, willList)
                // 根据package是否存在列表生成Map，如果系统禁止查询列表才走此流程
                if (!packageMap.isNullOrEmpty()) {
                    inventory.clear()
                    inventory.putAll(packageMap)
                    // 更新缓存
                    saveCache(context)
                }
                // 更新状态
                querying.compareAndSet(true, false)
            }
        } catch (e: Throwable) {
            Logger2.instance.logThrowable(e)
            querying.compareAndSet(true, false)
        }
    }

    /**
     * 保存app package列表缓存
     */
    internal fun saveCache(context: Context) {
        // index counts the keys so a comma follows all but the last, e.g. keys a, b, c give
        // "a,b,c".
        val saveBuilder = StringBuilder()
        var index = 0
        inventory.forEach { (key, _) ->
            saveBuilder.append(key)
            if (index < inventory.size - 1) {
                saveBuilder.append(",")
            }
            index++
        }

        if (Logger2.enabled) Logger2.instance.logInfo("AppInventory save cache=$saveBuilder")
        try {
            val preferences = getPreferences(context)
            if (preferences != null) {
                val editor = preferences.edit()
                // Only the installed list is written here; apply() saves in the background.
                editor.putString("appinventory", saveBuilder.toString())
                editor.apply()
            }
        } catch (e: Throwable) {
            Logger2.instance.logThrowable(e)
        }
    }

    /**
     * Returns null on Android 10 without the permission or on any exception, and an empty map when
     * no requested non-system package is installed; updateInventory handles null and empty the
     * same way.
     */
    private fun queryInstalled(willList: List<String>, context: Context): MutableMap<String, Boolean>? {
        try {
            val packageManager = context.packageManager
            // Android 10需要权限QUERY_ALL_PACKAGES
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q &&
                ContextCompat.checkSelfPermission(context, "android.permission.QUERY_ALL_PACKAGES") != PackageManager.PERMISSION_GRANTED) {
                if (Logger2.enabled) {
                    Logger2.instance.logInfo("AppInventory QUERY_ALL_PACKAGES not allow")
                }
                return null
            }
            // Each branch uses the getInstalledApplications overload for that API level; the
            // flags-object form exists only from Android 13.
            val installedApplications = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    packageManager.getInstalledApplications(PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong()))
                }

                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                    // Android 11以上使用该方法需要权限QUERY_ALL_PACKAGES
                    packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
                }

                else -> {
                    // Android 11一下可以使用
                    packageManager.getInstalledApplications(0)
                }
            }
            val map = mutableMapOf<String, Boolean>()
            installedApplications.forEach { packageInfo ->
                // 检查APP对应的Package是否是系统Package，如果是则忽略，不是且在查询列表中则添加
                if ((packageInfo.flags and ApplicationInfo.FLAG_SYSTEM) == 0) {
                    // contains scans the list each time, so the cost grows with installed apps
                    // times the request length.
                    if (willList.contains(packageInfo.packageName)) {
                        map[packageInfo.packageName] = true
                    }
                }
            }
            return map
        } catch (e: Throwable) {
            Logger2.instance.logThrowable(e)
        }
        return null
    }

    private fun queryBatch(context: Context, willList: List<String>): MutableMap<String, Boolean>? {
        if (Logger2.enabled) Logger2.instance.logInfo("AppInventory queryBatch pendingList=$willList")
        if (willList.isEmpty()) {
            return null
        }
        val map = mutableMapOf<String, Boolean>()
        willList.forEach { packageName ->
            try {
                // A package that is not found makes getPackageInfo throw; the catch is per name,
                // so one miss does not stop the others.
                val packageManager = context.packageManager
                val packageInfo = when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                        packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
                    }
                    else -> {
                        packageManager.getPackageInfo(packageName, 0)
                    }
                }
                // Only packages that are found are added, so the result is an empty map, not null,
                // when none are installed.
                if (packageInfo != null) {
                    map[packageName] = true
                }
            } catch (e: Throwable) {
                // ignore
            }
        }
        if (Logger2.enabled) Logger2.instance.logInfo("AppInventory queryBatch map=$map")
        return map
    }
}
