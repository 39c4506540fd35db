/*
 * Wraps the control-panel layout R.layout.activity_kp01c1501_lite so callers reach its seven
 * buttons and two text views through final fields instead of repeated lookups. Callers start at
 * one of the inflate methods, which build the view tree and hand it to bind; bind can also be
 * called directly with a tree inflated elsewhere. bind resolves every child by id in a fixed order
 * and only then constructs the object, so an instance returned by bind never holds a null field. A
 * missing child aborts with a NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class ControlPanelBinding implements ViewBinding {
    
    /**
     * Top view of the tree, handed out by getRoot; bind fills it by casting the passed view, so
     * the layout's root must be a ConstraintLayout.
     */
    public final ConstraintLayout root;

    public final MaterialButton buttonAdd;

    public final MaterialButton buttonClose;

    public final MaterialButton buttonDelay;

    public final MaterialButton buttonMore;

    public final MaterialButton buttonPower;

    public final MaterialButton buttonReduce;

    public final MaterialButton buttonTimer;

    public final TextView textDeviceName;

    public final TextView textTargetTemp;

    /**
     * Stores the views as given without any check, so non-null fields are only guaranteed for
     * instances that come from bind.
     */
    public ControlPanelBinding(ConstraintLayout root, MaterialButton buttonAdd, MaterialButton buttonClose, MaterialButton buttonDelay, MaterialButton buttonMore, MaterialButton buttonPower, MaterialButton buttonReduce, MaterialButton buttonTimer, TextView textDeviceName, TextView textTargetTemp) {
        this.root = root;
        this.buttonAdd = buttonAdd;
        this.buttonClose = buttonClose;
        this.buttonDelay = buttonDelay;
        this.buttonMore = buttonMore;
        this.buttonPower = buttonPower;
        this.buttonReduce = buttonReduce;
        this.buttonTimer = buttonTimer;
        this.textDeviceName = textDeviceName;
        this.textTargetTemp = textTargetTemp;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Passes no parent, so the root gets no layout parameters from a container and is returned
     * unattached.
     */
    public static ControlPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so the parent only supplies layout parameters;
     * attaching is done by addView afterwards. With attachToParent true the parent must be
     * non-null or addView throws NullPointerException, and because bind runs after attaching, a
     * bind failure leaves the view already in the parent.
     */
    public static ControlPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_kp01c1501_lite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ControlPanelBinding bind(View rootView) {
        
        // Holds the id of the lookup in progress; after a break it still names the first child
        // that was not found, which is what the error message reports.
        int id;
        // Each failed lookup breaks out of this labelled block to the throw below; the label and
        // the later local of the same name don't clash because Java keeps labels in a separate
        // namespace.
        missingId: {
            id = R.id.button_add;
            // The lookup result is cast to the declared type, so a child with this id but of
            // another view class fails with ClassCastException here rather than taking the
            // missing-view path.
            MaterialButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
            if (buttonAdd == null) {
                break missingId;
            }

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

            id = R.id.button_reduce;
            MaterialButton buttonReduce = ViewBindings.findChildViewById(rootView, id);
            if (buttonReduce == null) {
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

            id = R.id.text_target_temp;
            TextView textTargetTemp = ViewBindings.findChildViewById(rootView, id);
            if (textTargetTemp == null) {
                break missingId;
            }

            return new ControlPanelBinding((ConstraintLayout) rootView, buttonAdd, buttonClose,
                    buttonDelay, buttonMore, buttonPower, buttonReduce, buttonTimer, textDeviceName,
                    textTargetTemp);
        }
        // Example: if button_delay is absent, the add and close lookups have passed, id holds
        // R.id.button_delay, and the message ends with its full name in the form
        // <package>:id/button_delay.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
