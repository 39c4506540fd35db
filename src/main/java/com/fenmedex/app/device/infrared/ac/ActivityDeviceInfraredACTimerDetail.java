/*
 * Edits one timed command for an infrared air conditioner and hands the result back to the caller
 * as JSON. The launching intent supplies the timer JSON under "data", its position under "index",
 * and the brand and model used to fetch which modes and features the unit supports. Each editable
 * value lives in a StateHolder whose stream formats it into a row of the layout, and the picker
 * dialogs write new values back into those holders. The power state decides whether the mode,
 * temperature, fan and swing rows are enabled, and the chosen mode decides which option lists
 * those rows offer. Saving builds a new JSON object from the holders, returns it with the original
 * index as RESULT_OK and finishes the activity.
 */
package com.fenmedex.app.device.infrared.ac;

import app.api.IrRemoteApi;

import activity.ToolbarActivity;

import app.binding.NumberPickerDialogBinding;
import app.binding.InfraredAcTimerDetailBinding;
import app.binding.TimePickerDialogBinding;
import app.binding.WeekConfigDialogBinding;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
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

import app.util.WeekdayMask;
import app.util.WeekdayLabels;

import util.JsonUtils;
import util.PickerUtils;
import util.StateHolder;

import ui.AppDialog;
import ui.ToastUtils2;

/**
 * Screen that edits a single air-conditioner timer, filled from the launching intent and returned
 * through setResult.
 */
public class ActivityDeviceInfraredACTimerDetail extends ToolbarActivity {

    /**
     * Per-mode capability tree taken from the "mode" child of the remote config response; it stays
     * a null node when brand or model is missing, so every option builder then finds nothing.
     */
    public JsonNode modeConfig = JsonUtils.nullNode();
    /**
     * Mode entries as maps with "name", "value" and "tag" keys, in the order buildModeOptions adds
     * them; a picker index is a position in this list, not a mode value.
     */
    public ArrayList modeOptions = new ArrayList<HashMap<String, Object>>();

    /**
     * Timer time in minutes since midnight, so 450 means 07:30.
     */
    public StateHolder<Integer> time;
    public StateHolder<Integer> weekDays;
    /**
     * 0 means power off, 1 means power on restoring the last configuration, 2 means power on with
     * the mode and settings chosen here.
     */
    public StateHolder<Integer> powerState;
    /**
     * The mode, temperature, fan and swing holders use -1 for "not set", which shows an empty
     * label and is left out of the saved JSON.
     */
    public StateHolder<Integer> mode;
    public StateHolder<Integer> temperature;
    public StateHolder<ArrayList<Integer>> temperatureOptions;
    public StateHolder<Integer> fanSpeed;
    public StateHolder<ArrayList<Pair<String, Integer>>> fanSpeedOptions;
    public StateHolder<Integer> swing;
    public StateHolder<ArrayList<Pair<String, Integer>>> swingOptions;
    /**
     * Read from the timer's "enable" field and written back unchanged; this screen offers no
     * control for it.
     */
    public boolean enabled;

    /**
     * Position of the timer in the caller's list, echoed back in the result so the caller knows
     * which entry to replace; -1 when the intent has none.
     */
    public int timerIndex = -1;

    public InfraredAcTimerDetailBinding binding;

    /**
     * Each row layout opens its own picker dialog; cancel leaves without setting a result.
     */
    private void bindClickListeners() {
        binding.cancelButton.setOnClickListener(this::onBackClicked);
        binding.saveButton.setOnClickListener(this::onSaveClicked);
        binding.timeLayout.setOnClickListener(this::showTimePicker);
        binding.weekLayout.setOnClickListener(this::showWeekPicker);
        binding.powerLayout.setOnClickListener(this::showPowerStatusPicker);
        binding.modeLayout.setOnClickListener(this::showModePicker);
        binding.tempLayout.setOnClickListener(this::showTemperaturePicker);
        binding.fanLayout.setOnClickListener(this::showFanSpeedPicker);
        binding.swingLayout.setOnClickListener(this::showSwingPicker);
    }

    /**
     * Needs binding to be inflated first, because every holder created here is subscribed straight
     * away to a text view or row of the layout.
     */
    private void bindIntentData() {
        Intent intent = getIntent();
        timerIndex = intent.getIntExtra("index", -1);

        JsonNode timer;
        String dataText = intent.getStringExtra("data");
        String brand = intent.getStringExtra("brand");
        String model = intent.getStringExtra("model");
        try {
            // An absent, empty or unparseable "data" extra becomes a null node, so every path
            // lookup below falls back to its default and the screen starts as a new timer.
            timer = TextUtils.isEmpty(dataText) ? JsonUtils.nullNode() : JsonUtils.parse(dataText);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            timer = JsonUtils.nullNode();
        }

        enabled = timer.path("enable").asBoolean(false);

        time = StateHolder.of(timer.path("t").asInt(0));
        // Formats minutes as HH:MM, e.g. 450 gives 7 hours and 30 minutes, "07:30".
        time.observe()
                .map(m -> String.format(Locale.getDefault(), "%02d:%02d", m / 60, m % 60))
                .to(bindUntilDestroy())
                .subscribe(binding.timeText::setText);

        weekDays = StateHolder.of(timer.path("week").asInt(0));
        // "week" is a weekday bitmask; WeekdayMask expands it to booleans and WeekdayLabels turns
        // them into the row text.
        weekDays.observe()
                .map(w -> WeekdayLabels.formatWeekdays(new WeekdayMask(w).getWeekdays()))
                .to(bindUntilDestroy())
                .subscribe(binding.weekText::setText);

        // Power state is derived rather than stored: a missing or true "k_close" gives 0;
        // otherwise a timer with more than four fields gives 2. onSaveClicked writes exactly t,
        // week, k_close and enable for state 1, so {t, week, k_close:false, enable} has four
        // fields and reads back as 1, while adding any of mode, temp, fan or bf pushes the count
        // to five or more and reads back as 2.
        powerState = StateHolder.of(timer.path("k_close").asBoolean(true) ? 0 :
                (timer.size() > 4 ? 2 : 1)
        );
        powerState.observe()
                .map(this::getPowerStatusText)
                .to(bindUntilDestroy())
                .subscribe(binding.powerText::setText);

        // mode is only editable when powering on with a new configuration
        powerState.observe().map(s -> s > 1).to(bindUntilDestroy())
                .subscribe(enable -> setGroupEnabled(binding.modeLayout, enable));

        temperatureOptions = StateHolder.of(new ArrayList<>());
        // Temperature, fan and swing rows need both state 2 and a non-empty option list; the lists
        // stay empty until the remote config arrives and a mode resolves them.
        Observable.combineLatest(powerState.observe(), temperatureOptions.observe(),
                        (s1, s2) -> s1 > 1 && s2.size() > 0
                )
                .to(bindUntilDestroy())
                .subscribe(enable -> setGroupEnabled(binding.tempLayout, enable));

        fanSpeedOptions = StateHolder.of(new ArrayList<>());
        Observable.combineLatest(powerState.observe(), fanSpeedOptions.observe(),
                        (s1, s2) -> s1 > 1 && s2.size() > 0
                )
                .to(bindUntilDestroy())
                .subscribe(enable -> setGroupEnabled(binding.fanLayout, enable));

        swingOptions = StateHolder.of(new ArrayList<>());
        Observable.combineLatest(powerState.observe(), swingOptions.observe(),
                        (s1, s2) -> s1 > 1 && s2.size() > 0
                )
                .to(bindUntilDestroy())
                .subscribe(enable -> setGroupEnabled(binding.swingLayout, enable));

        // Mode codes 0 to 4 map to auto, cool, dry, fan-only and heat, the same values
        // buildModeOptions assigns; -1 or any other code shows an empty label.
        mode = StateHolder.of(timer.path("mode").asInt(-1));
        mode.observe()
                .map(m -> {
                    if (m == 0) {
                        return getString(R.string.common_text_auto);
                    } else if (m == 1) {
                        return getString(R.string.text_refrigeration);
                    } else if (m == 2) {
                        return getString(R.string.text_dehumidification);
                    } else if (m == 3) {
                        return getString(R.string.text_air_supply);
                    } else if (m == 4) {
                        return getString(R.string.text_hot);
                    }
                    return "";
                })
                .to(bindUntilDestroy())
                .subscribe(binding.modeText::setText);

        temperature = StateHolder.of(timer.path("temp").asInt(-1));
        temperature.observe()
                .map(m -> m >= 0 ? String.format("%s℃", m) : "")
                .to(bindUntilDestroy())
                .subscribe(binding.tempText::setText);

        fanSpeed = StateHolder.of(timer.path("fan").asInt(-1));
        // Fan codes are 0, 1, 3 and 5, matching buildFanSpeedOptions; codes 2 and 4 or -1 show an
        // empty label.
        fanSpeed.observe()
                .map(m -> {
                    if (m == 0) {
                        return getString(R.string.text_auto_wind);
                    } else if (m == 1) {
                        return getString(R.string.low_speed);
                    } else if (m == 3) {
                        return getString(R.string.intermediate_speed);
                    } else if (m == 5) {
                        return getString(R.string.text_high_speed);
                    }
                    return "";
                })
                .to(bindUntilDestroy())
                .subscribe(binding.fanText::setText);

        // Swing codes are 0 (off), 1 (up and down) and 2 (left and right), stored under "bf".
        swing = StateHolder.of(timer.path("bf").asInt(-1));
        swing.observe()
                .map(m -> {
                    if (m == 0) {
                        return getString(R.string.text_close);
                    } else if (m == 1) {
                        return getString(R.string.text_up_and_down);
                    } else if (m == 2) {
                        return getString(R.string.text_left_and_right);
                    }
                    return "";
                })
                .to(bindUntilDestroy())
                .subscribe(binding.swingText::setText);

        // read model config
        loadRemoteConfig(brand, model);
    }

    /**
     * Returns the list position of the entry whose "value" equals the mode code, or 0 when none
     * matches, so an unset mode (-1) opens the picker on the first supported mode. With only cool
     * and heat supported the list is [cool(1), heat(4)] and indexOfMode(4) returns 1.
     */
    public final int indexOfMode(int value) {
        for (int i = 0; i < modeOptions.size(); ++i) {
            HashMap<String, Object> v = (HashMap<String, Object>) modeOptions.get(i);
            if (value == (int) v.get("value")) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Same lookup for swing codes against the current swingOptions list; a missing code such as -1
     * gives position 0, which is the "off" entry whenever the list is non-empty.
     */
    public final int indexOfSwing(int value) {
        ArrayList<Pair<String, Integer>> array = (ArrayList<Pair<String, Integer>>) swingOptions.getValue();
        for (int i = 0; i < array.size(); ++i) {
            if (value == array.get(i).second) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Lookup of a fan code in the current fanSpeedOptions list, falling back to position 0 when
     * the code is absent or unset.
     */
    public final int indexOfFanSpeed(int value) {
        ArrayList<Pair<String, Integer>> array = (ArrayList<Pair<String, Integer>>) fanSpeedOptions.getValue();
        for (int i = 0; i < array.size(); ++i) {
            if (value == array.get(i).second) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Adds one entry for each mode key present in modeConfig, always in the fixed order auto,
     * cool, dry, wind, heat; the "tag" is the key used to look that mode's features up again.
     */
    public final ArrayList buildModeOptions() {
        ArrayList items = new ArrayList<HashMap<String, Object>>();

        if (modeConfig.has("auto")) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("name", getString(R.string.common_text_auto));
            map.put("value", 0);
            map.put("tag", "auto");
            items.add(map);
        }
        if (modeConfig.has("cool")) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("name", getString(R.string.text_refrigeration));
            map.put("value", 1);
            map.put("tag", "cool");
            items.add(map);
        }
        if (modeConfig.has("dry")) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("name", getString(R.string.text_dehumidification));
            map.put("value", 2);
            map.put("tag", "dry");
            items.add(map);
        }
        if (modeConfig.has("wind")) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("name", getString(R.string.text_air_supply));
            map.put("value", 3);
            map.put("tag", "wind");
            items.add(map);
        }
        if (modeConfig.has("heat")) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("name", getString(R.string.text_hot));
            map.put("value", 4);
            map.put("tag", "heat");
            items.add(map);
        }

        return items;
    }

    /**
     * Without both brand and model no request is made, so modeOptions stays empty and the mode,
     * temperature, fan and swing rows never get options.
     */
    private void loadRemoteConfig(String brand, String model) {
        if (TextUtils.isEmpty(brand) || TextUtils.isEmpty(model)) {
            return;
        }

        // A progress indicator covers the request and is dismissed on success, error or disposal
        // through doFinally.
        IrRemoteApi.getAcLimitFunction(brand, model)
                .doOnSubscribe(d -> showProgress())
                .doFinally(this::dismissProgress)
                .to(bindUntilDestroy())
                .subscribe(node -> {

                    modeConfig = node.path("mode");
                    modeOptions = buildModeOptions();

                    // Only a timer that already has a mode gets its option lists filled here; for
                    // an unset mode they stay empty until the user picks a mode.
                    int modeValue = mode.getValue();

                    if (modeValue != -1) {
                        int index = indexOfMode(modeValue);
                        // The stored mode code is mapped to its list position and then to its tag,
                        // so the option lists match the features of that mode.
                        String tag = (String) ((HashMap<String, Object>) modeOptions.get(index)).get("tag");

                        temperatureOptions.setValue(buildTemperatureOptions(tag));
                        fanSpeedOptions.setValue(buildFanSpeedOptions(tag));
                        swingOptions.setValue(buildSwingOptions(tag));
                    }

                }, throwable -> {
                    // Request failures are only shown as a toast; the screen stays usable with
                    // whatever options it already has.
                    ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage());
                });

    }

    /**
     * Lists every whole degree from the mode's min_temperature to max_temperature inclusive, e.g.
     * 16 and 30 give 15 entries from 16 to 30. A missing or zero minimum, or a minimum above the
     * maximum, gives an empty list, which disables the temperature row.
     */
    public final ArrayList buildTemperatureOptions(String tag) {

        ArrayList<Integer> options = new ArrayList<>();

        JsonNode node0 = modeConfig.path(tag);
        if (node0 == null)
            return options;

        JsonNode node1 = node0.path("features");
        if (node1 == null)
            return options;

        // Absent limits read as 0, which the check below treats as "no temperature control".
        int min = node1.path("min_temperature").asInt(0);
        int max = node1.path("max_temperature").asInt(0);
        if (min > max || min == 0) {
            return options;
        }

        for (int i = min; i <= max; ++i) {
            options.add(i);
        }

        return options;
    }

    /**
     * Adds fan entries in the order auto, low, medium, high, each only when its boolean flag is
     * true under the mode's "features"; the second member of each pair is the code saved under
     * "fan".
     */
    public final ArrayList buildFanSpeedOptions(String tag) {

        ArrayList<Pair<String, Integer>> options = new ArrayList<>();

        JsonNode node0 = modeConfig.path(tag);
        if (node0 == null)
            return options;

        JsonNode node = node0.path("features");
        if (node == null)
            return options;

        if (node.path("fan_speed_auto").asBoolean(false)) {
            options.add(Pair.create(getString(R.string.text_auto_wind), 0));
        }
        if (node.path("fan_speed_low").asBoolean(false)) {
            options.add(Pair.create(getString(R.string.low_speed), 1));
        }
        if (node.path("fan_speed_medium").asBoolean(false)) {
            options.add(Pair.create(getString(R.string.intermediate_speed), 3));
        }
        if (node.path("fan_speed_high").asBoolean(false)) {
            options.add(Pair.create(getString(R.string.text_high_speed), 5));
        }
        return options;
    }

    /**
     * Offers up-and-down and left-and-right swing when their flags are set, and puts an "off"
     * entry with code 0 in front only if at least one direction exists, so a mode with no swing
     * support yields an empty list and a disabled row.
     */
    public final ArrayList buildSwingOptions(String tag) {
        ArrayList<Pair<String, Integer>> options = new ArrayList<>();

        JsonNode node0 = modeConfig.path(tag);
        if (node0 == null)
            return options;

        JsonNode node = node0.path("features");
        if (node == null)
            return options;

        boolean upDownSwing = node.path("up_down_swing").asBoolean(false);
        boolean leftRightSwing = node.path("left_right_swing").asBoolean(false);
        if (upDownSwing) {
            options.add(Pair.create(getString(R.string.text_up_and_down), 1));
        }
        if (leftRightSwing) {
            options.add(Pair.create(getString(R.string.text_left_and_right), 2));
        }
        if (options.size() > 0) {
            options.add(0, Pair.create(getString(R.string.text_close), 0));
        }
        return options;
    }

    /**
     * Labels the three power states; any value other than 0 and 1 is shown as plain power on.
     */
    private String getPowerStatusText(int state) {
        if (state == 0) {
            return getString(R.string.text_close_power);
        } else if (state == 1) {
            return String.format("%s(%s)", getString(R.string.text_open_power), getString(R.string.text_restore_last_configuration));
        } else {
            return getString(R.string.text_open_power);
        }
    }

    /**
     * Minimum and maximum are set before the value so that value falls inside the new range; the
     * optional formatter shows a label instead of the raw number, and blocking descendant focus
     * keeps the picker's text field from opening the keyboard.
     */
    private void setupPicker(NumberPicker picker, int minValue, int maxValue, int value, NumberPicker.Formatter formatter) {
        picker.setMinValue(minValue);
        picker.setMaxValue(maxValue);
        picker.setValue(value);
        if (formatter != null) {
            picker.setFormatter(formatter);
        }
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.prepare(picker);
    }

    /**
     * Removes the toolbar's back arrow; leaving goes through the cancel button or the system back
     * action instead.
     */
    private void clearNavigationIcon() {
        getToolbar().setNavigationIcon(null);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Builds a new object rather than editing the received one, so only fields this screen knows
     * about are returned.
     */
    private void onSaveClicked(View view) {
        ObjectNode data = JsonUtils.newObjectNode();

        data.put("t", (int) time.getValue());
        data.put("week", (int) weekDays.getValue());

        int state = powerState.getValue();
        // k_close is true only for state 0; both power-on states write false.
        data.put("k_close", state < 1);

        // Mode and settings are written only for state 2, and only when set, so a state 1 timer
        // saves just t, week, k_close and enable, which is what lets bindIntentData tell the two
        // power-on states apart by field count.
        if (state >= 2) {
            if (mode != null) {
                int value = mode.getValue();
                if (value >= 0) {
                    data.put("mode", value);
                }
            }

            if (temperature != null) {
                int value = temperature.getValue();
                if (value >= 0) {
                    data.put("temp", value);
                }
            }

            if (fanSpeed != null) {
                int value = fanSpeed.getValue();
                if (value >= 0) {
                    data.put("fan", value);
                }
            }

            if (swing != null) {
                int value = swing.getValue();
                if (value >= 0) {
                    data.put("bf", value);
                }
            }
        }

        data.put("enable", enabled);

        // The caller gets the JSON text under "data" and the unchanged index under "index".
        Intent intent = new Intent();
        intent.putExtra("data", data.toString());
        intent.putExtra("index", timerIndex);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Picker values are positions in a snapshot of fanSpeedOptions taken when the dialog opens;
     * the formatter and the action text show each position's label, and OK stores that entry's fan
     * code, e.g. position 2 of [auto, low, high] stores 5.
     */
    private void showFanSpeedPicker(View view) {
        int index = indexOfFanSpeed(fanSpeed.getValue());
        ArrayList<Pair<String, Integer>> optionItems = (ArrayList<Pair<String, Integer>>) fanSpeedOptions.getValue();

        NumberPickerDialogBinding dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        AppDialog dialog = new AppDialog(this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        dialogBinding.textTitle.setText(getString(R.string.text_wind_speed));
        dialogBinding.textAction.setText(optionItems.get(index).first);
        dialogBinding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            dialogBinding.textAction.setText(optionItems.get(newVal).first);
        });

        setupPicker(dialogBinding.numberPicker, 0, optionItems.size() - 1, index, value -> {
            return optionItems.get(value).first;
        });

        dialogBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.buttonOk.setOnClickListener(v -> {
            int value = dialogBinding.numberPicker.getValue();
            Pair<String, Integer> v2 = optionItems.get(value);
            fanSpeed.setValue(v2.second);
            dialog.dismiss();
        });
    }

    private void showModePicker(View view) {
        // Nothing to pick until the remote config has produced at least one supported mode.
        if (modeOptions.isEmpty()) {
            return;
        }
        int index = indexOfMode(mode.getValue());

        NumberPickerDialogBinding dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        AppDialog dialog = new AppDialog(this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        dialogBinding.textTitle.setText(getString(R.string.text_mode));
        dialogBinding.textAction.setText((String) ((HashMap<String, Object>) modeOptions.get(index)).get("name"));

        dialogBinding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            dialogBinding.textAction.setText((String) ((HashMap<String, Object>) modeOptions.get(newVal)).get("name"));
        });

        setupPicker(dialogBinding.numberPicker, 0, modeOptions.size() - 1, index, value -> {
            return (String) ((HashMap<String, Object>) modeOptions.get(value)).get("name");
        });

        dialogBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.buttonOk.setOnClickListener(v -> {
            int selIndex = dialogBinding.numberPicker.getValue();
            HashMap<String, Object> selItem = (HashMap<String, Object>) modeOptions.get(selIndex);

            // A new mode invalidates the old settings, so temperature, fan and swing are cleared
            // to -1 and their option lists are rebuilt for the new mode's tag; the row enable
            // streams then react to the new list sizes.
            mode.setValue((int) selItem.get("value"));
            temperature.setValue(-1);
            fanSpeed.setValue(-1);
            swing.setValue(-1);

            String tag = (String) ((HashMap<String, Object>) modeOptions.get(selIndex)).get("tag");

            temperatureOptions.setValue(buildTemperatureOptions(tag));
            fanSpeedOptions.setValue(buildFanSpeedOptions(tag));
            swingOptions.setValue(buildSwingOptions(tag));

            dialog.dismiss();
        });

    }

    /**
     * The picker runs from 0 to 2, so its value is the power state itself rather than a list
     * position.
     */
    private void showPowerStatusPicker(View view) {
        int power = powerState.getValue();

        NumberPickerDialogBinding dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        AppDialog dialog = new AppDialog(this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        dialogBinding.textTitle.setText(R.string.text_status);
        dialogBinding.textAction.setText(getPowerStatusText(power));

        dialogBinding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            dialogBinding.textAction.setText(getPowerStatusText(newVal));
        });
        setupPicker(dialogBinding.numberPicker, 0, 2, power, status -> {
            return getPowerStatusText(status);
        });

        dialogBinding.buttonClose.setOnClickListener(s -> dialog.dismiss());
        dialogBinding.buttonOk.setOnClickListener(s -> {
            int status = dialogBinding.numberPicker.getValue();
            powerState.setValue(status);

            // Switching to off or restore-last clears mode and settings, since onSaveClicked would
            // not write them anyway and their rows become disabled.
            if (status < 2) {
                mode.setValue(-1);
                temperature.setValue(-1);
                fanSpeed.setValue(-1);
                swing.setValue(-1);
            }
            dialog.dismiss();
        });

    }

    /**
     * Works like the fan picker: positions index a snapshot of swingOptions, and OK stores the
     * selected entry's "bf" code.
     */
    private void showSwingPicker(View view) {
        int index = indexOfSwing(swing.getValue());
        ArrayList<Pair<String, Integer>> optionItems = (ArrayList<Pair<String, Integer>>) swingOptions.getValue();

        NumberPickerDialogBinding dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        AppDialog dialog = new AppDialog(this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        dialogBinding.textTitle.setText(getString(R.string.text_swing_wind));
        dialogBinding.textAction.setText(optionItems.get(index).first);
        dialogBinding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            dialogBinding.textAction.setText(optionItems.get(newVal).first);
        });

        setupPicker(dialogBinding.numberPicker, 0, optionItems.size() - 1, index, value -> {
            return optionItems.get(value).first;
        });
        dialogBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.buttonOk.setOnClickListener(v -> {
            int value = dialogBinding.numberPicker.getValue();
            Pair<String, Integer> v2 = optionItems.get(value);
            swing.setValue(v2.second);
            dialog.dismiss();
        });
    }

    /**
     * Unlike the other pickers, the values here are real degrees; the option list only supplies
     * its first and last entries as the picker's range.
     */
    private void showTemperaturePicker(View view) {
        int tempValue = temperature.getValue();
        ArrayList<Integer> options = (ArrayList<Integer>) temperatureOptions.getValue();

        // Clamps the stored temperature into that range, so an unset -1 with options 16 to 30
        // starts the picker at 16, and a stored 32 starts it at 30.
        int current = Math.max(options.get(0), tempValue);
        current = Math.min(options.get(options.size() - 1), current);

        NumberPickerDialogBinding dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        AppDialog dialog = new AppDialog(this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        dialogBinding.textTitle.setText(getString(R.string.label_status_temperature));
        dialogBinding.textAction.setText(String.format(Locale.getDefault(), "%d℃", current));

        dialogBinding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            dialogBinding.textAction.setText(String.format(Locale.getDefault(), "%d℃", newVal));
        });
        setupPicker(dialogBinding.numberPicker, options.get(0), options.get(options.size() - 1), current, value -> {
            return String.format(Locale.getDefault(), "%d℃", value);
        });

        dialogBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.buttonOk.setOnClickListener(v -> {
            int value = dialogBinding.numberPicker.getValue();
            temperature.setValue(value);
            dialog.dismiss();
        });

    }

    /**
     * Shows a 24-hour time picker preset from the stored minutes, e.g. 450 becomes hour 7 and
     * minute 30.
     */
    private void showTimePicker(View view) {
        int minutes = time.getValue();

        TimePickerDialogBinding dialogBinding = TimePickerDialogBinding.inflate(LayoutInflater.from(this));
        AppDialog dialog = new AppDialog(this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        dialogBinding.timePicker.setIs24HourView(true);
        dialogBinding.timePicker.setOnTimeChangedListener((picker, hourOfDay, minute) -> {
            dialogBinding.textMessage.setText(String.format(Locale.getDefault(), "%02d:%02d", hourOfDay, minute));
        });

        dialogBinding.timePicker.setCurrentHour(minutes / 60);
        dialogBinding.timePicker.setCurrentMinute(minutes % 60);

        dialogBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.buttonOk.setOnClickListener(v -> {
            // Converts back to minutes since midnight, so 7:30 gives 7 × 60 + 30 = 450.
            int current = dialogBinding.timePicker.getCurrentHour() * 60
                    + dialogBinding.timePicker.getCurrentMinute();
            time.setValue(current);
            dialog.dismiss();
        });

    }

    /**
     * List positions 0 to 6 run Sunday to Saturday and are pre-checked from the mask's weekday
     * booleans at the same index.
     */
    private void showWeekPicker(View view) {
        WeekdayMask weekdayMask = new WeekdayMask(weekDays.getValue());
        boolean[] weekdays = weekdayMask.getWeekdays();

        WeekConfigDialogBinding dialogBinding = WeekConfigDialogBinding.inflate(LayoutInflater.from(this));
        AppDialog dialog = new AppDialog(this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        ArrayList<String> weekItems = new ArrayList<>();
        weekItems.add(getString(R.string.label_sunday_long));
        weekItems.add(getString(R.string.label_monday_long));
        weekItems.add(getString(R.string.label_tuesday_long));
        weekItems.add(getString(R.string.label_wednesday_long));
        weekItems.add(getString(R.string.label_thursday_long));
        weekItems.add(getString(R.string.label_friday_long));
        weekItems.add(getString(R.string.label_saturday_long));

        dialogBinding.listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        ArrayAdapter<String> listAdapter = new ArrayAdapter<>(this,
                R.layout.view_list_item_week, R.id.text1, weekItems);
        dialogBinding.listView.setAdapter(listAdapter);
        for (int i = 0; i < weekdays.length; i++) {
            dialogBinding.listView.setItemChecked(i, weekdays[i]);
        }

        dialogBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.buttonOk.setOnClickListener(v -> {
            // Starts from an empty mask and sets each weekday bit from the list's checked state,
            // so unchecked days end up cleared rather than kept from the old value.
            SparseBooleanArray checkedItems = dialogBinding.listView.getCheckedItemPositions();
            WeekdayMask weekdayMask1 = new WeekdayMask(0);
            for (int i = 0; i < checkedItems.size(); i++) {
                weekdayMask1.setWeekdayBit(i, checkedItems.get(i));
            }
            weekDays.setValue(weekdayMask1.getValue());
            dialog.dismiss();
        });

    }

    /**
     * The group itself is disabled so it stops handling taps; direct TextView children are only
     * faded to 0.2 alpha as a visual cue, and other children are left as they are.
     */
    private void setGroupEnabled(ViewGroup group, boolean enable) {
        group.setEnabled(enable);
        for (int i = 0; i < group.getChildCount(); ++i) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                child.setAlpha(enable ? 1.0f : 0.2f);
            }
        }
    }

    /**
     * Makes the status bar transparent with dark icons and lets the toolbar pad itself below it.
     */
    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    /**
     * Order matters: the binding must exist before listeners are attached and before
     * bindIntentData subscribes its holders to the binding's views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = InfraredAcTimerDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        bindClickListeners();
        bindIntentData();
        clearNavigationIcon();
    }

}
