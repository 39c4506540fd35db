/*
 * Binds ActivityAppLoginPhone's toolbar and both input fields, and sends clicks on the register,
 * forget and sign-in views to target.onClick(View). It keeps each clicked view so unbind can
 * remove its listener later. Missing required views make the ButterKnife Utils lookups throw
 * during construction.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityAppLoginPhone_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards, which marks the binding as cleared.
     */
    private ActivityAppLoginPhone target;

    private View viewForget;

    private View viewSignIn;

    private View viewRegister;

    @UiThread
    public ActivityAppLoginPhone_ViewBinding(final ActivityAppLoginPhone target, View source) {
        this.target = target;

        View view;
        target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
        target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.register, "method 'onClick'");
        viewRegister = view;
        // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a
        // double tap does not start the action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.forget, "method 'onClick'");
        viewForget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.phoneSignInButton, "method 'onClick'");
        viewSignIn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * A second call throws, because the target is nulled first. Clearing the fields and listeners
     * stops the views from keeping a reference to the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        ActivityAppLoginPhone target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tb = null;
        target.mPhone = null;
        target.mPassword = null;

        viewRegister.setOnClickListener(null);
        viewRegister = null;
        viewForget.setOnClickListener(null);
        viewForget = null;
        viewSignIn.setOnClickListener(null);
        viewSignIn = null;
    }
}
