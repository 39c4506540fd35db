package com.sy.adsdk.core

import androidx.core.content.ContextCompat
import android.annotation.SuppressLint
import android.app.UiModeManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.SystemClock
import android.system.Os
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.annotation.RequiresApi
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader

internal object DeviceInfo {

    private var deviceType = -1
    private var brand = ""
    private var model = ""
    @get:JvmName("manufacturerValue")
    var manufacturer = ""
    private var bootId = ""
    @get:JvmName("osVersionValue")
    var osVersion = ""
    private var bootTime = -1L
    private var firstBootTime = -1L
    private var screenWidth = 0
    private var screenHeight = 0
    private var densityDpi = 0
    private var simOperatorType = 0
    private var dataAccessTime = ""
    private var buildTime = ""

    /**
     * Maps the SIM operator code to a carrier type: 1, 2, 3 or 4, or 0 if unknown.
     */
    fun getSimOperatorType(context: Context?): Int {
        if (simOperatorType == 0) {
            var i = 0
            try {
                if (context != null && ContextCompat.checkSelfPermission(
                        context,
                        "android.permission.READ_PHONE_STATE"
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    val telephonyManager =
                        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    val operator = telephonyManager.simOperator
                    if (operator != null) {
                        when (operator) {
                            "46000", "46002", "46004", "46007", "46008" -> i = 1
                            "46001", "46006", "46009" -> i = 2
                            "46003", "46005", "46011" -> i = 3
                            "46020" -> i = 4
                        }
                    }
                }
            } catch (_: Throwable) {
            }
            simOperatorType = i
        }
        return simOperatorType
    }

    fun getBrand(): String? {
        if (TextUtils.isEmpty(brand)) {
            brand = Build.BRAND
        }
        return brand
    }

    fun getDeviceType(context: Context?): Int {
        if (deviceType == -1) {
            val modeManager =
                context?.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager?
            deviceType = if (modeManager?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION)
                3
            else
                0
        }
        return deviceType
    }

    fun getModel(): String? {
        if (TextUtils.isEmpty(model)) {
            model = Build.MODEL
        }
        return model
    }

    fun getOsVersion(): String? {
        if (TextUtils.isEmpty(osVersion)) {
            osVersion = Build.VERSION.RELEASE
        }
        return osVersion
    }

    @Synchronized
    fun getBootTime(): Long {
        try {
            if (bootTime > -1) {
                return bootTime
            }
            val exec = Runtime.getRuntime().exec("cat /proc/stat")
            exec.inputStream.let {
                InputStreamReader(it).use { ins ->
                    BufferedReader(ins).use { br ->
                        val readLines = br.readLines()
                        for (line in readLines) {
                            if (line.startsWith("btime")) {
                                val tks = line.split(" ")
                                if (tks.size >= 2) {
                                    bootTime = tks[1].toLongOrNull()?.let { (it * 1000) } ?: -1
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
        }
        if (bootTime == -1L) {
            bootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime()
        }
        return bootTime
    }

    fun getBuildTime(): String? {
        if (TextUtils.isEmpty(buildTime))
            buildTime = Build.TIME.toString()
        return buildTime
    }

    @SuppressLint("PrivateApi")
    @Synchronized
    fun getFirstBootTime(): Long {
        try {
            if (firstBootTime > -1) {
                return firstBootTime
            }
            val sysPropsClass = Class.forName("android.os.SystemProperties")
            val getLongMethod =
                sysPropsClass.getMethod("getLong", String::class.java, Long::class.java)
            var value = getLongMethod.invoke(null, "sys.boot.init_time", -1L) as Long
            if (value == -1L) {
                value = getLongMethod.invoke(null, "ro.runtime.firstboot", -1L) as Long
            }
            firstBootTime = value
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
        }
        if (firstBootTime == -1L) {
            firstBootTime = 0
        }
        return firstBootTime
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    @Synchronized
    @SuppressLint("PrivateApi")
    fun getDataAccessTime(): String? {
        if (TextUtils.isEmpty(dataAccessTime)) {
            try {
                val sdkInt = Build.VERSION.SDK_INT
                val statStructData = Os.stat("/data/data")
                if (sdkInt < Build.VERSION_CODES.O_MR1) {
                    dataAccessTime = "${statStructData.st_atime}.0"
                } else {
                    val statTime = statStructData.st_atim
                    dataAccessTime = "${statTime.tv_sec}.${statTime.tv_nsec}"
                }
            } catch (e: Throwable) {
                Logger2.logThrowable(e)
            }
        }
        return dataAccessTime
    }

    fun getDensityDpi(context: Context?): Int {
        try {
            if (densityDpi == 0) {
                densityDpi = context?.resources?.displayMetrics?.densityDpi ?: 0
            }
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
        }
        return densityDpi
    }

    fun getScreenHeight(context: Context?): Int {
        try {
            if (screenHeight == 0) {
                screenHeight = context?.resources?.displayMetrics?.heightPixels ?: 0
            }
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
        }
        return screenHeight
    }

    fun getScreenWidth(context: Context?): Int {
        try {
            if (screenWidth == 0) {
                screenWidth = context?.resources?.displayMetrics?.widthPixels ?: 0
            }
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
        }
        return screenWidth
    }

    fun getManufacturer(): String? {
        if (TextUtils.isEmpty(manufacturer)) {
            manufacturer = Build.MANUFACTURER
        }
        return manufacturer
    }

    @Synchronized
    fun getBootId(): String? {
        if (TextUtils.isEmpty(bootId)) {
            try {
                val bootIdFile = File("/proc/sys/kernel/random/boot_id")
                if (!bootIdFile.exists()) {
                    return bootId
                }
                bootIdFile.inputStream().use {
                    BufferedReader(
                        InputStreamReader(it, Charsets.UTF_8),
                        DEFAULT_BUFFER_SIZE
                    ).use { buffer -> bootId = buffer.readLine().trim() }
                }
            } catch (e: Throwable) {
                Logger2.logThrowable(e)
            }
        }
        return bootId
    }
}
