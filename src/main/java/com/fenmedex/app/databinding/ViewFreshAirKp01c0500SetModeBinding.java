/*
 * Wraps a layout with two mode buttons, auto and sleep, under a LinearLayout in final fields.
 * inflate builds the tree and calls bind. bind checks both buttons by id before construction, so
 * neither field can be null.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

/**
 * Exposes the two buttons directly so callers can attach click handlers.
 */
public final class ViewFreshAirKp01c0500SetModeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button buttonAuto;

    @NonNull
    public final Button buttonSleep;

    public ViewFreshAirKp01c0500SetModeBinding(@NonNull LinearLayout rootView,
            @NonNull Button buttonAuto, @NonNull Button buttonSleep) {
        this.rootView = rootView;
        this.buttonAuto = buttonAuto;
        this.buttonSleep = buttonSleep;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewFreshAirKp01c0500SetModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewFreshAirKp01c0500SetModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Deferring the attach makes this return the layout root. A parent, when given, only
        // supplies layout params.
        View root = inflater.inflate(R.layout.view_fresh_air_kp01c0500_set_mode, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewFreshAirKp01c0500SetModeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.button_auto;
            Button buttonAuto = ViewBindings.findChildViewById(rootView, id);
            if (buttonAuto == null) {
                break missingId;
            }

            id = R.id.button_sleep;
            Button buttonSleep = ViewBindings.findChildViewById(rootView, id);
            if (buttonSleep == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ViewFreshAirKp01c0500SetModeBinding((LinearLayout) rootView, buttonAuto,
                    buttonSleep);
        }
        // The numeric id is converted to its resource name to build the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
