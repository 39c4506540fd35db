/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no registry here):
 * components.YAxis.
 * Written from this app's calls; the charts keep their data sets and draw them plainly on a Canvas.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    private final AxisDependency dependency;
    private float spacePercentTop = 10f;
    private float spacePercentBottom = 10f;
    private YAxisLabelPosition labelPosition = YAxisLabelPosition.OUTSIDE_CHART;

    public YAxis() {
        this(AxisDependency.LEFT);
    }

    public YAxis(AxisDependency dependency) {
        this.dependency = dependency;
    }

    public AxisDependency getAxisDependency() {
        return dependency;
    }

    public void setSpaceTop(float percent) {
        spacePercentTop = percent;
    }

    public float getSpaceTop() {
        return spacePercentTop;
    }

    public void setSpaceBottom(float percent) {
        spacePercentBottom = percent;
    }

    public float getSpaceBottom() {
        return spacePercentBottom;
    }

    public void setPosition(YAxisLabelPosition position) {
        labelPosition = position;
    }

    public YAxisLabelPosition getLabelPosition() {
        return labelPosition;
    }

    /** The older formatter form: wrapped so that labels go through it. */
    public void setValueFormatter(final YAxisValueFormatter formatter) {
        setValueFormatter(formatter == null ? null : new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return formatter.getFormattedValue(value, YAxis.this);
            }
        });
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        float range = Math.abs(dataMax - dataMin);
        // When all values are equal, the library widens min and max by 1 each, giving a range of
        // 2; this stub pads by |dataMax|, or by 1 at zero, so 50 and 50 with the 10% spaces pass
        // 45 and 55 on, not 48.8 and 51.2.
        if (range == 0f) {
            range = Math.abs(dataMax) == 0f ? 1f : Math.abs(dataMax);
        }
        super.calculate(dataMin - range / 100f * spacePercentBottom, dataMax + range / 100f * spacePercentTop);
    }
}
