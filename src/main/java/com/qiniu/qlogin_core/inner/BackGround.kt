package com.qiniu.qlogin_core.inner

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runs the work that block sets on the dispatcher, then error with what it throws, then complete.
 */
fun backGround(dispatcher: CoroutineDispatcher = Dispatchers.Default, block: CoroutineScopeWrap.() -> Unit) {
    val wrap = CoroutineScopeWrap()
    wrap.block()
    CoroutineScope(dispatcher).launch {
        try {
            wrap.work(this)
        } catch (e: Throwable) {
            wrap.error(e)
        } finally {
            wrap.complete()
        }
    }
}
