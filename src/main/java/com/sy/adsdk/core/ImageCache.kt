/*
 * Bitmap cache with two levels: an in-memory LruCache that is budgeted in bytes, and a
 * DiskLruCache under the app's cache directory. The constructor builds the memory cache first and
 * the disk cache second. If opening the disk cache fails, diskCache stays null, and saveBitmap
 * then fails inside its own try and only logs.
 */
package com.sy.adsdk.core

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.LruCache
import com.bumptech.glide.disklrucache.DiskLruCache
import java.io.File
import java.io.FileOutputStream

open class ImageCache(context: Context) {
    val appContext: Context
    var memoryCache: LruCache<String, Bitmap>? = null
    var diskCache: DiskLruCache? = null

    init {
        appContext = context.applicationContext
        initMemoryCache()
        initDiskCache()
    }


    fun initDiskCache() {
        try {
            val cacheDir = File(appContext.cacheDir, "syad/image")
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
            // App version 1, one value file per entry, total size capped at 500 MB.
            diskCache = DiskLruCache.open(cacheDir, 1, 1, 500 * 1024 * 1024L)
        } catch (e: Exception) {
            Logger2.logThrowable(e)
        }
    }

    fun initMemoryCache() {
        val maxMemory = Runtime.getRuntime().maxMemory()
        // The budget is 8% of the heap limit with a 30 MB floor. A 256 MB heap gives about 20 MB,
        // so the floor applies; a 512 MB heap gives about 41 MB.
        val cacheSize = Math.max((maxMemory * 8 / 100).toInt(), 30 * 1024 * 1024)
        Logger2.log("Memory cache size: ${cacheSize / 1024 / 1024}MB")
        memoryCache = object : LruCache<String, Bitmap>(cacheSize) {
            // Sizing by allocated bytes makes cacheSize a byte budget rather than an entry count.
            override fun sizeOf(key: String, bitmap: Bitmap): Int {
                return bitmap.allocationByteCount
            }

            override fun entryRemoved(evicted: Boolean, key: String, oldValue: Bitmap, newValue: Bitmap?) {
                if (Logger2.enabled) {
                    Logger2.log("Bitmap evicted from memory cache: $key")
                }
            }
        }
    }

    open fun saveBitmap(url: String, bitmap: Bitmap) {
        try {

            if (!TextUtils.isEmpty(url)) {
                val editor = diskCache!!.edit(url)
                // edit returns null while another edit of the same key is open, in which case this
                // call writes nothing.
                if (editor != null) {
                    // compress returning false aborts the edit and removes the entry; a thrown
                    // error aborts the edit and is rethrown to the outer catch, which logs it.
                    val written = try {
                        FileOutputStream(editor.getFile(0)).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                    } catch (e: Throwable) {
                        editor.abort()
                        throw e
                    }
                    if (!written) {
                        editor.abort()
                        diskCache!!.remove(url)
                    } else {
                        editor.commit()
                    }
                }
            }
        }catch (e: Throwable) {
            Logger2.logThrowable(e)
        }
    }


}
