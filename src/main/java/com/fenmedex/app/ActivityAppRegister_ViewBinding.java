/*
 * Binds ActivityAppRegister's annotated view fields and its sign-in click handler, and undoes both
 * on unbind. The constructor resolves each id in the source view and assigns the view to the
 * target's package-visible field. It fails with the quoted field description when a view is
 * missing or has the wrong type. unbind may run only once: it clears the target reference first,
 * nulls every bound field, then detaches the click listener.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.textfield.TextInputLayout;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityAppRegister_ViewBinding implements Unbinder {
    private ActivityAppRegister target;

    /**
     * Kept so unbind can detach the listener, which reaches the activity through target.
     */
    private View signInButton;

    @UiThread
    public ActivityAppRegister_ViewBinding(final ActivityAppRegister target, View source) {
        this.target = target;

        target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextInputLayout.class);
        target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
        target.mPasswordComfirm = Utils.findRequiredViewAsType(source, R.id.passwordComfirm, "field 'mPasswordComfirm'", EditText.class);
        target.mLoginForm = Utils.findRequiredViewAsType(source, R.id.loginForm, "field 'mLoginForm'", LinearLayout.class);
        target.mLoginProgress = Utils.findRequiredViewAsType(source, R.id.loginProgress, "field 'mLoginProgress'", ProgressBar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.phoneSignInButton, "method 'onClick'");
        signInButton = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous click's reset
        // has run, so a double tap submits once.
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
        ActivityAppRegister targetBeforeBind = this.target;
        // A second unbind finds target already null and throws.
        if (targetBeforeBind == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views, so the activity no longer holds the old layout.
        targetBeforeBind.tb = null;
        targetBeforeBind.mPhone = null;
        targetBeforeBind.mPassword = null;
        targetBeforeBind.mPasswordComfirm = null;
        targetBeforeBind.mLoginForm = null;
        targetBeforeBind.mLoginProgress = null;


        signInButton.setOnClickListener(null);
        signInButton = null;
    }
}
