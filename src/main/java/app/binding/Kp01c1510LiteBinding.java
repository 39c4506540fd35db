/*
 * Exposes the views of layout activity_kp01c1510_lite through a binding whose root is a
 * ConstraintLayout holding seven MaterialButtons and two TextViews. inflate builds the tree and
 * delegates to bind. bind checks the nine ids one after another and returns a binding only when
 * all are found; otherwise it throws with the name of the first missing id. Callers keep the
 * returned object while the views are in use and read the public final fields directly.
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

public final class Kp01c1510LiteBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final MaterialButton addButton;
    public final MaterialButton closeButton;
    public final MaterialButton delayButton;
    public final MaterialButton moreButton;
    public final MaterialButton powerButton;
    public final MaterialButton reduceButton;
    public final MaterialButton timerButton;
    public final TextView deviceNameText;
    public final TextView targetTempText;

    public Kp01c1510LiteBinding(
            ConstraintLayout rootView,
            MaterialButton addButton,
            MaterialButton closeButton,
            MaterialButton delayButton,
            MaterialButton moreButton,
            MaterialButton powerButton,
            MaterialButton reduceButton,
            MaterialButton timerButton,
            TextView deviceNameText,
            TextView targetTempText
    ) {
        this.root = rootView;
        this.addButton = addButton;
        this.closeButton = closeButton;
        this.delayButton = delayButton;
        this.moreButton = moreButton;
        this.powerButton = powerButton;
        this.reduceButton = reduceButton;
        this.timerButton = timerButton;
        this.deviceNameText = deviceNameText;
        this.targetTempText = targetTempText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static Kp01c1510LiteBinding inflate(LayoutInflater inflater) {
        // Inflating without a parent gives the root no container layout params, and the false flag
        // keeps this path from calling addView on null.
        return inflate(inflater, null, false);
    }

    public static Kp01c1510LiteBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent
    ) {
        // parent is passed only so the inflater can build layout params; attachment is a separate
        // addView step, so parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_kp01c1510_lite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static Kp01c1510LiteBinding bind(View rootView) {
        // On the first missing view, id still holds its resource id for the error message.
        int id;
        missingId: {
            // Trace for a missing view: if only button_timer is absent, the first six lookups
            // succeed and id becomes R.id.button_timer. The break then skips the return, and the
            // thrown message ends in that id's resource name.
            id = R.id.button_add;
            MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            id = R.id.button_close;
            MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.button_delay;
            MaterialButton delayButton = ViewBindings.findChildViewById(rootView, id);
            if (delayButton == null) {
                break missingId;
            }

            id = R.id.button_more;
            MaterialButton moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }

            id = R.id.button_power;
            MaterialButton powerButton = ViewBindings.findChildViewById(rootView, id);
            if (powerButton == null) {
                break missingId;
            }

            id = R.id.button_reduce;
            MaterialButton reduceButton = ViewBindings.findChildViewById(rootView, id);
            if (reduceButton == null) {
                break missingId;
            }

            id = R.id.button_timer;
            MaterialButton timerButton = ViewBindings.findChildViewById(rootView, id);
            if (timerButton == null) {
                break missingId;
            }

            // The two TextViews are checked last, so a missing text id is reported only once every
            // button id is present.
            id = R.id.text_device_name;
            TextView deviceNameText = ViewBindings.findChildViewById(rootView, id);
            if (deviceNameText == null) {
                break missingId;
            }

            id = R.id.text_target_temp;
            TextView targetTempText = ViewBindings.findChildViewById(rootView, id);
            if (targetTempText == null) {
                break missingId;
            }

            // The root element of the layout must be a ConstraintLayout for this cast to succeed;
            // otherwise ClassCastException is thrown instead of returning a binding.
            return new Kp01c1510LiteBinding((ConstraintLayout) rootView, addButton, closeButton, delayButton, moreButton, powerButton, reduceButton, timerButton, deviceNameText, targetTempText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
