/*
 * Shows a shake prompt and turns accelerometer shakes into a callback; the prompt is a round
 * background holding a swinging hand icon, with a two-line caption below. After start(), tryStart
 * registers the sensor and animates the icon whenever the view is attached and VISIBLE, and
 * stopShakeDetector undoes both on focus loss or detach. Each shake the ShakeDetector reports runs
 * onShakeCall, which fires callback only if the view is shown, focused, allowed by ShakeTracker
 * priority and visible enough. With priority enabled, the view is recorded in ShakeTracker only
 * while its sensor runs. On first detach, the detector's peak values and a shake flag go to the
 * collect callback.
 */
package com.sy.adsdk.ui.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Rect
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Vibrator
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.sy.adsdk.R
import com.sy.adsdk.core.AdShakeInfo
import com.sy.adsdk.core.Logger2
import com.sy.adsdk.core.SdkUtils
import com.sy.adsdk.core.ShakeDetector
import com.sy.adsdk.core.ShakeTracker
import com.sy.adsdk.core.TextSpanHelper

class AdShakeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle), KeepView
{
    private val shakeIcon: ImageView
    private val textView: TextView
    private val containerLayout: FrameLayout

    // Null if the ShakeDetector constructor threw in initShakeDetector; every use goes through ?.,
    // so the view then shows the prompt but never reacts to shakes.
    private var shakeDetector: ShakeDetector? = null
    /** 摇一摇触发回调：参数为检测到的最大加速度 */
    var callback: ((AdShakeInfo?) -> Unit)? = null
    // When true, a triggering shake also vibrates for 1000 ms, but only if the device reports a
    // vibrator.
    private var needVibrator: Boolean = false
    private val vibrator: Vibrator? = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
    /** start() 至少被调用过一次 */
    private var mStarted: Boolean = false
    /** 传感器是否已注册 */
    private var mShakeStarted: Boolean = false
    // Set once any shake has fired callback, and never cleared; it is reported as shake=1 in the
    // detach-time collect map.
    private var shakeTriggered: Boolean = false
    // Only used as a prefix in log lines.
    var from: String = ""

    /** 摇一摇信息是否已回调（只回调一次） */
    private var shakeInfoCollected: Boolean = false
    /** 收集回调：参数为 shake 数据键值对，在 detach 时回调 */
    private var onCollectShakeInfoCallback: ((Map<String, String>) -> Unit)? = null

    private  var shakeAnimator: ObjectAnimator? = null
    // These are the caption sizes that setData passes to TextSpanHelper, and setTextSize replaces
    // them.
    private var textSize : Int = 17
    private var textMargin : Int = 13

    // When true, priority and uniqueKey are checked with ShakeTracker on each shake, and the view
    // is tracked or removed there as the sensor starts and stops.
    var enablePriority: Boolean = false
    var priority: Int = 0
    var uniqueKey: String  =""

    // 摇一摇条件：容器可见高度占比阈值；<= 0 表示不要求
    var visibleHeightThreshold: Double = 0.0
    // Supplies the view whose visible height is measured; a null lambda or a null result makes the
    // visibility condition pass.
    var onGetContainerView: (() -> View?)? = null

    /** onStartCallback 是否已处理过（只在首次启动时触发） */
    private var startCallbackFired: Boolean = false

    /** 首次真正启动传感器时回调 */
    var onStartCallback: (() -> Unit)? = null

    // Wires the detector's shouldTrigger hook to onShakeCall, whose Boolean result is handed back
    // to it; if construction throws, it is logged and shakeDetector stays null.
    private fun initShakeDetector() {
        try {
            shakeDetector = ShakeDetector(context).apply {
                shouldTrigger = { onShakeCall() }
            }
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
        }
    }

    /**
     * 传感器判定为摇动时调用：满足优先级、可见、焦点等条件才触发回调，返回是否触发。
     */
    private fun onShakeCall(): Boolean {
        try {
            // Without priority enabled, every shake passes this check.
            val isPriorityMeet= if(enablePriority) {
                ShakeTracker.allowShake(context, priority,uniqueKey)
            }else {
                true
            }
            val visibleOk = evaluateShakeVisibility()
            if (Logger2.enabled) {
                Logger2.log("$from shake call hasWindowFocus=${hasWindowFocus()}, isShow=${isShown}, isattach=${isAttachedToWindow}, key=${uniqueKey}, priority=${priority}, enablePriority=$enablePriority, meetPriority=$isPriorityMeet" +
                        ", shakeVHeight=$visibleHeightThreshold, meetVisibleHeight=$visibleOk")
            }

            // All four must hold: isShown also requires every ancestor to be VISIBLE and attached,
            // and hasWindowFocus fails while another window such as a dialog has focus.
            if ((isShown && hasWindowFocus() && isPriorityMeet && visibleOk)) {
                // The info is null only when shakeDetector is null.
                callback?.invoke(shakeDetector?.let {
                    AdShakeInfo().apply {
                        maxAccX = it.maxX
                        maxAccY = it.maxY
                        maxAccZ = it.maxZ
                    }
                })
                shakeTriggered = true
                if (needVibrator) {
                    vibrator?.takeIf { it.hasVibrator() }?.vibrate(1000)
                }
                return true
            }
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
        }
        // Reached when a condition fails or when an exception was logged.
        return false
    }

    // Builds the layout in code, with a 90dp background container centered at the top, the icon
    // centered inside it and the caption 10dp below; the detector is created last.
    init {
        containerLayout = FrameLayout(context).apply {
            // A generated id is needed so the caption can be placed BELOW this container.
            id = View.generateViewId()
            setBackgroundResource(R.mipmap.syad_icon_shake_bottom)
        }
        addView(containerLayout, LayoutParams(SdkUtils.dpToPx(90), SdkUtils.dpToPx(90)).apply { addRule(CENTER_HORIZONTAL) })

        shakeIcon = ImageView(context).apply {
            setImageResource(R.mipmap.syad_icon_shake_gesture)
            // Mirrors the icon horizontally.
            scaleX = -1f
            id = View.generateViewId()
        }
        containerLayout.addView(
            shakeIcon,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).also { it.gravity = Gravity.CENTER })

        textView = TextView(context).apply {
            setTextColor(resources.getColor(R.color.syad_color_white))
            setTextSize(16f)
            gravity = Gravity.CENTER
            setShadowLayer(3f, 2f, 2f, resources.getColor(R.color.syad_color_gray))
        }
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            addRule(CENTER_HORIZONTAL)
            topMargin = SdkUtils.dpToPx(10)
            addRule(BELOW, containerLayout.id)
        })

        initShakeDetector()
    }



    /**
     * 统一启动入口：已调过 start()、已 attach、可见且传感器未注册时才启动 shake detector。
     * 由 onAttachedToWindow / onWindowFocusChanged / start() 调用，幂等。
     */
    private fun tryStart(source: String) {
        try {
            if (Logger2.enabled) {
                Logger2.log("$from tryStart mStarted=$mStarted, mShakeStarted=$mShakeStarted, isAttachedToWindow=$isAttachedToWindow, from=$source, key=$uniqueKey, priority=$priority, enable=$enablePriority")
            }
            // mStarted keeps attach and focus events from starting anything before start(), and
            // mShakeStarted makes repeated calls no-ops until stopShakeDetector clears it.
            if (!mStarted || mShakeStarted || !isAttachedToWindow || visibility != VISIBLE ) return
            if (Logger2.enabled) {
                Logger2.log("$from start shake detector")
            }
            // The view is recorded with ShakeTracker before the listener is registered, and the
            // catch below removes it again if registration throws.
            if(enablePriority){
                ShakeTracker.trackShake(context,priority, uniqueKey)
            }
            shakeDetector?.let {
                try {
                    it.sensorManager?.let { manager ->
                        val result = manager.registerListener(
                            it,
                            manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                            SensorManager.SENSOR_DELAY_UI
                        )
                        // The Boolean from registerListener is only logged; a false result still
                        // goes on to mark the detector started.
                        Logger2.log("shake detector start result=$result")
                    }
                } catch (e: Throwable) {
                    Logger2.logThrowable(e)
                    if (enablePriority) {
                        ShakeTracker.removeShake(context, uniqueKey)
                    }
                    // Returning here leaves mShakeStarted false, so a later attach, focus gain or
                    // start() call tries again.
                    return
                }
            }
            // A null detector or sensorManager skips registration, but the code still starts the
            // animation and sets the flag.
            startRotation()
            mShakeStarted = true
            // startCallbackFired is set even when onStartCallback is null, so a callback assigned
            // after the first start never fires.
            if (!startCallbackFired) {
                onStartCallback?.invoke()
            }
            startCallbackFired = true
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
        }

    }





    /**
     * 摇一摇可见性条件：容器可见高度占比不低于 visibleHeightThreshold。
     * 阈值 <= 0 或取不到容器时恒为 true。
     */
    private fun evaluateShakeVisibility(): Boolean {
        return try {
            // For example, with threshold 0.5 and a target whose measuredHeight is 400, a visible
            // rect 180 high gives 0.45 and fails, while one 220 high gives 0.55 and passes.
            if (visibleHeightThreshold > 0.0) {
                val target = onGetContainerView?.invoke() ?: return true
                val visibleRect = Rect()
                // getLocalVisibleRect returns false when no part of the target is visible, which
                // fails the check whatever the ratio.
                val isVisibleByOffset = target.getLocalVisibleRect(visibleRect)
                val visibleHeight = visibleRect.height().toFloat()
                val viewHeight = target.measuredHeight
                if (Logger2.enabled) {
                    Logger2.log("visibleHeight=$visibleHeight, viewHeight=$viewHeight, visible=$isVisibleByOffset")
                }
                isVisibleByOffset &&
                    (visibleHeight / viewHeight) >= visibleHeightThreshold
            } else true
        } catch (e: Throwable) {
            // Errors count as visible, so a measuring failure does not block a shake.
            Logger2.logThrowable(e)
            true
        }
    }

    private fun startRotation() {
        // No second animator is created while one is running; after cancel(), isRunning is false,
        // so a fresh one is built.
        if (shakeAnimator?.isRunning == true) return
        // Swings between 15 and -15 degrees and back every 800 ms, looping until stopShakeDetector
        // cancels it.
        shakeAnimator = ObjectAnimator.ofFloat(
            shakeIcon, View.ROTATION, 15f, -15f, 15f
        ).apply {
            interpolator = LinearInterpolator()
            repeatCount = ObjectAnimator.INFINITE
            duration = 800
            start()
        }
    }

    private fun stopShakeDetector() {
        try {
            // Avoids unregistering, or calling ShakeTracker.removeShake, for a view whose sensor
            // never started.
            if (!mShakeStarted) return
            shakeAnimator?.cancel()
            shakeDetector?.let {
                it.sensorManager?.unregisterListener(it)
            }
            // Clearing the flag lets tryStart register again on the next focus gain or attach.
            mShakeStarted = false
            if(enablePriority){
                ShakeTracker.removeShake(context,uniqueKey)
            }
            Logger2.log("$from stop shake detector")
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Logger2.log("$from onAttachedToWindow")
        tryStart("onAttachedToWindow")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stopping first releases the sensor and the ShakeTracker entry before the peak values are
        // read.
        stopShakeDetector()
        try {
            // The flag is set as soon as a detector exists, even when no collect callback is set
            // yet, so only the first detach can report.
            if (!shakeInfoCollected) {
                shakeDetector?.let { detector ->
                    shakeInfoCollected = true
                    // The map from getMaxAccValues gets a shake key, which is 1 if callback ever
                    // fired and 0 otherwise.
                    onCollectShakeInfoCallback?.let { callback ->
                        val info = detector.getMaxAccValues()
                            .apply { put("shake", if (shakeTriggered) "1" else "0") }
                        callback(info)
                    }
                }
            }
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
        }
    }



    // Adds nothing to the default, so visibility changes neither start nor stop the sensor here;
    // only attach, focus and start() do that.
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // Focus events before start() are ignored.
        if (!mStarted) return
        if (hasWindowFocus) {
            tryStart("hasWindowFocus")
        } else {
            // Losing focus stops listening and removes the ShakeTracker entry, and regaining focus
            // goes back through tryStart.
            stopShakeDetector()
        }
    }

    // Sizes are in pixels and replace the 90dp default of the background container.
    fun setBgIconSize(width: Int, height: Int) {
        try {
            val layoutParams = containerLayout.layoutParams
            layoutParams.width = width
            layoutParams.height = height
            containerLayout.layoutParams = layoutParams
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
        }
    }

    fun setData(isDownload:Boolean){
        val str = if (isDownload) {
            "摇一摇或点击\n下载第三方应用"
        } else {
            "摇一摇或点击\n跳转第三方应用/详情页"
        }
        // textMargin is passed as the size of the second caption line, not as a layout margin.
        TextSpanHelper.setStyledText(textView,str, textSize, secondLineSize = textMargin)

    }

    // The margin is in pixels and replaces the 10dp set in init; it is applied only when the
    // caption has margin params, which RelativeLayout.LayoutParams are.
    fun setIconTextMargin(margin:Int){
        if (textView.layoutParams is  ViewGroup.MarginLayoutParams){
            (textView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = margin
            textView.requestLayout()
        }
    }


    fun setNeedText(needText: Boolean) {
        textView.visibility = if (needText) View.VISIBLE else View.GONE
    }

    // Sizes are in pixels and resize only the icon, not its background container.
    fun setShakeIconSize(width: Int, height: Int) {
        try {
            val layoutParams = shakeIcon.layoutParams
            layoutParams.width = width
            layoutParams.height = height
            shakeIcon.layoutParams = layoutParams
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
        }
    }

    /**
     * @param sensitivity 灵敏度
     * @param hitCount 触发所需命中次数，<= 0 时取 3
     * @param mode 检测模式，<= 0 时取检测器默认模式
     * @param visibleHeight 可见高度占比阈值，0 表示不限
     * @param requiredVersion
     */
    fun setShakeParams(sensitivity: Double, hitCount: Int, mode: Int, visibleHeight: Double = 0.0, requiredVersion: Int){
        // Takes effect on the next shake, because evaluateShakeVisibility reads it each time.
        visibleHeightThreshold = visibleHeight

        // If detector creation failed, only the visibility threshold is stored.
        shakeDetector?.apply {
            threshold = sensitivity.toDouble()
            version = requiredVersion
            // For example, a mode of 0 or -1 falls back to the detector's defaultMode, and a
            // hitCount of 0 gives 3 required hits.
            this.mode = if(mode > 0) mode else defaultMode
            requiredHits = if (hitCount > 0) hitCount else 3
            if (Logger2.enabled) {
                Logger2.log("shake params Sensitivity=$sensitivity, mode=${this.mode}, hitcount=$hitCount, version=$requiredVersion, collect=$isCollectingInfo")
            }
        }
    }

    fun setTextColor (color: Int) {
        textView.setTextColor(color)
    }

    // Only stores the values, so the caption changes only at the next setData call.
    fun setTextSize (size: Int = 17, margin: Int = 13) {
        textSize = size
        textMargin = margin
    }

    /**
     * 设置是否需要振动。
     */
    fun setNeedVibrator(need: Boolean) {
        this.needVibrator = need
    }

    /**
     * 设置摇一摇信息收集回调；非 null 时打开 [ShakeDetector.isCollectingInfo]，
     * 在 [onDetachedFromWindow] 时回调一次，并补充 shake 键（是否摇动过）。
     */
    fun setOnCollectShakeInfoCallback(callback: ((Map<String, String>) -> Unit)?) {
        onCollectShakeInfoCallback = callback
        // Collection on the detector is switched on only while a callback is set.
        shakeDetector?.isCollectingInfo = callback != null
    }

    /**
     * 启动入口：标记已启动，满足条件时立即尝试启动。
     */
    fun start() {
        if (Logger2.enabled) {
            Logger2.log("$from shake start isAttachedToWindow=${isAttachedToWindow}")
        }
        // Set before tryStart and never cleared, so later attach and focus events may also start
        // the sensor.
        mStarted = true
        tryStart("start")
    }
}
