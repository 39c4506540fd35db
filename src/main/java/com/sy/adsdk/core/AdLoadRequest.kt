package com.sy.adsdk.core

import com.sy.adsdk.api.internal.AdLoadParamsExt

/**
 * 广告请求参数类
 * 继承自基础参数类
 */
class AdLoadRequest(loadParams: AdLoadParamsExt) : AdLoadHolder(
    loadParams
)
