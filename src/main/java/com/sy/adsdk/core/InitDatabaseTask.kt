/*
 * Runs once the event database is ready. It stores the row count if dataSize is still -1, then
 * resends the events queued before the database existed through reportEvent and clears that queue;
 * pendingDeviceIdEvents is only logged.
 */
package com.sy.adsdk.core

/**
 * 初始化数据库后，补发等待中的事件
 */
class InitDatabaseTask(private val owner: EventReportManager) : () -> Unit {
    override fun invoke() {
        val dbHelper = owner.dbHelper
        val dataSize = dbHelper.count()
        owner.dataSize.compareAndSet(-1, dataSize)
        Logger2.logInfo("init db success, datasize = $dataSize，try send pending list size=${owner.pendingDbEvents.size},no deviceid list size=${owner.pendingDeviceIdEvents.size}")
        if (owner.pendingDbEvents.isNotEmpty()) {
            for (event in owner.pendingDbEvents) {
                owner.reportEvent(eventId = event.eventId, eventParams = event)
            }
            owner.pendingDbEvents.clear()
        }
    }
}
