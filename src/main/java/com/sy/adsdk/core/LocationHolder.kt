package com.sy.adsdk.core

import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import com.sy.adsdk.api.SYLocation
import java.lang.ref.SoftReference

/**
 * The device location as the SDK last read it, and what it needs to ask for it again (at most
 * every ten minutes).
 */
object LocationHolder {
    @JvmField
    var contextRef: SoftReference<Context>? = null

    @JvmField
    var locationManager: LocationManager? = null

    @JvmField
    var lastRequestTime = 0L

    @JvmField
    var listener: LocationListener? = null

    @JvmField
    var location: SYLocation? = null

    fun getContextReference() = contextRef

    fun getLocationManager() = locationManager

    fun getListener() = listener

    fun setListener(listener: LocationListener?) {
        this.listener = listener
    }
}

/**
 * Takes the first location update: keeps it in LocationHolder, stops the updates and passes it on.
 */
class LocationCallback(private val callback: ((SYLocation?) -> Unit)?) : LocationListener {
    override fun onLocationChanged(location: android.location.Location) {
        val syLocation = SYLocation(SYLocation.PROVIDER_SYSTEM, location.latitude, location.longitude, location.time)
        LocationHolder.location = syLocation
        try {
            LocationHolder.locationManager?.removeUpdates(this)
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
        }
        callback?.invoke(syLocation)
    }
}

/**
 * Starts a location request on the main thread, where the location manager delivers its updates.
 */
class LocationRequestTask(private val callback: ((SYLocation?) -> Unit)?) : Runnable {
    override fun run() {
        ThreadHelper.runOnUiThread(LocationStarter(callback))
    }
}
