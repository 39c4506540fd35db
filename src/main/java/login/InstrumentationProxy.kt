package login

import android.app.Activity
import android.app.Instrumentation
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.chuanglan.shanyan_sdk.view.CmccLoginActivity
import com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity
import com.cmic.gen.sdk.view.GenLoginAuthActivity
import com.qiniu.qlogin_core.qUIConfig

/**
 * Stands in for the app's Instrumentation and hands every call to it; when an operator's auth page
 * is created, it gets the login page's enter and exit animations (anim resources named in LoginPage).
 */
class InstrumentationProxy(private val base: Instrumentation, private val context: Context) : Instrumentation() {

    override fun newActivity(cl: ClassLoader, className: String, intent: Intent?): Activity =
        base.newActivity(cl, className, intent)

    override fun callActivityOnCreate(activity: Activity, icicle: Bundle?) {
        base.callActivityOnCreate(activity, icicle)
        if (activity is GenLoginAuthActivity || activity is ShanYanOneKeyActivity || activity is CmccLoginActivity) {
            val page = qUIConfig?.loginPage ?: return
            val enter = anim(page.actInAnimalResName)
            val exit = anim(page.actOutAnimalResName)
            if (enter != 0 || exit != 0) {
                activity.overridePendingTransition(enter, exit)
            }
        }
    }

    private fun anim(name: String?): Int =
        if (name.isNullOrEmpty()) 0 else context.resources.getIdentifier(name, "anim", context.packageName)
}
