package com.sy.adsdk.core

/**
 * Sets up the database for holder.owner, then sends events queued before it was ready and starts
 * the event loop.
 */
class DbInitAction(val owner: EventReportManager) : () -> Unit {
    override fun invoke() {
        try {
            val act = owner
            try {
                if (!act.useMemoryCache.get()) {
                    val context = AppLifecycleManager.getAppContext()
                    // The WAL cache is only turned on when an app context exists.
                    if (context != null) {
                        act.useMemoryCache.compareAndSet(false, true)
                        act.eventCache = EventWal(context)
                    }
                }
            } catch (e: Throwable) {
                Logger2.instance.logThrowable(e)
            }
            act.tryRecoverWalEvents()
            val helper = act.dbHelper
            val count = helper.count()
            Logger2.instance.logInfo("init db datasize = $count")
            // -1 means the size is unknown. It is set only if still unset.
            act.dataSize.compareAndSet(-1L, count)
            act.dbInited.compareAndSet(false, true)
            Logger2.instance.logInfo("init db success, try send pending list, size=${act.pendingDbEvents.size}")
            if (!act.pendingDbEvents.isEmpty()) {
                for (dbEvent in act.pendingDbEvents) {
                    act.reportEvent(dbEvent.eventId, dbEvent)
                }
                // Cleared only after every queued event is reported. A throw mid-loop keeps the
                // list and skips startEventLoop.
                act.pendingDbEvents.clear()
            }
            act.startEventLoop()
        } catch (e: Throwable) {
            Logger2.instance.logThrowable(e)
        }
    }

}
