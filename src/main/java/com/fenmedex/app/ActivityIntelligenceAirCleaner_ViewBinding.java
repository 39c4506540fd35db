/*
 * Binds the views of an ActivityIntelligenceAirCleaner layout into that activity's fields, and
 * sends clicks on four buttons to the activity's OnClickListener method. The constructor looks up
 * each view by id in the source view and casts it to the field's type. It also keeps its own
 * references to the four clickable views. unbind may run at most once after construction: it
 * clears the activity fields and then detaches the click listeners through the kept references.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.app.util.MyScrollView;

public class ActivityIntelligenceAirCleaner_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets this to null, which is how a second unbind call is
     * detected.
     */
    private ActivityIntelligenceAirCleaner target;

    /**
     * Kept apart from the activity fields so unbind can still remove each click listener after the
     * activity's button fields have been nulled.
     */
    private View viewButtonMode;
    private View viewButtonWind;
    private View viewButtonPower;
    private View viewButtonTime;

    @UiThread
    public ActivityIntelligenceAirCleaner_ViewBinding(ActivityIntelligenceAirCleaner target, View source) {
        this.target = target;

        target.mMyGridView = Utils.findRequiredViewAsType(source, R.id.MyGridView, "field 'mMyGridView'", GridView.class);
        target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
        target.mpm25TextView = Utils.findRequiredViewAsType(source, R.id.pm25Textview, "field 'mpm25TextView'", TextView.class);
        target.mModeTextView = Utils.findRequiredViewAsType(source, R.id.ModeTextView, "field 'mModeTextView'", TextView.class);
        target.mWindTextView = Utils.findRequiredViewAsType(source, R.id.WindTextView, "field 'mWindTextView'", TextView.class);
        // Looked up as a plain View first because the same view both fills the button field and
        // receives the listener; the description string names both uses for the error message.
        View view = Utils.findRequiredView(source, R.id.buttonMode, "field 'mbuttonMode' and method 'OnClickListener'");
        target.mbuttonMode = Utils.castView(view, R.id.buttonMode, "field 'mbuttonMode'", Button.class);
        viewButtonMode = view;
        // DebouncingOnClickListener drops a click that arrives right after one was handled, then
        // passes the clicked view on. All four buttons share one activity handler, which must tell
        // them apart by that view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonWind, "field 'mbuttonWind' and method 'OnClickListener'");
        target.mbuttonWind = Utils.castView(view, R.id.buttonWind, "field 'mbuttonWind'", Button.class);
        viewButtonWind = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonPower, "field 'mbuttonPower' and method 'OnClickListener'");
        target.mbuttonPower = Utils.castView(view, R.id.buttonPower, "field 'mbuttonPower'", Button.class);
        viewButtonPower = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonTime, "field 'mbuttonTime' and method 'OnClickListener'");
        target.mbuttonTime = Utils.castView(view, R.id.buttonTime, "field 'mbuttonTime'", Button.class);
        viewButtonTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });
        target.mAirQualityTextView = Utils.findRequiredViewAsType(source, R.id.AirQualityTextView, "field 'mAirQualityTextView'", TextView.class);
        target.mPowerOnTextView = Utils.findRequiredViewAsType(source, R.id.PowerOnTextView, "field 'mPowerOnTextView'", TextView.class);
        target.mPowerOffTextView = Utils.findRequiredViewAsType(source, R.id.PowerOffTextView, "field 'mPowerOffTextView'", TextView.class);
        target.leftNumber = Utils.findRequiredViewAsType(source, R.id.pm25TextviewLeftNumber, "field 'leftNumber'", TextView.class);
        target.mturnwhere = Utils.findRequiredViewAsType(source, R.id.turnwhere, "field 'mturnwhere'", ImageView.class);
        target.mscrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mscrollview'", MyScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Local copy lets the field be cleared before the activity's views are released.
        ActivityIntelligenceAirCleaner target = this.target;
        // A second unbind call fails here with a clear message instead of a NullPointerException
        // on the listener views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMyGridView = null;
        target.tb = null;
        target.mpm25TextView = null;
        target.mModeTextView = null;
        target.mWindTextView = null;
        target.mbuttonMode = null;
        target.mbuttonWind = null;
        target.mbuttonPower = null;
        target.mbuttonTime = null;
        target.mAirQualityTextView = null;
        target.mPowerOnTextView = null;
        target.mPowerOffTextView = null;
        target.leftNumber = null;
        target.mturnwhere = null;
        target.mscrollview = null;

        // Clearing each listener drops the anonymous listener, which holds the captured activity.
        viewButtonMode.setOnClickListener(null);
        viewButtonMode = null;
        viewButtonWind.setOnClickListener(null);
        viewButtonWind = null;
        viewButtonPower.setOnClickListener(null);
        viewButtonPower = null;
        viewButtonTime.setOnClickListener(null);
        viewButtonTime = null;
    }
}
