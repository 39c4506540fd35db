/*
 * Lets the user rename the switch channels of a device and returns the names to the caller. The
 * number of rows depends on device.subtype from the base activity: rows 1 through subtype+1 are
 * shown and prefilled from the name1..name6 extras, so subtype 2 shows three rows. On save, the
 * same rows are checked in order. If none is empty, their trimmed text goes into a JSON object
 * under the keys sw1_name..sw6_name, which is returned as the "param" extra with RESULT_OK.
 */
package com.fenmedex.app.device.smartSwitch;

import activity.BaseDeviceActivity2;

import app.binding.SmartSwitchNameSetBinding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;

import util.JsonUtils;

public class ActivityDeviceSmartSwitchKP04C0400NameSet extends BaseDeviceActivity2 {

    public SmartSwitchNameSetBinding binding;


    @Override
    public void onToolbarInit() {
        // Uses dark status bar icons over a transparent bar, and lets the toolbar fit the system
        // windows so it is not drawn under them.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SmartSwitchNameSetBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // device is read right after super.onCreate, so the base class has to have set it by then;
        // both the save handler and initNames read device.subtype.
        bindClicks();
        initNames();
    }

    private void bindClicks() {
        binding.cancelButton.setOnClickListener(v -> onBackPressed());
        binding.saveButton.setOnClickListener(v -> {
            // Holds only the visible rows. A negative subtype leaves it empty, and the empty
            // object is still returned.
            ObjectNode node = JsonUtils.newObjectNode();
            // Each check mirrors the matching row in initNames. The first empty field, in order 1
            // to 6, gets focus and an error and the save stops, so no result is set and the screen
            // stays open. For example, with subtype 1 and name2 left empty, sw1_name is added and
            // then the node is dropped.
            if (device.subtype >= 0) {
                // The text is trimmed first, so input made only of spaces counts as empty.
                String name1 = binding.nameEdit1.getText().toString().trim();
                if (TextUtils.isEmpty(name1)) {
                    binding.nameEdit1.requestFocus();
                    binding.nameEdit1.setError(getString(R.string.msg_error_cannot_be_empty));
                    return;
                }
                node.put("sw1_name", name1);
            }


            if (device.subtype >= 1) {
                String name2 = binding.nameEdit2.getText().toString().trim();
                if (TextUtils.isEmpty(name2)) {
                    binding.nameEdit2.requestFocus();
                    binding.nameEdit2.setError(getString(R.string.msg_error_cannot_be_empty));
                    return;
                }
                node.put("sw2_name", name2);
            }

            if (device.subtype >= 2) {
                String name3 = binding.nameEdit3.getText().toString().trim();
                if (TextUtils.isEmpty(name3)) {
                    binding.nameEdit3.requestFocus();
                    binding.nameEdit3.setError(getString(R.string.msg_error_cannot_be_empty));
                    return;
                }
                node.put("sw3_name", name3);
            }

            if (device.subtype >= 3) {
                String name4 = binding.nameEdit4.getText().toString().trim();
                if (TextUtils.isEmpty(name4)) {
                    binding.nameEdit4.requestFocus();
                    binding.nameEdit4.setError(getString(R.string.msg_error_cannot_be_empty));
                    return;
                }
                node.put("sw4_name", name4);
            }
            if (device.subtype >= 4) {
                String name5 = binding.nameEdit5.getText().toString().trim();
                if (TextUtils.isEmpty(name5)) {
                    binding.nameEdit5.requestFocus();
                    binding.nameEdit5.setError(getString(R.string.msg_error_cannot_be_empty));
                    return;
                }
                node.put("sw5_name", name5);
            }
            if (device.subtype >= 5) {
                String name6 = binding.nameEdit6.getText().toString().trim();
                if (TextUtils.isEmpty(name6)) {
                    binding.nameEdit6.requestFocus();
                    binding.nameEdit6.setError(getString(R.string.msg_error_cannot_be_empty));
                    return;
                }
                node.put("sw6_name", name6);
            }

            Intent intent = new Intent();
            // The caller gets the whole object, e.g. {"sw1_name":"Lamp","sw2_name":"Fan"} for
            // subtype 1.
            intent.putExtra("param", node);
            setResult(RESULT_OK, intent);

            finish();
        });
    }

    private void initNames() {
        Intent intent = getIntent();
        // A missing extra gives null, which leaves the field blank; a blank field then blocks
        // saving until the user types a name.
        if (device.subtype >= 0) {
            String name1 = intent.getStringExtra("name1");
            binding.nameEdit1.setText(name1);
            binding.rowLayout1.setVisibility(View.VISIBLE);
        }
        if (device.subtype >= 1) {
            String name2 = intent.getStringExtra("name2");
            binding.nameEdit2.setText(name2);
            binding.rowLayout2.setVisibility(View.VISIBLE);
        }
        if (device.subtype >= 2) {
            String name3 = intent.getStringExtra("name3");
            binding.nameEdit3.setText(name3);
            binding.rowLayout3.setVisibility(View.VISIBLE);
        }
        if (device.subtype >= 3) {
            String name4 = intent.getStringExtra("name4");
            binding.nameEdit4.setText(name4);
            binding.rowLayout4.setVisibility(View.VISIBLE);
        }
        if (device.subtype >= 4) {
            String name5 = intent.getStringExtra("name5");
            binding.nameEdit5.setText(name5);
            binding.rowLayout5.setVisibility(View.VISIBLE);
        }

        if (device.subtype >= 5) {
            String name6 = intent.getStringExtra("name6");
            binding.nameEdit6.setText(name6);
            binding.rowLayout6.setVisibility(View.VISIBLE);
        }
        // Removes the toolbar back arrow, so the way out without saving is the cancel button or
        // system back.
        getToolbar().setNavigationIcon(null);
    }


}
