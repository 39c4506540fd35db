/*
 * Collects typed references to the six buttons and two text views of the activity_kd5p602_lite
 * layout, whose root is a ConstraintLayout. Callers get an instance through inflate, which builds
 * the tree and hands its root to bind, or by calling bind directly on a tree that already exists.
 * bind resolves the eight ids in a fixed order and stops at the first one that is absent, throwing
 * with that id's resource name. Otherwise it passes every view to the constructor.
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

public final class DeviceControlPanelBinding implements ViewBinding {
    /**
     * Root of the layout. bind casts the given view to ConstraintLayout, so bind must be handed
     * the layout's own top view, not a parent or a child.
     */
    public final ConstraintLayout rootView;

    public final MaterialButton buttonAdd;

    public final MaterialButton buttonClose;

    public final MaterialButton buttonMore;

    public final MaterialButton buttonPower;

    public final MaterialButton buttonReduce;

    public final MaterialButton buttonTimer;

    public final TextView textDeviceName;

    public final TextView textTargetTemp;

    /**
     * Stores the views in the order received. The constructor checks nothing itself, so nulls
     * passed here bypass the checks that bind performs.
     */
    public DeviceControlPanelBinding(ConstraintLayout rootView, MaterialButton buttonAdd,
            MaterialButton buttonClose, MaterialButton buttonMore, MaterialButton buttonPower,
            MaterialButton buttonReduce, MaterialButton buttonTimer, TextView textDeviceName,
            TextView textTargetTemp) {
        this.rootView = rootView;
        this.buttonAdd = buttonAdd;
        this.buttonClose = buttonClose;
        this.buttonMore = buttonMore;
        this.buttonPower = buttonPower;
        this.buttonReduce = buttonReduce;
        this.buttonTimer = buttonTimer;
        this.textDeviceName = textDeviceName;
        this.textTargetTemp = textTargetTemp;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DeviceControlPanelBinding inflate(LayoutInflater inflater) {
        // Forwards with no parent and no attach, so the returned tree stays detached until
        // something adds getRoot() to a hierarchy.
        return inflate(inflater, null, false);
    }

    public static DeviceControlPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false even when attachToParent is true, so inflate returns the new
        // root rather than parent and bind gets the right view. The addView below does the
        // attaching.
        View root = inflater.inflate(R.layout.activity_kd5p602_lite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DeviceControlPanelBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.button_add;
            MaterialButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
            if (buttonAdd == null) {
                break missingId;
            }

            id = R.id.button_close;
            MaterialButton buttonClose = ViewBindings.findChildViewById(rootView, id);
            if (buttonClose == null) {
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

            // Last lookup. When it passes, all eight views are non-null, which the constructor
            // call below relies on.
            id = R.id.text_target_temp;
            TextView textTargetTemp = ViewBindings.findChildViewById(rootView, id);
            if (textTargetTemp == null) {
                break missingId;
            }

            return new DeviceControlPanelBinding((ConstraintLayout) rootView, buttonAdd,
                    buttonClose, buttonMore, buttonPower, buttonReduce, buttonTimer, textDeviceName,
                    textTargetTemp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
