/*
 * Shows and controls one smart socket: it renders the device status pushed to onStatusUpdated,
 * sends on/off, delayed-shutdown and alarm commands through sendCommand, and draws a seven-day
 * energy chart fetched on every resume. onCreate inflates the binding, subscribes the three
 * StateHolder fields to button states, wires clicks and builds the ring animator and chart, in
 * that order. Status pushes update the StateHolders and the texts directly. The timer text also
 * reads lastStatus for the next timer and the delay deadline. Secondary screens (timer config,
 * advanced settings, alarm messages, energy statistics) are opened with the device or its id as an
 * extra.
 */
package com.fenmedex.app.device.socket;

import app.device.settings.SocketProtectFragment;

import app.api.DeviceStatsApi;

import activity.BaseDeviceActivity;

import app.binding.NumberPickerDialogBinding;
import app.binding.SocketKp03c0600Binding;
import app.binding.PopDeviceMenuBinding;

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
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.fenmedex.app.R;
import com.fenmedex.app.activity.SimpleContainerActivity;
import com.fenmedex.app.device.ActivityDeviceAlarmMsg;
import com.fenmedex.app.device.ActivityDeviceEnergyDataStatistics;
import com.fenmedex.app.utils.JSONRpc.exception.InternalErrorException;
import com.fenmedex.app.utils.JSONRpc.exception.InvalidParameterException;
import com.fenmedex.app.widget.OvalMarkerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import log.DebugLog;

import app.util.ScheduleTime;
import app.util.TimerCode;

import util.JsonUtils;
import util.PickerUtils;
import util.StateHolder;

import ui.BottomSheetDialog;
import ui.ToastUtils2;

public class ActivityDeviceSocketKP03C0600 extends BaseDeviceActivity {


    /**
     * True while the socket is on; it is the negation of the pushed k_close flag.
     */
    public final StateHolder<Boolean> powerState = StateHolder.of(false);
    public final StateHolder<Boolean> timerState = StateHolder.of(false);
    /**
     * Pushed relay_delay_shutdown deadline in epoch seconds; 0 means no delayed shutdown is
     * pending.
     */
    public final StateHolder<Long> delayShutdownState = StateHolder.of(0L);
    public SocketKp03c0600Binding binding;
    /**
     * Deadline chosen in the delay picker, in epoch seconds; it is reset to 0 each time the picker
     * opens, so confirming without moving the wheel sends 0.
     */
    public long relayDelayShutdownTime;
    public ObjectAnimator rotationAnimator;

    /**
     * Every subscription goes through bindLifecycle(), and each dereferences binding, so this must
     * run after the binding is inflated.
     */
    private void bindObservers() {
        powerState.observe()
                .to(bindLifecycle())
                .subscribe(p -> binding.buttonDelay.setEnabled(p));

        delayShutdownState.observe()
                .map(t -> t > 0)
                .to(bindLifecycle())
                .subscribe(binding.buttonDelay::setSelected);

        timerState.observe()
                .to(bindLifecycle())
                .subscribe(binding.buttonTimer::setSelected);

    }

    private void bindClickListeners() {
        binding.buttonPower.setOnClickListener(this::onPowerClick);
        binding.buttonDelay.setOnClickListener(this::onDelayClick);
        binding.buttonTimer.setOnClickListener(this::onTimerClick);
        binding.buttonDataBar.setOnClickListener(this::onEnergyClick);
    }

    private void initView() {
        setTitle(device.name);

        // Rotates the ring once every 5 seconds, repeating forever from 0 with constant speed;
        // onStatusUpdated starts and ends it.
        rotationAnimator = ObjectAnimator.ofFloat(binding.imageRing, "rotation", 0, 359);
        rotationAnimator.setDuration(5000);
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotationAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        setupChart();
    }

    private void setupChart() {
        binding.lineChart.setHardwareAccelerationEnabled(true);

        binding.lineChart.setScaleXEnabled(true);
        binding.lineChart.setScaleYEnabled(false);
        binding.lineChart.setDragEnabled(true);

        binding.lineChart.setDoubleTapToZoomEnabled(false);
        binding.lineChart.setNoDataText(getString(R.string.label_no_data));

        binding.lineChart.setDescription(null);

        binding.lineChart.setDrawGridBackground(false);
        // Extra padding around the plot, in left, top, right, bottom order.
        binding.lineChart.setExtraOffsets(1f, 2f,
                7f, 2f);


        binding.lineChart.getLegend().setEnabled(false);
        binding.lineChart.setMarker(new OvalMarkerView(this) {
            @Override
            public String formatContent(float value, Entry e, Highlight highlight) {
                // The marker shows the tapped energy value with two decimals, e.g. 12.3456 becomes
                // 12.35.
                return String.format(Locale.getDefault(), "%.2f", value);
            }
        });

        XAxis xAxis = binding.lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        xAxis.setTextColor(getResources().getColor(R.color.text_color_normal));
        xAxis.setDrawGridLines(false);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setAvoidFirstLastClipping(true);

        //禁用右侧y轴
        binding.lineChart.getAxisRight().setEnabled(false);
        YAxis leftAxis = binding.lineChart.getAxisLeft();
        leftAxis.setTextColor(getResources().getColor(R.color.text_color_normal));
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        // The left axis keeps no labels or lines; it is still used in updateEnergyChart to pin the
        // minimum at 0.
        leftAxis.setDrawLabels(false);
        leftAxis.setSpaceTop(7f);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);

    }

    private void requestEnergyData() {
        // Day boundaries are computed in UTC, not in the device's local zone.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+0"));
        //获取结束时间
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        // End is today's 23:59:59 UTC in epoch seconds; the leftover milliseconds are dropped by
        // the division.
        long end = calendar.getTimeInMillis() / 1000;

        //获取起始时间
        calendar.add(Calendar.SECOND, 1);
        // Adding one second lands on tomorrow 00:00:00, and going back seven days gives 00:00:00
        // six days ago, so the range covers seven whole days including today.
        calendar.add(Calendar.DAY_OF_YEAR, -7);
        long begin = calendar.getTimeInMillis() / 1000;

        // Local offset in whole hours; integer division truncates toward zero, so +8:00 gives 8,
        // +5:30 gives 5 and -3:30 gives -3.
        int utcOffset = (TimeZone.getDefault().getOffset(System.currentTimeMillis())) / 60 / 60 / 1000;

        // Asks for daily buckets over the range; success feeds updateEnergyChart and errors show
        // their message as a toast.
        DeviceStatsApi.getEnergyInfoByRange(device.id, begin, end, "day", utcOffset)
                .to(bindLifecycle())
                .subscribe(this::updateEnergyChart,
                        e -> ToastUtils2.show(getActivity2(), e.getLocalizedMessage()));
    }

    private void onDelayClick(View view) {
        showDelayPicker();
    }

    private void onPowerClick(View view) {
        // A selected power button means on, so tapping it while on sends k_close true and while
        // off sends false, toggling the socket.
        boolean k_close = binding.buttonPower.isSelected();
        sendCommand(JsonUtils.newObjectNode().put("k_close", k_close));
    }

    private void onTimerClick(View view) {
        openTimerConfig();
    }

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the info item opens the bottom-sheet menu; every item still falls through to the
        // base handling.
        if (item.getItemId() == R.id.select_info_op) {
            showMoreMenu();
        }
        return super.onOptionsItemSelected(item);
    }

    //更多功能列表里
    private void showMoreMenu() {

        PopDeviceMenuBinding menuBinding = PopDeviceMenuBinding.inflate(LayoutInflater.from(this));

        BottomSheetDialog menuDialog = new BottomSheetDialog(this);
        menuDialog.setContentView(menuBinding.getRoot());
        menuDialog.show();

        //隐藏 定时
        menuBinding.textTimer.setVisibility(View.GONE);

        //查询 数据统计
        menuBinding.textDeviceInfo.setOnClickListener(l -> {
            openDeviceInfo();
            menuDialog.dismiss();
        });
        menuBinding.textElectricity.setOnClickListener(l -> {
            openEnergyStatistics();
            menuDialog.dismiss();
        });

        //设置
        menuBinding.buttonSettings.setOnClickListener(l -> {
            openAdvancedSettings();
            menuDialog.dismiss();
        });

        //报警消息
        menuBinding.textAlarmMsg.setOnClickListener(l -> {
            openAlarmMessages();
            menuDialog.dismiss();
        });

        //关闭 窗口
        menuBinding.textCancel.setOnClickListener(l -> menuDialog.dismiss());
    }

    @Override
    public void onStatusUpdated(JsonNode rsp) {
        // A missing k_close defaults to true, so a status without it is shown as off.
        DebugLog.debug("kp03c0600 rsp:" + rsp);
        boolean isON = rsp.path("k_close").asBoolean(true);
        powerState.setValue(!isON);

        updatePowerUi(!isON);
        // The isStarted checks stop repeated status pushes from restarting the spin while on or
        // ending it again while off.
        if (!isON && !rotationAnimator.isStarted()) {
            rotationAnimator.start();
        }
        if (isON && rotationAnimator.isStarted()) {
            rotationAnimator.end();
        }

        int power = rsp.path("key_P").asInt(0);
        // Power reads "--" while off, whatever key_P holds.
        binding.textPower.setText(!isON ? String.valueOf(power) : "--");

        int voltage = rsp.path("key_V").asInt(0);
        binding.textVoltage.setText(String.format(Locale.getDefault(), "%dV", voltage));

        // A missing deadline reads as 0, which the observer treats as no delay.
        long delayShutdownUtc = rsp.path("relay_delay_shutdown").asLong();
        delayShutdownState.setValue(delayShutdownUtc);

        boolean timerConf = rsp.path("timer_conf").asBoolean();
        timerState.setValue(timerConf);
        // Must follow the state updates above; it reads lastStatus rather than rsp for the timer
        // and delay fields.
        updateTimerText();

    }

    private void updatePowerUi(boolean isOn) {
        binding.imageRing.setVisibility(isOn ? View.VISIBLE : View.GONE);
        binding.imageRingScale.setSelected(isOn);
        // The power button is enabled here, on every status push.
        binding.buttonPower.setEnabled(true);
        binding.buttonPower.setSelected(isOn);
    }


    private void openTimerConfig() {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceSocketTimerConfig.class);
        intent.putExtra("device", device);
        startActivity(intent);
    }


    private void openAdvancedSettings() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("device", device);
        Intent intent = SimpleContainerActivity.startWithTitleRes(this, SocketProtectFragment.class, bundle, R.string.title_advanced_setting);
        intent.putExtra("is_light_toolbar", true);
        startActivity(intent);
    }

    public final void openAlarmMessages() {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceAlarmMsg.class);
        intent.putExtra("sn", device.id);
        // Request code 161 is matched in onActivityResult to read the alarm answer.
        startActivityForResult(intent, 161);
    }

    private void openEnergyStatistics() {
        Intent intent = new Intent(this, ActivityDeviceEnergyDataStatistics.class);
        intent.putExtra("device", device);
        startActivity(intent);
    }

    public final void onEnergyClick(View view) {
        openEnergyStatistics();
    }

    private void showDelayPicker() {
        NumberPickerDialogBinding dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));

        BottomSheetDialog delayDialog = new BottomSheetDialog(this);
        delayDialog.setContentView(dialogBinding.getRoot());
        delayDialog.show();

        dialogBinding.textAction.setText("");

        // The previous selection is discarded so each dialog starts from "cancel delay".
        relayDelayShutdownTime = 0L; //延时时间清零

        dialogBinding.numberPicker.setMinValue(0);
        // The wheel offers 0 to 60 minutes, where 0 is labelled as cancelling the delay.
        dialogBinding.numberPicker.setMaxValue(60);
        dialogBinding.numberPicker.setValue(0);
        dialogBinding.numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.applyStyle(dialogBinding.numberPicker);

        //转换数字 显示
        dialogBinding.numberPicker.setFormatter(value -> {
            if (value == 0) {
                return getString(R.string.text_cancel_delay);
            } else {
                // Value 1 uses quantity 1 and larger values use themselves, e.g. 15 selects the
                // plural form for 15 and formats "15".
                return getResources().getQuantityString(R.plurals.text_minute2, value < 2 ? 1 : value, value);
            }
        });

        //监听 数值
        dialogBinding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            //取消延时时，清零时间，文本清空
            if (newVal == 0) {

                relayDelayShutdownTime = 0L;
                dialogBinding.textAction.setText("");
            } else {

                // The deadline is taken from the moment the wheel moves, not from when OK is
                // pressed. At 21:50, choosing 15 shows "22:05" and stores that instant in epoch
                // seconds.
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.MINUTE, newVal);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                String dateString = String.format(Locale.getDefault(), "%02d:%02d", hour, minute);
                dialogBinding.textAction.setText(dateString);
                relayDelayShutdownTime = calendar.getTimeInMillis() / 1000;
            }
        });

        //关闭
        dialogBinding.buttonClose.setOnClickListener(l -> delayDialog.dismiss());

        //确定 下发指令
        dialogBinding.buttonOk.setOnClickListener(l -> {
            // Sends the stored deadline, or 0 when the wheel rests on cancel.
            sendCommand(JsonUtils.newObjectNode().put("relay_delay_shutdown", relayDelayShutdownTime));
            delayDialog.dismiss();
        });

    }


    /**
     * Fills the timer title and text from lastStatus, showing whichever comes first of the pending
     * delayed shutdown and the next timer.
     */
    private void updateTimerText() {
        // A missing timer_next gives -1, meaning no timer is scheduled.
        int next = lastStatus.path("timer_next").asInt(-1);

        // 获取延时下电状态

        int delayEndTime = getDelayShutdownMinuteOfDay();
        // 当前有延时。
        if (lastStatus.path("relay_delay_shutdown").asLong(0) != 0) {
            if (next != -1) {
                // 下一次定时 有
                Pair<Integer, Boolean> pair = parseTimerSchedule(next);
                // Both sides are minutes of the day without a date. A delay ending 21:30 (1290)
                // against a timer at 22:00 (1320) shows the delay; equal values show the timer.
                if (delayEndTime < pair.first) {
                    //  需下电 => 延时ing
                    binding.textTimeTitle.setText(getString(R.string.text_delayed));
                    // Minutes of the day split back into hours and minutes, e.g. 1290 gives
                    // "21:30".
                    binding.textTimer.setText(String.format(Locale.getDefault(), "%02d:%02d %s",
                            delayEndTime / 60, delayEndTime % 60, getString(R.string.text_close_power)));
                } else {
                    // 延时结束时间 不小于 定时 => 显示定时
                    binding.textTimeTitle.setText(getString(R.string.menu_timer));
                    binding.textTimer.setText(String.format(Locale.getDefault(), "%02d:%02d %s",
                            pair.first / 60, pair.first % 60,
                            getString(pair.second ? R.string.text_open_power : R.string.text_close_power)));
                }
            } else {
                //下一次定时无 => 显示延时
                binding.textTimeTitle.setText(getString(R.string.text_delayed));
                binding.textTimer.setText(String.format(Locale.getDefault(), "%02d:%02d %s",
                        delayEndTime / 60, delayEndTime % 60, getString(R.string.text_close_power)));
            }


        } else if (next == -1) {
            //无延时  无定时
            binding.textTimeTitle.setText(getString(R.string.menu_timer));
            binding.textTimer.setText("--");
        } else {
            //下一次定时有=》无延时 显示定时
            Pair<Integer, Boolean> pair = parseTimerSchedule(next);
            binding.textTimeTitle.setText(getString(R.string.menu_timer));
            binding.textTimer.setText(String.format(Locale.getDefault(), "%02d:%02d %s",
                    pair.first / 60, pair.first % 60,
                    getString(pair.second ? R.string.text_open_power : R.string.text_close_power)));
        }
    }

    //分钟
    private Pair<Integer, Boolean> parseTimerSchedule(int code) {
        TimerCode next = new TimerCode(code);
        int hour = next.getHour();
        int minute = next.getMinute();
        boolean isOff = next.isEnabled();
        // Hour and minute pass through ScheduleTime before being combined, so the result uses its
        // getters, not TimerCode's.
        ScheduleTime scheduleTime = new ScheduleTime(hour, minute);
        // Minute of the day is hour times 60 plus minute, e.g. 7 and 45 give 465.
        return Pair.create(scheduleTime.getHour() * 60 + scheduleTime.getMinute(), !isOff);
    }

    /**
     * Converts the epoch-second deadline to a local minute of the day, e.g. a deadline at 21:30
     * local gives 1290. Returns 0 when no delay is set; a deadline at 00:00 local also yields 0.
     */
    private int getDelayShutdownMinuteOfDay() {
        //获取当前延时下电指令（云端UTC时间），转换为当天的分钟数
        long delayShutdownUtc = lastStatus.path("relay_delay_shutdown").asLong(0);
        if (delayShutdownUtc == 0) {
            return 0;
        }

        Calendar calendar = Calendar.getInstance();
        // The pushed deadline is in seconds, while Date expects milliseconds; the Calendar then
        // reads it in the device's local zone.
        calendar.setTime(new Date(delayShutdownUtc * 1000));
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }

    /**
     * Draws one line of per-day energy from parallel arrays: x holds the axis labels and y holds
     * the raw values, matched by index.
     */
    private void updateEnergyChart(JsonNode rsp) {
        // Resets any zoom or pan left from the previous load before new data is set.
        binding.lineChart.fitScreen();
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();


        JsonNode X = rsp.path("x");
        JsonNode Y = rsp.path("y");
        if (X == null || Y == null) {

            ToastUtils2.show(getActivity2(), new InternalErrorException().getLocalizedMessage());
            return;
        } else if (X.size() != Y.size()) {
            ToastUtils2.show(getActivity2(), new InvalidParameterException().getLocalizedMessage());
            return;
        }

        binding.lineChart.getXAxis().setValueFormatter(new ValueFormatter() {
            //注意，返回String对应x轴坐标点，String来自于MPChart绘制的x轴坐标标签从0开始（因此须从服务器获取对应时间点的日期str，存入Json数据中，判断传入x来时显示对应的日期）

            @Override
            public String getFormattedValue(float value) {
                // Chart x values are the entry indexes 0, 1, 2 and so on, so the label is read
                // from x at that index; an index without a label gives an empty string.
                return X.path(((int) value)).asText("");
            }
        });

        ArrayList<Entry> values = new ArrayList<>();

        float total = 0;
        for (int i = 0; i < Y.size(); i++) {
            // Raw values are divided by 100 to get kWh, e.g. 1234 becomes 12.34; a missing or
            // non-numeric entry counts as 0.
            float val = (float) (Y.path(i).asDouble(0.00d) / 100);
            // The total is the sum of the scaled daily values, so it covers the same seven days as
            // the chart.
            total += val;
            values.add(new Entry(i, val));
        }
        // 总电能显示
        binding.textTotalElectric.setText(String.format(Locale.getDefault(), "%s：%.2fkW·h",
                getString(R.string.label_total_energy), total));

        String label = String.format("%s (kW·h)", getString(R.string.label_total_energy));
        // The label is never drawn, because setupChart disables the legend.
        LineDataSet ds = new LineDataSet(values, label);
        ds.setColor(getResources().getColor(R.color.theme_color_primary));
        ds.setCircleColor(ds.getColor());

        ds.setDrawCircleHole(false);
        ds.setDrawCircles(false);

        ds.setCircleRadius(2f);
        ds.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        ds.setDrawValues(false);

        //将线条增加进数组
        dataSets.add(ds);

        // bind y value
        LineData liData = new LineData(dataSets);
        liData.setValueTextSize(10f);
        //自定义格式
        liData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.format(Locale.getDefault(), "%.2f", value);
            }
        });

        //重绘data
        YAxis leftAxis = binding.lineChart.getAxisLeft();
        // Clears any fixed maximum so the top scales with the new data, while the bottom stays at
        // 0.
        leftAxis.resetAxisMaximum();
        leftAxis.setAxisMinimum(0f);
        binding.lineChart.setData(liData);
        // The chart must be told the data changed before the visible range and animation below use
        // it.
        binding.lineChart.notifyDataSetChanged();

        //设置最小可见窗口值
        binding.lineChart.setVisibleXRangeMinimum(5f);

        binding.lineChart.animateX(1500, Easing.EaseOutCubic);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK || data == null) {
            return;
        }

        // Only the alarm-message screen's request is handled; any other code is ignored.
        switch (requestCode) {
            case 161: {
                // A missing h_s extra reads as -1, so a command goes out only when the alarm
                // screen returns 0.
                int op_alarm = data.getIntExtra("h_s", -1);
                if (op_alarm == 0) {
                    sendCommand(JsonUtils.newObjectNode().put("h_s", 0));
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before the calls below, since each dereferences it; initView
        // also creates the animator that onStatusUpdated uses.
        binding = SocketKp03c0600Binding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        bindObservers();
        bindClickListeners();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running on resume reloads the chart each time the screen returns to the foreground, not
        // only when it is first created.
        requestEnergyData();
    }

    @Override
    public void onDestroy() {
        // The animator repeats forever, so it is cancelled here to stop it outliving the screen.
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }
        super.onDestroy();
    }
}
