/*
 * Binds the power-input dialog layout, a ConstraintLayout holding an EditText for the value and a
 * TextView for its unit. inflate builds the tree and hands it to bind, which finds both views or
 * throws naming the first absent, and getRoot returns the root as a ConstraintLayout.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class ViewDialogInputPowerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EditText editText;

    @NonNull
    public final TextView textUnit;

    public ViewDialogInputPowerBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText editText, @NonNull TextView textUnit) {
        this.rootView = rootView;
        this.editText = editText;
        this.textUnit = textUnit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDialogInputPowerBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent; returns the binding of an unattached tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDialogInputPowerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters here; the explicit addView below attaches the
        // root, and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_dialog_input_power, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDialogInputPowerBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block and is reported by its resource name.
        int id;
        // edit_text is checked before text_unit, so if both are missing the error reports
        // edit_text.
        missingId: {
            id = R.id.edit_text;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.text_unit;
            TextView textUnit = ViewBindings.findChildViewById(rootView, id);
            if (textUnit == null) {
                break missingId;
            }

            // Needs the layout's root to be a ConstraintLayout; any other type throws
            // ClassCastException.
            return new ViewDialogInputPowerBinding((ConstraintLayout) rootView, editText, textUnit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
