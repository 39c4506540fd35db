package com.sy.adsdk.core

import android.util.Base64
import java.io.ByteArrayOutputStream
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.zip.GZIPInputStream
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The SDK's encodings: AES with a 32-character key (Base64 or hex text) for the data it stores and
 * sends, MD5 digests, hex and gzip. The members that the code calls on its encoded host addresses
 * (decodeBase64, getHost) return the value as given: this build decodes no hidden address, so those
 * requests fail as they do offline.
 */
object AdEncryptionUtils {

    fun decodeBase64(value: String): String = value

    fun getHost(value: String): String = value

    private fun cipher(mode: Int, key: String?): Cipher {
        val keyBytes = (key ?: "").toByteArray(Charsets.UTF_8)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(mode, SecretKeySpec(keyBytes, "AES"), IvParameterSpec(keyBytes.copyOf(16)))
        return cipher
    }

    fun encrypt(data: ByteArray, key: String?): ByteArray? {
        return try {
            cipher(Cipher.ENCRYPT_MODE, key).doFinal(data)
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
            null
        }
    }

    /** The text encrypted and Base64-encoded, or null when the key cannot encrypt. */
    fun encrypt(text: String, key: String?): String? {
        return encrypt(text.toByteArray(Charsets.UTF_8), key)?.let { toBase64(it) }
    }

    fun encryptToHex(text: String, key: String?): String? {
        return encrypt(text.toByteArray(Charsets.UTF_8), key)?.let { toHex(it) }
    }

    /** The events payload sent to the tracking service, encrypted with the app secret. */
    fun signPayload(text: String, key: String?): String = encrypt(text, key) ?: ""

    /** Base64 text (URL-decoded first when asked) back to the plain text; "" when it cannot be read. */
    fun decrypt(data: String, key: String?, tryUrlDecode: Boolean): String {
        return decryptBytes(data, key, tryUrlDecode)?.toString(Charsets.UTF_8) ?: ""
    }

    fun decryptBytes(data: String, key: String?, tryUrlDecode: Boolean): ByteArray? {
        return try {
            val text = if (tryUrlDecode && data.contains('%')) URLDecoder.decode(data, "UTF-8") else data
            cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(text, Base64.NO_WRAP))
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
            null
        }
    }

    fun toBytes(text: String): ByteArray = text.toByteArray(Charsets.UTF_8)

    fun toBase64(data: ByteArray): String = Base64.encodeToString(data, Base64.NO_WRAP)

    fun md5Encode(text: String): String {
        return toHex(MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8)))
    }

    fun toHex(data: ByteArray): String = data.joinToString("") { "%02x".format(it) }

    fun decompress(data: ByteArray): ByteArray {
        val out = ByteArrayOutputStream()
        GZIPInputStream(data.inputStream()).use { it.copyTo(out) }
        return out.toByteArray()
    }
}

/** The response body decrypted with the app secret, or null when it cannot be read. */
fun String.decrypt(key: String?, tryUrlDecode: Boolean): ByteArray? =
    AdEncryptionUtils.decryptBytes(this, key, tryUrlDecode)
