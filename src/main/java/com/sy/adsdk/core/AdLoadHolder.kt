/*
 * Abstract base that keeps the load parameters given at construction, reassignable through
 * loadParams.
 */
package com.sy.adsdk.core

import com.sy.adsdk.api.internal.AdLoadParamsExt

abstract class AdLoadHolder(loadParams: AdLoadParamsExt)
{
    var loadParams: AdLoadParamsExt

    init
    {
        this.loadParams = loadParams
    }
}
