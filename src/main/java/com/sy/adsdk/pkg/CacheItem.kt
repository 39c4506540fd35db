/*
 * Installs and loads a plugin APK for one bizKey, choosing between a downloaded package, the
 * version recorded from the last load and a built-in asset. installPlugin reads the last loaded
 * version and paths from CachePrefs and calls scanDownloadedPlugin to fill newestPackage. It picks
 * a candidate, writes its payload to an install folder and calls loadPlugin. If that load fails,
 * it retries the recorded plugin and then the built-in one. Each package file is decompressed and
 * must start with a 4-byte big-endian version and a 16-byte digest of the rest before its payload
 * is used. loadPlugin extracts native libraries, builds a PluginClassLoader, creates the entry
 * client, loads resources and manifest components, and stores them on this object only when setRef
 * is true. After install, checkPluginUpdate runs on a worker pool and cleanOldPlugins trims old
 * install and download folders.
 */
package com.sy.adsdk.pkg

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.ComponentInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.ServiceInfo
import android.content.res.Resources
import android.os.Build
import android.text.TextUtils
import com.sy.adsdk.api.SYAdInitConfig
import com.sy.adsdk.plugin.IAdPluginClient
import com.sy.adsdk.plugin.runtime.PluginApplication
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.util.concurrent.atomic.AtomicBoolean
import java.util.zip.ZipFile
import com.sy.adsdk.core.AppLifecycleManager
import com.sy.adsdk.core.CachePrefs
import com.sy.adsdk.core.EventReport
import com.sy.adsdk.core.EventReportManager
import com.sy.adsdk.core.FileModifiedComparator
import com.sy.adsdk.core.Logger2
import com.sy.adsdk.core.PluginClassLoader
import com.sy.adsdk.core.PluginManager
import com.sy.adsdk.core.PluginRequestTask
import com.sy.adsdk.core.ThreadHelper
import com.sy.adsdk.core.AdEncryptionUtils
import com.sy.adsdk.core.DebugFilter
import com.sy.adsdk.core.FileNameComparator
import com.sy.adsdk.core.FileNameComparator2
import com.sy.adsdk.core.PluginContextCache
import com.sy.adsdk.core.PluginLoadReporter

/**
 * Mutable state for one plugin slot. The class loader, client, resources and component maps read
 * through this object stay null or empty until loadPlugin succeeds far enough with setRef true.
 */
class CacheItem {
    /**
     * Version of the built-in asset plugin. Downloaded and recorded versions are compared against
     * it, and a value of 0 turns off the last built-in retry in installPlugin.
     */
    var internalVersion: Int = 0
    var pluginResources: PluginResources? = null
    var dexClassLoader: PluginClassLoader? = null
    var initConfig: SYAdInitConfig? = null

    /**
     * Set only when installPlugin finishes its try block, even if every load failed, so later
     * calls return at once. An exception during install leaves it false, so install can run again.
     */
    @Volatile
    var installed: Boolean = false
    /**
     * Updated only by loads with setRef true, and only after they get past resources and manifest
     * parsing.
     */
    var loadedVersion = 0
    var pluginClient: IAdPluginClient? = null
    var hostContext: Context? = null
    var listener: PluginStateListener? = null
    /**
     * Result of scanDownloadedPlugin. It is null when the download folder is empty, when the
     * stored info for that file says to skip it, or when parsing fails.
     */
    private var newestPackage: PluginPackage? = null
    /**
     * When above 0, loadPlugin rejects any version below it with code 1003. For example, with a
     * minimum of 5, version 4 is refused and version 5 loads.
     */
    var minSupportVersion = 0

    /**
     * Not set in this class; checkPluginUpdate uses it as one of the floors for the version it
     * requests.
     */
    var newestVersion = 0
    /**
     * Snapshot of the persisted version and paths, taken at the start of installPlugin.
     * loadPlugin's writes to CachePrefs do not change these fields, so they keep describing the
     * previous stable plugin that the first fallback reloads.
     */
    private var installedVersion = 0
    private var installedPath: String = ""
    private var installedDexPath: String = ""

    /**
     * Filled by parseManifestComponents only when its clearOld argument is true. Entries are added
     * or overwritten by component name and never removed here.
     */
    var activities = HashMap<String, ActivityInfo>()
    var services = HashMap<String, ServiceInfo>()
    var receivers = HashMap<String, ActivityInfo>()
    var providers = HashMap<String, ProviderInfo>()

    /**
     * Becomes true the first time notifyClientReady sees both a client and an initialized
     * PluginManager. From then on onReady is not called again by notifyClientReady.
     */
    var notifyReady = AtomicBoolean(false)

    /**
     * Stays false until installPlugin has scanned the downloads, and checkPluginUpdate returns
     * early while it is false.
     */
    val allowCheckUpdate = AtomicBoolean(false)

    /**
     * Minimum gap between update requests: 1800000 ms is thirty minutes. lastCheckTime starts at
     * 0, so the first check passes the gap test.
     */
    private var checkIntervalMs: Int = 1800000
    private var lastCheckTime: Long = 0

    /**
     * loadPlugin is synchronized, so other threads wait for the lock. This flag makes a
     * same-thread re-entry, which passes the reentrant lock, return an empty failed result instead
     * of loading again.
     */
    var loading = AtomicBoolean()

    /**
     * Null until a loadPlugin call with setRef true has created a class loader.
     */
    fun getClassLoader(): ClassLoader? {
        return dexClassLoader
    }

    /**
     * Null until a loadPlugin call with setRef true has built PluginResources.
     */
    fun getResources(): Resources? {
        if (pluginResources != null) {
            return pluginResources!!.resources
        }
        return null
    }

    /**
     * Needs both a stored client and PluginManager.initialized. If the SDK is not initialized yet,
     * the call does nothing and notifyReady stays false, so a later call can still deliver
     * onReady.
     */
    fun notifyClientReady() {
        if (Logger2.enabled)
            Logger2.instance.logInfo("plugin onNotifyClientReady mNotifyReady=$notifyReady, SdkReady=${PluginManager.initialized}")
        if (!notifyReady.get() && PluginManager.initialized) {
            val pluginClientLocal = pluginClient ?: return
            notifyReady.compareAndSet(false, true)
            pluginClientLocal.onReady()
        }
    }

    var entryClassName: String? = ""
    var bizKey = ""
    var useInternalFirst = true

    /**
     * Returns the "dex" folder beside the plugin file, for example .../plugin_5/plugin.apk gives
     * .../plugin_5/dex. It returns an empty string when the path is empty or its parent is
     * missing, and loadPlugin then falls back to the app's private "dex" folder.
     */
    fun getDexDir(dexPath: String): String {
        try {
            if (!TextUtils.isEmpty(dexPath)) {
                val filePlugin = File(dexPath)
                if (filePlugin.parentFile != null && filePlugin.parentFile!!.exists()) {
                    return File(filePlugin.parentFile, "dex").absolutePath
                }
            }
        } catch (e: Throwable) {
            Logger2.instance.logThrowable(e)
        }
        return ""
    }

    /**
     * Trace with internal 3, recorded 4 and a valid download 5: from=2, the download is written to
     * plugin_5 and loaded. If that fails, the recorded 4 is reloaded from installedPath. If that
     * also fails, built-in 3 is copied and loaded. With a download of 4, the recorded path is kept
     * and from stays 0.
     */
    fun installPlugin(context: Context) {
        if (installed) {
            return
        }
        var application: PluginApplication? = null
        val startTime = System.currentTimeMillis()
        var pluginPath = ""
        var from = 0
        var pluginVersion = 0
        var pluginDexPath = ""
        try {
            listener?.onStart()
            hostContext = context
            val realContext = PluginContextCache.resolve(context, bizKey)
            if (realContext is PluginApplication) {
                application = realContext
            }
            // Defaults are 0 and empty on first run, which sends selection to the built-in
            // fallback further down.
            installedVersion = CachePrefs.get<Int>(context, bizKey + "_plugin_version", 0, "") ?: 0
            installedPath = CachePrefs.get<String>(context, bizKey + "_plugin_path", "", "") ?: ""
            installedDexPath = CachePrefs.get<String>(context, bizKey + "_plugin_dex_path", "", "") ?: ""
            pluginVersion = installedVersion
            pluginPath = installedPath
            pluginDexPath = installedDexPath
            var resultVersion = installedVersion
            val startScanTime = System.currentTimeMillis()
            // Must run before selection, because the choice below reads newestPackage.
            scanDownloadedPlugin(context, resultVersion)
            if (Logger2.enabled) {
                Logger2.instance.logInfo("checkNewestDownloadPlugin cost=${System.currentTimeMillis() - startScanTime}")
                Logger2.instance.logInfo(
                    "install internalVersionCode=${internalVersion}, installedVersion=${resultVersion}, "
                            + "installedPath=${installedPath}, newVersion=${newestPackage?.version ?: 0}, ignore=${false},"
                            + "builtin=${useInternalFirst}"
                )
            }
            //允许后台检查更新
            allowCheckUpdate.compareAndSet(false, true)
            ThreadHelper.runOnWorkerPool {
                checkPluginUpdate()
            }

            //如果有新的, 需要加载
            var newPluginPath: String? = ""

            // A valid download that is newer than the built-in but not newer than the recorded
            // version needs no copy, so the recorded path and version are loaded with from 0.
            if (newestPackage != null && newestPackage!!.isValid() && newestPackage!!.version > internalVersion && newestPackage!!.version <= resultVersion) {
                //不用update了, 直接使用当前的resultVersion去加载
            } else {
                // from=2 marks a downloaded package and from=1 the built-in asset. If neither
                // branch matches, newPluginPath stays empty and the recorded plugin is used.
                if (newestPackage != null && newestPackage!!.isValid() && newestPackage!!.version > internalVersion) {
                    //最新下载插件如果大于内置插件版本, 需要加载
                    from = 2
                    resultVersion = newestPackage!!.version
                    newPluginPath = resolvePluginPath(context, newestPackage!!.path, newestPackage)
                } else if (internalVersion > resultVersion) {
                    //当前记录版本小于内置插件版本, 加载内置的
                    from = 1
                    resultVersion = internalVersion
                    newPluginPath = copyBuiltinPlugin(context)
                }
            }

            // A failed copy also returns an empty path. In that case the recorded path and version
            // are kept and the source is reset to 0.
            if (!TextUtils.isEmpty(newPluginPath)) {
                pluginPath = newPluginPath!!
                pluginDexPath = getDexDir(pluginPath)
                pluginVersion = resultVersion
            } else {
                //如果为空, 重置to from=0
                from = 0
            }
            // Covers first runs and deleted files. If the built-in copy also fails, pluginPath is
            // empty and loadPlugin reports code 1001.
            if (TextUtils.isEmpty(pluginPath) || !File(pluginPath).exists()) {
                Logger2.instance.logInfo("install pluginPath=$pluginPath 不存在或者为空，使用内置插件兜底")
                pluginVersion = internalVersion
                pluginPath = copyBuiltinPlugin(context)
                pluginDexPath = getDexDir(pluginPath)
                from = 1
            }
            // Uses setRef true, so a success replaces the active class loader, client and
            // resources and persists the version and paths.
            var result = loadPlugin(context, pluginPath, pluginDexPath, pluginVersion, from, true)
            //如果加载失败, 降级加载之前稳定的
            if (!result.success && (pluginVersion != installedVersion && installedVersion != 0)) {
                Logger2.instance.logInfo("install $pluginVersion" + "插件加载失败，回退加载之前$installedVersion")
                from = 0
                result = loadPlugin(context, installedPath, installedDexPath, installedVersion, from, true)
            }
            //如果加载失败, 降级加载内置插件
            if (!result.success && (pluginVersion != internalVersion && internalVersion != 0)) {
                Logger2.instance.logInfo("install $pluginVersion" + "$internalVersion")
                pluginVersion = internalVersion
                from = 1
                pluginPath = copyBuiltinPlugin(context)
                pluginDexPath = getDexDir(pluginPath)
                result = loadPlugin(context, pluginPath, pluginDexPath, pluginVersion, from, true)
            }
            if (result.success) {
                listener?.onSuccess()
            } else {
                listener?.onFailure()
            }

            // Records the download as "version_like". like is true only when the download itself
            // loaded with from=2. scanDownloadedPlugin then skips it next time when like is true
            // or its version is not above the recorded one.
            if (DebugFilter.instance.check(context) && newestPackage != null && !TextUtils.isEmpty(newestPackage!!.path)) {
                saveNewestCacheInfo(context, newestPackage!!.path, newestPackage!!.version, from == 2 && result.success)
            }

            // Set even when the result failed; only an exception keeps install repeatable.
            installed = true
        } catch (e: Throwable) {
            Logger2.instance.logThrowable(e)
            listener?.onFailure()
        } finally {
            if (Logger2.enabled)
                Logger2.instance.logInfo("install plugin total cost=${System.currentTimeMillis() - startTime}")
            // Runs in finally, so pruning is scheduled even after an exception.
            cleanOldPlugins(context)
        }
    }

    /**
     * Layout is install/<bizKey>/plugin_<version>/plugin.apk, creating the folders as needed.
     * Writing the same version again targets the same file.
     */
    fun getPluginApkFile(context: Context, version: Int): File {
        val dir = File(
            context.filesDir,
            "syad" + "/plugin" + "/install/${bizKey}/"
        )
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val file = File(dir, "plugin_$version")
        if (!file.exists()) {
            file.mkdirs()
        }
        return File(file, "plugin.apk")
    }

    /**
     * Writes the already verified payload from memory. It returns the absolute path, or an empty
     * string when data is null or any file operation throws.
     */
    fun copyPluginApk(context: Context, pluginInfo: PluginPackage): String {
        try {
            if (pluginInfo.data == null) {
                Logger2.instance.logInfo("copy plugin data empty")
                return ""
            }
            val plgData = pluginInfo.data!!
            val startTime = System.currentTimeMillis()
            val installPluginFile = getPluginApkFile(context, pluginInfo.version)
            val installPath = installPluginFile.absolutePath
            val finalInstalledFile = File(installPath)
            // loadPlugin marks loaded files read-only, so writing over one in place would fail.
            // Deleting it first and creating a new file avoids that.
            finalInstalledFile.delete()
            if (!finalInstalledFile.exists()) {
                finalInstalledFile.createNewFile()
            }
            finalInstalledFile.writeBytes(plgData)
            if (Logger2.enabled)
                Logger2.instance.logInfo("adplugin copy plugin cost=${System.currentTimeMillis() - startTime}")
            return installPluginFile.absolutePath
        } catch (e: Throwable) {
            Logger2.instance.logThrowable(e)
        }
        return ""
    }

    /**
     * bizKey is used as the asset name of the built-in package.
     */
    fun copyBuiltinPlugin(context: Context): String {
        try {
            val pluginInfo = parsePluginPackage(context, bizKey, true)
            if (pluginInfo != null) {
                return copyPluginApk(context, pluginInfo)
            }
        } catch (e: Throwable) {
            Logger2.instance.logThrowable(e)
        }
        return ""
    }

    /**
     * The installedVersion parameter is compared with the stored info. The first entry after
     * sorting with FileModifiedComparator is treated as the newest download. The stored-info skip
     * applies only when DebugFilter.check passes.
     */
    fun scanDownloadedPlugin(context: Context, installedVersion: Int) {
        try {
            var newestDownload: File? = null
            val downloadDir = getPluginDir(context, bizKey)
            val downloadFiles = downloadDir.listFiles()
            if (downloadFiles != null) {
                if (downloadFiles.size > 1) {
                    downloadFiles.sortWith(FileModifiedComparator())
                }
                if (downloadFiles.size > 0) {
                    newestDownload = downloadFiles[0]
                }
            }
            if (newestDownload != null) {
                if (DebugFilter.instance.check(context)) {
                    try {
                        val cacheInfo =
                            CachePrefs.get<String>(
                                context,
                                "${bizKey}_${newestDownload.absolutePath}_info",
                                "",
                                ""
                            )
                        if (cacheInfo != null) {
                            if (Logger2.enabled)
                                Logger2.instance.logInfo("newest plg cache info=$cacheInfo，cacheVersion=$installedVersion")
                            // The stored value has the form "version_like". For example, with
                            // recorded 4, "5_false" is parsed, "5_true" is skipped and "4_false"
                            // is skipped. A version that is not a number reads as 0 and is
                            // skipped.
                            if (cacheInfo.contains("_")) {
                                val infos = cacheInfo.split("_")
                                val version: Int = infos[0].toIntOrNull() ?: 0
                                val like = infos[1].toBoolean()
                                if (version <= installedVersion || like) {
                                    return
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        Logger2.instance.logThrowable(e)
                    }
                }
                // Overwrites newestPackage even when parsing returns null.
                val pluginInfo = parsePluginPackage(context, newestDownload.absolutePath, false)
                newestPackage = pluginInfo
                if (Logger2.enabled) {
                    Logger2.instance.logInfo("check new dld plugin file=$newestDownload")
                    Logger2.instance.logInfo("check new dld plugin version=${newestPackage?.version}")
                }
            }
        } catch (e: Throwable) {
            Logger2.instance.logThrowable(e)
        }
    }

    /**
     * Keeps the whole verified payload in memory until it is written out. isValid needs a positive
     * version, non-null data and a non-empty path.
     */
    inner class PluginPackage {
        var version = 0
        var data: ByteArray? = null
        var path: String = ""

        fun isValid(): Boolean {
            return version > 0 && data != null && !TextUtils.isEmpty(path)
        }
    }

    /**
     * Reads an asset when isBuiltin is true, otherwise a file path. It returns null if opening,
     * decompressing or slicing fails, if the data is shorter than 20 bytes, or if the digests
     * differ.
     */
    fun parsePluginPackage(context: Context, pluginPath: String, isBuiltin: Boolean): PluginPackage? {
        val startTime = System.currentTimeMillis()
        val pluginFileInput = try {
            if (isBuiltin) {
                context.assets.open(pluginPath)
            } else {
                val file = File(pluginPath)
                FileInputStream(file)
            }
        } catch (e: Throwable) {
            Logger2.instance.logThrowable(e)
            return null
        }
        try {
            pluginFileInput.use { `is` ->
                val compressedData = `is`.readBytes()
                val data = AdEncryptionUtils.decompress(compressedData)
                // Header bytes 00 00 01 02 give version 258, with the highest byte first.
                val versionBytes = data.copyOfRange(0, 4)
                val curVersion: Int =
                    ((versionBytes[3].toInt() and 0xff)
                            or ((versionBytes[2].toInt() and 0xff) shl 8)
                            or ((versionBytes[1].toInt() and 0xff) shl 16)
                            or ((versionBytes[0].toInt() and 0xff) shl 24))
                // Bytes 4 to 19 hold the expected digest. Both sides go through
                // AdEncryptionUtils.toHex, so the string comparison is format-consistent.
                val md5InHex = AdEncryptionUtils.toHex(data.copyOfRange(4, 20))
                val pluginData = data.copyOfRange(20, data.size)
                var dataMd5: String? = null
                try {
                    val md5 = MessageDigest.getInstance("")
                    md5.update(pluginData)
                    // If computing the digest throws, dataMd5 stays null and the comparison below
                    // rejects the package.
                    dataMd5 = AdEncryptionUtils.toHex(md5.digest())
                } catch (e: Exception) {
                    Logger2.instance.logThrowable(e)
                }
                if (Logger2.enabled)
                    Logger2.instance.logInfo("plugin version=$curVersion${md5InHex}, dataMd5=$dataMd5, cost=${System.currentTimeMillis() - startTime}")
                if (md5InHex != dataMd5) {
                    //检查md5失败
                    return null
                }
                val pluginInfo = PluginPackage()
                pluginInfo.version = curVersion
                pluginInfo.data = pluginData
                pluginInfo.path = pluginPath
                return pluginInfo
            }
        } catch (e: Throwable) {
            Logger2.instance.logThrowable(e)
            return null
        }
    }

    /**
     * Uses the bytes already parsed in newestPlugin when given and parses the path again only when
     * it is null. It returns an empty string on any failure.
     */
    fun resolvePluginPath(
        context: Context,
        pluginPath: String,
        newestPlugin: PluginPackage?
    ): String {
        if (newestPlugin != null) {
            return copyPluginApk(context, newestPlugin)
        }
        try {
            val pluginInfo = parsePluginPackage(context, pluginPath, false)
            if (pluginInfo != null) {
                return copyPluginApk(context, pluginInfo)
            }
        } catch (e: Throwable) {
            Logger2.instance.logThrowable(e)
        }
        return ""
    }

    companion object {
        /**
         * Download folder for a bizKey, created if missing so that listFiles normally returns a
         * non-null array.
         */
        fun getPluginDir(context: Context, mBizKey: String): File {
            val filesDir = File(context.filesDir, "syad" + "/plugin" + "" + mBizKey + "/")
            if (!filesDir.exists()) {
                filesDir.mkdirs()
            }
            return filesDir
        }
    }

    /**
     * With setRef false, the load only fills the returned result and leaves this object's fields
     * and CachePrefs untouched. Failures return a default result with success false and report
     * code 1003 (below the minimum), 1001 (missing file) or 1002 (any exception).
     */
    @Synchronized
    fun loadPlugin(
        context: Context,
        pluginPath: String,
        optimizedDirStr: String,
        pluginVersion: Int,
        from: Int,
        setRef: Boolean
    ): PluginLoadResult {
        val startTime = System.currentTimeMillis()
        try {
            if (loading.get()) {
                return PluginLoadResult()
            }
            loading.compareAndSet(false, true)
            PluginLoadReporter.reportLoadStart(
                bizKey,
                pluginVersion,
                installedVersion,
                newestPackage?.version ?: 0,
                internalVersion,
                minSupportVersion,
                from
            )
            if (Logger2.enabled)
                Logger2.instance.logInfo(
                    "loadPlugin start path=$pluginPath, dexPath=$optimizedDirStr, version=$pluginVersion, type=$from, " +
                            "supportMinVersion=$minSupportVersion"
                )
            // A minimum of 0 turns this check off.
            if (minSupportVersion > 0 && pluginVersion < minSupportVersion) {
                val totalCost = System.currentTimeMillis() - startTime
                PluginLoadReporter.reportLoadFail(
                    bizKey,
                    pluginVersion,
                    installedVersion,
                    newestPackage?.version ?: 0,
                    internalVersion,
                    minSupportVersion,
                    1003, totalCost, null, from
                )
                return PluginLoadResult()
            }
            val pluginFile = File(pluginPath)
            if (TextUtils.isEmpty(pluginPath) || !pluginFile.exists()) {
                val totalCost = System.currentTimeMillis() - startTime
                PluginLoadReporter.reportLoadFail(
                    bizKey,
                    pluginVersion,
                    installedVersion,
                    newestPackage?.version ?: 0,
                    internalVersion,
                    minSupportVersion,
                    1001, totalCost, null, from
                )
                return PluginLoadResult()
            }
            try {
                // Dynamic code loading on recent Android versions expects the loaded file to be
                // read-only. A failure here is only logged.
                pluginFile.setReadOnly()
            } catch (e: Throwable) {
                Logger2.instance.logThrowable(e)
            }
            // Clears and re-extracts the libraries beside the APK on every load.
            val extractDir = extractNativeLibs(pluginPath)

            //找到新建的对应cpu类型的so库文件夹, 配置给classLoader
            var libDir = extractDir
            // Only the device's first supported ABI folder is given to the class loader. The path
            // is passed even if the APK had no libraries for that ABI.
            val abi = Build.SUPPORTED_ABIS[0]
            val dirFile = File(libDir, abi)
            libDir = dirFile.absolutePath
            if (Logger2.enabled) {
                Logger2.instance.logInfo("loadPlugin so file=${libDir}")
                Logger2.instance.logInfo("loadPlugin so extract cost=${System.currentTimeMillis() - startTime}")
            }
            val dexLoadStartTime = System.currentTimeMillis()
            var optimizedDirStr = optimizedDirStr
            // An empty optimized folder, as getDexDir returns on failure, falls back to the app's
            // private "dex" folder.
            if (TextUtils.isEmpty(optimizedDirStr)) {
                optimizedDirStr = context.getDir("dex", Context.MODE_PRIVATE).absolutePath
            }
            val optimizedDirFile = File(optimizedDirStr)
            if (!optimizedDirFile.exists()) {
                optimizedDirFile.mkdirs()
            }
            if (Logger2.enabled)
                Logger2.instance.logInfo("loadPlugin optimizedDir=${optimizedDirStr}")
            val dexClassLoader =
                PluginClassLoader(pluginFile.absolutePath, optimizedDirStr, libDir, context.classLoader)
            if (Logger2.enabled)
                Logger2.instance.logInfo("loadPlugin dexLoader=${dexClassLoader}")
            var result = PluginLoadResult()
            result.dexLoader = dexClassLoader
            if(setRef){
                this.dexClassLoader = dexClassLoader
            }
            // load plugin entry
            if (entryClassName != null) {
                val entry = dexClassLoader.loadClass(entryClassName).apply {
                    if (Logger2.enabled)
                        Logger2.instance.logInfo("pluginEntry=$this")
                }
                // Needs a public no-argument constructor. If the instance is not an
                // IAdPluginClient, the load continues without a client.
                val instance = entry.newInstance()
                if (instance is IAdPluginClient) {
                    result.pluginClient = instance
                    if(setRef){
                        this.pluginClient = instance
                    }
                    instance.init(context, initConfig, try {
                        "2.3.8.0".replace(".", "").toIntOrNull() ?: 0
                    } catch (e: Throwable) {
                        Logger2.instance.logThrowable(e)
                        0
                    }, pluginPath, PluginInitCallback())
                    // Only for loads with setRef true, since notifyClientReady reads
                    // this.pluginClient.
                    if (setRef) {
                        notifyClientReady()
                    }
                }
            }
            if (Logger2.enabled)
                Logger2.instance.logInfo("loadPlugin dex load cost=${System.currentTimeMillis() - dexLoadStartTime}")

            //加载资源
            val resourcesLoadStartTime = System.currentTimeMillis()
            // Resources come from the same APK path as the code.
            val resources = PluginResources(File(pluginPath).absolutePath, context)
            result.resources = resources
            if(setRef){
                this.pluginResources = resources
            }
            try {
                // Errors thrown by the plugin here are ignored, so the load still counts as a
                // success.
                result.pluginClient?.setPluginResource(resources.getResources())
            } catch (_: Throwable) {

            }
            if (Logger2.enabled)
                Logger2.instance.logInfo("loadPlugin resource load cost=${System.currentTimeMillis() - resourcesLoadStartTime}")

            val manifestParseStartTime = System.currentTimeMillis()

            // With setRef true the components go straight into this object's maps and the callback
            // receives empty maps. With setRef false the result's maps hold the parsed components.
            parseManifestComponents(pluginPath, context, setRef) { activities, services, receivers, providers ->
                result.activityMap = activities
                result.serviceMap = services
                result.receiverMap = receivers
                result.providerMap = providers
            }

            // These keys are what installPlugin reads as the recorded plugin on its next run.
            if (setRef) {
                CachePrefs.put(context, "${bizKey}_plugin_version", pluginVersion, "")
                CachePrefs.put(context, "${bizKey}_plugin_path", pluginPath, "")
                CachePrefs.put(context, "${bizKey}_plugin_dex_path", optimizedDirStr, "")
            }
            val totalCost = System.currentTimeMillis() - startTime
            if (Logger2.enabled) {
                Logger2.instance.logInfo("loadPlugin parse manifest cost=${System.currentTimeMillis() - manifestParseStartTime}")
                Logger2.instance.logInfo("loadPlugin end total cost = ${System.currentTimeMillis() - startTime}")
            }
            result.version = pluginVersion
            if (setRef) {
                loadedVersion = pluginVersion
            }
            val params = EventReport()
            params.cost = totalCost
            params.putExtra("", bizKey)
            params.putExtra("plgver", pluginVersion)
            params.putExtra("plgcachever", installedVersion)
            params.putExtra("plgnewver", newestPackage?.version ?: 0)
            params.putExtra("plginternalver", internalVersion)
            params.putExtra("plgminver", minSupportVersion)
            params.putExtra("plgfrom", from)
            EventReportManager.getInstance().reportEvent("", params)
            result.success = true
            result.pluginPath = pluginPath
            result.dexDir = optimizedDirStr
            return result
        } catch (e: Throwable) {
            Logger2.instance.logThrowable(e)
            val totalCost = System.currentTimeMillis() - startTime
            val stack = e.stackTraceToString()
            val params = EventReport()
            params.errorCode = 1002
            params.cost = totalCost
            params.message = stack
            params.putExtra("", bizKey)
            params.putExtra("plgver", pluginVersion)
            params.putExtra("plgcachever", installedVersion)
            params.putExtra("plgnewver", newestPackage?.version ?: 0)
            params.putExtra("plginternalver", internalVersion)
            params.putExtra("plgminver", minSupportVersion)
            params.putExtra("plgfrom", from)
            EventReportManager.getInstance().reportEvent("sdk_plg_load_fail", params)
            return PluginLoadResult()
        } finally {
            // Clears the flag on every exit path.
            loading.compareAndSet(true, false)
        }
    }

    /**
     * Copies entries lib/<abi>/<name> into libs/<abi>/<name> next to the APK. It returns the libs
     * path, or an empty string when the APK has no parent folder. Top-level items of an existing
     * libs folder are deleted, but File.delete does not remove non-empty folders, so ABI folders
     * are emptied per ABI below.
     */
    @Throws(IOException::class)
    fun extractNativeLibs(path: String): String {
        val pluginFile = File(path)
        val parent = pluginFile.parentFile
        val soOutFile: File?
        if (parent != null) {
            soOutFile = File(parent, "libs")
            if (!soOutFile.exists()) {
                soOutFile.mkdirs()
            } else {
                val fileList = soOutFile.listFiles()
                fileList?.forEach { f -> f.delete() }
            }
        } else {
            soOutFile = null
        }
        if (Logger2.enabled)
            Logger2.instance.logInfo("libsDir path = ${soOutFile?.absolutePath}")
        if (soOutFile == null) {
            return ""
        }
        ZipFile(path).use {
            // ABI folders already made or emptied for this plugin
            val readyDirs = HashSet<String>()
            val zipInputEntries = it.entries().iterator().asSequence()
            for (zipEntry in zipInputEntries) {
                if (zipEntry.name.startsWith("lib/") && zipEntry.name.endsWith(
                        ""
                    )
                ) {
                    val nameSplits = zipEntry.name.split("/")
                    // Segment 1 is the ABI folder and segment 2 the file name; deeper path
                    // segments are not used.
                    val cpuDir = nameSplits[1]
                    val soDir = File(soOutFile, cpuDir)
                    if (!soDir.exists()) {
                        soDir.mkdirs()
                        readyDirs.add(cpuDir)
                    } else if (readyDirs.add(cpuDir)) {
                        //清空so文件夹
                        val soFiles = soDir.listFiles()
                        soFiles?.forEach { soFile -> soFile.delete() }
                    }
                    val soName = nameSplits[2]
                    val outSoFile = File(soDir, soName)
                    it.getInputStream(zipEntry).use { fileInput ->
                        FileOutputStream(outSoFile).use { fileOutput ->
                            fileInput.copyTo(fileOutput)
                        }
                    }
                }
            }
        }
        return soOutFile.absolutePath
    }

    /**
     * Reads the archive's component lists through PackageManager, using the long-flag API on
     * Android 13 and above. If reading fails, the listener is not called. When clearOld is true,
     * components are written into this object's maps, keeping entries of other names. Otherwise
     * they are collected into fresh maps that go to the listener.
     */
    fun parseManifestComponents(
        filePath: String, context: Context, clearOld: Boolean, listener: (
            activities: HashMap<String, ActivityInfo>, services: HashMap<String, ServiceInfo>,
            receivers: HashMap<String, ActivityInfo>, providers: HashMap<String, ProviderInfo>
        ) -> Unit
    ) {
        val pInfo = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getPackageArchiveInfo(
                    filePath,
                    PackageManager.PackageInfoFlags.of(
                        (PackageManager.GET_META_DATA or PackageManager.GET_ACTIVITIES or PackageManager.GET_RECEIVERS or PackageManager.GET_SERVICES
                                or PackageManager.GET_PROVIDERS).toLong()
                    )
                )
            } else {
                context.packageManager.getPackageArchiveInfo(
                    filePath,
                    PackageManager.GET_META_DATA or PackageManager.GET_ACTIVITIES or PackageManager.GET_RECEIVERS or PackageManager.GET_SERVICES
                            or PackageManager.GET_PROVIDERS
                )
            }
        } catch (e: Throwable) {
            null
        }
        if (pInfo != null) {
            //activities
            val newActivities = HashMap<String, ActivityInfo>()
            pInfo.activities?.forEach{
                normalizeProcessName(it)
                if (clearOld) {
                    activities[it.name] = it
                } else {
                    newActivities[it.name] = it
                }
            }
            //receivers
            val newReceivers = HashMap<String, ActivityInfo>()
            pInfo.receivers?.forEach{
                normalizeProcessName(it)
                if (clearOld) {
                    receivers[it.name] = it
                } else {
                    newReceivers[it.name] = it
                }
            }
            //services
            val newServices = HashMap<String, ServiceInfo>()
            pInfo.services?.forEach {
                normalizeProcessName(it)
                if (clearOld) {
                    services[it.name] = it
                } else {
                    newServices[it.name] = it
                }
            }
            //providers
            val newProviders = HashMap<String, ProviderInfo>()
            pInfo.providers?.forEach{
                normalizeProcessName(it)
                if (clearOld) {
                    providers[it.name] = it
                } else {
                    newProviders[it.name] = it
                }
            }
            listener(newActivities, newServices, newReceivers, newProviders)
            if (Logger2.enabled)
                Logger2.instance.logInfo("parse pluginActivities=$activities")
        }
    }

    /**
     * An empty process name or one without a colon becomes "main". A name with a colon is reduced
     * by subProcessName, for example "app:push" becomes "push".
     */
    private fun normalizeProcessName(component: ComponentInfo) {
        if (!TextUtils.isEmpty(component.processName)) {
            if (component.processName.contains(":")) {
                component.processName = subProcessName(component.processName)
            }
            else {
                //所有主进程组件统一为main
                component.processName = "main"
            }
        }
        else{
            //所有主进程组件统一为main
            component.processName = "main"
        }
    }

    /**
     * Splits on ":", drops trailing empty pieces and returns the second piece. For example,
     * "app:push" gives "push" and "a:b:c" gives "b".
     */
    private fun subProcessName(processName: String): String {
        val infos = Regex(":").split(processName, 0)

        var sub = emptyList<String>()
        if (infos.isNotEmpty()) {
            val it: ListIterator<String> = infos.listIterator(infos.size)
            while (it.hasPrevious()) {
                val str = it.previous()
                if (str.isNotEmpty()) {
                    sub = infos.take(it.nextIndex() + 1)
                    break
                }
            }
        }
        return sub.toTypedArray().get(1)
    }

    /**
     * Returns early when installPlugin has not set hostContext, when the platform is not
     * supported, when the SDK is not ready, when updates are not allowed yet, or when thirty
     * minutes have not passed. The requested version is the highest known one. For example, with
     * recorded 4, built-in 6, useInternalFirst true, download 5 and newestVersion 0, it requests
     * 6.
     */
    @Synchronized
    fun checkPluginUpdate() {
        if (hostContext == null)
            return

        if (!DebugFilter.instance.checkSupported(AppLifecycleManager.getAppContext())) {
            if (Logger2.enabled)
                Logger2.instance.logInfo("plugin checkPluginUpdate not support")
            return
        }
        if (Logger2.enabled)
            Logger2.instance.logInfo("plugin check mNotifyReady=${PluginManager.initialized}, mAllowCheckUpdateWhenReady=${allowCheckUpdate.get()}")
        if (!PluginManager.initialized || !allowCheckUpdate.get()) {
            return
        }

        val now = System.currentTimeMillis()
        if (now - lastCheckTime < checkIntervalMs) {
            return
        }
        // Updated before the request is queued, so a failed request still waits out the full
        // interval.
        lastCheckTime = now
        val baseVersion: Int = if(useInternalFirst)
            Math.max(installedVersion, internalVersion) else installedVersion
        var version = Math.max(baseVersion, newestPackage?.version ?: 0)
        version = Math.max(version, newestVersion)
        if (Logger2.enabled)
            Logger2.instance.logInfo(
                "plugin check installedVersion=$installedVersion" +
                        ", internalVersionCode=$internalVersion" + ", newVersion=${newestPackage?.version}," + "version=${version}"
            )

        ThreadHelper.runOnWorkerPool(
            PluginRequestTask(
                this,
                version
            )
        )
    }

    /**
     * Runs on a worker pool. Each folder is sorted by its comparator, the first three entries are
     * kept and the rest are deleted recursively, so the comparator order decides which ones
     * survive.
     */
    fun cleanOldPlugins(context: Context) {
        ThreadHelper.runOnWorkerPool {
            try {
                //清理安装目录
                val mPluginDir = File(context.filesDir, "syad" + "/plugin" + "/install/${bizKey}/")
                val dldDirFiles: Array<File>? = mPluginDir.listFiles()
                if (dldDirFiles != null) {
                    if (dldDirFiles.size > 1) {
                        dldDirFiles.sortWith(FileNameComparator())
                    }
                    deleteFiles(dldDirFiles, 3)
                }

                //清理下载目录
                val mInstallDir = File(context.filesDir, "syad" + "/plugin" + "" + "${bizKey}/")
                if (!mInstallDir.exists()) {
                    mInstallDir.mkdirs()
                }
                val installDirFiles: Array<File>? = mInstallDir.listFiles()
                if (installDirFiles != null) {
                    if (installDirFiles.size > 1) {
                        installDirFiles.sortWith(FileNameComparator2())
                    }
                    deleteFiles(installDirFiles, 3)
                }
            } catch (e: Throwable) {
                Logger2.instance.logThrowable(e)
            }
        }
    }

    /**
     * The key includes the file path, so each downloaded file has its own "version_like" entry,
     * which scanDownloadedPlugin reads.
     */
    fun saveNewestCacheInfo(context: Context, cachePath: String, version: Int, like:Boolean) {
        CachePrefs.put(context, "${bizKey}_${cachePath}_info", "${version}_${like}", "")
    }

    /**
     * Deletes every entry from startIndex to the end. For example, with 5 entries and startIndex
     * 3, entries 3 and 4 go; with 3 or fewer entries, nothing is deleted.
     */
    private fun deleteFiles(dldDirFiles: Array<File>, startIndex: Int) {
        try {
            if (dldDirFiles.size > startIndex) {
                val files: MutableList<File> = ArrayList()
                for (i in startIndex..dldDirFiles.size - 1) {
                    files.add(dldDirFiles[i])
                }
                files.forEach { file: File ->
                    Logger2.instance.logInfo("plugin delete = ${file.absolutePath}")
                    file.deleteRecursively()
                }
            }
        } catch (e: Throwable) {
            Logger2.instance.logThrowable(e)
        }
    }

    /**
     * Failed loads return this with its defaults: success false and every reference null.
     */
    inner class PluginLoadResult {
        var version = 0

        var pluginClient: IAdPluginClient? = null
        var pluginPath: String? = null
        var dexDir: String? = null
        var dexLoader: PluginClassLoader? = null

        var activityMap: HashMap<String, ActivityInfo>? = null
        var serviceMap: HashMap<String, ServiceInfo>? = null
        var receiverMap: HashMap<String, ActivityInfo>? = null
        var providerMap: HashMap<String, ProviderInfo>? = null

        var resources: PluginResources? = null

        var success = false
    }

}
