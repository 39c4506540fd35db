package com.sy.adsdk.core

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * The OkHttp clients the SDK shares: the default one, and clients with a request's own timeouts.
 * isAvailable turns false when OkHttp fails to link, and requests then use HttpURLConnection.
 */
object HttpClientHolder {
    @Volatile
    var isAvailable = true

    @Volatile
    var defaultClient: OkHttpClient? = null

    val monitorClientCache = ClientCache()

    class ClientCache {
        private val clients = ConcurrentHashMap<String, OkHttpClient>()

        fun getClient(connectTimeout: Int, readTimeout: Int): OkHttpClient {
            return clients.getOrPut("$connectTimeout-$readTimeout") {
                OkHttpClient.Builder()
                    .connectTimeout(connectTimeout.toLong(), TimeUnit.MILLISECONDS)
                    .readTimeout(readTimeout.toLong(), TimeUnit.MILLISECONDS)
                    .hostnameVerifier(TrustAllHostnameVerifier)
                    .retryOnConnectionFailure(false)
                    .build()
            }
        }
    }
}
