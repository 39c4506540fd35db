/*
 * Shows whether a device's infrared TV or set-top-box remote has a brand and model set, and lets
 * the user pick, clear or learn one. onCreate first fills the views from the launching intent's
 * extras, then every onResume asks the server and overwrites the same views with its stored brand
 * and model. The clear button writes empty values to the server, and the two brand buttons open
 * the brand chooser for a result. A chosen model goes on to the ready-to-learn screen. `device7`
 * and `irType`, set in bindDeviceInfo during onCreate, are read by every later call.
 */
package com.fenmedex.app.device.infrared.tvAndStb;

import app.api.IrRemoteApi;

import activity.BaseDeviceActivity2;

import app.binding.InfraredTvStbRemoteLearningBinding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.device.infrared.ActivityDeviceInfraredChooseBrand;
import com.fenmedex.app.device.infrared.ActivityDeviceInfraredReadyLearn;

import util.JsonUtils;

import ui.ToastUtils2;

public class ActivityDeviceInfraredTVAndStbRemoteLearning extends BaseDeviceActivity2 {

    /**
     * Request code shared by both brand-choosing buttons, so onActivityResult treats a result from
     * either the same way.
     */
    private static final int REQUEST_SELECT_BRAND = 209;
    /**
     * Only these two values are acted on: with any other `irType`, including the -1 default,
     * onResetBrandClick does nothing and onResume reads `stb_info`.
     */
    private static final int IRTYPE_TV = 2;
    private static final int IRTYPE_STB = 3;

    public InfraredTvStbRemoteLearningBinding binding;
    public Device device7;
    public int irType;

    @Override
    public void onToolbarInit() {
        // Light status-bar icons over a transparent bar; the toolbar fits system windows so it is
        // not drawn under the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before bindClickListeners and bindDeviceInfo, since both touch
        // its views.
        this.binding = InfraredTvStbRemoteLearningBinding.inflate(LayoutInflater.from(this));
        setContentView(this.binding.getRoot());
        bindClickListeners();
        bindDeviceInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including return from the chooser or my-code screen, so the
        // server's state replaces whatever bindDeviceInfo showed from the intent.
        IrRemoteApi.getDeviceTvStbInfo(device7.id)
                .doOnSubscribe(disposable -> showProgress())
                .doFinally(this::dismissProgress)
                .to(bindLifecycle())
                .subscribe(result -> {
                    JsonNode pppr = null;
                    // A TV type (2) reads `tv_info`; every other type falls through to `stb_info`.
                    if (irType == IRTYPE_TV) pppr = result.path("tv_info");
                    else pppr = result.path("stb_info");

                    if (pppr == null) pppr = JsonUtils.newObjectNode();

                    // A missing or null field reads as "", so brand "X" with no `xh` still counts
                    // as not set.
                    String pp = pppr.path("pp").asText("");
                    String xh = pppr.path("xh").asText("");
                    // The same two view states as bindDeviceInfo: "not set" hides the clear
                    // button, "set" shows it.
                    if (pp.equals("") || xh.equals("")) {
                        binding.textLearning.setText(R.string.text_device_not_set_brand);
                        binding.textBrand.setText(R.string.text_please_chose_brand);
                        binding.textModel.setText("");
                        binding.buttonChoseBrand.setText(R.string.text_chose_brand);
                        binding.buttonClearCode.setVisibility(View.GONE);
                    } else {
                        binding.buttonClearCode.setVisibility(View.VISIBLE);
                        binding.textBrand.setText(pp);
                        binding.textModel.setText(xh);
                        binding.textLearning.setText(R.string.text_islearning_mode);
                        binding.buttonChoseBrand.setText(R.string.text_reselect_brand);
                    }
                }, throwable -> {
                    // The progress dialog is still dismissed here, through doFinally.
                    ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage());
                });
    }

    /**
     * Gives a first rendering from the extras before the server answers in onResume.
     */
    private void bindDeviceInfo() {
        Intent intent = getIntent();
        device7 = intent.getParcelableExtra("device");
        String brand = intent.getStringExtra("brand");
        String model = intent.getStringExtra("model");
        // Falls back to -1 when the extra is absent, a value that matches neither type constant.
        irType = intent.getIntExtra("irType", -1);
        if (TextUtils.isEmpty(brand) || TextUtils.isEmpty(model)) {
            binding.textLearning.setText(R.string.text_device_not_set_brand);
            binding.textBrand.setText(R.string.text_please_chose_brand);
            binding.textModel.setText("");
            binding.buttonChoseBrand.setText(R.string.text_chose_brand);
            binding.buttonClearCode.setVisibility(View.GONE);
        } else {
            binding.textBrand.setText(brand);
            binding.textModel.setText(model);
            binding.textLearning.setText(R.string.text_islearning_mode);
            binding.buttonChoseBrand.setText(R.string.text_reselect_brand);
            binding.buttonClearCode.setVisibility(View.VISIBLE);
        }
    }

    public final void onResetBrandClick(View v) {
        if (irType == IRTYPE_TV) {
            // Empty brand and model clear the stored library, and the views reset only after the
            // server call succeeds.
            IrRemoteApi.setTvIrLib(device7.id, "", "").to(bindUntilDestroy())
                    .subscribe(result -> {
                        binding.textLearning.setText(R.string.text_device_not_set_brand);
                        binding.textBrand.setText(R.string.text_please_chose_brand);
                        binding.textModel.setText("");
                        binding.buttonChoseBrand.setText(R.string.text_chose_brand);
                        binding.buttonClearCode.setVisibility(View.GONE);
                    }, throwable -> {
                        ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage());
                    });
        } else if (irType == IRTYPE_STB) {
            IrRemoteApi.setStbIrLib(device7.id, "", "").to(bindUntilDestroy())
                    .subscribe(result -> {
                        binding.textLearning.setText(R.string.text_device_not_set_brand);
                        binding.textBrand.setText(R.string.text_please_chose_brand);
                        binding.textModel.setText("");
                        binding.buttonChoseBrand.setText(R.string.text_chose_brand);
                        binding.buttonClearCode.setVisibility(View.GONE);
                    }, throwable -> {
                        ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage());
                    });
        }

    }

    /**
     * Passes the type under the key "ir_type", not "irType".
     */
    public final void onMyCodeClick(View v) {
        Intent intent = new Intent(this, ActivityDeviceInfraredTVAndStbMyCode.class);
        intent.putExtra("device", device7);
        intent.putExtra("ir_type", irType);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled chooser or one returning no data leaves the screen unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }

        if (requestCode == REQUEST_SELECT_BRAND) {
            String brand = data.getStringExtra("brand");
            String model = data.getStringExtra("model");
            if (TextUtils.isEmpty(model)) {
                ToastUtils2.show(getActivity2(), this.getString(R.string.text_no_model_of_current_brand));
                return;
            }
            try {
                // The model extra is JSON text, and an empty array or object (size 0) is reported
                // as "no model" just like an empty string.
                JsonNode path = JsonUtils.parse(model);
                if (path.size() < 1) {
                    ToastUtils2.show(getActivity2(), this.getString(R.string.text_no_model_of_current_brand));
                    return;
                }
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
            // The raw model string is forwarded unchanged, together with the device and type.
            Intent intent = new Intent();
            intent.setClass(this, ActivityDeviceInfraredReadyLearn.class);
            intent.putExtra("brand", brand);
            intent.putExtra("model", model);
            intent.putExtra("device", device7);
            intent.putExtra("ir_type", irType);
            startActivity(intent);
        }
    }

    /**
     * The choose-brand button and the manual text both open the same chooser, with the same
     * request code.
     */
    private void bindClickListeners() {
        binding.buttonChoseBrand.setOnClickListener(this::onReselectBrandClick);
        binding.buttonMyCode.setOnClickListener(this::onMyCodeClick);
        binding.buttonClearCode.setOnClickListener(this::onResetBrandClick);
        binding.textManual.setOnClickListener(this::onSelectBrandClick);
    }

    public final void onReselectBrandClick(View v) {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceInfraredChooseBrand.class);
        intent.putExtra("device", device7);
        intent.putExtra("ir_type", irType);
        startActivityForResult(intent, REQUEST_SELECT_BRAND);
    }

    /**
     * Builds the same intent as onReselectBrandClick.
     */
    private void onSelectBrandClick(View v) {
        Intent intent = new Intent(this, ActivityDeviceInfraredChooseBrand.class);
        intent.putExtra("device", device7);
        intent.putExtra("ir_type", irType);
        startActivityForResult(intent, REQUEST_SELECT_BRAND);
    }
}
