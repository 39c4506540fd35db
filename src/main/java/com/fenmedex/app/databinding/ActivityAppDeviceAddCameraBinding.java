/*
 * Keeps direct references to the views of the activity_app_device_add_camera layout, so callers
 * can reach them without repeated id lookups. A caller gets an instance from inflate, which builds
 * the view tree and hands it to bind, or calls bind on a tree it already has. bind looks up eight
 * views by id in a fixed order and, once all are found, passes them with the LinearLayout root to
 * the constructor. The first id that cannot be found stops the lookups and is named in a
 * NullPointerException.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class ActivityAppDeviceAddCameraBinding implements ViewBinding {
    /**
     * The layout's top view, the same object that was passed to bind and that getRoot returns;
     * bind casts it to LinearLayout, so a root of any other type fails with ClassCastException.
     */
    @NonNull
    public final LinearLayout root;

    /**
     * The field name differs from the layout id: bind fills it from the view with id button_add.
     */
    @NonNull
    public final Button addButton;

    @NonNull
    public final EditText editDeviceLocation;

    @NonNull
    public final EditText editDeviceName;

    @NonNull
    public final EditText editDevicePasswd;

    @NonNull
    public final EditText editDeviceSn;

    @NonNull
    public final LinearLayout header;

    @NonNull
    public final ImageView imageClear;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Stores the references as given; bind calls it only after every lookup has returned a
     * non-null view.
     */
    public ActivityAppDeviceAddCameraBinding(@NonNull LinearLayout rootView, @NonNull Button addButton,
                                              @NonNull EditText editDeviceLocation, @NonNull EditText editDeviceName,
                                              @NonNull EditText editDevicePasswd, @NonNull EditText editDeviceSn,
                                              @NonNull LinearLayout header, @NonNull ImageView imageClear,
                                              @NonNull MaterialToolbar toolbar) {
        this.root = rootView;
        this.addButton = addButton;
        this.editDeviceLocation = editDeviceLocation;
        this.editDeviceName = editDeviceName;
        this.editDevicePasswd = editDevicePasswd;
        this.editDeviceSn = editDeviceSn;
        this.header = header;
        this.imageClear = imageClear;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityAppDeviceAddCameraBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no LayoutParams from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppDeviceAddCameraBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so the parent only supplies LayoutParams for
        // the root and the addView below does the attaching; when attachToParent is true, parent
        // must be non-null.
        View root = inflater.inflate(R.layout.activity_app_device_add_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAppDeviceAddCameraBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Example: if button_add is found but edit_device_location is not, id holds
        // R.id.edit_device_location when the break runs, and the later views are never looked up.
        missingId: {
            id = R.id.button_add;
            Button addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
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

            id = R.id.edit_device_sn;
            EditText editDeviceSn = ViewBindings.findChildViewById(rootView, id);
            if (editDeviceSn == null) {
                break missingId;
            }

            id = R.id.header;
            LinearLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.image_clear;
            ImageView imageClear = ViewBindings.findChildViewById(rootView, id);
            if (imageClear == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded.
            return new ActivityAppDeviceAddCameraBinding((LinearLayout) rootView, addButton, editDeviceLocation,
                    editDeviceName, editDevicePasswd, editDeviceSn, header, imageClear, toolbar);
        }
        // getResourceName turns the int id into a name of the form package:type/entry, so the
        // message shows the id's name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
