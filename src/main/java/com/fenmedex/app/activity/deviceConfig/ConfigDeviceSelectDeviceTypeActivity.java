/*
 * A screen for adding a device, either through a Bluetooth search or manually from a list of
 * types. The fragment attach listener is registered in attachBaseContext, before onCreate puts
 * BluetoothDeviceListFragment into the container. When that fragment attaches, it gets a callback
 * that sends every found device to a single BluetoothDeviceDialogFragment. That dialog is created
 * on the first result and forgotten when it is dismissed. The manual-add button opens
 * DeviceTypeListDialogFragment instead.
 */
package com.fenmedex.app.activity.deviceConfig;

import activity.ToolbarActivity;

import app.binding.SelectDeviceTypeBinding;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenmedex.app.R;
import com.fenmedex.app.activity.bluetoothConfig.BluetoothDeviceListFragment;

public class ConfigDeviceSelectDeviceTypeActivity extends ToolbarActivity {

    /**
     * Null until the first device is found and again after the dialog is dismissed; non-null while
     * a dialog is in use.
     */
    public BluetoothDeviceDialogFragment bluetoothDialog;
    public SelectDeviceTypeBinding binding;

    private void setupViews() {
        binding.buttonManualAdd.setOnClickListener(v -> openDeviceTypeList());
        // The search fragment is shown right away, so scanning starts without any user action.
        showBluetoothSearchFragment();
    }

    private void showBluetoothSearchFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, BluetoothDeviceListFragment.newInstance(""));
        transaction.commit();
    }

    private void onFragmentAttached(FragmentManager fm, Fragment fragment) {
        if (fragment instanceof BluetoothDeviceListFragment) {
            // Found devices are collected in a dialog that is created on the first result
            ((BluetoothDeviceListFragment) fragment).setListener((v, device) -> {
                if (bluetoothDialog == null) {
                    bluetoothDialog = BluetoothDeviceDialogFragment.newInstance(null);
                    bluetoothDialog.show(getSupportFragmentManager(), bluetoothDialog.getClass().getSimpleName());
                    // Clearing the field on dismiss is what lets the next result create a fresh
                    // dialog.
                    bluetoothDialog.setDismissListener(di -> bluetoothDialog = null);
                }
                // show() commits later, so the dialog may not exist yet; results are added to the
                // fragment either way. Once the dialog is dismissed, the next result opens a new
                // one above.
                BluetoothDeviceDialogFragment dialogFragment = bluetoothDialog;
                dialogFragment.addDevice(device);
            });
        }
    }

    @Override
    public void onToolbarInit() {
        // Asks for dark status-bar icons drawn over a transparent status bar; this call replaces
        // any earlier system UI flags.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    public final void openDeviceTypeList() {
        Bundle bundle = new Bundle();
        // An empty bundle is passed; showDialog does nothing if a sheet with its tag is already
        // present.
        DeviceTypeListDialogFragment.showDialog(getSupportFragmentManager(), bundle);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Registering here, before super.onCreate restores or adds fragments, ensures even a
        // restored list fragment receives the listener.
        getSupportFragmentManager().addFragmentOnAttachListener(this::onFragmentAttached);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SelectDeviceTypeBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        setupViews();
    }
}
