/*
 * Opens the AdDownloadDetailDialog activity when the compliance text is clicked, handing it the
 * bound ad through AdCallbackRegistry. Each click takes a fresh key from the registry's counter
 * and stores two things under it: the ad, and a ClickHandler that forwards any result to
 * onClickCallback. It then passes the key and click info as intent extras and starts the activity.
 * Detaching removes the callback for the latest key.
 */
package com.sy.adsdk.adx.ui.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import com.sy.adsdk.adx.dialog.AdDownloadDetailDialog
import com.sy.adsdk.core.AdCallbackRegistry
import com.sy.adsdk.core.AdClickInfo
import com.sy.adsdk.core.ComplianceTextView
import com.sy.adsdk.core.Logger2
import com.sy.adsdk.ui.view.KeepView
import com.sy.adsdk.core.AdSource
import com.sy.adsdk.core.ClickHandler

class AdxComplianceView : ComplianceTextView, KeepView {
    constructor(context: Context) : super(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    var onClickCallback: (() -> Unit)? = null

    var adsBean: AdSource? = null

    // Key under which the ad and its callback are registered for the detail dialog
    private var infoKey = 0

    override fun onComplianceTextClick() {
        adsBean?.let { cb ->
            try {
                val intent = Intent(context, AdDownloadDetailDialog::class.java)
                val primaryCallback = object : ClickHandler {
                    // Both result arguments are ignored; any result calls onClickCallback.
                    override fun onResult(open: Boolean?, errCode: Int) {
                        onClickCallback?.invoke()
                    }
                }
                // Keys count down: if idCounter stands at 0, the first click gets -1 and the next
                // gets -2. If storing the ad throws, the key falls back to 0.
                infoKey = synchronized(AdCallbackRegistry) {
                    try {
                        val k = AdCallbackRegistry.idCounter.decrementAndGet()
                        AdCallbackRegistry.adSources.put(k, cb)
                        return@synchronized k
                    } catch (tt: Throwable) {
                        Logger2.instance.logThrowable(tt)
                    }

                    return@synchronized 0
                }
                intent.putExtra("get_info_key", infoKey)
                // Needed because the view's context may not be an Activity, and starting an
                // activity from a non-Activity context requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("click_info", onGetClickInfo?.invoke())
                synchronized(AdCallbackRegistry) {
                    try {
                        AdCallbackRegistry.primaryCallbacks.put(infoKey, primaryCallback)
                    } catch (tt: Throwable) {
                        Logger2.instance.logThrowable(tt)
                    }
                }
                context.startActivity(intent)
            } catch (tt: Throwable) {
                Logger2.instance.logThrowable(tt)
            }
        }
    }

    var onGetClickInfo: (() -> AdClickInfo?)? = null

    /**
     * Renamed to bindClickCallback because the onClickCallback property's JVM setter has the same
     * signature.
     */
    @JvmName("bindClickCallback")
    fun setOnClickCallback(cb: () -> Unit) {
        onClickCallback = cb
    }

    @JvmName("bindGetClickInfo")
    fun setOnGetClickInfo(cb: () -> AdClickInfo?) {
        onGetClickInfo = cb
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        try {
            // Only the latest key is cleared, since each click overwrites infoKey.
            AdCallbackRegistry.primaryCallbacks.remove(infoKey)
        } catch (tt: Throwable) {
            Logger2.instance.logThrowable(tt)
        }
    }
}
