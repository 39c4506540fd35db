/*
 * Handles BleProtocol events for a BleConfigTask and turns them into listener calls on the main
 * thread. Once the GATT link is prepared, it sends the server setting as JSON custom data and then
 * the Wi-Fi configuration, reports onReady and starts a 30 second timer. onPostConfigureResult
 * reports whether the configuration was sent. onDeviceStatusResponse disconnects and maps the
 * device's connection status to success or a specific exception. The task's configSent flag links
 * the timer and the status response, so the result comes from the real response or, if none
 * arrives, from the timer.
 */
package com.fenmedex.app.activity.bluetoothConfig;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.text.TextUtils;

import log.DebugLog;

import com.fenmedex.app.activity.bluetoothConfig.excetion.BleException;
import com.fenmedex.app.activity.bluetoothConfig.excetion.BleRouterNotFoundException;
import com.fenmedex.app.activity.bluetoothConfig.excetion.BleWiFiConnectionException;
import com.fenmedex.app.activity.bluetoothConfig.excetion.BleWiFiPasswordException;

import ble.BleProtocol;
import ble.BleProtocolListener;
import bleparams.WifiConfigPacket;
import bleresponse.StatusResponse;
import bleresponse.VersionResponse;
import config.ServerConfig;

import java.text.MessageFormat;
import java.util.List;

import util.JsonUtils;

public class ProtocolCallback extends BleProtocolListener {
    private final BleConfigTask configTask;

    public ProtocolCallback(BleConfigTask configTask) {
        super();
        this.configTask = configTask;
    }

    @Override
    public void onDeviceScanResult(BleProtocol e, int status, List keys) {
        super.onDeviceScanResult(e, status, keys);
        DebugLog.debugObject("蓝牙 onDeviceScanResult status ：" + status);
    }

    @Override
    public void onDeviceStatusResponse(BleProtocol e, int status, StatusResponse response) {
        super.onDeviceStatusResponse(e, status, response);
        DebugLog.debugObject("蓝牙 onDeviceStatusResponse status ：" + status);
        // Set first, even when e is null, so a pending timeout treats the response as handled and
        // reports no second result.
        configTask.setConfigSent(true);
        if (e == null) {
            return;
        }
        // The link is dropped as soon as any status response, real or from the timeout, is
        // processed.
        e.disconnect();
        configTask.getHandler().post(() -> {
            if (configTask.getListener() == null) {
                return;
            }

            // A nonzero status is reported as a generic error. The timeout passes -1002 with a
            // null response, so it ends here with -1002 in the message.
            if (status != 0) {
                DebugLog.debugObject("config device status:" + status);
                configTask.getListener().onError(new BleException(MessageFormat.format("设备配网失败，请复位设备后重新尝试配网（status:{0}）", status)));
                return;
            }

            if (response == null) {
                configTask.getListener().onError(new BleException("config device response is null"));
                return;
            } else {
                DebugLog.debugObject("蓝牙 onDeviceStatusResponse StaConnectionStatus ：" + response.getStaConnectionStatus());
            }
            int staConnectionStatus = response.getStaConnectionStatus();
            // Status 0 calls onConfigSuccess with the scanned device's ids. Status 1 gives
            // BleWiFiPasswordException, 2 gives BleRouterNotFoundException, 3 gives
            // BleWiFiConnectionException, and any other value gives a generic BleException.
            if (staConnectionStatus == 0) {
                configTask.getListener().onConfigSuccess(configTask.getDevice().deviceId, configTask.getDevice().productId);
            } else if (staConnectionStatus == 1) {
                configTask.getListener().onError(new BleWiFiPasswordException());
            } else if (staConnectionStatus == 2) {
                configTask.getListener().onError(new BleRouterNotFoundException());
            } else if (staConnectionStatus == 3) {
                configTask.getListener().onError(new BleWiFiConnectionException());
            } else {
                configTask.getListener().onError(new BleException(MessageFormat.format("设备配网失败，请复位设备后重新尝试(staConnectionStatus:{0})", staConnectionStatus)));
            }
        });
    }

    @Override
    public void onDeviceVersionResponse(BleProtocol e, int status, VersionResponse response) {
        super.onDeviceVersionResponse(e, status, response);
        DebugLog.debugObject("蓝牙 onDeviceVersionResponse status ：" + status);
    }

    @Override
    public void onError(BleProtocol e, int code) {
        super.onError(e, code);
        DebugLog.debugObject("蓝牙 Receive error code ：" + code);
    }

    @Override
    public boolean onNotification(BleProtocol e, int status, int command, byte[] data) {
        return super.onNotification(e, status, command, data);
    }

    @Override
    public void onGattPrepared(BleProtocol e, BluetoothGatt gatt, BluetoothGattService service, BluetoothGattCharacteristic rxChar, BluetoothGattCharacteristic txChar) {
        super.onGattPrepared(e, gatt, service, rxChar, txChar);
        DebugLog.debugObject("蓝牙 onGattPrepared ：");

        // Each missing service or characteristic disconnects the GATT and returns before any data
        // is sent.
        if (service == null) {
            DebugLog.debugObject("蓝牙 Discover service failed");
            gatt.disconnect();
            return;
        }

        if (rxChar == null) {
            DebugLog.debugObject("蓝牙 Get write characteristic failed");
            gatt.disconnect();
            return;
        }

        if (txChar == null) {
            DebugLog.debugObject("蓝牙 Get notification characteristic failed");
            gatt.disconnect();
            return;
        }
        //设置云平台服务器
        String server = ServerConfig.getServer();
        // The server setting goes out as a one-field JSON object, encoded in the platform default
        // charset, before the Wi-Fi packet is configured.
        e.postCustomData(JsonUtils.newObjectNode().put("server", server).toString().getBytes());


        DebugLog.debugObject("蓝牙 发送数据 ssid：" + configTask.getSsid());
        // 发送STA连接热点指令
        WifiConfigPacket dataPacket = new WifiConfigPacket();
        dataPacket.setMode(1);
        // A null or empty SSID or password is sent as an empty value, so neither getBytes nor the
        // setter receives null.
        dataPacket.setSsidBytes(TextUtils.isEmpty(configTask.getSsid()) ? "".getBytes() : configTask.getSsid().getBytes());
        dataPacket.setPassword((TextUtils.isEmpty(configTask.getPassword())) ? "" : configTask.getPassword());
        e.configure(dataPacket);
        // 回调应用
        configTask.getHandler().post(() -> {
            if (configTask.getListener() != null) {
                configTask.getListener().onReady();
            }
        });
        // Cleared before the timer is posted, so a true value left from an earlier session cannot
        // suppress this session's timeout.
        configTask.setConfigSent(false);
        // 启动超时定时器
        configTask.getHandler().postDelayed(() -> {
            if (!configTask.isConfigSent()) {
                onDeviceStatusResponse(configTask.getProtocol(), -1002, null);
            }
        }, 30000);
    }

    @Override
    public void onPostConfigureResult(BleProtocol e, int status) {
        super.onPostConfigureResult(e, status);
        // 回调应用
        configTask.getHandler().post(() -> {
            // This only reports whether sending succeeded. It leaves the timeout running, and the
            // timeout still waits for onDeviceStatusResponse.
            if (status == 0) {
                DebugLog.debugObject("蓝牙 已发送配网信息");

                if (configTask.getListener() != null) {
                    configTask.getListener().onConfigSent();
                }
            } else {
                DebugLog.debugObject("蓝牙 发送配网信息失败， code:" + status);
                if (configTask.getListener() != null) {
                    configTask.getListener().onError(new BleException(MessageFormat.format("发送配网信息失败，请重试(status：{0})", status)));
                }
            }
        });
    }

    @Override
    public void onPostCustomDataResult(BleProtocol e, int status, byte[] data) {
        super.onPostCustomDataResult(e, status, data);
        DebugLog.debugObject("蓝牙 onPostCustomDataResult status ：" + status);
    }

    @Override
    public void onReceiveCustomData(BleProtocol e, int status, byte[] data) {
        super.onReceiveCustomData(e, status, data);
        DebugLog.debugObject("蓝牙 onReceiveCustomData status ：" + status);
    }
}
