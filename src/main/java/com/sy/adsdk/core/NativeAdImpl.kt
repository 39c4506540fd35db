/*
 * Exposes an AdSource as an SYNativeAd. Text fields and images are read from the source, while
 * view binding, download status and listeners are held by a NativeAdBinder created with this ad.
 * Several getters and registerViewForInteraction catch and log failures, returning null or 0
 * instead of throwing. Video view and custom video always return null.
 */
package com.sy.adsdk.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import com.sy.adsdk.R
import com.sy.adsdk.api.ad.SYAdComplianceInfo
import com.sy.adsdk.api.ad.SYDownloadListener
import com.sy.adsdk.api.ad.SYImage
import com.sy.adsdk.api.ad.SYNativeAd
import com.sy.adsdk.api.ad.SYVideoInfo

internal class NativeAdImpl(source: AdSource) : AbstractAd(source), SYNativeAd {

    @set:JvmName("setVideoListenerValue")
    var videoListener: SYNativeAd.AdVideoListener? = null
    private var helper = NativeAdBinder(this)

    override fun getAdLogo(): Bitmap? {
        runCatching {
            val resources = AppLifecycleManager.app?.resources
            if (resources != null) {
                // Decodes the bundled ad mark on every call; null comes back when no application
                // is recorded or decoding throws.
                return BitmapFactory.decodeResource(resources, R.mipmap.syad_icon_ad)
            }
        }.onFailure {
            Logger2.logThrowable(it)
        }
        return null
    }

    override fun getImageList(): List<SYImage>? {
        runCatching {
            // Maps each source image to an SYImage; an empty source list gives an empty list, and
            // only a thrown error gives null.
            val imgList = source.getImages().map {
                SYImage(it.url, it.width, it.height)
            }
            return imgList
        }.onFailure {
            Logger2.logThrowable(it)
        }
        return null
    }

    override fun getAdIcon(): String = source.adIcon

    override fun getDescription(): String = source.desc

    override fun getTitle(): String = source.title

    override fun getButtonText(): String = source.buttonText

    override fun getTemplateType(): Int {
        // Fixed-template sources always report 1; otherwise templateId is used, falling back to 0
        // if reading it throws.
        if (source.isFixedTemplate()) return 1
        return try {
            source.templateId
        } catch (e: Exception) {
            Logger2.logThrowable(e)
            0
        }
    }

    override fun getComplianceInfo(): SYAdComplianceInfo? {
        val complianceInfo = source.appInfo
        return complianceInfo?.let {
            SYAdComplianceInfo(
                it.appName, it.packageName, it.appVersion, it.descUrl,
                it.privacyUrl, it.permissionUrl, it.developer, it.appFiling
            )
        }
    }

    override fun getDownloadStatus(): Int = helper.downloadStatus

    override fun isDownloadApp(): Boolean = source.isDownloadApp()

    override fun registerViewForInteraction(
        container: ViewGroup,
        clickViews: MutableList<View?>,
        listener: SYNativeAd.AdInteractionListener?,
    ) {
        try {
            // Null entries in the click views are dropped before binding.
            helper.bindViews(container, clickViews.filterNotNull(), listener)
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
        }
    }

    override fun setDownloadListener(listener: SYDownloadListener) {
        helper.downloadListener = listener
    }

    override fun setVideoListener(listener: SYNativeAd.AdVideoListener) {
        videoListener = listener
    }

    override fun getVideoView(context: Context?): View? {
        return null
    }

    override fun getCustomVideo(): SYVideoInfo? {
        return null
    }

    override fun destroy() {
        try {
            // super.destroy runs first; if it throws, the listener clearing below is skipped and
            // the error is only logged.
            super.destroy()
            // listeners are kept while a download is still running
            if (!helper.isDownloading()) {
                helper.interactionListener = null
                helper.downloadListener = null
            }
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
        }
    }
}
