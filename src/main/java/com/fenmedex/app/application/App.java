/*
 * Publishes the running Application through a static field and reacts to the whole process moving
 * between foreground and background. attachBaseContext stores the instance and sets the
 * LOGBACK_LOG_DIR system property before onCreate runs; onCreate registers the instance with
 * ProcessLifecycleOwner, so onStart resets the JPush badge and clears notifications each time the
 * app returns to the foreground.
 */
package com.fenmedex.app.application;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import cn.jpush.android.api.JPushInterface;

import java.io.File;

public class App extends Application implements DefaultLifecycleObserver {

    public static Application app;

    public static Context getApp() {
        return app;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set in attachBaseContext rather than onCreate, so getApp returns the instance from this
        // point onward.
        app = this;
        File envFile = base.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable; the log directory
        // property is then left unset.
        if (envFile != null) {
            Log.i("logback", "Setting logback log dir property value: " + envFile);
            System.setProperty("LOGBACK_LOG_DIR", envFile.getAbsolutePath());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //添加app生命周期监听
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        Log.i(this.getClass().getSimpleName(), "切换到前台");
        //重置角标数
        JPushInterface.setBadgeNumber(getApplicationContext(), 0);
        //切换到前台时清除推送通知
        JPushInterface.clearAllNotifications(getApplicationContext());
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        // Going to the background is only logged.
        Log.i(this.getClass().getSimpleName(), "切换到后台");
    }
}
