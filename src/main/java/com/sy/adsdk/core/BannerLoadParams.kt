package com.sy.adsdk.core

import com.sy.adsdk.api.internal.AdLoadParamsExt

/**
 * Adds nothing to AdLoadHolder and only gives banner loads their own parameter type.
 */
internal class BannerLoadParams(loadParams: AdLoadParamsExt) : AdLoadHolder(loadParams) {

}
