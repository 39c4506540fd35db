/*
 * Control screen for a KP5C1 infrared hub that also has a relay socket, a temperature reading and
 * power and energy readings. onCreate reads the cached device status to set isStdType, then wires
 * relay observers, click handlers and the views in that order. onResume reloads the grid of
 * infrared control types from the server each time the screen returns. Live status arrives through
 * onStatusUpdated, which pushes relay_on into relayState; its observers update the power button
 * and the header colour. User actions from the buttons, the delay picker and the settings result
 * are sent to the device as JSON through sendCommand.
 */
package com.fenmedex.app.device.infrared.ac.kp5c1;

import model.InfraredType;

import app.api.IrRemoteApi;
import app.api.DeviceStatsApi;

import activity.BaseDeviceActivity;

import app.storage.AppRegistry;

import app.binding.InfraredAcKp5c1ControlTypeBinding;
import app.binding.NumberPickerDialogBinding;
import app.binding.InfraredBottomMenuBinding;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.rx.SingleLifecycleProxy;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.application.App;
import com.fenmedex.app.device.ActivityDeviceEnergyDataStatistics;
import com.fenmedex.app.device.ActivityDeviceEnvironmentalDataStatistics;
import com.fenmedex.app.device.ActivityDeviceTimerV1;
import com.fenmedex.app.device.infrared.ActivityDeviceInfraredAddControlType;
import com.fenmedex.app.device.infrared.ActivityDeviceInfraredParamSetting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import util.JsonUtils;
import util.PickerUtils;
import util.StateHolder;

import widget.BottomPopupDialog;
import ui.ToastUtils2;

public class ActivityDeviceInfraredACKP5C1ControlType extends BaseDeviceActivity {

    /**
     * Request codes that tell onActivityResult which screen returned and which result key to read.
     */
    private static final int RC_PARAM_SET = 161;
    private static final int RC_H_S = 163;
    // Daily energy values are reported in hundredths
    private static final float ENERGY_RATE = 0.01f;

    /**
     * Starts as false; onStatusUpdated is its only writer here, and both subscriptions in
     * observeRelayState react to it.
     */
    public final StateHolder<Boolean> relayState = StateHolder.of(false);
    public InfraredAcKp5c1ControlTypeBinding binding;

    /**
     * True when the cached status has std_type == 1; set in onCreate before observeRelayState
     * reads it.
     */
    public boolean isStdType = false;
    public ControlTypeAdapter adapter;
    /**
     * Shutdown moment in epoch seconds, or 0 to cancel the delay; it is reset each time the delay
     * dialog opens.
     */
    public long delayShutdownTime;

    private void showInfoDialog() {
        InfraredBottomMenuBinding dialogBinding = InfraredBottomMenuBinding.inflate(LayoutInflater.from(this));
        BottomPopupDialog dialog = new BottomPopupDialog(this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        // Subtype-1 devices have no temperature or power data, so the statistics and clear entries
        // are hidden for them.
        boolean hide = isHideTempAndPower();
        dialogBinding.textDataStatistics.setVisibility(hide ? View.GONE : View.VISIBLE);
        dialogBinding.textPowerDataStatistics.setVisibility(hide ? View.GONE : View.VISIBLE);
        dialogBinding.buttonStatisticsClear.setVisibility(hide ? View.GONE : View.VISIBLE);

        // The sub-device entry appears only when the last status carries a "scanning" key,
        // whatever its value.
        dialogBinding.buttonSubdev.setVisibility(lastStatus.has("scanning") ? View.VISIBLE : View.GONE);

        dialogBinding.textDeviceInfo.setOnClickListener(v -> {
            openDeviceInfo();
            dialog.dismiss();
        });
        dialogBinding.textParamSet.setOnClickListener(v -> {
            openParamSetting();
            dialog.dismiss();
        });

        dialogBinding.textDataStatistics.setOnClickListener(v -> {
            openEnvironmentalStats(null);
            dialog.dismiss();
        });
        dialogBinding.textPowerDataStatistics.setOnClickListener(v -> {
            openEnergyStats();
            dialog.dismiss();
        });
        // The menu is dismissed first because the clear action opens a confirmation dialog of its
        // own.
        dialogBinding.buttonStatisticsClear.setOnClickListener(v -> {
            dialog.dismiss();
            openClearDataTicket();
        });
        dialogBinding.buttonSubdev.setOnClickListener(v -> {
            openSubdevice();
            dialog.dismiss();
        });
        dialogBinding.textCancel.setOnClickListener(v -> dialog.dismiss());
    }

    @Override
    public boolean supportsLocalControl() {
        return false;
    }

    private void showDelayShutdownDialog() {
        NumberPickerDialogBinding dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomPopupDialog dialog = new BottomPopupDialog(this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        // The minimum stays at NumberPicker's default of 0, so the picker offers 0 to 60 minutes,
        // and 0 means cancel the delay.
        dialogBinding.numberPicker.setMaxValue(60);

        dialogBinding.numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.applyStyle(dialogBinding.numberPicker);
        // The plural quantity is clamped to at least 1, so the picker label at 0 never reaches
        // this branch; 1 uses the singular form and 5 uses quantity 5.
        dialogBinding.numberPicker.setFormatter(i -> i == 0 ? getString(R.string.text_cancel_delay) : getResources().getQuantityString(R.plurals.text_minute2, i >= 2 ? i : 1, i));
        // These are reset so that pressing OK without moving the picker sends 0, which cancels any
        // pending delay.
        delayShutdownTime = 0L;
        dialogBinding.textAction.setText("");
        dialogBinding.numberPicker.setValue(0);

        dialogBinding.numberPicker.setOnValueChangedListener((numberPicker, oldValue, newValue) -> {

            if (newValue == 0) {
                dialogBinding.textAction.setText("");
                delayShutdownTime = 0L;
            } else {
                // Adds the picked minutes to the current time, so 23:50 plus 20 shows 00:10 and
                // Calendar moves the date forward; the value stored is that moment in seconds,
                // from milliseconds divided by 1000.
                Calendar calendar = Calendar.getInstance(Locale.getDefault());
                calendar.add(Calendar.MINUTE, newValue);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                dialogBinding.textAction.setText(String.format(Locale.getDefault(), "%02d:%02d", hour, minute));
                delayShutdownTime = calendar.getTimeInMillis() / 1000;
            }
        });

        dialogBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());

        dialogBinding.buttonOk.setOnClickListener(v -> {
            // Sends the absolute shutdown time in seconds, or 0 to cancel; the button's selected
            // state updates later from relay_delay_shutdown in onStatusUpdated.
            sendCommand(JsonUtils.newObjectNode().put("relay_delay_shutdown", delayShutdownTime));
            dialog.dismiss();
        });
    }

    private void bindClickListeners() {
        binding.buttonSocketPower.setOnClickListener(this::toggleRelay);
        binding.buttonSocketTime.setOnClickListener(this::openTimer);
        binding.buttonSocketDelayed.setOnClickListener(this::onDelayClick);
        binding.textPower.setOnClickListener(this::onEnergyClick);
        binding.textTemp.setOnClickListener(this::onTempClick);
        binding.buttonEdit.setOnClickListener(this::openAddControlType);
    }

    private void observeRelayState() {
        // Selects the power button and enables the socket area when relay_on is true; the
        // subscription ends when the activity is destroyed.
        relayState.observe().to(bindUntilDestroy()).subscribe(on -> {
            binding.buttonSocketPower.setSelected(on);
            binding.layoutSocket.setEnabled(on);
        });

        // 头顶色块
        if (binding.layoutData.getVisibility() == View.VISIBLE && isStdType) {
            // distinctUntilChanged runs the pulse only when the header colour actually changes,
            // not on every repeated status with the same relay state.
            relayState.observe().map(it -> getResources().getColor(it ? R.color.theme_color_primary : R.color.device_off_background_color))
                    .distinctUntilChanged().to(bindUntilDestroy())
                    .subscribe(color -> {
                        // A single 1-second alpha pulse from 1 to 0.7 and back to 1; repeatCount 0
                        // means it plays once.
                        ObjectAnimator alpha = ObjectAnimator.ofFloat(binding.layoutData, "alpha", 1f, 0.7f, 1f).setDuration(1000);
                        alpha.setRepeatMode(ValueAnimator.REVERSE);
                        alpha.setRepeatCount(0);
                        alpha.setInterpolator(new LinearInterpolator());
                        alpha.start();

                        // The colour swap is delayed by 500 ms, half the pulse, so it happens
                        // while the card is faded.
                        new Handler().postDelayed(() -> runOnUiThread(() -> {
                            binding.layoutData.setCardBackgroundColor(color);
                            binding.layoutData.setAlpha(0.7f);
                        }), 500);
                    });
        }
    }

    private void loadFuncTypes() {

        ((SingleLifecycleProxy<JsonNode>) IrRemoteApi.getDeviceFuncType(device.id).to(bindLifecycle()))
                .subscribe(node -> {
                    // A missing functype_conf gives a node of size 0, so the loop adds nothing and
                    // the grid is set to an empty list.
                    JsonNode jsonNode = node.path("functype_conf");
                    if (jsonNode == null) {
                        return;
                    }
                    List<Integer> funcType = new ArrayList<>();
                    for (int i = 0; i < jsonNode.size(); i++) {
                        // Entries that are not numeric become 0.
                        funcType.add(jsonNode.path(i).asInt(0));
                    }
                    // Types are shown in InfraredType declaration order, not server order;
                    // repeated codes appear once and unknown codes are dropped.
                    List<InfraredType> types = Arrays.stream(InfraredType.values()).filter(it -> funcType.contains(it.getCode())).collect(Collectors.toList());
                    adapter.setNewData(types);

                }, throwable -> ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage()));

    }

    private void initView() {
        setTitle(device.name);

        // With no cached status, the empty object reads std_type as 0, so the socket area is
        // hidden.
        JsonNode status = AppRegistry.devices.getOrDefault(device.id, JsonUtils.newObjectNode());
        // 隐藏温度和功率
        if (isHideTempAndPower()) {
            binding.layoutSocket.setVisibility(View.GONE);
            binding.layoutData.setVisibility(View.GONE);
        } else {
            int stdType = status.path("std_type").asInt(0);
            binding.layoutSocket.setVisibility(stdType == 1 ? View.VISIBLE : View.GONE);
        }

        // Three columns in a staggered vertical grid.
        binding.recyclerType.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));

        adapter = new ControlTypeAdapter();
        adapter.bindToRecyclerView(binding.recyclerType);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            InfraredType irDeviceType = (InfraredType) adapter.getItem(position);
            if (irDeviceType != null) {
                // Types that have a target screen open it with the device, the type code and the
                // hide flag; of the types without one, only RELAY_SWITCH shows a tip, and the
                // others do nothing.
                Intent intent = irDeviceType.getIntent();
                if (intent != null) {
                    intent.putExtra("device", device);
                    intent.putExtra("ir_type", irDeviceType.getCode());
                    intent.putExtra("is_hide_temp_and_power", isHideTempAndPower());
                    startActivity(intent);
                    return;
                }
                if (irDeviceType == InfraredType.RELAY_SWITCH) {
                    ToastUtils.showShort(R.string.text_relay_switch_tips);
                }
            }
        });

        loadMonthlyEnergy();
    }

    public final void openParamSetting() {

        Intent intent = new Intent();
        intent.setClass(getActivity2(), ActivityDeviceInfraredParamSetting.class);
        intent.putExtra("type", device.type);
        intent.putExtra("bg_cfg", lastStatus.path("bg_cfg").toString());
        // led_off is passed only when the device reports it, so the settings screen can tell an
        // absent value from false; a value that cannot be read as a boolean becomes true.
        if (lastStatus.has("led_off")) {
            intent.putExtra("led_off", lastStatus.path("led_off").asBoolean(true));
        }
        // The settings screen's result comes back as param_data and is handled in
        // onActivityResult.
        startActivityForResult(intent, RC_PARAM_SET);
    }

    public final void openClearDataTicket() {
        new AlertDialog.Builder(this).setTitle(R.string.common_title_notice)
                .setMessage(R.string.text_clear_statistics_data_message)
                .setCancelable(false)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> clearStatistics())
                .show();
    }

    public final void openSubdevice() {
        Intent intent = new Intent(this, KP5C1SubdevActivity.class);
        intent.putExtra("device", device);
        startActivity(intent);
    }

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    @Override
    public boolean useSupportActionBar() {
        return true;
    }

    /**
     * Shows progress for the length of the request and reports success or the error message in a
     * toast; the call is bound to the activity's lifetime.
     */
    public final void clearStatistics() {
        ((SingleLifecycleProxy<JsonNode>) DeviceStatsApi.cleanStats(device.id)
                .doOnSubscribe(disposable -> showProgress())
                .doFinally(this::dismissProgress)
                .to(bindUntilDestroy()))
                .subscribe(
                        jsonNode -> ToastUtils.showShort(R.string.text_data_clear_successfully),
                        throwable -> ToastUtils2.show(this, throwable.getLocalizedMessage())
                );
    }

    /**
     * Requests the current month's energy, sending Calendar's 0-based month plus 1, so March is
     * sent as 3.
     */
    public final void loadMonthlyEnergy() {
        Calendar calendar = Calendar.getInstance();

        ((SingleLifecycleProxy<JsonNode>) DeviceStatsApi.getEnergyInfoByDate(device.id, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, null, null)
                .doOnSubscribe(disposable -> showProgress())
                .doFinally(this::dismissProgress)
                .to(bindLifecycle()))
                .subscribe(root -> {

                    // Sums every daily value in "y" after scaling by 0.01, so [1250, 830] gives
                    // 12.5 + 8.3 and displays 20.80; missing or non-numeric days count as 0.
                    float energyMonthTotal = 0;
                    JsonNode year = root.path("y");
                    for (int dayIndex = 0; dayIndex < year.size(); dayIndex++) {
                        energyMonthTotal += (float) (year.path(dayIndex).asDouble(0.00) * ENERGY_RATE);
                    }

                    binding.textE.setText(String.format(Locale.getDefault(), "%.2f", energyMonthTotal));

                }, throwable -> ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == RC_H_S) {
                // The default of -1 covers a missing extra, and only h_s == 0 is forwarded to the
                // device.
                int h_s = data.getIntExtra("h_s", -1);
                if (h_s == 0) {
                    sendCommand(JsonUtils.newObjectNode().put("h_s", h_s));
                }
            } else if (requestCode == RC_PARAM_SET) {
                // The returned JSON must be an object because of the ObjectNode cast, and it is
                // sent unchanged; a parse error is printed and nothing is sent.
                String params = data.getStringExtra("param_data");
                if (!TextUtils.isEmpty(params)) {
                    try {
                        sendCommand((ObjectNode) JsonUtils.parse(params));
                    } catch (JsonProcessingException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before observeRelayState, bindClickListeners and initView touch
        // its views.
        binding = InfraredAcKp5c1ControlTypeBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        JsonNode status = AppRegistry.devices.getOrDefault(device.id, JsonUtils.newObjectNode());
        isStdType = status.path("std_type").asInt(0) == 1;
        observeRelayState();
        bindClickListeners();
        initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.select_info_op) {
            showInfoDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here each time the screen resumes makes types added on the add-type screen
        // show up on return.
        loadFuncTypes();
    }

    /**
     * key selects the series to open: null from the menu, "temp" from the temperature reading.
     */
    public final void openEnvironmentalStats(String key) {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceEnvironmentalDataStatistics.class);
        intent.putExtra("device", device);
        intent.putExtra("support_temp", true);
        intent.putExtra("show_key", key);
        intent.putExtra("show_temp_data_introduction", true);
        startActivity(intent);
    }

    public final void openEnergyStats() {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceEnergyDataStatistics.class);
        intent.putExtra("device", device);
        startActivity(intent);
    }

    @Override
    public void onStatusUpdated(JsonNode status) {
        // 开关状态
        boolean relay_on = status.path("relay_on").asBoolean(false);
        relayState.setValue(relay_on);

        boolean timer_conf = status.path("timer_conf").asBoolean(false);
        binding.buttonSocketTime.setSelected(timer_conf);

        // 实时功率
        int power = status.path("key_P").asInt(0);
        binding.textPower.setText(String.valueOf(power));

        int keyTemp = status.path("temp").asInt(0);
        binding.textTemp.setText(String.valueOf(keyTemp));

        // The delayed button changes only when the status includes this key; otherwise it keeps
        // its last state, and any positive time selects it.
        if (status.has("relay_delay_shutdown")) {
            long delayTime = status.path("relay_delay_shutdown").asLong(0);
            binding.buttonSocketDelayed.setSelected(delayTime > 0);
        }

    }

    /**
     * Subtype 1 marks devices without temperature and power readings; it controls both the
     * visibility here and the extra passed to type screens.
     */
    public final boolean isHideTempAndPower() {
        return device.subtype == 1;
    }

    /**
     * Each grid cell shows the type's name with its icon drawn above the text; convert passes
     * every item to bindItem.
     */
    public class ControlTypeAdapter extends BaseQuickAdapter<InfraredType, BaseViewHolder> {

        public ControlTypeAdapter() {
            super(R.layout.view_recycler_item_infrared_kp5c1_type, null);
        }

        public void bindItem(BaseViewHolder holder, InfraredType item) {
            TextView text = holder.getView(R.id.text);
            text.setText(item.getNameRes());
            text.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getBaseContext(), item.getIconRes()), null, null);
        }

        @Override
        public void convert(BaseViewHolder holder, InfraredType item) {
            bindItem(holder, item);
        }
    }

    public final void openAddControlType(View view) {
        Intent intent = new Intent(App.getApp(), ActivityDeviceInfraredAddControlType.class);
        intent.putExtra("device", device);
        startActivity(intent);
    }

    public final void onDelayClick(View view) {
        showDelayShutdownDialog();
    }

    public final void toggleRelay(View view) {
        // Inverts the relay state from the last reported status rather than from relayState; the
        // power button's selected state changes only when onStatusUpdated later sets relayState.
        boolean relay_on = lastStatus.path("relay_on").asBoolean(false);
        sendCommand(JsonUtils.newObjectNode().put("relay_on", !relay_on));
    }

    public final void openTimer(View view) {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceTimerV1.class);
        intent.putExtra("device", device);
        startActivity(intent);
    }

    public final void onEnergyClick(View view) {
        openEnergyStats();
    }

    public final void onTempClick(View view) {
        openEnvironmentalStats("temp");
    }
}
