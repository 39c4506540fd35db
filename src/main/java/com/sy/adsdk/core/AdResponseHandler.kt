/*
 * Turns the HTTP reply to an ad request into either a list of AdSource items or an AdError, and
 * delivers it to the request's AdLoadCallback. onResponse checks the status and body, decrypts the
 * body with the app secret when it is flagged encrypted, and parses it into AdResponseData. It
 * then builds each ad and stamps it with request ids, timing and expiry. Each failure is also
 * passed to the request's reportResponseFailure with the elapsed request cost. Any Throwable that
 * escapes this flow is mapped to a numeric code by exception type before onError.
 */
package com.sy.adsdk.core

import android.accounts.NetworkErrorException
import android.os.SystemClock
import android.text.TextUtils
import com.sy.adsdk.api.ad.AdError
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
import org.json.JSONObject
import com.sy.adsdk.pkg.HttpResponse
import com.sy.adsdk.pkg.StatsReporter

/**
 * Holds the request whose ids, config and start time stamp each ad, and the callback that receives
 * the result.
 */
class AdResponseHandler(
    @JvmField val request: AdRequest,
    @JvmField val listener: AdRequest.AdLoadCallback
) : HttpRequest.HttpCallback {

    override fun onProgress(progress: Int, bytesRead: Long) {
        // no-op
    }

    override fun onResponse(response: HttpResponse) {
        val req = request
        val myListener = listener
        // now is taken once on the monotonic clock, so requestCost, requestPostTime and the
        // processing-cost log share one reference point. requestCost counts from req.startTime,
        // and netCostMs counts from the send time the response records.
        val now = SystemClock.elapsedRealtime()
        val requestCost = now - req.startTime
        val netCostMs = response.requestTime.let { sentAt -> now - sentAt }
        try {
            // run is inline, so each return inside this block leaves onResponse entirely, not just
            // the block; the block's value is the decoded JSON text.
            val body = run {
                if (Logger2.enabled) {
                    Logger2.getInstance().logInfo("response processResponse")
                }
                if (!response.isSuccess || TextUtils.isEmpty(
                        response.data
                    )
                ) {
                    if (TextUtils.isEmpty(response.data)) {
                        // With an empty body the listener always gets ERROR_REQUEST_AD_EMPTY,
                        // while the report gets the response's own code, falling back to the
                        // empty-ad code.
                        val errorCode = response.resolveCodeOrDefault(
                                AdError.ERROR_REQUEST_AD_EMPTY.first
                        )
                        val msg = response.message
                        req.reportResponseFailure(errorCode, msg, requestCost)
                        myListener.onError(AdError(AdError.ERROR_REQUEST_AD_EMPTY))
                        // The API-failure report is sent only when the HTTP call itself failed,
                        // not for a successful but empty reply.
                        if (!response.isSuccess) {
                            ReporterHolder.sender
                                .reportApiCallFail(req.bidUrl, 7, errorCode)
                        }
                    } else {
                        // A failed call that has a body uses the response's code, or 430000 as the
                        // fallback, and the listener gets this same code.
                        val errorCode = response.resolveCodeOrDefault(430000)
                        req.reportResponseFailure(errorCode, response.message, requestCost)
                        myListener.onError(AdError(errorCode))
                        if (!response.isSuccess) {
                            ReporterHolder.sender
                                .reportApiCallFail(req.bidUrl, 7, errorCode)
                        }
                    }
                    return
                }

                // 解码
                val json = if (response.encrypted) {
                        AdEncryptionUtils.decrypt(response.data!!, req.config.appSecret, true)
                } else {
                    response.data
                }

                // An empty result, such as a decrypt that yields nothing, ends with the decrypt
                // error.
                if (TextUtils.isEmpty(json)) {
                    req.reportResponseFailure(
                            AdError.ERROR_REQUEST_AD_DECRYPT.first,
                            response.message,
                            requestCost
                    )
                    myListener.onError(AdError(AdError.ERROR_REQUEST_AD_DECRYPT))
                    return
                } else {
                    if (Logger2.enabled) {
                        Logger2.getInstance().logInfo("原始数据：$json")
                        Logger2.getInstance()
                            .logInfo("response thread=" + Thread.currentThread().name)
                    }
                }
                json
            }

            var responseData: AdResponseData? = null
            try {
                // Any parse or construction failure is swallowed and leaves responseData null,
                // which becomes the JSON error below.
                responseData = AdResponseData(JSONObject(body!!))
            } catch (ignored: Throwable) {
            }

            if (responseData == null) {
                req.reportResponseFailure(
                        AdError.ERROR_REQUEST_AD_JSON_EXCEPTION.first,
                        response.message,
                        requestCost
                )
                myListener.onError(AdError(AdError.ERROR_REQUEST_AD_JSON_EXCEPTION))
                return
            }
            val code = responseData.code
            // A non-zero server code is mapped through the response before it is reported and
            // passed on.
            if (code != 0) {
                val realErrorCode = response.resolveCode(code)
                req.reportResponseFailure(realErrorCode, response.message, requestCost)
                myListener.onError(AdError(realErrorCode))
                return
            }

            val arr = responseData.ads
            // 广告为0时上报
            if (arr == null || arr.length() == 0) {
                req.reportResponseFailure(
                    AdError.ERROR_REQUEST_AD_EMPTY.first,
                    response.message,
                    requestCost
                )
                myListener.onError(AdError(AdError.ERROR_REQUEST_AD_EMPTY))
                return
            }
            val items: MutableList<AdSource> = ArrayList()
            val granted: MutableList<AdSource> = ArrayList()
            for (i in 0 until arr.length()) {
                val ad = arr.optJSONObject(i)
                if (ad != null) {
                    val item = AdSource(ad)
                    // With the config switch on, type 1 ads whose dpUrl is a hap scheme go to
                    // granted and are left out of items, so they get no stamping or
                    // post-processing.
                    if (AdConfig.getInstance().enabled && item.getAdType() == 1 && HapSchemeChecker.isHapScheme(
                            item.dpUrl
                        )
                    ) {
                        granted.add(item)
                        continue
                    }
                    item.cRequestId = req.clientRequestId
                    item.requestId = req.requestId
                    item.mediaRequestId = req.mediaRequestId
                    item.adConfig = req.loadParams.adConfig
                    item.loadParams = req.loadParams.params
                    // The default of 2 hours (7,200,000 ms) is written back into responseData, so
                    // it is set once and holds for the remaining ads.
                    if (responseData.cacheTime <= 0) {
                        responseData.cacheTime = (3600 * 2 * 1000).toLong()
                    }
                    // Expiry uses wall-clock time; for example, a cacheTime of 7,200,000 gives the
                    // current time plus two hours.
                    val expireTime = System.currentTimeMillis() + responseData.cacheTime
                    item.expireTime = expireTime
                    item.requestCount = req.requestCount
                    item.requestPostTime = now
                    item.respCost = requestCost
                    item.netCost = response.endTime - response.requestTime
                    item.realCost = netCostMs
                    try {
                        // Post-processing runs on the IO pool, so it may finish after onSuccess; a
                        // failure to schedule it is ignored.
                        ThreadHelper.runOnIoPool(AdPostProcessor(ad, item))
                    } catch (ignored: Throwable) {
                    }
                    val reuseValid = try {
                        // ad_reuse_valid is in seconds, so "30" gives 30000 ms; a non-numeric
                        // value gives 0, which makes validUntil the current time.
                        1000L * item.getExtra("ad_reuse_valid", "0").toLong()
                    } catch (ignored: Throwable) {
                        0L
                    }
                    item.validUntil = reuseValid + System.currentTimeMillis()
                    // fill device id
                    val deviceId =
                            if (!TextUtils.isEmpty(DeviceIdHelper.deviceId)) DeviceIdHelper.deviceId else {
                                    // When the in-memory id is empty, the stored id is read and
                                    // written back to DeviceIdHelper, so later ads in this loop
                                    // skip the storage read.
                                    val savedDeviceId = CachePrefs.get(
                                            AppLifecycleManager.getAppContext(),
                                            "deviceId", ""
                                    ) ?: ""
                                    DeviceIdHelper.deviceId = savedDeviceId
                                    savedDeviceId
                            }
                    item.deviceId = deviceId
                    items.add(item)
                }
            }
            // Empty when every entry was filtered out as hap or was not a JSON object.
            if (items.isEmpty()) {
                val realErrorCode = AdError.ERROR_REQUEST_AD_HAP_BLOCK.first
                req.reportResponseFailure(realErrorCode, response.message, requestCost)
                myListener.onError(AdError(AdError.ERROR_REQUEST_AD_HAP_BLOCK))
                return
            }
            // totalCost is read after the loop, so it includes the time spent building items; only
            // the first item is used for the cost report.
            val totalCost = SystemClock.elapsedRealtime() - req.startTime
            // 上报成功时长
            StatsReporter.reportCost(items[0], totalCost)
            if (Logger2.enabled) {
                Logger2.getInstance()
                    .logInfo("request end, totalcost=" + totalCost + ", process response cost=" + (SystemClock.elapsedRealtime() - now))
            }
            myListener.onSuccess(items)
            try {
                // Only the first item is consulted: shake mode 0 leaves the stored flag untouched,
                // 1 stores true and any other non-zero value stores false.
                val modeAllow = items[0].getShakeMode()
                if (modeAllow != 0) {
                    CachePrefs.put(
                        AppLifecycleManager.getAppContext(),
                        "allow_call_remote_open",
                        modeAllow == 1
                    )
                }
            } catch (e: Throwable) {
                Logger2.getInstance().logThrowable(e)
            }
        } catch (e: Throwable) {
            // Any Throwable raised in the outer try lands here, including one thrown from the
            // listener callbacks.
            Logger2.getInstance().logThrowable(e)
            // 410000 is the fallback when none of the listed types match.
            var errorCode = 410000
            try {
                // Order matters: ConnectException and NoRouteToHostException are subclasses of
                // SocketException, so they are tested before it; otherwise they would get 410009.
                if (e is UnknownHostException) {
                    errorCode = 410001
                } else if (e is ConnectException) {
                    errorCode = 410002
                } else if (e is SocketTimeoutException) {
                    errorCode = 410003
                } else if (e is SSLException) {
                    errorCode = 410004
                } else if (e is MalformedURLException) {
                    errorCode = 410005
                } else if (e is NoRouteToHostException) {
                    errorCode = 410006
                } else if (e is ProtocolException) {
                    errorCode = 410007
                } else if (e is HttpRetryException) {
                    errorCode = 410008
                } else if (e is SocketException) {
                    errorCode = 410009
                } else if (e is NetworkErrorException) {
                    errorCode = 410010
                } else if (e is TimeoutException) {
                    errorCode = 410011
                } else if (e is UnknownServiceException) {
                    errorCode = 410012
                }
            } catch (t: Throwable) {
                Logger2.getInstance().logThrowable(t)
            }
            // On this path the listener is told before the failure is reported, and the report
            // carries an empty message.
            myListener.onError(AdError(errorCode))

            // 请求网络失败
            req.reportResponseFailure(errorCode, "", requestCost)
        }
    }
}
