/*
 * Holds typed references to the thirteen child views of
 * R.layout.fragment_device_ch2o_data_statistics: text views, nested ConstraintLayouts and
 * LinearLayouts, a tab layout and two MaterialButtons. inflate builds the tree and passes its root
 * to bind. bind looks up every child by id in a fixed order and returns a binding only when each
 * one is present; otherwise it throws a NullPointerException naming the first id it missed. The
 * root is expected to be a ConstraintLayout.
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
 * Fields are public and final, so callers read views straight off the binding and cannot swap them
 * after bind.
 */
public final class FragmentDeviceCh2oDataStatisticsBinding implements ViewBinding {
    
    public final ConstraintLayout rootView;
    
    public final TextView airQuality;
    
    public final MaterialButton buttonDate;
    
    public final LinearLayout fragmentContainer;
    
    public final ConstraintLayout layoutCurrent;
    
    public final ConstraintLayout layoutData;
    
    public final LinearLayout layoutTodayMax;
    
    public final LinearLayout layoutYesterdayMax;
    
    public final TabLayout tabLayout;
    
    /**
     * Declared as a MaterialButton, so the view with id text_data_description must be one, or bind
     * throws ClassCastException.
     */
    public final MaterialButton textDataDescription;
    
    public final TextView textRealTimeTitle;
    
    public final TextView textRealTimeValue;
    
    public final TextView textTodayMax;
    
    public final TextView textYesterdayMax;
    
    public FragmentDeviceCh2oDataStatisticsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView airQuality,
                                                    @NonNull MaterialButton buttonDate,
                                                    @NonNull LinearLayout fragmentContainer,
                                                    @NonNull ConstraintLayout layoutCurrent,
                                                    @NonNull ConstraintLayout layoutData,
                                                    @NonNull LinearLayout layoutTodayMax,
                                                    @NonNull LinearLayout layoutYesterdayMax,
                                                    @NonNull TabLayout tabLayout,
                                                    @NonNull MaterialButton textDataDescription,
                                                    @NonNull TextView textRealTimeTitle,
                                                    @NonNull TextView textRealTimeValue, @NonNull TextView textTodayMax,
                                                    @NonNull TextView textYesterdayMax) {
        this.rootView = rootView;
        this.airQuality = airQuality;
        this.buttonDate = buttonDate;
        this.fragmentContainer = fragmentContainer;
        this.layoutCurrent = layoutCurrent;
        this.layoutData = layoutData;
        this.layoutTodayMax = layoutTodayMax;
        this.layoutYesterdayMax = layoutYesterdayMax;
        this.tabLayout = tabLayout;
        this.textDataDescription = textDataDescription;
        this.textRealTimeTitle = textRealTimeTitle;
        this.textRealTimeValue = textRealTimeValue;
        this.textTodayMax = textTodayMax;
        this.textYesterdayMax = textYesterdayMax;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static FragmentDeviceCh2oDataStatisticsBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the inflated root rather than parent, and bind needs that
        // root as its search root. parent still provides layout parameters.
        View root = inflater.inflate(R.layout.fragment_device_ch2o_data_statistics, parent, false);
        // If attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static FragmentDeviceCh2oDataStatisticsBinding bind(@NonNull View rootView) {
        // Set to each id just before its lookup, so the error path reads the id of the view that
        // failed.
        int id;
        // Every break leaves this block before the return and lands on the throw. Lookups run from
        // air_quality to text_yesterday_max, so a layout missing both layout_data and
        // text_today_max reports layout_data only.
        missingId:
        {
            id = R.id.air_quality;
            // findChildViewById calls findViewById on each direct child of rootView, so a view
            // nested inside layout_today_max, for instance, would still be found, while rootView's
            // own id is never matched.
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
            // R.id.tab_layout is also looked up by the data chart binding. Ids may repeat across
            // layouts because each bind searches only its own rootView.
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
            
            // The constructor receives views in the same order as the lookups, and the cast needs
            // rootView to be a ConstraintLayout.
            return new FragmentDeviceCh2oDataStatisticsBinding((ConstraintLayout) rootView, airQuality, buttonDate,
                    fragmentContainer, layoutCurrent, layoutData, layoutTodayMax, layoutYesterdayMax, tabLayout,
                    textDataDescription, textRealTimeTitle, textRealTimeValue, textTodayMax, textYesterdayMax);
        }
        // getResourceName turns the int id into a name ending in the entry, such as
        // id/text_today_max, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
