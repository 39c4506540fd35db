package com.sy.adsdk.api

/**
 * The media's privacy choices: each isCanUse* says whether the SDK may read that id or state
 * itself; when it may not, the value the media supplies here is used instead.
 */
abstract class SYCustomController {
    open val isCanUseLocation: Boolean = true

    open val syLocation: SYLocation? = null

    open val isCanUseOaid: Boolean = true

    open val oaid: String? = null

    open val isCanUseAndroidId: Boolean = true

    open val androidId: String? = null

    open val isCanUsePhoneState: Boolean = true

    open val imei: String? = null

    open val isCanUseWifiState: Boolean = true

    open val isCanReadApplist: Boolean = true
}
