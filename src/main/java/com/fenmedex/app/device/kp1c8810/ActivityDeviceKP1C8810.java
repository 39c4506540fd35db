package com.fenmedex.app.device.kp1c8810;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.AirQualityDeviceBinding;
import binding.LayoutDeviceInfoBinding;
import app.binding.AcControlPanelBinding;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.fenmedex.app.adapter.ChartBaseAdapter;
import com.fenmedex.app.application.App;
import com.fenmedex.app.component.DeviceBaseActivity;
import com.fenmedex.app.widget.FullRecyclerView;

import contracts.IntentForResult;

import converters.ValueConverter;

import ui.AppDialog;

import dismiss.DismissAction;

import functions.LevelFunction;

import handlers.AcResultHandler;
import handlers.ActivityCallbacks;
import handlers.ButtonStateObserver;
import handlers.ComfortTempClickListener;
import handlers.HeaderHandler;
import handlers.LabelStateObserver;
import handlers.PanelStateObserver;
import handlers.PowerLeaveClickListener;
import handlers.SeasonModeClickListener;
import handlers.SleepFanClickListener;
import handlers.StrongXfFanClickListener;
import handlers.UiStateObserver;
import handlers.ViewStateObserver;

import helpers.StateHelper;

import infoaction.InfoAction;

import java.util.ArrayList;
import java.util.List;

import lifecycle.ScopeProvider;

import log.AppLog;

import mappers.ValueMapper;

import menuaction.MenuAction;

import operators.DistinctStream;
import operators.MappedStream;

import property.ObservableProperty;

import scope.LifecycleScope;

import reactive.Stream;

import support.ViewLookup;

public class ActivityDeviceKP1C8810 extends DeviceBaseActivity {
    /**
     * Method description: Constructor
     */
    public ActivityDeviceKP1C8810() {
        // Result launchers are registered in the constructor because AndroidX only accepts
        // registration before the activity reaches STARTED.
        acSetLauncher = registerForActivityResult(new IntentForResult(), new ActivityCallbacks(this, 0));
        resultLauncher = registerForActivityResult(new IntentForResult(), new AcResultHandler(this));
        // Defaults shown until the first state arrives: numbers 0, temperature "0", every power
        // flag off, and mode cooling.
        pm25 = new ObservableProperty(0);
        co2 = new ObservableProperty(0);
        humidity = new ObservableProperty(0);
        temperature = new ObservableProperty("0");
        tvoc = new ObservableProperty(0);
        ch2o = new ObservableProperty(0);
        powerOn = new ObservableProperty(Boolean.FALSE);
        seasonMode = new ObservableProperty(0);
        xfMode = new ObservableProperty(0);
        qjMode = new ObservableProperty(0);
        ktPowerOn = new ObservableProperty(Boolean.FALSE);
        acMode = new ObservableProperty(ActivityDeviceKP1C8810.AcMode.AC_COOL);
        ktSpeed = new ObservableProperty(0);
        ktTempSet = new ObservableProperty(0);
        xfPowerOn = new ObservableProperty(Boolean.FALSE);
        xfSpeed = new ObservableProperty(0);
        njGz = new ObservableProperty(0);
        njS = new ObservableProperty(0);
        // Starts true, so air-quality views are not treated as unavailable before any data comes
        // in.
        hasAirQualityData = new ObservableProperty(Boolean.TRUE);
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
         * UNKNOWN uses code -1 so it never collides with a real mode code. It reuses the cooling
         * icon, with the device-off colour.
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

    public AirQualityDeviceBinding binding;

    public AcControlPanelBinding headBinding;

    public ChartBaseAdapter chartAdapter;
    /**
     * Variable description: 图表标签
     */
    public ObservableProperty<List<String>> chartLabels;

    /**
     * Variable description: 空调设置页面
     */
    public final ActivityResultLauncher<Intent> acSetLauncher;
    public final ActivityResultLauncher<Intent> resultLauncher;
    public final ObservableProperty<Integer> pm25;
    public final ObservableProperty<Integer> co2;
    public final ObservableProperty<Integer> humidity;
    public final ObservableProperty<String> temperature;
    public final ObservableProperty<Integer> tvoc;
    public final ObservableProperty<Integer> ch2o;
    public final ObservableProperty<Boolean> powerOn;
    public final ObservableProperty<Integer> seasonMode;
    public final ObservableProperty<Integer> xfMode;
    public final ObservableProperty<Integer> qjMode;
    public final ObservableProperty<Boolean> ktPowerOn;
    public final ObservableProperty<ActivityDeviceKP1C8810.AcMode> acMode;
    public final ObservableProperty<Integer> ktSpeed;
    public final ObservableProperty<Integer> ktTempSet;
    public final ObservableProperty<Boolean> xfPowerOn;
    public final ObservableProperty<Integer> xfSpeed;
    public final ObservableProperty<Integer> njGz;
    public final ObservableProperty<Integer> njS;
    public final ObservableProperty<Boolean> hasAirQualityData;

    /**
     * Method description: 数据刷新
     * @param state
     */
    @Override
    public void onStatusUpdated(final JsonNode state) {
        // k_close is a "closed" flag, so the power state stored here is its negation.
        powerOn.set(!StateHelper.logAndReadBoolean("kp1c8810 rsp:", state, "k_close", true));
        // Each helper call stores the given value and reads the next field
        int qj = StateHelper.publishAndReadInt(StateHelper.publishAndReadInt(state.path("season_mode").asInt(), seasonMode, state, "xf_mode"), xfMode, state, "qj_mode");
        ktPowerOn.set(!StateHelper.publishAndReadBoolean(qj, qjMode, state, "kt_k_close", true));
        // A missing kt_mode reads as 0 through Jackson's missing node, which matches AC_COOL. So
        // absent data shows as cooling, not UNKNOWN.
        int mode = state.path("kt_mode").asInt();

        // Codes are matched in declaration order. A code of -1 matches UNKNOWN directly and logs
        // nothing; any other unlisted code, such as 5, falls through to the fallback below.
        ActivityDeviceKP1C8810.AcMode acModeResult = null;
        for (ActivityDeviceKP1C8810.AcMode item : ActivityDeviceKP1C8810.AcMode.values())
            if (item.code == mode) {
                acModeResult = item;
                break;
            }

        if (acModeResult == null) {
            AppLog.error("模式状态错误");
            acModeResult = ActivityDeviceKP1C8810.AcMode.UNKNOWN;
        }

        acMode.set(acModeResult);
        // Stores kt_speed into ktSpeed and returns kt_temp_set, which the next line hands on
        // together with ktTempSet.
        int tempSet = StateHelper.publishAndReadInt(state.path("kt_speed").asInt(), ktSpeed, state, "kt_temp_set");
        xfPowerOn.set(!StateHelper.publishAndReadBoolean(tempSet, ktTempSet, state, "xf_k_close", true));
        // Reads in this order: xf_speed into xfSpeed, pm25 into pm25, co2 into co2, and the
        // returned hum into humidity. Swapping a key and its property in this nesting files the
        // value under the wrong property.
        humidity.set(StateHelper.publishAndReadInt(StateHelper.publishAndReadInt(StateHelper.publishAndReadInt(state.path("xf_speed").asInt(), xfSpeed, state, "pm25"), pm25, state, "co2"), co2, state, "hum"));
        // Temperature stays text so decimals pass through unchanged. The default "0" is used when
        // temp is absent.
        temperature.set(state.path("temp").asText("0"));
        // Reads in this order: tvoc into tvoc, ch2o into ch2o, nj_gz into njGz, and the returned
        // nj_S into njS. The key "nj_S" is case-sensitive.
        njS.set(StateHelper.publishAndReadInt(StateHelper.publishAndReadInt(StateHelper.publishAndReadInt(state.path("tvoc").asInt(), tvoc, state, "ch2o"), ch2o, state, "nj_gz"), njGz, state, "nj_S"));
        // Both keys must be present. Missing keys already read as 0 above, so 0 alone cannot tell
        // absent from zero.
        hasAirQualityData.set(state.has("tvoc") && state.has("ch2o"));
        // A fresh list is built on every update, holding only the metrics present in this state,
        // always ordered PM25, ECO2, T, H. For example, a state with only pm25 and hum gives
        // [PM25, H].
        ArrayList<String> list = new ArrayList<>();
        if (state.has("pm25")) list.add("PM25");
        if (state.has("co2")) list.add("ECO2");
        if (state.has("temp")) list.add("T");
        if (state.has("hum")) list.add("H");
        // chartLabels is created in onCreate, so updates must not arrive before onCreate has run.
        chartLabels.set(list);
        chartAdapter.updateData(state);

    }

    /**
     * Method description: 获取季节模式文本
     * @param seasonMode
     * @return the mode text.
     */
    public final String getModeText(final int seasonMode) {
        // 0 is summer, 1 winter and 2 spring/autumn. Any other value, including negatives, shows
        // the unknown text.
        if (seasonMode == 0) return getString(com.torvelia.code.fenmedex.R.string.text_summer_mode);
        if (seasonMode == 1) return getString(com.torvelia.code.fenmedex.R.string.text_winter_mode);
        if (seasonMode == 2) return getString(com.torvelia.code.fenmedex.R.string.text_spring_and_autumn);
        return getString(com.torvelia.code.fenmedex.R.string.common_unknown);
    }

    /**
     * Method description: 打开空调设置页面
     */
    public final void openAcSetPage() {
        // Each extra reuses the device-state key as its name, so the settings page reads the same
        // keys the device reports.
        Intent intent = new Intent(this, ActivityDeviceKP1C8810AcSet.class);

        StateHelper.putBooleanExtra(deviceState, "kt_k_close", true, intent, "kt_k_close");
        StateHelper.putIntExtra(deviceState, "kt_temp_set", intent, "kt_temp_set");
        StateHelper.putIntExtra(deviceState, "kt_mode", intent, "kt_mode");
        StateHelper.putIntExtra(deviceState, "kt_speed", intent, "kt_speed");

        acSetLauncher.launch(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each required view is looked up in turn. The first one missing breaks out with its id
        // still in `id`, and the method then throws naming that resource.
        View view = LayoutInflater.from(this).inflate(com.torvelia.code.fenmedex.R.layout.activity_device_kp1c8810, null, false);
        int id;
        missingId: {
            // Some views are only checked for presence and are not kept in the binding.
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

            // The layout root must be a ConstraintLayout, or this cast throws.
            ConstraintLayout root = (ConstraintLayout) view;
            binding = new AirQualityDeviceBinding(root, layoutHead, layoutHeadBackground, layoutStatus,
                    layoutStatusSmall, recyclerView, scrollView, textCo2, textCurrentTempSmall, textHum,
                    textHumSmall, textMode, textPm25, textPm25Small, textStatus, textTemp);
            // The content view is set before the header is built, so the chart list exists when
            // the adapter binds to it below.
            setContentView(root);

            View headView = LayoutInflater.from(this).inflate(com.torvelia.code.fenmedex.R.layout.view_kp1c8810_recycler_head, null, false);
            int headId;
            missingHeadId: {
                // Uses the same missing-view pattern as above, with `headId` naming the head
                // layout's missing view.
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

                // The head layout root must be a LinearLayout.
                LinearLayout headRoot = (LinearLayout) headView;
                headBinding = new AcControlPanelBinding(headRoot, buttonAcFan, buttonAcMode, buttonAcTempSet,
                        buttonComfortable, buttonLeave, buttonPower, buttonSeason, buttonSleep, buttonStrong,
                        buttonXfFan, 2);

                ((LifecycleScope) scopeProvider()).bind(powerOn.observe()).subscribe(new UiStateObserver(this, 0));
                ((LifecycleScope) scopeProvider()).bind(powerOn.observe()).subscribe(new ViewStateObserver(this, 2));
                ((LifecycleScope) scopeProvider()).bind(new MappedStream<>(seasonMode.observe(), new ActivityCallbacks(this, 2))).subscribe(new LabelStateObserver(this, 5));
                ((LifecycleScope) scopeProvider()).bind(new MappedStream<>(seasonMode.observe(), new ValueMapper(11))).subscribe(new ViewStateObserver(this, 6));
                ((LifecycleScope) scopeProvider()).bind(powerOn.observe()).subscribe(new ButtonStateObserver(this, 4));
                ((LifecycleScope) scopeProvider()).bind(powerOn.observe()).subscribe(new PanelStateObserver(this, 6));
                ((LifecycleScope) scopeProvider()).bind(qjMode.observe()).subscribe(new LabelStateObserver(this, 6));
                ((LifecycleScope) scopeProvider()).bind(qjMode.observe()).subscribe(new UiStateObserver(this, 5));
                ((LifecycleScope) scopeProvider()).bind(qjMode.observe()).subscribe(new ViewStateObserver(this, 1));
                ((LifecycleScope) scopeProvider()).bind(qjMode.observe()).subscribe(new ButtonStateObserver(this, 0));
                ((LifecycleScope) scopeProvider()).bind(powerOn.observe()).subscribe(new PanelStateObserver(this, 1));
                ((LifecycleScope) scopeProvider()).bind(ktPowerOn.observe()).subscribe(new LabelStateObserver(this, 1));
                ((LifecycleScope) scopeProvider()).bind(acMode.observe()).subscribe(new UiStateObserver(this, 1));

                // Combines power and AC mode so the button state is recomputed when either
                // changes.
                Stream modeStream = Stream.combine(powerOn.observe(), acMode.observe(), new HeaderHandler(this));
                ((LifecycleScope) scopeProvider()).bind(modeStream).subscribe(new ButtonStateObserver(this, 1));

                // distinct() passes on a combined result only when it differs from the previous
                // one, so the label observer skips repeats.
                DistinctStream modeResultStream = Stream.combine(powerOn.observe(), acMode.observe(), new AcResultHandler(this)).distinct();
                ((LifecycleScope) scopeProvider()).bind(modeResultStream).subscribe(new LabelStateObserver(this, 2));
                ((LifecycleScope) scopeProvider()).bind(powerOn.observe()).subscribe(new UiStateObserver(this, 2));
                ((LifecycleScope) scopeProvider()).bind(ktPowerOn.observe()).subscribe(new ButtonStateObserver(this, 2));
                ((LifecycleScope) scopeProvider()).bind(ktSpeed.observe()).subscribe(new PanelStateObserver(this, 2));
                ((LifecycleScope) scopeProvider()).bind(powerOn.observe()).subscribe(new LabelStateObserver(this, 3));
                ((LifecycleScope) scopeProvider()).bind(ktPowerOn.observe()).subscribe(new UiStateObserver(this, 3));
                ((LifecycleScope) scopeProvider()).bind(ktTempSet.observe()).subscribe(new ViewStateObserver(this, 3));
                ((LifecycleScope) scopeProvider()).bind(powerOn.observe()).subscribe(new ButtonStateObserver(this, 3));
                ((LifecycleScope) scopeProvider()).bind(xfPowerOn.observe()).subscribe(new PanelStateObserver(this, 3));
                ((LifecycleScope) scopeProvider()).bind(xfSpeed.observe()).subscribe(new LabelStateObserver(this, 4));
                ((LifecycleScope) scopeProvider()).bind(new MappedStream<>(pm25.observe(), new ValueMapper(10))).subscribe(new ViewStateObserver(this, 4));
                ((LifecycleScope) scopeProvider()).bind(co2.observe()).subscribe(new PanelStateObserver(this, 4));
                ((LifecycleScope) scopeProvider()).bind(new MappedStream<>(humidity.observe(), new ValueConverter(10))).subscribe(new UiStateObserver(this, 4));
                ((LifecycleScope) scopeProvider()).bind(temperature.observe()).subscribe(new ViewStateObserver(this, 5));
                ((LifecycleScope) scopeProvider()).bind(new MappedStream<>(njS.observe(), new LevelFunction(18))).subscribe(new PanelStateObserver(this, 5));

                ((MaterialButton) headBinding.buttonPower).setOnClickListener(new PowerLeaveClickListener(this, 0));
                ((MaterialButton) headBinding.buttonSeason).setOnClickListener(new SeasonModeClickListener(this, 0));
                ((ImageButton) headBinding.buttonSleep).setOnClickListener(new SleepFanClickListener(this, 0));
                ((ImageButton) headBinding.buttonComfortable).setOnClickListener(new ComfortTempClickListener(this, 0));
                ((ImageButton) headBinding.buttonStrong).setOnClickListener(new StrongXfFanClickListener(this, 0));
                ((ImageButton) headBinding.buttonLeave).setOnClickListener(new PowerLeaveClickListener(this, 1));
                ((ImageButton) headBinding.buttonAcMode).setOnClickListener(new SeasonModeClickListener(this, 1));
                ((ImageButton) headBinding.buttonAcFan).setOnClickListener(new SleepFanClickListener(this, 1));
                ((MaterialButton) headBinding.buttonAcTempSet).setOnClickListener(new ComfortTempClickListener(this, 1));
                ((ImageButton) headBinding.buttonXfFan).setOnClickListener(new StrongXfFanClickListener(this, 1));

                setTitle(device.name);
                // The list is laid out vertically, one chart per row under the header.
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
                chartAdapter = new ChartBaseAdapter(this);
                chartAdapter.bindToRecyclerView(binding.recyclerView);

                // The control buttons are the adapter's header, so they scroll together with the
                // charts.
                chartAdapter.setHeaderView(headBinding.root);

                // Transparent spacer below the chart list
                View footer = new LinearLayout(this);
                footer.setBackgroundColor(Color.TRANSPARENT);
                footer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, com.blankj.utilcode.util.SizeUtils.dp2px(16)));
                chartAdapter.addFooterView(footer);

                // Created after the subscriptions above but before onResume observes it and before
                // any data update sets it.
                chartLabels = new ObservableProperty<>(new ArrayList<>());

                // Scroll changes go to the header handler, which reacts to the page scroll
                // position.
                binding.scrollView.setOnScrollChangeListener(new HeaderHandler(this));
                // Returning here skips both throws below, which are reached only through a break.
                return;
            }
            // Reached only when a head view is missing, and `headId` then names it.
            throw new NullPointerException("Missing required view with ID: ".concat(headView.getResources().getResourceName(headId)));
        }
        // Reached only when a main-layout view is missing, and `id` then names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.torvelia.code.fenmedex.R.menu.menu_empty_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
       // Only the info item opens the dialog. Every item, this one included, is still passed to
       // the superclass, and its result is returned.
       if (item.getItemId() == com.torvelia.code.fenmedex.R.id.select_info_op) {

            LayoutDeviceInfoBinding infoBinding = LayoutDeviceInfoBinding.inflate(LayoutInflater.from(this));

            AppDialog dialog = new AppDialog(this);
            dialog.setContentView(infoBinding.getRoot());
            dialog.show();

            ((MaterialButton) infoBinding.buttonShare).setVisibility(View.GONE);
            ((MaterialButton) infoBinding.buttonUpgrade).setVisibility(View.GONE);
            ((MaterialButton) infoBinding.buttonTimer).setVisibility(View.GONE);
            ((MaterialButton) infoBinding.buttonFeedback).setVisibility(View.GONE);

            ((MaterialButton) infoBinding.buttonCancel).setOnClickListener(new DismissAction(dialog, 22));
            ((MaterialButton) infoBinding.buttonDeviceInfo).setOnClickListener(new MenuAction(12, this, dialog));
            ((MaterialButton) infoBinding.buttonRename).setOnClickListener(new InfoAction(14, this, dialog));
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // distinct() drops label lists equal to the previous one, so the chart section is rebuilt
        // only when the set of metrics changes.
        DistinctStream labels = chartLabels.observe().distinct();
        // This subscription is made on every resume, not in onCreate.
        ScopeProvider.from(this).bind(new MappedStream<>(labels, new ValueMapper(9))).subscribe(new ViewStateObserver(this, 0));
    }

    /**
     * 透明状态栏
     */
    @Override
    public final void setupStatusBar() {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which gives dark status-bar icons, exists only from API
        // 23. Older versions get a half-transparent bar instead, so light icons stay readable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().setStatusBarColor(getResources().getColor(com.torvelia.code.fenmedex.R.color.color_translate_half));
        }
        // Pads the content below the status bar, which is now transparent or see-through and drawn
        // over the layout.
        contentRoot().setFitsSystemWindows(true);
    }
}
