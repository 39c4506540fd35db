/*
 * Exposes the views of R.layout.activity_device_thermostat_kp01c5610_param: a LinearLayout root
 * holding cancel and OK buttons, two LinearLayout rows with a TextView each, and a
 * MaterialToolbar. inflate turns the layout into a view tree and passes it to bind. bind resolves
 * the seven children by id in a fixed order and builds the binding, or it stops at the first
 * missing id and throws with that id's resource name. getRoot returns the same LinearLayout that
 * bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class DeviceThermostatParamBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button buttonCancel;

    @NonNull
    public final Button buttonOk;

    /**
     * This row and layoutTimeZone are LinearLayouts like the root, but they are found by id below
     * the root rather than being the root itself.
     */
    @NonNull
    public final LinearLayout layoutTempMax;

    @NonNull
    public final LinearLayout layoutTimeZone;

    @NonNull
    public final TextView textTempMax;

    @NonNull
    public final TextView textTimeZone;

    @NonNull
    public final MaterialToolbar toolbar;

    public DeviceThermostatParamBinding(@NonNull LinearLayout rootView,
            @NonNull Button buttonCancel, @NonNull Button buttonOk,
            @NonNull LinearLayout layoutTempMax, @NonNull LinearLayout layoutTimeZone,
            @NonNull TextView textTempMax, @NonNull TextView textTimeZone,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonOk = buttonOk;
        this.layoutTempMax = layoutTempMax;
        this.layoutTimeZone = layoutTimeZone;
        this.textTempMax = textTempMax;
        this.textTimeZone = textTimeZone;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceThermostatParamBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attach set to false, giving a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceThermostatParamBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to derive layout params. Attaching happens separately, so a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_device_thermostat_kp01c5610_param, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceThermostatParamBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error below.
        int id;
        // Checks run buttons first, then layouts, texts and the toolbar; a tree lacking both
        // text_temp_max and toolbar reports text_temp_max.
        missingId: {
            id = R.id.button_cancel;
            Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.button_ok;
            Button buttonOk = ViewBindings.findChildViewById(rootView, id);
            if (buttonOk == null) {
                break missingId;
            }

            id = R.id.layout_temp_max;
            LinearLayout layoutTempMax = ViewBindings.findChildViewById(rootView, id);
            if (layoutTempMax == null) {
                break missingId;
            }

            id = R.id.layout_time_zone;
            LinearLayout layoutTimeZone = ViewBindings.findChildViewById(rootView, id);
            if (layoutTimeZone == null) {
                break missingId;
            }

            id = R.id.text_temp_max;
            TextView textTempMax = ViewBindings.findChildViewById(rootView, id);
            if (textTempMax == null) {
                break missingId;
            }

            id = R.id.text_time_zone;
            TextView textTimeZone = ViewBindings.findChildViewById(rootView, id);
            if (textTimeZone == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new DeviceThermostatParamBinding((LinearLayout) rootView, buttonCancel,
                    buttonOk, layoutTempMax, layoutTimeZone, textTempMax, textTimeZone, toolbar);
        }
        // id still holds the R.id whose lookup returned null, so the message names the exact view
        // that is absent from the tree.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
