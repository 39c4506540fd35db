/*
 * Subclasses supply only the text. The guide layer calls getView to build a white 16sp TextView,
 * and calls the other getters to place it at the bottom edge of the highlight, aligned to its
 * start.
 */
package guide;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.binioter.guideview.Component;

/**
 * A guide-layer tip: one line of white text shown below the highlighted input field.
 */
abstract class TipComponent implements Component {
    private final String text;

    TipComponent(String text) {
        this.text = text;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        TextView view = new TextView(inflater.getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return view;
    }

    @Override
    public int getAnchor() {
        return Component.ANCHOR_BOTTOM;
    }

    @Override
    public int getFitPosition() {
        return Component.FIT_START;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        // Leaves a gap of 10 between the highlighted view and the tip; the guide library decides
        // what unit an offset is in.
        return 10;
    }
}
