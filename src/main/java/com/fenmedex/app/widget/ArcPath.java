package com.fenmedex.app.widget;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;

/**
 * A path that tells where it ends, so a thumb can be drawn at the end of an arc.
 */
public class ArcPath extends Path {

    public Point getEndPoint() {
        PathMeasure measure = new PathMeasure(this, false);
        float[] pos = new float[2];
        measure.getPosTan(measure.getLength(), pos, null);
        return new Point(Math.round(pos[0]), Math.round(pos[1]));
    }
}
