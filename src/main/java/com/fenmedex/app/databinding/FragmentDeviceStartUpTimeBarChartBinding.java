/*
 * Wraps the fragment_device_start_up_time_bar_chart layout with typed references to its root
 * ConstraintLayout and eleven children, among them a bar chart, a date button, layouts for a
 * seven-day and a yesterday value, and the text views that show them. inflate builds the tree and
 * passes its root to bind. bind finds each child by id in declaration order and calls the
 * constructor only when none is missing. The first absent id ends the lookup with an exception
 * naming it, so a returned binding has every field filled.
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

/**
 * Fields are public and final and assigned once in the constructor; a new view tree needs a new
 * binding.
 */
public final class FragmentDeviceStartUpTimeBarChartBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton buttonDate;

    /**
     * Typed as an MPAndroidChart BarChart, so the view under the chart id must be that class or
     * bind throws ClassCastException at the assignment.
     */
    @NonNull
    public final BarChart chart;

    @NonNull
    public final ConstraintLayout layoutCurrent;

    @NonNull
    public final ConstraintLayout layoutData;

    @NonNull
    public final LinearLayout layoutDay7;

    @NonNull
    public final LinearLayout layoutYesterday;

    @NonNull
    public final TextView textDay7Value;

    @NonNull
    public final TextView textMessage;

    @NonNull
    public final TextView textTotalValue;

    @NonNull
    public final TextView textTotalValueTitle;

    @NonNull
    public final TextView textYesterdayValue;

    public FragmentDeviceStartUpTimeBarChartBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton buttonDate, @NonNull BarChart chart,
            @NonNull ConstraintLayout layoutCurrent, @NonNull ConstraintLayout layoutData,
            @NonNull LinearLayout layoutDay7, @NonNull LinearLayout layoutYesterday,
            @NonNull TextView textDay7Value, @NonNull TextView textMessage,
            @NonNull TextView textTotalValue, @NonNull TextView textTotalValueTitle,
            @NonNull TextView textYesterdayValue) {
        this.rootView = rootView;
        this.buttonDate = buttonDate;
        this.chart = chart;
        this.layoutCurrent = layoutCurrent;
        this.layoutData = layoutData;
        this.layoutDay7 = layoutDay7;
        this.layoutYesterday = layoutYesterday;
        this.textDay7Value = textDay7Value;
        this.textMessage = textMessage;
        this.textTotalValue = textTotalValue;
        this.textTotalValueTitle = textTotalValueTitle;
        this.textYesterdayValue = textYesterdayValue;
    }

    /**
     * Returns the root passed to bind, narrowed to ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attach set to false, so parent only provides layout params; when
     * attachToParent is true the root is added once by addView, which needs a non-null parent.
     */
    @NonNull
    public static FragmentDeviceStartUpTimeBarChartBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_device_start_up_time_bar_chart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing child makes bind throw, and that exception leaves inflate unchanged.
        return bind(root);
    }

    /**
     * Runs eleven lookups in field order, where text_day7_value comes before text_message. If
     * layout_day7 is present but layout_yesterday is absent, id is R.id.layout_yesterday at the
     * break and text_day7_value onward is never searched.
     */
    @NonNull
    public static FragmentDeviceStartUpTimeBarChartBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.button_date;
            // The lookup covers the children of rootView and their subtrees, not rootView itself,
            // and yields null for an absent id; the generic result is cast to the local's type on
            // assignment.
            MaterialButton buttonDate = ViewBindings.findChildViewById(rootView, id);
            if (buttonDate == null) {
                break missingId;
            }

            id = R.id.chart;
            BarChart chart = ViewBindings.findChildViewById(rootView, id);
            if (chart == null) {
                break missingId;
            }

            id = R.id.layout_current;
            ConstraintLayout layoutCurrent = ViewBindings.findChildViewById(rootView, id);
            if (layoutCurrent == null) {
                break missingId;
            }

            id = R.id.layout_data;
            ConstraintLayout layoutData = ViewBindings.findChildViewById(rootView, id);
            if (layoutData == null) {
                break missingId;
            }

            id = R.id.layout_day7;
            LinearLayout layoutDay7 = ViewBindings.findChildViewById(rootView, id);
            if (layoutDay7 == null) {
                break missingId;
            }

            id = R.id.layout_yesterday;
            LinearLayout layoutYesterday = ViewBindings.findChildViewById(rootView, id);
            if (layoutYesterday == null) {
                break missingId;
            }

            id = R.id.text_day7_value;
            TextView textDay7Value = ViewBindings.findChildViewById(rootView, id);
            if (textDay7Value == null) {
                break missingId;
            }

            id = R.id.text_message;
            TextView textMessage = ViewBindings.findChildViewById(rootView, id);
            if (textMessage == null) {
                break missingId;
            }

            id = R.id.text_total_value;
            TextView textTotalValue = ViewBindings.findChildViewById(rootView, id);
            if (textTotalValue == null) {
                break missingId;
            }

            id = R.id.text_total_value_title;
            TextView textTotalValueTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTotalValueTitle == null) {
                break missingId;
            }

            id = R.id.text_yesterday_value;
            TextView textYesterdayValue = ViewBindings.findChildViewById(rootView, id);
            if (textYesterdayValue == null) {
                break missingId;
            }

            // Reached only when all eleven are non-null; rootView must be a ConstraintLayout or
            // this cast throws.
            return new FragmentDeviceStartUpTimeBarChartBinding((ConstraintLayout) rootView,
                    buttonDate, chart, layoutCurrent, layoutData, layoutDay7, layoutYesterday,
                    textDay7Value, textMessage, textTotalValue, textTotalValueTitle,
                    textYesterdayValue);
        }
        // Runs only after a break, with id left at the absent view; the local's name doesn't clash
        // with the label because Java keeps labels in their own namespace.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws a NullPointerException whose message holds the resource name, so a layout lacking
        // a required id fails as soon as bind runs.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
