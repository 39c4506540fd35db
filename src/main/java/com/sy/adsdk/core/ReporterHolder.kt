/*
 * Holds one shared reporter that builds EventReport objects for configuration and API-call
 * failures and hands them to EventReportManager under fixed event ids.
 */
package com.sy.adsdk.core

object ReporterHolder {
    val sender: ApiFailReporter = ApiFailReporter()

    class ApiFailReporter {
        fun sendEvent(eventId: String, params: EventReport) {
            EventReportManager.getInstance().reportEvent(eventId, params)
        }

        // Sends sdk_config_resp_fail carrying only the elapsed cost and the error code.
        fun reportConfigFailure(cost: Long, errorCode: Int) {
            val params = EventReport()
            params.cost = cost
            params.errorCode = errorCode
            sendEvent("sdk_config_resp_fail", params)
        }

        // Short form of the detailed report, with no extra strings and a cost of 0.
        fun reportApiCallFail(api: String, params: Int, code: Int) {
            reportApiCallFailDetail(api, params, code, null, null, null, null, null, 0L)
        }

        fun reportApiCallFailDetail(
            api: String,
            params: Int,
            code: Int,
            extra1: String?,
            extra2: String?,
            extra3: String?,
            extra4: String?,
            extra5: String?,
            extra6: Long
        ) {
            val extra = EventReport()
            extra.api = api
            extra.errorCode = code
            // 附加字符串参数不写入，相关字段统一置空
            extra.adCodeId = null
            extra.adId = null
            extra.message = null
            extra.cost = extra6
            extra.slotId = null
            extra.requestId = null
            // The params argument is stored as the reporttype extra, while the cost field takes
            // extra6.
            extra.putExtra("reporttype", params)
            sendEvent("sdk_api_call_fail", extra)
        }
    }
}
