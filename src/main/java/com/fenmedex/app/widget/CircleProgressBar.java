/*
 * Draws a circular progress ring inside a square whose side is the smaller of the view's width and
 * height. The square is anchored at the top-left corner. A full background ring is drawn first. A
 * progress arc in a second color then starts at 12 o'clock and sweeps clockwise in proportion to
 * progress over maxProgress. Optional centered texts follow: a percentage in the middle, one hint
 * in the upper quarter and another in the lower quarter. All drawing shares one Paint whose color,
 * size and style are reset for each element.
 */
package com.fenmedex.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressBar extends View {

    private Paint paint;
    private int circleLineWidth;
    private int maxProgress;
    private int progress;
    private boolean showProgressText;
    private RectF arcBounds;
    private int progressColor;
    private int progressBackgroundColor;
    private int textColor;
    private int textHint1Color;
    private int textHint2Color;
    private String mTxtHint1;
    private String mTxtHint2;

    /**
     * All colors, widths and limits start at zero, so the ring and texts are invisible until the
     * setters give them values.
     */
    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        arcBounds = new RectF();
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public String getmTxtHint1() {
        return mTxtHint1;
    }

    public String getmTxtHint2() {
        return mTxtHint2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // A non-square view uses its shorter side. For example, 300x200 draws in the top-left
        // 200x200 area.
        if (width != height) {
            int min = Math.min(width, height);
            width = min;
            height = min;
        }
        paint.setAntiAlias(true);
        paint.setColor(progressBackgroundColor);
        canvas.drawColor(Color.TRANSPARENT);
        paint.setStrokeWidth(circleLineWidth);
        paint.setStyle(Paint.Style.STROKE);
        // Arc bounds are inset by half the stroke width so the thick stroke stays inside the
        // square. With width 20 and a 200 px square, the bounds are 10..190.
        arcBounds.left = circleLineWidth / 2;
        arcBounds.top = circleLineWidth / 2;
        arcBounds.right = width - circleLineWidth / 2;
        arcBounds.bottom = height - circleLineWidth / 2;
        // Starting at -90 degrees puts the start at 12 o'clock; 360 degrees draws the full
        // background ring.
        canvas.drawArc(arcBounds, -90, 360, false, paint);
        paint.setColor(progressColor);
        // maxProgress must be positive for a meaningful sweep. For example, progress 25 of 100
        // gives 0.25 * 360 = 90 degrees.
        float sweepAngle = (float) progress / maxProgress * 360;
        canvas.drawArc(arcBounds, -90, sweepAngle, false, paint);
        if (showProgressText) {
            paint.setStrokeWidth(2);
            // Shows the raw progress value with a percent sign, not progress scaled by
            // maxProgress. Progress 30 of 60 displays as "30%".
            String strProgress = progress + "%";
            // Text is a quarter of the square's side, and its baseline is at the center plus half
            // the text size. At height 200, size 50 puts the baseline at 125.
            int textSize = height / 4;
            paint.setTextSize(textSize);
            paint.setColor(textColor);
            int textWidth = (int) paint.measureText(strProgress, 0, strProgress.length());
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(strProgress,
                    (width / 2) - (textWidth / 2), (height / 2) + (textSize / 2), paint);
        }
        // First hint at one-eighth size with its baseline just below the upper quarter line. At
        // height 200, size 25 puts the baseline at 62.
        if (!TextUtils.isEmpty(mTxtHint1)) {
            paint.setStrokeWidth(2);
            String strProgress = mTxtHint1;
            int textSize = height / 8;
            paint.setTextSize(textSize);
            paint.setColor(textHint1Color);
            int textWidth = (int) paint.measureText(strProgress, 0, strProgress.length());
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(strProgress,
                    (width / 2) - (textWidth / 2), (height / 4) + (textSize / 2), paint);
        }
        // Second hint is placed the same way around the three-quarter line. At height 200 the
        // baseline is at 162.
        if (!TextUtils.isEmpty(mTxtHint2)) {
            paint.setStrokeWidth(2);
            String strProgress = mTxtHint2;
            int textSize = height / 8;
            paint.setTextSize(textSize);
            paint.setColor(textHint2Color);
            int textWidth = (int) paint.measureText(strProgress, 0, strProgress.length());
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(strProgress,
                    (width / 2) - (textWidth / 2), (height * 3 / 4) + (textSize / 2), paint);
        }
    }

    /**
     * Unlike most setters this does not invalidate, so the new width shows on the next redraw, for
     * example after setProgress.
     */
    public void setCircleLineWidth(int circleLineWidth) {
        this.circleLineWidth = circleLineWidth;
    }

    /**
     * Does not invalidate, so the new maximum shows on the next redraw.
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }


    /**
     * invalidate must run on the UI thread; worker threads use setProgressNotInUiThread.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }


    public void setProgressBackgroundcolor(int progressBackgroundcolor) {
        this.progressBackgroundColor = progressBackgroundcolor;
        invalidate();
    }


    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }


    /**
     * postInvalidate queues the redraw onto the UI thread, so this setter can be called from a
     * background thread.
     */
    public void setProgressNotInUiThread(int progress) {
        this.progress = progress;
        postInvalidate();
    }


    public void setShowProgressText(boolean showProgressText) {
        this.showProgressText = showProgressText;
        invalidate();
    }


    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }


    public void setTextHint1Color(int textHint1Color) {
        this.textHint1Color = textHint1Color;
        invalidate();
    }


    public void setTextHint2Color(int textHint2Color) {
        this.textHint2Color = textHint2Color;
        invalidate();
    }


    /**
     * Hint setters do not invalidate, so new hint text appears only on the next redraw.
     */
    public void setmTxtHint1(String mTxtHint1) {
        this.mTxtHint1 = mTxtHint1;
    }


    public void setmTxtHint2(String mTxtHint2) {
        this.mTxtHint2 = mTxtHint2;
    }
}
