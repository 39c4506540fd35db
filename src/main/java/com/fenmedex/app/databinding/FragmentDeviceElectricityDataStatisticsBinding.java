/*
 * Exposes the views of the fragment_device_electricity_data_statistics layout as typed fields.
 * inflate builds that layout and passes its root to bind. bind resolves eleven child ids in order:
 * a date button, a BarChart, four layouts and five text views. It passes them with the root to the
 * constructor. Binding either returns an instance with every field set or throws, naming the first
 * id that could not be found; the root must be a ConstraintLayout.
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

public final class FragmentDeviceElectricityDataStatisticsBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;
    public final MaterialButton dateButton;
    public final BarChart chart;
    public final ConstraintLayout currentLayout;
    public final ConstraintLayout dataLayout;
    /**
     * highLayout and lowLayout come from layout_high and layout_low, while the matching values
     * live in heatValueText and coldValueText, from text_heat_value and text_cold_value.
     */
    public final LinearLayout highLayout;
    public final LinearLayout lowLayout;
    public final TextView coldValueText;
    public final TextView heatValueText;
    public final TextView messageText;
    public final TextView totalValueText;
    public final TextView totalValueTitleText;

    /**
     * Arguments are matched by position to bind's call. coldValueText and heatValueText are
     * adjacent TextView parameters, so reversing them would compile and swap the two displayed
     * values.
     */
    public FragmentDeviceElectricityDataStatisticsBinding(
            ConstraintLayout rootLayout,
            MaterialButton dateButton,
            BarChart chart,
            ConstraintLayout currentLayout,
            ConstraintLayout dataLayout,
            LinearLayout highLayout,
            LinearLayout lowLayout,
            TextView coldValueText,
            TextView heatValueText,
            TextView messageText,
            TextView totalValueText,
            TextView totalValueTitleText) {
        this.rootLayout = rootLayout;
        this.dateButton = dateButton;
        this.chart = chart;
        this.currentLayout = currentLayout;
        this.dataLayout = dataLayout;
        this.highLayout = highLayout;
        this.lowLayout = lowLayout;
        this.coldValueText = coldValueText;
        this.heatValueText = heatValueText;
        this.messageText = messageText;
        this.totalValueText = totalValueText;
        this.totalValueTitleText = totalValueTitleText;
    }

    /**
     * Eleven lookups in a fixed sequence share one error path. A null result breaks out with id
     * naming the missing view, and later ids are never checked once one has failed.
     */
    public static FragmentDeviceElectricityDataStatisticsBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.button_date;
            MaterialButton buttonDate = ViewBindings.findChildViewById(rootView, id);
            if (buttonDate == null) {
                break missingId;
            }

            id = R.id.chart;
            // The inferred BarChart type decides the cast; a different class registered under
            // chart throws ClassCastException rather than the missing-view NullPointerException.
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

            id = R.id.layout_high;
            LinearLayout layoutHigh = ViewBindings.findChildViewById(rootView, id);
            if (layoutHigh == null) {
                break missingId;
            }

            id = R.id.layout_low;
            LinearLayout layoutLow = ViewBindings.findChildViewById(rootView, id);
            if (layoutLow == null) {
                break missingId;
            }

            // Checked before text_heat_value. For example, with both value texts removed, six
            // lookups pass and the message names text_cold_value.
            id = R.id.text_cold_value;
            TextView textColdValue = ViewBindings.findChildViewById(rootView, id);
            if (textColdValue == null) {
                break missingId;
            }

            id = R.id.text_heat_value;
            TextView textHeatValue = ViewBindings.findChildViewById(rootView, id);
            if (textHeatValue == null) {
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

            // Reached only after every child is found; the cast then requires the bound root to be
            // a ConstraintLayout.
            return new FragmentDeviceElectricityDataStatisticsBinding((ConstraintLayout) rootView,
                    buttonDate, chart, layoutCurrent, layoutData, layoutHigh, layoutLow,
                    textColdValue, textHeatValue, textMessage, textTotalValue, textTotalValueTitle);
        }
        // The resource name is looked up from the root's Resources, turning the int in id into the
        // readable name that the message carries.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentDeviceElectricityDataStatisticsBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so that attachToParent alone controls whether parent gets the
        // view. A true value with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_device_electricity_data_statistics, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the freshly inflated root whether or not it was attached, so a layout
        // lacking one of the eleven ids throws here.
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
