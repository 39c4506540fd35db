/*
 * Shows the signed-in account: onCreate binds the avatar, name and last-login views, hooks the
 * navigation menu to a NavigationItemListener, fills the views from AccountManager's current
 * session and sets up the toolbar. The change-password and logout menu entries are hidden
 * depending on the login type and a boolean resource. showLogoutDialog and openChangePasswd are
 * package-visible entry points for the logout confirmation and the change-password screen.
 */
package com.fenmedex.smart;

import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.navigation.NavigationView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmedex.smart.account.AccountManager;
import com.fenmedex.smart.account.AccountSession;
import com.fenmedex.smart.component.BaseActivity;
import com.fenmedex.smart.util.StatusBarUtils;
import com.torvelia.code.fenmedex.R;

public class ActivityAppAccountCenter extends BaseActivity {


    private ImageView avatarImage;

    private TextView accountNameText;
    private TextView lastLoginTimeText;

    private NavigationView navigationView;

    /**
     * Built when the object is constructed, before any view exists; it only takes effect once
     * setNavigationListener runs after bindViews.
     */
    private NavigationView.OnNavigationItemSelectedListener navigationListener =
                                               new NavigationItemListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_account_center);
        // bindViews must come first, because the listener, user info and menu steps all read the
        // fields it assigns.
        bindViews();
        setNavigationListener();
        loadUserInfo();
        setupToolbarAndMenu();
    }

    private void bindViews() {
        avatarImage =  findViewById(R.id.avatar);
        lastLoginTimeText =findViewById(R.id.textViewLastLoginTime);
        navigationView = findViewById(R.id.navigationView) ;
        accountNameText = findViewById(R.id.textViewAccountName);
    }

    private void setNavigationListener() {
        navigationView.setNavigationItemSelectedListener(navigationListener);
    }

    private void loadUserInfo() {
        refreshUserInfo();
    }

    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
    }

    private void setupToolbarAndMenu(){
        Toolbar toolbar = findViewById(R.id.tb);
        setSupportActionBar(toolbar);
        StatusBarUtils.setStatusBarColor(this, StatusBarUtils.getThemeColor(this, R.attr.colorPrimaryDark));


        /* 登录类型不为0时隐藏修改密码*/
        if (AccountManager.getLoginType() != 0){
            navigationView.getMenu().findItem(R.id.menu_modify_password).setVisible(false);
        }

        // Hide the logout item when no login is used
        if (getResources().getBoolean(R.bool.is_no_login)) {
            // The is_no_login boolean resource decides this, not the session, so the same build
            // always shows or always hides logout.
            navigationView.getMenu().findItem(R.id.menu_logout).setVisible(false);
        }

    }


    /**
     * Reads AccountManager's current session twice: once for the avatar and name, and once for the
     * last-login time. The last-login line is the localized label, a space, then the time, and it
     * can be called again after onCreate to redraw these views.
     */
    public void refreshUserInfo() {
        AccountSession session = AccountManager.getCurrentAccount();
        avatarImage.setImageDrawable(session.getAvatar());
        accountNameText.setText(session.getAccountName());
        lastLoginTimeText.setText(
                String.format("%s %s",
                        getString(R.string.text_last_login_time),
                        AccountManager.getCurrentAccount().getLastLoginTime()));
    }

    final void showLogoutDialog() {
        AlertDialog.Builder  builder = new AlertDialog.Builder(this);
        // OK hands control to LogoutConfirmListener and Cancel to LogoutCancelListener, both given
        // this activity; the title is the platform's standard alert title.
        builder.setTitle(android.R.string.dialog_alert_title)
                .setMessage(getString(R.string.msg_logout))
                .setPositiveButton(android.R.string.ok, new LogoutConfirmListener(this))
                .setNegativeButton(android.R.string.cancel, new LogoutCancelListener(this))
                .show();
    }



    final void openChangePasswd(String username){
        /* 修改密码界面*/
        Intent changePasswdIntent = new Intent();

        changePasswdIntent.setClass(ActivityAppAccountCenter.this, ActivityAppChangePasswd.class);

        Bundle bundle = new Bundle();
        // The username travels as the "username" extra of the Intent that starts
        // ActivityAppChangePasswd.
        bundle.putString("username",username);
        changePasswdIntent.putExtras(bundle);
        startActivity(changePasswdIntent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_app_account_center, menu);
        return true;
    }

}
