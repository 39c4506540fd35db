/*
 * Gives typed access to the views of the activity_device_thermostat_k5c6_argment layout: two
 * buttons, two row containers with their text views, and a toolbar. inflate creates the tree with
 * the root detached, attaches it only on request, then defers to bind, the single place the seven
 * required children are located. bind checks them in a fixed order and either returns a fully
 * populated binding or throws, so no field is ever left null. The fields point into the same view
 * tree the caller shows, so changes made through them appear on screen.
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

public final class DeviceThermostatBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button buttonCancel;

    @NonNull
    public final Button buttonOk;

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

    public DeviceThermostatBinding2(@NonNull LinearLayout rootView, @NonNull Button buttonCancel,
                                     @NonNull Button buttonOk, @NonNull LinearLayout layoutTempMax,
                                     @NonNull LinearLayout layoutTimeZone, @NonNull TextView textTempMax,
                                     @NonNull TextView textTimeZone, @NonNull MaterialToolbar toolbar) {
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
    public static DeviceThermostatBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent: the root gets no layout parameters from a container and stays
        // detached, so the caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceThermostatBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_device_thermostat_k5c6_argment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceThermostatBinding2 bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        missingId:
        {
            // Lookups follow the order of the fields. If both button_ok and toolbar are absent,
            // the exception names button_ok, the first one reached, because id holds the id being
            // searched when a break occurs.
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

            return new DeviceThermostatBinding2((LinearLayout) rootView, buttonCancel, buttonOk,
                    layoutTempMax, layoutTimeZone, textTempMax, textTimeZone, toolbar);
        }
        // getResourceName turns the numeric id back into its package:type/entry form, so a missing
        // text_time_zone yields a message ending in id/text_time_zone.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
