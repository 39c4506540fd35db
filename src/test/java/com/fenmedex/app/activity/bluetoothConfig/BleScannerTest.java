/*
 * Drives BleScanner against Robolectric's Bluetooth shadows. The test turns on LE, grants the scan
 * permission, starts a scan, then feeds hand-built scan results straight into the callback the
 * scanner registered. advertisement() builds those records, and the listener collects each
 * reported device, so the final count shows both the checksum rule and the one-report-per-address
 * rule.
 */
package com.fenmedex.app.activity.bluetoothConfig;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The pairing scan reports a device from its advertisement: product id and serial from the 0xFFFF
 * manufacturer data, only when the trailing checksum byte matches, once per address.
 */
@RunWith(RobolectricTestRunner.class)
public class BleScannerTest {

    /** Flags, service UUID 0xFFFF, then manufacturer 0xFFFF with product id (LE), 6-byte serial and checksum. */
    static byte[] advertisement(int productId, byte[] serial, int checksumDelta) {
        // Nine data bytes: the product id's low byte then its high byte, the six serial bytes, and
        // a checksum over the first eight.
        byte[] data = new byte[9];
        data[0] = (byte) productId;
        data[1] = (byte) (productId >> 8);
        System.arraycopy(serial, 0, data, 2, 6);
        int sum = 0;
        for (int i = 0; i < 8; i++) {
            sum += data[i] & 0xff;
        }
        // Only the low byte of the unsigned sum is kept. For product 88 and the serial used below,
        // 88 + 0 + 16 + 171 = 275, stored as 19. A delta of 1 stores 20, which no longer matches
        // the sum.
        data[8] = (byte) (sum + checksumDelta);
        byte[] head = {2, 0x01, 0x06, 3, 0x03, (byte) 0xff, (byte) 0xff, 12, (byte) 0xff, (byte) 0xff, (byte) 0xff};
        // The fixed head is copied as it stands and the nine data bytes close the record, 11 + 9 =
        // 20 bytes in all.
        byte[] out = new byte[head.length + 9];
        System.arraycopy(head, 0, out, 0, head.length);
        System.arraycopy(data, 0, out, head.length, 9);
        return out;
    }

    @Test
    public void reportsTheSerialOfAnAdvertisementWithAGoodChecksumOnly() {
        Context context = RuntimeEnvironment.getApplication();
        // Feature, permission and an enabled adapter are all set before startScan. If the scanner
        // reports an error instead, onError turns it into a test failure.
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        List<BleScanner.BluetoothDeviceInfo> found = new ArrayList<>();
        BleScanner scanner = new BleScanner(context);
        scanner.setListener(new BleScanner.BleScanCallback() {
            @Override
            public void onScanStarted() {
            }

            @Override
            public void onDeviceFound(BleScanner.BluetoothDeviceInfo device) {
                found.add(device);
            }

            @Override
            public void onError(Exception ex) {
                throw new AssertionError(ex);
            }
        });
        scanner.startScan();
        // The callback can only be fetched here, after startScan has registered it with the shadow
        // LE scanner.
        ScanCallback callback = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().iterator().next();

        byte[] serial = {0x10, 0x00, 0x00, 0x00, 0x00, (byte) 0xab};
        ScanResult good = new ScanResult(adapter.getRemoteDevice("00:11:22:33:44:55"),
                ScanRecord.parseFromBytes(advertisement(88, serial, 0)), -50, 0);
        ScanResult bad = new ScanResult(adapter.getRemoteDevice("00:11:22:33:44:66"),
                ScanRecord.parseFromBytes(advertisement(88, serial, 1)), -50, 0);
        // The good result comes twice from one address and the bad one once from another. A single
        // report means the repeat and the bad checksum were both dropped.
        callback.onScanResult(0, good);
        callback.onScanResult(0, good);
        callback.onScanResult(0, bad);

        assertEquals(1, found.size());
        // The id is the six serial bytes written as upper-case hex, and 88 comes back from its
        // little-endian byte pair.
        assertEquals("1000000000AB", found.get(0).deviceId);
        assertEquals(88, found.get(0).productId);
    }
}
