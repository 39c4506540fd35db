/*
 * Starts location updates when invoked as a no-argument function. It checks, in order, that config
 * allows location, that the system location setting is on, that LocationHolder supplies a manager
 * and context, that fine or coarse permission is granted, and that this is the main process. It
 * then stores a LocationCallback wrapping the given callback in LocationHolder and registers that
 * listener with the first enabled provider.
 */
package com.sy.adsdk.core

import androidx.core.content.ContextCompat
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import com.sy.adsdk.api.SYLocation

class LocationStarter(private val callback: ((SYLocation?) -> Unit)?) : () -> Unit {
    override fun invoke() {
        val config = AdConfigHolder.initConfig
        val controller = config?.controller
        // Location is attempted when no config or controller exists; only a controller whose
        // isCanUseLocation is false stops it.
        if (config == null || controller == null || controller.isCanUseLocation) {
            // From API 28 the manager reports the setting directly; older versions read
            // LOCATION_MODE, where any nonzero value counts as on and a missing context as off.
            val enabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                LocationHolder.getLocationManager()?.isLocationEnabled ?: false
            } else {
                val ctx = LocationHolder.getContextReference()?.get()
                ctx != null && Settings.Secure.getInt(ctx.contentResolver, Settings.Secure.LOCATION_MODE, 0) != 0
            }

            if (enabled && LocationHolder.getLocationManager() != null) {
                val ctx = LocationHolder.getContextReference()?.get()
                if (ctx != null) {
                    // Either fine or coarse permission is enough.
                    val hasPermission = ContextCompat.checkSelfPermission(ctx, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED ||
                                        ContextCompat.checkSelfPermission(ctx, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED
                    
                    if (hasPermission && AppLifecycleManager.isMainProcess()) {
                        if (Logger2.enabled) {
                            Logger2.getInstance().logInfo("startLocation")
                        }
                        LocationHolder.setListener(LocationCallback(callback))
                        try {
                            var started = false
                            // List order sets priority: with gps off and network on, only network
                            // is requested, at most every 5000 ms or 10 m.
                            val providers = listOf("gps", "network")
                            val activeProviders = ArrayList<String>()
                            for (provider in providers) {
                                if (LocationHolder.getLocationManager()!!.isProviderEnabled(provider)) {
                                    activeProviders.add(provider)
                                }
                            }
                            // Only the first enabled provider is requested
                            for (provider in activeProviders) {
                                if (!started) {
                                    // This overload delivers updates on the calling thread's
                                    // Looper and throws if that thread has none; such exceptions
                                    // are caught and logged below.
                                    LocationHolder.getLocationManager()!!.requestLocationUpdates(
                                        provider, 5000, 10f,
                                        LocationHolder.getListener()!!
                                    )
                                }
                                started = true
                            }
                        } catch (e: Throwable) {
                            Logger2.getInstance().log("权限不足: ${e.message}")
                        }
                    }
                }
            }
        }
    }
}
