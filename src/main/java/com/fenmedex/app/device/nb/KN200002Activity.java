/*
 * Shows a device under two tabs, arming setup and alarm messages, and offers a device info dialog
 * from the toolbar menu. Tab selections are written to currentTab, and an observer of currentTab
 * swaps the visible fragment, so the holder is the one path from tab clicks to fragment changes.
 * Each fragment class is created once and afterwards only hidden or shown, so each keeps its state
 * while the other tab is open. Status updates are only logged.
 */
package com.fenmedex.app.device.nb;

import app.alarm.WarningTimerFragment;
import app.alarm.AlarmMessageFragment;

import tabs.TabLayoutEvents;

import activity.BaseDeviceActivity;
import activity.ToolbarActivity;

import app.binding.ActivityKn200002Binding;
import app.binding.DevicePopMenuBinding5;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;

import util.StateHolder;

import ui.BottomDialog;

public class KN200002Activity extends BaseDeviceActivity {

    public ActivityKn200002Binding viewBinding;


    /**
     * Selected tab position. 0 is the arming setup tab, and any other value is the alarm message
     * tab.
     */
    public final StateHolder<Integer> currentTab = StateHolder.of(0);

    private void bindTabs() {

        // distinctUntilChanged means that selecting the tab already shown runs no further fragment
        // transaction.
        currentTab.observe()
                .distinctUntilChanged()
                .to(bindUntilDestroy())
                .subscribe(
                        position -> {
                            switchFragment(position == 0 ? WarningTimerFragment.class : AlarmMessageFragment.class);
                        });
        //初始化栏目
        viewBinding.tabLayout.addTab(viewBinding.tabLayout.newTab().setText("布防配置"), true);
        // The second tab is added unselected, so position 0 stays selected after setup.
        viewBinding.tabLayout.addTab(viewBinding.tabLayout.newTab().setText("告警消息"), false);

        // Errors from the selection stream are only printed. Both subscriptions are tied to the
        // activity's destruction.
        TabLayoutEvents.selectionEvents(viewBinding.tabLayout)
                .to(bindUntilDestroy())
                .subscribe(
                        event -> {
                            currentTab.setValue(event.getTab().getPosition());
                        },
                        Throwable::printStackTrace
                );
    }

    private void setDeviceTitle() {
        setTitle(device.name);
    }

    private void showInfoDialog() {
        DevicePopMenuBinding5 binding = DevicePopMenuBinding5.inflate(LayoutInflater.from(this));
        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(binding.getRoot());
        dialog.show();
        binding.buttonDeviceInfo.setOnClickListener((v) -> {
            openDeviceInfo();
            dialog.dismiss();
        });
        binding.buttonCancel.setOnClickListener((v) -> {
            dialog.dismiss();
        });
    }

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    public final void switchFragment(Class fragmentClass) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Every fragment the manager holds is hidden first, so only the target is visible after
        // the commit.
        for (Fragment f : fm.getFragments()) {
            ft.hide(f);
        }
        // The class name serves as the tag. A missing fragment is added with the device under
        // "device" in its arguments; an existing one is shown again. For example, moving to tab 1
        // and back to tab 0 shows the same timer fragment that was created first.
        Fragment des = fm.findFragmentByTag(fragmentClass.getName());
        if (des == null) {
            Bundle params = new Bundle();
            params.putParcelable("device", device);
            ft.add(R.id.container, fragmentClass, params, fragmentClass.getName());
        } else {
            ft.show(des);
        }

        ft.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = ActivityKn200002Binding.inflate(LayoutInflater.from(this));
        setContentView(viewBinding.getRoot());
        setDeviceTitle();
        bindTabs();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The info dialog opens, and the item is still passed to the superclass handler, whose
        // return value is used.
        if (itemId == R.id.select_info_op) {
            showInfoDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStatusUpdated(JsonNode statusNode) {
        ToolbarActivity.logger.debug("KN200002:" + statusNode.toString());
    }
}
