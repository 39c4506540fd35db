/*
 * Stateless helpers for dp/px conversion using the system display density, launching activities
 * without throwing, hex parsing, timing a block in the log and running a block with its exception
 * logged.
 */
package com.sy.adsdk.core

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.util.SparseArray

object SdkUtils {

    private val IP_REGEX: Regex = Regex("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)")

    /**
     * Adding 0.5 before truncation rounds to nearest for positive values: 10dp at density 2.75 is
     * 27.5 + 0.5 = 28px.
     */
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5).toInt()

    fun pxToDp(px: Int): Int {
        return try {
            (px / Resources.getSystem().displayMetrics.density + 0.5f).toInt()
        } catch (e: Exception) {
            px
        }
    }

    /**
     * The float variant also adds 0.5, so 10dp at density 2.75 returns 28.0 rather than 27.5.
     */
    fun dpToPxFloat(dp: Float): Float = (dp * Resources.getSystem().displayMetrics.density + 0.5).toFloat()

    fun pxToDpFloat(px: Float): Float {
        return try {
            px / Resources.getSystem().displayMetrics.density + 0.5f
        } catch (e: Exception) {
            px
        }
    }

    fun startActivitySafely(intent: Intent, context: Context): Boolean {
        return try {
            context.startActivity(intent)
            true
        } catch (th: Throwable) {
            Logger2.instance.logThrowable(th)
            false
        }
    }

    /**
     * Big-endian read of the first four bytes: "0000010A" gives 266. Fewer than four bytes or
     * invalid hex gives 0, and extra bytes are ignored.
     */
    fun hexToInt(hex: String): Int {
        return Result.runCatching {
            val bytes = hexToBytes(hex)
            var result = 0
            if (bytes != null && bytes.size >= 4) {
                result = (bytes[0].toInt() and 0xFF shl 24) or
                        (bytes[1].toInt() and 0xFF shl 16) or
                        (bytes[2].toInt() and 0xFF shl 8) or
                        (bytes[3].toInt() and 0xFF)
            }
            result
        }.getOrDefault(0)
    }

    /**
     * Timestamps are logged only when Logger2 is enabled; an exception from func propagates and
     * skips the end log.
     */
    fun logCost(func: () -> Unit, message: String) {
        val startTime = System.currentTimeMillis()
        if (Logger2.enabled) {
            Logger2.instance.logInfo("$message start ts=$startTime")
        }

        func.invoke()

        if (Logger2.enabled) {
            val endTime = System.currentTimeMillis()
            Logger2.instance.logInfo("$message end cost=${endTime - startTime}")
        }
    }

    /**
     * The block's result is discarded.
     */
    fun <R> runSafely(block: () -> R) {
        runCatching { block() }.onFailure { th -> Logger2.instance.logThrowable(th) }
    }

    fun <T> containsKey(sparseArray: SparseArray<T>, i: Int): Boolean {
        return sparseArray.indexOfKey(i) >= 0
    }

    fun hexToBytes(hex: String): ByteArray? {
        return Result.runCatching {
            // Whitespace and every "0x" are removed, then pairs are parsed: "0x1A 2B" gives [0x1A,
            // 0x2B]. An odd trailing character is dropped, and a non-hex pair returns null.
            val cleanHex = hex.replace(Regex("\\s|0x"), "")
            val byteArray = ByteArray(cleanHex.length / 2)
            for (i in byteArray.indices) {
                val startIndex = i * 2
                byteArray[i] = cleanHex.substring(startIndex, startIndex + 2).toInt(16).toByte()
            }
            byteArray
        }.getOrNull()
    }
}
