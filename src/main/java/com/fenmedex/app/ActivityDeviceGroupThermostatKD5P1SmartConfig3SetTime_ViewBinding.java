/*
 * Binds the time-setting activity's toolbar, time list and seven weekday check boxes into its
 * fields, and routes the Complete button to its onClick. unbind clears all of them and throws if
 * called twice.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityDeviceGroupThermostatKD5P1SmartConfig3SetTime_ViewBinding implements Unbinder {
    private ActivityDeviceGroupThermostatKD5P1SmartConfig3SetTime target;
    private View completeView;

    @UiThread
    public ActivityDeviceGroupThermostatKD5P1SmartConfig3SetTime_ViewBinding(final ActivityDeviceGroupThermostatKD5P1SmartConfig3SetTime smartConfig3SetTime, View view) {
        target = smartConfig3SetTime;
        smartConfig3SetTime.tb = Utils.findRequiredViewAsType(view, R.id.tb, "field 'tb'", Toolbar.class);
        smartConfig3SetTime.mListViewTime = Utils.findRequiredViewAsType(view, R.id.listViewTime, "field 'mListViewTime'", ListView.class);
        // Only the Complete button has a click handler; its view is kept so unbind can detach the
        // listener.
        completeView = Utils.findRequiredView(view, R.id.imageButtonComplete, "method 'onClick'");
        completeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                smartConfig3SetTime.onClick(view);
            }
        });
        // Utils.arrayOf keeps argument order, so checkBoxes[0] is Sunday and checkBoxes[6] is
        // Saturday, and reordering these calls changes which day each index means. All seven are
        // required, so a missing one throws during binding.
        smartConfig3SetTime.checkBoxes = Utils.arrayOf(Utils.findRequiredViewAsType(view, R.id.checkBoxSunday, "field 'checkBoxes'", CheckBox.class), Utils.findRequiredViewAsType(view, R.id.checkBoxMonday, "field 'checkBoxes'", CheckBox.class), Utils.findRequiredViewAsType(view, R.id.checkBoxTuesday, "field 'checkBoxes'", CheckBox.class), Utils.findRequiredViewAsType(view, R.id.checkBoxWednesday, "field 'checkBoxes'", CheckBox.class), Utils.findRequiredViewAsType(view, R.id.checkBoxThursday, "field 'checkBoxes'", CheckBox.class), Utils.findRequiredViewAsType(view, R.id.checkBoxFriday, "field 'checkBoxes'", CheckBox.class), Utils.findRequiredViewAsType(view, R.id.checkBoxSaturday, "field 'checkBoxes'", CheckBox.class));
    }

    @CallSuper
    @Override
    public void unbind() {
        ActivityDeviceGroupThermostatKD5P1SmartConfig3SetTime smartConfig3SetTime = target;
        if (smartConfig3SetTime == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            smartConfig3SetTime.tb = null;
            smartConfig3SetTime.mListViewTime = null;
            smartConfig3SetTime.checkBoxes = null;
            // The check boxes and the list get no listeners here, so only the Complete view's
            // listener needs removing.
            completeView.setOnClickListener(null);
            completeView = null;
        }
    }
}
