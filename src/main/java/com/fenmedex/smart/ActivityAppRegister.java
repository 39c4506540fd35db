/*
 * Completes registration for a phone number that has already passed SMS verification.
 * readIntentExtras takes the phone, SMS code and country from the launching intent, fills the
 * phone field and makes it read-only. attemptRegister checks the password, its confirmation and
 * the phone, then sends a "user_reg" request with the encoded password, the SMS zone and code, and
 * the SMS app key. While the request runs, showProgress swaps the form for a progress view; onStop
 * cancels requests tagged "phoneRegister" and brings the form back.
 */
package com.fenmedex.smart;

import android.os.Bundle;
import com.google.android.material.textfield.TextInputLayout;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.fenmedex.smart.net.ApiUrls;
import com.fenmedex.smart.net.RequestRetryPolicy;
import com.fenmedex.smart.component.MyApplication;
import com.fenmedex.smart.component.BaseActivity;
import com.fenmedex.smart.utils.ApiClient;
import com.fenmedex.smart.utils.CommonUtils;
import com.fenmedex.smart.utils.StatusBarUtils;
import com.torvelia.code.fenmedex.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityAppRegister extends BaseActivity {
    private TextInputLayout phoneLayout;
    private EditText phoneEdit;
    private EditText passwordEdit;
    private EditText confirmEdit;

    private View loginForm;
    private View loginProgress;

    /**
     * These empty defaults remain only when the activity starts without extras; with extras they
     * take the bundle values, which are null if a key is absent.
     */
    private String smsCode = "";
    private String smsCountry = "";

    /**
     * Static and shared by all instances; set in onCreate before readIntentExtras runs.
     */
    private static RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_register);

        //初始化工具栏,为返回按钮增加监听
        setSupportActionBar((Toolbar) findViewById(R.id.tb));
        StatusBarUtils.setStatusBarColor(this,StatusBarUtils.getThemeColor(this,R.attr.colorPrimaryDark));

        //用户名密码初始化
        phoneLayout = (TextInputLayout)findViewById(R.id.phone);
        phoneEdit = phoneLayout.getEditText();
        passwordEdit = (EditText)findViewById(R.id.password);
        confirmEdit = (EditText)findViewById(R.id.password_comfirm);

        loginForm = findViewById(R.id.login_form);
        loginProgress = findViewById(R.id.login_progress);
        confirmEdit.setOnEditorActionListener(new RegisterEditorAction(this));  //监听回车事件
        (findViewById(R.id.phone_sign_in_button)).setOnClickListener(new RegisterSubmitClickListener(this));

        requestQueue = MyApplication.getRequestQueue();
        // Runs after the views are bound, since it writes into phoneLayout and phoneEdit.
        readIntentExtras();
    }
    // 获取Intent传递过来的值
    private void readIntentExtras() {
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            final String phone = bundle.getString("username", "");
            CommonUtils.setText(phoneLayout, phone);
            // Dropping the key listener keeps the number from being edited, so the phone sent
            // stays the one delivered with the SMS code.
            phoneEdit.setKeyListener(null);      //不可编辑
            smsCode = bundle.getString("smsCode");
            smsCountry = bundle.getString("smsCountry");
       }
    }

    final void attemptRegister()
    {
        phoneEdit.setError(null);
        passwordEdit.setError(null);
        confirmEdit.setError(null);

        // 存储输入的手机号码和密码
        final String phone = phoneEdit.getText().toString().trim();
        final String password = passwordEdit.getText().toString();
        final String confirm = confirmEdit.getText().toString();

        boolean cancel = false;
        View focusView = null;
        // 检查密码的有效性
        if (TextUtils.isEmpty(password) || !isPasswordValid(password)) {
            passwordEdit.setError(getString(R.string.msg_error_password_too_short));
            focusView = passwordEdit;
            cancel = true;
        }
        // Compared exactly, without trimming, so "12345" and "12345 " do not match.
        if(!password.equals(confirm))
        {
            confirmEdit.setError(getString(R.string.msg_error_password_confirm));
            focusView = confirmEdit;
            cancel = true;
        }
        // 检查用户名字的有效性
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
            // 输入的信息不合法，发出提示信息
            focusView.requestFocus();
        } else {
            JSONObject params = new JSONObject();
            try {
                params.put("phone", phone);
                params.put("passwd", CommonUtils.encodePassword(password));
                // The zone and code come from the intent extras, not from anything the user typed
                // here.
                params.put("sms_zone",smsCountry);
                params.put("sms_code",smsCode);
                // The SMS app key is read from string resources and sent along with the code.
                params.put("sms_appkey",getResources().getString(R.string.SMSSDK_app_key));
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            // A null result sends nothing and shows no progress, so the form stays usable.
            JSONObject postData = ApiClient.buildRequest(this,"db_agent2","user_reg", params);
            if (postData != null) {
                // 启动请求
                JsonObjectRequest request = new JsonObjectRequest(ApiUrls.getApiUrl(), postData,
                        new RegisterSuccessListener(this),
                        new RegisterErrorListener(this));
                request.setShouldCache(false).setTag("phoneRegister");
                // Progress is shown before queuing; hiding it again is left to the listeners or to
                // onStop.
                showProgress(true);
                request.setRetryPolicy(new RequestRetryPolicy());
                requestQueue.add(request);
            }
        }
    }
    // 校验手机号码的合法性
    private boolean isPhoneValid(String phone) {
        if (phone.length() != 11) {
            return false;
        } else
            return CommonUtils.isPhoneNumber(phone);
    }
    // 校验密码的合法性
    private boolean isPasswordValid(String password) {
        // Five or more characters pass: "abcd" fails, "abcde" passes.
        return password.length() > 4;
    }

    public void showProgress(final boolean show) {

        // The two views are always set opposite each other, so exactly one is visible.
        loginProgress.setVisibility(show ? View.VISIBLE : View.GONE);
        loginForm.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    //异步操作，页面停止时取消请求
    @Override
    protected void onStop() {
        requestQueue.cancelAll("phoneRegister");
        // Restoring the form here means that after a cancelled request the screen comes back
        // showing its inputs rather than the progress view.
        showProgress(false);
        super.onStop();
    }
}
