/*
 * Binds a LinearLayout that holds one ImageButton. inflate builds R.layout.view_device_timer_add,
 * and bind throws a NullPointerException naming imageButtonAdd if that button is absent.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class ViewDeviceTimerAddBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageButton addButton;

    public ViewDeviceTimerAddBinding(@NonNull LinearLayout rootView, @NonNull ImageButton addButton) {
        this.rootView = rootView;
        this.addButton = addButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDeviceTimerAddBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The one-argument form inflates detached and with no parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ViewDeviceTimerAddBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Attach is false here so root is the inflated LinearLayout. With attachToRoot true the
        // view is added to viewGroup afterwards, so viewGroup must then be non-null.
        View root = layoutInflater.inflate(R.layout.view_device_timer_add, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDeviceTimerAddBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, the labelled block has one exit to the throw, reached only when
        // imageButtonAdd is not found.
        missingId:
        {
            id = R.id.imageButtonAdd;
            ImageButton addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's top view is not a LinearLayout.
            return new ViewDeviceTimerAddBinding((LinearLayout) rootView, addButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
