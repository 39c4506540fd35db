/*
 * Binds the week chart layout the same way the month holder does: inflate expands
 * R.layout.fragment_air_cleaner_data_show_week and hands the root to bind. bind finds the
 * LineChart with ID chart below that root and keeps both in final fields. If the chart cannot be
 * found, bind throws a NullPointerException carrying the ID's resource name instead of returning a
 * holder with a null chart.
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

public final class FragmentAirCleanerDataShowWeekBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LineChart chart;

    public FragmentAirCleanerDataShowWeekBinding(@NonNull LinearLayout rootView, @NonNull LineChart chart) {
        this.rootView = rootView;
        this.chart = chart;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAirCleanerDataShowWeekBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching keeps parent's layout parameters for the root
        // and leaves attachment to the explicit addView, which happens once and only on request.
        View root = inflater.inflate(R.layout.fragment_air_cleaner_data_show_week, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAirCleanerDataShowWeekBinding bind(@NonNull View rootView) {
        int id = R.id.chart;
        LineChart chart = ViewBindings.findChildViewById(rootView, id);
        if (chart == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        return new FragmentAirCleanerDataShowWeekBinding((LinearLayout) rootView, chart);
    }
}
