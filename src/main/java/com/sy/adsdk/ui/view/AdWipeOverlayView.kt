/*
 * Draws an image under a blurred, darkened copy that the user scratches away to reveal it. The
 * mask is built once from the view's drawable when both size and image are known. Touch moves
 * trace a curved path that a clearing paint erases from that mask, and once the path's bounding
 * box covers 60% of the view, the overlay stops drawing and WipeListener fires. Until the first
 * drag, a looping animation driven through a main-thread Handler slides a hint icon under two
 * centered text lines. setData loads the bitmaps that the hint and drag drawing use.
 */
package com.sy.adsdk.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import com.sy.adsdk.R
import com.sy.adsdk.core.BitmapBlur
import com.sy.adsdk.core.ImageLoader
import com.sy.adsdk.core.Logger2
import com.sy.adsdk.core.ScreenUtils

open class AdWipeOverlayView : AdRoundImageView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initPaints()
    }

    @JvmField var callback: WipeListener? = null
    @JvmField var actionIcon: Bitmap? = null
    /**
     * Draws straight into blurredBitmap, so every stroke on it removes mask pixels for good.
     */
    @JvmField var maskCanvas: Canvas? = null
    @JvmField var blurredBitmap: Bitmap? = null
    @JvmField var lastX: Float = 0f
    @JvmField var lastY: Float = 0f
    @JvmField var animator: ValueAnimator? = null;


    /**
     * Never reset, so strokes from separate gestures add up and the completion check sees their
     * combined bounds.
     */
    @JvmField var wipePath = Path()
    @JvmField var wipePaint = Paint()
    @JvmField var circleBitmap: Bitmap? = null
    @JvmField var wipeBounds = RectF();
    @JvmField var contentX: Float = 0F
    @JvmField var contentY: Float = 0F

    @JvmField var touched = false
    /**
     * Left edge of the hint icon; 0 means not yet placed, and onDraw then sets it to half the
     * width.
     */
    @JvmField var wipeX = 0F

    @JvmField var iconRect = RectF()
    @JvmField var textPaint = TextPaint()

    @JvmField var primaryText = "擦屏幕有惊喜"
    @JvmField var secondaryText = "跳转至详情页/第三方应用"

    @JvmField var primaryTextSize = 16
    @JvmField var secondaryTextSize = 12

    @JvmField var primaryTextColor = Color.parseColor("#ffffff")
    @JvmField var secondaryTextColor = Color.parseColor("#cccccc")

    /**
     * Once true, the overlay and wiping stay off for the life of the view.
     */
    @JvmField var wiped = false


    /**
     * Skips null or already recycled bitmaps and swallows any failure, so detach cleanup
     * continues.
     */
    fun recycleBitmap(bm: Bitmap?) {
        try {
            if (bm != null && !bm.isRecycled) {
                bm.isPremultiplied = false;
                bm.recycle()
            }
        } catch (throwable: Throwable) {
        }
    }

    fun initPaints() {
        wipePaint.alpha = 0
        // CLEAR turns every pixel the stroke covers transparent; the 50 px round-capped stroke
        // erases a broad swath.
        wipePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        wipePaint.style = Paint.Style.STROKE
        wipePaint.strokeJoin = Paint.Join.ROUND
        wipePaint.strokeCap = Paint.Cap.ROUND
        wipePaint.strokeWidth = 50F

        // onDraw overwrites this size with the primary and secondary sizes before each line.
        textPaint.textSize = ScreenUtils.sp(context, 16F);
        textPaint.textAlign = Paint.Align.CENTER
    }


    fun startAnimation() {
        try {
            // Skips when an animation is already running, so repeated calls don't stack animators.
            if (animator == null || !animator!!.isRunning) {
                val start = measuredWidth / 2F;
                // Example: on a 720 px-wide view with 60dp at 180 px, wipeX runs from 360 to 540
                // over one second.
                animator = ValueAnimator.ofFloat(start, start + ScreenUtils.dp(context, 60F));
                animator?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                    override fun onAnimationUpdate(animation: ValueAnimator) {
                        wipeX = animation.animatedValue as Float;
                        invalidate();
                    }
                });
                animator?.addListener(object : AnimatorListenerAdapter() {
                    // This also fires after cancel. The handler then sees touched and stops;
                    // otherwise it restarts, which loops the slide.
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        var message = Message.obtain();
                        message.what = 100;
                        handler.sendMessage(message);

                    }

                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                    }
                });
                animator?.setDuration(1000);
                animator?.start();
            }
        } catch (throwable: Throwable) {
            Logger2.instance.logThrowable(throwable)
        }
    }


    @JvmField var handler = Handler(Looper.getMainLooper(), object : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            // The loop ends after detach or after the first drag.
            if (!destroyed) {
                if (!touched) {
                    startAnimation();
                }
            }
            return false;
        }
    })
    open fun setActionText(primary: String, secondary: String) {
        primaryText = primary
        secondaryText = secondary
        invalidate()
    }

    open fun setActionTextSize(primary: Int, secondary: Int) {
        primaryTextSize = primary
        secondaryTextSize = secondary
        invalidate()
    }

    open fun setActionTextColor(primary: Int, secondary: Int) {
        primaryTextColor = primary
        secondaryTextColor = secondary
        invalidate()
    }

    open fun setCallback(callback: WipeListener?) {
        this.callback = callback
    }


    /**
     * Runs only while no mask exists, so later image or size changes keep the first mask. Without
     * a positive size and a drawable it does nothing and waits for the next call from
     * onSizeChanged, setImageBitmap or setImageDrawable.
     */
    fun prepareMask() {
        try {

            if (blurredBitmap == null) {
                var w = measuredWidth;
                var h = measuredHeight;
                Logger2.instance.logInfo("width=$w, h=$h")
                if (w > 0 && h > 0) {
                    var drawable = drawable;
                    Logger2.instance.logInfo("drawable=$drawable")
                    if (drawable != null) {
                        // Rendering at view size lines the mask pixels up 1:1 with the touch
                        // coordinates used for strokes.
                        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(bitmap);
                        drawable.setBounds(0, 0, w, h);
                        drawable.draw(canvas)
                        blurredBitmap = BitmapBlur.blur(bitmap, 30, true)

                        when {
                            blurredBitmap != null -> {
                                maskCanvas = Canvas(blurredBitmap!!)
                                // This color is black at about half alpha, which darkens the
                                // blurred copy.
                                maskCanvas?.drawColor(Color.parseColor("#7f000000"))
                            }
                        }
                    }
                }
            }
        } catch (throwable: Throwable) {
            Logger2.instance.logThrowable(throwable)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        post(object : Runnable {
            override fun run() {
            }
        })
    }

    override fun onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow()
            // The destroyed flag stops the handler from restarting the animation, and pending
            // messages are dropped next.
            destroyed = true

            handler.removeMessages(100)
            handler.removeCallbacksAndMessages(null)

            recycleBitmap(circleBitmap)
            circleBitmap = null

            // With blurredBitmap null, onDraw skips the overlay from then on.
            recycleBitmap(blurredBitmap)
            blurredBitmap = null

            recycleBitmap(actionIcon)
            actionIcon = null

            callback = null
        } catch (throwable: Throwable) {
            Logger2.instance.logThrowable(throwable)
        }
    }


    override fun onDraw(canvas: Canvas) {
        try {
            canvas.clipPath(clipPath)
            super.onDraw(canvas)

            // The overlay shows only while wiping is enabled, not yet complete and a mask exists;
            // otherwise only the image is drawn.
            if (enableWipe && !wiped && blurredBitmap != null) {
                var blur = blurredBitmap!!
                canvas.drawBitmap(blur, 0F, 0F, null)
                if (!touched) {
                    if (wipeX == 0F) {
                        wipeX = measuredWidth / 2F;
                    }
                    contentX = wipeX;
                    // The icon's bottom sits 10dp above the vertical center, and its left edge
                    // follows wipeX, so the animation slides it right from the center.
                    contentY = measuredHeight / 2F - ScreenUtils.dp(context, 10F) - actionIcon!!.height

                    iconRect.setEmpty()
                    iconRect.set(
                        this.contentX,
                        this.contentY,
                        this.contentX + actionIcon!!.width,
                        this.contentY + actionIcon!!.height
                    );
                    canvas.drawBitmap(actionIcon!!, null, iconRect, null)

                    this.contentY = measuredHeight / 2F + ScreenUtils.dp(context, 20F)
                    textPaint.textSize = ScreenUtils.sp(context, primaryTextSize.toFloat());
                    textPaint.color = primaryTextColor;

                    // A baseline of contentY + (bottom − top)/2 − bottom centers the line on
                    // contentY. Example: with top −20, bottom 6 and contentY 400, the baseline is
                    // 400 + 13 − 6 = 407.
                    canvas.drawText(
                        primaryText, measuredWidth / 2F, contentY + (textPaint.fontMetrics.bottom - textPaint.fontMetrics.top) / 2 - textPaint.fontMetrics.bottom,
                        textPaint
                    )

                    // Measured with the primary size still set, so the second line sits 5dp plus
                    // one primary line height lower.
                    contentY += ScreenUtils.dp(
                        context,
                        5F
                    ) + (textPaint.fontMetrics.descent - textPaint.fontMetrics.ascent)


                    textPaint.color = secondaryTextColor;
                    textPaint.textSize =
                        ScreenUtils.sp(context, secondaryTextSize.toFloat());


                    canvas.drawText(
                        secondaryText,
                        measuredWidth / 2F, contentY + (textPaint.fontMetrics.bottom - textPaint.fontMetrics.top) / 2 - textPaint.fontMetrics.bottom,
                        textPaint
                    )
                } else if (dragging) {
                    // During a drag, the circle is drawn with its top-left corner at the last
                    // touch point.
                    canvas.drawBitmap(circleBitmap!!, lastX, lastY, null)
                }
            }

        } catch (throwable: Throwable) {
            Logger2.instance.logThrowable(throwable)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        Logger2.instance.logInfo("w=$w, h=$h, oldw=$oldw, oldh=$oldh")
        prepareMask();
    }

    @JvmField var enableWipe = true;
    open fun setEnableWipe(enableWipe: Boolean) {
        this.enableWipe = enableWipe
        invalidate();
    }

    @JvmField var destroyed = false;
    @JvmField var dragging = false;
    /**
     * Returning true for every event keeps MOVE and UP coming after DOWN.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        try {
            val x = event!!.x
            val y = event.y

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // DOWN only starts a new subpath; nothing is erased until the first MOVE.
                    wipePath.moveTo(x, y)
                }

                MotionEvent.ACTION_UP -> {
                    dragging = false
                    invalidate();
                }

                MotionEvent.ACTION_MOVE -> {
                    if (enableWipe && !wiped) {
                        touched = true
                        dragging = true
                        if (animator != null && animator!!.isRunning) {
                            animator!!.cancel();
                        }
                        // The first drag cancels and drops the hint animation for good, because
                        // touched never returns to false.
                        animator = null;
                        // control point: midpoint of the last and current touch, with a small random jitter
                        val xc = (lastX + x) / 2 + (Math.random() * 10 - 5).toFloat();
                        val yc = (lastY + y) / 2 + (Math.random() * 10 - 5).toFloat();
                        // Curves from the previous end point to the current touch through the
                        // jittered midpoint.
                        wipePath.quadTo(xc, yc, x, y)
                        maskCanvas?.drawPath(wipePath, wipePaint)



                        wipeBounds.setEmpty()
                        // These are the bounds of the path geometry, ignoring stroke width and
                        // counting the gaps between strokes, so a loose zigzag across the view can
                        // pass.
                        wipePath.computeBounds(wipeBounds, true)
                        Logger2.instance.logInfo("mRect=$wipeBounds")
                        var w = wipeBounds.width();
                        var h = wipeBounds.height();
                        // wiped once the stroke bounds cover 60% of the view
                        if (w * h >= measuredWidth * measuredHeight * 0.6) {
                            // Example: a 1080×600 view needs 388,800; bounds of 900×450 give
                            // 405,000 and pass. wiped then blocks further moves, so the callback
                            // fires only once.
                            wiped = true;
                            callback?.onWipeComplete();
                        }
                        invalidate()
                    }
                }
            }
            // Recorded after every event, so the next MOVE's control point and the drag circle use
            // the previous finger position.
            lastX = event!!.x
            lastY = event!!.y
        } catch (throwable: Throwable) {
            Logger2.instance.logThrowable(throwable)
        }
        return true
    }

    open fun setData(enableDeepLink: Boolean) {
        try {
            // Only the secondary line depends on the flag.
            if (enableDeepLink) {
                primaryText = "擦屏幕有惊喜"
                secondaryText = "下载第三方应用"
            } else {
                primaryText = "擦屏幕有惊喜"
                secondaryText = "跳转至详情页/第三方应用"
            }

            // onDraw needs these bitmaps for the hint icon and drag circle; without them those
            // draws throw, and the error is caught and logged.
            actionIcon = BitmapFactory.decodeResource(resources, R.mipmap.syad_icon_wipe_action);
            circleBitmap =
                BitmapFactory.decodeResource(resources, R.mipmap.syad_icon_wipe_circle);
        } catch (throwable: Throwable) {
            Logger2.instance.logThrowable(throwable);
        }
    }


    override fun setImageBitmap(bm: Bitmap?) {
        super.setImageBitmap(bm)
        Logger2.instance.logInfo("setImageBitmap bm=$bm");
        prepareMask();
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        Logger2.instance.logInfo("setImageDrawable drawable=$drawable");
        prepareMask();
    }


    open fun setOverlayUrl(url: String) {
        // Builds an ImageLoader request that targets this view.
        var request = ImageLoader.ImageRequest()
        request.url = url;
        request.imageView = this
        request.load();
    }

    /**
     * Call after layout, since the animation's range comes from measuredWidth.
     */
    open fun start() {
        startAnimation()
    }

    interface WipeListener {
        fun onWipeComplete();
    }
}
