/*
 * Persists the loader's config string by encrypting it, Base64-encoding it and writing it to
 * syad/syad_adconfig.dat under the app's files directory, replacing any earlier file. It then
 * saves the loader's interval to CachePrefs.
 */
package com.sy.adsdk.core

import android.util.Base64

import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter

class SaveAdConfigTask internal constructor(
	private val owner: AdConfigLoader,
	private val originData: String
) : () -> Unit {

	override fun invoke() {
		try {
			val context = AppLifecycleManager.getAppContext()
			if (context != null) {
				val cacheDir = File(context.filesDir, "syad")
				if (!cacheDir.exists()) {
					cacheDir.mkdirs()
				}
				
				val cacheFile = File(cacheDir, "syad_adconfig.dat")
				// If encryption returns null, the file is left empty.
				BufferedWriter(OutputStreamWriter(FileOutputStream(cacheFile), Charsets.UTF_8), 8192).use { writer ->
					val encryptedData = AdEncryptionUtils.encrypt(originData.toByteArray(), "AD_CONFIG_KEY_PLACEHOLDER_32CHAR")
					val configData = encryptedData?.let { Base64.encodeToString(it, 0) } ?: ""
					writer.write(configData)
				}
			}
		} catch (th: Throwable) {
			// Any failure, including one during encryption, falls back to storing the unencrypted
			// string in CachePrefs. The interval write below runs on both paths.
			Logger2.logThrowable(th)
			// 写文件失败时改存到偏好设置
			CachePrefs.put(
				AppLifecycleManager.getAppContext(),
				this.owner.cacheFileName,
				this.originData,
				this.owner.cacheKey
			)
		}
		
		CachePrefs.put(
			AppLifecycleManager.getAppContext(),
			this.owner.intervalKey,
			this.owner.interval,
			this.owner.cacheKey
		)
	}
}
