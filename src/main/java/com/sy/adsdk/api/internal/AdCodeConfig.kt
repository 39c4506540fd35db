/*
 * Mutable settings for one ad code: only adn is required, adCodeId defaults to empty, and every
 * other field starts at zero or false.
 */
package com.sy.adsdk.api.internal

class AdCodeConfig(
    var adn: Int,
    var adCodeId: String = ""
) {

    var adType: Int = 0
    var bidType: Int = 0
    var sortPrice: Int = 0
    var isHeadBidding: Boolean = false
    var isBottom: Boolean = false
    var slotId: String = ""
    var slotType: Int = 0
    var reqFreq: Int = 0
    var impFreq: Int = 0
    var minReqInterval: Int = 0
    var impFreqByDay: Int = 0
    var impFreqByHour: Int = 0
    var minImpInterval: Int = 0
    var exposeTime: Long = 0
}
