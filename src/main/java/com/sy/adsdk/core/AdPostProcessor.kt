package com.sy.adsdk.core

import org.json.JSONObject

/**
 * Keeps the ad's raw JSON text as its originData (what a remote open passes on), off the response
 * thread.
 */
class AdPostProcessor(private val ad: JSONObject, private val holder: AdSource) : () -> Unit {
    override fun invoke() {
        holder.originData = ad.toString()
    }
}
