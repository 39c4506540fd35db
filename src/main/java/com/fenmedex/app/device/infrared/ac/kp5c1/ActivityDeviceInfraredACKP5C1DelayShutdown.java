package com.fenmedex.app.device.infrared.ac.kp5c1;

import android.os.Bundle;
import android.view.LayoutInflater;

import app.binding.DelayShutdownPopupBinding;

import com.fenmedex.app.component.DeviceBaseActivity;

import java.util.Calendar;
import java.util.Locale;

import util.JsonUtils;
import util.PickerUtils;

/**
 * The KP5C1 AC remote's delayed shutdown: 0-60 minutes from now (the picker starts at the running
 * countdown, "delay_shutdown_seconds"), sent as ir_delay_shutdown, the absolute time in Unix
 * seconds, as the sibling KD7P2 screen sends it.
 */
public class ActivityDeviceInfraredACKP5C1DelayShutdown extends DeviceBaseActivity {

    public DelayShutdownPopupBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DelayShutdownPopupBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        long seconds = getIntent().getLongExtra("delay_shutdown_seconds", 0L);
        binding.numberPicker.setMaxValue(60);
        binding.numberPicker.setValue((int) Math.min(60, (seconds + 59) / 60));
        PickerUtils.initPicker(binding.numberPicker);

        binding.buttonCancel.setOnClickListener(view -> finish());
        binding.buttonSave.setOnClickListener(view -> {
            long executeTime = Calendar.getInstance(Locale.getDefault()).getTimeInMillis() / 1000
                    + 60L * binding.numberPicker.getValue();
            sendPayload(JsonUtils.newObjectNode().put("ir_delay_shutdown", executeTime));
            finish();
        });
    }
}
