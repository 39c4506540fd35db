/*
 * Runs one BLE Wi-Fi setup session for a scanned device. connect stores the SSID and password and
 * builds a BleProtocol wired to a GattCallback and a ProtocolCallback; both hold this task and
 * read the credentials, device, main-thread Handler and configSent flag back through the
 * package-private getters. Listener events are posted through that Handler, so they arrive on the
 * main thread.
 */
package com.fenmedex.app.activity.bluetoothConfig;

import android.bluetooth.BluetoothGattCallback;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenmedex.app.activity.bluetoothConfig.excetion.BleException;

import ble.BleProtocol;
import ble.BleProtocolListener;

public class BleConfigTask {

    public interface BleConfigCallback {
        void onConnecting();

        void onReady();

        void onDisconnected();

        void onConfigSent();

        void onConfigSuccess(String deviceId, int productId);

        void onError(BleException ex);
    }

    private BleProtocol protocol;
    private final BleScanner.BluetoothDeviceInfo device;
    private final BleConfigCallback listener;

    /**
     * Written from protocol callbacks and read by the timeout runnable on the main thread;
     * volatile makes each side see the other's latest write.
     */
    private volatile boolean configSent = false;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Created once per task, so every BleProtocol made by a later connect call reuses the same two
     * callback objects.
     */
    private final BluetoothGattCallback gattCallback = new GattCallback(this);
    private String ssid, password;
    private final BleProtocolListener protocolCallback = new ProtocolCallback(this);

    public BleConfigTask(BleScanner.BluetoothDeviceInfo device, BleConfigCallback listener) {
        this.device = device;
        this.listener = listener;
    }

    BleConfigCallback getListener() {
        return listener;
    }

    BleScanner.BluetoothDeviceInfo getDevice() {
        return device;
    }

    BleProtocol getProtocol() {
        return protocol;
    }

    Handler getHandler() {
        return handler;
    }

    String getPassword() {
        return password;
    }

    boolean isConfigSent() {
        return configSent;
    }

    String getSsid() {
        return ssid;
    }

    void setConfigSent(boolean configSent) {
        this.configSent = configSent;
    }

    public void release() {
        if (protocol != null) {
            protocol.close();
            protocol = null;
        }
        if (listener != null) {
            listener.onDisconnected();
        }
        if (protocol != null) {
            protocol.setListener(null);
        }

        // Drops every pending post on the main Handler, so the 30 second timeout and queued
        // listener events do not fire after release.
        handler.removeCallbacksAndMessages(null);
    }

    public void connect(Context targetContext, String ssid, String password) {
        this.ssid = ssid;
        this.password = password;

        // A repeated connect closes the previous protocol before replacing it.
        if (protocol != null) {
            protocol.close();
            protocol = null;
        }

        if (listener != null) {
            listener.onConnecting();
        }

        protocol = new BleProtocol(targetContext, device.device);
        protocol.setGattCallback(gattCallback);
        protocol.setListener(protocolCallback);
        protocol.connect();
    }

    public void disconnect() {
        if (listener != null) {
            listener.onDisconnected();
        }

        // The protocol is disconnected but not closed or nulled here; a later connect or release
        // closes it.
        if (protocol != null) {
            protocol.disconnect();
            protocol.setListener(null);
        }
    }
}
