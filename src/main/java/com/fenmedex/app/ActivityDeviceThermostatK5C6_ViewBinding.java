/*
 * Binds the thermostat screen's views into an ActivityDeviceThermostatK5C6 and sends its button
 * clicks back to it, following Butterknife's Unbinder contract. The constructor looks up each view
 * by id in the given root and assigns it to the target's fields. For the six buttons it also keeps
 * a private reference and installs a debouncing listener that forwards to target.onClick. unbind
 * may succeed only once after construction; it clears the target's fields and detaches every
 * listener.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.app.widget.CircleSeekBar;

public class ActivityDeviceThermostatK5C6_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the binding as cleared, which unbind
     * checks to reject a second call.
     */
    private ActivityDeviceThermostatK5C6 target;

    /**
     * Private references to the clickable views, kept so unbind can remove their listeners after
     * the target's own fields are nulled.
     */
    private View refrigerationButtonView;

    private View hotButtonView;

    private View fanButtonView;

    private View lockButtonView;

    private View clockButtonView;

    private View powerButtonView;

    /**
     * Runs on the UI thread. Each required lookup throws with the given description if the id is
     * missing from view, so binding stops partway and leaves the earlier fields assigned.
     */
    @UiThread
    public ActivityDeviceThermostatK5C6_ViewBinding(ActivityDeviceThermostatK5C6 target, View view) {
        this.target = target;

        target.mTextActualTemp = Utils.findRequiredViewAsType(view, R.id.textActualTemp, "field 'mTextActualTemp'", TextView.class);
        target.mIconRefrigeration = Utils.findRequiredViewAsType(view, R.id.iconRefrigeration, "field 'mIconRefrigeration'", ImageView.class);
        target.mIconHot = Utils.findRequiredViewAsType(view, R.id.iconHot, "field 'mIconHot'", ImageView.class);
        target.mIconFan = Utils.findRequiredViewAsType(view, R.id.iconFan, "field 'mIconFan'", ImageView.class);
        target.mIconLock = Utils.findRequiredViewAsType(view, R.id.iconLock, "field 'mIconLock'", ImageView.class);
        target.mIconClock = Utils.findRequiredViewAsType(view, R.id.iconClock, "field 'mIconClock'", ImageView.class);
        // The button is looked up as a plain View so one reference serves both the typed field and
        // the listener. castView then checks the type. The description names both the field and
        // onClick because both depend on this id.
        View refrigerationButton = Utils.findRequiredView(view, R.id.buttonRefrigeration, "field 'mButtonRefrigeration' and method 'onClick'");
        target.mButtonRefrigeration = Utils.castView(refrigerationButton, R.id.buttonRefrigeration, "field 'mButtonRefrigeration'", Button.class);
        this.refrigerationButtonView = refrigerationButton;
        // All six listeners call the same target.onClick, which must tell the buttons apart by the
        // clicked view. The debouncing base class filters rapid repeat clicks before calling
        // doClick.
        refrigerationButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        View hotButton = Utils.findRequiredView(view, R.id.buttonHot, "field 'mButtonHot' and method 'onClick'");
        target.mButtonHot = Utils.castView(hotButton, R.id.buttonHot, "field 'mButtonHot'", Button.class);
        this.hotButtonView = hotButton;
        hotButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        View fanButton = Utils.findRequiredView(view, R.id.buttonFan, "field 'mButtonFan' and method 'onClick'");
        target.mButtonFan = Utils.castView(fanButton, R.id.buttonFan, "field 'mButtonFan'", Button.class);
        this.fanButtonView = fanButton;
        fanButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        View lockButton = Utils.findRequiredView(view, R.id.buttonLock, "field 'mButtonLock' and method 'onClick'");
        target.mButtonLock = Utils.castView(lockButton, R.id.buttonLock, "field 'mButtonLock'", Button.class);
        this.lockButtonView = lockButton;
        lockButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        View clockButton = Utils.findRequiredView(view, R.id.buttonClock, "field 'mButtonClock' and method 'onClick'");
        target.mButtonClock = Utils.castView(clockButton, R.id.buttonClock, "field 'mButtonClock'", Button.class);
        this.clockButtonView = clockButton;
        clockButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mCircleSeekBar = Utils.findRequiredViewAsType(view, R.id.circleSeekBar, "field 'mCircleSeekBar'", CircleSeekBar.class);
        View powerButton = Utils.findRequiredView(view, R.id.buttonPower, "field 'mButtonPower' and method 'onClick'");
        // The power control is an ImageButton, unlike the other five Buttons, so the cast is
        // checked against ImageButton here.
        target.mButtonPower = Utils.castView(powerButton, R.id.buttonPower, "field 'mButtonPower'", ImageButton.class);
        this.powerButtonView = powerButton;
        powerButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mTextTargetTemp = Utils.findRequiredViewAsType(view, R.id.textTargetTemp, "field 'mTextTargetTemp'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityDeviceThermostatK5C6 target = this.target;
        // A second unbind fails here rather than dereferencing the view references that were
        // already nulled below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared first, so the binding stops holding the activity; the rest of the
        // method works through the local copy.
        this.target = null;

        // Nulling the target's fields drops its references to the view hierarchy, so activity code
        // that reads them after unbind sees null.
        target.mTextActualTemp = null;
        target.mIconRefrigeration = null;
        target.mIconHot = null;
        target.mIconFan = null;
        target.mIconLock = null;
        target.mIconClock = null;
        target.mButtonRefrigeration = null;
        target.mButtonHot = null;
        target.mButtonFan = null;
        target.mButtonLock = null;
        target.mButtonClock = null;
        target.mCircleSeekBar = null;
        target.mButtonPower = null;
        target.mTextTargetTemp = null;

        // Removing each listener cuts the link from the view to the anonymous listener, which
        // captures target. The binding then drops its own reference.
        refrigerationButtonView.setOnClickListener(null);
        refrigerationButtonView = null;
        hotButtonView.setOnClickListener(null);
        hotButtonView = null;
        fanButtonView.setOnClickListener(null);
        fanButtonView = null;
        lockButtonView.setOnClickListener(null);
        lockButtonView = null;
        clockButtonView.setOnClickListener(null);
        clockButtonView = null;
        powerButtonView.setOnClickListener(null);
        powerButtonView = null;
    }
}
