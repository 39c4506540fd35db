/*
 * Registration screen that takes a phone number and a password typed twice, checks them locally,
 * then passes the phone, the hashed password and an SMS code to SmsRequest.register. onCreate
 * binds the views, wires the keyboard action, takes the shared request queue and pre-fills fields
 * from the launching intent. setupInputs must run before fillFromIntent because it sets
 * phoneInput. The sign-in button and the keyboard's done action both lead to submit. On success
 * the screen finishes and the login screen opens in a fresh task; on failure the server error is
 * shown as a toast.
 */
package com.fenmedex.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import com.google.android.material.textfield.TextInputLayout;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.RequestQueue;
import com.fenmedex.app.callback.ApiCallback;
import com.fenmedex.app.component.ApiException;
import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.component.MyApplication;
import com.fenmedex.app.util.PasswordHasher;
import com.fenmedex.app.util.PhoneUtils;
import com.fenmedex.app.util.SmsRequest;
import com.fenmedex.app.util.StatusBarUtil;
import com.fenmedex.app.widget.ToastUtil;

import org.json.JSONObject;

public class ActivityAppRegister extends BaseActivity {

    /**
     * Shared Volley queue from the application, kept here only so onStop can cancel requests
     * tagged "phoneRegister".
     */
    private static RequestQueue requestQueue;

    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.phone)
    TextInputLayout mPhone;
    @BindView(R.id.password)
    EditText mPassword;
    @BindView(R.id.passwordComfirm)
    EditText mPasswordComfirm;
    @BindView(R.id.loginForm)
    LinearLayout mLoginForm;
    @BindView(R.id.loginProgress)
    ProgressBar mLoginProgress;

    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_register);

        // Fills the @BindView fields and the onClick handler through the generated
        // ActivityAppRegister_ViewBinding. It must follow setContentView because the lookups
        // search the inflated layout.
        ButterKnife.bind(this);

        setSupportActionBar(tb);
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);

        setupInputs();

        requestQueue = MyApplication.getRequestQueue();

        fillFromIntent();
    }


    /**
     * EditText inside the mPhone layout. It is null until setupInputs runs, so fillFromIntent and
     * submit depend on that call coming first.
     */
    private EditText phoneInput;

    private void setupInputs() {
        phoneInput = mPhone.getEditText();

        mPasswordComfirm.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Returning true consumes the action so the keyboard does not also apply its
                // default handling; other action ids fall through.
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
     * SMS code handed over by the previous screen. When the intent has extras, Bundle.getString
     * without a default replaces this empty value, and yields null if the "sms_code" key is
     * absent.
     */
    private String smsCode = "";
    private String smsCountry = "";

    private void fillFromIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String phone = bundle.getString("user_name", "");
            PhoneUtils.setPhoneText(mPhone, phone);
            // Dropping the key listener makes the pre-filled phone number read-only, so it cannot
            // be changed after it is filled in.
            phoneInput.setKeyListener(null);

            smsCode = bundle.getString("sms_code");
            smsCountry = bundle.getString("sms_country");

        }
    }

    private void submit() {
        // Errors from an earlier attempt are cleared first, so only the current failures show.
        phoneInput.setError(null);
        mPassword.setError(null);
        mPasswordComfirm.setError(null);

        String phone = phoneInput.getText().toString().trim();
        String password = mPassword.getText().toString();
        String passwordConfirm = mPasswordComfirm.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // Every check runs, so each failing field gets its own error, but focus goes to the last
        // failure in check order: phone wins over confirmation, which wins over password. For
        // example, an empty phone, the password "abc" and a different confirmation mark all three
        // fields and focus the phone field.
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
            // focusView is non-null here because every branch that sets cancel also sets it.
            focusView.requestFocus();
        } else {
            SmsRequest smsRequest = new SmsRequest();

            // The raw password is not sent as typed; it goes through PasswordHasher.hash and is
            // passed with the SMS code taken from the intent.
            smsRequest.register(phone, PasswordHasher.hash(password), smsCode, new ApiCallback() {
                @Override
                public void onSuccess(JSONObject result) {
                    finish();
                    Intent intent = new Intent(ActivityAppRegister.this, ActivityAppLogin.class);
                    // CLEAR_TASK together with NEW_TASK empties the task, so the login screen
                    // becomes its only activity and back does not return to registration.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }

                @Override
                public void onError(ApiException error) {
                    ToastUtil.show(ActivityAppRegister.this, error.getLocalizedMessage());
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    @OnClick(R.id.phoneSignInButton)
    public void onClick() {
        submit();
    }

    /**
     * Requires exactly 11 characters and then the PhoneUtils check. A 10-digit entry such as
     * "1234567890" fails on length before the helper is asked.
     */
    private boolean isValidPhone(String phone) {
        return phone.length() == 11 && PhoneUtils.isPhoneNumber(phone);
    }

    /**
     * Accepts five or more characters: "abcd" (4) is rejected and "abcde" (5) passes.
     */
    private boolean isValidPassword(String password) {
        return password.length() > 4;
    }

    @Override
    protected void onStop() {
        // Cancels queued or running requests tagged "phoneRegister" when the screen leaves view,
        // before the base class stops.
        requestQueue.cancelAll("phoneRegister");
        super.onStop();
    }
}
