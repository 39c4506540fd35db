package com.sy.adsdk.core

import android.content.Context

/**
 * A click that opens the ad's landing page later (posted after a failed deep link): the handler,
 * the context and the ad it was clicked with.
 */
class AdClickContext(val handler: AdClickHandler, val context: Context, val ad: AdSource)
