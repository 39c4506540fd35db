/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no registry here):
 * data.LineDataSet, the entries of one line.
 * Written from this app's calls; the charts keep their data sets and draw them plainly on a Canvas.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    public enum Mode {
        LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER
    }

    private Mode mode = Mode.LINEAR;
    private float lineWidth = 2.5f;
    private float circleRadius = 8f;
    private boolean drawCircles = true;
    private boolean drawCircleHole = true;
    private final List<Integer> circleColors = new ArrayList<>();
    private int highLightColor = Color.rgb(255, 187, 115);

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
        circleColors.add(Color.rgb(140, 234, 255));
    }

    @Override
    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float width) {
        // Keeps any width as given, unlike the library, which clamps it to 0 through 10 and
        // converts it from dp to pixels.
        lineWidth = width;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    @Override
    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleRadius(float radius) {
        // Keeps any radius as given, unlike the library, which converts it from dp to pixels and
        // ignores a radius below 1.
        circleRadius = radius;
    }

    public void setCircleColor(int color) {
        circleColors.clear();
        circleColors.add(color);
    }

    @Override
    public int getCircleColor(int index) {
        return circleColors.get(index % circleColors.size());
    }

    @Override
    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    public int getHighLightColor() {
        return highLightColor;
    }
}
