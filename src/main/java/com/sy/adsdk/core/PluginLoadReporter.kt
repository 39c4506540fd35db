/*
 * Sends plugin-load telemetry through EventReportManager. Both functions build a fresh
 * EventReport, copy the same seven plugin values into it as extras under fixed keys, and report it
 * under their own event name: one for a load start and one for a failure. The companion object is
 * named Reporter, so callers can reach the functions through either PluginLoadReporter or
 * Reporter.
 */
package com.sy.adsdk.core

class PluginLoadReporter {

    companion object Reporter {
        /**
         * Values go out exactly as given. No ordering among the start, cache, new, internal and
         * minimum versions is checked, and from is passed through unchanged as plgfrom.
         */
        fun reportLoadStart(
            key: String,
            startVersion: Int,
            cacheVersion: Int,
            newVersion: Int,
            internalVersion: Int,
            minVersion: Int,
            from: Int
        ) {
            val params = EventReport()
            params.putExtra("plgbizkey", key)
            params.putExtra("plgver", startVersion)
            params.putExtra("plgcachever", cacheVersion)
            params.putExtra("plgnewver", newVersion)
            params.putExtra("plginternalver", internalVersion)
            params.putExtra("plgminver", minVersion)
            params.putExtra("plgfrom", from)
            EventReportManager.getInstance().reportEvent("sdk_plg_load_start", params)
        }

        /**
         * Same extras as reportLoadStart plus errorCode, cost and message, set as EventReport
         * fields rather than extras; errorMsg may be null.
         */
        fun reportLoadFail(
            key: String,
            startVersion: Int,
            cacheVersion: Int,
            newVersion: Int,
            internalVersion: Int,
            minVersion: Int,
            errorCode: Int,
            cost: Long,
            errorMsg: String?,
            from: Int
        ) {
            val params = EventReport()
            params.errorCode = errorCode
            params.cost = cost
            params.message = errorMsg
            params.putExtra("plgbizkey", key)
            params.putExtra("plgver", startVersion)
            params.putExtra("plgcachever", cacheVersion)
            params.putExtra("plgnewver", newVersion)
            params.putExtra("plginternalver", internalVersion)
            params.putExtra("plgminver", minVersion)
            params.putExtra("plgfrom", from)
            EventReportManager.getInstance().reportEvent("sdk_plg_load_fail", params)
        }
    }
}
