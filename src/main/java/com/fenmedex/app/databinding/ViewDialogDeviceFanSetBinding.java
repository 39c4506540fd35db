/*
 * Wraps the fan-setting dialog layout and exposes its auto, one, two and three buttons as final
 * fields set once in the constructor. Both inflate overloads end in bind, which finds every button
 * under the root or throws naming the first one absent, and getRoot returns the tree to display.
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

public final class ViewDialogDeviceFanSetBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button buttonAuto;

    @NonNull
    public final Button buttonOne;

    @NonNull
    public final Button buttonThree;

    @NonNull
    public final Button buttonTwo;

    public ViewDialogDeviceFanSetBinding(@NonNull LinearLayout rootView,
            @NonNull Button buttonAuto, @NonNull Button buttonOne, @NonNull Button buttonThree,
            @NonNull Button buttonTwo) {
        this.rootView = rootView;
        this.buttonAuto = buttonAuto;
        this.buttonOne = buttonOne;
        this.buttonThree = buttonThree;
        this.buttonTwo = buttonTwo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDialogDeviceFanSetBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has nothing to build layout parameters from, so the root's
        // own layout_ width and height attributes are dropped; nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDialogDeviceFanSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_dialog_device_fan_set, parent, false);
        // Attaching here rather than through the inflater keeps the returned view as the root
        // instead of parent; parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDialogDeviceFanSetBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block and is reported by its resource name.
        int id;
        // Lookups run auto, one, three, two; if several buttons are missing, the message names the
        // earliest in that order, for example button_three rather than button_two.
        missingId: {
            id = R.id.button_auto;
            Button buttonAuto = ViewBindings.findChildViewById(rootView, id);
            if (buttonAuto == null) {
                break missingId;
            }

            id = R.id.button_one;
            Button buttonOne = ViewBindings.findChildViewById(rootView, id);
            if (buttonOne == null) {
                break missingId;
            }

            id = R.id.button_three;
            Button buttonThree = ViewBindings.findChildViewById(rootView, id);
            if (buttonThree == null) {
                break missingId;
            }

            id = R.id.button_two;
            Button buttonTwo = ViewBindings.findChildViewById(rootView, id);
            if (buttonTwo == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed; a root that is not a LinearLayout
            // throws ClassCastException here.
            return new ViewDialogDeviceFanSetBinding((LinearLayout) rootView, buttonAuto, buttonOne,
                    buttonThree, buttonTwo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
