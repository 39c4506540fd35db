/*
 * Creates threads for a thread pool with sequential names that count from 1. Each thread tries to
 * raise both its Android process priority and its Java thread priority, and ignores any failure.
 */
package com.sy.adsdk.core

import android.os.Process
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class DownloadThreadFactory : ThreadFactory {

    private val counter = AtomicInteger(1)

    override fun newThread(r: Runnable): Thread {
        val handler = ThreadHelper.workHandler
        val name = "syadsdk_thread_req_#${counter.getAndIncrement()}"
        return Thread({
            try {
                // setThreadPriority acts on the calling thread, so it runs inside the new thread's
                // body. THREAD_PRIORITY_DEFAULT is 0, so this sets -8, which is above normal.
                Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT - 8)
            } catch (e: Throwable) {
                // Priority changes are best effort.
            }
            r.run()
        }, name).apply {
            try {
                priority = Thread.MAX_PRIORITY
            } catch (e: Throwable) {
                // Priority changes are best effort.
            }
        }
    }
}
