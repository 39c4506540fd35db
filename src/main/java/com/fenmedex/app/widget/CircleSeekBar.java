/*
 * Implements a circular seek bar that can wind through more than one turn: maxAngle degrees of
 * travel (720 by default) map linearly onto 0..maxValue. onMeasure fixes a square size and the arc
 * box. draw then paints the base track, the progress arc of endAngle degrees from startAngle, and
 * the thumb bitmap at that arc's end. A drag starts only when ACTION_DOWN lands within touchRadius
 * of the thumb position from the last draw. Each move turns the finger's angle into a new endAngle
 * through angleFromTouch, reports changed values to the listener and redraws.
 */
package com.fenmedex.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import androidx.annotation.ColorInt;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.fenmedex.app.R;

public class CircleSeekBar extends View {
    private int size;
    private RectF arcRect;
    private Paint paint;
    private ArcPath path;
    private Bitmap thumbBitmap;
    private Point thumbPosition;
    private Point center;
    private int radius;

    private int seekWidth;
    private int seekBaseColor = Color.GRAY;
    private int seekColor = Color.GREEN;
    private int endAngle;
    private int maxAngle = 720;
    private int maxValue = 200;
    private int startAngle = 0;
    private int padding;
    private boolean enabled = true;
    private float touchRadius = 50;
    private boolean touching = false;
    private Point touchPoint;

    private int lastValue = 0;

    private int unEnabledColor = Color.GRAY;

    private OnValueChangedListener listener;

    public CircleSeekBar(Context context) {
        this(context, null);
    }

    public CircleSeekBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CircleSeekBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Colours are read by position in the styleable array: index 1 is the progress colour, 0
        // the track, 2 the disabled colour.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.circle_progress_bar);
        seekColor = typedArray.getColor(1, Color.GREEN);
        seekBaseColor = typedArray.getColor(0, Color.GRAY);
        unEnabledColor = typedArray.getColor(2, Color.GRAY);
        typedArray.recycle();
        init(context);
    }

    private void init(Context context) {
        seekWidth = dpToPx(context, 16);
        arcRect = new RectF();

        center = new Point();
        path = new ArcPath();
        thumbPosition = new Point();
        thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.thermostat_k9c2_seek_bar);
        touchPoint = new Point();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(seekWidth);

        // The arc is inset by the full stroke width, more than the half width a stroke extends
        // past its line, so the ring stays inside the view.
        padding = seekWidth;
    }

    public void setStartAngle(int startAngle) {
        this.startAngle = startAngle;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setMaxAngle(int maxAngle) {
        this.maxAngle = maxAngle;
    }

    public void setEffectiveTouchRadius(float touchRadius) {
        this.touchRadius = touchRadius;
    }

    public void setSeekWidth(int seekWidth) {
        this.seekWidth = seekWidth;
        paint.setStrokeWidth(seekWidth);
    }

    public void setSeekBaseColor(int seekBaseColor) {
        this.seekBaseColor = seekBaseColor;
    }

    public void setSeekColor(int seekColor) {
        this.seekColor = seekColor;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setValue(int value) {
        // Integer arithmetic: with the defaults 720 and 200, value 50 gives 180 degrees and value
        // 1 gives 3. No redraw is requested here.
        endAngle = (maxAngle * value) / maxValue;
        com.orhanobut.logger.Logger.d("refreshStatus endAngle=" + endAngle + "\tmaxAngle=" + maxAngle + "\tmaxValue=" + maxValue, new Object[0]);
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // invalidate only schedules a redraw, so the drawing still sees the value stored on the
        // next line.
        invalidate();
        this.enabled = enabled;
    }

    public void setUnEnabledColor(@ColorInt int unEnabledColor) {
        this.unEnabledColor = unEnabledColor;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        drawBase(canvas);
        drawProgress(canvas);
        drawThumb(canvas);
    }

    private void drawBase(Canvas canvas) {
        paint.setColor(seekBaseColor);
        if (!enabled) {
            paint.setColor(unEnabledColor);
        }
        // Sweeps of 360 or more are drawn as one full circle, so a multi-turn track shows as a
        // plain ring.
        if (maxAngle >= 360) {
            canvas.drawArc(arcRect, startAngle, 360, false, paint);
        } else {
            canvas.drawArc(arcRect, startAngle, maxAngle, false, paint);
        }
    }

    private void drawProgress(Canvas canvas) {
        paint.setColor(seekColor);
        if (!enabled) {
            paint.setColor(unEnabledColor);
        }
        path.reset();
        path.addArc(arcRect, startAngle, endAngle);
        // The thumb sits at the end of the progress arc
        thumbPosition = path.getEndPoint();
        canvas.drawPath(path, paint);
    }

    private void drawThumb(Canvas canvas) {
        // The bitmap is centred on the point found while drawing the progress arc, so drawProgress
        // has to run before this within draw.
        canvas.drawBitmap(thumbBitmap, thumbPosition.x - thumbBitmap.getWidth() / 2, thumbPosition.y - thumbBitmap.getHeight() / 2, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        size = Math.min(widthSize, heightSize);
        // An unspecified side takes the other side's size.
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            size = heightSize;
        } else if (heightMode == MeasureSpec.UNSPECIFIED) {
            size = widthSize;
        }

        // The arc box is recomputed on every measure from the final size. For example, size 300
        // with padding 48 gives a box 48..252, centre (150,150) and radius 102.
        arcRect.set(padding, padding, size - padding, size - padding);

        center.set((int) arcRect.centerX(), (int) arcRect.centerY());
        radius = (int) Math.min(arcRect.width(), arcRect.height()) / 2;
        setMeasuredDimension(size, size);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchPoint.set((int) event.getX(), (int) event.getY());
                double distance = Math.sqrt((touchPoint.x - thumbPosition.x) * (touchPoint.x - thumbPosition.x)
                        + (touchPoint.y - thumbPosition.y) * (touchPoint.y - thumbPosition.y));
                // Only start dragging when the touch lands near the thumb
                if (distance > touchRadius) {
                    // Returning false from ACTION_DOWN means this view gets no further events of
                    // that gesture, so MOVE and UP arrive only after a press near the thumb.
                    touching = false;
                    return false;
                } else {
                    touching = true;
                    if (listener != null) {
                        listener.onStartTracking();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    listener.onStopTracking(valueFromAngle(endAngle));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touching) {
                    touchPoint.set((int) event.getX(), (int) event.getY());
                    float tempAngle = angleFromTouch(center, touchPoint);
                    endAngle = (int) tempAngle;
                    int value = valueFromAngle(endAngle);
                    // lastValue starts at 0 and filters repeats, so each distinct value is
                    // reported once per change, and a first move that still yields 0 is not
                    // reported.
                    if (listener != null && lastValue != value) {
                        listener.onValueChanged(value);
                        lastValue = value;
                    }
                    Log.d("ContentValues", "onTouchEvent: endAngle=" + endAngle + "\tvalue=" + valueFromAngle(endAngle));
                    invalidate();
                } else {
                    return false;
                }
            default:
                break;
        }
        return true;
    }

    private int valueFromAngle(int angle) {
        // The division is integer, so the result is already truncated before Math.round; with 200
        // and 720, 183 degrees gives 36600 / 720 = 50.
        return Math.round(maxValue * angle / maxAngle);
    }

    // Converts a touch point into an angle along the seek arc, keeping track of full turns
    // and clamping the result to [0, maxAngle].
    private float angleFromTouch(Point center, Point touch) {
        float startAngle = this.startAngle;
        float deltaX = touch.x - center.x;
        float deltaY = touch.y - center.y;
        // acos of the x component over the distance gives 0..180 degrees from the positive x axis;
        // the sign flip below makes points above the centre negative, matching the clockwise
        // angles drawArc uses on a y-down screen.
        float theta = (float) Math.acos(deltaX / (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY));
        theta = (float) Math.toDegrees(theta);
        theta = (touch.y < center.y ? -1 : 1) * theta;
        // Relative to startAngle and wrapped into 0..360, theta is the finger's place within one
        // turn; start 90 and a touch at 45 give -45, then 315.
        theta -= startAngle;
        while (theta < 0) {
            theta += 360;
        }
        // circleNumber counts the full turns endAngle already covers; endAngle 370 gives 1, with
        // an in-turn angle of 10.
        int circleNumber = endAngle / 360;
        // At either end the thumb stays pinned unless the finger is within 50 degrees on the inner
        // side: with maxAngle 300 a finger at 240 keeps 300, and from 0 a finger at 350 keeps 0
        // instead of jumping to the far end.
        if (endAngle == maxAngle && endAngle % 360 - theta > 50) {
            theta = maxAngle;
        } else if (endAngle == 0 && theta > 50) {
            theta = 0;
        } else {
            // A drop of more than 320 degrees in the in-turn angle means the finger crossed the
            // start line forwards, so a turn is added: endAngle 350 and finger 10 give
            // circleNumber 1 and theta 370.
            if (endAngle % 360 - theta > 320) {
                circleNumber++;
            }
            // A rise of more than 320 degrees means a backward crossing, so the previous turn is
            // used: endAngle 370 (in-turn 10) and finger 355 give 355. The result is then clamped
            // to 0..maxAngle.
            theta += (theta - endAngle % 360 > 320 ? (circleNumber - 1) : circleNumber) * 360;
            if (theta > maxAngle) {
                theta = maxAngle;
            } else if (theta < 0) {
                theta = 0;
            }
        }
        return theta;
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.listener = listener;
    }

    private int dpToPx(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Callbacks follow the gesture: onStartTracking on a press near the thumb, onValueChanged for
     * each new value while dragging, onStopTracking with the final value on release.
     */
    public interface OnValueChangedListener {
        void onStartTracking();

        void onValueChanged(int value);

        void onStopTracking(int value);
    }
}
