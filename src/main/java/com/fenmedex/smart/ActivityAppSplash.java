/*
 * Shows a splash screen and, after a 550 ms delay, runs a posted SplashDelayTask. navigateNext
 * picks the welcome screen when it is enabled and the stored "AppVersion" preference calls for it;
 * otherwise it opens the device center for a logged-in account or the login screen. Opening the
 * welcome screen first stores 35, so a later launch skips it. Every path finishes the splash with
 * a fade transition.
 */
package com.fenmedex.smart;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.ViewConfiguration;

import com.fenmedex.smart.component.BaseActivity;
import com.fenmedex.smart.data.AccountManager;
import com.torvelia.code.fenmedex.R;

import java.lang.reflect.Field;

public class ActivityAppSplash extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_splash);
        // Runs before the delayed navigation is scheduled.
        disableMenuKey();
        new Handler().postDelayed(new SplashDelayTask(ActivityAppSplash.this), 550);
    }
    /**
     * 禁用应用菜单键(如有必要)
     */
    private void disableMenuKey()
    {
        try {
            ViewConfiguration mconfig = ViewConfiguration.get(this);
            // Reflection on a private ViewConfiguration field makes the device report no permanent
            // menu key; any failure is printed and ignored.
            Field menuKey = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if(menuKey!=null){
                menuKey.setAccessible(true);
                menuKey.setBoolean(mconfig, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //决定下一步操作
    final void navigateNext() {
        if (shouldShowWelcome()) {
            //版本提升,需要显示欢迎页面
            openWelcome();
        } else {
            //直接跳转到登入页面或设备中心
            openMainOrLogin();
        }
    }
    //判断是否需要显示欢迎页面
    private boolean shouldShowWelcome() {
        boolean state = false;
        //欢迎页面开启,但版本低于某个重要记录值
        if (!getResources().getBoolean(R.bool.is_no_welcome_page)) {
            //版本号为初始值
            if (getSavedVersion() == 0) {
                state = true;
            }
            //版本号低于某个重要记录值
            else if (35 > getSavedVersion() && getResources().getBoolean(R.bool.is_important_upgrade)) {
                state = true;
            }
        }
        return state;
    }

    private int getSavedVersion() {
        return PreferenceManager.getDefaultSharedPreferences(ActivityAppSplash.this).getInt("AppVersion", 0);
    }

    @SuppressLint("CommitPrefEdits")
    private void saveVersion() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ActivityAppSplash.this).edit();
        editor.putInt("AppVersion", 35);
        // commit writes synchronously, so the value is stored before the next activity starts.
        editor.commit();
    }

    //打开welcome页面
    private void openWelcome() {
        //更新版本号
        saveVersion();
        final Intent intent = new Intent(ActivityAppSplash.this, ActivityAppWelcome.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so pressing back on the next screen
        // does not return here.
        finish();
        //转场动画
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }


    //打开main或者login页面
    private void openMainOrLogin() {
        Intent intent;
        // AccountManager's logged-in state alone chooses the destination.
        if (AccountManager.getInstance().isLoggedIn()) {
            intent = new Intent(ActivityAppSplash.this, ActivityAppDeviceCenter.class);
        } else {
            intent = new Intent(ActivityAppSplash.this, ActivityAppLogin.class);
        }
        startActivity(intent);
        finish();
        //转场动画
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

}
