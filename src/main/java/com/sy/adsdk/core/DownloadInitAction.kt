/*
 * Initializes the shared SYDownloadProcessor instance with the given context each time it is
 * invoked.
 */
package com.sy.adsdk.core

import android.content.Context
import com.sy.adsdk.core.download.SYDownloadProcessor

class DownloadInitAction(private val context: Context) : Function0<Unit> {


    override fun invoke() {
        SYDownloadProcessor.instance.init(context)
    }

}
