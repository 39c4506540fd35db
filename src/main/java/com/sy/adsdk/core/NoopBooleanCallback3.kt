/*
 * Provides one shared Boolean callback instance for callers that must pass a handler but need no
 * reaction.
 */
package com.sy.adsdk.core

class NoopBooleanCallback3 : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // The result is ignored.
    }

    companion object {
        val instance: NoopBooleanCallback3 = NoopBooleanCallback3()
    }
}
