/*
 * Wraps a layout with five mode buttons and a tips text under a LinearLayout in final fields. The
 * two inflate methods produce the tree and hand it to bind. bind resolves all six children by id
 * and builds the instance only if none is missing, so every field is non-null after construction.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

/**
 * Instances hold the five mode buttons and the tips label from one inflated tree.
 */
public final class ViewFreshAirSystomKp01c0500SetModeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button buttonAuto;

    @NonNull
    public final Button buttonComfortable;

    @NonNull
    public final Button buttonLeaveHome;

    @NonNull
    public final Button buttonSleep;

    @NonNull
    public final Button buttonStrong;

    @NonNull
    public final TextView textTips;

    public ViewFreshAirSystomKp01c0500SetModeBinding(@NonNull LinearLayout rootView,
            @NonNull Button buttonAuto, @NonNull Button buttonComfortable,
            @NonNull Button buttonLeaveHome, @NonNull Button buttonSleep,
            @NonNull Button buttonStrong, @NonNull TextView textTips) {
        this.rootView = rootView;
        this.buttonAuto = buttonAuto;
        this.buttonComfortable = buttonComfortable;
        this.buttonLeaveHome = buttonLeaveHome;
        this.buttonSleep = buttonSleep;
        this.buttonStrong = buttonStrong;
        this.textTips = textTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewFreshAirSystomKp01c0500SetModeBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewFreshAirSystomKp01c0500SetModeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is not done by the inflater, so the returned view is the layout root even when
        // a parent is supplied.
        View root = inflater.inflate(R.layout.view_fresh_air_systom_kp01c0500_set_mode, parent,
                false);
        // A null parent makes addView fail when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewFreshAirSystomKp01c0500SetModeBinding bind(@NonNull View rootView) {
        // Set just before each lookup, so after a break it holds the failing id.
        int id;
        missingId: {
            id = R.id.button_auto;
            Button buttonAuto = ViewBindings.findChildViewById(rootView, id);
            if (buttonAuto == null) {
                break missingId;
            }

            id = R.id.button_comfortable;
            Button buttonComfortable = ViewBindings.findChildViewById(rootView, id);
            if (buttonComfortable == null) {
                break missingId;
            }

            id = R.id.button_leave_home;
            Button buttonLeaveHome = ViewBindings.findChildViewById(rootView, id);
            if (buttonLeaveHome == null) {
                break missingId;
            }

            id = R.id.button_sleep;
            Button buttonSleep = ViewBindings.findChildViewById(rootView, id);
            if (buttonSleep == null) {
                break missingId;
            }

            // If only button_strong is absent, the four earlier buttons are found and the message
            // names button_strong. text_tips is never checked.
            id = R.id.button_strong;
            Button buttonStrong = ViewBindings.findChildViewById(rootView, id);
            if (buttonStrong == null) {
                break missingId;
            }

            id = R.id.text_tips;
            TextView textTips = ViewBindings.findChildViewById(rootView, id);
            if (textTips == null) {
                break missingId;
            }

            // Casts the root to LinearLayout, which throws ClassCastException for any other type.
            return new ViewFreshAirSystomKp01c0500SetModeBinding((LinearLayout) rootView, buttonAuto,
                    buttonComfortable, buttonLeaveHome, buttonSleep, buttonStrong, textTips);
        }
        // Builds the message from the fixed prefix and the resource name of the stored id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
