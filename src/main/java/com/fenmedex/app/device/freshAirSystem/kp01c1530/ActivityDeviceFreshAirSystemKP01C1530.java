/*
 * Drives a device control screen: it builds the view binding, wires the buttons, and redraws
 * everything from each JSON status the device reports. onCreate must run first, because it creates
 * the binding, the fan-ring animator, the chart adapter and the legend holder that onStatusUpdated
 * writes to. Each status sets control states, the air readings and their colour tips, the next
 * timer or delayed-shutdown text and the legend names, then hands the status to LineChartAdapter,
 * which repaints only the live value text of each chart row. Results from other screens come back
 * through onActivityResult and go out through sendPayload.
 */
package com.fenmedex.app.device.freshAirSystem.kp01c1530;

import a8.ActivityCallback;
import a8.ClickListener;
import a8.InfoSheetClickListener;
import a8.SheetDismissListener;
import a8.SheetToggleListener;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenmedex.app.AppConstants;
import com.fenmedex.app.ChartDataBuilder;
import com.fenmedex.app.application.App;
import com.fenmedex.app.component.DeviceBaseActivity;
import util.JsonUtils;
import com.fenmedex.app.widget.FullRecyclerView;
import com.torvelia.code.fenmedex.R;

import lifecyclebind.LifecycleBinder;
import util.DensityUtils;

import f7.ChartRefresher;
import f7.ChartStyler;

import app.api.DeviceStatsApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import state.ObservableState;

import l1.TextConcat;
import l1.TimeHourExtractor;
import l1.TimeMinuteExtractor;

import m1.DataSetColors;

import o7.InfoSheetBinding;
import o7.FreshAirBinding;

import q7.ResponseLogger;

import s7.ScrollChangeListener;

import logging.LogHelper;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import v7.DeviceStateFilter;

import vc.LegendAdapter;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.animation.Easing;

public class ActivityDeviceFreshAirSystemKP01C1530 extends DeviceBaseActivity {

    /**
     * Starting value for selectedIndex.
     */
    public static final int INITIAL_INDEX = 0;
    /**
     * Holds the timer_conf flag from the latest status; onCreate subscribes to it, and
     * onStatusUpdated sets it on every status, with a missing key giving false.
     */
    public final ObservableState<Boolean> timerState = new ObservableState<>(false);
    /**
     * Spins image_ring without end while kClose is true; created in onCreate, then started or
     * ended from onStatusUpdated.
     */
    public ObjectAnimator fanRotateAnimator;
    /**
     * Holds one chart row per metric; onStatusUpdated stores each status in its latestStatus
     * before asking it to refresh.
     */
    public LineChartAdapter lineChartAdapter;
    /**
     * Wraps the legend name list; created in onCreate, observed from onResume and given a new name
     * list on every status.
     */
    public ObservableState<List<String>> legendHolder;

    public FreshAirBinding binding;

    public int selectedIndex = INITIAL_INDEX;

    public int selectedMode = 0;
    public long lastRefreshTime;

    /**
     * Redraws the screen from one status node and needs onCreate to have built binding,
     * fanRotateAnimator, lineChartAdapter and legendHolder first. Fields are read through path(),
     * so a missing key falls back to the default passed to asInt, asLong or asBoolean rather than
     * failing. It ends by storing rsp in lineChartAdapter.latestStatus and calling
     * notifyItemRangeChanged with a payload, which routes to the partial bind in onBindViewHolder
     * instead of rebuilding each chart.
     */
    @Override
    public void onStatusUpdated(JsonNode rsp) {
        String KEY = TextConcat.concat("kp01c1530 rsp:", rsp);
        // kClose is the negation of k_close read with default true, so a status without k_close
        // gives kClose false: controls disabled, mask shown, animation ended.
        boolean kClose = !ResponseLogger.readBoolean(LogHelper.DEFAULT, KEY, rsp, "k_close", true);
        // 电源开关状态
        binding.layoutControl.setEnabled(kClose);

        binding.imagePowerOffMask.setVisibility(kClose ? View.GONE : View.VISIBLE);

        // 有传感器序列号时才可使用模式按钮
        String sensorSn = rsp.path("sensor_sn").asText("");
        // The mode button needs both kClose and a non-empty sensor_sn; an absent sensor_sn reads
        // as "" and disables it. Its selected state then mirrors enabled, so the button shows only
        // those two states.
        binding.buttonMode.setEnabled(kClose && !TextUtils.isEmpty(sensorSn));
        binding.buttonMode.setSelected(binding.buttonMode.isEnabled());
        // The isStarted checks make repeated statuses harmless: a running animator is not
        // restarted from 0 degrees, and end is only called on a started one.
        if (kClose && !fanRotateAnimator.isStarted()) {
            fanRotateAnimator.start();
        }
        if (!kClose && fanRotateAnimator.isStarted()) {
            fanRotateAnimator.end();
        }
        // 设置工作模式
        int kjMode = rsp.path("kj_mode").asInt(0);
        // kj_mode goes straight to the drawable level; a missing kj_mode gives level 0.
        binding.imageMode.setImageLevel(kjMode);

        //操作状态图标
        //设置上锁状态
        boolean isKeyLock = rsp.path("is_key_lock").asBoolean(false);
        // The lock icon dims to 0.2 alpha when unlocked; the lock button needs kClose while its
        // selected state follows is_key_lock alone.
        binding.imageLock.setAlpha(isKeyLock ? 1.0f : 0.2f);
        binding.buttonLock.setEnabled(kClose);
        binding.buttonLock.setSelected(isKeyLock);

        // 设置定时
        boolean timerConf = rsp.path("timer_conf").asBoolean(false);
        timerState.setValue(timerConf);

        int fanSpeed = rsp.path("fan_speed").asInt(0);
        // A fan_speed of 3 shows level 0 dimmed to 0.2 alpha; values 0 to 2 show their own level
        // at full alpha. With 3, add is disabled (3 < 2 is false) but reduce stays enabled (3 >
        // 0).
        if (fanSpeed == 3) {
            binding.imageFanStatus.setImageLevel(0);
            binding.imageFanStatus.setAlpha(0.2f);
        } else {
            binding.imageFanStatus.setImageLevel(fanSpeed);
            binding.imageFanStatus.setAlpha(1.0f);
        }
        // Keeps the buttons inside 0..2: at 2 only reduce works, at 0 only add works, and both are
        // off when kClose is false.
        binding.buttonFanAdd.setEnabled(kClose && fanSpeed < 2);
        binding.buttonFanReduce.setEnabled(kClose && fanSpeed > 0);

        // 延时关机
        long delayShutdown = rsp.path("delay_shutdown").asLong(0);
        // Any non-zero delay_shutdown lights the delay icon; the same field is read again below to
        // build the next-time text.
        binding.imageDelayTime.setAlpha(delayShutdown != 0 ? 1.0f : 0.2f);

        // 滤网异常
        boolean lwWarn = rsp.path("lw_warn").asBoolean(false);
        // A missing lw_warn reads as false and dims the filter icon.
        binding.imageStrainerWarn.setAlpha(lwWarn ? 1.0f : 0.2f);

        //设置数字key和value数据
        var mainData = rsp.path("main_data").asInt(0);
        var iterator = Arrays.stream(AirMetric.values())
                .filter(it -> mainData == it.code)
                .iterator();

        // Starts as Unknown so a failed lookup falls into the skipped branch below.
        var currentAirMetric = AirMetric.Unknown;
        if (iterator.hasNext()) {
            currentAirMetric = iterator.next();
        } else {
            LogHelper.error("KEY状态错误");
        }

        // 如果有数据
        if (currentAirMetric != AirMetric.Unknown) {
            binding.textMainKey.setText(String.format("%s %s", currentAirMetric.getDisplayName(), currentAirMetric.getUnit()));
            // Reads the metric's own key with asInt(), so a missing field shows 0.
            binding.textMainValue.setText(String.valueOf(rsp.path(currentAirMetric.getJsonKey()).asInt()));
        }

        // temp, tvoc and ch2o each show their tile only when the key is present, and the tip
        // colour comes from bands on the integer value; an absent key hides the tile.
        if (rsp.has("temp")) {
            binding.layoutTemp.setVisibility(View.VISIBLE);
            int temp = rsp.path("temp").asInt(0);
            binding.textTemp.setText(String.valueOf(temp));

            // 根据temp值设置背景颜色
            if (temp <= 15) {
                // Temperature bands: up to 15, 16 to 26, above 26; for example 26 takes the second
                // colour and 27 the third. LineChartAdapter.onBindViewHolder repeats these bands
                // for the chart row, so change both together.
                binding.viewTempTip.setBackgroundColor(Color.parseColor("#3444d1")); // 蓝色
            } else if (temp <= 26) {
                binding.viewTempTip.setBackgroundColor(Color.parseColor("#7affbb")); // 绿色
            } else {
                binding.viewTempTip.setBackgroundColor(Color.parseColor("#ff8787"));
            }
        } else {
            binding.layoutTemp.setVisibility(View.GONE);
        }

        if (rsp.has("tvoc")) {
            binding.layoutTvoc.setVisibility(View.VISIBLE);
            int tvoc = rsp.path("tvoc").asInt(0);
            binding.textTvoc.setText(String.valueOf(tvoc));

            // 根据tvoc值设置背景颜色
            if (tvoc <= 167) {
                // tvoc bands break at 167, 250, 500 and 5000 inclusive, so 168 falls in the second
                // band. onBindViewHolder repeats the same bands.
                binding.viewTvocTip.setBackgroundColor(Color.parseColor("#10C6FF")); // #10C6FF
            } else if (tvoc <= 250) {
                binding.viewTvocTip.setBackgroundColor(Color.parseColor("#71CB2D")); // #71CB2D
            } else if (tvoc <= 500) {
                binding.viewTvocTip.setBackgroundColor(Color.parseColor("#FF9F1A")); // #FF9F1A
            } else if (tvoc <= 5000) {
                binding.viewTvocTip.setBackgroundColor(Color.parseColor("#E20400")); // #E20400
            } else {
                binding.viewTvocTip.setBackgroundColor(Color.parseColor("#6A139C"));
            }
        } else {
            binding.layoutTvoc.setVisibility(View.GONE);
        }

        if (rsp.has("ch2o")) {
            binding.layoutCh2o.setVisibility(View.VISIBLE);
            int ch2o = rsp.path("ch2o").asInt(0);
            binding.textCh2o.setText(String.valueOf(ch2o));

            // 根据ch2o值设置背景颜色
            if (ch2o <= 80) {
                // ch2o bands break at 80, 150, 200 and 5000 inclusive; onBindViewHolder repeats
                // them too.
                binding.viewCh2oTip.setBackgroundColor(Color.parseColor("#10C6FF")); // #10C6FF
            } else if (ch2o <= 150) {
                binding.viewCh2oTip.setBackgroundColor(Color.parseColor("#FF9F1A")); // #FF9F1A
            } else if (ch2o <= 200) {
                binding.viewCh2oTip.setBackgroundColor(Color.parseColor("#EA6D00")); // #EA6D00
            } else if (ch2o <= 5000) {
                binding.viewCh2oTip.setBackgroundColor(Color.parseColor("#E20400")); // #E20400
            } else {
                binding.viewCh2oTip.setBackgroundColor(Color.parseColor("#6A139C"));
            }
        } else {
            binding.layoutCh2o.setVisibility(View.GONE);
        }

        // 设置显示文字信息，定时数据取自设备当前状态
        int timerNext = rsp.path("timer_next").asInt(-1);
        // timer_next of -1, which is also the value when absent, means no scheduled timer;
        // delay_shutdown of 0 means no delayed shutdown. The four combinations choose the text
        // below.
        long delayShutdown2 = rsp.path("delay_shutdown").asLong(0);
        // 将时间戳转换为当天的分钟数
        int delayMinutes = 0;
        if (delayShutdown2 != 0) {
            Calendar calendar = Calendar.getInstance();
            // delay_shutdown is taken as seconds since the epoch, scaled to milliseconds and read
            // in the default time zone as minutes past midnight. Example: a stamp falling at 21:30
            // local gives 21*60+30 = 1290.
            calendar.setTime(new Date(delayShutdown2 * 1000));
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            delayMinutes = (hour * 60) + minute;
        }

        if (delayShutdown2 != 0) {//如果存在延时设置
            // With both set, only minutes of the day are compared: the delay is shown when it is
            // earlier than the timer minute in timerPre.first, otherwise the timer text is shown.
            if (timerNext != -1) {
                //如果存在预约设置，就比较两个时间的大小
                var timerPre = unpackTimer(timerNext);
                //如果存在延时设置时间小于设置的预约关闭时间
                if (delayMinutes < timerPre.first) {
                    // 将分钟转换为小时和分钟
                    int hours = delayMinutes / 60;
                    // Example: delayMinutes 1290 gives hours 21 and minutes 30, shown as 21:30
                    // with the power-off text.
                    int minutes = delayMinutes % 60;
                    binding.textNextTime.setText(String.format(Locale.getDefault(), "%s: %02d:%02d %s",
                            getString(R.string.holiday_text_timer), hours, minutes, getString(R.string.text_close_power)));
                } else {//延时时间大于设置的预约时间
                    // timerPre.second selects the action: 1 is power off, 0 is power on, and any
                    // other value is shown as a temperature, so 24 gives "24℃".
                    String msg = timerPre.second == 1
                            ? getString(R.string.text_close_power) //关机
                            : timerPre.second == 0 ? getString(R.string.text_open_power) //开机
                            : timerPre.second + "℃";

                    binding.textNextTime.setText(String.format(Locale.getDefault(), "%s：%02d:%02d %s",
                            getString(R.string.holiday_text_timer),
                            TimeHourExtractor.extract(timerPre.first, 60),
                            TimeMinuteExtractor.extract(timerPre.first, 60),
                            msg));
                }
            } else {//如果没有预约关闭时间
                // 将分钟转换为小时和分钟
                int hours = delayMinutes / 60;
                // Only the delay is set, so it is shown with the text_delayed prefix instead of
                // the timer label.
                int minutes = delayMinutes % 60;
                binding.textNextTime.setText(String.format(Locale.getDefault(), "%s %02d:%02d %s",
                        getString(R.string.text_delayed), hours, minutes, getString(R.string.text_close_power)));
            }

        } else {//如果不存在延时设置
            if (timerNext != -1) {//判断有有预约设置时间
                // Only the timer is set; the action text follows the same rule as in the branch
                // above.
                var timerPre = unpackTimer(timerNext);

                String msg = timerPre.second == 1
                        ? getString(R.string.text_close_power) //关机
                        : timerPre.second == 0 ? getString(R.string.text_open_power) //开机
                        : timerPre.second + "℃";

                binding.textNextTime.setText(String.format(Locale.getDefault(), "%s：%02d:%02d %s",
                        getString(R.string.holiday_text_timer),
                        TimeHourExtractor.extract(timerPre.first, 60),
                        TimeMinuteExtractor.extract(timerPre.first, 60),
                        msg));

            } else {//如果都没有设置
                // Neither is set, so the text is cleared rather than keeping the previous status's
                // value.
                binding.textNextTime.setText("");
            }
        }

        //设置折线图
        List<String> legendNames = new ArrayList<>();
        // The legend list is rebuilt from the keys present in this status, in the fixed order
        // CH2O, PM25, TVOC, ECO2, TEMP, HUM; the co2 key maps to ECO2 and hum to HUM.
        if (rsp.has("ch2o")) {
            legendNames.add(AirMetric.CH2O.getLabel());
        }
        if (rsp.has("pm25")) {
            legendNames.add(AirMetric.PM25.getLabel());
        }
        if (rsp.has("tvoc")) {
            legendNames.add(AirMetric.TVOC.getLabel());
        }
        if (rsp.has("co2")) {
            legendNames.add(AirMetric.ECO2.getLabel());
        }
        if (rsp.has("temp")) {
            legendNames.add(AirMetric.TEMP.getLabel());
        }
        if (rsp.has("hum")) {
            legendNames.add(AirMetric.HUM.getLabel());
        }
        ((LegendAdapter) legendHolder.source).update(legendNames);
        //设置图表数据
        lineChartAdapter.latestStatus = rsp;

        // 刷新Adapter全部item的数据显示
        lineChartAdapter.notifyItemRangeChanged(0, lineChartAdapter.getItemCount(), "payload");

    }

    /**
     * 分解高低位
     */
    public final Pair<Integer, Integer> unpackTimer(int timer_next) {
        // Splits the 32-bit value into its high and low 16 bits; the shift is arithmetic, but
        // masking with 0xFFFF keeps both halves in 0..65535. Example: 0x050A0001 gives first
        // 0x050A = 1290, which onStatusUpdated compares with delayMinutes, and second 1, the
        // power-off action.
        return Pair.create((timer_next >> 16) & 0xFFFF, timer_next & 0xFFFF);
    }

    /**
     * Acts only on RESULT_OK with data; request 177 forwards a chosen sensor_sn, and 178 forwards
     * a timer JSON and an optional time zone. The two codes are checked one after the other, not
     * as else-if.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK || data == null) {
            return;
        }

        if (requestCode == 177) {
            var sn = data.getStringExtra("sensor_sn");
            // The patch holds only sensor_sn, taken from the returned extra.
            var patchData = JsonUtils.newObjectNode().put("sensor_sn", sn);
            sendPayload(patchData);
        }

        if (requestCode == 178) {
            var timeText = data.getStringExtra("data");
            try {
                if (!TextUtils.isEmpty(timeText)) {
                    // The extra must parse to a JSON object: a parse failure is caught and printed
                    // and nothing is sent, while a non-object root fails the cast with
                    // ClassCastException. deepCopy hands sendPayload its own node.
                    var timeNode = (ObjectNode) JsonUtils.parse(timeText).deepCopy();
                    sendPayload(timeNode);
                }
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }

            // 时区处理
            if (data.hasExtra("timezone")) {
                int tzHours = data.getIntExtra("timezone", 0);
                int tzMins = data.getIntExtra("timezone_mins", 0);

                //请求时区接口
                DeviceStatsApi.setDeviceTimezone(device.id, tzHours, tzMins)
                        .to(LifecycleBinder.bind(this))
                        .subscribe(AppConstants.DEFAULT_HANDLER, new ActivityCallback(this, 0));
            }

        }
    }

    /**
     * Builds the binding by hand, then attaches observers, listeners and the animator, then the
     * list and the bottom sheet. The binding has to be set before any later step, since each one
     * reads through it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //绑定窗口布局，缺少任何一个控件都会抛出异常
        View root = LayoutInflater.from(this)
                .inflate(R.layout.activity_device_fresh_air_system_system_kp01c1530, null, false);
        // missingId always holds the id being looked up, so when a lookup returns null the
        // labelled break leaves boundViews null and the exception below names exactly that view.
        // Adding a view means setting missingId before its lookup and passing the view to the
        // FreshAirBinding constructor in its place.
        int missingId = R.id.bottom_sheet;
        FreshAirBinding boundViews = null;
        findViews:
        {
            RelativeLayout bottomSheet = ViewBindings.findChildViewById(root, missingId);
            if (bottomSheet == null) { break findViews; }
            missingId = R.id.button_fan_add;
            ImageButton buttonFanAdd = ViewBindings.findChildViewById(root, missingId);
            if (buttonFanAdd == null) { break findViews; }
            missingId = R.id.button_fan_reduce;
            ImageButton buttonFanReduce = ViewBindings.findChildViewById(root, missingId);
            if (buttonFanReduce == null) { break findViews; }
            missingId = R.id.button_lock;
            ImageButton buttonLock = ViewBindings.findChildViewById(root, missingId);
            if (buttonLock == null) { break findViews; }
            missingId = R.id.button_mode;
            ImageButton buttonMode = ViewBindings.findChildViewById(root, missingId);
            if (buttonMode == null) { break findViews; }
            missingId = R.id.button_power;
            ImageButton buttonPower = ViewBindings.findChildViewById(root, missingId);
            if (buttonPower == null) { break findViews; }
            missingId = R.id.button_timer;
            ImageButton buttonTimer = ViewBindings.findChildViewById(root, missingId);
            if (buttonTimer == null) { break findViews; }
            missingId = R.id.image_delay_time;
            ImageView imageDelayTime = ViewBindings.findChildViewById(root, missingId);
            if (imageDelayTime == null) { break findViews; }
            missingId = R.id.image_fan_status;
            ImageView imageFanStatus = ViewBindings.findChildViewById(root, missingId);
            if (imageFanStatus == null) { break findViews; }
            missingId = R.id.image_lock;
            ImageView imageLock = ViewBindings.findChildViewById(root, missingId);
            if (imageLock == null) { break findViews; }
            missingId = R.id.image_mode;
            ImageView imageMode = ViewBindings.findChildViewById(root, missingId);
            if (imageMode == null) { break findViews; }
            missingId = R.id.image_power_off_mask;
            ImageView imagePowerOffMask = ViewBindings.findChildViewById(root, missingId);
            if (imagePowerOffMask == null) { break findViews; }
            missingId = R.id.image_ring;
            ImageView imageRing = ViewBindings.findChildViewById(root, missingId);
            if (imageRing == null) { break findViews; }
            missingId = R.id.image_strainer_warn;
            ImageView imageStrainerWarn = ViewBindings.findChildViewById(root, missingId);
            if (imageStrainerWarn == null) { break findViews; }
            missingId = R.id.layout_ch2o;
            LinearLayout layoutCh2o = ViewBindings.findChildViewById(root, missingId);
            if (layoutCh2o == null) { break findViews; }
            missingId = R.id.layout_control;
            LinearLayout layoutControl = ViewBindings.findChildViewById(root, missingId);
            if (layoutControl == null) { break findViews; }
            missingId = R.id.layout_data_status;
            LinearLayout layoutDataStatus = ViewBindings.findChildViewById(root, missingId);
            if (layoutDataStatus == null) { break findViews; }
            missingId = R.id.layout_head;
            LinearLayout layoutHead = ViewBindings.findChildViewById(root, missingId);
            if (layoutHead == null) { break findViews; }
            missingId = R.id.layout_pull;
            LinearLayout layoutPull = ViewBindings.findChildViewById(root, missingId);
            if (layoutPull == null) { break findViews; }
            missingId = R.id.layout_temp;
            LinearLayout layoutTemp = ViewBindings.findChildViewById(root, missingId);
            if (layoutTemp == null) { break findViews; }
            missingId = R.id.layout_tvoc;
            LinearLayout layoutTvoc = ViewBindings.findChildViewById(root, missingId);
            if (layoutTvoc == null) { break findViews; }
            missingId = R.id.recycler_view;
            FullRecyclerView recyclerView = ViewBindings.findChildViewById(root, missingId);
            if (recyclerView == null) { break findViews; }
            missingId = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(root, missingId);
            if (scrollView == null) { break findViews; }
            missingId = R.id.text_ch2o;
            TextView textCh2o = ViewBindings.findChildViewById(root, missingId);
            if (textCh2o == null) { break findViews; }
            missingId = R.id.text_main_key;
            TextView textMainKey = ViewBindings.findChildViewById(root, missingId);
            if (textMainKey == null) { break findViews; }
            missingId = R.id.text_main_value;
            TextView textMainValue = ViewBindings.findChildViewById(root, missingId);
            if (textMainValue == null) { break findViews; }
            missingId = R.id.text_next_time;
            TextView textNextTime = ViewBindings.findChildViewById(root, missingId);
            if (textNextTime == null) { break findViews; }
            missingId = R.id.text_temp;
            TextView textTemp = ViewBindings.findChildViewById(root, missingId);
            if (textTemp == null) { break findViews; }
            missingId = R.id.text_tvoc;
            TextView textTvoc = ViewBindings.findChildViewById(root, missingId);
            if (textTvoc == null) { break findViews; }
            missingId = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(root, missingId);
            if (toolbar == null) { break findViews; }
            missingId = R.id.view_ch2o_tip;
            View viewCh2oTip = ViewBindings.findChildViewById(root, missingId);
            if (viewCh2oTip == null) { break findViews; }
            missingId = R.id.view_temp_tip;
            View viewTempTip = ViewBindings.findChildViewById(root, missingId);
            if (viewTempTip == null) { break findViews; }
            missingId = R.id.view_tvoc_tip;
            View viewTvocTip = ViewBindings.findChildViewById(root, missingId);
            if (viewTvocTip == null) { break findViews; }
            boundViews = new FreshAirBinding((ConstraintLayout) root, bottomSheet, buttonFanAdd, buttonFanReduce,
                    buttonLock, buttonMode, buttonPower, buttonTimer,
                    imageDelayTime, imageFanStatus, imageLock, imageMode, imagePowerOffMask,
                    imageRing, imageStrainerWarn, layoutCh2o, layoutControl, layoutDataStatus,
                    layoutHead, layoutPull, layoutTemp, layoutTvoc,
                    recyclerView, scrollView, textCh2o, textMainKey, textMainValue,
                    textNextTime, textTemp, textTvoc, toolbar, viewCh2oTip,
                    viewTempTip, viewTvocTip);
        }
        if (boundViews == null) {
            // getResourceName gives the full package:id/name form of the view that was not found.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(missingId)));
        }
        binding = boundViews;
        // setContentView comes after the check, so a layout missing any view never becomes the
        // content.
        setContentView(root);

        // 监听timerState的状态
        timerState.observe()
                .to(bindLifecycle())
                .subscribe(new ActivityCallback(this, 4));

        //交互事件监听
        //锁定事件监听
        binding.buttonLock.setOnClickListener(new ClickListener(this, 0));
        //模式按钮监听
        binding.buttonMode.setOnClickListener(new ClickListener(this, 1));
        //定时按钮监听
        binding.buttonTimer.setOnClickListener(new ClickListener(this, 2));
        //风速调低按钮监听
        binding.buttonFanReduce.setOnClickListener(new ClickListener(this, 3));
        //电源按钮监听
        binding.buttonPower.setOnClickListener(new ClickListener(this, 4));
        //风速调高按钮监听
        binding.buttonFanAdd.setOnClickListener(new ClickListener(this, 5));

        // The ring turns from 0 to 359 degrees in 5 seconds, restarting forever with a linear
        // interpolator so the speed stays even; it is only started later by onStatusUpdated when
        // kClose is true.
        fanRotateAnimator = ObjectAnimator.ofFloat(binding.imageRing, "rotation", 0f, 359f);
        fanRotateAnimator.setDuration(5000);
        fanRotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        fanRotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        fanRotateAnimator.setInterpolator(new LinearInterpolator());

        // 配置recyclerView的显示信息
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // onStatusUpdated writes to this adapter, so it must exist before the first status
        // arrives.
        lineChartAdapter = new LineChartAdapter();

        // 添加Footer，用于填充占满屏幕
        LinearLayout footerView = new LinearLayout(this);
        footerView.setBackgroundColor(ContextCompat.getColor(this, R.color.common_color_window_background));
        // 152 is converted from dp to pixels for the screen density. The footer counts in
        // getItemCount, so the payload refresh reaches it and onBindViewHolder skips it by view
        // type.
        int footerHeight = DensityUtils.dp2px(152);
        footerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, footerHeight));
        lineChartAdapter.addFooterView(footerView);
        // The adapter is attached after the footer is in place.
        lineChartAdapter.bindToRecyclerView(binding.recyclerView);

        List<String> legendNames = new ArrayList<>();
        // Starts empty; onStatusUpdated replaces its names on every status and onResume subscribes
        // to it.
        legendHolder = new ObservableState(legendNames);
        binding.scrollView.setOnScrollChangeListener(new ScrollChangeListener(this));

        //初始化底部ui布局
        BottomSheetBehavior<RelativeLayout> bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet);
        //标题点击事件，上拉下拉功能
        binding.layoutPull.setOnClickListener(new SheetToggleListener(bottomSheetBehavior, 0));

        // Posted to the RecyclerView so SheetPeekHeightSetter runs later on the main thread rather
        // than inside onCreate, before the views have been measured.
        binding.recyclerView.post(new SheetPeekHeightSetter(this));

        //设置标题的文字
        setTitle(device.name);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 使用加载定义的菜单布局文件 menu
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        // Inflates menu_empty_menu before calling super, then returns true so the menu is shown
        // whatever super returns.
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 处理菜单项的点击事件
        if (item.getItemId() == R.id.select_info_op) {

            // This local binding shadows the activity's binding field; inside this block binding
            // means the sheet's views.
            InfoSheetBinding binding = InfoSheetBinding.inflate(LayoutInflater.from(ActivityDeviceFreshAirSystemKP01C1530.this));

            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(ActivityDeviceFreshAirSystemKP01C1530.this);
            bottomSheetDialog.setContentView(binding.getRoot());
            // Visibility and listeners are set just after show; each InfoSheetClickListener gets
            // the dialog and an index from 0 to 5 for its row, and the close button gets a
            // SheetDismissListener.
            bottomSheetDialog.show();
            //设置默认的按钮显示情况
            binding.itemExtra.setVisibility(View.GONE);
            binding.itemDlcSettings.setVisibility(View.VISIBLE);
            binding.itemChangeFilter.setVisibility(View.VISIBLE);

            binding.itemDeviceInfo.setOnClickListener(new InfoSheetClickListener(this, bottomSheetDialog, 0));
            binding.itemLifeFormula.setOnClickListener(new InfoSheetClickListener(this, bottomSheetDialog, 1));
            binding.itemChangeFilter.setOnClickListener(new InfoSheetClickListener(this, bottomSheetDialog, 2));
            binding.itemAdvancedSettings.setOnClickListener(new InfoSheetClickListener(this, bottomSheetDialog, 3));
            binding.itemDlcSettings.setOnClickListener(new InfoSheetClickListener(this, bottomSheetDialog, 4));
            binding.itemResetFilter.setOnClickListener(new InfoSheetClickListener(this, bottomSheetDialog, 5));
            binding.buttonClose.setOnClickListener(new SheetDismissListener(bottomSheetDialog, 0));

        }
        // Only select_info_op opens the sheet; every item, that one included, is still passed to
        // super and its result returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribes on each resume; distinctUntilChanged drops a legend list equal to the one
        // before, and DeviceStateFilter maps each list before ActivityCallback with index 1
        // receives it.
        legendHolder.observe()
                .distinctUntilChanged()
                .map(DeviceStateFilter.INSTANCE)
                .to(LifecycleBinder.bind(this))
                .subscribe(new ActivityCallback(this, 1));
    }

    @Override
    public void onDestroy() {
        // Cancels the endless animator so it stops updating image_ring; the null check covers
        // onCreate throwing before the animator was assigned.
        if (fanRotateAnimator != null) {
            fanRotateAnimator.cancel();
        }
        super.onDestroy();
    }

    public boolean allowsSwipeBack() {
        // Returns false to whatever reads allowsSwipeBack for this screen.
        return false;
    }

    /**
     * Each constant pairs a main_data code with a JSON key, a label for the legend and chart, a
     * unit and a display name. The base methods return empty strings, so Unknown, which overrides
     * only getDisplayName, has an empty label, key and unit. The codes are distinct, which lets
     * onStatusUpdated find at most one match.
     */
    public enum AirMetric {
        Unknown(-1) {
            @Override
            public String getDisplayName() {
                return App.getApp().getString(R.string.common_unknown);
            }
        },
        CH2O(3) {
            @Override
            public String getDisplayName() {
                return App.getApp().getString(R.string.text_ch2o);
            }

            @Override
            public String getLabel() {
                return "CH2O";
            }

            @Override
            public String getJsonKey() {
                return "ch2o";
            }

            @Override
            public String getUnit() {
                return "ug/m³";
            }
        },
        PM25(5) {
            @Override
            public String getLabel() {
                return "PM25";
            }

            @Override
            public String getDisplayName() {
                return "PM2.5";
            }

            @Override
            public String getJsonKey() {
                return "pm25";
            }

            @Override
            public String getUnit() {
                return "ug/m³";
            }
        },
        TVOC(1) {
            @Override
            public String getDisplayName() {
                return App.getApp().getString(R.string.text_air_quality);
            }

            @Override
            public String getLabel() {
                return "TVOC";
            }

            @Override
            public String getJsonKey() {
                return "tvoc";
            }

            @Override
            public String getUnit() {
                return "ppb";
            }
        },
        ECO2(2) {
            @Override
            public String getLabel() {
                return "ECO2";
            }

            @Override
            public String getDisplayName() {
                return "E-CO2";
            }

            @Override
            public String getJsonKey() {
                return "co2";
            }

            @Override
            public String getUnit() {
                return "ppm";
            }
        },
        /**
         * Its label "T" is what convert checks to leave the chart's Y minimum free, so
         * temperatures below 0 stay visible; every other metric's chart is pinned at 0.
         */
        TEMP(0) {
            @Override
            public String getDisplayName() {
                return App.getApp().getString(R.string.label_status_temperature);
            }

            @Override
            public String getLabel() {
                return "T";
            }

            @Override
            public String getJsonKey() {
                return "temp";
            }

            @Override
            public String getUnit() {
                return "℃";
            }
        },
        HUM(4) {
            @Override
            public String getDisplayName() {
                return App.getApp().getString(R.string.label_status_humidity);
            }

            @Override
            public String getLabel() {
                return "H";
            }

            @Override
            public String getJsonKey() {
                return "hum";
            }

            @Override
            public String getUnit() {
                return "%";
            }
        };

        /**
         * Compared with main_data in onStatusUpdated to pick the headline metric.
         */
        public final int code;

        AirMetric(int code) {
            this.code = code;
        }

        public String getLabel() {
            return "";
        }

        public String getDisplayName() {
            return "";
        }

        public String getJsonKey() {
            return "";
        }

        public String getUnit() {
            return "";
        }
    }

    /**
     * fan_speed as the device reports it (0 low, 1 medium, 2 high), with its label. Any other
     * value is Unknown, whose label is empty, as the device list's summary shows it.
     */
    public enum FanSpeed {
        Unknown(-1),
        LOW(0) {
            @Override
            public String getLabel() {
                return App.getApp().getString(R.string.low_speed);
            }
        },
        MEDIUM(1) {
            @Override
            public String getLabel() {
                return App.getApp().getString(R.string.intermediate_speed);
            }
        },
        HIGH(2) {
            @Override
            public String getLabel() {
                return App.getApp().getString(R.string.text_high_speed);
            }
        };

        public final int value;

        FanSpeed(int value) {
            this.value = value;
        }

        /**
         * A linear scan over the constants; -1 matches Unknown by its own value, and an unmatched
         * value such as 3 falls through to Unknown as well.
         */
        public static FanSpeed fromValue(int value) {
            for (FanSpeed speed : values()) {
                if (speed.value == value) {
                    return speed;
                }
            }
            return Unknown;
        }

        public String getLabel() {
            return "";
        }
    }

    /**
     * Each item is a map holding the AirMetric under "key" and the X and Y JSON arrays under "x"
     * and "y". A full bind through convert rebuilds the chart; a bind with payloads only rewrites
     * the live value text and colour from latestStatus.
     */
    public class LineChartAdapter extends BaseQuickAdapter<HashMap<String, Object>, BaseViewHolder> {

        // 保存最新的useStatus用于RecyclerView刷新
        public JsonNode latestStatus = JsonUtils.newObjectNode();

        public LineChartAdapter() {
            super(R.layout.view_recycler_item_kp01c1530_line_chart, null);
        }

        @Override
        public void convert(BaseViewHolder helper, HashMap<String, Object> item) {

            // With no "key" entry both texts stay empty strings; the value reads latestStatus, so
            // before the first status it shows 0 followed by the unit.
            AirMetric currentAirMetric = (AirMetric) item.get("key");
            String airMetricName = "";
            String airMetricValue = "";
            if (currentAirMetric != null) {
                airMetricName = currentAirMetric.getDisplayName();
                airMetricValue = String.format(Locale.getDefault(), "%d%s",
                        latestStatus.path(currentAirMetric.getJsonKey()).asInt(0),
                        currentAirMetric.getUnit());
            }
            helper.setText(R.id.text_name, airMetricName);
            helper.setText(R.id.text_value, getString(R.string.text_real_time_data, airMetricValue));

            LineChart data_chart = helper.getView(R.id.line_chart);

            String label = "";
            if (currentAirMetric != null) {
                label = currentAirMetric.getLabel();
            }

            // 获取X、Y轴数据
            JsonNode xAxisLabels = (JsonNode) item.get("x");
            JsonNode yAxisLabels = (JsonNode) item.get("y");

            // Without both arrays the row keeps its new texts, but the chart is left as an earlier
            // bind drew it.
            if (xAxisLabels == null || yAxisLabels == null) {
                return;
            }

            // note - 公共样式
            ChartStyler.apply(data_chart, true, true, false, true);
            // 将双击缩放功能设置为false
            data_chart.setDoubleTapToZoomEnabled(false);
            // 设置图表的无数据文本提示
            data_chart.setNoDataText(getString(R.string.label_no_data));

            data_chart.setDescription(null);
            data_chart.setDrawGridBackground(false);

            data_chart.getLegend().setEnabled(false);
            // The extra offsets are left, top, right and bottom, in that order.
            data_chart.setExtraOffsets(
                    1f,
                    2f,
                    7f,
                    2f
            );
            data_chart.getLegend().setWordWrapEnabled(true);

            //NOTE -  Marker popup definition
            data_chart.setMarker(new MarkerView(this, getBaseContext(), Color.parseColor("#5AD8A6")));

            //NOTE - X axis settings
            XAxis xAxis = data_chart.getXAxis();
            xAxis.setTextColor(Color.parseColor("#8A8A8A"));
            xAxis.setGridColor(Color.parseColor("#D9D9D9"));
            xAxis.setAxisLineColor(Color.parseColor("#5AD8A6"));
            xAxis.enableGridDashedLine(10, 10, 0f);
            xAxis.setGranularityEnabled(true);
            // Granularity 2 keeps X labels at least two index steps apart when the chart is zoomed
            // in.
            xAxis.setGranularity(2);
            xAxis.setDrawGridLines(false);

            //NOTE - Y axis settings
            YAxis rightAxis = data_chart.getAxisRight();
            rightAxis.setEnabled(false);

            YAxis leftAxis = data_chart.getAxisLeft();
            leftAxis.setXOffset(DensityUtils.dp2px(7));
            leftAxis.enableGridDashedLine(10, 10, 0f);
            leftAxis.setTextColor(Color.parseColor("#8A8A8A"));
            leftAxis.setGridColor(Color.parseColor("#D9D9D9"));
            leftAxis.setAxisLineColor(Color.parseColor("#5AD8A6"));
            leftAxis.setDrawGridLines(false);

            data_chart.invalidate();

            // 设置数据
            XAxis xAxis1 = data_chart.getXAxis();

            // X labels come from xAxisLabels through the formatter, while the entries use plain
            // indices 0 to n-1, so the x and y arrays must line up by position.
            AxisValueFormatter formatter = new AxisValueFormatter(this, xAxisLabels);

            xAxis1.setValueFormatter(formatter);

            ArrayList<Entry> values = new ArrayList<>();

            for (int i = 0; i < yAxisLabels.size(); i++) {
                // Each Y value becomes an entry at its index; for example [12, 15.5] gives (0, 12)
                // and (1, 15.5).
                double floatValue = yAxisLabels.path(i).asDouble(0);
                values.add(new Entry(i, (float) floatValue));
            }

            ArrayList dataSets = new ArrayList<>();

            // 将数据设置为折线数据集
            LineDataSet lineDataSet = new LineDataSet(values, "");
            DataSetColors.apply("#5AD8A6", lineDataSet);
            lineDataSet.setDrawCircles(false);
            lineDataSet.setLineWidth(3);
            lineDataSet.setDrawValues(false);

            String finalAirMetric = label;
            LineData lineData = ChartDataBuilder.build(dataSets, lineDataSet, dataSets, 10f);
            lineData.setValueFormatter(new ChartSelectionListener(this));
            // The maximum is reset to auto on each bind and the minimum is chosen below, because
            // the chart view may have been bound to another metric's row before.
            leftAxis.resetAxisMaximum();
            // Only the temperature chart ("T") takes the default branch. Every other metric gets
            // leftAxis.setAxisMinimum(0f).
            int type = finalAirMetric.equals("T") ? -1 : 0;
            switch (type) {
                case 0:
                    leftAxis.setAxisMinimum(0f);
                    break;
                default:
                    leftAxis.resetAxisMinimum();
                    break;
            }

            // Every full bind ends with a 1500 ms linear reveal along X.
            ChartRefresher.refresh(data_chart, lineData, 6.0f);

            data_chart.animateX(1500, Easing.Linear);

        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
            // An empty payload list means a full bind through super, which calls convert.
            // onStatusUpdated always passes "payload", so live updates take the other branch and
            // never rebuild the charts.
            if (payloads.isEmpty()) {
                super.onBindViewHolder(holder, position);
            } else {
                // Header, loading, footer and empty rows carry no map, so they are left untouched.
                switch (holder.getItemViewType()) {
                    case HEADER_VIEW:
                    case LOADING_VIEW:
                    case FOOTER_VIEW:
                    case EMPTY_VIEW:
                        break;
                    default:
                        // 局部刷新只更新实时数值的文字和颜色
                        HashMap<String, Object> item = getItem(position - getHeaderLayoutCount());
                        if (item != null) {
                            AirMetric currentAirMetric = (AirMetric) item.get("key");

                            // The default colour is theme primary; pm25 and hum have no bands
                            // below and keep it.
                            int color = ContextCompat.getColor(getBaseContext(), R.color.theme_color_primary);

                            String result = "";
                            if (currentAirMetric != null) {
                                int realData = latestStatus.path(currentAirMetric.getJsonKey()).asInt(0);
                                result = String.format(Locale.getDefault(), "%d%s", realData, currentAirMetric.getUnit());

                                if ("temp".equals(currentAirMetric.getJsonKey())) {
                                    // 根据temp值设置颜色
                                    if (realData <= 15) {
                                        color = Color.parseColor("#3444d1");
                                    } else if (realData <= 26) {
                                        color = Color.parseColor("#7affbb");
                                    } else {
                                        color = Color.parseColor("#ff8787");
                                    }
                                }

                                if ("tvoc".equals(currentAirMetric.getJsonKey())) {
                                    // 根据tvoc值设置颜色
                                    if (realData <= 167) {
                                        color = Color.parseColor("#10C6FF");
                                    } else if (realData <= 250) {
                                        color = Color.parseColor("#71CB2D");
                                    } else if (realData <= 500) {
                                        color = Color.parseColor("#FF9F1A");
                                    } else if (realData <= 5000) {
                                        color = Color.parseColor("#E20400");
                                    } else {
                                        color = Color.parseColor("#6A139C");
                                    }
                                }

                                if ("ch2o".equals(currentAirMetric.getJsonKey())) {
                                    // 根据ch2o值设置颜色
                                    if (realData <= 80) {
                                        color = Color.parseColor("#10C6FF");
                                    } else if (realData <= 150) {
                                        color = Color.parseColor("#FF9F1A");
                                    } else if (realData <= 200) {
                                        color = Color.parseColor("#EA6D00");
                                    } else if (realData <= 5000) {
                                        color = Color.parseColor("#E20400");
                                    } else {
                                        color = Color.parseColor("#6A139C");
                                    }
                                }

                                if ("co2".equals(currentAirMetric.getJsonKey())) {
                                    // 根据co2值设置颜色
                                    if (realData <= 800) {
                                        // co2 bands break at 800, 1200 and 2000 inclusive with
                                        // everything above in the last colour, so 1201 falls in
                                        // the third band.
                                        color = Color.parseColor("#10C6FF");
                                    } else if (realData <= 1200) {
                                        color = Color.parseColor("#FF9F1A");
                                    } else if (realData <= 2000) {
                                        color = Color.parseColor("#EA6D00");
                                    } else {
                                        color = Color.parseColor("#E20400");
                                    }
                                }
                            }
                            // The partial bind writes text_value with text_real_time and sets its
                            // colour, while convert writes it with text_real_time_data and sets no
                            // colour.
                            holder.setTextColor(R.id.text_value, color);
                            holder.setText(R.id.text_value, getString(R.string.text_real_time, result));
                        }
                }
            }
        }
    }
}
