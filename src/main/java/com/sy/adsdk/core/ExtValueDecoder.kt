package com.sy.adsdk.core

/**
 * Reads a config ext value that the server sent encoded ("a_b_c"). This build decodes no hidden
 * value: the raw value is returned as given.
 */
object ExtValueDecoder {
    @Suppress("UNCHECKED_CAST")
    fun <T> decode(key: String, configId: String?, raw: String, defaultValue: T): T = raw as T
}
