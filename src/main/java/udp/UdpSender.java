package udp;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Sends a text to a device on the LAN over UDP, on an io thread: once, then `retries` more times
 * `intervalMs` apart. The system property "lan.device.port" is the port the devices listen on
 * when it is not the given one (a device stand-in on this machine, whose port 60002 is the app's
 * own).
 */
public class UdpSender {

    public static final String PORT_PROPERTY = "lan.device.port";

    public static void send(String host, int port, int retries, int intervalMs, String message) {
        int target = Integer.getInteger(PORT_PROPERTY, port);
        Completable.fromAction(() -> {
            byte[] data = message.getBytes(StandardCharsets.UTF_8);
            try (DatagramSocket socket = new DatagramSocket()) {
                socket.setBroadcast(true);
                DatagramPacket packet = new DatagramPacket(data, data.length, InetAddress.getByName(host), target);
                for (int i = 0; i <= retries; i++) {
                    if (i > 0) {
                        Thread.sleep(intervalMs);
                    }
                    socket.send(packet);
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe(() -> {
        }, Throwable::printStackTrace);
    }
}
