/*
 * Binds fragment_heating_and_run_time_bar_chart: a ConstraintLayout root holding an MPAndroidChart
 * BarChart, a MaterialButton, four nested layouts and six TextViews. Unlike the other bindings
 * shown, it offers only the three-argument inflate, so callers always supply a parent (possibly
 * null) and an attach flag. That method inflates the layout and hands the root to bind, which
 * resolves the twelve child IDs in order. bind returns a fully populated binding or throws, naming
 * the first ID absent.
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

public final class HeatingRunTimeChartBinding implements ViewBinding {
    @NonNull public final BarChart chart;
    @NonNull public final MaterialButton dateButton;
    /**
     * dataLayout and heatYesterdayLayout are ConstraintLayouts, while the month groupings are
     * LinearLayouts. Each field type must match the view type in the XML.
     */
    @NonNull public final ConstraintLayout dataLayout;
    @NonNull public final LinearLayout heatMonthLayout;
    @NonNull public final TextView heatMonthValueText;
    @NonNull public final ConstraintLayout heatYesterdayLayout;
    @NonNull public final TextView heatYesterdayTitleText;
    @NonNull public final TextView heatYesterdayValueText;
    @NonNull public final TextView messageText;
    @NonNull public final LinearLayout runTimeMonthLayout;
    @NonNull public final TextView runTimeMonthTitleText;
    @NonNull public final TextView runTimeMonthValueText;
    @NonNull public final ConstraintLayout rootView;

    /**
     * The order here puts dateButton before chart, unlike the field order. Six TextView parameters
     * are positional, so a swapped argument compiles silently; keep this list in step with the
     * call at the end of bind.
     */
    public HeatingRunTimeChartBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull MaterialButton dateButton, @NonNull BarChart chart,
                                      @NonNull ConstraintLayout dataLayout,
                                      @NonNull LinearLayout heatMonthLayout,
                                      @NonNull ConstraintLayout heatYesterdayLayout,
                                      @NonNull LinearLayout runTimeMonthLayout,
                                      @NonNull TextView heatMonthValueText,
                                      @NonNull TextView heatYesterdayTitleText,
                                      @NonNull TextView heatYesterdayValueText,
                                      @NonNull TextView messageText,
                                      @NonNull TextView runTimeMonthTitleText,
                                      @NonNull TextView runTimeMonthValueText) {
        this.rootView = rootView;
        this.chart = chart;
        this.dateButton = dateButton;
        this.dataLayout = dataLayout;
        this.heatMonthLayout = heatMonthLayout;
        this.heatMonthValueText = heatMonthValueText;
        this.heatYesterdayLayout = heatYesterdayLayout;
        this.heatYesterdayTitleText = heatYesterdayTitleText;
        this.heatYesterdayValueText = heatYesterdayValueText;
        this.messageText = messageText;
        this.runTimeMonthLayout = runTimeMonthLayout;
        this.runTimeMonthTitleText = runTimeMonthTitleText;
        this.runTimeMonthValueText = runTimeMonthValueText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The only inflate overload. Pass a null parent and false to get a detached root that the
     * caller places itself.
     */
    @NonNull
    public static HeatingRunTimeChartBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, is used only for layout parameters, because attaching is done by
        // hand below.
        View root = inflater.inflate(R.layout.fragment_heating_and_run_time_bar_chart, parent, false);
        // attachToParent true needs a non-null parent. The root is added before bind, so a failed
        // lookup leaves it attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeatingRunTimeChartBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its ID, so the break leaves id on the missing view. For
        // example, if chart exists but layout_data does not, the message names layout_data and the
        // later nine IDs are never searched.
        missingId:
        {
            id = R.id.button_date;
            MaterialButton dateButton = ViewBindings.findChildViewById(rootView, id);
            if (dateButton == null) {
                break missingId;
            }

            id = R.id.chart;
            // findChildViewById is generic, so the result is cast to BarChart here. A view of
            // another type under R.id.chart throws ClassCastException instead of the missing-ID
            // message.
            BarChart chart = ViewBindings.findChildViewById(rootView, id);
            if (chart == null) {
                break missingId;
            }

            id = R.id.layout_data;
            ConstraintLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
            if (dataLayout == null) {
                break missingId;
            }

            id = R.id.layout_heat_month;
            LinearLayout heatMonthLayout = ViewBindings.findChildViewById(rootView, id);
            if (heatMonthLayout == null) {
                break missingId;
            }

            id = R.id.layout_heat_yesterday;
            ConstraintLayout heatYesterdayLayout = ViewBindings.findChildViewById(rootView, id);
            if (heatYesterdayLayout == null) {
                break missingId;
            }

            id = R.id.layout_run_time_month;
            LinearLayout runTimeMonthLayout = ViewBindings.findChildViewById(rootView, id);
            if (runTimeMonthLayout == null) {
                break missingId;
            }

            id = R.id.text_heat_month_value;
            TextView heatMonthValueText = ViewBindings.findChildViewById(rootView, id);
            if (heatMonthValueText == null) {
                break missingId;
            }

            id = R.id.text_heat_yesterday_title;
            TextView heatYesterdayTitleText = ViewBindings.findChildViewById(rootView, id);
            if (heatYesterdayTitleText == null) {
                break missingId;
            }

            id = R.id.text_heat_yesterday_value;
            TextView heatYesterdayValueText = ViewBindings.findChildViewById(rootView, id);
            if (heatYesterdayValueText == null) {
                break missingId;
            }

            id = R.id.text_message;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.text_run_time_month_title;
            TextView runTimeMonthTitleText = ViewBindings.findChildViewById(rootView, id);
            if (runTimeMonthTitleText == null) {
                break missingId;
            }

            id = R.id.text_run_time_month_value;
            TextView runTimeMonthValueText = ViewBindings.findChildViewById(rootView, id);
            if (runTimeMonthValueText == null) {
                break missingId;
            }

            // Arguments follow the constructor order. The cast requires the layout root to be a
            // ConstraintLayout.
            return new HeatingRunTimeChartBinding((ConstraintLayout) rootView, dateButton, chart,
                    dataLayout, heatMonthLayout, heatYesterdayLayout, runTimeMonthLayout,
                    heatMonthValueText, heatYesterdayTitleText, heatYesterdayValueText,
                    messageText, runTimeMonthTitleText, runTimeMonthValueText);
        }
        // getResourceName converts the stored ID to its package:id/name form, so the exception
        // text shows the missing view's name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
