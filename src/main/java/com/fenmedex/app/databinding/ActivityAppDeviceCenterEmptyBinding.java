/*
 * Keeps references to an add button and a loading view from the activity_app_device_center_empty
 * layout, whose root is a ConstraintLayout. inflate builds the tree and hands it to bind; bind
 * looks up the two views by id and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class ActivityAppDeviceCenterEmptyBinding implements ViewBinding {
    /**
     * Cast from the view passed to bind, so a root that is not a ConstraintLayout fails with
     * ClassCastException.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Filled from the view with id button_add, typed here as MaterialButton.
     */
    @NonNull
    public final MaterialButton addButton;

    @NonNull
    public final LinearLayout viewLoading;

    public ActivityAppDeviceCenterEmptyBinding(@NonNull ConstraintLayout rootView,
                                                @NonNull MaterialButton addButton,
                                                @NonNull LinearLayout viewLoading) {
        this.root = rootView;
        this.addButton = addButton;
        this.viewLoading = viewLoading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityAppDeviceCenterEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppDeviceCenterEmptyBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies LayoutParams; attachToParent true
        // requires a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.activity_app_device_center_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAppDeviceCenterEmptyBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // If button_add is missing, id stays R.id.button_add and view_loading is never looked up.
        missingId: {
            id = R.id.button_add;
            MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            id = R.id.view_loading;
            LinearLayout viewLoading = ViewBindings.findChildViewById(rootView, id);
            if (viewLoading == null) {
                break missingId;
            }

            return new ActivityAppDeviceCenterEmptyBinding((ConstraintLayout) rootView, addButton, viewLoading);
        }
        // The name comes back in the form package:type/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
