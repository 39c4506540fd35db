/*
 * Shows a rewarded video ad by inflating a layout of player, countdown text, close and volume
 * buttons, app info, compliance and optional interaction views, then filling them when setData
 * receives an ad. Playback drives the reward timer: the player listener starts the countdown the
 * first time it reports AdStateFour and pauses or resumes it afterwards, while an image-only ad
 * starts it once its bitmap loads. The close button and back key report the close when canClose is
 * true; otherwise they open a back dialog that pauses video and countdown until the user chooses.
 * showAd is reached from playback progress or from the view exposure tracker.
 */
package com.sy.adsdk.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.sy.adsdk.R
import com.sy.adsdk.adx.ui.view.AdFeedbackEntryView
import com.sy.adsdk.adx.ui.view.AdxClickButton
import com.sy.adsdk.adx.ui.view.AdxComplianceView
import com.sy.adsdk.adx.ui.view.AdxVideoView
import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.ui.view.AdInteractionView
import com.sy.adsdk.ui.view.AdRoundImageView
import kotlin.math.max
import kotlin.math.min
import com.sy.adsdk.pkg.StatsReporter

/**
 * Reward video view.
 */
class RewardVideoView(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) : RewardVideoView2(context, attrs, defStyle) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    var videoView: AdxVideoView
    var countdownText: TextView
    var openButton: AdxClickButton
    var volumeButton: ImageView
    var interactionView: AdInteractionView? = null
    var complianceView: AdxComplianceView
    var feedbackEntryView: AdFeedbackEntryView? = null
    var roundImageView: AdRoundImageView? = null

    /**
     * Gates closing: while false, the close button and the back key open the back dialog instead
     * of reporting the close.
     */
    var canClose: Boolean = false
    /**
     * Seconds the user must watch, computed in setData and read by startCountdown and by the back
     * dialog tip.
     */
    var rewardTime: Int = 0
    /**
     * Set after the first showAd call from playback progress, so that call happens only once per
     * view.
     */
    var rewardGranted: Boolean = false
    /**
     * Starts muted; setData replaces it from the ad's soundOn and the volume button toggles it,
     * each followed by updateMuteIcon.
     */
    var muted: Boolean = true
    /**
     * True until the player first reports AdStateFour, and decides there between starting and
     * resuming the countdown.
     */
    var firstPlay: Boolean = true
    /**
     * Created by startCountdown on first use and reused on later calls.
     */
    var countdown: RewardCountdown? = null
    var closeDialog: RewardBackDialog? = null

    init {
        // Being focusable in touch mode and requesting focus lets the view take key focus, so back
        // presses reach dispatchKeyEvent.
        isFocusableInTouchMode = true
        requestFocus()
        LayoutInflater.from(context).inflate(R.layout.syad_layout_reward_video_view, this)

        videoView = findViewById(R.id.syad_fl_video_view)
        // Must follow the videoView lookup, because the listener is attached to that view.
        setupVideoListener()

        countdownText = findViewById(R.id.syad_tv_countdown)
        openButton = findViewById(R.id.syad_tv_open)
        // Clicks on the open button and on the compliance view both go through showIfVisible.
        openButton.setOnClickCallback { showIfVisible() }

        val closeButton = findViewById<ImageView>(R.id.syad_tv_skip)
        closeButton.setOnClickListener {
            if (canClose) {
                reportClose()
            } else {
                showCloseDialog()
            }
        }

        volumeButton = findViewById(R.id.syad_iv_volume)
        volumeButton.setOnClickListener {
            muted = !muted
            updateMuteIcon()
        }

        complianceView = findViewById(R.id.syad_compliance_view)
        complianceView.setNeedAdIcon(false)
        // The click info is read from the inherited clickInfo each time the compliance view asks
        // for it, not copied once here.
        complianceView.setOnGetClickInfo { clickInfo }
        complianceView.setOnClickCallback { showIfVisible() }

        val bottomLayout = findViewById<RelativeLayout>(R.id.syad_rl_reward_bottom)
        interactionView = findViewById(R.id.syad_interaction_view)
        // A failure here is logged instead of thrown, and any of these nullable fields not yet
        // assigned stays null.
        try {
            setupActionListener()
            feedbackEntryView = findViewById(R.id.syad_tv_ad_feedback)
            roundImageView = findViewById(R.id.syad_iv_reward_image)
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
        }
    }

    /**
     * Any failure while binding is logged, and the binding steps after it are skipped.
     */
    override fun setData(data: RewardVideoAd) {
        super.setData(data)
        try {
            val source = adInfo?.source
            // With a source, a closeCountdown of -1 or null becomes 0 and falls through to the
            // duration rule below; with no source the default is 15. E.g. no close countdown and a
            // 30 s video gives 15, an 8 s video gives 8, and an unknown duration gives 15.
            rewardTime = if (source != null) {
                source.closeConfig.closeCountdown?.takeIf { it != -1 } ?: 0
            } else {
                15
            }
            // Without a configured reward time, use the video duration capped at 15 seconds
            if (rewardTime <= 0) {
                val duration = data.source.videoInfo()?.duration ?: 0
                rewardTime = if (duration > 0) {
                    min(duration, 15)
                } else {
                    15
                }
            }

            countdownText.text = resources.getString(R.string.syad_reward_will_arrived, rewardTime)

            openButton.adsBean = data.source
            // Only the exact extra text "true" selects this branch; a missing extra defaults to
            // "false", and any exception counts as false.
            val isEblReward = try {
                TextUtils.equals(data.source.getExtra("ebl_reward_img", "false"), "true")
            } catch (e: Throwable) {
                Logger2.logThrowable(e)
                false
            }

            if (isEblReward) {
                // Video ads here play as in the other branch; image-only ads hide the volume
                // button and player, load the image and register exposure tracking.
                if (data.source.hasVideo()) {
                    roundImageView?.visibility = GONE
                    videoView.visibility = VISIBLE
                    videoView.dataSource = data.source
                    videoView.startPlay()
                } else {
                    volumeButton.visibility = GONE
                    roundImageView?.visibility = VISIBLE
                    videoView.visibility = GONE
                    val imageRequest = ImageLoader.ImageRequest()
                    imageRequest.imageView = roundImageView
                    imageRequest.url = data.source.imageUrl()
                    imageRequest.callback = object : ImageLoader.ImageLoadCallback {
                        override fun onLoadError(error: Throwable) {}

                        // With no player state to trigger it, the countdown for an image ad starts
                        // only after its bitmap loads.
                        override fun onBitmapLoaded(bitmap: Bitmap) {
                            startCountdown(this@RewardVideoView)
                        }
                    }
                    imageRequest.load()
                    // Runs right after the image request is issued, without waiting for the
                    // bitmap.
                    showEndCard()
                }
            } else {
                // Plain ads keep the player's visibility from the layout and start playing at
                // once.
                roundImageView?.visibility = GONE
                videoView.dataSource = data.source
                videoView.startPlay()
            }

            val iconView = findViewById<ImageView>(R.id.syad_iv_reward_icon)
            val titleView = findViewById<TextView>(R.id.syad_tv_reward_title)
            val descView = findViewById<TextView>(R.id.syad_tv_reward_desc)
            descView.text = data.source.description()

            val iconRequest = ImageLoader.ImageRequest()
            iconRequest.imageView = iconView
            iconRequest.url = data.source.iconUrl()
            iconRequest.placeholderRes = R.drawable.syad_default_app_icon
            iconRequest.load()

            val appInfo = data.source.appInfo
            // Only a download ad that carries app info shows the compliance view and uses the app
            // name as title; every other ad uses its own title.
            if (appInfo == null || !data.source.isDownloadAd()) {
                complianceView.visibility = GONE
                titleView.text = data.source.title()
            } else {
                titleView.text = appInfo.appName
                complianceView.visibility = VISIBLE
                val complianceInfo = ComplianceTextView.ComplianceInfo(
                    appInfo.appName,
                    appInfo.packageName,
                    appInfo.appVersion,
                    appInfo.descUrl,
                    appInfo.privacyUrl,
                    appInfo.permissionUrl,
                    appInfo.developer,
                    appInfo.appFiling
                )
                complianceView.adsBean = data.source
                complianceView.setComplianceInfo(complianceInfo)
            }

            // Syncs the mute state and icon with the ad's sound setting, overriding the muted
            // default.
            muted = !data.source.soundOn
            updateMuteIcon()

            setupInteraction(data)

            feedbackEntryView?.apply {
                if (data.source.feedbackEnabled()) {
                    adsBean = data.source
                    visibility = VISIBLE
                } else {
                    visibility = GONE
                }
            }
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
        }
    }

    /**
     * Shows the interaction view only for interaction types 3 and 4, configuring shake, slide and
     * touch behaviour from the ad; any other type hides it.
     */
    private fun setupInteraction(data: RewardVideoAd) {
        interactionView?.apply {
            val interactionType = data.source.interactionType()
            if (interactionType == 3 || interactionType == 4) {
                visibility = VISIBLE
                setFrom("reward")
                setShakeNeedVibrator(data.source.shakeNeedVibrator())
                setShakePriorityControl(
                    data.source.requestId,
                    400,
                    data.source.shakePriority()
                )
                // Each shake start reports sdk_ad_shake_start with the ad's shake settings; a
                // failure while reporting is logged and does not reach the interaction view.
                setOnShakeStartCallback {
                    try {
                        data.source?.let { adsBean ->
                            val params = adsBean.buildEventParams()
                            params.putExtra("sensitivity", adsBean.shakeSensitivity)
                            params.putExtra("mode", adsBean.getShakeMode())
                            params.putExtra("hitcount", adsBean.shakeHitCount)
                            params.putExtra("shakev", adsBean.shakeVersion)
                            EventReportManager.getInstance().reportEvent("sdk_ad_shake_start", params)
                        }
                    } catch (e: Throwable) {
                        Logger2.logThrowable(e)
                    }
                }
                // Shake samples are forwarded to StatsReporter only when the SDK config enables
                // cltShakeInfo.
                if (AdConfig.getInstance().cltShakeInfo) {
                    setOnShakeCollectInfoCallback { info ->
                        StatsReporter.reportShake(data.source, info)
                    }
                }
                setOnGetContainerCallback { this@RewardVideoView }
                allowTouchClick = data.source.isTouchClickable()
                setShakeParams(
                    data.source.getShakeSensitivity(),
                    data.source.getShakeHitCount(),
                    data.source.getShakeMode(),
                    data.source.shakeThreshold(),
                    data.source.getShakeVersion()
                )
                slideMinDistance = data.source.slideMinDistance()
                setInteractionType(
                    data.source.interactionType(),
                    data.source.interactionSubType(),
                    data.source.isDownloadAd()
                )
            } else {
                visibility = GONE
            }
        }
    }

    /**
     * Consumes every back key event while canClose is false, so it never reaches the host; other
     * keys, and back once closing is allowed, pass through.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK && !canClose) {
            showCloseDialog()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        @JvmStatic
        fun startCountdown(adView: RewardVideoView) {
            if (adView.countdown == null) {
                adView.countdown = RewardCountdown()
            }
            val closeCountdown = adView.adInfo?.source?.closeCountdownSeconds() ?: 0
            // Runs until the later of the reward time and the close countdown
            val closeTimeMs = max(adView.rewardTime, closeCountdown).toLong() * 1000
            val closeEnabled = closeCountdown > 0
            val rewardCountdown = closeTimeMs / 1000 - adView.rewardTime
            Logger2.logInfo("rewardTime=${adView.rewardTime}, time=$closeTimeMs, hasCloseCountdown=$closeEnabled")
            adView.countdown?.apply {
                onStart = RewardCountdownCallback(adView, rewardCountdown, closeEnabled, closeTimeMs)
                onFinish = RewardArrivedAction(adView, rewardCountdown, closeEnabled, closeTimeMs)
                onTick = RewardCountdownTick(adView, rewardCountdown, closeEnabled, closeTimeMs)
            }
            // A later call replaces the callbacks on the reused countdown before starting it
            // again.
            adView.countdown?.start(closeTimeMs)
        }
    }

    /**
     * Registers this view with the exposure tracker, passing showAd as its callback and using the
     * ad's exposure duration, area and strict flag, or 1000, 0.5 and false when no ad is bound.
     */
    fun showEndCard() {
        try {
            val rid = adsBean?.toString() ?: ""
            val adId = adsBean?.adId() ?: ""
            val duration = adsBean?.exposureDuration(1000L) ?: 1000L
            val areaPercent = adsBean?.exposureArea(0.5f) ?: 0.5f
            ViewExposureTracker.instance.trackView(
                this,
                rid,
                adId,
                duration,
                areaPercent,
                false,
                { showAd() },
                null,
                adsBean?.exposureStrict() ?: false
            )
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
        }
    }

    /**
     * Slide, twist and shake completions each call handleClick with their own code, and a shake
     * first stores its info through setShakeInfo.
     */
    fun setupActionListener() {
        interactionView?.apply {
            onActionListener = object : AdInteractionView.ActionListener.ActionListenerAdapter() {
                override fun onSlideComplete() {
                    this@RewardVideoView.handleClick(1)
                }

                override fun onTwistComplete() {
                    this@RewardVideoView.handleClick(4)
                }

                override fun onShake(info: AdShakeInfo) {
                    this@RewardVideoView.setShakeInfo(info)
                    this@RewardVideoView.handleClick(3)
                }
            }
            // The margin is given in dp and converted to pixels.
            setBottomMargin(SdkUtils.dpToPx(135))
        }
    }

    fun setupVideoListener() {
        videoView.videoListener = object : PlayerListener {
            override fun onStateChanged(state: PlayState) {
                try {
                    // Each client listener call is wrapped, so an exception thrown there is logged
                    // and the remaining state handling still works.
                    if (state == PlayState.AdStateNine) {
                        try {
                            adInfo?.adInteractionListener?.onVideoComplete()
                        } catch (e: Throwable) {
                            Logger2.logThrowable(e)
                        }
                    } else if (state == PlayState.AdStateFive) {
                        val error = AdError(AdError.ERROR_VIDEO_PLAYER_ERROR)
                        try {
                            val ad = adInfo
                            ad?.adInteractionListener?.onVideoError(ad, error)
                        } catch (e: Throwable) {
                            Logger2.logThrowable(e)
                        }
                    } else if (state == PlayState.AdStateFour) {
                        Logger2.logInfo("start player mFirstPlay=$firstPlay")
                        // The first start creates and starts the countdown; later starts after a
                        // pause resume the existing one instead of restarting it.
                        if (firstPlay) {
                            startCountdown(this@RewardVideoView)
                        } else {
                            countdown?.resume()
                        }
                        firstPlay = false
                    } else if (state == PlayState.AdStateSeven) {
                        // AdStateSeven pauses the countdown, so reward time only advances while
                        // playing.
                        countdown?.pause()
                    }
                } catch (e: Throwable) {
                    Logger2.logThrowable(e)
                }
            }

            override fun onPrepared() {}

            override fun onProgress(duration: Long, position: Long) {
                val bean = adsBean
                // E.g. with the default threshold of 1000, the first progress update at position
                // 1000 or beyond calls showAd, and rewardGranted blocks every later call.
                if (bean != null && !rewardGranted && position >= bean.exposureDuration(1000L)) {
                    showAd()
                    rewardGranted = true
                }
            }

            override fun onCompletion() {}

            override fun onError(code: Int, message: String) {}
        }
        videoView.setTextureViewAlign(VideoTextureView.Alignment.TopAlignment)
    }

    fun showCloseDialog() {
        try {
            // Cancels a dialog that is still showing, so at most one back dialog exists at a time.
            if (closeDialog?.isShowing == true) {
                closeDialog?.cancel()
            }
            // No dialog is shown over a finishing activity.
            if (context is Activity && (context as Activity).isFinishing) {
                return
            }
            if (!canClose) {
                closeDialog = RewardBackDialog(context).apply {
                    // A false result reports the close; a true result resumes playback and the
                    // countdown that were paused when the dialog showed.
                    resultCallback = { cancel ->
                        if (!cancel) {
                            reportClose()
                        } else {
                            videoView.resumePlay()
                            countdown?.resume()
                        }
                    }
                }
                // Video and countdown pause only when showBackTip reports that the tip was shown.
                if (closeDialog?.showBackTip(rewardTime) == true) {
                    countdown?.pause()
                    videoView.pausePlay()
                }
            }
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
        }
    }

    fun updateMuteIcon() {
        if (muted) {
            volumeButton.setImageResource(R.drawable.syad_icon_volume_off)
        } else {
            volumeButton.setImageResource(R.drawable.syad_icon_volume_on)
        }
        // The player's mute state always follows the icon, so both change together.
        videoView.setVideoMute(muted)
    }

    override fun onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow()
            // Playback and countdown stop on every detach, even when the rest of the method
            // returns early.
            countdown?.pause()
            videoView.stopPlay()
            val context = context
            // A finishing or destroyed activity, a context that is neither an Activity nor a
            // ContextWrapper, or an error while checking all return before the dialog is touched.
            try {
                if (context is Activity) {
                    if (context.isFinishing || context.isDestroyed) {
                        return
                    }
                } else if (context is ContextWrapper) {
                    // Unwraps base contexts until it meets an Activity; if the chain holds none,
                    // the loop ends and the dialog is still dismissed.
                    var baseContext = context.baseContext
                    while (baseContext is ContextWrapper) {
                        if (baseContext is Activity) {
                            if (baseContext.isFinishing || baseContext.isDestroyed) {
                                return
                            }
                            break
                        }
                        baseContext = baseContext.baseContext
                    }
                } else {
                    return
                }
            } catch (e: Throwable) {
                Logger2.logThrowable(e)
                return
            }
            // Only a showing dialog is dismissed, and only when the hosting activity is still
            // alive.
            closeDialog?.let { dialog ->
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
        }
    }
}
