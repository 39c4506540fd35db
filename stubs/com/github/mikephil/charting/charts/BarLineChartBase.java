/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no registry here):
 * charts.BarLineChartBase, a chart with x and y axes: grid, labels, scaling, drag and touch highlight.
 * Written from this app's calls; the charts keep their data sets and draw them plainly on a Canvas.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * Imitates the library's x/y chart base. It maps x values into a visible window set by scaleX,
 * viewLeftX and the visible-range minimum, and maps y values between each axis's calculated ends.
 * It then draws the grid, labels, data sets and values, and recomputes every axis range from the
 * data on each drawChart call.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean doubleTapToZoomEnabled = true;
    private boolean drawGridBackground;
    private float scaleX = 1f;
    private float visibleXRangeMinimum;
    private float viewLeftX = Float.NaN;
    private float lastTouchX;
    private boolean dragged;
    protected final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency dependency) {
        return dependency == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        // The scale flags are only stored; this stub has no pinch zoom, unlike the library, whose
        // touch handling scales the chart when they are set.
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return scaleXEnabled;
    }

    public boolean isScaleYEnabled() {
        return scaleYEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        // Only stored: the touch handling here has no double tap zoom, unlike the library, which
        // zooms in on a double tap while this is enabled.
        doubleTapToZoomEnabled = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return doubleTapToZoomEnabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /** The chart shows 1/scaleX of the x range at once (at least 1). */
    public void setScaleMinima(float scaleX, float scaleY) {
        // scaleY is ignored in this stub, and scaleX becomes the current zoom at once; the library
        // sets a minimum scale for both axes.
        this.scaleX = Math.max(1f, scaleX);
        invalidate();
    }

    public void setVisibleXRangeMinimum(float minXRange) {
        visibleXRangeMinimum = minXRange;
    }

    public void fitScreen() {
        scaleX = 1f;
        viewLeftX = Float.NaN;
        invalidate();
    }

    public void moveViewToX(float xValue) {
        viewLeftX = xValue;
        invalidate();
    }

    public void moveViewToAnimated(float xValue, float yValue, YAxis.AxisDependency axis, long duration) {
        // This stub ignores yValue, axis and duration and jumps at once, while the library
        // animates the move over duration milliseconds.
        moveViewToX(xValue);
    }

    public float getLowestVisibleX() {
        return visibleMinX();
    }

    public float getHighestVisibleX() {
        return visibleMinX() + visibleRange();
    }

    protected float dataMinX() {
        return mXAxis.isAxisMinCustom() ? mXAxis.getAxisMinimum() : mData.getXMin() - xPadding();
    }

    protected float dataMaxX() {
        return mXAxis.isAxisMaxCustom() ? mXAxis.getAxisMaximum() : mData.getXMax() + xPadding();
    }

    /** Room left and right of the outer values, e.g. half a bar. */
    protected float xPadding() {
        return 0f;
    }

    private float visibleRange() {
        float range = (dataMaxX() - dataMinX()) / scaleX;
        return Math.max(range, Math.min(visibleXRangeMinimum, dataMaxX() - dataMinX()));
    }

    private float visibleMinX() {
        float min = dataMinX();
        if (Float.isNaN(viewLeftX)) {
            return min;
        }
        return Math.max(min, Math.min(viewLeftX, dataMaxX() - visibleRange()));
    }

    public float pixelForX(float x) {
        float range = visibleRange();
        return mViewPortHandler.contentLeft() + (x - visibleMinX()) / (range == 0f ? 1f : range) * mViewPortHandler.contentWidth();
    }

    public float pixelForY(float y, YAxis.AxisDependency dependency) {
        YAxis axis = getAxis(dependency);
        float range = axis.getAxisMaximum() - axis.getAxisMinimum();
        float fraction = (y - axis.getAxisMinimum()) / (range == 0f ? 1f : range);
        return mViewPortHandler.contentBottom() - fraction * mViewPortHandler.contentHeight() * mPhaseY;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        mXAxis.calculate(dataMinX(), dataMaxX());
        mAxisLeft.calculate(dataMinY(YAxis.AxisDependency.LEFT), dataMaxY(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(dataMinY(YAxis.AxisDependency.RIGHT), dataMaxY(YAxis.AxisDependency.RIGHT));
        float labelWidth = 0f;
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
            labelWidth = textPaint.measureText(mAxisLeft.getFormattedLabel(mAxisLeft.getAxisMaximum())) + dp(mAxisLeft.getXOffset());
        }
        calculateOffsets(labelWidth);
        if (drawGridBackground) {
            linePaint.setStyle(Paint.Style.FILL);
            linePaint.setColor(0xFFF0F0F0);
            canvas.drawRect(mViewPortHandler.getContentRect(), linePaint);
        }
        // Only the left axis is drawn here; the library also draws the right axis whenever it is
        // enabled.
        drawYAxis(canvas, mAxisLeft);
        drawXAxis(canvas);
        int save = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        drawDataSets(canvas);
        canvas.restoreToCount(save);
        drawValues(canvas);
    }

    protected float dataMinY(YAxis.AxisDependency dependency) {
        float min = Float.MAX_VALUE;
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (set.getAxisDependency() == dependency && set.getEntryCount() > 0) {
                min = Math.min(min, set.getYMin());
            }
        }
        return min == Float.MAX_VALUE ? 0f : min;
    }

    protected float dataMaxY(YAxis.AxisDependency dependency) {
        float max = -Float.MAX_VALUE;
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (set.getAxisDependency() == dependency && set.getEntryCount() > 0) {
                max = Math.max(max, set.getYMax());
            }
        }
        return max == -Float.MAX_VALUE ? 0f : max;
    }

    private void prepareGrid(AxisBase axis) {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(axis.getGridColor());
        linePaint.setStrokeWidth(axis.getGridLineWidth());
        linePaint.setPathEffect(axis.getGridDashPathEffect());
    }

    /** The label interval: range / label count, rounded up to 1, 2 or 5 times a power of ten. */
    private float labelStep(AxisBase axis, float range) {
        float step = range / Math.max(1, axis.getLabelCount() - 1);
        if (axis.isGranularityEnabled() && step < axis.getGranularity()) {
            step = axis.getGranularity();
        }
        if (step <= 0f) {
            return 1f;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(step)));
        double digit = step / magnitude;
        return (float) ((digit > 5 ? 10 : digit > 2 ? 5 : digit > 1 ? 2 : 1) * magnitude);
    }

    protected void drawYAxis(Canvas canvas, YAxis axis) {
        if (!axis.isEnabled()) {
            return;
        }
        float min = axis.getAxisMinimum();
        float step = labelStep(axis, axis.getAxisMaximum() - min);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setColor(axis.getTextColor());
        for (float v = (float) Math.ceil(min / step) * step; v <= axis.getAxisMaximum() + step / 1000f; v += step) {
            float y = pixelForY(v, axis.getAxisDependency());
            if (axis.isDrawGridLinesEnabled()) {
                prepareGrid(axis);
                canvas.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, linePaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                canvas.drawText(axis.getFormattedLabel(v), mViewPortHandler.contentLeft() - dp(axis.getXOffset()),
                        y + textPaint.getTextSize() / 3f, textPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            linePaint.setPathEffect(null);
            linePaint.setColor(axis.getAxisLineColor());
            linePaint.setStrokeWidth(axis.getAxisLineWidth());
            canvas.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(),
                    mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom(), linePaint);
        }
    }

    protected void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        float min = visibleMinX();
        float max = min + visibleRange();
        float step = labelStep(mXAxis, max - min);
        float first = (float) Math.ceil(min / step) * step;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(mXAxis.getTextColor());
        float labelY = mViewPortHandler.contentBottom() + textPaint.getTextSize() + dp(mXAxis.getYOffset()) / 2f;
        for (float v = first; v <= max + step / 1000f; v += step) {
            float shown = mXAxis.isCenterAxisLabelsEnabled() ? v + step / 2f : v;
            float x = pixelForX(shown);
            if (mXAxis.isDrawGridLinesEnabled()) {
                prepareGrid(mXAxis);
                canvas.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), linePaint);
            }
            if (mXAxis.isDrawLabelsEnabled() && shown <= max) {
                canvas.drawText(xLabel(v), x, labelY, textPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            linePaint.setPathEffect(null);
            linePaint.setColor(mXAxis.getAxisLineColor());
            linePaint.setStrokeWidth(mXAxis.getAxisLineWidth());
            canvas.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom(),
                    mViewPortHandler.contentRight(), mViewPortHandler.contentBottom(), linePaint);
        }
    }

    private String xLabel(float v) {
        if (mXAxis.getValueFormatter() == null && mData.getXVals() != null) {
            int index = Math.round(v);
            return index == v && index >= 0 && index < mData.getXVals().size() ? mData.getXVals().get(index) : "";
        }
        return mXAxis.getFormattedLabel(v);
    }

    protected abstract void drawDataSets(Canvas canvas);

    protected void drawValues(Canvas canvas) {
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (!set.isVisible() || !set.isDrawValuesEnabled()) {
                continue;
            }
            textPaint.setColor(set.getValueTextColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                String text = set.getValueFormatter() != null ? set.getValueFormatter().getPointLabel(e)
                        : mXAxis.getFormattedLabel(e.getY());
                canvas.drawText(text, pixelForX(e.getX()), pixelForY(e.getY(), set.getAxisDependency()) - dp(4f), textPaint);
            }
        }
    }

    /** A tap highlights the entry nearest to it in x; the marker shows it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastTouchX = event.getX();
            dragged = false;
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && dragEnabled) {
            // A drag moves the visible x range with the finger.
            float dx = event.getX() - lastTouchX;
            dragged |= Math.abs(dx) > dp(8f);
            if (dragged) {
                getParent().requestDisallowInterceptTouchEvent(true);
                moveViewToX(visibleMinX() - dx / mViewPortHandler.contentWidth() * visibleRange());
                lastTouchX = event.getX();
            }
            return true;
        }
        if (event.getActionMasked() != MotionEvent.ACTION_UP || dragged) {
            return true;
        }
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float distance = Math.abs(pixelForX(e.getX()) - event.getX());
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), s);
                    best.setDraw(pixelForX(e.getX()), pixelForY(e.getY(), set.getAxisDependency()));
                }
            }
        }
        highlightValue(best);
        return true;
    }
}
