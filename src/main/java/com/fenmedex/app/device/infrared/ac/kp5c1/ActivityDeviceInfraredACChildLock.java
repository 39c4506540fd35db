package com.fenmedex.app.device.infrared.ac.kp5c1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.RadioGroup;

import app.binding.LockSetBinding;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.component.DeviceBaseActivity;

import util.JsonUtils;

/**
 * The KP5C1 AC remote's child lock: on or off, sent as child_lock when the choice changes (the
 * sibling KD7P2 screen's lock choice). The device's state checks the matching button.
 */
public class ActivityDeviceInfraredACChildLock extends DeviceBaseActivity {

    public LockSetBinding binding;

    public final RadioGroup.OnCheckedChangeListener onChoice = (group, checkedId) -> {
        if (checkedId == R.id.rb_lock_on) {
            sendPayload(JsonUtils.newObjectNode().put("child_lock", true));
        } else if (checkedId == R.id.rb_lock_off) {
            sendPayload(JsonUtils.newObjectNode().put("child_lock", false));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LockSetBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        binding.radioGroup.setOnCheckedChangeListener(onChoice);
    }

    @Override
    public void onStatusUpdated(JsonNode status) {
        // The reported state is shown without sending it back.
        binding.radioGroup.setOnCheckedChangeListener(null);
        if (status.path("child_lock").asBoolean(false)) {
            binding.rbLockOn.setChecked(true);
        } else {
            binding.rbLockOff.setChecked(true);
        }
        binding.radioGroup.setOnCheckedChangeListener(onChoice);
    }
}
