/*
 * A chart marker for a highlighted entry that shows text from the subclass's formatContent in a
 * label centred above the point. Candle entries pass their high, and all other entries pass their
 * y value.
 */
package com.fenmedex.app.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.fenmedex.app.R;

public abstract class MyMarkerView extends MarkerView {

    public final TextView contentView;

    public MyMarkerView(Context context) {
        super(context, R.layout.view_marker_view);
        contentView = findViewById(R.id.marker_content);
    }

    public MyMarkerView(Context context, int colorId) {
        super(context, R.layout.view_marker_view);
        contentView = findViewById(R.id.marker_content);
        // colorId goes straight to setTextColor, so it is taken as a colour value.
        contentView.setTextColor(colorId);
    }

    public abstract String formatContent(float data, Entry entry, Highlight highlight);

    @Override
    public MPPointF getOffset() {
        // Minus half the width and minus the full height put the marker's bottom centre on the
        // point.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        float data;
        if (entry instanceof CandleEntry) {
            data = ((CandleEntry) entry).getHigh();
        } else {
            data = entry.getY();
        }
        // The text is set before super.refreshContent, which measures and lays out the marker, so
        // its size fits the new text.
        contentView.setText(formatContent(data, entry, highlight));
        super.refreshContent(entry, highlight);
    }
}
