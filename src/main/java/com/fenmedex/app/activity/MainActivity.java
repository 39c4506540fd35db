/*
 * Hosts three bottom-navigation tabs as fragments that stay alive in one container, switching by
 * hide and show rather than replace. DeepLinkRouter is initialised on creation and on each new
 * intent, and an update check runs on every creation. Back moves the task to the background
 * instead of closing the screen when it can. A fragment-attach listener connects
 * NotificationFragment's callback to a toast.
 */
package com.fenmedex.app.activity;

import activity.ToolbarActivity;

import deeplink.DeepLinkRouter;

import app.binding.MainActivityBinding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationBarView;
import com.fenmedex.app.R;
import com.fenmedex.app.fragment.DashboardFragment;
import com.fenmedex.app.fragment.HomeFragment;
import com.fenmedex.app.fragment.NotificationFragment;

import update.UpdateChecker;

public class MainActivity extends ToolbarActivity implements NavigationBarView.OnItemSelectedListener {

    @Override
    public boolean isHomeUpEnabled() {
        return false;
    }

    /**
     * The listener is registered in attachBaseContext, before super.onCreate restores fragments.
     * Recreated fragments therefore also get the callback, not only ones added later.
     */
    private void onFragmentAttached(@NonNull FragmentManager m, @NonNull Fragment f) {
        // The toast shows the callback value's simple class name followed by a fixed suffix.
        if (f instanceof NotificationFragment) {
            ((NotificationFragment) f).setListener(s -> Toast.makeText(
                    this,
                    s.getClass().getSimpleName() + ":来自fragment的回调",
                    Toast.LENGTH_SHORT
            ).show());
        }
    }

    /**
     * Each tab's fragment is tagged with its class name, so it is added only once and later just
     * shown again with its state. For example, Home, then Dashboard, then Home adds Home, then
     * adds Dashboard while hiding Home, then hides both and shows Home.
     */
    private boolean showFragment(@NonNull Class<? extends Fragment> clazz) {
        FragmentManager fm = getSupportFragmentManager();

        // 隐藏当前Fragment
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment fragment : fm.getFragments()) {
            ft.hide(fragment);
        }

        // 显示or添加新的Fragment
        Fragment fragment = fm.findFragmentByTag(clazz.getName());
        if (fragment == null) {
            // Adding by class lets the FragmentManager create the fragment through its no-argument
            // constructor.
            ft.add(R.id.content, clazz, null, clazz.getName());
        } else {
            ft.show(fragment);
        }

        // 提交
        ft.commit();

        // Returning true tells the navigation view to mark the item as selected.
        return true;
    }

    @Override
    public void attachBaseContext(@NonNull Context newBase) {
        super.attachBaseContext(newBase);
        getSupportFragmentManager().addFragmentOnAttachListener(this::onFragmentAttached);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The title changes before the id check, so an unmatched item still retitles the screen
        // while returning false.
        setTitle(item.getTitle());

        int itemId = item.getItemId();
        if (itemId == R.id.navigation_home) {
            return showFragment(HomeFragment.class);
        } else if (itemId == R.id.navigation_dashboard) {
            return showFragment(DashboardFragment.class);
        } else if (itemId == R.id.navigation_notifications) {
            return showFragment(NotificationFragment.class);
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // 不销毁当前页面
        if (!moveTaskToBack(false)) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivityBinding binding = MainActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        DeepLinkRouter.init(this);

        binding.navigation.setOnItemSelectedListener(this);
        // Only on first creation. After recreation the FragmentManager restores which fragment was
        // shown or hidden.
        if (savedInstanceState == null) {
            binding.navigation.setSelectedItemId(R.id.navigation_home);
        }

        // 检查更新
        new UpdateChecker(this).checkUpdate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Repeated for intents delivered to an already running instance.
        DeepLinkRouter.init(this);
    }

}
