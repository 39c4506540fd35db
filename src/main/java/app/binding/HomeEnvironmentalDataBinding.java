/*
 * Binds the fragment_home_environmental_data layout, rooted in a ConstraintLayout, to a line
 * chart, five text views and a MaterialCardView. Unlike bindings with a one-argument inflate, this
 * class has only the three-argument form, so callers always state a parent and whether to attach.
 * bind then fetches all seven children by id and either constructs the binding or throws for the
 * first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.card.MaterialCardView;
import com.fenmedex.app.R;

public final class HomeEnvironmentalDataBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as the charting library's LineChart. The line_chart view must be that class or a
     * subclass, or the lookup's cast fails.
     */
    @NonNull
    public final LineChart lineChart;

    @NonNull
    public final TextView textName;

    @NonNull
    public final TextView textValue;

    /**
     * textValue through textValue4 are four separate TextViews under ids text_value to
     * text_value4. The first id has no digit.
     */
    @NonNull
    public final TextView textValue2;

    @NonNull
    public final TextView textValue3;

    @NonNull
    public final TextView textValue4;

    /**
     * A MaterialCardView, not a plain View, under view_empty; its lookup casts to that class.
     */
    @NonNull
    public final MaterialCardView viewEmpty;

    public HomeEnvironmentalDataBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull LineChart lineChart,
        @NonNull TextView textName,
        @NonNull TextView textValue,
        @NonNull TextView textValue2,
        @NonNull TextView textValue3,
        @NonNull TextView textValue4,
        @NonNull MaterialCardView viewEmpty
    ) {
        this.rootView = rootView;
        this.lineChart = lineChart;
        this.textName = textName;
        this.textValue = textValue;
        this.textValue2 = textValue2;
        this.textValue3 = textValue3;
        this.textValue4 = textValue4;
        this.viewEmpty = viewEmpty;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The only inflate here. Passing null with attachToParent false gives the detached form that
     * other bindings offer as a one-argument overload.
     */
    @NonNull
    public static HomeEnvironmentalDataBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // false keeps the inflater from returning parent in place of the layout's root, which bind
        // needs.
        View root = inflater.inflate(R.layout.fragment_home_environmental_data, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and then parent must be non-null or this
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeEnvironmentalDataBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookups run in field order, starting with line_chart. The first null ends the block
            // with id still set to the failing resource.
            id = R.id.line_chart;
            LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
            if (lineChart == null) {
                break missingId;
            }

            id = R.id.text_name;
            TextView textName = ViewBindings.findChildViewById(rootView, id);
            if (textName == null) {
                break missingId;
            }

            id = R.id.text_value;
            TextView textValue = ViewBindings.findChildViewById(rootView, id);
            if (textValue == null) {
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

            id = R.id.text_value4;
            TextView textValue4 = ViewBindings.findChildViewById(rootView, id);
            if (textValue4 == null) {
                break missingId;
            }

            id = R.id.view_empty;
            MaterialCardView viewEmpty = ViewBindings.findChildViewById(rootView, id);
            if (viewEmpty == null) {
                break missingId;
            }

            // Reached only when all seven children were found. The cast requires the layout's root
            // to be a ConstraintLayout.
            return new HomeEnvironmentalDataBinding(
                (ConstraintLayout) rootView,
                lineChart,
                textName,
                textValue,
                textValue2,
                textValue3,
                textValue4,
                viewEmpty
            );
        }
        // For a layout missing only text_value3, the lookups for line_chart through text_value2
        // succeed and the message ends in "id/text_value3".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
