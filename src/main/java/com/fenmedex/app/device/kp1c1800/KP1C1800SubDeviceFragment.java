/*
 * Shows a sub-device's serial and starts the linking flow. The serial from the arguments fills the
 * label first. Every `onResume` then fetches the device and overwrites the label with the server's
 * "subset_sn", so returning from the linking screens shows the current value. The relation button
 * opens the first linking step with the same arguments.
 */
package com.fenmedex.app.device.kp1c1800;

import ui.MessageToast;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenmedex.app.R;
import com.fenmedex.app.activity.SimpleContainerActivity;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.component.BaseFragment;
import app.binding.Kp1c1800SubDeviceBinding;

import app.api.DeviceApi;

public class KP1C1800SubDeviceFragment extends BaseFragment {

    public Kp1c1800SubDeviceBinding binding;

    public Device device;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = Kp1c1800SubDeviceBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadArguments();

        bindListeners();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every return to the screen, not just the first, so the serial is re-read after
        // linking.
        refreshSubsetSn();

    }

    private void loadArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }

        device = arguments.getParcelable("device");

        // When the arguments carry no serial, the twelve-zero placeholder is shown until the
        // refresh answers.
        String subsetSn = arguments.getString("subset_sn", "000000000000");
        binding.textName.setText(subsetSn);
    }

    private void bindListeners() {

        binding.relationButton.setOnClickListener(v -> {
            Intent intent = SimpleContainerActivity.startWithTitleRes(requireContext(), KP1C1800RelationDeviceReady1.class, getArguments(), R.string.title_device_relations);
            intent.putExtra("is_light_toolbar", true);
            startActivity(intent);
        });

    }

    /**
     * Makes a single request per call, with no polling. It relies on `device` having been set by
     * `loadArguments`, which runs in `onViewCreated` before `onResume`.
     */
    public final void refreshSubsetSn() {

        DeviceApi.getWithDefaults(device.id)
                .to(autoDispose())
                .subscribe(payload -> {
                    // A payload without "subset_sn" yields empty text, because Jackson's `asText`
                    // on a missing node returns an empty string.
                    String s = payload.path("subset_sn").asText();
                    binding.textName.setText(s);
                }, throwable -> {
            // On failure the label keeps its previous text and a toast shows the error.
            MessageToast.show(getActivity(), throwable.getLocalizedMessage());
        });

    }

}
