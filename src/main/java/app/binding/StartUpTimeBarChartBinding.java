/*
 * Binds the fragment_device_start_up_time_bar_chart layout, exposing a date button, a BarChart,
 * two ConstraintLayout and two LinearLayout containers, and five text views. It has only the
 * three-argument inflate, so callers always state the parent and whether to attach. bind resolves
 * the eleven required children in a fixed order and returns a binding only when all are present.
 * Otherwise it throws with the first missing id.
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

public final class StartUpTimeBarChartBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton buttonDate;

    /**
     * BarChart comes from the MPAndroidChart library; bind fails with ClassCastException if the
     * chart id belongs to a view of another class.
     */
    @NonNull
    public final BarChart chart;

    @NonNull
    public final ConstraintLayout layoutCurrent;

    @NonNull
    public final ConstraintLayout layoutData;

    @NonNull
    public final LinearLayout layoutDay7;

    @NonNull
    public final LinearLayout layoutYesterday;

    @NonNull
    public final TextView textDay7Value;

    @NonNull
    public final TextView textMessage;

    @NonNull
    public final TextView textTotalValue;

    @NonNull
    public final TextView textTotalValueTitle;

    @NonNull
    public final TextView textYesterdayValue;

    public StartUpTimeBarChartBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton buttonDate, @NonNull BarChart chart,
            @NonNull ConstraintLayout layoutCurrent, @NonNull ConstraintLayout layoutData,
            @NonNull LinearLayout layoutDay7, @NonNull LinearLayout layoutYesterday,
            @NonNull TextView textDay7Value, @NonNull TextView textMessage,
            @NonNull TextView textTotalValue, @NonNull TextView textTotalValueTitle,
            @NonNull TextView textYesterdayValue) {
        this.rootView = rootView;
        this.buttonDate = buttonDate;
        this.chart = chart;
        this.layoutCurrent = layoutCurrent;
        this.layoutData = layoutData;
        this.layoutDay7 = layoutDay7;
        this.layoutYesterday = layoutYesterday;
        this.textDay7Value = textDay7Value;
        this.textMessage = textMessage;
        this.textTotalValue = textTotalValue;
        this.textTotalValueTitle = textTotalValueTitle;
        this.textYesterdayValue = textYesterdayValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StartUpTimeBarChartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for the root's layout parameters during inflation. Attaching is
        // left to addView below, which then needs parent to be non-null; passing a container with
        // false leaves the caller to add getRoot() itself.
        View root = inflater.inflate(R.layout.fragment_device_start_up_time_bar_chart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StartUpTimeBarChartBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        missingId:
        {
            id = R.id.button_date;
            MaterialButton buttonDate = ViewBindings.findChildViewById(rootView, id);
            if (buttonDate == null) {
                break missingId;
            }

            id = R.id.chart;
            BarChart chart = ViewBindings.findChildViewById(rootView, id);
            if (chart == null) {
                break missingId;
            }

            // layout_current and layout_data must be ConstraintLayout views, while layout_day7 and
            // layout_yesterday below must be LinearLayout; the expected types come from the
            // declared variables.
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

            id = R.id.layout_day7;
            LinearLayout layoutDay7 = ViewBindings.findChildViewById(rootView, id);
            if (layoutDay7 == null) {
                break missingId;
            }

            id = R.id.layout_yesterday;
            LinearLayout layoutYesterday = ViewBindings.findChildViewById(rootView, id);
            if (layoutYesterday == null) {
                break missingId;
            }

            id = R.id.text_day7_value;
            TextView textDay7Value = ViewBindings.findChildViewById(rootView, id);
            if (textDay7Value == null) {
                break missingId;
            }

            // text_message is looked up after the day-7 value and before the totals. If
            // text_message and text_total_value were both absent, the exception would name
            // text_message.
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

            id = R.id.text_yesterday_value;
            TextView textYesterdayValue = ViewBindings.findChildViewById(rootView, id);
            if (textYesterdayValue == null) {
                break missingId;
            }

            // Arguments follow the constructor order. Several neighbours share TextView or layout
            // types, so a swapped pair would still compile and bind the wrong views.
            return new StartUpTimeBarChartBinding((ConstraintLayout) rootView, buttonDate, chart,
                    layoutCurrent, layoutData, layoutDay7, layoutYesterday, textDay7Value,
                    textMessage, textTotalValue, textTotalValueTitle, textYesterdayValue);
        }
        // Reachable only by a break, with id holding the last assigned constant. If every child is
        // missing, that constant is button_date, since the first lookup already fails.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
