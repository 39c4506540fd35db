/*
 * Binds the socket activity's radio group and signal-strength views to its fields, and clears them
 * on unbind. No click handlers are set, so unbind only nulls the three fields after checking that
 * it has not already run.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityDeviceThermostatSocket_ViewBinding implements Unbinder {
    private ActivityDeviceThermostatSocket target;

    @UiThread
    public ActivityDeviceThermostatSocket_ViewBinding(ActivityDeviceThermostatSocket target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class makes this throw while the activity is
        // binding, so a layout change shows up at once instead of as a later null.
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
        target.mTextRSSI = Utils.findRequiredViewAsType(source, R.id.textRSSI, "field 'mTextRSSI'", TextView.class);
        target.mRelativeRSSI = Utils.findRequiredViewAsType(source, R.id.relativeRSSI, "field 'mRelativeRSSI'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityDeviceThermostatSocket target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRadioGroup = null;
        target.mTextRSSI = null;
        target.mRelativeRSSI = null;

    }
}
