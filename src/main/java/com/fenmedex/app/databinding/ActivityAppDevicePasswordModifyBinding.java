/*
 * Keeps references to the views of the activity_app_device_password_modify layout: cancel and
 * confirm text views and three password fields. inflate builds the tree and hands it to bind; bind
 * looks up five views by id in a fixed order and passes them with the LinearLayout root to the
 * constructor. The first id it cannot find is named in a NullPointerException.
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

import com.fenmedex.app.R;

public final class ActivityAppDevicePasswordModifyBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView confirm;

    /**
     * The three password fields share the EditText type, so which field holds which view depends
     * only on the argument order between bind and the constructor.
     */
    @NonNull
    public final EditText existDeviceNewPasswd;

    @NonNull
    public final EditText existDeviceOldPasswd;

    @NonNull
    public final EditText existDeviceReNewPasswd;

    /**
     * The parameter order is new, old, then re-entered new password; a caller that swaps any two
     * EditText arguments still compiles but points fields at the wrong views.
     */
    public ActivityAppDevicePasswordModifyBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
                                                   @NonNull TextView confirm, @NonNull EditText existDeviceNewPasswd,
                                                   @NonNull EditText existDeviceOldPasswd,
                                                   @NonNull EditText existDeviceReNewPasswd) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.confirm = confirm;
        this.existDeviceNewPasswd = existDeviceNewPasswd;
        this.existDeviceOldPasswd = existDeviceOldPasswd;
        this.existDeviceReNewPasswd = existDeviceReNewPasswd;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAppDevicePasswordModifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppDevicePasswordModifyBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies LayoutParams and the addView below
        // attaches the root; attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_app_device_password_modify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAppDevicePasswordModifyBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run cancel, confirm, existDeviceNewPasswd, existDeviceOldPasswd,
        // existDeviceReNewPasswd; for example, with existDeviceOldPasswd missing, id holds that id
        // at the break and the last field is skipped.
        missingId: {
            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.confirm;
            TextView confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.existDeviceNewPasswd;
            EditText existDeviceNewPasswd = ViewBindings.findChildViewById(rootView, id);
            if (existDeviceNewPasswd == null) {
                break missingId;
            }

            id = R.id.existDeviceOldPasswd;
            EditText existDeviceOldPasswd = ViewBindings.findChildViewById(rootView, id);
            if (existDeviceOldPasswd == null) {
                break missingId;
            }

            id = R.id.existDeviceReNewPasswd;
            EditText existDeviceReNewPasswd = ViewBindings.findChildViewById(rootView, id);
            if (existDeviceReNewPasswd == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; a root that is not a LinearLayout
            // throws ClassCastException here.
            return new ActivityAppDevicePasswordModifyBinding((LinearLayout) rootView, cancel, confirm,
                    existDeviceNewPasswd, existDeviceOldPasswd, existDeviceReNewPasswd);
        }
        // The name has the form package:type/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
