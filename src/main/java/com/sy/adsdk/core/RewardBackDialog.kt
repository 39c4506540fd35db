/*
 * Shows a dialog whose message is a string resource formatted with a time value. The button choice
 * is reported through resultCallback, false for cancel and true for sure, and the dialog is
 * dismissed after each. showBackTip first checks that the context's Activity is still alive, then
 * calls show; show triggers onCreate, which inflates the layout and binds titleView before the
 * text is set.
 */
package com.sy.adsdk.core

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.sy.adsdk.R

class RewardBackDialog(context: Context) : Dialog(context) {

    /**
     * Bound in onCreate, so reading it before the first show() throws.
     */
    lateinit var titleView: TextView
    var resultCallback: ((result: Boolean) -> Unit)? = null
    fun showBackTip(time: Int): Boolean {
        try {
            val context = context ?: return false
            try {
                // Activity must be tested before ContextWrapper because an Activity is itself a
                // ContextWrapper.
                when (context) {
                    is Activity -> {
                        if (context.isFinishing || context.isDestroyed) {
                            return false
                        }
                    }

                    is ContextWrapper -> {
                        // Walks the wrapper chain to the first Activity; if none is found, the
                        // dialog is shown anyway.
                        var baseContext = context.baseContext
                        while (baseContext is ContextWrapper) {
                            if (baseContext is Activity) {
                                if (baseContext.isFinishing || baseContext.isDestroyed) return false
                                break
                            }
                            baseContext = baseContext.baseContext
                        }
                    }

                    else -> {
                        // A context that is neither an Activity nor a wrapper is refused.
                        return false
                    }
                }
            } catch (e: Throwable) {
                Logger2.instance.logThrowable(e)
                return false
            }

            // Must come before the text is set, since titleView is only bound once show runs
            // onCreate.
            show()
            val tip = context.getString(R.string.syad_reward_back_tip, time)
            titleView.text = tip
            return true
        } catch (e: Throwable) {
        }
        // Any failure in show or in formatting the string also ends here as false.
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutInflater.inflate(R.layout.syad_dialog_reward_back_tip, null))
        titleView = findViewById<TextView>(R.id.syad_tv_reward_back_tips)!!
        findViewById<TextView>(R.id.syad_tv_cancel)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                resultCallback?.invoke(false)
                try {
                    dismiss()
                } catch (e: Throwable) {}
            }
        })
        findViewById<TextView>(R.id.syad_tv_sure)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                resultCallback?.invoke(true)
                try {
                    dismiss()
                } catch (e: Throwable) {}
            }
        })
        window?.apply {
            attributes?.apply {
                // Screen width less 80dp, leaving 40dp on each side.
                width = ScreenUtils.getScreenWidth(this@RewardBackDialog.context) - SdkUtils.dpToPx(80)
            }
            setBackgroundDrawableResource(R.drawable.syad_bg_reward_back_dialog)
        }
        // With both disabled, a back press or an outside tap cannot close it, so only the two
        // buttons end it and invoke resultCallback.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

}
