/*
 * An ImageView that clips all drawing to a rounded rectangle and can stroke a border inside its
 * bounds. Each corner can have its own radius. The clip path is rebuilt from the full view
 * rectangle in onSizeChanged and by every radius setter. When customDraw is on, onLayout computes
 * a matrix that centres the drawable at its intrinsic size, and onDraw draws the drawable through
 * that matrix instead of using the ImageView drawing. The border uses the same per-corner radii as
 * the clip.
 */
package com.sy.adsdk.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView

import com.sy.adsdk.R
import com.sy.adsdk.core.Logger2

/**
 * 支持圆角和边框的图片控件
 */
open class AdRoundImageView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr), KeepView {

    /**
     * Only one case exists, so the when in onLayout always takes the centring branch.
     */
    sealed class ScaleType {
        object CenterScaleType : ScaleType()
    }

    sealed class ImageAlign {
        object DefaultImageAlign : ImageAlign()
    }
    /**
     * Clip outline covering the whole view, not the padded area. It stays empty until the first
     * onSizeChanged.
     */
    val clipPath: Path = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val viewRect = RectF()
    private var convexPath = Path()
    private var convexRect = RectF()
    private var paintPath = Path()
    /**
     * Eight values, an x and y radius for each corner in the order top-left, top-right,
     * bottom-right, bottom-left, as Path.addRoundRect expects.
     */
    private var cornerRadii = FloatArray(8)
    private var scaleType: ScaleType = ScaleType.CenterScaleType
    private var align: ImageAlign = ImageAlign.DefaultImageAlign
    private var cornerRadius: Float = 0f
    private var borderWidth: Float = 0f
    private var borderColor: Int = 0
    private var drawableWidth = 0
    private var drawableHeight = 0
    /**
     * Built in onLayout, and only while customDraw is on and the drawable has a non-zero intrinsic
     * size.
     */
    private var drawMatrix: Matrix? = null
    private var customDraw = false

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.AdRoundImageView)
        cornerRadius = a.getDimension(R.styleable.AdRoundImageView_rivCornerRadius, 0f)
        // Each corner falls back to rivCornerRadius. With rivCornerRadius 8 and TopLeft 12, the
        // array becomes [12,12,8,8,8,8,8,8].
        cornerRadii[0] = a.getDimension(R.styleable.AdRoundImageView_rivCornerRadiusTopLeft, cornerRadius)
        cornerRadii[1] = cornerRadii[0]
        cornerRadii[2] = a.getDimension(R.styleable.AdRoundImageView_rivCornerRadiusTopRight, cornerRadius)
        cornerRadii[3] = cornerRadii[2]
        cornerRadii[4] = a.getDimension(R.styleable.AdRoundImageView_rivCornerRadiusBottomRight, cornerRadius)
        cornerRadii[5] = cornerRadii[4]
        cornerRadii[6] = a.getDimension(R.styleable.AdRoundImageView_rivCornerRadiusBottomLeft, cornerRadius)
        cornerRadii[7] = cornerRadii[6]

        borderWidth = a.getDimension(R.styleable.AdRoundImageView_rivBorderWidth, 0f)
        borderColor = a.getColor(R.styleable.AdRoundImageView_rivBorderColor, 0)
        a.recycle()

        initPaint()
    }

    private fun initPaint() {
        borderPaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = borderWidth
            color = borderColor
            isAntiAlias = true
        }
        // Drawing goes through a software layer, so the path clip and the border stroke are
        // rendered in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        try {
            // The clip is applied before anything is drawn, so both the image and the border are
            // cut to the rounded outline.
            canvas.clipPath(clipPath)
            if (customDraw) {
                if (drawable != null) {
                    val saveCount = canvas.saveCount
                    canvas.save()
                    // This mirrors ImageView: with cropToPadding, the drawable is also clipped to
                    // the padded, scroll-adjusted area.
                    if (cropToPadding) {
                        val scrollX = scrollX
                        val scrollY = scrollY
                        canvas.clipRect(
                                scrollX + paddingLeft, scrollY + paddingTop,
                                scrollX + right - left - paddingRight,
                                scrollY + bottom - top - paddingBottom
                        )
                    }
                    // The origin is moved to the padding corner and then transformed by
                    // drawMatrix. Without a matrix, the drawable is drawn at that corner
                    // untransformed.
                    canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())
                    if (drawMatrix != null) {
                        canvas.concat(drawMatrix)
                    }
                    drawable.draw(canvas)
                    // Restoring to the count saved before save() also undoes the padding clip and
                    // translate. The rounded clip applied earlier stays in place for the border.
                    canvas.restoreToCount(saveCount)
                }
            } else {
                super.onDraw(canvas)
            }
            // Inset by half the stroke so the whole stroke stays inside the view. With borderWidth
            // 4 on a 100x60 view, the rect is (2,2) to (98,58).
            // Each corner takes its own radius, as the clip does.
            if (borderWidth > 0) {
                paintPath.reset()
                paintPath.addRoundRect(
                        borderWidth / 2, borderWidth / 2,
                        width - borderWidth / 2, height - borderWidth / 2, cornerRadii, Path.Direction.CW
                )
                canvas.drawPath(paintPath, borderPaint)
            }
        } catch (t: Throwable) {
            Logger2.instance.logThrowable(t)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (customDraw) {
            drawableWidth = if (drawable != null) drawable.intrinsicWidth else 0
            drawableHeight = if (drawable != null) drawable.intrinsicHeight else 0

            // A drawable with a zero intrinsic width or height returns here without a new matrix
            // being built.
            if (drawableWidth == 0 || drawableHeight == 0) {
                return
            }
            try {
                drawMatrix = Matrix()
                val viewWidth = measuredWidth.toFloat()
                val viewHeight = measuredHeight.toFloat()

                val imageRatio = drawableWidth.toFloat() / drawableHeight.toFloat()
                Logger2.instance.logInfo("updateTransformMatrix viewWidth=$viewWidth, viewHeight=$viewHeight"
                        + ", imageWidth=$drawableWidth, imageHeight=$drawableHeight"
                        + "，imageRatio=" + imageRatio + "，viewRatio=" + viewWidth / viewHeight +
                        ", mScaleType=" + scaleType)
                if (drawMatrix != null) {
                    drawMatrix!!.reset()
                }

                when (scaleType) {
                    is ScaleType.CenterScaleType -> {
                        // The drawable is centred by half of the leftover space. For a 200x100
                        // view and a 100x40 drawable, the shift is (50,30). A drawable larger than
                        // the view gets a negative shift and is cropped equally on both sides.
                        val centerTranslateX: Float = (viewWidth - drawableWidth) / 2
                        val centerTranslateY: Float = (viewHeight - drawableHeight) / 2
                        drawMatrix?.postTranslate(centerTranslateX, centerTranslateY)
                    }
                    else -> {
                    }
                }
            } catch (t: Throwable) {
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewRect.set(0f, 0f, w.toFloat(), h.toFloat())

        // The clip is rebuilt on every size change, so radii set before the first layout take
        // effect here.
        clipPath.reset()
        clipPath.addRoundRect(viewRect, cornerRadii, Path.Direction.CW);
    }

    fun setAlign(align: ImageAlign) {
        this.align = align
    }

    /**
     * The border is drawn only when the width is above zero, so passing 0 hides it.
     */
    fun setBorder(width: Float, color: Int) {
        borderWidth = width
        borderColor = color
        borderPaint.strokeWidth = width
        borderPaint.color = color
        invalidate()
    }

    fun setCornerRadius(radius: Int) = setCornerRadius(radius.toFloat())

    fun setCornerRadius(radius: Float) {
        // The same radius is used for all eight values. The clip is rebuilt from the current
        // viewRect, which is still empty before the first size change.
        cornerRadii = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)

        clipPath.reset()
        clipPath.addRoundRect(viewRect, cornerRadii, Path.Direction.CW);

        invalidate()
    }

    /**
     * This only sets the flag and does not request a layout. drawMatrix is built on the next
     * onLayout.
     */
    fun setCustomDraw(customDraw: Boolean) {
        this.customDraw = customDraw
    }

    fun setScaleType(scaleType: ScaleType) {
        this.scaleType = scaleType
    }

    fun setCornerRadius(radius: FloatArray) {
        // Arrays with fewer than four values are ignored. The values are taken as top-left,
        // top-right, bottom-right, bottom-left, and each is used for both x and y, so [4,8,12,16]
        // becomes [4,4,8,8,12,12,16,16].
        if (radius.size < 4) return
        val corner0 = radius[0]
        val corner1 = radius[1]
        val corner2 = radius[2]
        val corner3 = radius[3]
        cornerRadii = floatArrayOf(
                corner0,
                corner0,
                corner1,
                corner1,
                corner2,
                corner2,
                corner3,
                corner3
        )
        clipPath.reset()
        clipPath.addRoundRect(viewRect, cornerRadii, Path.Direction.CW);
        invalidate()
    }
}
