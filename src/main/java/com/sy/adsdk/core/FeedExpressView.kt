/*
 * The base view for a feed ad. Construction inflates the subclass layout and wires its child
 * views. setData then binds an ad's title, image, compliance details and gesture widget, and
 * registers exposure tracking. When the exposure tracker fires it calls showAd, which forwards a
 * show callback. Clicks from touch, the compliance view or gestures end in handleClick or
 * showIfVisible, and showIfVisible forwards a click callback. reportClose removes the view from
 * its parent and sends a close callback. setData depends on the child views found during
 * construction.
 */
package com.sy.adsdk.core

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sy.adsdk.R
import com.sy.adsdk.adx.ui.view.AdxComplianceView
import com.sy.adsdk.adx.ui.view.AdxFeedAttachView
import com.sy.adsdk.ui.view.AdInteractionView
import com.sy.adsdk.ui.view.AdRoundImageView
import com.sy.adsdk.pkg.StatsReporter

abstract class FeedExpressView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : AdContainerView(context, attrs, defStyleAttr) {

    /**
     * Set by setData and null before that, so show, click and close callbacks are skipped until
     * then.
     */
    var adInfo: FeedExpressAdImpl? = null
    /** 附加视图（点击与关闭回调） */
    var attachView: AdxFeedAttachView? = null
    /** 合规信息视图 */
    var complianceView: AdxComplianceView? = null
    /** 图片标题 */
    var tvTitle: TextView? = null
    /** 图片广告视图 */
    var ivImage: AdRoundImageView? = null
    /** 交互视图（摇一摇/滑动/扭动/擦除） */
    var interactionView: AdInteractionView? = null

    /** 是否已从窗口分离过，重新附加时需重新注册曝光 */
    var mPreCallDetached = false

    /**
     * Calls the subclass's getLayoutId before the subclass's own fields are initialised, so that
     * method must not read them.
     */
    init {
        initViews()
    }

    /** 注册曝光监听，满足曝光条件时回调 showAd() */
    fun showAd(ad: FeedExpressAdImpl) {
        // Keyed by the ad source's hash code. The duration and ratio come from the source's
        // getters, called with 1000 and 0.1. When the tracker fires it calls the no-argument
        // showAd.
        ViewExposureTracker.instance.trackView(
            this,
            ad.source.hashCode().toString(),
            ad.source.getAdCodeId(),
            ad.source.getExposureDuration(1000L),
            ad.source.getExposureRatio(0.1f),
            false,
            { showAd() },
            null,
            ad.source.getExposureOptions()
        )
    }

    override fun showAd() {
        super.showAd()
        // Logs only when showCount is 1 after super.showAd, that is, on the first show.
        if (Logger2.enabled && showCount == 1) { Logger2.instance.logInfo("feedexpress call show") }
        adInfo?.let { ad-> try {
            // When shouldCallbackShow is false the listener is not called. Listener exceptions are
            // logged rather than thrown.
            if (!ad.shouldCallbackShow()) return@let
            ad.interactionListener?.onFeedAdShow(ad)
        } catch (e: Throwable) {
            Logger2.instance.logThrowable(e)
        } }
    }

    /**
     * Reports a click. After the superclass step it calls onFeedAdClick when shouldCallbackClick
     * allows. The compliance view's click callback also lands here.
     */
    override fun showIfVisible() {
        super.showIfVisible()
        Logger2.instance.logInfo("feedexpress call click")
        adInfo?.let { ad-> try {
            if (!ad.shouldCallbackClick()) return@let
            ad.interactionListener?.onFeedAdClick(ad)
        } catch (e: Throwable) {
            Logger2.instance.logThrowable(e)
        } }
    }

    override fun reportClose() {
        super.reportClose()
        try {
            // The view removes itself before notifying, so the close listener sees it already
            // detached. If there is no ViewGroup parent, removal is skipped.
            val parent = parent as? ViewGroup
            parent?.removeView(this)
            adInfo?.let { ad-> try { ad.interactionListener?.onFeedAdClose(ad) } catch (e: Throwable) { Logger2.instance.logThrowable(e) } }
        } catch (e: Throwable) { Logger2.instance.logThrowable(e) }
    }

    /**
     * A layout id of 0 inflates nothing and leaves every child view null, so the compliance and
     * attach wiring below does nothing.
     */
    open fun initViews() {
        try {
            val layoutId = getLayoutId()
            if (layoutId != 0) {
                LayoutInflater.from(context).inflate(layoutId, this)
                attachView = findViewById(R.id.syad_attach_view)
                complianceView = findViewById(R.id.syad_compliance_view)
                tvTitle = findViewById(R.id.syad_tv_feed_title)
                ivImage = findViewById(R.id.syad_iv_feed_img)
                interactionView = findViewById(R.id.syad_interaction_view)
                interactionView?.apply {
                    // The listener holds both the widget and this view, so a shake can disable
                    // further shaking after it triggers its click.
                    onActionListener = ShakeActionListener(this, this@FeedExpressView)
                    setShakeIconSize(SdkUtils.dpToPx(60), SdkUtils.dpToPx(60), SdkUtils.dpToPx(40), SdkUtils.dpToPx(40))
                    setShakeTextSize(15, 11)
                }
            }
            complianceView?.apply {
                // The compliance view reads clickInfo afresh on each request and sends its clicks
                // to showIfVisible.
                setOnGetClickInfo {
                    clickInfo
                }
                setOnClickCallback {
                    showIfVisible()
                }
            }
            attachView?.apply {
                // The attach view's click and close both act on this view, through
                // DelegatingAction and AdRefresher respectively.
                onClickCallback = DelegatingAction(this@FeedExpressView)
                onCloseCallback = AdRefresher(this@FeedExpressView)
            }
        } catch (e: Throwable) { Logger2.instance.logThrowable(e) }
    }

    /**
     * Must run after initViews has found the child views. Any exception is logged and skips every
     * remaining binding step.
     */
    open fun setData(feedExpressAd: FeedExpressAdImpl) {
        try {
            adInfo = feedExpressAd
            // The ad is kept twice: adInfo for the feed callbacks in this class, and ad for the
            // superclass.
            ad = feedExpressAd
            attachView?.setData(feedExpressAd.source)
            val adAppInfo = feedExpressAd.source.appInfo
            complianceView?.setNeedAdIcon(false)
            // Compliance details are shown only for download ads that carry app info. Otherwise
            // the view is hidden, and the ad icon is turned off in both cases.
            if ((adAppInfo != null) && feedExpressAd.source.isDownloadAd()) {
                complianceView?.visibility = View.VISIBLE
                val complianceInfo = adAppInfo.run {
                    ComplianceTextView.ComplianceInfo(appName, packageName, appVersion, descUrl, privacyUrl, permissionUrl, developer, appFiling)
                }
                complianceView?.adsBean = feedExpressAd.source
                complianceView?.setComplianceInfo(complianceInfo)
            } else complianceView?.visibility = View.GONE
            tvTitle?.text = feedExpressAd.source.title
            ivImage?.apply {
                val imgUrl = feedExpressAd.source.getImage()?.url ?: ""
                // When the image or its URL is missing, an empty string is passed to the loader.
                ImageLoader.loadInto(ivImage!!, imgUrl, null)
            }
            // Exposure is registered after adInfo and ad are set, so an early tracker callback
            // already finds the ad.
            showAd(feedExpressAd)
            Logger2.instance.logInfo("isVideoAd ad.source.isVideoAd=${feedExpressAd.source.isVideoAd()}")
            ivImage?.visibility = View.VISIBLE
            // Touch clicks are wired only for clickable ads. allowTouchClick becomes clickAllowed,
            // and the AdClickInfo argument is ignored in favour of the no-argument handleClick.
            if (feedExpressAd.source.isViewClickable()) {
                val shouldIntercept = feedExpressAd.source.allowTouchClick
                val taskCallback: (AdClickInfo) -> Unit = { handleClick() }
                setOnTouchListener(ClickTouchListener().apply {
                    this.clickAction = taskCallback
                    this.clickAllowed = shouldIntercept
                })
            }
            interactionView?.apply {
                // Only interaction types 3, 4 and 5 set up the widget. For any other type, this
                // return exits setData itself, which is harmless because this is its last step.
                if (feedExpressAd.source.interactionType != 3 && feedExpressAd.source.interactionType != 4 && feedExpressAd.source.interactionType != 5) return
                visibility = View.VISIBLE
                setWipeOverlayCorners(SdkUtils.dpToPx(10).toFloat())
                val adInfoMine = feedExpressAd.source
                setWipeOverlayUrl(adInfoMine.imageUrl())
                slideMinDistance = adInfoMine.getSlideMinDistance()

                setFrom("feed")
                setShakeNeedVibrator(adInfoMine.isShakeNeedVibrator())
                // The request id, a value of 300 and the source's shake priority go to the
                // widget's priority control.
                setShakePriorityControl(adInfoMine.requestId, 300, adInfoMine.getShakePriority())
                // At shake start, an sdk_ad_shake_start event is reported with sensitivity, mode,
                // hit count and shake version. Failures are logged.
                setOnShakeStartCallback { try {
                    adInfoMine.buildEventParams().let {
                        it.putExtra("sensitivity", adInfoMine.getShakeSensitivity())
                        it.putExtra("mode", adInfoMine.getShakeMode())
                        it.putExtra("hitcount", adInfoMine.getShakeHitCount())
                        it.putExtra("shakev", adInfoMine.getShakeVersion())
                        EventReportManager.getInstance().reportEvent("sdk_ad_shake_start", it)
                    }
                } catch (e: Throwable) { Logger2.instance.logThrowable(e) } }
                // Raw shake data is reported only while the cltShakeInfo config flag is on.
                if (AdConfig.instance.cltShakeInfo) setOnShakeCollectInfoCallback {
                    StatsReporter.reportShake(feedExpressAd.source, it)
                }
                setOnGetContainerCallback { this@FeedExpressView }
                allowTouchClick = feedExpressAd.source.allowTouchClick
                setShakeParams(adInfoMine.getShakeSensitivity(), adInfoMine.getShakeHitCount(), adInfoMine.getShakeMode(), adInfoMine.getShakeDuration(), adInfoMine.getShakeVersion())
                setInteractionType(adInfoMine.interactionType, adInfoMine.isViewClickable(), adInfoMine.isDownloadAd())
            }
        } catch (e: Throwable) { Logger2.instance.logThrowable(e) }
    }

    /** 信息流布局id，为 0 时不加载布局 */
    abstract fun getLayoutId(): Int

    /**
     * Restarts exposure tracking only after a detach, and only if the ad has not shown yet. Errors
     * here are swallowed without logging.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        try {
            if (mPreCallDetached) { adInfo?.let { if (!isAdShowed()) showAd(it) } }
            mPreCallDetached = false
        } catch (e: Throwable) {
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mPreCallDetached = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    /**
     * Maps each gesture to a handleClick code: slide 1, shake 3, twist 4, wipe 5. A shake first
     * stores its info on the view, then turns shaking off so one shake gives one click.
     */
    private class ShakeActionListener(private val interactionView: AdInteractionView, private val owner:FeedExpressView) : AdInteractionView.ActionListener.ActionListenerAdapter() {
        override fun onShake(shakeInfo: AdShakeInfo) {
            owner.setShakeInfo(shakeInfo)
            owner.handleClick(3)
            interactionView.setEnableShake(false)
        }

        override fun onSlideComplete() {
            owner.handleClick(1)
        }

        override fun onTwistComplete() {
            owner.handleClick(4)
        }

        override fun onWipeComplete() {
            owner.handleClick(5)
        }
    }
}
