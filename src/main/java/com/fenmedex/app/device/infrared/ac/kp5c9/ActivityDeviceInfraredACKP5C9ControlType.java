/*
 * Device screen for an infrared air-conditioner controller that shows live readings (temperature,
 * power, CH2O, CO2, humidity, TVOC), today's hourly charts and a grid of remote-control function
 * types. onCreate reads std_type from AppRegistry, then wires observers, click handlers and views,
 * in that order. Each onStatusUpdated call writes the status fields into StateHolder fields, and
 * the observers render them; onResume reloads the function types and the chart data. Clicks either
 * send a JSON command through sendCommand or open statistics, timer and parameter screens. The
 * device subtype (0 or 1) decides which sensor rows, chart fields and statistics flags apply.
 */
package com.fenmedex.app.device.infrared.ac.kp5c9;

import model.InfraredType;

import app.api.IrRemoteApi;
import app.api.DeviceStatsApi;

import app.metric.EmptyMetric;
import app.metric.SensorRegistry;
import app.metric.SensorType;

import activity.BaseDeviceActivity;

import app.storage.AppRegistry;

import app.binding.InfraredAcControlTypeBinding;
import app.binding.NumberPickerDialogBinding;
import app.binding.InfraredBottomMenuBinding;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.ChartBaseAdapter;
import com.fenmedex.app.device.ActivityDeviceEnergyDataStatistics;
import com.fenmedex.app.device.ActivityDeviceEnvironmentalDataStatistics;
import com.fenmedex.app.device.ActivityDeviceTimerV1;
import com.fenmedex.app.device.infrared.ActivityDeviceInfraredParamSetting;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import util.JsonUtils;
import util.DensityUtils;
import util.PickerUtils;
import util.StateHolder;

import ui.BottomDialog;
import ui.ToastUtils2;

public class ActivityDeviceInfraredACKP5C9ControlType extends BaseDeviceActivity {

    public InfraredAcControlTypeBinding binding;
    public ChartBaseAdapter chartAdapter;
    public InfraredTypeAdapter typeAdapter;
    /**
     * Set once in onCreate before bindDataObservers and initViews, which both read it; changing it
     * later does not rewire the header animation or the socket row.
     */
    public boolean isStdType = false;

    /**
     * Latest readings, all starting at 0; onStatusUpdated writes them, and the subscriptions made
     * in bindDataObservers turn each change into text and colour updates.
     */
    public final StateHolder<Integer> temperature = StateHolder.of(0);
    public final StateHolder<Integer> keyP = StateHolder.of(0);
    public final StateHolder<Integer> ch2o = StateHolder.of(0);
    public final StateHolder<Integer> co2 = StateHolder.of(0);
    public final StateHolder<Integer> humidity = StateHolder.of(0);
    public final StateHolder<Integer> tvoc = StateHolder.of(0);

    public final StateHolder<Boolean> relayOn = StateHolder.of(false);
    public final StateHolder<Boolean> timerEnabled = StateHolder.of(false);

    /**
     * Chosen shutdown moment in epoch seconds, where 0 means cancel the delay; showDelayDialog
     * resets it each time the dialog opens.
     */
    public long delayShutdownTime;

    @Override
    public boolean supportsLocalControl() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = InfraredAcControlTypeBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // A device missing from the registry gets an empty object, so path yields a missing node,
        // asInt gives 0, and the screen is treated as non-standard.
        Integer std_type = AppRegistry.devices.getOrDefault(device.id, JsonUtils.newObjectNode()).path("std_type").asInt(0);
        isStdType = std_type == 1;

        // bindDataObservers must run after isStdType is set, because the header colour pulse is
        // only subscribed for standard devices.
        bindDataObservers();
        bindClickListeners();
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only select_info_op opens the menu; every item still falls through to the base class
        // handler.
        if (item.getItemId() == R.id.select_info_op) {
            showMoreMenu();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFunctionTypes();
        String[] fiels;
        // Subtype 0 always charts ECO2 and adds CH2O only if the last status reported ch2o; other
        // subtypes always chart CH2O and add TVOC only if tvoc was reported. For example, subtype
        // 1 without tvoc requests CH2O, T and H.
        if (device.subtype == 0) {
            if (lastStatus.has("ch2o")) {
                fiels = new String[]{"CH2O", "TVOC", "T", "ECO2", "H"};
            } else {
                fiels = new String[]{"TVOC", "T", "ECO2", "H"};
            }
        } else {
            if (lastStatus.has("tvoc")) {
                fiels = new String[]{"CH2O", "TVOC", "T", "H"};
            } else {
                fiels = new String[]{"CH2O", "T", "H"};
            }
        }
        loadChartData(fiels);
    }

    @Override
    public void onStatusUpdated(JsonNode newStatus) {
        // Each field missing from a status falls back to false or 0, so a partial status resets
        // the readings it omits.
        boolean relayStatus = newStatus.path("relay_on").asBoolean(false);
        relayOn.setValue(relayStatus);

        boolean timerConf = newStatus.path("timer_conf").asBoolean(false);
        timerEnabled.setValue(timerConf);

        int power = newStatus.path("key_P").asInt(0);
        keyP.setValue(power);

        int temp = newStatus.path("temp").asInt(0);
        temperature.setValue(temp);

        int ch2oVal = newStatus.path("ch2o").asInt(0);
        ch2o.setValue(ch2oVal);
        if (device.subtype == 0) {
            // For subtype 0, the CH2O rows follow whether each incoming status carries the key, so
            // a sensor that stops reporting hides them.
            binding.ch2oLayout.setVisibility(newStatus.has("ch2o") ? View.VISIBLE : View.GONE);
            binding.ch2oSmallLayout.setVisibility(newStatus.has("ch2o") ? View.VISIBLE : View.GONE);
        }

        int co2Val = newStatus.path("co2").asInt(0);
        co2.setValue(co2Val);

        int humVal = newStatus.path("hum").asInt(0);
        humidity.setValue(humVal);

        int tvocVal = newStatus.path("tvoc").asInt(0);
        tvoc.setValue(tvocVal);

        if (device.subtype == 1) {
            binding.tvoc1Layout.setVisibility(newStatus.has("tvoc") ? View.VISIBLE : View.GONE);
        }

        // The delay button is only touched when the key is present; an absent key leaves its
        // selected state as it was.
        if (newStatus.has("relay_delay_shutdown")) {
            long delayValue = newStatus.path("relay_delay_shutdown").asLong(0);
            binding.socketDelayedButton.setSelected(delayValue > 0);
        }

        // chartAdapter is created in initViews, so this relies on a status arriving only after
        // onCreate has finished.
        this.chartAdapter.setValues(newStatus);
    }

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    @Override
    public boolean useSupportActionBar() {
        return true;
    }

    private void bindDataObservers() {
        // Standard devices only: relay state becomes a header colour, and distinctUntilChanged
        // keeps repeated identical states from restarting the pulse.
        if (isStdType) {
            relayOn.observe()
                    .map(e -> e ? getResources().getColor(R.color.theme_color_primary) : getResources().getColor(R.color.device_off_background_color))
                    .distinctUntilChanged()
                    .to(bindUntilDestroy())
                    .subscribe((Consumer<Integer>) color -> {
                        // Alpha runs 1 to 0.7 to 1 over 1000 ms, and the colour swap below is
                        // posted at 500 ms, the point where the pulse is at its dimmest.
                        ObjectAnimator a0 = ObjectAnimator.ofFloat(binding.headBackgroundCard, "alpha", 1f, 0.7f, 1f).setDuration(1000);
                        a0.setRepeatMode(ObjectAnimator.REVERSE);
                        a0.setRepeatCount(0);
                        a0.setInterpolator(new LinearInterpolator());
                        a0.start();
                        new Handler().postDelayed(() -> {
                            runOnUiThread(() -> {
                                binding.headBackgroundCard.setCardBackgroundColor(color);
                                binding.headBackgroundCard.setAlpha(0.7f);
                            });
                        }, 500);
                    });
        }
        // Besides showing the power state, the relay state enables or disables the whole socket
        // row.
        relayOn.observe().to(bindUntilDestroy()).subscribe((Consumer<Boolean>) isOn -> {
            binding.socketPowerButton.setSelected(isOn);
            binding.socketLayout.setEnabled(isOn);
        });
        timerEnabled.observe().to(bindUntilDestroy()).subscribe((Consumer<Boolean>) isOn -> {
            binding.socketTimeButton.setSelected(isOn);
        });

        temperature.observe().map(String::valueOf).to(bindUntilDestroy()).subscribe((Consumer<String>) temp -> {
            binding.tempText.setText(temp);
            binding.currentTempSmallText.setText(temp);
        });
        temperature.observe().map(e -> {
            // Three bands: up to 15, then 16 to 26, then above 26. A reading of 26 takes the
            // middle colour and 27 takes the last.
            return e <= 15 ? Color.parseColor("#3444d1") : e <= 26 ? Color.parseColor("#7affbb") : Color.parseColor("#ff8787");
        }).to(bindUntilDestroy()).subscribe((Consumer<Integer>) color -> {
            binding.tempTipView.setBackgroundColor(color);
            binding.tempTipSmallView.setBackgroundColor(color);
        });
        keyP.observe().map(String::valueOf).to(bindUntilDestroy()).subscribe((Consumer<String>) power -> {
            binding.electricityText.setText(power);
        });
        ch2o.observe().map(String::valueOf).to(bindUntilDestroy()).subscribe((Consumer<String>) ch2oVal -> {
            binding.ch2oText.setText(String.valueOf(ch2oVal));
            binding.ch2oSmallText.setText(String.valueOf(ch2oVal));
            binding.ch2o1Text.setText(String.valueOf(ch2oVal));
            binding.ch2o1SmallText.setText(String.valueOf(ch2oVal));
        });
        ch2o.observe().map(ch2oVal -> {
            // Four bands: up to 80, 81 to 150, 151 to 200, and above 200. For example, 150 takes
            // the second colour.
            return ch2oVal <= 80 ? Color.parseColor("#10C6FF") :
                    ch2oVal <= 150 ? Color.parseColor("#FF9F1A") :
                            ch2oVal <= 200 ? Color.parseColor("#EA6D00") :
                                    Color.parseColor("#E20400");
        }).to(bindUntilDestroy()).subscribe((Consumer<Integer>) color -> {
            binding.ch2oTipView.setBackgroundColor(color);
            binding.ch2oTip1View.setBackgroundColor(color);
            binding.ch2oTipSmallView.setBackgroundColor(color);
            binding.ch2oTip1SmallView.setBackgroundColor(color);
        });
        co2.observe().map(String::valueOf).to(bindUntilDestroy()).subscribe((Consumer<String>) co2Val -> {
            binding.co2Text.setText(co2Val);
        });
        // Humidity text; the lambda parameter name is reused from the TVOC handler but carries the
        // humidity value.
        humidity.observe().map(String::valueOf).to(bindUntilDestroy()).subscribe((Consumer<String>) tvocVal -> {
            binding.humText.setText(tvocVal);
        });
        tvoc.observe().map(String::valueOf).to(bindUntilDestroy()).subscribe((Consumer<String>) tvocVal -> {
            binding.tvocText.setText(tvocVal);
            binding.tvoc1Text.setText(tvocVal);
            binding.tvocSmallText.setText(tvocVal);
        });
        tvoc.observe().map(tvocVal -> {
            // Four bands: up to 167, 168 to 250, 251 to 500, and above 500. For example, 300 takes
            // the third colour.
            return tvocVal <= 167 ? Color.parseColor("#10C6FF") :
                    tvocVal <= 250 ? Color.parseColor("#71CB2D") :
                            tvocVal <= 500 ? Color.parseColor("#FF9F1A") :
                                    Color.parseColor("#E20400");
        }).to(bindUntilDestroy()).subscribe((Consumer<Integer>) color -> {
            binding.tvocTipView.setBackgroundColor(color);
            binding.tvocTipSmallView.setBackgroundColor(color);
        });
    }

    private void bindClickListeners() {
        // The primary and alternate (1) text views for TVOC and CH2O go to the same handlers, so
        // either subtype layout opens the same statistics.
        binding.tempText.setOnClickListener(this::onTempClick);
        binding.tvocText.setOnClickListener(this::onTvocClick);
        binding.ch2oText.setOnClickListener(this::onCh2oClick);

        binding.socketPowerButton.setOnClickListener(this::onRelayClick);
        binding.socketTimeButton.setOnClickListener(this::onTimerClick);
        binding.socketDelayedButton.setOnClickListener(this::onDelayClick);

        binding.ch2o1Text.setOnClickListener(this::onCh2oClick);
        binding.humText.setOnClickListener(this::onHumClick);
        binding.co2Text.setOnClickListener(this::onCo2Click);
        binding.electricityText.setOnClickListener(this::onEnergyClick);
        binding.tvoc1Text.setOnClickListener(this::onTvocClick);
    }

    private void initViews() {
        setTitle(device.name);
        // Relay, timer and delay buttons exist only for standard-type devices.
        if (isStdType) {
            binding.socketLayout.setVisibility(View.VISIBLE);
        } else {
            binding.socketLayout.setVisibility(View.GONE);
        }

        // Subtype 1 swaps to the alternate layout: the primary CH2O/TVOC rows and CO2 are hidden,
        // and the ch2o1 and tvoc1 rows are shown. onStatusUpdated later hides tvoc1 again if the
        // status lacks tvoc.
        if (device.subtype == 1) {
            binding.ch2oLayout.setVisibility(View.GONE);
            binding.ch2oSmallLayout.setVisibility(View.GONE);

            binding.tvocLayout.setVisibility(View.GONE);
            binding.tvocSmallLayout.setVisibility(View.GONE);
            binding.ch2o1Layout.setVisibility(View.VISIBLE);
            binding.ch2o1SmallLayout.setVisibility(View.VISIBLE);

            binding.co2Layout.setVisibility(View.GONE);
            binding.tvoc1Layout.setVisibility(View.VISIBLE);
        }

        binding.typeRecycler.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        typeAdapter = new InfraredTypeAdapter();
        typeAdapter.bindToRecyclerView(binding.typeRecycler);
        // Each function type builds its own intent, which gets the device and the type code; a tap
        // on a position without an item is ignored.
        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            final InfraredType f = typeAdapter.getItem(position);
            if (f == null) {
                return;
            }

            Intent intent = f.createIntent();
            intent.putExtra("device", device);
            intent.putExtra("ir_type", f.getCode());
            startActivity(intent);
        });

        chartAdapter = new ChartBaseAdapter(this);
        binding.chartRecycler.setLayoutManager(new LinearLayoutManager(this));
        chartAdapter.bindToRecyclerView(binding.chartRecycler);

        // A 144 dp spacer after the last chart so it can scroll clear of the bottom sheet area.
        View footerView = new LinearLayout(this);
        footerView.setBackgroundColor(ContextCompat.getColor(this, R.color.window_background));
        footerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(144)));
        chartAdapter.addFooterView(footerView);

        // Header shrinks from 220dp to 100dp while scrolling; the large status fades out and the small one fades in
        binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            float yPos = nestedScrollView.getScrollY();
            int statusLayoutHeight = DensityUtils.dpToPx(220);
            int minLayoutHeight = DensityUtils.dpToPx(100);

            float alpha = 0f;
            float alpha2 = 0f;
            // The range is 220 - 100 = 120 dp. The large block fades linearly to 0 across it,
            // while the small block stays hidden for the first 60 dp and then fades in. At 90 dp:
            // alpha 0.25, alpha2 0.5, height 130 dp.
            if (yPos <= statusLayoutHeight - minLayoutHeight) {
                alpha = 1f - yPos / (statusLayoutHeight - minLayoutHeight);
            }
            if (yPos <= (statusLayoutHeight - minLayoutHeight) * 0.5f) {
                alpha2 = 0f;
            } else if (yPos < statusLayoutHeight - minLayoutHeight) {
                alpha2 = Math.min(((yPos - (statusLayoutHeight - minLayoutHeight) * 0.5f) / ((statusLayoutHeight - minLayoutHeight) * 0.5f)), 1f);
            } else {
                alpha2 = 1f;
            }
            int newHeight = minLayoutHeight;
            // At or above the top, including overscroll, the header keeps its full height; past
            // the 120 dp range it stays at the 100 dp minimum.
            if (yPos <= 0) {
                newHeight = statusLayoutHeight;
            } else {
                if (yPos <= statusLayoutHeight - minLayoutHeight) {
                    newHeight = (int) (statusLayoutHeight - yPos);
                }
            }
            binding.statusLayout.setAlpha(alpha);
            binding.statusSmallLayout.setAlpha(alpha2);

            ViewGroup.LayoutParams layoutParams = binding.headLayout.getLayoutParams();
            layoutParams.height = newHeight;
            binding.headLayout.setLayoutParams(layoutParams);
        });

        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet);
        binding.pullLayout.setOnClickListener(function -> {
            // Any state other than expanded (collapsed, dragging, settling) expands the sheet, so
            // a tap during a drag opens it fully.
            if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
    }

    private void loadFunctionTypes() {
        IrRemoteApi.getDeviceFuncType(device.id)
                .to(bindLifecycle())
                .subscribe((Consumer<JsonNode>) jsonNode -> {
                    JsonNode functype_conf = jsonNode.path("functype_conf");
                    // A response without functype_conf yields an empty node of size 0, so the grid
                    // then shows only the EDIT entry.
                    if (functype_conf == null) {
                        return;
                    }
                    List<Integer> typeList = new ArrayList<>();
                    for (int i = 0; i < functype_conf.size(); i++) {
                        typeList.add(functype_conf.path(i).asInt(0));
                    }
                    // The result follows the enum's declaration order, not the server's; server
                    // codes that match no enum value are dropped, and duplicate codes produce one
                    // entry.
                    List<InfraredType> collect = Arrays.stream(InfraredType.values())
                            .filter(e -> typeList.contains(e.getCode()))
                            .collect(Collectors.toList());
                    // EDIT is always appended last, whatever the server returned.
                    collect.add(InfraredType.EDIT);
                    typeAdapter.setNewData(collect);
                }, throwable -> ToastUtils2.showError(getActivity2(), throwable.getLocalizedMessage()));
    }

    private void openEnvironmentalStatisticsDefault() {
        openEnvironmentalStatistics(null);
    }

    private void openEnergyStatistics() {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceEnergyDataStatistics.class);
        intent.putExtra("device", device);
        startActivity(intent);
    }

    private void onDelayClick(View view) {
        showDelayDialog();
    }

    private void onRelayClick(View view) {
        // Toggles from the last received status rather than the relayOn holder, sending the
        // inverse of the reported relay_on (missing counts as off).
        boolean powerValue = lastStatus.path("relay_on").asBoolean(false);
        sendCommand(JsonUtils.newObjectNode().put("relay_on", !powerValue));
    }

    private void onTimerClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceTimerV1.class);
        intent.putExtra("device", device);
        startActivity(intent);
    }

    private void onTempClick(View view) {
        openEnvironmentalStatistics("temp");
    }

    private void showMoreMenu() {
        InfraredBottomMenuBinding bindingBottomSheet = InfraredBottomMenuBinding.inflate(LayoutInflater.from(this));

        BottomDialog bottomSheetDialog = new BottomDialog(this);
        bottomSheetDialog.setContentView(bindingBottomSheet.getRoot());
        bottomSheetDialog.show();
        bindingBottomSheet.buttonStatisticsClear.setVisibility(View.VISIBLE);

        bindingBottomSheet.textDeviceInfo.setOnClickListener(view -> {
            openDeviceInfo();
            bottomSheetDialog.dismiss();
        });
        bindingBottomSheet.textDataStatistics.setOnClickListener(view -> {
            openEnvironmentalStatisticsDefault();
            bottomSheetDialog.dismiss();
        });
        bindingBottomSheet.textPowerDataStatistics.setOnClickListener(view -> {
            openEnergyStatistics();
            bottomSheetDialog.dismiss();
        });
        bindingBottomSheet.textParamSet.setOnClickListener(view -> {
            openParamSetting();
            bottomSheetDialog.dismiss();
        });
        bindingBottomSheet.buttonStatisticsClear.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            showClearConfirmDialog();
        });
        bindingBottomSheet.textCancel.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
        });
    }

    private void openParamSetting() {
        Intent intent = new Intent();
        intent.setClass(getActivity2(), ActivityDeviceInfraredParamSetting.class);
        intent.putExtra("type", device.type);
        intent.putExtra("bg_cfg", lastStatus.path("bg_cfg").toString());

        // led_off is forwarded only when the device reported it, so the settings screen can tell
        // whether the option applies.
        if (lastStatus.has("led_off")) {
            intent.putExtra("led_off", lastStatus.path("led_off").asBoolean(true));
        }

        // The same request code is matched in onActivityResult to send the returned parameters.
        startActivityForResult(intent, 0xA1);
    }

    private void showClearConfirmDialog() {
        // Not cancelable by tapping outside; only OK triggers clearStatistics.
        new AlertDialog.Builder(this)
                .setTitle(R.string.common_title_notice)
                .setMessage(R.string.text_clear_statistics_data_message)
                .setCancelable(false)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialogInterface, i) -> clearStatistics())
                .show();
    }

    private void showDelayDialog() {
        NumberPickerDialogBinding bindingBottomSheet = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomDialog bottomSheetDialog = new BottomDialog(this);
        bottomSheetDialog.setContentView(bindingBottomSheet.getRoot());
        bottomSheetDialog.show();

        // The picker spans 0 to 60 minutes, and position 0 is shown as the cancel-delay label by
        // the formatter below.
        bindingBottomSheet.numberPicker.setMaxValue(60);
        bindingBottomSheet.numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.disableInput(bindingBottomSheet.numberPicker);

        bindingBottomSheet.numberPicker.setFormatter(value -> {
            if (value == 0) {
                return getString(R.string.text_cancel_delay);
            } else {
                return getResources().getQuantityString(R.plurals.text_minute2, (value < 2 ? 1 : value), value);
            }
        });

        // Resets so that pressing OK without moving the picker sends 0, which cancels any pending
        // delay.
        delayShutdownTime = 0;
        bindingBottomSheet.textAction.setText("");
        bindingBottomSheet.numberPicker.setValue(0);

        bindingBottomSheet.numberPicker.setOnValueChangedListener((numberPicker, oldVal, newVal) -> {
            if (newVal == 0) {
                bindingBottomSheet.textAction.setText("");
                delayShutdownTime = 0;
            } else {
                // Converts the offset to an absolute wall-clock time. For example, at 23:50
                // picking 15 shows 00:05 and stores the epoch seconds of that next-day moment.
                Calendar cal = Calendar.getInstance(Locale.getDefault());
                cal.add(Calendar.MINUTE, newVal);

                int hour = cal.get(Calendar.HOUR_OF_DAY);
                int minute = cal.get(Calendar.MINUTE);
                bindingBottomSheet.textAction.setText(String.format(Locale.getDefault(), "%02d:%02d", hour, minute));

                delayShutdownTime = cal.getTimeInMillis() / 1000;
            }
        });

        bindingBottomSheet.buttonClose.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
        });
        bindingBottomSheet.buttonOk.setOnClickListener(view -> {
            // The device receives an absolute epoch-seconds timestamp, or 0 to cancel, not a
            // minute count.
            sendCommand(JsonUtils.newObjectNode().put("relay_delay_shutdown", delayShutdownTime));
            bottomSheetDialog.dismiss();
        });
    }

    public final void openEnvironmentalStatistics(String key) {
        Intent intent = new Intent(this, ActivityDeviceEnvironmentalDataStatistics.class);
        intent.putExtra("device", device);
        // Null when opened from the menu through openEnvironmentalStatisticsDefault, so no metric
        // is preselected.
        intent.putExtra("show_key", key);


        // Subtype 0: CH2O depends on the last status, TVOC and CO2 are on. Subtype 1: CH2O on,
        // TVOC depends on the last status, CO2 off. Any other subtype: CH2O and TVOC on, CO2 off.
        if (device.subtype == 0) {
            intent.putExtra("support_ch2o", lastStatus.has("ch2o"));
        } else {
            intent.putExtra("support_ch2o", true);
        }
        if (device.subtype == 1) {
            intent.putExtra("support_tvoc", lastStatus.has("tvoc"));
        } else {
            intent.putExtra("support_tvoc", true);
        }
        intent.putExtra("support_temp", true);
        intent.putExtra("support_hum", true);
        intent.putExtra("support_co2", device.subtype == 0);

        intent.putExtra("show_tvoc_data_introduction", true);
        intent.putExtra("show_ch2o_data_introduction", true);
        intent.putExtra("show_temp_data_introduction", true);
        intent.putExtra("show_hum_data_introduction", true);
        intent.putExtra("show_co2_data_introduction", true);
        startActivity(intent);
    }

    private void clearStatistics() {
        // The progress indicator appears on subscribe and doFinally removes it after both success
        // and error; success shows a short success toast.
        DeviceStatsApi.cleanStats(device.id)
                .doOnSubscribe(disposable -> showProgress())
                .doFinally(this::dismissProgress)
                .to(bindUntilDestroy())
                .subscribe((Consumer<JsonNode>) node -> ToastUtils.showShort("数据清除成功"), throwable -> ToastUtils2.showError(this, throwable.getLocalizedMessage()));
    }

    public final void onCh2oClick(View view) {
        openEnvironmentalStatistics("ch2o");
    }

    public final void onCo2Click(View view) {
        openEnvironmentalStatistics("co2");
    }

    public final void onEnergyClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceEnergyDataStatistics.class);
        intent.putExtra("device", device);
        startActivity(intent);
    }

    public final void onHumClick(View view) {
        openEnvironmentalStatistics("hum");
    }

    public final void onTvocClick(View view) {
        openEnvironmentalStatistics("tvoc");
    }

    public final void loadChartData(String[] fields) {
        Calendar instance = Calendar.getInstance();
        // Requests today's data; Calendar months are zero-based, hence the +1.
        DeviceStatsApi.getOtherInfoByDate(device.id, instance.get(Calendar.YEAR), (instance.get(Calendar.MONTH) + 1), instance.get(Calendar.DAY_OF_MONTH), null, fields)
                .to(bindLifecycle())
                .subscribe((Consumer<JsonNode>) statsResult -> {
                    JsonNode dataList = statsResult.path("y");
                    ArrayNode xAxis = (ArrayNode) statsResult.path("x");
                    if (dataList == null || xAxis == null) {
                        return;
                    }

                    // Each series is cut at the current hour. At 14:xx, points 0 through 14 are
                    // plotted (15 entries), and hours missing from the response plot as 0.
                    int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                    List<ChartBaseAdapter.ChartItem> dataSetList = new ArrayList<>();

                    for (int i = 0; i < dataList.size(); i++) {
                        JsonNode item = dataList.path(i);
                        String key = item.path("key").asText();
                        SensorType sensorType = SensorRegistry.getByName(key);
                        // Each sensor type says which field of the item holds its values, so the
                        // field name varies per metric.
                        JsonNode y = item.path(sensorType.getValueKey());

                        // Keys that resolve to the EmptyMetric entry produce no chart.
                        if (sensorType == SensorRegistry.getByClass(EmptyMetric.class)) {
                            continue;
                        }

                        List<Entry> entries = new ArrayList<>();
                        for (int j = 0; j <= hour; j++) {
                            double value = y.path(j).asDouble(0);
                            entries.add(new Entry(j, (float) value));
                        }

                        List<ILineDataSet> iLineDataSets = new ArrayList<>();
                        LineDataSet lineDataSet = new LineDataSet(entries, "");
                        lineDataSet.setColor(getResources().getColor(R.color.theme_color_primary));
                        lineDataSet.setCircleColor(lineDataSet.getColor());
                        lineDataSet.setDrawCircleHole(false);
                        lineDataSet.setCircleRadius(2f);
                        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                        lineDataSet.setDrawValues(false);
                        iLineDataSets.add(lineDataSet);
                        // The chart's metric is resolved again by name plus device type, which may
                        // differ from the sensor type used above to pick the value field.
                        ChartBaseAdapter.ChartItem dateSet = new ChartBaseAdapter.ChartItem(SensorRegistry.findByNameAndType(key, device.type), xAxis, new java.util.ArrayList<>(iLineDataSets));
                        dataSetList.add(dateSet);
                    }
                    chartAdapter.setNewData(dataSetList);
                }, throwable -> ToastUtils2.showError(getActivity2(), throwable.getLocalizedMessage()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results or results without data are ignored for every request code.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 0xA3) {
            int result = data.getIntExtra("h_s", -1);
            // Only a returned h_s of 0 is forwarded; a missing extra defaults to -1 and sends
            // nothing.
            if (result == 0) {
                sendCommand(JsonUtils.newObjectNode().put("h_s", 0));
            }
        } else if (requestCode == 0xA1) {
            // 获取回传的参数信息
            String paramData = data.getStringExtra("param_data");
            // The settings screen returns its changes as a JSON object, which is sent as one
            // command; a parse failure is only printed and nothing is sent.
            if (!TextUtils.isEmpty(paramData)) {
                try {
                    sendCommand((ObjectNode) JsonUtils.parse(paramData));
                } catch (JsonProcessingException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Grid cell adapter for the function types; it starts without data and is filled by
     * loadFunctionTypes.
     */
    public class InfraredTypeAdapter extends BaseQuickAdapter<InfraredType, BaseViewHolder> {
        public InfraredTypeAdapter() {
            super(R.layout.view_recycler_item_infrared_type, null);
        }

        @Override
        public void convert(BaseViewHolder helper, InfraredType item) {
            final TextView text = helper.getView(R.id.text);
            text.setText(item.getName());
            // The icon is placed above the label, since it is passed as the top drawable.
            text.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getBaseContext(), item.getIconRes()), null, null);
        }
    }
}
