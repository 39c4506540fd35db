/*
 * Runs report GET requests one at a time on a single background HandlerThread. enqueue adds a job
 * and calls scheduleDrain, which posts MSG_DRAIN only when the queue has work and nothing is in
 * flight. The handler then claims the draining flag, polls one job and passes it to sendRequest.
 * Every outcome path clears the flag and calls scheduleDrain again. A new exit path must do both,
 * or the queue stalls with draining still true.
 */
package com.sy.adsdk.core

import android.os.Handler
import android.os.HandlerThread
import com.sy.adsdk.api.ad.AdError
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import com.sy.adsdk.pkg.HttpResponse

object RequestScheduler {

    @JvmField val jobQueue = LinkedBlockingQueue<ScheduledRequest>()
    @JvmField var workerThread: HandlerThread? = null
    @Volatile @JvmField var handler: Handler? = null
    @Volatile @JvmField var released = AtomicBoolean(false)
    /**
     * True while one job is claimed and awaiting its outcome. This flag alone keeps requests
     * serial.
     */
    @Volatile @JvmField var draining = AtomicBoolean(false)
    @JvmField val handlerLock = Any()
    @JvmField val drainLock = Any()

    /**
     * callback gets (success, code, message): (true, 0, null) on success, and -101 or -102 when
     * enqueue rejects the job.
     */
    class ScheduledRequest(
        var url: String = "",
        var headers: Map<String, String>? = null,
        val callback: ((Boolean, Int, String?) -> Unit)? = null,
        val userAgent: String = "",
        val timeoutMs: Int = 0,
        val retryMode: Int = 0,
        /** 配置的重试延迟时间（毫秒） */
        var retryDelay: kotlin.Long = 0L,
        val followRedirects: Boolean = false
    ) {
        // sendRequest increments reqCount on every send, and ResponseCallback uses it to allow one
        // retry. retried only feeds the log line.
        var reqCount = 0
        var retried = false
    }

    @Synchronized
    fun enqueue(request: ScheduledRequest?) {
        if (request == null) return
        try {
            if (released.get()) {
                request.callback?.invoke(false, -101, "monitor is released")
                return
            }
            ensureHandler()
            val offered = jobQueue.offer(request)
            if (!offered) {
                request.callback?.invoke(false, -102, "Queue is full")
                return
            }
            scheduleDrain()
        } catch (t: Throwable) {
            Logger2.instance.logThrowable(t)
        }
    }

    fun ensureHandler() {
        synchronized(handlerLock) {
            if (handler == null) {
                workerThread = HandlerThread("syadsdk_thread_urlmoni").apply {
                    start()
                }
                handler = Handler(workerThread!!.looper, Handler.Callback { msg ->
                    if (msg.what == MSG_DRAIN) {
                        try {
                            // A second MSG_DRAIN arriving while a job is in flight fails this
                            // compareAndSet and is dropped. The finished job's scheduleDrain posts
                            // a new one.
                            if (draining.compareAndSet(false, true)) {
                                // Blocks the worker for up to 100 ms. If nothing arrives, the flag
                                // is released and nothing new is posted, because the queue is
                                // empty.
                                val job = jobQueue.poll(100, TimeUnit.MILLISECONDS)
                                if (job != null) {
                                    sendRequest(job, false)
                                } else {
                                    draining.set(false)
                                    scheduleDrain()
                                }
                            }
                        } catch (t: Exception) {
                            Logger2.instance.logThrowable(t)
                            draining.set(false)
                            scheduleDrain()
                        }
                    }
                    false
                })
            }
        }
    }

    fun scheduleDrain() {
        synchronized(drainLock) {
            // Both checks run under drainLock. While a job is in flight nothing is posted, since
            // that job's completion calls here again.
            if (jobQueue.isEmpty()) return
            if (draining.get()) return
            handler?.sendEmptyMessage(MSG_DRAIN)
        }
    }

    fun sendRequest(request: ScheduledRequest, isRetry: Boolean) {
        try {
            if (Logger2.enabled) {
                Logger2.instance.logInfo("exec url new report, params.retry=${isRetry}, job.retry=${request.retried}, retryDelay=${request.retryDelay}, reqCount=${request.reqCount}")
            }

            val httpReq = HttpRequest(request.url)
            var hasUserAgent = false
            request.headers?.forEach { (k, v) ->
                if (k == "User-Agent") hasUserAgent = true
                httpReq.addHeader(k, v)
            }
            // The default userAgent is added only when no header key matches "User-Agent" exactly,
            // case included.
            if (!hasUserAgent) httpReq.addHeader("User-Agent", request.userAgent)
            request.reqCount++

            httpReq.followRedirects = request.followRedirects
            httpReq.connectTimeout = request.timeoutMs
            httpReq.readTimeout = request.timeoutMs
            httpReq.keepAlive = true
            httpReq.async = true

            val responseCallback = ResponseCallback(request)
            httpReq.method = "GET"
            httpReq.execute(responseCallback)
        } catch (e: Throwable) {
            // A send that throws releases the flag, reports AdError.ERROR_ADREQUEST and moves on
            // to the next job.
            Logger2.instance.logThrowable(e)
            draining.set(false)
            request.callback?.invoke(false, AdError.ERROR_ADREQUEST, e.message)
            scheduleDrain()
        }
    }

    class ResponseCallback(private val request: ScheduledRequest) : HttpRequest.HttpCallback {
        override fun onProgress(progress: Int, total: kotlin.Long) {}

        override fun onResponse(response: HttpResponse) {
            var reported = false
            try {
                if (response.isSuccess) {
                    draining.set(false)
                    reported = true
                    request.callback?.invoke(true, 0, null)
                    scheduleDrain()
                } else {
                    // retryMode 1 retries on isRetryableByMessage and 2 on isRetryable; any other
                    // mode never retries. Trace: the first send sets reqCount to 1, so a retryable
                    // failure retries. The retry makes it 2, so a second failure is reported.
                    val shouldRetry = (request.retryMode == 1 && response.isRetryableByMessage) ||
                            (request.retryMode == 2 && response.isRetryable)

                    // 仅在首次请求失败时重试一次
                    if (shouldRetry && request.reqCount <= 1) {
                        // A delayed retry releases the flag so other jobs run in the meantime,
                        // then re-enqueues this job at the tail, where it is refused with -101 if
                        // the scheduler is released. An immediate retry keeps the flag and resends
                        // at once.
                        if (request.retryDelay > 0) {
                            draining.set(false)
                            handler?.postDelayed({
                                request.retried = true
                                enqueue(request)
                            }, request.retryDelay)
                        } else {
                            request.retried = true
                            sendRequest(request, true)
                        }
                    } else {
                        draining.set(false)
                        reported = true
                        // The code comes from resolveCode(0). If reading the exception message
                        // throws, the error is logged and an empty message is passed.
                        request.callback?.invoke(
                            false,
                            response.resolveCode(0),
                            try {
                                response.exception?.message
                            } catch (ignored: Throwable) {
                                Logger2.instance.logThrowable(ignored)
                                ""
                            }
                        )
                        scheduleDrain()
                    }
                }
            } catch (t: Throwable) {
                // Also reached when the user callback throws. The flag is still cleared so the
                // next job runs, and the callback is only invoked if no outcome was reported yet.
                Logger2.instance.logThrowable(t)
                draining.set(false)
                if (!reported) request.callback?.invoke(false, response.resolveCode(0), t.message)
                scheduleDrain()
            }
        }
    }

    /**
     * The only what value the worker handler acts on. Other messages are ignored.
     */
    private const val MSG_DRAIN = 100
}
