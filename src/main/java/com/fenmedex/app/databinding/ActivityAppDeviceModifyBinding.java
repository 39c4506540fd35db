/*
 * Keeps references to a text field, a button and a toolbar from the activity_app_device_modify
 * layout. inflate builds the tree and hands it to bind; bind looks up the three views by id and
 * passes them with the LinearLayout root to the constructor. If any view is absent, the first
 * missing id is named in a NullPointerException.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class ActivityAppDeviceModifyBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Typed as EditText and filled from the view with id inputLayoutDeviceName.
     */
    @NonNull
    public final EditText inputLayoutDeviceName;

    /**
     * The field name differs from the id: bind fills it from the view with id
     * modifyExistDeviceBtn.
     */
    @NonNull
    public final Button modifyExistDeviceButton;

    @NonNull
    public final MaterialToolbar toolbar;

    public ActivityAppDeviceModifyBinding(@NonNull LinearLayout rootView, @NonNull EditText inputLayoutDeviceName,
                                           @NonNull Button modifyExistDeviceButton, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.inputLayoutDeviceName = inputLayoutDeviceName;
        this.modifyExistDeviceButton = modifyExistDeviceButton;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAppDeviceModifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppDeviceModifyBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies LayoutParams and the addView below
        // attaches the root; attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_app_device_modify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAppDeviceModifyBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // For example, if inputLayoutDeviceName is present but modifyExistDeviceBtn is not, id
        // holds R.id.modifyExistDeviceBtn at the break and the toolbar is not looked up.
        missingId: {
            id = R.id.inputLayoutDeviceName;
            EditText inputLayoutDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutDeviceName == null) {
                break missingId;
            }

            id = R.id.modifyExistDeviceBtn;
            Button modifyExistDeviceButton = ViewBindings.findChildViewById(rootView, id);
            if (modifyExistDeviceButton == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded; the root cast throws
            // ClassCastException if the root is not a LinearLayout.
            return new ActivityAppDeviceModifyBinding((LinearLayout) rootView, inputLayoutDeviceName,
                    modifyExistDeviceButton, toolbar);
        }
        // The name has the form package:type/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
