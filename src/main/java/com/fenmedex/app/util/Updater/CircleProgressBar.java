/*
 * Draws a ring progress indicator: a full background circle, then a clockwise arc from twelve
 * o'clock whose sweep is progress/maxProgress of a turn, an optional centred percentage, and up to
 * two hint lines above and below it. All drawing state lives in fields that the setters change.
 * One Paint is reconfigured step by step inside onDraw, so the order of its set calls matters.
 * Setters that call invalidate or postInvalidate show their change at once; the rest show on the
 * next redraw.
 */
package com.fenmedex.app.util.Updater;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressBar extends View {

    private final Context context;

    private final RectF rect;
    private final Paint paint;

    private int maxProgress = 100;
    private int progress = 0;

    private boolean showProgressText = true;

    private int textColor = Color.rgb(255, 255, 255);
    private int progressBackgroundColor = Color.argb(36, 250, 250, 250);
    private int progressColor = Color.rgb(255, 255, 255);
    private int textHint1Color = Color.rgb(153, 153, 153);
    private int textHint2Color = Color.rgb(153, 153, 153);
    private int circleLineWidth = 16;
    private final int inset = 2;

    private String txtHint1;
    private String txtHint2;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        rect = new RectF();
        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int height = getWidth();

        int width = getHeight();

        int tHeight, tWidth;

        // Both sides end up as the smaller view dimension, whichever variable holds which, so the
        // ring is drawn in a square at the top-left corner; a 300x200 view gives 200x200.
        if (height != width) {
            tHeight = tWidth = Math.min(height, width);
        } else {
            tHeight = height;
            tWidth = width;
        }

        // Stroke width and style are set again on every draw because the text blocks below leave
        // the shared paint in FILL mode with a thin stroke.
        paint.setAntiAlias(true);
        paint.setColor(progressBackgroundColor);
        canvas.drawColor(Color.TRANSPARENT);
        paint.setStrokeWidth(circleLineWidth);
        paint.setStyle(Paint.Style.STROKE);
        // The box is inset by half the stroke width, integer-divided, because a stroke straddles
        // its path; a 200 square with width 16 gives a box of 8..192.
        rect.left = circleLineWidth / 2;
        rect.top = circleLineWidth / 2;
        rect.right = tWidth - circleLineWidth / 2;
        rect.bottom = tHeight - circleLineWidth / 2;
        canvas.drawArc(rect, -90, 360, false, paint);
        paint.setColor(progressColor);

        // The float cast keeps the fraction from truncating to 0; progress 25 of 100 sweeps 90
        // degrees, ending at three o'clock.
        canvas.drawArc(rect, -90, 360 * ((float) progress / maxProgress), false, paint);
        if (showProgressText) {
            paint.setStrokeWidth(inset);
            String tmp = progress + "%";
            // Text size is a quarter of the side and the baseline sits half a text height below
            // centre, so on a 200 square the 50 px label has baseline 125; x centres it by its
            // measured width.
            int textHeight = tHeight / 4;
            paint.setTextSize(textHeight);
            paint.setColor(textColor);
            int tLength = (int) paint.measureText(tmp, 0, tmp.length());
            paint.setStyle(Paint.Style.FILL);
            float tx = tWidth / 2 - tLength / 2;
            float ty = tHeight / 2 + textHeight / 2;
            canvas.drawText(tmp, tx, ty, paint);
        }

        if (!TextUtils.isEmpty(txtHint1)) {
            paint.setStrokeWidth(inset);
            String tmp2 = txtHint1;
            // Hint lines use an eighth of the side as text size; the first is centred on the upper
            // quarter line (200 square: size 25, baseline 50 + 12 = 62), the second on the
            // three-quarter line (baseline 162). Null or empty hints are skipped.
            int textHeight2 = tHeight / 8;
            paint.setTextSize(textHeight2);
            paint.setColor(textHint1Color);
            int tLength2 = (int) paint.measureText(tmp2, 0, tmp2.length());
            paint.setStyle(Paint.Style.FILL);
            float tx2 = tWidth / 2 - tLength2 / 2;
            float ty2 = tHeight / 4 + textHeight2 / 2;
            canvas.drawText(tmp2, tx2, ty2, paint);
        }

        if (!TextUtils.isEmpty(txtHint2)) {
            paint.setStrokeWidth(inset);
            String tmp2 = txtHint2;
            int textHeight2 = tHeight / 8;
            paint.setTextSize(textHeight2);
            paint.setColor(textHint2Color);
            int tLength2 = (int) paint.measureText(tmp2, 0, tmp2.length());
            paint.setStyle(Paint.Style.FILL);
            float tx2 = tWidth / 2 - tLength2 / 2;
            float ty2 = tHeight * 3 / 4 + textHeight2 / 2;
            canvas.drawText(tmp2, tx2, ty2, paint);
        }
    }

    public int getMaxProgress() {
        return this.maxProgress;
    }

    /**
     * No redraw is requested; the new maximum shows once something else invalidates, such as
     * setProgress.
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * postInvalidate schedules the redraw on the UI thread, so a background thread can report
     * progress; setProgress uses invalidate and belongs on the UI thread.
     */
    public void setProgressNotInUiThread(int progress) {
        this.progress = progress;
        this.postInvalidate();
    }

    public String getmTxtHint1() {
        return txtHint1;
    }

    public void setmTxtHint1(String txtHint1) {
        this.txtHint1 = txtHint1;
    }

    public String getmTxtHint2() {
        return txtHint2;
    }

    public void setmTxtHint2(String txtHint2) {
        this.txtHint2 = txtHint2;
    }

    public void setTextColor(int color) {
        this.textColor = color;
        invalidate();
    }

    public void setProgressColor(int color) {
        this.progressColor = color;
        invalidate();
    }

    public void setProgressBackgroundcolor(int color) {
        this.progressBackgroundColor = color;
        invalidate();
    }

    /**
     * No redraw here; the width is read on the next onDraw for both the stroke and the ring inset.
     */
    public void setCircleLineWidth(int width) {
        this.circleLineWidth = width;
    }

    public void setTextHint1Color(int textHint1Color) {
        this.textHint1Color = textHint1Color;
        invalidate();
    }

    public void setTextHint2Color(int textHint2Color) {
        this.textHint2Color = textHint2Color;
        invalidate();
    }

    public void setShowProgressText(boolean showProgressText) {
        this.showProgressText = showProgressText;
        invalidate();
    }
}
