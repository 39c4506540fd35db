/*
 * Defines the SDK's error value and its catalogue of known errors. Each known error is a Pair of
 * code and message, which the Pair constructor turns into an AdError. The codes are grouped by
 * range: 4000xx for init and start, 4200xx for config, 4400xx for ad requests, 4600xx for
 * rendering and playback, and 4700xx for plugins.
 */
package com.sy.adsdk.api.ad

/**
 * An SDK error: a code and its message. The known errors are (code, message) pairs; a bare code
 * (for example a network failure mapped to 4100xx, or ERROR_ADREQUEST plus a server status) gets a
 * generic message.
 */
class AdError(val code: Int, val msg: String) {

    constructor(error: Pair<Int, String>) : this(error.first, error.second)

    /**
     * The generic message embeds the code, so AdError(450404) gets msg "ad request failed,
     * code=450404".
     */
    constructor(code: Int) : this(code, "ad request failed, code=$code")

    /**
     * Builds a new instance carrying the same code and msg as the given error.
     */
    constructor(error: AdError) : this(error.code, error.msg)

    override fun toString(): String = "AdError(code=$code, msg=$msg)"

    companion object {
        /** Added to a non-zero status code that the ad server returns. */
        const val ERROR_ADREQUEST = 450000

        @JvmField val ERROR_NO_INIT = 400001 to "sdk not initialized, call SYAdSdk.init first"
        @JvmField val ERROR_NO_START = 400002 to "sdk not started, call SYAdSdk.start first"
        @JvmField val ERROR_START_FAIL_NOINIT = 400003 to "start failed, SYAdSdk.init was not called"
        @JvmField val ERROR_START_FAIL_UNKNOWN = 400004 to "start failed, unknown error"
        @JvmField val ERROR_INIT_PROCESSING = 400005 to "start is already in progress"
        @JvmField val ERROR_INIT_PARAMS_EMPTY = 400006 to "init config is empty"

        @JvmField val ERROR_CONFIG_EMPTY = 420001 to "config is empty"
        @JvmField val ERROR_CONFIG_EXCEPTION = 420002 to "config request failed"
        @JvmField val ERROR_CONFIG_UNKNOWN = 420003 to "config unknown error"
        @JvmField val ERROR_CONFIG_DECRYPT = 420004 to "config decrypt failed"
        @JvmField val ERROR_CONFIG_RETRY = 420005 to "config request failed after retries"
        @JvmField val ERROR_CONFIG_JSON_EXCEPTION = 420006 to "config parse failed"
        @JvmField val ERROR_REQUEST_CONFIG_EMPTY = 420007 to "no config for this slot"

        @JvmField val ERROR_REQUEST_UNKNOWN = 440001 to "ad request unknown error"
        @JvmField val ERROR_REQUEST_AD_EMPTY = 440002 to "no ad returned"
        @JvmField val ERROR_REQUEST_AD_DECRYPT = 440003 to "ad response decrypt failed"
        @JvmField val ERROR_REQUEST_AD_JSON_EXCEPTION = 440004 to "ad response parse failed"
        @JvmField val ERROR_REQUEST_AD_HAP_BLOCK = 440005 to "ad blocked: quick app target"

        /**
         * The 4600xx errors come after an ad has loaded, while it is rendered or its video plays.
         */
        @JvmField val ERROR_SPLASH_CONTAINER_NULL = 460001 to "splash container is null"
        @JvmField val ERROR_SPLASH_RENDER_UNKNOWN = 460002 to "splash render failed"
        @JvmField val ERROR_VIDEO_PLAYER_ERROR = 460003 to "video player error"
        @JvmField val ERROR_INTERSTITIAL_RENDER_TEMP_IMAGE_DLD_FAIL = 460004 to "interstitial image download failed"
        @JvmField val ERROR_PLUGIN_URL_EMPTY = 470001 to "plugin url is empty"
    }
}
