/*
 * Base class for each login-account kind. It holds the application context and default capability
 * flags, all false. `onLogout` is the hook subclasses override to sign out of their provider; they
 * then call super, which runs the final `logout` and wipes every per-user trace. `onLoginSuccess`
 * is the matching login hook and routes to the final `saveSession`, which records this class's
 * user type and the session fields in `UserAuthStore`.
 */
package com.fenmedex.app.user;

import app.storage.AppRegistry;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

import androidx.core.content.ContextCompat;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.fenmedex.app.R;
import com.fenmedex.app.application.App;

import io.reactivex.rxjava3.core.Maybe;

import util.EventBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractUser {

    public static final Logger logger = LoggerFactory.getLogger("User");

    public Context context;

    public AbstractUser() {
        // Uses the application context rather than an activity, so the instance may outlive any
        // screen.
        context = App.getApp().getApplicationContext();
    }

    /**
     * No-op by default; subclasses override it to set up their SDK client from stored credentials.
     */
    public void init() {

    }

    public boolean isDirectLogin() {
        return false;
    }

    public boolean hasPasswordLogin() {
        return false;
    }

    public boolean hasPhoneBinding() {
        return false;
    }

    public abstract int getUserType();

    public void onLogout() {
        logout();
    }

    /**
     * Final, so every account kind clears the same set of state no matter how `onLogout` is
     * overridden.
     */
    public final void logout() {
        UserAuthStore.getInstance().clear();
        UserInfoStore.getInstance().clear();

        AppRegistry.clearAll();

        // 删除图片缓存
        Glide.get(context).clearMemory();
        // Glide's disk cache clear must run off the main thread, while `clearMemory` above must
        // run on it.
        new Thread(() -> {
            Glide.get(context).clearDiskCache();
        }).start();

        // 删除浏览器缓存
        CookieManager.getInstance().removeAllCookies(null);
        // `flush` forces the cookie removal to be persisted instead of waiting for the periodic
        // sync.
        CookieManager.getInstance().flush();
        WebStorage.getInstance().deleteAllData();

        // 删除粘滞事件
        EventBus.getInstance().clearSticky();

        JPushInterface.deleteAlias(context, 0);
    }

    public Drawable getIcon() {
        return ContextCompat.getDrawable(context, R.drawable.account_center_icon);
    }

    public boolean isCustomAccount() {
        return false;
    }

    public Maybe<Boolean> logoutAsync() {
        // `onLogout` runs only when the result is subscribed; on success the `Maybe` emits true.
        return Maybe.just(true).doOnSuccess(ignore -> onLogout());
    }

    public Maybe<UserInfoStore> fetchUserInfo() {
        // The default fetches nothing and emits the store as it already is.
        return Maybe.just(UserInfoStore.getInstance());
    }

    public void onLoginSuccess(String userId, String sessionKey, String sessionId) {
        saveSession(userId, sessionKey, sessionId);
    }

    public final void saveSession(String userId, String sessionKey, String sessionId) {
        UserAuthStore store = UserAuthStore.getInstance();
        store.setUserType(getUserType());
        store.setUserId(userId);
        store.setSessionKey(sessionKey);
        store.setSessionId(sessionId);
        // Stored in seconds, for example 1234567 ms becomes 1234.
        store.setLoginTime(System.currentTimeMillis() / 1000);
    }
}
