/*
 * Binds the views of the fragment_device_electricity_data_bar_chart_month layout to final, typed
 * fields. inflate builds that layout and passes its root to bind. bind resolves six child ids in a
 * fixed sequence: the current, previous and select-date buttons, the chart, the message text and
 * the month total text. Any missing id aborts with a NullPointerException carrying that id's
 * resource name, and a root that is not a LinearLayout aborts with ClassCastException. getRoot
 * exposes the root for the caller to place on screen.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.fenmedex.app.R;

public final class FragmentDeviceElectricityDataBarChartMonthBinding implements ViewBinding {

    public final Button currentButton;
    public final LinearLayout rootLayout;
    public final Button previousButton;
    public final Button selectDateButton;
    public final BarChart chart;
    public final TextView messageText;
    public final TextView monthTotalText;

    /**
     * Arguments are matched by position, not by name. bind passes buttonCurrent, buttonPrevious
     * and buttonSelectDate in that order, so reordering either side without the other would attach
     * button fields to the wrong views.
     */
    public FragmentDeviceElectricityDataBarChartMonthBinding(
            LinearLayout rootLayout,
            Button currentButton,
            Button previousButton,
            Button selectDateButton,
            BarChart chart,
            TextView messageText,
            TextView monthTotalText) {
        this.rootLayout = rootLayout;
        this.currentButton = currentButton;
        this.previousButton = previousButton;
        this.selectDateButton = selectDateButton;
        this.chart = chart;
        this.messageText = messageText;
        this.monthTotalText = monthTotalText;
    }

    /**
     * The labeled block lets one error path serve every lookup: a null result breaks out with id
     * set to the view that was not found. For example, if only text_month_total is missing, five
     * lookups succeed and the message names text_month_total.
     */
    public static FragmentDeviceElectricityDataBarChartMonthBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.button_current;
            Button buttonCurrent = ViewBindings.findChildViewById(rootView, id);
            if (buttonCurrent == null) {
                break missingId;
            }

            id = R.id.button_previous;
            Button buttonPrevious = ViewBindings.findChildViewById(rootView, id);
            if (buttonPrevious == null) {
                break missingId;
            }

            id = R.id.button_select_date;
            Button buttonSelectDate = ViewBindings.findChildViewById(rootView, id);
            if (buttonSelectDate == null) {
                break missingId;
            }

            id = R.id.chart;
            // The declared BarChart type fixes what the lookup returns; a view of another class
            // under chart throws ClassCastException rather than taking the missing-view path.
            BarChart chart = ViewBindings.findChildViewById(rootView, id);
            if (chart == null) {
                break missingId;
            }

            id = R.id.text_message;
            TextView textMessage = ViewBindings.findChildViewById(rootView, id);
            if (textMessage == null) {
                break missingId;
            }

            id = R.id.text_month_total;
            TextView textMonthTotal = ViewBindings.findChildViewById(rootView, id);
            if (textMonthTotal == null) {
                break missingId;
            }

            // The root is the view bind received, cast to LinearLayout; getRoot later returns this
            // same object.
            return new FragmentDeviceElectricityDataBarChartMonthBinding((LinearLayout) rootView,
                    buttonCurrent, buttonPrevious, buttonSelectDate, chart, textMessage,
                    textMonthTotal);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The exception type is NullPointerException even though nothing has been dereferenced;
        // callers that catch it see a message naming the absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentDeviceElectricityDataBarChartMonthBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the inflated root layout parameters from
        // parent without adding it. With a null parent, no such parameters are produced.
        View root = inflater.inflate(R.layout.fragment_device_electricity_data_bar_chart_month,
                parent, false);
        // Adding here, before bind, means parent already holds the view if binding then throws. A
        // true flag with a null parent fails at addView.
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
