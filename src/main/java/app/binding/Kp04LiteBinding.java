/*
 * Binds the views of the activity_kp04c0400_lite layout: six MaterialButtons and a device-name
 * TextView under a ConstraintLayout root. A caller gets an instance from inflate, which creates
 * the tree, or from bind on an existing tree. bind checks the seven IDs one after another and
 * stops at the first absent one with a NullPointerException naming it. Only a tree with all seven
 * views yields a binding, and the final fields fix each view reference for the binding's lifetime.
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

public final class Kp04LiteBinding implements ViewBinding {
    /**
     * Cast from the view passed to bind. A root that is not a ConstraintLayout throws
     * ClassCastException, but only after all seven lookups succeed.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final MaterialButton buttonClose;
    @NonNull
    public final MaterialButton buttonDelay;
    @NonNull
    public final MaterialButton buttonMore;
    @NonNull
    public final MaterialButton buttonOff;
    @NonNull
    public final MaterialButton buttonOpen;
    @NonNull
    public final MaterialButton buttonTimer;
    @NonNull
    public final TextView textDeviceName;
    /**
     * Assigns each argument unchanged, with no null checks of its own.
     */
    public Kp04LiteBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton buttonClose, @NonNull MaterialButton buttonDelay,
            @NonNull MaterialButton buttonMore, @NonNull MaterialButton buttonOff,
            @NonNull MaterialButton buttonOpen, @NonNull MaterialButton buttonTimer,
            @NonNull TextView textDeviceName) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.buttonDelay = buttonDelay;
        this.buttonMore = buttonMore;
        this.buttonOff = buttonOff;
        this.buttonOpen = buttonOpen;
        this.buttonTimer = buttonTimer;
        this.textDeviceName = textDeviceName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Builds a detached tree, so the caller must add getRoot() to a container itself.
     */
    @NonNull
    public static Kp04LiteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach, which makes attaching an explicit step: addView runs
     * only for attachToParent true, and parent must then be non-null.
     */
    @NonNull
    public static Kp04LiteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_kp04c0400_lite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Kp04LiteBinding bind(@NonNull View rootView) {
        int id;
        // A break from any failed lookup jumps past the return to the error code, with id still
        // holding the ID searched last.
        missingId: {
            // The order of lookups decides which missing ID is reported. For example, with
            // button_more and button_timer both absent, only button_more is named, because it is
            // searched first.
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

            id = R.id.button_off;
            MaterialButton buttonOff = ViewBindings.findChildViewById(rootView, id);
            if (buttonOff == null) {
                break missingId;
            }

            id = R.id.button_open;
            MaterialButton buttonOpen = ViewBindings.findChildViewById(rootView, id);
            if (buttonOpen == null) {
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

            return new Kp04LiteBinding((ConstraintLayout) rootView, buttonClose, buttonDelay,
                    buttonMore, buttonOff, buttonOpen, buttonTimer, textDeviceName);
        }
        // getResourceName gives a readable name for the numeric ID, of the form
        // package:id/button_more for the example above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
