package com.fenmedex.app.component;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

import app.api.DeviceApi;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import ui.ToastUtils2;
import util.JsonUtils;

/**
 * Device screen base of the older generation, whose screens read and write the status as org.json.
 * The device comes in the intent's "device" extra (as for activity.BaseDeviceActivity). While the
 * screen is in front its status is read from the cloud every 4 s and handed to updateStatus;
 * sendCommand sets the given keys and hands the answered status to updateStatus too.
 */
public abstract class BaseActivity2 extends AppCompatActivity {

    public Toolbar toolbar;

    public Device deviceData;

    /**
     * The last status the device reported.
     */
    public JSONObject statusObject = new JSONObject();

    private Disposable statusPolling;
    private final CompositeDisposable commands = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceData = getIntent().getParcelableExtra("device");
    }

    @Override
    protected void onResume() {
        super.onResume();
        statusPolling = Observable.interval(0, 4000, TimeUnit.MILLISECONDS)
                .switchMapMaybe(v -> DeviceApi.getWithDefaults(deviceData.id)
                        .doOnError(e -> ToastUtils2.show(this, e.getLocalizedMessage()))
                        .onErrorComplete())
                .filter(status -> status.size() != 0)
                .subscribe(this::onStatus);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (statusPolling != null) {
            statusPolling.dispose();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        commands.dispose();
    }

    protected void updateStatus(JSONObject status) {
        statusObject = status;
    }

    /**
     * The device's usage guide. No guide text ships with the app, so it says there is none (as the
     * usage screen of this generation, ActivityAppUsage, does).
     */
    public void showUsage() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.title_usage)
                .setMessage(R.string.msg_no_help_info)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public void sendCommand(JSONObject command) {
        ObjectNode p;
        try {
            p = (ObjectNode) JsonUtils.parse(command.toString());
        } catch (JsonProcessingException e) {
            return;
        }
        commands.add(DeviceApi.setDeviceConfig(deviceData.id, deviceData.password, p)
                .subscribe(this::onStatus, e -> ToastUtils2.show(this, e.getLocalizedMessage())));
    }

    private void onStatus(JsonNode status) {
        try {
            updateStatus(new JSONObject(status.toString()));
        } catch (JSONException e) {
            ToastUtils2.show(this, e.getLocalizedMessage());
        }
    }
}
