/*
 * Stores a suspend work block, an error handler and a completion callback, each a no-op until
 * replaced through doWork, catchError or onFinally.
 */
package com.qiniu.qlogin_core.inner

import kotlinx.coroutines.CoroutineScope

class CoroutineScopeWrap {
    var work: suspend CoroutineScope.() -> Unit = {}

    var error: (Throwable) -> Unit = {}
    var complete: () -> Unit = {}
    fun catchError(error: (Throwable) -> Unit) {
        this.error = error
    }

    fun doWork(call: suspend CoroutineScope.() -> Unit) {
        work = call
    }

    fun onFinally(call: () -> Unit) {
        complete = call
    }
}
