/*
 * Holds the process-wide ad SDK settings: per-slot and per-platform configs keyed by integer id,
 * plus feature switches and reporting parameters read from a server config's extension values.
 * applyConfig copies each switch from an AdConfig2 and falls back to a fixed default for a key
 * whose read throws. tryUpdateConfig starts an AdConfigLoader and uses the updating flag to block
 * a second load until the first reports back through its loadConfig callback. After a first update
 * call, the OAID listener registered at construction triggers a further non-first update. The
 * single instance comes from the companion's synchronized lazy holder.
 */
package com.sy.adsdk.core

import android.text.TextUtils
import android.util.SparseArray

class AdConfig {
    /**
     * Keyed by slotId and filled by addAdConfigs; null until the first entry is added.
     */
    var adConfigs: SparseArray<SlotConfig>? = null

    /**
     * Keyed by platform and filled by addPluginConfigs; null until the first entry is added.
     */
    var pluginConfigs: SparseArray<AdPlatformConfig>? = null

    /**
     * Set when tryUpdateConfig starts a load and cleared only in the loadConfig callback; while it
     * is true, further tryUpdateConfig calls do nothing.
     */
    private var updating = false

    var allowShakePriority = false

    var useOkHttp = false

    var dpfToH5 = false

    var adCallbackFirst = false

    var hddp2Enabled = false

    var adHttpEnabled = false

    var adCallbackSubThread = false

    var cltShakeInfo = false

    var encddpTime: Long = 0

    var eblPbEnabled = false

    var urlMacroDpEnabled = false

    var eblUrlNewRepEnabled = false

    // 链接上报的超时时间，默认10
    var urlRepTimeout = 10

    var eblUrlRepOkcEnabled = false
    var urlRepRetryCount = 0
    var urlRepRetryDelay: Long = 0

    /**
     * 接口调用失败后的上报优化开关，默认开启
     */
    var eblApiCallFailRepOptEnabled = true

    // 事件名称黑名单，支持用*来进行模糊匹配
    var eventBlackList: List<String>? = null

    /**
     * Set only by a first tryUpdateConfig call that passes the updating guard; until then, a
     * successful OAID fetch starts no update.
     */
    private var updateOnOaid = false

    init {
        // OAID获取成功后，如已发起过首次更新，则再次更新配置
        DeviceIdHelper.registerListener {
            Logger2.logInfo("on OAID get success")
            if (updateOnOaid) {
                // Non-first update: the loader runs with configEnabled and useCacheFirst off and
                // with no callbacks.
                tryUpdateConfig(false, null, null)
            }
        }
    }

    var enabled = true

    /**
     * A later entry with the same slotId replaces the earlier one; an empty list leaves adConfigs
     * null if it was null.
     */
    fun addAdConfigs(adConfigs: List<SlotConfig>) {
        for (cfg in adConfigs) {
            if (this.adConfigs == null) {
                this.adConfigs = SparseArray()
            }
            this.adConfigs!!.put(cfg.slotId, cfg)
        }
    }

    fun addPluginConfigs(pluginConfigs: List<AdPlatformConfig>) {
        for (cfg in pluginConfigs) {
            if (this.pluginConfigs == null) {
                this.pluginConfigs = SparseArray()
            }
            this.pluginConfigs!!.put(cfg.platform, cfg)
        }
    }

    /**
     * Each field is read in its own try, so one bad value falls back to its default without
     * blocking the rest, while the outer catch only logs. Defaults are true for dpfToH5,
     * hddp2Enabled and eblApiCallFailRepOptEnabled, 10 for urlRepTimeout, and false or 0 for the
     * others.
     */
    fun applyConfig(config: AdConfig2) {
        try {
            // Copied directly, outside any inner try.
            this.enabled = config.blockHapEnabled
            this.allowShakePriority = try {
                config.extJson?.optBoolean("allow_shake_priority", false) ?: false
            } catch (e: Throwable) {
                false
            }
            // The as Boolean cast applies to the result of the whole try expression, so it sits
            // outside the inner catch; a value of another type throws to the outer catch, and this
            // field and every later one keep their previous values.
            this.useOkHttp = try {
                config.getExtValue("use_okhttp", false)
            } catch (e: Throwable) {
                false
            } as Boolean
            this.dpfToH5 = try {
                config.getExtValue("dpf_to_h5", true)
            } catch (e: Throwable) {
                true
            } as Boolean

            this.adCallbackFirst = try {
                config.getExtValue("ad_cb_frt", false)
            } catch (e: Throwable) {
                false
            } as Boolean

            this.adCallbackSubThread = try {
                config.getExtValue("ad_cb_subthr", false)
            } catch (e: Throwable) {
                false
            } as Boolean

            this.hddp2Enabled = try {
                config.extJson?.optBoolean("hddp2", true) ?: true
            } catch (e: Throwable) {
                true
            }
            this.adHttpEnabled = try {
                config.getExtValue("ad_http", false)
            } catch (e: Throwable) {
                false
            } as Boolean

            this.encddpTime = try {
                config.extJson?.optLong("encddp_time", 0L) ?: 0L
            } catch (e: Throwable) {
                0L
            }

            this.cltShakeInfo = try {
                config.getExtValue("clt_shake_info", false)
            } catch (e: Throwable) {
                false
            } as Boolean

            this.eventBlackList = try {
                config.extJson?.let {
                    val jsonString = it.optString("evts_black_list")
                    if (!TextUtils.isEmpty(jsonString)) {
                        // Example: "a,b*,," splits to [a, b*, "", ""], and dropLastWhile removes
                        // the trailing empties to give [a, b*]; empty items in the middle are
                        // kept.
                        val items = jsonString.split(",").dropLastWhile { item -> item.isEmpty() }
                        val list = mutableListOf<String>()
                        if (items.isNotEmpty()) {
                            list.addAll(items)
                        }
                        list
                    } else {
                        // A missing or empty key sets the blacklist to null, clearing any earlier
                        // list; a null extJson also yields null.
                        null
                    }
                }
            } catch (e: Throwable) {
                null
            }

            eblPbEnabled = try {
                config.getExtValue("ebl_pb", false)
            } catch (e: Throwable) {
                false
            } as Boolean

            urlMacroDpEnabled = try {
                config.getExtValue("url_macro_dp", false)
            } catch (e: Throwable) {
                Logger2.logThrowable(e)
                false
            } as Boolean

            eblUrlNewRepEnabled = try {
                config.getExtValue("ebl_url_new_rep", false)
            } catch (e: Throwable) {
                Logger2.logThrowable(e)
                false
            } as Boolean

            urlRepTimeout = try {
                config.getExtValue("url_rep_tout", 10)
            } catch (e: Throwable) {
                Logger2.logThrowable(e)
                10
            } as Int

            eblUrlRepOkcEnabled = try {
                config.getExtValue("ebl_url_rep_okc", false)
            } catch (e: Throwable) {
                Logger2.logThrowable(e)
                false
            } as Boolean

            urlRepRetryCount = try {
                config.getExtValue("ebl_url_rep_retry", 0)
            } catch (e: Throwable) {
                Logger2.logThrowable(e)
                0
            } as Int

            urlRepRetryDelay = try {
                config.getExtValue("ebl_url_rep_retry_delay", 0L)
            } catch (e: Throwable) {
                Logger2.logThrowable(e)
                0L
            } as Long

            eblApiCallFailRepOptEnabled = try {
                config.getExtValue("ebl_api_call_fail_rep_opt", true)
            } catch (e: Throwable) {
                Logger2.logThrowable(e)
                true
            } as Boolean

        } catch (throwable: Throwable) {
            Logger2.logThrowable(throwable)
        }
    }

    /**
     * isFirst marks the initial load: it sets updateOnOaid and turns on the loader's configEnabled
     * and useCacheFirst. onReady becomes the loader's readyCallback, and onError receives every
     * status that loadConfig reports, because that callback also clears updating.
     */
    fun tryUpdateConfig(
        isFirst: Boolean,
        onError: ((statusCode: Int, errMsg: String) -> Unit)?,
        onReady: (() -> Unit)?
    ) {
        try {
            if (Logger2.enabled) {
                Logger2.logInfo("tryUpdateConfig mUpdating=$updating, first=$isFirst")
            }
            if (!updating) {
                if (isFirst) {
                    this.updateOnOaid = true
                }
                // With no initConfig this returns before updating is set, so a later call can
                // still start a load; updateOnOaid is already set if isFirst.
                val config = AdConfigHolder.initConfig ?: return
                updating = true
                val loader = AdConfigLoader(config)
                loader.configEnabled = isFirst
                loader.useCacheFirst = isFirst
                loader.readyCallback = {
                    onReady?.invoke()
                }
                // This is the only place updating is cleared; if loadConfig never calls back,
                // every later update is skipped.
                loader.loadConfig { statusCode, errMsg ->
                    updating = false
                    onError?.invoke(statusCode, errMsg)
                }
            }
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
            // A thrown error is reported as status -1 with an empty message.
            onError?.invoke(-1, "")
        }
    }

    /**
     * An exact match wins first; an item containing * matches any event that starts with the text
     * before its first *. Example: "ad_*" matches "ad_show". Text after the * is ignored, so
     * "ad_*_end" also matches "ad_show", and "*x" has an empty prefix that matches every event.
     */
    fun isEventBlacklisted(eventName: String): Boolean {
        try {
            val blackList = this.eventBlackList
            if (blackList != null) {
                for (item in blackList) {
                    if (TextUtils.equals(item, eventName)) {
                        return true
                    } else if (item.contains("*")) {
                        val index = item.indexOf("*")
                        val pre = item.substring(0, index)
                        if (eventName.startsWith(pre)) {
                            return true
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
        }
        return false
    }

    companion object {
        /**
         * The synchronized lazy makes concurrent first accesses share one AdConfig, so the OAID
         * listener in init is registered once.
         */
        private val lazyInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AdConfig()
        }

        /**
         * The JVM name keeps this getter from clashing with getInstance().
         */
        @get:JvmName("instanceValue")
        val instance: AdConfig
            get() {
                return lazyInstance
            }

        fun getInstance(): AdConfig = instance
    }
}
