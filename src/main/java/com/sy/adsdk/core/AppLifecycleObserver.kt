/*
 * Reacts to app lifecycle changes for an EventReportManager. Going to the background uploads
 * pending events and arms a delayed task that ends the event loop. Returning to the foreground
 * cancels that task and restarts the loop.
 */
package com.sy.adsdk.core

import com.sy.adsdk.api.internal.IAppLifecycle

class AppLifecycleObserver(private val session: EventReportManager) : IAppLifecycle.Wrapper() {

    override fun onAppBackground(count: Int, foregroundTime: Long) {
        session.checkAndUpload("appBackground", true)
        // Stops the event loop once the app has stayed in the background for three minutes.
        session.unusedCounter = ThreadHelper.scheduleTimeout({
            val handler = ThreadHelper.workHandler
            val id = session.loopId
            try {
                ThreadHelper.timeoutTasks.remove(id)
                ThreadHelper.workHandler.removeMessages(id)
            } catch (e: Throwable) {
                Logger2.instance.logThrowable(e)
            }
            Logger2.instance.log("stop event loop, id=${session.loopId}")

            session.loopId = 0
            session.unusedCounter = 0
            session.checkAndUpload("stopLoop", true)
        }, 3 * 60 * 1000L)
    }

    override fun onAppForeground(count: Int) {
        // unusedCounter holds the id from scheduleTimeout; zero means no stop task is pending,
        // because the timeout clears it to zero when it runs.
        if (session.unusedCounter != 0) {
            ThreadHelper.cancelTask(session.unusedCounter)
        }
        session.tryStartLoop()
    }
}
