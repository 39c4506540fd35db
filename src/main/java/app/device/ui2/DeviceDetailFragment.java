/*
 * Shows the subset_sn of a sub-device and opens the relations screen when its button is tapped.
 * readArguments first shows the serial passed in the arguments, or a default string if none was
 * passed. Each time the fragment resumes, the text is replaced with the subset_sn from the
 * server's device record. The device is read in onViewCreated, which runs before onResume, so the
 * request has device.id available.
 */
package app.device.ui2;

import activity.HudFragment;

import app.api.DeviceApi;
import app.binding.Kp1c1800SubDeviceBinding;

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

import ui.ToastUtils2;

public class DeviceDetailFragment extends HudFragment {
    public Device device;

    public Kp1c1800SubDeviceBinding binding;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = Kp1c1800SubDeviceBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onResume() {
        super.onResume();
        refreshSubsetSn();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArguments();
        bindListeners();
    }


    private void readArguments() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        device = args.getParcelable("device");
        String subsetSn = args.getString("subset_sn", "000000000000");
        binding.textName.setText(subsetSn);
    }

    private void bindListeners() {
        binding.relationButton.setOnClickListener(v -> {
            // The same arguments, including the device, are passed on so the later screens in the
            // flow can read them.
            Intent intent = SimpleContainerActivity.startWithTitleRes(requireContext(), DeviceRelationsFragment.class, getArguments(), R.string.title_device_relations);
            intent.putExtra("is_light_toolbar", true);
            startActivity(intent);
        });



    }

    public final void refreshSubsetSn() {

        // A single request, not a poll; it is bound to the lifecycle so the result is dropped once
        // the fragment is destroyed.
        DeviceApi.getWithDefaults(device.id)
                .to(lifecycleUntilDestroy())
                .subscribe(node -> {
                    String subsetSn = node.path("subset_sn").asText();
                    binding.textName.setText(subsetSn);
            }, throwable -> {
                    ToastUtils2.show(getActivity(), throwable.getLocalizedMessage());
                });
    }

}
