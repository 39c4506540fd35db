/*
 * Shows a bitmap unscaled from the top-left corner and lets the user pick a colour by touching it.
 * setBitmap stores the image and calls resetBounds, which limits touches to the part of the image
 * that lies inside the view; onMeasure repeats that once real sizes are known. Accepted touches
 * read the pixel under the finger, pass it to the listener and move a marker that onDraw centres
 * on the touch point.
 */
package com.fenmedex.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.fenmedex.app.R;

public class PictureColorPicker extends AppCompatImageView {

    public Bitmap sourceBitmap;
    public Paint paint;

    public RectF bounds;

    public Bitmap markerBitmap;
    public float pointX, pointY;

    public OnColorChangedListener listener;

    public PictureColorPicker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        this.markerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.led_k12c1_icon_color_selector);

        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStrokeWidth(2);
        this.paint.setColor(Color.GREEN);

        this.bounds = new RectF();
    }

    /**
     * Needs sourceBitmap to be set. The four cases amount to (0, 0, smaller width, smaller
     * height): a 300x200 view with a 400x150 image takes the second case and gets (0, 0, 300,
     * 150). Before measurement both view sizes are 0, so the last case leaves an empty rectangle
     * until onMeasure runs.
     */
    public final void resetBounds() {
        pointX = 0;
        pointY = 0;

        int viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight();
        int imageWidth = sourceBitmap.getWidth();
        int imageHeight = sourceBitmap.getHeight();

        if (viewWidth >= imageWidth && viewHeight >= imageHeight)
            bounds.set(0, 0, imageWidth, imageHeight);

        if (imageWidth > viewWidth && imageHeight < viewHeight)
            bounds.set(0, 0, viewWidth, imageHeight);

        if (imageWidth < viewWidth && imageHeight > viewHeight)
            bounds.set(0, 0, imageWidth, viewHeight);

        if (imageWidth >= viewWidth && imageHeight >= viewHeight)
            bounds.set(0, 0, viewWidth, viewHeight);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (sourceBitmap != null) {
            canvas.drawBitmap(sourceBitmap, 0f, 0f, paint);
            // Integer halves centre the marker image on the touch point.
            canvas.drawBitmap(markerBitmap, pointX - markerBitmap.getWidth() / 2,
                    pointY - markerBitmap.getHeight() / 2, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (sourceBitmap != null)
            resetBounds();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);

        // Without a bitmap the event is declined; otherwise returning true keeps later move events
        // coming to this view.
        if (sourceBitmap == null)
            return false;

        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN: {
                float x = event.getX();
                float y = event.getY();
                // View and pixel coordinates coincide because the image is drawn unscaled at the
                // origin, and the half-open contains test keeps the truncated values within the
                // image.
                if (bounds.contains(x, y)) {
                    if (listener != null) {
                        int pix = sourceBitmap.getPixel((int) x, (int) y);
                        listener.onColorChanged(pix);
                    }
                    pointX = x;
                    pointY = y;
                }
                // A press outside the rectangle redraws but leaves the marker in place.
                postInvalidate();
            }
            break;

            case MotionEvent.ACTION_MOVE: {
                float x = event.getX();
                float y = event.getY();
                if (bounds.contains(x, y)) {
                    if (listener != null) {
                        int pix = sourceBitmap.getPixel((int) x, (int) y);
                        listener.onColorChanged(pix);
                    }
                    pointX = x;
                    pointY = y;
                    postInvalidate();
                }
            }
            break;
        }
        return true;
    }

    public void setBitmap(final @Nullable Bitmap bitmap) {
        // A null bitmap is ignored; a new one also moves the marker back to (0, 0).
        if (bitmap != null) {
            this.sourceBitmap = bitmap;
            resetBounds();
            postInvalidate();
        }
    }

    public void setOnColorChangedListener(final @Nullable OnColorChangedListener listener) {
        this.listener = listener;
    }

    public static abstract class OnColorChangedListener {
        public abstract void onColorChanged(int color);
    }
}
