/*
 * Shows one sub-device's name, address and on/off state in a dialog and lets the user switch it.
 * The device, endpoint number and sub-device id go to the SubDeviceBSDialogFragment constructor.
 * Status then arrives through onSubDeviceStatus, which redraws the views, while a tap on the
 * socket button sends a settings object through sendSettings. The button's look changes only when
 * a new status is reported, not on the tap itself.
 */
package com.fenmedex.app.fragment;

import utils.JsonHelper;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.component.SubDeviceBSDialogFragment;
import com.fenmedex.app.databinding.ViewPopKp11c4SocketControlBinding;

import model.ZoneType;

import log.AppLog;

public class KP5C3SubDevSocketDialogFragment extends SubDeviceBSDialogFragment {
    public ViewPopKp11c4SocketControlBinding binding;

    /**
     * Public no-argument constructor so the framework can recreate the fragment; it passes nothing
     * to the base class.
     */
    public KP5C3SubDevSocketDialogFragment() {
    }

    public KP5C3SubDevSocketDialogFragment(Device device, int epNumber, String subDeviceId) {
        super(device, epNumber, subDeviceId);
    }

    private void bindListeners() {
        binding.buttonClose.setOnClickListener((v) -> closeDialog());
        binding.buttonSocket.setOnClickListener((v) -> onSocket());
    }

    private void onSocket() {
        // Sends the opposite of the shown state: a selected (on) button sends subdev_conf 0, an
        // unselected one sends 1.
        sendSettings(JsonHelper.newObject()
                .put("subdev_conf", binding.buttonSocket.isSelected() ? 0 : 1));
    }

    private void closeDialog() {
        dismiss();
    }

    public static void showDialog(
            @NonNull FragmentManager fm, @NonNull Device device, int epNumber, @NonNull String subDeviceId) {

        // The tag is the simple class name, so if a fragment with this tag is already attached,
        // only an error is logged and no second dialog is shown.
        if (fm.findFragmentByTag(KP5C3SubDevSocketDialogFragment.class.getSimpleName()) == null) {
            new KP5C3SubDevSocketDialogFragment(device, epNumber, subDeviceId)
                    .show(fm, KP5C3SubDevSocketDialogFragment.class.getSimpleName());
        } else {
            AppLog.error(KP5C3SubDevSocketDialogFragment.class.getSimpleName() + "对话框已存在");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ViewPopKp11c4SocketControlBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindListeners();
    }

    @Override
    public void onSubDeviceStatus(JsonNode subDeviceStatus) {
        super.onSubDeviceStatus(subDeviceStatus);

        ZoneType zoneType = ZoneType.fromCode(subDeviceStatus.path("zonetype").asInt(0));
        String name = subDeviceStatus.path("name").asText("");
        // A missing name, read as an empty string, falls back to the zone type's name; a missing
        // zonetype is read as code 0.
        if (TextUtils.isEmpty(name)) {
            name = zoneType.getName();
        }
        // Assumes the view already exists, since binding is only assigned in onCreateView.
        binding.textName.setText(name);

        String ieee = subDeviceStatus.path("IEEE_addr").asText("");
        binding.textAddress.setText(ieee);

        int conf = subDeviceStatus.path("conf").asInt(0);
        int status = subDeviceStatus.path("status").asInt(0);

        // Only status 1 counts as on; any other value, including a missing field read as 0, shows
        // both the button and the image as off.
        binding.buttonSocket.setSelected(status == 0x01);

        binding.imageStatus.setSelected(status == 0x01);
    }

}
