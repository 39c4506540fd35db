/*
 * Stand-in for the BLE Wi-Fi provisioning library the app pairs devices with (package ble; served
 * by no registry). A GATT client for a device's provisioning service 0xFFFF: it writes frames to
 * characteristic 0xFF01 and reads the device's frames from notifications of 0xFF02. A frame is
 * [subtype << 2 | type, 0 (frame control), sequence, length, data...], type 0 = control,
 * 1 = data. The device's replies are handed to the BleProtocolListener; every GATT event is also
 * handed to the BluetoothGattCallback set by the app. The device itself is not part of this.
 * Written from this app's calls (bluetoothConfig/BleConfigTask, ProtocolCallback).
 */
package ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.UUID;

import bleparams.WifiConfigPacket;
import bleresponse.StatusResponse;
import bleresponse.VersionResponse;

public class BleProtocol {
    public static final UUID SERVICE = UUID.fromString("0000ffff-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_CHAR = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_CHAR = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb");
    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    static final int TYPE_CTRL = 0;
    static final int TYPE_DATA = 1;
    static final int CTRL_SET_OP_MODE = 0x02;
    static final int CTRL_CONNECT_WIFI = 0x03;
    static final int CTRL_GET_WIFI_STATUS = 0x05;
    static final int CTRL_GET_VERSION = 0x07;
    static final int DATA_STA_SSID = 0x02;
    static final int DATA_STA_PASSWORD = 0x03;
    static final int DATA_WIFI_STATUS = 0x0f;
    static final int DATA_VERSION = 0x10;
    static final int DATA_ERROR = 0x12;
    static final int DATA_CUSTOM = 0x13;

    private final Context context;
    private final BluetoothDevice device;
    private BluetoothGattCallback gattCallback;
    private BleProtocolListener listener;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic writeChar;
    private int sequence;

    /** Frames waiting for the write before them to finish; a Runnable marks the end of a request. */
    private final Deque<Object> queue = new ArrayDeque<>();
    private boolean writing;

    public BleProtocol(Context context, BluetoothDevice device) {
        this.context = context;
        this.device = device;
    }

    public void setGattCallback(BluetoothGattCallback callback) {
        this.gattCallback = callback;
    }

    public void setListener(BleProtocolListener listener) {
        this.listener = listener;
    }

    public void connect() {
        gatt = device.connectGatt(context, false, inner);
    }

    public void disconnect() {
        if (gatt != null) {
            gatt.disconnect();
        }
    }

    public void close() {
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
        synchronized (queue) {
            queue.clear();
            writing = false;
        }
    }

    /** Sends the app's own data; onPostCustomDataResult follows when it is written. */
    public void postCustomData(byte[] data) {
        send(TYPE_DATA, DATA_CUSTOM, data, status -> {
            if (listener != null) {
                listener.onPostCustomDataResult(this, status, data);
            }
        });
    }

    /**
     * Sends the mode, the Wi-Fi name and password, then asks the device to join that network;
     * onPostConfigureResult follows when everything is written, the device's Wi-Fi state report
     * (onDeviceStatusResponse) when it has tried.
     */
    public void configure(WifiConfigPacket packet) {
        send(TYPE_CTRL, CTRL_SET_OP_MODE, new byte[]{(byte) packet.getMode()}, null);
        send(TYPE_DATA, DATA_STA_SSID, packet.getSsidBytes(), null);
        send(TYPE_DATA, DATA_STA_PASSWORD, packet.getPassword().getBytes(StandardCharsets.UTF_8), null);
        send(TYPE_CTRL, CTRL_CONNECT_WIFI, new byte[0], status -> {
            if (listener != null) {
                listener.onPostConfigureResult(this, status);
            }
        });
    }

    public void requestDeviceStatus() {
        send(TYPE_CTRL, CTRL_GET_WIFI_STATUS, new byte[0], null);
    }

    public void requestDeviceVersion() {
        send(TYPE_CTRL, CTRL_GET_VERSION, new byte[0], null);
    }

    interface Done {
        void written(int status);
    }

    private void send(int type, int subtype, byte[] data, Done done) {
        int length = Math.min(data.length, 255);
        byte[] frame = new byte[4 + length];
        frame[0] = (byte) ((subtype << 2) | type);
        frame[1] = 0;
        frame[2] = (byte) (sequence++);
        frame[3] = (byte) length;
        System.arraycopy(data, 0, frame, 4, length);
        synchronized (queue) {
            queue.add(frame);
            if (done != null) {
                queue.add(done);
            }
        }
        writeNext(BluetoothGatt.GATT_SUCCESS);
    }

    @SuppressWarnings("deprecation")
    private void writeNext(int lastStatus) {
        byte[] frame = null;
        synchronized (queue) {
            if (writing) {
                return;
            }
            while (!queue.isEmpty()) {
                Object next = queue.poll();
                if (next instanceof Done) {
                    ((Done) next).written(lastStatus);
                    continue;
                }
                frame = (byte[]) next;
                break;
            }
            if (frame == null) {
                return;
            }
            writing = true;
        }
        boolean started = gatt != null && writeChar != null && writeChar.setValue(frame)
                && gatt.writeCharacteristic(writeChar);
        if (!started) {
            synchronized (queue) {
                writing = false;
            }
            writeNext(BluetoothGatt.GATT_FAILURE);
        }
    }

    private void onFrame(byte[] frame) {
        if (frame == null || frame.length < 4) {
            return;
        }
        int type = frame[0] & 0x03;
        int subtype = (frame[0] & 0xff) >> 2;
        int length = Math.min(frame[3] & 0xff, frame.length - 4);
        byte[] data = Arrays.copyOfRange(frame, 4, 4 + length);
        BleProtocolListener l = listener;
        if (l == null || l.onNotification(this, 0, frame[0] & 0xff, data) || type != TYPE_DATA) {
            return;
        }
        switch (subtype) {
            case DATA_WIFI_STATUS:
                if (data.length >= 2) {
                    l.onDeviceStatusResponse(this, 0, new StatusResponse(data[0] & 0xff, data[1] & 0xff));
                } else {
                    l.onDeviceStatusResponse(this, -1, null);
                }
                break;
            case DATA_VERSION:
                l.onDeviceVersionResponse(this, data.length >= 2 ? 0 : -1,
                        data.length >= 2 ? new VersionResponse(data[0] & 0xff, data[1] & 0xff) : null);
                break;
            case DATA_ERROR:
                l.onError(this, data.length > 0 ? data[0] & 0xff : -1);
                break;
            case DATA_CUSTOM:
                l.onReceiveCustomData(this, 0, data);
                break;
            default:
                break;
        }
    }

    private final BluetoothGattCallback inner = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                g.discoverServices();
            }
            if (gattCallback != null) {
                gattCallback.onConnectionStateChange(g, status, newState);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            if (gattCallback != null) {
                gattCallback.onServicesDiscovered(g, status);
            }
            BluetoothGattService service = g.getService(SERVICE);
            BluetoothGattCharacteristic rx = service == null ? null : service.getCharacteristic(WRITE_CHAR);
            BluetoothGattCharacteristic tx = service == null ? null : service.getCharacteristic(NOTIFY_CHAR);
            writeChar = rx;
            if (tx != null) {
                g.setCharacteristicNotification(tx, true);
                BluetoothGattDescriptor cccd = tx.getDescriptor(CCCD);
                if (cccd != null) {
                    cccd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    // one GATT operation at a time: frames wait until the descriptor is written
                    synchronized (queue) {
                        writing = g.writeDescriptor(cccd);
                    }
                }
            }
            if (listener != null) {
                listener.onGattPrepared(BleProtocol.this, g, service, rx, tx);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            if (gattCallback != null) {
                gattCallback.onCharacteristicWrite(g, c, status);
            }
            synchronized (queue) {
                writing = false;
            }
            writeNext(status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            if (gattCallback != null) {
                gattCallback.onCharacteristicChanged(g, c);
            }
            if (NOTIFY_CHAR.equals(c.getUuid())) {
                onFrame(c.getValue());
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            if (gattCallback != null) {
                gattCallback.onDescriptorWrite(g, d, status);
            }
            synchronized (queue) {
                writing = false;
            }
            writeNext(BluetoothGatt.GATT_SUCCESS);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            if (gattCallback != null) {
                gattCallback.onMtuChanged(g, mtu, status);
            }
        }
    };
}
