/*
 * Gives typed references to the views of the fragment_home_environmental_data layout: a line
 * chart, a name TextView, four value TextViews and a card with the ID view_empty. inflate creates
 * the layout and always passes its root to bind. bind looks up all seven children in order and
 * either builds the binding or throws naming the first missing ID.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.card.MaterialCardView;
import com.fenmedex.app.R;

public final class FragmentHomeEnvironmentalDataBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final LineChart lineChart;

    public final TextView textName;

    public final TextView textValue;

    /**
     * The value TextViews are text_value, text_value2, text_value3 and text_value4. The first has
     * no numeric suffix, and bind uses these spellings exactly.
     */
    public final TextView textValue2;

    public final TextView textValue3;

    public final TextView textValue4;

    public final MaterialCardView viewEmpty;

    /**
     * Keeps each view as given, with no null checks; bind calls it only once every lookup has
     * produced a view.
     */
    public FragmentHomeEnvironmentalDataBinding(ConstraintLayout rootView,
            LineChart lineChart, TextView textName, TextView textValue,
            TextView textValue2, TextView textValue3,
            TextView textValue4, MaterialCardView viewEmpty) {
        this.rootView = rootView;
        this.lineChart = lineChart;
        this.textName = textName;
        this.textValue = textValue;
        this.textValue2 = textValue2;
        this.textValue3 = textValue3;
        this.textValue4 = textValue4;
        this.viewEmpty = viewEmpty;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentHomeEnvironmentalDataBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return the layout root for bind. The root is added to parent
        // afterwards only on request, and parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_home_environmental_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentHomeEnvironmentalDataBinding bind(View rootView) {
        // On the first missing view, break out and report its ID.
        int id;
        // id is set before each lookup, so the break leaves it naming the absent view. If
        // line_chart and text_name are found but text_value is not, the message names text_value
        // and the four later lookups are skipped.
        missingId: {
            id = R.id.line_chart;
            LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
            if (lineChart == null) {
                break missingId;
            }

            id = R.id.text_name;
            TextView textName = ViewBindings.findChildViewById(rootView, id);
            if (textName == null) {
                break missingId;
            }

            id = R.id.text_value;
            TextView textValue = ViewBindings.findChildViewById(rootView, id);
            if (textValue == null) {
                break missingId;
            }

            id = R.id.text_value2;
            TextView textValue2 = ViewBindings.findChildViewById(rootView, id);
            if (textValue2 == null) {
                break missingId;
            }

            id = R.id.text_value3;
            TextView textValue3 = ViewBindings.findChildViewById(rootView, id);
            if (textValue3 == null) {
                break missingId;
            }

            id = R.id.text_value4;
            TextView textValue4 = ViewBindings.findChildViewById(rootView, id);
            if (textValue4 == null) {
                break missingId;
            }

            id = R.id.view_empty;
            MaterialCardView viewEmpty = ViewBindings.findChildViewById(rootView, id);
            if (viewEmpty == null) {
                break missingId;
            }

            // All seven locals are non-null here; casting rootView to ConstraintLayout is the only
            // step left that can fail.
            return new FragmentHomeEnvironmentalDataBinding((ConstraintLayout) rootView, lineChart,
                    textName, textValue, textValue2, textValue3, textValue4, viewEmpty);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
