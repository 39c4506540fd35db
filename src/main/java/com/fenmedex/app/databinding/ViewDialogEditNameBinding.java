/*
 * Binds the name-editing dialog layout, whose only required child is one EditText; inflate builds
 * the tree, bind checks for that view, and getRoot returns the LinearLayout root.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class ViewDialogEditNameBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText editText;

    public ViewDialogEditNameBinding(@NonNull LinearLayout rootView, @NonNull EditText editText) {
        this.rootView = rootView;
        this.editText = editText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDialogEditNameBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached tree; nothing is added to any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDialogEditNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_dialog_edit_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDialogEditNameBinding bind(@NonNull View rootView) {
        // With a single required view no labeled block is needed: a failed lookup throws at once,
        // and the message ends in id/editText, the id's own camel-case entry name.
        int id = R.id.editText;
        EditText editText = ViewBindings.findChildViewById(rootView, id);
        if (editText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast needs a LinearLayout root, otherwise it throws ClassCastException after the
        // lookup succeeded.
        return new ViewDialogEditNameBinding((LinearLayout) rootView, editText);
    }
}
