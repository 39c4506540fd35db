/*
 * Binds the views of ActivityDeviceAirConditionerSocketKP5C1 to its fields and wires seven of them
 * to its onViewClick method. Each required view is found by id in source and cast to its field
 * type, and an exception naming the field is thrown if the view is missing or has the wrong type.
 * The clickable views use DebouncingOnClickListener to suppress rapid repeat clicks and forward
 * the clicked view to onViewClick. unbind reverses both parts and can run once.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.app.widget.DeviceCircle;

public class ActivityDeviceAirConditionerSocketKP5C1_ViewBinding implements Unbinder {
    private ActivityDeviceAirConditionerSocketKP5C1 target;

    /**
     * Each clickable view is also kept here so unbind can remove its listener after the target's
     * fields are nulled.
     */
    private View viewMode;
    private View viewFan;
    private View viewPower;
    private View viewElectricity;
    private View viewDownSwing;
    private View viewTargetTemp;
    private View viewActualTemperature;

    @UiThread
    public ActivityDeviceAirConditionerSocketKP5C1_ViewBinding(final ActivityDeviceAirConditionerSocketKP5C1 target, View source) {
        this.target = target;

        target.deviceCircle = Utils.findRequiredViewAsType(source, R.id.deviceCircle, "field 'deviceCircle'", DeviceCircle.class);
        target.mTextViewActualWet = Utils.findRequiredViewAsType(source, R.id.textViewActualWet, "field 'mTextViewActualWet'", TextView.class);
        // findRequiredView and castView are used as two steps so the uncast view can receive a
        // listener as well as fill the field. The message names both the field and the method.
        View view = Utils.findRequiredView(source, R.id.textViewActualTemperature, "field 'mTextViewActualTemperature' and method 'onViewClick'");
        target.mTextViewActualTemperature = Utils.castView(view, R.id.textViewActualTemperature, "field 'mTextViewActualTemperature'", TextView.class);
        viewActualTemperature = view;
        // Every listener passes on the clicked view, so onViewClick can tell its seven sources
        // apart only by that view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClick(source);
            }
        });
        // Views without a listener use the single-step findRequiredViewAsType.
        target.mTextViewMode = Utils.findRequiredViewAsType(source, R.id.textViewMode, "field 'mTextViewMode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.buttonPower, "field 'mButtonPower' and method 'onViewClick'");
        target.mButtonPower = Utils.castView(view, R.id.buttonPower, "field 'mButtonPower'", Button.class);
        viewPower = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClick(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonMode, "field 'mButtonMode' and method 'onViewClick'");
        target.mButtonMode = Utils.castView(view, R.id.buttonMode, "field 'mButtonMode'", Button.class);
        viewMode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClick(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonFan, "field 'mButtonFan' and method 'onViewClick'");
        target.mButtonFan = Utils.castView(view, R.id.buttonFan, "field 'mButtonFan'", Button.class);
        viewFan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClick(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonDownSwing, "field 'mButtonDownSwing' and method 'onViewClick'");
        target.mButtonDownSwing = Utils.castView(view, R.id.buttonDownSwing, "field 'mButtonDownSwing'", Button.class);
        viewDownSwing = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClick(source);
            }
        });
        // Layouts as well as buttons route to onViewClick; the target temperature and electricity
        // areas become clickable this way.
        view = Utils.findRequiredView(source, R.id.layoutTargetTemp, "field 'layoutTargetTemp' and method 'onViewClick'");
        target.layoutTargetTemp = Utils.castView(view, R.id.layoutTargetTemp, "field 'layoutTargetTemp'", LinearLayout.class);
        viewTargetTemp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClick(source);
            }
        });
        target.textNextTime = Utils.findRequiredViewAsType(source, R.id.textNextTime, "field 'textNextTime'", TextView.class);
        target.textTargetTemp = Utils.findRequiredViewAsType(source, R.id.textTargetTemp, "field 'textTargetTemp'", TextView.class);
        target.layoutBackground = Utils.findRequiredViewAsType(source, R.id.layoutBackground, "field 'layoutBackground'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.layoutElectricity, "field 'layoutElectricity' and method 'onViewClick'");
        target.layoutElectricity = Utils.castView(view, R.id.layoutElectricity, "field 'layoutElectricity'", LinearLayout.class);
        viewElectricity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClick(source);
            }
        });
        target.textElectricity = Utils.findRequiredViewAsType(source, R.id.textElectricity, "field 'textElectricity'", TextView.class);
        target.mLayoutActualWet = Utils.findRequiredViewAsType(source, R.id.layoutActualWet, "field 'mLayoutActualWet'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ActivityDeviceAirConditionerSocketKP5C1 target = this.target;
        // Throws on any call after the first, since the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.deviceCircle = null;
        target.mTextViewActualWet = null;
        target.mTextViewActualTemperature = null;
        target.mTextViewMode = null;
        target.mButtonPower = null;
        target.mButtonMode = null;
        target.mButtonFan = null;
        target.mButtonDownSwing = null;
        target.layoutTargetTemp = null;
        target.textNextTime = null;
        target.textTargetTemp = null;
        target.layoutBackground = null;
        target.layoutElectricity = null;
        target.textElectricity = null;
        target.mLayoutActualWet = null;

        // Removing the listeners drops their captured reference to the target, which the views
        // would otherwise keep reachable.
        viewActualTemperature.setOnClickListener(null);
        viewActualTemperature = null;
        viewPower.setOnClickListener(null);
        viewPower = null;
        viewMode.setOnClickListener(null);
        viewMode = null;
        viewFan.setOnClickListener(null);
        viewFan = null;
        viewDownSwing.setOnClickListener(null);
        viewDownSwing = null;
        viewTargetTemp.setOnClickListener(null);
        viewTargetTemp = null;
        viewElectricity.setOnClickListener(null);
        viewElectricity = null;
    }
}
