/*
 * Shows energy statistics for one device as three tabs, each backed by a fragment. The fragment is
 * created anew and swapped into fragment_container whenever its tab is selected. The device comes
 * from the "device" intent extra and is handed to each fragment and to the price-setting screen.
 * An options-menu item opens a bottom dialog whose price button launches that screen.
 */
package com.fenmedex.app.device.thermostat.kd05p6036;

import activity.ToolbarActivity;
import activity.HudFragment;

import app.binding.EnergyDataStatisticsBinding;
import app.binding.PopMenuBinding;

import app.device.info.ElectricityUsageFragment;
import app.device.info.ElectricityFragment;
import app.device.info.RuntimeFragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.device.thermostat.kd5p601.ActivityDeviceElectricityPriceSet;

import ui.BottomDialog;

/**
 * 能耗数据
 */
public class ActivityKD05P6036EnergyDataStatistics extends ToolbarActivity {

    public EnergyDataStatisticsBinding binding;

    public Device device;
    /**
     * Only selection switches content; reselecting the current tab does nothing, so the shown
     * fragment is not rebuilt.
     */
    public final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            switchFragment(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }
    };

    @Override
    public boolean isTitleEnabled() {
        return false;
    }

    @Override
    public void onToolbarInit() {
        getWindow().setStatusBarColor(Color.parseColor("#dff3ff"));
        // The light status bar flag gives dark icons over the pale status bar color set above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getToolbar().setFitsSystemWindows(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = EnergyDataStatisticsBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        initTabs();
    }

    private void initTabs() {
        // The device must be read before the tabs are added, because the first addTab already
        // triggers switchFragment, which puts device into the fragment arguments.
        device = getIntent().getParcelableExtra("device");

        // The listener is attached before the tabs so that adding the first tab as selected fires
        // onTabSelected and loads the duration fragment without a separate call.
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.text_duration), true);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.text_electricity), false);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.title_electricity_bill), false);
    }

    /**
     * Positions 0, 1 and 2 follow the tab order in initTabs; any other position leaves fragment
     * null and the container unchanged. Each call builds a new fragment, and replace removes the
     * previous one.
     */
    private void switchFragment(int position) {
        HudFragment fragment = null;
        Bundle args = new Bundle();
        args.putParcelable("device", device);
        switch (position) {
            case 0:
                // Only the duration fragment gets a low_title argument, holding the same text as
                // its tab.
                args.putString("low_title", String.format("%s", getString(R.string.text_duration)));
                fragment = RuntimeFragment.newInstance(args);
                break;
            case 1:
                fragment = ElectricityFragment.newInstance(args);
                break;
            case 2:
                fragment = ElectricityUsageFragment.newInstance(args);
                break;
            default:
                break;
        }
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        }
    }

    private void showPriceSetDialog() {
        PopMenuBinding pr = PopMenuBinding.inflate(LayoutInflater.from(this));

        BottomDialog priceSetDialog = new BottomDialog(this);
        priceSetDialog.setContentView(pr.getRoot());
        priceSetDialog.show();

        // Dismisses the dialog before starting the price screen, which receives the same device.
        pr.buttonPrice.setOnClickListener(v -> {
            priceSetDialog.dismiss();
            Intent i = new Intent(getActivity2(), ActivityDeviceElectricityPriceSet.class);
            i.putExtra("device", device);
            startActivity(i);
        });

        pr.buttonCancel.setOnClickListener(v -> priceSetDialog.dismiss());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only select_info_op opens the dialog; every item still goes on to the superclass
        // handler.
        if (id == R.id.select_info_op) {
            showPriceSetDialog();
        }
        return super.onOptionsItemSelected(item);
    }

}
