/*
 * Draws a split ring: a top pie wedge whose sweep follows progress1 and a bottom one that follows
 * progress2, each filled with a radial gradient. A ringColor disc then covers the center so that
 * only the outer band shows, and a label and a value text are drawn on each side. onMeasure
 * derives radius and innerRadius from the view size. The constructor sets none of the public
 * fields draw() uses (paint, texts, color arrays, Rects), so they must be assigned before the
 * first draw.
 */
package com.fenmedex.app.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class K1C4RingView extends View {
    public Paint paint;
    public String leftText, rightText, leftLabel, rightLabel;
    public int[] primaryColors, secondaryColors;
    public int textColor;
    public int radius;
    public int strokeWidth;
    public int innerRadius;
    public int ringWidth;
    public Rect leftTextBounds, rightTextBounds;
    public int ringColor;
    public int progress1;
    public int progress2;
    public int gap;

    public K1C4RingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public final int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        float w = getMeasuredWidth() - getPaddingStart() - getPaddingEnd();
        float h = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        // Stops cluster in the outer band: radius 100 and gap 20 give 0.15, so the stops are 0,
        // 0.85, ~0.92, ~0.997 and 1. With five stops, each color array needs exactly five colors.
        float p = 1 - 0.75f * gap / radius;
        float d = p + (0.75f * gap / radius) * 0.98f;
        float[] positions = new float[]{0f, p, p + (0.75f * gap / radius) * 0.98f / 2, d, 1};
        Shader shader = new RadialGradient(w / 2, h / 2, radius, primaryColors, positions, Shader.TileMode.CLAMP);
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setShader(shader);
        // Angles run clockwise from 3 o'clock, so this wedge grows from the left up over the top;
        // progress1 0..100 maps to 0..180 degrees, e.g. 50 reaches straight up. The rect reduces
        // to a square of side 2*radius around the content center.
        canvas.drawArc(new RectF(w / 2 - radius + getPaddingStart(), (h - ringWidth) / 2 - radius + ringWidth / 2f + getPaddingTop(), w / 2 + radius + getPaddingStart(), (h - ringWidth) / 2 + radius - ringWidth / 2f + getPaddingTop()), 180, progress1 * 180f / 100f, true, paint);
        shader = new RadialGradient(w / 2, h / 2, radius, secondaryColors, positions, Shader.TileMode.CLAMP);
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setShader(shader);
        // This wedge sweeps down from 3 o'clock. Since innerRadius + gap equals radius, its oval
        // ends at center+radius but starts ringWidth lower, making it 2*radius - ringWidth tall.
        canvas.drawArc(new RectF(w / 2 - radius + getPaddingStart(), ringWidth / 2f + h / 2 - radius + ringWidth / 2f + getPaddingTop(), w / 2 + radius + getPaddingStart(), ringWidth / 2f + h / 2 + innerRadius + gap - ringWidth / 2f + getPaddingTop()), 0, progress2 * 180f / 100f, true, paint);

        paint.reset();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(ringColor);
        // Covers the wedge centers out to innerRadius + 8dp; the corner radii exceed half the
        // square's side, so it renders as a circle.
        canvas.drawRoundRect(new RectF(w / 2 - innerRadius - dpToPx(8) + getPaddingStart(), h / 2 - innerRadius - dpToPx(8) + getPaddingTop(), w / 2 + innerRadius + dpToPx(8) + getPaddingStart(), h / 2 + innerRadius + dpToPx(8) + getPaddingTop()), w / 2, h / 2, paint);


        paint.reset();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);

        paint.setColor(primaryColors[0]);
        paint.setTextSize(spToPx(8));
        // Two Rects serve all four strings, so each bounds value is read before the next
        // measurement overwrites it; a baseline of h/2 minus centerY centers a string vertically.
        paint.getTextBounds(leftLabel, 0, leftLabel.length(), leftTextBounds);
        paint.setTextSize(spToPx(9));
        paint.getTextBounds(leftText, 0, leftText.length(), rightTextBounds);
        canvas.drawText(leftLabel, 0 + getPaddingStart(), h / 2 - leftTextBounds.centerY() + getPaddingTop(), paint);
        paint.setColor(textColor);
        canvas.drawText(leftText, leftTextBounds.width() + getPaddingStart(), h / 2 - rightTextBounds.centerY() + getPaddingTop(), paint);
        paint.getTextBounds(rightText, 0, rightText.length(), rightTextBounds);
        paint.setTextSize(spToPx(8));
        paint.getTextBounds(rightLabel, 0, rightLabel.length(), leftTextBounds);
        // The value text starts just outside the center disc and still uses textColor; the right
        // label then ends at the outer radius.
        canvas.drawText(rightText, w / 2 + innerRadius + dpToPx(8) + getPaddingStart(), h / 2 - rightTextBounds.centerY() + getPaddingTop(), paint);
        paint.setColor(secondaryColors[0]);
        canvas.drawText(rightLabel, w / 2 + radius - leftTextBounds.width() + getPaddingStart(), h / 2 - leftTextBounds.centerY() + getPaddingTop(), paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode != MeasureSpec.EXACTLY) {
            widthSize = dpToPx(230);
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            heightSize = dpToPx(230);
        }
        // E.g. 230dp at density 2 is 460px; with no padding and strokeWidth 10, radius = 230 - 5 =
        // 225, and gap 20 gives innerRadius 205.
        radius = Math.min(widthSize - getPaddingStart() - getPaddingEnd(), heightSize - getPaddingTop() - getPaddingBottom()) / 2 - strokeWidth / 2;
        innerRadius = radius - gap;
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Sets the center disc color, not the view background, and requests no redraw.
        this.ringColor = color;
    }

    public void setLeftText(String text) {
        this.leftText = text;
        // postInvalidate allows calls from a non-UI thread.
        postInvalidate();
    }

    public void setRightText(String text) {
        this.rightText = text;
        postInvalidate();
    }
}
