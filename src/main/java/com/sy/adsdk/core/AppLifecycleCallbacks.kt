package com.sy.adsdk.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock

class AppLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        val className = activity.javaClass.name
        // Matched by class-name substring, so any package's wxapi.WXEntryActivity forwards its
        // launching intent to listeners as a mini-program response.
        if (className.contains("wxapi.WXEntryActivity")) {
            // 拉起微信小程序，回调至APP中
            Logger2.info("小程序跳转回调")
            SdkUtils.runSafely {
                for (lifecycle in AppStateManager.lifecycleListeners) lifecycle.onMiniProgramResp(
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
        if (AdConfigHolder.enabled) {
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
        AppStateManager.firstLaunch = false
        // activityCount tracks started but not yet stopped activities. The 0 to 1 transition marks
        // the app as foregrounded.
        AppStateManager.activityCount++
        Logger2.info("onActivityStarted activity=" + activity + ", mActivityStartCount=" + AppStateManager.activityCount)
        if (AppStateManager.activityCount == 1) {
            AppStateManager.foreground = true
            // startTime is set only when unset, so an existing session start is not overwritten.
            if (AppStateManager.startTime == 0L) {
                AppStateManager.startTime = SystemClock.elapsedRealtime()
            }
            Logger2.info("onAppForeground")
            // This is incremented before reporting, so the event and the listeners receive the
            // same count.
            AppStateManager.foregroundCount++
            SdkUtils.runSafely {
                if (AdConfigHolder.enabled) {
                    val count = AppStateManager.foregroundCount
                    try {
                        val params = EventParams()
                        params.put("count", count)
                        EventReportManager.instance.reportEvent("sdk_app_frontend", params)
                    } catch (e: Throwable) {
                        // 忽略上报异常
                    }
                }
                for (lifecycle in AppStateManager.lifecycleListeners) lifecycle.onAppForeground(AppStateManager.foregroundCount)
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        AppStateManager.activityCount--
        Logger2.info("onActivityStopped activity=" + activity + ", mActivityStartCount=" + AppStateManager.activityCount)
        // The 1 to 0 transition adds this session to foregroundTime and clears startTime. The
        // reported duration is cumulative: sessions of 30 s and then 45 s report 75000.
        if (AppStateManager.activityCount == 0) {
            AppStateManager.foreground = false
            AppStateManager.backgroundCount++
            if (AppStateManager.startTime > 0) {
                AppStateManager.foregroundTime += SystemClock.elapsedRealtime() - AppStateManager.startTime
            }
            AppStateManager.startTime = 0
            Logger2.info("onAppBackground mLifecycleMap=" + AppStateManager.lifecycleListeners)
            SdkUtils.runSafely {
                if (AdConfigHolder.enabled) {
                    val count = AppStateManager.backgroundCount
                    val duration = AppStateManager.foregroundTime
                    try {
                        val params = EventParams()
                        params.put("count", count)
                        params.put("duration", duration)
                        EventReportManager.instance.reportEvent("sdk_app_backend", params)
                    } catch (e: Throwable) {
                        // 忽略上报异常
                    }
                }
                for (lifecycle in AppStateManager.lifecycleListeners) lifecycle.onAppBackground(
                    AppStateManager.backgroundCount,
                    AppStateManager.foregroundTime
                )
            }
        }
    }
}
