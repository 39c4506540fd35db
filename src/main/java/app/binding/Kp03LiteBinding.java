/*
 * Binds the activity_kp03c0600_lite layout. It gives typed access to the ConstraintLayout root,
 * six MaterialButtons (close, delay, energy data, more, power, timer) and the device name text.
 * The inflate overloads create the view tree and hand it to bind. bind resolves each child by id
 * and builds the binding, or throws a NullPointerException carrying the resource name of the first
 * missing child. The fields are final, so a binding keeps the views it was built with.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class Kp03LiteBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton buttonClose;

    @NonNull
    public final MaterialButton buttonDelay;

    @NonNull
    public final MaterialButton buttonEnergyData;

    @NonNull
    public final MaterialButton buttonMore;

    @NonNull
    public final MaterialButton buttonPower;

    @NonNull
    public final MaterialButton buttonTimer;

    @NonNull
    public final TextView textDeviceName;

    public Kp03LiteBinding(@NonNull ConstraintLayout rootView,
                           @NonNull MaterialButton buttonClose,
                           @NonNull MaterialButton buttonDelay,
                           @NonNull MaterialButton buttonEnergyData,
                           @NonNull MaterialButton buttonMore,
                           @NonNull MaterialButton buttonPower,
                           @NonNull MaterialButton buttonTimer,
                           @NonNull TextView textDeviceName) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.buttonDelay = buttonDelay;
        this.buttonEnergyData = buttonEnergyData;
        this.buttonMore = buttonMore;
        this.buttonPower = buttonPower;
        this.buttonTimer = buttonTimer;
        this.textDeviceName = textDeviceName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Kp03LiteBinding inflate(@NonNull LayoutInflater inflater) {
        // This shorthand inflates with no parent and no attaching, so the root lacks
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Kp03LiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so the returned view is the layout root that bind
        // expects. A requested attach is done by hand below and fails if parent is null.
        View root = inflater.inflate(R.layout.activity_kp03c0600_lite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Kp03LiteBinding bind(@NonNull View rootView) {
        // Each lookup writes its id here first. When the block is left by break, this value
        // identifies the view that was missing.
        int id;
        missingId:
        {
            // The seven children are looked up in declaration order. Any null stops the search at
            // once, so only the first missing id is ever reported.
            id = R.id.button_close;
            MaterialButton buttonClose = ViewBindings.findChildViewById(rootView, id);
            if (buttonClose == null) {
                break missingId;
            }

            id = R.id.button_delay;
            MaterialButton buttonDelay = ViewBindings.findChildViewById(rootView, id);
            if (buttonDelay == null) {
                break missingId;
            }

            id = R.id.button_energy_data;
            MaterialButton buttonEnergyData = ViewBindings.findChildViewById(rootView, id);
            if (buttonEnergyData == null) {
                break missingId;
            }

            id = R.id.button_more;
            MaterialButton buttonMore = ViewBindings.findChildViewById(rootView, id);
            if (buttonMore == null) {
                break missingId;
            }

            id = R.id.button_power;
            MaterialButton buttonPower = ViewBindings.findChildViewById(rootView, id);
            if (buttonPower == null) {
                break missingId;
            }

            id = R.id.button_timer;
            MaterialButton buttonTimer = ViewBindings.findChildViewById(rootView, id);
            if (buttonTimer == null) {
                break missingId;
            }

            id = R.id.text_device_name;
            TextView textDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (textDeviceName == null) {
                break missingId;
            }

            // All seven lookups succeeded. The root must be a ConstraintLayout or this cast throws
            // ClassCastException.
            return new Kp03LiteBinding((ConstraintLayout) rootView, buttonClose, buttonDelay, buttonEnergyData,
                    buttonMore, buttonPower, buttonTimer, textDeviceName);
        }
        // This resolves the id to its full resource name. A missing button_timer, for instance,
        // yields a message ending in ":id/button_timer".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
