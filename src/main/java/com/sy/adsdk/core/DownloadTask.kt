/*
 * Downloads a URL with GET into a file, resuming from the start offset of a "bytes=N-" Range
 * header when the server answers 206. download sets the target path, method and listener, then
 * runs the inherited request. handleResponse works out the total size and seek position, and
 * copyBody streams chunks into the file, reporting progress about every 5% of the total. Setting
 * paused stops the copy after the current chunk. Exceptions become 4100xx codes through
 * onRequestError.
 */
package com.sy.adsdk.core

import android.accounts.NetworkErrorException
import android.text.TextUtils
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.File
import java.io.InputStream
import java.io.InputStreamReader
import java.io.RandomAccessFile
import java.net.ConnectException
import java.net.HttpRetryException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.NoRouteToHostException
import java.net.ProtocolException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.net.UnknownServiceException
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import javax.net.ssl.SSLException
import com.sy.adsdk.pkg.HttpResponse

class DownloadTask(url: String) : HttpRequest(url) {
    companion object {
        private const val TAG = "SYDownloadTask"
    }

    /**
     * onDownloadUpdate is throttled to about every 5% of the total, while onDataChunk fires for
     * every chunk read.
     */
    interface DownloadListener {
        fun onDownloadStart()
        fun onDownloadUpdate(totalSize: Long, currentDownloadSize: Long)
        fun onDownloadComplete()
        fun onDownloadError(code: Int, msg: String?)
        fun onTotalSize(totalSize: Long)
        fun onDataChunk(totalSize: Long, bytes: ByteArray)
        fun onProgressUpdate(totalSize: Long, downloaded: Long)
    }

    var listener: DownloadListener? = null
    var filePath: String = ""
    /**
     * copyBody polls this after each chunk; once it is true, the copy returns without calling
     * onDownloadComplete.
     */
    @Volatile
    var paused: AtomicBoolean = AtomicBoolean(false)

    override fun onRequestError(e: Throwable) {
        listener?.let {
            // 按异常类型映射错误码
            val errorCode = try {
                // The first matching branch wins, so ConnectException and NoRouteToHostException,
                // both subclasses of SocketException, must stay above it to keep their own codes;
                // unlisted types map to 410000.
                when (e) {
                    is UnknownHostException -> 410001
                    is ConnectException -> 410002
                    is SocketTimeoutException -> 410003
                    is SSLException -> 410004
                    is MalformedURLException -> 410005
                    is NoRouteToHostException -> 410006
                    is ProtocolException -> 410007
                    is HttpRetryException -> 410008
                    is SocketException -> 410009
                    is NetworkErrorException -> 410010
                    is TimeoutException -> 410011
                    is UnknownServiceException -> 410012
                    else -> 410000
                }
            } catch (inner: Throwable) {
                Logger2.instance.logThrowable(inner)
                410000
            }
            it.onDownloadError(errorCode, e.message)
        }
    }

    override fun handleResponse(conn: HttpURLConnection): HttpResponse {
        // Taken before the body is read, so the logged elapsed time runs up to the headers and
        // leaves out the copy.
        val endTs = System.currentTimeMillis()
        try {
            if (Logger2.enabled) {
                Logger2.instance.logInfo("download head = ${conn.headerFields}")
            }

            if (conn.responseCode in 200..299) {
                var startPos = rangeStart()
                // 非 206 响应时从头下载
                if (conn.responseCode != 206) {
                    // Deleting drops any bytes of an older partial file past the new body's end,
                    // which seek and overwrite would otherwise leave behind.
                    File(filePath).delete()
                    startPos = 0
                }
                val body = conn.inputStream
                body.use { input ->
                    val contentLength = conn.contentLengthLong
                    // With Range "bytes=1000-" and a 206 carrying 4000 bytes, totalSize is 5000
                    // and writing starts at offset 1000; a 200 gives just the content length.
                    val totalSize =
                        if (conn.responseCode == 206) startPos + contentLength else contentLength

                    Logger2.instance.logTagged(
                        TAG, "下载文件大小：$totalSize, seekPos=$startPos"
                    )
                    listener?.onTotalSize(totalSize)

                    val file = File(filePath)
                    if (!file.exists()) {
                        file.createNewFile()
                    }

                    // Mode "rw" allows random writes, so seek can place the body after the bytes
                    // already on disk.
                    RandomAccessFile(filePath, "rw").use { raf ->
                        BufferedInputStream(input, 65536).use { bis ->
                            raf.seek(startPos)
                            return copyBody(conn, bis, raf, startPos, totalSize, endTs)
                        }
                    }
                }
            } else {
                // A non-2xx status goes to the listener as the error code, with the error body
                // text when the server sent one.
                val errText = conn.errorStream?.let { BufferedReader(InputStreamReader(it)).readText() }
                listener?.onDownloadError(conn.responseCode, errText)
                return HttpResponse(conn.responseCode)
            }
        } catch (e: Throwable) {
            // Read or write failures are mapped to a code for the listener and also returned
            // inside the response.
            onRequestError(e)
            return HttpResponse(responseCode = conn.responseCode, exception = e)
        } finally {
            // Runs on every path, including the early return from a pause.
            conn.disconnect()
        }
    }

    private fun copyBody(
        conn: HttpURLConnection,
        input: InputStream,
        output: RandomAccessFile,
        startPos: Long,
        totalSize: Long,
        endTs: Long
    ): HttpResponse {
        var downloaded = startPos
        val buffer = ByteArray(65536)
        var read: Int
        var lastSent = 0L
        // For example, a 1,000,000-byte total gives a gap of 50,000, so about 20 updates; an
        // unknown length of -1 gives a negative gap and an update after every chunk.
        val dispatchGap = (totalSize * 0.05)

        while (input.read(buffer).also { read = it } != -1) {
            output.write(buffer, 0, read)
            downloaded += read
            if (downloaded - lastSent >= dispatchGap) {
                listener?.onDownloadUpdate(totalSize, downloaded)
                lastSent = downloaded
            }
            // A copy is needed because the next read overwrites the shared buffer.
            listener?.onDataChunk(totalSize, buffer.copyOfRange(0, read))
            if (paused.get()) {
                Logger2.instance.logInfo("下载暂停")
                listener?.onProgressUpdate(totalSize, downloaded)
                return HttpResponse(conn.responseCode)
            }
        }

        if (Logger2.enabled) {
            Logger2.instance.logTagged(TAG, "<-- ${conn.responseCode} ${buildUrl()} (${endTs - startTime}ms)")
            Logger2.instance.logTagged(TAG, "<-- END HTTP ($downloaded-byte body)")
        }

        // Reached only when the stream ends without a pause.
        listener?.onDownloadComplete()
        return HttpResponse(conn.responseCode)
    }

    override fun onStart() {
        listener?.onDownloadStart()
    }

    /**
     * Takes the text between "bytes=" and the last "-" in the inherited headers: "bytes=1000-"
     * gives 1000 and "bytes=100-200" gives 100. A missing header, another form or a non-numeric
     * start gives 0.
     */
    fun rangeStart(): Long {
        val range = headers["Range"]
        try {
            if (!TextUtils.isEmpty(range)) {
                if (range!!.startsWith("bytes=") && range.contains("-")) {
                    return range.substring(6, range.lastIndexOf("-")).toLong()
                }
            }
        } catch (e: Throwable) {
            Logger2.instance.logThrowable(e)
        }
        return 0L
    }

    fun download(filePath: String, listener: DownloadListener) {
        this.filePath = filePath
        this.method = "GET"
        this.listener = listener
        // Sets the fields first, because handleResponse and copyBody read filePath and listener
        // during execute.
        execute(null)
    }

    /**
     * Returns false because handleResponse streams the body into the file itself.
     */
    override fun shouldReadBody(): Boolean = false
}
