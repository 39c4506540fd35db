/*
 * Edits a thermostat's numbered parameter slots, received as JSON array text in the "bg_cfg" extra
 * along with a "season" int, and returns them to the caller. initData parses the array and fills
 * each label, so it must run before any click handler reads paramArray. Each row opens the shared
 * number-picker popup with a key naming its slot; confirming writes the converted value back into
 * paramArray and refreshes the label. Saving wraps the array, and any confirmed season, in config
 * and finishes with RESULT_OK under "param_data".
 */
package com.fenmedex.app.device.thermostat.t8;

import helper.ActivityHelper;

import activity.ToolbarActivity;

import app.binding.NumberPickerPopupBinding;
import app.binding.ThermostatParamSettingBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;

import java.util.Locale;

import util.JsonUtils;
import util.ViewUtils;

import widget.PopupDialog;

public class ActivityDeviceThermostatT8ParamSetting extends ToolbarActivity {

    /**
     * Picker positions 0..18 map to stored corrections -9..9: position 0 is -9 and position 9 is
     * 0.
     */
    public final int tempOffset = -9;

    public ThermostatParamSettingBinding binding;

    /**
     * Holds the slots read by index 0, 1, 4, 5, 6 and 7; edits change it in place until save.
     */
    public ArrayNode paramArray;
    /**
     * Output object: "season" is added only when a season is confirmed in the picker, and "bg_cfg"
     * is added on save.
     */
    public ObjectNode config;
    /**
     * 0 shows the summer label and any other value shows winter.
     */
    public int season;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ThermostatParamSettingBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        bindClickListeners();
        initData();
        setCancelNavigationIcon();
    }

    private void bindClickListeners() {
        binding.layoutCorrectionTemp.setOnClickListener(this::onTempCorrectionClick);
        binding.layoutTempAlw.setOnClickListener(this::onTempToleranceClick);
        binding.imageComplete.setOnClickListener(this::onSaveClick);
        binding.layoutHeatMaxTemp.setOnClickListener(this::onHeatMaxClick);
        binding.layoutCoolMinTemp.setOnClickListener(this::onCoolMinClick);
        binding.layoutFanCloseDelay.setOnClickListener(this::onFanDelayClick);
        binding.layoutAntifreezeTemp.setOnClickListener(this::onAntiFreezeClick);
        binding.layoutSeasonSelection.setOnClickListener(this::onSeasonClick);
    }

    private void initData() {
        config = JsonUtils.newObjectNode();

        Intent intent = getIntent();
        // Expected to be JSON array text; a parse failure is only printed and leaves paramArray
        // unassigned.
        String cfg = intent.getStringExtra("bg_cfg");
        season = intent.getIntExtra("season", 0);
        binding.textSeasonSelection.setText(getString(season == 0 ? R.string.text_summer : R.string.text_winter));

        try {
            paramArray = (ArrayNode) JsonUtils.parse(cfg);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        // bg0
        int bg0 = paramArray.path(0).asInt(0);
        binding.textTempCorrection.setText(String.format(Locale.getDefault(), "%d ℃", bg0));

        // bg1
        int bg1 = paramArray.path(1).asInt(0);
        binding.textTempAlw.setText(String.format(Locale.getDefault(), "%d ℃", bg1));

        // bg4
        int bg4 = paramArray.path(4).asInt(0);
        // Stored values below 5 mean the antifreeze function is off; the picker writes 1 for off.
        if (bg4 < 5) {
            binding.textAntifreezeTemp.setText(getString(R.string.text_close));
        } else {
            binding.textAntifreezeTemp.setText(String.format(Locale.getDefault(), "%d ℃", bg4));
        }

        // bg5
        int bg5 = paramArray.path(5).asInt(0);
        binding.textHeatMaxTemp.setText(String.format(Locale.getDefault(), "%d ℃", bg5));

        // bg6
        int bg6 = paramArray.path(6).asInt(0);
        binding.textCoolMinTemp.setText(String.format(Locale.getDefault(), "%d ℃", bg6));

        // bg7
        int bg7 = paramArray.path(7).asInt(0);
        // 0 or 1 both mean the fan delay is off; any other value is seconds, so 30 shows the
        // plural "30 seconds" text.
        if (bg7 == 1 || bg7 == 0) {
            binding.textFanCloseDelay.setText(getString(R.string.text_close));
        } else {
            binding.textFanCloseDelay.setText(
                    getResources().getQuantityString(R.plurals.text_second, bg7, bg7)
            );
        }
    }

    public final void onSeasonClick(View view) {
        showValuePicker(
                getString(R.string.text_season_selection),
                0, 1,
                season,
                seasonFormatter,
                "season"
        );
    }

    /**
     * Shows the real correction rather than the picker position, so position 12 displays 3.
     */
    public final NumberPicker.Formatter tempCorrectionFormatter = value ->
            String.valueOf(value + tempOffset);

    /**
     * Each picker step is ten seconds: position 3 shows the plural for 30, and position 0 shows
     * the close text.
     */
    public final NumberPicker.Formatter fanDelayFormatter = value ->
            value == 0 ? getString(R.string.text_close)
                    : getResources().getQuantityString(
                    R.plurals.text_second,
                    value * 10, value * 10
            );

    /**
     * Within the antifreeze range 4..15 only position 4 is below 5, so it is the one that shows
     * close.
     */
    public final NumberPicker.Formatter antiFreezeFormatter = value ->
            value < 5 ? getString(R.string.text_close)
                    : String.valueOf(value);

    public final NumberPicker.Formatter seasonFormatter = value ->
            getString(value == 0 ? R.string.text_summer : R.string.text_winter);

    private void setCancelNavigationIcon() {
        getToolbar().setNavigationIcon(R.drawable.timer_icon_cancel_white);
    }

    @Override
    public void onToolbarInit() {
        ActivityHelper.setup(this, null);
    }

    public final void onSaveClick(View view) {
        // The array is attached only here, so closing without saving returns no result data.
        config.set("bg_cfg", paramArray);

        Intent output = new Intent();
        output.putExtra("param_data", config.toString());
        setResult(RESULT_OK, output);
        finish();
    }

    /**
     * The formatter parameter shadows the field of the same name; whichever formatter is passed is
     * used, and null leaves plain numbers.
     */
    public final void showValuePicker(String title, int min, int max, int init,
                                 NumberPicker.Formatter tempCorrectionFormatter, String from) {
        // Clamps the start value into [min, max], so a stored heat maximum of 3 opens at 5 and a
        // stored 50 opens at 40.
        init = init < min ? min : init;
        init = init > max ? max : init;

        NumberPickerPopupBinding bb = NumberPickerPopupBinding.inflate(LayoutInflater.from(this));
        bb.textTitle.setText(title);
        bb.numberPicker.setMinValue(min);
        bb.numberPicker.setMaxValue(max);
        bb.numberPicker.setValue(init);

        if (tempCorrectionFormatter != null) {
            bb.numberPicker.setFormatter(tempCorrectionFormatter);
        }

        ViewUtils.setupNumberPicker(bb.numberPicker);
        // Blocks focus on the picker's inner text field so values can only be scrolled, not typed.
        bb.numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        PopupDialog dialog = new PopupDialog(this);
        dialog.setContentView(bb.getRoot());
        dialog.show();

        bb.imageCancel.setOnClickListener((v) -> dialog.dismiss());
        // Only confirm writes a value; cancel just dismisses, leaving paramArray and the labels
        // unchanged.
        bb.imageComplete.setOnClickListener((v) -> {
            dialog.dismiss();
            int value = bb.numberPicker.getValue();
            // The key passed by each click handler picks which slot and label the value updates;
            // an unknown key changes nothing.
            switch (from) {
                case "bg0":
                    // Converts the position back to a correction: position 12 is stored as 3.
                    paramArray.set(0, JsonUtils.toTree(value + tempOffset));
                    binding.textTempCorrection.setText(String.format(Locale.getDefault(), "%d ℃", value + tempOffset));
                    break;
                case "bg1":
                    paramArray.set(1, JsonUtils.toTree(value));
                    binding.textTempAlw.setText(String.format(Locale.getDefault(), "%d ℃", value));
                    break;
                case "bg5":
                    paramArray.set(5, JsonUtils.toTree(value));
                    binding.textHeatMaxTemp.setText(String.format(Locale.getDefault(), "%d ℃", value));
                    break;
                case "bg6":
                    paramArray.set(6, JsonUtils.toTree(value));
                    binding.textCoolMinTemp.setText(String.format(Locale.getDefault(), "%d ℃", value));
                    break;
                case "bg7":
                    // Position 0 is stored as 1, the off marker, and other positions as seconds:
                    // position 6 becomes 60.
                    int second = value == 0 ? 1 : value * 10;
                    paramArray.set(7, JsonUtils.toTree(second));
                    binding.textFanCloseDelay.setText(second == 1
                            ? getString(R.string.text_close)
                            : getResources().getQuantityString(R.plurals.text_second, second, second));
                    break;
                case "bg4":
                    // Position 4 is stored as 1, meaning off, while 5..15 are stored unchanged,
                    // matching how initData reads slot 4.
                    int temp = value < 5 ? 1 : value;
                    paramArray.set(4, JsonUtils.toTree(temp));
                    binding.textAntifreezeTemp.setText(temp < 5
                            ? getString(R.string.text_close)
                            : String.format(Locale.getDefault(), "%d ℃", value));
                    break;
                case "season":
                    season = value;
                    // Unlike the other keys, season is stored in config and not in paramArray.
                    config.put("season", value);
                    binding.textSeasonSelection.setText(
                            value == 0 ? getString(R.string.text_summer) : getString(R.string.text_winter)
                    );
                    break;
            }
        });
    }

    private void onTempCorrectionClick(View v) {


        // Adds 9 to turn the stored correction into a picker position: a stored -2 opens at 7.
        showValuePicker(getString(R.string.text_temp_correction), 0, 18,paramArray.path(0).asInt(0)+9,tempCorrectionFormatter,"bg0");
    }
    public final void onTempToleranceClick(View v) {
        // Tolerance is stored as-is in the range 1..15, with plain number labels.
        showValuePicker(getString(R.string.text_temp_tolerance), 1, 15,
                paramArray.path(1).asInt(0),null, "bg1");
    }
    private void onAntiFreezeClick(View v) {
        // An off value (below 5) opens at position 4, which the formatter shows as close.
        int tempData = paramArray.path(4).asInt(0);
        if (tempData < 5) {
            tempData = 4;
        }
        showValuePicker(getString(R.string.text_anti_freeze_temp), 4, 15, tempData, antiFreezeFormatter, "bg4");
    }
    public final void onHeatMaxClick(View v) {

        // Heat maximum and cool minimum share the 5..40 range and are stored without conversion.
        showValuePicker(getString(R.string.text_heat_max_temp), 5, 40,
                paramArray.path(5).asInt(0),null, "bg5");
    }
    public final void onCoolMinClick(View v) {

        showValuePicker(getString(R.string.text_cool_min_temp), 5, 40,
                paramArray.path(6).asInt(0),null, "bg6");
    }
    public final void onFanDelayClick(View v) {

        // Converts stored seconds to ten-second steps by integer division: 1 (off) opens at 0, and
        // 45 opens at 4.
        showValuePicker(getString(R.string.text_fan_close_delay), 0, 6,
                paramArray.path(7).asInt(0)/10,fanDelayFormatter, "bg7");
    }




}
