/*
 * Binds the thermostat screen layout R.layout.activity_device_thermostat_kp1c1900, exposing twenty
 * child views under a ConstraintLayout root: six image buttons, five images, two inner layouts,
 * five text views, a toolbar and a plain view. inflate creates the tree and hands it to bind,
 * which looks up every child in declaration order and constructs the binding only when all are
 * present. The first absent child stops the sequence with a NullPointerException naming its
 * resource id, while a child of the wrong class fails at its own lookup with ClassCastException.
 * The fields are final and set only by the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class ThermostatDeviceBinding implements ViewBinding {
    
    /**
     * Top of the tree returned by getRoot; bind fills it by casting the passed view after all
     * lookups succeed.
     */
    public final ConstraintLayout root;

    public final ImageButton buttonAdd;

    public final ImageButton buttonFan;

    public final ImageButton buttonMode;

    public final ImageButton buttonPower;

    public final ImageButton buttonReduce;

    public final ImageButton buttonSwing;

    public final ImageView imageAnimation;

    public final ImageView imageBackground;

    public final ImageView imageMode;

    /**
     * Looked up like any other image; the binding itself sets no visibility on it.
     */
    public final ImageView imagePowerOffMask;

    public final ImageView imageSwing;

    /**
     * Parent group for the animation area; bind finds it separately from imageAnimation, so each
     * needs its own id in the layout.
     */
    public final RelativeLayout layoutAnimation;

    public final LinearLayout layoutSwing;

    public final TextView textCurrentTemp;

    public final TextView textLock;

    public final TextView textMode;

    public final TextView textNextTime;

    public final TextView textTargetTemp;

    
    public final MaterialToolbar toolbar;

    /**
     * Typed as plain View, so the layout may use any view class for view_temp_tip without failing
     * the lookup's cast.
     */
    public final View viewTempTip;

    /**
     * Takes the root and twenty children in the same order as the fields; no check is made, so
     * callers other than bind must pass non-null views themselves.
     */
    public ThermostatDeviceBinding(ConstraintLayout root, ImageButton buttonAdd, ImageButton buttonFan, ImageButton buttonMode, ImageButton buttonPower, ImageButton buttonReduce, ImageButton buttonSwing, ImageView imageAnimation, ImageView imageBackground, ImageView imageMode, ImageView imagePowerOffMask, ImageView imageSwing, RelativeLayout layoutAnimation, LinearLayout layoutSwing, TextView textCurrentTemp, TextView textLock, TextView textMode, TextView textNextTime, TextView textTargetTemp, MaterialToolbar toolbar, View viewTempTip) {
        this.root = root;
        this.buttonAdd = buttonAdd;
        this.buttonFan = buttonFan;
        this.buttonMode = buttonMode;
        this.buttonPower = buttonPower;
        this.buttonReduce = buttonReduce;
        this.buttonSwing = buttonSwing;
        this.imageAnimation = imageAnimation;
        this.imageBackground = imageBackground;
        this.imageMode = imageMode;
        this.imagePowerOffMask = imagePowerOffMask;
        this.imageSwing = imageSwing;
        this.layoutAnimation = layoutAnimation;
        this.layoutSwing = layoutSwing;
        this.textCurrentTemp = textCurrentTemp;
        this.textLock = textLock;
        this.textMode = textMode;
        this.textNextTime = textNextTime;
        this.textTargetTemp = textTargetTemp;
        this.toolbar = toolbar;
        this.viewTempTip = viewTempTip;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Uses no parent, so the root receives no layout parameters from a container and is returned
     * unattached.
     */
    public static ThermostatDeviceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent is not forwarded to the inflater: the parent only provides layout parameters,
     * and addView attaches afterwards, so true with a null parent throws NullPointerException
     * before bind runs.
     */
    public static ThermostatDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_device_thermostat_kp1c1900, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ThermostatDeviceBinding bind(View rootView) {
        
        // Set before each lookup so that, after a break, it holds the id of the first view found
        // missing.
        int id;
        // All twenty lookups share this labelled block; any null result breaks to the throw,
        // skipping the constructor, so a partly filled binding is never returned.
        missingId: {
            id = R.id.button_add;
            ImageButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
            if (buttonAdd == null) {
                break missingId;
            }

            id = R.id.button_fan;
            ImageButton buttonFan = ViewBindings.findChildViewById(rootView, id);
            if (buttonFan == null) {
                break missingId;
            }

            id = R.id.button_mode;
            ImageButton buttonMode = ViewBindings.findChildViewById(rootView, id);
            if (buttonMode == null) {
                break missingId;
            }

            id = R.id.button_power;
            ImageButton buttonPower = ViewBindings.findChildViewById(rootView, id);
            if (buttonPower == null) {
                break missingId;
            }

            id = R.id.button_reduce;
            ImageButton buttonReduce = ViewBindings.findChildViewById(rootView, id);
            if (buttonReduce == null) {
                break missingId;
            }

            id = R.id.button_swing;
            ImageButton buttonSwing = ViewBindings.findChildViewById(rootView, id);
            if (buttonSwing == null) {
                break missingId;
            }

            id = R.id.image_animation;
            ImageView imageAnimation = ViewBindings.findChildViewById(rootView, id);
            if (imageAnimation == null) {
                break missingId;
            }

            id = R.id.image_background;
            ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
            if (imageBackground == null) {
                break missingId;
            }

            id = R.id.image_mode;
            ImageView imageMode = ViewBindings.findChildViewById(rootView, id);
            if (imageMode == null) {
                break missingId;
            }

            id = R.id.image_power_off_mask;
            ImageView imagePowerOffMask = ViewBindings.findChildViewById(rootView, id);
            if (imagePowerOffMask == null) {
                break missingId;
            }

            id = R.id.image_swing;
            ImageView imageSwing = ViewBindings.findChildViewById(rootView, id);
            if (imageSwing == null) {
                break missingId;
            }

            id = R.id.layout_animation;
            RelativeLayout layoutAnimation = ViewBindings.findChildViewById(rootView, id);
            if (layoutAnimation == null) {
                break missingId;
            }

            id = R.id.layout_swing;
            LinearLayout layoutSwing = ViewBindings.findChildViewById(rootView, id);
            if (layoutSwing == null) {
                break missingId;
            }

            id = R.id.text_current_temp;
            TextView textCurrentTemp = ViewBindings.findChildViewById(rootView, id);
            if (textCurrentTemp == null) {
                break missingId;
            }

            id = R.id.text_lock;
            TextView textLock = ViewBindings.findChildViewById(rootView, id);
            if (textLock == null) {
                break missingId;
            }

            id = R.id.text_mode;
            TextView textMode = ViewBindings.findChildViewById(rootView, id);
            if (textMode == null) {
                break missingId;
            }

            id = R.id.text_next_time;
            TextView textNextTime = ViewBindings.findChildViewById(rootView, id);
            if (textNextTime == null) {
                break missingId;
            }

            id = R.id.text_target_temp;
            TextView textTargetTemp = ViewBindings.findChildViewById(rootView, id);
            if (textTargetTemp == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.view_temp_tip;
            // Example: if view_temp_tip is the only missing child, the nineteen earlier lookups
            // pass, id holds R.id.view_temp_tip, and the error names it.
            View viewTempTip = ViewBindings.findChildViewById(rootView, id);
            if (viewTempTip == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only here, so a missing child is reported before a
            // wrong root class.
            return new ThermostatDeviceBinding((ConstraintLayout) rootView, buttonAdd, buttonFan,
                    buttonMode, buttonPower, buttonReduce, buttonSwing, imageAnimation,
                    imageBackground, imageMode, imagePowerOffMask, imageSwing, layoutAnimation,
                    layoutSwing, textCurrentTemp, textLock, textMode, textNextTime, textTargetTemp,
                    toolbar, viewTempTip);
        }
        // getResourceName gives the full form <package>:id/<name>, so the message identifies the
        // view by its layout id rather than by the field name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
