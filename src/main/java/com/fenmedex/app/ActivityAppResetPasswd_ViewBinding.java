/*
 * Binds the phone layout and both password fields of ActivityAppResetPasswd, and sends sign-in
 * button clicks to its onClick. A missing or mistyped view fails in the constructor with the
 * quoted field description. unbind works only once: it clears target, nulls the three fields and
 * removes the button's listener.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.textfield.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityAppResetPasswd_ViewBinding implements Unbinder {
    private ActivityAppResetPasswd target;

    /**
     * Held only so unbind can remove the listener, which refers to the activity.
     */
    private View signInButton;

    @UiThread
    public ActivityAppResetPasswd_ViewBinding(final ActivityAppResetPasswd target, View source) {
        this.target = target;

        target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextInputLayout.class);
        target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
        target.mPasswordComfirm = Utils.findRequiredViewAsType(source, R.id.passwordComfirm, "field 'mPasswordComfirm'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.phoneSignInButton, "method 'onClick'");
        signInButton = view;
        // Debounced so that quick repeated taps call onClick, and therefore submit, only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();

            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityAppResetPasswd targetBeforeBind = this.target;
        // Guards against a second unbind, since target is already null after the first.
        if (targetBeforeBind == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        targetBeforeBind.mPhone = null;
        targetBeforeBind.mPassword = null;
        targetBeforeBind.mPasswordComfirm = null;


        signInButton.setOnClickListener(null);
        signInButton = null;
    }
}
