/*
 * A confirmation step whose button enables only while the check box is ticked; the button then
 * opens the search-ready screen with the same arguments. The check box writes into checkedState
 * and the button follows that state through a lifecycle-bound subscription. observeState and
 * bindListeners together keep the check box and the button in step.
 */
package app.device.ui2;

import activity.HudFragment;

import app.binding.DeviceReadyBinding;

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
 * 勾选确认后才能进入下一步的界面
 */
public class DeviceRelationsFragment extends HudFragment {

    public DeviceReadyBinding binding;

    /**
     * Starts false; the check box listener is the only writer in this fragment.
     */
    public final StateHolder<Boolean> checkedState = StateHolder.of(false);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DeviceReadyBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeState();
        bindListeners();
    }

    private void observeState() {
        // bind button to checkedState
        checkedState.observe().to(lifecycleUntilDestroy())
                .subscribe(enabled -> {
                    // Runs on each value checkedState emits, until the fragment is destroyed.
                    binding.button.setEnabled(enabled);
                });
    }

    @SuppressLint("CheckResult")
    private void bindListeners() {
        binding.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            checkedState.setValue(isChecked);
            // button enable
        });

        binding.button.setOnClickListener(v -> {
            // The incoming arguments are forwarded unchanged, so the device reaches the later
            // screens.
            Intent intent = SimpleContainerActivity.startWithTitleRes(requireContext(), DeviceSearchFragment.class, getArguments(), R.string.title_device_relations);
            intent.putExtra("is_light_toolbar", true);
            startActivity(intent);
        });
    }
}
