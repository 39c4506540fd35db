/*
 * Drives the main control screen of one smart socket: it inflates the layout, wires the buttons,
 * and redraws the UI on every status pushed into onStatusUpdated. The status fields k_close,
 * timer_conf and relay_delay_shutdown feed three StateHolder values, whose observers set the
 * enabled and selected state of the buttons, while refreshTimerText shows whichever of the next
 * timer and the delayed shutdown comes first. Commands go back to the device as small JSON objects
 * through sendCommand or sendCommandWithFeedback. When E_is_show is true, a seven-day energy bar
 * chart is loaded on resume, and the menu and buttons open the timer, statistics and
 * advanced-settings screens.
 */
package com.fenmedex.app.device.socket;

import activity.BaseDeviceActivity;

import app.api.DeviceStatsApi;

import app.binding.NumberPickerDialogBinding;
import app.binding.PopDeviceMenuBinding;
import app.binding.SocketTimerBinding;

import app.device.settings.PowerOffMemoryFragment;

import log.DebugLog;

import app.util.ScheduleTime;
import app.util.TimerCode;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.NumberPicker;

import com.fasterxml.jackson.databind.JsonNode;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.fenmedex.app.R;
import com.fenmedex.app.activity.SimpleContainerActivity;
import com.fenmedex.app.utils.JSONRpc.exception.InternalErrorException;
import com.fenmedex.app.utils.JSONRpc.exception.InvalidParameterException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import util.JsonUtils;
import util.PickerUtils;
import util.StateHolder;

import ui.BottomDialog;
import ui.ToastUtils2;

public class ActivityDeviceSocketKP03C0100 extends BaseDeviceActivity {

    /**
     * Set only from onStatusUpdated; true means the relay is on, which is k_close being false.
     */
    public final StateHolder<Boolean> powerState = StateHolder.of(Boolean.FALSE);
    public final StateHolder<Boolean> timerConfigState = StateHolder.of(Boolean.FALSE);
    /**
     * Holds the raw relay_delay_shutdown value from the last status, in epoch seconds, where 0
     * means no delay is set.
     */
    public final StateHolder<Long> delayShutdownState = StateHolder.of(0L);
    public int soundId;
    public SocketTimerBinding binding;
    public ObjectAnimator rotationAnimator;
    /**
     * Target chosen in the open delay dialog, in epoch seconds, with 0 meaning cancel; it is reset
     * on each dialog open and read when OK is pressed.
     */
    public long delayShutdownTime = 0;

    private void bindObservers() {
        // The delay button can only be used while the relay is on.
        powerState.observe()
                .to(bindUntilDestroy())
                .subscribe(state -> binding.delayButton.setEnabled(state));

        // Any non-zero shutdown timestamp counts as an active delay, so the button is shown
        // selected.
        delayShutdownState.observe()
                .map(val -> val > 0)
                .to(bindUntilDestroy())
                .subscribe(hasDelay -> binding.delayButton.setSelected(hasDelay));

        timerConfigState.observe()
                .to(bindUntilDestroy())
                .subscribe(hasTimer -> binding.timerButton.setSelected(hasTimer));

        powerState.observe()
                .to(bindUntilDestroy())
                .subscribe(isPowerOn -> binding.electricImage.setSelected(isPowerOn));
    }

    private void bindListeners() {
        //电源按钮
        binding.powerButton.setOnClickListener(this::onPowerClick);

        //延时按钮
        binding.delayButton.setOnClickListener(this::onDelayClick);

        //定时按钮
        binding.timerButton.setOnClickListener(this::onTimerClick);

        //统计按钮
        binding.dataBarButton.setOnClickListener(this::onStatisticsClick);

        // The system click sound is turned off here; the sound loaded into soundId is passed to
        // sendCommandWithFeedback on each power click.
        binding.powerButton.setSoundEffectsEnabled(false);
        binding.powerButton.setEnabled(true);
    }

    /**
     * Turns the epoch-seconds shutdown time into minutes since local midnight, so it can be
     * compared with a timer's minutes of the day; for example, a timestamp that falls at 18:30
     * local time gives 18*60+30 = 1110, and a missing or zero field gives 0.
     */
    private int getDelayShutdownMinutes(JsonNode status) {
        long relayDelayShutdown = status.path("relay_delay_shutdown").asLong(0L);
        if (relayDelayShutdown == 0) {
            return 0;
        }
        Calendar relayDelayCalendar = Calendar.getInstance();
        relayDelayCalendar.setTime(new Date(relayDelayShutdown * 1000));
        int relayDelayHour = relayDelayCalendar.get(Calendar.HOUR_OF_DAY);
        int relayDelayMinute = relayDelayCalendar.get(Calendar.MINUTE);
        return relayDelayHour * 60 + relayDelayMinute;
    }

    /**
     * Decodes a timer_next code into minutes since midnight and a flag that is the inverse of
     * TimerCode.isEnabled(); refreshTimerText shows the open-power text when the flag is true and
     * the close-power text when it is false.
     */
    private Pair<Integer, Boolean> getTimerPair(int nextTimer) {
        TimerCode code = new TimerCode(nextTimer);
        int hour = code.getHour();
        int minute = code.getMinute();
        boolean action = !code.isEnabled();
        ScheduleTime scheduleTime = new ScheduleTime(hour, minute);
        return Pair.create(
                scheduleTime.getHour() * 60 + scheduleTime.getMinute(),
                action
        );
    }

    private void configureChart() {
        binding.barChart.setHardwareAccelerationEnabled(true);
        binding.barChart.setScaleXEnabled(true);
        binding.barChart.setScaleYEnabled(false);
        binding.barChart.setDragEnabled(true);
        binding.barChart.setDoubleTapToZoomEnabled(false);
        binding.barChart.setNoDataText(getString(R.string.label_no_data));
        binding.barChart.setDescription(null);
        binding.barChart.setDrawBarShadow(false);
        binding.barChart.setDrawGridBackground(false);
        binding.barChart.setExtraOffsets(
                1f,
                2f,
                7f,
                2f
        );
        binding.barChart.getLegend().setWordWrapEnabled(true);

        XAxis xAxis = binding.barChart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(getResources().getColor(R.color.text_color_normal));

        YAxis rightYAxis = binding.barChart.getAxisRight();
        rightYAxis.setEnabled(false);

        YAxis leftYAxis = binding.barChart.getAxisLeft();
        leftYAxis.setSpaceTop(7f);
        leftYAxis.enableGridDashedLine(10f, 10f, 0f);
        leftYAxis.setEnabled(true);
        leftYAxis.setDrawGridLines(false);
        leftYAxis.setDrawAxisLine(false);
        leftYAxis.setDrawLabels(false);
    }

    /**
     * The click sound is loaded here as well as the ring animator, so soundId is set before any
     * power click can happen.
     */
    private void initRotationAnimator() {
        soundId = loadSound(R.raw.socket_power_click);
        // One full turn, 0 to 359 degrees, every 5 seconds, linear and restarting forever;
        // onStatusUpdated starts and ends it as the power state changes.
        rotationAnimator = ObjectAnimator.ofFloat(binding.ringScaleImage, "rotation", 0.0f, 359.0f);
        rotationAnimator.setDuration(5 * 1000);
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotationAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotationAnimator.setInterpolator(new LinearInterpolator());
    }

    private void initTitle() {
        setTitle(device.name);
    }

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    private void onTimerClick(View view) {
        openTimerConfig();
    }

    /**
     * The button's selected state mirrors power-on (see updatePowerUi), so sending k_close equal
     * to it toggles the relay: when it is on, k_close=true is sent to switch it off, and when it
     * is off, false is sent to switch it on.
     */
    private void onPowerClick(View view) {
        boolean k_close = binding.powerButton.isSelected();
        sendCommandWithFeedback(
                JsonUtils.newObjectNode()
                        .put("k_close", k_close),
                soundId
        );
    }

    /**
     * E_const is passed on because the statistics screen shows the energy fragment only when it is
     * greater than 0, and a setup prompt otherwise.
     */
    public final void openEnergyStatistics() {
        Intent intent = new Intent(this, ActivityDeviceSocketKP03C0100EnergyDataStatistics.class);
        intent.putExtra("device", device);
        intent.putExtra("E_const", lastStatus.path("E_const").asInt(0));
        startActivity(intent);
    }

    private void showMoreMenu() {
        // This local binding for the popup shadows the activity's binding field; the alarm and
        // timer entries are hidden for this device.
        PopDeviceMenuBinding binding = PopDeviceMenuBinding.inflate(LayoutInflater.from(this));
        binding.textAlarmMsg.setVisibility(View.GONE);
        binding.textTimer.setVisibility(View.GONE);
        final BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(binding.getRoot());
        dialog.show();

        binding.textDeviceInfo.setOnClickListener(v -> {
            openDeviceInfo();
            dialog.dismiss();
        });

        binding.textElectricity.setOnClickListener(v -> {
            dialog.dismiss();
            openEnergyStatistics();
        });
        binding.buttonSettings.setOnClickListener((e) -> {
            openAdvancedSettings();
            dialog.dismiss();
        });
        binding.textCancel.setOnClickListener((e) -> dialog.dismiss());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.select_info_op) {
            showMoreMenu();
        }
        // The base handler still runs after the menu is shown, so the toolbar's own items keep
        // working.
        return super.onOptionsItemSelected(item);
    }

    private void updatePowerUi(boolean isPowerOn) {
        binding.ringScaleImage.setVisibility(isPowerOn ? View.VISIBLE : View.GONE);
        binding.ringImage.setSelected(isPowerOn);
        binding.powerButton.setEnabled(true);
        binding.powerButton.setSelected(isPowerOn);
    }

    private void openTimerConfig() {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceSocketTimerConfig.class);
        intent.putExtra("device", device);
        startActivity(intent);
    }

    private void showDelayDialog() {
        NumberPickerDialogBinding binding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        // Values run up to 60 minutes, and 0 is shown as the cancel-delay label.
        binding.numberPicker.setMaxValue(60);  // 最大1小时
        binding.numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS); // 去除焦点

        PickerUtils.initPicker(binding.numberPicker);
        binding.numberPicker.setFormatter(value -> {
            if (value == 0) {
                return getString(R.string.text_cancel_delay);
            } else {
                // A quantity of 1 is used for both 0 and 1, so one minute gets the singular form;
                // 0 never reaches here because of the branch above.
                return getResources().getQuantityString(R.plurals.text_minute2, value < 2 ? 1 : value, value);
            }
        });
        PickerUtils.setPickerOption(binding.numberPicker, 0);

        // The picker starts at 0 and delayShutdownTime is cleared, so pressing OK without
        // scrolling sends 0, which cancels the delay.
        binding.numberPicker.setValue(0);
        binding.textAction.setText("");
        delayShutdownTime = 0;
        binding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (newVal == 0) {
                binding.textAction.setText("");
                delayShutdownTime = 0;
                return;
            }

            // The target is now plus the chosen minutes; for example, at 14:50 a value of 15 shows
            // 15:05 and stores that moment in epoch seconds.
            Calendar targetCalendar = Calendar.getInstance(Locale.getDefault());
            targetCalendar.add(Calendar.MINUTE, newVal);
            int hour = targetCalendar.get(Calendar.HOUR_OF_DAY);
            int minute = targetCalendar.get(Calendar.MINUTE);

            binding.textAction.setText(String.format(Locale.getDefault(), "%02d:%02d", hour, minute));
            delayShutdownTime = targetCalendar.getTimeInMillis() / 1000;

        });

        final BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(binding.getRoot());
        dialog.show();

        binding.buttonClose.setOnClickListener(view -> dialog.dismiss());
        binding.buttonOk.setOnClickListener(view -> {
            // The last value chosen is sent, either an absolute shutdown time in epoch seconds or
            // 0 to cancel.
            sendCommand(
                    JsonUtils.newObjectNode().put("relay_delay_shutdown", delayShutdownTime)
            );
            dialog.dismiss();
        });
    }

    private void refreshTimerText(JsonNode status) {
        // -1 marks that no timer is scheduled.
        int timerNext = status.path("timer_next").asInt(-1);
        int relayDelayMinutes = getDelayShutdownMinutes(status);
        if (status.path("relay_delay_shutdown").asLong(0L) != 0) {
            if (timerNext != -1) {
                //有定时有延时, 取时间靠前的显示
                Pair<Integer, Boolean> timer = getTimerPair(timerNext);
                // Both values are minutes of the day, so the earlier one is shown; for example, a
                // delay at 18:30 (1110) beats a timer at 20:00 (1200), while on a tie the timer is
                // shown.
                if (relayDelayMinutes < timer.first) {
                    binding.timeTitleText.setText(getString(R.string.text_delayed));
                    binding.timerText.setText(String.format(
                            Locale.getDefault(), "%02d:%02d %s",
                            relayDelayMinutes / 60,
                            relayDelayMinutes % 60,
                            getString(R.string.text_close_power))
                    );
                } else {
                    binding.timeTitleText.setText(getString(R.string.menu_timer));
                    binding.timerText.setText(String.format(
                            Locale.getDefault(), "%02d:%02d %s",
                            timer.first / 60,
                            timer.first % 60,
                            getString(timer.second ? R.string.text_open_power : R.string.text_close_power))
                    );
                }
            } else {
                //有延时没定时, 显示延时
                binding.timeTitleText.setText(getString(R.string.text_delayed));
                binding.timerText.setText(String.format(
                        Locale.getDefault(), "%02d:%02d %s",
                        relayDelayMinutes / 60,
                        relayDelayMinutes % 60,
                        getString(R.string.text_close_power))
                );
            }
        } else {
            if (timerNext != -1) {
                //有定时没有延时, 显示定时
                Pair<Integer, Boolean> timer = getTimerPair(timerNext);
                binding.timeTitleText.setText(getString(R.string.menu_timer));
                binding.timerText.setText(String.format(
                        Locale.getDefault(), "%02d:%02d %s",
                        timer.first / 60,
                        timer.first % 60,
                        getString(timer.second ? R.string.text_open_power : R.string.text_close_power))
                );
            } else {
                //无定时无延时
                binding.timeTitleText.setText(getString(R.string.menu_timer));
                binding.timerText.setText("--");
            }
        }
    }

    /**
     * Draws one bar per day from parallel arrays, where x holds the labels and y the raw values;
     * if the two arrays differ in length, an error toast is shown and nothing is drawn.
     */
    private void showEnergyChart(JsonNode energyData) {

        binding.barChart.fitScreen();
        List<IBarDataSet> dataSets = new ArrayList<>();

        JsonNode x = energyData.path("x");
        JsonNode y = energyData.path("y");
        if (x == null || y == null) {
            ToastUtils2.show(getActivity2(), new InternalErrorException().getLocalizedMessage());
            return;
        }

        if (x.size() != y.size()) {
            ToastUtils2.show(getActivity2(), new InvalidParameterException().getLocalizedMessage());
            return;
        }

        // Each bar's x value is its index, so the label is read back from x at that index, and an
        // index outside the array gives an empty label.
        binding.barChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return x.path((int) value).asText("");
            }
        });

        List<BarEntry> values = new ArrayList<>();
        for (int index = 0; index < y.size(); index++) {
            double rawValue = y.path(index).asDouble(0);
            // Raw values are divided by 100 to get kW·h; for example, 1234 is drawn as 12.34.
            values.add(new BarEntry(index, (float) rawValue / 100));
        }

        BarDataSet dataSet = new BarDataSet(values, String.format("%s (kW·h)", getString(R.string.text_total_electricity)));
        dataSet.setColor(getResources().getColor(R.color.theme_color_primary));

        dataSet.setValueTextColor(dataSet.getColor());
        dataSet.setHighLightColor(dataSet.getColor());
        dataSet.setDrawValues(true);
        dataSets.add(dataSet);

        BarData barData = new BarData(dataSets);
        barData.setValueTextSize(10f);
        barData.setBarWidth(0.6f);
        barData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.format(Locale.getDefault(), "%.2f", value);
            }
        });

        YAxis leftYAxis = binding.barChart.getAxisLeft();
        // The minimum is pinned at 0 and the maximum is cleared, so the axis fits each new data
        // set instead of keeping an earlier range.
        leftYAxis.setAxisMinimum(0f);
        leftYAxis.resetAxisMaximum();

        // An empty custom legend hides the legend entry for the single data set.
        binding.barChart.getLegend().setCustom(new LegendEntry[]{});
        binding.barChart.setData(barData);
        binding.barChart.notifyDataSetChanged();
        // At least six bars stay in view when zooming in on the x axis.
        binding.barChart.setVisibleXRangeMinimum(6);
        binding.barChart.animateX(1500, Easing.EaseOutCubic);
    }

    public final void loadEnergyData() {
        // The end is today at 23:59:59 UTC; adding one second and going back seven days gives
        // 00:00:00 UTC six days earlier, so the range covers seven whole UTC days.
        Calendar endCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+0"));
        endCalendar.set(Calendar.HOUR_OF_DAY, 23);
        endCalendar.set(Calendar.MINUTE, 59);
        endCalendar.set(Calendar.SECOND, 59);
        long __end__ = endCalendar.getTimeInMillis() / 1000;

        endCalendar.add(Calendar.SECOND, 1);
        endCalendar.add(Calendar.DAY_OF_YEAR, -7);
        long __start__ = endCalendar.getTimeInMillis() / 1000;

        // The device's current UTC offset, in milliseconds, is turned into whole hours, with any
        // fraction dropped; for example, 28,800,000 ms gives 8.
        int offset = (TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60 / 60) / 1000;

        DeviceStatsApi.getEnergyInfoByRange(this.device.id, __start__, __end__, "day", offset)
                .to(bindUntilDestroy())
                .subscribe(
                        this::showEnergyChart,
                        throwable -> ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage())
                );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the observers, listeners and animator are set up, because
        // all of them reference its views.
        binding = SocketTimerBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        bindObservers();
        bindListeners();
        initRotationAnimator();
        initTitle();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The chart is styled here, after onCreate, and before any data can arrive from
        // loadEnergyData in onResume.
        configureChart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This reads the last status received, so the chart is fetched again each time the screen
        // returns to the foreground while E_is_show is true.
        boolean E_is_show = lastStatus.path("E_is_show").asBoolean(false);
        if (E_is_show) {
            binding.barChart.setVisibility(View.VISIBLE);
            loadEnergyData();
        } else {
            binding.barChart.setVisibility(View.GONE);
        }
    }

    public final void onStatisticsClick(View view) {
        openEnergyStatistics();
    }

    public final void onDelayClick(View view) {
        showDelayDialog();
    }

    @Override
    public void onStatusUpdated(JsonNode status) {
        DebugLog.debug("kp03c0100 rsp:" + status);

        // The base class runs first; lastStatus, which onResume and openAdvancedSettings read, is
        // not assigned anywhere in this class.
        super.onStatusUpdated(status);

        // A missing k_close field defaults to true, so the socket is shown as off.
        boolean k_close = status.path("k_close").asBoolean(true);
        boolean isPowerOn = !k_close;
        powerState.setValue(isPowerOn);
        updatePowerUi(isPowerOn);

        boolean timer_conf = status.path("timer_conf").asBoolean();
        timerConfigState.setValue(timer_conf);

        long relay_delay_shutdown = status.path("relay_delay_shutdown").asLong();
        delayShutdownState.setValue(relay_delay_shutdown);

        // The isStarted checks stop a running animation from being restarted on every status
        // update.
        if (!k_close && !rotationAnimator.isStarted()) {
            rotationAnimator.start();
        }

        if (k_close && rotationAnimator.isStarted()) {
            rotationAnimator.end();
        }

        boolean E_is_show = status.path("E_is_show").asBoolean(false);
        // The chart's visibility is switched only when it changes; its data is loaded only in
        // onResume.
        if (E_is_show && binding.barChart.getVisibility() == View.GONE) {
            binding.barChart.setVisibility(View.VISIBLE);
        }
        if (!E_is_show && binding.barChart.getVisibility() == View.VISIBLE) {
            binding.barChart.setVisibility(View.GONE);
        }
        refreshTimerText(status);
    }

    public final void openAdvancedSettings() {
        Bundle args = new Bundle();
        // recover is forwarded only when the last status has that field, so the settings fragment
        // gets no recover argument otherwise.
        if (this.lastStatus.has("recover")) {
            args.putInt("recover", this.lastStatus.path("recover").asInt(-1));
        }
        args.putParcelable("device", this.device);
        Intent intent = SimpleContainerActivity.startWithTitleRes(this, PowerOffMemoryFragment.class, args, R.string.title_advanced_setting);
        intent.putExtra("is_light_toolbar", true);
        startActivity(intent);
    }
}
