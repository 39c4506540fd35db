/*
 * Receives the Android GATT callbacks for a BleConfigTask's connection. Connection-state changes
 * close the BluetoothGatt, and a disconnect also posts onDisconnected to the task's listener on
 * the main thread. Every other callback only logs its status.
 */
package com.fenmedex.app.activity.bluetoothConfig;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;

import log.DebugLog;

public class GattCallback extends BluetoothGattCallback {
    /**
     * Supplies the main-thread Handler and the listener used to report disconnects.
     */
    private final BleConfigTask configTask;

    public GattCallback(BleConfigTask configTask) {
        super();
        this.configTask = configTask;
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicChanged(gatt, characteristic);
        DebugLog.debugObject("蓝牙 onCharacteristicChanged ");
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicRead(gatt, characteristic, status);
        DebugLog.debugObject("蓝牙 onCharacteristicRead status ：" + status);

    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicWrite(gatt, characteristic, status);
        DebugLog.debugObject("蓝牙 onCharacteristicWrite status ：" + status);

    }

    /**
     * status is the result of the operation and newStatus is the new connection state. The two are
     * checked separately, so a disconnect that also carries an error status reaches both close
     * calls.
     */
    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newStatus) {
        super.onConnectionStateChange(gatt, status, newStatus);
        DebugLog.debugObject("蓝牙状态  status：" + status + " newStatus: " + newStatus);

        // 连接断开时清理系统资源
        if (newStatus == BluetoothProfile.STATE_DISCONNECTED) {
            // Closing releases the GATT client. The listener is then told through the task's
            // Handler, so it runs on the main thread and not on the thread delivering the GATT
            // callback.
            gatt.close();
            // 回调应用
            configTask.getHandler().post(() -> {
                if (configTask.getListener() != null) {
                    configTask.getListener().onDisconnected();
                }
            });
        }

        // A failed status closes the GATT even when newStatus is not a disconnect, and in that
        // case no onDisconnected is posted.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            gatt.close();
        }
    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorRead(gatt, descriptor, status);
        DebugLog.debugObject("蓝牙 onDescriptorRead status ：" + status);

    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorWrite(gatt, descriptor, status);
        DebugLog.debugObject("蓝牙 onDescriptorWrite status ：" + status);

    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        super.onMtuChanged(gatt, mtu, status);
        DebugLog.debugObject("蓝牙 onMtuChanged status ：" + status);

    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        super.onReadRemoteRssi(gatt, rssi, status);
        DebugLog.debugObject("蓝牙 onReadRemoteRssi status ：" + status);

    }

    @Override
    public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
        super.onReliableWriteCompleted(gatt, status);
        DebugLog.debugObject("蓝牙 onReliableWriteCompleted status ：" + status);

    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        super.onServicesDiscovered(gatt, status);
        DebugLog.debugObject("蓝牙 onServicesDiscovered status ：" + status);

    }
}
