/*
 * Counts sensor samples whose smoothed strength reaches a threshold. After requiredHits such
 * samples it asks shouldTrigger whether to fire, and a yes starts a 30-second cooldown. Each
 * sample is low-pass filtered, then reduced to one value by mode: the largest axis, the full
 * magnitude, one axis, or a two-axis magnitude. With isCollectingInfo on, raw, filtered and
 * reduced readings are recorded even during cooldown into MaxAccValue holders, and getMaxAccValues
 * renders them as strings. The class does not register itself with sensorManager.
 */
package com.sy.adsdk.core

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sqrt

class ShakeDetector(context: Context) : SensorEventListener {

    /**
     * maxDiffAcc holds reduced values, maxOriAcc raw triples and maxFilterAcc filtered triples;
     * nothing in this class resets them.
     */
    private var maxDiffAcc = MaxAccValue()
    private var maxOriAcc = MaxAccValue()
    private var maxFilterAcc = MaxAccValue()

    private val MODE_MAX = 1
    private val MODE_MAGNITUDE = 2
    private val MODE_X = 3
    private val MODE_Y = 4
    private val MODE_Z = 5
    private val MODE_XY = 6
    private val MODE_XZ = 7
    private val MODE_YZ = 8


    // 30秒
    private val SHAKE_INTERVAL_MS: Int = 30 * 1000

    /**
     * With null, every completed shake starts the cooldown; a false result lets detection go on
     * with no cooldown.
     */
    var shouldTrigger: (() -> Boolean)? = null

    /**
     * A value of 0 means no cooldown is active at start.
     */
    private var lastShakeTime: Long = 0L
    /**
     * Hits need not be consecutive, because samples below the threshold do not reset the count.
     */
    private var hitCount: Int = 0

    /**
     * Raw per-axis maxima, updated on every sample that passes the cooldown check, whether or not
     * info is being collected.
     */
    var maxX = 0f
    var maxY = 0f
    var maxZ = 0f

    var isCollectingInfo = false

    /** The mode used when the ad gives none (MODE_MAGNITUDE). */
    val defaultMode = 2

    // 低通滤波参数
    private val LOW_PASS_ALPHA = 0.8f
    private val filteredValues = FloatArray(3)

    val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    var threshold = 10.0
    /**
     * One of the MODE_ values. Any other value reduces every sample to 0, which can only hit if
     * threshold is 0 or lower.
     */
    var mode = 2
    /**
     * Example: with 3, the third sample at or above threshold completes a shake, and hitCount
     * resets to 0.
     */
    var requiredHits = 3
    var version = 1

    override fun onSensorChanged(event: SensorEvent) {
        try {
            // During the cooldown, samples are dropped unless isCollectingInfo. Collecting still records
            // maxima but skips hit counting until the cooldown ends.
            if (!isCollectingInfo && System.currentTimeMillis() - lastShakeTime < SHAKE_INTERVAL_MS) {
                return
            }
            maxX = max(maxX, event.values[0])
            maxY = max(maxY, event.values[1])
            maxZ = max(maxZ, event.values[2])
            val oriX = event.values[0]
            val oriY = event.values[1]
            val oriZ = event.values[2]

            applyLowPass(event.values)

            val x = filteredValues[0]
            val y = filteredValues[1]
            val z = filteredValues[2]

            val acceleration = when (mode) {
                MODE_MAX -> max(max(x, y), z)
                MODE_MAGNITUDE -> sqrt(x.pow(2) + y.pow(2) + z.pow(2))
                MODE_X -> x
                MODE_Y -> y
                MODE_Z -> z
                MODE_XY -> sqrt(x.pow(2) + y.pow(2))
                MODE_XZ -> sqrt(x.pow(2) + z.pow(2))
                MODE_YZ -> sqrt(y.pow(2) + z.pow(2))
                else -> 0f
            }

            if (isCollectingInfo) {
                try {
                    maxDiffAcc.record(MaxAccValue.SingleValue(acceleration))
                    // 滤波后的数据
                    maxFilterAcc.record(MaxAccValue.TripleValue(x, y, z))

                    // 原始数据
                    maxOriAcc.record(MaxAccValue.TripleValue(oriX, oriY, oriZ))
                } catch (e: Throwable) {
                    Logger2.logThrowable(e)
                }
                if (System.currentTimeMillis() - lastShakeTime < SHAKE_INTERVAL_MS) {
                    return
                }
            }

            // Equal values count as a hit. Example: threshold 10.0 and MODE_MAGNITUDE on filtered
            // (6, 8, 0) gives 10.0, which is a hit.
            val isHit = acceleration >= threshold
            var isCompleted = false

            if (isHit) {
                hitCount++
                isCompleted = hitCount >= requiredHits
            }

            if (Logger2.enabled && isHit) {
                Logger2.logInfo("shake detection - mode: $mode, threshold: $threshold, acc: $x:$y:$z:$acceleration, hitCount: $requiredHits:$hitCount, isCompleted: $isCompleted,version=$version, collect=$isCollectingInfo")
            }

            if (isCompleted) {
                try {
                    // If shouldTrigger throws, the error is logged and no cooldown starts, but
                    // hitCount still resets.
                    if (shouldTrigger == null || shouldTrigger?.invoke() == true) {
                        lastShakeTime = System.currentTimeMillis()
                    }
                } catch (e: Throwable) {
                    Logger2.logThrowable(e)
                }
                hitCount = 0 // 重置计数器
            }
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
        }
    }

    /**
     * A missing value becomes an empty string. maxDiffAcc is joined as max_second_third, and each
     * missing part is dropped together with its underscore.
     */
    fun getMaxAccValues(): MutableMap<String, String> {
        val map = mutableMapOf<String, String>()
        val maxDiffStr = StringBuilder().run {
            append(maxDiffAcc.max?.format() ?: "")
            append(maxDiffAcc.second?.let { "_${it.format()}" } ?: "")
            append(maxDiffAcc.third?.let { "_${it.format()}" } ?: "")
            toString()
        }
        map["maxDiffAcc"] = maxDiffStr
        map["oriAccMax"] = maxOriAcc.max?.format() ?: ""
        map["oriAccSecond"] = maxOriAcc.second?.format() ?: ""
        map["oriAccThird"] = maxOriAcc.third?.format() ?: ""
        map["oriFilterAccMax"] = maxFilterAcc.max?.format() ?: ""
        map["oriFilterAccSecond"] = maxFilterAcc.second?.format() ?: ""
        map["oriFilterAccThird"] = maxFilterAcc.third?.format() ?: ""
        return map
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // no-op
    }

    private fun applyLowPass(newValues: FloatArray) {
        try {
            // An all-zero filter state counts as uninitialized, so after a reading that filters to
            // exactly zero, the next sample is copied in raw instead of being smoothed.
            if (filteredValues[0] == 0f && filteredValues[1] == 0f && filteredValues[2] == 0f) {
                // 初始化filteredValues
                filteredValues[0] = newValues[0]
                filteredValues[1] = newValues[1]
                filteredValues[2] = newValues[2]
            } else {
                // 应用低通滤波: filteredValue = filteredValue + alpha * (newValue - filteredValue)
                filteredValues[0] += LOW_PASS_ALPHA * (newValues[0] - filteredValues[0])
                filteredValues[1] += LOW_PASS_ALPHA * (newValues[1] - filteredValues[1])
                filteredValues[2] += LOW_PASS_ALPHA * (newValues[2] - filteredValues[2])
            }
        } catch (e: Throwable) {
        }
    }
}
