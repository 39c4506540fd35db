/*
 * Ad call-to-action view that inflates one layout holding five interaction areas (tap text,
 * slide-up, shake, twist, wipe). setInteractionType shows exactly one of them, configures it, and
 * starts the ones that need starting. The wipe corner radii and overlay URL are only stored by
 * their setters and handed to the wipe view inside setInteractionType, so those setters must run
 * first. Callbacks wired in init forward shake, twist and wipe results to onActionListener, which
 * is read when each event fires. dispatchTouchEvent records where every touch goes down and up
 * before any child sees it.
 */
package com.sy.adsdk.ui.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.sy.adsdk.R
import com.sy.adsdk.core.AdClickInfo
import com.sy.adsdk.core.AdShakeInfo
import com.sy.adsdk.core.InteractionTouchListener
import com.sy.adsdk.core.Logger2
import com.sy.adsdk.core.StringUtils

class AdInteractionView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), KeepView {

    /**
     * 设置触摸区域，实现触摸点击
     */
    private fun enableTouchClick(clickView: View, compatClick: Boolean = false) {
        clickView.isClickable = true
        // The listener is given this view, not clickView, as its owner. Every call to this helper
        // uses the default false; the slide area attaches its own listener with true instead.
        clickView.setOnTouchListener(InteractionTouchListener(this, compatClick))
    }

    /**
     * Children of the inflated layout, bound once in init. Each branch of setInteractionType makes
     * one area visible and sets the rest to GONE.
     */
    private lateinit var interactionContainer: RelativeLayout
    private lateinit var shimmerClickContainer: FrameLayout
    private lateinit var tvAdClick: TextView
    private lateinit var slideLayout: LinearLayout
    private lateinit var slideUpView: AdSlideUpView
    private lateinit var shakeView: AdShakeView
    private lateinit var twistView: AdTwistView
    private lateinit var wipeOverlayView: AdWipeOverlayView

    /**
     * 当前交互类型，默认为点击
     */
    var actionType: Int = 1

    var lastTouchTime: Long = 0
    var allowTouchClick: Boolean = false

    var clickLocation: AdClickInfo = AdClickInfo()

    /**
     * Filled by dispatchTouchEvent in this view's coordinates. Down and up values are overwritten
     * by each new gesture.
     */
    val clickInfo = AdClickInfo()
    var slideMinDistance = 50
    /**
     * Radius for each of the four wipe-box corners. These are only read when setInteractionType(5,
     * ...) passes them to the wipe view.
     */
    private var wipeOverlayCorners = FloatArray(4)
    var onActionListener: ActionListener? = null
    /**
     * Only read in the type-5 branch, where null is passed on as an empty string.
     */
    private var wipeOverlayUrl: String? = null

    /**
     * The layout is inflated straight into this FrameLayout, so the findViewById calls below
     * search its children. Each callback uses the safe-call operator on onActionListener, so
     * events that arrive before a listener is set are dropped.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.syad_layout_interaction_view, this)
        shakeView = findViewById(R.id.syad_shake_view)
        shakeView.callback = { info ->
            onActionListener?.onShake(info ?: AdShakeInfo())
        }
        shimmerClickContainer = findViewById(R.id.syad_layout_shimmer_click)
        tvAdClick = findViewById(R.id.syad_tv_ad_click)
        slideLayout = findViewById(R.id.syad_layout_ad_slide)
        twistView = findViewById(R.id.syad_twist_view)
        twistView.callback = {
            onActionListener?.onTwistComplete()
        }
        slideUpView = findViewById(R.id.syad_slide_up_view)
        wipeOverlayView = findViewById(R.id.syad_wipe_view)
        wipeOverlayView.setCallback(object :AdWipeOverlayView.WipeListener {
            override fun onWipeComplete() {
                onActionListener?.onWipeComplete()

            }
        })
        interactionContainer = findViewById(R.id.syad_layout_interaction_container)
    }

    /**
     * Shows the tap-area text. When StringUtils.containsText reports a line break, the part before
     * the first break is set to 17dp and the rest to 13dp. Any failure is logged rather than
     * thrown.
     */
    private fun setText(text: String) {
        try {
            if (StringUtils.containsText(text, "\n")) {
                val ss = SpannableString(text)
                val firStartIndex = 0
                // For "Open\nDetails", the break is at index 4. Characters 0..3 get 17dp and
                // characters 5..end get 13dp; the break character itself is in neither span.
                val firEndIndex = text.indexOf("\n")

                val ab = AbsoluteSizeSpan(17, true)
                ss.setSpan(ab, firStartIndex, firEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                val senStartIndex = text.indexOf("\n") + 1
                val senEndIndex = text.length
                val absoluteSizeSpan = AbsoluteSizeSpan(13, true)
                ss.setSpan(absoluteSizeSpan, senStartIndex, senEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                tvAdClick.text = ss
            } else {
                tvAdClick.text = text
            }

        } catch (t: Throwable) {
            Logger2.instance.logThrowable(t)
        }
    }

    /**
     * This runs before any child handles the event, so positions are captured for taps on any
     * child.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                clickInfo.downX = event.x
                clickInfo.downY = event.y
                clickInfo.clickTime = System.currentTimeMillis()
            }

            MotionEvent.ACTION_UP -> {
                clickInfo.upX = event.x
                clickInfo.upY = event.y
                Logger2.instance.logInfo("dispatchTouchEvent mClickInfo=" + clickInfo)
            }
        }
        // Calling super keeps normal dispatch, so the child touch listeners still receive the
        // event.
        return super.dispatchTouchEvent(event)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    fun destroy() {}

    override fun performClick(): Boolean {
        return super.performClick()
    }


    /**
     * 设置交互区域的底部外边距
     */
    fun setBottomMargin(bottomMargin: Int) {
        try {
            // Only margin-capable params get the new bottom margin. The params are assigned back
            // so the change triggers a new layout.
            val layoutParams = interactionContainer.layoutParams
            if (layoutParams != null) {
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    layoutParams.bottomMargin = bottomMargin
                }
                interactionContainer.layoutParams = layoutParams
            }
        } catch (t: Throwable) {
            Logger2.instance.logThrowable(t)
        }
    }

    /**
     * 设置点击文本的左右距离
     */
    fun setClickTextMargin(margin: Int) {
        // The same margin is applied to both sides. Other params types are left unchanged.
        if (shimmerClickContainer.layoutParams is ViewGroup.MarginLayoutParams) {
            val layoutParams = shimmerClickContainer.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = margin
            layoutParams.rightMargin = margin
            shimmerClickContainer.layoutParams = layoutParams
        }
    }

    /**
     * 设置交互区域在父布局中居中
     */
    fun setContentCenter() {
        try {
            val layoutParams = interactionContainer.layoutParams
            if (layoutParams != null && layoutParams is RelativeLayout.LayoutParams) {
                // The container is switched from bottom-aligned to centred. Its bottom margin is
                // zeroed so an earlier setBottomMargin does not push it off-centre.
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
                layoutParams.bottomMargin = 0
                interactionContainer.layoutParams = layoutParams
            }
        } catch (t: Throwable) {
            Logger2.instance.logThrowable(t)
        }
    }

    /**
     * 设置是否启用摇一摇
     */
    fun setEnableShake(enable: Boolean) {
        shakeView.visibility = if (enable) View.VISIBLE else View.GONE
    }

    /**
     * 设置来源，传给摇一摇控件
     */
    fun setFrom(from: String) {
        shakeView.from = from
    }

    /**
     * 设置交互类型
     * 1 点击
     * 2 上滑
     * 3 摇一摇
     * 4 旋屏
     * 5 擦除
     */
    fun setInteractionType(type: Int, fullClickArea: Boolean, isDownload: Boolean) {
        try {
            if (Logger2.enabled) {
                Logger2.instance.logInfo("type=${type}, fullclick=${fullClickArea}, download=$isDownload")
            }
            actionType = type
            // Makes the whole view a touch area, in addition to the per-type area set up below.
            if (fullClickArea) {
                enableTouchClick(this)
            }
            when (type) {
                2 -> {
                    shimmerClickContainer.visibility = View.GONE
                    shakeView.visibility = View.GONE
                    slideLayout.visibility = View.VISIBLE
                    twistView.visibility = View.GONE
                    wipeOverlayView.visibility = GONE
                    // The slide area gets a listener with compatClick true, and unlike the shake
                    // and twist areas it has no start call.
                    slideUpView.setData(isDownload)
                    slideLayout.isClickable = true
                    slideLayout.setOnTouchListener(InteractionTouchListener(this, true))
                }
                3 -> {
                    shimmerClickContainer.visibility = View.GONE
                    shakeView.visibility = View.VISIBLE
                    twistView.visibility = View.GONE
                    slideLayout.visibility = View.GONE
                    wipeOverlayView.visibility = GONE
                    shakeView.setData(isDownload)
                    enableTouchClick(shakeView)
                    // Shaking is started here, so calling setData and the shake setters before
                    // this call lets them apply when shaking begins.
                    shakeView.start()
                }
                4 -> {
                    shimmerClickContainer.visibility = View.GONE
                    twistView.visibility = View.VISIBLE
                    slideLayout.visibility = View.GONE
                    shakeView.visibility = View.GONE
                    wipeOverlayView.visibility = GONE
                    twistView.setData(isDownload)
                    enableTouchClick(twistView)
                    twistView.start()
                }
                5 -> {
                    shimmerClickContainer.visibility = View.GONE
                    twistView.visibility = View.GONE
                    slideLayout.visibility = View.GONE
                    shakeView.visibility = View.GONE
                    wipeOverlayView.visibility = View.VISIBLE
                    wipeOverlayView.setData(isDownload)
                    // These values come from the earlier corner and URL setters. Calling those
                    // setters afterwards does not reach the wipe view until this method runs
                    // again.
                    wipeOverlayView.setCornerRadius(wipeOverlayCorners)
                    wipeOverlayView.setOverlayUrl(wipeOverlayUrl ?: "")
                    wipeOverlayView.start()
                }
                else -> {
                    shimmerClickContainer.visibility = View.VISIBLE
                    shakeView.visibility = View.GONE
                    slideLayout.visibility = View.GONE
                    twistView.visibility = View.GONE
                    wipeOverlayView.visibility = GONE
                    if (isDownload) {
                        setText("点击打开/下载第三方应用")
                    } else {
                        setText("点击跳转第三方应用/详情页")
                    }
                    shimmerClickContainer.setBackgroundResource(R.drawable.syad_bg_interaction_click)
                    enableTouchClick(shimmerClickContainer)
                }
            }
            // Posted so the log line runs after this call returns, on the view's message queue.
            shimmerClickContainer.post {
                Logger2.instance.logInfo("mTvClick.textSize=${tvAdClick.textSize}")
            }
        } catch (t: Throwable) {
            Logger2.instance.logThrowable(t)
        }
    }

    /**
     * 设置文本大小
     */
    fun setTextSizeSp(textSize: Float) {
        // TextView.setTextSize(float) takes the value in sp.
        tvAdClick.setTextSize(textSize)
    }

    fun setShakeIconTextMargin(margin: Int) {
        shakeView.setIconTextMargin(margin)
    }

    fun setShakeIconSize(bgWidth: Int, bgHeight: Int, iconWidth: Int, iconHeight: Int) {
        // The shake setters below only forward to the shake view. They apply whatever the current
        // interaction type is.
        shakeView?.run {
            setBgIconSize(bgWidth, bgHeight)
            setShakeIconSize(iconWidth, iconHeight)
        }
    }

    fun setShakeNeedText(need: Boolean) {
        shakeView?.run {
            setNeedText(need)
        }
    }

    /**
     * 设置摇一摇文本大小
     */
    fun setShakeTextSize(titleSize:Int = 17,subSize :Int = 13)
    {
        shakeView?.run {
            setTextSize(titleSize,subSize)
        }
    }

    fun setShakeNeedVibrator(need: Boolean) {
        shakeView?.run {
            setNeedVibrator(need)
        }
    }

    fun setOnShakeCollectInfoCallback(block: ((Map<String, String>) -> Unit)?) {
        shakeView?.run {
            // The caller's block is wrapped, so passing null still installs a callback, which then
            // does nothing.
            setOnCollectShakeInfoCallback {
                block?.invoke(it)
            }
        }
    }

    fun setShakeParams(
            shakeScale: Double,
            shakeCount: Int,
            shakeOverTimeMills: Int,
            shakeInterval: Double = 0.0,
            shakeInHand: Int
    ) {
        shakeView?.run {
            setShakeParams(
                    shakeScale,
                    shakeCount,
                    shakeOverTimeMills,
                    shakeInterval,
                    shakeInHand
            )
        }
    }

    fun setOnShakeStartCallback(block: (() -> Unit)?) {
        shakeView?.run { onStartCallback = { block?.invoke() } }
    }

    fun setOnGetContainerCallback(block: (() -> View?)?) {
        // With a null block, the installed callback returns null.
        shakeView?.run { onGetContainerView = { block?.invoke() } }
    }

    /**
     * 设置优先级控制
     */
    fun setShakePriorityControl(key: String, priorityValue: Int, enablePriority: Boolean) {
        // All three values are passed through unchanged to the shake view.
        shakeView?.run {
            uniqueKey = key
            priority = priorityValue
            this.enablePriority = enablePriority
        }
    }

    /**
     * 设置擦除框四个角的圆角半径
     */
    fun setWipeOverlayCorner(corner: FloatArray) {
        // Only the first four values are copied, into the existing array. Shorter arrays are
        // ignored and the previous radii are kept.
        if(corner.size>=4)
        {
            wipeOverlayCorners[0] = corner[0]
            wipeOverlayCorners[1] = corner[1]
            wipeOverlayCorners[2] = corner[2]
            wipeOverlayCorners[3] = corner[3]
        }
    }

    fun setWipeOverlayCorners(corner: Float) {
        // Sets the same radius on all four corners of the wipe box.
        wipeOverlayCorners[0] = corner
        wipeOverlayCorners[1] = corner
        wipeOverlayCorners[2] = corner
        wipeOverlayCorners[3] = corner
    }

    fun setWipeOverlayUrl(url: String) {
        wipeOverlayUrl = url
    }

    fun setSlideNeedText(need: Boolean) {
        slideUpView.setNeedText(need)
    }

    /**
     * Events are delivered from the child views' callbacks wired in init.
     */
    interface ActionListener {
        fun onShake(shakeInfo: AdShakeInfo)
        fun onTwistComplete()
        fun onWipeComplete()
        fun onSlideComplete()

        fun onDownloadClick()

        /**
         * This adapter provides empty bodies only for onWipeComplete and onDownloadClick.
         * Subclasses must still implement onShake, onTwistComplete and onSlideComplete.
         */
        abstract class ActionListenerAdapter : ActionListener {
            override fun onWipeComplete() {

            }
            override fun onDownloadClick() {

            }
        }
    }
}
