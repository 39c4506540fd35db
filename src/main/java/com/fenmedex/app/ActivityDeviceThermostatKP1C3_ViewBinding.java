/*
 * Binds the views of a thermostat activity's layout to that activity's fields, and sends clicks on
 * five of them to the activity's handler methods. The constructor finds each view by id under the
 * source view, casts it to the declared widget type and assigns it to the target. The five
 * clickable views are also kept in this object's own fields so that unbind can detach their
 * listeners. unbind undoes the binding, and it may succeed only once per binding; a second call
 * throws.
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

public class ActivityDeviceThermostatKP1C3_ViewBinding implements Unbinder {
    /**
     * Holds the activity while bindings are live; null means unbind has already run, and unbind
     * checks for that.
     */
    private ActivityDeviceThermostatKP1C3 target;

    /**
     * These five fields are the only references this object keeps to the clickable views, so that
     * unbind can remove their listeners after nulling the activity's fields.
     */
    private View buttonPowerView;
    private View buttonModeView;
    private View buttonSmartView;
    private View layoutTargetTempView;
    private View buttonFanView;

    @UiThread
    public ActivityDeviceThermostatKP1C3_ViewBinding(ActivityDeviceThermostatKP1C3 target, View source) {
        this.target = target;

        View view;
        // If the id is missing from source, findRequiredView fails, and the description string
        // names the field and handler in the error message.
        view = Utils.findRequiredView(source, R.id.buttonPower, "field 'mButtonPower' and method 'onButtonPowerClicked'");
        target.mButtonPower = Utils.castView(view, R.id.buttonPower, "field 'mButtonPower'", Button.class);
        buttonPowerView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled
        // and the next frame is posted, so a fast double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // This uses the constructor parameter captured by the listener, not this.target.
                // The listener would still reach the activity after unbind nulls the field, which
                // is why unbind also removes every listener.
                target.onButtonPowerClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonMode, "field 'mButtonMode' and method 'onButtonModeClicked'");
        target.mButtonMode = Utils.castView(view, R.id.buttonMode, "field 'mButtonMode'", Button.class);
        buttonModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonModeClicked();
            }
        });
        // Views without click handlers are found and cast in one step and are not kept here,
        // because unbind only has to null the activity's field for them.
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
        buttonSmartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonSmartClicked();
            }
        });
        target.mTextTargetTemp = Utils.findRequiredViewAsType(source, R.id.textTargetTemp, "field 'mTextTargetTemp'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layoutTargetTemp, "field 'mLayoutTargetTemp' and method 'onLayoutTargetTempClicked'");
        target.mLayoutTargetTemp = Utils.castView(view, R.id.layoutTargetTemp, "field 'mLayoutTargetTemp'", LinearLayout.class);
        layoutTargetTempView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLayoutTargetTempClicked();
            }
        });
        target.mTextNextTime = Utils.findRequiredViewAsType(source, R.id.textNextTime, "field 'mTextNextTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.buttonFan, "field 'mButtonFan' and method 'onButtonFanClicked'");
        target.mButtonFan = Utils.castView(view, R.id.buttonFan, "field 'mButtonFan'", Button.class);
        buttonFanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonFanClicked();
            }
        });
        target.mImageLock = Utils.findRequiredViewAsType(source, R.id.imageLock, "field 'mImageLock'", ImageView.class);
        target.layoutBackground = Utils.findRequiredViewAsType(source, R.id.layoutBackground, "field 'layoutBackground'", LinearLayout.class);
        target.mImageAntifreeze = Utils.findRequiredViewAsType(source, R.id.imageAntifreeze, "field 'mImageAntifreeze'", ImageView.class);
    }

    /**
     * A subclass that overrides unbind must call this version, or the activity fields and click
     * listeners stay set.
     */
    @CallSuper
    @Override
    public void unbind() {
        // The field is copied to a local so it can be cleared before the views are released. A
        // later call then sees null and throws instead of clearing twice.
        ActivityDeviceThermostatKP1C3 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            // Nulling each field lets the activity drop its references to the layout's views after
            // unbinding, and any later use of these fields fails with a null reference.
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

            // Clearing each listener removes the anonymous listener, and with it the captured
            // activity, from the view. Dropping the stored view afterwards leaves this binding
            // holding nothing.
            this.buttonPowerView.setOnClickListener(null);
            this.buttonPowerView = null;
            this.buttonModeView.setOnClickListener(null);
            this.buttonModeView = null;
            this.buttonSmartView.setOnClickListener(null);
            this.buttonSmartView = null;
            this.layoutTargetTempView.setOnClickListener(null);
            this.layoutTargetTempView = null;
            this.buttonFanView.setOnClickListener(null);
            this.buttonFanView = null;
        }
    }
}
