/*
 * Performs blocking HTTP calls with HttpURLConnection and exposes them as suspend functions. Each
 * public call suspends the coroutine, runs request on a shared thread pool and resumes with the
 * parsed HttpResp or the thrown exception. req does the I/O, closes its streams and disconnects
 * before rethrowing any failure, and maps a 200 reply's JSON fields into HttpResp; request then
 * turns a non-200 status, or a business code other than 200 or 0, into NetBzException. The shared
 * token goes out as the Authorization header on every call.
 */
package com.qiniu.qlogin_core.inner.http

import com.qiniu.qlogin_core.inner.QLogUtil
import com.qiniu.qlogin_core.inner.mode.HttpResp
import org.json.JSONObject
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.suspendCoroutine

internal object HttpClient {
    /**
     * Sent as Authorization on every request and empty until assigned; a header-map entry with the
     * same name replaces it, because the map is applied afterwards.
     */
    var token = ""
    /**
     * Core size 8, maximum 100, idle keep-alive 60 ms; since the LinkedBlockingQueue has no
     * capacity bound, extra tasks wait in the queue and the pool does not grow past its 8 core
     * threads.
     */
    private val mExecutorService = ThreadPoolExecutor(
        8,
        100, 60,
        TimeUnit.MILLISECONDS, LinkedBlockingQueue()
    )

    /**
     * Connect and read each time out after 2000 ms. Any Throwable is held until the writer, reader
     * and stream are closed and the connection is disconnected, and only then rethrown. The body
     * is read only for status 200; other statuses produce an HttpResp with bzCode -1 and a message
     * built from the status code and message.
     */
    private fun req(method: String, url: String, body: String, header: Map<String, String>?): HttpResp {
        val httpURLConnection = URL(url).openConnection() as HttpURLConnection
        QLogUtil.INSTANCE.d("QLiveHttpService", " req $method $url $body")
        var bufferedWriter: BufferedWriter? = null
        var bufferedReader: BufferedReader? = null
        var inputStream: InputStream? = null
        var throwable: Throwable? = null
        var resultStr = ""
        var resultMsg = ""
        var resultCode = 0
        try {
            httpURLConnection.connectTimeout = 2000
            httpURLConnection.readTimeout = 2000
            httpURLConnection.useCaches = true //是否使用缓冲
            httpURLConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
            httpURLConnection.addRequestProperty("Connection", "Keep-Alive")
            httpURLConnection.setRequestProperty("Authorization", token)
            if (header != null) {
                for ((key, value) in header) {
                    // setRequestProperty replaces an earlier value, so caller headers can override
                    // Content-Type or Authorization.
                    httpURLConnection.setRequestProperty(key, value)
                }
            }
            httpURLConnection.requestMethod = method
            // Only non-GET methods write a body; the "{}" that the get functions pass is never
            // sent.
            if ("GET" != method) {
                httpURLConnection.doOutput = true
                bufferedWriter = BufferedWriter(OutputStreamWriter(httpURLConnection.outputStream, "UTF-8"))
                bufferedWriter.write(body)
                bufferedWriter.flush()
            }

            resultCode = httpURLConnection.responseCode
            resultMsg = httpURLConnection.responseMessage

            QLogUtil.INSTANCE.d(" response  code-> $resultCode resultMsg-> $resultMsg")

            if (resultCode == HttpURLConnection.HTTP_OK) {
                inputStream = httpURLConnection.inputStream
                bufferedReader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
                val sb = StringBuffer()
                var line: String?
                while (bufferedReader.readLine().also { line = it } != null) {
                    sb.append(line)
                    sb.append("\r\n")
                }
                resultStr = sb.toString()
            }
        } catch (throwable1: Throwable) {
            throwable = throwable1
        }
        if (bufferedWriter != null) {
            try {
                bufferedWriter.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        if (bufferedReader != null) {
            try {
                bufferedReader.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        if (inputStream != null) {
            try {
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        httpURLConnection.disconnect()
        if (throwable != null) {
            throw throwable
        }

        QLogUtil.INSTANCE.d(" response -> $method $url $body   $resultCode resultStr-> $resultStr")

        val httpResp = if (resultCode == HttpURLConnection.HTTP_OK) {
            // A 200 body that is not a JSON object makes JSONObject throw here, and that exception
            // leaves req; missing fields fall back to the opt defaults, 0 for code and an empty
            // string for the rest.
            val json = JSONObject(resultStr)
            HttpResp().apply {
                httpCode = HttpURLConnection.HTTP_OK
                bzCode = json.optInt("code")
                message = json.optString("message")
                requestID = json.optString("request_id")
                data = json.optString("data")
            }
        } else {
            HttpResp().apply {
                httpCode = resultCode
                bzCode = -1
                message = "httpCode-> $httpCode msg->$resultMsg"
            }
        }
        return httpResp
    }


    private fun request(method: String, url: String, body: String, header: Map<String, String>?): HttpResp {
        val respBean = req(method, url, body, header)
        // Example: status 200 with code 0 or 200 is returned; status 200 with code 401 throws
        // NetBzException carrying 200 and 401; any non-200 status throws too, since req set its
        // bzCode to -1.
        if (respBean.httpCode != HttpURLConnection.HTTP_OK || (respBean.bzCode != 200 && respBean.bzCode != 0)) {
            val exception = NetBzException(respBean.message)
            exception.httpCode = respBean.httpCode
            exception.bzCode = respBean.bzCode
            throw exception
        }
        return respBean
    }


    suspend fun post(url: String, body: String): HttpResp =
        suspendCoroutine { continuation ->
            mExecutorService.execute {
                try {
                    continuation.resumeWith(kotlin.Result.success(request("POST", url, body, null)))
                } catch (e: Exception) {
                    continuation.resumeWith(kotlin.Result.failure(e))
                }
            }
        }

    suspend fun put(url: String, body: String): HttpResp =
        suspendCoroutine { continuation ->
            mExecutorService.execute {
                try {
                    // Same flow as post, with PUT as the method.
                    continuation.resumeWith(kotlin.Result.success(request("PUT", url, body, null)))
                } catch (e: Exception) {
                    continuation.resumeWith(kotlin.Result.failure(e))
                }
            }
        }


    suspend fun delete(url: String, body: String): HttpResp =
        suspendCoroutine { continuation ->
            mExecutorService.execute {
                try {
                    // Same flow as post, with DELETE as the method.
                    continuation.resumeWith(kotlin.Result.success(request("DELETE", url, body, null)))
                } catch (e: Exception) {
                    continuation.resumeWith(kotlin.Result.failure(e))
                }
            }
        }

    suspend fun get(baseUrl: String, params: Map<String, String>?): HttpResp =
        suspendCoroutine { continuation ->
            var uri = ""
            if (params != null) {
                // For {a=1, b=2} this builds "?a=1&b=2", while an empty map leaves a bare "?".
                // Keys are appended as given; values are URL-encoded as UTF-8.
                uri += "?"
                params.entries.forEachIndexed { index, mutableEntry ->
                    uri += "${if (index == 0) "" else "&"}${mutableEntry.key}=${URLEncoder.encode(mutableEntry.value, "UTF-8")}"
                }
            }
            // With params null the base URL is used unchanged.
            val url = baseUrl + uri
            mExecutorService.execute {
                try {
                    // No extra headers are passed, so only the defaults and the token are sent.
                    continuation.resumeWith(kotlin.Result.success(request("GET", url, "{}", null)))
                } catch (e: Exception) {
                    continuation.resumeWith(kotlin.Result.failure(e))
                }
            }
        }

    /**
     * Builds the query string the same way as the two-argument get, then sends the given headers
     * on top of the defaults.
     */
    suspend fun get(baseUrl: String, params: Map<String, String>?, header: Map<String, String>?): HttpResp =
        suspendCoroutine { continuation ->
            var uri = ""
            if (params != null) {
                uri += "?"
                params.entries.forEachIndexed { index, mutableEntry ->
                    uri += "${if (index == 0) "" else "&"}${mutableEntry.key}=${URLEncoder.encode(mutableEntry.value, "UTF-8")}"
                }
            }
            val url = baseUrl + uri
            mExecutorService.execute {
                try {
                    continuation.resumeWith(kotlin.Result.success(request("GET", url, "{}", header)))
                } catch (e: Exception) {
                    continuation.resumeWith(kotlin.Result.failure(e))
                }
            }
        }
}
