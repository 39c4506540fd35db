/*
 * Binds the fault dialog layout, whose single required child is the quit button; inflate builds
 * the tree, bind finds the button or throws, and getRoot returns the LinearLayout root.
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

public final class ViewDialogKd06p0100FaultBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button buttonQuit;

    public ViewDialogKd06p0100FaultBinding(@NonNull LinearLayout rootView,
            @NonNull Button buttonQuit) {
        this.rootView = rootView;
        this.buttonQuit = buttonQuit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDialogKd06p0100FaultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDialogKd06p0100FaultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the root itself is returned; the addView below needs
        // parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.view_dialog_kd06p0100_fault, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDialogKd06p0100FaultBinding bind(@NonNull View rootView) {
        // One required view, so the lookup throws straight away on failure, naming id/button_quit
        // in the message.
        int id = R.id.button_quit;
        Button buttonQuit = ViewBindings.findChildViewById(rootView, id);
        if (buttonQuit == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // A root that is not a LinearLayout throws ClassCastException here.
        return new ViewDialogKd06p0100FaultBinding((LinearLayout) rootView, buttonQuit);
    }
}
