/*
 * Generic single-method callback; all arguments are optional, with code defaulting to zero.
 */
package com.sy.adsdk.api.internal

/**
 * 接口回调
 */
interface AdCallback<T> {
    fun onCall(obj: T? = null, code: Int? = 0, msg: String? = null)
}
