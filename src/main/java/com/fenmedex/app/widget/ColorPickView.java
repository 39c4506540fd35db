/*
 * Implements a colour picker: a ring image scaled to a 2*radius square and a thumb image scaled to
 * 2*thumbRadius, with the view measured at exactly that square. Dragging moves the thumb but keeps
 * its centre in the band between innerRadius + thumbRadius and radius - thumbRadius from the
 * centre, projecting points outside the band onto its nearer edge. It then reports the ring pixel
 * under the thumb centre. The listener is called without a null check, so it must be set before
 * the view receives touches.
 */
package com.fenmedex.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fenmedex.app.R;

public class ColorPickView extends View {
    private Bitmap ringBitmap;
    private Bitmap thumbBitmap;
    private Point center;
    private Point thumbPosition;

    private Paint bitmapPaint;
    private Paint thumbPaint;
    private int distance;
    private int radius;
    private int innerRadius;
    private int thumbRadius;
    private int thumbResId;
    private int ringResId;
    private Context context;

    private OnColorChangedListener listener;

    public ColorPickView(Context context) {
        super(context);
        this.context = context;
        readAttributes(null);
    }

    public ColorPickView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        readAttributes(attributeSet);
    }

    public ColorPickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readAttributes(attrs);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.color_picker);
        try {
            // Attributes are read by position in the styleable array as pixel offsets, with
            // defaults 100, 50 and 10 for the ring, inner and thumb radius.
            radius = ta.getDimensionPixelOffset(3, 100);
            innerRadius = ta.getDimensionPixelOffset(2, 50);
            thumbRadius = ta.getDimensionPixelOffset(1, 10);
            thumbResId = ta.getResourceId(0, android.R.drawable.sym_def_app_icon);
            ringResId = ta.getResourceId(4, R.drawable.water_heater_button_up_warm);
        } finally {
            ta.recycle();
        }
        ringBitmap = BitmapFactory.decodeResource(getResources(), ringResId);
        ringBitmap = Bitmap.createScaledBitmap(ringBitmap, radius * 2, radius * 2, false);

        thumbBitmap = BitmapFactory.decodeResource(getResources(), thumbResId);
        thumbBitmap = Bitmap.createScaledBitmap(thumbBitmap, thumbRadius * 2, thumbRadius * 2, false);
        // The centre is fixed at (radius, radius), the middle of the scaled ring bitmap drawn at
        // the origin.
        center = new Point(radius, radius);
        thumbPosition = new Point(center);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);

        thumbPaint = new Paint();
        thumbPaint.setColor(thumbResId);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(ringBitmap, 0, 0, bitmapPaint);
        canvas.drawBitmap(thumbBitmap, thumbPosition.x - thumbRadius, thumbPosition.y - thumbRadius, bitmapPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // With the defaults (radius 100, thumb 10, inner 50) the thumb follows the finger
                // for int distances 61..90. Beyond 90 it is pulled in to 90, and inside 61 it is
                // pushed out to 60. Each branch keeps the thumb inside the ring bitmap, so
                // getPixel stays in bounds.
                distance = distance(event.getX(), event.getY(), center.x, center.y);
                // Keep the thumb inside the colour ring
                if (distance <= radius - thumbRadius && distance > innerRadius + thumbRadius) {
                    thumbPosition.set((int) event.getX(), (int) event.getY());
                } else if (distance > radius - thumbRadius) {
                    thumbPosition = pointOnCircle(center, new Point((int) event.getX(), (int) event.getY()), radius - thumbRadius);
                } else {
                    thumbPosition = pointOnCircle(center, new Point((int) event.getX(), (int) event.getY()), innerRadius + thumbRadius);
                }
                listener.onColorChanged(ringBitmap.getPixel(thumbPosition.x, thumbPosition.y));
                break;
            case MotionEvent.ACTION_UP:
                // The release reports the colour wherever the last move left the thumb.
                listener.onColorSelected(ringBitmap.getPixel(thumbPosition.x, thumbPosition.y));
                break;
            case MotionEvent.ACTION_DOWN:
                distance = distance(event.getX(), event.getY(), center.x, center.y);
                // A press off the band reports onThumbReset and returns without redrawing; a press
                // on the band falls through and only redraws, leaving the thumb where it was.
                if (distance > radius - thumbRadius || distance < innerRadius + thumbRadius) {
                    listener.onThumbReset();
                    return true;
                }
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs and asks for the ring bitmap's size.
        setMeasuredDimension(radius * 2, radius * 2);
    }

    public static int distance(float x1, float y1, float x2, float y2) {
        return (int) Math.sqrt((Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2)));
    }

    public void resetThumb() {
        thumbPosition.set(center.x, center.y);
        invalidate();
    }

    /**
     * Projects b onto the circle of radius r around a: with a = (100,100), b = (100,40) and r =
     * 90, the angle is -pi/2 and the result is (100,10). Coordinates are truncated to int.
     */
    public static Point pointOnCircle(Point a, Point b, int r) {
        float theta = angleBetween(a, b);
        int x2 = a.x + (int) (r * Math.cos(theta));
        int y2 = a.y + (int) (r * Math.sin(theta));
        return new Point(x2, y2);
    }

    public static float angleBetween(Point center, Point touch) {
        float result;
        float dx = touch.x - center.x;
        float dy = touch.y - center.y;
        result = (float) Math.acos(dx / (float) Math.sqrt(dx * dx + dy * dy));
        // Returns radians in -pi..pi, negative when the touch is above the centre, which suits cos
        // and sin in y-down screen coordinates.
        return (touch.y < center.y ? -1 : 1) * result;
    }

    public static abstract class OnColorChangedListener {
        public abstract void onColorSelected(int color);

        public abstract void onColorChanged(int color);

        /**
         * Empty by default, so subclasses override it only when they react to presses off the
         * ring.
         */
        public void onThumbReset() {

        }
    }
}
