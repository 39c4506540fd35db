/*
 * Sends one HTTP request synchronously through OkHttp and returns a flag with an HttpResponse.
 * executeRequest builds the OkHttp request, with bodies from buildRequestBody and
 * createEncodedBody. It runs the request on a monitor client or a lazily created default client,
 * reads the whole body as text and closes the streams through Closer. Failures go to handleError,
 * which reads requestStartTime and requestSent set by executeRequest. These are instance fields,
 * so concurrent calls on one instance overwrite each other's values.
 */
package com.sy.adsdk.core

import android.os.SystemClock
import android.text.TextUtils
import okhttp3.ConnectionPool
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.InputStream
import java.io.InputStreamReader
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import com.sy.adsdk.pkg.HttpResponse

class NetworkRequester {
    /**
     * When true, the client comes from HttpClientHolder.monitorClientCache with the request's own
     * timeouts instead of the shared default client.
     */
    var useMonitorClient = false
    var requestStartTime = 0L
    /**
     * Set once the OkHttp request is built, and handleError returns it as the flag: on a fresh
     * instance, a failure while building reports false and a failure during the call reports true.
     */
    var requestSent = false

    companion object {
        @JvmField
        val closer = Closer()
    }

    /**
     * The body source is chosen in order. rawBody wins; then a content type exactly equal to
     * "json" serializes params as a JSON object; otherwise params become a form body. The
     * Content-Type header is consulted only when contentType is null or empty.
     */
    fun buildRequestBody(request: HttpRequest): RequestBody? {
        var contentType = request.contentType
        if (contentType.isNullOrEmpty()) {
            contentType = request.headers["Content-Type"]
        }
        if (Logger2.enabled) {
            Logger2.getInstance().logTagged("OkHttpRequest", "contentType=$contentType")
        }

        val bodyString = request.rawBody
        if (bodyString != null) {
            return createEncodedBody(
                contentType?.toMediaTypeOrNull(),
                bodyString,
                request.gzip
            )
        }

        val params = request.params
        if (TextUtils.equals(contentType, "json")) {
            val json = JSONObject(params).toString()
            return createEncodedBody(
                "application/json; charset=utf-8".toMediaTypeOrNull(),
                json,
                request.gzip
            )
        }

        // Keys and values are URL-encoded as UTF-8 and joined with &: {a="x y", b=1} becomes
        // a=x+y&b=1.
        val encodedParams = params.map { (key, value) ->
            URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(value.toString(), "UTF-8")
        }
        val joined = encodedParams.joinToString("&")
        return createEncodedBody(
            "application/x-www-form-urlencoded".toMediaTypeOrNull(),
            joined,
            request.gzip
        )
    }

    fun executeRequest(request: HttpRequest): Pair<Boolean, HttpResponse> {
        val okRequest: Request
        try {
            requestStartTime = SystemClock.elapsedRealtime()
            val requestBuilder = Request.Builder()
            val headersBuilder = Headers.Builder()
            for ((key, value) in request.headers) {
                headersBuilder.add(key, value)
            }
            requestBuilder.headers(headersBuilder.build())
            requestBuilder.url(request.buildUrl())

            // Other methods add nothing here, so the builder keeps its default GET.
            when (request.method) {
                "POST" -> buildRequestBody(request)?.let { requestBuilder.post(it) }
                "PUT" -> buildRequestBody(request)?.let { requestBuilder.put(it) }
                "GET" -> requestBuilder.get()
            }

            okRequest = requestBuilder.build()
            requestSent = true
            if (Logger2.enabled) {
                Logger2.getInstance().logInfo(
                    "okreq use monitor client=$useMonitorClient，connectTimeout=${request.connectTimeout}, readTimeout=${request.readTimeout}"
                )
            }
        } catch (e: Throwable) {
            return handleError(request, e)
        }

        var response: Response? = null
        var inputStream: InputStream? = null
        var streamReader: InputStreamReader? = null
        var reader: BufferedReader? = null
        var error: Throwable? = null
        var result: Pair<Boolean, HttpResponse>? = null

        try {
            val client: OkHttpClient = if (useMonitorClient) {
                HttpClientHolder.monitorClientCache.getClient(
                    request.connectTimeout,
                    request.readTimeout
                )
            } else {
                // Created once, on the first request without the monitor flag: 5 s connect, 20 s
                // read and write, up to 10 idle connections kept for 5 minutes, and no automatic
                // retry after a connection failure.
                if (HttpClientHolder.defaultClient == null) {
                    HttpClientHolder.defaultClient = (
                        OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(20, TimeUnit.SECONDS)
                            .writeTimeout(20, TimeUnit.SECONDS)
                            .connectionPool(ConnectionPool(10, 5, TimeUnit.MINUTES))
                            .retryOnConnectionFailure(false)
                            .build()
                    )
                }
                HttpClientHolder.defaultClient!!
            }

            response = client.newCall(okRequest).execute()
            // Taken when execute returns with the headers, before the body is read, so the
            // recorded duration excludes downloading the body.
            val endTime = SystemClock.elapsedRealtime()
            val responseCode = response.code
            val responseBody = response.body
            // A failing callback must not fail the request
            try {
                // contentLength is -1 when the length is unknown; 0 is passed when there is no
                // body.
                request.responseListener?.onProgress(
                    responseCode,
                    responseBody?.contentLength() ?: 0L
                )
            } catch (e: Throwable) {
                Logger2.getInstance().logThrowable(e)
            }

            if (responseBody != null) {
                val encoding = response.header("content-encoding") ?: ""
                // The body is gunzipped here only when content-encoding is exactly gzip and the
                // status is 2xx; other bodies are read as received.
                inputStream = if ("gzip" == encoding && response.isSuccessful) {
                    GZIPInputStream(responseBody.byteStream())
                } else {
                    responseBody.byteStream()
                }

                streamReader = InputStreamReader(inputStream)
                reader = BufferedReader(streamReader)
                val responseText = reader.readText()

                if (Logger2.enabled) {
                    val logger = Logger2.getInstance()
                    logger.logTagged(
                        "OkHttpRequest",
                        "<-- $responseCode ${request.buildUrl()} (${endTime - requestStartTime}ms)"
                    )
                    if (encoding.isEmpty()) {
                        logger.logTagged("OkHttpRequest", "response data no compression")
                    } else {
                        logger.logTagged("OkHttpRequest", "response data use $encoding compression")
                    }
                    logger.logTagged("OkHttpRequest", responseText)
                    logger.logTagged(
                        "OkHttpRequest",
                        "<-- END HTTP (${responseText.toByteArray(Charsets.UTF_8).size}-byte body)"
                    )
                }

                // A header value of 1 is passed on as a flag in HttpResponse; the text itself is
                // returned unchanged.
                val isEncrypted = response.header("X-Ads-Enc") == "1"
                result = Pair(
                    true,
                    HttpResponse(
                        responseCode, responseText, null, null, isEncrypted,
                        requestStartTime, endTime
                    )
                )
            } else {
                result = Pair(
                    true,
                    HttpResponse(responseCode, null, null, null, false, requestStartTime, endTime)
                )
            }
        } catch (e: Throwable) {
            error = e
        }

        // Runs after both success and failure; close errors are only logged, so they cannot
        // replace the result.
        closer.closeQuietly(inputStream)
        closer.closeQuietly(streamReader)
        closer.closeQuietly(reader)
        closer.closeQuietly(response)

        // result is null only when the try block threw, and then error was set, so the fallback
        // always has an exception.
        return result ?: handleError(request, error!!)
    }

    fun handleError(
        request: HttpRequest,
        e: Throwable
    ): Pair<Boolean, HttpResponse> {
        val endTime = SystemClock.elapsedRealtime()
        // Linkage errors mark the monitor client as unavailable
        if (e is NoSuchMethodException || e is java.lang.NoSuchMethodError ||
            e is NoClassDefFoundError || e is java.lang.NoSuchFieldError ||
            e is ExceptionInInitializerError
        ) {
            HttpClientHolder.isAvailable = false
            if (Logger2.enabled) {
                Logger2.getInstance().logThrowable(e)
            }
            return Pair(
                false,
                HttpResponse(0, null, e, null, false, requestStartTime, endTime)
            )
        }

        if (Logger2.enabled) {
            val logger = Logger2.getInstance()
            logger.logTagged(
                "OkHttpRequest",
                "<-- 请求失败 ${request.buildUrl()} (${SystemClock.elapsedRealtime() - requestStartTime}ms)"
            )
            logger.logTagged("OkHttpRequest", e.stackTraceToString())
            logger.logTagged("OkHttpRequest", "<-- END HTTP (0-byte body)")
        }
        return Pair(
            requestSent,
            HttpResponse(0, null, e, null, false, requestStartTime, endTime)
        )
    }

    /**
     * When encrypt is true, the UTF-8 bytes are gzip-compressed in memory. The inner use closes
     * the GZIP stream before toByteArray, so its trailer is included; otherwise the string is sent
     * as-is.
     */
    fun createEncodedBody(
        mediaType: MediaType?,
        content: String,
        encrypt: Boolean
    ): RequestBody {
        if (encrypt) {
            val baos = ByteArrayOutputStream()
            return baos.use {
                GZIPOutputStream(baos).use {
                    it.write(content.toByteArray(Charsets.UTF_8))
                }
                baos.toByteArray().toRequestBody(mediaType)
            }
        }
        return content.toRequestBody(mediaType)
    }

    /**
     * Accepts null and logs, rather than throws, any error from close.
     */
    class Closer {
        fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: Throwable) {
                    Logger2.getInstance().logThrowable(e)
                }
            }
        }
    }
}
