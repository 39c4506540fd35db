/*
 * Attaches the six views the remote-learning activity marks with @BindView to its fields, and
 * clears them again later. The constructor finds each view by id in source and casts it, throwing
 * if one is missing or has another type. unbind nulls the same fields and may run only once.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityDeviceAirConditionerSocketKP5C1RemoteLearning_ViewBinding implements Unbinder {
    private ActivityDeviceAirConditionerSocketKP5C1RemoteLearning target;

    @UiThread
    public ActivityDeviceAirConditionerSocketKP5C1RemoteLearning_ViewBinding(ActivityDeviceAirConditionerSocketKP5C1RemoteLearning target, View source) {
        this.target = target;

        target.textManual = Utils.findRequiredViewAsType(source, R.id.textManual, "field 'textManual'", TextView.class);
        target.linearLearning = Utils.findRequiredViewAsType(source, R.id.linearLearning, "field 'linearLearning'", LinearLayout.class);
        target.linearChooseBrand = Utils.findRequiredViewAsType(source, R.id.linearChooseBrand, "field 'linearChooseBrand'", LinearLayout.class);
        target.textBrand = Utils.findRequiredViewAsType(source, R.id.textBrand, "field 'textBrand'", TextView.class);
        target.textModel = Utils.findRequiredViewAsType(source, R.id.textModel, "field 'textModel'", TextView.class);
        target.buttonReLearning = Utils.findRequiredViewAsType(source, R.id.buttonReLearning, "field 'buttonReLearning'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ActivityDeviceAirConditionerSocketKP5C1RemoteLearning target = this.target;
        // A second unbind finds target already null and throws, so each binding is unbound once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textManual = null;
        target.linearLearning = null;
        target.linearChooseBrand = null;
        target.textBrand = null;
        target.textModel = null;
        target.buttonReLearning = null;
    }
}
