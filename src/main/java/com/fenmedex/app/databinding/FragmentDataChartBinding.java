/*
 * Holds typed references to the child views of R.layout.fragment_data_chart, among them a toolbar,
 * a tab layout, a FrameLayout container, two tips texts and three buttons. inflate creates the
 * tree and hands its root to bind. bind finds each of the eight children by id and returns a
 * binding only when all are present. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.fenmedex.app.R;

public final class FragmentDataChartBinding implements ViewBinding {
    
    public final LinearLayout rootView;
    
    public final Button buttonCancel;
    
    public final MaterialButton buttonConfig;
    
    public final MaterialButton buttonDate;
    
    /**
     * Typed FrameLayout, so bind fails with a ClassCastException if the view under R.id.container
     * is not a FrameLayout.
     */
    public final FrameLayout container;
    
    public final TabLayout tabLayout;
    
    public final TextView textEnergyEditTips;
    
    public final TextView textEnvirEditTips;
    
    public final MaterialToolbar toolbar;
    
    public FragmentDataChartBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancel,
                                     @NonNull MaterialButton buttonConfig, @NonNull MaterialButton buttonDate,
                                     @NonNull FrameLayout container, @NonNull TabLayout tabLayout,
                                     @NonNull TextView textEnergyEditTips, @NonNull TextView textEnvirEditTips,
                                     @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonConfig = buttonConfig;
        this.buttonDate = buttonDate;
        this.container = container;
        this.tabLayout = tabLayout;
        this.textEnergyEditTips = textEnergyEditTips;
        this.textEnvirEditTips = textEnvirEditTips;
        this.toolbar = toolbar;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static FragmentDataChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root, which bind needs; with
        // true the inflater would return parent.
        View root = inflater.inflate(R.layout.fragment_data_chart, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static FragmentDataChartBinding bind(@NonNull View rootView) {
        // Tracks the id currently being looked up, which the error path reads after a break.
        int id;
        // Lookups run from button_cancel to toolbar, and a break at any step jumps past the return
        // to the throw. A layout lacking both tab_layout and toolbar therefore reports tab_layout.
        missingId:
        {
            id = R.id.button_cancel;
            Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }
            
            id = R.id.button_config;
            // findChildViewById is generic, so the expected type comes from this variable. A view
            // under button_config that is not a MaterialButton causes a ClassCastException here
            // rather than a null.
            MaterialButton buttonConfig = ViewBindings.findChildViewById(rootView, id);
            if (buttonConfig == null) {
                break missingId;
            }
            
            id = R.id.button_date;
            MaterialButton buttonDate = ViewBindings.findChildViewById(rootView, id);
            if (buttonDate == null) {
                break missingId;
            }
            
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            
            id = R.id.text_energy_edit_tips;
            TextView textEnergyEditTips = ViewBindings.findChildViewById(rootView, id);
            if (textEnergyEditTips == null) {
                break missingId;
            }
            
            id = R.id.text_envir_edit_tips;
            TextView textEnvirEditTips = ViewBindings.findChildViewById(rootView, id);
            if (textEnvirEditTips == null) {
                break missingId;
            }
            
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            
            // The cast requires rootView to be a LinearLayout.
            return new FragmentDataChartBinding((LinearLayout) rootView, buttonCancel, buttonConfig, buttonDate,
                    container, tabLayout, textEnergyEditTips, textEnvirEditTips, toolbar);
        }
        // getResourceName maps the numeric id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
