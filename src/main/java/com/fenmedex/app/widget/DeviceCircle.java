/*
 * Draws a tick dial for temperatures: a fan of short radial lines, then a white run of ticks
 * between the target and current temperatures, with a label showing the current temperature. Every
 * tick is the same vertical segment above the centre, and the canvas is turned about the view
 * centre between ticks. Each rotate call is therefore relative to all earlier ones, and drawDial's
 * steps depend on that order. Temperatures become tick indexes through tempToAngle; the setters
 * store values and invalidate.
 */
package com.fenmedex.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.fenmedex.app.R;

public class DeviceCircle extends View {
    private final Context context;
    private int viewWidth;
    private int viewHeight;
    private int radius;

    private int targetTemp;
    private int currentTemp;
    private int strokeLength;
    private int strokeCount;

    private boolean showCurrentTemp = true;

    private float rotateAngle;

    public void setShowCurrentTemp(boolean showCurrentTemp) {
        this.showCurrentTemp = showCurrentTemp;
        invalidate();
    }

    public void setStrokeCount(int strokeCount) {
        this.strokeCount = strokeCount;
        invalidate();
    }

    public void setmRotateAngel(float rotateAngle) {
        this.rotateAngle = rotateAngle;
        invalidate();
    }

    public void setStrokeLength(int strokeLength) {
        this.strokeLength = strokeLength;
        invalidate();
    }

    public DeviceCircle(Context context) {
        this(context, null);
    }

    public DeviceCircle(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeviceCircle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Target and current both start at 5, which map to tick index 0, so nothing is highlighted
        // at first.
        targetTemp = 5;
        currentTemp = 5;
        strokeLength = 30;
        strokeCount = 150;
        rotateAngle = 270f;
    }

    public void setTemperatures(int targetTemp, int currentTemp) {
        this.targetTemp = targetTemp;
        this.currentTemp = currentTemp;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both sides use the same rule: an EXACTLY spec is taken as given, otherwise 300 dp,
        // capped by an AT_MOST size.
        viewWidth = measureWidth(widthMeasureSpec);
        viewHeight = measureHeight(heightMeasureSpec);
        setMeasuredDimension(viewWidth, viewHeight);
        // radius is the smaller inner side; ticks start radius / 2 above the centre, so a 300 px
        // square without padding puts them 150 px up.
        radius = Math.min(
                viewWidth - getPaddingLeft() - getPaddingRight(),
                viewHeight - getPaddingTop() - getPaddingBottom());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawDial(canvas, targetTemp, currentTemp);
    }

    private int measureWidth(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = dpToPx(context, 300);
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    private int measureHeight(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = dpToPx(context, 300);
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    private int tempToAngle(int temp) {
        // Temperatures map symmetrically around 5, five ticks per degree: 7 and 3 both give 10,
        // and 25 gives 100.
        return Math.abs(temp - 5) * 5;
    }

    // Draws the tick dial, then highlights the ticks between the target and current
    // temperature and labels the current temperature.
    private void drawDial(Canvas canvas, int targetTemp, int currentTemp) {
        int strokeWidth = dpToPx(context, 1);

        Paint paint = new Paint();
        paint.setStrokeWidth(strokeWidth);
        // Text size is a fixed 24 px, not scaled by density.
        paint.setTextSize(24f);
        paint.setAntiAlias(true);

        int target = tempToAngle(targetTemp);
        int current = tempToAngle(currentTemp);

        int count = strokeCount;

        // With the defaults (150 ticks over 270 degrees) each step is 1.8 degrees, and count / 1.8
        // = 83.3 lets each loop draw 84 ticks.
        float perStepRotate = rotateAngle / count;

        // First fan: ticks at 0, 1.8, ... 149.4 degrees clockwise from twelve o'clock, leaving the
        // canvas turned 151.2 degrees.
        for (int index = 0; index < count / 1.8; index++) {
            paint.setColor(ContextCompat.getColor(context, R.color.view_device_show_rssi));
            canvas.drawLine(viewWidth / 2,
                    viewHeight / 2 - radius / 2,
                    viewWidth / 2,
                    viewHeight / 2 - radius / 2 + strokeLength, paint);
            canvas.rotate(perStepRotate, viewWidth / 2, viewHeight / 2);
        }
        // Turns back 85 steps (count / 2 + 10, integer) to -1.8 degrees, so the second fan starts
        // one step left of the first tick and runs anticlockwise to -151.2.
        canvas.rotate(-perStepRotate * (count / 2 + 10), viewWidth / 2, viewHeight / 2);
        for (int i = 0; i < count / 1.8; i++) {
            paint.setColor(ContextCompat.getColor(context, R.color.view_device_show_rssi));
            canvas.drawLine(viewWidth / 2,
                    viewHeight / 2 - radius / 2,
                    viewWidth / 2,
                    viewHeight / 2 - radius / 2 + strokeLength, paint);
            canvas.rotate(-perStepRotate, viewWidth / 2, viewHeight / 2);
        }
        // After the second fan the canvas stands at -153 degrees; 75 steps forward leave it at -18
        // with the defaults.
        canvas.rotate(perStepRotate * (count / 2), viewWidth / 2, viewHeight / 2);
        paint.setColor(ContextCompat.getColor(context, android.R.color.white));
        String temp = currentTemp + "";
        // Both branches first go back to -153 degrees, the place of tick index 0, so index i lies
        // at -153 + 1.8 * i; current 0 and target 25 light the ticks from -153 through -109.8
        // degrees.
        if (target >= current) {
            canvas.rotate(-perStepRotate * (count / 2), viewWidth / 2, viewHeight / 2);
            // The label goes one step before the current tick, with its right edge on the tick
            // line and its baseline at the tick's inner end.
            canvas.rotate(perStepRotate * (current - 1), viewWidth / 2, viewHeight / 2);
            if (showCurrentTemp) {
                canvas.drawText(temp,
                        viewWidth / 2 - paint.measureText(temp),
                        viewHeight / 2 - radius / 2 + strokeLength,
                        paint);
            }
            canvas.rotate(perStepRotate, viewWidth / 2, viewHeight / 2);
            for (int i1 = current; i1 < target; i1++) {
                canvas.drawLine(viewWidth / 2,
                        viewHeight / 2 - radius / 2,
                        viewWidth / 2,
                        viewHeight / 2 - radius / 2 + strokeLength,
                        paint);
                canvas.rotate(perStepRotate, viewWidth / 2, viewHeight / 2);
            }
            // Unwinds the walk, ending at -18 degrees net whatever the target is.
            canvas.rotate(perStepRotate * (-target + count / 2), viewWidth / 2, viewHeight / 2);
        } else {
            canvas.rotate(-perStepRotate * (count / 2), viewWidth / 2, viewHeight / 2);
            canvas.rotate(perStepRotate * target, viewWidth / 2, viewHeight / 2);
            for (int i2 = target; i2 < current; i2++) {
                canvas.drawLine(viewWidth / 2,
                        viewHeight / 2 - radius / 2,
                        viewWidth / 2,
                        viewHeight / 2 - radius / 2 + strokeLength,
                        paint);
                canvas.rotate(perStepRotate, viewWidth / 2, viewHeight / 2);
            }
            // In this branch the label sits four steps past the current tick, after the
            // highlighted run.
            canvas.rotate(perStepRotate * 4, viewWidth / 2, viewHeight / 2);
            if (showCurrentTemp) {
                canvas.drawText(temp,
                        viewWidth / 2 - paint.measureText(temp),
                        viewHeight / 2 - radius / 2 + strokeLength,
                        paint);
            }
            // Brings the canvas back to -18 degrees net, as the other branch does.
            canvas.rotate(perStepRotate * (-(current + 4) + count / 2), viewWidth / 2, viewHeight / 2);
        }
    }

    private int dpToPx(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

}
