/*
 * Draws video frames through a transform matrix rebuilt on every layout from videoWidth,
 * videoHeight, scaleType and align. Setting scaleType or alignment requests a new layout, but
 * changing the video size does not, so the new size takes effect on the next layout pass.
 */
package com.sy.adsdk.core

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.TextureView

class VideoTextureView : TextureView {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Together with videoHeight, this must be nonzero before any transform is applied.
     */
    var videoWidth: Int = 0

    var videoHeight: Int = 0

    var scaleType: ScaleType = ScaleType.CenterScaleType
        set(value) {
            field = value
            requestLayout()
        }

    private var align: Alignment = Alignment.CenterAlignment

    private val transformMatrix = Matrix()

    /**
     * A null alignment is ignored and keeps the current one.
     */
    fun setAlign(align: Alignment?) {
        align?.let {
            this.align = it
            requestLayout()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        Logger2.instance.logInfo("width=" + measuredWidth + ", height=" + measuredHeight)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        Logger2.instance.logInfo(
            "onLayout changed=" + changed +
                    ", left=" + left +
                    ", top=" + top +
                    ", right=" + right +
                    ", bottom=" + bottom
        )
        try {
            // With either video dimension zero, the previous transform is kept.
            if (videoWidth != 0 && videoHeight != 0) {
                val viewWidth = measuredWidth.toFloat()
                val viewHeight = measuredHeight.toFloat()
                val videoRatio = videoWidth.toFloat() / videoHeight
                val viewRatio = viewWidth / viewHeight
                Logger2.instance.logInfo("updateTransformMatrix viewWidth=" + viewWidth + ", viewHeight=" + viewHeight +
                        ", mVideoWidth=" + videoWidth + ", mVideoHeight=" + videoHeight +
                        "， videoRatio=" + videoRatio +
                        "，viewRatio=" + viewRatio)
                transformMatrix.reset()
                // TextureView stretches frames to fill the view, so this scale first restores the
                // video's own pixel size, e.g. a 720x1280 video in a 1080x1920 view is scaled by
                // 0.667 on each axis.
                transformMatrix.preScale(
                    videoWidth / viewWidth,
                    videoHeight / viewHeight
                )
                when (scaleType) {
                    is ScaleType.CenterScaleType -> {
                        // Centers the video at its native size without scaling; for the 720x1280
                        // video in a 1080x1920 view this shifts it by 180 and 320.
                        val offsetX = viewWidth - videoWidth
                        val offsetY = (viewHeight - videoHeight) / 2
                        transformMatrix.postTranslate(offsetX / 2, offsetY)
                    }

                    is ScaleType.FitScaleType -> {
                        computeTransform(viewWidth, viewHeight, videoRatio, viewRatio)
                    }
                }
                setTransform(transformMatrix)
            }
        } catch (t: Throwable) {
            Logger2.instance.logThrowable(t)
        }
    }

    private fun computeTransform(
        viewWidth: Float,
        viewHeight: Float,
        videoRatio: Float,
        viewRatio: Float
    ) {
        // Picks the smaller fit so the whole frame stays visible: a 1280x720 video (ratio 1.78) in
        // a 1080x1920 view (ratio 0.5625) uses the width, giving a scale of 0.84375 and a height
        // of 607.5.
        val scale = if (videoRatio > viewRatio) {
            viewWidth / videoWidth
        } else {
            viewHeight / videoHeight
        }
        val transformedWidth = videoWidth * scale
        val transformedHeight = videoHeight * scale
        val offsetX = (viewWidth - transformedWidth) / 2
        // Continuing that example, the vertical offset is 0 for top, 1312.5 for bottom and 656.25
        // for center, while the horizontal offset is 0.
        val offsetY = when (align) {
            is Alignment.TopAlignment -> {
                0f
            }
            is Alignment.BottomAlignment -> {
                viewHeight - transformedHeight
            }
            is Alignment.CenterAlignment -> {
                (viewHeight - transformedHeight) / 2
            }
        }
        // Post-multiplied, so this scale acts on the native-size frame produced by the earlier
        // preScale.
        transformMatrix.postScale(scale, scale)
        transformMatrix.postTranslate(offsetX, offsetY)
    }

    sealed class ScaleType {

        object CenterScaleType : ScaleType()

        object FitScaleType : ScaleType()

    }

    sealed class Alignment {

        object TopAlignment : Alignment()

        object CenterAlignment : Alignment()

        object BottomAlignment : Alignment()

    }
}
