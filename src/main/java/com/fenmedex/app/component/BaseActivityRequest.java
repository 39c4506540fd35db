/*
 * Base for screens tied to one device found by a local discovery service. onCreate reads the
 * device serial number from the sn extra, loads a click sound and binds LocalDiscoverService.
 * onStop unbinds and unregisters the three local broadcast receivers, and onStart rebinds only
 * after onStop has cleared the connection, so one bind is held per visible period. Each receiver
 * ignores broadcasts whose sn differs from serialNumber; matching device and refresh broadcasts
 * post a RequestRunnable to the UI thread.
 */
package com.fenmedex.app.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.service.LocalDiscoverService;
import util.JsonUtils;
import com.torvelia.code.fenmedex.R;

import discovery.DiscoverServiceConnection;
import discovery.RequestRunnable;

import ui.ToastHelper;

import java.util.Objects;

public abstract class BaseActivityRequest extends BaseActivity {

    public LocalDiscoverService.DiscoverCallback discoverCallback = null;

    public String serialNumber;
    public SoundPool soundPool;

    public ServiceConnection serviceConnection = null;

    /**
     * Parses the data extra as JSON; on failure it logs the error, toasts its message and falls
     * back to an empty node so the check below still runs.
     */
    public final BroadcastReceiver dataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String sn = intent.getStringExtra("sn");
            String src = intent.getStringExtra("UDPSrc");
            String payload = intent.getStringExtra("data");

            JsonNode node;
            try {
                node = JsonUtils.parse(payload);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
                node = JsonUtils.emptyNode();
                ToastHelper.show(BaseActivityRequest.this, e.getLocalizedMessage());
            }

            // Expects an sn extra on every data broadcast; only replies for this device that carry
            // a UDP source are looked at.
            if (sn.equals(serialNumber) && src != null) {
                // sequence number of the local reply; not used further
                node.path("seq").asInt(0);
            }
        }
    };

    public final BroadcastReceiver deviceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LocalDiscoverService.DeviceInfo device = (LocalDiscoverService.DeviceInfo) intent.getSerializableExtra("data");
            // The data extra must be present, because its sn field is read directly;
            // Objects.equals still copes with a null sn on either side.
            if (Objects.equals(device.sn, serialNumber)) {

                // The integer passed here is 1, against 0 from the refresh receiver, so the
                // runnable can tell the two triggers apart.
                runOnUiThread(new RequestRunnable(BaseActivityRequest.this, 1));
            }
        }
    };

    public final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String sn = intent.getStringExtra("sn");
            if (Objects.equals(sn, serialNumber)) {
                runOnUiThread(new RequestRunnable(BaseActivityRequest.this, 0));
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serialNumber = getIntent().getStringExtra("sn");

        // Allows at most 10 simultaneous streams on the system stream; the pool is released and
        // nulled in onDestroy.
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 0);
        soundPool.load(this, R.raw.click, 1);

        serviceConnection = new DiscoverServiceConnection(this);
        bindService(new Intent(this, LocalDiscoverService.class), serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroy() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Null only after onStop, since onCreate has already bound before the first onStart.
        if (serviceConnection == null) {
            serviceConnection = new DiscoverServiceConnection(this);
            bindService(new Intent(this, LocalDiscoverService.class), serviceConnection, BIND_AUTO_CREATE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (discoverCallback != null) {
            discoverCallback = null;
        }

        // Clearing the field here is what makes the next onStart bind again.
        if (serviceConnection != null) {
            unbindService(serviceConnection);
            serviceConnection = null;
        }

        LocalBroadcastManager.getInstance(this).unregisterReceiver(dataReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(deviceReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }
}
