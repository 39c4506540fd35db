/*
 * Attaches the day plan's list view and sends OK button clicks to the activity's onClick. Only the
 * list becomes a field; the button is kept privately so unbind() can remove its listener. unbind()
 * may be called only once.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityDeviceThermostatSocketK5C5DayPlan_ViewBinding implements Unbinder {
    private ActivityDeviceThermostatSocketK5C5DayPlan target;

    private View OkView;

    @UiThread
    public ActivityDeviceThermostatSocketK5C5DayPlan_ViewBinding(final ActivityDeviceThermostatSocketK5C5DayPlan target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
        View view;
        // The button has no field in the activity; it is looked up only to receive the click
        // handler.
        view = Utils.findRequiredView(source, R.id.buttonOk, "method 'onClick'");

        OkView = view;
        // Debounced, so rapid repeated taps cannot return the result and call finish() more than
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View ok) {
                target.onClick();
            }
        });
    }


    @Override @CallSuper
    public void unbind() {
        ActivityDeviceThermostatSocketK5C5DayPlan target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        // Clearing the listener releases the captured activity reference that the button would
        // otherwise keep.
        OkView.setOnClickListener(null);
        OkView = null;
    }
}
