/*
 * Holds typed references to the ten buttons of one inflated layout, seven ImageButton and three
 * MaterialButton, so callers reach them without their own lookups. Both inflate overloads build
 * the layout and end in bind, and callers may also call bind directly with a root they inflated
 * themselves. bind resolves each child by ID in a fixed order and throws at the first one absent,
 * so a binding it returns has no null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class AcControlPanelBinding2 implements ViewBinding {
    /**
     * bind casts the root it receives to LinearLayout, so a root of any other type fails with
     * ClassCastException.
     */
    public final LinearLayout rootView;

    /**
     * This and the following button fields are non-null when the instance comes from bind; the
     * public constructor itself accepts whatever it is given.
     */
    public final ImageButton acFanButton;

    public final ImageButton acModeButton;

    public final MaterialButton acTempSetButton;

    public final ImageButton comfortableButton;

    public final ImageButton leaveButton;

    public final MaterialButton powerButton;

    public final MaterialButton seasonButton;

    public final ImageButton sleepButton;

    public final ImageButton strongButton;

    public final ImageButton xfFanButton;

    /**
     * Argument order matches the field order and the order in which bind looks the views up.
     */
    public AcControlPanelBinding2(LinearLayout rootView, ImageButton acFanButton,
            ImageButton acModeButton, MaterialButton acTempSetButton,
            ImageButton comfortableButton, ImageButton leaveButton,
            MaterialButton powerButton, MaterialButton seasonButton,
            ImageButton sleepButton, ImageButton strongButton,
            ImageButton xfFanButton) {
        this.rootView = rootView;
        this.acFanButton = acFanButton;
        this.acModeButton = acModeButton;
        this.acTempSetButton = acTempSetButton;
        this.comfortableButton = comfortableButton;
        this.leaveButton = leaveButton;
        this.powerButton = powerButton;
        this.seasonButton = seasonButton;
        this.sleepButton = sleepButton;
        this.strongButton = strongButton;
        this.xfFanButton = xfFanButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attach.
     */
    public static AcControlPanelBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AcControlPanelBinding2 inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout parameters suited
        // to parent while leaving attachment to the check below, which needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.view_kp1c8812_recycler_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Attaching happens before bind, so if a child is missing the exception is thrown with the
        // root already added to parent.
        return bind(root);
    }

    public static AcControlPanelBinding2 bind(View rootView) {
        // id holds the last looked-up ID, named in the exception if its view is missing.
        int id;
        // Each null lookup breaks out of this block to the throw, so no later lookup runs. For
        // example, if button_ac_fan is found but button_ac_mode is not, id is R.id.button_ac_mode
        // when the break runs and the message names that view.
        missingId: {
            id = R.id.button_ac_fan;
            ImageButton acFanButton = ViewBindings.findChildViewById(rootView, id);
            if (acFanButton == null) {
                break missingId;
            }

            id = R.id.button_ac_mode;
            ImageButton acModeButton = ViewBindings.findChildViewById(rootView, id);
            if (acModeButton == null) {
                break missingId;
            }

            id = R.id.button_ac_temp_set;
            MaterialButton acTempSetButton = ViewBindings.findChildViewById(rootView, id);
            if (acTempSetButton == null) {
                break missingId;
            }

            id = R.id.button_comfortable;
            ImageButton comfortableButton = ViewBindings.findChildViewById(rootView, id);
            if (comfortableButton == null) {
                break missingId;
            }

            id = R.id.button_leave;
            ImageButton leaveButton = ViewBindings.findChildViewById(rootView, id);
            if (leaveButton == null) {
                break missingId;
            }

            id = R.id.button_power;
            MaterialButton powerButton = ViewBindings.findChildViewById(rootView, id);
            if (powerButton == null) {
                break missingId;
            }

            id = R.id.button_season;
            MaterialButton seasonButton = ViewBindings.findChildViewById(rootView, id);
            if (seasonButton == null) {
                break missingId;
            }

            id = R.id.button_sleep;
            ImageButton sleepButton = ViewBindings.findChildViewById(rootView, id);
            if (sleepButton == null) {
                break missingId;
            }

            id = R.id.button_strong;
            ImageButton strongButton = ViewBindings.findChildViewById(rootView, id);
            if (strongButton == null) {
                break missingId;
            }

            id = R.id.button_xf_fan;
            ImageButton xfFanButton = ViewBindings.findChildViewById(rootView, id);
            if (xfFanButton == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned views.
            return new AcControlPanelBinding2((LinearLayout) rootView, acFanButton, acModeButton,
                    acTempSetButton, comfortableButton, leaveButton, powerButton, seasonButton,
                    sleepButton, strongButton, xfFanButton);
        }
        // getResourceName turns the numeric ID into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
