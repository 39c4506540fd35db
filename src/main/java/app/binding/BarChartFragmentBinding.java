/*
 * Inflates a fragment layout and collects thirteen child views into final fields beside a
 * ConstraintLayout root: a date button, a bar chart, four layouts, a message text view, and three
 * title and three value text views. The inflate method passes its freshly made root to bind. bind
 * resolves every child before it calls the constructor, so a returned instance has no null field.
 * If the layout lacks any looked-up id, bind throws and no binding is produced.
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

/**
 * Field names follow ids only loosely. layoutPrimary, layoutSecondary and layoutTertiary are read
 * from layout_1, layout_2 and layout_3, so renaming an id in the layout means changing the
 * matching lookup in bind.
 */
public final class BarChartFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton buttonDate;

    /**
     * Typed as the charting library's BarChart. The lookup result is cast to that type when it is
     * assigned, so a different view class under the chart id makes bind throw ClassCastException
     * at that lookup.
     */
    @NonNull
    public final BarChart chart;

    /**
     * layoutPrimary and layoutData are ConstraintLayouts, while the second and third numbered
     * layouts are LinearLayouts. Each lookup casts to its own declared type, so changing a
     * container's class in the layout requires the same change here.
     */
    @NonNull
    public final ConstraintLayout layoutPrimary;

    @NonNull
    public final LinearLayout layoutSecondary;

    @NonNull
    public final LinearLayout layoutTertiary;

    @NonNull
    public final ConstraintLayout layoutData;

    @NonNull
    public final TextView textMessage;

    @NonNull
    public final TextView textTitle1;

    @NonNull
    public final TextView textTitle2;

    @NonNull
    public final TextView textTitle3;

    @NonNull
    public final TextView textValue1;

    @NonNull
    public final TextView textValue2;

    @NonNull
    public final TextView textValue3;

    /**
     * Parameters come in the same order that bind looks them up, from buttonDate to textValue3,
     * and each is stored unchanged without checks.
     */
    public BarChartFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialButton buttonDate,
            @NonNull BarChart chart,
            @NonNull ConstraintLayout layoutPrimary,
            @NonNull LinearLayout layoutSecondary,
            @NonNull LinearLayout layoutTertiary,
            @NonNull ConstraintLayout layoutData,
            @NonNull TextView textMessage,
            @NonNull TextView textTitle1,
            @NonNull TextView textTitle2,
            @NonNull TextView textTitle3,
            @NonNull TextView textValue1,
            @NonNull TextView textValue2,
            @NonNull TextView textValue3
    ) {
        this.rootView = rootView;
        this.buttonDate = buttonDate;
        this.chart = chart;
        this.layoutPrimary = layoutPrimary;
        this.layoutSecondary = layoutSecondary;
        this.layoutTertiary = layoutTertiary;
        this.layoutData = layoutData;
        this.textMessage = textMessage;
        this.textTitle1 = textTitle1;
        this.textTitle2 = textTitle2;
        this.textTitle3 = textTitle3;
        this.textValue1 = textValue1;
        this.textValue2 = textValue2;
        this.textValue3 = textValue3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With attachToRoot false, the inflater returns the layout root itself. parent, when given,
     * only provides layout parameters, and the view is added to it by hand afterwards, which needs
     * a non-null parent whenever attachToParent is true.
     */
    @NonNull
    public static BarChartFragmentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.fragment_bar_chart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order, from button_date to text_value3. After the first null, later ids
     * are not looked up at all, so a layout missing both chart and text_value3 reports only chart.
     */
    @NonNull
    public static BarChartFragmentBinding bind(@NonNull View rootView) {
        // Looks up each required child; on the first missing one, leaves the block with its id.
        int id;
        missingId: {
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

            id = R.id.layout_1;
            ConstraintLayout layoutPrimary = ViewBindings.findChildViewById(rootView, id);
            if (layoutPrimary == null) {
                break missingId;
            }

            id = R.id.layout_2;
            LinearLayout layoutSecondary = ViewBindings.findChildViewById(rootView, id);
            if (layoutSecondary == null) {
                break missingId;
            }

            id = R.id.layout_3;
            LinearLayout layoutTertiary = ViewBindings.findChildViewById(rootView, id);
            if (layoutTertiary == null) {
                break missingId;
            }

            id = R.id.layout_data;
            ConstraintLayout layoutData = ViewBindings.findChildViewById(rootView, id);
            if (layoutData == null) {
                break missingId;
            }

            id = R.id.text_message;
            TextView textMessage = ViewBindings.findChildViewById(rootView, id);
            if (textMessage == null) {
                break missingId;
            }

            id = R.id.text_title1;
            TextView textTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (textTitle1 == null) {
                break missingId;
            }

            id = R.id.text_title2;
            TextView textTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (textTitle2 == null) {
                break missingId;
            }

            id = R.id.text_title3;
            TextView textTitle3 = ViewBindings.findChildViewById(rootView, id);
            if (textTitle3 == null) {
                break missingId;
            }

            id = R.id.text_value1;
            TextView textValue1 = ViewBindings.findChildViewById(rootView, id);
            if (textValue1 == null) {
                break missingId;
            }

            id = R.id.text_value2;
            TextView textValue2 = ViewBindings.findChildViewById(rootView, id);
            if (textValue2 == null) {
                break missingId;
            }

            id = R.id.text_value3;
            TextView textValue3 = ViewBindings.findChildViewById(rootView, id);
            if (textValue3 == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout only at this point, so a root of another class
            // passes all thirteen lookups and then throws ClassCastException.
            return new BarChartFragmentBinding((ConstraintLayout) rootView, buttonDate, chart,
                    layoutPrimary, layoutSecondary, layoutTertiary, layoutData, textMessage,
                    textTitle1, textTitle2, textTitle3, textValue1, textValue2, textValue3);
        }
        // For example, a layout without the chart yields "Missing required view with ID:
        // com.fenmedex.app:id/chart".
        String missingId = rootView.getResources().getResourceName(id);
        // The resource name replaces the bare integer id, so the message identifies the view by
        // the name used in the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
