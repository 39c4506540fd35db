/*
 * Maps the bar chart screen's views onto final fields: a ConstraintLayout root, a MaterialButton
 * with ID button_date, an MPAndroidChart BarChart, and four container layouts. It also holds seven
 * TextViews, named as a message plus titles 1 to 3 and values 1 to 3. inflate expands
 * R.layout.fragment_bar_chart, attaches it to parent only on request and calls bind. bind resolves
 * the thirteen child IDs one by one and returns a holder only when every one is found; otherwise
 * it throws a NullPointerException naming the first missing ID.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class FragmentBarChartBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton buttonDate;

    /**
     * The ID chart is also used by the month and week holders, where it holds a LineChart. Here
     * the found view is assigned to a BarChart, so any other view type under that ID makes bind
     * fail with ClassCastException.
     */
    @NonNull
    public final BarChart chart;

    @NonNull
    public final ConstraintLayout layout1;

    /**
     * layout2 and layout3 are LinearLayouts, while layout1 and layoutData are ConstraintLayouts.
     * These declared types must match the layout file, or the lookups in bind fail with
     * ClassCastException.
     */
    @NonNull
    public final LinearLayout layout2;

    @NonNull
    public final LinearLayout layout3;

    @NonNull
    public final ConstraintLayout layoutData;

    @NonNull
    public final TextView textMessage;

    @NonNull
    public final TextView textTitle1;

    @NonNull
    public final TextView textTitle2;

    @NonNull
    public final TextView textTitle3;

    /**
     * Each textValueN sits alongside the textTitleN with the same number. Nothing here links them
     * beyond the naming, so filling them consistently is up to the caller.
     */
    @NonNull
    public final TextView textValue1;

    @NonNull
    public final TextView textValue2;

    @NonNull
    public final TextView textValue3;

    /**
     * Arguments are stored unchecked and in declaration order. bind passes them in that same
     * order, so reordering the parameters requires updating the call in bind to match.
     */
    public FragmentBarChartBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton buttonDate,
                                    @NonNull BarChart chart, @NonNull ConstraintLayout layout1,
                                    @NonNull LinearLayout layout2, @NonNull LinearLayout layout3,
                                    @NonNull ConstraintLayout layoutData, @NonNull TextView textMessage,
                                    @NonNull TextView textTitle1, @NonNull TextView textTitle2,
                                    @NonNull TextView textTitle3, @NonNull TextView textValue1,
                                    @NonNull TextView textValue2, @NonNull TextView textValue3) {
        this.rootView = rootView;
        this.buttonDate = buttonDate;
        this.chart = chart;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.layoutData = layoutData;
        this.textMessage = textMessage;
        this.textTitle1 = textTitle1;
        this.textTitle2 = textTitle2;
        this.textTitle3 = textTitle3;
        this.textValue1 = textValue1;
        this.textValue2 = textValue2;
        this.textValue3 = textValue3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBarChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflating against parent without attaching keeps parent's layout parameters for the root
        // and leaves the add to the explicit addView call.
        View root = inflater.inflate(R.layout.fragment_bar_chart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBarChartBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress so that a break from the labeled block can report it.
        int id;
        missingId:
        {
            // Lookup order is button_date, chart, layout_1, layout_2, layout_3, layout_data,
            // text_message, then titles 1 to 3 and values 1 to 3. If text_title2 were missing, id
            // would be R.id.text_title2 at the break, and the later title and value IDs would not
            // be searched.
            id = R.id.button_date;
            MaterialButton buttonDate = ViewBindings.findChildViewById(rootView, id);
            if (buttonDate == null) {
                break missingId;
            }

            id = R.id.chart;
            BarChart chart = ViewBindings.findChildViewById(rootView, id);
            if (chart == null) {
                break missingId;
            }

            id = R.id.layout_1;
            ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
            if (layout1 == null) {
                break missingId;
            }

            id = R.id.layout_2;
            LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
            if (layout2 == null) {
                break missingId;
            }

            id = R.id.layout_3;
            LinearLayout layout3 = ViewBindings.findChildViewById(rootView, id);
            if (layout3 == null) {
                break missingId;
            }

            id = R.id.layout_data;
            ConstraintLayout layoutData = ViewBindings.findChildViewById(rootView, id);
            if (layoutData == null) {
                break missingId;
            }

            id = R.id.text_message;
            TextView textMessage = ViewBindings.findChildViewById(rootView, id);
            if (textMessage == null) {
                break missingId;
            }

            id = R.id.text_title1;
            TextView textTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (textTitle1 == null) {
                break missingId;
            }

            id = R.id.text_title2;
            TextView textTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (textTitle2 == null) {
                break missingId;
            }

            id = R.id.text_title3;
            TextView textTitle3 = ViewBindings.findChildViewById(rootView, id);
            if (textTitle3 == null) {
                break missingId;
            }

            id = R.id.text_value1;
            TextView textValue1 = ViewBindings.findChildViewById(rootView, id);
            if (textValue1 == null) {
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

            // All thirteen lookups succeeded; casting the root throws ClassCastException if it is
            // not a ConstraintLayout.
            return new FragmentBarChartBinding((ConstraintLayout) rootView, buttonDate, chart, layout1, layout2,
                    layout3, layoutData, textMessage, textTitle1, textTitle2, textTitle3, textValue1, textValue2,
                    textValue3);
        }
        // Reached only when a required view is missing; id holds its resource ID.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
