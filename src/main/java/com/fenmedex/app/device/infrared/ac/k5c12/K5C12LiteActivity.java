/*
 * Shows a compact infrared air-conditioner remote panel for one device and turns its controls into
 * status commands. Each status update is split into state holders: power, delay shutdown, child
 * lock, and a packed "mode" integer that holds temperature, work mode and fan. The model's
 * capability JSON is fetched by brand and model, or read from a SharedPreferences cache keyed by
 * device id. It supplies temperature limits and a special shutdown option. Reactive bindings
 * recompute button enabled and selected states from the holders, and the click handlers build
 * small JSON objects for sendCommand.
 */
package com.fenmedex.app.device.infrared.ac.k5c12;

import app.api.IrRemoteApi;

import activity.ActionSheetActivity;

import app.binding.NumberPickerDialogBinding;
import app.binding.K5c12LiteBinding;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;

import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Locale;

import app.device.profile.DeviceHandlerRegistry;

import app.util.PackedFieldCodec;

import util.JsonUtils;
import util.PickerUtils;
import util.StateHolder;

import widget.BottomPopupDialog;
import ui.ToastUtils2;

public class K5C12LiteActivity extends ActionSheetActivity {

    public K5c12LiteBinding binding;

    /**
     * Starts true. Each status update sets it false when either the brand or the model id is
     * empty; that disables the power button and blocks the other controls.
     */
    public final StateHolder<Boolean> infoValid = StateHolder.of(true);

    public final StateHolder<Boolean> powerOn = StateHolder.of(false);
    public final StateHolder<Long> delayShutdown = StateHolder.of(0L);
    public final StateHolder<Boolean> childLock = StateHolder.of(false);

    public final StateHolder<Integer> temperature = StateHolder.of(0);
    /**
     * Decoded from the work-mode field of the packed mode integer. Its mode name is the key looked
     * up in the capability JSON.
     */
    public final StateHolder<ActivityDeviceInfraredACK5C12.Mode> acMode = StateHolder.of(ActivityDeviceInfraredACK5C12.Mode.AUTO);
    public final StateHolder<Boolean> modelSupported = StateHolder.of(false);
    /**
     * A 0/0 pair for min and max means the model gives no temperature range, so both temperature
     * buttons are disabled and the target shows "--".
     */
    public final StateHolder<Integer> maxTemperature = StateHolder.of(0);
    public final StateHolder<Integer> minTemperature = StateHolder.of(0);
    public final StateHolder<Integer> fanSpeed = StateHolder.of(0);
    /**
     * Holds the "mode" subtree of the capability response. It is reset to an empty object when
     * brand or model info is missing.
     */
    public final StateHolder<JsonNode> modeState = StateHolder.of(JsonUtils.newObjectNode());

    /**
     * Reads and writes the bit fields packed into the device's "mode" integer: the temperature
     * nibble, the work mode and the fan speed.
     */
    public final PackedFieldCodec modeMapper = new PackedFieldCodec();

    // 延时关机的目标时间（秒），0 表示取消
    public long delayShutdownTime;

    /**
     * Binding is inflated and set first because the title, bindings and listeners all dereference
     * it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = K5c12LiteBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        showDeviceTitle();
        bindEnabledStates();
        bindClickListeners();
    }

    @Override
    public void onStatusUpdated(JsonNode status) {
        // Both ids are required both to control the device and to look up its capability table.
        String brandId = status.path("ir_lib_pp").asText("");
        String modelId = status.path("ir_lib_xh").asText("");
        boolean canUse = !TextUtils.isEmpty(brandId) && !TextUtils.isEmpty(modelId);
        this.infoValid.setValue(canUse);


        // The early return leaves power, delay and lock states at their previous values; only the
        // mode table and the temperature text are cleared.
        if (!canUse) {
            modeState.setValue(JsonUtils.newObjectNode());
            binding.textTargetTemp.setText("--");
            return;
        }

        // A missing k_close is read as closed, so the power state defaults to off.
        boolean isOn = !status.path("k_close").asBoolean(true);
        powerOn.setValue(isOn);
        long delaySeconds = status.path("ir_delay_shutdown").asLong(0L);
        delayShutdown.setValue(delaySeconds);
        boolean isLock = status.path("child_lock").asBoolean(false);
        childLock.setValue(isLock);

        int currentMode = status.path("mode").asInt(0);
        // The low nibble is an offset from 16℃: nibble 0 gives 16℃, and nibble 9 gives 25℃.
        int currentTemp = modeMapper.getLowNibble(currentMode) + 16;
        temperature.setValue(currentTemp);

        Maybe.just(this.loadCachedInfo())
                .flatMap(x -> {
                    // A cached response without info yields empty text, which never equals the
                    // non-empty ids, so it also triggers a fetch.
                    if (x.isEmpty() || !brandId.equals(x.path("info").path("brand").asText()) || !modelId.equals(x.path("info").path("model").asText())) {
                        // 当数据发生变化时，请求数据
                        return IrRemoteApi.getAcLimitFunction(brandId, modelId).map(r -> {
                            JsonNode modeNode = r.path("mode");
                            // 缓存结果
                            SharedPreferences sp = this.getSharedPreferences("RemoteControl", MODE_PRIVATE);
                            // The whole response is cached, not just the mode subtree, because the
                            // info brand and model are needed for the next comparison, and
                            // getModeNode reads this entry.
                            sp.edit().putString(device.id, r.toString()).apply();
                            return modeNode;
                        });
                    } else {
                        return Maybe.just(x.path("mode"));
                    }
                }).to(bindUntilDestroy()).subscribe(mode -> {
                    modeState.setValue(mode);

                    // getShutdownSpecial reads the cache, which the fetch path has already written
                    // at this point.
                    var shutdown = getShutdownSpecial();
                    if (Boolean.TRUE.equals(shutdown.first)) {
                        powerOn.setValue(true);
                    }

                    // The work mode comes from the same packed value captured before the async
                    // lookup, not from any later status.
                    int modeIndex = modeMapper.getWorkMode(currentMode);
                    acMode.setValue(ActivityDeviceInfraredACK5C12.Mode.fromValue(modeIndex));
                    String value = acMode.getValue().getModeName();

                    boolean isSupport = mode.has(value);
                    modelSupported.setValue(isSupport);

                    JsonNode feature = mode.path(value).path("features");
                    int minTemp = feature.path("min_temperature").asInt(0);
                    minTemperature.setValue(minTemp);
                    int maxTemp = feature.path("max_temperature").asInt(0);
                    maxTemperature.setValue(maxTemp);

                    if (isSupport) {
                        // Example: a supported mode with limits 16..30 and temperature 25 shows
                        // "25℃"; limits 0/0 show "--".
                        binding.textTargetTemp.setText(maxTemp == 0x00 && minTemp == 0x00 ? "--" : MessageFormat.format("{0}℃", temperature.getValue()));
                    } else {
                        binding.textTargetTemp.setText("--");
                    }

                    // Fan speed is only applied once the capability lookup succeeds; on error the
                    // previous value stays.
                    int fan = modeMapper.getFan(currentMode);
                    fanSpeed.setValue(fan);

                }, err -> ToastUtils2.show(this, err.getLocalizedMessage()));
    }

    /**
     * The root click closes the sheet, so taps on the panel's own content need their own handlers
     * to avoid dismissing it.
     */
    private void bindClickListeners() {

        //返回
        binding.buttonClose.setOnClickListener(v -> this.onBackPressed());
        //点击空白处返回
        binding.getRoot().setOnClickListener(v -> this.onBackPressed());
        //快捷控制
        binding.buttonMore.setOnClickListener(v -> this.openFastControl());
        //减小温度
        binding.buttonReduce.setOnClickListener(this::decreaseTemperature);
        //打开/关闭电源
        binding.buttonPower.setOnClickListener(this::togglePower);

        //增加温度
        binding.buttonAdd.setOnClickListener(this::increaseTemperature);
        //弹窗设置延时关机
        binding.buttonDelay.setOnClickListener(v -> this.showDelayDialog());
    }

    /**
     * Power selected and delay enabled share one rule: info valid and power on. The temperature
     * buttons also need the current mode to be supported and a range that is not 0/0.
     */
    private void bindEnabledStates() {

        //是否支持控制
        infoValid.observe()
                .to(bindUntilDestroy())
                .subscribe(enabled -> binding.buttonPower.setEnabled(enabled));

        //是否开机
        Observable.combineLatest(infoValid.observe(), powerOn.observe(), (valid, on) -> valid && on).to(bindUntilDestroy()).subscribe(enabled -> binding.buttonPower.setSelected(enabled));

        //是否支持定时
        Observable.combineLatest(infoValid.observe(), powerOn.observe(), (valid, on) -> valid && on).to(bindUntilDestroy()).subscribe(enabled -> binding.buttonDelay.setEnabled(enabled));

        //是否开启延时关机功能
        delayShutdown.observe().map(time -> time > 0).to(bindUntilDestroy()).subscribe(enabled -> binding.buttonDelay.setSelected(enabled));

        //是否允许增温
        Observable.combineLatest(infoValid.observe(), powerOn.observe(), modelSupported.observe(), temperature.observe(), maxTemperature.observe(), minTemperature.observe(), (valid, on, modelSupport, targetTemp, maxTemp, minTemp) -> valid && modelSupport && canIncreaseTemp(on, minTemp, maxTemp, targetTemp))
                .to(bindUntilDestroy()).subscribe(enabled -> binding.buttonAdd.setEnabled(enabled));

        //是否允许降温
        Observable.combineLatest(infoValid.observe(), powerOn.observe(), modelSupported.observe(), temperature.observe(), maxTemperature.observe(), minTemperature.observe(), (valid, on, modelSupport, targetTemp, maxTemp, minTemp) -> valid && modelSupport && canDecreaseTemp(on, minTemp, maxTemp, targetTemp))
                .to(bindUntilDestroy()).subscribe(enabled -> binding.buttonReduce.setEnabled(enabled));
    }

    /**
     * 显示设备名称
     */
    private void showDeviceTitle() {
        binding.textDeviceName.setText(String.format("%s %s", device.name, device.id));
    }

    /**
     * 打开快控界面
     */
    private void openFastControl() {
        // The detail intent is not started here; it is returned to the caller in the result extra,
        // and the sheet closes. If the handler gives no intent, nothing happens and the sheet
        // stays open.
        Intent intent = DeviceHandlerRegistry.getHandler(device.type).getDetailIntent(this);
        if (intent == null) {
            return;
        }

        intent.putExtra("device", device);

        Intent result = new Intent();
        result.putExtra("INTENT_KEY_FAST_CONTROL_INTENT", intent);
        setResult(RESULT_OK, result);
        onBackPressed();
    }

    /**
     * 弹窗设置延时关机
     */
    private void showDelayDialog() {
        NumberPickerDialogBinding dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        final BottomPopupDialog dialog = new BottomPopupDialog(this);
        dialog.setContentView(dialogBinding.getRoot());

        dialog.show();

        // The picker runs from its minimum to 60 minutes; 0 is the cancel entry.
        dialogBinding.numberPicker.setMaxValue(60);
        dialogBinding.numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        PickerUtils.init(dialogBinding.numberPicker);

        dialogBinding.numberPicker.setFormatter(value -> {
            if (value == 0) {
                return getString(R.string.text_cancel_delay);
            } else {
                // Keeps the quantity used for plural selection at least 1.
                value = value >= 2 ? value : 1;
                return getResources().getQuantityString(R.plurals.text_minute2, value, value);
            }
        });

        // The field outlives each dialog, so it is reset; otherwise pressing OK without moving the
        // picker would resend the last target.
        delayShutdownTime = 0;
        dialogBinding.textAction.setText("");

        dialogBinding.numberPicker.setValue(0);
        dialogBinding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (newVal == 0) {
                dialogBinding.textAction.setText("");
                delayShutdownTime = 0;
            } else {
                // Example: at 14:50, picking 15 shows "15:05" and stores that instant as epoch
                // seconds.
                Calendar c = Calendar.getInstance(Locale.getDefault());
                c.add(Calendar.MINUTE, newVal);
                int hour = c.get(Calendar.HOUR_OF_DAY);
                int minute = c.get(Calendar.MINUTE);
                dialogBinding.textAction.setText(String.format(Locale.getDefault(), "%02d:%02d", hour, minute));
                delayShutdownTime = c.getTimeInMillis() / 1000;
            }
        });

        dialogBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());

        // Sends the absolute target time in seconds, or 0 when the cancel entry is chosen.
        dialogBinding.buttonOk.setOnClickListener(v -> {
            ObjectNode status = JsonUtils.newObjectNode()
                    .put("ir_delay_shutdown", delayShutdownTime);
            this.sendCommand(status);
            dialog.dismiss();
        });
    }

    /**
     * 获取模式节点
     */
    public final JsonNode getModeNode() {
        // Returns an empty object when nothing is cached, so callers can use has/path without null
        // checks.
        JsonNode status = loadCachedInfo();

        if (status.isEmpty()) {
            return JsonUtils.newObjectNode();
        } else {
            return status.path("mode");
        }
    }

    /**
     * 获取缓存数据
     */
    public final JsonNode loadCachedInfo() {
        SharedPreferences sp = this.getSharedPreferences("RemoteControl", MODE_PRIVATE);
        // A missing key falls back to "{}", which parses to an empty object; unparsable data also
        // yields an empty object.
        String data = sp.getString(device.id, JsonUtils.newObjectNode().toString());

        if (TextUtils.isEmpty(data)) {
            return JsonUtils.newObjectNode();
        } else {
            try {
                return JsonUtils.parse(data);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
                return JsonUtils.newObjectNode();
            }
        }
    }

    /**
     * 获取特殊关机选项（是否支持及其取值）
     */
    public final Pair<Boolean, Integer> getShutdownSpecial() {
        // The result pair holds support first and the value to send second; unsupported cases all
        // return (false, 0).
        JsonNode status = getModeNode();

        if (status == null) {
            return Pair.create(false, 0);
        }

        if (!status.has("special")) {
            return Pair.create(false, 0);
        }

        JsonNode special = status.path("special");
        if (special == null) {
            return Pair.create(false, 0);
        }

        if (special.has("shutdown")) {
            int value = special.path("shutdown").asInt(0);
            return Pair.create(true, value);
        }

        return Pair.create(false, 0);
    }

    /**
     * 是否允许减温
     */
    public final boolean canDecreaseTemp(boolean power, int min, int max, int targetTemp) {
        // Example: min 16, max 30, target 16 gives false, so the minus button is disabled at the
        // lower limit.
        if (min == 0x00 && max == 0x00) {
            return false;
        } else {
            return power && targetTemp > min;
        }
    }

    public final void togglePower(View v) {
        // Selected means the device is on (info valid and power on), so sending k_close equal to
        // it turns a running unit off and a stopped one on.
        boolean selected = binding.buttonPower.isSelected();
        var status = JsonUtils.newObjectNode();
        // 如果支持特殊关机选项，则发送该选项的值；否则按当前开关状态切换电源
        if (Boolean.TRUE.equals(getShutdownSpecial().first)) {
            // Models with a special shutdown option always send its configured value, whatever the
            // current power state.
            status.put("shutdown", getShutdownSpecial().second);
        } else {
            status.put("k_close", selected);
        }
        this.sendCommand(status);
    }

    /**
     * 增加温度
     */
    public final void increaseTemperature(View v) {
        // Temperature is nibble + 16, so temperature - 15 is the next nibble up: at 25℃ (nibble 9)
        // it writes 10, which is 26℃. The other packed fields come from the last received status.
        int targetTemp = temperature.getValue() - 15;
        int mode = modeMapper.withLowNibble(lastStatus.path("mode").asInt(0), targetTemp);

        ObjectNode status = JsonUtils.newObjectNode().put("mode", mode);
        sendCommand(status);
    }

    /**
     * 是否允许增温
     */
    public final boolean canIncreaseTemp(boolean power, int min, int max, int targetTemp) {
        if (min == 0x00 && max == 0x00) {
            return false;
        } else {
            // Example: max 30 and target 30 gives false, which stops the plus button at the upper
            // limit.
            return power && max > targetTemp;
        }
    }

    /**
     * 减小温度
     */
    public final void decreaseTemperature(View v) {
        // temperature - 17 is the nibble one below the current one: 25℃ (nibble 9) becomes 8,
        // which is 24℃.
        int targetTemp = temperature.getValue() - 17;

        int mode = modeMapper.withLowNibble(lastStatus.path("mode").asInt(0), targetTemp);

        ObjectNode status = JsonUtils.newObjectNode().put("mode", mode);
        sendCommand(status);
    }

}
