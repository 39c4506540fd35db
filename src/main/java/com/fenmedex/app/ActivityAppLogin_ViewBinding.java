/*
 * Binds ActivityAppLogin's phone, WeChat and QQ buttons and its login layout, and wires click
 * handlers for those buttons plus register and guest login. It also reads the is_no_login boolean
 * resource into mIsNoLogin. unbind clears the fields and detaches every listener it set.
 */
package com.fenmedex.app;

import android.content.res.Resources;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityAppLogin_ViewBinding implements Unbinder {
    private ActivityAppLogin target;

    private View viewPhoneLogin;

    private View viewWeixinLogin;

    private View viewQqLogin;

    private View viewRegister;

    private View viewGuestLogin;

    @UiThread
    public ActivityAppLogin_ViewBinding(final ActivityAppLogin target, View source) {
        this.target = target;

        View view;
        // This view is both a field and a click target, so it is found once and then cast to
        // Button, instead of being looked up twice.
        view = Utils.findRequiredView(source, R.id.buttonPhoneLogin, "field 'mButtonPhoneLogin' and method 'phoneLogin'");
        target.mButtonPhoneLogin = Utils.castView(view, R.id.buttonPhoneLogin, "field 'mButtonPhoneLogin'", Button.class);
        viewPhoneLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.phoneLogin();
            }
        });
        target.mLayoutLogin = Utils.findRequiredViewAsType(source, R.id.layoutLogin, "field 'mLayoutLogin'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.buttonWeixinLogin, "field 'wechartLogin' and method 'weiXinLog'");
        target.wechartLogin = Utils.castView(view, R.id.buttonWeixinLogin, "field 'wechartLogin'", Button.class);
        viewWeixinLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.weiXinLog();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonQQLogin, "field 'buttonQQLogin' and method 'qqLogin'");
        target.buttonQQLogin = Utils.castView(view, R.id.buttonQQLogin, "field 'buttonQQLogin'", Button.class);
        viewQqLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.qqLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonRegister, "method 'onClick'");
        viewRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        // Only a click handler is attached to the guest button; no field in the activity refers to
        // it.
        view = Utils.findRequiredView(source, R.id.buttonGuestLogin, "method 'guestLogin'");
        viewGuestLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.guestLogin();
            }
        });

        // Read from the bound view's context in the constructor, so mIsNoLogin holds its value by
        // the time onCreate tests it after ButterKnife.bind.
        Resources res = source.getContext().getResources();
        target.mIsNoLogin = res.getBoolean(R.bool.is_no_login);
    }

    /**
     * Throws if called twice. Otherwise it nulls the four view fields and removes all five click
     * listeners, so the views no longer refer to the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        ActivityAppLogin target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mButtonPhoneLogin = null;
        target.mLayoutLogin = null;
        target.wechartLogin = null;
        target.buttonQQLogin = null;

        viewPhoneLogin.setOnClickListener(null);
        viewPhoneLogin = null;
        viewWeixinLogin.setOnClickListener(null);
        viewWeixinLogin = null;
        viewQqLogin.setOnClickListener(null);
        viewQqLogin = null;
        viewRegister.setOnClickListener(null);
        viewRegister = null;
        viewGuestLogin.setOnClickListener(null);
        viewGuestLogin = null;
    }
}
