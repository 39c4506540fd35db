/*
 * Draws the items of data centred on currentIndex, shifted by offsetX while a drag is in progress,
 * and turns touches into index changes. A drag adds pixels to offsetX and moves currentIndex each
 * time offsetX passes half an item width. Release snaps offsetX back to 0, and a short tap instead
 * steps by the tap's distance from the centre. indexAtDown holds the index at touch-down, so
 * release can tell whether to notify and cancel can undo the drag.
 */
package com.fenmedex.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.fenmedex.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal wheel of text items: the selected one sits in the middle, side_items more show on
 * each side (item_width apart). Dragging moves the selection one item per item width; tapping a
 * side item selects it. The listener hears each selection the user makes (not setCurrentIndex).
 */
public class CustomHorizontalPicker extends View {

    public interface OnValueChangeListener {
        void onValueChange(CustomHorizontalPicker picker, String newValue);
    }

    public final List<String> data = new ArrayList<>();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int currentIndex;
    public float itemWidth;
    public int sideItems;
    public float textSize;
    /**
     * Pixel shift of every item during a drag, kept near the range ±itemWidth/2 except at either
     * end; it is 0 when idle.
     */
    public float offsetX;
    public float downX;
    public float lastX;
    /**
     * The index when the finger went down; both the listener check on release and the restore on
     * cancel read it.
     */
    public int indexAtDown;
    public OnValueChangeListener listener;

    public CustomHorizontalPicker(Context context) {
        this(context, null);
    }

    public CustomHorizontalPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomHorizontalPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.customHorizontalPicker, defStyleAttr, 0);
        itemWidth = a.getDimension(R.styleable.customHorizontalPicker_item_width, 60 * density);
        sideItems = a.getInt(R.styleable.customHorizontalPicker_side_items, 2);
        a.recycle();
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<String> items) {
        data.clear();
        data.addAll(items);
        // Keeps the old index when it still fits. On an empty list size-1 is -1, so the clamp
        // yields 0.
        currentIndex = Math.max(0, Math.min(currentIndex, data.size() - 1));
        requestLayout();
        invalidate();
    }

    public void setCurrentIndex(int index) {
        // Resets offsetX so a call made mid-drag leaves no partial shift; no listener call is made
        // from here.
        currentIndex = data.isEmpty() ? 0 : Math.max(0, Math.min(index, data.size() - 1));
        offsetX = 0;
        invalidate();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * The selected item's text (null when there are no items).
     */
    public String getValue() {
        return data.isEmpty() ? null : data.get(currentIndex);
    }

    /**
     * Size of the selected item's text, in sp.
     */
    public void setTextSize(float sp) {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        requestLayout();
        invalidate();
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Room for the unscaled text: 16 sp at a scale of 2 is 32 px, times 2.5 is 80 px plus
        // padding.
        int wanted = (int) (textSize * 2.5f) + getPaddingTop() + getPaddingBottom();
        // Asks for the selected item plus sideItems on each side: two side items at 60 dp give 300
        // dp, unless the parent fixes the width.
        int width = resolveSize((int) (itemWidth * (2 * sideItems + 1)), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < data.size(); i++) {
            float x = centerX + (i - currentIndex) * itemWidth + offsetX;
            float distance = Math.abs(x - centerX) / itemWidth;
            // Draws one item beyond the side items, so items slide in at the edge during a drag
            // instead of popping up.
            if (distance > sideItems + 1) {
                continue;
            }
            // At distance 1 the scale is 0.8 and alpha 0.7; from distance 2 the scale stays at
            // 0.6, and alpha reaches its floor of 0.3 near 2.33.
            float scale = Math.max(0.6f, 1 - 0.2f * distance);
            paint.setTextSize(textSize * scale);
            // Only the settled selection is black, so the text turns grey while a drag is under
            // way.
            paint.setColor(i == currentIndex && offsetX == 0 ? Color.BLACK : Color.GRAY);
            paint.setAlpha((int) (255 * Math.max(0.3f, 1 - 0.3f * distance)));
            // Moves the baseline so the glyphs' vertical middle sits on the view's centre line.
            float baseline = centerY - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(data.get(i), x, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                indexAtDown = currentIndex;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the horizontal drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                offsetX += event.getX() - lastX;
                lastX = event.getX();
                // Dragging right brings the items on the left to the middle.
                while (offsetX > itemWidth / 2 && currentIndex > 0) {
                    currentIndex--;
                    offsetX -= itemWidth;
                }
                // Mirror of the loop above. With 60 px items, a 100 px drag left from index 5 ends
                // at index 7 with offsetX 20.
                while (offsetX < -itemWidth / 2 && currentIndex < data.size() - 1) {
                    currentIndex++;
                    offsetX += itemWidth;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // A release within a quarter width of the press is a tap. On a 300 px view with 60
                // px items, a tap at x=270 gives round(120/60) = 2 steps right.
                if (Math.abs(event.getX() - downX) < itemWidth / 4) {
                    int steps = Math.round((event.getX() - getWidth() / 2f) / itemWidth);
                    currentIndex = Math.max(0, Math.min(currentIndex + steps, data.size() - 1));
                }
                offsetX = 0;
                invalidate();
                // Fires only when the index differs from touch-down, so a drag away and back
                // reports nothing.
                if (currentIndex != indexAtDown && listener != null) {
                    listener.onValueChange(this, getValue());
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // Cancel throws away the drag: the index returns to where it was and the listener
                // is not called.
                currentIndex = indexAtDown;
                offsetX = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
