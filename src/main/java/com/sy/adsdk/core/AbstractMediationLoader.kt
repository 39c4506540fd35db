/*
 * Abstract base that passes its ad code configuration to AdnBaseAdLoader.
 */
package com.sy.adsdk.core

import com.sy.adsdk.api.internal.AdCodeConfig
import com.sy.adsdk.api.mediation.AdnBaseAdLoader

abstract class AbstractMediationLoader(adConfig: AdCodeConfig): AdnBaseAdLoader(adConfig) {


}
