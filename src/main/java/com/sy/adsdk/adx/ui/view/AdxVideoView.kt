/*
 * Wraps a VideoPlayer in a frame layout. Setting dataSource binds the player to this view and
 * loads the ad's video URL. The play, pause, resume and stop calls go straight to the player.
 * videoListener holds no state of its own; it reads and writes the player's listener.
 */
package com.sy.adsdk.adx.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.sy.adsdk.core.AdSource
import com.sy.adsdk.core.PlayerListener
import com.sy.adsdk.core.VideoPlayer
import com.sy.adsdk.core.VideoTextureView
import com.sy.adsdk.ui.view.KeepView

/**
 * Plays the video of an ad source inside this view and passes the player's events to videoListener.
 */
class AdxVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), KeepView {

    private val player = VideoPlayer(context)
    /**
     * Read only when dataSource is set, so setTextureViewAlign must come first to take effect.
     */
    private var alignment: VideoTextureView.Alignment? = null

    var videoListener: PlayerListener?
        get() = player.listener
        set(value) {
            player.listener = value
        }

    var dataSource: AdSource? = null
        set(value) {
            field = value
            val url = value?.getVideo()?.url
            // A null source, or one with no video or an empty URL, is still stored but loads
            // nothing.
            if (!url.isNullOrEmpty()) {
                player.bindView(this, alignment)
                player.loadVideo(url, false)
            }
        }

    fun setTextureViewAlign(alignment: VideoTextureView.Alignment) {
        this.alignment = alignment
    }

    fun setVideoMute(mute: Boolean) {
        player.setMuted(mute)
    }

    /** Starts the video; soundOn, when given, sets its sound first. */
    fun startPlay(soundOn: Boolean? = null) {
        if (soundOn != null) {
            // soundOn true unmutes the video and false mutes it; null leaves the sound as it was.
            player.setMuted(!soundOn)
        }
        player.play()
    }

    fun pausePlay() {
        player.pause()
    }

    fun resumePlay() {
        player.resume()
    }

    fun stopPlay() {
        player.stop()
        player.release()
    }
}
