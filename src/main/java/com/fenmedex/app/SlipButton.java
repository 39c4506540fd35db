/*
 * Draws a two-state slide switch from three bitmaps, an on image, an off image and a thumb, with a
 * label centered in the part of the track the thumb leaves free. Touch handling writes the shared
 * fields touchX, pressed and thumbOnRight and then invalidates, and onDraw reads them to pick the
 * background and thumb position. Dragging past the midpoint reports onSlideChanged at once, and
 * lifting the finger reports onCheckChanged when the side differs from the last reported one.
 * setCheck moves the switch from code without calling the listener.
 */
package com.fenmedex.app;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class SlipButton extends View implements View.OnTouchListener {
    /**
     * thumbOnRight代表滑块位置, true在右边, false在左边
     */
    public boolean thumbOnRight;
    /**
     * 滑块左边比开关图片左边要短多少
     */
    public float offThumbX = 0;
    /**
     * 滑块可以移动的距离
     */
    public float slideRange = 0;

    /**
     * touchX holds the latest touch x in view pixels and keeps the last drag point after release,
     * so onDraw goes on choosing the background from it; setCheck resets it to 0 or the full
     * width.
     */
    public float downX, touchX;
    /**
     * 按下了
     */
    public boolean pressed = false;
    // Save Bitmap
    public Bitmap bitmapOn;
    public Bitmap bitmapOff;
    public Bitmap bitmapThumb;
    public Paint paint;
    /**
     * 记录当前状态
     */
    public boolean checked;
    /**
     * 记录改变后的状态
     */
    public boolean committedChecked = false;

    /**
     * Optional; with no listener set, neither callback runs and committedChecked is not updated on
     * release.
     */
    public OnSlipListener listener = null;
    /**
     * Replaced in init by the layout's text attributes; getString gives null for an absent
     * attribute, and the length() calls in init and the setters need a non-null string.
     */
    public String textOn = "", textOff = "";
    /**
     * Pixel bounds of each label in the current paint; onDraw centers the text with their width
     * and height, so they must be refreshed whenever a label changes.
     */
    public Rect onTextBounds;
    public Rect offTextBounds;

    public SlipButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public void setOnSlipListener(OnSlipListener listener) {
        this.listener = listener;
    }

    public final void init(Context context, AttributeSet attrs) {
        // The TypedArray is read by the slip_button index fields and must be released by the
        // recycle call below once both strings are read.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.slip_button);
        // Each drawable falls back to a built-in default when the layout omits the attribute.
        int onResID = array.getResourceId(R.styleable.slip_button_drawable_checked, R.drawable.slip_button_on);
        int offResID = array.getResourceId(R.styleable.slip_button_drawable_unchecked, R.drawable.slip_button_off);
        int thumbResID = array.getResourceId(R.styleable.slip_button_drawable_thumb, R.drawable.slipbutton);
        // 根据上面的资源ID获得对应BItmap
        bitmapOn = BitmapFactory.decodeResource(getResources(), onResID);
        bitmapOff = BitmapFactory.decodeResource(getResources(), offResID);
        bitmapThumb = BitmapFactory.decodeResource(getResources(), thumbResID);
        textOn = array.getString(R.styleable.slip_button_text_checked);
        textOff = array.getString(R.styleable.slip_button_text_unchecked);
        array.recycle();
        // 滑块能滑动的距离是开关图片的宽度 - 滑块的宽度
        slideRange = bitmapOff.getWidth() - bitmapThumb.getWidth();
        setOnTouchListener(this);
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // 16 sp in pixels, e.g. 32 px at a scaled density of 2.0.
        paint.setTextSize(spToPx(16));
        onTextBounds = new Rect();
        offTextBounds = new Rect();
        // Bounds are measured here and again in setTextOn/setTextOff, and used for centering.
        paint.getTextBounds(textOn, 0, textOn.length(), onTextBounds);
        paint.getTextBounds(textOff, 0, textOff.length(), offTextBounds);
    }

    /**
     * Ignores the measure spec; the view is always as tall as the on image, and getBitmapWidth
     * likewise returns its width.
     */
    public final int getBitmapHeight(int heightMeasureSpec) {
        return bitmapOn.getHeight();
    }

    public final int getBitmapWidth(int widthMeasureSpec) {
        return bitmapOn.getWidth();
    }

    /**
     * Uses the system display metrics, not the view's context, and the cast truncates, so 16 sp at
     * scaled density 1.3 gives 20.8, stored as 20.
     */
    public final int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float newX;

        Matrix matrix = new Matrix();
        // Background follows touchX against half the on width, using int division; for a 100 px
        // image touchX 49 draws off and 50 draws on.
        if (touchX < bitmapOn.getWidth() / 2) {
            //滑块在左边，切开
            canvas.drawBitmap(bitmapOff, matrix, paint);
            // Centers textOff right of the thumb at W/2 + thumbW/2 - textW/2, e.g. 50 + 20 - 10 =
            // 60 puts a 20 px label over 60..80, the middle of 40..100; the baseline sits half the
            // text height below the middle line.
            canvas.drawText(textOff, bitmapOff.getWidth() / 2 + bitmapThumb.getWidth() / 2 - offTextBounds.width() / 2, bitmapOff.getHeight() / 2 + offTextBounds.height() / 2, paint);
        } else {
            //滑块在右边，切开
            int width = bitmapOn.getWidth();
            int width2 = bitmapThumb.getWidth();
            canvas.drawBitmap(bitmapOn, matrix, paint);
            // Mirror of the off case: the label centers left of the thumb, e.g. 50 - 20 - 10 = 20,
            // a 20 px label over 20..40 in 0..60.
            canvas.drawText(textOn, bitmapOn.getWidth() / 2 - bitmapThumb.getWidth() / 2 - onTextBounds.width() / 2, bitmapOn.getHeight() / 2 + onTextBounds.height() / 2, paint);
        }
        if (pressed) {
            //按下另一层，如果不判断滑块在不合适的区域还是按下状态的滑块跑出去了
            if (touchX >= bitmapOn.getWidth()) {
                //touches the right side
                newX = bitmapOn.getWidth() - bitmapThumb.getWidth() / 2;
            } else if (touchX < 0) {
                //touches the left side
                newX = 0;
            } else {
                // Centers the thumb under the finger, e.g. touchX 30 with a 40 px thumb gives 10;
                // positions past the track are clamped below.
                newX = touchX - bitmapThumb.getWidth() / 2;
            }
        } else if (thumbOnRight) {//滑块在右区域，而且松手了
            // After release on the right, the on image and label are drawn again over the
            // background picked above, so a right-resting thumb always sits on the on image
            // whatever touchX holds.
            newX = slideRange;
            canvas.drawBitmap(bitmapOn, matrix, paint);
            canvas.drawText(textOn, bitmapOn.getWidth() / 2 - bitmapThumb.getWidth() / 2 - onTextBounds.width() / 2, bitmapOn.getHeight() / 2 + onTextBounds.height() / 2, paint);

        } else {//滑块在左区域，而且松手了
            // offThumbX starts at 0, so a released thumb on the left rests at the track's left
            // edge.
            newX = offThumbX;
        }
        // checked is a one-shot flag from setCheck(true): it forces the on image and right
        // position for one draw and is then cleared, so later draws rely on thumbOnRight and
        // touchX.
        if (checked) {
            newX = slideRange;
            canvas.drawBitmap(bitmapOn, matrix, paint);
            canvas.drawText(textOn, bitmapOn.getWidth() / 2 - bitmapThumb.getWidth() / 2 - onTextBounds.width() / 2, bitmapOn.getHeight() / 2 + onTextBounds.height() / 2, paint);
            checked = false;
        }

        // 对滑块移动进行控制
        if (newX < 0) {
            newX = 0;
        } else if (newX > bitmapOn.getWidth() - bitmapThumb.getWidth()) {
            // Keeps the thumb in 0 to on width minus thumb width, e.g. 0..60 for 100 and 40; a
            // pressed touch at 120 gives 100 - 20 = 80, clamped to 60.
            newX = bitmapOn.getWidth() - bitmapThumb.getWidth();
        }

        canvas.drawBitmap(bitmapThumb, newX, 0, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is the on image's size whatever the parent offers, so layout width and height
        // values do not change it.
        int height = getBitmapHeight(heightMeasureSpec);
        setMeasuredDimension(getBitmapWidth(widthMeasureSpec), height);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A down beyond the on image's right or bottom edge is left unconsumed, so pressed
                // stays false and nothing redraws.
                if (event.getX() > bitmapOn.getWidth() || event.getY() > bitmapOn.getHeight()) {
                    return false;
                }
                pressed = true;
                downX = event.getX();
                // A tap with no move events never changes thumbOnRight, so its release reports
                // nothing.
                touchX = downX;
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d("SlipButton", "event.getX = " + event.getX());
                Log.d("SlipButton", "event.getY = " + event.getY());
                touchX = event.getX();
                boolean lastChecked = thumbOnRight;
                // For a 101 px image the int midpoint is 50, so x 50 already counts as right.
                if (touchX >= bitmapOn.getWidth() / 2) {//滑动到右边的时候是否已经过半
                    //向右划过半
                    thumbOnRight = true;
                } else {
                    thumbOnRight = false;
                }

                // Fires once per crossing of the midpoint, not on every move.
                if (listener != null && lastChecked != thumbOnRight) {
                    listener.onSlideChanged(thumbOnRight);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Compares with the last reported value rather than the state at touch down, so
                // dragging across and back before lifting reports nothing.
                if (listener != null && committedChecked != thumbOnRight) {
                    committedChecked = thumbOnRight;
                    listener.onCheckChanged(thumbOnRight);
                }
                pressed = false;
                break;
            default:
                break;
        }
        // 刷新界面
        invalidate();
        // Every event that gets past the down check is consumed and redrawn, including actions not
        // handled above.
        return true;
    }

    /**
     * Sets the state fields and touch position so the next draw, drag and release agree. The listener is not
     * notified.
     */
    public void setCheck(boolean check) {
        // Setting committedChecked here stops the next release from reporting the state just set.
        committedChecked = check;
        checked = check;
        thumbOnRight = check;
        // Full width or 0 puts touchX on the matching side of the midpoint, so onDraw keeps the
        // right background after the one-shot checked flag is cleared.
        touchX = check ? bitmapOn.getWidth() : 0;
        invalidate();
    }

    public void setTextOff(String text) {
        textOff = text;
        // Re-measured because onDraw centers the label with these bounds; setTextOn does the same
        // for the on label.
        paint.getTextBounds(textOff, 0, textOff.length(), offTextBounds);
        invalidate();
    }

    public void setTextOn(String text) {
        textOn = text;
        paint.getTextBounds(textOn, 0, textOn.length(), onTextBounds);
        invalidate();
    }

    /**
     * Both callbacks run from inside onTouch before invalidate is called, with thumbOnRight
     * already updated.
     */
    public interface OnSlipListener {
        /**
         * 当回弹时触发
         */
        void onCheckChanged(boolean checked);

        /**
         * 当滑过后触发
         */
        void onSlideChanged(boolean checked);
    }

}
