package com.sy.adsdk.core

import android.app.Application
import android.content.Context
import android.location.LocationManager
import com.sy.adsdk.api.SYAdInitConfig
import com.sy.adsdk.core.download.SYDownloadManager
import java.lang.ref.SoftReference

internal class SdkInitTask(private val application: Application, private val config: SYAdInitConfig) :
    () -> Unit {
    override fun invoke() {
        try {
            val metrics = application.resources.displayMetrics
            if (metrics != null) {
                ScreenUtils.density =
                    if (ScreenUtils.density == 0f) metrics.density else ScreenUtils.density
                Logger2.logInfo("density=${metrics.density}")
            }
            val initConfig = SYDownloadConfig()
            initConfig.allowShowNotify = config.allowShowNotification
            SYDownloadManager.instance.init(application, initConfig)
            LocationHolder.contextRef = SoftReference(application)
            LocationHolder.locationManager =
                application.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
            val callback = NoOpLocationCallback
            // Request a location at most once every 10 minutes
            if (AdConfigHolder.locationEnabled &&
                System.currentTimeMillis() - LocationHolder.lastRequestTime >= 600000
            ) {
                LocationHolder.lastRequestTime = System.currentTimeMillis()
                try {
                    ThreadHelper.workerExecutor.execute(LocationRequestTask(callback))
                } catch (e: Throwable) {
                    Logger2.logThrowable(e)
                }
            }
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
        }
    }
}
