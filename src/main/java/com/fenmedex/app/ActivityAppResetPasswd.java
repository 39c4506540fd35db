/*
 * Password-reset screen: the user enters a phone number and a new password twice, the input is
 * checked locally, and SmsRequest.resetPassword receives the phone, the hashed password and the
 * SMS code from the launching intent. onCreate binds the views, sets up the toolbar and the
 * keyboard action, takes the shared request queue and pre-fills from the intent. setupInputs runs
 * first because it sets phoneInput. While the request runs, a loading dialog covers the screen and
 * the keyboard is hidden. On success the session is logged out and a login is requested with a
 * success message; errors appear as a toast.
 */
package com.fenmedex.app;

import android.os.Bundle;
import com.google.android.material.textfield.TextInputLayout;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.RequestQueue;
import com.fenmedex.app.callback.ApiCallback;
import com.fenmedex.app.component.ApiException;
import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.component.MyApplication;
import com.fenmedex.app.session.UserSession;
import com.fenmedex.app.util.PasswordHasher;
import com.fenmedex.app.util.PhoneUtils;
import com.fenmedex.app.util.SmsRequest;
import com.fenmedex.app.util.StatusBarUtil;
import com.fenmedex.app.widget.LoadingDialog;
import com.fenmedex.app.widget.ToastUtil;

import org.json.JSONObject;

public class ActivityAppResetPasswd extends BaseActivity {

    /**
     * Shared application queue, kept so onStop can cancel requests tagged "resetPasswd".
     */
    private static RequestQueue requestQueue;

    @BindView(R.id.phone)
    TextInputLayout mPhone;
    @BindView(R.id.password)
    EditText mPassword;
    @BindView(R.id.passwordComfirm)
    EditText mPasswordComfirm;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_reset_passwd);

        ButterKnife.bind(this);

        toolbar = (Toolbar) findViewById(R.id.tb);
        setSupportActionBar(toolbar);
        StatusBarUtil.setStatusBarColor(this, R.color.theme_color_primary_dark);

        setupInputs();

        requestQueue = MyApplication.getRequestQueue();

        fillFromIntent();
    }


    /**
     * Set by setupInputs; fillFromIntent and submit read it, so it must be assigned first.
     */
    private EditText phoneInput;

    private void setupInputs() {
        phoneInput = mPhone.getEditText();

        mPasswordComfirm.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Returning true consumes the done action so the keyboard does not also handle it;
                // other ids are left to the default handling.
                if (id == R.id.login || id == EditorInfo.IME_ACTION_DONE) {
                    submit();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Replaced with the "sms_code" extra when the intent has extras; Bundle.getString returns null
     * if that key is missing.
     */
    private String smsCode = "";
    private String country = "";

    private void fillFromIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String phone = bundle.getString("user_name", "");
            PhoneUtils.setPhoneText(mPhone, phone);
            // Dropping the key listener makes the pre-filled number read-only.
            phoneInput.setKeyListener(null);

            smsCode = bundle.getString("sms_code");

        }
    }

    private void submit() {
        phoneInput.setError(null);
        mPassword.setError(null);
        mPasswordComfirm.setError(null);

        final String phone = phoneInput.getText().toString().trim();
        String password = mPassword.getText().toString();
        String passwordConfirm = mPasswordComfirm.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // Each failing field keeps its own error, yet focus goes to the last failing check. A
        // 4-character password with a matching confirmation and a valid phone focuses the password
        // field, while an invalid phone always takes focus.
        if (TextUtils.isEmpty(password) || !isValidPassword(password)) {
            mPassword.setError(getString(R.string.msg_error_password_too_short));
            focusView = mPassword;
            cancel = true;
        }
        if (!password.equals(passwordConfirm)) {
            mPasswordComfirm.setError(getString(R.string.msg_error_password_confirm));
            focusView = mPasswordComfirm;
            cancel = true;
        }

        if (TextUtils.isEmpty(phone)) {
            phoneInput.setError(getString(R.string.msg_error_cannot_be_empty));
            focusView = phoneInput;
            cancel = true;
        } else if (!isValidPhone(phone)) {
            phoneInput.setError(getString(R.string.msg_error_invalid_phone_number));
            focusView = phoneInput;
            cancel = true;
        }

        if (cancel) {
            // focusView is set wherever cancel is set, so it is non-null here.
            focusView.requestFocus();
        } else {
            SmsRequest smsRequest = new SmsRequest();

            smsRequest.resetPassword(phone, PasswordHasher.hash(password), smsCode, new ApiCallback() {
                @Override
                public void onSuccess(JSONObject result) {
                    // The old session is ended before a fresh login is requested, and that request
                    // carries the success message for the user.
                    UserSession.getInstance().logout();
                    UserSession.getInstance().requestLogin(getString(R.string.msg_reset_password_succeed));

                }

                @Override
                public void onError(ApiException error) {
                    ToastUtil.show(ActivityAppResetPasswd.this, error.getLocalizedMessage());
                }

                @Override
                public void onStart() {
                    // Shown when the request begins, with the keyboard hidden so it does not cover
                    // the dialog; onFinish dismisses it.
                    LoadingDialog.show(ActivityAppResetPasswd.this);
                    StatusBarUtil.hideKeyboard(ActivityAppResetPasswd.this);
                }

                @Override
                public void onFinish() {
                    LoadingDialog.dismiss();
                }
            });
        }
    }

    @OnClick(R.id.phoneSignInButton)
    public void onClick() {
        submit();
    }

    /**
     * Requires exactly 11 characters, then the PhoneUtils check. A 12-character entry fails
     * without reaching the helper.
     */
    private boolean isValidPhone(String phone) {
        return phone.length() == 11 && PhoneUtils.isPhoneNumber(phone);
    }

    /**
     * Accepts five characters or more: "abcd" fails and "abcde" passes.
     */
    private boolean isValidPassword(String password) {
        return password.length() > 4;
    }

    @Override
    protected void onStop() {
        // Cancels pending requests tagged "resetPasswd" when the screen is no longer visible.
        requestQueue.cancelAll("resetPasswd");
        super.onStop();
    }
}
