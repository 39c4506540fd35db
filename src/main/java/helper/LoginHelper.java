package helper;

import android.app.Activity;

import com.qiniu.qlogin_core.ConfigKt;
import com.qiniu.qlogin_core.QUIConfig;
import com.qiniu.qlogin_core.StatusBarConfig;

import kotlin.Unit;

import util.StatusBarUtil;

/**
 * Applies the one-tap login config to an operator SDK's own auth page.
 */
public final class LoginHelper {
    public final Activity activity;

    public LoginHelper(Activity activity) {
        this.activity = activity;
    }

    /** Gives the page the login page's status bar. */
    public void onActivityCreated() {
        QUIConfig config = ConfigKt.getQUIConfig();
        StatusBarConfig statusBar = config != null && config.loginPage != null ? config.loginPage.statusBarConfig : null;
        if (statusBar != null) {
            StatusBarUtil.setStatusBarColor(activity, statusBar.statusBarColor);
            StatusBarUtil.setDarkStatusBar(activity, !statusBar.isLightColor);
        }
    }

    /** The page in front is the one that QAuth.closeAuthActivity closes. */
    public void onActivityResumed() {
        ConfigKt.setCloseActivityCall(() -> {
            activity.finish();
            return Unit.INSTANCE;
        });
    }
}
