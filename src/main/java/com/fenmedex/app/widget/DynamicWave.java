/*
 * Animates two overlapping wave bands, each built from a one-period table (sine for one, cosine
 * for the other) and drawn as one vertical line per pixel column. onSizeChanged builds the tables
 * and must run before the first draw. Each onDraw copies the tables shifted by their own offsets,
 * draws them, advances the offsets and schedules the next frame 100 ms later, so the animation
 * keeps itself going. The view height is fixed at waveHeight px.
 */
package com.fenmedex.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.View;

public class DynamicWave extends View {

    private int waveColorOne = Color.WHITE;     //第一层水波
    private int waveColorTwo = Color.WHITE;     //第二层水波

    /**
     * Amplitude in px of both tables; read only in onSizeChanged.
     */
    private float stretchFactorA = 10;           //拉伸因子

    private int offsetY = 0;                     //起始偏移量
    private int waveHeight = 40;                 //水波上边和下边的宽

    private int speedOne = 3;                          //第一层水波移动速度
    private int speedTwo = 3;                          //第二层水波移动速度
    /**
     * Bottom edge of both bands; reset to waveHeight in onSizeChanged.
     */
    private int baseY = 40;
    private Paint paintOne;
    private Paint paintTwo;
    private int waveWidth;
    private float[] waveA, waveB;
    private float[] curveA, curveB;

    private float angleStep;

    /**
     * Current phase of each band, as a column index into its table.
     */
    private int offsetA, offsetB;
    /**
     * Phase advance per frame in px, converted from the dp speeds.
     */
    private int stepA, stepB;

    private DrawFilter drawFilter;

    public DynamicWave(Context context, AttributeSet attrs) {
        super(context, attrs);

        stepA = dpToPx(context, speedOne);
        stepB = dpToPx(context, speedTwo);

        paintOne = new Paint();
        paintOne.setAntiAlias(true);
        paintOne.setStyle(Paint.Style.FILL);
        paintOne.setColor(waveColorOne);
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        paintTwo = new Paint();
        paintTwo.setAntiAlias(true);
        paintTwo.setStyle(Paint.Style.FILL);
        paintTwo.setColor(waveColorTwo);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateWaves();
        // Each band spans from 20 px above its curve down to baseY. With amplitude 10 and offsetY
        // 0 the curve runs -10..10, so tops fall between y 10 and 30 and bottoms sit at 40.
        for (int i = 0; i < waveWidth; i++) {
            //绘制波浪下面部分
            canvas.drawLine(i, baseY - curveA[i] - 20, i, baseY, paintOne);
            canvas.drawLine(i, baseY - curveB[i] - 20, i, baseY, paintTwo);
        }

        offsetA += stepA;
        offsetB += stepB;

        // Offsets restart at 0 instead of keeping the remainder. A resets on reaching the width
        // and B only once past it; updateWaves still handles a full-width offset, since it then
        // copies the whole table.
        if (offsetA >= waveWidth) {
            offsetA = 0;
        }
        if (offsetB > waveWidth) {
            offsetB = 0;
        }
        postInvalidateDelayed(100);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(widthMeasureSpec);

        // Width is the exact spec size or else 300 px; height is always waveHeight.
        if (widthMode == MeasureSpec.EXACTLY) {
            this.setMeasuredDimension(widthSize, waveHeight);
        } else {
            this.setMeasuredDimension(300, waveHeight);
        }
    }

    private void updateWaves() {
        // Rotates each table left by its offset, so curve[i] = wave[(i + offset) % width]. Example
        // with width 4 and offset 1: curveA gets waveA[1], [2], [3], [0].
        int tb = waveA.length - offsetA;
        System.arraycopy(waveA, offsetA, curveA, 0, tb);
        System.arraycopy(waveA, 0, curveA, tb, offsetA);

        tb = waveB.length - offsetB;
        System.arraycopy(waveB, offsetB, curveB, 0, tb);
        System.arraycopy(waveB, 0, curveB, tb, offsetB);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        waveWidth = w;
        offsetA = 0;
        offsetB = 0;
        baseY = waveHeight;
        waveA = new float[waveWidth];
        waveB = new float[waveWidth];
        curveA = new float[waveWidth];
        curveB = new float[waveWidth];

        // One full period across the width. B uses cosine, so it runs a quarter period ahead of A.
        angleStep = (float) (Math.PI * 2 / waveWidth);

        for (int i = 0; i < waveWidth; i++) {
            waveA[i] = (float) (stretchFactorA * Math.sin(angleStep * i) + offsetY);
            waveB[i] = (float) (stretchFactorA * Math.cos(angleStep * i) + offsetY);
        }
    }

    /**
     * Rounds to the nearest px, e.g. 3 dp at density 2.75 gives 8.25 + 0.5 = 8.75, truncated to 8.
     */
    public static int dpToPx(Context context, float value) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f);
    }

    public void setSpeedOne(int value) {
        this.speedOne = value;
        stepA = dpToPx(getContext(), speedOne);
        postInvalidate();
    }

    public void setSpeedTwo(int value) {
        this.speedTwo = value;
        stepB = dpToPx(getContext(), speedTwo);
        postInvalidate();
    }

    public void setWaveColorOne(int value) {
        this.waveColorOne = value;
        paintOne.setColor(waveColorOne);
        postInvalidate();
    }

    public void setWaveColorTwo(int value) {
        this.waveColorTwo = value;
        paintTwo.setColor(waveColorTwo);
        postInvalidate();
    }

    public void setStretchFactorA(float value) {
        this.stretchFactorA = value;
        // The tables are built only in onSizeChanged, so a new amplitude appears after the next
        // size change; the redraw alone doesn't apply it.
        postInvalidate();
    }

    public void setOffsetY(int value) {
        // Like the amplitude, offsetY is read only when onSizeChanged rebuilds the tables.
        offsetY = value;
        postInvalidate();
    }

}
