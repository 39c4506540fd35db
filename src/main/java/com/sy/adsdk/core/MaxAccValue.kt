package com.sy.adsdk.core

import kotlin.math.sqrt

/**
 * The three largest accelerations recorded while a shake is collected; a triple value ranks by its
 * magnitude. format() writes the value as ShakeDetector reports it ("x" or "x_y_z").
 */
class MaxAccValue {
    abstract class Value {
        abstract val magnitude: Float

        abstract fun format(): String
    }

    class SingleValue(private val acc: Float) : Value() {
        override val magnitude: Float get() = acc

        override fun format(): String = "%.2f".format(acc)
    }

    class TripleValue(private val x: Float, private val y: Float, private val z: Float) : Value() {
        override val magnitude: Float get() = sqrt(x * x + y * y + z * z)

        override fun format(): String = "%.2f_%.2f_%.2f".format(x, y, z)
    }

    var max: Value? = null
    var second: Value? = null
    var third: Value? = null

    fun record(value: Value) {
        val m = max
        val s = second
        val t = third
        if (m == null || value.magnitude > m.magnitude) {
            third = s
            second = m
            max = value
        } else if (s == null || value.magnitude > s.magnitude) {
            third = s
            second = value
        } else if (t == null || value.magnitude > t.magnitude) {
            third = value
        }
    }
}
