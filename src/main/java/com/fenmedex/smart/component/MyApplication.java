/*
 * Holds app-wide state: the Application instance, set in onCreate, plus a lazily built thread pool
 * and Volley request queue shared through static getters. onCreate sets up logging, Bugly crash
 * reporting and MTA statistics, then default preference values. getRequestQueue reads instance, so
 * it can only work after onCreate has run.
 */
package com.fenmedex.smart.component;

import android.app.Application;
import androidx.preference.PreferenceManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.torvelia.code.fenmedex.R;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.bugly.crashreport.CrashReport.UserStrategy;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 定义一些公用方法和配置，存放全局变量
 */
public class MyApplication extends Application {
    private static Application instance = null;
    private static ExecutorService executor = null;
    private static RequestQueue requestQueue = null;

    public static Application getInstance() {
        return instance;
    }

    /**
     * Synchronized so that concurrent first calls build a single pool.
     */
    public static synchronized ExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        return executor;
    }

    /**
     * Built from the application context, so the queue does not hold on to an activity.
     */
    public static synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(instance.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * Does nothing if getRequestQueue has never been called; otherwise the filter matches every
     * request, so all queued and running requests are cancelled.
     */
    public static void cancelAllRequests() {
        com.orhanobut.logger.Logger.w("取消所有http请求");
        if (requestQueue != null) {
            requestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        initAnalytics();

        initPreferences();
    }

    private void initAnalytics() {
        // 配置日志输出
        com.orhanobut.logger.FormatStrategy config = com.orhanobut.logger.PrettyFormatStrategy.newBuilder().tag("SmartVendor")
                .methodCount(1)
                .showThreadInfo(false).build();

        // The adapter reports every priority as not loggable, so Logger calls made through it
        // print nothing.
        com.orhanobut.logger.Logger.addLogAdapter(new com.orhanobut.logger.AndroidLogAdapter(config) {
            @Override public boolean isLoggable(int priority, String tag) { return false; }
        });

        // 配置Bugly
        UserStrategy strategy = new UserStrategy(this);
        strategy.setAppChannel("SmartVendor");
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false, strategy);

        // 配置腾讯MTA
        StatConfig.setDebugEnable(false);
        StatConfig.setInstallChannel("SmartVendor");
        StatConfig.setAutoExceptionCaught(false);
        StatConfig.setEnableSmartReporting(true);
        StatConfig.setEnableStatService(true);
        try {
            StatService.startStatService(this, "YOUR_MTA_APP_KEY", "2.0.4");
        } catch (Exception e) {
            com.orhanobut.logger.Logger.e("init MTA error ", new Object[0]);
        }
    }

    private void initPreferences() {
        // 设置默认的偏好值
        PreferenceManager.setDefaultValues(this, R.xml.xml_app_settings, false);
    }
}
