/*
 * Binds the views of a thermostat screen to fields of ActivityDeviceThermostatKP1C5 and routes
 * clicks on seven of them to its handler methods, then undoes all of that on request. The
 * constructor looks up each view by resource ID inside the given root view and casts it to the
 * field's widget type. For each clickable view it also keeps the raw View in a private field and
 * installs a debouncing listener that calls the matching handler on the activity. unbind may
 * succeed only once after construction; it nulls the activity's fields and detaches every listener
 * the constructor recorded.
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

public class ActivityDeviceThermostatKP1C5_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, and that null is how a second unbind call is
     * detected.
     */
    private ActivityDeviceThermostatKP1C5 target;

    /**
     * Each clickable view is held here only so unbind can remove its listener. Without that step
     * the listener, which captures the activity, would stay attached to the view.
     */
    private View viewButtonPower;
    private View viewButtonMode;
    private View viewButtonSmart;
    private View viewLayoutTargetTemp;
    private View viewButtonFan;
    private View viewButtonLock;
    private View viewButtonTempDate;

    @UiThread
    public ActivityDeviceThermostatKP1C5_ViewBinding(ActivityDeviceThermostatKP1C5 target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the handler, so the exception for a missing
        // view says which binding failed.
        view = Utils.findRequiredView(source, R.id.buttonPower, "field 'mButtonPower' and method 'onButtonPowerClicked'");
        target.mButtonPower = Utils.castView(view, R.id.buttonPower, "field 'mButtonPower'", Button.class);
        viewButtonPower = view;
        // The debouncing listener drops further clicks, on this or any other view bound the same
        // way, until a re-enable posted to the view's queue runs. A quick double tap therefore
        // calls onButtonPowerClicked once. The anonymous class uses the constructor parameter
        // target, not the field.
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
        // Views without a click handler are found and cast in one call. They are not kept in a
        // private field, because unbind has no listener to detach from them.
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
        // The whole target-temperature layout, not just its text view, is the click area for
        // onLayoutTargetTempClicked.
        view = Utils.findRequiredView(source, R.id.layoutTargetTemp, "field 'mLayoutTargetTemp' and method 'onLayoutTargetTempClicked'");
        target.mLayoutTargetTemp = Utils.castView(view, R.id.layoutTargetTemp, "field 'mLayoutTargetTemp'", LinearLayout.class);
        viewLayoutTargetTemp = view;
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
        target.layoutBackground = Utils.findRequiredViewAsType(source, R.id.layoutBackground, "field 'layoutBackground'", LinearLayout.class);
        target.mImageAntifreeze = Utils.findRequiredViewAsType(source, R.id.imageAntifreeze, "field 'mImageAntifreeze'", ImageView.class);
        // The lock button's click goes to onViewClicked rather than to a handler named after the
        // button.
        view = Utils.findRequiredView(source, R.id.buttonLock, "field 'mButtonLock' and method 'onViewClicked'");
        target.mButtonLock = Utils.castView(view, R.id.buttonLock, "field 'mButtonLock'", Button.class);
        viewButtonLock = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonTempDate, "field 'mButtonTempDate' and method 'onButtonTempDateClicked'");
        target.mButtonTempDate = Utils.castView(view, R.id.buttonTempDate, "field 'mButtonTempDate'", Button.class);
        viewButtonTempDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonTempDateClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local and cleared before any other step, so a later unbind call
        // fails with IllegalStateException instead of repeating the cleanup.
        ActivityDeviceThermostatKP1C5 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field the constructor set keeps the activity from holding the views after
        // unbinding.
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
        target.layoutBackground = null;
        target.mImageAntifreeze = null;
        target.mButtonLock = null;
        target.mButtonTempDate = null;

        // Each of these seven fields was assigned in the constructor, so none is null on the first
        // unbind. Setting a null listener drops the listener's reference to the activity before
        // the field itself is cleared.
        viewButtonPower.setOnClickListener(null);
        viewButtonPower = null;
        viewButtonMode.setOnClickListener(null);
        viewButtonMode = null;
        viewButtonSmart.setOnClickListener(null);
        viewButtonSmart = null;
        viewLayoutTargetTemp.setOnClickListener(null);
        viewLayoutTargetTemp = null;
        viewButtonFan.setOnClickListener(null);
        viewButtonFan = null;
        viewButtonLock.setOnClickListener(null);
        viewButtonLock = null;
        viewButtonTempDate.setOnClickListener(null);
        viewButtonTempDate = null;
    }
}
