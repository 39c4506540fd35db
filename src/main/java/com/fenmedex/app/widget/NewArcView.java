/*
 * Draws two concentric gauge rings centred in the padded content area. Every setter stores a value
 * and calls invalidate, so onDraw rebuilds the picture from the fields alone. onDraw reuses one
 * Paint and one RectF for all four arcs and resets the colour, stroke width and bounds before each
 * drawArc, so the order of the calls inside it matters.
 */
package com.fenmedex.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Two concentric 300-degree arcs opening downwards: the outer one shows a level as its sweep
 * (setOutSweepAngle, 0..300) over its base arc, the inner one is drawn whole over its own base.
 */
public class NewArcView extends View {

    /**
     * Canvas angles run clockwise from 3 o'clock, so a 300° sweep from 120° ends at 60°, leaving a
     * 60° gap centred on the bottom (90°).
     */
    private static final float START_ANGLE = 120f;
    private static final float SPAN = 300f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private float outSweepAngle;
    private int outBaseArcColor = 0xFFCCCCCC;
    private int outArcColor = 0xFF2196F3;
    private int inBaseArcColor = 0xFFCCCCCC;
    private int inArcColor = 0xFFFFC107;
    /**
     * Stroke width in pixels. The constructor sets 3 dp, which is 9 px at density 3.
     */
    private float arcWidth;

    public NewArcView(Context context) {
        this(context, null);
    }

    public NewArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        arcWidth = 3 * getResources().getDisplayMetrics().density;
    }

    public void setOutSweepAngle(int angle) {
        // Clamps to 0..SPAN, so -20 becomes 0 and 350 becomes 300.
        outSweepAngle = Math.max(0, Math.min(SPAN, angle));
        invalidate();
    }

    public void setOutBaseArcColor(int color) {
        outBaseArcColor = color;
        invalidate();
    }

    public void setOutArcColor(int color) {
        outArcColor = color;
        invalidate();
    }

    public void setInBaseArcColor(int color) {
        inBaseArcColor = color;
        invalidate();
    }

    public void setInArcColor(int color) {
        inArcColor = color;
        invalidate();
    }

    /**
     * Width of the arcs in dp.
     */
    public void setArcWidth(int widthDp) {
        // Converts dp to px, so 4 dp at density 2.0 gives 8 px.
        arcWidth = widthDp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Takes the smaller side of the content area so both rings fit a square. A 200x120 view
        // with 10 px padding on each side gives 180x100, so size is 100.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // Padding can use up the whole view, leaving zero or less room.
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Must be reset each frame because the last arc halves the stroke width.
        paint.setStrokeWidth(arcWidth);

        // Pulls the radius in by a full stroke so the stroke's outer half stays inside. With size
        // 100 and width 6, outer is 44.
        float outer = size / 2f - arcWidth;
        oval.set(cx - outer, cy - outer, cx + outer, cy + outer);
        paint.setColor(outBaseArcColor);
        canvas.drawArc(oval, START_ANGLE, SPAN, false, paint);
        paint.setColor(outArcColor);
        canvas.drawArc(oval, START_ANGLE, outSweepAngle, false, paint);

        // Leaves a gap of four stroke widths between the rings, so 44 - 24 gives 20.
        float inner = outer - 4 * arcWidth;
        // With a thick stroke or a small view there is no room for an inner ring, so only the
        // outer ring is drawn.
        if (inner <= 0) {
            return;
        }
        oval.set(cx - inner, cy - inner, cx + inner, cy + inner);
        paint.setColor(inBaseArcColor);
        canvas.drawArc(oval, START_ANGLE, SPAN, false, paint);
        paint.setColor(inArcColor);
        // Half width over the full-width base, so the base shows as a rim on both sides.
        paint.setStrokeWidth(arcWidth / 2f);
        canvas.drawArc(oval, START_ANGLE, SPAN, false, paint);
    }
}
