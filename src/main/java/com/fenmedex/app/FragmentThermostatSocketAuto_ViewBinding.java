/*
 * Binds the controls of an automatic socket screen into a FragmentThermostatSocketAuto: labels,
 * images, five buttons, a lock layout and a seven-button array. No click listeners are attached
 * here, so any click handling is left to the fragment. The constructor fills every field in one
 * pass and throws IllegalStateException on the first id that is missing or has the wrong type.
 * unbind only nulls the fragment's fields, and throws if the binding was already cleared.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FragmentThermostatSocketAuto_ViewBinding implements Unbinder {
    private FragmentThermostatSocketAuto target;

    @UiThread
    public FragmentThermostatSocketAuto_ViewBinding(FragmentThermostatSocketAuto target, View source) {
        this.target = target;

        // Each lookup casts to the declared type. For example, if R.id.textTemp pointed at an
        // ImageView, construction would stop here with IllegalStateException.
        target.mTextTemp = Utils.findRequiredViewAsType(source, R.id.textTemp, "field 'mTextTemp'", TextView.class);
        target.mImageMonth = Utils.findRequiredViewAsType(source, R.id.imageMonth, "field 'mImageMonth'", ImageView.class);
        target.mTextMonth = Utils.findRequiredViewAsType(source, R.id.textMonth, "field 'mTextMonth'", TextView.class);
        target.mImageSun = Utils.findRequiredViewAsType(source, R.id.imageSun, "field 'mImageSun'", ImageView.class);
        target.mTextSun = Utils.findRequiredViewAsType(source, R.id.textSun, "field 'mTextSun'", TextView.class);
        target.mImageAlarm = Utils.findRequiredViewAsType(source, R.id.imageAlarm, "field 'mImageAlarm'", ImageView.class);
        target.mButtonLock = Utils.findRequiredViewAsType(source, R.id.buttonLock, "field 'mButtonLock'", Button.class);
        target.mButtonSet = Utils.findRequiredViewAsType(source, R.id.buttonSet, "field 'mButtonSet'", Button.class);
        target.mButtonMonth = Utils.findRequiredViewAsType(source, R.id.buttonMonth, "field 'mButtonMonth'", Button.class);
        target.mButtonPower = Utils.findRequiredViewAsType(source, R.id.buttonPower, "field 'mButtonPower'", Button.class);
        target.mButtonSun = Utils.findRequiredViewAsType(source, R.id.buttonSun, "field 'mButtonSun'", Button.class);
        target.mLinearLock = Utils.findRequiredViewAsType(source, R.id.linearLock, "field 'mLinearLock'", LinearLayout.class);

        // The array is built in the order listed, not in id order: checkBox[0] is R.id.check7,
        // checkBox[1] is R.id.check1, and so on up to checkBox[6], which is R.id.check6. Code that
        // indexes checkBox must follow that order. Every element comes from a required lookup that
        // throws rather than returning null, so the array always holds seven buttons.
        target.checkBox = Utils.arrayOf(new Button[] {
                Utils.findRequiredViewAsType(source, R.id.check7, "field 'checkBox'", Button.class),
                Utils.findRequiredViewAsType(source, R.id.check1, "field 'checkBox'", Button.class),
                Utils.findRequiredViewAsType(source, R.id.check2, "field 'checkBox'", Button.class),
                Utils.findRequiredViewAsType(source, R.id.check3, "field 'checkBox'", Button.class),
                Utils.findRequiredViewAsType(source, R.id.check4, "field 'checkBox'", Button.class),
                Utils.findRequiredViewAsType(source, R.id.check5, "field 'checkBox'", Button.class),
                Utils.findRequiredViewAsType(source, R.id.check6, "field 'checkBox'", Button.class)
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentThermostatSocketAuto target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so a repeated unbind fails at the null check above instead of nulling the
        // fields a second time.
        this.target = null;

        target.mTextTemp = null;
        target.mImageMonth = null;
        target.mTextMonth = null;
        target.mImageSun = null;
        target.mTextSun = null;
        target.mImageAlarm = null;
        target.mButtonLock = null;
        target.mButtonSet = null;
        target.mButtonMonth = null;
        target.mButtonPower = null;
        target.mButtonSun = null;
        target.mLinearLock = null;

        // Only the array reference is dropped; the seven buttons it held need no listener cleanup,
        // because none was set.
        target.checkBox = null;
    }
}
