package login

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.cmic.gen.sdk.auth.GenAuthnHelper
import com.qiniu.qlogin_core.IOneKeyLogin
import com.qiniu.qlogin_core.OperatorType
import com.qiniu.qlogin_core.QCallback
import com.qiniu.qlogin_core.inner.mode.SDKInfo

/**
 * One-tap login through the mobile operator's gateway, which the operator SDKs here cannot reach:
 * prefetching, getting a token and opening the auth page all fail with ERROR_UNREACHABLE.
 */
class GatewayLogin : IOneKeyLogin {
    private var info: SDKInfo? = null

    override suspend fun init(context: Context, sdkInfo: SDKInfo) {
        info = sdkInfo
    }

    override fun clearScripCache(context: Context) {
    }

    override suspend fun mobileAuth(): String = throw unreachable()

    override suspend fun preMobile() {
        throw unreachable()
    }

    override fun getSdkInfo(): SDKInfo? = info

    override fun setSdkInfo(sdkInfo: SDKInfo?) {
        info = sdkInfo
    }

    override fun openLoginAuth(isDialog: Boolean, activity: Activity, callback: QCallback<String>) {
        Handler(Looper.getMainLooper()).post { callback.onError(ERROR_UNREACHABLE, MSG_UNREACHABLE) }
    }

    /** No gateway request is made, so there is nothing to log or to time out. */
    override fun setDebug(debug: Boolean) {
    }

    override fun setTimeOutForPreLogin(timeout: Int) {
    }

    override fun getOperatorType(context: Context): String =
        when (GenAuthnHelper.getInstance(context).getNetworkType(context).optString("operatortype")) {
            "1" -> OperatorType.CMCC
            "2" -> OperatorType.CUCC
            "3" -> OperatorType.CTCC
            else -> OperatorType.UNKNOWN_OPERATOR
        }.name

    private fun unreachable() = IllegalStateException(MSG_UNREACHABLE)

    companion object {
        const val ERROR_UNREACHABLE = -1
        const val MSG_UNREACHABLE = "operator gateway unreachable"
    }
}
