/*
 * Invoked once a device id exists; it re-reports every event queued in the owner's pending list
 * and then empties it. The string argument is not used, and any throwable is only logged.
 */
package com.sy.adsdk.core

class EventSender(val owner: EventReportManager) : (String) -> Unit {
    override fun invoke(t: String) {
        try {
            owner.pendingDeviceIdEvents.let { list ->
                Logger2.logInfo("deviceId generate success, try send pending list, size=" + list.size)
                val iter = list.iterator()
                while (iter.hasNext()) {
                    val ad = iter.next()
                    owner.reportEvent(ad.eventId, ad)
                }
                list.clear()
            }
        }catch (th: Throwable) {
            Logger2.logThrowable(th)
        }
    }
}
