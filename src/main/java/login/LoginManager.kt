package login

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.qiniu.qlogin_core.IOneKeyLogin

/**
 * State of the one-tap login: the app's id and key, the context, the time of the last prefetched
 * number (0 = none), and the two logins; the primary one serves once it is initialised.
 */
class LoginManager {
    var appID = ""
    var appKey = ""
    var context: Context? = null
    var cacheTime = 0L
    val primaryLogin: IOneKeyLogin = GatewayLogin()
    val secondaryLogin: IOneKeyLogin = GatewayLogin()
    val mainHandler = Handler(Looper.getMainLooper())

    fun activeLogin(): IOneKeyLogin = if (primaryLogin.sdkInfo != null) primaryLogin else secondaryLogin
}
