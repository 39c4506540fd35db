/*
 * Wraps the fragment_device_electricity_fees_data layout in an object that holds typed references
 * to its root ConstraintLayout and twelve child views, among them a bar chart, a date button and
 * several text values. inflate builds the view tree from the layout and hands the root to bind.
 * bind looks up each child by id in a fixed order and passes them all to the constructor, and it
 * can also be called on its own for a tree that already exists. A missing child stops the lookup
 * with an exception naming that id, so any binding that is returned has every field set.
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
 * Each field is final and set once in the constructor, so a binding keeps pointing at the same
 * views for its whole life; a new view tree needs a new binding.
 */
public final class FragmentDeviceElectricityFeesDataBinding implements ViewBinding {
    /**
     * The same view that bind received, and the one getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton buttonDate;

    /**
     * Typed as an MPAndroidChart BarChart; if a view of another type carries the chart id, the
     * assignment in bind throws a ClassCastException instead of yielding null.
     */
    @NonNull
    public final BarChart chart;

    @NonNull
    public final ConstraintLayout layoutCurrent;

    @NonNull
    public final ConstraintLayout layoutData;

    @NonNull
    public final LinearLayout layoutRecently7;

    @NonNull
    public final LinearLayout layoutYesterday;

    @NonNull
    public final TextView textMessage;

    @NonNull
    public final TextView textMonthTotal;

    @NonNull
    public final TextView textRecently7Value;

    @NonNull
    public final TextView textTotalValue;

    @NonNull
    public final TextView textTotalValueTitle;

    @NonNull
    public final TextView textYesterdayValue;

    public FragmentDeviceElectricityFeesDataBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton buttonDate, @NonNull BarChart chart,
            @NonNull ConstraintLayout layoutCurrent, @NonNull ConstraintLayout layoutData,
            @NonNull LinearLayout layoutRecently7, @NonNull LinearLayout layoutYesterday,
            @NonNull TextView textMessage, @NonNull TextView textMonthTotal,
            @NonNull TextView textRecently7Value, @NonNull TextView textTotalValue,
            @NonNull TextView textTotalValueTitle, @NonNull TextView textYesterdayValue) {
        this.rootView = rootView;
        this.buttonDate = buttonDate;
        this.chart = chart;
        this.layoutCurrent = layoutCurrent;
        this.layoutData = layoutData;
        this.layoutRecently7 = layoutRecently7;
        this.layoutYesterday = layoutYesterday;
        this.textMessage = textMessage;
        this.textMonthTotal = textMonthTotal;
        this.textRecently7Value = textRecently7Value;
        this.textTotalValue = textTotalValue;
        this.textTotalValueTitle = textTotalValueTitle;
        this.textYesterdayValue = textYesterdayValue;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout-specific
     * methods without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes parent to the inflater with attach set to false, so parent only supplies the root's
     * layout params and the attach, if asked for, is done here once by addView. A true
     * attachToParent needs a non-null parent, since addView is called on it.
     */
    @NonNull
    public static FragmentDeviceElectricityFeesDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_device_electricity_fees_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind throws on any missing child, so inflate either returns a full binding or propagates
        // that exception.
        return bind(root);
    }

    /**
     * Checks the twelve children in the order they are declared. For example, if button_date is
     * found but chart is not, id holds R.id.chart at the break, the exception names that id, and
     * later views such as layout_current are never searched.
     */
    @NonNull
    public static FragmentDeviceElectricityFeesDataBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.button_date;
            // findChildViewById searches the children of rootView and their subtrees, not rootView
            // itself, and returns null when the id is absent; the generic result is cast to the
            // local's declared type on assignment.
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

            // Reached only when all twelve lookups succeeded; the root must itself be a
            // ConstraintLayout or this cast throws ClassCastException.
            return new FragmentDeviceElectricityFeesDataBinding((ConstraintLayout) rootView,
                    buttonDate, chart, layoutCurrent, layoutData, layoutRecently7, layoutYesterday,
                    textMessage, textMonthTotal, textRecently7Value, textTotalValue,
                    textTotalValueTitle, textYesterdayValue);
        }
        // Runs only after a break. The local shares its name with the label, but Java keeps labels
        // in a separate namespace, so they don't clash. getResourceName turns the numeric id into
        // its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout lacking a required id therefore fails at bind time, not later at the first use
        // of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
