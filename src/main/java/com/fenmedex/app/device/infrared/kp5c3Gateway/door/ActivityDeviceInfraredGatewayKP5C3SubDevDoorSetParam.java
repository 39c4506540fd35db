/*
 * Shows six on/off settings for one sub-device, reads their current values from the device, and
 * returns the values the user changed to the caller as a JSON string. loadParams sends a get
 * request with "subdev_index" and "get_gjcs" and sets each switch from the reply. An observer on
 * each switch copies only user-made changes into params. Complete puts params.toString() into the
 * "data" extra with RESULT_OK, and Cancel finishes without setting a result. Nothing is sent to
 * the device from this screen.
 */
package com.fenmedex.app.device.infrared.kp5c3Gateway.door;

import app.rx.widget.CompoundButtonObservables;

import app.api.DeviceApi;

import activity.ToolbarActivity;

import app.binding.InfraredDoorSetParamBinding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.adapter.Device;

import util.JsonUtils;

import ui.ToastUtils2;

public class ActivityDeviceInfraredGatewayKP5C3SubDevDoorSetParam extends ToolbarActivity {

    public InfraredDoorSetParamBinding binding;

    /**
     * Holds the result: "subdev_index" plus one boolean for each switch the user toggled. Keys of
     * switches that were never touched are left out.
     */
    public ObjectNode params = JsonUtils.newObjectNode();


    private void bindListeners() {
        binding.textCancel.setOnClickListener(this::onBackClick);
        binding.textComplete.setOnClickListener(this::onSaveClick);
        // The observers are attached before loadParams runs, so they also see the programmatic
        // setChecked calls; the isPressed checks in the handlers filter those out.
        CompoundButtonObservables.checkedChanges(binding.switchSmartManual).to(bindUntilDestroy()).subscribe(this::onZnsdChecked);
        CompoundButtonObservables.checkedChanges(binding.switchIn).to(bindUntilDestroy()).subscribe(this::onNkgChecked);
        CompoundButtonObservables.checkedChanges(binding.switchOut).to(bindUntilDestroy()).subscribe(this::onWkgChecked);
        CompoundButtonObservables.checkedChanges(binding.switchInductionIn).to(bindUntilDestroy()).subscribe(this::onNgyChecked);
        CompoundButtonObservables.checkedChanges(binding.switchInductionOut).to(bindUntilDestroy()).subscribe(this::onWgyChecked);
        CompoundButtonObservables.checkedChanges(binding.switchCloseDoor).to(bindUntilDestroy()).subscribe(this::onZdgmChecked);
    }

    private void loadParams(){
        final Intent intent = getIntent();
        final Device device = intent.getParcelableExtra("device");
        final int index = intent.getIntExtra("index", -1);
        // -1 is used when the extra is absent; that value is both sent to the device and copied
        // into the result unchanged.
        params.put("subdev_index", index);
        ObjectNode json = JsonUtils.newObjectNode();
        json.put("subdev_index", index);
        json.put("get_gjcs", 1);
        DeviceApi.sendGet(device.id, json).to(bindLifecycle()).subscribe(o -> {
            // A field missing from the reply leaves its switch off because of the false default.
            binding.switchSmartManual.setChecked(o.path("znsd").asBoolean(false));
            binding.switchInductionIn.setChecked(o.path("ngy").asBoolean(false));
            binding.switchInductionOut.setChecked(o.path("wgy").asBoolean(false));
            binding.switchIn.setChecked(o.path("nkg").asBoolean(false));
            binding.switchOut.setChecked(o.path("wkg").asBoolean(false));
            binding.switchCloseDoor.setChecked(o.path("zdgm").asBoolean(false));
        }, error -> {
            // On failure the switches keep their layout state, and params holds only the index.
            ToastUtils2.show(getActivity2(), error.getLocalizedMessage());
        });
    }

    private void hideNavigationIcon() {
        getToolbar().setNavigationIcon(null);
    }

    //点击返回
    public final void onBackClick(View view) {
        // No result is set here, so the caller receives RESULT_CANCELED.
        finish();
    }

    //点击保存
    public final void onSaveClick(View view) {
        final Intent intent = new Intent();
        intent.putExtra("data", params.toString());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public final void onZdgmChecked(boolean checked) {
        // isPressed is true only while the user is touching the switch, so the setChecked calls in
        // loadParams do not copy device values into params. For example, a reply with zdgm true
        // checks the switch, but params gets no "zdgm" key until the user flips it.
        if (binding.switchCloseDoor.isPressed()) {
            params.put("zdgm", checked);
        }
    }

    public final void onNgyChecked(boolean checked) {
        if (binding.switchInductionIn.isPressed()) {
            params.put("ngy", checked);
        }

    }

    public final void onWgyChecked(boolean checked) {
        if (binding.switchInductionOut.isPressed()) {
            params.put("wgy", checked);
        }
    }

    public final void onZnsdChecked(boolean checked) {
        if (binding.switchSmartManual.isPressed()) {
            params.put("znsd", checked);
        }
    }

    public final void onNkgChecked(boolean checked) {
        if (binding.switchIn.isPressed()) {
            params.put("nkg", checked);
        }
    }

    public final void onWkgChecked(boolean checked) {
        if (binding.switchOut.isPressed()) {
            params.put("wkg", checked);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = InfraredDoorSetParamBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        bindListeners();
        loadParams();
        hideNavigationIcon();
    }

}
