/*
 * Inflates a menu layout with a LinearLayout root and binds its six MaterialButton children into
 * final fields. Either inflate overload ends in bind. bind resolves every button before it builds
 * the instance, so a layout that misses any of them makes bind throw a NullPointerException naming
 * that id, and no binding is returned.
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

public final class DeviceThermostatPopMenuBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialButton textCancel;

    /**
     * Its id is written with underscores (text_device_info), while the ids of the other five
     * buttons match their field names. This is therefore the one lookup whose id differs from its
     * field.
     */
    @NonNull
    public final MaterialButton textDeviceInfo;

    @NonNull
    public final MaterialButton textParamSet;

    /**
     * The field and its id share the spelling textSenorSn, so a layout that spells the id any
     * other way fails this lookup in bind.
     */
    @NonNull
    public final MaterialButton textSenorSn;

    @NonNull
    public final MaterialButton textShareDevice;

    @NonNull
    public final MaterialButton textTimer;

    public DeviceThermostatPopMenuBinding(
            @NonNull LinearLayout rootView,
            @NonNull MaterialButton textCancel,
            @NonNull MaterialButton textDeviceInfo,
            @NonNull MaterialButton textParamSet,
            @NonNull MaterialButton textSenorSn,
            @NonNull MaterialButton textShareDevice,
            @NonNull MaterialButton textTimer
    ) {
        this.rootView = rootView;
        this.textCancel = textCancel;
        this.textDeviceInfo = textDeviceInfo;
        this.textParamSet = textParamSet;
        this.textSenorSn = textSenorSn;
        this.textShareDevice = textShareDevice;
        this.textTimer = textTimer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceThermostatPopMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut that passes no parent and does not attach, so the caller receives a detached
        // root and must place it.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so the returned view is the layout root, then adds it to parent
     * only when asked. parent must be non-null whenever attachToParent is true.
     */
    @NonNull
    public static DeviceThermostatPopMenuBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.view_pop_menu_device_thermostat_k9c5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All six lookups must succeed, in the order cancel, device info, param set, textSenorSn,
     * share and timer. The LinearLayout cast of rootView happens only in the final constructor
     * call, so a root of the wrong class fails after the children are found.
     */
    @NonNull
    public static DeviceThermostatPopMenuBinding bind(@NonNull View rootView) {
        // Looks up each required child; on the first missing one, leaves the block with its id.
        int id;
        missingId: {
            id = R.id.textCancel;
            MaterialButton textCancel = ViewBindings.findChildViewById(rootView, id);
            if (textCancel == null) {
                break missingId;
            }

            id = R.id.text_device_info;
            MaterialButton textDeviceInfo = ViewBindings.findChildViewById(rootView, id);
            if (textDeviceInfo == null) {
                break missingId;
            }

            id = R.id.textParamSet;
            MaterialButton textParamSet = ViewBindings.findChildViewById(rootView, id);
            if (textParamSet == null) {
                break missingId;
            }

            id = R.id.textSenorSn;
            MaterialButton textSenorSn = ViewBindings.findChildViewById(rootView, id);
            if (textSenorSn == null) {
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

            return new DeviceThermostatPopMenuBinding((LinearLayout) rootView, textCancel, textDeviceInfo,
                    textParamSet, textSenorSn, textShareDevice, textTimer);
        }
        // Only the first missing entry in lookup order is reported. For example, an absent cancel
        // button gives "com.fenmedex.app:id/textCancel".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
