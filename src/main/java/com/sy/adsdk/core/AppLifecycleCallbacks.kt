/*
 * Tracks whether the app is in the foreground by counting started activities in
 * AppLifecycleManager, and forwards app-level events to its lifecycleListeners. A start that takes
 * the count from 0 to 1 marks the foreground, and a stop that takes it back to 0 marks the
 * background; the time between is added to foregroundTime. Once AdConfigHolder reports
 * initialization, these transitions also send sdk_app_frontend and sdk_app_backend events, and
 * resumes can trigger a location request.
 */
package com.sy.adsdk.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock

class AppLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        val className = activity.javaClass.name
        // Matches by class-name substring, so the WeChat entry activity of any package counts; its
        // intent is passed to every listener as the mini-program result.
        if (className.contains("wxapi.WXEntryActivity")) {
            // 拉起微信小程序，回调至APP中
            Logger2.logInfo("小程序跳转回调")
            SdkUtils.runSafely {
                for (lifecycle in AppLifecycleManager.lifecycleListeners) lifecycle.onMiniProgramResp(
                    activity.intent
                )
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        if (AdConfigHolder.inited) {
            // 十分钟没有请求了，则进行定位
            if (System.currentTimeMillis() - LocationHolder.lastRequestTime >= 10 * 60 * 1000) {
                LocationHolder.lastRequestTime = System.currentTimeMillis()
                try {
                    ThreadHelper.runOnUiThread(LocationStarter(null))
                } catch (e: Throwable) {
                    Logger2.logThrowable(e)
                }
            }
        }
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle
    ) {
    }

    override fun onActivityStarted(activity: Activity) {
        // The count is shared by all activities, so switching from A to B (B starts before A
        // stops) keeps it above 0 and fires no transition.
        AppLifecycleManager.firstLaunch = false
        AppLifecycleManager.activityCount++
        Logger2.logInfo("onActivityStarted activity=" + activity + ", mActivityStartCount=" + AppLifecycleManager.activityCount)
        if (AppLifecycleManager.activityCount == 1) {
            AppLifecycleManager.foreground = true
            // startTime is set only when it is 0, a value that onActivityStopped restores on each
            // background transition.
            if (AppLifecycleManager.startTime == 0L) {
                AppLifecycleManager.startTime = SystemClock.elapsedRealtime()
            }
            Logger2.logInfo("onAppForeground")
            AppLifecycleManager.foregroundCount++
            SdkUtils.runSafely {
                if (AdConfigHolder.inited) {
                    val count = AppLifecycleManager.foregroundCount
                    try {
                        val params = EventReport()
                        params.putExtra("count", count)
                        EventReportManager.getInstance().reportEvent("sdk_app_frontend", params)
                    } catch (e: Throwable) {
                        // 忽略上报异常
                    }
                }
                for (lifecycle in AppLifecycleManager.lifecycleListeners) lifecycle.onAppForeground(AppLifecycleManager.foregroundCount)
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        AppLifecycleManager.activityCount--
        Logger2.logInfo("onActivityStopped activity=" + activity + ", mActivityStartCount=" + AppLifecycleManager.activityCount)
        if (AppLifecycleManager.activityCount == 0) {
            AppLifecycleManager.foreground = false
            AppLifecycleManager.backgroundCount++
            if (AppLifecycleManager.startTime > 0) {
                // Adds the foreground span: started at 1000 ms and stopped at 61000 ms adds 60000.
                // startTime is then reset, so the next start records a fresh value.
                AppLifecycleManager.foregroundTime += SystemClock.elapsedRealtime() - AppLifecycleManager.startTime
            }
            AppLifecycleManager.startTime = 0
            Logger2.logInfo("onAppBackground mLifecycleMap=" + AppLifecycleManager.lifecycleListeners)
            SdkUtils.runSafely {
                if (AdConfigHolder.inited) {
                    val count = AppLifecycleManager.backgroundCount
                    val duration = AppLifecycleManager.foregroundTime
                    try {
                        val params = EventReport()
                        params.putExtra("count", count)
                        params.putExtra("duration", duration)
                        EventReportManager.getInstance().reportEvent("sdk_app_backend", params)
                    } catch (e: Throwable) {
                        // 忽略上报异常
                    }
                }
                for (lifecycle in AppLifecycleManager.lifecycleListeners) lifecycle.onAppBackground(
                    AppLifecycleManager.backgroundCount,
                    AppLifecycleManager.foregroundTime
                )
            }
        }
    }
}
