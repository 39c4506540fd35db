/*
 * Reads metadata about this app and other packages from PackageManager and ActivityManager. App
 * label, version name, process name, first install time and the com.huawei.hwid version code are
 * cached in fields and reused once they are non-empty or non-zero. getPackageVersionName keeps
 * other packages' PackageInfo in packageInfoCache. isPackageInstalled and getPackageVersionName go
 * through getPackageInfo, which picks the flags overload on API 33+ and the int overload below it.
 * Failures are logged and mapped to "", null, 0 or -1 rather than thrown, except that getSignature
 * only catches NameNotFoundException.
 */
package com.sy.adsdk.core

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import android.text.TextUtils

import java.util.concurrent.ConcurrentHashMap

object PackageInfoHelper {

    /**
     * Null means not looked up yet; "0" marks a finished lookup that found nothing, so it is not
     * retried.
     */
    private var huaweiVersionCode: String? = null

    /**
     * Stays empty until a matching process is found, so failed lookups are retried on the next
     * call.
     */
    private var processName: String = ""

    /**
     * 0 means not cached; a failed lookup leaves it at 0, and the next call retries.
     */
    private var firstInstallTime: Long = 0

    private var versionName: String = ""

    private var appLabel: String = ""

    var packageInfoCache: ConcurrentHashMap<String?, PackageInfo?> =
        ConcurrentHashMap<String?, PackageInfo?>()

    /**
     * A null or empty name gives false without a lookup; otherwise the result is true when
     * getPackageInfo returns an info, which also needs a non-null context.
     */
    fun isPackageInstalled(context: Context?, packageName: String?): Boolean {
        if (TextUtils.isEmpty(packageName)) {
            return false
        }

        return getPackageInfo(context, packageName!!) != null
    }

    fun getAppName(context: Context?): String {
        // The label is fetched only while the cache is empty and a context is given; with a null
        // context, the cached label or "" is returned.
        return Result.runCatching {
            if (TextUtils.isEmpty(appLabel) && context != null) {
                val manager = context.packageManager
                val appInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    manager.getApplicationInfo(context.packageName, PackageManager.ApplicationInfoFlags.of(0))
                } else {
                    manager.getApplicationInfo(
                        context.packageName,
                        0
                    )
                }
                appLabel = manager.getApplicationLabel(appInfo).toString()
            }

            appLabel

        }.onFailure { th ->
            Logger2.instance.logThrowable(th)
        }.getOrDefault("")
    }

    fun getPackageName(context: Context?): String {
        return context?.packageName ?: ""
    }

    fun getVersionName(context: Context?): String {
        return Result.runCatching {
            // A null versionName becomes the string "null" through toString and is cached like any
            // other value.
            if (TextUtils.isEmpty(versionName) && context != null) {
                versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName.toString()
            }
            versionName
        }.onFailure { th ->
            Logger2.instance.logThrowable(th)
        }.getOrDefault("")
    }

    fun getProcessName(context: Context?): String? {
        // The returns inside runCatching leave the whole function. Exceptions such as a failed
        // cast are swallowed, and the cached value, possibly "", is returned.
        runCatching {
            if (processName.isNotEmpty()) {
                return processName
            }

            if (context == null) {
                return ""
            }

            val myPid: Int = Process.myPid()
            val runningAppProcesses: MutableList<ActivityManager.RunningAppProcessInfo?> =
                (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses
            if (runningAppProcesses != null) {
                var i = 0
                val runningAppProcessesSize = runningAppProcesses.size
                // Linear scan for the entry whose pid equals this process's pid; a null list or no
                // match leaves processName empty.
                while (true) {
                    if (i >= runningAppProcessesSize) {
                        break
                    }

                    val next = runningAppProcesses[i]
                    if (next?.pid == myPid) {
                        processName = next.processName
                        break
                    }
                    i++
                }
            }
        }

        return processName
    }

    fun getHuaweiVersionCode(context: Context?): String? {
        // Only a non-null context on a ROM whose name equals the first entry of either Huawei name
        // list gets past this check.
        if (context == null || ((RomInfoProvider.HUAWEI_ROM_NAMES[0] != RomInfoProvider.getRomInfo()
                .name) && (RomInfoProvider.HUAWEI_RELATED_ROM_NAMES[0] != RomInfoProvider.getRomInfo().name))
        ) {
            return ""
        }

        if (!TextUtils.isEmpty(huaweiVersionCode)) {
            // A cached "0" is reported as "".
            return if (huaweiVersionCode == "0") "" else huaweiVersionCode
        }

        try {
            val packageManager = context.packageManager
            val iPackageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.getPackageInfo(
                    "com.huawei.hwid",
                    PackageManager.PackageInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                )
            } else {
                packageManager.getPackageInfo("com.huawei.hwid", PackageManager.GET_META_DATA)
            }
            // API 28+ reads longVersionCode and older levels read the int versionCode; both are
            // stored as decimal strings.
            huaweiVersionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                "" + iPackageInfo.longVersionCode
            } else {
                iPackageInfo.versionCode.toString() + ""
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Logger2.instance.logThrowable(e)
        } catch (e: Throwable) {
            Logger2.instance.logThrowable(e)
        }

        // A failed lookup stores "0", so this call returns "0", while later calls return ""
        // through the cached check above.
        if (TextUtils.isEmpty(huaweiVersionCode)) {
            huaweiVersionCode = "0"
        }
        return huaweiVersionCode
    }

    fun getSignature(context: Context?, packageName: String): String? {
        try {
            val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context?.packageManager?.getPackageInfo(
                    packageName,
                    PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNATURES.toLong())
                )
            } else {
                context?.packageManager?.getPackageInfo(
                    packageName,
                    PackageManager.GET_SIGNATURES
                )
            }

            // A null context or missing signatures give null; otherwise the first signature is
            // returned in Signature.toCharsString form.
            if ((packageInfo?.signatures == null) || (packageInfo.signatures!!.size == 0)) {
                return null
            }

            return packageInfo.signatures!![0].toCharsString()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return null
    }

    fun getFirstInstallTime(context: Context?): Long {
        // Returns the cached time, -1 for a null context, or 0 if the lookup fails.
        if (firstInstallTime != 0L) {
            return firstInstallTime
        }

        if (context == null) {
            return -1
        }

        Result.runCatching {
            firstInstallTime = context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
        }.onFailure { }

        return firstInstallTime
    }

    fun getPackageVersionName(context: Context?, packageName: String?): String? {
        return Result.runCatching {
            if (TextUtils.isEmpty(packageName)) {
                return ""
            }

            // Cache hits skip PackageManager; the result may be null when the package has no
            // versionName.
            if (packageInfoCache.containsKey(packageName)) {
                val cachedInfo = packageInfoCache.get(packageName)
                if (cachedInfo != null) {
                    return cachedInfo.versionName
                }
            }

            val packageInfo: PackageInfo? = getPackageInfo(context, packageName!!)
            if (packageInfo != null) {
                // Only non-null infos are cached, so a missing package is queried again on each
                // call.
                packageInfoCache.put(packageName, packageInfo)
                return packageInfo.versionName
            }
            ""
        }.onFailure { th ->
            Logger2.instance.logThrowable(th)
        }.getOrDefault("")
    }

    fun getPackageInfo(context: Context?, pkgName: String): PackageInfo? {
        val packageManager =
            context?.packageManager ?: return null

        // A null context, an unknown package or any other failure yields null, and the failure is
        // logged.
        return Result.runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.getPackageInfo(
                    pkgName,
                    PackageManager.PackageInfoFlags.of(0)
                )
            } else {
                packageManager.getPackageInfo(pkgName, 0)
            }
        }.onFailure { th ->
            Logger2.instance.logThrowable(th)
        }.getOrNull()
    }
}
