/*
 * Finds a slot's configuration in AdConfig.instance by comparing the slot id with each key's
 * string form. It flattens that configuration into AdCodeConfig entries grouped by role in
 * configsByType: key 0 holds head-bidding entries, 1 the remaining entries sorted by price
 * descending, 2 bottom entries sorted the same way, and 3 entries whose adn is 0. One entry can
 * sit in several groups. If no slot matches, the array stays empty and configVersion stays 0.
 */
package com.sy.adsdk.core

import android.util.SparseArray
import com.sy.adsdk.api.internal.AdCodeConfig
import java.util.Collections

/**
 * 广告配置信息
 *
 */
internal class SlotCodeConfigs(var slotId: String) {
    /** 按类型归类的配置列表 **/
    val configsByType = SparseArray<List<AdCodeConfig>>()

    var configVersion: Int = 0

    // 头 - 0;  普通 - 1, 底 - 2, adn - 3
    val normalType = 1
    val bottomType = 2
    val adnType = 3

    /**
     * 自定义按 价格 降序排序
     */
    internal class PriceDescComparator : Comparator<AdCodeConfig> {
        override fun compare(o1: AdCodeConfig, o2: AdCodeConfig): Int {
            // Ties return 0. Collections.sort is stable, so entries with equal prices keep their
            // insertion order.
            return if (o1.sortPrice > o2.sortPrice) -1 else if (o1.sortPrice < o2.sortPrice) 1 else 0
        }
    }

    internal class BottomPriceDescComparator : Comparator<AdCodeConfig> {
        override fun compare(o1: AdCodeConfig, o2: AdCodeConfig): Int {
            // 底价倒序
            return if (o1.sortPrice > o2.sortPrice) -1 else if (o1.sortPrice < o2.sortPrice) 1 else 0
        }
    }

    init {
        val configs = AdConfig.instance.adConfigs
        var slotConfig: SlotConfig? = null
        if (configs != null) {
            val size = configs.size()
            for (i in 0 until size) {
                val keyId = configs.keyAt(i)
                val config = configs.valueAt(i)
                // The loop does not stop at a match, so if several keys share the same string, the
                // last one wins.
                if (slotId == keyId.toString()) {
                    slotConfig = config
                }
            }
        }

        if (slotConfig != null) {
            buildConfigs(slotConfig!!)
            configVersion = slotConfig!!.version
        }
    }

    // 构建（头、普通、底、adn）配置列表
    fun buildConfigs(slotConfig: SlotConfig) {
        val configs = ArrayList<AdCodeConfig>().apply {
            // 虚拟第一个广告位设置
            val setting: AdSetting = slotConfig.settings
            // This synthetic first entry has adType 0 and is marked both head-bidding and bottom,
            // so it always lands in groups 0 and 2. It carries the slot-level frequency, interval
            // and expose-time settings.
            AdCodeConfig(0, "${setting.slotId}").apply {
                isBottom = true
                isHeadBidding = true
                bidType = setting.bidType
                slotId = "${setting.slotId}"
                impFreq = setting.impFreq
                reqFreq = setting.reqFreq
                minReqInterval = setting.minReqInterval
                exposeTime = setting.exposeTime
                add(this)
            }

            // common adCode配置
            for (item in slotConfig.items) {
                AdCodeConfig(item.adType, item.name).apply {
                    sortPrice = item.sortPrice
                    isBottom = item.bottom
                    isHeadBidding = item.headBidding
                    slotId = "${item.slotId}"
                    impFreqByHour = item.impFreqByHour
                    impFreqByDay = item.impFreqByDay
                    minImpInterval = item.minImpInterval
                    add(this)
                }
            }
        }

        if (configs.isEmpty()) {
            return
        }

        // 根据 头 普通 底 adn 进行归类
        val headConfigs = ArrayList<AdCodeConfig>()
        val normalConfigs = ArrayList<AdCodeConfig>()
        val bottomConfigs = ArrayList<AdCodeConfig>()
        val adnTypeConfigs = ArrayList<AdCodeConfig>()
        configs.forEach { config ->
            // 头bidding
            if (config.isHeadBidding)
                headConfigs.add(config)
            else
                normalConfigs.add(config)

            // 底bidding
            if (config.isBottom) {
                bottomConfigs.add(config)
            }

            // adn
            if (config.adn == 0) {
                adnTypeConfigs.add(config)
            }
        }

        // Every key is written even when its list is empty, so a lookup finds an empty list rather
        // than null.
        configsByType.put(0, headConfigs)
        configsByType.put(adnType, adnTypeConfigs)
        if (!normalConfigs.isEmpty())
            // For example, prices 5, 9, 7 sort to 9, 7, 5, giving the highest-priced config first.
            Collections.sort(normalConfigs, PriceDescComparator())
        configsByType.put(normalType, normalConfigs)

        if (!bottomConfigs.isEmpty())
            Collections.sort(bottomConfigs, BottomPriceDescComparator())
        configsByType.put(bottomType, bottomConfigs)
    }
}
