/*
 * Binds the color lamp screen's picker, two seek bars, two buttons and layout into an
 * ActivityColorLamp, and routes clicks on both buttons to its single onClick(View). The clicked
 * view is passed through, so the activity tells power from clock by the view it receives. The
 * button views are also kept here so unbind can detach their listeners after the fields are
 * cleared.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.app.widget.ColorPickView;

public class ActivityColorLamp_ViewBinding implements Unbinder {
    private ActivityColorLamp target;

    /**
     * Held only so unbind can remove the click listeners; the activity's own button fields are
     * nulled before that happens.
     */
    private View powerButtonView;
    private View clockButtonView;

    /**
     * target is final because the anonymous listeners capture it. Each DebouncingOnClickListener
     * filters out repeat clicks that arrive in quick succession before calling doClick.
     */
    @UiThread
    public ActivityColorLamp_ViewBinding(final ActivityColorLamp target, View source) {
        this.target = target;

        View view;
        target.mColorPicker = Utils.findRequiredViewAsType(source, R.id.colorPicker, "field 'mColorPicker'", ColorPickView.class);
        target.mSeekBarLight = Utils.findRequiredViewAsType(source, R.id.seekBarLight, "field 'mSeekBarLight'", SeekBar.class);
        target.mSeekBarSaturation = Utils.findRequiredViewAsType(source, R.id.seekBarSaturation, "field 'mSeekBarSaturation'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.buttonPower, "field 'mButtonPower' and method 'onClick'");
        target.mButtonPower = Utils.castView(view, R.id.buttonPower, "field 'mButtonPower'", Button.class);
        powerButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonClock, "field 'mButtonClock' and method 'onClick'");
        target.mButtonClock = Utils.castView(view, R.id.buttonClock, "field 'mButtonClock'", Button.class);
        clockButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRelativeColorLamp = Utils.findRequiredViewAsType(source, R.id.relativeColorLamp, "field 'mRelativeColorLamp'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityColorLamp target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mColorPicker = null;
        target.mSeekBarLight = null;
        target.mSeekBarSaturation = null;
        target.mButtonPower = null;
        target.mButtonClock = null;
        target.mRelativeColorLamp = null;

        // Removing the listeners stops a later click from calling onClick on an activity whose
        // fields are already null.
        powerButtonView.setOnClickListener(null);
        powerButtonView = null;
        clockButtonView.setOnClickListener(null);
        clockButtonView = null;
    }
}
