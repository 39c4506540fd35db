/*
 * Keeps references to the views of the activity_app_device_name_modify layout: cancel and confirm
 * text views, a name field and a message text. inflate builds the tree and hands it to bind; bind
 * looks up the four views by id in a fixed order and passes them with the LinearLayout root to the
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

public final class ActivityAppDeviceNameModifyBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * cancel and confirm are both TextViews, so only the constructor's argument order keeps them
     * apart.
     */
    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView confirm;

    @NonNull
    public final EditText name;

    @NonNull
    public final TextView textMsg;

    /**
     * Stores the references as given; bind calls it only after all four lookups have returned
     * non-null views.
     */
    public ActivityAppDeviceNameModifyBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
                                               @NonNull TextView confirm, @NonNull EditText name,
                                               @NonNull TextView textMsg) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.confirm = confirm;
        this.name = name;
        this.textMsg = textMsg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAppDeviceNameModifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppDeviceNameModifyBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies LayoutParams and the addView below
        // attaches the root; attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_app_device_name_modify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAppDeviceNameModifyBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // For example, with name missing, id holds R.id.name at the break and textMsg is never
        // looked up.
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

            id = R.id.name;
            EditText name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.textMsg;
            TextView textMsg = ViewBindings.findChildViewById(rootView, id);
            if (textMsg == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here.
            return new ActivityAppDeviceNameModifyBinding((LinearLayout) rootView, cancel, confirm, name, textMsg);
        }
        // The name has the form package:type/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
