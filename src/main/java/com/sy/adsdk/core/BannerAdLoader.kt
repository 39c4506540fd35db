package com.sy.adsdk.core

import com.sy.adsdk.api.internal.AdLoadParamsExt

/**
 * Adds nothing of its own; behaviour comes entirely from AdLoadHolder.
 */
class BannerAdLoader(loadParams: AdLoadParamsExt) : AdLoadHolder(loadParams)
