/*
 * A shared no-op callback that accepts a Boolean result and discards it.
 */
package com.sy.adsdk.core

object IgnoreBooleanAction : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
    }

}
