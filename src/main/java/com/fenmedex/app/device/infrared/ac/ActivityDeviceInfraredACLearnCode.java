/*
 * Walks the user through the candidate AC code libraries for one brand and installs the one that
 * works. The candidate list arrives as a JSON array in the intent, and each candidate is tried by
 * sending a temperature key and then a power-off key to the device. The first "match success"
 * press moves from the temperature test to the power-off test. The second press sets the library
 * on the device, caches the AC's limit functions and polls the device inside a non-cancelable
 * dialog until the download reports status 2. "No response" moves to the next candidate and resets
 * the test state to temperature.
 */
package com.fenmedex.app.device.infrared.ac;

import app.api.DeviceApi;
import app.api.IrRemoteApi;

import activity.ToolbarActivity;

import app.log.Logger2;

import com.fenmedex.app.databinding.ViewDialogAirConditionerSocketLearnCodeBinding;
import app.binding.IrAcLearnCodeBinding;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AlertDialog;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import util.JsonUtils;

import ui.ToastUtils2;

public class ActivityDeviceInfraredACLearnCode extends ToolbarActivity {

    public IrAcLearnCodeBinding binding;

    public Device device;

    public String brand;
    /**
     * Read from the "ir_type" extra, -1 when absent, and passed unchanged to every
     * setIrCodeDataMode call.
     */
    public int irType;
    public String currentModel;
    /**
     * Candidate model ids in the order of the intent's JSON array; currentIndex and currentModel
     * always point at one entry once the list is non-empty.
     */
    public ArrayList models;
    public int currentIndex = 0;
    // 0: temperature key test, 1: power-off test
    public int learnState = 0;

    private void bindClickListeners() {
        binding.buttonMatchSuccess.setOnClickListener(this::onLearnButtonClick);
        binding.buttonNoResponse.setOnClickListener(this::onNextModelClick);
        binding.layoutTestTemp.setOnClickListener(this::onTestKeyClick);
        binding.layoutTestPowerOff.setOnClickListener(this::onTestPowerClick);
    }

    /**
     * Must run after the binding is inflated, because it writes the first candidate and the page
     * counter into the views.
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        brand = intent.getStringExtra("brand");
        String model = intent.getStringExtra("model");
        this.device = intent.getParcelableExtra("device");
        this.irType = intent.getIntExtra("ir_type", -1);

        models = new ArrayList();
        try {
            JsonNode node = JsonUtils.parse(model);
            for (int i = 0; i < node.size(); i++) {
                // Elements are read by position; a missing or null element is stored as an empty
                // string.
                models.add(i, node.path(i).asText(""));
            }

        } catch (JsonProcessingException e) {
            // On a parse failure the stack trace is printed and the list keeps only what was added
            // so far, possibly nothing, in which case no model text is shown.
            e.printStackTrace();
        }

        if (models.size() > 0) {
            currentIndex = 0;
            currentModel = (String) models.get(0);
            // Only the last four characters are shown, so every model id must have at least four;
            // e.g. "ABC12345" shows "2345".
            binding.textCurrentModel.setText(currentModel.substring(currentModel.length() - 4));
            // One-based counter, e.g. the first of five candidates shows "1/5".
            binding.textCurrentPage.setText(String.format(Locale.getDefault(), "%d/%d", currentIndex + 1, models.size()));
        }

    }

    @Override
    public void onToolbarInit() {
        // Dark status-bar icons over a transparent status bar, with the toolbar padded below it.
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    /**
     * The parameters reach getAcLimitFunction in swapped order, so the call from
     * onLearnButtonClick passes the brand first and the model second. The result is stored as a
     * string in the "RemoteControl" preferences, keyed by device id.
     */
    private void cacheRemoteFunction(String xSkuId, String xh) {
        IrRemoteApi.getAcLimitFunction(xh, xSkuId)
                .to(bindUntilDestroy())
                .subscribe(x -> {

                    SharedPreferences sharedPreferences = getSharedPreferences("RemoteControl", Context.MODE_PRIVATE);
                    String remoteString = sharedPreferences.getString(device.id, "");
                    // An unchanged value skips both the log line and the preference write.
                    if (remoteString.equals(x.toString())) {
                        return;
                    }
                    Logger2.info("getDeviceFunction:" + x.toString());
                    SharedPreferences.Editor altered = sharedPreferences.edit();
                    altered.putString(device.id, x.toString());
                    altered.apply();
                }, throwable -> {
                    ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage());
                });
    }

    /**
     * Two-phase handler driven by learnState: with 0 it only swaps the view to the power-off test
     * and sets learnState to 1. With 1 it sends the chosen library to the device and runs the
     * download dialog.
     */
    public final void onLearnButtonClick(View view) {

        // First press switches to the power-off test, the next one applies the code library
        if (learnState == 0) {
            learnState = 1;
            binding.layoutTestTemp.setVisibility(View.GONE);
            binding.layoutTestPowerOff.setVisibility(View.VISIBLE);
            binding.layoutResponse.setVisibility(View.INVISIBLE);

            // The power-off tile starts unselected; onTestPowerClick selects it after a successful
            // send.
            binding.layoutTestPowerOff.setSelected(false);
            binding.textDeviceTips.setText(R.string.text_learn_power_off_test_status_tips);
            return;
        }
        // The progress indicator covers only this request, and the dialog work starts only after
        // it succeeds.
        IrRemoteApi.setAcIrLib(currentModel, brand, device.id)
                .doOnSubscribe(dispo -> showProgress())
                .doFinally(this::dismissProgress)
                .to(bindLifecycle())
                .subscribe(x -> {

                    cacheRemoteFunction(currentModel, brand);

                    ViewDialogAirConditionerSocketLearnCodeBinding dialogViewBinding = ViewDialogAirConditionerSocketLearnCodeBinding.inflate(LayoutInflater.from(ActivityDeviceInfraredACLearnCode.this));
                    // The message and the complete button stay disabled until the poll below
                    // finishes.
                    dialogViewBinding.messageText.setEnabled(false);
                    dialogViewBinding.completeButton.setEnabled(false);
                    Animation anim = AnimationUtils.loadAnimation(getActivity2(), R.anim.scan_image);
                    dialogViewBinding.image.setAnimation(anim);
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity2());
                    builder.setView(dialogViewBinding.getRoot());
                    final AlertDialog dialog = builder.create();
                    // Neither back nor an outside touch can close the dialog, so the complete
                    // button is the only way out.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialogViewBinding.completeButton.setOnClickListener((view1) -> {

                        // Sends k_close=true and then dismisses and finishes at once, without
                        // waiting for the config result; a failure is still toasted while the
                        // lifecycle binding allows it.
                        ObjectNode newConfig = JsonUtils.newObjectNode().put("k_close", true);
                        DeviceApi.setDeviceConfig(device.id, device.password, newConfig)
                                .to(bindLifecycle())
                                .subscribe(configResult -> {

                                }, throwable -> {
                                    ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage());
                                });
                        dialog.dismiss();
                        finish();
                    });

                    // Poll the device until the code library download has finished
                    Observable.interval(1, 4000, TimeUnit.MILLISECONDS)
                            .doOnSubscribe(dsp -> dialog.show())
                            .switchMapMaybe(i -> DeviceApi.getWithDefaults(device.id).doOnError(t -> ToastUtils2.show(getActivity2(), t.getLocalizedMessage())).onErrorComplete())
                            .takeUntil(vx -> vx.path("ir_dl_file_status").asInt(0) == 2)
                            .doFinally(() -> {

                                // The poll starts 1 ms after the dialog shows and repeats every
                                // 4000 ms. A failed poll is toasted and swallowed, and takeUntil
                                // completes after the first response whose ir_dl_file_status is 2
                                // (a missing value counts as 0). This block runs on completion,
                                // error or disposal, and it is skipped when the dialog is no
                                // longer showing.
                                if (!dialog.isShowing()) {
                                    return;
                                }

                                // Stops the scanning animation and switches the dialog to its
                                // finished state, enabling the complete button.
                                dialogViewBinding.image.clearAnimation();
                                dialogViewBinding.messageText.setText(getString(R.string.text_code_library_download_success));
                                dialogViewBinding.messageText.setEnabled(true);
                                dialogViewBinding.completeButton.setEnabled(true);
                                dialogViewBinding.image.setImageResource(R.drawable.air_conditioner_socket_kp5c1_dialog_finish_learning);
                            })
                            .to(bindLifecycle())
                            .subscribe(result -> {

                            }, throwable -> {
                                ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage());
                            });

                }, throwable -> {
                    ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage());
                });

    }

    /**
     * Advances one candidate and restores the temperature-test view with learnState 0. For
     * example, at "4/5" it moves to "5/5", and at "5/5" it only shows the last-library toast.
     */
    public final void onNextModelClick(View view) {

        if (currentIndex < models.size() - 1) {
            currentIndex += 1;
            currentModel = (String) models.get(currentIndex);
            binding.textCurrentModel.setText(currentModel.substring(currentModel.length() - 4));
            binding.textCurrentPage.setText(String.format(Locale.getDefault(), "%d/%d", currentIndex + 1, models.size()));
            binding.layoutTestTemp.setVisibility(View.VISIBLE);
            binding.layoutTestPowerOff.setVisibility(View.GONE);
            binding.layoutResponse.setVisibility(View.INVISIBLE);
            binding.layoutTestTemp.setSelected(false);
            binding.textDeviceTips.setText(R.string.text_learn_success_status_tips);
            learnState = 0;

        } else {
            ToastUtils2.show(getActivity2(), getString(R.string.text_the_last_code_library));
        }

    }

    /**
     * Same request as onTestKeyClick except for the last argument, 4096 instead of 24. Success
     * reveals the response buttons and marks the power-off tile as selected.
     */
    public final void onTestPowerClick(View view) {
        IrRemoteApi.setIrCodeDataMode(device.id, device.password, irType, brand, currentModel, 4096)
                .doOnSubscribe(dispo -> showProgress())
                .doFinally(this::dismissProgress)
                .to(bindLifecycle())
                .subscribe(x -> {

                    binding.layoutResponse.setVisibility(View.VISIBLE);
                    binding.layoutTestPowerOff.setSelected(true);
                }, throwable -> {
                    ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage());
                });

    }

    /**
     * Sends the current candidate with 24 as the last argument. Success reveals the response
     * buttons so the user can confirm or skip this candidate.
     */
    public final void onTestKeyClick(View view) {
        IrRemoteApi.setIrCodeDataMode(device.id, device.password, irType, brand, currentModel, 24)
                .doOnSubscribe(dispo -> showProgress())
                .doFinally(this::dismissProgress)
                .to(bindLifecycle())
                .subscribe(x -> {

                    binding.layoutResponse.setVisibility(View.VISIBLE);
                    binding.layoutTestTemp.setSelected(true);
                }, throwable -> {
                    ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage());
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before the listeners are attached and the intent data is shown.
        binding = IrAcLearnCodeBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        bindClickListeners();
        loadIntentData();
    }
}
