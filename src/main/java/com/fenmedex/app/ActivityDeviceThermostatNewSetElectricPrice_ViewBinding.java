/*
 * Binds ActivityDeviceThermostatNewSetElectricPrice's radio group field to the layout view with
 * R.id.radioGroup, throwing if that view is missing or is not a RadioGroup. unbind clears the
 * field.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityDeviceThermostatNewSetElectricPrice_ViewBinding implements Unbinder {
    private ActivityDeviceThermostatNewSetElectricPrice target;

    @UiThread
    public ActivityDeviceThermostatNewSetElectricPrice_ViewBinding(ActivityDeviceThermostatNewSetElectricPrice target,
                                                                   View source) {
        this.target = target;

        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing this.target first makes any later call throw IllegalStateException.
        ActivityDeviceThermostatNewSetElectricPrice target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRadioGroup = null;
    }
}
