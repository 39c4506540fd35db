package com.fenmedex.app.device.freshAirSystem.kp01c1530;

import android.content.Context;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.fenmedex.app.widget.OvalMarkerView;

import java.util.Locale;

/**
 * The marker of a KP01C1530 chart row: the touched reading, whole, on the line's colour.
 */
public class MarkerView extends OvalMarkerView {

    public MarkerView(ActivityDeviceFreshAirSystemKP01C1530.LineChartAdapter adapter, Context context, int color) {
        super(context);
        contentView.getBackground().mutate().setTint(color);
    }

    @Override
    public String formatContent(float data, Entry entry, Highlight highlight) {
        return String.format(Locale.getDefault(), "%.0f", data);
    }
}
