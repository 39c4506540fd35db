/*
 * Plays ad video on one MediaPlayer drawn into a VideoTextureView, recording each transition in
 * the base class's play state. loadVideo sets the data source and may prepare asynchronously.
 * stop() starts playback, or sets playWhenPrepared so the prepared listener starts it. pause() and
 * resume() halt playback, and release() restarts a paused player. While playing, progressRunnable
 * on the main-thread handler reports position at each whole second. The listeners from
 * attachListeners update state, stop progress ticks on completion or error, and resize the view
 * when the video size changes.
 */
package com.sy.adsdk.core

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.Surface
import android.view.ViewGroup
import android.widget.FrameLayout

class VideoPlayer(var context: Context) : VideoPlayerBase() {

    lateinit var mMediaPlayer: MediaPlayer
    var videoUrl = ""
    var playWhenPrepared = false
    var currentUrl: String = ""
    var videoView: VideoTextureView? = null
    var surfaceListener: VideoSurfaceListener? = null
    var surface: Surface? = null
    /**
     * Set only while loadVideo retries itself after a failure, so a second failure in that retry
     * does not recurse again.
     */
    private var retryingLoad = false
    /**
     * Its callback handles no messages; the handler is used only to post and cancel
     * progressRunnable.
     */
    val handler = Handler(Looper.getMainLooper(), object : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            return false
        }
    })
    val progressRunnable = object : Runnable {
        override fun run() {
            try {
                if (mMediaPlayer.isPlaying) {
                    val progress = mMediaPlayer.currentPosition.toLong()
                    // The first argument is always 0; the second is the position in milliseconds.
                    listener?.onProgress(0L, progress)
                }

                // Reschedules itself even when not playing, so ticks continue until
                // removeCallbacks. Example: now=12345 gives next=655, so the next tick runs at
                // 13000, aligned to whole seconds.
                val now = SystemClock.uptimeMillis()
                val next = 1000L - now % 1000L
                handler.postAtTime(this, now + next);
            } catch (th: Throwable) {
                Logger2.logThrowable(th)
            }
        }

    }
    /**
     * The unmuted level for setMuted, filled at construction from the music stream as a 0..1
     * fraction.
     */
    var volume: Float = 1.0f

    init {
        val manager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        createPlayer()
        volume = getSystemVolume()
    }

    public override fun loadVideo(url: String, prepareAsync: Boolean) {
        Logger2.logInfo("setDataSource mstate=" + playState.toString() + "， threadName=" + Thread.currentThread().name)
        try {
            // Any state other than AdStateOne resets the player and detaches its surface before a
            // new source is set, then reattaches the listeners.
            if (playState != PlayState.AdStateOne) {
                mMediaPlayer.reset()
                mMediaPlayer.setSurface(null)
                attachListeners()
            }

            videoUrl = url
            updatePlayState(PlayState.AdStateOne)
            Logger2.logInfo("视频播放链接 $currentUrl, prepare=$prepareAsync, thread=${Thread.currentThread().name}")

            mMediaPlayer.setDataSource(url)
            if (prepareAsync) {
                // Assigned directly rather than through updatePlayState; stop() reads AdStateTwo
                // as a prepare already pending.
                playState = PlayState.AdStateTwo
                mMediaPlayer.prepareAsync()
            }
        } catch (th: Throwable) {
            Logger2.logThrowable(th)
            Logger2.logInfo("MediaPlayer设置数据失败，重新初始化")
            // Replaces the player with a new one and retries once with the same url and flag.
            mMediaPlayer.release()
            createPlayer()
            // Without the flag, a url that always fails would recurse without end; finally clears
            // it so later loads can retry again.
            if (!retryingLoad) {
                retryingLoad = true
                try {
                    loadVideo(url, prepareAsync)
                } finally {
                    retryingLoad = false
                }
            }
        }
    }

    /**
     * Only detaches videoView from its current parent; the MediaPlayer is not touched.
     */
    override fun play() {
        try {
             videoView?.let { view ->
                 if (view.parent is ViewGroup) {
                     val parent = view.parent as ViewGroup
                     parent.removeView(view)
                 }
             }
        } catch (th: Throwable) {
            Logger2.logThrowable(th)
        }
    }

    /**
     * Acts only while playing: marks AdStateSix, pauses and stops progress ticks; release() later
     * resumes from that state.
     */
    public override fun pause() {
        try {
            if (mMediaPlayer.isPlaying) {
                updatePlayState(PlayState.AdStateSix)
                mMediaPlayer.pause()
                handler.removeCallbacks(progressRunnable)
            }
        } catch (th: Throwable) {
            Logger2.logThrowable(th)
        }
    }

    /**
     * Starts playback; an empty videoUrl returns at once, and an already playing player is left
     * alone. From AdStateOne or AdStateSeven it prepares asynchronously and lets the prepared
     * listener start. In AdStateTwo it only sets the flag, since a prepare is already pending. In
     * any other state it starts at once and begins progress ticks.
     */
    public override fun stop() {
        try {
            Logger2.logInfo("play playUrl=$videoUrl, isPlaying=${mMediaPlayer.isPlaying}, state=$playState")
            if (TextUtils.isEmpty(videoUrl)) {
                return
            }

            if (!mMediaPlayer.isPlaying) {
                if (playState == PlayState.AdStateOne || playState == PlayState.AdStateSeven) {
                    playWhenPrepared = true
                    mMediaPlayer.prepareAsync()
                    return
                }

                if (playState == PlayState.AdStateTwo) {
                    playWhenPrepared = true
                    return
                }

                if (!mMediaPlayer.isPlaying) {
                    updatePlayState(PlayState.AdStateFour)
                    mMediaPlayer.start()
                    handler.post(progressRunnable)
                }
            }

        } catch (th: Throwable) {
            Logger2.logThrowable(th)
        }
    }

    /**
     * Restarts only a player paused by pause(), that is one in AdStateSix.
     */
    public override fun release() {
        try {
            if (playState == PlayState.AdStateSix) {
                updatePlayState(PlayState.AdStateFour)
                mMediaPlayer.start()
                handler.post(progressRunnable)
            }
        } catch (th: Throwable) {
            Logger2.logThrowable(th)
        }
    }

    /**
     * Stops a playing player rather than pausing it and marks AdStateSeven, so a later stop()
     * prepares again before starting, as MediaPlayer requires after stop.
     */
    public override fun resume() {
        try {
            if (mMediaPlayer.isPlaying) {
                updatePlayState(PlayState.AdStateSeven)
                mMediaPlayer.stop()
                handler.removeCallbacks(progressRunnable)
            }
        } catch (th: Throwable) {
            Logger2.logThrowable(th)
        }
    }

    fun getSystemVolume(): Float {
        try {
            val manager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // 当前音量
            val streamMaxVolume = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            // The music stream's level as a fraction of its maximum: 6 of 15 gives 0.4. An
            // exception yields full volume 1.0.
            return manager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() / streamMaxVolume
        } catch (th: Throwable) {
            Logger2.logThrowable(th)
            return 1.0f
        }
    }

    /**
     * Called from init and after a failed load; each call replaces mMediaPlayer and wires the new
     * instance's listeners before any use.
     */
    fun createPlayer() {
        mMediaPlayer = MediaPlayer()
        attachListeners()
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
    }

    /**
     * Sets every callback on the current mMediaPlayer; loadVideo calls it again after reset.
     */
    fun attachListeners() {
        mMediaPlayer.setScreenOnWhilePlaying(true)

        mMediaPlayer.setOnCompletionListener(MediaPlayer.OnCompletionListener { mp ->
            Logger2.logInfo("setOnCompletionListener")
            updatePlayState(PlayState.AdStateNine)
            handler.removeCallbacks(progressRunnable)
        })

        // Marks the error, notifies the listener, then releases the player and marks AdStateEight.
        // Returning true tells MediaPlayer the error was handled, so no completion callback
        // follows.
        mMediaPlayer.setOnErrorListener(MediaPlayer.OnErrorListener { mp, what, extra ->
            try {
                updatePlayState(PlayState.AdStateFive)
                Logger2.logInfo("videoplayer error what=" + what + ", extra=" + extra)
                listener?.onError(what, extra.toString())
                try {
                    updatePlayState(PlayState.AdStateEight)
                    mMediaPlayer.release()
                    handler.removeCallbacks(progressRunnable)
                } catch (th: Throwable) {
                    Logger2.logThrowable(th)
                }
            } catch (th: Throwable) {
                Logger2.logThrowable(th)
            }

            return@OnErrorListener true
        })

        mMediaPlayer.setOnInfoListener(MediaPlayer.OnInfoListener { mp, what, extra ->
            Logger2.logInfo("what=$what, extra=$extra")
            when (what) {
                // Buffering start and end are handed to PlayCompleteAction and ReleaseCallback
                // through ThreadHelper with zero delay.
                MediaPlayer.MEDIA_INFO_BUFFERING_START -> ThreadHelper.runDelayed(PlayCompleteAction(this@VideoPlayer), 0)
                MediaPlayer.MEDIA_INFO_BUFFERING_END -> ThreadHelper.runDelayed(ReleaseCallback(this), 0)
            }

            return@OnInfoListener true
        })

        mMediaPlayer.setOnBufferingUpdateListener(BufferingListener)

        mMediaPlayer.setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener { mp, width, height ->
            try {
                Logger2.logInfo("width=" + width + ", height=" + height)
                videoView?.let { view ->
                    Logger2.logInfo("setVideoSize width=" + width + ", height=" + height)
                    // Stores the decoded size on the view and requests layout so it can fit the
                    // new dimensions.
                    view.videoWidth = width
                    view.videoHeight = height
                    view.requestLayout()
                }
            } catch (th: Throwable) {
                Logger2.logThrowable(th)
            }
        })

        mMediaPlayer.setOnPreparedListener(MediaPlayer.OnPreparedListener { mp ->
            try {
                Logger2.logInfo("setOnPreparedListener mPlayWhenPrepared=" + playWhenPrepared)
                // AdStateThree marks the player as prepared. If stop() asked for playback while it
                // was preparing, the flag is consumed and playback starts with progress ticks.
                updatePlayState(PlayState.AdStateThree)

                if (playWhenPrepared) {
                    playWhenPrepared = false
                    updatePlayState(PlayState.AdStateFour)
                    mMediaPlayer.start()
                    handler.post(progressRunnable)
                    return@OnPreparedListener
                }
            } catch (th: Throwable) {
                Logger2.logThrowable(th)
            }
        })
    }

    /**
     * Unmuting restores the volume field, which holds the system level from construction unless it
     * was reassigned.
     */
    override fun setMuted(mute: Boolean) {
        try {
            if (mute) {
                mMediaPlayer.setVolume(0f, 0f)
            } else {
                mMediaPlayer.setVolume(volume, volume)
            }
        } catch (th: Throwable) {
            Logger2.logThrowable(th)
        }
    }

    /**
     * Any exception, such as from an already released player, reads as not playing.
     */
    override fun isPlaying(): Boolean {
        try {
            return mMediaPlayer.isPlaying
        } catch (th: Throwable) {
            Logger2.logThrowable(th)
        }

        return false
    }

    /**
     * A null container does nothing. Otherwise the container is cleared, the texture view and its
     * surface listener are created once and reused, and the view leaves any old parent before
     * being added centred to fill the container.
     */
    override fun bindView(videoContainer: ViewGroup?, alignment: VideoTextureView.Alignment?) {
        try {
            if (videoContainer != null) {
                videoContainer.removeAllViews()
                if (videoView == null) {
                    videoView = VideoTextureView(context, null)
                }

                videoView?.apply {
                    // the surface listener is created once and reused
                    if (surfaceListener == null) {
                        surfaceListener = VideoSurfaceListener(this@VideoPlayer)
                    }
                    setSurfaceTextureListener(surfaceListener)
                    setAlign(alignment)
                    scaleType = VideoTextureView.ScaleType.FitScaleType
                    var parent = this?.parent
                    if (parent is ViewGroup) {
                        parent.removeView(this)
                    }

                    var layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    layoutParams.gravity = Gravity.CENTER
                    videoContainer.addView(this, layoutParams)
                }
            }
        } catch (th: Throwable) {
            Logger2.logThrowable(th)
        }
    }

}
