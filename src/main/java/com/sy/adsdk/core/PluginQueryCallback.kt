package com.sy.adsdk.core

import android.text.TextUtils
import com.sy.adsdk.api.ad.AdError
import org.json.JSONObject
import java.io.File
import com.sy.adsdk.pkg.HttpResponse

class PluginQueryCallback(private val queryTask: BizRequest) : HttpRequest.HttpCallback {
    override fun onProgress(progress: Int, total: Long) {
    }

    override fun onResponse(response: HttpResponse) {
        val reqTime = System.currentTimeMillis() - queryTask.lastRequestTime
        if (response.isSuccess && !TextUtils.isEmpty(response.data)) {
            val bizData = response.data
            val jsonData = JSONObject(bizData!!)
            val code = jsonData.optInt("code")
            val errMsg = jsonData.optString("message")
            if (code == 0) {
                var responseData = jsonData.optString("data")
                val isEnc = jsonData.optBoolean("encrypted")
                if (isEnc) {
                    responseData =
                        AdEncryptionUtils.decrypt(
                            responseData,
                            AdConfigHolder.initConfig?.appSecret, false
                        )
                }
                val pluginConf = JSONObject(responseData)
                val pluginVersion = pluginConf.optInt("pluginVersion")
                val pluginUrl = pluginConf.optString("pluginUrl")
                val pluginType = pluginConf.optString("pluginType")
                if (!TextUtils.isEmpty(pluginUrl)) {
                    val sucParams = EventReport()
                    sucParams.putExtra("plgbizkey", queryTask.bizKey)
                    sucParams.putExtra("plgver", queryTask.adType)
                    sucParams.putExtra("plgnewver", pluginVersion)
                    sucParams.cost = reqTime
                    EventReportManager.getInstance().reportEvent("sdk_plg_query_suc", sucParams)
                    if (Logger2.enabled) {
                        Logger2.logInfo("plugin download version=$pluginVersion, url=$pluginUrl")
                    }
                    // File name: "<version>_<last path segment of the url>"
                    val fn = "${pluginVersion}_${pluginUrl.substring(pluginUrl.lastIndexOf("/") + 1)}"
                    val pluginFileSavePath =
                        File(
                            queryTask.context.filesDir,
                            "syad/plugin/dld/${queryTask.bizKey}/"
                        )
                    if (!pluginFileSavePath.exists()) {
                        pluginFileSavePath.mkdirs()
                    }
                    val pluginFile = File(pluginFileSavePath, fn)
                    if (Logger2.enabled) {
                        Logger2.logInfo("plugin save path=${pluginFile}")
                    }
                    val startParams = EventReport()
                    startParams.putExtra("plgbizkey", queryTask.bizKey)
                    startParams.putExtra("plgver", pluginVersion)
                    startParams.putExtra("plgurl", pluginUrl)
                    EventReportManager.getInstance().reportEvent("sdk_plg_dld_start", startParams)
                    DownloadTask(pluginUrl).download(
                        pluginFile.absolutePath,
                        PluginDownloadListener(
                            queryTask,
                            System.currentTimeMillis(),
                            pluginVersion,
                            pluginUrl,
                            pluginFile
                        )
                    )
                } else {
                    val realCode = AdError.ERROR_PLUGIN_URL_EMPTY.first
                    val failParams = EventReport()
                    failParams.putExtra("plgbizkey", queryTask.bizKey)
                    failParams.putExtra("plgver", queryTask.adType)
                    failParams.cost = reqTime
                    failParams.errorCode = realCode
                    EventReportManager.getInstance().reportEvent("sdk_plg_query_fail", failParams)
                }
            } else {
                val realCode = response.resolveCode(code)
                val failParams = EventReport()
                failParams.putExtra("plgbizkey", queryTask.bizKey)
                failParams.putExtra("plgver", queryTask.adType)
                failParams.cost = reqTime
                failParams.errorCode = realCode
                EventReportManager.getInstance().reportEvent("sdk_plg_query_fail", failParams)
            }
        } else if (!response.isSuccess) {
            val realCode = response.resolveCode(0)
            ReporterHolder.sender.reportApiCallFail(
                "${AdEncryptionUtils.decodeBase64("aHR0cHM6Ly9zZGtjb25mLmFkYmlkaW5nLmNvbQ==")}/sdk_config/v3/plugin",
                11,
                realCode,
            )
            val failParams = EventReport()
            failParams.putExtra("plgbizkey", queryTask.bizKey)
            failParams.putExtra("plgver", queryTask.adType)
            failParams.cost = reqTime
            failParams.errorCode = realCode
            EventReportManager.getInstance().reportEvent("sdk_plg_query_fail", failParams)
        }
    }

}
