/*
 * Hosts a BluetoothDeviceListFragment in fragment_container, configured by the "filter" string
 * from the launching intent. onCreate inflates the layout first and then shows the fragment,
 * because the container view must exist before the transaction places the fragment in it.
 */
package com.fenmedex.app.activity.deviceConfig;

import activity.ToolbarActivity;

import app.binding.BluetoothScanFilterBinding;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenmedex.app.R;
import com.fenmedex.app.activity.bluetoothConfig.BluetoothDeviceListFragment;

public class BluetoothScanFilterActivity extends ToolbarActivity {
    public BluetoothScanFilterBinding binding;

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    public final void showFilterFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Passed to newInstance as is, including null when the launching intent has no "filter"
        // extra.
        String filter = getIntent().getStringExtra("filter");

        Fragment fragment = BluetoothDeviceListFragment.newInstance(filter);

        // replace removes any fragment already in the container, so running this again shows one
        // list, not two. commit applies the change asynchronously rather than at once.
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.commit();
    }

    private void initFragment() {
        showFilterFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BluetoothScanFilterBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        initFragment();
    }
}
