/*
 * Entry screen for AC remote learning, showing whether the device already has a code-library model
 * and offering two paths. "Learn" writes ir_study=1 to the device and, once the write succeeds,
 * opens the learning dialog. "Manual" opens the brand chooser under request code 209, and its
 * result (a brand plus a JSON array of models) is forwarded to the ready-learn screen. Each resume
 * re-reads the device state so the texts follow the latest ir_lib_pp/ir_lib_xh.
 */
package com.fenmedex.app.device.infrared.ac;

import app.api.DeviceApi;

import activity.BaseDeviceActivity2;

import app.log.Logger2;

import app.binding.InfraredAcRemoteLearningBinding;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.device.infrared.ActivityDeviceInfraredChooseBrand;
import com.fenmedex.app.device.infrared.ActivityDeviceInfraredReadyLearn;

import util.JsonUtils;

import ui.ToastUtils2;

public class ActivityDeviceInfraredACRemoteLearning extends BaseDeviceActivity2 {

    public InfraredAcRemoteLearningBinding binding;

    private void bindClickListeners() {
        binding.learnButton.setOnClickListener(this::onStartLearnClick);
        binding.manualButton.setOnClickListener(this::onChooseBrandClick);
    }

    /**
     * Reads the current device state and hands it to showLearnStatus; failures print a trace and
     * toast.
     */
    public final void queryLearnStatus() {
        DeviceApi.getWithDefaults(device.id)
                .to(bindUntilDestroy())
                .subscribe(status -> {
                    showLearnStatus(status);
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage());
                });
    }

    /**
     * If the intent lacks a brand or model, learning is started right away. That writes ir_study=1
     * and, on success, opens the learning dialog.
     */
    private void initViews() {

        Intent intent = getIntent();
        String brand = intent.getStringExtra("brand");
        String model = intent.getStringExtra("model");

        if (TextUtils.isEmpty(brand) || TextUtils.isEmpty(model)) {
            binding.learningText.setText(R.string.text_device_not_set_model);
            binding.modelText.setText(R.string.text_please_chose_model);
            setStudyState(1);
        } else {
            binding.learningText.setText(getString(R.string.text_islearning_mode));
            binding.modelText.setText(model);
        }
    }

    /**
     * Both ir_lib_pp and ir_lib_xh must be non-empty to count as set; the shown model is
     * ir_lib_xh.
     */
    private void showLearnStatus(JsonNode status) {
        Logger2.debugObject("learning_status:" + status.toString());
        String ir_lib_xh = status.path("ir_lib_xh").asText("");
        String ir_lib_pp = status.path("ir_lib_pp").asText("");

        if (TextUtils.isEmpty(ir_lib_pp) || TextUtils.isEmpty(ir_lib_xh)) {
            binding.learningText.setText(getString(R.string.text_device_not_set_model));
            binding.modelText.setText(getString(R.string.text_please_chose_model));
        } else {
            binding.learningText.setText(getString(R.string.text_islearning_mode));
            binding.modelText.setText(ir_lib_xh);
        }
    }

    @Override
    public void onToolbarInit() {
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    public final void onStartLearnClick(View v) {
        setStudyState(1);
    }

    public final void onChooseBrandClick(View v) {
        openChooseBrand();
    }

    public final void openChooseBrand() {
        Intent intent = new Intent(this, ActivityDeviceInfraredChooseBrand.class);
        intent.putExtra("device", device);
        intent.putExtra("ir_type", 1);
        startActivityForResult(intent, 209);
    }

    /**
     * The config response goes through showLearnStatus to refresh the texts. Only state 1 opens
     * the learning dialog, and only after the write succeeds.
     */
    public final void setStudyState(int state) {
        ObjectNode newConfig = JsonUtils.newObjectNode().put("ir_study", state);
        DeviceApi.setDeviceConfig(device.id, device.password, newConfig)
                .to(bindLifecycle())
                .subscribe(configResult -> {
                    showLearnStatus(configResult);

                    if (state == 1) {
                        Intent intent = new Intent(getActivity2(), ActivityDeviceInfraredACLearnDialog.class);
                        intent.putExtra("device", device);
                        startActivity(intent);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtils2.show(ActivityDeviceInfraredACRemoteLearning.this, throwable.getLocalizedMessage());
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and results without data are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 209) {

                String brand = data.getStringExtra("brand");
                String model = data.getStringExtra("model");

                if (TextUtils.isEmpty(model)) {
                    ToastUtils2.show(getActivity2(), getString(R.string.text_no_model_of_current_brand));
                    return;
                }

                // An empty array is rejected with the same toast as an empty string. If parsing
                // throws, only the trace is printed and the screen is still opened.
                try {
                    JsonNode models = JsonUtils.parse(model);
                    if (models.size() < 1) {
                        ToastUtils2.show(getActivity2(), getString(R.string.text_no_model_of_current_brand));
                        return;
                    }
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }

                // The model string is forwarded unparsed, as the same JSON text that was received.
                Intent intent = new Intent();
                intent.setClass(getActivity2(), ActivityDeviceInfraredReadyLearn.class);
                intent.putExtra("device", device);
                intent.putExtra("ir_type", 1);
                intent.putExtra("brand", brand);
                intent.putExtra("model", model);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = InfraredAcRemoteLearningBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        bindClickListeners();
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every return to this screen, e.g. after the learning dialog closes, so the shown
        // model is refreshed.
        queryLearnStatus();
    }
}
