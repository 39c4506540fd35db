package com.sy.adsdk.api

/**
 * What the media asks one load for: the slot, for interstitials the screen orientation, whether it
 * only preloads, and extra values (such as media_request_id) that the SDK reports with the load.
 */
class SYAdLoadParams private constructor(builder: Builder) {
    val slotId: String = builder.slotId
    val orientation: Int = builder.orientation
    private val preload: Boolean = builder.preload
    private val ext: Map<String, Any?>? = builder.ext

    fun isPreload(): Boolean = preload

    fun getExt(): Map<String, Any?>? = ext

    class Builder {
        var slotId: String = ""
            private set
        var orientation: Int = AD_ORI_AUTO
            private set
        var preload: Boolean = false
            private set
        var ext: Map<String, Any?>? = null
            private set

        fun setSlotId(slotId: String) = apply {
            this.slotId = slotId
        }

        fun setOrientation(orientation: Int) = apply {
            this.orientation = orientation
        }

        fun setPreload(preload: Boolean) = apply {
            this.preload = preload
        }

        fun setExt(ext: Map<String, Any?>) = apply {
            this.ext = ext
        }

        fun build(): SYAdLoadParams {
            return SYAdLoadParams(this)
        }
    }

    companion object {
        const val AD_ORI_AUTO = 0
        const val AD_ORI_LANDSCAPE = 2
    }
}
