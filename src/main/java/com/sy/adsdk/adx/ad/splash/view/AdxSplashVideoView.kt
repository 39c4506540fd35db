/*
 * Wraps an AdxVideoView that fills this frame, passes start, resume and stop calls through to it,
 * and turns its player state changes into two callbacks. soundOn defaults to true until
 * setDataSource copies it from the ad, so calling startPlay before setDataSource plays with that
 * default.
 */
package com.sy.adsdk.adx.ad.splash.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.sy.adsdk.adx.ui.view.AdxVideoView
import com.sy.adsdk.core.AdSource
import com.sy.adsdk.core.PlayState
import com.sy.adsdk.core.PlayerListener
import com.sy.adsdk.ui.view.KeepView

/**
 * 开屏广告，视频控制视图
 */
class AdxSplashVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr), KeepView {
    private lateinit var videoView: AdxVideoView
    private var soundOn = true
    /**
     * firstPlay is cleared after the first start and is never reset, so the start callback fires
     * at most once per view.
     */
    private var firstPlay = true

    /** 播放开始回调 */
    var onPlayStartCallback: (() -> Unit)? = null

    /** 播放完成回调 */
    var onPlayCompleteCallback: (() -> Unit)? = null

    init {
        videoView = AdxVideoView(context)
        addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        initVideoListener()
    }

    private fun initVideoListener() {
        videoView.videoListener = object : PlayerListener {
            override fun onCompletion() {}

            override fun onPrepared() {}

            override fun onError(code: Int, msg: String) {}

            override fun onStateChanged(state: PlayState) {
                // AdStateFour triggers the start callback only while firstPlay is still set, while
                // every AdStateNine triggers the complete callback again.
                if (state == PlayState.AdStateFour && firstPlay) {
                    onPlayStartCallback?.invoke()
                    firstPlay = false
                } else if (state == PlayState.AdStateNine) {
                    onPlayCompleteCallback?.invoke()
                }
            }

            override fun onProgress(duration: Long, position: Long) {}
        }
        // The player is muted when the view is built; the sound flag reaches it only when
        // startPlay runs.
        videoView.setVideoMute(true)
    }

    /**
     * 继续播放
     */
    fun resumePlay() {
        videoView.resumePlay()
    }

    /**
     * 设置视频数据源
     */
    fun setDataSource(ad: AdSource) {
        videoView.dataSource = ad
        // Stores the ad's sound setting for startPlay to use.
        soundOn = ad.soundOn
    }

    /**
     * 开始播放
     */
    fun startPlay() {
        videoView.startPlay(soundOn)
    }

    /**
     * 停止播放
     */
    fun stopPlay() {
        videoView.stopPlay()
    }
}
