/*
 * Binds the thermostat activity's status texts, layouts, picker, ring image and four buttons to
 * its fields. Power, mode and lock call target.onClick(view), while the timer button calls
 * onTimeClick() with no argument. Each clickable view is also kept in a field here, so unbind can
 * detach every listener after it has nulled the target's fields. unbind may run only once; a
 * second call throws.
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

public class ActivityDeviceThermostat_ViewBinding implements Unbinder {
    private ActivityDeviceThermostat target;

    /**
     * There is one stored view per listener set in the constructor. Adding a clickable view means
     * adding a field here and a matching clear in unbind.
     */
    private View buttonPowerView;
    private View buttonModeView;
    private View buttonLockView;
    private View timerView;

    @UiThread
    public ActivityDeviceThermostat_ViewBinding(final ActivityDeviceThermostat target, View source) {
        this.target = target;

        // Each description string names the field in the error raised when the view is absent or
        // has the wrong type.
        target.mTextRSSI = Utils.findRequiredViewAsType(source, R.id.textRSSI, "field 'mTextRSSI'", TextView.class);
        target.mRelativeRSSI = Utils.findRequiredViewAsType(source, R.id.relativeRSSI, "field 'mRelativeRSSI'", RelativeLayout.class);
        target.mTextViewActualWet = Utils.findRequiredViewAsType(source, R.id.textViewActualWet, "field 'mTextViewActualWet'", TextView.class);
        target.mLayoutActualWet = Utils.findRequiredViewAsType(source, R.id.layoutActualWet, "field 'mLayoutActualWet'", LinearLayout.class);
        target.mTextViewActualTemperature = Utils.findRequiredViewAsType(source, R.id.textViewActualTemperature, "field 'mTextViewActualTemperature'", TextView.class);
        target.mTextViewMode = Utils.findRequiredViewAsType(source, R.id.textViewMode, "field 'mTextViewMode'", TextView.class);
        target.mLayoutStatus = Utils.findRequiredViewAsType(source, R.id.layoutStatus, "field 'mLayoutStatus'", LinearLayout.class);

        View view;

        // The view is found once and serves both the typed field and the listener, so the field
        // and the clicked view are the same object.
        view = Utils.findRequiredView(source, R.id.buttonPower, "field 'mButtonPower' and method 'onClick'");
        target.mButtonPower = Utils.castView(view, R.id.buttonPower, "field 'mButtonPower'", Button.class);
        buttonPowerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Power, mode and lock all end in this one method, which must switch on the view's
                // id.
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

        view = Utils.findRequiredView(source, R.id.buttonLock, "field 'mButtonLock' and method 'onClick'");
        target.mButtonLock = Utils.castView(view, R.id.buttonLock, "field 'mButtonLock'", Button.class);
        buttonLockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // The description names onTimeClick. That handler takes no view, so the timer click is
        // handled apart from the shared onClick.
        view = Utils.findRequiredView(source, R.id.timer, "field 'mTimer' and method 'onTimeClick'");
        target.mTimer = Utils.castView(view, R.id.timer, "field 'mTimer'", Button.class);
        timerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTimeClick();
            }
        });

        target.mHorizontalPickerView = Utils.findRequiredViewAsType(source, R.id.pickerView, "field 'mHorizontalPickerView'", HorizontalPickerView.class);
        target.mImageRing = Utils.findRequiredViewAsType(source, R.id.imageRing, "field 'mImageRing'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The binding is marked spent before the fields are cleared, so any later unbind throws
        // instead of nulling them again.
        ActivityDeviceThermostat target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextRSSI = null;
        target.mRelativeRSSI = null;
        target.mTextViewActualWet = null;
        target.mLayoutActualWet = null;
        target.mTextViewActualTemperature = null;
        target.mTextViewMode = null;
        target.mLayoutStatus = null;
        target.mButtonPower = null;
        target.mButtonMode = null;
        target.mButtonLock = null;
        target.mTimer = null;
        target.mHorizontalPickerView = null;
        target.mImageRing = null;

        // Listeners are cleared through the stored views, because target.mButtonPower and the
        // other button fields are already null at this point.
        buttonPowerView.setOnClickListener(null);
        buttonPowerView = null;
        buttonModeView.setOnClickListener(null);
        buttonModeView = null;
        buttonLockView.setOnClickListener(null);
        buttonLockView = null;
        timerView.setOnClickListener(null);
        timerView = null;

    }
}
