package com.sy.adsdk.core

class EventSender(val owner: EventTracker) : (String) -> Unit {
    override fun invoke(t: String) {
        try {
            // Sends every event queued while deviceId was missing; if one send throws, the list is
            // not cleared.
            owner.pendingDeviceIdEvents.let { list ->
                SdkLog.logInfo("deviceId generate success, try send pending list, size=" + list.size)
                val iter = list.iterator()
                while (iter.hasNext()) {
                    val ad = iter.next()
                    owner.reportEvent(ad.eventId, ad)
                }
                list.clear()
            }
        }catch (th: Throwable) {
            SdkLog.logThrowable(th)
        }
    }
}
