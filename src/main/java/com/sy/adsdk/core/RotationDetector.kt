/*
 * Calls onRotated when the azimuth from rotation-vector events jumps more than 1.5 radians between
 * two processed readings. After each trigger it ignores events for 30 seconds.
 */
package com.sy.adsdk.core

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.abs

class RotationDetector(context: Context) : SensorEventListener {
    val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    private val rotationMatrix = FloatArray(9)
    private val orientation = FloatArray(3)
    private var lastOrientation = FloatArray(3)
    private var lastAzimuth = Float.NaN
    private var lastTriggerTime = 0L
    private val threshold = 1.5f // 旋转阈值（角度变化量）

    var onRotated: (() -> Unit)? = null

    override fun onSensorChanged(event: SensorEvent) {
        // This early return also skips updating lastAzimuth, so the first reading after the quiet
        // period is compared against the azimuth stored at trigger time.
        if (System.currentTimeMillis() - lastTriggerTime < 30_000) return // 防抖


        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values)
        SensorManager.getOrientation(rotationMatrix, orientation)

        val azimuth = Math.toDegrees(orientation[0].toDouble()) // 水平旋转角度（绕 Z 轴）
        val deltaAzimuth = abs(Math.toDegrees(orientation[0].toDouble()) - Math.toDegrees(lastOrientation[0].toDouble()))
        // Holds the azimuth in radians. The gap is folded past π, so going from 2.97 to -2.97
        // gives 5.94, which becomes 2π−5.94 ≈ 0.34 and does not trigger.
        val pitch = orientation[0] // 方位角（弧度）

        // orientation[0] is in radians, so a threshold of 1.5 is about 86 degrees. The first
        // reading only sets the reference.
        val deltas = abs(pitch - lastAzimuth).let { if (it > Math.PI.toFloat()) (2 * Math.PI).toFloat() - it else it }



        // 比较两个角度的变化，检测是否旋转超过阈值
        if (deltas > threshold) {
            lastTriggerTime = System.currentTimeMillis()
            onRotated?.invoke()
        }
        // Updated on every processed event, so each reading is compared with the one just before
        // it.
        lastAzimuth = pitch
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
