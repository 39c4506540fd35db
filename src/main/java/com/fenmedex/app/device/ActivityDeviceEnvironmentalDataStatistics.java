/*
 * Shows one device's environmental history as tabs, one for each reading that the launching Intent
 * marks as supported, and swaps in the matching history fragment whenever a tab is picked.
 * onCreate builds the tabs from the support_* extras and tags each with a short key. It then
 * selects either the tab whose tag equals the show_key extra or the first tab. Both that first
 * choice and later tab picks pass the tag to showFragment, which builds a fragment carrying the
 * device and a per-key introduction flag and replaces the fragment container's content with it.
 */
package com.fenmedex.app.device;

import activity.HudFragment;
import activity.ToolbarActivity;

import app.binding.EnvironmentalStatsBinding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.fragment.Co2HistoryFragment;
import com.fenmedex.app.fragment.FormaldehydeFragment;
import com.fenmedex.app.fragment.HumidityHistoryFragment;
import com.fenmedex.app.fragment.Pm25Fragment;
import com.fenmedex.app.fragment.TemperatureFragment;
import com.fenmedex.app.fragment.TvocFragment;

public class ActivityDeviceEnvironmentalDataStatistics extends ToolbarActivity implements TabLayout.OnTabSelectedListener {

    /**
     * Read from the device extra in onCreate and put into every fragment's Bundle; it stays null
     * if the Intent has no such extra.
     */
    public Device device;

    @Override
    public void onToolbarInit() {
        getWindow().setStatusBarColor(Color.parseColor("#dff3ff"));
        // The light-status-bar flag asks for dark status icons so they remain readable on the
        // light status bar colour.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getToolbar().setFitsSystemWindows(true);
    }

    /**
     * The Bundle always holds the device plus show_data_introduction, copied from the extra named
     * after the key, so "co2" reads show_co2_data_introduction with a default of false. An empty,
     * null or unknown key leaves fragment null, so nothing is committed and the current fragment
     * stays.
     */
    public final void showFragment(String key) {

        if (TextUtils.isEmpty(key)) return;

        Bundle bundle = new Bundle();
        bundle.putParcelable("device", device);

        HudFragment fragment = null;
        switch (key) {
            case "pm25" -> {
                bundle.putBoolean("show_data_introduction", getIntent().getBooleanExtra("show_pm25_data_introduction", false));
                fragment = Pm25Fragment.newInstance(bundle);
            }
            case "temp" -> {
                bundle.putBoolean("show_data_introduction", getIntent().getBooleanExtra("show_temp_data_introduction", false));
                fragment = TemperatureFragment.newInstance(bundle);
            }
            case "hum" -> {
                bundle.putBoolean("show_data_introduction", getIntent().getBooleanExtra("show_hum_data_introduction", false));
                fragment = HumidityHistoryFragment.newInstance(bundle);
            }
            case "co2" -> {
                bundle.putBoolean("show_data_introduction", getIntent().getBooleanExtra("show_co2_data_introduction", false));
                fragment = Co2HistoryFragment.newInstance(bundle);
            }
            case "tvoc" -> {
                bundle.putBoolean("show_data_introduction", getIntent().getBooleanExtra("show_tvoc_data_introduction", false));
                fragment = TvocFragment.newInstance(bundle);
            }
            case "ch2o" -> {
                bundle.putBoolean("show_data_introduction", getIntent().getBooleanExtra("show_ch2o_data_introduction", false));
                fragment = FormaldehydeFragment.newInstance(bundle);
            }
        }

        if (fragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        EnvironmentalStatsBinding binding = EnvironmentalStatsBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        Intent intent = getIntent();

        device = intent.getParcelableExtra("device");
        String showKey = intent.getStringExtra("show_key");

        // The listener is attached before any tab exists, so selections made while the tabs are
        // built already reach showFragment.
        binding.tabLayout.addOnTabSelectedListener(this);

        // Tabs are added in the order ch2o, tvoc, pm25, temp, co2, hum, and that order decides
        // which tab counts as first when show_key is absent.
        if (intent.getBooleanExtra("support_ch2o", false)) {
            binding.tabLayout.addTab(binding.tabLayout.newTab()
                    .setText(R.string.text_ch2o)
                    .setTag("ch2o"));
        }

        // Passing false keeps each later tab from changing the current selection when it is added.
        if (intent.getBooleanExtra("support_tvoc", false)) {
            binding.tabLayout.addTab(binding.tabLayout.newTab()
                    .setText(getString(R.string.text_air_quality))
                    .setTag("tvoc"), false);
        }

        if (intent.getBooleanExtra("support_pm25", false)) {
            binding.tabLayout.addTab(binding.tabLayout.newTab()
                    .setText("PM2.5")
                    .setTag("pm25"), false);
        }

        if (intent.getBooleanExtra("support_temp", false)) {
            binding.tabLayout.addTab(binding.tabLayout.newTab()
                    .setText(getString(R.string.label_status_temperature))
                    .setTag("temp"), false);
        }

        if (intent.getBooleanExtra("support_co2", false)) {

            String coTitle = intent.getStringExtra("co2_title");

            if (TextUtils.isEmpty(coTitle)) {
                coTitle = "E-CO\u2082";
            }

            binding.tabLayout.addTab(binding.tabLayout.newTab()
                    .setText(coTitle)
                    .setTag("co2"), false);
        }

        if (intent.getBooleanExtra("support_hum", false)) {
            binding.tabLayout.addTab(binding.tabLayout.newTab()
                    .setText(getString(R.string.label_status_humidity))
                    .setTag("hum"), false);
        }

        // Only a tab whose tag equals show_key is used; if none matches, the loop ends without
        // selecting or showing anything.
        if (!TextUtils.isEmpty(showKey)) {
            for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
                if (tab != null) {
                    String tag = (String) tab.getTag();
                    if (!TextUtils.isEmpty(tag) && showKey.equals(tag)) {
                        tab.select();
                        // Called directly as well, because select() on the tab that is already
                        // current reaches onTabReselected, which does nothing.
                        showFragment(showKey);
                        break;
                    }
                }
            }
        } else {

            // getTabAt returns null when no support_* extra was true, and then no fragment is
            // shown.
            TabLayout.Tab tab = binding.tabLayout.getTabAt(0);
            if (tab != null) {
                tab.select();
                showFragment((String) tab.getTag());
            }
        }

        //当tab选项数量<=1时，隐藏tabLayout
        if (binding.tabLayout.getTabCount() <= 1) {
            binding.tabLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        showFragment((String) tab.getTag());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
