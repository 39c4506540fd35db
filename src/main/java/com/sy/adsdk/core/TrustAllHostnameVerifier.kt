/*
 * Supplies a HostnameVerifier that passes every check to the platform default verifier, captured
 * when the object is first initialized.
 */
package com.sy.adsdk.core

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

object TrustAllHostnameVerifier : HostnameVerifier {

    // 使用系统默认的主机名校验
    private val defaultVerifier: HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()

    override fun verify(host: String, session: SSLSession): Boolean {
        return defaultVerifier.verify(host, session)
    }
}
