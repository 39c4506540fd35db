/*
 * Discovers devices on the local network by receiving UDP packets on port 60002 through a
 * dedicated HandlerThread. It keeps the found devices in a map keyed by SN and tells listeners
 * about changes through local broadcasts: item added, removed, configured, status updated and the
 * full list. onCreate builds the thread, its handler, the receiver, a 2-second Timer task, the
 * binder and a Wi-Fi state receiver, and onDestroy tears them down. Entries older than 4000 ms are
 * dropped by removeExpiredDevices, and clearDevices drops every entry at once.
 */
package com.fenmedex.smart.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.fenmedex.smart.component.MyApplication;
import com.fenmedex.smart.net.udp.UdpReceiver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 局域网设备发现服务
 */
public class LocalDiscoverService extends Service {

    private final static int packetWhat = 999;
    private final static int snWhat = packetWhat + 1;

    /**
     * Built with port 60002, the packet handler and a size of 512.
     */
    private UdpReceiver udpReceiver = null;
    Handler handler = null;

    private HandlerThread handlerThread = null;
    private Timer timer = null;
    private DeviceDiscoverer binder = null;

    /**
     * Keyed by SN, and a concurrent map because it can be read and changed from more than one
     * thread. broadcastListChanged sends a copy of its values, never the map itself.
     */
    final ConcurrentHashMap<String, DiscoveredDevice> devices = new ConcurrentHashMap<>();

    /**
     * The same instance must be passed to unregisterReceiver in onDestroy, so this field must not
     * be reassigned.
     */
    private BroadcastReceiver wifiReceiver = new WifiStateReceiver(this);

    public LocalDiscoverService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.d("onBind");
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d("onCreate");

        // 创建一个辅助线程接收UDP数据包
        handlerThread = new HandlerThread("UDPHandlerThread");
        handlerThread.start();

        // Must follow start(), because getLooper only returns a looper once the thread is running.
        // Packet work then runs off the main thread.
        handler = new PacketHandler(this, handlerThread.getLooper());

        // 创建Socket，UDP端口60002
        udpReceiver = new UdpReceiver(60002, handler, 512);

        // Discover定时任务
        timer = new Timer();
        // First run after 2000 ms, then every 2000 ms; with the 4000 ms expiry, a device is
        // dropped after it misses about two periods.
        timer.schedule(new DiscoverTask(this), 2000, 2000);

        // Binder
        binder = new DeviceDiscoverer(this);

        IntentFilter wifiFilter = new IntentFilter();
        wifiFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // Registered on the application object, so onDestroy must unregister it on that same
        // object.
        MyApplication.getInstance().registerReceiver(wifiReceiver, wifiFilter);
    }

    @Override
    public void onDestroy() {
        Logger.d("onDestroy");

        MyApplication.getInstance().unregisterReceiver(wifiReceiver);

        binder = null;

        // The timer is stopped before the socket and thread go away, so no scheduled task runs
        // against torn-down state.
        if (null != this.timer) {
            this.timer.cancel();
            this.timer = null;
        }

        if (null != udpReceiver) {
            udpReceiver.close();
            udpReceiver = null;
        }

        if (null != handler) {
            // Passing null drops every pending message and callback before the looper thread is
            // quit.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (null != handlerThread) {
            handlerThread.quit();
            handlerThread = null;
        }

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Logger.d("onStartCommand");

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Removes entries whose lastSeen is more than 4000 ms behind elapsedRealtime. For example,
     * with now = 10000, lastSeen = 5500 gives 4500 and is removed, while lastSeen = 6000 gives
     * exactly 4000 and is kept. Removal broadcasts go out after the loop, followed by one
     * list-changed broadcast, and only if something was removed.
     */
    final void removeExpiredDevices() {

        final long now = SystemClock.elapsedRealtime();
        final ArrayList<String> removedSN = new ArrayList<>();

        Iterator<Map.Entry<String, DiscoveredDevice>> iter = devices.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, DiscoveredDevice> entry = iter.next();
            DiscoveredDevice item = entry.getValue();
            if (now - item.lastSeen > 4000) {
                iter.remove();
                removedSN.add(entry.getKey());
            }
        }

        for (int i = 0; i < removedSN.size(); i++) {
            Logger.w("sn removed:" + removedSN.get(i));
            broadcastItemRemoved(removedSN.get(i));
        }

        if (!removedSN.isEmpty()) {
            broadcastListChanged();
        }
    }

    /**
     * 处理RSP包
     *
     * @param rsp RSP包
     */
    private void handleRspPacket(Message rsp) {

        // peekData returns null when the message carries no bundle, instead of creating an empty
        // one.
        final Bundle b = rsp.peekData();
        if (null != b) {
            byte[] packetData = b.getByteArray("packetData");

            // Layout is a 12-byte header followed by JSON. A packet of exactly 12 bytes yields an
            // empty string and is ignored.
            if (null != packetData && packetData.length >= 12) {
                // 获取字符串形式的RAW json数据
                String jsonString = new String(packetData, 12, packetData.length - 12).trim();
                if (jsonString.isEmpty()) {
                    return;
                }

                // Packets without a source address are dropped, since the status broadcast needs
                // it.
                String udpSrc = b.getString("UDPSrc");

                if (null != udpSrc) {
                    Logger.i(String.format("rsp received from %s : %s", udpSrc, jsonString));

                    JSONObject data;
                    try {
                        data = new JSONObject(jsonString);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }

                    // 解析生成Item对象
                    final String sn = data.optString("sn");
                    final int type = data.optInt("type", -1);
                    final int subtype = data.optInt("subtype", 0);

                    if (!sn.isEmpty()) {
                        // The status broadcast fires for every valid RSP, while addDevice only
                        // broadcasts when the SN is new.
                        handleStatusUpdate(udpSrc, sn, data);
                        // 加入Item列表
                        addDevice(new DiscoveredDevice(this, sn, type, subtype));
                    }
                }
            }
        }
    }

    /**
     * 处理CFG回包
     *
     * @param cfgRsp cfg回包
     */
    private void handleConfigPacket(Message cfgRsp) {
        final Bundle b = cfgRsp.peekData();
        if (null != b) {
            byte[] packetData = b.getByteArray("packetData");

            if (null != packetData && packetData.length >= 24) {

                // 包中的SN
                String sn = new String(packetData, 12, 12).trim();
                if (sn.isEmpty()) {
                    return;
                }
                Logger.i("sn received:" + sn);

                // 获取字符串形式的设备信息
                String jsonString = new String(packetData, 24, packetData.length - 24).trim();

                if (jsonString.isEmpty()) {
                    final DiscoveredDevice item = new DiscoveredDevice(this, sn, -1, 0);
                    configureItem(item);
                } else {
                    JSONObject data = null;
                    try {
                        data = new JSONObject(jsonString);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }

                    // 解析生成Item对象
                    final int type = data.optInt("type", -1);
                    final int subtype = data.optInt("subtype", 0);

                    final DiscoveredDevice item = new DiscoveredDevice(this, sn, type, subtype);
                    configureItem(item);
                }
            }
        }
    }

    /**
     * Uses the same layout as handleConfigPacket, but stores the device in the map instead of only
     * broadcasting.
     */
    private void handleDiscoverPacket(Message discover) {

        final Bundle b = discover.peekData();
        if (null != b) {
            byte[] packetData = b.getByteArray("packetData");

            if (null != packetData && packetData.length >= 24) {

                // 包中的SN
                String sn = new String(packetData, 12, 12).trim();
                if (sn.isEmpty()) {
                    return;
                }
                Logger.i("sn received:" + sn);

                // 获取字符串形式的设备信息
                String jsonString = new String(packetData, 24, packetData.length - 24).trim();

                if (jsonString.isEmpty()) {
                    final DiscoveredDevice item = new DiscoveredDevice(this, sn, -1, 0);
                    addDevice(item);
                } else {
                    JSONObject data = null;
                    try {
                        data = new JSONObject(jsonString);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }

                    // 解析生成Item对象
                    final int type = data.optInt("type", -1);
                    final int subtype = data.optInt("subtype", 0);

                    final DiscoveredDevice item = new DiscoveredDevice(this, sn, type, subtype);
                    addDevice(item);
                }
            }
        }
    }

    /**
     * put returns null only for an unseen SN, so only new devices trigger broadcasts. A repeated
     * SN silently replaces the stored object.
     */
    private void addDevice(DiscoveredDevice item) {
        // 添加/更新一个sn
        if (null == devices.put(item.sn, item)) {
            Logger.d("sn added:" + item.sn);
            broadcastItemAdded(item);
            broadcastListChanged();
        }
    }

    /**
     * 通知设备已配置
     *
     * @param item 设备信息
     */
    private void configureItem(DiscoveredDevice item) {
        // 只通知
        broadcastItemConfigured(item);
    }

    private void handleStatusUpdate(@NonNull String src, @NonNull String sn, @NonNull JSONObject jsonData) {
        broadcastStatusUpdated(src, sn, jsonData);
    }

    /**
     * Sends one removal per key, then clears and sends one list-changed broadcast; an empty map
     * sends nothing.
     */
    final void clearDevices() {
        Logger.w("清空局域网设备列表");
        final boolean changed = !devices.isEmpty();

        if (changed) {
            for (Map.Entry<String, DiscoveredDevice> entry : devices.entrySet()) {
                broadcastItemRemoved(entry.getKey());
            }
            devices.clear();
            broadcastListChanged();
        }
    }

    private void broadcastItemConfigured(DiscoveredDevice item) {
        Intent intent = new Intent();
        // Receivers must listen for this exact action string, and the same holds for the other
        // broadcast actions.
        intent.setAction("OnItemConfiged");
        intent.putExtra("data", item);

        // 发送 Local 广播
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void broadcastListChanged() {
        // The values are copied into a list, so receivers get a snapshot that later map changes
        // don't affect.
        final ArrayList<DiscoveredDevice> list = new ArrayList<>(devices.values());
        Intent intent = new Intent();
        intent.setAction("OnListChanged");
        intent.putExtra("list", list);

        // 发送 Local 广播
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void broadcastItemRemoved(String SN) {
        Intent intent = new Intent();
        intent.setAction("OnItemRemoved");
        intent.putExtra("sn", SN);

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void broadcastItemAdded(DiscoveredDevice item) {
        Intent intent = new Intent();
        intent.setAction("OnItemAdded");
        intent.putExtra("data", item);

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void broadcastStatusUpdated(@NonNull String from, @NonNull String sn, @NonNull JSONObject jsonData) {
        Intent intent = new Intent();
        intent.setAction("OnItemStatusUpdated");
        intent.putExtra("sn", sn);
        intent.putExtra("UDPSrc", from);
        // JSONObject cannot be put into an Intent directly, so it is sent as its string form.
        intent.putExtra("data", jsonData.toString());

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
