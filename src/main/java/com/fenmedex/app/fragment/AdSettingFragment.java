/*
 * Shows a settings screen with one switch that mirrors and toggles the ad "temporary grace" state
 * kept by AdInitializer. When the view is created, the switch is set from the stored state, and
 * only presses by the user write back to it. Turning the switch on stores the current time as the
 * start of the grace period, and turning it off stores zero.
 */
package com.fenmedex.app.fragment;

import activity.HudFragment;

import app.binding.AdvancedSettingsBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenmedex.app.initializer.AdInitializer;

public class AdSettingFragment extends HudFragment {

    public AdvancedSettingsBinding binding;

    private void initAdSwitch() {
        boolean isInGrace = AdInitializer.isInTemporaryGrace(requireContext());
        binding.switchAdTemporaryGrace.setChecked(isInGrace);
        binding.switchAdTemporaryGrace.setOnCheckedChangeListener((v, checked) -> {
            // Only changes made by touch are saved, so calls to setChecked from code leave the
            // stored start time unchanged.
            if (v.isPressed()) {
                AdInitializer.setTemporaryGraceInitTimeMillis(requireContext(), checked ? System.currentTimeMillis() : 0L);
            }
        });
    }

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
}
