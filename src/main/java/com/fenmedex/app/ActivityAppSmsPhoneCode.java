/*
 * Collects a phone number and an SMS verification code before registration. Tapping the code
 * button validates the number and opens a confirmation dialog; confirming creates the SmsRequest,
 * asks it to send a code and, on success, starts a 60-second countdown that disables that button.
 * Tapping the sign-in button checks the number and the code again and, once an SmsRequest exists,
 * asks it to verify the code; success opens ActivityAppRegister with the number and code as
 * extras. While the countdown runs, both back and the toolbar home button ask for confirmation
 * before leaving.
 */
package com.fenmedex.app;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.api.ApiCallback;
import com.fenmedex.app.component.ApiException;
import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.PhoneUtils;
import com.fenmedex.app.util.SmsRequest;
import com.fenmedex.app.util.StatusBarUtil;
import com.fenmedex.app.widget.LoadingDialog;
import com.fenmedex.app.widget.ToastUtil;

import org.json.JSONObject;

public class ActivityAppSmsPhoneCode extends BaseActivity {

    @BindView(R.id.tb)
    Toolbar tb;

    @BindView(R.id.phone)
    EditText mEditPhone;
    @BindView(R.id.code)
    Button mButtonCode;
    @BindView(R.id.editTextCode)
    EditText mEditTextCode;
    @BindView(R.id.phoneSignInButton)
    Button mButtonOK;

    /**
     * Created only when the user confirms the number in the dialog; onDoneClick refuses to verify
     * while it is null, so a code must have been requested in this activity first.
     */
    private SmsRequest mSmsRequest;
    /**
     * Last number read from the field, written by validateAndConfirm and onDoneClick; the verify
     * success callback reads it to build the registration extras.
     */
    private String phone;
    /**
     * Built once in onCreate, restarted on each successful send and cancelled in onDestroy.
     */
    private ResendTimer mResendTimer;

    @Override
    @SuppressLint("ResourceType")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_app_register_code);
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.tb);
        setSupportActionBar(toolbar);

        final ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayShowTitleEnabled(false);
        }

        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        // Runs for 60000 ms with a tick every 1000 ms; onTick turns the remaining milliseconds
        // into whole seconds for the button label.
        mResendTimer = new ResendTimer(60000, 1000);
        prefillPhone();

        // The keyboard action on the code field, either the custom login id or Done, runs the same
        // path as tapping the sign-in button, including its click listener; returning true
        // consumes the event.
        mEditTextCode.setOnEditorActionListener((textView, id, keyEvent) -> {
            if (id == R.id.login || id == EditorInfo.IME_ACTION_DONE) {
                mButtonOK.callOnClick();
                return true;
            }
            return false;
        });

    }

    @OnClick(R.id.code)
    public void OnCodeClick() {
        validateAndConfirm();
    }

    @OnClick(R.id.phoneSignInButton)
    public void onDoneClick(View view) {
        // The checks run in order and stop at the first failure, putting the error and focus on
        // that field; the last check also blocks verification when no code has been requested yet.
        phone = mEditPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            mEditPhone.setError(getString(R.string.msg_error_cannot_be_empty));
            mEditPhone.requestFocus();
        } else if (!isValidPhone(phone)) {
            mEditPhone.setError(getString(R.string.msg_error_invalid_phone_number));
            mEditPhone.requestFocus();
        } else if (TextUtils.isEmpty(mEditTextCode.getText().toString().trim())) {
            mEditTextCode.setError(getString(R.string.verification_code));
            mEditTextCode.requestFocus();
        } else if (mSmsRequest == null) {
            mEditTextCode.setError(getString(R.string.verification_code));
            mEditTextCode.requestFocus();
        } else {
            // onStart shows the loading dialog and hides the keyboard, and onFinish dismisses the
            // dialog. The code is read from the field again in onSuccess, so text edited while the
            // request is in flight is what gets forwarded.
            mSmsRequest.verifyCode(phone, mEditTextCode.getText().toString().trim(), new ApiCallback() {
                @Override
                public void onStart() {
                    LoadingDialog.show(ActivityAppSmsPhoneCode.this);
                    StatusBarUtil.hideKeyboard(ActivityAppSmsPhoneCode.this);
                }

                @Override
                public void onFinish() {
                    LoadingDialog.dismiss();
                }

                @Override
                public void onSuccess(JSONObject data) {
                    Intent intent = new Intent(ActivityAppSmsPhoneCode.this, ActivityAppRegister.class);
                    intent.putExtra("user_name", phone);
                    intent.putExtra("sms_code", mEditTextCode.getText().toString().trim());
                    startActivity(intent);
                }

                @Override
                public void onError(ApiException exception) {
                    ToastUtil.show(ActivityAppSmsPhoneCode.this, exception.getLocalizedMessage());
                }
            });
        }
    }

    /**
     * Seeds the phone field from a "user_name" extra when the launching intent carries extras; a
     * missing key gives an empty string, which is trimmed and passed to PhoneUtils.fillText.
     */
    private void prefillPhone() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String phone = bundle.getString("user_name", "").trim();
            PhoneUtils.fillText(mEditPhone, phone);
        }
    }

    private void validateAndConfirm() {
        // Clears any earlier error first so a now-valid number does not keep a stale message; only
        // a number that passes both checks reaches the confirmation dialog.
        mEditPhone.setError(null);
        phone = mEditPhone.getText().toString().trim();

        boolean cancelValidate = false;
        View focusView = null;

        if (TextUtils.isEmpty(phone)) {
            mEditPhone.setError(getString(R.string.msg_error_cannot_be_empty));
            focusView = mEditPhone;
            cancelValidate = true;
        } else if (!isValidPhone(phone)) {
            mEditPhone.setError(getString(R.string.msg_error_invalid_phone_number));
            focusView = mEditPhone;
            cancelValidate = true;
        }

        if (cancelValidate) {
            focusView.requestFocus();
        } else {
            showConfirmDialog(phone);
        }
    }

    /**
     * Shows the number for the user to check before any SMS is sent. The parameter shadows the
     * phone field, so the send uses the value validated just before.
     */
    private void showConfirmDialog(String phone) {
        View dialogView = View.inflate(this, R.layout.confirm_phone_number, null);
        TextView mMobileNumber = (TextView) dialogView.findViewById(R.id.mobileNumber);
        TextView mCancel = (TextView) dialogView.findViewById(R.id.cancel);
        TextView mConfirm = (TextView) dialogView.findViewById(R.id.confirm);
        mMobileNumber.setText(phone);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.show();

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new SmsRequest is made on every confirm, replacing any earlier one, and it is
                // assigned before the send result is known, so onDoneClick's null check passes
                // once any send has been attempted.
                mSmsRequest = new SmsRequest();
                mSmsRequest.sendCode(phone, true, new ApiCallback() {
                    @Override
                    public void onStart() {
                        LoadingDialog.show(ActivityAppSmsPhoneCode.this);
                    }

                    @Override
                    public void onFinish() {
                        LoadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(JSONObject data) {
                        ToastUtil.show(ActivityAppSmsPhoneCode.this, getString(R.string.sms_verification_code));
                        // Starting the timer disables the code button on its first tick, which is
                        // also what makes back and home ask before leaving.
                        mResendTimer.start();
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(ApiException exception) {
                        // The dialog is closed on failure too, returning the user to the form to
                        // try again.
                        dialog.dismiss();
                        ToastUtil.show(ActivityAppSmsPhoneCode.this, exception.getLocalizedMessage());
                    }
                });
            }
        });
    }

    /**
     * Drives the code button: disabled with a countdown label while running, then re-enabled with
     * a reacquire label when done.
     */
    class ResendTimer extends CountDownTimer {

        private ResendTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisInFuture) {
            mButtonCode.setEnabled(false);
            mButtonCode.setClickable(false);
            // Example: 42500 ms remaining gives 42500 / 1000 = 42 in the label, because integer
            // division drops the fraction.
            mButtonCode.setText("重试(" + millisInFuture / 1000 + ")");
        }

        @Override
        public void onFinish() {
            mButtonCode.setEnabled(true);
            mButtonCode.setText(getString(R.string.reacquisition));
            mButtonCode.setClickable(true);
        }
    }

    /**
     * Length is checked first, so a 10- or 12-character string is rejected without calling
     * PhoneUtils.
     */
    private boolean isValidPhone(String phone) {
        return phone.length() == 11 && PhoneUtils.isPhoneNumber(phone);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks and onFinish from touching the button after the activity
        // is destroyed.
        mResendTimer.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true when a home press was turned into the exit confirmation, so the superclass
        // never sees it; every other item falls through to the superclass result.
        boolean cancelExit = false;
        if (item.getItemId() == android.R.id.home) {
            // A disabled code button means the countdown is running.
            if (!mButtonCode.isEnabled()) {
                cancelExit = true;
                confirmExit();
            }
        }
        if (!cancelExit) {
            cancelExit = super.onOptionsItemSelected(item);
        }
        return cancelExit;
    }

    @Override
    public void onBackPressed() {
        // Same rule as the home button: leaving during the countdown needs confirmation.
        if (!mButtonCode.isEnabled()) {
            confirmExit();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Only the positive button finishes the activity; the negative button has no listener, so it
     * just closes the dialog and the countdown keeps running.
     */
    private void confirmExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(android.R.string.dialog_alert_title);
        builder.setMessage(getString(R.string.confirm_return_and_restart));
        builder.setPositiveButton(getString(R.string.go_back), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ActivityAppSmsPhoneCode.this.finish();
            }
        });
        builder.setNegativeButton(getString(R.string.and_son_on), null);
        builder.show();
    }

}
