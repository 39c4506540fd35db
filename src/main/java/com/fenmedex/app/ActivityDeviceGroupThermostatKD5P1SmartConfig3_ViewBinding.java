/*
 * Binds the activity's toolbar, list view and message text into its fields by id and sets no
 * listeners. unbind sets those fields to null and throws IllegalStateException if the bindings
 * were already cleared.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityDeviceGroupThermostatKD5P1SmartConfig3_ViewBinding implements Unbinder {
    private ActivityDeviceGroupThermostatKD5P1SmartConfig3 target;

    @UiThread
    public ActivityDeviceGroupThermostatKD5P1SmartConfig3_ViewBinding(ActivityDeviceGroupThermostatKD5P1SmartConfig3 kd5P1SmartConfig3, View view) {
        // target is kept only so unbind can find the fields it must clear.
        target = kd5P1SmartConfig3;
        // Each lookup throws if its id is missing from the layout or belongs to a view of the
        // wrong type.
        kd5P1SmartConfig3.tb = Utils.findRequiredViewAsType(view, R.id.tb, "field 'tb'", Toolbar.class);
        kd5P1SmartConfig3.mListView = Utils.findRequiredViewAsType(view, R.id.listView, "field 'mListView'", ListView.class);
        kd5P1SmartConfig3.mTextMsg = Utils.findRequiredViewAsType(view, R.id.textMsg, "field 'mTextMsg'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ActivityDeviceGroupThermostatKD5P1SmartConfig3 kd5P1SmartConfig3 = target;
        if (kd5P1SmartConfig3 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            kd5P1SmartConfig3.tb = null;
            kd5P1SmartConfig3.mListView = null;
            kd5P1SmartConfig3.mTextMsg = null;
        }
    }
}
