/*
 * Builds the child views in initViews, which runs from the constructor, then lets setData fill
 * them from the ad source and register the view with ViewExposureTracker, whose callback triggers
 * showAd. Clicks from the action button or the compliance view go through showIfVisible, and the
 * close icon goes through reportClose, which detaches the view. All three reporting paths read
 * adInfo, so before setData none of them reaches a listener.
 */
package com.sy.adsdk.core

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.sy.adsdk.R
import com.sy.adsdk.adx.ui.view.AdxClickButton
import com.sy.adsdk.adx.ui.view.AdxComplianceView
import com.sy.adsdk.ui.view.AdIconView
import com.sy.adsdk.ui.view.AdRoundImageView

/**
 * Binds a BannerAdImpl to an inflated layout, wires the click, close and compliance callbacks, and
 * forwards show, click and close to the ad's interactionListener.
 */
abstract class BannerAdView(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : AdContainerView(context, attrs, defStyleAttr) {

    /**
     * Null until setData runs, which makes the listener calls in showIfVisible, reportClose and
     * showAd do nothing.
     */
    var adInfo: BannerAdImpl? = null
    var complianceView: AdxComplianceView? = null
    var tvTitle: TextView? = null
    var tvDesc: TextView? = null
    var ivImage: AdRoundImageView? = null
    var btnAction: AdxClickButton? = null
    var ivClose: ImageView? = null
    var adIcon: AdIconView? = null

    /**
     * initViews runs from this constructor, before any subclass constructor body, so layoutId must
     * already return its value at that point.
     */
    init {
        initViews()
    }

    abstract val layoutId: Int

    open fun initViews() {
        try {
            val layoutId = this.layoutId
            // With a layoutId of 0 nothing is inflated, every view field stays null, and the
            // wiring below does nothing through the safe calls.
            if (layoutId != 0) {
                LayoutInflater.from(context).inflate(layoutId, this)
                complianceView = findViewById(R.id.syad_compliance_view)
                tvTitle = findViewById(R.id.syad_tv_banner_ad_title)
                tvDesc = findViewById(R.id.syad_tv_banner_ad_desc)
                ivImage = findViewById(R.id.syad_iv_banner_ad_icon)
                btnAction = findViewById(R.id.syad_btn_action)
                ivClose = findViewById(R.id.syad_iv_ad_close)
                try {
                    adIcon = findViewById(R.id.syad_iv_adicon)
                } catch (ignored: Throwable) {
                    // 查找 syad_iv_adicon 失败时忽略
                }
            }

            btnAction?.setOnClickCallback {
                showIfVisible()
            }

            // 绑定合规视图的回调
            complianceView?.apply {
                // The lambda reads clickInfo each time the compliance view calls it, so it sees
                // the value current at that moment.
                setOnGetClickInfo {
                    clickInfo
                }
                setOnClickCallback {
                    showIfVisible()
                }
            }

            ivClose?.setOnClickListener {
                // For video ads, a true result from showConfirmDialog stops here, so the view
                // stays attached and no close is reported. Any other ad closes at once.
                if (adsBean != null && adsBean!!.isVideo) {
                    if (showConfirmDialog()) return@setOnClickListener
                }
                reportClose()
            }

            adIcon?.apply {
                setTextColor(resources.getColor(R.color.syad_color_gray))
                setIconSize(SdkUtils.dpToPx(10), SdkUtils.dpToPx(10))
            }
            ivImage?.setCornerRadius(SdkUtils.dpToPx(5))
        } catch (e: Throwable) {
            Logger2.instance.logThrowable(e)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    override fun showIfVisible() {
        super.showIfVisible()
        Logger2.instance.logInfo("banner call click")
        // onBannerAdClick is sent only when claimLossReport() returns true. An exception from the
        // listener is logged, not rethrown.
        adInfo?.let {
            try {
                if (it.claimLossReport()) {
                    it.interactionListener?.onBannerAdClick(it)
                }
            } catch (e: Throwable) {
                Logger2.instance.logThrowable(e)
            }
        }
    }

    override fun reportClose() {
        super.reportClose()
        try {
            (this.parent as? ViewGroup)?.removeView(this)
            adInfo?.let {
                try {
                    it.interactionListener?.onBannerAdClose(it)
                } catch (e: Throwable) {
                    Logger2.instance.logThrowable(e)
                }
            }
        } catch (e: Throwable) {
            Logger2.instance.logThrowable(e)
        }
    }

    override fun showAd() {
        super.showAd()
        // Only the log line depends on showCount being 1. The listener call below is gated by
        // claimUseReport() instead.
        if (Logger2.enabled && showCount == 1) Logger2.instance.logInfo("banner call show")
        adInfo?.let {
            try {
                if (it.claimUseReport()) {
                    it.interactionListener?.onBannerAdShow(it)
                }
            } catch (e: Throwable) {
                Logger2.instance.logThrowable(e)
            }
        }
    }

    open fun setData(ad: BannerAdImpl) {
        try {
            // The ad is stored in both adInfo and the inherited ad field, and its source becomes
            // adsBean for this view and the action button.
            this.adInfo = ad
            this.ad = ad
            this.adsBean = ad.source
            btnAction?.adsBean = ad.source
            val appBean = ad.source.appInfo
            complianceView?.setNeedAdIcon(false)
            complianceView?.setTextSize(10)
            // Example: an app ad with appInfo shows the compliance block and hides tvDesc. A
            // non-app ad, or one whose appInfo is null, hides compliance and shows tvDesc.
            if (appBean != null && ad.source.isAppAd()) {
                complianceView?.visibility = VISIBLE
                // 构建合规信息
                val info = ComplianceTextView.ComplianceInfo(
                    appBean.appName,
                    appBean.packageName,
                    appBean.appVersion,
                    appBean.descUrl,
                    appBean.privacyUrl,
                    appBean.permissionUrl,
                    appBean.developer,
                    appBean.appFiling
                )

                complianceView?.adsBean = adsBean
                complianceView?.setComplianceInfo(info)

                tvDesc?.visibility = GONE
            } else {
                complianceView?.visibility = GONE

                tvDesc?.visibility = VISIBLE
            }
            tvTitle?.setText(ad.source.title())
            tvDesc?.setText(ad.source.desc())
            ivImage?.let {
                val iconUrl = ad.source.iconUrl()
                ImageLoader.loadInto(it, iconUrl ?: "", null)
            }

            // Exposure is keyed by the source's hashCode as a string. Show reporting from setData
            // depends on this tracker calling its callback.
            ViewExposureTracker.instance.trackView(
                this, ad.source.hashCode().toString(), ad.source.adCodeId,
                ad.source.viewDurationMs(1000), ad.source.viewRatio(0.5f), false, {
                    showAd()
                },
                null, ad.source.needsVideoCheck()
            )

            // The touch listener is installed only when touch is enabled. clickAllowed takes the
            // isShakeEnabled() value, and an accepted touch runs handleClick.
            if (ad.source.isTouchEnabled()) {
                val enableShake = ad.source.isShakeEnabled()
                setOnTouchListener(ClickTouchListener().apply {
                    clickAction = {
                        handleClick()
                    }
                    clickAllowed = enableShake
                })
            }
        } catch (e: Throwable) {
            Logger2.instance.logThrowable(e)
        }
    }
}
