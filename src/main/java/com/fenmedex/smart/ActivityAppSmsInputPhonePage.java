/*
 * Collects the phone number to verify, initializes SMSSDK with the app key and secret from
 * resources, and asks for confirmation before an SMS code is requested. attemptSendCode validates
 * the number and opens a dialog whose ConfirmSendListener receives that phone. An SMSSDK event
 * handler is registered only between onResume and onPause. When a child activity started with
 * request code 1 returns RESULT_OK with data, that data is passed back to this screen's caller and
 * the screen finishes.
 */
package com.fenmedex.smart;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import com.google.android.material.textfield.TextInputLayout;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.smssdk.SMSSDK;

import com.fenmedex.smart.component.BaseActivity;
import com.fenmedex.smart.utils.CommonUtils;
import com.fenmedex.smart.utils.StatusBarUtils;
import com.torvelia.code.fenmedex.R;

public class ActivityAppSmsInputPhonePage extends BaseActivity{
    private TextInputLayout phoneLayout;
    EditText phoneEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_sms_input_phone_page);

        //初始化工具栏,为返回按钮增加监听
        setSupportActionBar((Toolbar) findViewById(R.id.tb));
        StatusBarUtils.setStatusBarColor(this,StatusBarUtils.getThemeColor(this,R.attr.colorPrimaryDark));

        // The SDK is initialized on each creation, before onResume registers any handler.
        SMSSDK.initSDK(this, getResources().getString(R.string.SMSSDK_app_key),
                getResources().getString(R.string.SMSSDK_app_secret), false);
        // 初始化手机号输入控件
        phoneLayout = (TextInputLayout)findViewById(R.id.phone);
        phoneEdit = phoneLayout.getEditText();

        // 为登录按钮添加监听
        (findViewById(R.id.phone_sign_in_button)).setOnClickListener(new SendCodeClickListener(this));

        prefillPhone();

    }

    //预填充手机号
    private void prefillPhone() {
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing "username" defaults to an empty string, so trim always has a value to work
            // on, and the field is filled even when empty.
            final String phone = bundle.getString("username", "").trim();
            CommonUtils.setText(phoneLayout, phone);
        }
    }


    //发送短信验证码
    final void attemptSendCode() {
        phoneEdit.setError(null);
        //存储输入的手机号码
        final String phone = phoneEdit.getText().toString().trim();

        boolean cancel = false;
        View focusView = null;
        // An empty entry is reported apart from a malformed one; only a non-empty, 11-character
        // number that passes CommonUtils reaches the dialog.
        if (TextUtils.isEmpty(phone)) {
            phoneEdit.setError(getString(R.string.msg_error_cannot_be_empty));
            focusView = phoneEdit;
            cancel = true;
        } else if (!isPhoneValid(phone)) {
            phoneEdit.setError(getString(R.string.msg_error_invalid_phone_number));
            focusView = phoneEdit;
            cancel = true;
        }
        if (cancel)
        {
            focusView.requestFocus();  //校验未通过,发出提示信息
        }else{
            // Nothing is sent yet; sending waits for the dialog's OK button.
            showConfirmDialog(phone);
        }
    }

    //显示短信确认的窗口
    private void showConfirmDialog(String phone) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("确认手机号");      //对话框标题
        builder.setMessage("短信验证码将发送到" + phone); // 短信提示
        builder.setPositiveButton(android.R.string.ok, new ConfirmSendListener(this,phone));
        // Cancel with a null listener only closes the dialog.
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    // 校验手机号码的合法性
    private boolean isPhoneValid(String phone) {
        if (phone.length() != 11) {
            return false;
        } else
            return CommonUtils.isPhoneNumber(phone);
    }


    //返回操作api
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (resultCode)
        {
            case RESULT_OK:
                // Only request code 1 is forwarded; any other code or result leaves this screen
                // open.
                if (data != null && requestCode == 1) { //短信倒计时返回
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // A new handler is registered on each resume and all are removed on pause, so events are
        // handled only while this screen is in the foreground.
        SMSSDK.registerEventHandler(new SmsPhoneEventHandler(this));
    }

    @Override
    protected void onPause() {
        // Removes every SMSSDK handler, including any that other screens registered.
        SMSSDK.unregisterAllEventHandler();
        super.onPause();
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new PhoneHandler(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
