/*
 * Checks whether the device's active network is validated and, for networkType 0 or 1, whether it
 * uses the Wi-Fi or cellular transport. A null context or no active network yields false.
 */
package com.sy.adsdk.core

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetworkUtil {
    // networkType: 0 = Wi-Fi, 1 = mobile, any other value = any validated network
    fun isNetworkTypeAvailable(context: Context?, networkType: Int): Boolean {
        if (context == null) {
            return false
        }
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (connectivityManager.activeNetwork == null) {
            return false
        }
        val actNw = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // Missing capabilities or no NET_CAPABILITY_VALIDATED falls through to false, even for the
        // other type values.
        if (actNw != null && actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            when (networkType) {
                0 -> {
                    return actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                }

                1 -> {
                    return actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                }

                else -> {
                    return true
                }
            }
        }
        return false
    }
}
