/*
 * Sends one HTTP request described by an HttpRequest through OkHttp and returns a Pair of a flag
 * and an HttpResponse. execute builds the OkHttp request, calling buildRequestBody for POST and
 * PUT, which relies on parseMediaType, createEncodedBody and createBytesBody. It then picks a
 * client from HttpClientHolder, reads the body as text and routes every thrown error to
 * handleFailure. Several OkHttp members are looked up by name at runtime, so a missing one
 * surfaces as an exception. startTime and success are instance state written by execute and read
 * by handleFailure, so concurrent calls on one instance would share them.
 */
package com.sy.adsdk.core

import android.os.SystemClock
import android.text.TextUtils


import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import okhttp3.ConnectionPool
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody

import org.json.JSONObject
import com.sy.adsdk.pkg.HttpResponse

class OkHttpRequestV3 {

    /**
     * Becomes true once the OkHttp request object has been built; handleFailure returns it as the
     * flag for ordinary failures, so errors before that point report false and later ones report
     * true.
     */
    var success = false
    /**
     * Set at the start of execute from elapsedRealtime and used as requestTime and as the base for
     * elapsed-time logs.
     */
    var startTime: Long = 0L
    /**
     * When true, execute asks monitorClientCache for a client matching the request's connect and
     * read timeouts instead of using the shared default client.
     */
    var useMonitorClient = false

    /**
     * Linkage and initialisation errors disable the OkHttp path through
     * HttpClientHolder.isAvailable and always return false. Any other error returns the current
     * success flag. Both cases return a code-0 response carrying the throwable.
     */
    fun handleFailure(request: HttpRequest, e: Throwable): Pair<Boolean, HttpResponse> {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // Missing OkHttp classes or members: mark the client as unusable
        if (e is NoSuchMethodException || e is NoSuchMethodError || e is NoClassDefFoundError || e is NoSuchFieldError || e is ExceptionInInitializerError) {
            HttpClientHolder.isAvailable = false
            if (Logger2.enabled) Logger2.instance.logThrowable(e)
            return Pair(false, HttpResponse(0, exception = e, requestTime = startTime, endTime = elapsedRealtime))
        }
        if (Logger2.enabled) {
            Logger2.instance.logTagged("SYOkHttpRequestV3x", "<-- 请求失败 ${request.buildUrl()} (${SystemClock.elapsedRealtime() - startTime}ms)")
            Logger2.instance.logTagged("SYOkHttpRequestV3x", e.stackTraceToString())
            Logger2.instance.logTagged("SYOkHttpRequestV3x", "<-- END HTTP (0-byte body)")
        }
        // endTime is taken when handleFailure is entered, not when the error happened.
        return Pair(success, HttpResponse(0, exception = e, requestTime = startTime, endTime = elapsedRealtime))
    }

    fun execute(request: HttpRequest): Pair<Boolean, HttpResponse> {
        var response: okhttp3.Response? = null
        var inputStream: InputStream? = null
        var isr: InputStreamReader? = null
        var reader: BufferedReader? = null
        try {
            // Assigned before anything can throw, so handleFailure always sees this call's start
            // time.
            startTime = SystemClock.elapsedRealtime()
            // build request : ready
            val requestBuilder = Request.Builder()
            val headerBuilder = Headers.Builder().apply {
                request.headers.forEach { entry -> add(entry.key, entry.value) }
            }.build()
            requestBuilder.headers(headerBuilder)
            requestBuilder.url(request.buildUrl())
            val method = request.method
            // Any method other than POST, PUT or GET sets nothing here, so the builder keeps
            // OkHttp's default GET.
            if (TextUtils.equals(method, "POST")) {
                val okhttp3RequestBody = buildRequestBody(request)
                // A null body, from a failed reflective create, skips post and leaves the builder
                // at its default method.
                if (okhttp3RequestBody != null) {
                    requestBuilder.post(okhttp3RequestBody)
                }
            } else if (TextUtils.equals(method, "PUT")) {
                val okhttp3RequestBody = buildRequestBody(request)
                if (okhttp3RequestBody != null) {
                    requestBuilder.put(okhttp3RequestBody)
                }
            } else if (TextUtils.equals(method, "GET")) {
                requestBuilder.get()
            }
            val okhttp3Request = requestBuilder.build()
            // Set only after build succeeds, so a bad URL or header thrown above is reported with
            // a false flag.
            success = true
            if (Logger2.enabled) Logger2.instance.logInfo("okreqv3 use monitor client=${useMonitorClient}，connectTimeout=${request.connectTimeout}, readTimeout=${request.readTimeout}")
            val okHttpClient = if (useMonitorClient) {
                HttpClientHolder.monitorClientCache.getClient(request.connectTimeout, request.readTimeout)
            } else {
                // shared default client, created lazily
                if (HttpClientHolder.defaultClient == null) {
                    // Lazily created default client: 5 s connect, 20 s read and write, up to 10
                    // idle connections kept 5 minutes, no retry on connection failure.
                    HttpClientHolder.defaultClient = OkHttpClient.Builder()
                        .connectTimeout(5L, TimeUnit.SECONDS)
                        .readTimeout(20L, TimeUnit.SECONDS)
                        .writeTimeout(20L, TimeUnit.SECONDS)
                        .hostnameVerifier(TrustAllHostnameVerifier)
                        .connectionPool(ConnectionPool(10, 5L, TimeUnit.MINUTES))
                        .retryOnConnectionFailure(false)
                        .build()
                }
                HttpClientHolder.defaultClient!!
            }
            // do request : start
            val call = okHttpClient.newCall(okhttp3Request)
            response = call.execute()
            // method: response.code()
            val codeMethod = response.javaClass.getDeclaredMethod("code")
            val responseCode = codeMethod.invoke(response) as Int
            // method: response.body()
            val bodyMethod = response.javaClass.getDeclaredMethod("body")
            val body = bodyMethod.invoke(response) as ResponseBody?
            val endTime = SystemClock.elapsedRealtime()
            // 监控
            try {
                // Wrapped separately so a listener failure never fails the request. When the body
                // is null the length passed is 0; otherwise it is OkHttp's contentLength, which is
                // -1 when unknown.
                request.responseListener?.onProgress(responseCode, body?.contentLength() ?: 0L)
            } catch (t: Throwable) {
                Logger2.instance.logThrowable(t)
            }
            // A null body still counts as success, with only the status code.
            if (body == null) {
                return Pair(true, HttpResponse(responseCode, requestTime = startTime, endTime = endTime))
            }
            // method: response.header(String)
            val headerMethod = response.javaClass.getDeclaredMethod("header", String::class.java)
            // A missing header yields null, which becomes "" here.
            val contentEncoding = headerMethod.invoke(response, "content-encoding") ?: ""
            // method: body.byteStream()
            inputStream = ReflectUtils2.findMethod(body.javaClass, "byteStream").invoke(body) as InputStream
            // Decompression applies only to a 2xx response. A 200 with gzip is unzipped, while a
            // 500 with gzip is read raw.
            if ("gzip" == contentEncoding && response.isSuccessful) {
                inputStream = GZIPInputStream(inputStream)
            }
            isr = InputStreamReader(inputStream)
            reader = BufferedReader(isr)
            // Reads the whole body into memory using the platform default charset of
            // InputStreamReader.
            val data = reader.readText()

            if (Logger2.enabled) {
                Logger2.instance.logTagged("SYOkHttpRequestV3x", "<-- " + responseCode + ' ' + request.buildUrl() + " (" + (endTime - startTime) + "ms" + ')')
                if (!TextUtils.isEmpty("$contentEncoding")) {
                    Logger2.instance.logTagged("SYOkHttpRequestV3x", "response data use " + contentEncoding + " compression")
                } else {
                    Logger2.instance.logTagged("SYOkHttpRequestV3x", "response data no compression")
                }
                Logger2.instance.logTagged("SYOkHttpRequestV3x", data)
                Logger2.instance.logTagged("SYOkHttpRequestV3x", "<-- END HTTP (${data.toByteArray().size}-byte body)")
            }
            // method: response.header(String)
            val encHeader = headerMethod.invoke(response, "X-Ads-Enc") as String? ?: ""
            val useEnc = TextUtils.equals(encHeader, "1")
            return Pair(true, HttpResponse(responseCode, data, encrypted = useEnc, requestTime = startTime, endTime = endTime))
        } catch (t: Throwable) {
            return handleFailure(request, t)
        } finally {
            // Each close has its own try so one failing close cannot skip the rest.
            try {
                inputStream?.close()
            } catch (t: Throwable) {
                Logger2.instance.logThrowable(t)
            }
            try {
                isr?.close()
            } catch (t: Throwable) {
                Logger2.instance.logThrowable(t)
            }
            try {
                reader?.close()
            } catch (t: Throwable) {
                Logger2.instance.logThrowable(t)
            }
            try {
                response?.close()
            } catch (t: Throwable) {
                Logger2.instance.logThrowable(t)
            }
        }
    }

    /**
     * 构造请求体
     */
    fun buildRequestBody(request: HttpRequest): okhttp3.RequestBody? {
        // The contentType field takes precedence; the Content-Type header is only a fallback when
        // the field is empty.
        var contentType = request.contentType
        if (TextUtils.isEmpty(contentType)) {
            contentType = request.headers["Content-Type"]
        }
        if (Logger2.enabled) Logger2.instance.logTagged("SYOkHttpRequestV3x", "contentType=$contentType")
        val customBody = request.rawBody
        // A raw body wins over params and is sent unchanged under the resolved content type.
        if (customBody != null) {
            return createEncodedBody(parseMediaType(contentType), customBody, request.gzip)
        }
        val bodyParams = request.params
        // The literal token "json" selects a JSON object built from params with a UTF-8 JSON media
        // type.
        if (TextUtils.equals(contentType, "json")) {
            val json = JSONObject(bodyParams).toString()
            return createEncodedBody(parseMediaType("application/json; charset=utf-8"), json, request.gzip)
        }
        // Otherwise the body is form-encoded; for example, params {a="x y", b=1} become
        // "a=x+y&b=1", since URLEncoder turns spaces into plus signs.
        val postData = ArrayList<String>(bodyParams.size)
        for (entry in bodyParams.entries) {
            val key = entry.key
            val value = entry.value
            postData.add(URLEncoder.encode(key, "UTF-8") + '=' + URLEncoder.encode(value.toString(), "UTF-8"))
        }
        val data = postData.joinToString("&")
        return createEncodedBody(parseMediaType("application/x-www-form-urlencoded"), data, request.gzip)
    }

    fun createEncodedBody(mediaType: okhttp3.MediaType?, data: String?, useGzip: Boolean): okhttp3.RequestBody? {
        if (useGzip) {
            // The GZIPOutputStream is closed by its use block before toByteArray, so the gzip
            // trailer is already in the bytes. On this path a null data throws on the non-null
            // assertion.
            ByteArrayOutputStream().use { bos ->
                GZIPOutputStream(bos).use { gzos -> gzos.write(data!!.toByteArray(Charsets.UTF_8)) }
                return createBytesBody(mediaType, bos.toByteArray())
            }
        } else {
            // Without gzip, data goes to RequestBody.create(MediaType, String) found by
            // reflection; any failure is logged and null is returned.
            return try {
                val requestBodyClass = okhttp3.RequestBody::class.java
                val m = requestBodyClass.getMethod("create", okhttp3.MediaType::class.java, String::class.java)
                m.invoke(null, mediaType, data) as okhttp3.RequestBody
            } catch (t: Throwable) {
                Logger2.instance.logThrowable(t)
                null
            }
        }
    }

    fun parseMediaType(contentType: String?): okhttp3.MediaType? {
        return try {
            val mediaTypeClass = okhttp3.MediaType::class.java
            val m = mediaTypeClass.getMethod("parse", String::class.java)
            // If parse returns null, the non-null cast throws; it is caught here and null is
            // returned.
            m.invoke(null, contentType) as okhttp3.MediaType
        } catch (t: Throwable) {
            Logger2.instance.logThrowable(t)
            null
        }
    }

    fun createBytesBody(mediaType: okhttp3.MediaType?, bytes: ByteArray): okhttp3.RequestBody? {
        return try {
            val requestBodyClass = okhttp3.RequestBody::class.java
            val m = requestBodyClass.getMethod("create", okhttp3.MediaType::class.java, ByteArray::class.java)
            // Same reflective pattern as the String overload, but for already compressed bytes;
            // returns null if lookup or invocation fails.
            m.invoke(null, mediaType, bytes) as okhttp3.RequestBody
        } catch (t: Throwable) {
            Logger2.instance.logThrowable(t)
            null
        }
    }

}
