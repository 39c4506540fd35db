/*
 * Lets a signed-in user change the password. attemptDone checks the three fields in order, hashes
 * the old and new passwords and posts them through the shared Volley queue. A success response
 * logs the user out and then shows a success message, while any failure shows a toast. The request
 * is tagged "change_passwd" so onStop can cancel it and close the loading dialog. ButterKnife
 * binds the fields and routes the button click and the confirm field's editor action to
 * attemptDone.
 */
package com.fenmedex.app;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.fenmedex.app.network.ApiUrls;
import com.fenmedex.app.network.AppRetryPolicy;
import com.fenmedex.app.component.ApiException;
import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.component.MyApplication;
import com.fenmedex.app.user.UserSession;
import com.fenmedex.app.util.ApiHelper;
import com.fenmedex.app.util.PasswordHasher;
import com.fenmedex.app.util.StatusBarUtil;
import com.fenmedex.app.widget.LoadingDialog;
import com.fenmedex.app.widget.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityAppChangePasswd extends BaseActivity {
    /**
     * Static, and taken from the application in onCreate, so this screen shares the app-wide
     * queue.
     */
    private static RequestQueue requestQueue;

    // UI references.
    @BindView(R.id.oldPassword)
    EditText mPasswordOldView;
    @BindView(R.id.newPassword)
    EditText mPasswordNewView;
    @BindView(R.id.newPassword2)
    EditText mPasswordNew2View;

    @Override
    @SuppressLint("ResourceType")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_change_passwd);
        ButterKnife.bind(this);

        toolbar = (Toolbar) findViewById(R.id.tb);
        setSupportActionBar(toolbar);
        StatusBarUtil.setStatusBar(this, 0);
        requestQueue = MyApplication.getRequestQueue();
    }

    @OnEditorAction(R.id.newPassword2)
    public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        // Both the custom R.id.login action and IME Done submit the form. Returning true consumes
        // the key so the keyboard does not handle it further.
        if (id == R.id.login || id == EditorInfo.IME_ACTION_DONE) {
            attemptDone();
            return true;
        }
        return false;
    }

    @OnClick(R.id.phoneSignInButton)
    public void attemptDone() {
        // Reset errors.
        mPasswordOldView.setError(null);
        mPasswordNewView.setError(null);
        mPasswordNew2View.setError(null);

        // Read the entered values.
        String oldPassword = mPasswordOldView.getText().toString();
        String newPassword = mPasswordNewView.getText().toString();
        String newPassword2 = mPasswordNew2View.getText().toString();

        // Checks run in order and stop at the first failure. Because isPasswordValid needs more
        // than 4 characters, "abcd" is rejected and "abcde" passes.
        if (TextUtils.isEmpty(oldPassword)) {
            mPasswordOldView.setError(getString(R.string.msg_error_cannot_be_empty));
            mPasswordOldView.requestFocus();

        } else if (!isPasswordValid(oldPassword)) {
            mPasswordOldView.setError(getString(R.string.msg_error_password_too_short));
            mPasswordOldView.requestFocus();

        } else if (TextUtils.isEmpty(newPassword) || !isPasswordValid(newPassword)) {
            mPasswordNewView.setError(getString(R.string.msg_error_password_too_short));
            mPasswordNewView.requestFocus();

        } else if (!newPassword.equals(newPassword2)) {
            mPasswordNew2View.setError(getString(R.string.msg_error_password_confirm));
            mPasswordNew2View.requestFocus();
        } else {

            final JSONObject reqContent = new JSONObject();
            try {
                reqContent.put("user_id", UserSession.getInstance().getUserId());
                // Both passwords go into the request as PasswordHasher.hash values, not as typed
                // text.
                reqContent.put("passwd_o", PasswordHasher.hash(oldPassword));
                reqContent.put("passwd_n", PasswordHasher.hash(newPassword));
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            // If buildRequest returns null, no request is sent and no loading dialog appears.
            JSONObject postData = ApiHelper.buildRequest("db_agent2", "user_change_pwd", reqContent);

            if (postData != null) {
                JsonObjectRequest request = new JsonObjectRequest(ApiUrls.getApiUrl(), postData,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(final JSONObject response) {
                                // The loading dialog is closed first on both the success and the
                                // error path.
                                LoadingDialog.dismiss();

                                try {
                                    // checkResponse throws ApiException for a failed result, and
                                    // that exception's message becomes the toast.
                                    ApiHelper.checkResponse(response);
                                } catch (ApiException e) {
                                    ToastUtil.show(context, e.getLocalizedMessage());
                                    e.printStackTrace();
                                    return;
                                }

                                Runnable runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        UserSession.getInstance().showMessage(getString(R.string.msg_succeed_modify_password));
                                    }
                                };
                                // Logout runs first. The success message is posted to the Handler,
                                // so it shows on a later pass of the main loop.
                                UserSession.getInstance().logout();
                                new Handler().post(runnable);
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LoadingDialog.dismiss();
                        error.printStackTrace();
                        ToastUtil.show(ActivityAppChangePasswd.this, ApiException.fromVolleyError(error).getLocalizedMessage());
                    }
                });
                // The tag is what onStop cancels by. Caching is off so each attempt reaches the
                // server.
                request.setShouldCache(false).setTag("change_passwd");
                StatusBarUtil.hideKeyboard(this);
                // The dialog is shown just before the request is queued, and both listeners close
                // it.
                LoadingDialog.show(this);

                RetryPolicy retryPolicy = new AppRetryPolicy();
                request.setRetryPolicy(retryPolicy);

                requestQueue.add(request);
            }
        }
    }

    private boolean isPasswordValid(String passwd) {
        // A password must have at least 5 characters.
        return passwd.length() > 4;
    }

    @Override
    protected void onStop() {
        // Volley delivers no callback for a cancelled request, so the dialog is closed here
        // instead of in a listener.
        requestQueue.cancelAll("change_passwd");
        LoadingDialog.dismiss();
        super.onStop();
    }
}
