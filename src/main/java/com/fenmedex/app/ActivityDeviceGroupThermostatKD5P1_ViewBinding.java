/*
 * Binds the thermostat screen for ButterKnife by storing the toolbar, the power, lock, mode and
 * smart buttons, the temperature picker and its layout in the activity. Each button's clicks are
 * debounced and sent to that button's own handler method. Each button view is both cast into the
 * activity's field and kept in a private field here, so unbind can still detach its listener after
 * the activity's fields are set to null. unbind throws if called a second time.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.app.widget.HorizontalPickerView;

public class ActivityDeviceGroupThermostatKD5P1_ViewBinding implements Unbinder {
    private ActivityDeviceGroupThermostatKD5P1 target;
    private View powerView;
    private View lockView;
    private View modeView;
    private View smartView;

    @UiThread
    public ActivityDeviceGroupThermostatKD5P1_ViewBinding(final ActivityDeviceGroupThermostatKD5P1 kd5P1, View view) {
        target = kd5P1;
        kd5P1.mTb = Utils.findRequiredViewAsType(view, R.id.tb, "field 'mTb'", Toolbar.class);
        // One lookup serves both the field and the handler: findRequiredView checks that the id
        // exists, then castView checks that it is a Button.
        View view2 = Utils.findRequiredView(view, R.id.buttonPower, "field 'mButtonPower' and method 'onButtonPowerClicked'");
        kd5P1.mButtonPower = Utils.castView(view2, R.id.buttonPower, "field 'mButtonPower'", Button.class);
        powerView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                kd5P1.onButtonPowerClicked();
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.buttonLock, "field 'mButtonLock' and method 'onButtonLockClicked'");
        kd5P1.mButtonLock = Utils.castView(view3, R.id.buttonLock, "field 'mButtonLock'", Button.class);
        lockView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                kd5P1.onButtonLockClicked();
            }
        });
        View view4 = Utils.findRequiredView(view, R.id.buttonMode, "field 'mButtonMode' and method 'onButtonModeClicked'");
        kd5P1.mButtonMode = Utils.castView(view4, R.id.buttonMode, "field 'mButtonMode'", Button.class);
        modeView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Only the mode handler receives the clicked view; the power, lock and smart
                // handlers take no argument.
                kd5P1.onButtonModeClicked(v);
            }
        });
        View view5 = Utils.findRequiredView(view, R.id.buttonSmart, "field 'mButtonSmart' and method 'onButtonSmartClicked'");
        kd5P1.mButtonSmart = Utils.castView(view5, R.id.buttonSmart, "field 'mButtonSmart'", Button.class);
        smartView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                kd5P1.onButtonSmartClicked();
            }
        });

        // The picker and layout are fields only, with no listeners, so unbind needs no kept view
        // for them.
        kd5P1.mHorizontalPicker = Utils.findRequiredViewAsType(view, R.id.horizontalPicker, "field 'mHorizontalPicker'", HorizontalPickerView.class);
        kd5P1.mLayoutTemp = Utils.findRequiredViewAsType(view, R.id.layoutTemp, "field 'mLayoutTemp'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ActivityDeviceGroupThermostatKD5P1 kd5P1 = target;
        if (kd5P1 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            kd5P1.mTb = null;
            kd5P1.mButtonPower = null;
            kd5P1.mButtonLock = null;
            kd5P1.mButtonMode = null;
            kd5P1.mButtonSmart = null;
            kd5P1.mHorizontalPicker = null;
            kd5P1.mLayoutTemp = null;
            // Listeners are detached through the kept views, because the activity's button fields
            // were already set to null above.
            powerView.setOnClickListener(null);
            powerView = null;
            lockView.setOnClickListener(null);
            lockView = null;
            modeView.setOnClickListener(null);
            modeView = null;
            smartView.setOnClickListener(null);
            smartView = null;
        }
    }
}
