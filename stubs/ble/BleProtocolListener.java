/*
 * Stand-in for the BLE Wi-Fi provisioning library (package ble; served by no registry): the
 * protocol events of a BleProtocol; every method does nothing unless overridden. Written from this
 * app's calls (bluetoothConfig/ProtocolCallback).
 */
package ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.List;

import bleresponse.StatusResponse;
import bleresponse.VersionResponse;

public abstract class BleProtocolListener {
    /** service is null when the device has no provisioning service, rxChar/txChar when it lacks one. */
    public void onGattPrepared(BleProtocol protocol, BluetoothGatt gatt, BluetoothGattService service,
                               BluetoothGattCharacteristic rxChar, BluetoothGattCharacteristic txChar) {
    }

    /** Return true to take over a frame; the protocol then handles it no further. */
    public boolean onNotification(BleProtocol protocol, int status, int command, byte[] data) {
        return false;
    }

    public void onError(BleProtocol protocol, int code) {
    }

    public void onPostConfigureResult(BleProtocol protocol, int status) {
    }

    public void onDeviceStatusResponse(BleProtocol protocol, int status, StatusResponse response) {
    }

    public void onDeviceScanResult(BleProtocol protocol, int status, List keys) {
    }

    public void onDeviceVersionResponse(BleProtocol protocol, int status, VersionResponse response) {
    }

    public void onPostCustomDataResult(BleProtocol protocol, int status, byte[] data) {
    }

    public void onReceiveCustomData(BleProtocol protocol, int status, byte[] data) {
    }
}
