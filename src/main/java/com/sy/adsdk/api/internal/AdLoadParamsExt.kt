/*
 * Bundles load params, code config and request id; assign both lateinit fields before reading
 * them.
 */
package com.sy.adsdk.api.internal

import com.sy.adsdk.api.SYAdLoadParams

class AdLoadParamsExt {
    lateinit var params: SYAdLoadParams
    lateinit var adConfig: AdCodeConfig
    var requestId: String = ""
}
