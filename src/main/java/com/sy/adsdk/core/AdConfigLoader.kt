/*
 * Fetches the SDK's ad configuration, either through a proxy request object from AdPluginProxy or
 * through an encrypted, signed HTTP request, and turns the returned JSON into AdConfig2 state
 * registered with AdConfig. loadConfig stores the caller's callback and runs requestConfig on the
 * IO executor or inline; the direct HTTP response flows into onConfigResponse. That method retries
 * through requestConfig while retryCount is below three, and otherwise falls back to
 * handleFailure, which applies a cached config when one can be read. Every successful path ends in
 * applyConfig, which registers the config, refreshes the app inventory and, for non-cache loads,
 * queues PluginFlagApplier. The caller learns the outcome through errorCallback, where code 0 is
 * reported after a config was applied.
 */
package com.sy.adsdk.core

import android.accounts.NetworkErrorException
import android.os.Build
import android.text.TextUtils
import com.sy.adsdk.api.SYAdInitConfig
import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.internal.AdPluginProxy
import org.json.JSONObject
import java.io.File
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

/**
 * One instance carries state across attempts: retryCount is only ever incremented here, so once
 * three retries have been used, every later failed response on this instance goes straight to
 * handleFailure.
 */
internal class AdConfigLoader(private val config: SYAdInitConfig) {

    private var retryCount = 0
    /**
     * Set by loadConfig and read by every result path, including retries, the proxy callback and
     * the cache fallback, so a later loadConfig call redirects results still pending from an
     * earlier one.
     */
    private var errorCallback: ((code: Int, msg: String) -> Unit)? = null
    /**
     * Invoked only from applyConfig, on a cache-first load whose config has sdk_init_opt true or
     * absent.
     */
    var readyCallback: (() -> Unit)? = null
    private var requestStartTime = 0L
    /**
     * Passed to the proxy request. When false, a failed HTTP response is reported at once with no
     * retry and no cache fallback; it also gates the async_get_appinv_first option in applyConfig.
     */
    var configEnabled = true
    /**
     * One-shot switch: requestConfig clears it on its first run, so retries never re-apply the
     * cache.
     */
    var useCacheFirst = false
    /**
     * Overwritten from each parsed response.
     */
    var interval = 0
    /**
     * Becomes true once a cache-first load has fired readyCallback; after that,
     * async_get_appinv_first can no longer make the refresh asynchronous.
     */
    private var appInvLoaded = false

    val cacheKey = ""

    val cacheFileName = ""

    /**
     * Key under which the proxy path reads interval.
     */
    val intervalKey = "interval"

    /**
     * The callback is stored before the request starts, so responses arriving on other threads use
     * it through errorCallback.
     */
    fun loadConfig(callback: ((code: Int, msg: String) -> Unit)?) {

        errorCallback = callback

        // Any throwable escaping requestConfig, such as a NumberFormatException from a non-numeric
        // appId, is reported as ERROR_CONFIG_UNKNOWN through the callback passed here.
        val configRequest: () -> Unit = {

            try {

                requestConfig(true)
            } catch (e: Throwable) {

                Logger2.instance.logThrowable(e)

                val error = AdError.ERROR_CONFIG_UNKNOWN

                callback?.invoke(error.first, error.second)
            }
        }

        try {

            val thread = Thread.currentThread()

            val name = thread.name

            // Calls from the main thread are handed to the IO executor. Otherwise the request runs
            // on the calling thread.
            if(ThreadHelper.isMainThread() || TextUtils.isEmpty(name) ||
                name.startsWith("")) {

                ThreadHelper.ioExecutor.execute(FunctionRunnable(configRequest))
            }else {

                configRequest()
            }

        }catch (ignored: Throwable) {
        }
    }

    /**
     * optimize is copied into the HTTP request and passed to onConfigResponse as allowRetry, which
     * passes it back here on a retry, so all attempts share the same value.
     */
    fun requestConfig(optimize: Boolean) {

        // A non-null proxy request takes precedence: the direct HTTP request, event reports and
        // retry logic are then skipped entirely.
        val requestInner = AdPluginProxy.getConfigRequest()

        val logger = Logger2.instance

        if(Logger2.enabled) {

            logger.logInfo("config requestInner=${requestInner}, optimize=${optimize}, thread=${Thread.currentThread().name}")
        }

        // The cached config is applied with hasTip false, so the caller is not told yet, and
        // firstLoadCache true, so readyCallback may fire and PluginFlagApplier is not queued.
        if(useCacheFirst) {

            if(Logger2.enabled) {

                logger.logInfo("use cache config first")
            }

            val cache = readCachedConfig()

            if(!cache.isNullOrEmpty()) {

                applyConfig(cache, false, true)
            }
        }

        // Cleared before any request starts, so retries that re-enter here skip the cache step.
        useCacheFirst = false

        if(requestInner != null) {

            // In the proxy path an empty reply passes on the proxy's code, or -1 when it is null.
            // A non-empty data field is applied with hasTip true. There is no decryption, no retry
            // and no cache fallback.
            requestInner.request(config, configEnabled) { obj, code, message ->

                val json = obj as String?

                if(TextUtils.isEmpty(json)) {

                    errorCallback?.invoke(code ?: -1, message ?: "")
                    return@request
                }

                try {

                    val jsonObj = JSONObject(json!!)
                    val data = jsonObj.optString("data")

                    interval = jsonObj.optInt(intervalKey)

                    if(!TextUtils.isEmpty(data)) {

                        applyConfig(data, true)

                        return@request
                    }

                    errorCallback?.invoke(AdError.ERROR_CONFIG_EMPTY.component1(), AdError.ERROR_CONFIG_EMPTY.component2())

                }catch (e: Throwable) {

                    Logger2.instance.logThrowable(e)

                    errorCallback?.invoke(AdError.ERROR_CONFIG_EXCEPTION.component1(), AdError.ERROR_CONFIG_EXCEPTION.component2())
                }
            }

            return
        }

        // Start time for the cost reported in onConfigResponse. Each retry resets it, so cost
        // covers only the latest attempt.
        requestStartTime = System.currentTimeMillis()

        EventReportManager.getInstance().reportEvent("sdk_config_req", EventReport())

        val mediaId = config.appId.toInt()

        val context = AppLifecycleManager.getAppContext()

        val paramMap = HashMap<String, Any?>()

        paramMap["media_id"] = mediaId
        paramMap["sdk_version"] = "2.3.8.0"
        paramMap[""] = 2

        // The OS version is filled in once and then reused from DeviceInfo.
        if(TextUtils.isEmpty(DeviceInfo.osVersion)) {

            DeviceInfo.osVersion = Build.VERSION.RELEASE
        }

        paramMap["os_version"] = DeviceInfo.osVersion
        // The device id sent is an MD5 of the OAID, not the raw value.
        paramMap["device_id"] = AdEncryptionUtils.md5Encode(DeviceIdProvider.getOaid(context, null))
        paramMap["device_id_type"] = 400
        paramMap["app_package_name"] = PackageInfoHelper.getPackageName(context)
        paramMap["app_version"] = PackageInfoHelper.getVersionName(context)

        val body = JSONObject(paramMap).toString()

        if(Logger2.enabled) {

            logger.logInfo("" + body)
            logger.logInfo("配置请求所在线程：${Thread.currentThread().name}")
        }

        // The JSON body is encrypted with appSecret and sent with the application/hex content
        // type.
        val bodyHex = AdEncryptionUtils.encrypt(body, config.appSecret)

        // The signature header is the lowercase MD5 of the seconds timestamp followed by
        // appSecret. For example, time 1000 and secret abc give the MD5 of "1000abc".
        val currentTime = System.currentTimeMillis() / 1000

        val requestCall = HttpRequest("${AdEncryptionUtils.getHost("")}/sdk_config/v3/config")
            .setBody(bodyHex)
            .addHeader("Content-Type", "application/hex")
            .addHeader("", currentTime.toString())
            .addHeader("", AdEncryptionUtils.md5Encode("$currentTime${config.appSecret}").lowercase())
            .addHeader("ClientId", config.appId)
            .setEncoding("gzip")

        requestCall.optimize = optimize

        requestCall.cacheEnabled = false

        requestCall.execute(object: HttpRequest.HttpCallback {

            override fun onProgress(progress: Int, length: Long) {
            }

            // Any throwable from response handling, including one raised during a retry started
            // from there, is reported as ERROR_CONFIG_UNKNOWN.
            override fun onResponse(response: HttpResponse) {

                try {

                    onConfigResponse(response, optimize)

                }catch (e: Throwable) {

                    Logger2.instance.logThrowable(e)

                    errorCallback?.invoke(AdError.ERROR_CONFIG_UNKNOWN.component1(), AdError.ERROR_CONFIG_UNKNOWN.component2())
                }
            }
        })
    }

    private fun onConfigResponse(response: HttpResponse, allowRetry: Boolean) {

        val costTime = System.currentTimeMillis() - requestStartTime

        // This branch is taken for a non-success response, or for a success with an empty body.
        if(!response.isSuccess || TextUtils.isEmpty(response.data)) {

            // With configEnabled off, the failure is final: it goes to the caller with the
            // response's resolved code, and no cached config is tried.
            if(!configEnabled) {

                val errorCode = response.resolveCode(0)

                EventReportManager.getInstance().reportEvent("sdk_config_resp_fail", EventReport().apply {
                    cost = costTime
                    this.errorCode = errorCode
                })

                errorCallback?.invoke(errorCode, "")

                return
            }

            // retry the request up to three times before falling back to the cached config
            if(retryCount < 3) {

                val errorCode = response.resolveCode(0)

                // Each failed attempt is reported before retrying. The API-failure report is sent
                // only for non-success responses, not for empty successful bodies.
                ReporterHolder.sender.reportConfigFailure(costTime, errorCode)

                if(!response.isSuccess) {

                    ReporterHolder.sender.reportApiCallFail("${AdEncryptionUtils.getHost("")}/sdk_config/v3/config", 6, errorCode)
                }

                retryCount++

                requestConfig(allowRetry)

                return
            }

            // After the retries are spent, the cached config is tried before the caller sees
            // ERROR_CONFIG_RETRY.
            handleFailure(AdError.ERROR_CONFIG_RETRY.component1(), AdError.ERROR_CONFIG_RETRY.component2())

            return
        }

        // Malformed JSON becomes null here instead of throwing, so it is handled as
        // ERROR_CONFIG_JSON_EXCEPTION with the cache fallback.
        val json = try {

            JSONObject(response.data!!)

        } catch (e: Throwable) {
            null
        }

        try {

            if(json == null) {

                val errorCode = AdError.ERROR_CONFIG_JSON_EXCEPTION.component1()

                EventReportManager.getInstance().reportEvent("sdk_config_resp_fail", EventReport().apply {
                    cost = costTime
                    this.errorCode = errorCode
                })

                handleFailure(errorCode, AdError.ERROR_CONFIG_JSON_EXCEPTION.component2())

                return
            }

            val code = json.optInt("code")
            val msg = json.optString("message")

            // A non-zero server code is a failure. resolveCode receives it so the response can
            // supply the reported code, and the server message is passed on.
            if(code != 0) {

                val errorCode = response.resolveCode(code)

                EventReportManager.getInstance().reportEvent("sdk_config_resp_fail", EventReport().apply {
                    cost = costTime
                    this.errorCode = errorCode
                })

                handleFailure(errorCode, msg)

                return
            }

            interval = json.optInt("")

            var data: String? = json.optString("data")

            // encrypted defaults to false when absent, so data is then used as plain JSON.
            val isEnc = json.optBoolean("encrypted")

            if(TextUtils.isEmpty(data)) {

                EventReportManager.getInstance().reportEvent("sdk_config_resp_fail", EventReport().apply {
                    cost = costTime
                    errorCode = AdError.ERROR_CONFIG_EMPTY.component1()
                })

                handleFailure(AdError.ERROR_CONFIG_EMPTY.component1(), AdError.ERROR_CONFIG_EMPTY.component2())

                return
            }

            if(isEnc) {

                data = AdEncryptionUtils.decrypt(data!!, config.appSecret, false)
            }

            val configJson = data

            // The config is handed to the save task before the empty check, with null replaced by
            // an empty string.
            ThreadHelper.runOnWorkerPool(SaveAdConfigTask(this, data ?: ""))

            // An empty decrypt result goes to the cache fallback with ERROR_CONFIG_DECRYPT. The
            // failure event is sent after that fallback has already run.
            if(TextUtils.isEmpty(configJson)) {

                handleFailure(AdError.ERROR_CONFIG_DECRYPT.component1(), AdError.ERROR_CONFIG_DECRYPT.component2())

                EventReportManager.getInstance().reportEvent("sdk_config_resp_fail", EventReport().apply {
                    cost = costTime
                    errorCode = AdError.ERROR_CONFIG_DECRYPT.component1()
                })

                return
            }

            if(Logger2.enabled) {

                Logger2.instance.logInfo("使用服务端配置文件")
            }

            EventReportManager.getInstance().reportEvent("sdk_config_resp_suc", EventReport().apply {
                cost = costTime
                this.data = configJson
            })

            // hasTip is true, so the caller gets code 0 once the config is applied.
            applyConfig(configJson!!, true, false)

        }catch (e: Throwable) {

            // map the failure to a network error code
            val errorCode = try {

                // Checks run in order, so ConnectException and NoRouteToHostException, both
                // SocketException subclasses, keep their own codes. For example, ConnectException
                // gives 410002, while a plain SocketException gives 410009. Anything unlisted,
                // such as a JSONException, gives 410000.
                when (e) {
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

            } catch (e2: Throwable) {

                Logger2.instance.logThrowable(e2)

                410000
            }

            // Unlike the other failure paths, this one does not try the cached config.
            errorCallback?.invoke(errorCode, "")

            EventReportManager.getInstance().reportEvent("sdk_config_resp_fail", EventReport().apply {
                cost = costTime
                this.errorCode = errorCode
            })
        }
    }

    /**
     * When a cached config exists, the caller receives code 0 from applyConfig instead of the
     * original error.
     */
    private fun handleFailure(errorCode: Int, errorMsg: String) {

        val cachedConfig = readCachedConfig()

        if(TextUtils.isEmpty(cachedConfig)) {

            errorCallback?.invoke(errorCode, errorMsg)

            return
        }

        if(Logger2.enabled) {

            Logger2.instance.logInfo("使用本地配置文件")
        }

        applyConfig(cachedConfig!!, true, false)
    }

    /**
     * hasTip decides whether the caller hears the result; firstLoadCache marks the cache-first
     * call from requestConfig.
     */
    private fun applyConfig(json: String, hasTip: Boolean, firstLoadCache: Boolean = false) {

        try {

            if(Logger2.enabled) {

                Logger2.instance.logInfo("使用配置文件：$json")
            }

            // A JSON or AdConfig2 failure lands in the outer catch, which reports
            // ERROR_CONFIG_EXCEPTION only when hasTip is true.
            val adConfig = AdConfig2(JSONObject(json))

            // configId takes the in-memory device id, or else loads it from CachePrefs under
            // deviceId, defaulting to an empty string.
            if(!TextUtils.isEmpty(DeviceIdHelper.deviceId)) {

                adConfig.configId = DeviceIdHelper.deviceId!!
            }else {

                val context = AppLifecycleManager.getAppContext()

                DeviceIdHelper.deviceId = CachePrefs.get(context, "deviceId", "") as String? ?: ""

                adConfig.configId = DeviceIdHelper.deviceId!!
            }

            AdConfig.getInstance().addPluginConfigs(adConfig.platforms)

            AdConfig.getInstance().addAdConfigs(adConfig.slots)
            AdConfig.getInstance().applyConfig(adConfig)

            // A missing or non-Boolean value counts as true, because the failed cast is caught.
            val extGetAsync = try {

                adConfig.getExtValue("async_get_appinv", true) as Boolean

            }catch (e: Throwable) {

                Logger2.instance.logThrowable(e)

                true
            }

            var getAsync: Boolean
            val optMode = sdkInitOpt(adConfig)

            // The first rule can only hold on a cache-first load. For example, async_get_appinv
            // true, sdk_init_opt true and firstLoadCache true make the refresh asynchronous. A
            // network load always falls through to the async_get_appinv_first rule.
            getAsync = extGetAsync && (optMode && firstLoadCache)

            if(!getAsync) {

                val extGetAsyncFirst = try {

                    adConfig.getExtValue("async_get_appinv_first", false) as Boolean

                } catch (ignored: Throwable) {
                    false
                }

                getAsync = extGetAsyncFirst && configEnabled && !appInvLoaded
            }

            if(Logger2.enabled) {

                Logger2.instance.logInfo("config appinv async get = $getAsync, firstLoadCache=${firstLoadCache}")
            }

            val refresher: () -> kotlin.Unit = AppInventoryRefresher(adConfig)

            val workHandler = ThreadHelper.workHandler

            try {

                // When asynchronous, the refresh is posted to the work handler; otherwise it
                // blocks this call until AppInventoryRefresher finishes.
                if(getAsync) {

                    workHandler.post(FunctionRunnable(refresher))
                }else {

                    refresher()
                }

            }catch (e: Throwable) {

                Logger2.instance.logThrowable(e)
            }

            if(hasTip) {

                errorCallback?.invoke(0, "")
            }

            // Marks the cache-first readiness, which also stops async_get_appinv_first from
            // applying to later loads.
            if(optMode && firstLoadCache) {

                appInvLoaded = true

                readyCallback?.invoke()
            }

            // Feature flags are persisted only from network or fallback configs, on the worker
            // pool.
            if(!firstLoadCache) {

                ThreadHelper.runOnWorkerPool(PluginFlagApplier(adConfig))
            }

        }catch (e: Throwable) {

            Logger2.instance.logThrowable(e)

            if(hasTip) {

                errorCallback?.invoke(AdError.ERROR_CONFIG_EXCEPTION.component1(), AdError.ERROR_CONFIG_EXCEPTION.component2())
            }
        }
    }

    /**
     * Defaults to true when extJson is null or reading it throws.
     */
    private fun sdkInitOpt(adConfig: AdConfig2): Boolean {

        return try {
            adConfig.extJson?.optBoolean("sdk_init_opt", true) ?: true
        } catch (e: Throwable) {
            true
        }
    }

    /**
     * Reads the encrypted file syad/syad_adconfig.dat under filesDir, creating the directory if
     * needed. If the file is missing or decrypts to empty, it reads the secure CachePrefs entry
     * instead. Returns null when there is no app context or anything throws.
     */
    private fun readCachedConfig(): String? {

        try {

            val context = AppLifecycleManager.getAppContext()

            if(context != null) {

                val fileDir = File(context.filesDir, "syad")

                if(!fileDir.exists()) {

                    fileDir.mkdirs()
                }

                val cfgFile = File(fileDir, "syad_adconfig.dat")

                if(cfgFile.exists()) {

                    val json = cfgFile.readText()

                    if(Logger2.enabled) {

                        Logger2.instance.logInfo("get cache config from file")
                    }

                    val decryptedJson = AdEncryptionUtils.decrypt(json, "", true)

                    if(!TextUtils.isEmpty(decryptedJson)) {

                        return decryptedJson
                    }
                }

                if(Logger2.enabled) {

                    Logger2.instance.logInfo( "get cache config from sp")
                }

                return CachePrefs.getSecureString(context, cacheFileName, "", cacheKey)
            }

        }catch (e: Throwable) {

            Logger2.instance.logThrowable(e)
        }

        return null
    }
}
