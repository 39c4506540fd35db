/*
 * Turns the HTTP result of an ad request into either a list of AdSource objects for
 * listener.onSuccess or a single AdError for listener.onError, reporting each failure through
 * request.reportResponseFailure with the elapsed time. onResponse walks a fixed chain: transport
 * status, optional decryption with the app secret, protobuf parsing, the server code, then per-ad
 * setup. In that setup each AdSource gets request IDs, timing and expiry, and is handed to
 * AdPostProcessor on the worker pool. Exceptions thrown inside the chain are mapped to 4100xx
 * network codes at the end, and onProgress is ignored.
 */
package com.sy.adsdk.core

import android.accounts.NetworkErrorException
import android.os.SystemClock
import android.text.TextUtils
import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.core.HttpRequest.HttpCallback
import java.net.ConnectException
import java.net.HttpRetryException
import java.net.MalformedURLException
import java.net.NoRouteToHostException
import java.net.ProtocolException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.net.UnknownServiceException
import java.util.concurrent.TimeoutException
import javax.net.ssl.SSLException
import com.sy.adsdk.pkg.HttpResponse
import com.sy.adsdk.pkg.StatsReporter

class AdResponseCallback(private val request: AdRequest, private val listener: AdRequest.AdLoadCallback) :
    HttpRequest.HttpCallback {
    override fun onProgress(progress: Int, total: Long) {
        // 暂不关注
    }

    @Suppress("JRLogDetector")
    override fun onResponse(response: HttpResponse) {
        // totalTime runs from the request's own start, while responseTime runs only from the
        // moment recorded on the HTTP response; both use one timestamp so they stay consistent.
        val now = SystemClock.elapsedRealtime()
        val totalTime = now - this.request.startTime
        val responseTime = now - response.requestTime
        var t: Throwable? = null
        try {
            val responseDataString = response.data
            if (!response.isSuccess || responseDataString == null) {
                // An empty or null body is treated as an empty-ad error. The resolved code, which
                // defaults to the empty-ad code, is used only for reporting, while the listener
                // always gets the fixed empty-ad error.
                if (TextUtils.isEmpty(response.data)) {
                    val errorCode =
                        response.resolveCodeOrDefault(defCode = AdError.ERROR_REQUEST_AD_EMPTY.first)
                    this.request.reportResponseFailure(
                        errorCode = errorCode,
                        errorMsg = response.message,
                        totalTime = totalTime
                    )
                    this.listener.onError(AdError(AdError.ERROR_REQUEST_AD_EMPTY))
                    // 仅在请求失败时上报错误
                    if (!response.isSuccess) {
                        ReporterHolder.sender.reportApiCallFail(request.bidUrl, 7, errorCode)
                    }
                    return
                }
                // A body that is present but flagged unsuccessful resolves its code with 430000 as
                // the default, and that code goes to both the report and the listener.
                val errorCode = response.resolveCodeOrDefault(defCode = 430000)
                this.request.reportResponseFailure(
                    errorCode = errorCode,
                    errorMsg = response.message,
                    totalTime = totalTime
                )
                this.listener.onError(AdError(errorCode))
                if (!response.isSuccess) {
                    ReporterHolder.sender.reportApiCallFail(request.bidUrl, 7, errorCode)
                }
                return
            }
            val responseDataBytes = if (response.encrypted) {
                // 密文返回，解析成明文
                responseDataString.decrypt(
                    request.config.appSecret,
                    tryUrlDecode = true
                )
            } else {
                // 已明文返回，直接UTF8解析即可
                responseDataString.toByteArray()
            }
            if (responseDataBytes == null) {
                // 解密失败
                this.request.reportResponseFailure(
                    errorCode = AdError.ERROR_REQUEST_AD_DECRYPT.first,
                    errorMsg = response.message,
                    totalTime = totalTime
                )
                this.listener.onError(AdError(AdError.ERROR_REQUEST_AD_DECRYPT))
                return
            }

            var adResponse: AdResponseData?
            var baseAdResponse: PbResponse? = null
            try {
                baseAdResponse = PbResponse.parse(responseDataBytes)
                // A null code or cacheTime exits the apply block early and leaves the
                // AdResponseData defaults. cacheTime arrives in seconds, so 300 becomes 300000 ms,
                // and zero or a negative value falls back to 7,200,000 ms (two hours).
                adResponse = AdResponseData().apply {
                    try {
                        code = baseAdResponse?.code ?: return@apply
                        cacheTime = (baseAdResponse?.cacheTime ?: return@apply) * 1000L
                        if (cacheTime <= 0) {
                            cacheTime = 2 * 60 * 60 * 1000L // 默认缓存2小时
                        }
                    } catch (e: Exception) {
                        Logger2.logThrowable(e)
                    }
                }
            } catch (e: Throwable) {
                Logger2.logThrowable(e)
                adResponse = null
            }
            Logger2.logInfo("原始数据：$baseAdResponse")
            Logger2.logInfo("response thread=${Thread.currentThread().name}")
            // Parsing errors are swallowed above and show up here as a null adResponse, which is
            // reported as a JSON exception.
            if (adResponse == null) {
                val errorCode = AdError.ERROR_REQUEST_AD_JSON_EXCEPTION.first
                this.request.reportResponseFailure(
                    errorCode = errorCode,
                    errorMsg = response.message,
                    totalTime = totalTime
                )
                this.listener.onError(AdError(AdError.ERROR_REQUEST_AD_JSON_EXCEPTION))
                return
            }
            if (adResponse.code != 0) {
                // 服务端返回了错误码
                val errorCode = response.resolveCode(adResponse.code)
                this.request.reportResponseFailure(
                    errorCode = errorCode,
                    errorMsg = response.message,
                    totalTime = totalTime
                )
                this.listener.onError(AdError(errorCode))
                return
            }
            if (baseAdResponse == null || baseAdResponse.ads.isNullOrEmpty()) {
                this.request.reportResponseFailure(
                    errorCode = AdError.ERROR_REQUEST_AD_EMPTY.first,
                    errorMsg = response.message,
                    totalTime = totalTime
                )
                this.listener.onError(AdError(AdError.ERROR_REQUEST_AD_EMPTY))
                return
            }
            val list = ArrayList<AdSource>()
            val adsOpenList = ArrayList<AdSource>()
            // Ads are processed in order. Once AdConfig is enabled and an ad of type 1 has a deep
            // link that HapSchemeChecker accepts, that ad goes to adsOpenList, and it and every
            // later ad are left out of list.
            for (ad in baseAdResponse.ads) {
                val holder = AdSource()
                holder.copyInfo(ad)
                // 遇到需要直接唤起快应用的广告，则停止处理后续广告
                val isDtraFeatureInitialized = AdConfig.getInstance().enabled
                if (isDtraFeatureInitialized && holder.adType == 1 && HapSchemeChecker.isHapScheme(holder.dpUrl)) {
                    adsOpenList.add(holder)
                    break
                }
                holder.sessionRequestId = this.request.requestId
                holder.requestId = this.request.clientRequestId
                holder.mediaRequestId = this.request.mediaRequestId
                holder.adConfig = this.request.loadParams.adConfig
                holder.loadParams = this.request.loadParams.params
                // Re-applies the two-hour default for each ad, so expireTime never falls back to
                // the current moment.
                if (adResponse.cacheTime <= 0L) {
                    adResponse.cacheTime = 2 * 60 * 60 * 1000L
                }
                holder.expireTime = System.currentTimeMillis() + adResponse.cacheTime
                holder.requestCount = this.request.requestCount
                holder.requestPostTime = now
                holder.respCost = totalTime
                holder.netCost = response.endTime - response.requestTime
                holder.realCost = responseTime
                // ad_reuse_valid is in seconds, so "600" gives now plus 600000 ms; a missing or
                // unparsable value gives the current time.
                holder.validUntil =
                    (try {
                        holder.getExtra("ad_reuse_valid", "0").toLong() * 1000L
                    } catch (e: Throwable) {
                        0L
                    }) + System.currentTimeMillis()
                // The device ID is read from CachePrefs only when the in-memory copy is empty,
                // then stored back so later ads in the loop skip the lookup.
                var deviceId = DeviceIdHelper.deviceId
                if (TextUtils.isEmpty(deviceId)) {
                    val context = AppLifecycleManager.getAppContext()
                    deviceId = CachePrefs.get(context, "deviceId", "") as String? ?: ""
                    DeviceIdHelper.deviceId = deviceId
                }
                holder.deviceId = deviceId
                ThreadHelper.runOnWorkerPool(AdPostProcessor(ad, holder))
                list.add(holder)
            }
            // The list can only be empty when the very first ad matched the quick-app condition,
            // so the request fails with the hap-block error.
            if (list.isEmpty()) {
                this.request.reportResponseFailure(
                    errorCode = AdError.ERROR_REQUEST_AD_HAP_BLOCK.first,
                    errorMsg = response.message,
                    totalTime = totalTime
                )
                this.listener.onError(AdError(AdError.ERROR_REQUEST_AD_HAP_BLOCK))
                return
            }
            val end = SystemClock.elapsedRealtime()
            val totalCost = end - this.request.startTime
            // Cost is reported once per response, using the first ad.
            StatsReporter.reportCost(list[0], totalCost)
            Logger2.logInfo("requestpb end, totalcost=$totalCost, process response cost=${SystemClock.elapsedRealtime() - now}")
            // Listeners are notified before the shake-mode preference is written. That write has
            // its own try, so its failures never reach onError, but an exception thrown by
            // onSuccess itself still reaches the outer catch.
            this.listener.onSuccess(list)
            try {
                val openRemoteInfoCallReal = list[0].getShakeMode()
                // A shake mode of 1 stores true, any other non-zero value stores false, and 0
                // leaves the stored flag unchanged.
                if (openRemoteInfoCallReal != 0) {
                    val context = AppLifecycleManager.getAppContext()
                    val shouldOpenRemote = openRemoteInfoCallReal == 1
                    CachePrefs.put(context, "allow_call_remote_open", shouldOpenRemote)
                }
            } catch (e: Throwable) {
                Logger2.logThrowable(e)
            }
        } catch (e: Throwable) {
            t = e
        }
        if (t != null) {
            Logger2.logThrowable(t)
            val errorCode = try {
                // ConnectException and NoRouteToHostException are subclasses of SocketException,
                // so they must stay above it or they would be mapped to 410009; unlisted types get
                // 410000.
                when (t) {
                    is UnknownHostException -> 410001
                    is ConnectException -> 410002
                    is SocketTimeoutException -> 410003
                    is SSLException -> 410004
                    is MalformedURLException -> 410005
                    is NoRouteToHostException -> 410006
                    is ProtocolException -> 410007
                    is HttpRetryException -> 410008
                    is SocketException -> 410009
                    is NetworkErrorException -> 410010
                    is TimeoutException -> 410011
                    is UnknownServiceException -> 410012
                    else -> 410000
                }
            } catch (e: Throwable) {
                Logger2.logThrowable(e)
                410000
            }
            this.listener.onError(AdError(errorCode))
            this.request.reportResponseFailure(errorCode, "", totalTime)
            return
        }
    }
}
