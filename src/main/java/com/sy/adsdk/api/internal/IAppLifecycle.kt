package com.sy.adsdk.api.internal

import android.content.Intent

/**
 * App-wide lifecycle events that AppLifecycleCallbacks passes on: the app coming to the foreground
 * (with the count so far), going to the background (with the count and the total foreground time),
 * and a WeChat mini-program reply.
 */
interface IAppLifecycle {
    fun onAppForeground(count: Int)

    fun onAppBackground(count: Int, foregroundTime: Long)

    fun onMiniProgramResp(intent: Intent?)

    /** Empty bodies, so a listener overrides only the events it needs. */
    abstract class Wrapper : IAppLifecycle {
        override fun onAppForeground(count: Int) {}

        override fun onAppBackground(count: Int, foregroundTime: Long) {}

        override fun onMiniProgramResp(intent: Intent?) {}
    }
}
