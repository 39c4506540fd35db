/*
 * Shows a socket's timer summary: on every resume it fetches the device's timer counts and writes
 * one "total/enabled/disabled" line each for normal and loop timers. Tapping either row opens the
 * matching timer editor, with the current device passed under the "device" extra. The counts are
 * loaded in onResume rather than onCreate, so returning from an editor shows the updated numbers.
 */
package com.fenmedex.app.device.socket;

import app.api.DeviceApi;

import activity.BaseDeviceActivity2;

import app.binding.SocketTimerConfigBinding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.fenmedex.app.R;
import com.fenmedex.app.device.ActivityDeviceLoopTimer;
import com.fenmedex.app.device.ActivityDeviceTimerV1;

import ui.ToastUtils2;

/**
 * 智能插座 定时器设置页面
 */
public class ActivityDeviceSocketTimerConfig extends BaseDeviceActivity2 {

    /**
     * Assigned in onCreate; the click listeners and the stats callback both reach views through
     * it, so they rely on onCreate having run first.
     */
    public SocketTimerConfigBinding binding;

    @Override
    public void onToolbarInit() {
        Window window = getWindow();
        // 浅色状态栏，状态栏图标显示为深色
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // 设置透明状态栏
        window.setStatusBarColor(Color.TRANSPARENT);
        // 工具栏适配系统窗口，避免被状态栏遮挡
        getToolbar().setFitsSystemWindows(true);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflation must come before bindClickListeners, because the listeners attach to views
        // held by this binding.
        binding = SocketTimerConfigBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        bindClickListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so the counts are fetched again after an editor page closes.
        loadTimerStats();
    }

    private void bindClickListeners() {
        // 普通定时器
        binding.layoutTimerNormal.setOnClickListener(this::openTimerV1);
        // 循环定时器
        binding.layoutTimerLoop.setOnClickListener(this::openLoopTimer);
    }

    private void loadTimerStats() {
        // Success fills both summary lines from the returned JSON; failure leaves the previous
        // text and shows the error message as a toast.
        DeviceApi.getWithDefaults(device.id)
                .to(bindUntilDestroy())
                .subscribe(status -> {
                    // 已启用个数 已禁用个数
                    int normalDisableCount = status.path("normal_timer_disable_num").asInt(0);
                    // asInt(0) turns a missing or non-numeric field into 0, so a partial response
                    // still renders instead of failing.
                    int normalEnableCount = status.path("normal_timer_enable_num").asInt(0);
                    int circleDisableCount = status.path("circle_timer_disable_num").asInt(0);
                    int circleEnableCount = status.path("circle_timer_enable_num").asInt(0);

                    {
                        // 更新常规定时显示
                        int total = normalDisableCount + normalEnableCount;
                        // Each plural quantity is clamped to 1 or 2, so 0 and 1 use the singular
                        // form and anything larger uses the plural form; e.g. 3 enabled and 1
                        // disabled give a total of 4 and quantity 2, enabled 3 with quantity 2,
                        // and disabled 1 with quantity 1.
                        binding.textNormalMessage.setText(String.format("%s/%s/%s",
                                getResources().getQuantityString(R.plurals.text_timer_data_total, total < 2 ? 1 : 2, total),
                                getResources().getQuantityString(R.plurals.text_timer_data_open_count, normalEnableCount < 2 ? 1 : 2, normalEnableCount),
                                getResources().getQuantityString(R.plurals.text_timer_data_close_count, normalDisableCount < 2 ? 1 : 2, normalDisableCount)
                        ));
                    }
                    {
                        // 更新循环定时显示
                        int total = circleDisableCount + circleEnableCount;
                        // Same formatting as above, but fed from the circle_ counters.
                        binding.textLoopMessage.setText(String.format("%s/%s/%s",
                                getResources().getQuantityString(R.plurals.text_timer_data_total, total < 2 ? 1 : 2, total),
                                getResources().getQuantityString(R.plurals.text_timer_data_open_count, circleEnableCount < 2 ? 1 : 2, circleEnableCount),
                                getResources().getQuantityString(R.plurals.text_timer_data_close_count, circleDisableCount < 2 ? 1 : 2, circleDisableCount)
                        ));
                    }
                }, error -> {
                    ToastUtils2.show(getActivity2(), error.getLocalizedMessage());
                });
    }

    /**
     * 打开普通定时器 v1 页面
     */
    public final void openTimerV1(View view) {
        // Only the device is passed along; the timer page gets no counts from here.
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceTimerV1.class);
        intent.putExtra("device", device);
        startActivity(intent);
    }

    /**
     * 打开循环定时页面
     */
    public final void openLoopTimer(View view) {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceLoopTimer.class);
        intent.putExtra("device", device);
        startActivity(intent);
    }

}
