package com.sy.adsdk.core

/**
 * Receives a device id (OAID) once it is known; "" or null when none could be read.
 */
fun interface IdCallback {
    fun onResult(id: String?)
}
