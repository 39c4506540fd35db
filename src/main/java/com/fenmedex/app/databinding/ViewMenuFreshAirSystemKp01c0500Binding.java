/*
 * Binds view_menu_fresh_air_system_kp01c0500, a LinearLayout root with nine required
 * MaterialButtons. inflate builds the tree from that layout and passes it to bind. bind looks up
 * the nine ids in a fixed order, then hands the root and all nine buttons to the constructor in
 * that same order. If any lookup fails, bind throws naming that id, so a binding never holds a
 * partial set of views.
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

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class ViewMenuFreshAirSystemKp01c0500Binding implements ViewBinding {
    /**
     * Root returned by getRoot; because the field is final and public, callers can read it
     * directly but not replace it.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Each button field is final and assigned once from bind's lookups through the constructor.
     */
    @NonNull
    public final MaterialButton textCancel;

    @NonNull
    public final MaterialButton textDelayTimer;

    @NonNull
    public final MaterialButton textDeviceInfo;

    @NonNull
    public final MaterialButton textModeConfig;

    @NonNull
    public final MaterialButton textParamsSet;

    @NonNull
    public final MaterialButton textSensor;

    @NonNull
    public final MaterialButton textStrainer;

    @NonNull
    public final MaterialButton textStrainerRecord;

    @NonNull
    public final MaterialButton textTimer;

    /**
     * Stores the nine buttons without any check; only bind guarantees each one was found under the
     * same root.
     */
    public ViewMenuFreshAirSystemKp01c0500Binding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton textCancel, @NonNull MaterialButton textDelayTimer,
            @NonNull MaterialButton textDeviceInfo, @NonNull MaterialButton textModeConfig,
            @NonNull MaterialButton textParamsSet, @NonNull MaterialButton textSensor,
            @NonNull MaterialButton textStrainer, @NonNull MaterialButton textStrainerRecord,
            @NonNull MaterialButton textTimer) {
        this.rootView = rootView;
        this.textCancel = textCancel;
        this.textDelayTimer = textDelayTimer;
        this.textDeviceInfo = textDeviceInfo;
        this.textModeConfig = textModeConfig;
        this.textParamsSet = textParamsSet;
        this.textSensor = textSensor;
        this.textStrainer = textStrainer;
        this.textStrainerRecord = textStrainerRecord;
        this.textTimer = textTimer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMenuFreshAirSystemKp01c0500Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the returned root has no parent-derived layout params and must
        // be added by the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMenuFreshAirSystemKp01c0500Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the new root, which bind needs, while parent
        // still supplies layout params.
        View root = inflater.inflate(R.layout.view_menu_fresh_air_system_kp01c0500, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so on a missing id the exception leaves the root already
        // inside parent.
        return bind(root);
    }

    @NonNull
    public static ViewMenuFreshAirSystemKp01c0500Binding bind(@NonNull View rootView) {
        // Resolve each required child; the first missing id is reported.
        int id;
        // A failed lookup breaks out of this labelled block with id still holding the id being
        // searched, and the return inside is reached only when all nine were found.
        missingId: {
            // Example: if text_cancel through text_sensor are found but text_strainer is missing,
            // id is R.id.text_strainer when the block breaks, and text_strainer_record and
            // text_timer are never searched.
            id = R.id.text_cancel;
            MaterialButton textCancel = ViewBindings.findChildViewById(rootView, id);
            if (textCancel == null) {
                break missingId;
            }

            id = R.id.text_delay_timer;
            MaterialButton textDelayTimer = ViewBindings.findChildViewById(rootView, id);
            if (textDelayTimer == null) {
                break missingId;
            }

            id = R.id.text_device_info;
            MaterialButton textDeviceInfo = ViewBindings.findChildViewById(rootView, id);
            if (textDeviceInfo == null) {
                break missingId;
            }

            id = R.id.text_mode_config;
            MaterialButton textModeConfig = ViewBindings.findChildViewById(rootView, id);
            if (textModeConfig == null) {
                break missingId;
            }

            id = R.id.text_params_set;
            MaterialButton textParamsSet = ViewBindings.findChildViewById(rootView, id);
            if (textParamsSet == null) {
                break missingId;
            }

            id = R.id.text_sensor;
            MaterialButton textSensor = ViewBindings.findChildViewById(rootView, id);
            if (textSensor == null) {
                break missingId;
            }

            id = R.id.text_strainer;
            MaterialButton textStrainer = ViewBindings.findChildViewById(rootView, id);
            if (textStrainer == null) {
                break missingId;
            }

            // text_strainer_record is a separate id from text_strainer; each needs its own view in
            // the layout, or bind throws.
            id = R.id.text_strainer_record;
            MaterialButton textStrainerRecord = ViewBindings.findChildViewById(rootView, id);
            if (textStrainerRecord == null) {
                break missingId;
            }

            id = R.id.text_timer;
            MaterialButton textTimer = ViewBindings.findChildViewById(rootView, id);
            if (textTimer == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; any other root type throws ClassCastException
            // here.
            return new ViewMenuFreshAirSystemKp01c0500Binding((LinearLayout) rootView, textCancel,
                    textDelayTimer, textDeviceInfo, textModeConfig, textParamsSet, textSensor,
                    textStrainer, textStrainerRecord, textTimer);
        }
        // getResourceName converts the numeric id into its package:type/entry name so the message
        // is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
