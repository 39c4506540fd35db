/*
 * Runs one plugin config query for a CacheItem. It builds a BizRequest and skips the query when
 * network state is readable and shows no connection. Otherwise it sends a JSON body encrypted with
 * the app secret, plus time and key headers, and reports a query-start event before sending.
 * Responses go to a PluginQueryCallback that wraps the request. As a function object, the task can
 * be invoked directly or passed wherever a no-argument lambda is expected.
 */
package com.sy.adsdk.core

import androidx.core.content.ContextCompat
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.text.TextUtils
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import com.sy.adsdk.pkg.CacheItem

class PluginRequestTask(val owner: CacheItem, val version: Int) : () -> Unit {

    override fun invoke() {
        // hostContext must be non-null; !! throws before any network check runs.
        val request = BizRequest(owner.hostContext!!, version, owner.bizKey)
        request.callback = PluginLoadCallback2(this)

        // 1. 构建请求 URL
        val baseUrl = AdEncryptionUtils.decodeBase64("aHR0cHM6Ly9zZGtjb25mLmFkYmlkaW5nLmNvbQ==")
        val url = "$baseUrl/sdk_config/v3/plugin"

        // 2. 检查网络连接
        val context = AppLifecycleManager.getAppContext()
        if (context != null) {
            try {
                // The check runs only when ACCESS_NETWORK_STATE is granted. Without the permission,
                // or on any thrown error, the request still proceeds.
                if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED) {
                    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetworkInfo = connectivityManager.activeNetworkInfo
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
                        // Returning here skips the start event and the request, and
                        // lastRequestTime stays unset.
                        return
                    }
                }
            } catch (e: Throwable) {
                Logger2.logThrowable(e)
            }
        }

        // 3. 更新请求时间
        request.lastRequestTime = System.currentTimeMillis()

        // 4. 構建请求参数
        val jsonParams = JSONObject().apply {
            put("plugin_version", request.adType)
            // A missing or non-numeric appId is sent as 0.
            put("media_id", AdConfigHolder.initConfig?.appId?.toIntOrNull() ?: 0)
            put("plugin_type", request.bizKey)
            put("sdk_version", "2.3.8.0")
            put("os", 2)
            // Fills the shared DeviceInfo.osVersion on first use, and later requests reuse it.
            if (TextUtils.isEmpty(DeviceInfo.osVersion)) {
                DeviceInfo.osVersion = Build.VERSION.RELEASE
            }
            put("os_version", DeviceInfo.osVersion)
            // The OAID is sent only as its MD5 hash.
            put(
                "device_id",
                AdEncryptionUtils.md5Encode(DeviceIdProvider.getOaid(request.context, null))
            )
            put("device_id_type", 400)
            put("app_package_name", PackageInfoHelper.getPackageName(request.context))
            put("app_version", PackageInfoHelper.getVersionName(request.context))
        }

        if (Logger2.enabled) {
            Logger2.logInfo("plugin request body= $jsonParams")
        }

        // 5. 生成签名信息
        val timestamp = request.lastRequestTime / 1000
        val encryptedBody =
            AdEncryptionUtils.encryptToHex(jsonParams.toString(), AdConfigHolder.initConfig?.appSecret)
        val queryKey = request.bizKey
        val version = request.adType

        // 6. 记录查询开始事件
        val params = EventReport().apply {
            putExtra("plgbizkey", queryKey)
            putExtra("plgver", version)
        }
        EventReportManager.getInstance().reportEvent("sdk_plg_query_start", params)

        // 7. 发送网络请求
        val httpRequest = HttpRequest(url)
            .setBody(encryptedBody)
            .addHeader("Content-Type", "application/hex")
            .addHeader("X-ADS-TIME", timestamp.toString())
            .addHeader("X-ADS-KEY", AdEncryptionUtils.md5Encode("$timestamp${AdConfigHolder.initConfig?.appSecret}").lowercase())
            .addHeader("ClientId", AdConfigHolder.initConfig?.appId ?: "")

        httpRequest.execute(
            PluginQueryCallback(request)
        )
        // Measures the time from lastRequestTime to the point where execute returns.
        if (Logger2.enabled) {
            Logger2.logInfo("plugin request params cost=${System.currentTimeMillis() - request.lastRequestTime}")
        }

    }

}
