/*
 * Binds the views of the thermostat argument screen into fields of the target activity, and sends
 * taps on the OK button to the activity's onClick through a Butter Knife listener that drops rapid
 * repeat taps. The constructor fills the fields once the layout exists. unbind later nulls the
 * same fields and removes the button listener. Calling unbind a second time throws
 * IllegalStateException, because the first call already cleared the target.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityDeviceThermostatKD5P2Argument_ViewBinding implements Unbinder {
    /**
     * Stays set from construction until unbind, where null marks the bindings as cleared and
     * guards against a second unbind.
     */
    private ActivityDeviceThermostatKD5P2Argument target;

    /**
     * The button is kept here only so that unbind can remove its click listener and drop the
     * reference.
     */
    private View okButton;

    @UiThread
    public ActivityDeviceThermostatKD5P2Argument_ViewBinding(final ActivityDeviceThermostatKD5P2Argument target, View view) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or holds a different view type.
        // The quoted field name appears in that error message.
        target.mSwitchShowFloorTemp = Utils.findRequiredViewAsType(view, R.id.switchShowFloorTemp, "field 'mSwitchShowFloorTemp'", SwitchCompat.class);
        target.mTextCorrectionTemp = Utils.findRequiredViewAsType(view, R.id.textCorrectionTemp, "field 'mTextCorrectionTemp'", TextView.class);
        target.mLayoutCorrectionTemp = Utils.findRequiredViewAsType(view, R.id.layoutCorrectionTemp, "field 'mLayoutCorrectionTemp'", LinearLayout.class);
        target.mTextTolerance = Utils.findRequiredViewAsType(view, R.id.textTolerance, "field 'mTextTolerance'", TextView.class);
        target.mLayoutTolerance = Utils.findRequiredViewAsType(view, R.id.layoutTolerance, "field 'mLayoutTolerance'", LinearLayout.class);
        target.mTextUpperLimit = Utils.findRequiredViewAsType(view, R.id.textUpperLimit, "field 'mTextUpperLimit'", TextView.class);
        target.mLayoutUpperLimit = Utils.findRequiredViewAsType(view, R.id.layoutUpperLimit, "field 'mLayoutUpperLimit'", LinearLayout.class);
        target.mTextProtectTemp = Utils.findRequiredViewAsType(view, R.id.textProtectTemp, "field 'mTextProtectTemp'", TextView.class);
        target.mLayoutProtectTemp = Utils.findRequiredViewAsType(view, R.id.layoutProtectTemp, "field 'mLayoutProtectTemp'", LinearLayout.class);
        target.mTextTriggerProtectTime = Utils.findRequiredViewAsType(view, R.id.textTriggerProtectTime, "field 'mTextTriggerProtectTime'", TextView.class);
        target.mLayoutTriggerProtectTime = Utils.findRequiredViewAsType(view, R.id.layoutTriggerProtectTime, "field 'mLayoutTriggerProtectTime'", LinearLayout.class);
        target.mTextProtectTime = Utils.findRequiredViewAsType(view, R.id.textProtectTime, "field 'mTextProtectTime'", TextView.class);
        target.mLayoutProtectTime = Utils.findRequiredViewAsType(view, R.id.layoutProtectTime, "field 'mLayoutProtectTime'", LinearLayout.class);

        // Reuses the view parameter to hold the OK button. Every field lookup above has already
        // finished by this point.
        view = Utils.findRequiredView(view, R.id.buttonOk, "method 'onClick'");
        okButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Delegates to the activity's no-argument onClick, so the clicked view is not
                // passed on.
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityDeviceThermostatKD5P2Argument target = this.target;
        // Reading the target into a local and nulling the member first means a repeated unbind
        // fails here instead of reaching the field assignments.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwitchShowFloorTemp = null;
        target.mTextCorrectionTemp = null;
        target.mLayoutCorrectionTemp = null;
        target.mTextTolerance = null;
        target.mLayoutTolerance = null;
        target.mTextUpperLimit = null;
        target.mLayoutUpperLimit = null;
        target.mTextProtectTemp = null;
        target.mLayoutProtectTemp = null;
        target.mTextTriggerProtectTime = null;
        target.mLayoutTriggerProtectTime = null;
        target.mTextProtectTime = null;
        target.mLayoutProtectTime = null;

        // Removing the listener frees the anonymous class, which holds the target, so the activity
        // is no longer kept alive through the button.
        okButton.setOnClickListener(null);
        okButton = null;
    }
}
