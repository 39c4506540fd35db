/*
 * Shows energy statistics for one device in tabs. There is always a runtime tab, plus an
 * electricity tab unless the intent sets is_show_only_heat_timer. Selecting a tab builds a new
 * fragment with the device in its arguments and replaces whatever is in fragment_container. The
 * device comes from the intent's "device" extra.
 */
package com.fenmedex.app.device.boilerCompanion;

import activity.HudFragment;
import activity.ToolbarActivity;

import app.binding.BoilerCompanionEnergyStatisticsBinding;

import app.device.info.ElectricityFragment;
import app.device.info.RuntimeFragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;

public class ActivityDeviceBoilerCompanionKP1C17EnergyDataStatistics extends ToolbarActivity {

    public Device device;

    /**
     * Only selection matters here. Reselecting does nothing, so tapping the open tab keeps the
     * current fragment.
     */
    public final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {


        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            showFragment(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    public BoilerCompanionEnergyStatisticsBinding binding;

    @Override
    public boolean isTitleEnabled() {
        return false;
    }

    @Override
    public void onToolbarInit() {
        getWindow().setStatusBarColor(Color.parseColor("#dff3ff"));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getToolbar().setFitsSystemWindows(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BoilerCompanionEnergyStatisticsBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initViews();
    }

    private void initViews() {
        Intent intent = getIntent();
        device = intent.getParcelableExtra("device");
        // The listener is added before the tabs, so adding the first tab as selected fires
        // onTabSelected and shows the runtime fragment at once. device is read first because
        // showFragment puts it into the bundle.
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.text_start_up_time), true);
        if (!intent.getBooleanExtra("is_show_only_heat_timer", false)) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.text_electricity), false);
        }
    }

    // 显示片段
    private void showFragment(int position) {
        // Positions follow tab order: 0 is runtime with a low_title argument and 1 is electricity.
        // Any other position leaves fragment null and changes nothing.
        HudFragment fragment = null;
        Bundle bundle = new Bundle();
        bundle.putParcelable("device", device);
        switch (position) {
            case 0:
                bundle.putString("low_title", String.format("%s", getString(R.string.text_start_up_time)));
                fragment = RuntimeFragment.newInstance(bundle);
                break;
            case 1:
                fragment = ElectricityFragment.newInstance(bundle);
                break;
        }
        if (fragment != null) {
            FragmentManager manager = getSupportFragmentManager();
            // replace without addToBackStack keeps a single fragment, so back leaves the screen
            // instead of stepping through earlier tabs.
            manager.beginTransaction().replace(R.id.fragment_container, fragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly without calling the base implementation.
        finish();
    }

}
