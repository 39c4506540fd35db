/*
 * Shows the device's IR learning progress in a dimmed, back-proof window by polling the device
 * state. Each new non-empty snapshot sets learnStatus from ir_study. A value of 3 shows failure
 * and sends ir_study=0 to the device, and 2 shows success and caches the limit functions for the
 * reported ir_lib_pp/ir_lib_xh. Closing while learnStatus is 1 first sends stop-learning and
 * finishes only after that request ends.
 */
package com.fenmedex.app.device.infrared.ac;

import app.api.DeviceApi;
import app.api.IrRemoteApi;

import activity.BaseDeviceActivity2;

import app.log.Logger2;

import app.binding.InfraredLearnDialogBinding;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;

import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

import util.JsonUtils;

import ui.ToastUtils2;

public class ActivityDeviceInfraredACLearnDialog extends BaseDeviceActivity2 {

    public InfraredLearnDialogBinding binding;
    /**
     * Last ir_study value seen by the poll, 0 when absent; the close button reads it.
     */
    public int learnStatus;

    private void pollLearnStatus() {
        // Starts at once and repeats every 4000 ms; switchMapMaybe drops a pending request when
        // the next tick arrives. A failed request is toasted and swallowed so polling continues,
        // empty objects are dropped, and a snapshot with the same string as the previous one is
        // skipped.
        Observable.interval(0, 4000, TimeUnit.MILLISECONDS)
                .switchMapMaybe(i -> DeviceApi.getWithDefaults(device.id)
                        .doOnError(t -> ToastUtils2.show(ActivityDeviceInfraredACLearnDialog.this, t.getLocalizedMessage()))
                        .onErrorComplete())
                .filter(status -> status.size() != 0)
                .distinctUntilChanged((a, b) -> {
                    return a.toString().equals(b.toString());
                })
                .to(bindLifecycle())
                .subscribe(data -> handleLearnStatus(data), throwable -> {
                    ToastUtils2.show(ActivityDeviceInfraredACLearnDialog.this, throwable.getLocalizedMessage());
                });
    }

    private void bindClickListeners() {
        binding.imageClose.setOnClickListener(v -> {

            // While learning (1), the activity is finished from sendStopLearning's doFinally,
            // after the ir_study=0 write succeeds or fails.
            if (learnStatus == 1) {
                sendStopLearning(true);
                return;
            }

            finish();
        });

        binding.buttonFinishLearning.setOnClickListener((v) -> {

            finish();
        });
    }

    private void handleLearnStatus(JsonNode status) {
        Logger2.debugObject("learning_status:" + status.toString());
        learnStatus = status.path("ir_study").asInt(0);
        String ir_lib_xh = status.path("ir_lib_xh").asText("");
        String ir_lib_pp = status.path("ir_lib_pp").asText("");

        // On failure the device is told to leave learning mode, but the window stays open so the
        // user can read the result.
        if (learnStatus == 3) {
            sendStopLearning(false);
        }

        // 3: learning failed, 2: learning finished
        switch (learnStatus) {
            case 3:
                binding.textIsLearning.setText(getResources().getString(R.string.text_remote_fail_learning));
                binding.relativeButton.setVisibility(View.VISIBLE);
                binding.buttonFinishLearning.setVisibility(View.VISIBLE);
                binding.imageIsLearning.setImageResource(R.drawable.air_conditioner_socket_kp5c1_dialog_fail_learning);
                break;
            case 2:
                binding.textIsLearning.setText(getResources().getString(R.string.text_remote_finish_learning));
                binding.textIsLearning.setTextColor(getResources().getColor(R.color.theme_color_primary));

                binding.relativeButton.setVisibility(View.VISIBLE);

                binding.imageIsLearning.setImageResource(R.drawable.air_conditioner_socket_kp5c1_dialog_finish_learning);

                // The brand and model come from the same snapshot; cacheRemoteFunction ignores the
                // call if either is empty.
                cacheRemoteFunction(ir_lib_pp, ir_lib_xh);

                break;
        }

    }

    private void startPolling() {
        pollLearnStatus();
    }

    /**
     * Same caching rule as the code-learning screen: the result string is stored under the device
     * id in "RemoteControl", and the write is skipped when it is unchanged.
     */
    public final void cacheRemoteFunction(String ir_lib_pp, String ir_lib_xh) {
        if (TextUtils.isEmpty(ir_lib_pp) || TextUtils.isEmpty(ir_lib_xh)) {
            return;
        }

        IrRemoteApi.getAcLimitFunction(ir_lib_pp, ir_lib_xh)
                .to(bindUntilDestroy())
                .subscribe(x -> {

                    SharedPreferences sharedPreferences = getSharedPreferences("RemoteControl", Context.MODE_PRIVATE);
                    String remoteString = sharedPreferences.getString(device.id, "");
                    if (remoteString.equals(x.toString())) {
                        return;
                    }
                    Logger2.info("getDeviceFunction:" + x);
                    SharedPreferences.Editor altered = sharedPreferences.edit();
                    altered.putString(device.id, x.toString());
                    altered.apply();

                }, throwable -> {
                    ToastUtils2.show(ActivityDeviceInfraredACLearnDialog.this, throwable.getLocalizedMessage());
                });
    }

    /**
     * Writes ir_study=0 to the device. The closeDialog flag decides whether the activity finishes
     * once the request ends, on either outcome.
     */
    public final void sendStopLearning(boolean closeDialog) {
        ObjectNode newConfig = JsonUtils.newObjectNode().put("ir_study", 0);
        DeviceApi.setDeviceConfig(device.id, device.password, newConfig)
                .doFinally(() -> {
                    if (closeDialog) {
                        finish();
                    }
                })
                .to(bindLifecycle())
                .subscribe(configResult -> {

                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtils2.show(ActivityDeviceInfraredACLearnDialog.this, throwable.getLocalizedMessage());
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = InfraredLearnDialogBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // Dims what lies behind the window to half strength, so the activity looks like a dialog.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setDimAmount(0.5f);

        bindClickListeners();
        startPolling();
    }

    @Override
    public void onBackPressed() {
        // Back press is ignored
    }
}
