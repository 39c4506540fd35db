/*
 * Full-screen activity that shows one interstitial ad handed over through AdCallbackRegistry.
 * onCreate reads an int key from the intent and takes the matching ad out of the registry. It puts
 * the ad in an InterstitialAdView whose close callback finishes the activity, then makes the
 * window transparent and edge to edge. Orientation is requested before super.onCreate, portrait
 * here and landscape for the landscape subclass, except on Android 8.0, where both that step and
 * setRequestedOrientation are skipped. Any failure during setup is logged and the activity
 * finishes.
 */
package com.sy.adsdk.adx.ad.interstitial

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.sy.adsdk.R
import com.sy.adsdk.api.ad.SYInterstitialAd
import com.sy.adsdk.core.AdCallbackRegistry
import com.sy.adsdk.core.AdxInterstitialAd
import com.sy.adsdk.core.InterstitialAdView
import com.sy.adsdk.core.Logger2

open class AdxInterstitialActivity : Activity() {

    override fun finish() {
        super.finish()
        // Plays the exit animation after finishing; the enter animation is cleared in onCreate.
        overridePendingTransition(0, R.anim.syad_activitydialog_exit_anim)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        try {
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                if (this is AdxInterstitialLandscapeActivity) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                }
            }
            super.onCreate(savedInstanceState)
            val key = intent.getIntExtra("get_data_key", -1)
            // -1 is the default when the intent carries no key, so a missing key closes the screen
            // at once.
            if (key == -1) {
                finish()
                return
            }
            val ad = try {
                // A wrong type in the registry throws on the cast and is treated as no ad.
                AdCallbackRegistry.clientBiddingAds.get(key) as SYInterstitialAd?
            } catch (t: Throwable) {
                Logger2.logThrowable(t)
                null
            }
            if (ad == null || ad !is AdxInterstitialAd) {
                finish()
                return
            }
            try {
                // The entry is consumed: a second launch with the same key finds nothing and
                // finishes.
                AdCallbackRegistry.clientBiddingAds.remove(key)
            } catch (t: Throwable) {
                Logger2.logThrowable(t)
            }
            val interstitialView = InterstitialAdView(this, null)
            Logger2.logInfo("interstitialView = ${interstitialView}")

            overridePendingTransition(0, 0)

            interstitialView.onCloseCallback = {
                finish()
            }

            setContentView(interstitialView)

            // Data is bound after setContentView, once the view is attached to the window.
            interstitialView.setData(ad)

            val window = window
            val sdk = Build.VERSION.SDK_INT
            window.statusBarColor = Color.TRANSPARENT
            window.navigationBarColor = Color.TRANSPARENT

            val decorView = window.decorView
            // Content lays out behind the status and navigation bars, which were made transparent
            // above.
            val options = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = options

            if (sdk >= Build.VERSION_CODES.R) {
                window.setDecorFitsSystemWindows(false)
            }

            window.setBackgroundDrawableResource(android.R.color.transparent)
            // Touches outside the window go to whatever lies behind it, and the window is also
            // told about them as outside events.
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            window.addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH)
            val lp = window.attributes
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
            window.attributes = lp

        } catch (e: Throwable) {
            Logger2.logThrowable(e)
            try {
                finish()
            } catch (ignored: Exception) {

            }
        }
    }

    override fun setRequestedOrientation(requestedOrientation: Int) {
        try {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                Logger2.logInfo("8.0 透明activity不支持设置Orientation")
                return
            }
            super.setRequestedOrientation(requestedOrientation)
        } catch (ignored: Throwable) {

        }
    }

    /**
     * Back is ignored; besides a setup failure, the view's close callback is the only way this
     * code finishes the activity.
     */
    override fun onBackPressed() {

    }
}
