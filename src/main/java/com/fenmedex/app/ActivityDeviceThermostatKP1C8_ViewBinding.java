/*
 * Binds the views of a thermostat screen to fields of ActivityDeviceThermostatKP1C8 and forwards
 * clicks on five of them to its handlers, then reverses this in unbind. The constructor finds each
 * view by resource ID in the root view and casts it to the field's type. For each clickable view
 * it stores the raw View privately and attaches a debouncing listener that calls the activity
 * method. unbind clears this.target first, then the activity's fields, then every stored listener,
 * so only the first call succeeds.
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

public class ActivityDeviceThermostatKP1C8_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here makes any further unbind throw.
     */
    private ActivityDeviceThermostatKP1C8 target;

    /**
     * Kept only so unbind can detach the listeners, each of which holds the activity.
     */
    private View viewButtonPower;
    private View viewButtonMode;
    private View viewButtonSmart;
    private View viewTargetTemp;
    private View viewButtonFan;

    @UiThread
    public ActivityDeviceThermostatKP1C8_ViewBinding(ActivityDeviceThermostatKP1C8 target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.buttonPower, "field 'mButtonPower' and method 'onButtonPowerClicked'");
        target.mButtonPower = Utils.castView(view, R.id.buttonPower, "field 'mButtonPower'", Button.class);
        viewButtonPower = view;
        // Repeat clicks arriving before the listener's posted re-enable runs are ignored, so rapid
        // taps reach onButtonPowerClicked once. The listener calls the constructor parameter
        // target, which stays reachable until the listener is removed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonPowerClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonMode, "field 'mButtonMode' and method 'onButtonModeClicked'");
        target.mButtonMode = Utils.castView(view, R.id.buttonMode, "field 'mButtonMode'", Button.class);
        viewButtonMode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonModeClicked();
            }
        });
        // Display-only views are found and cast in one step, with no private copy, since they
        // carry no listener to remove.
        target.mImageRing = Utils.findRequiredViewAsType(source, R.id.imageRing, "field 'mImageRing'", ImageView.class);
        target.mTextActualWet = Utils.findRequiredViewAsType(source, R.id.textActualWet, "field 'mTextActualWet'", TextView.class);
        target.mLayoutActualWet = Utils.findRequiredViewAsType(source, R.id.layoutActualWet, "field 'mLayoutActualWet'", LinearLayout.class);
        target.mTextActualTemp = Utils.findRequiredViewAsType(source, R.id.textActualTemp, "field 'mTextActualTemp'", TextView.class);
        target.mTextMode = Utils.findRequiredViewAsType(source, R.id.textMode, "field 'mTextMode'", TextView.class);
        target.mTextRSSI = Utils.findRequiredViewAsType(source, R.id.textRSSI, "field 'mTextRSSI'", TextView.class);
        target.mImageRIIS = Utils.findRequiredViewAsType(source, R.id.imageRIIS, "field 'mImageRIIS'", ImageView.class);
        target.mRelativeRSSI = Utils.findRequiredViewAsType(source, R.id.relativeRSSI, "field 'mRelativeRSSI'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.buttonSmart, "field 'mButtonSmart' and method 'onButtonSmartClicked'");
        target.mButtonSmart = Utils.castView(view, R.id.buttonSmart, "field 'mButtonSmart'", Button.class);
        viewButtonSmart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonSmartClicked();
            }
        });
        target.mTextTargetTemp = Utils.findRequiredViewAsType(source, R.id.textTargetTemp, "field 'mTextTargetTemp'", TextView.class);
        // The target-temperature layout is looked up by R.id.targetTemp and stored in
        // viewTargetTemp, while the activity field keeps the name mLayoutTargetTemp.
        view = Utils.findRequiredView(source, R.id.targetTemp, "field 'mLayoutTargetTemp' and method 'onLayoutTargetTempClicked'");
        target.mLayoutTargetTemp = Utils.castView(view, R.id.targetTemp, "field 'mLayoutTargetTemp'", LinearLayout.class);
        viewTargetTemp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLayoutTargetTempClicked();
            }
        });
        target.mTextNextTime = Utils.findRequiredViewAsType(source, R.id.textNextTime, "field 'mTextNextTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.buttonFan, "field 'mButtonFan' and method 'onButtonFanClicked'");
        target.mButtonFan = Utils.castView(view, R.id.buttonFan, "field 'mButtonFan'", Button.class);
        viewButtonFan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonFanClicked();
            }
        });
        target.mImageLock = Utils.findRequiredViewAsType(source, R.id.imageLock, "field 'mImageLock'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the field cleared before the cleanup, so a second
        // call throws IllegalStateException.
        ActivityDeviceThermostatKP1C8 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases the activity's references to the bound widgets.
        target.mButtonPower = null;
        target.mButtonMode = null;
        target.mImageRing = null;
        target.mTextActualWet = null;
        target.mLayoutActualWet = null;
        target.mTextActualTemp = null;
        target.mTextMode = null;
        target.mTextRSSI = null;
        target.mImageRIIS = null;
        target.mRelativeRSSI = null;
        target.mButtonSmart = null;
        target.mTextTargetTemp = null;
        target.mLayoutTargetTemp = null;
        target.mTextNextTime = null;
        target.mButtonFan = null;
        target.mImageLock = null;

        // All five stored views were set in the constructor and are non-null on the first call.
        // Removing each listener frees the activity reference it captured.
        viewButtonPower.setOnClickListener(null);
        viewButtonPower = null;
        viewButtonMode.setOnClickListener(null);
        viewButtonMode = null;
        viewButtonSmart.setOnClickListener(null);
        viewButtonSmart = null;
        viewTargetTemp.setOnClickListener(null);
        viewTargetTemp = null;
        viewButtonFan.setOnClickListener(null);
        viewButtonFan = null;
    }
}
