/*
 * Shows a socket's electricity statistics, or a prompt to configure them, depending on the E_const
 * value passed in the intent. When E_const is greater than 0, it embeds an ElectricityFragment for
 * the device; otherwise it shows the config layout. The config button and the menu item both open
 * the power-set screen for a result. The returned rated power, device name and display flag are
 * then saved to the server, and on success the view is switched to match the new power.
 */
package com.fenmedex.app.device.socket;

import app.api.DeviceApi;

import activity.ToolbarActivity;

import app.binding.DeviceSocketEnergyStatisticsBinding;

import app.device.info.ElectricityFragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;

import util.JsonUtils;

import ui.ToastUtils2;

public class ActivityDeviceSocketKP03C0100EnergyDataStatistics extends ToolbarActivity {
    public DeviceSocketEnergyStatisticsBinding binding;
    public Device device;

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_config, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_config) {
            openPowerSet();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void bindListeners() {
        binding.buttonConfig.setOnClickListener(this::onPowerSetClick);
    }

    private void loadIntent() {
        Intent intent = getIntent();
        // The device from the intent is kept in a field, because both the fragment arguments and
        // the later config save depend on it.
        device = intent.getParcelableExtra("device");
        int e_const = intent.getIntExtra("E_const", 0);
        // A rated power of 0, which is also the default when the extra is absent, means statistics
        // are not configured yet.
        showStatistics(e_const > 0);
    }

    private void onPowerSetClick(View view) {
        openPowerSet();
    }

    public final void openPowerSet() {
        Intent intent = new Intent(this, ActivityDeviceSocketKP03C0100PowerSet.class);
        intent.putExtra("device", device);
        // 0xA1 is the request code that onActivityResult checks before saving.
        startActivityForResult(intent, 0xA1);
    }

    public final void showStatistics(boolean isShowStats) {
        // The statistics view gets a fixed light background, and the config prompt uses the
        // theme's window background.
        binding.contentLayout.setBackgroundColor(isShowStats ? Color.parseColor("#dff3ff") : getResources().getColor(R.color.window_background));
        if (isShowStats) {
            binding.layoutConfig.setVisibility(View.GONE);
            binding.fragmentContainer.setVisibility(View.VISIBLE);
            final Bundle args = new Bundle();
            args.putParcelable("device", device);
            final ElectricityFragment fragment = ElectricityFragment.newInstance(args);
            // replace swaps any fragment already in the container, so calling this again after a
            // save leaves one statistics fragment.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        } else {
            binding.layoutConfig.setVisibility(View.VISIBLE);
            binding.fragmentContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or one with no data changes nothing.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 0xA1) {
                int power = data.getIntExtra("power", 0);
                String name = data.getStringExtra("dev_name");
                boolean ele_show = data.getBooleanExtra("E_is_show", false);
                DeviceApi.setDeviceConfig(
                                device.id,
                                device.password,
                                JsonUtils.newObjectNode()
                                        .put("E_const", power)
                                        .put("dev_name", name)
                                        .put("E_is_show", ele_show)
                        )
                        .doOnSubscribe(disposable -> showProgress())
                        .doFinally(this::dismissProgress)
                        .to(bindUntilDestroy())
                        .subscribe(jsonNode -> showStatistics(power > 0), throwable -> ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage()));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceSocketEnergyStatisticsBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        bindListeners();
        loadIntent();
    }
}
