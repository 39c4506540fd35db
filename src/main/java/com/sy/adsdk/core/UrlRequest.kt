/*
 * Sends a GET to a reporting URL and tells the caller through a Boolean callback whether it
 * succeeded. send picks one of two paths from AdConfig: it either hands a ScheduledRequest to
 * RequestScheduler, or checks connectivity and runs an HttpRequest directly. On the direct path,
 * ResponseCallback may call send again once. startTime and retryCount live on the instance and
 * persist across those calls, so cost and retry limits cover the whole sequence. Failed responses
 * are logged as sdk_api_call_fail events carrying the identifying fields set beforehand.
 */
package com.sy.adsdk.core

import androidx.core.content.ContextCompat
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Handler
import android.os.SystemClock
import kotlin.math.max
import com.sy.adsdk.pkg.HttpResponse

class UrlRequest(@JvmField var url: String) {
    @JvmField var traceId: String = ""
    @JvmField var reportType = 0
    @JvmField var moduleId: String = ""
    @JvmField var adSpaceId: String = ""
    /**
     * Counts direct-path attempts; send increments it before each one, and the scheduler path
     * leaves it alone.
     */
    @JvmField var retryCount = 0
    @JvmField var headers: MutableMap<String, String>? = null
    @JvmField var startTime: Long = 0L
    @JvmField var channel: String = ""
    fun setTraceId(traceId: String) {
        this.traceId = traceId
    }

    fun setModuleId(moduleId: String) {
        this.moduleId = moduleId
    }

    fun setAdSpaceId(adSpaceId: String) {
        this.adSpaceId = adSpaceId
    }

    fun setChannel(channel: String) {
        this.channel = channel
    }

    /**
     * The map is created lazily and keeps insertion order; a repeated key keeps the newer value.
     */
    fun addHeaders(headers: Map<String, String>) {
        try {
            if (this.headers == null) {
                this.headers = LinkedHashMap()
            }
            this.headers!!.putAll(headers)
        } catch (ignored: Throwable) {
        }
    }

    fun send(callback: ((Boolean) -> Unit)?) {
        try {
            // Set only on the first call, so retries keep measuring from the original start.
            if (startTime == 0L) {
                startTime = SystemClock.elapsedRealtime()
            }
            val adConfig = AdConfig.getInstance()
            // On this path retries, timeout and delay are handed to the scheduler, and send
            // returns right away.
            if (adConfig.eblUrlNewRepEnabled) {
                val ua = DeviceIdProvider
                    .getUserAgent(AppLifecycleManager.getAppContext())
                val timeoutMs = try {
                    // Timeout is given in seconds with a floor of 10, so 5 gives 10000 ms and 30
                    // gives 30000 ms.
                    max(adConfig.urlRepTimeout, 10) * 1000
                } catch (e: Exception) {
                    Logger2.getInstance().logThrowable(e)
                    10 * 1000
                }
                val retryCount = adConfig.urlRepRetryCount
                val retryDelay = adConfig.urlRepRetryDelay
                val req = RequestScheduler.ScheduledRequest(
                    url,
                    headers,
                    object : Function3<Boolean, Int, String?, Unit> {
                        override fun invoke(
                            success: Boolean,
                            errorCode: Int,
                            errorMessage: String?
                        ) {
                            // Success only calls back; failure also sends the fail event with the
                            // scheduler's code and message.
                            if (success) {
                                callback?.invoke(true)
                            } else {
                                callback?.invoke(false)
                                reportFailEvent(
                                    errorCode,
                                    errorMessage
                                )
                            }
                        }
                    },
                    ua,
                    timeoutMs,
                    retryCount,
                    retryDelay,
                    adConfig.useOkHttp
                )
                RequestScheduler.enqueue(req)
                return
            }
            // Incremented before the attempt, so the first request sees 1 and a retry sees 2.
            retryCount++
            val appContext = AppLifecycleManager.getAppContext()
            if (appContext != null) {
                var disconnected = false
                try {
                    // Without ACCESS_NETWORK_STATE the network is assumed to be up and the request
                    // goes ahead.
                    val hasNetState = (ContextCompat.checkSelfPermission(
                        appContext,
                        Manifest.permission.ACCESS_NETWORK_STATE
                    ) == PackageManager.PERMISSION_GRANTED)
                    if (hasNetState) {
                        val cm =
                            appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val networkInfo = cm.activeNetworkInfo
                        disconnected = networkInfo == null ||
                            networkInfo.state != NetworkInfo.State.CONNECTED
                    }
                } catch (throwable: Throwable) {
                    Logger2.getInstance().logThrowable(throwable)
                }
                // An offline device fails fast, with no request and no fail event.
                if (disconnected) {
                    callback?.invoke(false)
                    return
                }
            }
            val request = HttpRequest(url)
            var hasUserAgent = false
            // The key check is case-sensitive: only an exact User-Agent key stops the default one
            // from being added.
            headers?.forEach { (key, value) ->
                if ("User-Agent" == key) {
                    hasUserAgent = true
                }
                request.addHeader(key, value)
            }
            if (!hasUserAgent) {
                request.addHeader(
                    "User-Agent",
                    DeviceIdProvider
                        .getUserAgent(AppLifecycleManager.getAppContext())
                )
            }
            var timeout = 10
            try {
                timeout = max(adConfig.urlRepTimeout, 10)
            } catch (e: Exception) {
                Logger2.getInstance().logThrowable(e)
            }
            // The extra max keeps the timeout at 10000 ms or more, and connect and read both use
            // this value.
            timeout = max(10000, timeout * 1000)
            if (Logger2.enabled) {
                Logger2.getInstance().logInfo(
                    "urlreport timeout=$timeout, useok=" + adConfig.useOkHttp + ", repokc=" + adConfig.eblUrlRepOkcEnabled
                )
            }
            request.useOkHttp = adConfig.useOkHttp
            request.connectTimeout = timeout
            request.readTimeout = timeout
            request.optimize = adConfig.eblUrlRepOkcEnabled
            request.method = "GET"
            request.execute(ResponseCallback(callback))
        } catch (throwable: Throwable) {
            Logger2.getInstance().logThrowable(throwable)
        }
    }

    /**
     * Cost is measured from startTime, so it includes time spent on earlier attempts and retry
     * delays.
     */
    private fun reportFailEvent(code: Int, message: String?) {
        val nowTime = SystemClock.elapsedRealtime()
        val costTime: Long = nowTime - this.startTime
        EventReport().apply {
            // Fields are copied as they stand: traceId goes to adId, moduleId to requestId and
            // channel to adCodeId.
            this.api = this@UrlRequest.url
            this.errorCode = code
            this.adCodeId = channel
            this.adId = traceId
            this.message = message
            this.cost = costTime
            this.slotId = adSpaceId
            this.requestId = moduleId
            putExtra("reporttype", reportType)
        }.let {
            EventReportManager.getInstance().reportEvent("sdk_api_call_fail", it)
        }
    }

    private inner class ResponseCallback(private val callback: ((Boolean) -> Unit)?) :
        HttpRequest.HttpCallback {
        override fun onProgress(progress: Int, bytesRead: Long) {
            // no-op
        }

        override fun onResponse(response: HttpResponse) {
            if (response.isSuccess) {
                callback?.invoke(true)
                return
            }
            val adConfig: AdConfig = AdConfig.getInstance()
            // Retry mode 1 retries when the message marks the response retryable, and mode 2 when
            // the response itself does. retryCount <= 1 allows one retry: the first send sets it
            // to 1, and the retry sets it to 2, which fails this test.
            if ((((adConfig.urlRepRetryCount == 1)
                        && response.isRetryableByMessage) || ((adConfig.urlRepRetryCount == 2)
                        && response.isRetryable)) && (retryCount <= 1)
            ) {
                val delay: Long = adConfig.urlRepRetryDelay
                // A positive delay posts the retry on the work handler; otherwise send runs again
                // at once on this thread.
                if (delay > 0) {
                    val handler: Handler = ThreadHelper.workHandler
                    val retryAction: RetryAction = RetryAction()
                    try {
                        handler.postDelayed(Runnable(retryAction), delay)
                    } catch (throwable: Throwable) {
                        Logger2.getInstance().logThrowable(throwable)
                    }
                } else {
                    send(callback)
                }
                return
            }
            // The caller hears of the failure before the event is reported; the code comes from
            // resolveCode with 0 as the default.
            callback?.invoke(false)
            val errorCode: Int = response.resolveCode(0)
            var exceptionMsg: String? = null
            try {
                // A missing exception leaves the message null; if reading it fails, the message
                // falls back to an empty string.
                response.exception?.let {
                    exceptionMsg = it.message
                }
            } catch (throwable: Throwable) {
                Logger2.getInstance().logThrowable(throwable)
                exceptionMsg = ""
            }
            reportFailEvent(errorCode, exceptionMsg)
        }

        /**
         * Wraps a resend with the same callback so it can be posted as a Runnable.
         */
        private inner class RetryAction : Function0<Unit> {
            override fun invoke() {
                this@UrlRequest.send(callback)
            }
        }
    }
}
