/*
 * Finishes event-store startup for an EventReportManager and then starts its event loop. In order,
 * it may switch the owner to an EventWal-backed cache, recovers WAL events, records the stored row
 * count, marks the database ready, replays events queued before it was ready, and finally starts
 * the loop. Any throwable is logged.
 */
package com.sy.adsdk.core

class DbInitAction(val owner: EventReportManager) : () -> Unit {
    override fun invoke() {
        try {
            try {
                if (!owner.useMemoryCache.get()) {
                    val context = AppLifecycleManager.getAppContext()
                    if (context != null) {
                        owner.useMemoryCache.compareAndSet(false, true)
                        owner.eventCache = EventWal(context)
                    }
                }
            } catch (e: Throwable) {
                Logger2.instance.logThrowable(e)
            }
            owner.tryRecoverWalEvents()
            val helper = owner.dbHelper
            val count = helper.count()
            Logger2.instance.logInfo("init db datasize = $count")
            // compareAndSet leaves any dataSize that has already moved away from -1 as it is; only
            // the initial -1 is replaced by the count.
            owner.dataSize.compareAndSet(-1L, count)
            owner.dbInited.compareAndSet(false, true)
            Logger2.instance.logInfo("init db success, try send pending list, size=${owner.pendingDbEvents.size}")
            if (!owner.pendingDbEvents.isEmpty()) {
                for (dbEvent in owner.pendingDbEvents) {
                    owner.reportEvent(dbEvent.eventId, dbEvent)
                }
                owner.pendingDbEvents.clear()
            }
            owner.startEventLoop()
        } catch (e: Throwable) {
            Logger2.instance.logThrowable(e)
        }
    }

}
