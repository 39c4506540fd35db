/*
 * Binds the time picker, day label and day row into an ActivityCommonTimerDetail, and sends clicks
 * on the OK button to its no-argument onClick. The OK button is not stored in any activity field;
 * only this binding keeps its view, so that unbind can remove the listener.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityCommonTimerDetail_ViewBinding implements Unbinder {
    private ActivityCommonTimerDetail target;

    private View okButtonView;

    @UiThread
    public ActivityCommonTimerDetail_ViewBinding(final ActivityCommonTimerDetail target, View source) {
        this.target = target;

        View view;
        target.mTimePicker = Utils.findRequiredViewAsType(source, R.id.timePicker, "field 'mTimePicker'", TimePicker.class);
        target.mTextViewDay = Utils.findRequiredViewAsType(source, R.id.textViewDay, "field 'mTextViewDay'", TextView.class);
        target.mTableRowDay = Utils.findRequiredViewAsType(source, R.id.tableRowDay, "field 'mTableRowDay'", TableRow.class);
        view = Utils.findRequiredView(source, R.id.buttonOk, "method 'onClick'");
        okButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is discarded because the activity's handler takes no
                // parameters.
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityCommonTimerDetail target = this.target;
        // A second unbind throws here, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTimePicker = null;
        target.mTextViewDay = null;
        target.mTableRowDay = null;

        okButtonView.setOnClickListener(null);
        okButtonView = null;
    }
}
