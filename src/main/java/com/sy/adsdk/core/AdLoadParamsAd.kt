/*
 * Ad load holder built directly from extended load parameters.
 */
package com.sy.adsdk.core

import com.sy.adsdk.api.internal.AdLoadParamsExt

class AdLoadParamsAd(loadParams: AdLoadParamsExt) : AdLoadHolder(loadParams)
