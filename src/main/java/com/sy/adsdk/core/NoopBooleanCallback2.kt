/*
 * Boolean callback singleton whose invoke ignores the value.
 */
package com.sy.adsdk.core

object NoopBooleanCallback2: (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }
}
