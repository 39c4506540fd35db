/*
 * Edits a device's linkage mode and optional reverse switch and hands them back to the caller as
 * JSON; unlike the boiler companion screen, it has no antifreeze or power-linkage settings. It
 * reuses ActivityDeviceBoilerCompanionKP1C17LinkageSet to choose the mode and sensor SNs and gets
 * the reply through an Activity Result launcher instead of a request code. The mode starts from
 * the intent and is kept in a StateHolder whose observer keeps the linkage label up to date. Save
 * returns an ObjectNode under "data" with RESULT_OK.
 */
package com.fenmedex.app.device.boilerCompanion;

import activity.BaseDeviceActivity2;

import app.binding.DeviceAdvanceBinding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;

import util.JsonUtils;
import util.StateHolder;

public class ActivityDeviceKP1C1720Advance extends activity.BaseDeviceActivity2 {

    /**
     * 0 is automatic and anything else manual. After creation only onLinkageResult writes it.
     */
    public StateHolder<Integer> modeSetting;

    // 刷新 UI
    private void onSettingChangedListener() {

        // 自动手动模式 0 自动 1 手动
        modeSetting.observe().map(activeMode -> {
                    return getString(activeMode == 0 ? R.string.mode_sport_auto : R.string.mode_sport_manual);
                }).to(bindLifecycle())
                .subscribe(s -> {
                    binding.linkageText.setText(s);
                });
    }

    /**
     * Empty until the intent or the linkage screen supplies SNs. It is sent as bind_sn only in
     * manual mode.
     */
    public String[] listenSn = {};

    private void initViews() {
        Intent intent = getIntent();

        // 如果有传过来联动设备sn,则使用传过来的sn
        if (intent.getStringArrayExtra("listen_sn") != null) {
            listenSn = intent.getStringArrayExtra("listen_sn");
        }

        // 模式开关
        modeSetting = StateHolder.of(intent.getIntExtra("active_mode", 0));

        // 如果有联动开关,则显示出来
        if (intent.hasExtra("LD_rever")) {
            // The switch's visibility also tells Save whether the caller sent LD_rever, so the key
            // is returned only in that case. Only the value 1 turns it on.
            binding.reverseSwitch.setVisibility(View.VISIBLE);
            int LD_rever = intent.getIntExtra("LD_rever", 0);
            binding.reverseSwitch.setChecked(LD_rever == 1);
        }
    }

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    public DeviceAdvanceBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceAdvanceBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // 联动设置点击事件
        binding.linkageLayout.setOnClickListener(this::showLinkageActivity);

        // 取消
        binding.cancelButton.setOnClickListener(view -> {
            onBackPressed();
        });

        // 保存
        binding.saveButton.setOnClickListener(view -> {
            int active_mode = modeSetting.getValue();
            ObjectNode data = JsonUtils.newObjectNode();
            data.put("active_mode", active_mode);
            // SNs chosen earlier are dropped when the mode ends up automatic.
            if (active_mode != 0) {
                data.set("bind_sn", JsonUtils.toArrayNode(listenSn));
            }
            if (binding.reverseSwitch.getVisibility() == View.VISIBLE) {
                data.put("LD_rever", binding.reverseSwitch.isChecked() ? 1 : 0);
            }

            // 创建一个 Intent 来传递数据
            Intent resultIntent = new Intent();
            resultIntent.putExtra("data", data);
            setResult(RESULT_OK, resultIntent);
            finish();
        });

        // initViews creates modeSetting, so it has to run before the observer subscribes to it.
        initViews();
        onSettingChangedListener();

        // 隐藏返回按钮
        hideNavigationIcon();
    }

    // 打开联动设置窗口的启动器
    public final ActivityResultLauncher<Intent> linkageLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> onLinkageResult(result)
    );

    // 接收联动设置窗口返回的设备 sn 和模式
    public final void onLinkageResult(ActivityResult result) {
        // A cancelled or data-less result changes nothing. Otherwise the SN list and the mode are
        // both replaced, and the label updates through the observer.
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                listenSn = data.getStringArrayExtra("data");
                int activeMode = data.getIntExtra("active_mode", 0);
                modeSetting.setValue(activeMode);
            }
        }
    }

    private void showLinkageActivity(View view) {
        Intent intent = new Intent(getActivity2(), ActivityDeviceBoilerCompanionKP1C17LinkageSet.class);
        intent.putExtra("active_mode", modeSetting.getValue());
        intent.putExtra("device", device);
        // linkageLauncher is created in a field initializer, which registers it before the
        // activity starts, as the Activity Result API requires. The reply comes back to
        // onLinkageResult.
        linkageLauncher.launch(intent);
    }

    private void hideNavigationIcon() {
        getToolbar().setNavigationIcon(null);
    }
}
