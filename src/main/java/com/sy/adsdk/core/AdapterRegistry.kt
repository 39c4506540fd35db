/*
 * Resolves an ad-network adapter from its integer type. Type 0 is first served by a
 * SYMediationAdxAdapter that is built by reflection once and cached process-wide. Any other type,
 * or type 0 when that build yields null, is found by scanning the ServiceLoader providers of
 * AdnAdapter for one whose getAdnType matches.
 */
package com.sy.adsdk.core

import com.sy.adsdk.mediation.adx.adapter.SYMediationAdxAdapter
import java.util.ServiceLoader

class AdapterRegistry {
    fun getAdapterByType(adn: Int): com.sy.adsdk.api.mediation.AdnAdapter? {
        val start = System.currentTimeMillis()
        var result = if (adn == 0) getAdxAdapter() else null
        // This branch is also reached for type 0 when reflective creation failed. The first
        // provider whose type matches wins, and null comes back when none does.
        if (result == null) {
            val iterator = adapterLoader.iterator()
            while (true) {
                if (!iterator.hasNext()) {
                    break
                }
                val candidate = iterator.next()
                if (candidate.getAdnType() == adn) {
                    result = candidate
                    break
                }
            }
        }
        if (Logger2.enabled) {
            Logger2.instance.logInfo("getAdnAdapter adn=$adn, adapter=$result, cost=${System.currentTimeMillis() - start}")
        }
        return result
    }

    private fun getAdxAdapter(): com.sy.adsdk.api.mediation.AdnAdapter? {
        // A failed build leaves the cache null, so creation is tried again on the next type-0
        // lookup.
        if (cachedAdapter == null) {
            cachedAdapter = try {
                if (com.sy.adsdk.api.mediation.AdnAdapter::class.java.isAssignableFrom(SYMediationAdxAdapter::class.java)) {
                    SYMediationAdxAdapter::class.java.getDeclaredConstructor().newInstance() as com.sy.adsdk.api.mediation.AdnAdapter
                } else {
                    null
                }
            } catch (e: Throwable) {
                Logger2.instance.logThrowable(e)
                null
            }
        }
        return cachedAdapter
    }

    companion object {
        var cachedAdapter: com.sy.adsdk.api.mediation.AdnAdapter? = null
        val instance: AdapterRegistry = AdapterRegistry()
        /**
         * ServiceLoader instantiates providers lazily and keeps them, so repeated scans reuse the
         * same adapter objects.
         */
        val adapterLoader = ServiceLoader.load(com.sy.adsdk.api.mediation.AdnAdapter::class.java)
    }
}
