/*
 * Shows a splash ad: bindAd reads the ad's settings and loads its video or first image, canShow
 * registers exposure tracking and adds the view to the host container, and the window attach and
 * focus callbacks drive a skip countdown. The countdown starts only when content is ready and the
 * view is attached, shown and focused; otherwise needStart defers the start to onAttachedToWindow
 * or onWindowFocusChanged. Losing focus pauses the timer and regaining it resumes. When the timer
 * finishes it reports a close unless the user skipped. Image placement chooses between a stretched
 * image and a centred one over a blurred backdrop.
 */
package com.sy.adsdk.core

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.sy.adsdk.R
import com.sy.adsdk.adx.ad.splash.view.AdxSplashVideoView
import com.sy.adsdk.adx.ui.view.AdFeedbackEntryView
import com.sy.adsdk.adx.ui.view.AdxComplianceView
import com.sy.adsdk.ui.view.AdInteractionView
import java.io.InputStream
import com.sy.adsdk.pkg.StatsReporter

class SplashAdView : SplashAdView2 {
    private lateinit var splashImage: ImageView
    private lateinit var skipView: TextView
    /**
     * Set by the skip button; the countdown's finish handler reports a close only while this is
     * false.
     */
    var skipped = false
    /**
     * True when bindAd chose the video path; onAttachedToWindow then starts playback.
     */
    var isVideo = false
    /**
     * Marks a countdown start that was deferred because the view was not attached, shown and
     * focused when the bitmap arrived; cleared by whichever callback later performs the start.
     */
    var needStart = false
    private lateinit var videoView: AdxSplashVideoView
    /**
     * Replaced by each startCountDown call and null before the first one, so onWindowFocusChanged
     * uses null to choose between resuming and starting.
     */
    var countDownTimer: RewardCountdown? = null
        private set
    /**
     * Set only when an image bitmap arrives; the deferred starts in onAttachedToWindow and
     * onWindowFocusChanged require it.
     */
    var ready = false

    private lateinit var complianceView: AdxComplianceView
    private lateinit var feedbackView: AdFeedbackEntryView

    private lateinit var imageContainer: FrameLayout
    /**
     * Holds the second flag from splashImageLayout: true means the image was centred and a blurred
     * background was requested.
     */
    private var imageFullScreen = false

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    /**
     * Receives the result of the image load started in bindAd; startTime is when the load began,
     * used to report elapsed milliseconds.
     */
    inner class ImageLoadCallback(private val splashAdView: SplashAdView, private val startTime: Long): ImageLoader.ImageLoadCallback {

        override fun onBitmapLoaded(bitmap: Bitmap?) {
            try {
                if (adsBean != null) {
                    adsBean?.reportImageLoad(System.currentTimeMillis() - startTime, AdSource.REASON_SUCCESS)
                    if (Logger2.enabled) {
                        Logger2.logInfo("splash image load:${System.currentTimeMillis() - startTime}")
                    }
                }
                // Marked ready before placement so the deferred start paths below and in
                // onAttachedToWindow can proceed.
                ready = true
                // The new style needs the view's size, so before attach the bitmap is parked in
                // pendingBitmap for onAttachedToWindow to lay out; the old style just sets the
                // bitmap.
                if (newStyle && isAttachedToWindow) {
                    applyImageLayout(this@SplashAdView, adsBean, bitmap)
                } else {
                    if (newStyle) {
                        pendingBitmap = bitmap
                    } else {
                        splashAdView.splashImage.setImageBitmap(bitmap)
                        pendingBitmap = null
                    }
                }
                // Starts now only if the window can show the countdown; otherwise needStart hands
                // the start to the attach or focus callbacks.
                if (isAttachedToWindow && isShown && hasWindowFocus()) {
                    needStart = false
                    startCountDown()
                } else {
                    needStart = true
                }
            } catch (t: Throwable) {
                Logger2.logThrowable(t)
            }
        }

        /**
         * A failed image load reports the failure reason and then closes the ad, since there is
         * nothing to show.
         */
        override fun onLoadError(error: Throwable?) {
            if (Logger2.enabled) {
                Logger2.logInfo("splash load fail")
            }
            try {
                if (adsBean != null) {
                    adsBean?.reportImageLoad(System.currentTimeMillis() - startTime, AdSource.REASON_GETBITMAP_FAIL)
                }
                reportClose()
            } catch (t: Throwable) {
                Logger2.logThrowable(t)
            }
        }
    }

    override fun release() {
        try {
            // If the view is attached, removing it triggers onDetachedFromWindow, which drops the
            // timer and video callbacks.
            val parent = this.parent as ViewGroup?
            if (parent != null) {
                parent.removeView(this)
            }
        } catch (t: Throwable) {
            Logger2.logThrowable(t)
        }
    }

    /**
     * Bitmap that arrived in new style before the view was attached; onAttachedToWindow applies
     * and clears it.
     */
    private var pendingBitmap: Bitmap? = null
    /**
     * Chosen per ad in bindAd from the slot extension's new_splash_style, defaulting to true when
     * the extension is absent or unreadable.
     */
    private var newStyle = false
    /**
     * Delay in milliseconds before the skip button becomes clickable; a missing config or -1 gives
     * 0, while 1500 keeps skip disabled for 1.5 s after attach.
     */
    private fun getCloseCountDownTime(): Long {
        val ms = adInfo?.source?.closeConfig?.closeCountdownMs ?: return 0
        return if (ms != -1L) ms else 0
    }

    /**
     * Returns false if any step throws, and fields set before the failure stay set. adInfo is
     * assigned first because countDownTime reads it for the skip label.
     */
    fun bindAd(ad: SplashAdImpl): Boolean {
        adInfo = ad
        this.ad = ad
        adsBean = ad.source
        val adsBean = ad.source
        try {
            val images = adsBean.getImages()
            newStyle = try {
                val slotExt = adsBean.getSlotExt()
                if (slotExt != null) {
                    TextUtils.equals(slotExt.optString("new_splash_style", "true"), "true")
                } else {
                    true
                }
            } catch (t: Throwable) {
                Logger2.logThrowable(t)
                true
            }
            if (Logger2.enabled) {
                Logger2.logInfo("splsah newstyle=$newStyle")
            }
            // The initial label uses countDownTime, which is never below 5.
            skipView.text = String.format(context.getString(R.string.syad_ad_skip_after), countDownTime)
            // Skip stays disabled while a close delay is configured; onAttachedToWindow re-enables
            // it after that delay.
            skipView.isEnabled = getCloseCountDownTime() <= 0

            // Video is opt-in: backup_video_ad must be the string true, and missing or unreadable
            // settings fall back to images.
            val enableMp4: Boolean = try {
                val slotExt = adsBean.getSlotExt()
                if (slotExt != null) {
                    TextUtils.equals(slotExt.optString("backup_video_ad", "false"), "true")
                } else {
                    false
                }
            } catch (t: Throwable) {
                Logger2.logThrowable(t)
                false
            }
            // In the video path no image loads and ready is never set; the countdown starts from
            // the video's play-start callback instead.
            if (enableMp4 && adsBean.isVideo() && adsBean.videoInfo() != null) {
                isVideo = true
                if (Logger2.enabled) {
                    Logger2.logInfo("视频广告")
                }
                videoView.visibility = VISIBLE
                videoView.setDataSource(ad.source)
            } else {
                videoView.visibility = GONE
                // Only the first image is used; with no images nothing loads, so the image path
                // never sets ready or starts the countdown.
                if (images != null && images.isNotEmpty()) {
                    if (newStyle) {
                        val startTime = System.currentTimeMillis()
                        // New style loads the bitmap only and leaves placement to
                        // applyImageLayout; the old style below loads straight into splashImage.
                        ImageLoader.loadUrl(
                            splashImage.context,
                            images[0].url,
                            0,
                            ImageLoadCallback(this, startTime)
                        )
                    } else {
                        val startTime = System.currentTimeMillis()
                        val request: ImageLoader.ImageRequest = ImageLoader.ImageRequest()
                        //加载到哪里
                        request.imageView = splashImage
                        //图片地址
                        request.url = images[0].url
                        //加载时候的回调
                        request.callback = ImageLoadCallback(this, startTime)
                        //发起
                        request.load()
                    }
                }
            }
            // Compliance info is shown only for download ads that carry app info.
            val appInfo = adsBean.appInfo
            if (adsBean.isDownloadAd() && appInfo != null) {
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
                complianceView.adsBean = adsBean
                complianceView.setComplianceInfo(complianceInfo)
            }

            val interactionType = adsBean.interactionType()
            val allowClick = adsBean.interactionSubType()
            interactionView.setFrom("splash")
            interactionView.setShakeNeedVibrator(adsBean.shakeNeedVibrator())
            interactionView.setShakePriorityControl(adsBean.requestId, 100, adsBean.shakePriority())
            // Reports the shake settings in effect each time a shake begins.
            interactionView.setOnShakeStartCallback {
                adsBean.apply {
                    try {
                        val extMap = buildEventParams()
                        extMap.putExtra("sensitivity", getShakeSensitivity())
                        extMap.putExtra("mode", getShakeMode())
                        extMap.putExtra("hitcount", getShakeHitCount())
                        extMap.putExtra("shakev", getShakeVersion())
                        EventReportManager.getInstance().reportEvent("sdk_ad_shake_start", extMap)
                    } catch (t: Throwable) {
                        Logger2.logThrowable(t)
                    }
                }
            }
            // Shake data goes to StatsReporter only when the global cltShakeInfo switch is on.
            if (AdConfig.getInstance().cltShakeInfo) {
                interactionView.setOnShakeCollectInfoCallback {
                    StatsReporter.reportShake(adsBean, it)
                }
            }
            // Gives the interaction view this splash view as its container.
            interactionView.setOnGetContainerCallback {
                return@setOnGetContainerCallback this@SplashAdView
            }
            interactionView.allowTouchClick = adsBean.isTouchClickable()
            interactionView.setShakeParams(
                adsBean.getShakeSensitivity(), adsBean.getShakeHitCount(), adsBean.getShakeMode(),
                adsBean.shakeThreshold(), adsBean.getShakeVersion()
            )
            interactionView.slideMinDistance = adsBean.slideMinDistance()
            interactionView.setInteractionType(interactionType, allowClick, adsBean.isDownloadAd())
            if (adsBean.feedbackEnabled()) {
                feedbackView.adsBean = adsBean
                feedbackView.visibility = VISIBLE
            } else {
                feedbackView.visibility = GONE
            }
        } catch (t: Throwable) {
            Logger2.logThrowable(t)
            return false
        }
        return true
    }

    /**
     * Countdown length in seconds with a floor of 5: a missing config or 3 gives 5, and 8 stays 8.
     */
    private val countDownTime: Long
        get() {
            val time = (adInfo?.source?.closeConfig?.countdown ?: 0).toLong()
            if (time < 5) {
                return 5
            }
            return time
        }



    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Posted so the checks run after attach finishes, when the view normally has a size;
        // splashImageLayout returns null on a zero size.
        post {
            try {
                if (Logger2.enabled) {
                    Logger2.logInfo("splash attached isShown=" + isShown+",attach=" + isAttachedToWindow + ", focus=" + hasWindowFocus() +", isVideo="+isVideo)
                }
                //window没有焦点时，会导致倒计时在这个阶段即停止
                if (ready && needStart && isShown && hasWindowFocus()) {
                    needStart = false
                    startCountDown()
                }
                // Lays out a bitmap that arrived before attach, then clears it so it is applied
                // once.
                if (newStyle && ready) {
                    if (pendingBitmap != null) {
                        applyImageLayout(this, adsBean, pendingBitmap)
                        pendingBitmap = null
                    }
                }
                if (isVideo) {
                    videoView.startPlay()
                }
            } catch (t: Throwable) {
                Logger2.logThrowable(t)
            }
        }
        // Re-enables skip after the configured close delay, counted from attach; nothing is posted
        // when there is no delay or skip is already enabled.
        val skipTime = getCloseCountDownTime()
        Logger2.logInfo("splash skip closeCountDown="+skipTime)
        if (skipTime > 0 && skipView.isEnabled == false) {
            skipView.postDelayed({
                skipView.isEnabled = true
                Logger2.logInfo("splash skip go")
            }, skipTime)
        }
    }
    override fun onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow()
            // Clearing the handlers keeps a running timer from reporting a close or updating the
            // label after detach.
            countDownTimer?.onFinish = null
            countDownTimer?.onStart = null
            countDownTimer?.onTick = null
            // videoView is assigned only when the layout contains it, hence the initialization
            // check.
            if (this::videoView.isInitialized) {
                videoView.onPlayCompleteCallback = null
                videoView.onPlayStartCallback = null
            }
        } catch (t: Throwable) {
            Logger2.logThrowable(t)
        }
    }

    /**
     * Each call builds a new timer from countDownTime seconds and stores it in countDownTimer.
     */
    fun startCountDown() {
        try {
            val countDown = countDownTime
            Logger2.logInfo("开屏countdown=$countDown")
            val timer = RewardCountdown()
            countDownTimer = timer
            timer.apply {
                // Expiry closes the ad unless the user already skipped.
                onFinish = {
                    if (!skipped) {
                        reportClose()
                    }
                }
                onStart = {
                    skipView.text = String.format(
                        context.getString(R.string.syad_ad_skip_after),
                        it / 1000//不做+1处理，因为要显示0

                    )
                }
                // Adds one to the whole seconds left so the label rounds up; 4300 ms shows 5 and
                // 200 ms shows 1.
                onTick = {
                    val time = it / 1000 + 1
                    if (time < 1) {
                        skipView.text = "跳过"
                    } else {
                        skipView.text = String.format(
                            context.getString(R.string.syad_ad_skip_after),
                            time
                        )
                    }
                }
                start(countDown * 1000)
            }
        } catch (t: Throwable) {
            Logger2.logThrowable(t)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        Logger2.logInfo("splash onWindowFocusChanged hasWindowFocus=" + hasFocus+", needstart="+needStart)
        super.onWindowFocusChanged(hasFocus)
        // Regaining focus resumes an existing timer; if there is none yet, it performs a deferred
        // start when content is ready.
        if (hasFocus) {
            try {
                if (null != countDownTimer) {
                    countDownTimer?.resume()
                } else {
                    if (ready && needStart) {
                        needStart = false
                        startCountDown()
                    }
                }
            } catch (t: Throwable) {
                Logger2.logThrowable(t)
            }
        } else {
            // Losing focus pauses the timer so the countdown does not run while the window lacks
            // focus.
            try {
                countDownTimer?.pause()
            } catch (t: Throwable) {
                Logger2.logThrowable(t)
            }
            try {

                val bean = adsBean ?: return

                // Each focus loss that happens before the ad counts as shown reports a show
                // failure with error code 1.
                if (!bean.shown) {
                    try {
                        val extMap = bean.buildEventParams()
                        extMap.errorCode = 1
                        EventReportManager.getInstance().reportEvent("sdk_ad_show_fail", extMap)
                    } catch (t: Throwable) {
                        Logger2.logThrowable(t)
                    }
                }

            } catch (t: Throwable) {
                Logger2.logThrowable(t)
            }
        }
    }

    private lateinit var interactionView: AdInteractionView

    private fun initViews(context: Context) {
        LayoutInflater.from(context)
            .inflate(R.layout.syad_layout_splash_ad_view, this, true)


        splashImage = findViewById(R.id.img_adbiding_splash)
        skipView = findViewById(R.id.iv_ad_skip_countdown)
        // Skipping sets skipped, reports sdk_ad_skip with whether the ad was shown, notifies the
        // listener and pauses the timer; this handler does not call reportClose.
        skipView.setOnClickListener { v: View? ->
            skipped = true
            val bean = adsBean
            if (bean != null) {
                try {
                    val extMap = bean.buildEventParams()
                    extMap.putExtra("showed", bean.shown)
                    EventReportManager.getInstance().reportEvent("sdk_ad_skip", extMap)
                } catch (t: Throwable) {
                    Logger2.logThrowable(t)
                }
            }
            val info = adInfo
            if (info != null) {
                try {
                    info.adInteractionListener?.onSplashAdSkip(info)
                } catch (t: Throwable) {
                    Logger2.logThrowable(t)
                }
            }
            try {
                countDownTimer?.pause()
            } catch (t: Throwable) {
                Logger2.logThrowable(t)
            }
        }

        complianceView = findViewById(R.id.syad_compliance_view)
        // Compliance clicks read this view's clickInfo and then call showIfVisible.
        complianceView.setOnGetClickInfo {
            return@setOnGetClickInfo clickInfo
        }
        complianceView.setOnClickCallback { this.showIfVisible() }

        // For video ads, the start of playback is what starts the countdown.
        val videoView = findViewById<AdxSplashVideoView>(R.id.syad_fl_video)
        if (videoView != null) {
            this.videoView = videoView
            this.videoView.onPlayCompleteCallback = {
            }
            this.videoView.onPlayStartCallback = {
                startCountDown()
            }
        }
        imageContainer = findViewById(R.id.syad_fl_container)


        interactionView = findViewById(R.id.syad_interaction_view)
        feedbackView = findViewById(R.id.syad_tv_ad_feedback)
        // Each completed gesture is a click: slide 1, shake 3, twist 4, wipe 5.
        interactionView.onActionListener = object : AdInteractionView.ActionListener.ActionListenerAdapter() {
            // Shake is disabled after the first hit, so one ad gets a single shake click.
            override fun onShake(shakeInfo: AdShakeInfo) {
                setShakeInfo(shakeInfo)
                handleClick(3)
                interactionView.setEnableShake(false)
            }

            override fun onSlideComplete() {
                handleClick(1)
            }

            override fun onTwistComplete() {
                handleClick(4)
            }

            override fun onWipeComplete() {
                handleClick(5)
            }
        }


    }

    /**
     * Returns false if exposure setup or adding to the container throws. Exposure defaults to 1000
     * ms at ratio 0.5 when no ad is bound, and the tracker's callback calls showAd.
     */
    override fun canShow(container: ViewGroup): Boolean {
        try {
            feedbackView.setRealContext(container.context)
            var id = ""
            var time = 1000L
            var rate = 0.5f
            val bean = adsBean
            if (bean != null) {
                id = bean.getAdCodeId()
                time = bean.getExposureDuration(1000L)
                rate = bean.getExposureRatio(0.5f)
            }
            ViewExposureTracker.instance.trackView(this, "", id, time, rate, true, {
                this.showAd()
            }, null, bean?.getExposureOptions() ?: false
            )

            // The view is taken out of any old parent first, because addView rejects a child that
            // already has a parent.
            val parent = this.parent
            if (parent is ViewGroup) {
                parent.removeView(this)
            }
        } catch (t: Throwable) {
            Logger2.logThrowable(t)
            return false
        }
        //加入容器前先处理布局适配
        try {
            val context = container.context
            if (context is Activity) {
                val window = context.window
                val decorView = window.decorView
                // The window counts as full screen when the fullscreen or layout-stable flag is
                // set or the status bar is transparent; the skip and feedback views are then
                // pushed down by the status bar height so they clear it.
                val isFullScreen = ((decorView.systemUiVisibility
                        and View.SYSTEM_UI_FLAG_FULLSCREEN) != 0) ||
                        ((decorView.systemUiVisibility
                                and View.SYSTEM_UI_FLAG_LAYOUT_STABLE) != 0) ||
                        window.statusBarColor == android.graphics.Color.TRANSPARENT
                Logger2.logInfo("isFullScreen=$isFullScreen")
                if (isFullScreen) {
                    val skipLp = skipView.layoutParams
                    if (skipLp is ViewGroup.MarginLayoutParams) {
                        skipLp.topMargin += ScreenUtils.getStatusBarHeight(container.context)
                        skipView.layoutParams = skipLp
                    }

                    val feedbackLp = feedbackView.layoutParams
                    if (feedbackLp is ViewGroup.MarginLayoutParams) {
                        feedbackLp.topMargin += ScreenUtils.getStatusBarHeight(container.context)
                        feedbackView.layoutParams = feedbackLp
                    }
                }
            }
        } catch (t: Throwable) {
            Logger2.logThrowable(t)
        }
        try {
            // Fills the container in both directions.
            container.addView(this, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ))
            return true
        } catch (t: Throwable) {
            Logger2.logThrowable(t)
            return false
        }
    }

    companion object {
        private const val INITIAL_FLAG = 0
    }

    /**
     * Layout for the splash image: null when the view or image has no size yet. The image fills
     * the view width at its own aspect ratio. When that covers at least 85% of the view height it
     * is stretched over the whole view (second = false); otherwise it is centred and second = true
     * asks for a blurred copy of it behind, filling the rest of the view.
     */
    private fun splashImageLayout(view: View, imageWidth: Int, imageHeight: Int): Pair<FrameLayout.LayoutParams, Boolean>? {
        val viewWidth = view.width
        val viewHeight = view.height
        if (viewWidth <= 0 || viewHeight <= 0 || imageWidth <= 0 || imageHeight <= 0) return null
        // Long arithmetic keeps the width-times-height product from overflowing; a 1080x2340 view
        // and a 1080x1920 image give 1920.
        val scaledHeight = (viewWidth.toLong() * imageHeight / imageWidth).toInt()
        // Continuing the example, 1920 is below 0.85 x 2340 = 1989, so the image is centred at
        // height 1920; a 1080x2400 image would reach 2400 and fill the view.
        return if (scaledHeight >= viewHeight * 0.85f) {
            Pair(FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT), false)
        } else {
            val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, scaledHeight)
            lp.gravity = android.view.Gravity.CENTER
            Pair(lp, true)
        }
    }

    private fun applyImageLayout(
        splashAdView: SplashAdView,
        adsBean: AdSource?,
        bitmap: Bitmap?
    ) {
        try {
            // A null or zero-sized bitmap falls back to the ad's declared image size for layout;
            // if that is zero too, splashImageLayout returns null.
            val width: Int = bitmap?.width ?: 0
            val height: Int = bitmap?.height ?: 0
            val adsWidth: Int = if (width == 0 || height == 0) {
                adsBean?.getImage()?.width ?: width
            } else {
                width
            }
            val adsHeight: Int = if (width == 0 || height == 0) {
                adsBean?.getImage()?.height ?: height
            } else {
                height
            }

            val layout = splashImageLayout(splashAdView, adsWidth, adsHeight)
            // Without a usable size, the bitmap is set with the existing layout params.
            if (layout == null) {
                splashImage.setImageBitmap(bitmap)
                return
            }
            val params = layout.first
            imageFullScreen = layout.second
            splashImage.layoutParams = params
            splashImage.setImageBitmap(bitmap)
            // The blurred background is built on a worker thread from the same bitmap into
            // imageContainer.
            if (imageFullScreen) {
                val context = imageContainer.context
                if (bitmap != null) {
                    ThreadHelper.runOnWorkerPool(
                        BlurBackgroundTask(bitmap,
                            imageContainer,
                            context
                        )
                    )
                }
            }
        } catch (t: Throwable) {
            Logger2.logThrowable(t)
        }
    }

}
