/*
 * Runs three app services under Robolectric against a DeviceStub that is launched before each test
 * and closed after it. LocalDiscoverService must hear the stub's UDP report and answer its server
 * query. APConfigService must send the network and server over TCP and get the device back, even
 * when the reply comes in two writes. HttpService must turn a smart-config HTTP post into a
 * ConfigEvent. Results come either as local broadcasts, caught by the one receiver registered in
 * setup, or as EventBus events; each test pumps the main looper through waitFor until its result
 * shows, and destroys its service in a finally block.
 */
package com.fenmedex.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import config.ServerConfig;
import devicestub.DeviceStub;
import event.ConfigEvent;

import io.reactivex.rxjava3.observers.TestObserver;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import util.EventBus;

/**
 * The app's LAN and pairing services against the device stand-in on this machine: discovery of
 * a device's reports and the server it asks for (UDP), hotspot provisioning (TCP), and the
 * smart-config result (HTTP).
 */
@RunWith(RobolectricTestRunner.class)
public class LanDeviceTest {

    /**
     * Each test gets a new stub with serial 100000000007, the serial every test later reads back
     * from a broadcast, an event or a DeviceInfo.
     */
    DeviceStub device;
    /**
     * Filled on the main looper, where LocalBroadcastManager delivers, and read on that same
     * thread by the waitFor conditions.
     */
    final List<Intent> broadcasts = new ArrayList<>();
    final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            broadcasts.add(intent);
        }
    };

    @Before
    public void startDevice() throws Exception {
        device = DeviceStub.launchAndPoint("100000000007", 88, 0, "123456");
        // Both actions feed the one list, and the tests tell the intents apart by their extras: an
        // sn for a report, or status 1 for a finished provisioning.
        IntentFilter filter = new IntentFilter("OnItemStatusUpdated");
        filter.addAction("configStatusChange");
        // The services must post on this same application-wide LocalBroadcastManager for their
        // intents to reach the list.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(receiver, filter);
    }

    @After
    public void stopDevice() {
        device.close();
    }

    /**
     * Runs the main looper until the condition holds (the services work on threads of their own),
     * repeating the device's packet as a device does until it is heard.
     */
    static void waitFor(Runnable send, BooleanSupplier condition) throws InterruptedException {
        // At most 300 rounds of 20 ms real sleep plus 100 ms of looper time, so about 6 s of real
        // waiting. The condition is checked before each send, so a packet is not repeated once it
        // has been heard.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            // Provisioning tests pass an empty runnable, because there the app side opens the
            // connection and the stub has nothing to repeat.
            send.run();
            // The real sleep gives the services' own threads time to do their socket work; idling
            // the looper alone would not wait for them.
            Thread.sleep(20);
            // idleFor also moves the paused main looper's clock on by 100 ms, so posts delayed by
            // up to that much come due and queued broadcasts are delivered.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Checked again after the loop, so running out of rounds fails here and not at the
        // assertion that follows.
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void aDeviceReportIsDiscoveredAndItsServerQueryAnswered() throws Exception {
        // Only create() is called and no start intent is sent, so the service has to listen from
        // onCreate alone.
        ServiceController<LocalDiscoverService> service = Robolectric.buildService(LocalDiscoverService.class).create();
        try {
            // The stub keeps reporting until the first broadcast lands, so get(0) is that report.
            waitFor(device::report, () -> !broadcasts.isEmpty());
            assertEquals("100000000007", broadcasts.get(0).getStringExtra("sn"));

            // device.server stays null until the app's answer to the query reaches the stub.
            waitFor(device::askServer, () -> device.server != null);
            assertEquals(ServerConfig.getServer(), device.server);
        } finally {
            // In finally, so onDestroy runs even when a wait or assertion fails.
            service.destroy();
        }
    }

    @Test
    public void hotspotProvisioningSendsTheNetworkAndServerAndGetsTheDevice() throws Exception {
        ServiceController<APConfigService> service = Robolectric.buildService(APConfigService.class).create();
        try {
            ((APConfigService.ConfigBinder) service.get().onBind(new Intent())).setWifiConfig("home", "wifi-pass");

            // Nothing is sent from the test side; the looper is pumped until a status 1 broadcast
            // appears.
            waitFor(() -> { }, () -> broadcasts.stream().anyMatch(i -> i.getIntExtra("status", -1) == 1));
            // provisioned holds the JSON the app sent; obj_ssid must carry the ssid given to
            // setWifiConfig.
            assertEquals("home", device.provisioned.path("obj_ssid").asText());
            // The provisioning message is compared with getServerAddress, while the discovery
            // answer is compared with getServer.
            assertEquals(ServerConfig.getServerAddress(), device.provisioned.path("server").asText());
            Intent done = broadcasts.stream().filter(i -> i.getIntExtra("status", -1) == 1).findFirst().get();
            // The data extra is a serialized DeviceInfo, and its serial must be the stub's.
            assertEquals("100000000007", ((APConfigService.DeviceInfo) done.getSerializableExtra("data")).getSn());
        } finally {
            service.destroy();
        }
    }

    @Test
    public void aHotspotReplyThatArrivesInTwoPiecesStillGivesTheDevice() throws Exception {
        // Port 0 takes a free loopback port with a backlog of 5; this plain socket answers the
        // hotspot exchange for this test.
        try (ServerSocket ap = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            // Set before the service is built, so that provisioning goes to this socket and not to
            // the DeviceStub.
            System.setProperty("device.ap", "127.0.0.1:" + ap.getLocalPort());
            new Thread(() -> {
                try (Socket s = ap.accept()) {
                    // One read takes the app's request, up to 1024 bytes, before any reply is
                    // written.
                    s.getInputStream().read(new byte[1024]);
                    // The JSON is cut inside the serial, and the flush makes the first piece
                    // arrive alone.
                    s.getOutputStream().write("{\"sn\":\"1000000".getBytes());
                    s.getOutputStream().flush();
                    // The 200 ms gap means a reader that parses after its first read sees
                    // incomplete JSON; the service has to keep reading until the object is whole.
                    Thread.sleep(200);
                    s.getOutputStream().write("00008\",\"type\":88}".getBytes());
                } catch (Exception ignored) {
                }
            }).start();
            ServiceController<APConfigService> service = Robolectric.buildService(APConfigService.class).create();
            try {
                ((APConfigService.ConfigBinder) service.get().onBind(new Intent())).setWifiConfig("home", "wifi-pass");
                waitFor(() -> { }, () -> broadcasts.stream().anyMatch(i -> i.getIntExtra("status", -1) == 1));
                Intent done = broadcasts.stream().filter(i -> i.getIntExtra("status", -1) == 1).findFirst().get();
                // Serial 100000000008 appears only in the split reply, so this shows the
                // DeviceInfo came from this socket and not from the stub's 100000000007.
                assertEquals("100000000008", ((APConfigService.DeviceInfo) done.getSerializableExtra("data")).getSn());
            } finally {
                service.destroy();
            }
        }
    }

    @Test
    public void aSmartConfigResultBecomesAConfigEvent() throws Exception {
        // Subscribed before the service is created, so an event published during create or the
        // post cannot be missed.
        TestObserver<ConfigEvent> events = EventBus.getInstance().observe(ConfigEvent.class).test();
        ServiceController<HttpService> service = Robolectric.buildService(HttpService.class).create();
        try {
            // The stub posts 12335 to the app's HTTP service and returns the raw reply, which must
            // carry code 0.
            assertEquals(0, DeviceStub.M.readTree(device.postSmartConfig(12335)).path("code").asInt());
            // The event comes from the service's own thread, so the looper is pumped until the
            // observer holds a value.
            waitFor(() -> { }, () -> !events.values().isEmpty());
            assertEquals("100000000007", events.values().get(0).getDeviceInfo().getSn());
        } finally {
            service.destroy();
        }
    }
}
