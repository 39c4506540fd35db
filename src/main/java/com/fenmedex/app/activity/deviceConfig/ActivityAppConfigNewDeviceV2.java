/*
 * Hosts ConfigNetworkFragment and passes it the network method, device serial and device type
 * taken from the launching intent.
 */
package com.fenmedex.app.activity.deviceConfig;

import activity.BaseArgumentActivity;

import app.binding.AppConfigNewDeviceV2Binding;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.fenmedex.app.R;

public class ActivityAppConfigNewDeviceV2 extends BaseArgumentActivity {
    private void loadConfigFragment() {
        // Missing int extras default to -1 for both networkMethod and configDeviceType, so the
        // fragment receives -1 when the caller omits them.
        int networkMethod = getIntent().getIntExtra("networkMethod", -1);
        Bundle bundle = new Bundle();
        bundle.putInt("networkMethod", networkMethod);
        bundle.putString("sn",  getIntent().getStringExtra("sn"));
        bundle.putInt("configDeviceType", getIntent().getIntExtra("configDeviceType", -1) );
        ConfigNetworkFragment fragment = ConfigNetworkFragment.newInstance(bundle);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layout_fragment, fragment)
                .commit();
    }

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConfigNewDeviceV2Binding binding = AppConfigNewDeviceV2Binding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // On recreation the fragment manager restores the existing fragment, so the fragment is
        // loaded only on a fresh start, which avoids replacing the restored one and losing its
        // state.
        if (savedInstanceState == null) {
            loadConfigFragment();
        }
    }
}
