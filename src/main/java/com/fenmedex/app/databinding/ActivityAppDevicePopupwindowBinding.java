/*
 * Keeps references to five MaterialButtons in the activity_app_device_popupwindow layout, which
 * has a LinearLayout root. inflate builds the tree and hands it to bind, or bind is called on a
 * tree the caller already has. bind looks up the buttons by id in a fixed order and passes them
 * with the root to the constructor; the first missing id is named in a NullPointerException.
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

public final class ActivityAppDevicePopupwindowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * All five buttons share one type, so the constructor's argument order is the only thing that
     * matches fields to views.
     */
    @NonNull
    public final MaterialButton textAddDevice;

    @NonNull
    public final MaterialButton textCancel;

    @NonNull
    public final MaterialButton textConfigDevice;

    /**
     * Filled from the view with id text_nearby_device; it is the only one of the five ids written
     * in snake case.
     */
    @NonNull
    public final MaterialButton textNearbyDevice;

    @NonNull
    public final MaterialButton textSharedDevice;

    /**
     * A caller that swaps any two button arguments still compiles but would point fields at the
     * wrong views.
     */
    public ActivityAppDevicePopupwindowBinding(@NonNull LinearLayout rootView,
                                                @NonNull MaterialButton textAddDevice,
                                                @NonNull MaterialButton textCancel,
                                                @NonNull MaterialButton textConfigDevice,
                                                @NonNull MaterialButton textNearbyDevice,
                                                @NonNull MaterialButton textSharedDevice) {
        this.rootView = rootView;
        this.textAddDevice = textAddDevice;
        this.textCancel = textCancel;
        this.textConfigDevice = textConfigDevice;
        this.textNearbyDevice = textNearbyDevice;
        this.textSharedDevice = textSharedDevice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAppDevicePopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppDevicePopupwindowBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies LayoutParams and the addView below
        // attaches the root; attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_app_device_popupwindow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAppDevicePopupwindowBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run textAddDevice, textCancel, textConfigDevice, text_nearby_device,
        // textSharedDevice; for example, with textConfigDevice missing, id holds
        // R.id.textConfigDevice at the break and the last two are skipped.
        missingId: {
            id = R.id.textAddDevice;
            MaterialButton textAddDevice = ViewBindings.findChildViewById(rootView, id);
            if (textAddDevice == null) {
                break missingId;
            }

            id = R.id.textCancel;
            MaterialButton textCancel = ViewBindings.findChildViewById(rootView, id);
            if (textCancel == null) {
                break missingId;
            }

            id = R.id.textConfigDevice;
            MaterialButton textConfigDevice = ViewBindings.findChildViewById(rootView, id);
            if (textConfigDevice == null) {
                break missingId;
            }

            id = R.id.text_nearby_device;
            MaterialButton textNearbyDevice = ViewBindings.findChildViewById(rootView, id);
            if (textNearbyDevice == null) {
                break missingId;
            }

            id = R.id.textSharedDevice;
            MaterialButton textSharedDevice = ViewBindings.findChildViewById(rootView, id);
            if (textSharedDevice == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; a root that is not a LinearLayout
            // throws ClassCastException here.
            return new ActivityAppDevicePopupwindowBinding((LinearLayout) rootView, textAddDevice, textCancel,
                    textConfigDevice, textNearbyDevice, textSharedDevice);
        }
        // getResourceName gives package:type/entry, so the message shows the id's name rather than
        // its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
