package com.sy.adsdk.core

import com.sy.adsdk.api.internal.AdLoadParamsExt

/**
 * Adds nothing of its own; behaviour comes entirely from AdLoadParamsBase.
 */
class BannerAdLoader(loadParams: AdLoadParamsExt) : AdLoadParamsBase(loadParams)
