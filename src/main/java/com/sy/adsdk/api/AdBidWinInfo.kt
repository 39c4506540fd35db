package com.sy.adsdk.api

/**
 * secondPrice 次级最高出价价格
 */
data class AdBidWinInfo(val secondPrice: Int)
