/*
 * Stand-in for a smart-home device on the phone's LAN (not a real device), on this machine. It
 * answers the app the way its local services wait for: UDP status reports, announcements and the
 * "get_server" query to the app's port (LocalDiscoverService, 60002), local "set" commands
 * (BaseDeviceActivity.sendLocalCommand), the hotspot's TCP provisioning port (APConfigService)
 * and the smart-config result POST (HttpService, :12335).
 *
 * Start: DeviceStub.launchAndPoint(sn, type, subtype, password) starts it on free ports and sets
 * the system properties "lan.device.port" (udp.UdpSender) and "device.ap" (APConfigService).
 */
package devicestub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class DeviceStub implements Closeable {

    public static final ObjectMapper M = new ObjectMapper();
    /** The code of a report answering a command with the wrong device password (errors.ErrorCodes). */
    public static final int DEVICE_INVALID_PASSWORD = -32022;

    public final String sn;
    public final int type, subtype;
    public final String password;
    /** The app's UDP port, where reports go. */
    public final int appPort;
    public final ObjectNode state = M.createObjectNode();
    public final DatagramSocket udp;
    public final ServerSocket ap;
    /** What the app sent over the hotspot port (obj_ssid, obj_pwd, server), and the server it named over UDP. */
    public volatile JsonNode provisioned;
    public volatile String server;
    public volatile int seq;

    public DeviceStub(String sn, int type, int subtype, String password, int appPort) throws java.io.IOException {
        this.sn = sn;
        this.type = type;
        this.subtype = subtype;
        this.password = password;
        this.appPort = appPort;
        udp = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        ap = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        thread(this::serveUdp);
        thread(this::serveAp);
    }

    public static DeviceStub launchAndPoint(String sn, int type, int subtype, String password) throws java.io.IOException {
        DeviceStub device = new DeviceStub(sn, type, subtype, password, 60002);
        System.setProperty("lan.device.port", String.valueOf(device.udp.getLocalPort()));
        System.setProperty("device.ap", "127.0.0.1:" + device.ap.getLocalPort());
        return device;
    }

    public static void thread(Runnable body) {
        Thread t = new Thread(body, "device-stub");
        t.setDaemon(true);
        t.start();
    }

    /** A packet: 0x18, 0x0600 at bytes 8-9, the operation at 10-11, then the body from byte 12. */
    public static byte[] packet(int operation, byte[] body) {
        byte[] data = new byte[Math.max(24, 12 + body.length)];
        Arrays.fill(data, 12, data.length, (byte) ' ');
        data[0] = 0x18;
        data[8] = 0x06;
        data[10] = (byte) (operation >> 8);
        data[11] = (byte) operation;
        System.arraycopy(body, 0, data, 12, body.length);
        return data;
    }

    public void send(byte[] data, InetAddress to) {
        try {
            udp.send(new DatagramPacket(data, data.length, to, appPort));
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
    }

    /** Reports the state (operation 0x0101), with the command's seq and an error code. */
    public void report(int code, InetAddress to) {
        ObjectNode body = state.deepCopy().put("sn", sn).put("type", type).put("subtype", subtype)
                .put("seq", seq).put("code", code).put("lan_pwd_enable", true);
        send(packet(0x0101, body.toString().getBytes(StandardCharsets.UTF_8)), to);
    }

    public void report() {
        report(0, InetAddress.getLoopbackAddress());
    }

    /** Announces a device that was just set up (operation 0x0102): its sn in bytes 12-23, then JSON. */
    public void announce() {
        byte[] json = M.createObjectNode().put("type", type).put("subtype", subtype).toString().getBytes(StandardCharsets.UTF_8);
        byte[] body = new byte[12 + json.length];
        Arrays.fill(body, 0, 12, (byte) ' ');
        byte[] id = sn.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(id, 0, body, 0, Math.min(12, id.length));
        System.arraycopy(json, 0, body, 12, json.length);
        send(packet(0x0102, body), InetAddress.getLoopbackAddress());
    }

    /** Asks the app which server to use (operation 0x0103); the answer lands in server. */
    public void askServer() {
        send(packet(0x0103, "{\"get_server\":true}".getBytes(StandardCharsets.UTF_8)), InetAddress.getLoopbackAddress());
    }

    /** Posts a smart-config result to the app's HttpService; returns its reply. */
    public String postSmartConfig(int port) throws java.io.IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/smartcfg").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(M.createObjectNode().put("smartcfg_success", true).put("sn", sn).put("type", type)
                    .put("subtype", subtype).toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Local commands: [session, sn, "set", params]; p_w must be the password. Each is answered by a report. */
    public void serveUdp() {
        byte[] buffer = new byte[2048];
        while (!udp.isClosed()) {
            DatagramPacket p = new DatagramPacket(buffer, buffer.length);
            try {
                udp.receive(p);
                JsonNode msg = M.readTree(new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8));
                if (msg.has("server")) {
                    server = msg.path("server").asText();
                } else if (msg.isArray() && sn.equals(msg.path(1).asText()) && "set".equals(msg.path(2).asText())) {
                    JsonNode params = msg.path(3);
                    seq = params.path("seq").asInt(seq);
                    if (!password.equals(params.path("p_w").asText())) {
                        report(DEVICE_INVALID_PASSWORD, p.getAddress());
                        continue;
                    }
                    ObjectNode changed = params.deepCopy();
                    changed.remove(Arrays.asList("p_w", "seq", "version"));
                    state.setAll(changed);
                    report(0, p.getAddress());
                }
            } catch (Exception e) {
                if (!udp.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** The hotspot's provisioning port: takes {"obj_ssid", "obj_pwd", "server"}, answers with the device. */
    public void serveAp() {
        while (!ap.isClosed()) {
            try (Socket s = ap.accept()) {
                byte[] buffer = new byte[1024];
                int n = s.getInputStream().read(buffer);
                provisioned = M.readTree(new String(buffer, 0, Math.max(n, 0), StandardCharsets.UTF_8));
                server = provisioned.path("server").asText();
                s.getOutputStream().write(M.createObjectNode().put("sn", sn).put("type", type).put("subtype", subtype)
                        .toString().getBytes(StandardCharsets.UTF_8));
                s.getOutputStream().flush();
            } catch (Exception e) {
                if (!ap.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void close() {
        udp.close();
        try {
            ap.close();
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
    }
}
