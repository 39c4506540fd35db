/*
 * Scans for BLE devices that advertise one fixed service UUID and turns each newly seen advertiser
 * into a BluetoothDeviceInfo for the listener. startScanWithReset checks the adapter, the BLE
 * feature, the enabled state, the scanner and, on API 31 and above, the BLUETOOTH_SCAN permission;
 * the first failure goes to onError and stops the start. Results are deduplicated by device
 * address in a map that lasts across scans until a reset clears it. Each first-seen result is
 * parsed for a 9-byte manufacturer entry whose last byte checksums the rest, which yields a
 * product id and a hex device id.
 */
package com.fenmedex.app.activity.bluetoothConfig;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.ParcelUuid;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import log.DebugLog;

import com.fenmedex.app.activity.bluetoothConfig.excetion.BleDisabledException;
import com.fenmedex.app.activity.bluetoothConfig.excetion.BleUnauthorizedException;
import com.fenmedex.app.activity.bluetoothConfig.excetion.BleUnsupportedException;
import com.fenmedex.app.exception.PermissionDeniedException;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class BleScanner {

    public interface BleScanCallback {
        void onScanStarted();

        void onDeviceFound(BluetoothDeviceInfo device);

        void onError(Exception ex);
    }

    public static class BluetoothDeviceInfo {
        public BluetoothDevice device;
        public String deviceId;
        public int productId;

        public BluetoothDeviceInfo(BluetoothDevice device, String deviceId, int productId) {
            this.device = device;
            this.deviceId = deviceId;
            this.productId = productId;
        }
    }

    private final Context context;
    /**
     * Holds every address already seen. An address stays here even if its first result carried no
     * valid data, so it is not reported again until startScanWithReset(true).
     */
    private final ConcurrentHashMap<String, ScanResult> scannedDevices = new ConcurrentHashMap<>();
    private BleScanCallback listener;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            DebugLog.debugObject("蓝牙搜索  error:" + errorCode);
            if (listener != null) {
                listener.onError(new Exception("蓝牙搜索  error:" + errorCode));
            }
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);

            ScanRecord scanRecord = result.getScanRecord();
            // Results without a scan record are skipped without being recorded, so a later result
            // with a record can still report the device.
            if (scanRecord == null || scannedDevices.containsKey(result.getDevice().getAddress())) return;

            // The address is recorded before parsing and even when no listener is set, so a device
            // first seen without a listener is skipped afterwards.
            scannedDevices.put(result.getDevice().getAddress(), result);
            DebugLog.debugObject("bluetooth  onScanResult:" + result.toString());
            if (listener != null) {
                SparseArray<byte[]> sparseArray = scanRecord.getManufacturerSpecificData();
                String deviceId = "";
                short productId = 0;
                for (int i = 0; i < sparseArray.size(); i++) {
                    int manufacturerId = sparseArray.keyAt(i);
                    byte[] data = sparseArray.get(manufacturerId);

                    // Only manufacturer key 0xffff with exactly 9 bytes and a matching checksum is
                    // accepted; SparseArray keys are unique, so at most one entry can match.
                    if (manufacturerId == 0xffff && data.length == 9 && isChecksumValid(data)) {
                        // Bytes 0 and 1 form a little-endian short: 0x34, 0x12 gives 0x1234 =
                        // 4660, while 0x00, 0x80 gives -32768 once widened to the int field.
                        productId = ByteBuffer.wrap(data, 0, 2).order(ByteOrder.LITTLE_ENDIAN).getShort();
                        // Bytes 2 to 7, six in all, become the device id; byte 8 is the checksum
                        // and is left out.
                        byte[] deviceIdBytes = Arrays.copyOfRange(data, 2, 8);
                        deviceId = bytesToHex(deviceIdBytes);
                    }
                }

                // if found deviceId
                if (!TextUtils.isEmpty(deviceId)) {
                    // An empty deviceId means no entry passed the checks, so this device is never
                    // reported (its address is already recorded).
                    BluetoothDeviceInfo device = new BluetoothDeviceInfo(result.getDevice(), deviceId, productId);
                    listener.onDeviceFound(device);
                }
            }
        }
    };

    public BleScanner(Context context) {
        this.context = context;
    }

    private String bytesToHex(byte[] bytes) {
        StringBuilder hexStringBuilder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // %02X on a Byte prints its unsigned value, so 0xAB gives "AB" and every byte adds
            // exactly two characters; six bytes give twelve.
            String byteHex = String.format("%02X", b);
            hexStringBuilder.append(byteHex);
        }
        return hexStringBuilder.toString();
    }

    /**
     * 检查数据包的校验和是否正确
     */
    private boolean isChecksumValid(byte[] data) {
        int last = data.length - 1;
        // An empty array has no checksum byte and is rejected.
        if (last < 0) {
            return false;
        }

        final int expect = data[last] & 0xff;

        // Sums every byte except the last as unsigned values and keeps the low 8 bits: eight bytes
        // of 0x80 sum to 1024, and 1024 & 0xff = 0, so the last byte must be 0x00.
        int checksum = 0;

        for (int i = 0; i < last; i++) {
            checksum += data[i] & 0xff;
        }

        checksum = checksum & 0xff;

        return checksum == expect;
    }

    public void setListener(BleScanCallback listener) {
        this.listener = listener;
    }

    public void startScan() {
        startScanWithReset(false);
    }

    public void startScanWithReset(boolean isReset) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            if (listener != null) {
                listener.onError(new BleUnsupportedException());
            }
            return;
        }

        if (!adapter.isEnabled()) {
            if (listener != null) {
                listener.onError(new BleUnauthorizedException());
            }
            return;
        }

        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner == null) {
            if (listener != null) {
                listener.onError(new BleDisabledException());
            }
            return;
        }
        ScanFilter scanFilter = new ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString("0000ffff-0000-1000-8000-00805f9b34fb")).build();
        List<ScanFilter> scanFilters = Collections.singletonList(scanFilter);
        ScanSettings scanSettings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        // The runtime BLUETOOTH_SCAN check runs only on API 31 and above; older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED
        ) {
            if (listener != null) {
                listener.onError(new PermissionDeniedException());
            }
            return;
        }
        // onScanStarted is sent only after every check has passed.
        if (listener != null) {
            listener.onScanStarted();
        }

        // Without a reset, devices reported in an earlier scan stay suppressed.
        if (isReset) {
            scannedDevices.clear();
        }
        scanner.startScan(scanFilters, scanSettings, scanCallback);
    }

    public void stopScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Here unsupported or disabled Bluetooth returns silently, and so does a missing scanner
        // below, unlike startScanWithReset; only a missing permission is reported.
        if (adapter == null || !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) || !adapter.isEnabled()) {
            return;
        }

        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED
        ) {
            if (listener != null) {
                listener.onError(new PermissionDeniedException());
            }
            return;
        }
        // The same ScanCallback instance given to startScan identifies which scan the system
        // stops.
        scanner.stopScan(scanCallback);
    }

}
