/*
 * Second step of an SMS verification flow. The screen shows the phone number passed in the
 * launching intent, runs a 60-second countdown before offering a resend, and checks the typed code
 * through SmsRequest. A successful check returns RESULT_OK to the caller with the phone and code
 * as extras. Back and the toolbar home button ask for confirmation before leaving. The countdown
 * Runnable and the Handler share elapsedSeconds on the main thread, and onDestroy drops any
 * pending tick.
 */
package com.fenmedex.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.api.ApiCallback;
import com.fenmedex.app.component.ApiException;
import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.SmsRequest;
import com.fenmedex.app.util.StatusBarUtil;
import com.fenmedex.app.widget.LoadingDialog;
import com.fenmedex.app.widget.ToastUtil;

import org.json.JSONObject;

@SuppressLint("DefaultLocale")
public class ActivityAppSmsInputCodePage extends BaseActivity {

    @BindView(R.id.tb)
    Toolbar tb;


    /**
     * Defaults to empty so the label and both requests still get a non-null string when the intent
     * carries no phone extra.
     */
    private String phone = "";
    private Handler handler = new Handler();
    /**
     * Ticks already shown in the current countdown, from 0 to 60; it is reset to 0 when the
     * countdown ends, so a resend starts a full 60 again.
     */
    private int elapsedSeconds = 0;

    @BindView(R.id.textViewPhone)
    TextView mTextViewPhone;

    @BindView(R.id.editTextCode)
    EditText mEditTextCode;

    @BindView(R.id.textViewTimer)
    TextView mTextViewTimer;

    @BindView(R.id.retryViewGroup)
    LinearLayout mRetryViewGroup;

    @BindView(R.id.buttonOk)
    Button mButtonOk;

    private SmsRequest smsSender;

    @Override
    @SuppressLint("ResourceType")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_sms_input_code_page);
        ButterKnife.bind(this);
        setSupportActionBar(tb);
        StatusBarUtil.setColor(this, 0);

        mEditTextCode = (EditText) findViewById(R.id.editTextCode);
        // Must run after ButterKnife.bind, because it writes to the bound phone label and the
        // countdown's timer views.
        startCountdown();

        mEditTextCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // The keyboard's done action, or an action id equal to R.id.login, submits exactly
                // as tapping OK would, including the empty-input check.
                if (id == R.id.login || id == EditorInfo.IME_ACTION_DONE) {
                    mButtonOk.callOnClick();
                    return true;
                }
                return false;
            }
        });

        smsSender = new SmsRequest();
        showMessageFromIntent();
    }

    private void showMessageFromIntent() {
        String msg = getIntent().getStringExtra("msg");
        if (msg != null) {
            ToastUtil.show(this, msg);
        }
    }

    private void startCountdown() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            phone = extras.getString("phone", "");
        }
        mTextViewPhone.setText(phone);
        // Posting instead of calling run puts the first tick on the main looper; that tick shows
        // 60 at once and schedules the next.
        handler.post(countdownTask);
    }

    /**
     * Each run hides the resend group. While fewer than 60 ticks have passed, it shows 60 minus
     * elapsedSeconds and reposts itself one second later, so the label reads 60, 59, …, 1. On the
     * run after elapsedSeconds reaches 60, about a minute in, it shows the resend group, hides the
     * timer and stops reposting.
     */
    private final Runnable countdownTask = new Runnable() {
        public void run() {
            mRetryViewGroup.setVisibility(View.GONE);
            mTextViewTimer.setVisibility(View.VISIBLE);
            if (elapsedSeconds < 60) {
                String text = getString(R.string.text_transform_string_int_string_null,
                        getString(R.string.text_please_wait), 60 - elapsedSeconds,
                        getString(R.string.common_unit_seconds));
                mTextViewTimer.setText(text);

                elapsedSeconds++;

                handler.postDelayed(this, 1000);
            } else {
                mRetryViewGroup.setVisibility(View.VISIBLE);
                mTextViewTimer.setVisibility(View.GONE);
                elapsedSeconds = 0;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Passing null removes every pending callback and message, including the next
            // countdown tick, so the Runnable cannot update views after destruction.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            showCancelDialog();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        showCancelDialog();
    }

    /**
     * Shared by back and toolbar home. Cancel only dismisses the dialog. Confirm finishes without
     * calling setResult, so the caller gets RESULT_CANCELED instead of the phone and code.
     */
    private void showCancelDialog() {
        View view = View.inflate(this, R.layout.sms_may_be_slightly_delayed, null);


        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView confirm = (TextView) view.findViewById(R.id.confirm);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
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
                finish();

            }
        });

    }

    @OnClick(R.id.buttonOk)
    public void onButtonOkClick(View view) {
        // Whitespace-only input counts as empty; in that case only an error is set on the field
        // and no request is sent.
        if (TextUtils.isEmpty(mEditTextCode.getText().toString().trim())) {
            mEditTextCode.setError(getString(R.string.verification_code));
        } else {
            smsSender.verifyCode(phone, mEditTextCode.getText().toString().trim(), new ApiCallback() {
                @Override
                public void onPreRequest() {
                    LoadingDialog.show(ActivityAppSmsInputCodePage.this);
                    StatusBarUtil.refresh(ActivityAppSmsInputCodePage.this);
                }

                @Override
                public void onFinallyRequest() {
                    LoadingDialog.dismiss();
                }

                @Override
                public void onSuccess(JSONObject jo) {
                    // The phone and trimmed code go back to the caller.
                    // ActivityAppSmsInputPhonePage forwards this same Intent unchanged to its own
                    // caller.
                    Intent data = new Intent();
                    data.putExtra("phone", phone);
                    data.putExtra("sms_code", mEditTextCode.getText().toString().trim());
                    setResult(RESULT_OK, data);
                    finish();
                }

                @Override
                public void onError(ApiException e) {
                    ToastUtil.show(ActivityAppSmsInputCodePage.this, e.getLocalizedMessage());
                }
            });
        }
    }

    /**
     * The resend button is visible only after the countdown has ended, when elapsedSeconds is back
     * to 0, so posting the task on success gives a fresh 60-second count.
     */
    @OnClick(R.id.buttonRetry)
    public void onButtonRetryClick(View view) {
        smsSender.sendCode(phone, false, new ApiCallback() {

            @Override
            public void onPreRequest() {
                LoadingDialog.show(ActivityAppSmsInputCodePage.this);
                StatusBarUtil.refresh(ActivityAppSmsInputCodePage.this);
            }

            @Override
            public void onFinallyRequest() {
                LoadingDialog.dismiss();
            }

            @Override
            public void onSuccess(JSONObject jo) {
                mTextViewPhone.setText(phone);
                handler.post(countdownTask);
                ToastUtil.show(ActivityAppSmsInputCodePage.this,
                        getString(R.string.sms_verification_code));
            }

            @Override
            public void onError(ApiException e) {
                ToastUtil.show(ActivityAppSmsInputCodePage.this, e.getLocalizedMessage());
            }

        });
    }

}
