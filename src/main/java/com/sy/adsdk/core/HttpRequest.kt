package com.sy.adsdk.core

import android.os.SystemClock
import com.sy.adsdk.pkg.HttpResponse
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import org.json.JSONObject

/**
 * One HTTP call of the SDK. execute() runs it on the io pool when async is set, through OkHttp when
 * the config asks for it and HttpURLConnection otherwise, and hands the HttpResponse to the
 * callback; a failure gives a response with code 0 and the exception.
 */
open class HttpRequest(private val url: String) {

    interface HttpCallback {
        fun onProgress(progress: Int, total: Long)

        fun onResponse(response: HttpResponse)
    }

    var method = "POST"
    val headers = LinkedHashMap<String, String>()
    val params = LinkedHashMap<String, Any?>()
    var contentType: String? = null
    var rawBody: String? = null
    var gzip = false
    var connectTimeout = 10000
    var readTimeout = 20000
    var followRedirects = true
    var keepAlive = false
    var async = false
    var optimize = false
    var cacheEnabled = true
    var useOkHttp = AdConfig.instance.useOkHttp
    var responseListener: HttpCallback? = null
    var startTime = 0L

    fun buildUrl(): String = url

    fun setBody(body: String?) = apply { rawBody = body }

    fun addHeader(key: String, value: String) = apply { headers[key] = value }

    fun setAsync(async: Boolean) = apply { this.async = async }

    fun setEncoding(encoding: String) = apply { gzip = encoding == "gzip" }

    fun execute(callback: HttpCallback?) {
        responseListener = callback
        if (async) {
            ThreadHelper.runOnIoPool { run() }
        } else {
            run()
        }
    }

    private fun run() {
        onStart()
        val response = if (useOkHttp && HttpClientHolder.isAvailable) {
            OkHttpRequestV3().apply { useMonitorClient = optimize }.execute(this).second
        } else {
            connect()
        }
        try {
            responseListener?.onResponse(response)
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
        }
    }

    open fun onStart() {}

    open fun onRequestError(e: Throwable) {}

    open fun shouldReadBody(): Boolean = true

    private fun connect(): HttpResponse {
        val start = SystemClock.elapsedRealtime()
        startTime = start
        var conn: HttpURLConnection? = null
        try {
            conn = URL(url).openConnection() as HttpURLConnection
            conn.requestMethod = method
            conn.connectTimeout = connectTimeout
            conn.readTimeout = readTimeout
            conn.instanceFollowRedirects = followRedirects
            conn.useCaches = cacheEnabled
            headers.forEach { (key, value) -> conn.setRequestProperty(key, value) }
            if (!keepAlive) {
                conn.setRequestProperty("Connection", "close")
            }
            val body = requestBody()
            if (method != "GET" && body != null) {
                conn.doOutput = true
                if (gzip) {
                    conn.setRequestProperty("Content-Encoding", "gzip")
                }
                conn.outputStream.use { it.write(body) }
            }
            return handleResponse(conn).copy(requestTime = start)
        } catch (e: Throwable) {
            onRequestError(e)
            return HttpResponse(0, exception = e, requestTime = start, endTime = SystemClock.elapsedRealtime())
        } finally {
            conn?.disconnect()
        }
    }

    private fun requestBody(): ByteArray? {
        val text = rawBody ?: if (params.isEmpty()) {
            return null
        } else if (contentType == "json") {
            JSONObject(params as Map<*, *>).toString()
        } else {
            params.entries.joinToString("&") {
                URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value.toString(), "UTF-8")
            }
        }
        val bytes = text.toByteArray(Charsets.UTF_8)
        if (!gzip) {
            return bytes
        }
        val out = ByteArrayOutputStream()
        GZIPOutputStream(out).use { it.write(bytes) }
        return out.toByteArray()
    }

    open fun handleResponse(conn: HttpURLConnection): HttpResponse {
        val code = conn.responseCode
        responseListener?.onProgress(code, conn.contentLengthLong)
        var data: String? = null
        if (shouldReadBody()) {
            val stream: InputStream? = if (code in 200..299) conn.inputStream else conn.errorStream
            data = stream?.let {
                val input = if (conn.getHeaderField("content-encoding") == "gzip" && code in 200..299) GZIPInputStream(it) else it
                input.bufferedReader().use { reader -> reader.readText() }
            }
        }
        val encrypted = conn.getHeaderField("X-Ads-Enc") == "1"
        return HttpResponse(code, data, null, conn.responseMessage, encrypted, 0, SystemClock.elapsedRealtime())
    }
}
