/*
 * Attaches eleven views of the background-mode screen to the activity's fields and detaches them
 * again. The constructor looks up each view by id in the source view and stores it straight into
 * the target's fields. unbind() then sets the same fields back to null. Calls must run in order,
 * constructor then a single unbind(), because the target reference is the binding's only state and
 * a second unbind() fails.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityDeviceThermostatSocketK5C5BackgroundMode_ViewBinding implements Unbinder {
    /**
     * The activity whose fields this binding fills; set to null by unbind(), which is how a
     * repeated unbind() is detected.
     */
    private ActivityDeviceThermostatSocketK5C5BackgroundMode target;

    @UiThread
    public ActivityDeviceThermostatSocketK5C5BackgroundMode_ViewBinding(ActivityDeviceThermostatSocketK5C5BackgroundMode target, View source) {
        this.target = target;

        // Each lookup goes through ButterKnife's required-view helper, which throws if the id is
        // missing from the layout or the view cannot be cast to the given class. The quoted text
        // names the field in that error message.
        target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
        target.mSwitchCompatShowAll = Utils.findRequiredViewAsType(source, R.id.switchCompatShowAll, "field 'mSwitchCompatShowAll'", SwitchCompat.class);
        target.mTextMeasureTemp = Utils.findRequiredViewAsType(source, R.id.textMeasureTemp, "field 'mTextMeasureTemp'", TextView.class);
        target.mTextCorrectionTemp = Utils.findRequiredViewAsType(source, R.id.textCorrectionTemp, "field 'mTextCorrectionTemp'", TextView.class);
        target.mLayoutCorrectionTemp = Utils.findRequiredViewAsType(source, R.id.layoutCorrectionTemp, "field 'mLayoutCorrectionTemp'", LinearLayout.class);
        target.mTextTolerance = Utils.findRequiredViewAsType(source, R.id.textTolerance, "field 'mTextTolerance'", TextView.class);
        target.mLayoutTolerance = Utils.findRequiredViewAsType(source, R.id.layoutTolerance, "field 'mLayoutTolerance'", LinearLayout.class);
        target.mTextUpperLimit = Utils.findRequiredViewAsType(source, R.id.textUpperLimit, "field 'mTextUpperLimit'", TextView.class);
        target.mLayoutUpperLimit = Utils.findRequiredViewAsType(source, R.id.layoutUpperLimit, "field 'mLayoutUpperLimit'", LinearLayout.class);
        target.mSwitchCompatRelay = Utils.findRequiredViewAsType(source, R.id.switchCompatRelay, "field 'mSwitchCompatRelay'", SwitchCompat.class);
        target.mSwitchCompatReset = Utils.findRequiredViewAsType(source, R.id.switchCompatReset, "field 'mSwitchCompatReset'", SwitchCompat.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the fields can still be cleared after the member reference is
        // dropped.
        ActivityDeviceThermostatSocketK5C5BackgroundMode target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later call hits the exception above rather than
        // nulling fields twice.
        this.target = null;

        // Nulling every bound field lets the activity drop its references to the layout's views
        // once it is unbound.
        target.tb = null;
        target.mSwitchCompatShowAll = null;
        target.mTextMeasureTemp = null;
        target.mTextCorrectionTemp = null;
        target.mLayoutCorrectionTemp = null;
        target.mTextTolerance = null;
        target.mLayoutTolerance = null;
        target.mTextUpperLimit = null;
        target.mLayoutUpperLimit = null;
        target.mSwitchCompatRelay = null;
        target.mSwitchCompatReset = null;
    }
}
