package com.sy.adsdk.core

import android.media.MediaPlayer

/**
 * Logs how far a video has buffered.
 */
object BufferingListener : MediaPlayer.OnBufferingUpdateListener {
    override fun onBufferingUpdate(mp: MediaPlayer?, percent: Int) {
        if (Logger2.enabled) {
            Logger2.logInfo("video buffering percent=$percent")
        }
    }
}
