/*
 * Binds the lock-setting dialog layout: a RadioGroup with lock-on and lock-off RadioButtons.
 * inflate builds the tree and calls bind, which finds all three under the root or throws naming
 * the first absent, and getRoot returns the LinearLayout root.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class ViewDialogLockSetBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final RadioButton rbLockOff;

    @NonNull
    public final RadioButton rbLockOn;

    public ViewDialogLockSetBinding(@NonNull LinearLayout rootView,
            @NonNull RadioGroup radioGroup, @NonNull RadioButton rbLockOff,
            @NonNull RadioButton rbLockOn) {
        this.rootView = rootView;
        this.radioGroup = radioGroup;
        this.rbLockOff = rbLockOff;
        this.rbLockOn = rbLockOn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDialogLockSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDialogLockSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root fitting layout parameters yet
        // returns the root itself, which bind needs.
        View root = inflater.inflate(R.layout.view_dialog_lock_set, parent, false);
        // With attachToParent true, parent has to be non-null; addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDialogLockSetBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block and is reported by its resource name.
        int id;
        missingId: {
            // The group is looked up first, so a layout missing both the group and a button
            // reports radio_group.
            id = R.id.radio_group;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            // The buttons are searched from the root, not from radioGroup, so this succeeds
            // wherever rb_lock_off sits under the root.
            id = R.id.rb_lock_off;
            RadioButton rbLockOff = ViewBindings.findChildViewById(rootView, id);
            if (rbLockOff == null) {
                break missingId;
            }

            id = R.id.rb_lock_on;
            RadioButton rbLockOn = ViewBindings.findChildViewById(rootView, id);
            if (rbLockOn == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed; a root of a type other than
            // LinearLayout throws ClassCastException here.
            return new ViewDialogLockSetBinding((LinearLayout) rootView, radioGroup, rbLockOff,
                    rbLockOn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
