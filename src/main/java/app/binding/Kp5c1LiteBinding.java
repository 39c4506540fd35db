/*
 * Binds the activity_kp5c1_lite layout, a ConstraintLayout root holding four material buttons, a
 * RecyclerView and a device-name text view. inflate produces the tree, and bind collects the six
 * required children into final fields, so screens can wire clicks and the list through one object.
 * bind walks the ids in a fixed order and throws on the first one not found, so a binding never
 * carries a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class Kp5c1LiteBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton buttonClose;

    @NonNull
    public final MaterialButton buttonDelay;

    @NonNull
    public final MaterialButton buttonMore;

    @NonNull
    public final MaterialButton buttonPower;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textDeviceName;

    public Kp5c1LiteBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton buttonClose, @NonNull MaterialButton buttonDelay,
            @NonNull MaterialButton buttonMore, @NonNull MaterialButton buttonPower,
            @NonNull RecyclerView recyclerView, @NonNull TextView textDeviceName) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.buttonDelay = buttonDelay;
        this.buttonMore = buttonMore;
        this.buttonPower = buttonPower;
        this.recyclerView = recyclerView;
        this.textDeviceName = textDeviceName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Kp5c1LiteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Kp5c1LiteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The tree is inflated with attachToRoot false regardless of the flag. Attaching is then
        // done by hand with addView, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_kp5c1_lite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Kp5c1LiteBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        missingId:
        {
            // Check order is close, delay, more, power, list, name. With only button_more and
            // text_device_name missing, the block stops at button_more and that is the id
            // reported.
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

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.text_device_name;
            TextView textDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (textDeviceName == null) {
                break missingId;
            }

            // The cast to ConstraintLayout matches getRoot's return type; a root of another class
            // throws ClassCastException here.
            return new Kp5c1LiteBinding((ConstraintLayout) rootView, buttonClose, buttonDelay,
                    buttonMore, buttonPower, recyclerView, textDeviceName);
        }
        // Reached only via a break, when id still holds the value assigned just before the failed
        // lookup; getResourceName renders it as package:id/name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
