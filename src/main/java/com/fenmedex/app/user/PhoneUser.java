/*
 * Implements phone-number login by launching ActivityAppLoginPhone through an
 * ActivityResultLauncher and turning the JSON it returns into session and profile data.
 * registerLauncher must run before startPhoneLogin because it is what sets loginLauncher. The
 * outcome reaches the ResultCallback through onLoginResult, not through the Maybe that
 * startPhoneLogin returns.
 */
package com.fenmedex.app.user;

import activity.ResultCallback;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.login.ActivityAppLoginPhone;

import io.reactivex.rxjava3.core.Maybe;

import app.util.FileUrlHelper;

import util.JsonUtils;

public class PhoneUser extends AbstractUser {
    public ActivityResultLauncher loginLauncher;

    /**
     * Keeps the base class's profile result but replaces its avatar with the download URL for
     * "<userId>_.jpg".
     */
    @Override
    public Maybe fetchUserInfo() {
        return super.fetchUserInfo()
                .map(u -> {
                    String fileId = UserAuthStore.getInstance().getUserId() + "_.jpg";
                    String url = FileUrlHelper.getDownloadUrl(fileId);
                    ((UserInfoStore) u).setAvatar(url);
                    return u;
                });
    }

    @Override
    public Maybe logoutAsync() {
        return super.logoutAsync();
    }

    /**
     * Saves the phone number before the base logout and sets it again afterwards, so the number is
     * still present after logout.
     */
    @Override
    public void onLogout() {
        UserInfoStore userInfo = UserInfoStore.getInstance();
        String phone = userInfo.getUserPhone();

        super.onLogout();

        userInfo.setUserPhone(phone);
    }

    /**
     * Returns an empty Maybe at once; the login result arrives later through the callback given to
     * registerLauncher.
     */
    public Maybe<JsonNode> startPhoneLogin(Activity activity, String... tag) {
        Intent intent = new Intent();
        intent.setClass(activity, ActivityAppLoginPhone.class);
        this.loginLauncher.launch(intent);
        return Maybe.empty();
    }

    @Override
    public boolean hasPhoneBinding() {
        return true;
    }

    @Override
    public boolean hasPasswordLogin() {
        return true;
    }

    @Override
    public int getUserType() {
        return 1;
    }

    /**
     * The lifecycle observer captures the local launcher, so destroying this owner unregisters
     * exactly the launcher registered here, even if loginLauncher has been replaced since.
     */
    public void registerLauncher(ActivityResultRegistry registry, LifecycleOwner owner, ResultCallback callback) {
        ActivityResultLauncher launcher = loginLauncher = registry.register("phone_login",
                owner,
                new ActivityResultContracts.StartActivityForResult(),
                result -> this.onLoginResult(result, callback));

        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                AbstractUser.logger.info("resultLauncher unregister");
                launcher.unregister();
            }
        });
    }

    /**
     * Only RESULT_OK with non-null data is treated as a result, and anything else calls onCancel.
     * A parse or store failure goes to onError instead of onSuccess.
     */
    public final void onLoginResult(ActivityResult result, ResultCallback callback) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            try {
                Intent data = result.getData();
                JsonNode j = JsonUtils.parse(data.getStringExtra("result_string"));
                this.onLoginSuccess(j.path("user_id").asText(""), "key", j.path("session").asText(""));

                String userName = j.path("user_name").asText("");
                String userPhone = j.path("phone").asText("");
                long loginTime = j.path("login_time").asLong(0);

                UserInfoStore userInfo = UserInfoStore.getInstance();
                // When user_name is empty the phone number is shown as the name; for example, an
                // empty name with phone "555" stores "555" as the name.
                userInfo.setUserName(TextUtils.isEmpty(userName) ? userPhone : userName);
                userInfo.setUserPhone(userPhone);

                UserAuthStore.getInstance().setLoginTime(loginTime);

                callback.onSuccess(j);
            } catch (Exception e) {
                callback.onError(e);
            }
        } else {
            callback.onCancel();
        }
    }
}
