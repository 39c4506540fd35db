/*
 * Turns the add-device dialog layout into a typed holder. inflate builds the view tree and passes
 * it to bind, which finds two buttons, three input fields and two labels under the root or throws.
 * Callers then read input and attach listeners through the final fields, and getRoot hands the
 * tree to whatever shows the dialog.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class ViewDialogDeviceAddBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialButton buttonCancel;

    @NonNull
    public final MaterialButton buttonOk;

    @NonNull
    public final EditText editDeviceLocation;

    @NonNull
    public final EditText editDeviceName;

    @NonNull
    public final EditText editDevicePasswd;

    @NonNull
    public final TextView textSn;

    @NonNull
    public final TextView textTitle;

    /**
     * Stores the views as given without checking them; bind is the route that ensures they all
     * come from one inflated tree.
     */
    public ViewDialogDeviceAddBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton buttonCancel, @NonNull MaterialButton buttonOk,
            @NonNull EditText editDeviceLocation, @NonNull EditText editDeviceName,
            @NonNull EditText editDevicePasswd, @NonNull TextView textSn,
            @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonOk = buttonOk;
        this.editDeviceLocation = editDeviceLocation;
        this.editDeviceName = editDeviceName;
        this.editDevicePasswd = editDevicePasswd;
        this.textSn = textSn;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDialogDeviceAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater size the root from the parent's
        // layout parameters while still returning the root itself, which is what bind must
        // receive.
        View root = inflater.inflate(R.layout.view_dialog_device_add, parent, false);
        // When attachToParent is true the caller must supply a non-null parent, because addView is
        // called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDialogDeviceAddBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block and is reported by its resource name.
        int id;
        // id is assigned before each lookup, so after a break it holds the first absent view; the
        // checks run in this order and stop at the first gap.
        missingId: {
            id = R.id.button_cancel;
            MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.button_ok;
            MaterialButton buttonOk = ViewBindings.findChildViewById(rootView, id);
            if (buttonOk == null) {
                break missingId;
            }

            id = R.id.edit_device_location;
            EditText editDeviceLocation = ViewBindings.findChildViewById(rootView, id);
            if (editDeviceLocation == null) {
                break missingId;
            }

            id = R.id.edit_device_name;
            EditText editDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (editDeviceName == null) {
                break missingId;
            }

            id = R.id.edit_device_passwd;
            EditText editDevicePasswd = ViewBindings.findChildViewById(rootView, id);
            if (editDevicePasswd == null) {
                break missingId;
            }

            id = R.id.text_sn;
            TextView textSn = ViewBindings.findChildViewById(rootView, id);
            if (textSn == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout; another root type fails this cast with a
            // ClassCastException even when every child was found.
            return new ViewDialogDeviceAddBinding((LinearLayout) rootView, buttonCancel, buttonOk,
                    editDeviceLocation, editDeviceName, editDevicePasswd, textSn, textTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Example: with button_ok absent, id is still R.id.button_ok and the message ends in
        // com.fenmedex.app:id/button_ok, the package:type/entry form that getResourceName returns.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
