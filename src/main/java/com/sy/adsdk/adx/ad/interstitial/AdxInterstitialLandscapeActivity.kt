/*
 * Landscape form of the interstitial screen: the base onCreate requests landscape for this class.
 * It also pins display density to ScreenUtils.density and font scale to 1, so the ad layout keeps
 * fixed sizes whatever the device settings.
 */
package com.sy.adsdk.adx.ad.interstitial

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import com.sy.adsdk.core.Logger2
import com.sy.adsdk.core.ScreenUtils

class AdxInterstitialLandscapeActivity : AdxInterstitialActivity() {

    public override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
    }

    override fun finish() {
        super.finish()
    }

    /**
     * Every resources lookup pins density and scaledDensity to ScreenUtils.density, so layout
     * sizes do not follow the device density or font scale.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        if (resources != null) {
            resources.getDisplayMetrics().density = ScreenUtils.density
            resources.getDisplayMetrics().scaledDensity = ScreenUtils.density
        }
        return resources
    }

    override fun onContentChanged() {
        super.onContentChanged()
        // Reading resources here already goes through getResources, which pins density; the two
        // lines below set it again before logging.
        var config = resources.configuration
        resources.getDisplayMetrics().density = ScreenUtils.density
        resources.getDisplayMetrics().scaledDensity = ScreenUtils.density
        Logger2.logInfo("onContentChanged fontScale=${config.fontScale}, densityDpi = ${config.densityDpi}, scaledDensity=${resources.getDisplayMetrics().scaledDensity}, density=${resources.getDisplayMetrics().density}")
        // Forcing fontScale to 1 and reapplying the configuration makes text ignore the system
        // font size setting.
        config.fontScale = 1f
        getResources().updateConfiguration(config, getResources().getDisplayMetrics())

    }

    public override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

    }

}
