/*
 * Renders an image interstitial ad on top of InterstitialAdView2 and wires up its interaction,
 * compliance, feedback and close controls. The init block inflates the layout, maps each gesture
 * from AdInteractionView to a click code for handleClick, and sizes the image to a 9:16 box after
 * layout. setData then takes the ad and starts exposure tracking, which calls showAd once the view
 * has been seen long enough. It also loads the image with a callback that reports timing and
 * closes the ad on failure, delays the close button if configured, and sets up the shake,
 * compliance and feedback views from the ad's data. reportClose is the shared exit for the close
 * button and for a failed image load.
 */
package com.sy.adsdk.core

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.sy.adsdk.R
import com.sy.adsdk.adx.ui.view.AdFeedbackEntryView
import com.sy.adsdk.adx.ui.view.AdxComplianceView
import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.ui.view.AdInteractionView
import com.sy.adsdk.pkg.StatsReporter

/**
 * 插屏广告视图
 *
 * 主要功能：
 * 展示插屏广告，支持图片样式
 * 支持关闭按钮延迟可点
 * 集成广告交互视图
 * 包含合规信息展示
 * 提供广告点击和关闭回调
 */
class InterstitialAdView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : InterstitialAdView2(context, attrs, defStyleAttr) {

    /**
     * This constructor passes the given attrs and 0 on to the primary constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    companion object {
        // Re-enables the close button when the countdown ends; it holds only the ImageView, not
        // the ad view.
        private class CloseButtonEnabler(private val view: ImageView) : Runnable {
            override fun run() {
                view.isEnabled = true
            }
        }
    }

    /**
     * These lateinit views are all assigned in init, so they are set before setData or any
     * callback uses them.
     */
    lateinit var imageView: ImageView
    lateinit var interactionView: AdInteractionView
    lateinit var complianceView: AdxComplianceView
    lateinit var feedbackEntryView: AdFeedbackEntryView

    init {
        LayoutInflater.from(context).inflate(R.layout.syad_layout_interstitial_ad_image_view, this)
        interactionView = findViewById<AdInteractionView>(R.id.syad_action_view)
        interactionView.setFrom("interstitial")
        interactionView.onActionListener = object : AdInteractionView.ActionListener {
            // Each completed gesture passes its own code to handleClick: slide 1, download 2,
            // shake 3, twist 4; a completed wipe triggers no click.
            override fun onSlideComplete() {
                handleClick(1)
            }

            override fun onWipeComplete() {
                // do nothing
            }

            override fun onTwistComplete() {
                handleClick(4)
            }

            override fun onDownloadClick() {
                handleClick(2)
            }

            override fun onShake(shakeInfo: AdShakeInfo) {
                // Shake details are stored on the click info before handleClick so that the click
                // handling can read them.
                mClickInfo.shakeInfo = shakeInfo
                handleClick(3)
            }
        }
        complianceView = findViewById<AdxComplianceView>(R.id.syad_compliance_view)
        // The compliance view pulls the current click info on demand instead of keeping its own
        // copy.
        complianceView.setOnGetClickInfo {
            clickInfo
        }
        complianceView.setOnClickCallback {
            showIfVisible()
        }
        // Orientation is read once here, so a later rotation does not resize the image.
        val orientation = context.resources.configuration.orientation
        Logger2.instance.logInfo("orientation=$orientation")
        imageView = findViewById(R.id.syad_iv_interstitial_image)
        // Sizing runs in post so the inflated image view already has layout params; if they are
        // null the size stays unchanged. Landscape uses the screen height minus 40dp as height and
        // 9/16 of that as width, e.g. 1080px high at density 3 gives 960 high by 540 wide.
        // Portrait uses the screen width minus 120dp as width and 16/9 of that as height, e.g.
        // 1080px wide gives 720 by 1280.
        imageView.post {
            val (width, height) = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                val maxHeight = ScreenUtils.getScreenHeight(context) - SdkUtils.dpToPx(40)
                val height = maxHeight
                val width = height * 9 / 16f
                width.toInt() to height
            } else {
                val maxWidth = ScreenUtils.getScreenWidth(context) - SdkUtils.dpToPx(120)
                val width = maxWidth
                val height = width * 16 / 9f
                width to height.toInt()
            }
            Logger2.instance.logInfo("width=$width, height=$height")
            Logger2.instance.logInfo("realWidth=${ScreenUtils.getScreenWidth(context)}, realHeight=${ScreenUtils.getScreenHeight(context)}")
            val layoutParams = imageView.layoutParams
            layoutParams?.let {
                it.width = width
                it.height = height
                imageView.layoutParams = it
            }
        }

        val imageCloseView = findViewById<ImageView>(R.id.syad_iv_close)
        imageCloseView.setOnClickListener {
            reportClose()
        }
        // Text size and margin are applied after layout, the same way as the image sizing.
        interactionView.post {
            interactionView.setTextSizeSp(16f)
            interactionView.setClickTextMargin(SdkUtils.dpToPx(15))
        }
        feedbackEntryView = findViewById(R.id.syad_tv_ad_feedback)
    }

    override fun setData(ad: AdxInterstitialAd) {
        super.setData(ad)
        try {
            Logger2.instance.logInfo("image= ${adInfo?.source?.getImage()?.url}")
            // Despite its name, loadImage only registers exposure tracking; the bitmap itself is
            // requested further below.
            loadImage()
            // A missing close config and a countdown of -1 both mean no delay, and any value of 0
            // or below leaves the button enabled; e.g. 3000 disables the close button and
            // re-enables it 3 seconds later.
            val closeButton = ad.source.closeConfig.let {
                var closeCountdownMs = 0L
                if (it != null) {
                    closeCountdownMs = it.closeCountdownMs
                }
                if (closeCountdownMs == -1L) {
                    closeCountdownMs = 0L
                }
                closeCountdownMs
            }
            if (closeButton > 0) {
                val imageCloseView = findViewById<ImageView>(R.id.syad_iv_close)
                imageCloseView.isEnabled = false
                imageCloseView.postDelayed(CloseButtonEnabler(imageCloseView), closeButton)
            }
            adsBean?.let {
                val imageUrl = it.getImage()
                if (imageUrl != null) {
                    // The start time goes to the callback so that the success and failure events
                    // can report how long the download took.
                    val startTime = System.currentTimeMillis()
                    ImageLoader.loadInto(imageView, imageUrl.url,
                        InterstitialImageCallback(startTime, this)
                    )
                }
            }
            adsBean?.let { adBean ->
                interactionView.setShakeNeedVibrator(adBean.shakeNeedVibrator)
                val requestId = ad.source.requestId
                interactionView.setShakePriorityControl(requestId, 200, ad.source.getShakePriority())
                // Each shake start is reported with the ad's shake sensitivity, mode, hit count
                // and version; a reporting failure is logged and does not stop the shake.
                interactionView.setOnShakeStartCallback {
                    ad.source.let {
                        try {
                            val params = it.buildEventParams()
                            params.putExtra("sensitivity", it.getShakeSensitivity())
                            params.putExtra("mode", it.getShakeMode())
                            params.putExtra("hitcount", it.getShakeHitCount())
                            params.putExtra("shakev", it.getShakeVersion())
                            EventReportManager.getInstance().reportEvent("sdk_ad_shake_start", params)
                        } catch (e: Throwable) {
                            Logger2.instance.logThrowable(e)
                        }
                    }
                }
                // Raw shake data is collected and reported only when the global config enables it.
                if (AdConfig.getInstance().cltShakeInfo) {
                    interactionView.setOnShakeCollectInfoCallback { shakeData ->
                        StatsReporter.reportShake(ad.source, shakeData)
                    }
                }

                interactionView.setOnGetContainerCallback {
                    this@InterstitialAdView
                }
                interactionView.allowTouchClick = ad.source.allowTouchClick
                interactionView.setShakeParams(
                    adBean.shakeSensitivity,
                    adBean.shakeHitCount,
                    adBean.getShakeMode(),
                    adBean.getShakeDuration(),
                    adBean.shakeVersion
                )
                interactionView.slideMinDistance = adBean.slideMinDistance
                interactionView.setInteractionType(adBean.interactionType, adBean.getInteractionStyle(), adBean.isAppDownload())
            }
            val app = adsBean?.appInfo
            // The ad icon is requested for every ad, but compliance text is set only for
            // app-download ads that carry app info.
            complianceView.setNeedAdIcon(true)
            if (app != null && adsBean?.isAppDownload() == true) {
                val complianceInfo = ComplianceTextView.ComplianceInfo(
                    app.appName,
                    app.packageName,
                    app.appVersion,
                    app.descUrl,
                    app.privacyUrl,
                    app.permissionUrl,
                    app.developer,
                    app.appFiling
                )
                complianceView.adsBean = adsBean
                complianceView.setComplianceInfo(complianceInfo)
            }
            // The feedback entry is shown and bound to the ad source only when feedback is
            // enabled; otherwise it is hidden and takes no space.
            feedbackEntryView.let {
                if (ad.source.isFeedbackEnabled()) {
                    it.visibility = View.VISIBLE
                    it.adsBean = ad.source
                } else {
                    it.visibility = View.GONE
                }
            }
        } catch (e: Throwable) {
            Logger2.instance.logThrowable(e)
        }
    }

    /**
     * Reports a show failure with reason 1 when the window loses focus before the ad is marked
     * shown. With no ad bound, the comparison is false and nothing is sent.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        try {
            super.onWindowFocusChanged(hasWindowFocus)
            if (!hasWindowFocus && adsBean?.shown == false) {
                adsBean?.let {
                    try {
                        val params = it.buildEventParams()
                        params.putExtra("reason", 1)
                        EventReportManager.getInstance().reportEvent("sdk_ad_show_fail", params)
                    } catch (e: Throwable) {
                        Logger2.instance.logThrowable(e)
                    }
                }
            }
        } catch (e: Throwable) {
            Logger2.instance.logThrowable(e)
        }
    }

    /**
     * Tracks this view until it has been visible for the ad's exposure duration at its minimum
     * visible ratio, which default to 1000 ms and half the view, and then calls showAd.
     */
    fun loadImage() {
        val tag = adsBean?.toString() ?: ""
        val logContext = adsBean?.logContext ?: ""
        val duration = adsBean?.getExposureDuration(1000L) ?: 1000L
        val minRatio = adsBean?.getExposureRatio(0.5f) ?: 0.5f
        ViewExposureTracker.instance.trackView(
            this,
            tag,
            logContext,
            duration,
            minRatio,
            false,
            {
                showAd()
            },
            null,
            adsBean?.isTestAd() ?: false
        )
    }

    /**
     * A nested class without an inner reference; it reaches the ad view only through the view
     * passed to it.
     */
    private class InterstitialImageCallback(
        private val startTime: Long,
        private val view: InterstitialAdView
    ) : ImageLoader.ImageLoadCallback {
        /**
         * Only the download time is reported; the bitmap itself is not used here.
         */
        override fun onBitmapLoaded(bitmap: Bitmap?) {
            val costTime = System.currentTimeMillis() - startTime
            view.adsBean?.let {
                try {
                    val map = it.buildEventParams()
                    map.cost = costTime
                    EventReportManager.getInstance().reportEvent("sdk_ad_img_dld_suc", map)
                } catch (ignored: Throwable) {
                    // reporting failures are ignored
                }
            }
        }

        /**
         * After the failure event, the listener is told that rendering failed and the ad is
         * closed. These steps still run if the event report throws, because that error is
         * swallowed.
         */
        override fun onLoadError(e: Throwable) {
            val costTime = System.currentTimeMillis() - startTime
            view.adsBean?.let {
                try {
                    val map = it.buildEventParams()
                    map.cost = costTime
                    map.message = e.stackTraceToString()
                    EventReportManager.getInstance().reportEvent("sdk_ad_img_dld_fail", map)
                } catch (ignored: Throwable) {
                    // reporting failures are ignored
                }
            }
            val error = AdError(AdError.ERROR_INTERSTITIAL_RENDER_TEMP_IMAGE_DLD_FAIL)
            val ad = view.adInfo
            if (ad != null) {
                ad.listener?.onInterstitialAdRenderFail(ad, error)
            }
            view.reportClose()
        }
    }
}
