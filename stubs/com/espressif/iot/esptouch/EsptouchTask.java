/*
 * Stand-in for EspTouch (com.espressif.iot.esptouch, served by no registry here): EsptouchTask.
 * It sends the Wi-Fi name, BSSID and password to devices waiting for smart-config as UDP datagrams
 * whose lengths carry the bytes (a guide of four lengths, then one datagram per byte: 40 + byte +
 * 256 * (index % 4)), and collects the devices' answers on UDP port 18266: each answer is
 * 11 bytes: ssid length + password length, the device's 6-byte BSSID, its 4-byte IPv4 address.
 * Results are only what devices answer; with none in time, one unsuccessful result is returned.
 * Settings (system properties): esptouch.host, where the datagrams go (default 127.0.0.1 here; a
 * phone on a Wi-Fi network would use its broadcast address), esptouch.port (7001) and
 * esptouch.listenPort (18266).
 * Written from this app's calls.
 */
package com.espressif.iot.esptouch;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EsptouchTask implements IEsptouchTask {
    private static final int[] GUIDE = {515, 514, 513, 512};
    private static final int ROUND_MILLIS = 8;

    private final byte[] ssid;
    private final byte[] bssid;
    private final byte[] password;
    private final boolean ssidHidden;
    private final int timeoutMillis;
    private volatile boolean interrupted;
    private volatile DatagramSocket listenSocket;

    /** A visible network and the default wait for device answers (58 s). */
    public EsptouchTask(String apSsid, String apBssid, String apPassword, Context context) {
        this(apSsid, apBssid, apPassword, false, 58000, context);
    }

    public EsptouchTask(String apSsid, String apBssid, String apPassword, boolean isSsidHidden,
            int timeoutMillisecond, Context context) {
        this.ssid = apSsid == null ? new byte[0] : apSsid.getBytes(StandardCharsets.UTF_8);
        this.bssid = parseBssid(apBssid);
        this.password = apPassword == null ? new byte[0] : apPassword.getBytes(StandardCharsets.UTF_8);
        this.ssidHidden = isSsidHidden;
        this.timeoutMillis = Math.max(1000, timeoutMillisecond);
    }

    private static byte[] parseBssid(String bssid) {
        byte[] out = new byte[6];
        if (bssid == null) {
            return out;
        }
        String[] parts = bssid.split(":");
        for (int i = 0; i < Math.min(6, parts.length); i++) {
            try {
                out[i] = (byte) Integer.parseInt(parts[i], 16);
            } catch (NumberFormatException ignored) {
                out[i] = 0;
            }
        }
        return out;
    }

    private byte[] payload() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(ssid.length);
        out.write(password.length);
        out.write(ssidHidden ? 1 : 0);
        out.write(bssid, 0, bssid.length);
        out.write(password, 0, password.length);
        out.write(ssid, 0, ssid.length);
        return out.toByteArray();
    }

    @Override
    public List<IEsptouchResult> executeForResults(int expectTaskResultCount) {
        Map<String, IEsptouchResult> found = new LinkedHashMap<>();
        String host = System.getProperty("esptouch.host", "127.0.0.1");
        int port = Integer.getInteger("esptouch.port", 7001);
        int listenPort = Integer.getInteger("esptouch.listenPort", 18266);
        byte expectedFirst = (byte) (ssid.length + password.length);
        long deadline = System.currentTimeMillis() + timeoutMillis;
        try (DatagramSocket sender = new DatagramSocket();
             DatagramSocket listener = new DatagramSocket(null)) {
            listenSocket = listener;
            listener.setReuseAddress(true);
            listener.bind(new InetSocketAddress(listenPort));
            listener.setSoTimeout(ROUND_MILLIS);
            sender.setBroadcast(true);
            InetAddress target = InetAddress.getByName(host);
            byte[] data = payload();
            byte[] empty = new byte[1600];
            byte[] answer = new byte[64];
            while (!interrupted && System.currentTimeMillis() < deadline
                    && (expectTaskResultCount <= 0 || found.size() < expectTaskResultCount)) {
                // one round: the guide, then the payload bytes
                for (int length : GUIDE) {
                    sender.send(new DatagramPacket(empty, length, target, port));
                }
                for (int i = 0; i < data.length; i++) {
                    int length = 40 + (data[i] & 0xFF) + 256 * (i % 4);
                    sender.send(new DatagramPacket(empty, length, target, port));
                }
                try {
                    DatagramPacket packet = new DatagramPacket(answer, answer.length);
                    listener.receive(packet);
                    if (packet.getLength() >= 11 && answer[0] == expectedFirst) {
                        StringBuilder deviceBssid = new StringBuilder();
                        for (int i = 1; i < 7; i++) {
                            deviceBssid.append(String.format("%02x", answer[i] & 0xFF));
                        }
                        byte[] ip = {answer[7], answer[8], answer[9], answer[10]};
                        String key = deviceBssid.toString();
                        if (!found.containsKey(key)) {
                            found.put(key, new Result(true, key, InetAddress.getByAddress(ip), false));
                        }
                    }
                } catch (SocketTimeoutException ignored) {
                    // next round
                }
            }
        } catch (IOException e) {
            // the socket was closed by interrupt(), or the network refused: the results so far stand
        } finally {
            listenSocket = null;
        }
        List<IEsptouchResult> results = new ArrayList<>(found.values());
        if (results.isEmpty()) {
            results.add(new Result(false, null, null, interrupted));
        }
        return results;
    }

    @Override
    public void interrupt() {
        interrupted = true;
        DatagramSocket socket = listenSocket;
        if (socket != null) {
            socket.close();
        }
    }

    @Override
    public boolean isCancelled() {
        return interrupted;
    }

    private static final class Result implements IEsptouchResult {
        private final boolean suc;
        private final String bssid;
        private final InetAddress address;
        private final boolean cancelled;

        Result(boolean suc, String bssid, InetAddress address, boolean cancelled) {
            this.suc = suc;
            this.bssid = bssid;
            this.address = address;
            this.cancelled = cancelled;
        }

        @Override
        public boolean isSuc() {
            return suc;
        }

        @Override
        public String getBssid() {
            return bssid;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public InetAddress getInetAddress() {
            return address;
        }
    }
}
