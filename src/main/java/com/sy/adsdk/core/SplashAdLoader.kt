package com.sy.adsdk.core

import com.sy.adsdk.api.internal.AdLoadParamsExt

/**
 * 开屏广告加载类
 *
 */
internal class SplashAdLoader(loadParams: AdLoadParamsExt): AdLoadHolder(loadParams) {
}
