/*
 * Process-wide profile store over the "UserInfo" preferences. It registers itself as the
 * preference change listener, so every write or clear pushes the store through a
 * `BehaviorSubject`. `observe` therefore gives subscribers the current store at once and again
 * after each change. Phone numbers can be read masked for display.
 */
package com.fenmedex.app.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fenmedex.app.application.App;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

public class UserInfoStore implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final BehaviorSubject<UserInfoStore> stateSubject;

    public final SharedPreferences prefs;

    public static UserInfoStore getInstance() {
        return AuthInfoHolder.get();
    }

    public abstract static class AuthInfoHolder {
        public static final UserInfoStore instance = new UserInfoStore();

        public static UserInfoStore get() {
            return instance;
        }
    }

    public UserInfoStore() {
        Context context = App.getApp();
        // Seeded with this instance so subscribers receive a value before any preference has
        // changed.
        stateSubject = BehaviorSubject.createDefault(this);
        prefs = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Android keeps preference listeners only weakly, but the holder's static reference keeps
        // this one registered.
        prefs.registerOnSharedPreferenceChangeListener(this);
    }

    public Observable<UserInfoStore> observe() {
        return stateSubject.hide();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }

    public String getAvatar() {
        return prefs.getString("Avatar", "");
    }

    public String getBindPhone() {
        return prefs.getString("BindPhone", "");
    }

    public String getMaskedBindPhone() {
        // Masks any run of 11 digits, for example "12345678901" becomes "123****8901"; text
        // without such a run is returned unchanged.
        return getBindPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    public String getUserPhone() {
        return prefs.getString("UserPhone", "");
    }

    public String getDisplayName() {
        String phone = getUserPhone();
        String userName = prefs.getString("UserName", "");
        // Masks only when the name equals the phone, as it does after `QqUser.login` falls back to
        // the phone; a real user name is returned as stored.
        if (TextUtils.equals(userName, phone)) {
            return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        } else {
            return userName;
        }
    }

    public void setAvatar(String value) {
        prefs.edit().putString("Avatar", value).apply();
    }

    public void setBindPhone(String value) {
        prefs.edit().putString("BindPhone", value).apply();
    }

    public void setGender(int value) {
        prefs.edit().putInt("Gender", value).apply();
    }

    public void setUserPhone(String value) {
        prefs.edit().putString("UserPhone", value).apply();
    }

    public void setUserName(String value) {
        prefs.edit().putString("UserName", value).apply();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The key is ignored, so any single change re-emits the whole store.
        stateSubject.onNext(this);
    }
}
