/*
 * Drives the control screen for a device that combines an air conditioner and a fresh-air unit.
 * Each status report arrives in onStatusUpdated, which copies its JSON fields into the StateHolder
 * fields. Observers wired in bindObservers then push those values into the header panel and the
 * status area. Clicks either send a small JSON command through sendCommand or open the shared
 * air-conditioner or fresh-air settings screens, prefilled from lastStatus. Those screens return
 * JSON, which is sent on as a command. onCreate must inflate both bindings before observers and
 * listeners are attached, since both write to those views.
 */
package com.fenmedex.app.device.kp1c8812;

import activity.BaseDeviceActivity;

import app.binding.AcControlPanelBinding2;
import app.binding.DeviceKp1c8812Binding;
import app.binding.NumberPickerDialogBinding;
import app.binding.ThermostatPopupMenuBinding;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import log.DebugLog;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.ChartBaseAdapter;
import com.fenmedex.app.application.App;
import com.fenmedex.app.device.kp1c8810.ActivityDeviceKP1C8810AcSet;
import com.fenmedex.app.device.kp1c8810.ActivityDeviceKP1C8810AirFreshSet;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import util.DensityUtils;
import util.JsonUtils;
import util.PickerUtils;
import util.StateHolder;

import ui.BottomDialog;

public class ActivityDeviceKP1C8812 extends BaseDeviceActivity {

    /**
     * Raw nj_S value as reported; only bits 9 and 10 are read, by the strainer observer in
     * bindObservers.
     */
    public final StateHolder<Integer> strainerLevel = StateHolder.of(0);
    public final StateHolder<Boolean> powerOn = StateHolder.of(false);
    public final StateHolder<Boolean> acPowerOn = StateHolder.of(false);
    public final StateHolder<AcMode> acMode = StateHolder.of(AcMode.AC_COOL);
    public final StateHolder<Integer> seasonMode = StateHolder.of(0);
    public final StateHolder<Integer> quickMode = StateHolder.of(0);
    public final StateHolder<Integer> co2 = StateHolder.of(0);
    public final StateHolder<Integer> tvoc = StateHolder.of(0);
    public final StateHolder<Integer> ch2o = StateHolder.of(0);
    public final StateHolder<Integer> pm25 = StateHolder.of(0);
    public final StateHolder<Integer> acSpeed = StateHolder.of(0);
    public final StateHolder<Integer> freshSpeed = StateHolder.of(0);
    public final StateHolder<Integer> humidity = StateHolder.of(0);
    public final StateHolder<Integer> acTempSet = StateHolder.of(0);
    public final StateHolder<String> temperature = StateHolder.of("0");
    public final StateHolder<Boolean> freshPowerOn = StateHolder.of(false);
    public final StateHolder<Integer> freshMode = StateHolder.of(0);
    public final StateHolder<Integer> gzLevel = StateHolder.of(0);
    /**
     * True only when the last report carried both the tvoc and ch2o keys; it starts true before
     * any report arrives.
     */
    public final StateHolder<Boolean> sensorsReady = StateHolder.of(true);

    /**
     * Air-conditioner mode as the device reports it in kt_mode, with the label, header colour and
     * icon shown for it; UNKNOWN (-1) is the fallback for any code not mapped here.
     */
    public enum AcMode {
        /**
         * Labels and colours are read from resources once, when the enum class is first
         * initialised, so they keep the locale of that moment until the process restarts.
         */
        AC_COOL(0, App.getApp().getResources().getString(R.string.text_refrigeration),
                Color.parseColor("#00a5f0"), R.drawable.kp1c8810_button_mode_icon_cool),
        AC_HEAT(1, App.getApp().getResources().getString(R.string.text_hot),
                Color.parseColor("#ff6d19"), R.drawable.kp1c8810_button_mode_icon_heat),
        AC_AERATION(2, App.getApp().getResources().getString(R.string.text_dehumidification),
                Color.parseColor("#b765ff"), R.drawable.kp1c8810_button_mode_icon_dehum),
        UNKNOWN(-1, App.getApp().getString(R.string.common_unknown),
                App.getApp().getResources().getColor(R.color.device_off_background_color), R.drawable.kp1c8810_button_mode_icon_cool);

        public final String label;
        public final int color;
        public final int value;
        public final int iconResId;

        AcMode(int value, String label, int color, int iconResId) {
            this.value = value;
            this.label = label;
            this.color = color;
            this.iconResId = iconResId;
        }

        /**
         * Returns all four modes, UNKNOWN included, in declaration order.
         */
        public static AcMode[] all() {
            return new AcMode[]{AC_COOL, AC_HEAT, AC_AERATION, UNKNOWN};
        }

        /**
         * Linear scan over the constants. An unmatched code logs an error and yields UNKNOWN, so
         * kt_mode 5 gives UNKNOWN, while -1 matches UNKNOWN directly without logging.
         */
        public static AcMode fromValue(int value) {
            for (AcMode mod : AcMode.values()) {
                if (mod.value == value) {
                    return mod;
                }
            }
            DebugLog.error("模式状态错误");
            return UNKNOWN;
        }

        public String getLabel() {
            return label;
        }

        public int getColor() {
            return color;
        }

        public int getIconResId() {
            return iconResId;
        }

    }

    /**
     * Both launchers are registered as field initialisers because the Activity Result API requires
     * registration before the activity reaches STARTED; their handlers forward the returned
     * settings as commands.
     */
    public final ActivityResultLauncher<Intent> acSetLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    this::onAcSetResult);
    public final ActivityResultLauncher<Intent> airFreshSetLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    this::onAirFreshSetResult);


    public DeviceKp1c8812Binding binding;
    public ChartBaseAdapter adapter;
    public AcControlPanelBinding2 headerBinding;
    public StateHolder<List<Object>> items;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DeviceKp1c8812Binding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // Inflated without a parent because it becomes the adapter's header view in initViews
        // rather than part of the activity layout.
        headerBinding = AcControlPanelBinding2.inflate(LayoutInflater.from(this));

        // Must follow both inflations, because the observers and listeners write to views of
        // binding and headerBinding.
        bindObservers();
        bindClickListeners();

        initViews();
    }

    @Override
    public boolean supportsLocalControl() {
        return false;
    }

    @Override
    public void onToolbarInit() {
        // 设置手机状态栏文字为黑色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        // fitsSystemWindows pads the toolbar below the now transparent status bar, so its content
        // is not drawn under the status icons.
        getToolbar().setFitsSystemWindows(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the select_info_op item opens the quick menu; every item still goes on to the base
        // handling.
        if (item.getItemId() == R.id.select_info_op) {
            showQuickMenu();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStatusUpdated(JsonNode rsp) {

        DebugLog.debugObject("kp1c8812 rsp:" + rsp);

        // k_close means closed, so power is its negation; a report lacking k_close defaults to
        // closed, giving powerOn false. Missing numeric fields read as 0 through asInt.
        boolean poweron = !rsp.path("k_close").asBoolean(true);
        powerOn.setValue(poweron);

        int season = rsp.path("season_mode").asInt();
        seasonMode.setValue(season);

        int xf_mode = rsp.path("xf_mode").asInt();
        freshMode.setValue(xf_mode);

        int qj_mode = rsp.path("qj_mode").asInt();
        quickMode.setValue(qj_mode);

        // Same negation for the AC and fresh-air sub-units below; a missing flag means off.
        boolean kt = !rsp.path("kt_k_close").asBoolean(true);
        acPowerOn.setValue(kt);

        int kt_mode = rsp.path("kt_mode").asInt();
        // Unmapped codes become UNKNOWN, which the header shows with the off colour and the
        // unknown label.
        acMode.setValue(AcMode.fromValue(kt_mode));

        int kt_speed = rsp.path("kt_speed").asInt();
        acSpeed.setValue(kt_speed);

        int kt_temp_set = rsp.path("kt_temp_set").asInt();
        acTempSet.setValue(kt_temp_set);

        boolean xf_k_close = !rsp.path("xf_k_close").asBoolean(true);
        freshPowerOn.setValue(xf_k_close);

        int xf_speed = rsp.path("xf_speed").asInt();
        freshSpeed.setValue(xf_speed);

        int pm25Value = rsp.path("pm25").asInt();
        pm25.setValue(pm25Value);

        int co2Value = rsp.path("co2").asInt();
        co2.setValue(co2Value);

        int humValue = rsp.path("hum").asInt();
        humidity.setValue(humValue);

        // Temperature is kept as text so the device's own formatting is shown unchanged; a missing
        // field gives "0".
        String tempValue = rsp.path("temp").asText("0");
        temperature.setValue(tempValue);

        int tvoc_value = rsp.path("tvoc").asInt();
        tvoc.setValue(tvoc_value);

        int ch2o_value = rsp.path("ch2o").asInt();
        ch2o.setValue(ch2o_value);


        int gz = rsp.path("nj_gz").asInt();
        gzLevel.setValue(gz);

        int nj_s = rsp.path("nj_S").asInt();
        strainerLevel.setValue(nj_s);

        // Readiness depends on the tvoc and ch2o keys being present, not on their values, so a
        // report with tvoc 0 and ch2o 0 still counts as ready.
        boolean hasPm25 = rsp.has("tvoc");
        boolean hasCo2 = rsp.has("ch2o");
        sensorsReady.setValue(hasPm25 && hasCo2);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 绑定观察者
     */
    private void bindObservers() {
        // 开关
        powerOn.observe().to(this.bindUntilDestroy())
                .subscribe(v -> this.headerBinding.powerButton.setSelected(v));

        // 季节
        powerOn.observe().to(this.bindUntilDestroy())
                .subscribe(this.headerBinding.seasonButton::setEnabled);

        // Shows the season label from seasonText, e.g. 1 shows the winter string.
        seasonMode.observe()
                .map(this::seasonText)
                .to(this.bindUntilDestroy())
                .subscribe(this.headerBinding.seasonButton::setText);

        // Season 2 uses the spring/autumn icon; 0, 1 and any other value use the summer/winter
        // icon.
        seasonMode.observe()
                .map((voice) -> voice == 2 ? R.drawable.kp1c8810_button_spring_autumn : R.drawable.kp1c8810_button_summer_winter)
                .to(this.bindUntilDestroy())
                .subscribe(this.headerBinding.seasonButton::setIconResource);

        powerOn.observe().to(this.bindUntilDestroy())
                .subscribe(v -> this.headerBinding.seasonButton.setSelected(v));

        // Quick-mode buttons are enabled only while the unit is on; their selection follows
        // quickMode below.
        powerOn.observe().to(this.bindUntilDestroy())
                .subscribe(v -> {
                    this.headerBinding.sleepButton.setEnabled(v);
                    this.headerBinding.comfortableButton.setEnabled(v);
                    this.headerBinding.strongButton.setEnabled(v);
                    this.headerBinding.leaveButton.setEnabled(v);
                });


        // 快捷
        quickMode.observe().to(this.bindUntilDestroy())
                .subscribe(v -> this.headerBinding.sleepButton.setSelected(v == 1));

        // Each quick-mode button is selected for one code: 1 sleep, 2 comfortable, 3 strong, 4
        // leave; 0 or any other code leaves all four unselected.
        quickMode.observe().to(this.bindUntilDestroy())
                .subscribe(v -> this.headerBinding.comfortableButton.setSelected(v == 2));

        quickMode.observe().to(this.bindUntilDestroy())
                .subscribe(v -> this.headerBinding.strongButton.setSelected(v == 3));

        quickMode.observe().to(this.bindUntilDestroy()).
                subscribe(v -> this.headerBinding.leaveButton.setSelected(v == 4));


        // Enabling follows master power, while the selected state follows the AC sub-unit's own
        // power in acPowerOn.
        powerOn.observe().to(this.bindUntilDestroy())
                .subscribe(v -> this.headerBinding.acModeButton.setEnabled(v));

        // 制冷制热模式
        acPowerOn.observe().to(this.bindUntilDestroy())
                .subscribe(v -> this.headerBinding.acModeButton.setSelected(v));

        // The icon comes from the mode's iconResId, so UNKNOWN shows the cool icon.
        acMode.observe().
                to(this.bindUntilDestroy())
                .subscribe(v -> this.headerBinding.acModeButton.setImageResource(v.getIconResId()));

        // Mode text shows the AC mode label while the unit is on and the power-off string while
        // off, whatever acPowerOn holds.
        Observable.combineLatest(powerOn.observe(), acMode.observe(), (isPowerOn, ac) -> {
                    if (isPowerOn) {
                        return ac.getLabel();
                    } else {
                        return this.getString(R.string.text_close_power);
                    }
                }).to(this.bindUntilDestroy())
                .subscribe(v -> this.binding.textMode.setText(v));


        // Header colour uses the same on/off rule; distinctUntilChanged keeps an unchanged colour
        // from retriggering the fade on every status report.
        Observable.combineLatest(powerOn.observe(), acMode.observe(), (isPowerOn, ac) -> {
                    if (isPowerOn) {
                        return ac.getColor(); // returns color int
                    } else {
                        return this.getResources().getColor(R.color.device_off_background_color); // returns color int
                    }
                })
                .distinctUntilChanged() // Prevent duplicate emissions
                .to(this.bindUntilDestroy())
                .subscribe(color -> {
                    // Fades alpha from 1 to 0.7 and back over 1000 ms at a constant rate, so it
                    // sits at 0.7 at the 500 ms midpoint.
                    ObjectAnimator mAnimator = ObjectAnimator.ofFloat(this.binding.layoutHeadBackground,
                            "alpha", 1f, 0.7f, 1f);
                    mAnimator.setDuration(1000); //一次透明的时间
                    mAnimator.setRepeatMode(ValueAnimator.REVERSE);
                    mAnimator.setRepeatCount(0);
                    mAnimator.setInterpolator(new LinearInterpolator());
                    mAnimator.start();

                    // The colour swap is posted 500 ms later to land at that midpoint, when the
                    // card is dimmest; runOnUiThread keeps the view update on the main thread.
                    new Handler().postDelayed(() -> {
                        // 在主线程更新UI
                        this.runOnUiThread(() -> {
                            this.binding.layoutHeadBackground.setCardBackgroundColor(color);
                            this.binding.layoutHeadBackground.setAlpha(0.7f);
                        });
                    }, 500);
                });


        // 空调风机
        powerOn.observe().to(this.bindUntilDestroy())
                .subscribe(v -> this.headerBinding.acFanButton.setEnabled(v));

        // Same split as the mode button: selected follows AC power, enabled follows master power.
        acPowerOn.observe().to(this.bindUntilDestroy())
                .subscribe(v -> this.headerBinding.acFanButton.setSelected(v));

        // Speed is passed as the drawable level, e.g. speed 2 sets level 2 on the fan icon.
        acSpeed.observe().to(this.bindUntilDestroy())
                .subscribe((v) -> this.headerBinding.acFanButton.setImageLevel(v));

        // 空调设定温度
        powerOn.observe().to(this.bindUntilDestroy())
                .subscribe(v -> this.headerBinding.acTempSetButton.setEnabled(v));

        acPowerOn.observe().to(this.bindUntilDestroy())
                .subscribe(v -> this.headerBinding.acTempSetButton.setSelected(v));

        // Set point shown as a plain integer formatted in the default locale, e.g. 26 shows "26".
        acTempSet.observe()
                .to(this.bindUntilDestroy())
                .subscribe((v -> this.headerBinding.acTempSetButton.setText(String.format(Locale.getDefault(), "%d", v))));

        // 新风风机
        powerOn.observe().to(this.bindUntilDestroy())
                .subscribe(v -> this.headerBinding.xfFanButton.setEnabled(v));

        freshPowerOn.observe().to(this.bindUntilDestroy())
                .subscribe(v -> this.headerBinding.xfFanButton.setSelected(v));

        // Fresh-air speed is passed as the drawable level in the same way.
        freshSpeed.observe().to(this.bindUntilDestroy())
                .subscribe((v) -> this.headerBinding.xfFanButton.setImageLevel(v));

        // 头部参数显示
        pm25.observe().map(String::valueOf).to(this.bindUntilDestroy())
                .subscribe(v -> {
                    binding.textPm25.setText(v);
                    binding.textPm25Small.setText(v);
                });

        co2.observe().to(this.bindUntilDestroy())
                .subscribe(v -> binding.textCo2.setText(String.valueOf(v)));

        humidity.observe().map(String::valueOf).to(this.bindUntilDestroy())
                .subscribe(v -> {
                    binding.textHum.setText(v);
                    binding.textHumSmall.setText(v);
                });

        temperature.observe().to(this.bindUntilDestroy())
                .subscribe(v -> {
                    binding.textTemp.setText(v);
                    binding.textCurrentTempSmall.setText(v);
                });

        // >> binds tighter than &, so this takes bits 9 and 10 of nj_S, and any non-zero pair
        // shows the strainer text. For example, 0x200 (512) gives 1, so the text shows; 0x1FF
        // (511) gives 0 and the text is cleared.
        strainerLevel.observe().map(v -> v >> 9 & 0x3).map(v -> v != 0)
                .to(this.bindUntilDestroy())
                .subscribe(v -> this.binding.textStatus.setText(v ? this.getString(R.string.text_strainer) : ""));//滤芯清洗

    }

    private void bindClickListeners() {
        // 顶部控制栏
        headerBinding.powerButton.setOnClickListener(v -> {
            //发送控制指令
            boolean poweronValue = powerOn.getValue();
            // Sends k_close equal to the current power state, which flips it: when on, powerOn is
            // true and k_close true asks the device to close; when off it sends false.
            this.sendCommand(JsonUtils.newObjectNode().
                    put("k_close", poweronValue));
        });

        headerBinding.seasonButton.setOnClickListener(v -> {
            this.showSeasonDialog();
        });

        // Quick-mode codes match those read back in bindObservers: 1 sleep, 2 comfortable, 3
        // strong, 4 leave.
        headerBinding.sleepButton.setOnClickListener(v -> {
            this.sendCommand(JsonUtils.newObjectNode().
                    put("qj_mode", 1));
        });

        headerBinding.comfortableButton.setOnClickListener(v -> {
            this.sendCommand(JsonUtils.newObjectNode().
                    put("qj_mode", 2));
        });

        headerBinding.strongButton.setOnClickListener(v -> {
            this.sendCommand(JsonUtils.newObjectNode().
                    put("qj_mode", 3));
        });

        headerBinding.leaveButton.setOnClickListener(v -> {
            this.sendCommand(JsonUtils.newObjectNode().
                    put("qj_mode", 4));
        });

        // The mode, fan and set-point buttons all open the same AC settings screen.
        headerBinding.acModeButton.setOnClickListener(v -> {
            this.openAcSet();
        });

        headerBinding.acFanButton.setOnClickListener(v -> {
            this.openAcSet();
        });

        headerBinding.acTempSetButton.setOnClickListener(v -> {
            this.openAcSet();
        });

        headerBinding.xfFanButton.setOnClickListener(v -> {
            // Prefills the fresh-air screen from lastStatus with the raw xf_k_close flag (not
            // inverted) and the speed, using the same defaults as onStatusUpdated.
            Intent intent = new Intent(this.getActivity2(), ActivityDeviceKP1C8810AirFreshSet.class);
            boolean xfKCloseValue = lastStatus.path("xf_k_close").asBoolean(true);
            int xfSpeedValue = lastStatus.path("xf_speed").asInt();

            intent.putExtra("xf_k_close", xfKCloseValue);
            intent.putExtra("xf_speed", xfSpeedValue);
            airFreshSetLauncher.launch(intent);
        });

        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                float scrollDistance = v.getScrollY(); //滚动距离
                int headLayoutHeight = DensityUtils.dpToPx(220);
                int titleLayoutHeight = DensityUtils.dpToPx(100);
                // The header shrinks from 220 dp to 100 dp over the first 120 dp of scroll.
                // alphaTop fades the large status block from 1 to 0 across that range, and
                // alphaBottom hides the compact block for the first half, then ramps it to full.
                // At density 1, a scroll of 90 px gives alphaTop 0.25, alphaBottom 0.5 and a
                // header height of 130 px.
                int totalDistance = headLayoutHeight - titleLayoutHeight;
                float alphaTop = 1.0F;
                if (scrollDistance <= totalDistance) {
                    alphaTop -= scrollDistance / totalDistance;
                } else {
                    alphaTop = 0F;
                }

                float alphaBottom = 1.0F;
                float distance = totalDistance * (1.0F / 2);
                // At or beyond totalDistance neither branch runs, leaving alphaBottom at 1.
                if (scrollDistance <= distance) {
                    alphaBottom = 0F;
                } else if (scrollDistance < totalDistance) {
                    alphaBottom = Math.min((scrollDistance - distance) / distance, 1F);
                }

                int updateHeight = headLayoutHeight;
                if (scrollDistance <= 0) {
                    updateHeight = headLayoutHeight;
                } else if (scrollDistance <= totalDistance) {
                    updateHeight = (int) (headLayoutHeight - scrollDistance);
                } else {
                    updateHeight = titleLayoutHeight;
                }

                binding.layoutStatus.setAlpha(alphaTop);
                binding.layoutStatusSmall.setAlpha(alphaBottom);

                // The height is written back through the layout params so the header is laid out
                // again at the new size.
                ViewGroup.LayoutParams layoutParams = binding.layoutHead.getLayoutParams();
                layoutParams.height = updateHeight;
                binding.layoutHead.setLayoutParams(layoutParams);

            }
        });
    }

    /**
     * 显示季节对话框
     */
    private void showSeasonDialog() {
        NumberPickerDialogBinding dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomDialog mDialog = new BottomDialog(this);
        mDialog.setContentView(dialogBinding.getRoot());
        mDialog.show();

        // The picker starts at the last reported season. Its range of 0 to 2 matches the codes
        // seasonText names, and the formatter shows labels instead of numbers.
        int seasonValue = lastStatus.path("season_mode").asInt();
        dialogBinding.textTitle.setText(R.string.text_season_mode);
        dialogBinding.numberPicker.setMinValue(0);
        dialogBinding.numberPicker.setMaxValue(2);
        dialogBinding.numberPicker.setValue(seasonValue);
        dialogBinding.numberPicker.setFormatter(this::seasonText);
        // Blocking descendant focus stops the picker's text field from taking focus and raising
        // the keyboard.
        dialogBinding.numberPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.applyStyle(dialogBinding.numberPicker);
        dialogBinding.buttonClose.setOnClickListener(v -> mDialog.dismiss());

        // OK closes the dialog and sends the chosen code as season_mode; Close sends nothing.
        dialogBinding.buttonOk.setOnClickListener(v -> {
            mDialog.dismiss();
            int value = dialogBinding.numberPicker.getValue();

            this.sendCommand(JsonUtils.newObjectNode().
                    put("season_mode", value));

        });
    }

    /**
     * Maps season codes to labels for both the header button and the picker: 0 summer, 1 winter, 2
     * spring and autumn, anything else unknown.
     */
    private String seasonText(int value) {
        if (value == 0) {
            return this.getString(R.string.text_summer_mode);
        } else if (value == 1) {
            return this.getString(R.string.text_winter_mode);
        } else if (value == 2) {
            return this.getString(R.string.text_spring_and_autumn);
        } else {
            return this.getString(R.string.common_unknown);
        }
    }

    /**
     * Passes kt_k_close raw, not inverted, along with the other AC fields from lastStatus; a field
     * absent from lastStatus is sent as 0, or as true for kt_k_close.
     */
    private void openAcSet() {
        Intent intent = new Intent(this.getActivity2(), ActivityDeviceKP1C8810AcSet.class);

        boolean ktKcLoseValue = lastStatus.path("kt_k_close").asBoolean(true);
        int ktTempSetValue = lastStatus.path("kt_temp_set").asInt();
        int ktModeValue = lastStatus.path("kt_mode").asInt();

        int ktSpeedValue = lastStatus.path("kt_speed").asInt();

        intent.putExtra("kt_k_close", ktKcLoseValue);
        intent.putExtra("kt_temp_set", ktTempSetValue);
        intent.putExtra("kt_mode", ktModeValue);
        intent.putExtra("kt_speed", ktSpeedValue);

        //跳转
        acSetLauncher.launch(intent);
    }

    private void initViews() {

        this.setTitle(device.name);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new ChartBaseAdapter(this);
        adapter.bindToRecyclerView(binding.recyclerView);
        // The control panel sits above the chart list as the adapter header, which is why its
        // binding is inflated separately in onCreate.
        adapter.setHeaderView(headerBinding.getRoot());

        // A transparent 16 dp footer leaves space below the last list item.
        View emptyView = new LinearLayout(this);
        int transColor = Color.TRANSPARENT;
        emptyView.setBackgroundColor(transColor);  // Set background to transparent
        int emptyViewHeight = DensityUtils.dpToPx(16);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, emptyViewHeight
        );
        emptyView.setLayoutParams(layoutParams);
        adapter.addFooterView(emptyView);

        items = StateHolder.of(new ArrayList<>());
    }


    private void showQuickMenu() {
        ThermostatPopupMenuBinding menuBinding = ThermostatPopupMenuBinding.inflate(LayoutInflater.from(this));
        BottomDialog mDialog = new BottomDialog(this);
        mDialog.setContentView(menuBinding.getRoot());
        mDialog.show();


        // Only device info and cancel stay visible; the other entries of the shared menu layout
        // are hidden.
        menuBinding.textParamSet.setVisibility(View.GONE);
        menuBinding.textHighOrder.setVisibility(View.GONE);

        menuBinding.textTimer.setVisibility(View.GONE);
        menuBinding.textEnergyData.setVisibility(View.GONE);
        menuBinding.textEnvironmentData.setVisibility(View.GONE);
        menuBinding.textCancel.setOnClickListener(v -> {
            mDialog.dismiss();
        });
        menuBinding.textDeviceInfo.setOnClickListener(v -> {
            mDialog.dismiss();
            this.openDeviceInfo();
        });

    }


    /**
     * Returned settings arrive as a JSON string in the data extra. qj_mode 0 is added so that
     * applying manual settings also clears any quick mode. Nothing is sent when the screen is
     * cancelled or returns no intent, and a parse error only prints its stack trace.
     */
    private void onAcSetResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (result.getData() != null) {
                String data = result.getData().getStringExtra("data");
                try {
                    ObjectNode commandData = (ObjectNode) JsonUtils.parse(data);
                    commandData.put("qj_mode", 0);
                    sendCommand(commandData);
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same handling as onAcSetResult, for the fresh-air settings screen.
     */
    public void onAirFreshSetResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (result.getData() != null) {
                String data = result.getData().getStringExtra("data");
                try {
                    ObjectNode commandData = (ObjectNode) JsonUtils.parse(data);
                    commandData.put("qj_mode", 0);
                    sendCommand(commandData);
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
