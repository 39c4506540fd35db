/*
 * Loads one bitmap for an image target, either from a URL or from an Android resource, after
 * checking a memory cache and then a disk cache, and delivers it to the target and to the
 * request's cache entry. The key is built once at construction. run either goes straight to
 * runWithSize when the request already holds a size, or asks the target for its size. In that
 * second case the target calls back onSizeReady, which moves the work off the main thread.
 * runWithSize looks up the caches under a size-specific key, falls back to loadBitmap, saves and
 * transforms the result, and delivers it. The cancelled flag drops work and skips delivery at
 * several points, and finish tells the engine it may resubmit requests pending on the same key.
 */
package com.sy.adsdk.core

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Looper
import android.text.TextUtils
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.zip.GZIPInputStream
import java.util.zip.Inflater
import java.util.zip.InflaterInputStream
import javax.net.ssl.HttpsURLConnection
import kotlin.math.ceil

/** 显示图片的封装类 */
internal class BitmapRequest internal constructor(private val requestContext: RequestContext,
                                                  @JvmField var engine: RequestQueue,
                                                  @JvmField val target: ImageTarget<Bitmap>,
                                                  @JvmField val request: ImageRequestOptions) : Runnable, Comparable<Any>,
    SizeReadyCallback {
    /**
     * Key of this request in the engine's active and pending maps. It is built once in init;
     * runWithSize builds the cache key again once the size is known.
     */
    @JvmField
    val key: String
    /**
     * Assigned from engine.callbackHandler in init. run treats null as an error, and runWithSize
     * reads the memory and disk caches and saves new bitmaps through it.
     */
    private var cache: ImageCache? = null
    /**
     * Checked before loading, after each chunk of a network body and before delivery. Once true,
     * results are dropped and onError returns without notifying anyone.
     */
    @JvmField
    var cancelled = false
    /**
     * Set by finish only in the same step that calls onLoadFinished on the target.
     */
    @JvmField
    var finished = false
    private var success = false
    /**
     * Records where the delivered bitmap came from. It stays NONE when every source fails.
     */
    private var dataSource = DataSource.NONE
    private var startTime = 0L
    /**
     * Keeps onLoadFinished to one call, even though finish runs both from runWithSize and from
     * run's finally block.
     */
    private var callDelivered = false
    /**
     * Set on entry to runWithSize, so finish reports only requests that actually reached the
     * loading stage.
     */
    private var started = false

    init {
        cache = this.engine.callbackHandler
        key = buildKey()
    }

    /**
     * Prefixes the source with its type, so a URL, a resource and a file given the same text never
     * share a key. The result is passed through AdEncryptionUtils.md5Encode.
     */
    private fun buildKey(): String {
        val sb = StringBuilder()
        when (request.type) {
            ImageRequestOptions.RequestType.NETWORK -> {
                sb.append("URL:")
                sb.append(request.url)
            }
            ImageRequestOptions.RequestType.RESOURCE -> {
                sb.append("RES:")
                sb.append(request.resourceId)
            }
            ImageRequestOptions.RequestType.FILE -> {
                sb.append("FILE:")
                // Throws for a FILE request without a file, and because this runs from init, the
                // constructor throws too.
                sb.append(request.file!!.absolutePath)
            }
        }
        // Adds the size only when both values are positive. For example, retryCount 200 and
        // maxRetries 100 turn "URL:x" into "URL:x_200x100", so each size is cached separately.
        if (request.retryCount > 0 && request.maxRetries > 0) {
            sb.append("_")
            sb.append(request.retryCount)
            sb.append("x")
            sb.append(request.maxRetries)
        }
        val listener = request.listener
        return AdEncryptionUtils.md5Encode(sb.toString())
    }

    /**
     * 通过此方法加载对应类型的图片
     */
    private fun loadBitmap(): Bitmap? {
        // Any exception from the loaders is logged and becomes null, so runWithSize sees every
        // failure simply as a missing bitmap.
        if (cancelled) return null
        return try {
            when (request.type) {
                ImageRequestOptions.RequestType.NETWORK -> loadFromNetwork(request.url!!)
                ImageRequestOptions.RequestType.RESOURCE -> loadFromResource()
                ImageRequestOptions.RequestType.FILE -> null
            }
        } catch (e: Exception) {
            Logger2.logThrowable(e)
            null
        }
    }

    /**
     * 从资源文件中加载图片
     *
     * @return bitmap
     */
    private fun loadFromResource(): Bitmap? {
        val resources = requestContext.context?.resources ?: return null
        if (Logger2.enabled) Logger2.logInfo("loadFromResource resourceId=" + request.resourceId)
        val resourceId: Int = request.resourceId!!
        // The first decode reads only outWidth and outHeight, without allocating pixels. The
        // second decode applies the sample size and RGB_565.
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeResource(resources, resourceId, options)
        val sampleSize = calculateSampleSize(options.outWidth, options.outHeight)
        options.inJustDecodeBounds = false
        options.inSampleSize = sampleSize
        options.inPreferredConfig = Bitmap.Config.RGB_565
        return BitmapFactory.decodeResource(resources, resourceId, options)
    }

    /**
     * Divides each source side by the target side held in retryCount and maxRetries, rounds up,
     * and takes the larger value. For example, a 1000x600 source with target 300x200 gives
     * max(ceil(3.33), ceil(3.0)) = max(4, 3) = 4. A target side that is not positive, including
     * the MIN_VALUE case, gives 1.
     */
    private fun calculateSampleSize(srcWidth: Int, srcHeight: Int): Int {
        if (Logger2.enabled) Logger2.logInfo("calculateSampleSize targetWidth=" + request.retryCount + ", targetHeight=" + request.maxRetries + ", srcWidth=" + srcWidth + ", srcHeight=" + srcHeight)
        try {
            if (request.retryCount > 0 && request.maxRetries > 0) {
                return Math.max(
                    ceil((srcWidth.toFloat() / request.retryCount).toDouble()).toInt(),
                    ceil((srcHeight.toFloat() / request.maxRetries).toDouble()).toInt())
            }
        } catch (ignored: Throwable) {
        }

        return 1
    }

    /**
     * 图片下载入口
     *
     * @param requestUrl
     * @return bitmap
     */
    private fun loadFromNetwork(requestUrl: String): Bitmap? {
        if (Logger2.enabled) Logger2.logInfo("loadFromNetwork url=$requestUrl")
        var url: URL? = null
        var inStream: InputStream? = null
        var urlConn: HttpURLConnection? = null
        try {
            url = URL(requestUrl)
            // Chooses the connection type from the URL scheme. The connection then uses a 5 s
            // connect timeout and a 15 s read timeout.
            urlConn = if (url!!.protocol.lowercase().startsWith("https")) {
                val httpsURLConnection = url.openConnection() as HttpsURLConnection
                httpsURLConnection
            } else {
                url.openConnection() as HttpURLConnection
            }
            urlConn.connectTimeout = 5000
            urlConn.readTimeout = 15000
            urlConn.setRequestProperty("User-Agent", "PicFlow")
            urlConn.instanceFollowRedirects = true
            urlConn.connect()
            val responseCode = urlConn.responseCode
            if (Logger2.enabled) Logger2.logInfo("flowImages url=$requestUrl, responseCode=$responseCode")
            // For 301, 302 and 303 responses that reach this point, the Location header is
            // followed by calling this method again. An empty Location yields null.
            if (responseCode == HttpURLConnection.HTTP_MOVED_PERM || responseCode == HttpURLConnection.HTTP_MOVED_TEMP || responseCode == HttpURLConnection.HTTP_SEE_OTHER) {
                val redirectedUrl = urlConn.getHeaderField("Location")
                return if (TextUtils.isEmpty(redirectedUrl)) {
                    urlConn.disconnect()
                    null
                } else {
                    urlConn.disconnect()
                    val bitmap = loadFromNetwork(redirectedUrl)
                    urlConn.disconnect()
                    bitmap
                }
            }
            // An error body is only read and logged. The status check below still decides the
            // outcome.
            run {
                val errorStream = urlConn.errorStream
                if (errorStream != null) {
                    val errorReader = BufferedReader(InputStreamReader(errorStream))
                    val sb = StringBuilder()
                    var s: String? = ""
                    while (s != null) {
                        s = errorReader.readLine()
                        s?.let { sb.append(it) }
                    }
                    errorReader.close()
                    if (Logger2.enabled) Logger2.logInfo("loadFromNetwork error=$sb")
                }
            }
            // Only 200 is accepted. Any other code, such as 204 or 206, returns null after
            // disconnecting.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                urlConn.disconnect()
                return null
            }
            val bis = urlConn.inputStream
            val contentEncoding = urlConn.contentEncoding
            // gzip and deflate bodies are unpacked by hand. Inflater() expects zlib-wrapped deflate
            // data.
            inStream = if (contentEncoding != null && contentEncoding.equals("gzip", ignoreCase = true)) {
                GZIPInputStream(bis)
            } else if (contentEncoding != null && contentEncoding.equals("deflate", ignoreCase = true)) {
                InflaterInputStream(bis, Inflater())
            } else {
                BufferedInputStream(bis, 65536)
            }
            val bitmap = decodeStream(inStream)
            if (Logger2.enabled) Logger2.logInfo("loadFromNetwork result=$bitmap")
            inStream.close()
            urlConn.disconnect()
            return bitmap
        } catch (e: Throwable) {
            try {
                Logger2.logThrowable(e)
            } finally {
                inStream?.close()
                urlConn?.disconnect()
            }
            return null
        }

    }

    // 图片的解码关键方法
    private fun decodeStream(inStream: InputStream): Bitmap? {
        try {
            val bout = ByteArrayOutputStream()
            val buffer = ByteArray(32768)
            while (true) {
                val len = inStream.read(buffer)
                if (len == -1) break
                if (cancelled) return null
                bout.write(buffer, 0, len)
            }
            val imageBytes = bout.toByteArray()
            bout.close()
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            if (Logger2.enabled) Logger2.logInfo("outWidth=" + options.outWidth + ", outHeight=" + options.outHeight)
            BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size, options)
            val sampleSize = calculateSampleSize(options.outWidth, options.outHeight)
            if (Logger2.enabled) Logger2.logInfo("decodeStream sampleSize=$sampleSize")
            options.inJustDecodeBounds = false
            options.inSampleSize = sampleSize
            options.inPreferredConfig = Bitmap.Config.RGB_565
            options.inDither = true
            options.inPurgeable = true
            options.inInputShareable = true
            return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size, options)
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
            return BitmapFactory.decodeStream(inStream, null, null)
        }

    }

    /**
     * Does nothing once cancelled. Otherwise the cache entry is notified on the main thread, while
     * the target receives the placeholder on the current thread.
     */
    private fun onError(e: Throwable) {
        if (cancelled) return
        ThreadPoolHelper.postToMain(Runnable {
            val cacheEntry = request.cacheEntry
            if (cacheEntry != null) {
                cacheEntry.onLoadFailed(e)
            }
        })
        target.onLoadFailed(placeholderDrawable)
    }

    /**
     * Compares by priority ordinal, so a request with a smaller ordinal compares as less. Casting
     * a non-BitmapRequest throws.
     */
    override fun compareTo(other: Any): Int {
        val that = other as BitmapRequest
        return request.priority.ordinal - that.request.priority.ordinal
    }

    override fun run() {
        try {
            if (Logger2.enabled) {
                Logger2.logInfo("load image begin : " + request.describe())
                Logger2.logInfo("key=" + key + ", cancelled=" + cancelled + ", isPaused=false, sourceType=" + request.type.toString() + ",download=false, id=" + request.createdTime)
            }
            startTime = System.currentTimeMillis()
            // A missing cache is reported through onError, the same way as a cancellation.
            if (cancelled || cache == null) {
                onError(LoadException("empty"))
                return
            }
            if (Logger2.enabled) Logger2.logInfo("targetWidth=" + request.retryCount + ", targetHeight=" + request.maxRetries)
            // Loads at once when both size fields are positive, or when both are
            // Integer.MIN_VALUE. Otherwise it asks the target for its size, and the target answers
            // through onSizeReady.
            if (request.retryCount > 0 && request.maxRetries > 0 || request.retryCount == Integer.MIN_VALUE && request.maxRetries == Integer.MIN_VALUE) {
                runWithSize(request.retryCount, request.maxRetries)
            } else {
                target.getSize(this)
            }
        } catch (t: Throwable) {
            onError(t)
        } finally {
            // Always runs. If loading waits on getSize, started is still false, so only
            // resubmitPending takes effect here.
            finish("finally")
        }
    }

    private fun runWithSize(width: Int, height: Int) {
        try {
            started = true
            if (Logger2.enabled) Logger2.logInfo("exec onSizeReady width=" + width + ", height=" + height)
            var bitmap: Bitmap? = null
            // The size is written into maxRetries and retryCount before buildKey, so the cache key
            // includes it. For example, 200x100 adds "_200x100", while MIN_VALUE for both adds
            // nothing.
            request.maxRetries = height
            request.retryCount = width
            val imageCache = cache!!
            val cacheKey = buildKey()
            //从缓存中获取
            bitmap = try {
                imageCache.memoryCache?.get(cacheKey)
            } catch (e: Throwable) {
                Logger2.logThrowable(e)
                null
            }
            if (bitmap != null) {
                dataSource = DataSource.MEMORY_CACHE
            } else {
                // On a memory miss, the first file of the disk snapshot is decoded as is, without
                // sampling.
                var diskBitmap: Bitmap? = null
                try {
                    val snapshot = imageCache.diskCache?.get(cacheKey)
                    if (snapshot != null) {
                        val stream: InputStream? = snapshot.getFile(0).inputStream()
                        if (stream != null) {
                            diskBitmap = stream.use { BitmapFactory.decodeStream(it) }
                        }
                    }
                } catch (e: Throwable) {
                    Logger2.logThrowable(e)
                }
                if (diskBitmap != null) {
                    dataSource = DataSource.DATA_DISK_CACHE
                }
                bitmap = diskBitmap
            }
            if (bitmap == null) {
                bitmap = loadBitmap()
                // Only a freshly loaded bitmap is saved through the cache. Bitmaps taken from the
                // disk cache are not saved again.
                if (bitmap != null) { //需要缓存
                    cache!!.saveBitmap(cacheKey, bitmap)
                }
                if (bitmap != null) {
                    when (request.type) {
                        ImageRequestOptions.RequestType.NETWORK -> dataSource = DataSource.REMOTE
                        ImageRequestOptions.RequestType.RESOURCE -> dataSource =
                            DataSource.RESOURCE_DISK_CACHE
                        ImageRequestOptions.RequestType.FILE -> dataSource = DataSource.LOCAL
                    }
                }
            }
            // Memory cache hits skip the transform, because the memory cache receives the already
            // transformed bitmap below. When transform returns a different object, the input
            // bitmap is recycled.
            if (bitmap != null && request.listener != null && dataSource != DataSource.MEMORY_CACHE) {
                if (Logger2.enabled) Logger2.logInfo("transformation=" + request.listener!!)
                val result = request.listener!!.transform(bitmap!!, width, height) //对图片进行转换处理
                if (result !== bitmap) {
                    bitmap.recycle()
                    bitmap = result
                }
            }
            if (bitmap != null) {
                try {
                    if (!TextUtils.isEmpty(cacheKey)) imageCache.memoryCache?.put(cacheKey, bitmap)
                } catch (e: Throwable) {
                    Logger2.logThrowable(e)
                }
            }
            success = bitmap != null
            deliverResult(bitmap)
            // finish runs here on success and again from run's finally. callDelivered keeps the
            // target report to one call.
            finish("exec")
        } catch (t: Throwable) {
            Logger2.logThrowable(t)
            onError(t)
            finish("exec")
        }

    }

    /**
     * Nothing is delivered once cancelled, and a null result gives the target the placeholder.
     * Otherwise the cache entry is notified on the main thread, and the target is notified on the
     * current thread.
     */
    private fun deliverResult(result: Bitmap?) {
        if (Logger2.enabled) Logger2.logInfo("deliverResult target=$target, result=$result")
        if (target == null) return
        if (cancelled) {
            if (Logger2.enabled) Logger2.logInfo("deliverResult Request cancelled")
            return
        }
        if (result == null) { //加载图片失败处理
            target.onLoadFailed(placeholderDrawable)
            return
        }
        //唤醒回调
        ThreadPoolHelper.postToMain(Runnable {
            val cacheEntry = request.cacheEntry
            if (cacheEntry != null) {
                cacheEntry.onResourceReady(result, dataSource)
            }
        })
        target.onResourceReady(result, dataSource)

    }


    private val placeholderDrawable: Drawable?
        get() = if (request.placeholderId == 0 || requestContext.context == null) {
            null
        } else requestContext.context!!.resources.getDrawable(request.placeholderId)

    /**
     * On the main thread, the load is submitted to the ThreadPoolHelper executor. On any other
     * thread, it runs inline before this method returns.
     */
    override fun onSizeReady(width: Int, height: Int) {
        if (Logger2.enabled) Logger2.logInfo("onSizeReady width=$width, height=$height")
        val load = Runnable {
            try {
                runWithSize(width, height)
            } catch (e: Throwable) {
                Logger2.logThrowable(e)
            }
        }
        val executor = ThreadPoolHelper.corePoolSize
        if (Looper.myLooper() === Looper.getMainLooper()) {
            if (ThreadPoolHelper.getExecutor() != null) ThreadPoolHelper.getExecutor()!!.submit(load)
        } else {
            load.run()
        }
    }

    /**
     * Each call lets the engine resubmit requests pending on this key. The target is told only
     * once, and only after runWithSize has started.
     */
    private fun finish(from: String) {
        try {
            engine.resubmitPending(key)
            if (started && !callDelivered) {
                if (Logger2.enabled) Logger2.logInfo("load image finished : " + request.describe() + ", cost=" + (System.currentTimeMillis() - startTime) + ", success=" + success + ", datasourceType=" + dataSource.name + ", onlydownload=false, alreadyRealRequest=" + started + ", alreadyCall=" + callDelivered + ", from=" + from + ", id=" + request.createdTime)
                target.onLoadFinished(this)
                callDelivered = true
                finished = true
            }
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
        }
    }

}
