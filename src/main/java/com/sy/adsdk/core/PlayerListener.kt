package com.sy.adsdk.core

/**
 * Events of one video: prepared, progress (both values in milliseconds), state changes, completion
 * and errors.
 */
interface PlayerListener {
    fun onPrepared()

    fun onProgress(duration: Long, position: Long)

    fun onStateChanged(state: PlayState)

    fun onCompletion()

    fun onError(code: Int, message: String)

    /** The player let go of its MediaPlayer. */
    fun onRelease() {}
}
