/*
 * Logs a user in by phone number and password, and launches SMS verification for registering or
 * for resetting a password. onCreate binds the fields and button listeners, prefills the last
 * saved phone and takes the application's Volley queue. attemptLogin validates the input, builds a
 * "user_login" request through ApiClient, and queues it tagged "phoneLogin" while a loading dialog
 * shows. The two SMS helpers start verification with distinct request codes, and onActivityResult
 * uses those codes to send the verified phone and code to either the register or the
 * reset-password screen. onStop cancels any login request still in flight.
 */
package com.fenmedex.smart;

import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.textfield.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.fenmedex.smart.net.ApiUrls;
import com.fenmedex.smart.net.RequestRetryPolicy;
import com.fenmedex.smart.component.MyApplication;
import com.fenmedex.smart.component.BaseActivity;
import com.fenmedex.smart.data.AccountManager;
import com.fenmedex.smart.utils.ApiClient;
import com.fenmedex.smart.utils.CommonUtils;
import com.fenmedex.smart.utils.StatusBarUtils;
import com.fenmedex.smart.widget.LoadingDialog;
import com.torvelia.code.fenmedex.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityAppLoginPhone extends BaseActivity{
    private TextInputLayout phoneLayout;
    private EditText phoneEdit;
    EditText passwordEdit;
    /**
     * Static, so every instance shares it; onCreate reassigns it from the application, and
     * attemptLogin and onStop rely on that having happened.
     */
    private static RequestQueue requestQueue;
    /**
     * Request codes handed to the SMS verification launch; onActivityResult compares against them,
     * so the two values must stay distinct.
     */
    private final int registerRequestCode = 1001;
    private final int resetPasswdRequestCode = 1002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_login_phone);

        StatusBarUtils.setStatusBarColor(this,StatusBarUtils.getThemeColor(this,R.attr.colorPrimaryDark));

        //用户名密码初始化
        phoneLayout = (TextInputLayout)findViewById(R.id.phone);
        phoneEdit = phoneLayout.getEditText();
        passwordEdit = (EditText)findViewById(R.id.password);

        // The password field's editor action (Enter key) gets its own listener, separate from the
        // sign-in button's listener below.
        passwordEdit.setOnEditorActionListener(new PhoneLoginEditorAction(this));  //监听回车事件

        (findViewById(R.id.phone_sign_in_button)).setOnClickListener(new PhoneLoginClickListener(this));

        (findViewById(R.id.register)).setOnClickListener(new RegisterClickListener(this));

        (findViewById(R.id.forget)).setOnClickListener(new ForgetPasswordClickListener(this));

        // Only a non-empty saved number is written into the field, so with nothing saved the field
        // stays blank.
        String savedPhone = AccountManager.getInstance().getPhone();  // 获取保存的手机号历史记录
        if (!TextUtils.isEmpty(savedPhone)) {
            CommonUtils.setText(phoneLayout, savedPhone);
        }
        requestQueue = MyApplication.getRequestQueue();
    }

    public void attemptLogin() {
        // Old errors are cleared first, so only problems found in this attempt are shown.
        phoneEdit.setError(null);
        passwordEdit.setError(null);
        // 存储输入的手机号码和密码
        String phone = phoneEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        boolean cancel = false;
        View focusView = null;
        //校验密码
        if (!isPasswordValid(password)) {
            passwordEdit.setError(getString(R.string.msg_error_password_too_short));
            focusView = passwordEdit;
            cancel = true;
        }
        //校验手机号
        if (TextUtils.isEmpty(phone)) {
            phoneEdit.setError(getString(R.string.msg_error_cannot_be_empty));
            focusView = phoneEdit;
            cancel = true;
        } else if (!isPhoneValid(phone)) {
            phoneEdit.setError(getString(R.string.msg_error_invalid_phone_number));
            focusView = phoneEdit;
            cancel = true;
        }
        if (cancel) {
            focusView.requestFocus();
        } else {
            JSONObject params = new JSONObject();
            try {
                params.put("phone", phone);
                // The password is encoded by CommonUtils before it goes into the request; if
                // building the JSON fails, nothing is sent and no dialog appears.
                params.put("passwd", CommonUtils.encodePassword(password));
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            JSONObject postData = ApiClient.buildRequest(this,"db_agent2","user_login", params);
            // A null from buildRequest ends the attempt with no request and no dialog.
            if (postData != null) {
                // 启动请求
                JsonObjectRequest request = new JsonObjectRequest(ApiUrls.getApiUrl(), postData,
                        new LoginSuccessListener(this),
                        new LoginErrorListener(this));
                // onStop cancels by this tag; caching is off, so each attempt reaches the server.
                request.setShouldCache(false).setTag("phoneLogin");
                request.setRetryPolicy(new RequestRetryPolicy());
                StatusBarUtils.hideSoftInput(this);
                // The dialog is shown before queuing; closing it is left to the success and error
                // listeners.
                LoadingDialog.show(this);
                requestQueue.add(request);
            }
        }
    }
    // 校验手机号码的合法性
    private boolean isPhoneValid(String phone) {
        // A number must be exactly 11 characters before the CommonUtils format check runs, so a
        // 10-digit entry fails here.
        if (phone.length() != 11) {
            return false;
        } else
            return CommonUtils.isPhoneNumber(phone);
    }

    // 校验密码的合法性
    private boolean isPasswordValid(String password) {
        // At least five characters: "1234" fails, "12345" passes.
        return password.length() > 4;
    }

    //打开短信服务，注册用
    final void openSmsForRegister(final String phone) {
        CommonUtils.startSmsVerify(ActivityAppLoginPhone.this, phone, registerRequestCode);
    }

    final void openSmsForResetPasswd() {
        // Unlike the register path, no phone is passed, so verification starts without a prefilled
        // number.
        CommonUtils.startSmsVerify(ActivityAppLoginPhone.this, null, resetPasswdRequestCode);
    }

    //启动注册页面
    private void startRegisterActivity(String country, String phone, String smsCode) {
        final Intent intent = new Intent();
        intent.setClass(ActivityAppLoginPhone.this, ActivityAppRegister.class);

        final Bundle bundle = new Bundle();
        // The verified phone goes under "username", the key ActivityAppRegister reads back along
        // with "smsCode" and "smsCountry".
        bundle.putString("username", phone);
        bundle.putString("smsCode", smsCode);
        bundle.putString("smsCountry", country);
        intent.putExtras(bundle);

        startActivity(intent);
    }

    private void startResetPasswdActivity(String country, String phone, String smsCode) {
        final Intent intent = new Intent();
        intent.setClass(ActivityAppLoginPhone.this, ActivityAppResetPasswd.class);

        final Bundle bundle = new Bundle();
        bundle.putString("username", phone);
        bundle.putString("smsCode", smsCode);
        bundle.putString("smsCountry", country);
        intent.putExtras(bundle);

        startActivity(intent);
    }

    //接收短信验证信息
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with non-null data is acted on; other results do nothing. The country
        // code is fixed at "86" on both paths.
        switch (resultCode) {
            case RESULT_OK:
                if (data != null) {
                    String phone = CommonUtils.getPhone(data);
                    String smsCode = CommonUtils.getSmsCode(data);
                    if (requestCode == registerRequestCode) { //如果请求注册
                        startRegisterActivity("86", phone, smsCode);
                    }else if(requestCode == resetPasswdRequestCode)
                    {
                        startResetPasswdActivity("86", phone, smsCode);
                    }
                }
                break;
        }
    }

    @Override
    protected void onStop() {
        // Cancelling by tag before stopping keeps Volley from delivering a late response for an
        // abandoned login.
        requestQueue.cancelAll("phoneLogin");
        super.onStop();
    }
}
