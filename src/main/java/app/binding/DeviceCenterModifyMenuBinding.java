/*
 * Binds a device-management popup menu layout whose LinearLayout root holds eight MaterialButtons,
 * exposing each as a final field. Either inflate overload builds the tree from the layout and
 * passes it to bind. bind can also be called on an existing tree; it finds every button by id and
 * returns a filled binding, or throws on the first id it cannot find. The binding keeps no state
 * beyond these view references, which are fixed at construction.
 */
package app.binding;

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

public final class DeviceCenterModifyMenuBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialButton textCancel;

    @NonNull
    public final MaterialButton textChangeName;

    @NonNull
    public final MaterialButton textChangePassword;

    @NonNull
    public final MaterialButton textDeleteDevice;

    @NonNull
    public final MaterialButton textDeviceInfo;

    @NonNull
    public final MaterialButton textPinShortcut;

    @NonNull
    public final MaterialButton textShareDevice;

    @NonNull
    public final MaterialButton textSn;

    /**
     * Assigns the views as given with no checks; only bind verifies that each one exists.
     */
    public DeviceCenterModifyMenuBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton textCancel, @NonNull MaterialButton textChangeName,
            @NonNull MaterialButton textChangePassword, @NonNull MaterialButton textDeleteDevice,
            @NonNull MaterialButton textDeviceInfo, @NonNull MaterialButton textPinShortcut,
            @NonNull MaterialButton textShareDevice, @NonNull MaterialButton textSn) {
        this.rootView = rootView;
        this.textCancel = textCancel;
        this.textChangeName = textChangeName;
        this.textChangePassword = textChangePassword;
        this.textDeleteDevice = textDeleteDevice;
        this.textDeviceInfo = textDeviceInfo;
        this.textPinShortcut = textPinShortcut;
        this.textShareDevice = textShareDevice;
        this.textSn = textSn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceCenterModifyMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the root is built without layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceCenterModifyMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; the parent only provides layout params.
        // When attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.view_pop_device_center_modify_device_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceCenterModifyMenuBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in a fixed order, and the first null breaks out of this block with id
        // still set to that lookup's id. For example, if textPinShortcut is absent, the first five
        // buttons are found, id stays at R.id.textPinShortcut, and textShareDevice and textSn are
        // never looked up.
        missingId: {
            id = R.id.textCancel;
            MaterialButton textCancel = ViewBindings.findChildViewById(rootView, id);
            if (textCancel == null) {
                break missingId;
            }

            id = R.id.textChangeName;
            MaterialButton textChangeName = ViewBindings.findChildViewById(rootView, id);
            if (textChangeName == null) {
                break missingId;
            }

            id = R.id.textChangePassword;
            MaterialButton textChangePassword = ViewBindings.findChildViewById(rootView, id);
            if (textChangePassword == null) {
                break missingId;
            }

            id = R.id.textDeleteDevice;
            MaterialButton textDeleteDevice = ViewBindings.findChildViewById(rootView, id);
            if (textDeleteDevice == null) {
                break missingId;
            }

            id = R.id.textDeviceInfo;
            MaterialButton textDeviceInfo = ViewBindings.findChildViewById(rootView, id);
            if (textDeviceInfo == null) {
                break missingId;
            }

            id = R.id.textPinShortcut;
            MaterialButton textPinShortcut = ViewBindings.findChildViewById(rootView, id);
            if (textPinShortcut == null) {
                break missingId;
            }

            id = R.id.textShareDevice;
            MaterialButton textShareDevice = ViewBindings.findChildViewById(rootView, id);
            if (textShareDevice == null) {
                break missingId;
            }

            id = R.id.textSn;
            MaterialButton textSn = ViewBindings.findChildViewById(rootView, id);
            if (textSn == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all eight buttons were found, so a wrong
            // root type shows up as a ClassCastException here rather than as a missing-view error.
            return new DeviceCenterModifyMenuBinding((LinearLayout) rootView, textCancel,
                    textChangeName, textChangePassword, textDeleteDevice, textDeviceInfo,
                    textPinShortcut, textShareDevice, textSn);
        }
        // Turns the failing numeric id into its "package:type/entry" resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
