/*
 * Reads and writes typed values in SharedPreferences, with an encrypted, Base64-encoded string
 * variant layered on the plain put and get. The runtime type of the value, or of the default on
 * reads, picks which SharedPreferences accessor is used. getPrefs keeps the default file's
 * instance in defaultPrefs, so later calls reuse it. Other files are looked up anew on each call.
 */
package com.sy.adsdk.core

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64

object CachePrefs {
    /**
     * Strings, Ints, Booleans, Floats and Longs keep their type; any other value is stored as its
     * toString(). A null value goes to putString with null, which removes the key. Any throwable
     * is logged and not rethrown.
     */
    @JvmOverloads
    fun <T> put(context: Context?, key: String, value: T, file: String = "sp_sy_adsdk", useApply: Boolean = true) {
        try {
            val preferences = getPrefs(context, file)
            preferences?.edit()?.let {
                when (value) {
                    is String -> it.putString(key, value)
                    is Int -> it.putInt(key, value)
                    is Boolean -> it.putBoolean(key, value)
                    is Float -> it.putFloat(key, value)
                    is Long -> it.putLong(key, value)
                    else -> it.putString(key, value?.toString())
                }
                // apply writes in the background; commit writes before returning.
                if (useApply) {
                    it.apply()
                } else {
                    it.commit()
                }
            }
        } catch (t: Throwable) {
            Logger2.logThrowable(t)
        }
    }

    // Stores the value encrypted and Base64-encoded; an empty string is stored if encryption fails.
    @JvmOverloads
    fun putSecureString(
        context: Context?,
        key: String,
        value: String,
        file: String = "sp_sy_adsdk",
        useApply: Boolean = true
    ) {
        put(
            context,
            key,
            AdEncryptionUtils.encrypt(value.toByteArray(), "PLACEHOLDER_PREFS_KEY_0000000000")?.let {
                Base64.encodeToString(it, 0)
            } ?: "",
            file,
            useApply
        )
    }

    /**
     * The runtime type of defaultValue chooses the getter, so a null default, or one of another
     * type, skips the lookup and returns the default. A stored value whose type differs from the
     * default's throws; that is caught and the default is returned.
     */
    @JvmOverloads
    operator fun <T> get(context: Context?, key: String, defaultValue: T? = null, file: String = "sp_sy_adsdk"): T? {
        // A null context yields null, not defaultValue.
        if (context == null) return null
        val preferences = getPrefs(context, file)
        if (preferences != null) {
            try {
                when (defaultValue) {
                    is String -> return preferences.getString(key, defaultValue) as T
                    is Int -> return preferences.getInt(key, defaultValue) as T
                    is Boolean -> return preferences.getBoolean(key, defaultValue) as T
                    is Float -> return preferences.getFloat(key, defaultValue) as T
                    is Long -> return preferences.getLong(key, defaultValue) as T
                }
            } catch (t: Throwable) {
                Logger2.logThrowable(t)
            }
        }
        return defaultValue
    }

    /**
     * Reads the stored string through get, with the same default, and decrypts it. A null result
     * from get, or any throwable, returns defaultValue. A stored empty string is still passed to
     * decrypt.
     */
    @JvmOverloads
    fun getSecureString(context: Context?, key: String, defaultValue: String? = "", file: String = "sp_sy_adsdk"): String? {
        try {
            val stored = get(context, key, defaultValue, file)
            if (stored != null) {
                return AdEncryptionUtils.decrypt(stored, "PLACEHOLDER_PREFS_KEY_0000000000", true)
            }
        } catch (t: Throwable) {
            Logger2.logThrowable(t)
        }
        return defaultValue
    }

    /**
     * Set on the first getPrefs call that has a usable context for the default file; once set, it
     * is used even when the context passed is null.
     */
    var defaultPrefs: SharedPreferences? = null

    fun getPrefs(context: Context?, file: String): SharedPreferences? {
        return if ("sp_sy_adsdk" == file) {
            defaultPrefs ?: context?.getSharedPreferences(file, Context.MODE_PRIVATE)?.also {
                defaultPrefs = it
            }
        } else {
            context?.getSharedPreferences(file, Context.MODE_PRIVATE)
        }
    }
}
