/*
 * Uploads stored crash reports as one batch when run as a task. It reads up to 100 files from the
 * directory returned by the uploader's crashFileProvider and turns each into a JSON object,
 * decrypting the payload of crash_version 1 entries. It then encrypts the resulting array with the
 * app secret and posts it asynchronously. The uploader's uploading flag keeps runs from
 * overlapping: it is set before any work and cleared here on every path that stops short of the
 * request. Once the request is issued, the task returns with the flag still set, and the uploader,
 * callback and file list go to CrashUploadCallback.
 */
package com.sy.adsdk.core

import android.text.TextUtils
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

internal class CrashUploadTask(private val uploader: CrashUploader, private val callback: ((Boolean) -> Unit)?) :
    () -> Unit {
    override fun invoke() {
        val fp = uploader.crashFileProvider
        if (fp != null) {
            val dir = fp.invoke()
            if (dir != null) {
                if (Logger2.enabled) {
                    Logger2.logInfo("uploadInner mUploading=${uploader.uploading.get()}")
                }
                // compareAndSet lets only one run proceed; a run that finds the flag already true
                // does nothing at all.
                if (uploader.uploading.compareAndSet(false, true)) {
                    var files: Array<File> = emptyArray()
                    val array = JSONArray()
                    try {
                        val tfiles = dir.listFiles()
                        if ((tfiles !=null) && tfiles.isNotEmpty()) {
                            // At most the first 100 entries are taken, so 250 files give indices 0
                            // to 99; listFiles does not define an order, so which files go first
                            // is unspecified.
                            if (tfiles.size >= 100) {
                                files = tfiles.copyOfRange(0, 100)
                            } else {
                                files = tfiles
                            }

                            files.forEach { file ->
                                file.inputStream().use {
                                    val json = String(it.readBytes(), Charsets.UTF_8)
                                    val jobj = JSONObject(json)
                                    // Version 1 entries carry their report encrypted in
                                    // crash_data, which is added only when it decrypts to
                                    // non-empty text; any other object is added unchanged.
                                    if (jobj.has("crash_version") && jobj.optInt("crash_version") == 1) {
                                        val data = jobj.optString("crash_data")
                                        val decrypted = AdEncryptionUtils.decrypt(
                                            data, "YOUR_32_BYTE_CRASH_DATA_KEY_HERE", false)
                                        if (!TextUtils.isEmpty(decrypted)) {
                                            array.put(JSONObject(decrypted))
                                        }
                                    } else {
                                        array.put(jobj)
                                    }
                                }
                            }
                            // Without an init config, both the app id and the secret are empty
                            // strings.
                            val appSecret = AdConfigHolder.initConfig?.appSecret ?: ""
                            val appId = AdConfigHolder.initConfig?.appId ?: ""
                            var url = AdEncryptionUtils.decodeBase64("aHR0cHM6Ly9zbC5hZGJpZGluZy5jb20=")
                            url += "/tracking/sl?appid=$appId"
                            val data = AdEncryptionUtils.encrypt(array.toString(), appSecret)
                            // Seconds since the epoch; the same ts goes into X-ADS-TIME and, with
                            // the app secret appended, is MD5-hashed into X-ADS-KEY, so both
                            // headers must come from this one value.
                            val ts = System.currentTimeMillis() / 1000
                            if (Logger2.enabled) {
                                Logger2.logInfo("upload crash start ")
                            }
                            HttpRequest(url).setBody(data)
                                .addHeader("Content-Type", "application/json")
                                .addHeader("X-ADS-TIME",ts.toString())
                                .addHeader("X-ADS-KEY", AdEncryptionUtils.md5Encode(ts.toString() + appSecret).lowercase())
                                .setAsync(true)
                                .execute(CrashUploadCallback(uploader, callback, url, files))
                            return

                        }
                        // Reached only when the directory is empty or cannot be listed, so the
                        // flag is released for the next run.
                        uploader.uploading.compareAndSet(true, false)
                    } catch (e: Throwable) {
                        Logger2.logThrowable(e)
                        uploader.uploading.compareAndSet(true, false)
                    }
                }
            }
        }
    }

}
