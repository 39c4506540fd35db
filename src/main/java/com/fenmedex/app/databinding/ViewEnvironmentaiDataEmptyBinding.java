/*
 * Wraps a layout that holds a single Material configuration button. The inflate overloads create
 * the view and pass it to bind. bind needs exactly one child lookup.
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

public final class ViewEnvironmentaiDataEmptyBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialButton buttonConfig;

    public ViewEnvironmentaiDataEmptyBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton buttonConfig) {
        this.rootView = rootView;
        this.buttonConfig = buttonConfig;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewEnvironmentaiDataEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEnvironmentaiDataEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater returns the root itself because attaching is deferred to the next step.
        View root = inflater.inflate(R.layout.view_environmentai_data_empty, parent, false);
        // A null parent with attachToParent true fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewEnvironmentaiDataEmptyBinding bind(@NonNull View rootView) {
        int id = R.id.button_config;
        // Assigning to MaterialButton casts the found view. A non-Material view with this id
        // throws ClassCastException.
        MaterialButton buttonConfig = ViewBindings.findChildViewById(rootView, id);
        if (buttonConfig == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if the root is not a LinearLayout.
        return new ViewEnvironmentaiDataEmptyBinding((LinearLayout) rootView, buttonConfig);
    }
}
