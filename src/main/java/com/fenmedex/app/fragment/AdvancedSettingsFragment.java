/*
 * Shows the advanced settings screen, whose one wired control is a switch tied to AdInitializer's
 * stored state. onCreateView inflates the binding, then onViewCreated calls initAdSwitch, so the
 * switch exists before it is read.
 */
package com.fenmedex.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenmedex.app.component.BaseFragment;
import app.binding.AdvancedSettingsBinding;
import com.fenmedex.app.initializer.AdInitializer;

public class AdvancedSettingsFragment extends BaseFragment {

    public AdvancedSettingsBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = AdvancedSettingsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initAdSwitch();
    }


    private void initAdSwitch() {

        boolean enabled = AdInitializer.isEnabled(requireContext());

        // The initial state is set before the listener is attached, so this programmatic change
        // triggers no write.
        binding.switchAdTemporaryGrace.setChecked(enabled);
        binding.switchAdTemporaryGrace.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // only react to changes made by the user
            if (buttonView.isPressed()) {
                // Checking the switch stores the current time in milliseconds, and unchecking it
                // stores 0.
                long nextShowTime = isChecked ? System.currentTimeMillis() : 0;
                AdInitializer.setEnabledTime(requireContext(), nextShowTime);
            }
        });
    }

}
