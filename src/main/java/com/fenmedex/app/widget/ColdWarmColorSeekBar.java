/*
 * A horizontal slider that picks a value from 0 to maxProgress and reports it together with a
 * color. draw() paints a gradient band along the bottom edge and draws the thumb bitmap at a
 * position scaled by progress. It also stores the pixels-per-unit scale that onTouchEvent later
 * uses to turn finger movement into units. A drag, a release or setProgress each pass progress and
 * getCurrentColor() to the listener; that color is sampled from a separate background bitmap, not
 * from the drawn gradient.
 */
package com.fenmedex.app.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import log.DebugLog;

import com.fenmedex.app.R;

public class ColdWarmColorSeekBar extends View {

    public int[] gradientColors;
    public int progress = 0;
    public int maxProgress = 255;
    public int sliderWidth = 156;
    public int sliderPadding = 40;
    public int rightPadding = 40;
    public float lastTouchX = 0;
    public boolean dragging;
    public Bitmap sliderBitmap;
    public Bitmap backgroundBitmap;
    public Paint fillPaint;
    public Paint strokePaint;
    public Point touchPoint;
    public ValueChangeListener valueChangeListener;
    /**
     * Horizontal pixels per progress unit; set on every draw() and read by onTouchEvent, so drags
     * use the scale of the latest frame. E.g. width 756, thumb 156, paddings 40 and 40, max 255:
     * (756-156-80)/255 ≈ 2.04.
     */
    public float pixelsPerUnit;


    public ColdWarmColorSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Passed to LinearGradient with null positions, so these stops are spaced evenly and their
        // count can change freely.
        gradientColors = new int[]{Color.parseColor("#ffff12"), Color.parseColor("#ffffff"), Color.parseColor("#00c2ff")};
        init(context, attrs);
    }

    public final int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public final void init(Context context, AttributeSet attrs) {
        backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.led_k12c1_image_cool_and_warm);

        int sliderId;
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.my_color_seek_bar);
        // The thumb comes from the slider attribute, falling back to the default pointer drawable.
        sliderId = ta.getResourceId(R.styleable.my_color_seek_bar_slider, R.drawable.led_k12c1_icon_seek_bar_pointer);
        sliderBitmap = BitmapFactory.decodeResource(getResources(), sliderId);
        ta.recycle();

        // Replaces the 156 default with the real thumb width, which draw() and onMeasure() use for
        // the travel range and default width.
        sliderWidth = sliderBitmap.getWidth();

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(1);
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(8);
        touchPoint = new Point();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The gradient runs between the slider's center positions at both ends of its travel;
        // MIRROR reflects it beyond them.
        LinearGradient gradient = new LinearGradient(sliderWidth / 2 + sliderPadding, 0, getWidth() - sliderWidth / 2 - rightPadding, 0, gradientColors, null, Shader.TileMode.MIRROR);
        fillPaint.setShader(gradient);

        // Travel is the width left after the thumb and both paddings, so progress maxProgress puts
        // the thumb's right edge flush with rightPadding.
        pixelsPerUnit = (float) ((getWidth() - sliderWidth - sliderPadding - rightPadding) * 1.0 / (maxProgress * 1.0));

        // A thin spindle at the bottom edge between the thumb-center end positions: its top edge
        // rises from 2dp to 4dp above the bottom and its bottom edge drops from 1dp to 0, so it is
        // 1dp tall at the ends and 4dp at the middle.
        Path path = new Path();
        path.moveTo(sliderWidth / 2 + sliderPadding, getHeight() - dpToPx(1));
        path.lineTo(sliderWidth / 2 + sliderPadding, getHeight() - dpToPx(2));
        path.lineTo(getWidth() / 2, getHeight() - dpToPx(4));
        path.lineTo(getWidth() - sliderWidth / 2 - sliderPadding, getHeight() - dpToPx(2));
        path.lineTo(getWidth() - sliderWidth / 2 - sliderPadding, getHeight() - dpToPx(1));
        path.lineTo(getWidth() / 2, getHeight());
        path.close();
        canvas.drawPath(path, fillPaint);
        float offset = progress * pixelsPerUnit;
        canvas.drawBitmap(sliderBitmap, offset + sliderPadding, 0, strokePaint);
    }

    public int getCurrentColor() {

        // Clamps the stored field itself, not just the value read here.
        if (progress > maxProgress)
            progress = maxProgress;
        // Multiplying first keeps integer precision; e.g. bitmap width 300 and progress 128 give
        // 38400/255 = 150. Progress at maxProgress yields the width itself, one past the last
        // column, which the next check pulls back.
        int pos = backgroundBitmap.getWidth() * progress / maxProgress;

        if (pos >= backgroundBitmap.getWidth())
            pos = backgroundBitmap.getWidth() - 1;

        int colorValue = backgroundBitmap.getPixel(pos, backgroundBitmap.getHeight() / 2);

        DebugLog.debugObject("k12c1 color red:" + Color.red(colorValue) + " green:" + Color.green(colorValue) + " blue:" + Color.blue(colorValue));
        return backgroundBitmap.getPixel(pos, backgroundBitmap.getHeight() / 2);
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * x is the horizontal middle of the slider bitmap as placed by draw(); y is the bitmap's
     * vertical middle.
     */
    private Point getSliderCenerPoint() {
        return new Point((int) (progress * pixelsPerUnit) + sliderPadding + sliderWidth / 2, sliderBitmap.getHeight() / 2);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode != MeasureSpec.EXACTLY) {
            // Any non-exact width falls back to 600 raw pixels plus the thumb and ignores an
            // AT_MOST limit.
            widthSize = 600 + sliderWidth;
        }

        if (heightMode != MeasureSpec.EXACTLY) {
            // The extra 8dp leaves room below the top-aligned thumb for the 4dp band at the
            // bottom.
            heightSize = dpToPx(4) + dpToPx(4) + sliderBitmap.getHeight();
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchPoint.set((int) event.getX(), (int) event.getY());
                Point center = getSliderCenerPoint();
                // Hit test against a circle of half the thumb height around its center; a miss
                // leaves dragging false, yet the true returned below still routes this gesture's
                // later events here.
                if (Math.sqrt(((center.x - touchPoint.x) * (center.x - touchPoint.x)) + ((center.y - touchPoint.y) * (center.y - touchPoint.y))) > sliderBitmap.getHeight() / 2) {
                    dragging = false;
                } else {
                    dragging = true;
                    if (valueChangeListener != null) {
                        valueChangeListener.onValueChanged(progress, getCurrentColor());
                    }
                    lastTouchX = event.getX();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return false;
                }
                touchPoint.set((int) event.getX(), (int) event.getY());
                // Pixel movement becomes whole units truncated toward zero; lastTouchX advances
                // only by the pixels of those whole units, so the remainder carries into the next
                // event.
                int p = (int) ((event.getX() - lastTouchX) / pixelsPerUnit);
                // lastTouchX still advances by the unclamped units, so after a drag pushes past an
                // end, reversing direction changes progress at once.
                progress += p;
                if (progress > maxProgress) {
                    progress = maxProgress;
                }
                if (progress < 0) {
                    progress = 0;
                }
                if (valueChangeListener != null) {
                    valueChangeListener.onValueChanged(progress, getCurrentColor());
                }
                lastTouchX += p * pixelsPerUnit;
                postInvalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Release notifies the listener whether or not the gesture began on the thumb.
                if (valueChangeListener != null) {
                    valueChangeListener.onValueChanged(progress, getCurrentColor());
                }
                performClick();
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void setOnValueChangeListener(ValueChangeListener listener) {
        valueChangeListener = listener;
    }

    /**
     * Notifies even when the value is unchanged, and uses invalidate(), which needs the UI thread,
     * unlike the postInvalidate() used during drags.
     */
    public void setProgress(int progress) {
        if (progress > maxProgress)
            progress = maxProgress;

        if (progress < 0)
            progress = 0;

        this.progress = progress;
        if (valueChangeListener != null) {
            valueChangeListener.onValueChanged(this.progress, getCurrentColor());
        }
        invalidate();
    }

    public interface ValueChangeListener {
        void onValueChanged(int value, int color);
    }
}
