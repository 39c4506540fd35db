package udp;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.util.Arrays;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Receives the UDP packets of the devices on the LAN (their status reports and announcements,
 * sent to the phone's port, broadcast too) as an Observable, on an io thread. Disposing closes the
 * socket.
 */
public class UdpReceiver {

    public static Observable<DatagramPacket> receive(Context context, int port, int bufferSize) {
        return Observable.<DatagramPacket>create(emitter -> {
            // Broadcasts reach the app only while it holds a multicast lock.
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiManager.MulticastLock lock = wifi == null ? null : wifi.createMulticastLock("udp:" + port);
            DatagramSocket socket = new DatagramSocket(null);
            try {
                socket.setReuseAddress(true);
                socket.setBroadcast(true);
                socket.bind(new InetSocketAddress(port));
            } catch (Exception e) {
                socket.close();
                throw e;
            }
            if (lock != null) {
                lock.acquire();
            }
            emitter.setCancellable(() -> {
                socket.close();
                if (lock != null && lock.isHeld()) {
                    lock.release();
                }
            });
            while (!emitter.isDisposed()) {
                DatagramPacket packet = new DatagramPacket(new byte[bufferSize], bufferSize);
                try {
                    socket.receive(packet);
                } catch (Exception e) {
                    if (!emitter.isDisposed()) {
                        emitter.tryOnError(e);
                    }
                    return;
                }
                emitter.onNext(packet);
            }
        }).subscribeOn(Schedulers.io());
    }

    /** The bytes a packet carries (its buffer may be longer). */
    public static byte[] payload(DatagramPacket packet) {
        return Arrays.copyOfRange(packet.getData(), packet.getOffset(), packet.getOffset() + packet.getLength());
    }
}
