/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no registry here):
 * charts.BarChart, draws each bar data set as filled bars.
 * Written from this app's calls; the charts keep their data sets and draw them plainly on a Canvas.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Draws each visible data set's entries as filled rectangles, each the bar width wide and centred
 * on the entry's x. When enabled, a shadow column is drawn behind each bar.
 */
public class BarChart extends BarLineChartBase<BarData> {
    private boolean drawBarShadow;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void groupBars(float fromX, float groupSpace, float barSpace) {
        if (mData == null) {
            throw new RuntimeException("You need to set data for the chart before grouping bars.");
        }
        mData.groupBars(fromX, groupSpace, barSpace);
        notifyDataSetChanged();
    }

    @Override
    protected float xPadding() {
        return mData.getBarWidth() / 2f;
    }

    @Override
    protected void drawDataSets(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        float half = mData.getBarWidth() / 2f;
        for (IBarDataSet set : mData.getDataSets()) {
            if (!set.isVisible()) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = pixelForX(e.getX() - half);
                float right = pixelForX(e.getX() + half);
                float top = pixelForY(Math.max(e.getY(), 0f) * mPhaseX, set.getAxisDependency());
                float bottom = pixelForY(Math.min(e.getY(), 0f) * mPhaseX, set.getAxisDependency());
                if (drawBarShadow) {
                    paint.setShader(null);
                    // The shadow here is always a fixed translucent black. MPAndroidChart takes
                    // the data set's bar shadow color instead.
                    paint.setColor(0x22000000);
                    canvas.drawRect(left, mViewPortHandler.contentTop(), right, mViewPortHandler.contentBottom(), paint);
                }
                if (set instanceof BarDataSet && ((BarDataSet) set).hasGradient()) {
                    BarDataSet bars = (BarDataSet) set;
                    paint.setShader(new LinearGradient(0, top, 0, bottom, bars.getGradientStart(), bars.getGradientEnd(),
                            Shader.TileMode.CLAMP));
                } else {
                    paint.setShader(null);
                    paint.setColor(set.getColor(i));
                }
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
        paint.setShader(null);
    }
}
