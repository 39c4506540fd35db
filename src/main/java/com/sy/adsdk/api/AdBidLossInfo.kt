/*
 * Records why a bid was lost and at what price, with lose-reason codes and ad network name strings
 * to fill it from.
 */
package com.sy.adsdk.api

data class AdBidLossInfo(var type: Int, var price: String = "") {
    class AdLoseType {
        companion object {
            val uknown: Int get() = 0
            val lowEcpm: Int get() = LOW_ECPM
            val timeout: Int get() = TIMEOUT
            private const val TIMEOUT = 200
            private const val LOW_ECPM = 100
        }
    }

    class AdLoseAdn {
        companion object {
            val CSJ = "csj"
            val GDT = "gdt"
            val KS = "ks"
            val BD = "bd"
            val HW = "hw"
            val JD = "jd"
            val GM = "gm"
            val QM = "qm"
            val SIGMOB = "sigmob"
            val OCT = "oct"
            val MS = "ms"
            val BZ = "bz"
            val ASNP = "asnp"
            val OTHER = "other"
        }
    }

    /**
     * Declared in the body, so it is left out of the generated equals, hashCode, toString and
     * copy.
     */
    var adnName: String = ""
}
