/*
 * Takes the SMS code sent to a phone and submits it through SMSSDK, with buttons to request
 * another text or a voice code. onCreate binds the views, reads the phone from the intent, posts
 * the countdown runnable to the main handler, and registers an SmsCodeEventHandler bound to this
 * activity. Each SDK action shows a loading dialog right after the call. onDestroy removes all
 * pending handler callbacks and unregisters every SMSSDK event handler. Back and the toolbar home
 * arrow both ask for confirmation before leaving.
 */
package com.fenmedex.smart;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.smssdk.SMSSDK;

import com.fenmedex.smart.component.BaseActivity;
import com.fenmedex.smart.utils.StatusBarUtils;
import com.fenmedex.smart.widget.LoadingDialog;
import toast.ToastUtils;
import com.torvelia.code.fenmedex.R;

public class ActivityAppSmsInputCodePage extends BaseActivity implements View.OnClickListener {
    TextView phoneText;
    private Button okButton;
    private TextView retryButton;
    private TextView voiceButton;
    TextView timerText;
    EditText codeEdit;
    String phone = "";
    Handler handler = new Handler();
    /**
     * Countdown state next to tickRunnable; it starts at 0 here.
     */
    int countdown = 0;
    /**
     * startCountdown posts this to handler, and onDestroy removes it along with every other
     * pending callback.
     */
    Runnable tickRunnable = new CountdownTask(ActivityAppSmsInputCodePage.this);
    //用于接收短信验证码
    @SuppressLint("HandlerLeak")
    Handler messageHandler =new SmsCodeHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_sms_input_code_page);

        //初始化工具栏,为返回按钮增加监听
        setSupportActionBar((Toolbar) findViewById(R.id.tb));
        StatusBarUtils.setStatusBarColor(this,StatusBarUtils.getThemeColor(this,R.attr.colorPrimaryDark));

        phoneText = (TextView) findViewById(R.id.textViewPhone);
        okButton = (Button) findViewById(R.id.button_ok);
        retryButton = (TextView) findViewById(R.id.button_retry);
        voiceButton = (TextView) findViewById(R.id.button_voice);
        timerText = (TextView) findViewById(R.id.textViewTimer);
        codeEdit = (EditText) findViewById(R.id.editTextCode);

        // Reads the phone before the listeners are attached, so phone is already set when any
        // button can be pressed.
        startCountdown();

        okButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        voiceButton.setOnClickListener(this);
        codeEdit.setOnEditorActionListener(new SmsCodeEditorAction(this));  //监听回车事件

        //搭建短信服务的handler
        SMSSDK.registerEventHandler(new SmsCodeEventHandler(this));

        // An optional "msg" extra is shown once as a toast; if it is absent, nothing is shown.
        showIntentMessage();

    }




    private void showIntentMessage() {
        final String activityMsg = getIntent().getStringExtra("msg");
        if(activityMsg != null)
        {
            ToastUtils.show(this,activityMsg);
        }
    }

    private void startCountdown() {
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras phone stays empty, and that empty value is displayed and used in
            // every SDK call.
            phone = bundle.getString("phone", "");
        }
        phoneText.setText(phone);
        handler.post(tickRunnable);
    }


    @Override
    public void onClick(View v) {
        // Any button press, including resend, clears the code field's error.
        codeEdit.setError(null);

        switch (v.getId()) {
            case R.id.button_retry:
                // The country is fixed at "86"; the voice request below takes the phone first and
                // the country second.
                SMSSDK.getVerificationCode("86", phone);
                LoadingDialog.show(this);
                break;
            case R.id.button_voice:
                SMSSDK.getVoiceVerifyCode(phone, "86");
                LoadingDialog.show(this);
                break;
            case R.id.button_ok:
                // The code is trimmed before the empty check and trimmed again for submission, so
                // surrounding spaces are never sent.
                final String code = codeEdit.getText().toString().trim();
                if(!TextUtils.isEmpty(code))
                {
                    SMSSDK.submitVerificationCode("86", phone, codeEdit.getText().toString().trim());
                    LoadingDialog.show(this);
                }
                else
                    codeEdit.setError("验证码不能为空");
                // The keyboard is hidden whether or not the code was empty.
                StatusBarUtils.hideSoftInput(this);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Passing null removes every pending callback and message, so the countdown stops once
            // the activity is destroyed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Removes every SMSSDK handler, not only the one registered here.
        SMSSDK.unregisterAllEventHandler();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Returns true when home is handled here; for other items it returns the superclass
        // result.
        boolean retry = true;
        switch (item.getItemId()) {
            // 点击“返回箭头”
            case android.R.id.home:
                showExitDialog();
                break;
            default:
                retry = super.onOptionsItemSelected(item);
        }
        return retry;
    }

    // 点击返回键时显示的对话框
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    private void showExitDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("注意");
        builder.setMessage("验证码短信可能稍有延迟,确定返回并重新开始?");
        builder.setPositiveButton("返回吧", new BackConfirmListener(ActivityAppSmsInputCodePage.this));
        // With a null listener, "wait" only dismisses the dialog and stays on the page.
        builder.setNegativeButton("再等等", null);
        builder.show();
    }
}
