/*
 * Edits a device's alarm limits, received as an int array in the "data" extra, and returns the
 * edited array as the result. loadIntentData fills the fields and range labels, raising the
 * current and power caps for one type code. Editor-action handlers tidy each field when the
 * keyboard action fires, and the temperature field is also raised to its minimum when it loses
 * focus. saveAndReturn reparses every field, clamps it to the caps in the max/min fields, writes
 * it back into the same limits array and finishes. The handlers read the caps at event time, so
 * they see the values loadIntentData sets after setListeners.
 */
package com.fenmedex.app.device;

import app.rx.widget.TextViewObservables;

import activity.ToolbarActivity;

import app.binding.DeviceAlarmSettingBinding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;

import com.fenmedex.app.R;
import com.fenmedex.app.utils.JSONRpc.exception.InternalErrorException;

import java.util.Locale;

import ui.ToastUtils2;

public class ActivityDeviceAlarmSetting extends ToolbarActivity {

    public DeviceAlarmSettingBinding binding;
    /**
     * By index: 0 current, 1 voltage, 2 power, 3 temperature or -1 when there is no temperature
     * limit, 4 a type code; the intent's array replaces this initial one.
     */
    public int[] limits = new int[5];
    /**
     * These bounds serve both for clamping and for the "(0~max)" labels; maxCurrent and maxPower
     * are raised in loadIntentData for type 2.
     */
    public int maxCurrent = 10;
    public int maxVoltage = 250;
    public int maxPower = 2200;
    public int maxTemp = 85;
    public int minTemp = 65;

    /**
     * Empty text counts as 0; other text goes to Integer.parseInt, which throws
     * NumberFormatException for non-digits or values beyond int range.
     */
    private static int parseLimit(String text) {
        return text.isEmpty() ? 0 : Integer.parseInt(text);
    }

    /**
     * Text that cannot be parsed, such as a number too large for an int, counts as exceeding, so
     * the caller replaces it with max.
     */
    private static boolean exceeds(String text, int max) {
        try {
            return Integer.parseInt(text) > max;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    private void setListeners() {

        binding.buttonOk.setOnClickListener(v -> saveAndReturn(v));

        TextViewObservables.editorActions(binding.editI)
                .to(bindUntilDestroy())
                .subscribe(event -> {
                    Editable s = event.getEditable();
                    if (s != null) {
                        // An empty field becomes "0" so it is never left blank after the action.
                        if (s.length() == 0) {
                            s.append(String.valueOf(0));
                        }
                        // Only texts of two or more characters are checked: "05" becomes "5", and
                        // "12" with maxCurrent 10 becomes "10". Just one leading zero is removed,
                        // so "007" ends as "07".
                        if (s.length() > 1) {
                            //删除第1位的0
                            if (s.charAt(0) == '0') {
                                s.delete(0, 1);
                            }
                            //大于maxCurrent 直接设置为maxCurrent
                            if (exceeds(s.toString(), maxCurrent)) {
                                s.delete(0, s.length());
                                s.append(String.valueOf(maxCurrent));
                            }
                        }
                    }
                }, Throwable::printStackTrace);

        // Same steps as the current field, capped by maxVoltage.
        TextViewObservables.editorActions(binding.editV)
                .to(bindUntilDestroy())
                .subscribe(event -> {
                    Editable s = event.getEditable();
                    if (s != null) {
                        if (s.length() == 0) {
                            s.append(String.valueOf(0));
                        }
                        if (s.length() > 1) {
                            //删除第1位的0
                            if (s.charAt(0) == '0') {
                                s.delete(0, 1);
                            }
                            //大于maxVoltage 直接设置为maxVoltage
                            if (exceeds(s.toString(), maxVoltage)) {
                                s.delete(0, s.length());
                                s.append(String.valueOf(maxVoltage));
                            }
                        }
                    }
                }, Throwable::printStackTrace);

        // Same steps again, capped by maxPower, which is 3500 instead of 2200 for type 2.
        TextViewObservables.editorActions(binding.editP)
                .to(bindUntilDestroy())
                .subscribe(event -> {
                    Editable s = event.getEditable();
                    if (s != null) {
                        if (s.length() == 0) {
                            s.append(String.valueOf(0));
                        }
                        if (s.length() > 1) {
                            //删除第1位的0
                            if (s.charAt(0) == '0') {
                                s.delete(0, 1);
                            }
                            //大于maxPower 直接设置为maxPower
                            if (exceeds(s.toString(), maxPower)) {
                                s.delete(0, s.length());
                                s.append(String.valueOf(maxPower));
                            }
                        }
                    }
                }, Throwable::printStackTrace);

        // Only the upper cap is applied here; the focus listener below supplies the lower bound.
        TextViewObservables.editorActions(binding.editTemp)
                .to(bindUntilDestroy())
                .subscribe(event -> {
                    Editable s = event.getEditable();
                    if (s != null) {
                        if (s.length() == 0) {
                            s.append(String.valueOf(0));
                        }
                        if (s.length() > 1) {
                            //删除第1位的0
                            if (s.charAt(0) == '0') {
                                s.delete(0, 1);
                            }
                            //大于maxTemp 直接设置为maxTemp
                            if (exceeds(s.toString(), maxTemp)) {
                                s.delete(0, s.length());
                                s.append(String.valueOf(maxTemp));
                            }
                        }
                    }
                }, Throwable::printStackTrace);

        binding.editTemp.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                int t = parseLimit(binding.editTemp.getText().toString());
                // An empty field parses as 0 and is raised, so leaving it blank shows minTemp, 65.
                if (t < minTemp) {
                    binding.editTemp.setText(String.valueOf(minTemp));
                }
            }
        });
    }

    private void loadIntentData() {
        limits = getIntent().getIntArrayExtra("data");
        // Without the extra, an error toast is shown and the fields and range labels are left
        // unset.
        if (limits == null) {
            ToastUtils2.show(this, new InternalErrorException().getLocalizedMessage());
            return;
        }

        // Type code 2 raises the caps to 16 and 3500. This runs before the labels below so they
        // show the raised ranges.
        if (limits[4] == 2) {
            maxCurrent = 16;
            maxPower = 3500;
        }

        binding.editI.setText(String.valueOf(limits[0]));
        binding.editV.setText(String.valueOf(limits[1]));
        binding.editP.setText(String.valueOf(limits[2]));
        // -1 hides both temperature rows and leaves limits[3] at -1, which saveAndReturn keeps
        // unchanged.
        if (limits[3] == -1) {
            binding.tableRowTempEdit.setVisibility(View.GONE);
            binding.tableRowTempText.setVisibility(View.GONE);
        } else {
            binding.editTemp.setText(String.valueOf(limits[3]));
        }
        binding.textI.setText(String.format(Locale.getDefault(),
                "%s (0~%d)", getString(R.string.text_max_current_limit), maxCurrent));
        binding.textV.setText(String.format(Locale.getDefault(),
                "%s (0~%d)", getString(R.string.text_min_voltage_limit), maxVoltage));
        binding.textP.setText(String.format(Locale.getDefault(),
                "%s (0~%d)", getString(R.string.text_max_power_limit), maxPower));
        binding.textTemp.setText(String.format(Locale.getDefault(),
                "%s (%d~%d)", getString(R.string.text_max_min_temp_limit), minTemp, maxTemp));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceAlarmSettingBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        setListeners();
        loadIntentData();
    }

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    public final void saveAndReturn(View v) {
        // Math.min caps each value, so a power of 3000 with maxPower 2200 becomes 2200; these
        // three values get no lower bound here.
        limits[0] = Math.min(maxCurrent, parseLimit(binding.editI.getText().toString()));
        limits[1] = Math.min(maxVoltage, parseLimit(binding.editV.getText().toString()));
        limits[2] = Math.min(maxPower, parseLimit(binding.editP.getText().toString()));
        if (limits[3] != -1) {
            // Clamped to the range minTemp to maxTemp: 90 becomes 85 and 50 becomes 65.
            limits[3] = Math.min(maxTemp, Math.max(minTemp, parseLimit(binding.editTemp.getText().toString())));
        }
        Intent resultIntent = new Intent();
        // The same array that came in goes back under the same "data" key, edited, with the type
        // code at index 4 unchanged.
        resultIntent.putExtra("data", limits);
        setResult(RESULT_OK, resultIntent);
        finish();
    }
}
