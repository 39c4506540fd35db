/*
 * Draws a gauge of tick marks fanned around the view centre. The ticks are gray across the whole
 * range and white over the part between two values, with the target value printed beside the white
 * run. Values map to tick indexes counted from the left end through angleFor. Every tick is the
 * same line from the top of the circle, drawn while the canvas is rotated. Each pass rotates back
 * so the next one starts at 12 o'clock, so changing one rotation without its counterpart shifts
 * everything drawn after it.
 */
package com.fenmedex.app.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class HeatLinkDeviceView extends View {

    /**
     * The defaults of 5 map to tick index 0 in angleFor.
     */
    private int displayValue = 5;
    private int sourceValue = 5;

    /**
     * Tick length in px, measured inward from the circle.
     */
    private int strokeLength = 30;
    /**
     * strokeCount ticks are spread over rotateAngel degrees, centred on 12 o'clock; the defaults
     * place them 1.8 degrees apart.
     */
    private int strokeCount = 150;        //刻度数量
    private float rotateAngel = 270;      //旋转角度

    private int measuredHeight;
    private int measuredWidth;

    private int diameter;                 //直径

    private final Context context;

    public HeatLinkDeviceView(final Context context) {
        this(context, null);
    }

    public HeatLinkDeviceView(final Context context,
                              @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeatLinkDeviceView(final Context context,
                              @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * The first argument is one end of the white run. The second is the other end and is also the
     * printed number.
     */
    public void setValues(int sourceValue, int displayValue) {
        this.sourceValue = sourceValue;
        this.displayValue = displayValue;
        invalidate();
    }

    public void setStrokeCount(final int count) {
        strokeCount = count;
        invalidate();
    }

    public void setmRotateAngel(final float angel) {
        rotateAngel = angel;
        invalidate();
    }

    public void setStrokeLength(int strokeLength) {
        this.strokeLength = strokeLength;
        invalidate();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        measuredWidth = measureWidth(widthMeasureSpec);
        measuredHeight = measureHeight(heightMeasureSpec);

        setMeasuredDimension(measuredWidth, measuredHeight);

        // Diameter of the tick circle: the smaller padded dimension. The ticks are centred on the
        // whole view, not on the padded area.
        diameter = Math.min((measuredWidth - getPaddingLeft() - getPaddingRight()),
                (measuredHeight - getPaddingTop() - getPaddingBottom()));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawStrokes(canvas, sourceValue, displayValue);
    }

    /**
     * Uses the exact spec size, or else 300 dp capped by the spec under AT_MOST. Example: AT_MOST
     * 500 px at density 2 gives min(600, 500) = 500.
     */
    private int measureWidth(final int widthMeasureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);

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
    protected void onLayout(final boolean changed,
                            final int l, final int t,
                            final int r, final int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Same rule as measureWidth, applied to the height.
     */
    private int measureHeight(int measureSpec) {
        int result = 0;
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

    /**
     * Distance from 5 in steps of 5 ticks: 3 and 7 both give 10, and 9 gives 20, so values either
     * side of 5 land on the same tick.
     */
    private int angleFor(int n) {
        return 5 * (Math.abs(n - 5));
    }

    private void drawStrokes(Canvas canvas, int source, int target) {

        int strokeWidth = dpToPx(context, 1);
        Paint mPaint = new Paint();
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setTextSize(24);
        mPaint.setAntiAlias(true);

        int sourceKey = angleFor(source);
        int targetKey = angleFor(target);

        float deltaAngle = rotateAngel / strokeCount;

        // Right half: 75 gray ticks clockwise from 12 o'clock with the defaults, ending 135
        // degrees round. The following rotate undoes this.
        for (int i = 0; i < strokeCount / 2; i++) {
            mPaint.setColor(ContextCompat.getColor(context, android.R.color.darker_gray));
            canvas.drawLine(measuredWidth / 2,
                    measuredHeight / 2 - diameter / 2,
                    measuredWidth / 2,
                    measuredHeight / 2 - diameter / 2 + strokeLength,
                    mPaint);
            canvas.rotate(deltaAngle, measuredWidth / 2, measuredHeight / 2);
        }

        canvas.rotate(-(float) strokeCount * deltaAngle / 2f, measuredWidth / 2, measuredHeight / 2);

        // Left half, drawn the same way counter-clockwise; both passes draw the 12 o'clock tick.
        for (int i = 0; i < strokeCount / 2; i++) {
            mPaint.setColor(ContextCompat.getColor(context, android.R.color.darker_gray));
            canvas.drawLine(measuredWidth / 2,
                    measuredHeight / 2 - diameter / 2,
                    measuredWidth / 2,
                    measuredHeight / 2 - diameter / 2 + strokeLength,
                    mPaint);
            canvas.rotate(-deltaAngle, measuredWidth / 2, measuredHeight / 2);
        }

        canvas.rotate((float) strokeCount * deltaAngle / 2f, measuredWidth / 2, measuredHeight / 2);

        mPaint.setColor(ContextCompat.getColor(context, android.R.color.white));
        // The text uses default left alignment at x = centre minus its width, so its right edge
        // meets the tick line. Its baseline is at the inner tick end, and its size is 24 px.
        String text = "" + target;

        // When source's key is the larger, the label goes one tick before targetKey and ticks
        // targetKey..sourceKey-1 turn white. Example: source 9 and target 5 give keys 20 and 0, so
        // the label sits just before the left end and ticks 0..19 are white.
        if (sourceKey >= targetKey) {
            // Integer halving happens first: -150 / 2 = -75, and -75 × 1.8 = -135, which reaches
            // the left end.
            canvas.rotate(-strokeCount / 2 * deltaAngle, measuredWidth / 2, measuredHeight / 2);
            canvas.rotate((float) (targetKey - 1) * deltaAngle, measuredWidth / 2, measuredHeight / 2);

            canvas.drawText(text, measuredWidth / 2 - mPaint.measureText(text),
                    measuredHeight / 2 - diameter / 2 + strokeLength, mPaint);
            canvas.rotate(deltaAngle, measuredWidth / 2, measuredHeight / 2);

            for (int i = targetKey; i < sourceKey; i++) {
                canvas.drawLine(measuredWidth / 2,
                        measuredHeight / 2 - diameter / 2,
                        measuredWidth / 2,
                        measuredHeight / 2 - diameter / 2 + strokeLength,
                        mPaint);

                canvas.rotate(deltaAngle, measuredWidth / 2, measuredHeight / 2);
            }
            // The canvas is now at -135 plus sourceKey ticks; rotating by 75 - sourceKey ticks
            // returns it to 12 o'clock.
            canvas.rotate((-sourceKey + strokeCount / 2) * deltaAngle, measuredWidth / 2, measuredHeight / 2);
        } else {
            // Otherwise ticks sourceKey..targetKey-1 turn white and the label goes 4 ticks past
            // the run. Example: source 5 and target 9 make ticks 0..19 white and place the label
            // at tick 24.
            canvas.rotate(-strokeCount / 2 * deltaAngle, measuredWidth / 2, measuredHeight / 2);
            canvas.rotate(sourceKey * deltaAngle, measuredWidth / 2, measuredHeight / 2);

            for (int i = sourceKey; i < targetKey; i++) {
                canvas.drawLine(measuredWidth / 2,
                        measuredHeight / 2 - diameter / 2,
                        measuredWidth / 2,
                        measuredHeight / 2 - diameter / 2 + strokeLength,
                        mPaint);
                canvas.rotate(deltaAngle, measuredWidth / 2, measuredHeight / 2);
            }


            canvas.rotate(4 * deltaAngle, measuredWidth / 2, measuredHeight / 2);
            canvas.drawText(text, measuredWidth / 2 - mPaint.measureText(text),
                    measuredHeight / 2 - diameter / 2 + strokeLength, mPaint);

            // Undoes the targetKey + 4 ticks taken from the left end, returning to 12 o'clock.
            canvas.rotate((-(targetKey + 4) + strokeCount / 2) * deltaAngle, measuredWidth / 2, measuredHeight / 2);

        }
    }

    private int dpToPx(Context context, int value) {
        Resources r = context.getResources();
        // Converts dp to px and truncates.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, r.getDisplayMetrics());
    }
}
