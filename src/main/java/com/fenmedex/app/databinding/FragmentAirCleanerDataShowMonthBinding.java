/*
 * Binds the month chart layout to a typed holder: inflate expands
 * R.layout.fragment_air_cleaner_data_show_month, optionally attaches it to parent, and passes the
 * root to bind. bind looks up the LineChart with ID chart and stores it with the root in final
 * fields. When the chart is absent, bind throws a NullPointerException naming the ID, so a
 * returned holder always has both references set.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.fenmedex.app.R;

public final class FragmentAirCleanerDataShowMonthBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LineChart chart;

    public FragmentAirCleanerDataShowMonthBinding(@NonNull LinearLayout rootView, @NonNull LineChart chart) {
        this.rootView = rootView;
        this.chart = chart;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAirCleanerDataShowMonthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters; with false the inflater does not add
        // the view, so the optional addView below attaches it exactly once.
        View root = inflater.inflate(R.layout.fragment_air_cleaner_data_show_month, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAirCleanerDataShowMonthBinding bind(@NonNull View rootView) {
        int id = R.id.chart;
        LineChart chart = ViewBindings.findChildViewById(rootView, id);
        if (chart == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        return new FragmentAirCleanerDataShowMonthBinding((LinearLayout) rootView, chart);
    }
}
