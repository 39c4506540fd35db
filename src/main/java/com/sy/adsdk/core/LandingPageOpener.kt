/*
 * No-argument callback that opens the ad's landing page through the click context's handler.
 */
package com.sy.adsdk.core

class LandingPageOpener(val arg: AdClickContext) : Function0<Unit> {
  override fun invoke() {
    arg.handler.openLandingPage(arg.context, arg.ad.landingPage, true);
  }
}
