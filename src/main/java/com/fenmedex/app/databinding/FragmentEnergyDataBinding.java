/*
 * Gives typed, final references to the views of the fragment_energy_data layout so callers skip
 * repeated lookups by ID. inflate creates the layout, optionally adds it to a parent, and always
 * hands the new root to bind. bind looks up thirteen child views in a fixed order. It then either
 * passes them all to the constructor or throws a NullPointerException naming the first ID it could
 * not find. bind only reads the view tree; apart from the optional addView in inflate, nothing
 * here changes a view.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.fenmedex.app.R;

public final class FragmentEnergyDataBinding implements ViewBinding {
    /**
     * Root of the inflated layout. bind casts whatever view it receives to LinearLayout, so a root
     * of another type fails there with a ClassCastException.
     */
    public final LinearLayout rootView;

    public final BarChart barChart;

    /**
     * Found under R.id.button_date, so the field name and the ID put their words in opposite
     * order; search by the ID when tracing it in the layout.
     */
    public final MaterialButton dateButton;

    public final ImageView imageAllMark;

    public final ImageView imageWeekMark;

    public final ImageView imageYesterdayMark;

    public final MaterialCardView layoutAll;

    public final MaterialCardView layoutWeek;

    public final MaterialCardView layoutYesterday;

    public final TextView textAllValue;

    public final TextView textMonthTotal;

    public final TextView textTips;

    public final TextView textWeekValue;

    public final TextView textYesterdayValue;

    /**
     * Stores the views exactly as given, with no null checks. bind calls it only after every
     * lookup has returned a view, so a caller that builds the binding directly must supply
     * non-null views itself to keep that guarantee.
     */
    public FragmentEnergyDataBinding(LinearLayout rootView, BarChart barChart,
            MaterialButton dateButton, ImageView imageAllMark,
            ImageView imageWeekMark, ImageView imageYesterdayMark,
            MaterialCardView layoutAll, MaterialCardView layoutWeek,
            MaterialCardView layoutYesterday, TextView textAllValue,
            TextView textMonthTotal, TextView textTips,
            TextView textWeekValue, TextView textYesterdayValue) {
        this.rootView = rootView;
        this.barChart = barChart;
        this.dateButton = dateButton;
        this.imageAllMark = imageAllMark;
        this.imageWeekMark = imageWeekMark;
        this.imageYesterdayMark = imageYesterdayMark;
        this.layoutAll = layoutAll;
        this.layoutWeek = layoutWeek;
        this.layoutYesterday = layoutYesterday;
        this.textAllValue = textAllValue;
        this.textMonthTotal = textMonthTotal;
        this.textTips = textTips;
        this.textWeekValue = textWeekValue;
        this.textYesterdayValue = textYesterdayValue;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentEnergyDataBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout's own root instead of parent, which
        // is what bind needs; parent is still used for the layout parameters. When attachToParent
        // is true, the root is then added with addView, so parent must be non-null in that case or
        // the call throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_energy_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentEnergyDataBinding bind(View rootView) {
        // On the first missing view, break out and report its ID.
        int id;
        // Every step assigns id before its lookup, so when a lookup returns null and the break
        // leaves this block, id still holds the missing view's ID. For example, if bar_chart is
        // found but button_date is not, the break happens with id equal to R.id.button_date and
        // the eleven later lookups never run.
        missingId: {
            id = R.id.bar_chart;
            BarChart barChart = ViewBindings.findChildViewById(rootView, id);
            if (barChart == null) {
                break missingId;
            }

            id = R.id.button_date;
            MaterialButton dateButton = ViewBindings.findChildViewById(rootView, id);
            if (dateButton == null) {
                break missingId;
            }

            id = R.id.image_all_mark;
            ImageView imageAllMark = ViewBindings.findChildViewById(rootView, id);
            if (imageAllMark == null) {
                break missingId;
            }

            id = R.id.image_week_mark;
            ImageView imageWeekMark = ViewBindings.findChildViewById(rootView, id);
            if (imageWeekMark == null) {
                break missingId;
            }

            id = R.id.image_yesterday_mark;
            ImageView imageYesterdayMark = ViewBindings.findChildViewById(rootView, id);
            if (imageYesterdayMark == null) {
                break missingId;
            }

            id = R.id.layout_all;
            MaterialCardView layoutAll = ViewBindings.findChildViewById(rootView, id);
            if (layoutAll == null) {
                break missingId;
            }

            id = R.id.layout_week;
            MaterialCardView layoutWeek = ViewBindings.findChildViewById(rootView, id);
            if (layoutWeek == null) {
                break missingId;
            }

            id = R.id.layout_yesterday;
            MaterialCardView layoutYesterday = ViewBindings.findChildViewById(rootView, id);
            if (layoutYesterday == null) {
                break missingId;
            }

            id = R.id.text_all_value;
            TextView textAllValue = ViewBindings.findChildViewById(rootView, id);
            if (textAllValue == null) {
                break missingId;
            }

            id = R.id.text_month_total;
            TextView textMonthTotal = ViewBindings.findChildViewById(rootView, id);
            if (textMonthTotal == null) {
                break missingId;
            }

            id = R.id.text_tips;
            TextView textTips = ViewBindings.findChildViewById(rootView, id);
            if (textTips == null) {
                break missingId;
            }

            id = R.id.text_week_value;
            TextView textWeekValue = ViewBindings.findChildViewById(rootView, id);
            if (textWeekValue == null) {
                break missingId;
            }

            id = R.id.text_yesterday_value;
            TextView textYesterdayValue = ViewBindings.findChildViewById(rootView, id);
            if (textYesterdayValue == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded; the cast to LinearLayout is the
            // last check before the binding exists.
            return new FragmentEnergyDataBinding((LinearLayout) rootView, barChart, dateButton,
                    imageAllMark, imageWeekMark, imageYesterdayMark, layoutAll, layoutWeek,
                    layoutYesterday, textAllValue, textMonthTotal, textTips, textWeekValue,
                    textYesterdayValue);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its
        // package:type/entry name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
