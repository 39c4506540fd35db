package m1;

import android.graphics.Color;

import com.github.mikephil.charting.data.LineDataSet;

/**
 * Colours a line and its highlight with a colour given as text ("#5AD8A6").
 */
public final class DataSetColors {

    private DataSetColors() {
    }

    public static void apply(String color, LineDataSet set) {
        set.setColor(Color.parseColor(color));
        set.setHighLightColor(set.getColor());
    }
}
