/*
 * Holds typed references to the views of the fragment_device_eco2_data_statistics layout, so
 * callers reach each view through a field instead of repeated lookups. inflate builds the view
 * tree from that layout and passes its root to bind. bind looks up thirteen child views by id in a
 * fixed order and hands them, with the root, to the constructor. Every lookup must succeed, so a
 * returned instance never holds a null field. The fields are final and set once, and getRoot
 * returns the same root the constructor received.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.fenmedex.app.R;

public final class FragmentDeviceEco2DataStatisticsBinding implements ViewBinding {

    public final TextView airQualityText;
    public final MaterialButton dateButton;
    /**
     * The root view itself rather than a looked-up child; bind obtains it by casting the view it
     * was given.
     */
    public final ConstraintLayout rootLayout;
    public final TextView todayMaxText;
    public final ConstraintLayout currentLayout;
    public final LinearLayout todayMaxLayout;
    public final TextView yesterdayMaxText;
    public final TextView realTimeValueText;
    /**
     * Field names do not always follow the layout ids: this button comes from
     * text_data_description, and realTimeValueText comes from text_real_time_value.
     */
    public final MaterialButton dataDescriptionButton;
    public final LinearLayout fragmentContainer;
    public final TextView realTimeTitleText;
    public final ConstraintLayout dataLayout;
    public final LinearLayout yesterdayMaxLayout;
    public final TabLayout tabLayout;

    /**
     * Parameters arrive in the order bind passes them, which differs from the field order. Several
     * share a type, so swapping two TextView arguments at the call site would still compile and
     * would silently mix up which text each field points at.
     */
    public FragmentDeviceEco2DataStatisticsBinding(
            ConstraintLayout rootLayout,
            TextView airQualityText,
            MaterialButton dateButton,
            LinearLayout fragmentContainer,
            ConstraintLayout currentLayout,
            ConstraintLayout dataLayout,
            LinearLayout todayMaxLayout,
            LinearLayout yesterdayMaxLayout,
            TabLayout tabLayout,
            MaterialButton dataDescriptionButton,
            TextView realTimeTitleText,
            TextView realTimeValueText,
            TextView todayMaxText,
            TextView yesterdayMaxText) {
        this.rootLayout = rootLayout;
        this.airQualityText = airQualityText;
        this.dateButton = dateButton;
        this.fragmentContainer = fragmentContainer;
        this.currentLayout = currentLayout;
        this.dataLayout = dataLayout;
        this.todayMaxLayout = todayMaxLayout;
        this.yesterdayMaxLayout = yesterdayMaxLayout;
        this.tabLayout = tabLayout;
        this.dataDescriptionButton = dataDescriptionButton;
        this.realTimeTitleText = realTimeTitleText;
        this.realTimeValueText = realTimeValueText;
        this.todayMaxText = todayMaxText;
        this.yesterdayMaxText = yesterdayMaxText;
    }

    /**
     * Tries the ids one by one in a fixed order. When a lookup misses, it breaks out with id still
     * holding the id that failed, so only the first missing view is reported even if later ones
     * are also absent.
     */
    public static FragmentDeviceEco2DataStatisticsBinding bind(View rootView) {
        int id;
        // The block can only be left normally through the return below, so falling out of it
        // always means some lookup returned null.
        missingId:
        {
            id = R.id.air_quality;
            // findChildViewById searches below rootView and returns null when nothing matches. The
            // result type comes from the variable, so a view that exists under this id but is not
            // a TextView fails with ClassCastException instead of the missing-view error.
            TextView airQuality = ViewBindings.findChildViewById(rootView, id);
            if (airQuality == null) {
                break missingId;
            }

            id = R.id.button_date;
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
            // TabLayout is the Material component class; the lookup succeeds only if the view
            // under tab_layout is one.
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.text_data_description;
            MaterialButton textDataDescription = ViewBindings.findChildViewById(rootView, id);
            if (textDataDescription == null) {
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

            // The cast requires the view given to bind to be a ConstraintLayout; any other root
            // type throws ClassCastException here, after all thirteen children were found.
            return new FragmentDeviceEco2DataStatisticsBinding((ConstraintLayout) rootView, airQuality,
                    buttonDate, fragmentContainer, layoutCurrent, layoutData, layoutTodayMax,
                    layoutYesterdayMax, tabLayout, textDataDescription, textRealTimeTitle,
                    textRealTimeValue, textTodayMax, textYesterdayMax);
        }
        // Turns the failed id into its resource name for the message. For example, if only
        // tab_layout is absent, the first seven lookups succeed, id stays R.id.tab_layout, and the
        // message ends with that entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentDeviceEco2DataStatisticsBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent, if given, only supplies layout parameters here.
        // The view is added by hand below only when attachToParent is true, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_device_eco2_data_statistics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the optional addView, so a missing view throws while the new tree is
        // already inside parent.
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        // Same object that bind cast from its argument, typed as ConstraintLayout.
        return rootLayout;
    }
}
