/*
 * Edits a JSON setting made of power, mode, temperature, fan and swing values and hands the edited
 * JSON back to the caller as the activity result. readIntent parses the data extra into
 * StateHolder fields, asks deviceModes for the option lists that apply to the chosen mode, and
 * binds each holder's stream to its text view. Further streams enable or grey out the mode,
 * temperature, fan and swing rows from the power value and the current mode, and clear a holder
 * when its row turns off. Each row opens a NumberPicker bottom dialog that writes the pick back
 * into its holder, and Save writes the holders together with the caller's index into the result.
 */
package com.fenmedex.app.device;

import activity.BaseDeviceActivity2;

import app.binding.DeviceHighOrderModeSetBinding;
import app.binding.NumberPickerDialogBinding;
import app.device.profile.DeviceHandlerRegistry;
import app.device.tile.DeviceTileProvider;
import app.device.tile.ErrorCode;
import app.device.tile.PropertyValue;
import app.device.tile.StatusCode;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import util.JsonUtils;
import util.PickerUtils;
import util.StateHolder;

import ui.BottomDialog;

public class ActivityDeviceHighOrderModeSetAction extends BaseDeviceActivity2 {

    /**
     * Bounds passed to createChartView; both default to -1, and the temperature row is only set up
     * when both are above zero.
     */
    public int minTemp;
    public int maxTemp;

    /**
     * Returned unchanged in the result Intent next to the edited data; it is -1 when the extra is
     * absent.
     */
    public int index;
    /**
     * A missing, empty or unparsable data extra yields a null node, whose path lookups then return
     * the given defaults.
     */
    public JsonNode data;

    /**
     * Supplies the option lists: createHeaderView gives the modes, while createDetailView,
     * createEditorView and createChartView give the fan, swing and temperature choices for a given
     * mode, or for null when no mode is set.
     */
    public DeviceTileProvider deviceModes;

    /**
     * 0 is off, 1 is on restoring the last configuration, and 2 is on with the settings below;
     * only 2 enables the other rows. modeState is always created, but tempState, fanState and
     * swingState stay null when their row does not apply.
     */
    public StateHolder<Integer> powerState;
    public StateHolder<Optional<PropertyValue>> modeState;
    public StateHolder<Optional<String>> tempState;
    public StateHolder<Optional<StatusCode>> fanState;
    public StateHolder<Optional<ErrorCode>> swingState;

    public DeviceHighOrderModeSetBinding binding;

    private void setupListeners() {
        binding.layoutPower.setOnClickListener(this::showPowerDialog);
        binding.layoutMode.setOnClickListener(this::showModeDialog);
        binding.layoutTemp.setOnClickListener(this::showTemperatureDialog);
        binding.layoutFan.setOnClickListener(this::showWindSpeedDialog);
        binding.layoutSwing.setOnClickListener(this::showSwingDialog);
        binding.buttonCancel.setOnClickListener(this::onBackClicked);
        binding.buttonSave.setOnClickListener(this::onSaveClicked);
    }

    private void hideNavigationIcon() {
        // With the navigation icon gone, the Cancel and Save buttons are the on-screen ways to
        // leave.
        getToolbar().setNavigationIcon(null);
    }

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        binding = DeviceHighOrderModeSetBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // Must be built before readIntent, which needs it for every option list; device comes from
        // the base activity.
        deviceModes = DeviceHandlerRegistry.getHandler(device.type).createViewHolder(device);

        setupListeners();
        readIntent();
        hideNavigationIcon();
    }

    /**
     * Example: 0 gives the close text, 1 gives the open text followed by the
     * restore-last-configuration text in brackets, and 2 or any other value gives the plain open
     * text.
     */
    private String getPowerText(int value) {
        if (value == 0) {
            return getString(R.string.text_close_power);
        } else if (value == 1) {
            return String.format("%s(%s)", getString(R.string.text_open_power), getString(R.string.text_restore_last_configuration));
        } else {
            return getString(R.string.text_open_power);
        }
    }

    private void readIntent() {

        Intent intent = getIntent();

        minTemp = intent.getIntExtra("temp_min", -1);
        maxTemp = intent.getIntExtra("temp_max", -1);
        index = intent.getIntExtra("index", -1);

        String dataStr = intent.getStringExtra("data");

        // Malformed JSON is logged and then handled the same way as an empty extra.
        try {
            if (!TextUtils.isEmpty(dataStr)) {
                data = JsonUtils.parse(dataStr);
            } else {
                data = JsonUtils.nullNode();
            }
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            data = JsonUtils.nullNode();
        }

        // power
        int power = 1;
        // k_close defaults to true, so data without it counts as off (0). When k_close is false,
        // power is 2 if any ac_ key is present and 1 otherwise: {"k_close":false,"ac_fan":1} gives
        // 2, while {"k_close":false} gives 1.
        if(data.path("k_close").asBoolean(true)) power = 0;
        else if(data.has("ac_mode") || data.has("ac_fan") || data.has("ac_bf") || data.has("ac_temp") || data.has("ac_temp_s")) power = 2;
        powerState = StateHolder.of(power);
        powerState.observe()
                .map(this::getPowerText)
                .to(bindUntilDestroy())
                .subscribe(v -> binding.textPower.setText(v));

        // mode
        Optional<List<PropertyValue>> prop1 = deviceModes.createHeaderView(this);
        // A missing ac_mode becomes -1, which matches no mode unless some mode's value is -1, so
        // modeState starts empty; when there is no mode list at all, the empty fallback list also
        // leaves it empty.
        int acMode = data.path("ac_mode").asInt(-1);
        Optional<PropertyValue> prop1Value = prop1.orElse(new ArrayList<>()).stream().filter(x -> acMode == x.value).findFirst();
        modeState = StateHolder.of(prop1Value);
        if(prop1.isPresent()){
            binding.layoutMode.setVisibility(View.VISIBLE);
            modeState.observe()
                    .map(v -> v.isPresent() ? v.get().label : "")
                    .to(bindUntilDestroy())
                    .subscribe(v -> binding.textMode.setText(v));
        }

        // temp
        if(minTemp > 0 && maxTemp > 0){
            binding.layoutTemp.setVisibility(View.VISIBLE);
            String t = "";
            // ac_temp_s wins over ac_temp; asText turns a numeric ac_temp such as 26 into "26",
            // and that string is later compared with createChartView's strings in the temperature
            // dialog.
            if(data.has("ac_temp_s")) t = data.path("ac_temp_s").asText("");
            else if(data.has("ac_temp")) t = data.path("ac_temp").asText("");
            tempState = StateHolder.of(TextUtils.isEmpty(t) ? Optional.empty() : Optional.of(t));
            tempState.observe()
                    .map(v -> v.map(s -> String.format("%s℃", s)).orElse(""))
                    .to(bindUntilDestroy())
                    .subscribe(v -> binding.textTemp.setText(v));
        }

        // fan
        Optional<List<StatusCode>> prop3 = deviceModes.createDetailView(this, prop1Value.orElse(null));
        // The fan list is fetched for the mode matched at start, or for null if none matched, and
        // ac_fan is matched against each entry's code with -1 as the default.
        if(prop3.isPresent()){
            binding.layoutFan.setVisibility(View.VISIBLE);
            int acFan = data.path("ac_fan").asInt(-1);
            Optional<StatusCode> prop3Value = prop3.get().stream().filter(x -> acFan == x.code).findFirst();
            fanState = StateHolder.of(prop3Value);
            fanState.observe()
                    .map(v -> v.isPresent() ? v.get().description : "")
                    .to(bindUntilDestroy())
                    .subscribe(v -> binding.textFan.setText(v));
        }

        // swing
        Optional<List<ErrorCode>> prop4 = deviceModes.createEditorView(this, prop1Value.orElse(null));
        if(prop4.isPresent()){
            binding.layoutSwing.setVisibility(View.VISIBLE);
            // Swing entries are matched by their errorCode field against ac_bf, defaulting to -1
            // when it is absent.
            int acBf = data.path("ac_bf").asInt(-1);
            Optional<ErrorCode> prop4Value = prop4.get().stream().filter(x -> acBf == x.errorCode).findFirst();
            swingState = StateHolder.of(prop4Value);
            swingState.observe()
                    .map(v -> v.isPresent() ? v.get().errorMessage : "")
                    .to(bindUntilDestroy())
                    .subscribe(v -> binding.textSwing.setText(v));
        }

        // power enable
        powerState.observe()
                .map(v -> v > 1)
                .to(bindUntilDestroy())
                .subscribe(enable -> {
                    // The mode row is live only for power 2; turning it off also empties
                    // modeState, which feeds the mode-dependent streams below.
                    setGroupEnabled(binding.layoutMode, enable);
                    if(modeState != null && !enable) modeState.setValue(Optional.empty());
                });

        // temp enable
        Observable
                .combineLatest(
                        this.powerState.observe(),
                        this.modeState.observe(),
                        (powerValue, mode) -> {
                            // The temperature list is rebuilt on every power or mode change, and
                            // the row is enabled only for power 2 with a non-empty list for the
                            // current mode.
                            List<String> temps = this.deviceModes.createChartView(mode.orElse(null), minTemp, maxTemp).orElse(new ArrayList<>());
                            return powerValue > 1 && temps.size() > 0;
                        })
                .to(this.bindUntilDestroy())
                .subscribe(enable -> {
                    setGroupEnabled(binding.layoutTemp, enable);
                    // Emptying the holder of a disabled row makes onSaveClicked leave that key out
                    // of the result.
                    if(tempState != null && !enable) tempState.setValue(Optional.empty());
                });

        // fan enable
        Observable
                .combineLatest(
                        this.powerState.observe(),
                        this.modeState.observe(),
                        (powerValue, mode) -> {
                            // Same rule for the fan row, using the fan list for the current mode.
                            List<StatusCode> fans = this.deviceModes.createDetailView(getActivity2(), mode.orElse(null)).orElse(new ArrayList<>());
                            return powerValue > 1 && fans.size() > 0;
                        })
                .to(this.bindUntilDestroy())
                .subscribe(enable -> {
                    setGroupEnabled(binding.layoutFan, enable);
                    if(fanState != null && !enable) fanState.setValue(Optional.empty());
                });

        // swing enable
        Observable
                .combineLatest(
                        this.powerState.observe(),
                        this.modeState.observe(),
                        (powerValue, mode) -> {
                            // Same rule for the swing row, using the swing list for the current
                            // mode.
                            List<ErrorCode> swings = this.deviceModes.createEditorView(getActivity2(), mode.orElse(null)).orElse(new ArrayList<>());
                            return powerValue > 1 && swings.size() > 0;
                        })
                .to(this.bindUntilDestroy())
                .subscribe(enable -> {
                    setGroupEnabled(binding.layoutSwing, enable);
                    if(swingState != null && !enable) swingState.setValue(Optional.empty());
                });
    }

    /**
     * Picker indexes run from 0 to maxValue, one for each option, and the formatter turns an index
     * into that option's text. Blocking descendant focus keeps the picker's text field from taking
     * focus and opening the keyboard.
     */
    private void setupPicker(NumberPicker picker, int maxValue, int value, NumberPicker.Formatter formatter) {
        picker.setMinValue(0);
        picker.setMaxValue(maxValue);
        picker.setValue(value);
        if(formatter != null) picker.setFormatter(formatter);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.configure(picker);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * op and sw are copied from the input with a default of 0, k_close is true only for power 0,
     * and every other key is written only when its holder exists and holds a value. Example:
     * temperature "26.5" is stored as ac_temp 26, since the int cast truncates, and as ac_temp_s
     * "26.5". The result Intent carries index and the JSON string with RESULT_OK before the
     * activity finishes.
     */
    private void onSaveClicked(View view) {
        ObjectNode node = JsonUtils.newObjectNode();
        node.put("op", data.path("op").asInt(0));
        node.put("sw", data.path("sw").asInt(0));
        node.put("k_close", powerState.getValue() < 1);
        if (modeState.getValue().isPresent()) node.put("ac_mode", modeState.getValue().get().value);
        if (tempState != null && tempState.getValue().isPresent()) {
            String t = tempState.getValue().get();
            node.put("ac_temp", (int) Float.parseFloat(t));
            node.put("ac_temp_s", t);
        }
        if (fanState != null && fanState.getValue().isPresent()) node.put("ac_fan", fanState.getValue().get().code);
        if (swingState != null && swingState.getValue().isPresent()) node.put("ac_bf", swingState.getValue().get().errorCode);

        Intent intent = new Intent();
        intent.putExtra("index", index);
        intent.putExtra("data", node.toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Fan picker over the fan list for the current mode. With no fan chosen it starts from the
     * first entry; otherwise the start index is the last entry whose code matches. OK stores the
     * picked entry in fanState, while Close only dismisses.
     */
    private void showWindSpeedDialog(View view) {
        List<StatusCode> fans = this.deviceModes.createDetailView(this, modeState.getValue().orElse(null)).orElse(new ArrayList<>());
        StatusCode c = fanState.getValue().orElse(fans.get(0));
        int selected = 0;
        for (int i = 0; i < fans.size(); i++) {
            if (c.code == fans.get(i).code) selected = i;
        }
        // dialog-----------------------------------------------------------------
        NumberPickerDialogBinding dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();
        dialogBinding.textTitle.setText(getString(R.string.text_wind_speed));
        dialogBinding.textAction.setText(c.description);
        dialogBinding.numberPicker.setOnValueChangedListener(
                (picker, oldVal, newVal) -> dialogBinding.textAction.setText(fans.get(newVal).description));
        setupPicker(dialogBinding.numberPicker, fans.size() - 1, selected, (v) -> fans.get(v).description);
        dialogBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.buttonOk.setOnClickListener(v -> {
            dialog.dismiss();
            int value = dialogBinding.numberPicker.getValue();
            fanState.setValue(Optional.of(fans.get(value)));
        });
    }

    /**
     * Mode picker built the same way, matching entries by value. Picking a mode also empties
     * fanState, because the fan list is fetched for each mode and the old choice may not be in the
     * new list.
     */
    private void showModeDialog(View view) {
        List<PropertyValue> modes = this.deviceModes.createHeaderView(this).orElse(new ArrayList<>());
        PropertyValue m = this.modeState.getValue().orElse(modes.get(0));
        int selected = 0;
        for (int i = 0; i < modes.size(); i++) {
            if (m.value == modes.get(i).value) selected = i;
        }
        // dialog-----------------------------------------------------------------
        NumberPickerDialogBinding dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();
        dialogBinding.textTitle.setText(getString(R.string.text_mode));
        dialogBinding.textAction.setText(m.label);
        dialogBinding.numberPicker.setOnValueChangedListener(
                (picker, oldVal, newVal) -> dialogBinding.textAction.setText(modes.get(newVal).label));
        setupPicker(dialogBinding.numberPicker, modes.size() - 1, selected, (v) -> modes.get(v).label);
        dialogBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.buttonOk.setOnClickListener(v -> {
            dialog.dismiss();
            int value = dialogBinding.numberPicker.getValue();
            modeState.setValue(Optional.of(modes.get(value)));
            if(fanState != null) fanState.setValue(Optional.empty());
        });
    }

    /**
     * Power picker fixed to indexes 0 to 2 and labelled by getPowerText. Choosing 0 or 1 empties
     * mode, temperature and fan, in line with the rows that the power stream disables.
     */
    private void showPowerDialog(View view) {
        int power = powerState.getValue();
        // dialog-----------------------------------------------------------------
        NumberPickerDialogBinding dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();
        dialogBinding.textTitle.setText(getString(R.string.text_status));
        dialogBinding.textAction.setText(getPowerText(power));
        dialogBinding.numberPicker.setOnValueChangedListener(
                (picker, oldVal, newVal) -> dialogBinding.textAction.setText(getPowerText(newVal)));
        setupPicker(dialogBinding.numberPicker, 2, power, this::getPowerText);
        dialogBinding.buttonOk.setOnClickListener(v -> {
            dialog.dismiss();
            int value = dialogBinding.numberPicker.getValue();
            powerState.setValue(value);
            if(value < 2){
                if(modeState != null) modeState.setValue(Optional.empty());
                if(tempState != null) tempState.setValue(Optional.empty());
                if(fanState != null) fanState.setValue(Optional.empty());
            }
        });
        dialogBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Swing picker following the fan picker's pattern, matching entries by errorCode.
     */
    private void showSwingDialog(View view) {
        List<ErrorCode> swings = this.deviceModes.createEditorView(this, modeState.getValue().orElse(null)).orElse(new ArrayList<>());
        ErrorCode c = swingState.getValue().orElse(swings.get(0));
        int selected = 0;
        for (int i = 0; i < swings.size(); i++) {
            if (c.errorCode == swings.get(i).errorCode) selected = i;
        }
        // dialog-----------------------------------------------------------------
        NumberPickerDialogBinding dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();
        dialogBinding.textTitle.setText(getString(R.string.text_swing_wind));
        dialogBinding.textAction.setText(c.errorMessage);
        dialogBinding.numberPicker.setOnValueChangedListener(
                (picker, oldVal, newVal) -> dialogBinding.textAction.setText(swings.get(newVal).errorMessage));
        setupPicker(dialogBinding.numberPicker, swings.size() - 1, selected, (v) -> swings.get(v).errorMessage);
        dialogBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.buttonOk.setOnClickListener(v -> {
            dialog.dismiss();
            int value = dialogBinding.numberPicker.getValue();
            swingState.setValue(Optional.of(swings.get(value)));
        });
    }

    /**
     * Temperature picker over createChartView's strings for the current mode and the minTemp to
     * maxTemp range.
     */
    private void showTemperatureDialog(View view) {
        List<String> temps = this.deviceModes
                .createChartView(this.modeState.getValue().orElse(null), minTemp, maxTemp).orElse(new ArrayList<>());
        // The stored value is found by string equality, so a value missing from the list, such as
        // "26" against "26.0", gives -1 and the picker starts at index 0.
        int selected = temps.indexOf(this.tempState.getValue().orElse(temps.get(0)));
        if (selected < 0) selected = 0;
        // dialog-----------------------------------------------------------------
        NumberPickerDialogBinding dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();
        dialogBinding.textTitle.setText(getString(R.string.label_status_temperature));
        dialogBinding.textAction.setText(String.format(Locale.getDefault(), "%s℃", temps.get(selected)));
        dialogBinding.numberPicker.setOnValueChangedListener(
                (picker, oldVal, newVal) -> dialogBinding.textAction.setText(String.format("%s℃", temps.get(newVal))));
        setupPicker(dialogBinding.numberPicker, temps.size() - 1, selected, (v) -> String.format("%s℃", temps.get(v)));
        dialogBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.buttonOk.setOnClickListener(v -> {
            dialog.dismiss();
            int value = dialogBinding.numberPicker.getValue();
            tempState.setValue(Optional.of(temps.get(value)));
        });
    }

    /**
     * Disabling the row itself makes it ignore taps, so no dialog opens. Only its direct TextView
     * children are dimmed to 20% opacity; other children keep their look.
     */
    private void setGroupEnabled(ViewGroup group, boolean enable) {
        group.setEnabled(enable);
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child != null && child instanceof TextView) {
                child.setAlpha(enable ? 1f : .2f);
            }
        }
    }
}
