/*
 * Replaces the pending package list held by AppInventoryProvider with the package names from a
 * config's apps, and updates the inventory when the list changed or the provider is flagged ready.
 * All of the work runs under a lock on the provider object, so concurrent refreshes run one after
 * another. Three stages run in order, each only if the one before produced no throwable: update
 * list and inventory, store the joined list in preferences, then clear the ready flag and the
 * cached preferences reference. A throwable left over at the end is logged instead of propagating.
 */
package com.sy.adsdk.core

import android.content.Context
import android.os.SystemClock

/**
 * Implemented as a function type, so applyConfig can call it inline or wrap it in FunctionRunnable
 * for the work handler.
 */
class AppInventoryRefresher(private val adConfig: AdConfig2): () -> Unit {

    override fun invoke() {

        val pkgs = mutableListOf<String>()

        // A null apps list yields an empty package list, which still clears the pending list
        // below.
        adConfig.apps?.forEach {
            pkgs.add(it.pkgName)
        }

        val holder = AppInventoryProvider

        synchronized(holder) {

            var throwable: Throwable?

            val startTime = SystemClock.elapsedRealtime()

            if(Logger2.enabled) {

                Logger2.instance.logInfo("refreshAppInventory start list=${pkgs}")
            }

            var joinedList = ""

            var context: Context? = null

            throwable = try {

                holder.loadCache()

                val list = AppInventoryProvider.pendingList
                // Only packages gained count as a change. For example, pending [a, b] and new [a]
                // give containsAll true, so no change is seen.
                val containsAll = list.containsAll(pkgs)
                val changed = !containsAll

                list.clear()
                list.addAll(pkgs)

                context = AppLifecycleManager.getAppContext()

                if(context == null) {

                    // Returning here leaves invoke with the pending list already replaced but
                    // nothing persisted.
                    return
                }

                joinedList = pkgs.joinToString(",")

                if(Logger2.enabled) {

                    Logger2.instance.logInfo("refreshAppInventory changed=${changed}, first=${AppInventoryProvider.ready}")
                }

                if(!containsAll || AppInventoryProvider.ready) {

                    // Duplicates are dropped before updating, so [a, a, b] becomes [a, b].
                    holder.updateInventory(pkgs.distinct())
                }

                null

            } catch (e: Throwable) {

                e
            }

            if (throwable == null) {

                throwable = try {

                    // context is non-null here because a null context returned earlier.
                    val pref = holder.getPreferences(context!!)

                    if(pref != null) {

                        pref.edit().putString("appinventory_pending", joinedList).apply()
                    }

                    null

                } catch (e: Throwable) {

                    // A preferences failure is logged and swallowed, so the final stage still
                    // runs; only a failure while logging carries over.
                    try {

                        Logger2.instance.logThrowable(e)

                        null

                    } catch (e2: Throwable) {
                        e2
                    }
                }
            }

            if(throwable == null) {

                throwable = try {

                    // After the first refresh the ready flag is off, so later refreshes update the
                    // inventory only when a package is gained.
                    AppInventoryProvider.ready = false

                    if(Logger2.enabled) {

                        Logger2.instance.logInfo("refreshAppInventory end cost=${SystemClock.elapsedRealtime() - startTime}, map=${AppInventoryProvider.inventory}")
                    }

                    AppInventoryProvider.preferences = null

                    null

                } catch (e: Throwable) {
                    e
                }
            }

            if(throwable != null) {

                Logger2.instance.logThrowable(throwable)
            }
        }
    }
}
