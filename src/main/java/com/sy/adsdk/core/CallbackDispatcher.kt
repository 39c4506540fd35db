/*
 * Enforces per-slot frequency caps by keeping two records in CachePrefs for each slot id, one for
 * requests and one for shows, each stored as "timestamp_count". checkLimit loads both through
 * parseCount. It refuses when the daily request cap, the daily show cap or the minimum gap since
 * the last show is reached, checked in that order. Otherwise it writes the request count plus one
 * and allows the load. recordShow is the separate call that raises the show count. A count whose
 * timestamp falls on another calendar day reads as 0, which is what resets the counters each day.
 */
package com.sy.adsdk.core

import android.content.Context
import android.text.TextUtils
import com.sy.adsdk.api.internal.AdCodeConfig
import java.util.Calendar

/**
 * 负责处理广告加载请求数统计、频率控制、展示数统计等功能
 * 
 */
object CallbackDispatcher {

    // 数据存储相关常量
    private const val SEPARATOR = "_"                   // 数据分隔符
    /**
     * A stored value that splits into any other number of parts is treated as having no record, so
     * its count reads as 0.
     */
    private const val FIELD_COUNT = 2                   // 数据字段数量（时间戳 + 计数）

    /**
     * 广告展示记录实体类
     * 存储广告的展示相关统计信息
     */
    data class AdRecord(
        /** 代码位每天播放次数 */
        var slotCodeDayShowCount: Int = 0,
        /** 代码位每小时播放次数 */
        var slotCodeHourShowCount: Int = 0,
        /** 代码位最后一次播放的小时数 */
        var slotCodeLastShowHour: Int = 0,
        /** 代码位最后一次播放的时间戳 */
        var slotCodeLastShowTime: Long = 0,
        /** 广告位最后一次播放的时间戳（毫秒） */
        var slotLastShowTime: Long = 0,
        /** 广告位最后一次请求的时间戳（毫秒） */
        var slotLastReqTime: Long = 0,
        /** 广告位每天请求次数 */
        var slotDayReqCount: Int = 0,
        /** 广告位每天展示次数 */
        var slotDayShowCount: Int = 0
    )

    /**
     * 广告请求决策类
     * 包含是否允许继续广告加载的决策结果和相关统计信息
     */
    class AdRequestDecision {
        /** 是否允许继续广告加载 */
        var allowed = false
        /** 今日请求次数 */
        var reqCount = 0
        /** 今日展示次数 */
        var showCount = 0
    }

    /**
     * 检查广告位是否可以继续加载广告
     * 根据配置的频率控制规则判断是否允许发起新的广告请求
     * 
     * @param context 应用上下文
     * @param config 广告配置信息
     * @return AdRequestDecision 请求决策结果
     */
    fun checkLimit(context: Context?, config: AdCodeConfig): AdRequestDecision {
        // Any exception below, such as a stored part that is not a number, skips to the refusal
        // after the catch.
        try {
            // 从配置中获取频率控制参数
            val impFreqByDay = config.impFreq        // 每日展示频率限制
            val reqFreq = config.reqFreq             // 请求频率限制
            // Measured against the time since the last recorded show, not the last request.
            val minImpInterval = config.minReqInterval // 最小展示间隔时间

            // 加载当前广告位的请求和展示记录
            val reqEntity = loadReqRecord(context, config.slotId)
            val viewEntity = loadShowRecord(context, config.slotId)
            
            // 调试日志输出
            if (Logger2.enabled) {
                Logger2.logInfo(
                    "adType=" + config.adType + ", " +
                            "slotId=" + config.slotId + ", " +
                            "impFreqByDay=" + impFreqByDay + ", " +
                            "reqFreq=" + reqFreq + ", " +
                            "minImpInterval=" + minImpInterval + ", "
                )
                Logger2.logInfo("reqRecord=$reqEntity")
                Logger2.logInfo("showRecord=$viewEntity")
            }

            /**
             * 频率控制核心逻辑检查
             * 按优先级顺序检查各种频率限制规则
             */
            
            // 1. 检查每日请求数量限制
            if (reqFreq > 0 && reqEntity.slotDayReqCount >= reqFreq) {
                // A limit of 0 or less turns its check off. Example: reqFreq 5 with 5 requests
                // already counted today gives 5 >= 5, so the call is refused and the stored
                // counter is left as it was.
                val decision = AdRequestDecision()
                decision.allowed = false
                decision.reqCount = reqEntity.slotDayReqCount
                decision.showCount = viewEntity.slotDayShowCount
                return decision
            }
            
            // 2. 检查每日展示数量限制
            if (impFreqByDay > 0 && viewEntity.slotDayShowCount >= impFreqByDay) {
                val decision = AdRequestDecision()
                decision.allowed = false
                decision.reqCount = reqEntity.slotDayReqCount
                decision.showCount = viewEntity.slotDayShowCount
                return decision
            }
            
            // 3. 检查最小展示间隔时间限制
            if (minImpInterval > 0 && (System.currentTimeMillis() - viewEntity.slotLastShowTime < minImpInterval)) {
                // With no show on record, slotLastShowTime is 0 and the gap is huge, so this check
                // cannot trip. parseCount keeps the old timestamp after a day change, so the gap
                // still runs from the real last show.
                val decision = AdRequestDecision()
                decision.allowed = false
                decision.reqCount = reqEntity.slotDayReqCount
                decision.showCount = viewEntity.slotDayShowCount
                return decision
            }

            // 更新请求记录并允许继续广告加载
            val fieldName = "ad_slot_req_count_" + config.slotId
            CachePrefs.put(context, fieldName, 
                "${System.currentTimeMillis()}$SEPARATOR${reqEntity.slotDayReqCount + 1}")
                
            val decision = AdRequestDecision()
            decision.allowed = true
            decision.reqCount = reqEntity.slotDayReqCount + 1
            decision.showCount = viewEntity.slotDayShowCount
            return decision

        } catch (th: Throwable) {
            Logger2.logThrowable(th)
        }
        
        // 异常情况下默认不允许加载
        var decision = AdRequestDecision()
        // allowed keeps its false default, and reqCount is set to 1 whatever the stored record
        // holds.
        decision.reqCount = 1
        decision.showCount = 0
        return decision
    }


    /**
     * 加载广告展示记录
     * 从持久化存储中读取广告位的展示统计数据
     * 
     * @param context 应用上下文
     * @param slotId 广告位ID
     * @return AdRecord 展示记录实体
     */
    fun loadShowRecord(context: Context?, slotId: String): AdRecord {
        // 构造存储字段名
        val fieldName = "ad_slot_show_count_" + slotId
        // With the empty default, parseCount returns time 0 and count 0, so a slot never shown
        // starts with a clean record.
        val value = CachePrefs.get(context, fieldName, "")
        
        val viewEntity = AdRecord()
        val currentTime = System.currentTimeMillis()
        
        // 解析存储的数据
        val pair = parseCount(value, currentTime)
        viewEntity.slotLastShowTime = pair.first  // 最后展示时间
        viewEntity.slotDayShowCount = pair.second // 今日展示次数
        
        return viewEntity
    }

    /**
     * 记录广告展示
     * 更新广告位的展示统计数据，增加展示计数
     * 
     * @param context 应用上下文
     * @param slotId 广告位ID
     */
    fun recordShow(context: Context?, slotId: String) {
        // Show counts rise only here; checkLimit reads them but never writes them. A missing
        // value, a wrong part count or a timestamp from another day restarts the count at 1.
        // Example: "T_2" with T today becomes "now_3".
        val fieldName = "ad_slot_show_count_" + slotId
        val currentTime = System.currentTimeMillis()
        val value = CachePrefs.get(context, fieldName, "")
        var addCount = 1  // 默认增加1次展示

        // 解析存储值并增加展示计数
        if (!TextUtils.isEmpty(value) && value!!.contains(SEPARATOR)) {
            val split = value.split(SEPARATOR)
            if (split.size == FIELD_COUNT) {
                val addTime = split[0].toLong()      // 原始记录时间
                val count = split[1].toInt()         // 原始展示次数
                if (isSameDay(currentTime, addTime)) {
                    addCount = count + 1             // 同一天内累加计数
                }
            }
        }
        
        // 保存更新后的展示记录
        CachePrefs.put(context, fieldName, "$currentTime$SEPARATOR$addCount")
    }

    /**
     * 加载广告请求记录
     * 从持久化存储中读取广告位的请求统计数据
     * 
     * @param context 应用上下文
     * @param slotId 广告位ID
     * @return AdRecord 请求记录实体
     */
    fun loadReqRecord(context: Context?, slotId: String): AdRecord {
        val fieldName = "ad_slot_req_count_" + slotId
        val value = CachePrefs.get(context, fieldName, "")
        
        val reqEntity = AdRecord()
        
        if (Logger2.enabled) {
            Logger2.logInfo("value=$value")
        }
        
        // 解析存储的请求数据
        val pair = parseCount(value, System.currentTimeMillis())
        reqEntity.slotLastReqTime = pair.first   // 最后请求时间
        reqEntity.slotDayReqCount = pair.second  // 今日请求次数
        
        return reqEntity
    }

    /**
     * 解析展示/请求记录字符串
     * 解析存储的统计数据，包括时间戳和计数值
     * 
     * @param value 存储的数据字符串，格式："时间戳_计数值"
     * @param currentTime 当前时间戳
     * @return Pair<Long, Int> 返回解析后的时间戳和计数值
     */
    private fun parseCount(value: String?, currentTime: Long): Pair<Long, Int> {
        // Stays 0 unless the value splits into exactly two parts.
        var addTime: Long = 0
        var count: Int
        
        if (!TextUtils.isEmpty(value)) {
            if (value!!.contains(SEPARATOR)) {
                val split = value.split(SEPARATOR)
                if (split.size == FIELD_COUNT) {
                    addTime = split[0].toLong()      // 解析时间戳
                    count = split[1].toInt()         // 解析计数值
                    // 检查是否为同一天，不是则重置计数
                    if (!isSameDay(currentTime, addTime)) {
                        // The timestamp is still returned, so callers see the real last time while
                        // the count starts over.
                        count = 0
                    }
                } else {
                    count = 0
                }
            } else {
                count = 0
            }
        } else {
            count = 0
        }
        return Pair(addTime, count)
    }

    /**
     * 判断是否为同一天
     * 通过比较年月日来判断两个时间戳是否属于同一天
     * 
     * @param anotherTime 比较的时间戳
     * @param currentTime 当前时间戳
     * @return Boolean 是否为同一天
     */
    private fun isSameDay(anotherTime: Long, currentTime: Long): Boolean {
        // Calendar.getInstance uses the device's default time zone, so days end at local midnight.
        // The comparison is symmetric, so the order of the two arguments does not matter.
        val calAnother = Calendar.getInstance()
        calAnother.timeInMillis = anotherTime

        val calCurrent = Calendar.getInstance()
        calCurrent.timeInMillis = currentTime

        // 比较年、月、日是否都相同
        return calAnother[Calendar.YEAR] == calCurrent[Calendar.YEAR]
                && calAnother[Calendar.MONTH] == calCurrent[Calendar.MONTH]
                && calAnother[Calendar.DAY_OF_MONTH] == calCurrent[Calendar.DAY_OF_MONTH]
    }
}
