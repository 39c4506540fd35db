/*
 * A second confirmation step: its next button enables only while the check box is ticked, then
 * opens the sub-device search screen. The check box writes into checkedState and the button
 * follows that state through a lifecycle-bound subscription. The screen's arguments are passed on
 * unchanged so the search screen can read the device.
 */
package app.device.ui2;

import activity.HudFragment;

import app.binding.RelationDeviceReadyBinding;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenmedex.app.R;
import com.fenmedex.app.activity.SimpleContainerActivity;

import util.StateHolder;

/**
 * 勾选确认后才能开始搜索子设备的界面
 */
public class DeviceSearchFragment extends HudFragment {

    public RelationDeviceReadyBinding binding;

    /**
     * Starts false; only the check box listener writes it here.
     */
    public final StateHolder<Boolean> checkedState = StateHolder.of(false);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RelationDeviceReadyBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeState();
        bindListeners();
    }

    private void observeState() {
        // bind buttonNext to checkedState
        checkedState.observe().to(lifecycleUntilDestroy())
                .subscribe(enabled -> {
                    // Runs on each value checkedState emits, until the fragment is destroyed.
                    binding.buttonNext.setEnabled(enabled);
                });
    }

    @SuppressLint("CheckResult")
    private void bindListeners() {
        binding.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            checkedState.setValue(isChecked);
            // button enable
        });

        binding.buttonNext.setOnClickListener(v -> {
            // The search screen reads the device from these forwarded arguments, so they must
            // still hold it.
            Intent intent = SimpleContainerActivity.startWithTitleRes(requireContext(), DeviceAssociationFragment.class, getArguments(), R.string.title_search_device);
            intent.putExtra("is_light_toolbar", true);
            startActivity(intent);
        });
    }
}
