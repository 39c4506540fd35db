/*
 * Holds the views of a statistics fragment layout: a date button, a bar chart, several constraint
 * and linear containers, and text views for high, low and total values plus a message. Only a
 * three-argument inflate is offered, so callers always state the parent and whether to attach.
 * bind looks up eleven children in a fixed order and either builds the instance or throws, naming
 * the first missing id. Fields are final, so each view reference is fixed once bind returns.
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

public final class FanRuntimeStatisticsBinding implements ViewBinding {
    /**
     * Unlike most bindings here, the top view is a ConstraintLayout, and bind casts to that type.
     */
    public final ConstraintLayout root;

    public final MaterialButton dateButton;

    /**
     * A chart library view located like any other child. Nothing here configures it, so data and
     * styling must be set by whoever uses the binding.
     */
    public final BarChart chart;

    /**
     * Typed as ConstraintLayout, so the layout's view with id layout_current must be a
     * ConstraintLayout or subclass, or the lookup assignment throws ClassCastException.
     */
    public final ConstraintLayout currentLayout;

    public final ConstraintLayout dataLayout;

    public final LinearLayout highLayout;

    public final LinearLayout lowLayout;

    public final TextView highValueText;

    public final TextView lowValueText;

    public final TextView messageText;

    public final TextView totalValueText;

    public final TextView totalValueTitleText;

    /**
     * Takes twelve references in the same order bind resolves them, with the root first. Swapping
     * two arguments of the same type, such as the TextViews, would compile but bind the wrong
     * views.
     */
    public FanRuntimeStatisticsBinding(
            ConstraintLayout root,
            MaterialButton dateButton,
            BarChart chart,
            ConstraintLayout currentLayout,
            ConstraintLayout dataLayout,
            LinearLayout highLayout,
            LinearLayout lowLayout,
            TextView highValueText,
            TextView lowValueText,
            TextView messageText,
            TextView totalValueText,
            TextView totalValueTitleText
    ) {
        this.root = root;
        this.dateButton = dateButton;
        this.chart = chart;
        this.currentLayout = currentLayout;
        this.dataLayout = dataLayout;
        this.highLayout = highLayout;
        this.lowLayout = lowLayout;
        this.highValueText = highValueText;
        this.lowValueText = lowValueText;
        this.messageText = messageText;
        this.totalValueText = totalValueText;
        this.totalValueTitleText = totalValueTitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * A fragment would usually pass its container with attachToParent false and let the framework
     * attach the returned root. With true, parent must be non-null.
     */
    @NonNull
    public static FanRuntimeStatisticsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // false is passed so the parent only supplies layout params, and attachment happens via
        // the explicit addView below.
        View root = inflater.inflate(R.layout.fragment_device_thermostat_fan_runtime_data_statistics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FanRuntimeStatisticsBinding bind(@NonNull View rootView) {
        // Stays at the id of the last lookup attempted, so after a break it identifies the missing
        // view.
        int id;
        // Break target for all eleven null checks. Falling out of the block means some view was
        // not found.
        missingId:
        {
            // Lookups stop at the first null. If both the chart and the date button were missing,
            // only button_date would be reported.
            id = R.id.button_date;
            MaterialButton dateButton = ViewBindings.findChildViewById(rootView, id);
            if (dateButton == null) {
                break missingId;
            }

            id = R.id.chart;
            BarChart chart = ViewBindings.findChildViewById(rootView, id);
            if (chart == null) {
                break missingId;
            }

            id = R.id.layout_current;
            ConstraintLayout currentLayout = ViewBindings.findChildViewById(rootView, id);
            if (currentLayout == null) {
                break missingId;
            }

            id = R.id.layout_data;
            ConstraintLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
            if (dataLayout == null) {
                break missingId;
            }

            id = R.id.layout_high;
            LinearLayout highLayout = ViewBindings.findChildViewById(rootView, id);
            if (highLayout == null) {
                break missingId;
            }

            id = R.id.layout_low;
            LinearLayout lowLayout = ViewBindings.findChildViewById(rootView, id);
            if (lowLayout == null) {
                break missingId;
            }

            // The high and low value texts are resolved separately from the layouts layout_high
            // and layout_low found just above. A layout missing any one of them fails the whole
            // bind.
            id = R.id.text_high_value;
            TextView highValueText = ViewBindings.findChildViewById(rootView, id);
            if (highValueText == null) {
                break missingId;
            }

            id = R.id.text_low_value;
            TextView lowValueText = ViewBindings.findChildViewById(rootView, id);
            if (lowValueText == null) {
                break missingId;
            }

            id = R.id.text_message;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.text_total_value;
            TextView totalValueText = ViewBindings.findChildViewById(rootView, id);
            if (totalValueText == null) {
                break missingId;
            }

            id = R.id.text_total_value_title;
            TextView totalValueTitleText = ViewBindings.findChildViewById(rootView, id);
            if (totalValueTitleText == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeed. The cast throws ClassCastException if
            // the inflated top view is not a ConstraintLayout.
            return new FanRuntimeStatisticsBinding((ConstraintLayout) rootView, dateButton, chart, currentLayout, dataLayout, highLayout, lowLayout, highValueText, lowValueText, messageText, totalValueText, totalValueTitleText);
        }
        // Example: if text_total_value_title is the only view absent, the ten earlier lookups
        // pass, id is left at that id, and the message ends with :id/text_total_value_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
