/*
 * Animated strip of two filled white waves, the second translucent. Each onDraw shifts the phase,
 * rebuilds both outlines by sampling across the width and schedules the next draw 100 ms later, so
 * the waves keep drifting while the view is being drawn.
 */
package com.fenmedex.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaveView extends View {

    public int height = 40;
    public Path cosPath;
    public Path sinPath;
    public Paint wavePaint;
    public Paint secondWavePaint;
    public DrawFilter drawFilter;
    public float phase;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public final void initPaints() {
        cosPath = new Path();
        sinPath = new Path();

        wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        wavePaint.setAntiAlias(true);
        wavePaint.setStyle(Paint.Style.FILL);
        wavePaint.setColor(Color.WHITE);

        secondWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        secondWavePaint.setAntiAlias(true);
        secondWavePaint.setStyle(Paint.Style.FILL);
        secondWavePaint.setColor(Color.WHITE);
        secondWavePaint.setAlpha(80);

        // Adds anti-aliasing and bitmap filtering to every paint used on the canvas.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.setDrawFilter(drawFilter);
        cosPath.reset();
        sinPath.reset();
        phase -= 0.1f;
        final float H = 8;
        // RATIO fits one full period to the width; the cosine wave spans 0 to 16 px from the top
        // and the sine wave -8 to 8, a quarter period apart.
        final double RATIO = Math.PI * 2 / getWidth();
        final double OFFSET = phase;
        cosPath.moveTo(getLeft(), getBottom());
        sinPath.moveTo(getLeft(), getBottom());
        // Samples every 20 px; closing each path at the bottom corners lets the fill cover the
        // area under the curve.
        for (float x = 0; x <= getWidth(); x += 20) {
            double angle = RATIO * x;
            float y1 = (float) (H * Math.cos(angle + OFFSET) + H);
            float y2 = (float) (H * Math.sin(angle + OFFSET));
            cosPath.lineTo(x, y1);
            sinPath.lineTo(x, y2);
        }
        cosPath.lineTo(getRight(), getBottom());
        sinPath.lineTo(getRight(), getBottom());
        canvas.drawPath(cosPath, wavePaint);
        canvas.drawPath(sinPath, secondWavePaint);

        postInvalidateDelayed(100);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int h = MeasureSpec.getSize(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(widthMeasureSpec);
        // Width falls back to 300 px unless exact; height is always the height field, 40 px.
        if (wMode != MeasureSpec.EXACTLY) {
            w = 300;
        }
        setMeasuredDimension(w, height);
    }
}
