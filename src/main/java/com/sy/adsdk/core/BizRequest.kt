/*
 * Holds a business request's context, ad type and key, plus mutable timing and callback state.
 */
package com.sy.adsdk.core

import android.content.Context

/**
 * 业务相关的请求
 *
 */
class BizRequest (val context: Context, val adType: Int, val bizKey: String) {
    var lastRequestTime: Long = 0L

    var callback: ((success: Int, error: String?) -> Unit)? = null
}
