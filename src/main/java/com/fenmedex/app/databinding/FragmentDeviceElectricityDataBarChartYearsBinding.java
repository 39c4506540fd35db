/*
 * Wraps the views of the fragment_device_electricity_data_bar_chart_years layout in typed fields.
 * inflate builds that layout and passes its root to bind. bind finds five children by id in order
 * and constructs the object only after all are found. The first absent id stops binding with an
 * exception naming it, and the root must be a LinearLayout.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.fenmedex.app.R;

public final class FragmentDeviceElectricityDataBarChartYearsBinding implements ViewBinding {

    /**
     * Both year fields are TextView references filled from the ids button_year_end and
     * button_year_start; nothing beyond being a TextView is required of those views.
     */
    public final TextView yearEndText;
    public final LinearLayout rootLayout;
    public final TextView yearStartText;
    public final BarChart chart;
    public final LinearLayout yearLayout;
    public final TextView messageText;

    /**
     * The constructor stores positionally. yearEndText and yearStartText share a type, so swapping
     * them at bind's call would compile yet show each year in the other's field.
     */
    public FragmentDeviceElectricityDataBarChartYearsBinding(
            LinearLayout rootLayout,
            TextView yearEndText,
            TextView yearStartText,
            BarChart chart,
            LinearLayout yearLayout,
            TextView messageText) {
        this.rootLayout = rootLayout;
        this.yearEndText = yearEndText;
        this.yearStartText = yearStartText;
        this.chart = chart;
        this.yearLayout = yearLayout;
        this.messageText = messageText;
    }

    /**
     * Lookups go end year, start year, chart, year layout, message. If button_year_start is
     * absent, only the first lookup succeeds, id holds the start-year id, and that name appears in
     * the exception.
     */
    public static FragmentDeviceElectricityDataBarChartYearsBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.button_year_end;
            TextView buttonYearEnd = ViewBindings.findChildViewById(rootView, id);
            if (buttonYearEnd == null) {
                break missingId;
            }

            id = R.id.button_year_start;
            TextView buttonYearStart = ViewBindings.findChildViewById(rootView, id);
            if (buttonYearStart == null) {
                break missingId;
            }

            id = R.id.chart;
            // A view under chart that is not a BarChart throws ClassCastException here instead of
            // reaching the missing-view message.
            BarChart chart = ViewBindings.findChildViewById(rootView, id);
            if (chart == null) {
                break missingId;
            }

            id = R.id.layout_year;
            LinearLayout layoutYear = ViewBindings.findChildViewById(rootView, id);
            if (layoutYear == null) {
                break missingId;
            }

            id = R.id.text_message;
            TextView textMessage = ViewBindings.findChildViewById(rootView, id);
            if (textMessage == null) {
                break missingId;
            }

            // The cast makes a LinearLayout root a precondition of bind; any other root type
            // throws here.
            return new FragmentDeviceElectricityDataBarChartYearsBinding((LinearLayout) rootView,
                    buttonYearEnd, buttonYearStart, chart, layoutYear, textMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentDeviceElectricityDataBarChartYearsBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the attachToParent flag alone decides whether parent
        // receives the view; a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_device_electricity_data_bar_chart_years,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
