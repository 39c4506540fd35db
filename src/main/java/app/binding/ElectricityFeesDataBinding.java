/*
 * Binds a fragment layout that shows electricity data, with a ConstraintLayout at the root. The
 * layout holds a date button, a BarChart from the MPAndroidChart library, two inner
 * ConstraintLayouts, two LinearLayout rows and six text views. inflate creates the view tree and
 * passes its root to bind. bind looks up all twelve children by id and constructs the binding only
 * if each is present, throwing otherwise. Only the three-argument inflate exists, so callers
 * always state a parent, which may be null, and whether to attach.
 */
package app.binding;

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

/**
 * The root type here is ConstraintLayout, so getRoot and the cast in bind both rely on the
 * layout's top element being that class.
 */
public final class ElectricityFeesDataBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final MaterialButton buttonDate;

    public final BarChart chart;

    public final ConstraintLayout layoutCurrent;

    public final ConstraintLayout layoutData;

    public final LinearLayout layoutRecently7;

    public final LinearLayout layoutYesterday;

    public final TextView textMessage;

    public final TextView textMonthTotal;

    public final TextView textRecently7Value;

    public final TextView textTotalValue;

    public final TextView textTotalValueTitle;

    public final TextView textYesterdayValue;

    /**
     * Plain field assignment. Nothing is validated, so non-null views are guaranteed only for
     * instances that come from bind.
     */
    public ElectricityFeesDataBinding(ConstraintLayout rootView, MaterialButton buttonDate,
            BarChart chart, ConstraintLayout layoutCurrent, ConstraintLayout layoutData,
            LinearLayout layoutRecently7, LinearLayout layoutYesterday, TextView textMessage,
            TextView textMonthTotal, TextView textRecently7Value, TextView textTotalValue,
            TextView textTotalValueTitle, TextView textYesterdayValue) {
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

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The fragment case usually supplies the container as parent with attachToParent false.
     * Passing true with a null parent would fail on addView.
     */
    public static ElectricityFeesDataBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the return value is the layout root itself. A
        // non-null parent only shapes that root's layout params.
        View root = inflater.inflate(R.layout.fragment_device_electricity_fees_data, parent, false);
        // Attaching is done by hand, so the view passed to bind is the inflated root either way,
        // never the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ElectricityFeesDataBinding bind(View rootView) {
        int id;
        // Before each lookup its id goes into id, and a null result breaks out of this labeled
        // block. Lookups run in the listed order, from button_date to text_yesterday_value. If,
        // say, both chart and text_message are missing, chart is reported because it is checked
        // first.
        missingId: {
            id = R.id.button_date;
            MaterialButton buttonDate = ViewBindings.findChildViewById(rootView, id);
            if (buttonDate == null) {
                break missingId;
            }

            id = R.id.chart;
            // findChildViewById infers its return type from the variable, so the chart view must
            // really be a BarChart or the assignment fails with ClassCastException.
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

            // Casting the root to ConstraintLayout throws ClassCastException if the layout's top
            // element is a different class.
            return new ElectricityFeesDataBinding((ConstraintLayout) rootView, buttonDate, chart,
                    layoutCurrent, layoutData, layoutRecently7, layoutYesterday, textMessage,
                    textMonthTotal, textRecently7Value, textTotalValue, textTotalValueTitle,
                    textYesterdayValue);
        }
        // Only reached through a break. The failing id is translated to its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
