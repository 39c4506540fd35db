/*
 * Binds the fragment_device_electricity_data layout's views to typed, final fields: a date button,
 * a BarChart, two constraint layouts, two linear sections and six text views. inflate creates the
 * tree from that layout and calls bind. bind finds the twelve children by id in a fixed order and
 * then casts the root to ConstraintLayout. Each field is set exactly once in the constructor. If
 * any id cannot be found, no instance is made and the exception names the first id that failed.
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

public final class FragmentDeviceElectricityDataBinding implements ViewBinding {

    /**
     * Outer view of the layout; it is the object bind received, not a view found by id.
     */
    public final ConstraintLayout rootLayout;
    public final MaterialButton dateButton;
    public final BarChart chart;
    public final ConstraintLayout currentLayout;
    public final ConstraintLayout dataLayout;
    /**
     * Container looked up from layout_recently_7; its value text is the separate
     * recently7ValueText field.
     */
    public final LinearLayout recently7Layout;
    public final LinearLayout yesterdayLayout;
    public final TextView messageText;
    public final TextView monthTotalText;
    public final TextView recently7ValueText;
    public final TextView totalValueText;
    public final TextView totalValueTitleText;
    public final TextView yesterdayValueText;

    /**
     * Values are stored by position. The six TextView parameters in a row are the easiest to
     * mis-order, since swapping any two still compiles and only shows the wrong value in the wrong
     * place.
     */
    public FragmentDeviceElectricityDataBinding(
            ConstraintLayout rootLayout,
            MaterialButton dateButton,
            BarChart chart,
            ConstraintLayout currentLayout,
            ConstraintLayout dataLayout,
            LinearLayout recently7Layout,
            LinearLayout yesterdayLayout,
            TextView messageText,
            TextView monthTotalText,
            TextView recently7ValueText,
            TextView totalValueText,
            TextView totalValueTitleText,
            TextView yesterdayValueText) {
        this.rootLayout = rootLayout;
        this.dateButton = dateButton;
        this.chart = chart;
        this.currentLayout = currentLayout;
        this.dataLayout = dataLayout;
        this.recently7Layout = recently7Layout;
        this.yesterdayLayout = yesterdayLayout;
        this.messageText = messageText;
        this.monthTotalText = monthTotalText;
        this.recently7ValueText = recently7ValueText;
        this.totalValueText = totalValueText;
        this.totalValueTitleText = totalValueTitleText;
        this.yesterdayValueText = yesterdayValueText;
    }

    /**
     * Runs the twelve lookups in order and stops at the first null. id always holds the id of the
     * lookup in progress, so the error path knows which view was missing without any extra
     * tracking.
     */
    public static FragmentDeviceElectricityDataBinding bind(View rootView) {
        int id;
        // Breaking out of this block skips the return and lands on the error path; that is the
        // only way control reaches the lines after it.
        missingId:
        {
            id = R.id.button_date;
            MaterialButton buttonDate = ViewBindings.findChildViewById(rootView, id);
            if (buttonDate == null) {
                break missingId;
            }

            id = R.id.chart;
            // findChildViewById returns null when no descendant of rootView has this id; a
            // descendant of a class other than BarChart fails the assignment with
            // ClassCastException instead.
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

            id = R.id.layout_recently_7;
            LinearLayout layoutRecently7 = ViewBindings.findChildViewById(rootView, id);
            if (layoutRecently7 == null) {
                break missingId;
            }

            id = R.id.layout_yesterday;
            LinearLayout layoutYesterday = ViewBindings.findChildViewById(rootView, id);
            if (layoutYesterday == null) {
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

            id = R.id.text_recently_7_value;
            TextView textRecently7Value = ViewBindings.findChildViewById(rootView, id);
            if (textRecently7Value == null) {
                break missingId;
            }

            id = R.id.text_total_value;
            TextView textTotalValue = ViewBindings.findChildViewById(rootView, id);
            if (textTotalValue == null) {
                break missingId;
            }

            // Looked up after text_total_value. If both are missing, the message reports
            // text_total_value, because the first miss ends the search.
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

            // All twelve children are non-null at this point. The ConstraintLayout cast is the
            // last check and fails if bind was given a root of another type.
            return new FragmentDeviceElectricityDataBinding((ConstraintLayout) rootView, buttonDate,
                    chart, layoutCurrent, layoutData, layoutRecently7, layoutYesterday,
                    textMessage, textMonthTotal, textRecently7Value, textTotalValue,
                    textTotalValueTitle, textYesterdayValue);
        }
        // Worked case: if layout_yesterday is absent, the first five lookups pass, id remains
        // R.id.layout_yesterday, and getResourceName produces the name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentDeviceElectricityDataBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout parameters without taking
        // the view. Attaching is done separately below, only on request.
        View root = inflater.inflate(R.layout.fragment_device_electricity_data, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true; the view is added before bind
            // checks its children.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the root field set by the constructor, typed as the ConstraintLayout that bind
        // cast.
        return rootLayout;
    }
}
