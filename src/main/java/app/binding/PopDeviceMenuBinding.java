/*
 * Binds the view_pop_device_kp03c0600_menu layout, a LinearLayout whose entries are all
 * MaterialButton views, including those whose names start with text. Callers inflate it and attach
 * listeners to the eight buttons through the final fields. bind fetches the eight entries in
 * declaration order and creates the binding only when every one exists. The first absent entry
 * ends the search and is named in the NullPointerException.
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

public final class PopDeviceMenuBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialButton buttonSettings;

    /**
     * Declared as MaterialButton despite the text prefix. The view with id textAlarmMsg has to be
     * a MaterialButton, or the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final MaterialButton textAlarmMsg;

    @NonNull
    public final MaterialButton textCancel;

    @NonNull
    public final MaterialButton textDelayShutdown;

    @NonNull
    public final MaterialButton textDeviceInfo;

    @NonNull
    public final MaterialButton textElectricity;

    @NonNull
    public final MaterialButton textShareDevice;

    @NonNull
    public final MaterialButton textTimer;

    public PopDeviceMenuBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton buttonSettings, @NonNull MaterialButton textAlarmMsg,
            @NonNull MaterialButton textCancel, @NonNull MaterialButton textDelayShutdown,
            @NonNull MaterialButton textDeviceInfo, @NonNull MaterialButton textElectricity,
            @NonNull MaterialButton textShareDevice, @NonNull MaterialButton textTimer) {
        this.rootView = rootView;
        this.buttonSettings = buttonSettings;
        this.textAlarmMsg = textAlarmMsg;
        this.textCancel = textCancel;
        this.textDelayShutdown = textDelayShutdown;
        this.textDeviceInfo = textDeviceInfo;
        this.textElectricity = textElectricity;
        this.textShareDevice = textShareDevice;
        this.textTimer = textTimer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopDeviceMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopDeviceMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters for the root during inflation while attachment is
        // deferred. When attachToParent is true the parent must be non-null, because addView is
        // called on it.
        View root = inflater.inflate(R.layout.view_pop_device_kp03c0600_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopDeviceMenuBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        missingId:
        {
            // Lookups run in field order: settings, alarm, cancel, delay shutdown, device info,
            // electricity, share, timer. If textCancel and textTimer were both missing, id would
            // hold textCancel at the break, and only that name would be reported.
            id = R.id.button_settings;
            MaterialButton buttonSettings = ViewBindings.findChildViewById(rootView, id);
            if (buttonSettings == null) {
                break missingId;
            }

            id = R.id.textAlarmMsg;
            MaterialButton textAlarmMsg = ViewBindings.findChildViewById(rootView, id);
            if (textAlarmMsg == null) {
                break missingId;
            }

            id = R.id.textCancel;
            MaterialButton textCancel = ViewBindings.findChildViewById(rootView, id);
            if (textCancel == null) {
                break missingId;
            }

            id = R.id.text_delay_shutdown;
            MaterialButton textDelayShutdown = ViewBindings.findChildViewById(rootView, id);
            if (textDelayShutdown == null) {
                break missingId;
            }

            id = R.id.textDeviceInfo;
            MaterialButton textDeviceInfo = ViewBindings.findChildViewById(rootView, id);
            if (textDeviceInfo == null) {
                break missingId;
            }

            id = R.id.textElectricity;
            MaterialButton textElectricity = ViewBindings.findChildViewById(rootView, id);
            if (textElectricity == null) {
                break missingId;
            }

            id = R.id.textShareDevice;
            MaterialButton textShareDevice = ViewBindings.findChildViewById(rootView, id);
            if (textShareDevice == null) {
                break missingId;
            }

            id = R.id.textTimer;
            MaterialButton textTimer = ViewBindings.findChildViewById(rootView, id);
            if (textTimer == null) {
                break missingId;
            }

            // All eight references are passed in constructor parameter order. Since they share the
            // MaterialButton type, swapping two arguments would still compile but bind buttons to
            // the wrong fields.
            return new PopDeviceMenuBinding((LinearLayout) rootView, buttonSettings, textAlarmMsg,
                    textCancel, textDelayShutdown, textDeviceInfo, textElectricity, textShareDevice,
                    textTimer);
        }
        // Turns the stored id into its full resource name; for example, a missing textElectricity
        // yields a message ending in id/textElectricity.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
