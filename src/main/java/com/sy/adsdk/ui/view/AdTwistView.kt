/*
 * Shows a twist prompt and relays gyroscope rotations to callback; the prompt is a round
 * background with a phone icon flipping about its vertical axis and a two-line caption.
 * RotationDetector's onRotated invokes callback directly, with no focus or visibility checks.
 * startSensor registers the gyroscope and starts the flip only after start() has been called, and
 * only while the view is attached and VISIBLE; attach and visibility changes call it again. Detach
 * and focus loss unregister the listener and cancel the animation, while focus gain registers it
 * directly.
 */
package com.sy.adsdk.ui.view

import android.animation.ObjectAnimator
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.sy.adsdk.R
import com.sy.adsdk.core.Logger2
import com.sy.adsdk.core.RotationDetector
import com.sy.adsdk.core.SdkUtils
import com.sy.adsdk.core.TextSpanHelper

class AdTwistView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle), KeepView
{
    private val twistIcon: ImageView
    private val textView: TextView
    private val containerLayout: RelativeLayout

    // Created in init; its onRotated hook forwards each detected rotation to callback.
    private var twistDetector: RotationDetector? = null
    /** 扭动触发回调 */
    var callback: (() -> Unit)? = null
    // Set by start() and never cleared; until then no sensor is registered.
    private var started: Boolean = false
    // Marks that startSensor has registered; only detach clears it, so startSensor stays a no-op
    // after a focus loss until the view is reattached.
    private var twistStarted: Boolean = false

    private  var twistAnimator: ObjectAnimator? = null

    private fun initTwistDetector() {
        twistDetector = RotationDetector(context).apply {
            onRotated = {
                this@AdTwistView.callback?.invoke()
            }
        }
    }

    init {
        containerLayout = RelativeLayout(context).apply {
            id = View.generateViewId()
            setBackgroundResource(R.mipmap.syad_icon_shake_bottom)
        }
        addView(containerLayout, LayoutParams(SdkUtils.dpToPx(90), SdkUtils.dpToPx(90)).apply { addRule(CENTER_HORIZONTAL) })

        twistIcon = ImageView(context).apply {
            setImageResource(R.mipmap.syad_icon_rotate_phone)
        }
        containerLayout.addView(twistIcon, LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply { addRule(CENTER_IN_PARENT) })

        textView = TextView(context).apply {
            setTextColor(resources.getColor(R.color.syad_color_white))
            setShadowLayer(3f, 2f, 2f, resources.getColor(R.color.syad_color_gray))
            setTextSize(16f)
            gravity = Gravity.CENTER
        }
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            addRule(CENTER_HORIZONTAL)
            topMargin = SdkUtils.dpToPx(10)
            addRule(BELOW, containerLayout.id)
        })

        initTwistDetector()
    }

    private fun startRotation() {
        if (twistAnimator?.isRunning == true) return
        // Flips the icon from 0 to 180 and back to 0 degrees around the Y axis every 1500 ms,
        // repeating until cancelled.
        twistAnimator = ObjectAnimator.ofFloat(
            twistIcon, View.ROTATION_Y, 0f, 180f, 0f
        ).apply {
            interpolator = LinearInterpolator()
            repeatCount = ObjectAnimator.INFINITE
            duration = 1500
            start()
        }
    }

    /**
     * 已调过 start()、已 attach、可见且未启动时，注册陀螺仪传感器并开始动画。
     */
    private fun startSensor() {
        // Nothing runs before start() or twice, and only while the view is attached and VISIBLE.
        if (!started || twistStarted || !isAttachedToWindow || visibility != VISIBLE) return
        twistDetector?.let {
            it.sensorManager?.let { manager ->
                manager.registerListener(
                    it,
                    manager.getDefaultSensor(Sensor.TYPE_GYROSCOPE),
                    SensorManager.SENSOR_DELAY_GAME
                )
            }
        }
        startRotation()
        twistStarted = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startSensor()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Resetting the flag lets startSensor register again after reattachment.
        twistStarted = false
        twistAnimator?.cancel()
        twistDetector?.let {
            it.sensorManager?.unregisterListener(it)
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Lets a view that becomes VISIBLE after start() begin listening; hiding the view does not
        // stop the sensor.
        startSensor()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (!started) return
        if (hasWindowFocus) {
            // Registers directly rather than through startSensor, whose twistStarted guard would
            // block it while the view is attached.
            twistDetector?.let {
                it.sensorManager?.let { manager ->
                    manager.registerListener(
                        it, manager.getDefaultSensor(Sensor.TYPE_GYROSCOPE), SensorManager.SENSOR_DELAY_GAME
                    )
                }
            }
            startRotation()
        } else {
            twistAnimator?.cancel()
            twistDetector?.let {
                it.sensorManager?.unregisterListener(it)
            }
        }
    }

    fun setData(isDownload:Boolean){
        val str = if (isDownload) {
            "扭动或点击\n下载第三方应用"
        } else {
            "扭动或点击\n跳转第三方应用/详情页"
        }
        // The sizes 17 and 13 are fixed here, whereas the shake view takes them from setTextSize.
        TextSpanHelper.setStyledText(textView,str, 17, secondLineSize = 13)

    }

    // Sizes are in pixels and resize the background container; the icon stays centered in it at
    // its own size.
    fun setIconSize(width: Int, height: Int) {
        val layoutParams = containerLayout.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        containerLayout.layoutParams = layoutParams
    }

    fun setTextColor (color: Int) {
        textView.setTextColor(color)
    }

    /** 启动入口：标记已启动，满足 attached + visible 时启动传感器。 */
    fun start() {
        Logger2.log("twist start isAttachedToWindow=${isAttachedToWindow}")
        // Only once this flag is true can focus events register the sensor.
        started = true
        startSensor()
    }
}
