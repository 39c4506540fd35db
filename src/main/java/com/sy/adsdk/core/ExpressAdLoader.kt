/*
 * Concrete AdLoadHolder that adds nothing beyond passing its load parameters to the superclass.
 */
package com.sy.adsdk.core

import com.sy.adsdk.api.internal.AdLoadParamsExt

class ExpressAdLoader(loadParams: AdLoadParamsExt) : AdLoadHolder(loadParams)
