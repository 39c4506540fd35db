/*
 * Exposes the login SDK's entry points as static calls that all work on one shared LoginManager,
 * which holds the app credentials, the context, a cacheTime and its primaryLogin and
 * secondaryLogin objects. init stores the credentials, swaps the process-wide Instrumentation for
 * an InstrumentationProxy, then starts InitTask on the IO dispatcher. Pre-fetching, mobile auth
 * and the login page each run as a task handed to backGround together with the caller's callback.
 * The UI config, close action, privacy checkbox setter and event listener live in shared top-level
 * variables from qlogin_core.
 */
package com.qiniu.qlogin

import android.app.Activity
import android.app.Instrumentation
import android.content.Context
import com.qiniu.qlogin_core.QCallback
import com.qiniu.qlogin_core.QUIConfig
import com.qiniu.qlogin_core.UIEventListener
import com.qiniu.qlogin_core.closeActivityCall
import com.qiniu.qlogin_core.qUIConfig
import com.qiniu.qlogin_core.setPrivacyCheckBoxCall
import com.qiniu.qlogin_core.uiListener
import com.qiniu.qlogin_core.inner.QLogUtil
import com.qiniu.qlogin_core.inner.backGround
import kotlinx.coroutines.Dispatchers
import login.InitTask
import login.InstrumentationProxy
import login.LoginAuthTask
import login.LoginManager
import login.MobileAuthTask
import login.PreMobileTask
import java.lang.reflect.Field
import java.lang.reflect.Method

object QAuth {

    /**
     * Shared by every method here, so a value set by one call, such as appID or cacheTime, is seen
     * by all later calls.
     */
    private val loginInner = LoginManager()


    @JvmStatic
    fun init(context: Context, appID: String, appKey: String) {
        loginInner.appID = appID
        loginInner.appKey = appKey
        // The hook reaches the hidden ActivityThread by reflection and wraps its current
        // Instrumentation in InstrumentationProxy with the given context; any failure is only
        // printed, and init still stores the context and starts InitTask.
        try {
            // 获取activityThread
            val activityThreadClass = Class.forName("android.app.ActivityThread")
            val activityThreadMethod: Method = activityThreadClass.getDeclaredMethod("currentActivityThread")
            activityThreadMethod.isAccessible = true
            val activityThread = activityThreadMethod.invoke(activityThreadClass)
            // instrument成员变量
            val mInstrumentationField: Field = activityThreadClass.getDeclaredField("mInstrumentation")
            mInstrumentationField.isAccessible = true
            val infoInstrumentation = mInstrumentationField.get(activityThread) as Instrumentation
            mInstrumentationField.set(activityThread, InstrumentationProxy(infoInstrumentation, context))

        } catch (e: Exception) {
            e.printStackTrace()
        }
        loginInner.context = context
        // appID and appKey are assigned above, before this task is launched, so InitTask can read
        // them when it runs.
        backGround(Dispatchers.IO, InitTask(loginInner))
    }


    @JvmStatic
    fun setDebug(debug: Boolean) {
        // 设置 Debug模式，同时开关日志输出
        loginInner.primaryLogin.setDebug(debug)
        QLogUtil.INSTANCE.setLogAble(debug)
    }


    @JvmStatic
    fun setTimeOutForPreLogin(timeout: Int) {
        // 设置预取号超时
        loginInner.secondaryLogin.setTimeOutForPreLogin(timeout)
        // Both logins get the same timeout value.
        loginInner.primaryLogin.setTimeOutForPreLogin(timeout)
    }

    @JvmStatic
    fun getOperatorType(context: Context): String {
        var type = ""
        // primaryLogin is preferred when its sdkInfo is set; if neither sdkInfo is set the result
        // is an empty string.
        if (loginInner.primaryLogin.sdkInfo != null) {
            type = loginInner.primaryLogin.getOperatorType(context)
        } else if (loginInner.secondaryLogin.sdkInfo != null) {
            type = loginInner.secondaryLogin.getOperatorType(context)
        }
        return type
    }


    @JvmStatic
    fun preMobile(callback: QCallback<Void?>) {
        backGround(block = PreMobileTask(loginInner, callback))
    }

    /**
     * 认证取号
     */
    @JvmStatic
    fun mobileAuth(callback: QCallback<String?>) {
        backGround(block = MobileAuthTask(loginInner, callback))
    }


    /**
     * 关闭授权页
     */
    @JvmStatic
    fun closeAuthActivity() {
        // Does nothing while no close action has been registered.
        closeActivityCall?.invoke()
    }

    @JvmStatic
    fun setUIConfig(uiConfig: QUIConfig) {
        qUIConfig = uiConfig
    }

    /**
     * 一键登录授权页
     */
    @JvmStatic
    fun openLoginAuth(mult: Boolean?, activity: Activity, callback: QCallback<String?>) {
        // mult must be non-null: a null throws NullPointerException here on the caller's thread,
        // before any task is launched.
        backGround(block = LoginAuthTask(loginInner, mult!!, activity, callback))
    }

    @JvmStatic
    fun clearScripCache(context: Context) {

        if (loginInner.primaryLogin.sdkInfo != null) {
            loginInner.primaryLogin.clearScripCache(context)
        }
        if (loginInner.secondaryLogin.sdkInfo != null) {
            loginInner.secondaryLogin.clearScripCache(context)
        }
        // cacheTime is reset to 0 even when neither login had sdkInfo and nothing was cleared.
        loginInner.cacheTime = 0
    }

    @JvmStatic
    fun setPrivacyCheckBoxValue(value: Boolean) {
        setPrivacyCheckBoxCall?.invoke(value)
    }

    @JvmStatic
    fun setUIEventListener(listener: UIEventListener?) {
        uiListener = listener
    }

}
