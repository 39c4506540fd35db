/*
 * Provides a phone-and-password sign-in form that returns the server session to the screen that
 * launched it. attemptLogin validates both fields and shows any problem as a field error. It then
 * sends a user_login query with the hashed password and a country-derived lang code through
 * Volley. On success it puts the session JSON in the "result_string" extra, sets RESULT_OK and
 * finishes. The register and forgot-password buttons start SMS verification with request codes 33
 * and 34. onActivityResult uses those codes to open the register or reset-password screen with the
 * verified phone and code. Text watchers clear each field's error as soon as the user edits it.
 */
package com.fenmedex.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.fenmedex.app.account.UserSession;
import com.fenmedex.app.component.ApiException;
import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.component.ErrorCode;
import com.fenmedex.app.component.MyApplication;
import com.fenmedex.app.network.ApiUrls;
import com.fenmedex.app.network.AppRetryPolicy;
import com.fenmedex.app.util.ApiHelper;
import com.fenmedex.app.util.PasswordHasher;
import com.fenmedex.app.util.PhoneUtils;
import com.fenmedex.app.util.StatusBarUtil;
import com.fenmedex.app.widget.LoadingDialog;
import com.fenmedex.app.widget.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityAppLoginPhone extends BaseActivity {
    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.password)
    EditText mPassword;

    /**
     * Static and assigned at the end of onCreate. onStop cancels requests tagged "phoneLogin" on
     * it.
     */
    private static RequestQueue requestQueue;
    /**
     * Clears the phone error on every edit, so a stale message does not stay after the user starts
     * correcting it.
     */
    private final TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mPhone.setError(null);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    private final TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mPassword.setError(null);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_login_phone);
        ButterKnife.bind(this);
        setSupportActionBar(tb);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        StatusBarUtil.setStatusBarTextMode(this, 0);
        // Submits the form from the keyboard when the action id is R.id.login or IME_ACTION_DONE.
        // Returning true consumes the event; any other action is left to the default handling.
        mPassword.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if (id == R.id.login || id == EditorInfo.IME_ACTION_DONE) {
                    attemptLogin();
                    return true;
                }
                return false;
            }
        });
        addTextWatchers();
        // Prefills the phone field from the stored session when a phone number is present.
        String phone = UserSession.get().getPhone();
        if (!TextUtils.isEmpty(phone)) {
            mPhone.setText(phone);
        }
        requestQueue = MyApplication.getRequestQueue();
    }

    private void addTextWatchers() {
        mPhone.addTextChangedListener(phoneWatcher);
        mPassword.addTextChangedListener(passwordWatcher);
    }

    /**
     * Validates the phone before the password and stops at the first failure. The phone is trimmed
     * but the password is not, so spaces in the password are kept.
     */
    private void attemptLogin() {
        mPhone.setError(null);
        mPassword.setError(null);
        String phoneNumber = mPhone.getText().toString().trim();
        String password = mPassword.getText().toString();
        try {
            validatePhone(phoneNumber);
        } catch (IllegalArgumentException e) {
            mPhone.setError(e.getLocalizedMessage());
            return;
        }
        try {
            validatePassword(password);
        } catch (IllegalArgumentException e) {
            mPassword.setError(e.getLocalizedMessage());
            return;
        }

        // Server language code derived from the device country
        int lang = 1;
        // Same mapping as the login screen: "TW" gives 2, "US" 3, "EG" 4, and "CN" or any other
        // country 1.
        String locale = getResources().getConfiguration().locale.getCountry();
        if (!"CN".equals(locale)) {
            if ("TW".equals(locale)) {
                lang = 2;
            } else if ("US".equals(locale)) {
                lang = 3;
            } else if ("EG".equals(locale)) {
                lang = 4;
            }
        }
        JSONObject params = new JSONObject();
        try {
            params.put("lang", lang);
            params.put("phone", phoneNumber);
            // Only the PasswordHasher result goes into the request; the typed password is never
            // put in the params.
            params.put("passwd", PasswordHasher.hash(password));
            params.put("flavor", "Northwind");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        JSONObject query = ApiHelper.buildQuery("db_agent2", "user_login", params);
        // If buildQuery returns null, nothing is sent and no dialog is shown.
        if (query != null) {
            JsonObjectRequest request = new JsonObjectRequest(ApiUrls.getServerUrl(), query, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject result) {
                    handleResponse(result);
                }

                public void handleResponse(JSONObject response) {
                    LoadingDialog.hide();
                    JSONObject session;
                    try {
                        session = ApiHelper.parseResult(response);
                    } catch (ApiException e) {
                        e.printStackTrace();
                        ToastUtil.show(context, e.getLocalizedMessage());
                        // Every server error is toasted. Only user_passwd_error also puts the
                        // message on the password field and moves focus there.
                        if (ErrorCode.user_passwd_error.getCode() == e.getCode()) {
                            mPassword.setError(e.getLocalizedMessage());
                            mPassword.requestFocus();
                        }
                        return;
                    }
                    // Sends the session back as a JSON string, with RESULT_OK, to the activity
                    // that started this one.
                    Intent intent = new Intent();
                    intent.putExtra("result_string", session.toString());
                    ActivityAppLoginPhone.this.setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    LoadingDialog.hide();
                    error.printStackTrace();
                    ToastUtil.show(ActivityAppLoginPhone.this, ApiException.from(error).getLocalizedMessage());
                }
            });
            // The "phoneLogin" tag lets onStop cancel this request; caching is off so each attempt
            // reaches the server.
            request.setShouldCache(false).setTag("phoneLogin");
            request.setRetryPolicy(new AppRetryPolicy());
            StatusBarUtil.setTransparentStatusBar(ActivityAppLoginPhone.this);
            LoadingDialog.show(ActivityAppLoginPhone.this);
            requestQueue.add(request);
        }
    }

    /**
     * Throws with a localized message, which attemptLogin shows on the phone field. An empty value
     * is rejected first. Then any length other than 11 is rejected: a 10-digit number fails here.
     * Only an 11-character value reaches PhoneUtils.isValidPhone.
     */
    private void validatePhone(String phone) throws IllegalArgumentException {
        if (TextUtils.isEmpty(phone)) {
            throw new IllegalArgumentException(getString(R.string.msg_error_cannot_be_empty));
        } else if (phone.length() != 11) {
            throw new IllegalArgumentException(getString(R.string.msg_error_invalid_phone_number));
        } else if (!PhoneUtils.isValidPhone(phone)) {
            throw new IllegalArgumentException(getString(R.string.msg_error_invalid_phone_number));
        }
    }

    /**
     * Rejects four characters or fewer: "abcd" fails and "abcde" passes.
     */
    private void validatePassword(String password) throws IllegalArgumentException {
        if (password.length() <= 4) {
            throw new IllegalArgumentException(getString(R.string.msg_error_password_too_short));
        }
    }

    /**
     * Request code 33 marks the SMS result as belonging to registration in onActivityResult.
     */
    private void startRegisterVerify(String phone) {
        PhoneUtils.startRegisterSmsVerify(this, phone, 33);
    }

    /**
     * Request code 34 marks the result as a password reset. No phone number is passed in.
     */
    private void startResetVerify() {
        PhoneUtils.startResetSmsVerify(this, null, 34);
    }

    /**
     * Passes the country, phone and SMS code to the register screen as the user_name, sms_code and
     * sms_country extras.
     */
    private void openRegister(String country, String user, String code) {
        Intent intent = new Intent();
        intent.setClass(this, ActivityAppRegister.class);
        Bundle bundle = new Bundle();
        bundle.putString("user_name", user);
        bundle.putString("sms_code", code);
        bundle.putString("sms_country", country);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Uses the same three extras as openRegister, but targets the reset-password screen.
     */
    private void openResetPassword(String country, String user, String code) {
        Intent intent = new Intent();
        intent.setClass(this, ActivityAppResetPasswd.class);
        Bundle bundle = new Bundle();
        bundle.putString("user_name", user);
        bundle.putString("sms_code", code);
        bundle.putString("sms_country", country);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Acts only on RESULT_OK with non-null data. Code 33 opens registration and 34 opens reset,
     * both with country "86". Any other request code is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (data != null) {
                    String phone = PhoneUtils.getPhoneFromResult(data);
                    String code = PhoneUtils.getCodeFromResult(data);
                    if (requestCode == 33) {
                        openRegister("86", phone, code);
                    } else if (requestCode == 34) {
                        openResetPassword("86", phone, code);
                    }
                }
        }
    }


    /**
     * Cancels a pending login and hides the dialog so neither outlives the stopped screen.
     */
    @Override
    protected void onStop() {
        requestQueue.cancelAll("phoneLogin");
        LoadingDialog.hide();
        super.onStop();
    }

    /**
     * A single handler serves three buttons and branches on the clicked view's id.
     */
    @OnClick({R.id.register, R.id.forget, R.id.phoneSignInButton})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register:
                startRegisterVerify(null);
                break;
            case R.id.forget:
                startResetVerify();
                break;
            case R.id.phoneSignInButton:
                attemptLogin();
                break;
            default:
        }
    }
}
