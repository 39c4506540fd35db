/*
 * Lets the signed-in user change the password. The submit button's click handler is an AppConfig
 * and the confirm field's editor action a PasswdEditorActionListener, each given this activity.
 * submitPasswordChange validates the three inputs and, if they pass, posts a request with encoded
 * passwords through the shared Volley queue, whose result goes to PasswdSuccessListener or
 * PasswdErrorListener. Each request carries a tag, so onStop can cancel any that are still
 * pending.
 */
package com.fenmedex.smart;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.fenmedex.smart.account.AccountManager;
import com.fenmedex.smart.component.BaseActivity;
import com.fenmedex.smart.component.MyApplication;
import com.fenmedex.smart.net.ApiUrls;
import com.fenmedex.smart.net.RequestRetryPolicy;
import com.fenmedex.smart.util.CommonUtils;
import com.fenmedex.smart.util.RequestBuilder;
import com.fenmedex.smart.util.StatusBarUtils;
import com.fenmedex.smart.widget.LoadingDialog;
import com.torvelia.code.fenmedex.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityAppChangePasswd extends BaseActivity {

    /**
     * Static, so every instance shares one queue; onCreate takes it from MyApplication and onStop
     * uses it to cancel by tag.
     */
    private static RequestQueue requestQueue;

    private EditText oldPasswordInput;
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_change_passwd);
        //设置自定义ToolBar
        Toolbar toolbar = (Toolbar) findViewById(R.id.tb);
        setSupportActionBar(toolbar);

        StatusBarUtils.setStatusBarColor(this, StatusBarUtils.getThemeColor(this, R.attr.colorPrimaryDark));

        oldPasswordInput =findViewById(R.id.old_password);
        newPasswordInput = findViewById(R.id.new_password);
        confirmPasswordInput = findViewById(R.id.new_password2);

        confirmPasswordInput.setOnEditorActionListener(new PasswdEditorActionListener(this));

        Button confirmPasswordBtn = findViewById(R.id.phone_sign_in_button);
        confirmPasswordBtn.setOnClickListener(new AppConfig(this));
        requestQueue = MyApplication.getRequestQueue();
    }

    /*修改密码*/
    final void submitPasswordChange() {
        // Errors left from an earlier attempt are cleared first, so only the current failure is
        // shown.
        oldPasswordInput.setError(null);
        newPasswordInput.setError(null);
        confirmPasswordInput.setError(null);

        // Store values at the time of the submit attempt.
        String oldPw = oldPasswordInput.getText().toString();
        String newPw = newPasswordInput.getText().toString();
        String confirmPw = confirmPasswordInput.getText().toString();

        View focusView = null;

        // Checks stop at the first failing field, so only one error shows at a time; e.g. an old
        // password of 3 characters gets the too-short error and the new fields are not checked
        // yet.
        if (TextUtils.isEmpty(oldPw)) {
            oldPasswordInput.setError(getString(R.string.msg_error_cannot_be_empty));
            focusView = oldPasswordInput;
        }
        else if (!isPasswordValid(oldPw)){
            oldPasswordInput.setError(getString(R.string.msg_error_password_too_short));
            focusView = oldPasswordInput;
        }
        else  if (TextUtils.isEmpty(newPw) || !isPasswordValid(newPw)){
            newPasswordInput.setError(getString(R.string.msg_error_password_too_short));
            focusView = newPasswordInput;
        }
        else if (!newPw.equals(confirmPw)) {
            confirmPasswordInput.setError(getString(R.string.msg_error_password_confirm));
            focusView = confirmPasswordInput;
        }

        if (focusView != null) {
            focusView.requestFocus();
        } else {
            String userName = AccountManager.getCurrentAccount().getUserId();
            JSONObject args = new JSONObject();
            try {
                args.put("user_id", userName);
                // Both passwords go through CommonUtils.encodePassword before being placed in the
                // JSON arguments; a JSONException returns without sending anything.
                args.put("passwd_o", CommonUtils.encodePassword(oldPw));
                args.put("passwd_n", CommonUtils.encodePassword(newPw));
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            JSONObject changePasswdInfo = RequestBuilder.build(this, "db_agent2", "user_change_pwd", args);
            // When RequestBuilder.build returns null, no request is sent and no dialog is shown.
            if (changePasswdInfo != null) {
                JsonObjectRequest request = new JsonObjectRequest(ApiUrls.getApiUrl(),
                        changePasswdInfo,
                        new PasswdSuccessListener(this), new PasswdErrorListener(this));
                // Caching is off, so each submit reaches the server; the tag matches the one
                // cancelled in onStop.
                request.setShouldCache(false);
                request.setTag("changePasswd");
                StatusBarUtils.hideSoftKeyboard(this);
                // The keyboard is hidden and the loading dialog shown before the request is
                // queued.
                LoadingDialog.show(this);
                request.setRetryPolicy(new RequestRetryPolicy());
                ActivityAppChangePasswd.requestQueue.add(request);
            }
        }
    }

    private boolean isPasswordValid(String password) {
        // Accepts five or more characters; a four-character password fails.
        return password.length() > 4;
    }

    @Override
    protected void onStop() {
        // Cancels pending requests tagged "changePasswd", so Volley delivers no response to their
        // listeners after the screen stops.
        ActivityAppChangePasswd.requestQueue.cancelAll("changePasswd");
        super.onStop();
    }
}
