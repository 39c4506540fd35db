/*
 * A one-line horizontal number picker. The string at a fixed index is drawn in the middle, and its
 * neighbours fade out to either side with a parabolic falloff. Dragging moves scrollOffset and
 * rotates the item list rather than changing the index. On release a Timer ticks every 10 ms, and
 * each tick posts to a Handler that eases the offset 3 px toward 0. Once it settles, the listener
 * gets the centred string and value is updated. Drawing waits until onMeasure has set the sizes.
 */
package com.fenmedex.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HorizontalPickerView extends View {

    /**
     * Bound to the looper of the thread that constructs the view, so offset changes and the
     * listener call run there, not on the Timer thread. Each tick moves the offset 3 px toward 0,
     * e.g. 10 → 7 → 4 → 1, and then it snaps to 0.
     */
    Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (Math.abs(scrollOffset) < 3) {
                scrollOffset = 0;
                // Only the first settling tick finds the task non-null, so ticks already queued
                // after cancel don't dispatch again.
                if (scrollTask != null) {
                    scrollTask.cancel();
                    scrollTask = null;
                    dispatchSelection();
                }
            } else {
                scrollOffset -= scrollOffset / Math.abs(scrollOffset) * 3;
            }
            invalidate();
        }
    };

    private Timer timer;

    /**
     * Runs on the Timer thread and only posts a message to the handler.
     */
    class ScrollTask extends TimerTask {
        Handler handler;

        public ScrollTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            handler.sendMessage(handler.obtainMessage());
        }
    }

    /**
     * Scrolling never changes this; rotating items brings a different value to this index. Only
     * setValue replaces it.
     */
    private int selectedIndex = 30;    //被选中的索引
    private int maxValue = 59;
    private int minValue = 0;
    private int value;

    private ScrollTask scrollTask;         //滚动任务

    private Paint paint;
    private List<String> items;          //选项内容

    private float maxTextSize;           //文本最大值
    private float baseTextSize;          //文本最小值

    private float maxAlpha = 250;          //最大透明度
    private float minAlpha = 100;          //最小透明度

    private int color = 0;

    private int width;                   //View宽度
    private int height;                  //View高度

    private boolean enabled = true;
    private float baselineY;             //文字基线
    private float touchStartX;           //触摸的x轴
    private float scrollOffset = 0;      //滚动偏移量
    private boolean laidOut = false;

    private OnSelectListener selectListener;

    public interface OnSelectListener {
        void onSelect(String value);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
    }

    public HorizontalPickerView(Context context) {
        super(context);
        init();
    }

    public HorizontalPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The listener is called before value is updated, so getValue inside onSelect returns the
     * earlier value. Items are integer strings, so parsing succeeds.
     */
    private void dispatchSelection() {
        if (selectListener != null) {
            selectListener.onSelect(items.get(selectedIndex));
        }
        value = Integer.parseInt(items.get(selectedIndex));
    }

    /**
     * Applied at the next setValue, which rebuilds the list.
     */
    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setColor(int color) {
        this.color = color;
        this.paint.setColor(this.color);
    }

    /**
     * Rebuilds items as min..max inclusive and centres v. The loop repeats one lookup, so
     * selectedIndex is items.indexOf of v's string, which is -1 when v is outside that range.
     */
    public void setValue(int v) {
        this.value = v;
        List<String> ctts = new ArrayList<>();
        for (int i = minValue; i <= maxValue; i++) {
            ctts.add("" + i);
        }
        items = ctts;
        invalidate();
        String tStr = "" + value;
        int tmp = v;
        for (int i = 0; i < items.size(); i += 1) {
            tmp = items.indexOf(tStr);
        }
        selectedIndex = tmp;
    }

    public int getValue() {
        return value;
    }

    /**
     * Moves the first item to the end, e.g. [0,1,2] → [1,2,0], so the value after the centred one
     * moves into the centre.
     */
    private void rotateItemsLeft() {
        String v = items.get(0);
        items.remove(0);
        items.add(v);
    }

    /**
     * Moves the last item to the front, bringing the previous value into the centre.
     */
    private void rotateItemsRight() {
        String v = items.get(items.size() - 1);
        items.remove(items.size() - 1);
        items.add(0, v);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int mWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int mWidthSize = MeasureSpec.getSize(widthMeasureSpec);

        int mHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        int mHeightSize = MeasureSpec.getSize(heightMeasureSpec);

        int mWidth;
        int mHeight;

        // Uses the exact spec sizes, or 300 × 80 px otherwise.
        if (mWidthMode == MeasureSpec.EXACTLY) {
            mWidth = mWidthSize;
        } else {
            mWidth = 300;
        }

        if (mHeightMode == MeasureSpec.EXACTLY) {
            mHeight = mHeightSize;
        } else {
            mHeight = 80;
        }

        this.setMeasuredDimension(mWidth, mHeight);

        this.height = this.getMeasuredHeight();
        this.width = this.getMeasuredWidth();
        // Text size is width / 18, e.g. 300 px gives 16.67. Because baseTextSize equals
        // maxTextSize, the falloff changes only alpha, not size.
        this.maxTextSize = width / 18f;
        this.baseTextSize = maxTextSize;
        this.laidOut = true;

        invalidate();
    }

    private void init() {
        timer = new Timer();
        items = new ArrayList<>();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        List<String> ctts = new ArrayList<>();
        // The defaults hold 0..58, upper bound excluded, until setValue builds the inclusive list.
        for (int i = minValue; i < maxValue; i++) {
            ctts.add("" + i);
        }
        items = ctts;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A cancelled Timer can't be reused, so a new one is created after a detach, and any
        // unfinished settle resumes.
        if (timer == null) {
            timer = new Timer();
            if (Math.abs(scrollOffset) >= 0.0001) {
                scrollTask = new ScrollTask(scrollHandler);
                timer.schedule(scrollTask, 0, 10);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (laidOut) {
            drawSelected(canvas);
        }
    }

    private void drawSelected(Canvas canvas) {
        float weightRate = falloff(width / 2f, scrollOffset);
        float mTextSize = baseTextSize + (maxTextSize - baseTextSize) * weightRate;

        mTextSize = mTextSize + 5;    //字体大小

        paint.setTextSize(mTextSize);
        // At offset 0 the weight is 1, giving alpha 250; the centred text is also 5 px larger than
        // the rest.
        paint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha) * weightRate));

        float y = (float) (height / 2.0);
        float x = (float) (width / 2.0 + scrollOffset);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        // Sets the baseline so the glyphs are centred vertically on y. drawItem reuses it, so it
        // must be set before the neighbours are drawn.
        baselineY = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(items.get(selectedIndex), x, baselineY, paint);

        // All other items are drawn on each side; those 3 or more steps away get alpha 0.
        for (int i = 1; i < items.size() - 1; i++) {
            drawItem(canvas, i, -1);
        }

        for (int i = 1; i < items.size() - 1; i++) {
            drawItem(canvas, i, +1);
        }
    }

    private void drawItem(Canvas canvas, int delta, int direction) {

        // Items are spaced 3.5 / 1.5 × baseTextSize apart (38.9 px for base 16.67) and all shift
        // with scrollOffset. With width 300 and offset 0, the first neighbours sit 38.9 px out
        // with weight 1 - (38.9/150)² = 0.93, giving alpha 140.
        float distance = (float) (3.5f * baseTextSize * delta / 1.5 + direction * scrollOffset);
        float scaleStep = falloff(width / 2f, distance);
        float textSize = baseTextSize + (maxTextSize - baseTextSize) * scaleStep;
        paint.setTextSize(textSize);

        if (delta < 3) {
            // This alpha leaves out minAlpha, so neighbours reach at most 150.
            paint.setAlpha((int) ((maxAlpha - minAlpha) * scaleStep));
        } else {
            paint.setAlpha(0);
        }

        float x = (float) ((width / 2.0) + direction * distance);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        float y = (float) (baselineY);
        int index = selectedIndex + direction * delta;

        // The index wraps once around the list, treating it as circular.
        if (index < 0) {
            index += items.size();
        }

        if (index >= items.size()) {
            index -= items.size();
        }

        canvas.drawText(items.get(index), x, y, paint);
    }

    private float falloff(float maxOffset, float offset) {
        // 1 at the centre and 0 at maxOffset and beyond; e.g. half way gives 0.75.
        float weight = (float) (1 - Math.pow(offset / maxOffset, 2));
        if (weight < 0) weight = 0;

        return weight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, touches are consumed but ignored.
        if (!enabled) return true;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handlePress(event);
                break;
            case MotionEvent.ACTION_MOVE:
                handleDrag(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handleRelease(event);
                break;
            default:
                break;
        }
        return true;
    }

    private void handlePress(MotionEvent event) {
        // A new touch stops any settle, so dragging continues from the current offset.
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        touchStartX = event.getX();
    }

    private void handleDrag(MotionEvent event) {
        scrollOffset += event.getX() - touchStartX;

        // Past half an item spacing (3.5 / 1.5 / 2 * baseTextSize), one item rotates and the offset
        // shifts by a full spacing, so the text continues without a jump. Example with base 16.67:
        // threshold 19.4, shift 38.9. At most one rotation happens per move event.
        if (scrollOffset > baseTextSize * 3.5f / 1.5f / 2f) {
            rotateItemsRight();
            scrollOffset -= baseTextSize * 3.5f / 1.5f;
        } else if (scrollOffset < -3.5f * baseTextSize / 1.5f / 2f) {
            rotateItemsLeft();
            scrollOffset += baseTextSize * 3.5f / 1.5f;
        }

        // Reset on each move so the next delta is measured from here.
        touchStartX = event.getX();
        invalidate();
    }

    private void handleRelease(MotionEvent event) {
        // Already centred: no settle runs and no selection is dispatched.
        if (Math.abs(scrollOffset) < 0.0001) {   //zero
            scrollOffset = 0;
        } else {
            if (scrollTask != null) {
                scrollTask.cancel();
                scrollTask = null;
            }
            // Ticks start now and repeat every 10 ms; the handler cancels the task once settled.
            scrollTask = new ScrollTask(scrollHandler);
            timer.schedule(scrollTask, 0, 10);
        }
    }
}
