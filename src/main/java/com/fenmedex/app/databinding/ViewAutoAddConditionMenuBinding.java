/*
 * Binds a menu layout whose top view is a LinearLayout and which holds three MaterialButtons.
 * inflate builds R.layout.view_auto_add_condition_menu, may add it to a parent, and hands the tree
 * to bind. bind looks up each button by ID and returns an object with typed references to all
 * three. Callers read the public fields directly and use getRoot to place the whole menu.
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

public final class ViewAutoAddConditionMenuBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialButton addDeviceButton;

    @NonNull
    public final MaterialButton addTimerButton;

    @NonNull
    public final MaterialButton cancelButton;

    public ViewAutoAddConditionMenuBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton addDeviceButton, @NonNull MaterialButton addTimerButton, @NonNull MaterialButton cancelButton) {
        this.rootView = rootView;
        this.addDeviceButton = addDeviceButton;
        this.addTimerButton = addTimerButton;
        this.cancelButton = cancelButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAutoAddConditionMenuBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so no parent supplies layout params for the root and the root
        // is never attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ViewAutoAddConditionMenuBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Inflating with attach set to false keeps root pointing at the layout's own top view
        // rather than at the parent, and bind needs that view to cast. Attaching is then done by
        // hand, so viewGroup must be non-null whenever attachToRoot is true.
        View root = layoutInflater.inflate(R.layout.view_auto_add_condition_menu, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAutoAddConditionMenuBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID of the lookup in progress, so breaking out of this labelled block
        // reports exactly the view that was absent. For example, if text_add_timer is missing, the
        // message names text_add_timer and the cancel lookup is never tried.
        missingId:
        {
            id = R.id.text_add_device;
            MaterialButton addDeviceButton = ViewBindings.findChildViewById(rootView, id);
            if (addDeviceButton == null) {
                break missingId;
            }

            id = R.id.text_add_timer;
            MaterialButton addTimerButton = ViewBindings.findChildViewById(rootView, id);
            if (addTimerButton == null) {
                break missingId;
            }

            id = R.id.text_cancel;
            MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            // Reached only when all three buttons were found. The cast throws ClassCastException
            // if the layout's top view is not a LinearLayout.
            return new ViewAutoAddConditionMenuBinding((LinearLayout) rootView, addDeviceButton, addTimerButton, cancelButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
