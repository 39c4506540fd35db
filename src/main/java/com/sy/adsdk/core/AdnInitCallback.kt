/*
 * Init callback for the ad network that only logs the outcome, with code and message on failure.
 */
package com.sy.adsdk.core

import com.sy.adsdk.api.SYAdSdkInitCallback

class AdnInitCallback : SYAdSdkInitCallback {

    override fun onSuccess() {
        Logger2.logInfo("adn adx init success")
    }

    override fun onFail(code: Int, msg: String) {
        Logger2.logInfo("adn adx init fail code=$code, message=$msg")
    }
}
