/*
 * Routes BleScanner events to the DeviceCenterFragment it holds. A started scan starts the
 * fragment's stop timer, and each found device goes into the fragment's configDialog. An error
 * becomes a Bluetooth-enable request, is ignored, or is shown as a toast. The class reads and
 * writes the fragment's public configDialog, bluetoothEnableLauncher and activity directly.
 */
package com.fenmedex.app.fragment;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.fenmedex.app.activity.bluetoothConfig.BleScanner;
import com.fenmedex.app.activity.bluetoothConfig.excetion.BleUnauthorizedException;
import com.fenmedex.app.activity.deviceConfig.BluetoothDeviceDialogFragment;
import com.fenmedex.app.exception.PermissionDeniedException;

import ui.ToastUtils2;

/**
 * A single dialog collects the devices found during a scan. The first device creates it, and later
 * ones are added to it, also before it has appeared.
 */
public class BluetoothCallback implements BleScanner.BleScanCallback {

    private final DeviceCenterFragment fragment;

    public BluetoothCallback(DeviceCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScanStarted() {
        fragment.startScanTimeout();
    }

    @Override
    public void onDeviceFound(BleScanner.BluetoothDeviceInfo info) {
        if (fragment.configDialog == null) {
            fragment.configDialog = BluetoothDeviceDialogFragment.newInstance(null);
            fragment.configDialog.show(fragment.getParentFragmentManager(), fragment.configDialog.getClass().getSimpleName());
            // Clearing the field on dismiss lets the next device found open a fresh dialog instead
            // of being added to a closed one.
            fragment.configDialog.setDismissListener(di -> {
                // 弹窗关闭后置空
                fragment.configDialog = null;
            });
        }
        fragment.configDialog.addDevice(info);
    }

    @Override
    public void onError(Exception exception) {
        if (exception instanceof BleUnauthorizedException) {
            // 蓝牙未打开
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // The result of the enable prompt reaches onBluetoothEnableResult, which retries the
            // scan when Bluetooth was turned on.
            fragment.bluetoothEnableLauncher.launch(enableBtIntent);
        } else if (exception instanceof PermissionDeniedException) {
            // 权限被拒绝时不提示
        } else {
            ToastUtils2.showToast(fragment.getActivity(), exception.getLocalizedMessage());
        }
    }
}
