/*
 * Builds a carrier-branded one-tap login screen on top of the SDK's GenLoginAuthActivity, using
 * the shared qUIConfig for orientation, status bar, dialog sizing and layout choice. The activity
 * hides the SDK's own layout and shows a custom one, keeping the SDK views hidden underneath so
 * that the custom buttons can drive them. During onCreate it installs global hooks
 * (LoginClickHolder.clickListener, setPrivacyCheckBoxCall, closeActivityCall) that point at this
 * instance, and onDestroy clears them. onResume reads the phone number from the parent by
 * reflection.
 */
package com.qiniu.qloin_cmcc

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import com.cmic.gen.sdk.auth.GenAuthnHelper
import com.cmic.gen.sdk.view.GenLoginAuthActivity
import com.cmic.gen.sdk.view.GenLoginClickListener
import com.qiniu.qlogin_core.OperatorType
import com.qiniu.qlogin_core.R
import com.qiniu.qlogin_core.closeActivityCall
import com.qiniu.qlogin_core.qUIConfig
import com.qiniu.qlogin_core.setPrivacyCheckBoxCall
import com.qiniu.qlogin_core.uiListener
import com.qiniu.qlogin_core.view.PrivacyTextView
import holder.LoginClickHolder
import org.json.JSONObject
import util.StatusBarUtil

/**
 * 移动自定义授权页
 */
class QCmccActivity : GenLoginAuthActivity() {

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        // A null config counts as vertical, because null != false is true. Only an explicit false
        // selects landscape.
        if (qUIConfig?.loginPage?.isVerticalActivity != false) {
            if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        } else {
            if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }

        super.onCreate(savedInstanceState)
        //设置状态栏
        qUIConfig?.loginPage?.statusBarConfig?.let {
            StatusBarUtil.setStatusBarColor(this, it.statusBarColor)
            StatusBarUtil.setDarkStatusBar(this, !it.isLightColor)
        }
        qUIConfig?.loginPage?.dialogStyleConfig?.let {
            window.setDimAmount(it.dialogDimAmount)
            val params = window.attributes
            // These sizes are in dp. With dialogWidth 300 on a device of density 3.0, the width
            // becomes 900 px.
            params.width = dpToPx(it.dialogWidth)
            params.height = dpToPx(it.dialogHeight)
            if (it.isDialogBottom) {
                params.x = dpToPx(it.dialogX)
                params.gravity = Gravity.BOTTOM
            } else {
                params.y = dpToPx(it.dialogY)
                params.gravity = Gravity.CENTER
            }
        }

        //隐藏原有布局
        val contentFrameLayout = findViewById<ViewGroup>(android.R.id.content)
        // The SDK's original root view is kept here so that it can be re-attached after the
        // content is cleared.
        val relativeLayout = contentFrameLayout.getChildAt(0)
        if (relativeLayout != null) {
            relativeLayout.isClickable = false
            relativeLayout.visibility = View.GONE
        }
        contentFrameLayout.removeAllViews()
        //加载布局
        val rLayoutId: View = if ((qUIConfig?.loginPage?.customLayoutID ?: -1) > -1) {
            LayoutInflater.from(this).inflate(qUIConfig?.loginPage?.customLayoutID ?: 0, null)
        } else {
            LayoutInflater.from(this).inflate(R.layout.qn_activity_quick_login, null)
        }

        contentFrameLayout.addView(rLayoutId, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Re-attaches the original SDK views, hidden and sized 1x1. Views looked up by id, such as
        // 0x4444 in the login handler, are then still found in the window.
        contentFrameLayout.addView(relativeLayout, ViewGroup.LayoutParams(1, 1))

        //返回，通过反射调用父类的私有方法关闭授权页
        findViewById<View>(R.id.qn_btn_back).setOnClickListener {
            val method = GenLoginAuthActivity::class.java.getDeclaredMethod("a", Boolean::class.javaPrimitiveType)
            method.isAccessible = true
            method.invoke(this, true)
        }

        //登录按钮
        findViewById<View>(R.id.qn_btn_login).setOnClickListener {
            uiListener?.loginBtnClicked()
            val radioButton = findViewById<View>(R.id.qn_cb_privacy) as CheckBox
            // Runs the login only when the privacy box is ticked. Otherwise it shows checkTipText,
            // or the default prompt when that is null.
            val login = {
                //一键登录
                if (radioButton.isChecked) {
                    findViewById<View>(0x4444).performClick()
                } else {
                    //隐私协议未选中，要给出提示
                    Toast.makeText(this, qUIConfig?.loginPage?.checkTipText.let { it ?: "请同意隐私协议" }, Toast.LENGTH_SHORT).show()
                }

            }
            // If a privacy dialog builder is configured, login waits until the dialog is dismissed
            // and runs only if the box is ticked by then. An unticked box at that point does
            // nothing and shows no toast.
            qUIConfig?.loginPage?.privacyAlertDialogBuilder?.let {
                it.show(this).setOnDismissListener { _ ->
                    if (radioButton.isChecked) {
                        login()
                    }
                }
            } ?: run {
                login()
            }
        }

        //勾选
        findViewById<CheckBox>(R.id.qn_cb_privacy).setOnCheckedChangeListener { _, isChecked -> uiListener?.onPrivacyCheckBoxStateChange(isChecked) }

        //加载中视图
        findViewById<ViewGroup>(R.id.qn_view_loading).run {
            visibility = View.GONE
            // Lets LoadingClickListener show and hide this overlay through the holder shared with
            // the SDK callbacks.
            LoginClickHolder.clickListener = LoadingClickListener(this)
        }

        //隐私协议 --移动需要设置此处的隐私协议
        val operatorType = GenAuthnHelper.getInstance(this).getNetworkType(this).optString("operatortype") ?: ""
        // Maps the SDK's operatortype code to an operator. Any value other than "1", "2" or "3",
        // including an empty string, gives UNKNOWN_OPERATOR, which then supplies the privacy link
        // and tip text.
        val operator = when (operatorType) {
            "1" -> OperatorType.CMCC
            "2" -> OperatorType.CUCC
            "3" -> OperatorType.CTCC
            else -> OperatorType.UNKNOWN_OPERATOR
        }
        findViewById<PrivacyTextView>(R.id.qn_tv_privacy).run { setInnerPrivacyText(operator.privacyName, operator.privacyURL) }
        //已认证
        findViewById<TextView>(R.id.qn_tv_identify_tip).text = operator.identifyTip


        // These globals let outside code tick the privacy box or close this screen. They stay
        // bound to this instance until onDestroy.
        setPrivacyCheckBoxCall = { checked -> findViewById<CheckBox>(R.id.qn_cb_privacy).isChecked = checked }
        closeActivityCall = {
            val method = GenLoginAuthActivity::class.java.getDeclaredMethod("a", Boolean::class.javaPrimitiveType)
            method.isAccessible = true
            method.invoke(this, true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the holders keeps them from calling into a destroyed activity.
        LoginClickHolder.clickListener = null
        closeActivityCall = null
        setPrivacyCheckBoxCall = null
    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()
        //通过反射读取父类字段 o 并显示
        val field = GenLoginAuthActivity::class.java.getDeclaredField("o")
        field.isAccessible = true
        // The cast to String throws if the field holds null.
        val phoneNumber = field.get(this) as String
        findViewById<TextView>(R.id.qn_tv_phone).text = phoneNumber
    }

    fun dpToPx(dp: Int): Int {
        val scale: Float = this.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel. With dp 10 and density 2.75,
        // 27.5 + 0.5 = 28.0 gives 28.
        return (dp * scale + 0.5f).toInt()
    }

    /**
     * Shows the loading overlay when the SDK starts a login click and hides it when the click
     * completes. It ignores both arguments.
     */
    class LoadingClickListener(private val loadingView: ViewGroup) : GenLoginClickListener {
        //登录回调
        override fun onLoginClickStart(context: Context?, jsonObject: JSONObject?) {
            loadingView.visibility = View.VISIBLE
        }

        //登录结束回调
        override fun onLoginClickComplete(context: Context?, jsonObject: JSONObject?) {
            loadingView.visibility = View.GONE
        }
    }
}
