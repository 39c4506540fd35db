/*
 * A shared callback that accepts any location, including null, and ignores it.
 */
package com.sy.adsdk.core

import com.sy.adsdk.api.SYLocation

/**
 * 空位置回调
 */
internal object NoOpLocationCallback : (SYLocation?) -> Unit {
    override fun invoke(location: SYLocation?) {
        // 不做任何操作
    }
}
