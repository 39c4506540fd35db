/*
 * Process-wide store over the "UserAuthData" preferences. It holds the user type, user id, session
 * id and key, login time, and provider strings under arbitrary keys. Every write uses `apply`, so
 * the in-memory value changes at once and the disk write follows asynchronously. `clear` erases
 * all of these together at logout.
 */
package com.fenmedex.app.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fenmedex.app.application.App;

public class UserAuthStore {

    /**
     * The nested holder defers creation until the first `getInstance`, and class initialization
     * makes that creation happen once.
     */
    public abstract static class AuthStoreHolder {
        public static final UserAuthStore instance = new UserAuthStore();

        public static UserAuthStore get() {
            return instance;
        }
    }

    public static UserAuthStore getInstance() {
        return AuthStoreHolder.get();
    }

    /**
     * Runs at construction, so `App` must already be set up before the first `getInstance`.
     */
    public final SharedPreferences prefs = App.getApp().getSharedPreferences("UserAuthData", Context.MODE_PRIVATE);

    public UserAuthStore() {
    }

    public void clear() {
        prefs.edit().clear().apply();
    }

    public Long getLoginTime() {
        // With nothing stored, this returns the current time in seconds, so callers cannot tell
        // "never set" from "just logged in".
        return prefs.getLong("LoginTime", System.currentTimeMillis() / 1000);
    }

    public String getSessionId() {
        return prefs.getString("SessionId", "");
    }

    public String getUserId() {
        return prefs.getString("UserId", "");
    }

    public int getUserType() {
        // -1 when unset, which `UserRegistry.getByType` does not map to a registered type and so
        // resolves to `UnknownUser`.
        return prefs.getInt("UserType", -1);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public boolean isLoggedIn() {
        // Logged in means only that a non-empty SessionId is stored; clear makes this false.
        return !TextUtils.isEmpty(getSessionId());
    }

    public void setLoginTime(Long loginTime) {
        prefs.edit().putLong("LoginTime", loginTime).apply();
    }

    public void setSessionId(String sessionId) {
        prefs.edit().putString("SessionId", sessionId).apply();
    }

    public void setSessionKey(String sessionKey) {
        prefs.edit().putString("SessionKey", sessionKey).apply();
    }

    public void setUserId(String userId) {
        prefs.edit().putString("UserId", userId).apply();
    }

    public void setUserType(int type) {
        prefs.edit().putInt("UserType", type).apply();
    }

    /**
     * Backs the provider-specific keys such as `QqUser`'s "accessToken"; these are removed by
     * `clear` as well.
     */
    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
