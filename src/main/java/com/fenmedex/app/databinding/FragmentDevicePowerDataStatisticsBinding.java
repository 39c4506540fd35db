/*
 * Wraps the fragment_device_power_data_statistics layout with typed references to its root
 * ConstraintLayout and eleven children: a date button, a TabLayout, a LinearLayout named
 * fragmentContainer, layouts for current data and the today and yesterday maxima, and their text
 * views. inflate builds the tree and passes the root to bind, which looks each child up by id in
 * declaration order and hands them to the constructor. If any id is absent, bind stops at the
 * first one and throws with its name, so a returned binding has every field set.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.fenmedex.app.R;

/**
 * Fields are public and final and set once in the constructor, so the binding stays tied to one
 * view tree.
 */
public final class FragmentDevicePowerDataStatisticsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton buttonDate;

    /**
     * Typed as LinearLayout; a view of another type under fragment_container makes bind throw
     * ClassCastException rather than break at the null check.
     */
    @NonNull
    public final LinearLayout fragmentContainer;

    @NonNull
    public final ConstraintLayout layoutCurrent;

    @NonNull
    public final ConstraintLayout layoutData;

    @NonNull
    public final LinearLayout layoutTodayMax;

    @NonNull
    public final LinearLayout layoutYesterdayMax;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView textRealTimeTitle;

    @NonNull
    public final TextView textRealTimeValue;

    @NonNull
    public final TextView textTodayMax;

    @NonNull
    public final TextView textYesterdayMax;

    public FragmentDevicePowerDataStatisticsBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton buttonDate, @NonNull LinearLayout fragmentContainer,
            @NonNull ConstraintLayout layoutCurrent, @NonNull ConstraintLayout layoutData,
            @NonNull LinearLayout layoutTodayMax, @NonNull LinearLayout layoutYesterdayMax,
            @NonNull TabLayout tabLayout, @NonNull TextView textRealTimeTitle,
            @NonNull TextView textRealTimeValue, @NonNull TextView textTodayMax,
            @NonNull TextView textYesterdayMax) {
        this.rootView = rootView;
        this.buttonDate = buttonDate;
        this.fragmentContainer = fragmentContainer;
        this.layoutCurrent = layoutCurrent;
        this.layoutData = layoutData;
        this.layoutTodayMax = layoutTodayMax;
        this.layoutYesterdayMax = layoutYesterdayMax;
        this.tabLayout = tabLayout;
        this.textRealTimeTitle = textRealTimeTitle;
        this.textRealTimeValue = textRealTimeValue;
        this.textTodayMax = textTodayMax;
        this.textYesterdayMax = textYesterdayMax;
    }

    /**
     * Returns the root that bind received, narrowed to ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Parent is handed to the inflater with attach set to false, so it only provides layout
     * params; the optional attach is a single addView call, which requires a non-null parent.
     */
    @NonNull
    public static FragmentDevicePowerDataStatisticsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_device_power_data_statistics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind throws on the first missing child, so inflate either returns a complete binding or
        // propagates that exception.
        return bind(root);
    }

    /**
     * Runs eleven lookups in field order and stops at the first miss. With button_date present but
     * fragment_container absent, id is R.id.fragment_container at the break and the later ids are
     * not searched.
     */
    @NonNull
    public static FragmentDevicePowerDataStatisticsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.button_date;
            // The lookup covers the children of rootView and their subtrees, not rootView itself,
            // and returns null for an absent id; the cast to the local's type happens on
            // assignment.
            MaterialButton buttonDate = ViewBindings.findChildViewById(rootView, id);
            if (buttonDate == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            LinearLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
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

            id = R.id.layout_today_max;
            LinearLayout layoutTodayMax = ViewBindings.findChildViewById(rootView, id);
            if (layoutTodayMax == null) {
                break missingId;
            }

            id = R.id.layout_yesterday_max;
            LinearLayout layoutYesterdayMax = ViewBindings.findChildViewById(rootView, id);
            if (layoutYesterdayMax == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.text_real_time_title;
            TextView textRealTimeTitle = ViewBindings.findChildViewById(rootView, id);
            if (textRealTimeTitle == null) {
                break missingId;
            }

            id = R.id.text_real_time_value;
            TextView textRealTimeValue = ViewBindings.findChildViewById(rootView, id);
            if (textRealTimeValue == null) {
                break missingId;
            }

            id = R.id.text_today_max;
            TextView textTodayMax = ViewBindings.findChildViewById(rootView, id);
            if (textTodayMax == null) {
                break missingId;
            }

            id = R.id.text_yesterday_max;
            TextView textYesterdayMax = ViewBindings.findChildViewById(rootView, id);
            if (textYesterdayMax == null) {
                break missingId;
            }

            // Built only once all eleven lookups succeeded; the root must be a ConstraintLayout or
            // this cast throws ClassCastException.
            return new FragmentDevicePowerDataStatisticsBinding((ConstraintLayout) rootView,
                    buttonDate, fragmentContainer, layoutCurrent, layoutData, layoutTodayMax,
                    layoutYesterdayMax, tabLayout, textRealTimeTitle, textRealTimeValue,
                    textTodayMax, textYesterdayMax);
        }
        // Reached only after a break, with id still holding the absent view's id; the local's name
        // doesn't clash with the label because labels live in their own namespace.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception message carries the full resource name from getResourceName, so the absent
        // id can be read directly.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
