/*
 * Shows one air-quality and climate control device: a collapsing head with live readings, a
 * control panel of buttons, and a list of today's hourly charts. Each status JSON arrives in
 * onStatusUpdated, which copies its keys into ObservableValue fields, and the subscriptions made
 * in onCreate push every change into the views. The set of reading keys present in a status
 * decides which charts onResume asks loadChartData to fetch. Commands go out through sendPayload
 * as small JSON objects: the power button sends k_close equal to the current powerOn, which asks
 * for the opposite state, the scene buttons send qj_mode 1 to 4, and the season picker sends
 * season_mode. The AC and fresh-air buttons instead open set screens seeded from lastStatus, and
 * onSetResult forwards the command those screens return.
 */
package com.fenmedex.app.device.kp1c8810;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.AirQualityDeviceBinding;
import app.api.DeviceApi;
import app.api.DeviceStatsApi;
import app.binding.AcControlPanelBinding;
import app.binding.LayoutDeviceInfoBinding;
import app.metric.EmptyMetric;
import app.metric.SensorRegistry;
import app.metric.SensorType;
import app.binding.NumberPickerDialogBinding;
import app.binding.ThermostatPopupMenuBinding;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.blankj.utilcode.util.SizeUtils;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.fenmedex.app.adapter.ChartBaseAdapter;
import com.fenmedex.app.application.App;
import com.fenmedex.app.component.DeviceBaseActivity;
import com.fenmedex.app.databinding.ActivityAppDeviceNameModifyBinding;
import com.fenmedex.app.user.UserAuthStore;
import com.fenmedex.app.widget.FullRecyclerView;

import common.ObservableValue;

import ui.BottomDialog;
import ui.ToastUtils2;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import lifecycle.ScopeProvider;

import log.AppLog;

import support.ViewLookup;

import util.JsonUtils;
import util.PickerUtils;

/**
 * Subclasses DeviceBaseActivity, using device, lastStatus, sendPayload, bindUntilDestroy,
 * bindLifecycle, openDeviceInfo and getContentView from it, and overriding onStatusUpdated and
 * setupStatusBar, which it declares.
 */
public class ActivityDeviceKP1C8810 extends DeviceBaseActivity {
    /**
     * Method description: Constructor
     */
    public ActivityDeviceKP1C8810() {
        // Both launchers are registered during construction because the Activity Result API
        // requires registration before the activity reaches STARTED. Both deliver to onSetResult,
        // so the AC screen and the fresh-air screen return their commands the same way.
        acSetLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onSetResult);
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onSetResult);
        // These starting values are what the views show before the first status arrives. Because
        // powerOn starts false, the head shows the power-off text and off colour, and every
        // control button except power starts disabled.
        pm25 = new ObservableValue(0);
        co2 = new ObservableValue(0);
        humidity = new ObservableValue(0);
        temperature = new ObservableValue("0");
        tvoc = new ObservableValue(0);
        ch2o = new ObservableValue(0);
        powerOn = new ObservableValue(Boolean.FALSE);
        seasonMode = new ObservableValue(0);
        xfMode = new ObservableValue(0);
        qjMode = new ObservableValue(0);
        ktPowerOn = new ObservableValue(Boolean.FALSE);
        acMode = new ObservableValue(ActivityDeviceKP1C8810.AcMode.AC_COOL);
        ktSpeed = new ObservableValue(0);
        ktTempSet = new ObservableValue(0);
        xfPowerOn = new ObservableValue(Boolean.FALSE);
        xfSpeed = new ObservableValue(0);
        njGz = new ObservableValue(0);
        njS = new ObservableValue(0);
        // Unlike the other flags, this starts true. The first status that lacks either tvoc or
        // ch2o sets it false.
        hasAirQualityData = new ObservableValue(Boolean.TRUE);
    }
    /**
     * Variable description: 运行模式
     */
    public static enum AcMode {
        /**
         * Labels and colours are resolved once, when the enum class is first loaded, through
         * App.getApp(). The application instance must exist by then, and the label text stays in
         * the locale active at that moment. The constructor's reference to AC_COOL is enough to
         * trigger that loading.
         */
        AC_COOL(0, App.getApp().getResources().getString(com.torvelia.code.fenmedex.R.string.text_refrigeration), Color.parseColor("#00a5f0"), com.torvelia.code.fenmedex.R.drawable.kp1c8810_button_mode_icon_cool),

        AC_HEAT(1, App.getApp().getResources().getString(com.torvelia.code.fenmedex.R.string.text_hot), Color.parseColor("#ff6d19"), com.torvelia.code.fenmedex.R.drawable.kp1c8810_button_mode_icon_heat),

        AC_AERATION(2, App.getApp().getResources().getString(com.torvelia.code.fenmedex.R.string.text_dehumidification), Color.parseColor("#b765ff"), com.torvelia.code.fenmedex.R.drawable.kp1c8810_button_mode_icon_dehum),

        /**
         * Its code -1 matches no value a device would normally send. If a status does carry
         * kt_mode -1, the lookup in onStatusUpdated picks UNKNOWN by code directly, without the
         * error log.
         */
        UNKNOWN(-1, App.getApp().getString(com.torvelia.code.fenmedex.R.string.common_unknown), App.getApp().getResources().getColor(com.torvelia.code.fenmedex.R.color.device_off_background_color), com.torvelia.code.fenmedex.R.drawable.kp1c8810_button_mode_icon_cool);

        /**
         * Variable description: 模式编码
         */
        public final int code;
        /**
         * Variable description: 名称
         */
        public final String label;
        /**
         * Variable description: 颜色
         */
        public final int color;
        /**
         * Variable description: Icon
         */
        public final int iconRes;

        /**
         * Method description: Constructor
         */
        AcMode(final int accode, final String label, final int color, final int iconRes) {
            this.code = accode;
            this.label = label;
            this.color = color;
            this.iconRes = iconRes;
        }
    }



    public static final int DEFAULT_INDEX = 0;

    /**
     * Binding of the activity layout: the head, its large and small status blocks, the scroll view
     * and the chart list.
     */
    public AirQualityDeviceBinding binding;

    /**
     * Binding of the control panel. It is not placed in the activity layout; onCreate installs it
     * as the chart adapter's header, so it scrolls with the charts.
     */
    public AcControlPanelBinding headBinding;

    /**
     * Created in onCreate. onStatusUpdated writes to it and loadChartData replaces its items, so
     * both require onCreate to have finished.
     */
    public ChartBaseAdapter chartAdapter;
    /**
     * Variable description: 图表标签
     */
    public ObservableValue<List<String>> chartLabels;

    /**
     * Variable description: 空调设置页面
     */
    public final ActivityResultLauncher<Intent> acSetLauncher;
    /**
     * Launches the fresh-air set screen; the AC set screen uses acSetLauncher.
     */
    public final ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Each of these fields mirrors one key of the device status. onStatusUpdated writes them, and
     * the subscriptions in onCreate render them.
     */
    public final ObservableValue<Integer> pm25;
    public final ObservableValue<Integer> co2;
    public final ObservableValue<Integer> humidity;
    public final ObservableValue<String> temperature;
    public final ObservableValue<Integer> tvoc;
    public final ObservableValue<Integer> ch2o;
    public final ObservableValue<Boolean> powerOn;
    public final ObservableValue<Integer> seasonMode;
    public final ObservableValue<Integer> xfMode;
    public final ObservableValue<Integer> qjMode;
    public final ObservableValue<Boolean> ktPowerOn;
    public final ObservableValue<ActivityDeviceKP1C8810.AcMode> acMode;
    public final ObservableValue<Integer> ktSpeed;
    public final ObservableValue<Integer> ktTempSet;
    public final ObservableValue<Boolean> xfPowerOn;
    public final ObservableValue<Integer> xfSpeed;
    public final ObservableValue<Integer> njGz;
    public final ObservableValue<Integer> njS;
    public final ObservableValue<Boolean> hasAirQualityData;

    /**
     * Method description: 数据刷新
     * @param state
     */
    @Override
    public void onStatusUpdated(final JsonNode state) {
        AppLog.debug("kp1c8810 rsp:" + state);
        // The device reports a closed flag, so it is inverted. If k_close is missing,
        // asBoolean(true) yields true and the device is shown as off.
        powerOn.set(!state.path("k_close").asBoolean(true));
        seasonMode.set(state.path("season_mode").asInt());
        xfMode.set(state.path("xf_mode").asInt());
        qjMode.set(state.path("qj_mode").asInt());
        ktPowerOn.set(!state.path("kt_k_close").asBoolean(true));
        // asInt returns 0 when kt_mode is missing, so a status without it maps to AC_COOL rather
        // than UNKNOWN.
        int mode = state.path("kt_mode").asInt();

        // Linear search over the enum by code. For example, kt_mode 1 gives AC_HEAT, and kt_mode 5
        // matches nothing and falls through to UNKNOWN.
        ActivityDeviceKP1C8810.AcMode acModeResult = null;
        for (ActivityDeviceKP1C8810.AcMode item : ActivityDeviceKP1C8810.AcMode.values())
            if (item.code == mode) {
                acModeResult = item;
                break;
            }

        // An unmatched code is logged and shown as UNKNOWN, which carries the off colour and the
        // cool icon, so the subscribers never receive null.
        if (acModeResult == null) {
            AppLog.error("模式状态错误");
            acModeResult = ActivityDeviceKP1C8810.AcMode.UNKNOWN;
        }

        acMode.set(acModeResult);
        ktSpeed.set(state.path("kt_speed").asInt());
        ktTempSet.set(state.path("kt_temp_set").asInt());
        xfPowerOn.set(!state.path("xf_k_close").asBoolean(true));
        xfSpeed.set(state.path("xf_speed").asInt());
        pm25.set(state.path("pm25").asInt());
        co2.set(state.path("co2").asInt());
        humidity.set(state.path("hum").asInt());
        // Temperature is kept as text so the device's own formatting, for example "23.5", reaches
        // the views unchanged. It falls back to "0" when temp is absent.
        temperature.set(state.path("temp").asText("0"));
        tvoc.set(state.path("tvoc").asInt());
        ch2o.set(state.path("ch2o").asInt());
        njGz.set(state.path("nj_gz").asInt());
        // The key "nj_S" is case-sensitive.
        njS.set(state.path("nj_S").asInt());
        // True only when both keys are present. Their values can be zero; only the presence of the
        // keys counts.
        hasAirQualityData.set(state.has("tvoc") && state.has("ch2o"));
        // The label list follows a fixed order whatever the JSON order is. For example, a status
        // with pm25, co2 and hum but no temp gives ["PM25", "ECO2", "H"]. onResume passes only
        // label lists that differ from the previous one to loadChartData.
        ArrayList<String> list = new ArrayList<>();
        if (state.has("pm25")) list.add("PM25");
        if (state.has("co2")) list.add("ECO2");
        if (state.has("temp")) list.add("T");
        if (state.has("hum")) list.add("H");
        chartLabels.set(list);
        chartAdapter.setValues(state);

    }

    /**
     * Method description: 获取季节模式文本
     * @param seasonMode
     * @return the mode text.
     */
    public final String getModeText(final int seasonMode) {
        // Codes 0, 1 and 2 are summer, winter and spring/autumn; anything else shows the unknown
        // text. Both the season button text and the season picker's formatter use this mapping.
        if (seasonMode == 0) return getString(com.torvelia.code.fenmedex.R.string.text_summer_mode);
        if (seasonMode == 1) return getString(com.torvelia.code.fenmedex.R.string.text_winter_mode);
        if (seasonMode == 2) return getString(com.torvelia.code.fenmedex.R.string.text_spring_and_autumn);
        return getString(com.torvelia.code.fenmedex.R.string.common_unknown);
    }

    /**
     * Method description: 打开空调设置页面
     */
    public final void openAcSetPage() {
        // The AC set screen receives the current values from lastStatus, using the same defaults
        // as onStatusUpdated: a missing kt_k_close counts as closed and missing numbers as 0.
        Intent intent = new Intent(this, ActivityDeviceKP1C8810AcSet.class);

        intent.putExtra("kt_k_close", lastStatus.path("kt_k_close").asBoolean(true));
        intent.putExtra("kt_temp_set", lastStatus.path("kt_temp_set").asInt());
        intent.putExtra("kt_mode", lastStatus.path("kt_mode").asInt());
        intent.putExtra("kt_speed", lastStatus.path("kt_speed").asInt());

        // The command the set screen returns comes back through onSetResult.
        acSetLauncher.launch(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent, because the root itself becomes the content view below.
        View view = LayoutInflater.from(this).inflate(com.torvelia.code.fenmedex.R.layout.activity_device_kp1c8810, null, false);
        int id;
        // Each required view is looked up in turn, and id keeps the one being checked. A missing
        // view breaks out of the block to the throw at its end, which names that id. Some views
        // are only checked for presence and not kept. The head panel below repeats the same
        // pattern with headId.
        missingId: {
            id = com.torvelia.code.fenmedex.R.id.layout_data1_status;
            if ((LinearLayout) ViewLookup.findChild(view, id) == null) break missingId;
            id = com.torvelia.code.fenmedex.R.id.layout_data2_status;
            if ((ConstraintLayout) ViewLookup.findChild(view, id) == null) break missingId;
            id = com.torvelia.code.fenmedex.R.id.layout_head;
            ConstraintLayout layoutHead = (ConstraintLayout) ViewLookup.findChild(view, id);
            if (layoutHead == null) break missingId;
            id = com.torvelia.code.fenmedex.R.id.layout_head_background;
            MaterialCardView layoutHeadBackground = (MaterialCardView) ViewLookup.findChild(view, id);
            if (layoutHeadBackground == null) break missingId;
            id = com.torvelia.code.fenmedex.R.id.layout_pm25;
            if ((LinearLayout) ViewLookup.findChild(view, id) == null) break missingId;
            id = com.torvelia.code.fenmedex.R.id.layout_status;
            ConstraintLayout layoutStatus = (ConstraintLayout) ViewLookup.findChild(view, id);
            if (layoutStatus == null) break missingId;
            id = com.torvelia.code.fenmedex.R.id.layout_status_small;
            ConstraintLayout layoutStatusSmall = (ConstraintLayout) ViewLookup.findChild(view, id);
            if (layoutStatusSmall == null) break missingId;
            id = com.torvelia.code.fenmedex.R.id.recycler_view;
            FullRecyclerView recyclerView = (FullRecyclerView) ViewLookup.findChild(view, id);
            if (recyclerView == null) break missingId;
            id = com.torvelia.code.fenmedex.R.id.scroll_view;
            NestedScrollView scrollView = (NestedScrollView) ViewLookup.findChild(view, id);
            if (scrollView == null) break missingId;
            id = com.torvelia.code.fenmedex.R.id.text_co2;
            TextView textCo2 = (TextView) ViewLookup.findChild(view, id);
            if (textCo2 == null) break missingId;
            id = com.torvelia.code.fenmedex.R.id.text_current_temp_small;
            TextView textCurrentTempSmall = (TextView) ViewLookup.findChild(view, id);
            if (textCurrentTempSmall == null) break missingId;
            id = com.torvelia.code.fenmedex.R.id.text_current_temp_tip_small;
            if ((TextView) ViewLookup.findChild(view, id) == null) break missingId;
            id = com.torvelia.code.fenmedex.R.id.text_hum;
            TextView textHum = (TextView) ViewLookup.findChild(view, id);
            if (textHum == null) break missingId;
            id = com.torvelia.code.fenmedex.R.id.text_hum_small;
            TextView textHumSmall = (TextView) ViewLookup.findChild(view, id);
            if (textHumSmall == null) break missingId;
            id = com.torvelia.code.fenmedex.R.id.text_hum_tips;
            if ((TextView) ViewLookup.findChild(view, id) == null) break missingId;
            id = com.torvelia.code.fenmedex.R.id.text_hum_title_small;
            if ((TextView) ViewLookup.findChild(view, id) == null) break missingId;
            id = com.torvelia.code.fenmedex.R.id.text_mode;
            TextView textMode = (TextView) ViewLookup.findChild(view, id);
            if (textMode == null) break missingId;
            id = com.torvelia.code.fenmedex.R.id.text_pm25;
            TextView textPm25 = (TextView) ViewLookup.findChild(view, id);
            if (textPm25 == null) break missingId;
            id = com.torvelia.code.fenmedex.R.id.text_pm25_small;
            TextView textPm25Small = (TextView) ViewLookup.findChild(view, id);
            if (textPm25Small == null) break missingId;
            id = com.torvelia.code.fenmedex.R.id.text_status;
            TextView textStatus = (TextView) ViewLookup.findChild(view, id);
            if (textStatus == null) break missingId;
            id = com.torvelia.code.fenmedex.R.id.text_temp;
            TextView textTemp = (TextView) ViewLookup.findChild(view, id);
            if (textTemp == null) break missingId;
            id = com.torvelia.code.fenmedex.R.id.toolbar;
            if ((MaterialToolbar) ViewLookup.findChild(view, id) == null) break missingId;

            // The layout root must be a ConstraintLayout for this cast and the binding. The
            // content view is set before any subscription below, because those subscriptions write
            // into binding.
            ConstraintLayout root = (ConstraintLayout) view;
            binding = AirQualityDeviceBinding.bind(root);
            setContentView(root);

            // The control panel is inflated separately with no parent, because the chart adapter
            // adopts it as its header later.
            View headView = LayoutInflater.from(this).inflate(com.torvelia.code.fenmedex.R.layout.view_kp1c8810_recycler_head, null, false);
            int headId;
            missingHeadId: {
                headId = com.torvelia.code.fenmedex.R.id.button_ac_fan;
                ImageButton buttonAcFan = (ImageButton) ViewLookup.findChild(headView, headId);
                if (buttonAcFan == null) break missingHeadId;
                headId = com.torvelia.code.fenmedex.R.id.button_ac_mode;
                ImageButton buttonAcMode = (ImageButton) ViewLookup.findChild(headView, headId);
                if (buttonAcMode == null) break missingHeadId;
                headId = com.torvelia.code.fenmedex.R.id.button_ac_temp_set;
                MaterialButton buttonAcTempSet = (MaterialButton) ViewLookup.findChild(headView, headId);
                if (buttonAcTempSet == null) break missingHeadId;
                headId = com.torvelia.code.fenmedex.R.id.button_comfortable;
                ImageButton buttonComfortable = (ImageButton) ViewLookup.findChild(headView, headId);
                if (buttonComfortable == null) break missingHeadId;
                headId = com.torvelia.code.fenmedex.R.id.button_leave;
                ImageButton buttonLeave = (ImageButton) ViewLookup.findChild(headView, headId);
                if (buttonLeave == null) break missingHeadId;
                headId = com.torvelia.code.fenmedex.R.id.button_power;
                MaterialButton buttonPower = (MaterialButton) ViewLookup.findChild(headView, headId);
                if (buttonPower == null) break missingHeadId;
                headId = com.torvelia.code.fenmedex.R.id.button_season;
                MaterialButton buttonSeason = (MaterialButton) ViewLookup.findChild(headView, headId);
                if (buttonSeason == null) break missingHeadId;
                headId = com.torvelia.code.fenmedex.R.id.button_sleep;
                ImageButton buttonSleep = (ImageButton) ViewLookup.findChild(headView, headId);
                if (buttonSleep == null) break missingHeadId;
                headId = com.torvelia.code.fenmedex.R.id.button_strong;
                ImageButton buttonStrong = (ImageButton) ViewLookup.findChild(headView, headId);
                if (buttonStrong == null) break missingHeadId;
                headId = com.torvelia.code.fenmedex.R.id.button_xf_fan;
                ImageButton buttonXfFan = (ImageButton) ViewLookup.findChild(headView, headId);
                if (buttonXfFan == null) break missingHeadId;

                // The panel's root must be a LinearLayout. headBinding must be set before the
                // subscriptions that follow.
                LinearLayout headRoot = (LinearLayout) headView;
                headBinding = AcControlPanelBinding.bind(headRoot);

                powerOn.observe().to(bindUntilDestroy()).subscribe(v -> headBinding.buttonPower.setSelected(v));
                // powerOn gates the whole panel: the season, scene, AC mode, AC fan, AC
                // temperature and fresh-air buttons are enabled only while the device is on. The
                // power button stays enabled so the device can be turned back on.
                powerOn.observe().to(bindUntilDestroy()).subscribe(headBinding.buttonSeason::setEnabled);
                seasonMode.observe().map(this::getModeText).to(bindUntilDestroy()).subscribe(headBinding.buttonSeason::setText);
                // Season 2 gets the spring/autumn icon. Every other value, including unknown ones,
                // gets the summer/winter icon.
                seasonMode.observe().map(v -> v == 2 ? com.torvelia.code.fenmedex.R.drawable.kp1c8810_button_spring_autumn : com.torvelia.code.fenmedex.R.drawable.kp1c8810_button_summer_winter).to(bindUntilDestroy()).subscribe(headBinding.buttonSeason::setIconResource);
                powerOn.observe().to(bindUntilDestroy()).subscribe(v -> headBinding.buttonSeason.setSelected(v));
                powerOn.observe().to(bindUntilDestroy()).subscribe(v -> {
                    headBinding.buttonSleep.setEnabled(v);
                    headBinding.buttonComfortable.setEnabled(v);
                    headBinding.buttonStrong.setEnabled(v);
                    headBinding.buttonLeave.setEnabled(v);
                });
                // qj_mode 1 to 4 selects exactly one of sleep, comfortable, strong and leave.
                // Value 0, which onSetResult sends, selects none.
                qjMode.observe().to(bindUntilDestroy()).subscribe(v -> headBinding.buttonSleep.setSelected(v == 1));
                qjMode.observe().to(bindUntilDestroy()).subscribe(v -> headBinding.buttonComfortable.setSelected(v == 2));
                qjMode.observe().to(bindUntilDestroy()).subscribe(v -> headBinding.buttonStrong.setSelected(v == 3));
                qjMode.observe().to(bindUntilDestroy()).subscribe(v -> headBinding.buttonLeave.setSelected(v == 4));
                powerOn.observe().to(bindUntilDestroy()).subscribe(v -> headBinding.buttonAcMode.setEnabled(v));
                ktPowerOn.observe().to(bindUntilDestroy()).subscribe(v -> headBinding.buttonAcMode.setSelected(v));
                acMode.observe().to(bindUntilDestroy()).subscribe(v -> headBinding.buttonAcMode.setImageResource(v.iconRes));

                // combineLatest emits only after both sources have emitted, then on every change
                // of either. For example, powered on with AC_HEAT shows the heat label; powered
                // off shows the power-off text whatever the mode is.
                Observable<String> modeStream = Observable.combineLatest(powerOn.observe(), acMode.observe(), (on, ac) -> on ? ac.label : getString(com.torvelia.code.fenmedex.R.string.text_close_power));
                modeStream.to(bindUntilDestroy()).subscribe(v -> binding.textMode.setText(v));

                // distinct() passes on a combined colour only when it differs from the previous
                // one, so the fade runs only on a real change.
                Observable<Integer> modeResultStream = Observable.combineLatest(powerOn.observe(), acMode.observe(), (on, ac) -> on ? ac.color : getResources().getColor(com.torvelia.code.fenmedex.R.color.device_off_background_color)).distinctUntilChanged();
                modeResultStream.to(bindUntilDestroy()).subscribe(color -> {
                    // A linear 1000 ms run over the keyframes 1, 0.7 and 1 reaches 0.7 at 500 ms,
                    // which is the delay used below.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(binding.layoutHeadBackground, "alpha", 1f, 0.7f, 1f);
                    animator.setDuration(1000);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.start();
                    // The colour changes at the dimmest point of the fade.
                    binding.layoutHeadBackground.postDelayed(() -> {
                        binding.layoutHeadBackground.setCardBackgroundColor(color);
                        binding.layoutHeadBackground.setAlpha(0.7f);
                    }, 500);
                });
                powerOn.observe().to(bindUntilDestroy()).subscribe(v -> headBinding.buttonAcFan.setEnabled(v));
                ktPowerOn.observe().to(bindUntilDestroy()).subscribe(v -> headBinding.buttonAcFan.setSelected(v));
                // The speed is passed as the image level, so the fan icon's look depends on how
                // the drawable handles levels. The fresh-air fan below works the same way.
                ktSpeed.observe().to(bindUntilDestroy()).subscribe(v -> headBinding.buttonAcFan.setImageLevel(v));
                powerOn.observe().to(bindUntilDestroy()).subscribe(v -> headBinding.buttonAcTempSet.setEnabled(v));
                ktPowerOn.observe().to(bindUntilDestroy()).subscribe(v -> headBinding.buttonAcTempSet.setSelected(v));
                // The %d format with the default locale writes the set temperature in the user's
                // digits.
                ktTempSet.observe().to(bindUntilDestroy()).subscribe(v -> headBinding.buttonAcTempSet.setText(String.format(Locale.getDefault(), "%d", v)));
                powerOn.observe().to(bindUntilDestroy()).subscribe(v -> headBinding.buttonXfFan.setEnabled(v));
                xfPowerOn.observe().to(bindUntilDestroy()).subscribe(v -> headBinding.buttonXfFan.setSelected(v));
                xfSpeed.observe().to(bindUntilDestroy()).subscribe(v -> headBinding.buttonXfFan.setImageLevel(v));
                // Readings go to both the large and the small status views, because the two
                // cross-fade while the page scrolls. Humidity and temperature below do the same.
                pm25.observe().map(String::valueOf).to(bindUntilDestroy()).subscribe(v -> {
                    binding.textPm25.setText(v);
                    binding.textPm25Small.setText(v);
                });
                co2.observe().to(bindUntilDestroy()).subscribe(v -> binding.textCo2.setText(String.valueOf(v)));
                humidity.observe().map(String::valueOf).to(bindUntilDestroy()).subscribe(v -> {
                    binding.textHum.setText(v);
                    binding.textHumSmall.setText(v);
                });
                temperature.observe().to(bindUntilDestroy()).subscribe(v -> {
                    binding.textTemp.setText(v);
                    binding.textCurrentTempSmall.setText(v);
                });
                // Bits 9-10 of nj_S: the strainer needs cleaning.
                njS.observe().map(v -> (v >> 9 & 0x3) != 0).to(bindUntilDestroy()).subscribe(v -> binding.textStatus.setText(v ? getString(com.torvelia.code.fenmedex.R.string.text_strainer) : ""));

                ((MaterialButton) headBinding.buttonPower).setOnClickListener(v -> sendPayload(JsonUtils.newObjectNode().put("k_close", powerOn.get())));
                ((MaterialButton) headBinding.buttonSeason).setOnClickListener(v -> showSeasonDialog());
                ((ImageButton) headBinding.buttonSleep).setOnClickListener(v -> sendPayload(JsonUtils.newObjectNode().put("qj_mode", 1)));
                ((ImageButton) headBinding.buttonComfortable).setOnClickListener(v -> sendPayload(JsonUtils.newObjectNode().put("qj_mode", 2)));
                ((ImageButton) headBinding.buttonStrong).setOnClickListener(v -> sendPayload(JsonUtils.newObjectNode().put("qj_mode", 3)));
                ((ImageButton) headBinding.buttonLeave).setOnClickListener(v -> sendPayload(JsonUtils.newObjectNode().put("qj_mode", 4)));
                ((ImageButton) headBinding.buttonAcMode).setOnClickListener(v -> openAcSetPage());
                ((ImageButton) headBinding.buttonAcFan).setOnClickListener(v -> openAcSetPage());
                ((MaterialButton) headBinding.buttonAcTempSet).setOnClickListener(v -> openAcSetPage());
                ((ImageButton) headBinding.buttonXfFan).setOnClickListener(v -> {
                    // The fresh-air screen is seeded from lastStatus the same way as the AC
                    // screen, and its result also ends in onSetResult.
                    Intent intent = new Intent(this, ActivityDeviceKP1C8810AirFreshSet.class);
                    intent.putExtra("xf_k_close", lastStatus.path("xf_k_close").asBoolean(true));
                    intent.putExtra("xf_speed", lastStatus.path("xf_speed").asInt());
                    resultLauncher.launch(intent);
                });

                setTitle(device.name);
                // The control panel becomes the adapter's header, so it scrolls inside the chart
                // list rather than staying pinned.
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
                chartAdapter = new ChartBaseAdapter(this);
                chartAdapter.bindToRecyclerView(binding.recyclerView);

                chartAdapter.setHeaderView(headBinding.getRoot());

                // Transparent spacer below the chart list
                View footer = new LinearLayout(this);
                footer.setBackgroundColor(Color.TRANSPARENT);
                // 16 dp of empty space at the end of the list.
                footer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, com.blankj.utilcode.util.SizeUtils.dp2px(16)));
                chartAdapter.addFooterView(footer);

                // Created only after all subscriptions are in place. onStatusUpdated and onResume
                // both use it, so they depend on onCreate having reached this point.
                chartLabels = new ObservableValue<>(new ArrayList<>());

                // Drives the head collapse in onScrollChange.
                binding.scrollView.setOnScrollChangeListener(this::onScrollChange);
                return;
            }
            // Reached only when a control panel view is missing; the message gives the resource
            // name of that view's id.
            throw new NullPointerException("Missing required view with ID: ".concat(headView.getResources().getResourceName(headId)));
        }
        // Reached only when a view of the activity layout is missing; the message gives the
        // resource name of that view's id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.torvelia.code.fenmedex.R.menu.menu_empty_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
       // Only the info item opens the bottom sheet; any other item goes straight to the
       // superclass.
       if (item.getItemId() == com.torvelia.code.fenmedex.R.id.select_info_op) {

            // Share, upgrade, timer and feedback are hidden below, so the sheet offers only
            // cancel, device info and rename.
            LayoutDeviceInfoBinding infoBinding = LayoutDeviceInfoBinding.inflate(LayoutInflater.from(this));

            BottomDialog dialog = new BottomDialog(this);
            dialog.setContentView(infoBinding.getRoot());
            dialog.show();

            ((MaterialButton) infoBinding.buttonShare).setVisibility(View.GONE);
            ((MaterialButton) infoBinding.buttonUpgrade).setVisibility(View.GONE);
            ((MaterialButton) infoBinding.buttonTimer).setVisibility(View.GONE);
            ((MaterialButton) infoBinding.buttonFeedback).setVisibility(View.GONE);

            ((MaterialButton) infoBinding.buttonCancel).setOnClickListener(v -> dialog.dismiss());
            ((MaterialButton) infoBinding.buttonDeviceInfo).setOnClickListener(v -> {
                dialog.dismiss();
                openDeviceInfo();
            });
            ((MaterialButton) infoBinding.buttonRename).setOnClickListener(v -> {
                dialog.dismiss();
                showRenameDialog();
            });
        }

        // Called for every item, including the info item, so the return value always comes from
        // the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // distinctUntilChanged compares lists with equals, that is, element by element. A status
        // carrying the same keys as before therefore does not trigger another fetch.
        Observable<List<String>> labels = chartLabels.observe().distinctUntilChanged();
        // The labels are turned into an array and become the fields requested from the statistics
        // API.
        labels.map(list -> list.toArray(new String[0])).to(ScopeProvider.<String[]>from(this)).subscribe(this::loadChartData);
    }

    /**
     * 透明状态栏
     */
    @Override
    public final void setupStatusBar() {
        // The light-status-bar flag exists from API 23 on. There, the bar becomes transparent with
        // dark icons; older versions get a half-transparent bar colour instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().setStatusBarColor(getResources().getColor(com.torvelia.code.fenmedex.R.color.color_translate_half));
        }
        // Pads the content below the status bar, which would otherwise overlap it.
        getContentView().setFitsSystemWindows(true);
    }

    /** Today's hourly readings of the given metrics (device_stats), one chart each. */
    public final void loadChartData(String[] fields) {
        // One Calendar instance supplies both the date requested and the current hour used below.
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so one is added. For example, March is requested as 3.
        DeviceStatsApi.getOtherInfoByDate(device.id, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH), null, fields)
                .to(bindLifecycle())
                .subscribe((JsonNode stats) -> {
                    // The x array is shared by every chart. Each entry of y carries one metric's
                    // key and its hourly values.
                    ArrayNode xAxis = (ArrayNode) stats.path("x");
                    int hour = now.get(Calendar.HOUR_OF_DAY);
                    List<ChartBaseAdapter.ChartItem> items = new ArrayList<>();
                    for (JsonNode item : stats.path("y")) {
                        String key = item.path("key").asText();
                        SensorType sensorType = SensorRegistry.getByName(key);
                        // Keys that the registry resolves to the EmptyMetric type get no chart.
                        if (sensorType == SensorRegistry.getByClass(EmptyMetric.class)) {
                            continue;
                        }
                        List<Entry> entries = new ArrayList<>();
                        // Points run from hour 0 up to and including the current hour. At 14:35,
                        // for example, that is 15 points, 0 to 14. A missing value for an hour is
                        // drawn as 0.
                        for (int j = 0; j <= hour; j++) {
                            entries.add(new Entry(j, (float) item.path(sensorType.getValueKey()).path(j).asDouble(0)));
                        }
                        // Every chart uses the theme colour, small solid dots, cubic curves and no
                        // value labels.
                        LineDataSet dataSet = new LineDataSet(entries, "");
                        dataSet.setColor(getResources().getColor(com.torvelia.code.fenmedex.R.color.theme_color_primary));
                        dataSet.setCircleColor(dataSet.getColor());
                        dataSet.setDrawCircleHole(false);
                        dataSet.setCircleRadius(2f);
                        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                        dataSet.setDrawValues(false);
                        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                        dataSets.add(dataSet);
                        // The chart's sensor type is looked up again by key and the device type,
                        // and is stored with the shared x axis.
                        items.add(new ChartBaseAdapter.ChartItem(SensorRegistry.findByNameAndType(key, device.type), xAxis, dataSets));
                    }
                    // Replaces the whole chart list, so a key that is no longer requested
                    // disappears.
                    chartAdapter.setNewData(items);
                }, e -> ToastUtils2.show(this, e.getLocalizedMessage()));
    }

    /** The season picker: summer, winter, spring/autumn (season_mode 0..2). */
    public final void showSeasonDialog() {
        NumberPickerDialogBinding dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();
        dialogBinding.textTitle.setText(com.torvelia.code.fenmedex.R.string.text_season_mode);
        // The range 0 to 2 matches the codes getModeText names, and the formatter below shows
        // those names in place of numbers.
        dialogBinding.numberPicker.setMinValue(0);
        dialogBinding.numberPicker.setMaxValue(2);
        // Starts at the device's current season. A missing season_mode starts at 0, summer.
        dialogBinding.numberPicker.setValue(lastStatus.path("season_mode").asInt());
        dialogBinding.numberPicker.setFormatter(this::getModeText);
        // Blocks focus from reaching the picker's input field, so no keyboard opens and the value
        // changes only by scrolling.
        dialogBinding.numberPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.applyStyle(dialogBinding.numberPicker);
        dialogBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.buttonOk.setOnClickListener(v -> {
            dialog.dismiss();
            // Sends the value the picker shows when OK is pressed; the view updates only when the
            // next status reports it.
            sendPayload(JsonUtils.newObjectNode().put("season_mode", dialogBinding.numberPicker.getValue()));
        });
    }

    /** The device's name for this user (db_agent2.device_nickname_change). */
    public final void showRenameDialog() {
        ActivityAppDeviceNameModifyBinding dialogBinding = ActivityAppDeviceNameModifyBinding.inflate(LayoutInflater.from(this));
        // The dialog is kept so that the request callback below can close it.
        AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogBinding.getRoot()).show();
        dialogBinding.name.setText(device.name);
        dialogBinding.cancel.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.confirm.setOnClickListener(v -> {
            String name = dialogBinding.name.getText().toString();
            // The name is sent as typed. The user id comes from the signed-in user's store.
            DeviceApi.changeNickname(UserAuthStore.getInstance().getUserId(), device.id, name)
                    .to(bindUntilDestroy())
                    .subscribe(node -> {
                        // The local name and the title change only after the server accepts the
                        // request. On failure, a toast shows the error and the dialog stays open.
                        device.name = name;
                        setTitle(name);
                        dialog.dismiss();
                    }, e -> ToastUtils2.show(this, e.getLocalizedMessage()));
        });
    }

    /** The AC and fresh-air set screens hand back their command as JSON in "data"; it also ends the quick mode. */
    public final void onSetResult(ActivityResult result) {
        // A cancelled screen, or one that returns no Intent, sends nothing.
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            try {
                // The data extra must hold a JSON object, because the result is cast to ObjectNode
                // before a key is added to it.
                ObjectNode command = (ObjectNode) JsonUtils.parse(result.getData().getStringExtra("data"));
                // Adding qj_mode 0 means every AC or fresh-air change clears the scene selection
                // as well.
                command.put("qj_mode", 0);
                sendPayload(command);
            } catch (JsonProcessingException e) {
                // A parse failure is only printed, and no command goes out.
                e.printStackTrace();
            }
        }
    }

    /** The head collapses from 220 dp to 100 dp as the page scrolls; the large and small status cross-fade. */
    public final void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // total is the 120 dp the head can shrink by. Scrolling is clamped to 0..total, so
        // scrolling further leaves the head at 100 dp.
        int headHeight = SizeUtils.dp2px(220);
        int total = headHeight - SizeUtils.dp2px(100);
        float scrolled = Math.max(0, Math.min(v.getScrollY(), total));
        // Worked example in dp: after 90 of 120, the large status is at alpha 0.25, the small
        // status at (90 - 60) / 60 = 0.5, and the head is 220 - 90 = 130 high.
        binding.layoutStatus.setAlpha(1f - scrolled / total);
        // The small status stays hidden for the first half of the range and then fades in linearly
        // to 1 at the end.
        binding.layoutStatusSmall.setAlpha(scrolled <= total / 2f ? 0f : (scrolled - total / 2f) / (total / 2f));
        ViewGroup.LayoutParams params = binding.layoutHead.getLayoutParams();
        params.height = (int) (headHeight - scrolled);
        binding.layoutHead.setLayoutParams(params);
    }
}
