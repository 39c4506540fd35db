/*
 * Abstract loader base that only passes its AdCodeConfig to AdnBaseAdLoader and adds no members.
 */
package com.sy.adsdk.core

import com.sy.adsdk.api.internal.AdCodeConfig
import com.sy.adsdk.api.mediation.AdnBaseAdLoader

abstract class AdConfigLoaderBase(adConfig: AdCodeConfig) : AdnBaseAdLoader(adConfig)
