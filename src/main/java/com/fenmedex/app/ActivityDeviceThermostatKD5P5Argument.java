/*
 * Lets the user edit a thermostat's four numeric settings and its run mode, then hands the edits
 * back to the calling screen as JSON. onCreate binds the views, reads the "cool_heat" int and the
 * "args" JSON array from the launching intent, and fills the labels from them. Tapping a row opens
 * a NumberPicker dialog through showPicker. The dialog's OK button calls updateItem, which writes
 * into the shared args array and config object and refreshes that row's label. The screen's OK
 * button returns config as a string in the "args" extra with RESULT_OK.
 */
package com.fenmedex.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.application.App;
import com.fenmedex.app.util.StatusBarUtil;
import util.PickerUtils;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceThermostatKD5P5Argument extends BaseActivity {

    @BindView(R.id.textCorrectionTemp)
    TextView mTextCorrectionTemp;

    @BindView(R.id.layoutCorrectionTemp)
    LinearLayout mLayoutCorrectionTemp;

    @BindView(R.id.textTolerance)
    TextView mTextTolerance;

    @BindView(R.id.layoutTolerance)
    LinearLayout mLayoutTolerance;

    @BindView(R.id.textHeatLimit)
    TextView mTextHeatLimit;

    @BindView(R.id.layoutHeatLimit)
    LinearLayout mLayoutHeatLimit;

    @BindView(R.id.textCoolLimit)
    TextView mTextCoolLimit;

    @BindView(R.id.layoutCoolLimit)
    LinearLayout mLayoutCoolLimit;

    @BindView(R.id.textRunMode)
    TextView mTextRunMode;

    @BindView(R.id.layoutRunMode)
    LinearLayout mLayoutRunMode;

    @BindView(R.id.tb)
    Toolbar tb;

    /**
     * Device values read from the "args" extra; positions 0 to 3 hold correction, heat limit,
     * tolerance and cool limit, matching the settingItems indices.
     */
    private JSONArray args;
    /**
     * Result object: it always has "cool_heat", and it gets "bg_cfg" set to the args array only
     * after at least one OK in a picker dialog, so a result returned without edits carries no
     * "bg_cfg".
     */
    private JSONObject config;
    /**
     * Run mode from the intent, or -1 when the extra is absent; 0 shows as hot and any other
     * value, -1 included, as refrigeration.
     */
    private int coolHeat;

    /**
     * Picker ranges, indexed like args with run mode added at 4; each picker runs from 0 to max
     * and shows position plus offset, so correction covers -9 to 9, both limits 5 to 40, tolerance
     * 1 to 15 and run mode 0 to 1.
     */
    private final SettingItem[] settingItems = new SettingItem[]{
            new SettingItem(App.getApp().getString(R.string.text_temp_correction),
                    App.getApp().getString(R.string.text_unit_temperature), 18, -9),
            new SettingItem(App.getApp().getString(R.string.text_upper_heat_limit),
                    App.getApp().getString(R.string.text_unit_temperature), 35, 5),
            new SettingItem(App.getApp().getString(R.string.text_temp_tolerance),
                    App.getApp().getString(R.string.text_unit_temperature), 14, 1),
            new SettingItem(App.getApp().getString(R.string.text_cool_lower_limit),
                    App.getApp().getString(R.string.text_unit_temperature), 35, 5),
            new SettingItem(App.getApp().getString(R.string.text_run_mode), "", 1, 0)
    };
    /**
     * Maps each tapped row to its settingItems index; these numbers must stay in step with the
     * array order and with the args positions.
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layoutCorrectionTemp:
                    showPicker(0);
                    break;
                case R.id.layoutHeatLimit:
                    showPicker(1);
                    break;
                case R.id.layoutTolerance:
                    showPicker(2);
                    break;
                case R.id.layoutCoolLimit:
                    showPicker(3);
                    break;
                case R.id.layoutRunMode:
                    showPicker(4);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_thermostat_kd5p5_argument);
        // Binding must come before the next two calls, which use the bound views.
        ButterKnife.bind(this);
        bindClickListeners();
        initData();
        initToolbar();
    }

    private void bindClickListeners() {
        mLayoutCorrectionTemp.setOnClickListener(itemClickListener);
        mLayoutTolerance.setOnClickListener(itemClickListener);
        mLayoutHeatLimit.setOnClickListener(itemClickListener);
        mLayoutCoolLimit.setOnClickListener(itemClickListener);
        mLayoutRunMode.setOnClickListener(itemClickListener);
    }

    private void initData() {
        config = new JSONObject();
        Intent intent = getIntent();
        coolHeat = intent.getIntExtra("cool_heat", -1);
        try {
            config.put("cool_heat", coolHeat);
            mTextRunMode.setText(coolHeat == 0 ? getString(R.string.text_hot) : getString(R.string.text_refrigeration));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String argsJson = intent.getStringExtra("args");
        try {
            args = new JSONArray(argsJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Labels show stored values as they are; optInt yields 0 for a missing or non-numeric
        // entry.
        mTextCorrectionTemp.setText(getString(R.string.text_transform_int_temperature, args.optInt(0)));
        mTextHeatLimit.setText(getString(R.string.text_transform_int_temperature, args.optInt(1)));
        mTextTolerance.setText(getString(R.string.text_transform_int_temperature, args.optInt(2)));
        mTextCoolLimit.setText(getString(R.string.text_transform_int_temperature, args.optInt(3)));
    }

    public void initToolbar() {
        StatusBarUtil.setStatusBarColor(this, R.color.theme_color_primary_dark);
        setSupportActionBar(tb);
    }

    private void showPicker(final int index) {
        String label = settingItems[index].label;
        final String unit = settingItems[index].unit;
        int max = settingItems[index].max;
        final int offset = settingItems[index].offset;
        // Index 4 is the run mode; the others are stored as picker position plus offset
        int value = (index == 4) ? config.optInt("cool_heat") : (args.optInt(index) - settingItems[index].offset);
        NumberPicker.Formatter formatter = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return getString(R.string.text_transform_int_string_null, offset + value, unit);
            }
        };
        NumberPicker.Formatter mode_formatter = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // A parity test picks the mode text; with max 1, position 0 reads hot and position
                // 1 refrigeration.
                return value % 2 == 0 ? getString(R.string.text_hot) : getString(R.string.text_refrigeration);
            }
        };
        final NumberPicker picker = new NumberPicker(this);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setValue(value);

        if (index == 4) {
            picker.setFormatter(mode_formatter);
        } else {
            picker.setFormatter(formatter);
        }
        // Clear the input filters so the formatted text is shown in the picker's edit field
        try {
            // Any failure in this reflective lookup is only printed, and the dialog still opens
            // with the default filters in place.
            Field field = NumberPicker.class.getDeclaredField("mInputText");
            field.setAccessible(true);
            EditText input = (EditText) field.get(picker);
            input.setFilters(new InputFilter[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        picker.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Keeps the inner text field from taking focus, so the value changes by scrolling rather
        // than by typing.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        PickerUtils.setDividerColor(picker, ContextCompat.getColor(this, R.color.theme_color_primary));

        LinearLayout container = new LinearLayout(this);
        container.setGravity(Gravity.CENTER);
        container.addView(picker);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(label);
        alertDialogBuilder.setView(container);
        // Back presses and outside taps do not close the dialog; only OK or Cancel do, and Cancel
        // has a null listener, so it just dismisses with no change.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Turns the picker position back into a device value, e.g. position 12 on
                        // correction gives 12 + (-9) = 3.
                        updateItem(index, picker.getValue() + offset);
                    }
                });
        alertDialogBuilder.setNegativeButton(android.R.string.cancel, null);
        alertDialogBuilder.show();
    }

    /**
     * Stores run mode in config and the other values in args, then puts args under "bg_cfg" again
     * so config holds the current array, and refreshes the matching label; a JSONException is only
     * printed, leaving the label unchanged.
     */
    private void updateItem(int index, int newValue) {
        try {
            if (index == 4) {
                // Taking % 2 keeps the stored mode at 0 or 1 for the non-negative picker values.
                config.put("cool_heat", newValue % 2);
            } else {
                args.put(index, newValue);
            }
            config.put("bg_cfg", args);
            if (index == 0) {
                mTextCorrectionTemp.setText(getString(R.string.text_transform_int_temperature, newValue));
            } else if (index == 1) {
                mTextHeatLimit.setText(getString(R.string.text_transform_int_temperature, newValue));
            } else if (index == 2) {
                mTextTolerance.setText(getString(R.string.text_transform_int_temperature, newValue));
            } else if (index == 3) {
                // Reads back the value just stored at position 3, which equals newValue.
                mTextCoolLimit.setText(getString(R.string.text_transform_int_temperature, args.optInt(3)));
            } else if (index == 4) {
                mTextRunMode.setText((newValue == 0) ? getString(R.string.text_hot) : getString(R.string.text_refrigeration));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.buttonOk)
    public void onClick() {
        Intent intent = new Intent();
        // Sends the whole config object, not the bare args array, under the same "args" key the
        // array arrived in.
        intent.putExtra("args", config.toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * One picker's title, its unit text, its highest position, and the offset added to each
     * position.
     */
    private class SettingItem {
        public final String label;
        public final String unit;
        final int max;
        final int offset;

        SettingItem(String label, String unit, int max, int offset) {
            this.label = label;
            this.unit = unit;
            this.max = max;
            this.offset = offset;
        }
    }
}
