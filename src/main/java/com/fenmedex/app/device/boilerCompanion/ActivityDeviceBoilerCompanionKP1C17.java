/*
 * Displays and controls a boiler companion device. onStatusUpdated copies fields from the status
 * JSON into the StateHolder fields, and the observers set up in bindObservers redraw the header,
 * buttons and mode views from them. User actions build small ObjectNode commands such as k_close,
 * is_heat, is_active, temp_cal or relay_delay_shutdown and hand them to sendCommand. Some are sent
 * directly, some after a confirmation dialog, and some come back as results from the settings
 * screens. The SNs under listen_sn fill both the recycler rows and listenSnList. Polling started
 * in onResume fetches info for those SNs every 4 seconds so the rows can show names. A line chart
 * is configured once in initChart and refilled on each resume with today's running total of hours
 * from the stats API.
 */
package com.fenmedex.app.device.boilerCompanion;

import app.api.DeviceApi;
import app.api.DeviceStatsApi;

import activity.BaseDeviceActivity;

import app.log.Logger2;

import app.binding.BoilerCompanionBinding2;
import app.binding.BoilerCompanionMenuBinding;
import app.binding.NumberPickerDialogBinding;
import app.binding.PopBoilerModeBinding;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.NumberPicker;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BaseEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.fenmedex.app.R;
import com.fenmedex.app.device.ActivityDeviceEnvironmentalDataStatistics;
import com.fenmedex.app.device.ActivityDeviceTimerV1;
import com.fenmedex.app.widget.MyMarkerView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import util.DensityUtils;
import util.JsonUtils;
import util.PickerUtils;
import util.StateHolder;

import ui.BottomSheetDialog;
import ui.ToastUtils2;

public class ActivityDeviceBoilerCompanionKP1C17 extends BaseDeviceActivity {

    /**
     * Registered as a field initializer so it exists before the activity starts, which
     * registerForActivityResult requires. The advanced-settings menu entry launches it, and
     * onSettingsResult forwards the returned command.
     */
    public final ActivityResultLauncher settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onSettingsResult);

    public BoilerCompanionBinding2 binding;
    public ListenDeviceAdapter adapter;
    /**
     * Shutdown moment in epoch seconds chosen in the delay picker, or 0 for "cancel delay". The OK
     * button sends it as relay_delay_shutdown.
     */
    public long delayEndTime;

    /**
     * Starts true and becomes false when the "got it" button is tapped. Together with antifreezing
     * it decides whether the antifreeze notice or the status panels are shown, and whether the
     * header is shown.
     */
    public final StateHolder<Boolean> infoVisible = StateHolder.of(true);

    /**
     * These holders start at false or 0 until the first status arrives. onStatusUpdated is their
     * only writer here, and the observers in bindObservers are their readers.
     */
    public final StateHolder<Boolean> powerOn = StateHolder.of(false);
    public final StateHolder<Integer> temperature = StateHolder.of(0);
    public final StateHolder<Integer> targetTemperature = StateHolder.of(0);
    public final StateHolder<Boolean> heatingLinkage = StateHolder.of(false);
    public final StateHolder<Boolean> relayActive = StateHolder.of(false);
    public final StateHolder<Boolean> antifreezing = StateHolder.of(false);
    public final StateHolder<Boolean> runActive = StateHolder.of(false);
    public final StateHolder<Long> delayShutdown = StateHolder.of(0L);
    public final StateHolder<Boolean> timerEnabled = StateHolder.of(false);

    /**
     * SNs of the linked devices, in the order the status lists them. It is cleared and refilled on
     * each status, and the polling loop skips ticks while it is empty.
     */
    public final ArrayList<String> listenSnList = new ArrayList<>();

    public ActivityDeviceBoilerCompanionKP1C17() {
        super();
    }

    @Override
    public boolean supportsLocalControl() {
        return false;
    }

    @Override
    public void onToolbarInit() {
        // Lays the content out behind a transparent status bar with dark icons; letting the
        // toolbar fit system windows keeps it below that bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        getToolbar().setFitsSystemWindows(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before bindObservers and bindClickListeners run, because both
        // reference its views.
        binding = BoilerCompanionBinding2.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        bindObservers();

        // 绑定点击事件监听
        bindClickListeners();

        // Creates the adapter and chart. onStatusUpdated and loadTodayChart use both, so this must
        // happen during creation.
        initRecyclerAndChart();

        // 初始化标题
        initTitle();
    }


    /**
     * 绑定所有按钮点击事件
     */
    private void bindClickListeners() {
        binding.buttonPower.setOnClickListener(this::onPowerSwitchClick);
        binding.buttonData.setOnClickListener(this::onStatisticsClick);
        binding.buttonTime.setOnClickListener(this::onTimerClick);
        binding.buttonDelayed.setOnClickListener(this::onDelayClick);
        binding.layoutWorkMode.setOnClickListener(v -> showActiveDialog());
        // The isPressed check ignores setChecked calls made by the heatingLinkage observer, so
        // only real taps send is_heat. Without it, every status update would send the same value
        // back to the device.
        binding.switchManualHeatStatus.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) {
                return;
            }
            ObjectNode root = JsonUtils.newObjectNode();
            root.put("is_heat", isChecked);
            sendCommand(root);
        });

        // Setting this false re-runs both infoVisible/antifreezing combinations, which hides the
        // antifreeze notice and brings back the status panels.
        binding.buttonGetIt.setOnClickListener(v -> infoVisible.setValue(false));

    }

    /**
     * 绑定 UI 变化观察者
     */
    private void bindObservers() {
        // distinctUntilChanged lets the fade run only when the head colour really changes, not on
        // every status that repeats the same power state.
        powerOn.observe()
                .map(powerOn -> {
                    return powerOn ? Color.parseColor("#f5b84f") : getResources().getColor(R.color.device_off_background_color);
                })
                // 只有颜色真正改变时才触发
                .distinctUntilChanged()
                .to(bindLifecycle())
                .subscribe(color -> {
                    // 创建一个渐变动画，alpha 值从 1 到 0.7 再回到 1
                    ObjectAnimator animator = ObjectAnimator.ofFloat(binding.layoutHeadBackground, "alpha", 1f, 0.7f, 1f);
                    animator.setDuration(1000);// 总时间设为1000ms
                    animator.setRepeatMode(ValueAnimator.REVERSE);
                    animator.setRepeatCount(0);// 只播放一次
                    animator.setInterpolator(new LinearInterpolator());
                    animator.start();
                    // The new colour is applied after 500 ms, the midpoint of the 1000 ms alpha
                    // run, when the card is at its dimmest (0.7), so the swap is masked by the
                    // fade.
                    new Handler().postDelayed(() -> {
                        runOnUiThread(() -> {
                            binding.layoutHeadBackground.setCardBackgroundColor(color);
                            binding.layoutHeadBackground.setAlpha(0.7f);
                        });
                    }, 500); // 延迟500ms更改颜色

                });

        // While active_relay is true, the power, timer and delay buttons are disabled; the map
        // inverts the flag for setEnabled.
        relayActive.observe().map(v -> !v)
                .to(bindLifecycle()).subscribe(binding.buttonPower::setEnabled);

        powerOn.observe()
                .to(bindLifecycle()).subscribe(binding.buttonPower::setSelected);

        relayActive.observe().map(v -> !v).to(bindLifecycle())
                .subscribe(binding.buttonTime::setEnabled);

        timerEnabled.observe()
                .to(bindLifecycle()).subscribe(binding.buttonTime::setSelected);

        relayActive.observe().map(v -> !v).to(bindLifecycle())
                .subscribe(binding.buttonDelayed::setEnabled);

        // The delay button shows as selected whenever a nonzero relay_delay_shutdown is set.
        delayShutdown.observe()
                .map(i -> i > 0)
                .to(bindLifecycle()).subscribe(binding.buttonDelayed::setSelected);

        // The same value from temp feeds both the large and the small header texts.
        // targetTemperature below does the same with key_P.
        temperature.observe().map(String::valueOf)
                .to(bindLifecycle()).subscribe(text -> {
                    binding.textTemp.setText(text);
                    binding.textCurrentTemp.setText(text);
                });

        targetTemperature.observe().map(String::valueOf)
                .to(bindLifecycle()).subscribe(text -> {
                    binding.textPower.setText(text);
                    binding.textPowerSmall.setText(text);
                });

        // is_heat picks the heating or standby label. The next three observers also use it for the
        // selected states, the switch's checked state and the switch text.
        heatingLinkage.observe().map(enable -> {
            // 设置 加热 或 待机 文本
            return getString(enable ? R.string.text_linkage_heating : R.string.text_linkage_standby);
        }).to(bindLifecycle()).subscribe(text -> {
            binding.textRelationHeatStatus.setText(text);
        });


        heatingLinkage.observe()
                .to(bindLifecycle()).subscribe(v -> {
                    // 绑定被选中状态
                    binding.textRelationHeatStatus.setSelected(v);
                    binding.imageRelationStatusSmall.setSelected(v);
                });

        heatingLinkage.observe()
                .to(bindLifecycle()).subscribe(checked -> {
                    binding.switchManualHeatStatus.setChecked(checked);
                });

        heatingLinkage.observe().map(enable -> {
            // 设置 开机 或 关机 文本
            return getString(enable ? R.string.text_start_up : R.string.label_status_off);
        }).to(bindLifecycle()).subscribe(text -> {
            binding.switchManualHeatStatus.setText(text);
        });

        // is_active chooses between linkage and manual for the mode label and icon. The observer
        // after these two also uses it to show either the relation panels with the linked-device
        // list or the manual panel.
        runActive.observe().map(enable -> {
            return getString(enable ? R.string.text_linkage_run : R.string.text_run_manually);
        }).to(bindLifecycle()).subscribe(text -> {
            binding.textMode.setText(text);
        });

        runActive.observe().map(enable -> {
            return enable ? R.drawable.boiler_companion_kp1c17_icon_relation : R.drawable.boiler_companion_kp1c17_icon_manual;
        }).to(bindLifecycle()).subscribe(imageId -> {
            binding.imageMode.setImageResource(imageId);
        });

        runActive.observe()
                .to(bindLifecycle()).subscribe(checked -> {
                    // 主动
                    binding.layoutRelationStatus.setVisibility(checked ? View.VISIBLE : View.GONE);
                    binding.layoutManualStatus.setVisibility(checked ? View.GONE : View.VISIBLE);
                    // 联动设备
                    binding.layoutRelationDevice.setVisibility(checked ? View.VISIBLE : View.GONE);
                });

        // combineLatest emits only after each of the five holders has produced a value, then again
        // on any change. Example: power on, is_active false, timer on, delay 0 and heat on give
        // the mode_sport_manual, menu_timer and text_heating_2 strings joined by " | ". With power
        // off, only text_close_power is shown.
        Observable.combineLatest(powerOn.observe(),runActive.observe(),timerEnabled.observe(),
                delayShutdown.observe(),heatingLinkage.observe(),
                (power, runActive,timer,delayShutdown,alink) -> {
                    if(!power){
                        return getString(R.string.text_close_power);
                    }else{
                        //开机时才显示其他状态
                        List<String> statusList = new ArrayList<>();
                        statusList.add(getString(runActive ?   R.string.text_linkage : R.string.mode_sport_manual));
                        if (timer) {
                            statusList.add(getString(R.string.menu_timer));
                        }
                        if (delayShutdown > 0) {
                            statusList.add(getString(R.string.text_delayed));
                        }
                        if (alink) {
                            statusList.add(getString(R.string.text_heating_2));
                        }
                        return TextUtils.join(" | ", statusList);
                    }
        }).to(bindLifecycle()).subscribe(statusStr -> {
            binding.textStatus.setText(statusStr);
        });

        // A true result hides the head and removes the top padding. That happens only for
        // device.type 1 when the info was dismissed or antifreeze is off. Otherwise the head is
        // shown and the container is pushed down 174dp, the head's full height used in the scroll
        // listener. Example: type 1, antifreezing true and infoVisible true give false, so the
        // head stays visible.
        Observable.combineLatest(infoVisible.observe(), antifreezing.observe(), (infoVisible, antifreezing) -> {
            return device.type == 1 && (!infoVisible || !antifreezing);
        }).distinctUntilChanged().to(bindLifecycle()).subscribe(visible -> {
            binding.layoutHead.setVisibility(visible ? View.GONE : View.VISIBLE);
            binding.layoutContainer.setPadding(0, visible ? 0 : DensityUtils.dp2px(174), 0, 0);
        });

        // The antifreeze notice replaces both status layouts only while antifreezing is true and
        // it has not been dismissed.
        Observable.combineLatest(infoVisible.observe(), antifreezing.observe(), (infoVisible, antifreezing) -> {
            return antifreezing && infoVisible;
        }).to(bindLifecycle()).subscribe(visible -> {
            binding.layoutAntifreeze.setVisibility(visible ? View.VISIBLE : View.GONE);
            binding.layoutStatus.setVisibility(visible ? View.GONE : View.VISIBLE);
            binding.layoutStatusSmall.setVisibility(visible ? View.GONE : View.VISIBLE);
        });

    }

    /**
     * Opens energy statistics for this device; is_show_only_heat_timer is true only for
     * device.type 1.
     */
    private void openEnergyStatistics() {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceBoilerCompanionKP1C17EnergyDataStatistics.class);
        intent.putExtra("device", device);
        intent.putExtra("is_show_only_heat_timer", device.type == 1);
        startActivity(intent);
    }

    /**
     * Opens environmental statistics with support_temp set to true.
     */
    public final void openEnvironmentStatistics() {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceEnvironmentalDataStatistics.class);
        intent.putExtra("device", device);
        intent.putExtra("support_temp", true);
        startActivity(intent);
    }

    /**
     * Each item pairs a linked SN with its packed status int from listen_sn_info. The nickname and
     * SN text come from statusJson, keyed by that SN, which polling replaces.
     */
    public class ListenDeviceAdapter extends BaseQuickAdapter<Pair<String, Integer>, BaseViewHolder> {

        /**
         * Holds the latest polled "dev" object, keyed by SN. pushStatus replaces it.
         */
        public JsonNode statusJson = JsonUtils.nullNode();

        public ListenDeviceAdapter() {
            super(R.layout.view_recycler_item_boiler_compaion_kp1c17, null);
        }

        /**
         * Rebinds every row in place without changing the list. Names and SNs refresh from the new
         * JSON, while the packed bits stay those of the last status update.
         */
        private void pushStatus(JsonNode statusJson) {
            this.statusJson = statusJson;
            notifyItemRangeChanged(0, getData().size());
        }

        /**
         * 状态位：bit0 加热，bit1 室温负号，bit2 制冷；
         * 室温整数 bit16-23，小数 bit24-27；设定温度整数 bit8-15，小数 bit28-31
         */
        @Override
        public void convert(BaseViewHolder helper, Pair item) {

            // Example for the decode below: bits 85267969 = 1 | 22<<8 | 21<<16 | 5<<24. That shows
            // room temperature 21.5℃, set temperature 22.0℃ and the heating label. Each decimal
            // field is a single 4-bit digit after the point.
            var sub = statusJson.path((String) (item.first));

            // 获取设备显示名称，空名返回 SN
            CharSequence tmp = sub.path("nickname").asText();
            // Before a poll response has a nickname for this SN, the row falls back to showing the
            // SN itself.
            tmp = TextUtils.isEmpty(tmp) ? (String) item.first : tmp;

            helper.setText(R.id.text_name, tmp);

            // Taken from the polled entry, so it stays empty until polling returns data for this
            // SN.
            tmp = sub.path("sn").asText();
            helper.setText(R.id.text_sn, tmp);

            // A missing listen_sn_info entry gives 0 here, which reads as off, 0.0℃ indoors and
            // 0.0℃ set.
            int bits = (int) item.second;

            // bit 0-0
            boolean heating = (bits & 0b1) == 0b1;

            // bit 2-2
            boolean coolingVisible = ((bits & 0b100) >> 2) == 0b1;

            // bit 1-1
            String sign = (((bits & 0b10) >> 1) == 0b1) ? "-" : "";

            // 室内温度 反馈
            helper.setText(R.id.text_temp, String.format(Locale.getDefault(), "%s %s%d.%d℃",
                    getString(R.string.label_status_indoor_temperature),
                    sign, ((bits >> 16) & 0xFF), ((bits >> 24) & 0xF)));

            // 设置温度 设定值
            helper.setText(R.id.text_target, String.format(Locale.getDefault(), "%s %d.%d℃",
                    getString(R.string.label_status_set_temperature),
                    ((bits >> 8) & 0xFF), ((bits >> 28) & 0xF)));

            // Heating wins over cooling; when neither bit is set, the off label is used.
            CharSequence modeSecond = getString(heating ? R.string.text_heating_2 : coolingVisible ? R.string.text_refrigeration : R.string.label_status_off);
            helper.setText(R.id.text_status, modeSecond);
        }
    }

    private void initRecyclerAndChart() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListenDeviceAdapter();
        adapter.bindToRecyclerView(binding.recyclerView);
        // The empty view is shown while the linked-device list has no items.
        adapter.setEmptyView(R.layout.view_recucleir_empty_view, binding.recyclerView);

        // Collapses the head as the page scrolls, with all values in px. Example at density 1:
        // range is 174 - 100 = 74. At scroll 37, title alpha is 1 - 37/51.8 ≈ 0.29, the small bar
        // stays at 0 and the height is 137. At scroll 55.5, the title is 0, the small bar is (55.5
        // - 37)/37 = 0.5 and the height is 118. From scroll 74 on, the small bar is 1 and the
        // height is 100.
        binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener)
                (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    // scrollY: 距离顶部的偏移量
                    // oldScrollY: 上一次滚动时的偏移量

                    float scrollYValue = v.getScrollY();
                    int headHeight = DensityUtils.dp2px(174);
                    int minHeight = DensityUtils.dp2px(100);
                    float range = headHeight - minHeight;

                    // 计算标题透明度（前 70% 滚动区间内逐渐消失）
                    float fadeRange = range * 0.7f;
                    float titleAlpha = 1f - Math.min(scrollYValue / fadeRange, 1f);

                    // 计算小状态栏透明度（从 50% 开始逐渐显现）
                    float showSmallStartThreshold = range * 0.5f;
                    float smallAlpha = 0f;

                    if (scrollYValue <= showSmallStartThreshold) {
                        smallAlpha = 0f;
                    } else if (scrollYValue >= range) {
                        smallAlpha = 1f;
                    } else {
                        smallAlpha = (scrollYValue - showSmallStartThreshold) / showSmallStartThreshold;
                        smallAlpha = Math.min(smallAlpha, 1f); // 限制最大为 1f
                    }

                    // 计算新的高度：最小不能小于 minHeight
                    int newHeight;
                    if (scrollYValue <= 0) {
                        newHeight = headHeight;
                    } else if (scrollYValue > range) {
                        newHeight = minHeight;
                    } else {
                        newHeight = (int) (headHeight - scrollYValue);
                    }

                    // 应用透明度变化
                    binding.layoutStatus.setAlpha(titleAlpha);
                    binding.layoutStatusSmall.setAlpha(smallAlpha);

                    // 应用高度变化
                    ViewGroup.LayoutParams params = binding.layoutHead.getLayoutParams();
                    params.height = newHeight;
                    binding.layoutHead.setLayoutParams(params);

                });

        initChart();
    }

    private void initTitle() {
        // Uses the device name as the screen title.
        setTitle(device.name);
    }

    /**
     * 点击开关电源按钮
     *
     * @param v 点击点图标
     */
    private void onPowerSwitchClick(View v) {

        // After confirmation, the button's selected state (bound to powerOn) decides the command.
        // If it is selected, k_close true turns the device off; otherwise k_close false turns it
        // on.
        new AlertDialog.Builder(this)
                .setTitle(R.string.text_power_control)
                .setMessage(getString(R.string.text_power_control_prompt_switch))
                .setNegativeButton(R.string.button_cancel, null)
                .setPositiveButton(R.string.button_ok, (dialog, which) -> {
                    // 在这里处理确定按钮的操作
                    if (binding.buttonPower.isSelected()) {
                        //选中说明已经开机,点关机
                        ObjectNode root = JsonUtils.newObjectNode();
                        root.put("k_close", true);
                        sendCommand(root);
                    } else {
                        //未选中点击后开机
                        ObjectNode root = JsonUtils.newObjectNode();
                        root.put("k_close", false);
                        sendCommand(root);
                    }
                })
                .show();
    }

    /**
     * 更多信息点点击
     */
    private void showMoreMenu() {
        // Environment statistics are hidden for device.type 1. Power statistics and advanced
        // settings stay visible, since both flags are true.
        var dialogBinding = BoilerCompanionMenuBinding.inflate(LayoutInflater.from(this));
        dialogBinding.textDataStatistics.setVisibility(device.type == 1 ? View.GONE : View.VISIBLE);
        boolean showPowerStatistics = true;
        boolean showSetting = showPowerStatistics;
        dialogBinding.textPowerDataStatistics.setVisibility(showPowerStatistics ? View.VISIBLE : View.GONE);
        dialogBinding.textAdvanceSet.setVisibility(showSetting ? View.VISIBLE : View.GONE);
        var dialog = new BottomSheetDialog(this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        dialogBinding.textDeviceInfo.setOnClickListener(v -> {
            openDeviceInfo();
            dialog.dismiss();
        });

        //温度校准
        dialogBinding.textTempCorrection.setOnClickListener(v -> {
            // Passes the current temp_cal (0 if absent) and uses request code 161.
            // onActivityResult then sends the returned value as temp_cal.
            Intent param_set = new Intent(getActivity2(), ActivityDeviceBoilerCompanionKP1C14ParamSet.class);
            param_set.putExtra("tempCorrection",lastStatus.path("temp_cal").asInt(0));

            startActivityForResult(param_set, 161);
            dialog.dismiss();
        });

        dialogBinding.textDataStatistics.setOnClickListener(v -> {
            openEnvironmentStatistics();
            dialog.dismiss();
        });
        dialogBinding.textPowerDataStatistics.setOnClickListener(v -> {
            openEnergyStatistics();
            dialog.dismiss();
        });
        dialogBinding.textAdvanceSet.setOnClickListener(v -> {
            // 读取所有 联动设备的 SN 并加入缓存列表
            List<String> listenSnList = new ArrayList<>();
            JsonNode listenSn = lastStatus.path("listen_sn");
            listenSn.elements().forEachRemaining(e -> listenSnList.add(e.asText()));
            Intent advanceIntent = new Intent(this.getActivity2(), ActivityDeviceBoilerCompanionKP1C17Advance.class);
            advanceIntent.putExtra("device", device);
            advanceIntent.putExtra("active_relay", lastStatus.path("active_relay").asBoolean(false));
            advanceIntent.putExtra("antif", lastStatus.path("antif").asInt(0));
            advanceIntent.putExtra("active_mode", lastStatus.path("active_mode").asInt(0));
            advanceIntent.putExtra("listen_sn", listenSnList.toArray(new String[0]));
            // LD_rever is put only when the status has the key, so the extra is absent otherwise,
            // rather than defaulted.
            if (lastStatus.has("LD_rever")) {
                advanceIntent.putExtra("LD_rever", lastStatus.path("LD_rever").asInt());
            }
            settingsLauncher.launch(advanceIntent);
            dialog.dismiss();
        });
        dialogBinding.textCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }


    /**
     * 加载数据统计表
     */
    private void loadTodayChart() {
        Calendar calendar = Calendar.getInstance();
        // Calendar months are 0-based, so 1 is added to get the calendar month for today's
        // request.
        DeviceStatsApi.getDeviceTurnInfo(device.id, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), -1, -1)
                .to(bindLifecycle())
                .subscribe(jsonNode -> {

                    // x holds the hour labels read by HourLabelFormatter. y.low holds one value
                    // per hour, which the formatters show as hours and minutes.
                    JsonNode chartX = jsonNode.path("x");
                    // 得到24小时数据
                    JsonNode jsonData = jsonNode.path("y").path("low");
                    // Deep copied so the running sums can overwrite chartY while originData keeps
                    // the raw hourly values.
                    ArrayNode chartY = (ArrayNode) jsonData.deepCopy();

                    ArrayList<Double> originData = new ArrayList<>();
                    jsonData.elements().forEachRemaining(i -> originData.add(i.asDouble(0)));

                    int i = 0;
                    int now = calendar.get(Calendar.HOUR_OF_DAY);

                    // 小于当前时间的数据进行累加计算
                    while (i < chartY.size() && i <= now) {
                        chartY.set(i, JsonUtils.toTree(originData.stream().limit(i + 1).reduce(0.0, Double::sum)));
                        i++;
                    }

                    // Sums every hourly value, not only those up to now. Example: 1.75 h → 105 min
                    // → "1h45m".
                    double totalHour = originData.stream().reduce(0.0, Double::sum);
                    int totalMinute = (int) (totalHour * 60);

                    binding.textValue.setText(getString(R.string.text_today_data, String.format(Locale.getDefault(), "%dh%dm", totalMinute / 60, totalMinute % 60)));

                    binding.lineChart.fitScreen();

                    // X 轴显示 24 小时
                    binding.lineChart.getXAxis().setAxisMaximum(23f);
                    binding.lineChart.getXAxis().setValueFormatter(new HourLabelFormatter(this, chartX));

                    ArrayList<Entry> entries = new ArrayList<>();

                    // If y has fewer than now + 1 values, path returns a missing node and the
                    // point is plotted as 0.
                    for (int j = 0; j <= now; j++) {
                        double value = chartY.path(j).asDouble(0.0);
                        entries.add(new Entry(j, (float) value));
                    }

                    ArrayList<ILineDataSet> allChartEntry = new ArrayList<>();
                    LineDataSet chartDataSet = new LineDataSet(entries, "");
                    chartDataSet.setColor(getResources().getColor(R.color.theme_color_primary));
                    chartDataSet.setCircleColor(chartDataSet.getColor());
                    chartDataSet.setDrawCircleHole(false);
                    chartDataSet.setCircleRadius(2f);
                    chartDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                    chartDataSet.setDrawValues(false);
                    allChartEntry.add(chartDataSet);

                    LineData chartData = new LineData(allChartEntry);
                    chartData.setValueTextSize(10f);
                    chartData.setValueFormatter(new DurationValueFormatter(this));

                    // 自适应最大值
                    float maxChartValue = allChartEntry.stream()
                            .map(dataSet -> dataSet instanceof LineDataSet ? ((LineDataSet) dataSet).getValues().stream().map(BaseEntry::getY).max((o1, o2) -> (int) (o1 * 100 - o2 * 100)).orElse(0.0f) : 0.0f)
                            .max((o1, o2) -> (int) (o1 * 100 - o2 * 100)).orElse(0.0f);

                    // 如果值小于4个细粒度，则设定最大值为4个细粒度，否则不限制最大值。
                    AxisBase axisLeft = binding.lineChart.getAxisLeft();
                    // With the 0.5 granularity from initChart this is 2. Example: a maximum of
                    // 1.75 h fixes the top at 2 h, while 3 h lets the axis scale freely.
                    float granularity = axisLeft.getGranularity() * 4;

                    if (maxChartValue < granularity) {
                        axisLeft.setAxisMaximum(granularity);
                    } else {
                        axisLeft.resetAxisMaximum();
                    }

                    axisLeft.setAxisMinimum(0f);

                    binding.lineChart.setData(chartData);
                    binding.lineChart.notifyDataSetChanged();

                    // 启用手动缩放，禁止自动最大缩小
                    binding.lineChart.setScaleMinima(6.0f, 1f);
                    binding.lineChart.setVisibleXRangeMinimum(6f);

                    // 添加平滑动画效果
                    binding.lineChart.animateX(1500, Easing.EaseOutCubic);

                    // 滚动到适当位置显示有用的数据
                    int startIndex = Math.max(0, Calendar.getInstance().get(Calendar.HOUR_OF_DAY) - 7);
                    binding.lineChart.moveViewToAnimated(startIndex, 0, YAxis.AxisDependency.LEFT, 500);
                }, e -> {
                    // On a failed request the chart keeps its previous state and the error message
                    // is shown as a toast.
                    e.printStackTrace();

                    ToastUtils2.show(getActivity2(), e.getLocalizedMessage());

                });
    }

    /**
     * 初始化坐标系
     */
    public final void initChart() {
        binding.lineChart.setHardwareAccelerationEnabled(true);
        // enable scaling and dragging

        binding.lineChart.setScaleXEnabled(true);
        binding.lineChart.setScaleYEnabled(false);
        binding.lineChart.setDragEnabled(true);
        binding.lineChart.setDoubleTapToZoomEnabled(false);
        binding.lineChart.setNoDataText(getString(R.string.label_no_data));
        binding.lineChart.setDescription(null);

        binding.lineChart.setDrawGridBackground(false);
        binding.lineChart.getLegend().setEnabled(false);
        binding.lineChart.setExtraOffsets(1f, 2f, 7f, 2f);
        binding.lineChart.getLegend().setWordWrapEnabled(true);

        // Marker text turns the highlighted y value from hours into hours and minutes, e.g. 2.5 →
        // 150 → "2h30m". Partial minutes are cut off by the int cast.
        binding.lineChart.setMarker(new MyMarkerView(this.getBaseContext(), Color.parseColor("#5AD8A6")) {
            @Override
            public String formatContent(float value, Entry entry, Highlight highlight) {
                int ivalue = (int) (value * 60);
                return String.format(Locale.getDefault(), "%dh%dm", ivalue / 60, ivalue % 60);
            }

        });
        XAxis xAxis = binding.lineChart.getXAxis();
        // 设置刻度字体颜色
        xAxis.setTextColor(Color.parseColor("#8A8A8A"));
        // 设置网格线颜色
        xAxis.setGridColor(Color.parseColor("#D9D9D9"));
        // 设置坐标刻度颜色
        xAxis.setAxisLineColor(Color.parseColor("#5AD8A6"));
        xAxis.enableGridDashedLine(10, 10, 0);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);

        binding.lineChart.getAxisRight().setEnabled(false);

        YAxis yAxisLeft = binding.lineChart.getAxisLeft();
        // 设置上方最顶端的刻度短线与坐标有足够的间距
        yAxisLeft.setSpaceTop(7f);
        yAxisLeft.enableGridDashedLine(10, 10, 0);
        // 设置刻度字体颜色
        yAxisLeft.setTextColor(Color.parseColor("#8A8A8A"));
        // 设置网格线颜色
        yAxisLeft.setGridColor(Color.parseColor("#D9D9D9"));
        // 设置坐标刻度颜色
        yAxisLeft.setAxisLineColor(Color.parseColor("#5AD8A6"));
        yAxisLeft.setDrawAxisLine(false);
        // Steps of 0.5 h (30 min). loadTodayChart multiplies this by 4 to get the smallest axis
        // top.
        yAxisLeft.setGranularity(0.5f);
        yAxisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int ivalue = (int) (value * 60);
                return String.format(Locale.getDefault(), "%dh%dm", ivalue / 60, ivalue % 60);
            }
        });
    }

    public void onSettingsResult(ActivityResult result) {
        // Ignores cancelled results and results without data. Otherwise the Serializable "data"
        // extra is cast to ObjectNode and sent unchanged as the command.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            ObjectNode root = (ObjectNode) result.getData().getSerializableExtra("data");
            sendCommand(root);
        }
    }

    public final void onStatisticsClick(View view) {
        openEnergyStatistics();
    }

    public final void onDelayClick(View view) {
        // The confirmation only opens the picker; no command is sent until OK is pressed in
        // showDelayDialog.
        new AlertDialog.Builder(this)
                .setTitle(R.string.text_power_control)
                .setMessage(getString(R.string.text_power_control_prompt_delay))
                .setNegativeButton(R.string.button_cancel, null)
                .setPositiveButton(R.string.button_ok, (dialog, which) -> {
                    // 在这里处理确定按钮的操作
                    showDelayDialog();
                })
                .show();
    }

    public final void onTimerClick(View view) {
        // After confirmation it opens the timer screen for this device; timer changes are not sent
        // from here.
        new AlertDialog.Builder(this)
                .setTitle(R.string.text_power_control)
                .setMessage(getString(R.string.text_power_control_prompt_time))
                .setNegativeButton(R.string.button_cancel, null)
                .setPositiveButton(R.string.button_ok, (dialog, which) -> {
                    // 在这里处理确定按钮的操作
                    Intent intent = new Intent();
                    intent.setClass(this, ActivityDeviceTimerV1.class);
                    intent.putExtra("device", device);
                    startActivity(intent);
                })
                .show();
    }

    /**
     * 更新温度校准
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // Only request code 161 (temperature calibration) is handled; the value is sent back as
        // temp_cal, defaulting to 0.
        switch (requestCode) {
            case 161:
                int temp = data.getIntExtra("tempCorrection",0);
                ObjectNode root = JsonUtils.newObjectNode();
                root.put("temp_cal", temp);
                sendCommand(root);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The info item opens the bottom-sheet menu, and super still gets the event.
        if (item.getItemId() == R.id.select_info_op) {
            showMoreMenu();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // The chart is reloaded and polling restarted on each resume, so the chart reflects the
        // current hour when the screen returns.
        super.onResume();
        // 今日统计图表
        loadTodayChart();
        startPolling();
    }

    private void startPolling() {
        // 定时发送查询指令
        Observable.interval(0, 4000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(i -> !listenSnList.isEmpty())
                .switchMapMaybe(i -> DeviceApi.getUserDeviceInfo(listenSnList).onErrorComplete())
                .observeOn(Schedulers.computation())
                .distinctUntilChanged((o1, o2) -> TextUtils.equals(o1.toString(), o2.toString()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .to(bindLifecycle())
                .subscribe(jsonNode -> {
                    Logger2.debugObject("boiler sub rsp:" + jsonNode.toString());
                    // "dev" is the object keyed by SN that convert reads nickname and sn from.
                    JsonNode data = jsonNode.path("dev");
                    adapter.pushStatus(data);
                }, Throwable::printStackTrace);
    }

    @Override
    public void onStatusUpdated(JsonNode status) {
        super.onStatusUpdated(status);

        boolean active_relay = status.path("active_relay").asBoolean(false);
        relayActive.setValue(active_relay);

        // A missing k_close counts as closed, so a status without the key shows the device as off.
        boolean isPowerOn = !status.path("k_close").asBoolean(true);
        powerOn.setValue(isPowerOn);

        int temp = status.path("temp").asInt(0);
        temperature.setValue(temp);

        int key_P = status.path("key_P").asInt(0);
        targetTemperature.setValue(key_P);

        boolean in_active = status.path("is_active").asBoolean(false);
        runActive.setValue(in_active);

        boolean is_heat = status.path("is_heat").asBoolean(false);
        heatingLinkage.setValue(is_heat);

        // This is the same field the delay dialog sends; any nonzero value marks the delay button
        // as selected.
        long relay_delay_shutdown = status.path("relay_delay_shutdown").asLong(0);
        delayShutdown.setValue(relay_delay_shutdown);

        boolean timer_conf = status.path("timer_conf").asBoolean(false);
        timerEnabled.setValue(timer_conf);

        boolean is_antifing = status.path("is_antifing").asBoolean(false);
        antifreezing.setValue(is_antifing);

        // listen_sn and listen_sn_info are read as parallel arrays: info[i] is the packed status
        // for sns[i], and a missing entry gives 0.
        JsonNode sns = status.path("listen_sn");
        JsonNode info = status.path("listen_sn_info");

        ArrayList<Pair<String, Integer>> list = new ArrayList<>();
        // listenSnList is cleared and refilled in status order, and is not sorted. Only the
        // adapter's list is sorted.
        listenSnList.clear();
        for (int i = 0; i < sns.size(); i++) {
            String sn = sns.path(i).asText();
            list.add(Pair.create(sn, info.path(i).asInt(0)));
            listenSnList.add(sn);
        }
        // Rows are ordered by SN with the default locale's collator. Duplicate SNs are kept.
        Collections.sort(list, (o1, o2) -> Collator.getInstance(Locale.getDefault()).compare(o1.first, o2.first));
        // Replaces the rows and keeps the adapter's current statusJson, so names already polled
        // show at once.
        adapter.setNewData(list);
    }

    /**
     * 延时关机弹窗，可选 0 到 60 分钟
     */
    private void showDelayDialog() {
        var dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        var dialog = new BottomSheetDialog(this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        // Combined with the picker's default minimum of 0, the range is 0..60 minutes.
        dialogBinding.numberPicker.setMaxValue(60);
        dialogBinding.numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.initNumberPicker(dialogBinding.numberPicker);
        // 0 shows the cancel-delay text. Values below 2 use plural quantity 1, and larger values
        // use the value itself.
        dialogBinding.numberPicker.setFormatter(value -> value == 0 ? getString(R.string.text_cancel_delay) : getResources()
                .getQuantityString(R.plurals.text_minute2, value < 2 ? 1 : value, value));
        // Resetting to 0 on each opening means pressing OK without moving the picker sends 0,
        // which is the cancel value.
        delayEndTime = 0;
        dialogBinding.textAction.setText("");
        dialogBinding.numberPicker.setValue(0);

        // Example: at 14:50, choosing 15 shows "15:05" and stores that moment in epoch seconds.
        // Calendar carries the hour and day over when the sum passes midnight.
        dialogBinding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (newVal == 0) {
                dialogBinding.textAction.setText("");
                delayEndTime = 0;
            } else {
                Calendar calendar = Calendar.getInstance(Locale.getDefault());
                calendar.add(Calendar.MINUTE, newVal);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                dialogBinding.textAction.setText(String.format(Locale.getDefault(), "%02d:%02d", hour, minute));
                delayEndTime = calendar.getTimeInMillis() / 1000;
            }
        });

        dialogBinding.buttonClose.setOnClickListener(view -> dialog.dismiss());
        // Sends the chosen end time, or 0, as relay_delay_shutdown and closes the sheet.
        dialogBinding.buttonOk.setOnClickListener(view -> {
            ObjectNode root = JsonUtils.newObjectNode();
            root.put("relay_delay_shutdown", delayEndTime);
            sendCommand(root);
            dialog.dismiss();
        });
    }

    /**
     * 工作模式弹窗
     */
    private void showActiveDialog() {
        var dialogBinding = PopBoilerModeBinding.inflate(LayoutInflater.from(this));
        var dialog = new BottomSheetDialog(this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.setMode(0);
        dialog.show();

        // The relation button sends is_active true and the manual button sends is_active false.
        // The mode shown on screen updates only when the next status arrives.
        dialogBinding.buttonRelation.setOnClickListener(v1 -> {
            ObjectNode root = JsonUtils.newObjectNode();
            root.put("is_active", true);
            sendCommand(root);
            dialog.dismiss();
        });

        dialogBinding.buttonManual.setOnClickListener(v1 -> {
            ObjectNode root = JsonUtils.newObjectNode();
            root.put("is_active", false);
            sendCommand(root);
            dialog.dismiss();
        });

    }
}
