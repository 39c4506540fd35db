/*
 * Edits one infrared air-conditioner action (power, mode, temperature, fan speed and swing) and
 * returns it to the calling screen as a JSON string. The starting values come from the launching
 * intent, and each setting lives in a StateHolder whose observers keep the row labels and row
 * enabled state in step. When a brand and model are supplied, the remote function table fetched
 * from IrRemoteApi decides which modes exist and, per mode, which temperatures, fan speeds and
 * swing choices the pickers offer. Each row opens a bottom-sheet NumberPicker; confirming writes
 * into the matching holder. Save builds the result from the holders and finishes with RESULT_OK.
 */
package com.fenmedex.app.device.infrared.ac;

import app.api.IrRemoteApi;

import activity.ToolbarActivity;

import app.log.Logger2;

import app.binding.NumberPickerDialogBinding;
import app.binding.DeviceHighOrderModeSetBinding;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import util.JsonUtils;
import util.PickerUtils;
import util.StateHolder;

import ui.BottomSheetDialog;
import ui.ToastUtils2;

public class ActivityDeviceInfraredHighOrderModeSetAction extends ToolbarActivity {

    /**
     * Position of the edited entry, echoed back on save so the caller can put the result in the
     * right slot; -1 when the intent carries none.
     */
    public int index;
    /**
     * Action received through the "data" extra; its "op" and "sw" fields are copied unchanged into
     * the saved result.
     */
    public JsonNode deviceData;
    /**
     * Per-mode capability table keyed by mode tag. It starts as a null node, so before the remote
     * table loads every option builder returns an empty list.
     */
    public JsonNode modeInfo = JsonUtils.nullNode();

    /**
     * 0 means off, 1 means on with the last configuration restored, 2 means on with the explicit
     * settings below; only 2 enables the detail rows.
     */
    public StateHolder<Integer> powerState;
    /**
     * For the mode, temperature, fan and swing holders, -1 means unset, and an unset value is left
     * out of the saved JSON.
     */
    public StateHolder<Integer> modeValue;
    public StateHolder<Integer> temperatureValue;
    public StateHolder<Integer> fanValue;
    public StateHolder<Integer> swingValue;

    public StateHolder<ArrayList<Integer>> temperatureOptions;
    public StateHolder<ArrayList<Pair<String, Integer>>> fanOptions;
    public StateHolder<ArrayList<Pair<String, Integer>>> swingOptions;

    public DeviceHighOrderModeSetBinding binding;

    /**
     * One map per supported mode with keys "name" (label), "value" (mode code 0 to 4) and "tag"
     * (key into modeInfo). It stays empty until the function table arrives.
     */
    public ArrayList<HashMap<String, Object>> modeList = new ArrayList<>();


    @Override
    public void onToolbarInit() {
        // A light status bar gives dark icons over the transparent bar, and fitsSystemWindows pads
        // the toolbar below it.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The binding must exist before listeners are attached and before initFromIntent, because
        // the state subscriptions write straight into its views.
        super.onCreate(savedInstanceState);

        binding = DeviceHighOrderModeSetBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // 注册点击事件监听器
        bindClickListeners();

        // 初始化控件的值
        initFromIntent();
        
        // 隐藏导航按钮
        hideNavigationIcon();
    }

    private void bindClickListeners() {
        binding.layoutPower.setOnClickListener(this::onPowerClicked);
        binding.layoutMode.setOnClickListener(this::onModeClicked);
        binding.layoutTemp.setOnClickListener(this::onTemperatureClicked);
        binding.layoutFan.setOnClickListener(this::onFanSpeedClicked);
        binding.layoutSwing.setOnClickListener(this::onSwingClicked);

        binding.buttonCancel.setOnClickListener(this::onBackClicked);
        binding.buttonSave.setOnClickListener(this::onSaveClicked);
    }

    private void hideNavigationIcon() {
        getToolbar().setNavigationIcon(null);
    }

    /**
     * Cancel leaves through the normal back path, so no result is set.
     */
    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onSaveClicked(View view) {
        // Example: power 2, mode 1, temperature 26 and fan -1 give op, sw, k_close false, ac_mode
        // 1 and ac_temp 26, with no ac_fan or ac_bf.
        ObjectNode result = JsonUtils.newObjectNode();

        result.put("op", deviceData.path("op").asInt(0));
        result.put("sw", deviceData.path("sw").asInt(0));
        // 关闭
        result.put("k_close", powerState.getValue() < 1);


        int modeV = modeValue.getValue();
        // -1 marks an unset value, which happens after a power choice below 2 or a mode change, so
        // the key is omitted.
        if (modeV != -1) {
            result.put("ac_mode", modeV);
        }

        int tempV = temperatureValue.getValue();
        if (tempV != -1) {
            result.put("ac_temp", tempV);
        }

        int fanV = fanValue.getValue();
        if (fanV != -1) {
            result.put("ac_fan", fanV);
        }

        int swingV = swingValue.getValue();
        if (swingV != -1) {
            result.put("ac_bf", swingV);
        }


        // The result is passed as a JSON string, so the caller must parse it back.
        Intent intent = new Intent();
        intent.putExtra("index", index);
        intent.putExtra("data", result.toString());

        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    private void onFanSpeedClicked(View view) {
        // An unset fan value (-1) is looked up as 0 (auto). When that code is not offered,
        // findFanSpeedIndex falls back to index 0.
        int value = Math.max(fanValue.getValue(), 0);
        int idx = findFanSpeedIndex(value);

        ArrayList<Pair<String, Integer>> labels = fanOptions.getValue();

        NumberPickerDialogBinding dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        dialogBinding.textTitle.setText(getString(R.string.text_wind_speed));
        dialogBinding.textAction.setText(labels.get(idx).first);
        // Picker values here are list positions, not fan codes; the code is read from the pair
        // only when OK is pressed.
        dialogBinding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            dialogBinding.textAction.setText(labels.get(newVal).first);
        });

        // The range covers list indexes 0..size-1, and the formatter shows each index as its
        // label.
        setupPicker(dialogBinding.numberPicker, 0, labels.size() - 1, idx, newVal -> labels.get(newVal).first);

        dialogBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.buttonOk.setOnClickListener(v -> {
            dialog.dismiss();
            Pair<String, Integer> pair = labels.get(dialogBinding.numberPicker.getValue());
            // Stores the fan code (0, 1, 3 or 5), not the picker index.
            fanValue.setValue(pair.second);
        });
    }

    private void onModeClicked(View view) {
        // With no function table loaded there is nothing to choose, so the row click does nothing.
        if (modeList.isEmpty()) {
            return;
        }
        // An unset mode is looked up as 0 (auto). When auto is missing, findModeIndex returns 0
        // and the first listed mode is preselected.
        int modeV = Math.max(modeValue.getValue(), 0);
        int idx = findModeIndex(modeV);

        NumberPickerDialogBinding dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        dialogBinding.textTitle.setText(getString(R.string.text_mode));
        dialogBinding.textAction.setText((String) modeList.get(idx).get("name"));
        dialogBinding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            dialogBinding.textAction.setText((String) modeList.get(newVal).get("name"));
        });

        setupPicker(dialogBinding.numberPicker, 0, modeList.size() - 1, idx, value -> (String) modeList.get(value).get("name"));

        dialogBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());
        // Confirming a mode clears temperature, fan and swing, because each mode can allow a
        // different set of values; the lists are then rebuilt from that mode's tag.
        dialogBinding.buttonOk.setOnClickListener(v -> {
            dialog.dismiss();
            // The picker value is an index into modeList, not the mode code.
            int value = dialogBinding.numberPicker.getValue();

            // 处理模式发生变化 其他的值应该都重置
            modeValue.setValue((Integer) modeList.get(value).get("value"));
            temperatureValue.setValue(-1);
            fanValue.setValue(-1);
            swingValue.setValue(-1);

            String tag = (String) modeList.get(value).get("tag");
            // 重新更新一下数据
            temperatureOptions.setValue(buildTemperatureOptions(tag));
            // Replacing the option lists also re-evaluates the combineLatest bindings, so a row
            // with no options for the new mode becomes disabled.
            fanOptions.setValue(buildFanSpeedOptions(tag));
            swingOptions.setValue(buildSwingOptions(tag));
        });

    }

    /**
     * The picker works directly on the three power states 0..2, so the current state serves as the
     * initial selection.
     */
    private void onPowerClicked(View view) {
        int pValue = powerState.getValue();

        NumberPickerDialogBinding dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        dialogBinding.textTitle.setText(getString(R.string.text_status));
        dialogBinding.textAction.setText(getPowerStatusText(pValue));
        dialogBinding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            dialogBinding.textAction.setText(getPowerStatusText(newVal));
        });

        // The range 0..2 matches the three texts from getPowerStatusText.
        setupPicker(dialogBinding.numberPicker, 0, 2, pValue, this::getPowerStatusText);


        dialogBinding.buttonOk.setOnClickListener(v -> {
            dialog.dismiss();
            int value = dialogBinding.numberPicker.getValue();
            // Setting the holder also updates the power label and the enabled state of the detail
            // rows through the subscriptions in initFromIntent.
            powerState.setValue(value);
            // Off and restore-last both carry no explicit settings, so every detail value is
            // cleared to -1 and dropped from the saved JSON.
            if (value < 2) {
                if (modeValue != null) {
                    modeValue.setValue(-1);
                }
                if (temperatureValue != null) {
                    temperatureValue.setValue(-1);
                }
                if (fanValue != null) {
                    fanValue.setValue(-1);
                }
                if (swingValue != null) {
                    swingValue.setValue(-1);
                }
            }

        });
        dialogBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());

    }


    private void onSwingClicked(View view) {
        int value = Math.max(swingValue.getValue(), 0);
        int idx = findSwingIndex(value);

        ArrayList<Pair<String, Integer>> labels = swingOptions.getValue();
        NumberPickerDialogBinding dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        dialogBinding.textTitle.setText(getString(R.string.text_swing_wind));
        dialogBinding.textAction.setText(labels.get(idx).first);
        dialogBinding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            dialogBinding.textAction.setText(labels.get(newVal).first);
        });

        setupPicker(dialogBinding.numberPicker, 0, labels.size() - 1, idx, newVal -> labels.get(newVal).first);

        dialogBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.buttonOk.setOnClickListener(v -> {
            dialog.dismiss();
            Pair<String, Integer> pair = labels.get(dialogBinding.numberPicker.getValue());
            swingValue.setValue(pair.second);
        });
    }

    /**
     * Unlike the other pickers, this one uses actual degrees as its values, taken from the first
     * and last entries of the ascending temperature list.
     */
    private void onTemperatureClicked(View view) {
        int temp = temperatureValue.getValue();
        ArrayList<Integer> list = temperatureOptions.getValue();
        // Clamps into the allowed range. With options 16..30, an unset value of -1 becomes 16 and
        // a stored 32 becomes 30.
        temp = Math.max(list.get(0), temp);
        temp = Math.min(list.get(list.size() - 1), temp);

        NumberPickerDialogBinding dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        dialogBinding.textTitle.setText(getString(R.string.label_status_temperature));
        dialogBinding.textAction.setText(String.format(Locale.getDefault(), "%d℃", temp));
        dialogBinding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            dialogBinding.textAction.setText(String.format(Locale.getDefault(), "%d℃", newVal));
        });

        // Since min and max are degrees, the confirmed picker value can be stored directly as the
        // temperature.
        setupPicker(dialogBinding.numberPicker, list.get(0), list.get(list.size() - 1), temp, value -> String.format(Locale.getDefault(), "%d℃", value));

        dialogBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.buttonOk.setOnClickListener(v -> {
            dialog.dismiss();
            // Writes the chosen degree straight into the holder, which refreshes the row text.
            temperatureValue.setValue(dialogBinding.numberPicker.getValue());
        });
    }

    /**
     * Min and max are set before the value so the value falls inside the range.
     */
    private void setupPicker(NumberPicker picker, int minValue, int maxValue, int selectedValue, NumberPicker.Formatter formatter) {
        picker.setMinValue(minValue);
        picker.setMaxValue(maxValue);
        picker.setValue(selectedValue);
        if (formatter != null) {
            picker.setFormatter(formatter);
        }
        // Blocking descendant focus keeps the picker's inner text field from taking focus.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.disableInput(picker);
    }

    /**
     * Builds the inclusive range from the mode's min_temperature to max_temperature, for example
     * 16 and 30 giving the 15 values 16..30.
     */
    private ArrayList<Integer> buildTemperatureOptions(String tag) {
        ArrayList<Integer> temperature = new ArrayList<>();
        // An absent tag or missing features yields a missing node, which reads the limits as 0 and
        // leaves the list empty.
        JsonNode temp = modeInfo.path(tag);
        if (temp != null) {
            JsonNode features = temp.path("features");
            if (features != null) {
                // 最低温度
                int modeMinTemp = features.path("min_temperature").asInt(0);
                // 最高温度
                int modeMaxTemp = features.path("max_temperature").asInt(0);
                // A zero minimum is treated as "no temperature support", as is a reversed range,
                // so nothing is added.
                if (modeMinTemp <= modeMaxTemp && modeMinTemp != 0) {
                    // 设置温度
                    for (int i = modeMinTemp; i <= modeMaxTemp; i++) {
                        temperature.add(i);
                    }
                }
            }
        }

        return temperature;
    }


    /**
     * Adds only the fan speeds the mode's features flag as true, in a fixed order: auto, low,
     * medium, high.
     */
    private ArrayList<Pair<String, Integer>> buildFanSpeedOptions(String tag) {
        ArrayList<Pair<String, Integer>> labels = new ArrayList<>();
        JsonNode temp = modeInfo.path(tag);
        if (temp != null) {
            JsonNode features = temp.path("features");
            if (features != null) {
                // 自动风
                boolean autoWind = features.path("fan_speed_auto").asBoolean(false);
                // 低速风
                boolean lowWind = features.path("fan_speed_low").asBoolean(false);
                // 中速风
                boolean midWind = features.path("fan_speed_medium").asBoolean(false);
                // 高速风
                boolean heightWind = features.path("fan_speed_high").asBoolean(false);

                // 风速 0: auto  1: low 3: medium 5: high
                if (autoWind) {
                    // Fan codes are 0 auto, 1 low, 3 medium and 5 high. The same codes label the
                    // fan row in initFromIntent and are saved as ac_fan.
                    labels.add(Pair.create(getString(R.string.text_auto_wind), 0));
                }

                if (lowWind) {
                    labels.add(Pair.create(getString(R.string.low_speed), 1));
                }

                if (midWind) {
                    labels.add(Pair.create(getString(R.string.intermediate_speed), 3));
                }

                if (heightWind) {
                    labels.add(Pair.create(getString(R.string.text_high_speed), 5));
                }

            }
        }
        return labels;
    }

    /**
     * Swing codes are 0 off, 1 up-down and 2 left-right, matching the swing row labels and the
     * saved ac_bf.
     */
    private ArrayList<Pair<String, Integer>> buildSwingOptions(String tag) {
        ArrayList<Pair<String, Integer>> labels = new ArrayList<>();
        JsonNode temp = modeInfo.path(tag);
        if (temp != null) {
            JsonNode features = temp.path("features");
            if (features != null) {
                // 上下扫风
                boolean updownSwing = features.path("up_down_swing").asBoolean(false);
                // 左右扫风
                boolean leftRightSwing = features.path("left_right_swing").asBoolean(false);


                if (updownSwing) {
                    labels.add(Pair.create(getString(R.string.text_up_and_down), 1));
                }

                if (leftRightSwing) {
                    labels.add(Pair.create(getString(R.string.text_left_and_right), 2));
                }

                // The off entry is inserted at the front only when at least one swing direction
                // exists, so a mode without swing gives an empty list and a disabled row.
                if (labels.size() > 0) {
                    labels.add(0, Pair.create(getString(R.string.text_close), 0));
                }
            }
        }
        return labels;
    }

    /**
     * Adds modes in the fixed order auto, cool, dry, wind, heat, each only when modeInfo has that
     * key. The codes 0..4 match the mode label mapping in initFromIntent.
     */
    private ArrayList<HashMap<String, Object>> buildModeOptions() {
        ArrayList<HashMap<String, Object>> modeList = new ArrayList<>();

        if (modeInfo.has("auto")) {
            HashMap<String, Object> auto = new HashMap<>();
            auto.put("name", getString(R.string.common_text_auto));
            auto.put("value", 0);
            auto.put("tag", "auto");
            modeList.add(auto);
        }

        if (modeInfo.has("cool")) {
            HashMap<String, Object> cool = new HashMap<>();
            cool.put("name", getString(R.string.text_refrigeration));
            cool.put("value", 1);
            cool.put("tag", "cool");
            modeList.add(cool);
        }

        if (modeInfo.has("dry")) {
            HashMap<String, Object> dry = new HashMap<>();
            dry.put("name", getString(R.string.text_dehumidification));
            dry.put("value", 2);
            dry.put("tag", "dry");
            modeList.add(dry);
        }

        if (modeInfo.has("wind")) {
            HashMap<String, Object> wind = new HashMap<>();
            wind.put("name", getString(R.string.text_air_supply));
            wind.put("value", 3);
            wind.put("tag", "wind");
            modeList.add(wind);
        }

        if (modeInfo.has("heat")) {
            HashMap<String, Object> heat = new HashMap<>();
            heat.put("name", getString(R.string.text_hot));
            heat.put("value", 4);
            heat.put("tag", "heat");
            modeList.add(heat);
        }
        return modeList;
    }


    /**
     * Any value other than 0 or 1 shows the plain power-on text, which is how state 2 is labelled.
     */
    private String getPowerStatusText(int value) {
        if (value == 0) {
            return getString(R.string.text_close_power);
        } else if (value == 1) {
            return String.format("%s(%s)", getString(R.string.text_open_power), getString(R.string.text_restore_last_configuration));
        } else {
            return getString(R.string.text_open_power);
        }
    }

    /**
     * Looks up the position of a mode code in modeList and returns 0 when it is not found, so an
     * unknown code selects the first entry.
     */
    private int findModeIndex(int modeV) {
        for (int i = 0; i < modeList.size(); i++) {
            if (modeV == ((int) modeList.get(i).get("value"))) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Looks up a fan code in the current fan options and falls back to position 0 when it is
     * absent.
     */
    private int findFanSpeedIndex(int fanSpeedV) {
        ArrayList<Pair<String, Integer>> labels = fanOptions.getValue();
        for (int i = 0; i < labels.size(); i++) {
            if (fanSpeedV == labels.get(i).second) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Looks up a swing code in the current swing options and falls back to position 0, which is
     * the off entry whenever the list is not empty.
     */
    private int findSwingIndex(int swingV) {
        ArrayList<Pair<String, Integer>> swingList = swingOptions.getValue();
        for (int i = 0; i < swingList.size(); i++) {
            if (swingV == swingList.get(i).second) {
                return i;
            }
        }
        return 0;
    }

    private void initFromIntent() {
        Intent intent = getIntent();

        // Brand and model only matter for fetching the function table; without both, no
        // capabilities load.
        String brand = intent.getStringExtra("brand");
        String model = intent.getStringExtra("model");
        index = intent.getIntExtra("index", -1);

        String mainData = intent.getStringExtra("data");
        try {
            // An empty or missing extra gives a null node, whose path lookups read every field as
            // missing.
            if (!TextUtils.isEmpty(mainData)) {
                deviceData = JsonUtils.parse(mainData);
            } else {
                deviceData = JsonUtils.nullNode();
            }
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        // Starts as 1 (restore last). A missing k_close defaults to true and so becomes 0 (off).
        int powerStateV = 1;
        JsonNode kClose = deviceData.path("k_close");
        if (kClose.asBoolean(true)) {
            powerStateV = 0;
        } else {
            // Switched on and carrying any of mode, fan or temperature means explicit settings
            // (2). Swing alone does not count.
            if (deviceData.has("ac_mode") || deviceData.has("ac_fan") || deviceData.has("ac_temp")) {
                powerStateV = 2;
            }
        }
        // 初始化控件的值
        // 电源状态
        powerState = StateHolder.of(powerStateV);
        // Each subscription is bound to the activity's destroy, so it stops updating views once
        // the screen is gone.
        powerState.observe()
                .map(this::getPowerStatusText)
                .to(bindUntilDestroy())
                .subscribe((text) -> binding.textPower.setText(text));

        // 根据是否有电源来判断
        powerState.observe()
                .map(x -> x > 1)
                .to(bindUntilDestroy())
                .subscribe(enabled -> setGroupEnabled(binding.layoutMode, enabled));

        // The temperature and fan rows are also driven by the combineLatest bindings below, which
        // add the rule that options must exist.
        powerState.observe()
                .map(x -> x > 1)
                .to(bindUntilDestroy())
                .subscribe(enabled -> setGroupEnabled(binding.layoutTemp, enabled));

        powerState.observe()
                .map(x -> x > 1)
                .to(bindUntilDestroy())
                .subscribe(enabled -> setGroupEnabled(binding.layoutFan, enabled));

        // These lists start empty and are filled only once the function table has loaded and a
        // mode is known.
        temperatureOptions = StateHolder.of(new ArrayList<>());
        // Enabled only when power is 2 and the current mode offers at least one temperature.
        Observable.combineLatest(powerState.observe(), temperatureOptions.observe(),
                        (value, options) -> value > 1 && options.size() > 0)
                .to(bindUntilDestroy())
                .subscribe(enabled -> setGroupEnabled(binding.layoutTemp, enabled));

        fanOptions = StateHolder.of(new ArrayList<>());
        Observable.combineLatest(powerState.observe(), fanOptions.observe(),
                        (value, options) -> value > 1 && options.size() > 0)
                .to(bindUntilDestroy())
                .subscribe(enabled -> setGroupEnabled(binding.layoutFan, enabled));

        swingOptions = StateHolder.of(new ArrayList<>());
        // The swing row has only this combined binding, so it needs both power 2 and at least one
        // swing option.
        Observable.combineLatest(powerState.observe(), swingOptions.observe(),
                        (value, options) -> value > 1 && options.size() > 0)
                .to(bindUntilDestroy())
                .subscribe(enabled -> setGroupEnabled(binding.layoutSwing, enabled));

        // 模式
        modeValue = StateHolder.of(deviceData.path("ac_mode").asInt(-1));
        // Codes outside 0..4, including unset -1, show an empty label.
        modeValue.observe()
                .map(value -> {
                    if (value == 0) {
                        return getString(R.string.common_text_auto);
                    } else if (value == 1) {
                        return getString(R.string.text_refrigeration);
                    } else if (value == 2) {
                        return getString(R.string.text_dehumidification);
                    } else if (value == 3) {
                        return getString(R.string.text_air_supply);
                    } else if (value == 4) {
                        return getString(R.string.text_hot);
                    }
                    return "";
                })
                .to(bindUntilDestroy())
                .subscribe((text) -> binding.textMode.setText(text));

        // 温度
        temperatureValue = StateHolder.of(deviceData.path("ac_temp").asInt(-1));
        // Negative values, such as unset -1, show an empty label instead of a temperature.
        temperatureValue.observe()
                .map(value -> {
                    if (value < 0) {
                        return "";
                    }
                    return String.format(Locale.getDefault(), "%d℃", value);
                })
                .to(bindUntilDestroy())
                .subscribe((text) -> binding.textTemp.setText(text));

        // 风速
        fanValue = StateHolder.of(deviceData.path("ac_fan").asInt(-1));
        // Only the four fan codes 0, 1, 3 and 5 have labels; any other value, including -1, shows
        // blank.
        fanValue.observe()
                .map(value -> {
                    if (value == 0) {
                        return getString(R.string.text_auto_wind);
                    } else if (value == 1) {
                        return getString(R.string.low_speed);
                    } else if (value == 3) {
                        return getString(R.string.intermediate_speed);
                    } else if (value == 5) {
                        return getString(R.string.text_high_speed);
                    }
                    return "";
                })
                .to(bindUntilDestroy())
                .subscribe((text) -> binding.textFan.setText(text));

        // 摆风
        swingValue = StateHolder.of(deviceData.path("ac_bf").asInt(-1));
        // Swing codes 0..2 have labels; -1 or anything else shows blank.
        swingValue.observe()
                .map(value -> {
                    if (value == 0) {
                        return getString(R.string.text_close);
                    } else if (value == 1) {
                        return getString(R.string.text_up_and_down);
                    } else if (value == 2) {
                        return getString(R.string.text_left_and_right);
                    }
                    return "";
                })
                .to(bindUntilDestroy())
                .subscribe((text) -> binding.textSwing.setText(text));


        // Runs last, because its success handler reads modeValue and replaces the option holders
        // created above.
        loadFunctionState(brand, model);
    }

    /**
     * Fetches the brand/model capability table, shows progress while subscribed and hides it on
     * success or error.
     */
    @SuppressLint("CheckResult")
    private void loadFunctionState(String brand, String model) {
        // Both brand and model are required; otherwise the screen keeps empty options and the mode
        // row does nothing when clicked.
        if (TextUtils.isEmpty(brand)) {
            return;
        }
        if (TextUtils.isEmpty(model)) {
            return;
        }

        IrRemoteApi.getAcLimitFunction(brand, model)
                .doOnSubscribe(disposable -> showProgress())
                .doFinally(this::dismissProgress)
                .to(bindUntilDestroy())
                .subscribe(node -> {
                    Logger2.debug("getFunctionSuccess:%s", node);
                    // Only the "mode" subtree is kept; its keys are mode tags and each value holds
                    // a "features" object.
                    modeInfo = node.path("mode");
                    // modeList must be rebuilt before findModeIndex, which searches this list.
                    modeList = buildModeOptions();

                    int modeV = modeValue.getValue();
                    // When a mode was already stored, its option lists are filled so that the
                    // temperature, fan and swing rows can be edited without first choosing a mode
                    // again.
                    if (modeV != -1) {
                        // An unknown stored code maps to index 0, so the first available mode's
                        // options are used.
                        int modeIdx = findModeIndex(modeV);
                        // 温度 风速 风向
                        String tag = (String) modeList.get(modeIdx).get("tag");
                        // 目标值
                        temperatureOptions.setValue(buildTemperatureOptions(tag));
                        fanOptions.setValue(buildFanSpeedOptions(tag));
                        swingOptions.setValue(buildSwingOptions(tag));
                    }
                }, error -> ToastUtils2.show(getActivity2(), error.getLocalizedMessage()));

    }

    /**
     * Only the group's own enabled flag changes. Its TextView children are dimmed to 0.2 alpha
     * when disabled and restored to 1.0, while other children are left alone.
     */
    private void setGroupEnabled(ViewGroup group, boolean enabled) {
        group.setEnabled(enabled);
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                child.setAlpha(enabled ? 1.0f : 0.2f);
            }
        }
    }


}
