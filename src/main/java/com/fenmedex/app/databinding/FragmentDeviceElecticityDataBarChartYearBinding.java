/*
 * Gives typed access to the views of the fragment_device_electicity_data_bar_chart_year layout:
 * three buttons, a BarChart and two text views. inflate creates the tree from that layout and
 * calls bind. bind finds six children by id in a fixed order and builds the instance only when all
 * of them are present; otherwise it throws, naming the first id that was missing. The root must be
 * a LinearLayout, and getRoot returns it unchanged.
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

public final class FragmentDeviceElecticityDataBarChartYearBinding implements ViewBinding {

    public final Button currentButton;
    public final LinearLayout rootLayout;
    public final Button previousButton;
    public final Button selectDateButton;
    public final BarChart chart;
    public final TextView messageText;
    public final TextView yearTotalText;

    /**
     * Parameter order follows bind's call, not the field order. The three Button parameters, and
     * likewise the two TextView parameters, could be swapped without a compile error, so the call
     * and the constructor must stay in step.
     */
    public FragmentDeviceElecticityDataBarChartYearBinding(
            LinearLayout rootLayout,
            Button currentButton,
            Button previousButton,
            Button selectDateButton,
            BarChart chart,
            TextView messageText,
            TextView yearTotalText) {
        this.rootLayout = rootLayout;
        this.currentButton = currentButton;
        this.previousButton = previousButton;
        this.selectDateButton = selectDateButton;
        this.chart = chart;
        this.messageText = messageText;
        this.yearTotalText = yearTotalText;
    }

    /**
     * Each failed lookup leaves id on the missing view and breaks to the error path. For example,
     * with chart absent, the three button lookups pass and the exception message names the chart
     * id.
     */
    public static FragmentDeviceElecticityDataBarChartYearBinding bind(View rootView) {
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
            // BarChart comes from the charting library; a view under this id of another class
            // fails the assignment with ClassCastException.
            BarChart chart = ViewBindings.findChildViewById(rootView, id);
            if (chart == null) {
                break missingId;
            }

            id = R.id.text_message;
            TextView textMessage = ViewBindings.findChildViewById(rootView, id);
            if (textMessage == null) {
                break missingId;
            }

            id = R.id.text_year_total;
            TextView textYearTotal = ViewBindings.findChildViewById(rootView, id);
            if (textYearTotal == null) {
                break missingId;
            }

            // Requires the view passed in to be a LinearLayout; otherwise this cast throws even
            // though every child was found.
            return new FragmentDeviceElecticityDataBarChartYearBinding((LinearLayout) rootView,
                    buttonCurrent, buttonPrevious, buttonSelectDate, chart, textMessage,
                    textYearTotal);
        }
        // getResourceName resolves the id captured at the failing lookup, so the message names a
        // resource rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentDeviceElecticityDataBarChartYearBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only shapes the layout parameters. Attaching happens
        // below only when asked, and then parent must not be null.
        View root = inflater.inflate(R.layout.fragment_device_electicity_data_bar_chart_year,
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
