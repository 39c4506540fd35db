/*
 * Implements X509TrustManager: client checks do nothing and no issuers are reported, while server
 * chains are rejected when empty and otherwise passed to the platform's default trust manager,
 * which is built on first use.
 */
package com.sy.adsdk.core

import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class TrustAllManager : X509TrustManager {
    // Platform trust manager that validates server certificate chains
    private val defaultTrustManager: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory load the system's default trust anchors; first()
        // throws if the factory returns no X509 manager.
        factory.init(null as KeyStore?)
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> = emptyArray()

    @Throws(CertificateException::class)
    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
    }

    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
        if (chain.isEmpty()) {
            throw CertificateException("Empty server certificate chain")
        }
        // The delegate throws CertificateException when the chain fails validation, and that
        // exception propagates to the caller.
        defaultTrustManager.checkServerTrusted(chain, authType)
    }
}
