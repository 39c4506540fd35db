/*
 * First step of the SMS flow. It validates the typed phone number, asks the user to confirm it in
 * a dialog, and requests a code through SmsRequest. On success it opens
 * ActivityAppSmsInputCodePage for a result with request code 1. When that screen returns RESULT_OK
 * with data, this activity passes the same Intent up as its own result and finishes, so its caller
 * receives the phone and SMS code directly.
 */
package com.fenmedex.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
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

public class ActivityAppSmsInputPhonePage extends BaseActivity {

    @BindView(R.id.editPhone)
    EditText mEditPhone;


    @Override
    @SuppressLint("ResourceType")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_sms_input_phone_page);
        ButterKnife.bind(this);

        toolbar = (Toolbar) findViewById(R.id.tb);
        setSupportActionBar(toolbar);
        StatusBarUtil.setColor(this, 0);

        readUserName();

    }

    private void readUserName() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String userName = extras.getString("user_name", "").trim();
        }
    }

    /**
     * Checks run in order: empty first, then format. Either failure sets an error message on the
     * field, moves focus there, and stops before any dialog or network request.
     */
    private void confirmPhoneInput() {

        mEditPhone.setError(null);
        mEditPhone.setError(null);

        String phone = mEditPhone.getText().toString().trim();

        View focusView = null;
        boolean cancel = false;

        // 手机号码验证
        if (TextUtils.isEmpty(phone)) {
            mEditPhone.setError(getString(R.string.msg_error_cannot_be_empty));
            focusView = mEditPhone;
            cancel = true;
        } else if (!isValidPhone(phone)) {
            mEditPhone.setError(getString(R.string.msg_error_invalid_phone_number));
            focusView = mEditPhone;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
        } else {
            showConfirmDialog(phone);
        }
    }

    private void showConfirmDialog(String phone) {
        View view = View.inflate(this, R.layout.confirm_phone_number, null);

        TextView mobileNumber = (TextView) view.findViewById(R.id.mobileNumber);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView confirm = (TextView) view.findViewById(R.id.confirm);

        mobileNumber.setText(phone);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        // show builds and displays the dialog in one call; the returned instance is kept so both
        // buttons can dismiss it.
        AlertDialog dialog = builder.show();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm sends the request for the number shown in the dialog and then closes it.
                // Cancel only closes it and leaves the input for editing.
                requestSmsCode(phone);
                dialog.dismiss();
            }
        });
    }

    /**
     * Both checks must hold, and the length check runs first. A 10-character input fails without
     * calling PhoneUtils; an 11-character input still depends on PhoneUtils.isPhoneNumber.
     */
    private boolean isValidPhone(String phone) {
        return phone.length() == 11 && PhoneUtils.isPhoneNumber(phone);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                // Only a result from request code 1 that carries data is forwarded. Anything else,
                // including RESULT_OK without data, leaves this screen open.
                if (data == null || requestCode != 1) {
                    return;
                }
                setResult(RESULT_OK, data);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @OnClick(R.id.phoneSignInButton)
    public void onClick() {
        confirmPhoneInput();
    }

    private void requestSmsCode(final String phone) {
        // A new SmsRequest is created for each send, and nothing here keeps it after the call.
        SmsRequest smsSender = new SmsRequest();
        smsSender.sendCode(phone, false, new ApiCallback() {
            @Override
            public void onPreRequest() {
                LoadingDialog.show(ActivityAppSmsInputPhonePage.this);
            }

            @Override
            public void onFinallyRequest() {
                LoadingDialog.dismiss();
            }

            @Override
            public void onSuccess(JSONObject jo) {
                Intent intent = new Intent(ActivityAppSmsInputPhonePage.this,
                        ActivityAppSmsInputCodePage.class);
                // The code page reads both extras: it displays phone and uses it in its requests,
                // and it shows msg once as a toast when it starts.
                intent.putExtra("phone", mEditPhone.getText().toString().trim());
                intent.putExtra("msg", getString(R.string.sms_verification_code));
                startActivityForResult(intent, 1);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtil.show(ActivityAppSmsInputPhonePage.this, e.getLocalizedMessage());
            }
        });
    }

}
