/*
 * Listens for UDP datagrams, checks a fixed binary header, and dispatches three message kinds.
 * Status reports register or refresh a device, announcements signal a configured device, and
 * server queries are answered with the configured server address. Packet handling and the map
 * updates it triggers run on a background HandlerThread. That thread also runs a 2-second sweep
 * that drops devices unseen for more than 4 seconds. Map changes go out as local broadcasts, and a
 * full list broadcast follows every bind or rebind and every Wi-Fi disconnect.
 */
package com.fenmedex.app.service;

import app.api.DeviceApi;

import app.bridge.MapOfOne;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.SystemClock;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.device.profile.DeviceHandlerRegistry;
import app.device.profile.DeviceType;

import log.DebugLog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.io.Serializable;
import java.net.DatagramPacket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import util.JsonUtils;
import util.RxUtils;

import udp.UdpReceiver;
import udp.UdpSender;

import config.ServerConfig;

public class LocalDiscoverService extends LifecycleService {

    /**
     * Devices keyed by serial number. The map is concurrent because LocalBinder.hasDevice reads it
     * from the binder caller's thread while the worker writes to it.
     */
    public final ConcurrentHashMap<String, DeviceInfo> devices = new ConcurrentHashMap<>();

    /**
     * Created in onCreate and null before that, so the receiver and packet handlers depend on
     * onCreate having run first.
     */
    public Handler workerHandler;

    /**
     * Created in onCreate and cleared in onDestroy; onBind hands out whatever is stored here.
     */
    public LocalBinder binder = null;

    public LocalDiscoverService() {
    }

    public final BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only a transition to DISCONNECTED clears the list, and the clearing is posted so it
            // runs in order with packet handling on the worker.
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (networkInfo != null) {
                    DebugLog.debug("wifi网络状态:%s", networkInfo.getState().toString());
                    NetworkInfo.State state = networkInfo.getState();
                    if (state == NetworkInfo.State.DISCONNECTED) {
                        workerHandler.post(() -> LocalDiscoverService.this.clearDevices());
                    }
                }
            }
        }
    };

    /**
     * Collects the expired keys during iteration and broadcasts afterwards, sending one removal
     * per serial and a single list change only when something was dropped. Example: lastSeen
     * 10000, now 14500 gives delta 4500 > 4000, so the device is removed.
     */
    public final void removeExpiredDevices() {
        long now = SystemClock.elapsedRealtime();
        List<String> removeList = new ArrayList<>();
        Iterator<Map.Entry<String, DeviceInfo>> iterator = devices.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, DeviceInfo> entry = iterator.next();
            long delta = now - entry.getValue().lastSeen;
            // With a 2000 ms sweep and a 4000 ms limit, a silent device disappears between about 4
            // and 6 seconds after its last report.
            if (delta > 4000) {
                iterator.remove();
                removeList.add(entry.getKey());
            }
        }
        for (String sn : removeList) {
            DebugLog.verbose("sn removed:" + sn);
            broadcastRemoved(sn);
        }
        if (!removeList.isEmpty()) {
            broadcastListChanged();
        }
    }

    /**
     * An empty map returns without broadcasting. Otherwise each serial gets a removal broadcast
     * before the map is cleared, then one list change carries the empty list.
     */
    public final void clearDevices() {
        DebugLog.debugObject("清空局域网设备列表");
        if (devices.isEmpty()) {
            return;
        }

        for (Map.Entry<String, DeviceInfo> item : devices.entrySet()) {
            broadcastRemoved(item.getKey());
        }

        devices.clear();
        broadcastListChanged();
    }

    /**
     * Only broadcasts; the device is not added to the map.
     */
    public final void notifyConfigured(DeviceInfo device) {
        broadcastConfigured(device);
    }

    /**
     * put always replaces the stored entry, so the newer DeviceInfo's lastSeen keeps the device
     * alive. Broadcasts go out only when the serial was not already present, so a refresh of a
     * known device sends nothing.
     */
    public final void addDevice(DeviceInfo device) {
        DebugLog.verbose("added " + device.toString());
        DeviceInfo originDevice = devices.put(device.getSn(), device);
        if (originDevice != null) {
            return;
        }

        broadcastAdded(device);

        broadcastListChanged();
    }

    @Override
    public IBinder onBind(Intent intent) {
        super.onBind(intent);
        DebugLog.info("onBind");
        // Posted so a newly bound client receives the current list after binding.
        workerHandler.post(() -> LocalDiscoverService.this.broadcastListChanged());
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DebugLog.info("onCreate");

        HandlerThread workerThread = new HandlerThread(this.getClass().getSimpleName());
        workerThread.start();

        workerHandler = new Handler(workerThread.getLooper());

        // Moves delivery onto the worker looper, so handlePacket and the handlers it calls run
        // there. Stream errors are only logged.
        UdpReceiver.receive(this, 60002, 1024)
                .observeOn(AndroidSchedulers.from(workerHandler.getLooper()))
                .to(RxUtils.autoDispose(this))
                .subscribe(
                        // 消息
                        (p) -> LocalDiscoverService.this.handlePacket(p),
                        // 错误
                        (throwable) -> DebugLog.errorWithThrowable(throwable, "UDPServer错误"));

        // Periodically drop devices that have not been seen recently
        workerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                removeExpiredDevices();
                // Reschedules itself indefinitely; only the callback removal in the lifecycle
                // onDestroy observer stops it.
                workerHandler.postDelayed(this, 2000);
            }
        }, 2000);

        binder = new LocalBinder();

        // Registered here and unregistered in the lifecycle observer below, so the two stay paired
        // per service instance.
        registerReceiver(wifiReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));

        getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                // Teardown unregisters the receiver, stops the worker looper and drops pending
                // tasks, including the repeating sweep.
                unregisterReceiver(wifiReceiver);
                workerThread.quit();
                workerHandler.removeCallbacksAndMessages(null);
            }
        });

    }

    @Override
    public void onDestroy() {
        DebugLog.info("onDestroy");
        binder = null;
        super.onDestroy();
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        DebugLog.info("onReBind");
        workerHandler.post(() -> LocalDiscoverService.this.broadcastListChanged());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DebugLog.info("onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        DebugLog.info("onUnBind");
        // Returning true makes the system call onRebind, not onBind, when a client binds again, so
        // the list is still re-sent.
        return true;
    }

    /**
     * Replies to the sender's address with a one-field JSON object, e.g. {"server":"<value from
     * ServerConfig>"}.
     */
    public final void sendServerInfo(String udpSrc) {
        var server = ServerConfig.getServer();

        UdpSender.send(udpSrc, 60002, 0, 200, JsonUtils.toObjectNode(MapOfOne.mapOf("server", server)).toString());

        DebugLog.debugObject("get_server:" + udpSrc + ",server:" + server);
    }

    public final void notifyStatusUpdated(String udpSrc, String sn, JSONObject statusData) {
        broadcastStatusUpdated(udpSrc, sn, statusData);
    }

    public final void broadcastAdded(DeviceInfo device) {
        Intent intent = new Intent();
        intent.setAction("OnItemAdded");
        intent.putExtra("data", device);

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public final void broadcastConfigured(DeviceInfo device) {
        Intent intent = new Intent();
        intent.setAction("OnItemConfiged");
        intent.putExtra("data", device);

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public final void broadcastRemoved(String sn) {
        Intent intent = new Intent();
        intent.setAction("OnItemRemoved");
        intent.putExtra("sn", sn);

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public final void broadcastStatusUpdated(String udpSrc, String sn, JSONObject statusData) {
        Intent intent = new Intent();
        intent.setAction("OnItemStatusUpdated");
        intent.putExtra("sn", sn);
        intent.putExtra("UDPSrc", udpSrc);
        // The JSON object is sent in its string form; receivers must parse it again.
        intent.putExtra("data", statusData.toString());

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public final void broadcastListChanged() {
        Intent intent = new Intent();
        intent.setAction("OnListChanged");
        // Copies a snapshot of the values into an ArrayList, which goes into the Intent as a
        // Serializable extra.
        ArrayList<DeviceInfo> deviceList = new ArrayList<>(devices.values());
        intent.putExtra("list", deviceList);

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Announce packets carry the serial as a fixed field in bytes 12–23 and JSON from byte 24. The
     * device is reported as configured but never stored in the map.
     */
    public final void handleAnnounce(byte[] data) {
        // trim strips space and control padding, such as zero bytes, from the 12-byte field. An
        // all-padding field yields an empty string and the packet is dropped.
        String sn = new String(data, 12, 12).trim();
        if (sn.isEmpty()) {
            return;
        }
        DebugLog.verbose("sn received:" + sn);

        String jsonString = new String(data, 24, data.length - 24).trim();
        JSONObject rsp;
        try {
            rsp = new JSONObject(jsonString);
        } catch (JSONException e) {
            DebugLog.errorWithThrowable(e, "json格式错误");
            return;
        }

        // optInt returns 0 for a missing field, and any type DeviceApi does not support ends
        // processing here.
        int type = rsp.optInt("type");
        int subtype = rsp.optInt("subtype");
        if (!DeviceApi.isSupportedType(this, type)) {
            return;
        }

        workerHandler.post(() -> {
            notifyConfigured(new DeviceInfo(sn, type, subtype));
        });
    }

    public final void handleServerQuery(String udpSrc, byte[] data) {
        // Server queries have no serial field; their JSON starts right after the 12-byte header.
        String jsonString = new String(data, 12, data.length - 12).trim();
        if (jsonString.isEmpty()) {
            return;
        }

        DebugLog.verbose("rsp received from %s : %s", udpSrc, jsonString);

        JSONObject rsp;
        try {
            rsp = new JSONObject(jsonString);
        } catch (JSONException e) {
            DebugLog.errorWithThrowable(e, "json格式错误");
            return;
        }

        // A reply is sent only when "get_server" is true; a missing or false value is ignored.
        boolean isGetServer = rsp.optBoolean("get_server");
        if (!isGetServer) {
            return;
        }

        workerHandler.post(() -> LocalDiscoverService.this.sendServerInfo(udpSrc));
    }

    public final void handleStatusReport(String udpSrc, byte[] data) {
        String jsonString = new String(data, 12, data.length - 12).trim();
        if (jsonString.isEmpty()) {
            return;
        }

        DebugLog.verbose("rsp received from %s : %s", udpSrc, jsonString);

        JSONObject rsp;
        try {
            rsp = new JSONObject(jsonString);
        } catch (JSONException e) {
            DebugLog.errorWithThrowable(e, "json格式错误");
            return;
        }

        // A report needs both a non-empty "sn" and a supported type. optString yields an empty
        // string when "sn" is missing.
        String sn = rsp.optString("sn");
        int type = rsp.optInt("type");
        int subtype = rsp.optInt("subtype");
        if (sn.isEmpty()) {
            return;
        }
        if (!DeviceApi.isSupportedType(this, type)) {
            return;
        }

        workerHandler.post(() -> {
            // The status broadcast precedes addDevice, so for a new device the status arrives
            // before its added and list-changed broadcasts.
            notifyStatusUpdated(udpSrc, sn, rsp);
            addDevice(new DeviceInfo(sn, type, subtype));
        });
    }

    public final void handlePacket(DatagramPacket packet) {
        var remote = packet.getAddress().getHostAddress();
        var receivedData = UdpReceiver.payload(packet);

        // 24 bytes is enough for the header and the announce serial slice at 12–23, which keeps
        // every fixed offset below in bounds.
        if (receivedData.length < 24) {
            DebugLog.info("数据包长度太短");
            return;
        }

        int header = receivedData[0] & 0xff;
        if (header != 0x18) {
            DebugLog.info("消息头不匹配");
            return;
        }

        // Bytes 8–9 are read big-endian. Example: 0x06, 0x00 gives (6 << 8) + 0 = 0x0600.
        int operationType = ((receivedData[8] & 0xff) << 8) + (receivedData[9] & 0xff);
        if (operationType != 0x0600) {
            DebugLog.info("操作类型不匹配");
            return;
        }

        // Bytes 10–11 choose the handler. Example: 0x01, 0x02 gives 0x0102, which routes to
        // handleAnnounce.
        int operationCode = ((receivedData[10] & 0xff) << 8) + (receivedData[11] & 0xff);
        if (operationCode == 0x0101) {
            handleStatusReport(remote, receivedData);
        } else if (operationCode == 0x0102) {
            handleAnnounce(receivedData);
        } else if (operationCode == 0x0103) {
            handleServerQuery(remote, receivedData);
        } else {
            DebugLog.info("无法识别的消息类型");
        }
    }

    /**
     * Serializable so it can travel as an Intent extra, alone or inside the list broadcast.
     */
    public static class DeviceInfo implements Serializable {

        public final int type;
        public final int subtype;
        public final String sn;
        /**
         * Fixed at construction and never updated, so a device stays fresh only by being replaced
         * with a new instance.
         */
        public final Long lastSeen = SystemClock.elapsedRealtime();

        public DeviceInfo(String sn, int type, int subtype) {
            this.type = type;
            this.subtype = subtype;
            this.sn = sn;
        }

        public String getProductName(Context context) {
            DeviceType deviceType = DeviceHandlerRegistry.getHandler(type);
            // Hidden device types show their serial number instead of the registry title.
            if (deviceType.isHidden()) {
                return this.sn;
            } else {
                return deviceType.getTitle(context);
            }
        }

        public String getSn() {
            return sn;
        }

        public int getSubtype() {
            return subtype;
        }

        public int getType() {
            return type;
        }

        @Override
        public String toString() {
            return "sn=" + sn +
                    " type=" + type +
                    " subtype=" + subtype;
        }
    }

    /**
     * Lets bound clients query membership directly against the shared map.
     */
    public class LocalBinder extends Binder {
        public boolean hasDevice(String sn) {
            return devices.containsKey(sn);
        }
    }

}
