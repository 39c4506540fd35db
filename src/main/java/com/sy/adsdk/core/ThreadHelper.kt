/*
 * Process-wide threading helpers: a main-looper handler, one background handler thread, and two
 * bounded thread pools. Each entry point wraps the callback so that a thrown error is logged
 * instead of propagated. The background handler also drives timers. scheduleTimeout registers an
 * IntervalInfo in timeoutTasks under a counter id and sends a tagged delayed message.
 * IntervalCallback looks up that id and runs the callback once or repeatedly, depending on the
 * tag, and cancelTask removes both the entry and its pending messages.
 */
package com.sy.adsdk.core

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

object ThreadHelper {

    val mainHandler: Handler
    val workHandler: Handler
    val workerExecutor: Executor
    val ioExecutor: Executor
    /**
     * Source of timer ids; the first id handed out is 1.
     */
    val requestCounter = AtomicInteger(0)
    /**
     * Live timers by id. A timer message does nothing unless its id is still present here.
     */
    val timeoutTasks = ConcurrentHashMap<Int, IntervalInfo>()
    /**
     * Core size of the worker pool: the core count capped at 4, so 8 cores gives 4 and 2 cores
     * gives 2.
     */
    val poolSize: Int
    val maxPoolSize = 64

    data class IntervalInfo(val what: Int, var callback: (() -> Unit)?, var interval: Long)

    class PoolTask(private val callback: () -> Unit) : Runnable {
        override fun run() {
            try {
                callback()
            } catch (e: Throwable) {
                Logger2.instance.logThrowable(e)
            }
        }
    }

    /**
     * Runs the callback on the single syadsdk_thread, in turn after earlier posted work and any
     * due timer callbacks.
     */
    fun postToWorkHandler(callback: () -> Unit) {
        try {
            workHandler.post(MainTask(callback))
        } catch (e: Throwable) {
            Logger2.instance.logThrowable(e)
        }
    }

    /**
     * Handler.Callback for workHandler messages. Runnables posted with post bypass it, because
     * Handler runs a message's own Runnable instead. Interval messages run the callback and re-arm
     * with the stored interval; timeout messages run once and then remove their entry. Returning
     * false lets the Handler's own handleMessage run as well.
     */
    private object IntervalCallback : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            try {
                if (msg.obj == "syad_obj_interval") {
                    val containKey = timeoutTasks.containsKey(msg.what)
                    if (containKey) {
                        val info = timeoutTasks[msg.what]
                        if (info != null) {
                            info.callback?.invoke()
                            scheduleInterval(info.what, info.interval)
                        }
                    }
                } else if (msg.obj == "syad_obj_timeout") {
                    val containKey = timeoutTasks.containsKey(msg.what)
                    if (containKey) {
                        val info = timeoutTasks[msg.what]
                        if (info != null) {
                            info.callback?.invoke()
                            timeoutTasks.remove(msg.what)
                        }
                    }
                }
            } catch (e: Throwable) {
                Logger2.instance.logThrowable(e)
            }
            return false
        }
    }

    init {
        val thread = HandlerThread("syadsdk_thread")
        mainHandler = Handler(Looper.getMainLooper())
        thread.start()
        // Every workHandler message, whether posted work or a timer callback, runs one at a time
        // in order on this single thread.
        workHandler = Handler(thread.looper, IntervalCallback)
        this.poolSize = Math.min(Runtime.getRuntime().availableProcessors(), 4)
        // With a bounded queue of 128, threads beyond the core size start only once the queue is
        // full, up to 64. Past that, CallerRunsPolicy runs the task on the submitting thread.
        val executor = ThreadPoolExecutor(
                this.poolSize,
                this.maxPoolSize,
                30L,
                TimeUnit.SECONDS,
                LinkedBlockingQueue(128),
                DownloadThreadFactory(),
                ThreadPoolExecutor.CallerRunsPolicy()
        )
        try {
            // Lets even core threads exit after 30 idle seconds, so an idle pool holds no threads.
            executor.allowCoreThreadTimeOut(true)
        } catch (e: Throwable) {
            Logger2.instance.logThrowable(e)
        }
        this.workerExecutor = executor
        // Same pattern for IO work: 4 core threads, up to 32 threads, a queue of 64, and the
        // caller runs the task on overflow.
        val ioExec = ThreadPoolExecutor(
                4,
                32,
                30L,
                TimeUnit.SECONDS,
                LinkedBlockingQueue(64),
                DownloadThreadFactory(),
                ThreadPoolExecutor.CallerRunsPolicy()
        )
        try {
            ioExec.allowCoreThreadTimeOut(true)
        } catch (e: Throwable) {
            Logger2.instance.logThrowable(e)
        }
        this.ioExecutor = ioExec
    }

    class MainTask(private val callback: () -> Unit) : Runnable {
        override fun run() {
            try {
                callback()
            } catch (e: Throwable) {
                Logger2.instance.logThrowable(e)
            }
        }
    }

    class BackgroundTask(private val callback: () -> Unit) : Runnable {
        override fun run() {
            try {
                callback()
            } catch (e: Throwable) {
                Logger2.instance.logThrowable(e)
            }
        }
    }

    class DelayedTask(private val callback: () -> Unit) : Runnable {
        override fun run() {
            try {
                callback()
            } catch (e: Throwable) {
                Logger2.instance.logThrowable(e)
            }
        }
    }

    class FrontTask(private val callback: () -> Unit) : Runnable {
        override fun run() {
            try {
                callback()
            } catch (e: Throwable) {
                Logger2.instance.logThrowable(e)
            }
        }
    }

    class PostTask(private val callback: () -> Unit) : Runnable {
        override fun run() {
            try {
                callback()
            } catch (e: Throwable) {
                Logger2.instance.logThrowable(e)
            }
        }
    }

    // ui线程运行
    fun runOnUiThread(callback: () -> Unit) {
        try {
            runOnMainThread(callback, false)
        } catch (e: Throwable) {
            Logger2.instance.logThrowable(e)
        }
    }

    // 主线程运行
    fun runOnMainThread(callback: () -> Unit, front: Boolean) {
        try {
            // On the main thread the callback runs at once, ahead of anything already queued on
            // the main handler. Otherwise front set to true jumps the queue through
            // postAtFrontOfQueue.
            if (isMainThread()) {
                callback()
                return
            }
            if (front) {
                mainHandler.postAtFrontOfQueue(FrontTask(callback))
                return
            }
            mainHandler.post(PostTask(callback))
        } catch (e: Throwable) {
            Logger2.instance.logThrowable(e)
        }
    }

    // 线程池运行
    fun runOnWorkerPool(callback: () -> Unit) {
        try {
            workerExecutor.execute(BackgroundTask(callback))
        } catch (e: Throwable) { }
    }

    // 主线程延迟运行
    fun runDelayed(callback: () -> Unit, delay: Long) {
        try {
            // Always posts, even from the main thread; the delay is in milliseconds.
            mainHandler.postDelayed(DelayedTask(callback), delay)
        } catch (e: Throwable) {
            Logger2.instance.logThrowable(e)
        }
    }

    // 是否主线程
    fun isMainThread(): Boolean {
        return try {
            Looper.myLooper() == Looper.getMainLooper()
        } catch (ignored: Throwable) {
            // If the looper check throws, the caller is treated as being on the main thread.
            true
        }
    }

    // 运行在下载线程池中
    fun runOnIoPool(callback: () -> Unit) {
        try {
            ioExecutor.execute(PoolTask(callback))
        } catch (e: Throwable) {
            Logger2.instance.logThrowable(e)
        }
    }

    // 取消定时器
    fun cancelTask(what: Int) {
        try {
            timeoutTasks.remove(what)
            // removeMessages drops every pending workHandler message with this what, so both
            // interval and timeout messages for the id stop. Removing the map entry also keeps an
            // interval message already in flight from re-arming.
            workHandler.removeMessages(what)
        } catch (e: Throwable) {
            Logger2.instance.logThrowable(e)
        }
    }

    // 定时任务
    fun scheduleInterval(what: Int, interval: Long) {
        // Only sends a tagged delayed message. The callback comes from the timeoutTasks entry with
        // the same id, so without an entry the message is ignored and does not re-arm.
        try {
            val msg = workHandler.obtainMessage()
            msg.what = what
            msg.obj = "syad_obj_interval"
            workHandler.sendMessageDelayed(msg, interval)
        } catch (e: Throwable) {
            Logger2.instance.logThrowable(e)
        }
    }

    // 超时任务
    @Synchronized
    fun scheduleTimeout(callback: () -> Unit, timeout: Long): Int {
        try {
            // Ids come from the counter, so the first call returns 1 and the next returns 2. The
            // entry is stored before the message is sent so the handler can find it when the
            // message fires, unless cancelTask has removed it.
            val what = requestCounter.addAndGet(1)
            timeoutTasks[what] = IntervalInfo(what, callback, timeout)
            val msg = workHandler.obtainMessage()
            msg.what = what
            msg.obj = "syad_obj_timeout"
            workHandler.sendMessageDelayed(msg, timeout)
            return what
        } catch (e: Throwable) {
            Logger2.instance.logThrowable(e)
        }
        // Reached only when scheduling threw.
        return -1
    }

}
