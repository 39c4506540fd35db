/*
 * An abstract AdnBaseAdLoader that adds nothing and passes adConfig straight up.
 */
package com.sy.adsdk.core

import com.sy.adsdk.api.internal.AdCodeConfig
import com.sy.adsdk.api.mediation.AdnBaseAdLoader

abstract class SdkAdLoader(adConfig: AdCodeConfig) : AdnBaseAdLoader(adConfig) {

}
