/*
 * Mirrors the fresh-air unit's status onto its controls and turns taps into status commands. Each
 * status update goes through onStatusUpdated, which sets power, mode, fan, heat and delay states
 * and the main and other readings; it reloads the chart only when the main reading changes. Tap
 * handlers read the last status, invert or step one value, and send a one-key JSON object with
 * sendCommand. The menu opens sub-pages with current values as extras; the sensor and parameter
 * pages return through onActivityResult, which turns their results into commands.
 */
package com.fenmedex.app.device.freshAirSystem.k01c0500;

import activity.BaseDeviceActivity;

import app.api.DeviceStatsApi;
import app.device.ui.CodeLabelHolder;
import app.device.ui.CodeLabelInfo;
import app.device.widget.FreshAirK01C0500Controller;

import app.binding.NumberPickerDialogBinding;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.activity.SimpleContainerActivity;
import com.fenmedex.app.activity.timerV2.ActivityDeviceTimerV2;
import com.fenmedex.app.application.App;
import com.fenmedex.app.databinding.ActivityDeviceFreshAirSystemK01c0500Binding;
import com.fenmedex.app.databinding.ViewFreshAirKp01c0500SetModeBinding;
import com.fenmedex.app.databinding.ViewMenuFreshAirSystemKp01c0500Binding;
import com.fenmedex.app.device.freshAirSystem.ActivityDeviceFreshAirSystemStrainer;
import com.fenmedex.app.device.freshAirSystem.kp01c1530.FragmentKP01C1530StrainerRecord;
import com.fenmedex.app.device.freshAirSystem.kp01c1530.ActivityDeviceFreshAirSystemKP01C1530ModeConfig;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import util.JsonUtils;
import util.PickerUtils;

import ui.BottomSheetDialog;
import ui.ToastUtils2;

/**
 * Window fresh-air unit K01C0500 (type 92): the main reading (chosen by "main_data"), the other
 * readings, and the day's course of the main one; power (k_close), mode (0 manual, 1 sleep,
 * 2 automatic), fan speed (fan_speed 0-2), auxiliary heat (aux_heat) and delayed power-off
 * (delay_shutdown, epoch seconds). The menu opens its parameters, sensor, filter, mode levels and
 * timers.
 */
public class ActivityDeviceFreshAirSystemK01C0500 extends BaseDeviceActivity {

    /**
     * Request codes that onActivityResult matches to tell a sensor-page result from a
     * parameter-page result.
     */
    public static final int REQUEST_SENSOR = 177;
    public static final int REQUEST_PARAM_SET = 178;

    public ActivityDeviceFreshAirSystemK01c0500Binding binding;
    public FreshAirK01C0500Controller controller;
    /**
     * Turns while the unit runs: started and ended by onStatusUpdated and cancelled in onDestroy.
     */
    public ObjectAnimator ringAnimator;
    public ReadingAdapter readingAdapter;

    /** The reading the chart shows; it is loaded again when the main reading changes. */
    public FreshAirLevel chartLevel;

    @Override
    public boolean supportsLocalControl() {
        // Returns false, so the device is never controlled locally from this page.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDeviceFreshAirSystemK01c0500Binding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // Used only by openTimer, for the mode and fan speed labels passed to the timer pages.
        controller = new FreshAirK01C0500Controller(device);

        // Sends the inverse of the last k_close; a missing k_close counts as true (off), so the
        // first tap sends false and powers the unit on.
        binding.buttonPower.setOnClickListener(v ->
                sendCommand(JsonUtils.newObjectNode().put("k_close", !lastStatus.path("k_close").asBoolean(true))));
        binding.buttonMode.setOnClickListener(v -> showModeSheet());
        binding.buttonFanReduce.setOnClickListener(v -> changeFanSpeed(-1));
        binding.buttonFanAdd.setOnClickListener(v -> changeFanSpeed(1));
        // A missing aux_heat counts as off, so a tap then sends true.
        binding.buttonAuxHeat.setOnClickListener(v ->
                sendCommand(JsonUtils.newObjectNode().put("aux_heat", !lastStatus.path("aux_heat").asBoolean(false))));
        binding.buttonDelayTimer.setOnClickListener(v -> showDelayShutdownDialog());

        // One full linear turn every 5 seconds, repeating forever. Stopping at 359 rather than 360
        // keeps the last frame from repeating the first angle at the wrap.
        ringAnimator = ObjectAnimator.ofFloat(binding.imageRing, "rotation", 0f, 359f);
        ringAnimator.setDuration(5000);
        ringAnimator.setRepeatCount(ValueAnimator.INFINITE);
        ringAnimator.setInterpolator(new LinearInterpolator());

        readingAdapter = new ReadingAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        readingAdapter.bindToRecyclerView(binding.recyclerView);

        binding.lineChart.setNoDataText(getString(R.string.label_no_data));
        binding.lineChart.setDescription(null);
        binding.lineChart.getLegend().setEnabled(false);
        binding.lineChart.getAxisRight().setEnabled(false);

        getToolbar().setTitle(device.name);
    }

    /** Fan speed steps within 0..2; the buttons are off at the ends. */
    private void changeFanSpeed(int step) {
        // The new speed is computed from the last status, so two taps before the next update both
        // send the same value, for example 1 and 1 from speed 0.
        int fanSpeed = lastStatus.path("fan_speed").asInt(0);
        sendCommand(JsonUtils.newObjectNode().put("fan_speed", fanSpeed + step));
    }

    @Override
    public void onStatusUpdated(JsonNode status) {
        // k_close true means off, and a missing key also means off, so the controls stay disabled
        // until a status says otherwise.
        boolean running = !status.path("k_close").asBoolean(true);
        binding.buttonPower.setSelected(running);
        binding.imageMask.setVisibility(running ? View.GONE : View.VISIBLE);
        binding.layoutControl.setEnabled(running);
        // The isStarted checks keep each update from restarting the ring while it already turns,
        // or ending it twice.
        if (running && !ringAnimator.isStarted()) {
            ringAnimator.start();
        } else if (!running && ringAnimator.isStarted()) {
            ringAnimator.end();
        }

        int mode = status.path("mode").asInt(0);
        binding.imageMode.setImageLevel(mode);
        binding.buttonMode.setEnabled(running);
        // The mode button shows as selected for sleep or automatic and not for manual (0).
        binding.buttonMode.setSelected(mode != 0);

        int fanSpeed = status.path("fan_speed").asInt(0);
        binding.imageFanStatus.setImageLevel(fanSpeed);
        // With speed 0 only the add button is enabled; with 2 only reduce; both are disabled when
        // the unit is off.
        binding.buttonFanReduce.setEnabled(running && fanSpeed > 0);
        binding.buttonFanAdd.setEnabled(running && fanSpeed < 2);

        boolean auxHeat = status.path("aux_heat").asBoolean(false);
        binding.imageAuxHeat.setAlpha(auxHeat ? 1.0f : 0.2f);
        binding.buttonAuxHeat.setEnabled(running);
        binding.buttonAuxHeat.setSelected(auxHeat);

        long delayShutdown = status.path("delay_shutdown").asLong(0);
        // The delay image and button only show whether a delay is set (non-zero); the time itself
        // goes into textNextTime below.
        binding.imageDelayTime.setAlpha(delayShutdown != 0 ? 1.0f : 0.2f);
        binding.buttonDelayTimer.setEnabled(running);
        binding.buttonDelayTimer.setSelected(delayShutdown != 0);

        binding.imageStrainerWarn.setAlpha(status.path("lw_warn").asBoolean(false) ? 1.0f : 0.2f);

        // A main_data code outside 0..4 yields UNKNOWN, whose name and unit are empty.
        FreshAirLevel level = FreshAirLevel.fromCode(status.path("main_data").asInt(0));
        binding.textMainKey.setText(String.format("%s %s", level.getName(), level.getUnit()));
        // Shows "--" when the status lacks the main reading's key instead of a default 0.
        binding.textMainValue.setText(status.has(level.getKey()) ? String.valueOf(status.path(level.getKey()).asInt()) : "--");

        binding.textNextTime.setText(nextTimeText(status, delayShutdown));

        // Lists every other reading the status carries, in enum order, leaving out the one shown
        // as main.
        List<FreshAirLevel> readings = new ArrayList<>();
        for (FreshAirLevel reading : FreshAirLevel.values()) {
            if (reading != level && status.has(reading.getKey())) {
                readings.add(reading);
            }
        }
        // The status must be set before setNewData, because the adapter redraws its rows through
        // convert, which reads it.
        readingAdapter.status = status;
        readingAdapter.setNewData(readings);

        // UNKNOWN never replaces chartLevel, so the chart keeps the last known reading when
        // main_data is unrecognised.
        if (level != chartLevel && level != FreshAirLevel.UNKNOWN) {
            chartLevel = level;
            loadChart(level);
        }
    }

    /**
     * The delayed power-off when one is set, else the next timer (timer_next: minute of the day in
     * the high 16 bits, 1 power off or 0 power on in the low ones), else nothing.
     */
    private String nextTimeText(JsonNode status, long delayShutdown) {
        // delay_shutdown is in epoch seconds, so it is multiplied by 1000 for Calendar's
        // milliseconds; only the local hour and minute are shown.
        if (delayShutdown > 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(delayShutdown * 1000);
            return String.format(Locale.getDefault(), "%s %02d:%02d %s", getString(R.string.text_delayed),
                    calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), getString(R.string.text_close_power));
        }
        // -1, also used when timer_next is absent, means no timer is due and the text is blank.
        int timerNext = status.path("timer_next").asInt(-1);
        if (timerNext == -1) {
            return "";
        }
        // For example 33423361 is 510 shifted left 16 plus 1: minute 510 is 08:30, and low part 1
        // gives the power-off text.
        int minutes = (timerNext >> 16) & 0xFFFF;
        return String.format(Locale.getDefault(), "%s: %02d:%02d %s", getString(R.string.holiday_text_timer),
                minutes / 60, minutes % 60,
                getString((timerNext & 0xFFFF) == 1 ? R.string.text_close_power : R.string.text_open_power));
    }

    /**
     * Today's course of one reading, from the readings the cloud keeps for the device.
     */
    public final void loadChart(FreshAirLevel level) {
        Calendar today = Calendar.getInstance();
        // Asks for today's values of the one key; Calendar months start at 0, hence the +1.
        DeviceStatsApi.getOtherInfoByDate(device.id, today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1,
                        today.get(Calendar.DAY_OF_MONTH), null, new String[]{level.getKey()})
                .to(bindUntilDestroy())
                .subscribe(rsp -> {
                    // x holds the time labels and y the values of the first series; entry i is
                    // charted at x position i, which the formatter below maps back to x's label.
                    JsonNode x = rsp.path("x");
                    JsonNode y = rsp.path("y").path(0).path("value");
                    List<Entry> entries = new ArrayList<>();
                    for (int i = 0; i < y.size(); i++) {
                        // A value that is missing or not numeric is plotted as 0.
                        entries.add(new Entry(i, (float) y.path(i).asDouble(0)));
                    }
                    // With no values the chart is cleared, so it shows the no-data text set in
                    // onCreate instead of the previous reading's line.
                    if (entries.isEmpty()) {
                        binding.lineChart.clear();
                        return;
                    }
                    binding.lineChart.getXAxis().setValueFormatter(new ValueFormatter() {
                        @Override
                        public String getFormattedValue(float value) {
                            // The axis value is truncated to an index; positions with no label
                            // show an empty string.
                            return x.path((int) value).asText("");
                        }
                    });
                    LineDataSet dataSet = new LineDataSet(entries, level.getName());
                    dataSet.setDrawValues(false);
                    dataSet.setDrawCircles(false);
                    dataSet.setLineWidth(2f);
                    binding.lineChart.setData(new LineData(dataSet));
                    // invalidate redraws the chart with the new data set.
                    binding.lineChart.invalidate();
                }, e -> ToastUtils2.show(getActivity2(), e.getLocalizedMessage()));
    }

    /**
     * Sleep and automatic; the selected one, tapped again, goes back to manual.
     */
    public final void showModeSheet() {
        ViewFreshAirKp01c0500SetModeBinding sheet = ViewFreshAirKp01c0500SetModeBinding.inflate(LayoutInflater.from(this));
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(sheet.getRoot());
        dialog.show();

        // The mode is read once when the sheet opens, and both handlers use that snapshot.
        int mode = lastStatus.path("mode").asInt(0);
        sheet.buttonSleep.setSelected(mode == 1);
        sheet.buttonAuto.setSelected(mode == 2);
        sheet.buttonSleep.setOnClickListener(v -> {
            // With mode 1 a sleep tap sends 0 (manual); from mode 0 or 2 it sends 1.
            sendCommand(JsonUtils.newObjectNode().put("mode", mode == 1 ? 0 : 1));
            dialog.dismiss();
        });
        sheet.buttonAuto.setOnClickListener(v -> {
            sendCommand(JsonUtils.newObjectNode().put("mode", mode == 2 ? 0 : 2));
            dialog.dismiss();
        });
    }

    /**
     * A delay of 0..8 hours; delay_shutdown gets its end in epoch seconds, 0 cancels it.
     */
    public final void showDelayShutdownDialog() {
        NumberPickerDialogBinding dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        dialogBinding.textTitle.setText(R.string.text_delayed);
        dialogBinding.numberPicker.setMinValue(0);
        dialogBinding.numberPicker.setMaxValue(8);
        dialogBinding.numberPicker.setValue(0);
        // Blocking descendant focus keeps the picker's text field from taking focus, so values are
        // chosen by scrolling, not typing.
        dialogBinding.numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        dialogBinding.numberPicker.setFormatter(value -> value == 0 ? getString(R.string.text_cancel_delay)
                : getResources().getQuantityString(R.plurals.text_hour, value, value));
        PickerUtils.applyStyle(dialogBinding.numberPicker);
        dialogBinding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // Previews the end time counted from the moment the value changes; 0 clears the
            // preview.
            Calendar end = delayEnd(newVal);
            dialogBinding.textAction.setText(newVal == 0 ? "" : String.format(Locale.getDefault(), "%02d:%02d",
                    end.get(Calendar.HOUR_OF_DAY), end.get(Calendar.MINUTE)));
        });

        dialogBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.buttonOk.setOnClickListener(v -> {
            int hours = dialogBinding.numberPicker.getValue();
            // The end is computed again when OK is tapped, so it counts from that moment: 2 hours
            // at 14:10 sends the epoch seconds of 16:10.
            sendCommand(JsonUtils.newObjectNode().put("delay_shutdown", hours == 0 ? 0L : delayEnd(hours).getTimeInMillis() / 1000));
            dialog.dismiss();
        });
    }

    /**
     * Adds the hours to the current time; Calendar carries over midnight, so 3 hours from 23:00
     * gives 02:00 the next day.
     */
    private static Calendar delayEnd(int hours) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR_OF_DAY, hours);
        return calendar;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The toolbar item select_info_op from this menu opens the bottom-sheet menu.
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.select_info_op) {
            showMoreMenu();
        }
        // The item is still passed to the superclass after the sheet opens.
        return super.onOptionsItemSelected(item);
    }

    public final void showMoreMenu() {
        ViewMenuFreshAirSystemKp01c0500Binding menu = ViewMenuFreshAirSystemKp01c0500Binding.inflate(LayoutInflater.from(this));
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(menu.getRoot());
        dialog.show();

        menu.textStrainerRecord.setOnClickListener(v -> {
            Bundle args = new Bundle();
            args.putString("sn", device.id);
            startActivity(SimpleContainerActivity.startWithTitleRes(this,
                    FragmentKP01C1530StrainerRecord.class, args, R.string.title_strainer_record));
            dialog.dismiss();
        });

        menu.textDeviceInfo.setOnClickListener(v -> {
            openDeviceInfo();
            dialog.dismiss();
        });
        menu.textParamsSet.setOnClickListener(v -> {
            Intent intent = new Intent(this, ActivityDeviceFreshAirSystemK01C0500ParamSet.class);
            intent.putExtra("device", device);
            // The current backlight and main_data values are passed in so the parameter page can
            // start from them; its result returns as REQUEST_PARAM_SET.
            intent.putExtra("bk_light_off", lastStatus.path("bk_light_off").asBoolean(false));
            intent.putExtra("main_data", lastStatus.path("main_data").asInt(0));
            // keys lists the level keys by code, so the page's picked position is the main_data
            // code sent back.
            intent.putStringArrayListExtra("keys", FreshAirLevel.keys());
            startActivityForResult(intent, REQUEST_PARAM_SET);
            dialog.dismiss();
        });
        menu.textSensor.setOnClickListener(v -> {
            Intent intent = new Intent(this, ActivityDeviceFreshAirSystemK01C0500Sensor.class);
            intent.putExtra("device", device);
            // The current sensor serial, or an empty string, is passed in; the page's choice comes
            // back as REQUEST_SENSOR.
            intent.putExtra("sensor_sn", lastStatus.path("sensor_sn").asText(""));
            startActivityForResult(intent, REQUEST_SENSOR);
            dialog.dismiss();
        });
        menu.textModeConfig.setOnClickListener(v -> {
            startActivity(new Intent(this, ActivityDeviceFreshAirSystemKP01C1530ModeConfig.class).putExtra("device", device));
            dialog.dismiss();
        });
        menu.textStrainer.setOnClickListener(v -> {
            // The filter's running times per fan speed come in seconds; the page shows hours.
            Intent intent = new Intent(this, ActivityDeviceFreshAirSystemStrainer.class);
            intent.putExtra("device", device);
            intent.putExtra("lw_stop_work", lastStatus.path("lw_stop_work").asBoolean(false));
            // Float division: 7200 seconds gives 2.0 hours and 5400 gives 1.5.
            intent.putExtra("LW_time_L", lastStatus.path("LW_time_L").asInt(0) / 3600f);
            intent.putExtra("LW_time_M", lastStatus.path("LW_time_M").asInt(0) / 3600f);
            intent.putExtra("LW_time_H", lastStatus.path("LW_time_H").asInt(0) / 3600f);
            startActivity(intent);
            dialog.dismiss();
        });
        menu.textTimer.setOnClickListener(v -> {
            openTimer();
            dialog.dismiss();
        });
        menu.textDelayTimer.setOnClickListener(v -> {
            showDelayShutdownDialog();
            dialog.dismiss();
        });
        menu.textCancel.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * The device's timer list, each timer edited on this unit's own timer page with its mode and
     * fan speed names (by code) from the controller.
     */
    public final void openTimer() {
        Intent intent = new Intent(this, ActivityDeviceTimerV2.class);
        intent.putExtra("device", device);
        intent.putExtra("INTENT_KEY_TIMER_CLASS", ActivityDeviceFreshAirSystemK01C0500TimerDetail.class);
        // If the controller gives no list, an empty array is passed instead of null.
        intent.putExtra("mode_array", controller.getHeaderView(this).orElse(new ArrayList<>())
                .stream().map(mode -> mode.label).toArray(String[]::new));
        // The cast on null picks which getItemView overload is called; only the label of each
        // holder is passed on.
        intent.putExtra("fan_array", controller.getItemView(this, (CodeLabelInfo) null).orElse(new ArrayList<>())
                .stream().map((CodeLabelHolder fan) -> fan.label).toArray(String[]::new));
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled page or one with no result data sends nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_SENSOR) {
            sendCommand(JsonUtils.newObjectNode().put("sensor_sn", data.getStringExtra("sensor_sn")));
        } else if (requestCode == REQUEST_PARAM_SET) {
            // main_data comes back as the picked position in keys, which lists the levels by code:
            // the position is the level's code.
            ObjectNode params = JsonUtils.newObjectNode();
            // A missing extra falls back to 0 (PM2.5) and backlight false.
            params.put("main_data", data.getIntExtra("main_data", 0));
            params.put("bk_light_off", data.getBooleanExtra("bk_light_off", false));
            sendCommand(params);
            // The time zone goes through the cloud API instead of the device command; success
            // needs no action, and a failure only shows a toast.
            DeviceStatsApi.setDeviceTimezone(device.id, data.getIntExtra("time_zone", 0), 0)
                    .to(bindUntilDestroy())
                    .subscribe(rsp -> {
                    }, e -> ToastUtils2.show(getActivity2(), e.getLocalizedMessage()));
        }
    }

    @Override
    public void onDestroy() {
        // The animator repeats forever, so it is cancelled before the activity goes away.
        if (ringAnimator != null) {
            ringAnimator.cancel();
        }
        super.onDestroy();
    }

    /**
     * The readings besides the main one: name and value with unit.
     */
    public static class ReadingAdapter extends BaseQuickAdapter<FreshAirLevel, BaseViewHolder> {

        /**
         * Starts as an empty object so convert can run before the first status; onStatusUpdated
         * replaces it on each update.
         */
        public JsonNode status = JsonUtils.newObjectNode();

        public ReadingAdapter() {
            // The two-line system row layout: the name goes in text1 and the value in text2.
            super(android.R.layout.simple_list_item_2, null);
        }

        @Override
        public void convert(BaseViewHolder helper, FreshAirLevel item) {
            helper.setText(android.R.id.text1, item.getName());
            // The value is shown as a whole number with the unit appended without a space, for
            // example 23 and ℃ give 23℃.
            helper.setText(android.R.id.text2, status.path(item.getKey()).asInt() + item.getUnit());
        }
    }

    /**
     * The readings the unit can show as its main one, by their "main_data" code, with the status
     * key and unit of each. UNKNOWN (-1) has no key.
     */
    public enum FreshAirLevel {
        /**
         * Codes 0 to 4 follow declaration order, which keys() relies on so that a list position
         * equals the code.
         */
        PM25(0, "pm25", "ug/m³"),
        TVOC(1, "tvoc", "ppb"),
        ECO2(2, "co2", "ppm"),
        TEMP(3, "temp", "℃"),
        HUM(4, "hum", "%"),
        UNKNOWN(-1, "", "");

        /**
         * The value carried in main_data for this reading.
         */
        public final int code;
        /**
         * The status field holding this reading, also used as the key for the chart request.
         */
        public final String key;
        public final String unit;

        FreshAirLevel(int code, String key, String unit) {
            this.code = code;
            this.key = key;
            this.unit = unit;
        }

        public String getKey() {
            return key;
        }

        public String getUnit() {
            return unit;
        }

        /**
         * PM2.5, TVOC and E-CO2 are fixed strings, temperature and humidity come from the app's
         * resources, and UNKNOWN has an empty name.
         */
        public String getName() {
            switch (this) {
                case PM25:
                    return "PM2.5";
                case TVOC:
                    return "TVOC";
                case ECO2:
                    return "E-CO2";
                case TEMP:
                    return App.getApp().getString(R.string.label_status_temperature);
                case HUM:
                    return App.getApp().getString(R.string.label_status_humidity);
                default:
                    return "";
            }
        }

        /**
         * A code that matches no level, such as 7, gives UNKNOWN instead of null.
         */
        public static FreshAirLevel fromCode(int code) {
            for (FreshAirLevel level : values()) {
                if (level.code == code) {
                    return level;
                }
            }
            return UNKNOWN;
        }

        /**
         * Same lookup as fromCode.
         */
        public static FreshAirLevel ofValue(int value) {
            return fromCode(value);
        }

        /**
         * UNKNOWN is skipped, so only the five real keys match; any other key, including null,
         * gives UNKNOWN.
         */
        public static FreshAirLevel ofKey(String key) {
            for (FreshAirLevel level : values()) {
                if (level != UNKNOWN && level.key.equals(key)) {
                    return level;
                }
            }
            return UNKNOWN;
        }

        /** The keys of the levels in code order, so that a position in the list is its code. */
        public static ArrayList<String> keys() {
            ArrayList<String> keys = new ArrayList<>();
            // Yields pm25, tvoc, co2, temp, hum, so position 2 is co2, the key of code 2.
            Arrays.stream(values()).filter(level -> level != UNKNOWN).forEach(level -> keys.add(level.key));
            return keys;
        }
    }
}
