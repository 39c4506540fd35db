/*
 * Gives typed references to the twelve named views of the fragment_heating_and_run_time_bar_chart
 * layout, which mixes a chart, a date button, nested containers and several TextViews. inflate
 * creates the layout and always passes its root to bind. bind looks up each child in a fixed
 * order, then casts the root to ConstraintLayout and calls the constructor. A missing ID stops the
 * lookups at once and becomes a NullPointerException naming that ID, so a partly built binding is
 * never returned.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class FragmentHeatingAndRunTimeBarChartBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final MaterialButton buttonDate;

    public final BarChart chart;

    /**
     * A ConstraintLayout nested under the root and found by ID; it is a separate view from
     * rootView even though both share the type.
     */
    public final ConstraintLayout layoutData;

    /**
     * Declared as LinearLayout, while layoutHeatYesterday is a ConstraintLayout. findChildViewById
     * is generic, so if the layout declared another type for this ID, the assignment in bind would
     * throw ClassCastException rather than return null.
     */
    public final LinearLayout layoutHeatMonth;

    public final ConstraintLayout layoutHeatYesterday;

    public final LinearLayout layoutRunTimeMonth;

    public final TextView textHeatMonthValue;

    public final TextView textHeatYesterdayTitle;

    public final TextView textHeatYesterdayValue;

    public final TextView textMessage;

    public final TextView textRunTimeMonthTitle;

    public final TextView textRunTimeMonthValue;

    /**
     * Keeps each argument as given, without null checks. The non-null guarantee comes from bind,
     * which reaches this call only once all twelve lookups have found a view.
     */
    public FragmentHeatingAndRunTimeBarChartBinding(ConstraintLayout rootView,
            MaterialButton buttonDate, BarChart chart,
            ConstraintLayout layoutData, LinearLayout layoutHeatMonth,
            ConstraintLayout layoutHeatYesterday,
            LinearLayout layoutRunTimeMonth, TextView textHeatMonthValue,
            TextView textHeatYesterdayTitle, TextView textHeatYesterdayValue,
            TextView textMessage, TextView textRunTimeMonthTitle,
            TextView textRunTimeMonthValue) {
        this.rootView = rootView;
        this.buttonDate = buttonDate;
        this.chart = chart;
        this.layoutData = layoutData;
        this.layoutHeatMonth = layoutHeatMonth;
        this.layoutHeatYesterday = layoutHeatYesterday;
        this.layoutRunTimeMonth = layoutRunTimeMonth;
        this.textHeatMonthValue = textHeatMonthValue;
        this.textHeatYesterdayTitle = textHeatYesterdayTitle;
        this.textHeatYesterdayValue = textHeatYesterdayValue;
        this.textMessage = textMessage;
        this.textRunTimeMonthTitle = textRunTimeMonthTitle;
        this.textRunTimeMonthValue = textRunTimeMonthValue;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentHeatingAndRunTimeBarChartBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so the returned view is its own root rather than
        // parent. addView then attaches it when requested, and needs a non-null parent in that
        // case.
        View root = inflater.inflate(R.layout.fragment_heating_and_run_time_bar_chart, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentHeatingAndRunTimeBarChartBinding bind(View rootView) {
        // On the first missing view, break out and report its ID.
        int id;
        // id is reassigned before each lookup so that, once a lookup returns null and the break
        // exits this block, id names exactly the view that was missing. For instance, with
        // button_date and chart present but layout_data absent, id equals R.id.layout_data when
        // the break runs and the nine later lookups are skipped.
        missingId: {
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

            id = R.id.layout_data;
            ConstraintLayout layoutData = ViewBindings.findChildViewById(rootView, id);
            if (layoutData == null) {
                break missingId;
            }

            id = R.id.layout_heat_month;
            LinearLayout layoutHeatMonth = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeatMonth == null) {
                break missingId;
            }

            id = R.id.layout_heat_yesterday;
            ConstraintLayout layoutHeatYesterday = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeatYesterday == null) {
                break missingId;
            }

            id = R.id.layout_run_time_month;
            LinearLayout layoutRunTimeMonth = ViewBindings.findChildViewById(rootView, id);
            if (layoutRunTimeMonth == null) {
                break missingId;
            }

            id = R.id.text_heat_month_value;
            TextView textHeatMonthValue = ViewBindings.findChildViewById(rootView, id);
            if (textHeatMonthValue == null) {
                break missingId;
            }

            id = R.id.text_heat_yesterday_title;
            TextView textHeatYesterdayTitle = ViewBindings.findChildViewById(rootView, id);
            if (textHeatYesterdayTitle == null) {
                break missingId;
            }

            id = R.id.text_heat_yesterday_value;
            TextView textHeatYesterdayValue = ViewBindings.findChildViewById(rootView, id);
            if (textHeatYesterdayValue == null) {
                break missingId;
            }

            id = R.id.text_message;
            TextView textMessage = ViewBindings.findChildViewById(rootView, id);
            if (textMessage == null) {
                break missingId;
            }

            id = R.id.text_run_time_month_title;
            TextView textRunTimeMonthTitle = ViewBindings.findChildViewById(rootView, id);
            if (textRunTimeMonthTitle == null) {
                break missingId;
            }

            id = R.id.text_run_time_month_value;
            TextView textRunTimeMonthValue = ViewBindings.findChildViewById(rootView, id);
            if (textRunTimeMonthValue == null) {
                break missingId;
            }

            // Every local is non-null at this point; only the cast of rootView can still fail.
            return new FragmentHeatingAndRunTimeBarChartBinding((ConstraintLayout) rootView,
                    buttonDate, chart, layoutData, layoutHeatMonth, layoutHeatYesterday,
                    layoutRunTimeMonth, textHeatMonthValue, textHeatYesterdayTitle,
                    textHeatYesterdayValue, textMessage, textRunTimeMonthTitle,
                    textRunTimeMonthValue);
        }
        // Runs only after a break. getResourceName gives the package:type/entry form of id for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
