/*
 * Binds the weekly time-list screen's toolbar, list view, complete button and seven weekday check
 * boxes into its activity. Clicks on complete are sent, debounced, to the activity's onClick.
 * unbind clears these fields and the click listener, and throws if run a second time.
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

public class ActivityDeviceThermostatKD5P2SmartConfig3SetTime_ViewBinding implements Unbinder {
    private ActivityDeviceThermostatKD5P2SmartConfig3SetTime target;

    private View completeButton;

    @UiThread
    public ActivityDeviceThermostatKD5P2SmartConfig3SetTime_ViewBinding(final ActivityDeviceThermostatKD5P2SmartConfig3SetTime target, View source) {
        this.target = target;

        View view;
        target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
        target.mListViewTime = Utils.findRequiredViewAsType(source, R.id.listViewTime, "field 'mListViewTime'", ListView.class);
        view = Utils.findRequiredView(source, R.id.imageButtonComplete, "method 'onClick'");
        completeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The check boxes are stored as one array in week order, from Sunday at index 0 to
        // Saturday at index 6, so any code that indexes checkBoxes depends on this order.
        target.checkBoxes = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.checkBoxSunday, "field 'checkBoxes'", CheckBox.class), 
            Utils.findRequiredViewAsType(source, R.id.checkBoxMonday, "field 'checkBoxes'", CheckBox.class), 
            Utils.findRequiredViewAsType(source, R.id.checkBoxTuesday, "field 'checkBoxes'", CheckBox.class), 
            Utils.findRequiredViewAsType(source, R.id.checkBoxWednesday, "field 'checkBoxes'", CheckBox.class), 
            Utils.findRequiredViewAsType(source, R.id.checkBoxThursday, "field 'checkBoxes'", CheckBox.class), 
            Utils.findRequiredViewAsType(source, R.id.checkBoxFriday, "field 'checkBoxes'", CheckBox.class), 
            Utils.findRequiredViewAsType(source, R.id.checkBoxSaturday, "field 'checkBoxes'", CheckBox.class));
    }

    /**
     * Only the complete button was given a listener, so it is the only view whose listener is
     * removed here.
     */
    @Override
    @CallSuper
    public void unbind() {
        ActivityDeviceThermostatKD5P2SmartConfig3SetTime target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tb = null;
        target.mListViewTime = null;
        target.checkBoxes = null;

        completeButton.setOnClickListener(null);
        completeButton = null;
    }
}
