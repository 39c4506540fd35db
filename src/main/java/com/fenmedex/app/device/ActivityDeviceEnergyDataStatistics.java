/*
 * Shows a device's statistics in two tabs, power and electricity, each backed by a fresh fragment
 * that receives the device from the "device" extra. Selecting a tab calls showTab, which swaps
 * that fragment into fragment_container. When the "show_clear_menu" extra is true, a menu item
 * opens a bottom sheet. Its clear action asks for confirmation and then has DeviceStatsApi wipe
 * the device's stored statistics.
 */
package com.fenmedex.app.device;

import app.api.DeviceStatsApi;

import activity.ToolbarActivity;
import activity.HudFragment;

import app.binding.ClearDataMenuBinding;
import app.binding.ActivityDeviceEnergyDataStatisticsBinding;

import app.device.info.ElectricityFragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.fragment.PowerStatsFragment;

import ui.BottomSheetDialog;
import ui.ToastUtils2;

public class ActivityDeviceEnergyDataStatistics extends ToolbarActivity {

    public ActivityDeviceEnergyDataStatisticsBinding binding;
    public Device device;

    @Override
    public boolean isTitleEnabled() {
        return false;
    }

    @Override
    public void onToolbarInit() {

        // Fixed status bar color with dark status bar icons.
        getWindow().setStatusBarColor(Color.parseColor("#dff3ff"));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        getToolbar().setFitsSystemWindows(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDeviceEnergyDataStatisticsBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initViews();
    }

    private void initViews() {
        device = getIntent().getParcelableExtra("device");
        // The listener is added before the tabs so that adding the first tab as selected fires
        // onTabSelected and loads the power fragment; added later, the container would start
        // empty.
        binding.tabLayout.addOnTabSelectedListener(tabListener);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.label_status_power), true);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.text_electricity), false);
    }

    public final TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            showTab(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    /**
     * Position 0 gives PowerStatsFragment, 1 gives ElectricityFragment, and anything else leaves
     * the container unchanged. Each selection builds a new fragment and replace drops the old one,
     * so nothing is kept between switches; reselecting the current tab does nothing.
     */
    public final void showTab(int tabPosition) {


        Bundle bundle = new Bundle();
        bundle.putParcelable("device", device);
        HudFragment fragment;
        switch (tabPosition) {
            case 0:
                fragment = PowerStatsFragment.newInstance(bundle);
                break;
            case 1:
                fragment = ElectricityFragment.newInstance(bundle);
                break;
            default:
                fragment = null;
                break;
        }

        if (fragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The clear action can be reached only when the caller passes this extra as true.
        if (getIntent().getBooleanExtra("show_clear_menu", false)) {
            getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // select_info_op comes from menu_empty_menu; any other item goes to the base handling.
        if (item.getItemId() == R.id.select_info_op) {
            showMoreMenu();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void clearStatistics() {
        DeviceStatsApi.cleanStats(device.id)
                .doOnSubscribe(d -> showProgress())
                .doFinally(this::dismissProgress)
                .to(bindUntilDestroy())
                .subscribe(result -> {
                    // Success only shows a fixed toast; the shown fragment is not reloaded, so it
                    // keeps the data it fetched before the clear.
                    ToastUtils.showShort("数据清除成功");
                }, e -> {
                    ToastUtils2.show(this, e.getLocalizedMessage());
                });
    }


    /**
     * Tapping outside does not dismiss the dialog; only OK sends the request, and cancel just
     * closes it.
     */
    private void confirmClear() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.common_title_notice)
                .setMessage("将清除设备过往的全部统计数据")
                .setCancelable(false)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    clearStatistics();
                })
                .show();
    }

    private void showMoreMenu() {
        // This local binding is for the sheet's own layout and hides the activity's binding field
        // within this method.
        ClearDataMenuBinding binding = ClearDataMenuBinding.inflate(LayoutInflater.from(this));
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this);
        mBottomSheetDialog.setContentView(binding.getRoot());
        mBottomSheetDialog.show();
        binding.textCancel.setOnClickListener(v -> {
            mBottomSheetDialog.dismiss();
        });

        binding.buttonStatisticsClear.setOnClickListener(v -> {
            // The confirm dialog opens first and the sheet is closed after it, leaving the dialog
            // as the only prompt.
            confirmClear();
            mBottomSheetDialog.dismiss();
        });

    }

}
