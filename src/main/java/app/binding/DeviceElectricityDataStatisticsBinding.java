/*
 * Gathers the views of the fragment_device_electricity_data_statistics layout: a ConstraintLayout
 * root with a date button, a BarChart, four nested containers and five texts, eleven children in
 * all. Only the three-argument inflate is offered, so callers always pass parent and
 * attachToParent. It inflates detached, adds the root to parent on request, and passes the root to
 * bind. bind looks the children up one at a time in a fixed order and returns a binding only if
 * all eleven exist. The first absent one stops the search and is reported by resource name in a
 * NullPointerException.
 */
package app.binding;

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

public final class DeviceElectricityDataStatisticsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton buttonDate;

    /**
     * This is the chart from R.id.chart. The binding only holds the reference and sets no data or
     * styling on it.
     */
    @NonNull
    public final BarChart chart;

    /**
     * This is the nested ConstraintLayout from R.id.layout_current. layoutData below comes from
     * R.id.layout_data.
     */
    @NonNull
    public final ConstraintLayout layoutCurrent;

    @NonNull
    public final ConstraintLayout layoutData;

    /**
     * Comes from R.id.layout_high, and layoutLow comes from R.id.layout_low. Both must be
     * LinearLayouts, or the lookup assignment fails.
     */
    @NonNull
    public final LinearLayout layoutHigh;

    @NonNull
    public final LinearLayout layoutLow;

    /**
     * Comes from R.id.text_cold_value. textHeatValue uses R.id.text_heat_value.
     */
    @NonNull
    public final TextView textColdValue;

    @NonNull
    public final TextView textHeatValue;

    @NonNull
    public final TextView textMessage;

    /**
     * Comes from R.id.text_total_value. Its title label, textTotalValueTitle, is bound separately
     * from R.id.text_total_value_title.
     */
    @NonNull
    public final TextView textTotalValue;

    @NonNull
    public final TextView textTotalValueTitle;

    public DeviceElectricityDataStatisticsBinding(
            @NonNull ConstraintLayout rootView, @NonNull MaterialButton buttonDate,
            @NonNull BarChart chart, @NonNull ConstraintLayout layoutCurrent,
            @NonNull ConstraintLayout layoutData, @NonNull LinearLayout layoutHigh,
            @NonNull LinearLayout layoutLow, @NonNull TextView textColdValue,
            @NonNull TextView textHeatValue, @NonNull TextView textMessage,
            @NonNull TextView textTotalValue, @NonNull TextView textTotalValueTitle) {
        this.rootView = rootView;
        this.buttonDate = buttonDate;
        this.chart = chart;
        this.layoutCurrent = layoutCurrent;
        this.layoutData = layoutData;
        this.layoutHigh = layoutHigh;
        this.layoutLow = layoutLow;
        this.textColdValue = textColdValue;
        this.textHeatValue = textHeatValue;
        this.textMessage = textMessage;
        this.textTotalValue = textTotalValue;
        this.textTotalValueTitle = textTotalValueTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceElectricityDataStatisticsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is attached by hand below rather than by the inflater, so that bind receives
        // the inflated view and not parent.
        View root = inflater.inflate(R.layout.fragment_device_electricity_data_statistics, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceElectricityDataStatisticsBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id so it can be reported by name.
        int id;
        missingId: {
            // Lookups follow field order and the first absent view ends the search. If chart and
            // layout_data were both missing, only chart would be reported.
            id = R.id.button_date;
            MaterialButton buttonDate = ViewBindings.findChildViewById(rootView, id);
            if (buttonDate == null) {
                break missingId;
            }

            id = R.id.chart;
            // The view's type comes from the local variable, so a view of another class under this
            // id throws ClassCastException at the assignment rather than returning null.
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

            // The root cast happens only after every child is found, so a missing child is always
            // reported before a wrong root type.
            return new DeviceElectricityDataStatisticsBinding((ConstraintLayout) rootView,
                    buttonDate, chart, layoutCurrent, layoutData, layoutHigh, layoutLow,
                    textColdValue, textHeatValue, textMessage, textTotalValue,
                    textTotalValueTitle);
        }
        // getResourceName turns the numeric id into its package:id/name form, so the message shows
        // a readable name such as text_message rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
