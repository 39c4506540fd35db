package com.sy.adsdk.core

/**
 *  广告请求数据结构
 *
 */
data class AdAppInventory(
    var name: String = "", // 应用名称, 运营商名称
    var pkgName: String = ""
) {

}
