/*
 * Binds the K5C5 thermostat socket activity's status texts, layouts, picker, ring image and
 * buttons to its fields, and routes power and mode clicks to the activity's onClick(View). The
 * constructor runs on the UI thread and fills each target field from source. unbind reverses this:
 * it nulls the same fields and removes both listeners. Power and mode share one handler, so the
 * activity tells them apart by the view it is passed.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.app.widget.HorizontalPickerView;

public class ActivityDeviceThermostatSocketK5C5_ViewBinding implements Unbinder {
    private ActivityDeviceThermostatSocketK5C5 target;

    /**
     * These views are stored separately from the target's button fields, so unbind can still
     * remove the listeners after it has nulled those fields.
     */
    private View buttonPowerView;
    private View buttonModeView;

    @UiThread
    public ActivityDeviceThermostatSocketK5C5_ViewBinding(final ActivityDeviceThermostatSocketK5C5 target, View source) {
        this.target = target;

        // Each lookup fails during construction if the id is missing or the view is not of the
        // given class. The quoted description names the field in that error.
        target.mTextRSSI = Utils.findRequiredViewAsType(source, R.id.textRSSI, "field 'mTextRSSI'", TextView.class);
        target.mRelativeRSSI = Utils.findRequiredViewAsType(source, R.id.relativeRSSI, "field 'mRelativeRSSI'", RelativeLayout.class);
        target.mTextViewActualWet = Utils.findRequiredViewAsType(source, R.id.textViewActualWet, "field 'mTextViewActualWet'", TextView.class);
        target.mTextViewActualTemperature = Utils.findRequiredViewAsType(source, R.id.textViewActualTemperature, "field 'mTextViewActualTemperature'", TextView.class);
        target.mTextViewMode = Utils.findRequiredViewAsType(source, R.id.textViewMode, "field 'mTextViewMode'", TextView.class);
        target.mLayoutStatus = Utils.findRequiredViewAsType(source, R.id.layoutStatus, "field 'mLayoutStatus'", LinearLayout.class);

        View view;

        // The view is looked up once and used both for the field cast and for the listener, so
        // mButtonPower is the same object that onClick later receives.
        view = Utils.findRequiredView(source, R.id.buttonPower, "field 'mButtonPower' and method 'onClick'");
        target.mButtonPower = Utils.castView(view, R.id.buttonPower, "field 'mButtonPower'", Button.class);
        buttonPowerView = view;
        // The clicked view is passed through, so the activity can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.buttonMode, "field 'mButtonMode' and method 'onClick'");
        target.mButtonMode = Utils.castView(view, R.id.buttonMode, "field 'mButtonMode'", Button.class);
        buttonModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // mTimer is bound as a field only. Unlike the timer button in the plain thermostat
        // binding, it gets no click handler here.
        target.mTimer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'mTimer'", Button.class);
        target.mHorizontalPickerView = Utils.findRequiredViewAsType(source, R.id.pickerView, "field 'mHorizontalPickerView'", HorizontalPickerView.class);
        target.mImageRing = Utils.findRequiredViewAsType(source, R.id.imageRing, "field 'mImageRing'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy keeps the target reachable for nulling its fields after this.target has
        // been cleared to mark the binding as spent.
        ActivityDeviceThermostatSocketK5C5 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextRSSI = null;
        target.mRelativeRSSI = null;
        target.mTextViewActualWet = null;
        target.mTextViewActualTemperature = null;
        target.mTextViewMode = null;
        target.mLayoutStatus = null;
        target.mButtonPower = null;
        target.mButtonMode = null;
        target.mTimer = null;
        target.mHorizontalPickerView = null;
        target.mImageRing = null;

        // The listeners are removed through the stored views, because the matching target fields
        // were already set to null above.
        buttonPowerView.setOnClickListener(null);
        buttonPowerView = null;
        buttonModeView.setOnClickListener(null);
        buttonModeView = null;

    }
}
