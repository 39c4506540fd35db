package com.sy.adsdk.core

import android.content.Context

/**
 * Counts the ads shown per slot and day, in prefs, for the slots' show limits.
 */
object AdFrequencyLimiter {
    fun recordShow(context: Context?, slotId: String) {
        val day = System.currentTimeMillis() / (24 * 60 * 60 * 1000L)
        val key = "show_count_${slotId}_$day"
        val count = CachePrefs.get(context, key, 0) ?: 0
        CachePrefs.put(context, key, count + 1)
        CachePrefs.put(context, "last_show_time_$slotId", System.currentTimeMillis())
    }
}
