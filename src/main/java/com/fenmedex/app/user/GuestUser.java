/*
 * Implements the guest account: a device identifier is built once, kept in default shared
 * preferences and sent to the guest-login endpoint, whose user_id and session are passed to
 * onLoginSuccess. Profile data is filled locally, with no network call, from a localized guest
 * name and an avatar URL built from the stored user id.
 */
package com.fenmedex.app.user;

import app.api.UserAccountApi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Maybe;

import app.util.FileUrlHelper;

public class GuestUser extends AbstractUser {
    @Override
    public Maybe logoutAsync() {
        return super.logoutAsync();
    }

    /**
     * Completes synchronously by writing into the shared UserInfoStore singleton and returning
     * that same object; for user id 42 the avatar file id is "42_.jpg".
     */
    @Override
    public Maybe fetchUserInfo() {
        UserInfoStore userInfo = UserInfoStore.getInstance();
        String username = context.getString(R.string.common_label_guest);
        userInfo.setUserName(username);

        //游客模式，头像按用户 ID 获取
        String fileId = UserAuthStore.getInstance().getUserId() + "_.jpg";
        String servedFileUrl = FileUrlHelper.getDownloadUrl(fileId);

        userInfo.setAvatar(servedFileUrl);

        return Maybe.just(userInfo);
    }

    /**
     * Static, so the first lookup serves every instance in the process and any Context passed
     * later is ignored.
     */
    public static String cachedAndroidId;

    public final String getAndroidId(Context ctx) {
        if (cachedAndroidId == null) {
            cachedAndroidId = Settings.System.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return cachedAndroidId;
    }

    /**
     * Returns the saved "UUID" preference when it is non-empty. Otherwise it concatenates the
     * build fields and the Android ID, Base64-encodes them URL-safe without padding or line
     * breaks, and stores the result with a synchronous commit.
     */
    @SuppressLint("ApplySharedPref")
    public final Maybe<String> getUuid(Context ctx) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);

        String storedUuid = sp.getString("UUID", "");
        if (!TextUtils.isEmpty(storedUuid)) {
            return Maybe.just(storedUuid);
        }

        StringBuilder sb = new StringBuilder();
        sb.append(Build.MANUFACTURER);
        sb.append(Build.MODEL);
        sb.append(Build.BOARD);
        sb.append(Build.HARDWARE);
        sb.append(getAndroidId(ctx));

        String hashKey = Base64.encodeToString(sb.toString().getBytes(),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);

        sp.edit().putString("UUID", hashKey).commit();

        return Maybe.just(hashKey);
    }

    /**
     * Missing user_id or session fields become empty strings. onLoginSuccess runs on the thread
     * guestLogin emits on, and only downstream observers move to the main thread.
     */
    public Maybe<JsonNode> loginAsGuest(Activity activity, String... tag) {
        return getUuid(activity)
                .flatMap(UserAccountApi::guestLogin)
                .doOnSuccess(j -> this.onLoginSuccess(j.path("user_id").asText(""),
                        "key",
                        j.path("session").asText("")))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Guest type code; the other user classes return 1, 2 and 4.
     */
    @Override
    public int getUserType() {
        return 0;
    }

    @Override
    public boolean isCustomAccount() {
        return true;
    }

    @Override
    public boolean isDirectLogin() {
        return true;
    }



}
