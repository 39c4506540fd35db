package com.sy.adsdk.core

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * A countdown that can pause and resume, ticking once a second on the main thread.
 * onStart gets the full length when the countdown starts, onTick the milliseconds left on each
 * tick, and onFinish runs once when no time is left.
 */
class RewardCountdown {
    var onStart: ((Long) -> Unit)? = null
    var onTick: ((Long) -> Unit)? = null
    var onFinish: (() -> Unit)? = null

    private val handler = Handler(Looper.getMainLooper())
    private var remaining = 0L
    private var resumedAt = 0L
    private var running = false
    private var finished = false

    private val tick = object : Runnable {
        override fun run() {
            if (!running) return
            val left = remaining - (SystemClock.elapsedRealtime() - resumedAt)
            if (left <= 0) {
                running = false
                finished = true
                remaining = 0
                onFinish?.invoke()
                return
            }
            onTick?.invoke(left)
            handler.postDelayed(this, minOf(1000L, left))
        }
    }

    /** Starts (or restarts) the countdown with the given length in milliseconds. */
    fun start(millis: Long) {
        handler.removeCallbacks(tick)
        remaining = millis
        finished = false
        onStart?.invoke(millis)
        running = true
        resumedAt = SystemClock.elapsedRealtime()
        handler.post(tick)
    }

    fun pause() {
        if (!running) return
        handler.removeCallbacks(tick)
        remaining -= SystemClock.elapsedRealtime() - resumedAt
        running = false
    }

    fun resume() {
        if (running || finished || remaining <= 0) return
        running = true
        resumedAt = SystemClock.elapsedRealtime()
        handler.post(tick)
    }

    fun cancel() {
        handler.removeCallbacks(tick)
        running = false
    }
}
