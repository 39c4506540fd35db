/*
 * A chart marker label for a highlighted entry, using the oval layout and a fixed background
 * drawable, with text from the subclass's formatContent. Candle entries pass their high and other
 * entries their y value, and the label sits centred above the point.
 */
package com.fenmedex.app.widget;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.fenmedex.app.R;

public abstract class OvalMarkerView extends MarkerView {

    public final TextView contentView;

    public OvalMarkerView(Context context) {
        super(context, R.layout.view_oval_marker_view);
        contentView = findViewById(R.id.marker_content);
        // setBackground replaces any background the layout gave the text view.
        contentView.setBackground(ContextCompat.getDrawable(context, R.drawable.chart_marker_view_text_background));
    }

    public abstract String formatContent(float data, Entry entry, Highlight highlight);

    @Override
    public MPPointF getOffset() {
        // Minus half the width and minus the full height put the label's bottom centre on the
        // highlighted point.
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

        // The text is set before super.refreshContent lays the marker out, so the measured size
        // fits the new text.
        contentView.setText(formatContent(data, entry, highlight));

        super.refreshContent(entry, highlight);
    }
}
