/*
 * Connects the action activity to its layout. The constructor finds each required view, assigns
 * the text and row views to the activity's fields, and attaches click listeners that call the
 * three row handlers and the confirm handler. It keeps the four clickable views so unbind can
 * detach their listeners. unbind clears the fields and listeners, and throws if it is called a
 * second time.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivitySceneDeviceAddAction_ViewBinding implements Unbinder {
    private ActivitySceneDeviceAddAction target;

    private View layoutPowerView;
    private View layoutTempView;
    private View layoutModeView;
    private View buttonOkView;

    @UiThread
    public ActivitySceneDeviceAddAction_ViewBinding(ActivitySceneDeviceAddAction target, View source) {
        this.target = target;

        target.mTextPower = Utils.findRequiredViewAsType(source, R.id.textPower, "field 'mTextPower'", TextView.class);
        // The description string names the field and method, and it is used in the error raised
        // when the view is missing from the layout.
        View view = Utils.findRequiredView(source, R.id.layoutPower, "field 'mLayoutPower' and method 'onLayoutPowerClicked'");
        target.mLayoutPower = Utils.castView(view, R.id.layoutPower, "field 'mLayoutPower'", LinearLayout.class);
        layoutPowerView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not run
        // the handler twice, for example by reopening the popup.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLayoutPowerClicked();
            }
        });

        target.mTextTemp = Utils.findRequiredViewAsType(source, R.id.textTemp, "field 'mTextTemp'", TextView.class);
        target.mTextMode = Utils.findRequiredViewAsType(source, R.id.textMode, "field 'mTextMode'", TextView.class);

        // The same local view variable is reused for each clickable view, so it is saved into its
        // own field before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.layoutTemp, "field 'mLayoutTemp' and method 'onLayoutTempClicked'");
        target.mLayoutTemp = Utils.castView(view, R.id.layoutTemp, "field 'mLayoutTemp'", LinearLayout.class);
        layoutTempView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLayoutTempClicked();

            }
        });

        view = Utils.findRequiredView(source, R.id.layoutMode, "field 'mLayoutMode' and method 'onLayoutModeClicked'");
        target.mLayoutMode = Utils.castView(view, R.id.layoutMode, "field 'mLayoutMode'", LinearLayout.class);
        layoutModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLayoutModeClicked();

            }
        });

        // buttonOk has no field in the activity; only its click listener is bound, and the view is
        // kept so unbind can remove that listener.
        view = Utils.findRequiredView(source, R.id.buttonOk, "method 'onButtonOkClicked'");
        buttonOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonOkClicked();

            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivitySceneDeviceAddAction target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is set to null before anything is cleared, so a repeated unbind throws rather
        // than touching null fields.
        this.target = null;

        target.mTextPower = null;
        target.mLayoutPower = null;
        target.mTextTemp = null;
        target.mTextMode = null;
        target.mLayoutTemp = null;
        target.mLayoutMode = null;

        // Removing the listeners stops these views from holding the activity through the anonymous
        // listeners after unbinding.
        layoutPowerView.setOnClickListener(null);
        layoutPowerView = null;
        layoutTempView.setOnClickListener(null);
        layoutTempView = null;
        layoutModeView.setOnClickListener(null);
        layoutModeView = null;
        buttonOkView.setOnClickListener(null);
        buttonOkView = null;
    }
}
