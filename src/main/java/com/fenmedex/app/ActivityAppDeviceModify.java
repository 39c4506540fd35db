/*
 * Lets the user rename one device. onCreate reads the serial number, the current name and the
 * operation from the intent extras, and shows the name field only for the "change_name" operation.
 * saveDeviceName checks that the device is still in AppRegistry and sends the trimmed name through
 * DeviceApi. On success it updates the cached Device and returns sn and name to the caller as an
 * OK result before finishing. Editor actions on the field shorten over-long names, and Done on the
 * keyboard clicks the view with id modifyExistDeviceBtn.
 */
package com.fenmedex.app;

import helper.ActivityHelper;

import app.rx.widget.TextViewObservables;

import app.api.DeviceApi;

import activity.ToolbarActivity;

import app.storage.AppRegistry;

import app.binding.DeviceModifyBinding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.user.UserAuthStore;

import app.util.CommonUtils;

import util.PickerUtils;

import toast.ToastUtils;

import log.DebugLog;

public class ActivityAppDeviceModify extends ToolbarActivity implements TextView.OnEditorActionListener {

    public DeviceModifyBinding binding;
    /**
     * Serial of the device being edited, taken from the "dev_id" extra; it stays null if that
     * extra is absent.
     */
    public String deviceSn;

    @Override
    public void onToolbarInit() {
        ActivityHelper.setupToolbar(ActivityAppDeviceModify.this, getToolbar());
    }

    public final void saveDeviceName() {

        final String name = binding.deviceNameInput.getText().toString().trim();
        // Checked before validation, so a device removed from the registry in the meantime gets a
        // toast and no request is sent.
        if (!AppRegistry.DeviceRegistry.hasDevice(deviceSn)) {
            ToastUtils.show(this, getString(R.string.msg_device_not_existed));
            return;
        }

        // The field is made visible only for the "change_name" operation, so for any other
        // operation this method does nothing past the registry check.
        if (binding.deviceNameInput.getVisibility() == View.VISIBLE) {
            // The name was trimmed, so a name made only of spaces counts as empty and is refused
            // here.
            if (TextUtils.isEmpty(name)) {
                binding.deviceNameInput.setError(getString(R.string.msg_error_name_too_short));
                binding.deviceNameInput.requestFocus();
                return;
            }

            // doOnSubscribe hides the keyboard and shows progress when the request starts.
            // doFinally hides progress after success or error. bindUntilDestroy ties the
            // subscription to this activity's lifetime.
            DeviceApi.changeNickname(UserAuthStore.getInstance().getUserId(), deviceSn, name).doOnSubscribe(d -> {
                PickerUtils.hideKeyboard(ActivityAppDeviceModify.this);
                showProgress();
            }).doFinally(() -> {
                dismissProgress();
            }).to(bindUntilDestroy()).subscribe(jn -> {
                Device device = AppRegistry.DeviceRegistry.getDevice(deviceSn);
                // The cached device is updated only if it is still present, but the result is
                // returned to the caller either way.
                if (device != null) {
                    device.name = name;
                    AppRegistry.DeviceRegistry.putDevice(deviceSn, device);
                }

                Intent intent = new Intent();
                intent.putExtra("sn", deviceSn);
                intent.putExtra("name", name);

                setResult(Activity.RESULT_OK, intent);
                finish();
            }, e -> {
                ToastUtils.show(ActivityAppDeviceModify.this, e.getLocalizedMessage());
            });
        }
    }

    /**
     * 设备名称，限制最大长度
     */
    public final void limitNameLength(Editable text) {
        String name = text.toString().trim();

        //超过长度，裁剪
        if ((name.getBytes()).length > 30) {
            String nameFix = CommonUtils.truncateUtf8(name, 30);
            binding.deviceNameInput.setText(nameFix);
            // Puts the cursor at the end of the shortened text.
            binding.deviceNameInput.setSelection(nameFix.length());
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DeviceModifyBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        binding.modifyButton.setOnClickListener(v -> saveDeviceName());

        binding.deviceNameInput.setOnEditorActionListener(this);

        // Shortening runs on editor actions from the field, not on every keystroke.
        TextViewObservables.editorActions(binding.deviceNameInput).to(bindUntilDestroy()).subscribe(i -> limitNameLength(i.editable()));

        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String devId = extras.getString("dev_id");
            if (devId != null) {
                this.deviceSn = devId;
                DebugLog.info("ActivityAppDeviceModify", devId);
            }
            String devName = extras.getString("dev_name");
            // Defaults to "" so that a missing "op" extra matches no operation.
            String action = extras.getString("op", "");

            if ("change_name".equals(action)) {
                if (devName != null) {
                    binding.deviceNameInput.setText(devName);
                    binding.deviceNameInput.setSelection(devName.length());
                }

                binding.deviceNameInput.setVisibility(View.VISIBLE);
                binding.deviceNameInput.requestFocus();
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Done on the keyboard is handled as a click on this view. Other actions return false,
            // so the default handling goes on.
            findViewById(R.id.modifyExistDeviceBtn).callOnClick();
            return true;
        }
        return false;
    }
}
