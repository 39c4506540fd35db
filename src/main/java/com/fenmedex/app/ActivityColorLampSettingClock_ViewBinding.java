/*
 * Looks up the clock-settings screen's views in a source view hierarchy, stores them in the fields
 * of an ActivityColorLampSettingClock, and clears those fields again on unbind. The constructor
 * fills every field in one pass and unbind nulls the same set, so both lists must change together
 * when a view is added or removed. Three clock slots are bound with the same nine views each,
 * followed by two switches and the OK button. No click listeners are attached here, so any event
 * handling for these views has to be set up by the activity itself.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityColorLampSettingClock_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind uses null here to detect that it
     * has already run.
     */
    private ActivityColorLampSettingClock target;

    /**
     * Each lookup throws an IllegalStateException naming the field if the id is missing from
     * source or, for the typed lookups, if the view has another class. A layout that lacks any one
     * of these views therefore fails here rather than later with a null field.
     */
    @UiThread
    public ActivityColorLampSettingClock_ViewBinding(ActivityColorLampSettingClock target, View source) {
        this.target = target;

        target.mSwitchClock1 = Utils.findRequiredViewAsType(source, R.id.switchClock1, "field 'mSwitchClock1'", SwitchCompat.class);
        target.mTextTime1 = Utils.findRequiredViewAsType(source, R.id.textTime1, "field 'mTextTime1'", TextView.class);
        target.mSetTime1 = Utils.findRequiredViewAsType(source, R.id.setTime1, "field 'mSetTime1'", LinearLayout.class);
        // Unlike its neighbours, the color swatch is fetched without a type, so mColor1 is bound
        // as a plain View; the same holds for mColor2 and mColor3.
        target.mColor1 = Utils.findRequiredView(source, R.id.color1, "field 'mColor1'");
        target.mSetColor1 = Utils.findRequiredViewAsType(source, R.id.setColor1, "field 'mSetColor1'", LinearLayout.class);
        target.mTextWeek1 = Utils.findRequiredViewAsType(source, R.id.textWeek1, "field 'mTextWeek1'", TextView.class);
        target.mSetWeek1 = Utils.findRequiredViewAsType(source, R.id.setWeek1, "field 'mSetWeek1'", LinearLayout.class);
        target.mRadioButtonOpen1 = Utils.findRequiredViewAsType(source, R.id.radioButtonOpen1, "field 'mRadioButtonOpen1'", RadioButton.class);
        target.mRadioGroupClock1 = Utils.findRequiredViewAsType(source, R.id.radioGroupClock1, "field 'mRadioGroupClock1'", RadioGroup.class);
        // Slot 2 repeats slot 1's nine lookups with its own ids, in the same order.
        target.mSwitchClock2 = Utils.findRequiredViewAsType(source, R.id.switchClock2, "field 'mSwitchClock2'", SwitchCompat.class);
        target.mTextTime2 = Utils.findRequiredViewAsType(source, R.id.textTime2, "field 'mTextTime2'", TextView.class);
        target.mSetTime2 = Utils.findRequiredViewAsType(source, R.id.setTime2, "field 'mSetTime2'", LinearLayout.class);
        target.mColor2 = Utils.findRequiredView(source, R.id.color2, "field 'mColor2'");
        target.mSetColor2 = Utils.findRequiredViewAsType(source, R.id.setColor2, "field 'mSetColor2'", LinearLayout.class);
        target.mTextWeek2 = Utils.findRequiredViewAsType(source, R.id.textWeek2, "field 'mTextWeek2'", TextView.class);
        target.mSetWeek2 = Utils.findRequiredViewAsType(source, R.id.setWeek2, "field 'mSetWeek2'", LinearLayout.class);
        target.mRadioButtonOpen2 = Utils.findRequiredViewAsType(source, R.id.radioButtonOpen2, "field 'mRadioButtonOpen2'", RadioButton.class);
        target.mRadioGroupClock2 = Utils.findRequiredViewAsType(source, R.id.radioGroupClock2, "field 'mRadioGroupClock2'", RadioGroup.class);
        // Slot 3 follows the same nine-view pattern with its own ids.
        target.mSwitchClock3 = Utils.findRequiredViewAsType(source, R.id.switchClock3, "field 'mSwitchClock3'", SwitchCompat.class);
        target.mTextTime3 = Utils.findRequiredViewAsType(source, R.id.textTime3, "field 'mTextTime3'", TextView.class);
        target.mSetTime3 = Utils.findRequiredViewAsType(source, R.id.setTime3, "field 'mSetTime3'", LinearLayout.class);
        target.mColor3 = Utils.findRequiredView(source, R.id.color3, "field 'mColor3'");
        target.mSetColor3 = Utils.findRequiredViewAsType(source, R.id.setColor3, "field 'mSetColor3'", LinearLayout.class);
        target.mTextWeek3 = Utils.findRequiredViewAsType(source, R.id.textWeek3, "field 'mTextWeek3'", TextView.class);
        target.mSetWeek3 = Utils.findRequiredViewAsType(source, R.id.setWeek3, "field 'mSetWeek3'", LinearLayout.class);
        target.mRadioButtonOpen3 = Utils.findRequiredViewAsType(source, R.id.radioButtonOpen3, "field 'mRadioButtonOpen3'", RadioButton.class);
        target.mRadioGroupClock3 = Utils.findRequiredViewAsType(source, R.id.radioGroupClock3, "field 'mRadioGroupClock3'", RadioGroup.class);
        // Unnumbered views that sit outside the three slot groups.
        target.mSwitchOpen = Utils.findRequiredViewAsType(source, R.id.switchOpen, "field 'mSwitchOpen'", SwitchCompat.class);
        target.mSwitchClose = Utils.findRequiredViewAsType(source, R.id.switchClose, "field 'mSwitchClose'", SwitchCompat.class);
        target.mButtonOk = Utils.findRequiredViewAsType(source, R.id.buttonOk, "field 'mButtonOk'", Button.class);
    }

    /**
     * Clears the target reference first, so a second call finds null and throws instead of running
     * again. The view fields are then set to null so the activity holds no views after unbinding.
     */
    @Override
    @CallSuper
    public void unbind() {
        ActivityColorLampSettingClock target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwitchClock1 = null;
        target.mTextTime1 = null;
        target.mSetTime1 = null;
        target.mColor1 = null;
        target.mSetColor1 = null;
        target.mTextWeek1 = null;
        target.mSetWeek1 = null;
        target.mRadioButtonOpen1 = null;
        target.mRadioGroupClock1 = null;
        target.mSwitchClock2 = null;
        target.mTextTime2 = null;
        target.mSetTime2 = null;
        target.mColor2 = null;
        target.mSetColor2 = null;
        target.mTextWeek2 = null;
        target.mSetWeek2 = null;
        target.mRadioButtonOpen2 = null;
        target.mRadioGroupClock2 = null;
        target.mSwitchClock3 = null;
        target.mTextTime3 = null;
        target.mSetTime3 = null;
        target.mColor3 = null;
        target.mSetColor3 = null;
        target.mTextWeek3 = null;
        target.mSetWeek3 = null;
        target.mRadioButtonOpen3 = null;
        target.mRadioGroupClock3 = null;
        target.mSwitchOpen = null;
        target.mSwitchClose = null;
        target.mButtonOk = null;
    }
}
