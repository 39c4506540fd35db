/*
 * Abstract base for ad loaders that adds nothing to AdnBaseAdLoader and only passes the config
 * through.
 */
package com.sy.adsdk.core

import com.sy.adsdk.api.internal.AdCodeConfig
import com.sy.adsdk.api.mediation.AdnBaseAdLoader

abstract class AdLoaderBase(adConfig: AdCodeConfig) : AdnBaseAdLoader(adConfig) {

}
