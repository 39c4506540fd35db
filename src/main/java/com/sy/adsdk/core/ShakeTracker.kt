/*
 * Arbitrates shake-triggered ads among entries registered per screen context. trackShake adds a
 * uniquely keyed entry to a list stored under the unwrapped context's toString and keeps that list
 * sorted by ascending priority. removeShake deletes the entry, and allowShake decides whether an
 * entry may fire now. The last-fire time map is keyed by priority alone, so every context shares
 * it.
 */
package com.sy.adsdk.core

import android.content.Context
import android.os.SystemClock
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object ShakeTracker {
    /**
     * Iterating a copy-on-write list reads a snapshot, so the scans below do not fail when entries
     * are added or removed concurrently.
     */
    val shakeLists = ConcurrentHashMap<String, CopyOnWriteArrayList<ShakeData>>()
    val lastShakeTimes = ConcurrentHashMap<Int, Long>()

    fun trackShake(context: Context?, priority: Int, uniqueKey: String) {
        if (Logger2.enabled) {
            Logger2.instance.logInfo("shake track priority=$priority, uniqueKey=$uniqueKey, context=$context")
        }
        try {
            if (context != null) {
                val contextKey = ShakeTracker.unwrapContext(context).toString()
                // An existing list is the instance already in the map, so the add and sort change
                // it in place. A new list is only published by the put at the end.
                var list = shakeLists.get(contextKey) ?: CopyOnWriteArrayList()
                for (sd in list) {
                    // A duplicate uniqueKey in the same context is ignored, so its priority and
                    // count stay unchanged.
                    if (sd.uniqueKey == uniqueKey) {
                        return
                    }
                }
                val shakeData = ShakeData()
                shakeData.priority = priority
                SystemClock.elapsedRealtimeNanos()
                shakeData.uniqueKey = uniqueKey
                list.add(shakeData)
                // The sort is stable, so entries of equal priority keep registration order, and
                // that order decides ties in allowShake's lowest-count scan.
                Collections.sort(list, PriorityComparator.instance)
                shakeLists[contextKey] = list
            }
            if (Logger2.enabled) {
                Logger2.instance.logInfo("shake list=$shakeLists")
            }
        } catch (e: Throwable) {
        }
    }

    fun removeShake(context: Context?, uniqueKey: String) {
        if (context != null) {
            try {
                val contextKey = ShakeTracker.unwrapContext(context).toString()
                val list = shakeLists.get(contextKey)
                if (list != null) {
                    var toRemove: ShakeData? = null
                    // trackShake prevents duplicate keys, so at most one entry matches here.
                    // Removing an unknown key changes nothing.
                    for (sd in list) {
                        if (sd.uniqueKey == uniqueKey) {
                            toRemove = sd
                        }
                    }
                    if (toRemove != null) {
                        list.remove(toRemove)
                        if (list.isEmpty()) {
                            // Once the empty list is dropped, allowShake returns true for this
                            // context again.
                            shakeLists.remove(contextKey)
                            return
                        }
                        return
                    }
                    return
                }
            } catch (e: Throwable) {
                Logger2.instance.logThrowable(e)
            }
        }
    }

    // Only the least-shaken entry of the given priority may fire, at most once a second per priority.
    fun allowShake(context: Context?, priority: Int, uniqueKey: String): Boolean {
        var result = true
        if (context == null) {
            return true
        }
        try {
            val contextKey = ShakeTracker.unwrapContext(context).toString()
            val list = shakeLists.get(contextKey)
            if (list != null) {
                if (list.isEmpty()) {
                    return true
                }
                // The list is sorted ascending, so element 0 holds the smallest priority value. A
                // request with a larger value is refused while any smaller-valued entry remains.
                if (list.get(0).priority < priority) {
                    return false
                }
                if (Logger2.enabled) {
                    Logger2.instance.logInfo("list=$list")
                }
                var minCount = Int.MAX_VALUE
                var target: ShakeData? = null
                for (sd in list) {
                    // The strict comparison keeps the earliest entry among equal counts. For
                    // example, with A and B both at priority 1, A fires and its count becomes 1. A
                    // call for B within 1000 ms is then refused by the time gate, and after that B
                    // is the target and fires.
                    if (sd.priority == priority && minCount > sd.count) {
                        minCount = sd.count
                        target = sd
                    }
                }
                // When no entry has this priority, the call is allowed without touching the timer
                // or the counts.
                if (target == null) {
                    result = true
                } else {
                    val now = System.currentTimeMillis()
                    val last = lastShakeTimes.get(priority)
                    if (target.uniqueKey == uniqueKey && (last == null || now - last >= 1000)) {
                        lastShakeTimes[priority] = now
                        target.count += 1
                        result = true
                    } else {
                        result = false
                    }
                }
            }
        } catch (e: Throwable) {
            // An exception before a decision leaves result true, so the shake is allowed.
            Logger2.instance.logThrowable(e)
        }
        return result
    }

    fun unwrapContext(context: Context): Context {
        try {
            // Only that exact class name is unwrapped. A reflection failure or a non-Context
            // result returns the argument unchanged.
            if (context.javaClass.name == "com.sy.adsdk.plugin.runtime.PluginContext") {
                val method = context.javaClass.getDeclaredMethod("getOriginContext")
                val origin = method.invoke(context)
                if (origin is Context) {
                    return origin
                }
            }
        } catch (e: Throwable) {
        }
        return context
    }

    class ShakeData {
        var priority: Int = 0
        var count: Int = 0
        var uniqueKey: String = ""

        override fun toString(): String {
            return "[ShakeData: uniqueKey=$uniqueKey, priority=$priority, count=$count]"
        }
    }

    class PriorityComparator : Comparator<ShakeData> {
        override fun compare(o1: ShakeData, o2: ShakeData): Int {
            if (o1.priority > o2.priority) {
                return 1
            }
            return if (o1.priority < o2.priority) -1 else 0
        }

        companion object {
            val instance: ShakeTracker.PriorityComparator = PriorityComparator()
        }
    }
}
