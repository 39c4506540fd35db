/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no registry here):
 * charts.LineChart, draws each line data set as a polyline with its circles.
 * Written from this app's calls; the charts keep their data sets and draw them plainly on a Canvas.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Imitates the library's line chart: each visible data set becomes one path, cut to the share of
 * entries given by mPhaseX, with optional filled circles.
 */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawDataSets(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (ILineDataSet set : mData.getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() == 0) {
                continue;
            }
            int count = Math.max(1, Math.round(set.getEntryCount() * mPhaseX));
            Path path = new Path();
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = pixelForX(e.getX());
                float y = pixelForY(e.getY(), set.getAxisDependency());
                if (i == 0) {
                    path.moveTo(x, y);
                } else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                    Entry prev = set.getEntryForIndex(i - 1);
                    path.lineTo(x, pixelForY(prev.getY(), set.getAxisDependency()));
                    path.lineTo(x, y);
                } else {
                    // Every mode but STEPPED, the bezier ones included, is drawn as straight
                    // segments here, while the library curves them.
                    path.lineTo(x, y);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            // Half the dp width is used here; the library strokes the full width.
            paint.setStrokeWidth(dp(set.getLineWidth()) / 2f);
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
            if (!set.isDrawCirclesEnabled()) {
                continue;
            }
            paint.setStyle(Paint.Style.FILL);
            float radius = dp(set.getCircleRadius()) / 2f;
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = pixelForX(e.getX());
                float y = pixelForY(e.getY(), set.getAxisDependency());
                paint.setColor(set.getCircleColor(i));
                canvas.drawCircle(x, y, radius, paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(0xFFFFFFFF);
                    canvas.drawCircle(x, y, radius / 2f, paint);
                }
            }
        }
    }
}
