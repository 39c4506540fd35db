/*
 * Lets the user name a gateway subdevice and saves that name, together with the subdevice address,
 * to the gateway. When the "IEEE_addr" extra is present, the address is read-only and the name is
 * prefilled from "dev_name"; otherwise the user types an address of up to 12 digits. The name is
 * kept within 30 bytes, the keyboard's done action triggers save, and a successful save closes the
 * screen.
 */
package com.fenmedex.app.device.infrared.kp5c3Gateway;

import app.rx.widget.TextViewObservables;

import app.api.DeviceApi;

import activity.ToolbarActivity;

import app.binding.InfraredSubdevInfoBinding;

import keyboard.KeyboardUtils;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;

import app.util.CommonUtils;

import util.JsonUtils;

import ui.ToastUtils2;

public class ActivityDeviceInfraredGatewayPerfectSubdevInfo extends ToolbarActivity {

    public InfraredSubdevInfoBinding binding;

    public Device device;

    @Override
    public void onToolbarInit() {
        // Sets only the light status bar flag, so dark icons show on the transparent status bar
        // and the layout is not extended under it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The window shrinks above the keyboard, and the header is hidden while the keyboard
        // shows, which leaves room for the form.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        InfraredSubdevInfoBinding b = InfraredSubdevInfoBinding.inflate(LayoutInflater.from(this));
        setContentView((binding = b).getRoot());

        setupListeners();
        initFields();
    }

    private void setupListeners() {

        binding.buttonSave.setOnClickListener(this::onSaveClick);

        KeyboardUtils.observeKeyboard(this, visible ->
                binding.header.setVisibility(visible ? View.GONE : View.VISIBLE));

        TextViewObservables
                .editorActions(binding.editDeviceName)
                .to(bindUntilDestroy())
                .subscribe(event -> {
                    // 如果是键盘完成事件，点击保存按钮
                    if (event.actionId() == EditorInfo.IME_ACTION_DONE) {
                        binding.buttonSave.callOnClick();
                    }
                }, Throwable::printStackTrace);

        TextViewObservables
                .textChanges(binding.editDeviceName)
                .to(bindUntilDestroy())
                .subscribe(event -> {
                    Editable e = event.text();
                    if (e != null) {
                        String cur = e.toString().trim();
                        // The limit counts bytes in the default charset, which is UTF-8 on
                        // Android. For example, eleven three-byte characters make 33 bytes and are
                        // truncated.
                        if (cur.getBytes().length > 30) {
                            String afterStr = CommonUtils.truncateUtf8(cur, 30);
                            // setText fires textChanges again, and the check passes once the text
                            // fits. The trimmed text is written back, and the cursor moves to its
                            // end.
                            binding.editDeviceName.setText(afterStr);
                            binding.editDeviceName.setSelection(afterStr.length());
                        }
                    }
                }, Throwable::printStackTrace);
    }

    private void initFields() {
        Intent intent = getIntent();
        device = intent.getParcelableExtra("device");
        Bundle extras = intent.getExtras();
        if (extras != null && extras.getString("IEEE_addr") != null) {
            String addr = extras.getString("IEEE_addr");
            // 不用编辑
            InputFilter[] inputFilters = new InputFilter[]{};
            binding.editDeviceSn.setFilters(inputFilters);
            binding.editDeviceSn.setText(addr);
            binding.editDeviceSn.setKeyListener(null);
            String devName = extras.getString("dev_name");
            if (!TextUtils.isEmpty(devName)) {
                binding.editDeviceName.setText(devName);
            }
        } else {
            InputFilter[] inputFilters = new InputFilter[1];
            // A manually entered address is limited to 12 characters and uses a numeric keyboard.
            inputFilters[0] = new InputFilter.LengthFilter(12);
            binding.editDeviceSn.setFilters(inputFilters);
            binding.editDeviceSn.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    private void onSaveClick(View v) {
        View focusView = null;
        boolean cancel = false;

        // The address is sent as entered; only the name is checked for being empty.
        String id = binding.editDeviceSn.getText().toString().trim();

        // 获得设备名
        String devName = binding.editDeviceName.getText().toString().trim();
        if (TextUtils.isEmpty(devName)) {
            binding.editDeviceName.setError(getString(R.string.msg_error_cannot_be_empty));
            focusView = binding.editDeviceName;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
            return;
        }

        ObjectNode jsonParams = JsonUtils.newObjectNode();
        jsonParams.put("IEEE_addr", id);
        jsonParams.put("subdev_name", devName);
        // Uses the id and password of the gateway from the "device" extra. On success the screen
        // closes; on error it stays open and shows a toast.
        DeviceApi.setDeviceConfig(device.id, device.password, jsonParams)
                .to(bindUntilDestroy())
                .subscribe(ret -> finish(), throwable -> ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage()));
    }
}
