package login

import android.app.Activity
import com.qiniu.qlogin_core.QCallback
import com.qiniu.qlogin_core.inner.CoroutineScopeWrap
import com.qiniu.qlogin_core.inner.QLogUtil
import com.qiniu.qlogin_core.inner.mode.SDKInfo

/** Starts the primary login with the app's id and key, or the secondary one if that fails. */
class InitTask(private val manager: LoginManager) : (CoroutineScopeWrap) -> Unit {
    override fun invoke(wrap: CoroutineScopeWrap) {
        wrap.doWork {
            val context = manager.context ?: return@doWork
            val sdkInfo = SDKInfo(manager.appID, manager.appKey)
            try {
                manager.primaryLogin.init(context, sdkInfo)
            } catch (e: Exception) {
                QLogUtil.INSTANCE.d("primary login init failed: ${e.message}")
                manager.secondaryLogin.init(context, sdkInfo)
            }
        }
        wrap.catchError { QLogUtil.INSTANCE.d("login init failed: ${it.message}") }
    }
}

/** Prefetches the number; its time is kept as cacheTime. */
class PreMobileTask(private val manager: LoginManager, private val callback: QCallback<Void?>) : (CoroutineScopeWrap) -> Unit {
    override fun invoke(wrap: CoroutineScopeWrap) {
        wrap.doWork {
            manager.activeLogin().preMobile()
            manager.cacheTime = System.currentTimeMillis()
            manager.mainHandler.post { callback.onSuccess(null) }
        }
        wrap.catchError { e -> manager.mainHandler.post { callback.onError(GatewayLogin.ERROR_UNREACHABLE, e.message ?: "") } }
    }
}

/** Gets a token for the number without showing the auth page. */
class MobileAuthTask(private val manager: LoginManager, private val callback: QCallback<String?>) : (CoroutineScopeWrap) -> Unit {
    override fun invoke(wrap: CoroutineScopeWrap) {
        wrap.doWork {
            val token = manager.activeLogin().mobileAuth()
            manager.mainHandler.post { callback.onSuccess(token) }
        }
        wrap.catchError { e -> manager.mainHandler.post { callback.onError(GatewayLogin.ERROR_UNREACHABLE, e.message ?: "") } }
    }
}

/** Opens the auth page, as a dialog when mult is true; it answers through the callback. */
class LoginAuthTask(
    private val manager: LoginManager,
    private val mult: Boolean,
    private val activity: Activity,
    private val callback: QCallback<String?>
) : (CoroutineScopeWrap) -> Unit {
    override fun invoke(wrap: CoroutineScopeWrap) {
        wrap.doWork {
            manager.mainHandler.post { manager.activeLogin().openLoginAuth(mult, activity, callback) }
        }
    }
}
