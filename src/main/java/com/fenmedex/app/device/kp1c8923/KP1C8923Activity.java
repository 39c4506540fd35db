/*
 * Shows a ventilation and air-conditioning unit's live status and controls, and turns user actions
 * into JSON commands. Each status snapshot arrives in onStatusUpdated, which copies fields into
 * StateHolder values. The observers wired in bindObservers then redraw buttons, labels and the
 * header card whenever those values change. Buttons either call sendCommand directly, open a
 * picker dialog, or launch a settings page whose result JSON is parsed and sent. lastStatus
 * supplies the current device values whenever a dialog or page opens, and onCreate must inflate
 * both bindings before wiring observers and listeners.
 */
package com.fenmedex.app.device.kp1c8923;

import activity.BaseDeviceActivity;

import app.binding.SensorStatusBinding;
import app.binding.ThermostatPopupMenuBinding;
import app.binding.ViewKp1c8923RecyclerHeadBinding;
import app.binding.NumberPickerDialogBinding;

import android.animation.ObjectAnimator;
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.ChartBaseAdapter;
import com.fenmedex.app.application.App;

import app.log.Logger2;

import util.DensityUtils;
import util.JsonUtils;
import util.PickerUtils;
import util.StateHolder;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;

import ui.BottomSheetDialog;

public class KP1C8923Activity extends BaseDeviceActivity {

    public SensorStatusBinding binding;
    /**
     * Panel holding the control buttons; initView attaches its root as the list header, so it
     * scrolls with the list.
     */
    public ViewKp1c8923RecyclerHeadBinding controlBinding;
    public ChartBaseAdapter adapter;
    public StateHolder records;


    /**
     * Sensor readings filled by onStatusUpdated. Temperature is kept as the node's text, so it is
     * shown exactly as received.
     */
    public final StateHolder<Integer> pm25 = StateHolder.of(0);
    public final StateHolder<Integer> co2 = StateHolder.of(0);
    public final StateHolder<Integer> humidity = StateHolder.of(0);
    public final StateHolder<String> temperature = StateHolder.of("0");
    public final StateHolder<Integer> tvoc = StateHolder.of(0);
    public final StateHolder<Integer> ch2o = StateHolder.of(0);

    /**
     * Device flags mirrored from status. Power, AC power and fresh-air power are the inverse of
     * their *_close keys, so true here means running. freshAirMode uses 1 for bypass and any other
     * value for heat recovery.
     */
    public final StateHolder<Boolean> power = StateHolder.of(Boolean.FALSE); // 开关机
    public final StateHolder<Integer> freshAirMode = StateHolder.of(0); // 旁通模式&热回收
    public final StateHolder<Boolean> acSetPower = StateHolder.of(false); // 空调开关
    public final StateHolder<AcMode> acMode = StateHolder.of(AcMode.AC_COOL); // 空调模式
    public final StateHolder<Boolean> auxiliaryHeat = StateHolder.of(false); // 辅助电加热
    public final StateHolder<Boolean> freshAirPower = StateHolder.of(false); // 新风开关
    public final StateHolder<Boolean> filterAlarm = StateHolder.of(false); // 滤网报警
    /**
     * True only when the status carries both the tvoc and ch2o keys.
     */
    public final StateHolder<Boolean> hasSensor = StateHolder.of(true);

    /**
     * Reuses a shared bottom-sheet menu layout. Five entries are hidden, which leaves device info
     * and cancel as the actions wired here.
     */
    private void showSettingsDialog() {
        ThermostatPopupMenuBinding b = ThermostatPopupMenuBinding.inflate(LayoutInflater.from(this));
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(b.getRoot());
        bottomSheetDialog.show();

        b.textParamSet.setVisibility(View.GONE);
        b.textHighOrder.setVisibility(View.GONE);
        b.textTimer.setVisibility(View.GONE);
        b.textEnergyData.setVisibility(View.GONE);
        b.textEnvironmentData.setVisibility(View.GONE);

        b.textCancel.setOnClickListener(v -> bottomSheetDialog.dismiss());
        // Dismisses the sheet first so it does not remain above the info page.
        b.textDeviceInfo.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            openDeviceInfo();
        });
    }

    private void bindClickListeners() {
        // Toggles power. Power is the inverse of k_close, so sending k_close equal to the current
        // power value flips it: a running unit (true) sends k_close true, which switches it off.
        controlBinding.buttonPower.setOnClickListener(v -> {
            boolean current = power.getValue();
            sendCommand(JsonUtils.newObjectNode().put("k_close", current));
        });

        controlBinding.buttonPangTong.setOnClickListener((v) -> {
            showModeDialog();
        });

        // Both AC buttons open the same page, which receives the current kt_* values.
        controlBinding.buttonAcMode.setOnClickListener(v -> openAcSetPage());

        controlBinding.buttonAcDfr.setOnClickListener(v -> openAcSetPage());

        // 新风
        controlBinding.buttonXfPower.setOnClickListener(v -> {
            // Passes the current xf_k_close, or true (closed) when the key is absent; the page's
            // answer comes back through airFreshLauncher.
            Intent intent = new Intent(getActivity2(), KP1C8923AirFreshSetActivity.class);
            intent.putExtra("xf_k_close", lastStatus.path("xf_k_close").asBoolean(true));
            airFreshLauncher.launch(intent);
        });

        // 从设备
        controlBinding.buttonSubDev.setOnClickListener(v -> openSubDevicePage());

        // Collapses the header as the page scrolls. With minHeight dp(100) and maxHeight dp(220),
        // f is dp(120). The large status fades from 1 to 0 across f, the small status stays hidden
        // until f/2 and reaches 1 at f, and the header shrinks one pixel per pixel scrolled. At
        // scrollY 0.75f, alpha is 0.25, alphaSmall is 0.5 and the height is dp(130).
        binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            float vHeight = v.getScrollY(); // 滚动距离
            int minHeight = DensityUtils.dp(100);
            int maxHeight = DensityUtils.dp(220);
            int offset;
            float f = maxHeight - minHeight;
            float alpha;
            float alphaSmall;
            if (vHeight <= f) {
                alpha = 1 - vHeight / f;
            } else {
                alpha = 0;
            }
            if (vHeight <= f * 0.5f) {
                alphaSmall = 0;
            } else if (vHeight < f) {
                alphaSmall = (vHeight - f * 0.5f) / (f * 0.5f);
                if (alphaSmall > 1) {
                    alphaSmall = 1;
                }
            } else {
                alphaSmall = 1;
            }
            // Zero or negative scroll keeps the header at full height.
            if (vHeight <= 0) {
                offset = maxHeight;
            } else if (vHeight <= f) {
                offset = (int) (maxHeight - vHeight);
            } else {
                offset = minHeight;
            }
            binding.layoutStatus.setAlpha(alpha);
            binding.layoutStatusSmall.setAlpha(alphaSmall);
            // The height is written back through setLayoutParams so the header is laid out again
            // with its new size.
            ViewGroup.LayoutParams layoutParams = binding.layoutHead.getLayoutParams();
            layoutParams.height = offset;
            binding.layoutHead.setLayoutParams(layoutParams);

        });
    }

    /**
     * Subscribes each view to the holders it depends on, and bindUntilDestroy ties every
     * subscription to the activity's lifetime. One holder can feed several subscriptions; for
     * example, power separately enables each control button.
     */
    private void bindObservers() {
        power.observe()
                .to(bindUntilDestroy())
                .subscribe(isPower -> controlBinding.buttonPower.setSelected(isPower));

        power.observe()
                .to(bindUntilDestroy())
                .subscribe(isPower -> {
                    controlBinding.buttonPangTong.setEnabled(isPower);
                });

        // The fresh-air mode button shows as selected only while both the unit and fresh air are
        // on. It is enabled whenever the unit is on.
        Observable.combineLatest(power.observe(), freshAirPower.observe(), (a, b) -> a && b)
                .to(bindUntilDestroy())
                .subscribe(isPower -> {
                    controlBinding.buttonPangTong.setSelected(isPower);
                });

        // Code 1 shows bypass. Any other value, including the 0 that a missing xf_mode gives,
        // shows heat recovery. The icon mapping below uses the same split.
        freshAirMode.observe()
                .map(i -> {
                    if (i == 1) {
                        return "旁通模式";
                    } else {
                        return "热回收模式";
                    }
                })
                .to(bindUntilDestroy())
                .subscribe(result -> controlBinding.buttonPangTong.setText(result));

        freshAirMode.observe()
                .map(i -> {
                    if (i == 1) {
                        return R.drawable.kp1c8810_button_spring_autumn;
                    } else {
                        return R.drawable.kp1c8810_button_summer_winter;
                    }
                })
                .to(bindUntilDestroy())
                .subscribe(i -> {
                    controlBinding.buttonPangTong.setIconResource(i);
                });

        power.observe()
                .to(bindUntilDestroy())
                .subscribe(isPower -> controlBinding.buttonAcMode.setEnabled(isPower));

        acSetPower.observe()
                .to(bindUntilDestroy())
                .subscribe(isPower -> controlBinding.buttonAcMode.setSelected(isPower));

        acMode.observe()
                .to(bindUntilDestroy())
                .subscribe(i -> controlBinding.buttonAcMode.setImageResource(i.getIconResource()));

        power.observe()
                .to(bindUntilDestroy())
                .subscribe(isPower -> controlBinding.buttonAcDfr.setEnabled(isPower));

        // Auxiliary heat shows as active only when the unit, the AC and auxiliary heat are all on.
        Observable.combineLatest(power.observe(), acSetPower.observe(), auxiliaryHeat.observe(), (a, b, c) -> a && b && c)
                .to(bindUntilDestroy())
                .subscribe(isPower -> {
                    controlBinding.buttonAcDfr.setSelected(isPower);
                });

        // Status text priority: unit off comes first, then the AC mode label while the AC is on,
        // then the fresh-air label while only fresh air runs, and otherwise the off string
        // resource.
        Observable.combineLatest(power.observe(), acSetPower.observe(), freshAirPower.observe(), acMode.observe(), (a, b, c, d) -> {
                    if (!a) {
                        return "关机";
                    } else if (b) {
                        return d.getLabel();
                    } else if (c) {
                        return "新风";
                    } else {
                        return getString(R.string.label_status_off);
                    }
                })
                .to(bindUntilDestroy())
                .subscribe(result -> {
                    binding.textModeStatus.setText(result);
                });

        // The header card colour follows the AC mode, with grey while the unit is off.
        // distinctUntilChanged skips repeated colours, so identical status updates do not restart
        // the animation.
        Observable.combineLatest(power.observe(), acMode.observe(), (a, b) -> {
                    if (!a) {
                        return Color.parseColor("#DCDEE0");
                    } else return b.getColor();
                }).distinctUntilChanged()
                .to(bindUntilDestroy())
                .subscribe(i -> {
                    // The card dims from 1 to 0.7 and back over 1000 ms. The colour swap is posted
                    // 500 ms later, at the dimmest point, so the change lands inside the dip.
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(binding.layoutHeadBackground, "alpha", 1f, 0.7f, 1f).setDuration(1000);
                    objectAnimator.setRepeatMode(ObjectAnimator.REVERSE);
                    objectAnimator.setRepeatCount(0);
                    objectAnimator.setInterpolator(new LinearInterpolator());
                    objectAnimator.start();
                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        runOnUiThread(() -> {
                            binding.layoutHeadBackground.setCardBackgroundColor(i);
                            binding.layoutHeadBackground.setAlpha(0.7f);
                        });
                    }, 500);
                });

        power.observe()
                .to(bindUntilDestroy())
                .subscribe(isPower -> controlBinding.buttonXfPower.setEnabled(isPower));

        freshAirPower.observe()
                .to(bindUntilDestroy())
                .subscribe(isPower -> controlBinding.buttonXfPower.setSelected(isPower));

        // The sub-device button is selected as well as enabled whenever the unit is on, so it
        // carries no state of its own.
        power.observe()
                .to(bindUntilDestroy())
                .subscribe(isPower -> {
                    controlBinding.buttonSubDev.setEnabled(isPower);
                    controlBinding.buttonSubDev.setSelected(isPower);
                });

        // PM2.5, humidity and temperature go to both the large and the collapsed header texts; CO2
        // goes only to the large one.
        pm25.observe()
                .map(String::valueOf)
                .to(bindUntilDestroy())
                .subscribe(it -> {
                    binding.textPm25.setText(it);
                    binding.textPm25Small.setText(it);
                });
        co2.observe()
                .to(bindUntilDestroy())
                .subscribe(it -> {
                    binding.textCo2.setText(String.valueOf(it));
                });
        humidity.observe()
                .map(String::valueOf)
                .to(bindUntilDestroy())
                .subscribe(it -> {
                    binding.textHum.setText(it);
                    binding.textHumSmall.setText(it);
                });

        temperature.observe()
                .to(bindUntilDestroy())
                .subscribe(it -> {
                    binding.textTemp.setText(it);
                    binding.textCurrentTempSmall.setText(it);
                });

        // Shows the filter warning string while the alarm is set and clears the text otherwise.
        filterAlarm.observe()
                .map(k -> {
                    if (k) {
                        return getString(R.string.text_strainer);
                    } else {
                        return "";
                    }
                })
                .to(bindUntilDestroy())
                .subscribe(k -> binding.textStatus.setText(k));

    }

    /**
     * Passes the current AC on/off, mode and auxiliary-heat values. A missing kt_k_close means
     * closed, a missing kt_mode gives 0, and missing auxiliary heat gives false.
     */
    private void openAcSetPage() {
        Intent intent = new Intent(getActivity2(), KP1C8923AcSetActivity.class);
        intent.putExtra("kt_k_close", lastStatus.path("kt_k_close").asBoolean(true));
        intent.putExtra("kt_mode", lastStatus.path("kt_mode").asInt());
        intent.putExtra("kt_auxiliary_heat", lastStatus.path("kt_auxiliary_heat").asBoolean());

        acSetLauncher.launch(intent);
    }

    /**
     * Gives the list the control panel as its header and a transparent 16 dp footer spacer. It
     * needs controlBinding to be inflated already.
     */
    private void initView() {
        setTitle(device.name);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChartBaseAdapter(this);
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setHeaderView(controlBinding.getRoot());

        LinearLayout footerText = new LinearLayout(this);
        footerText.setBackgroundColor(Color.TRANSPARENT);
        footerText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp(16)));
        adapter.addFooterView(footerText);

        records = StateHolder.of(new ArrayList<>());
    }

    /**
     * A settings page returns a JSON object string under "data", which is parsed and sent as-is. A
     * result that is not OK, or that has no intent, sends nothing. A parse failure is only
     * printed.
     */
    private void onAcSetResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            String data = result.getData().getStringExtra("data");
            try {
                sendCommand((ObjectNode) JsonUtils.parse(data));
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Registered in a field initializer so that registration happens before the activity starts,
     * as the AndroidX result API requires.
     */
    public final ActivityResultLauncher acSetLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onAcSetResult
    );

    /**
     * Handled the same way as onAcSetResult, for the result of the fresh-air page.
     */
    public void onAirFreshSetResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            String data = result.getData().getStringExtra("data");
            try {
                sendCommand((ObjectNode) JsonUtils.parse(data));
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
    }

    public final ActivityResultLauncher airFreshLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onAirFreshSetResult
    );

    /**
     * Inside this method the local binding shadows the activity's field. The picker spans 0..1 and
     * is preset from lastStatus xf_mode. Only OK sends xf_mode with the chosen value; close sends
     * nothing.
     */
    public final void showModeDialog() {
        NumberPickerDialogBinding binding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));

        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(binding.getRoot());
        dialog.show();

        int currentMode = lastStatus.path("xf_mode").asInt();
        binding.textTitle.setText("旁通模式");
        binding.numberPicker.setMinValue(0);
        binding.numberPicker.setMaxValue(1);
        binding.numberPicker.setValue(currentMode);

        // The labels match the freshAirMode observer: 1 is bypass and 0 is heat recovery.
        binding.numberPicker.setFormatter(it -> {
            if (it == 1) {
                return "旁通模式";
            } else {
                return "热回收模式";
            }
        });
        // Keeps the picker's inner text field from taking focus.
        binding.numberPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.disableEditing(binding.numberPicker);

        binding.buttonClose.setOnClickListener((v) -> dialog.dismiss());

        binding.buttonOk.setOnClickListener((v) -> {
            dialog.dismiss();
            int value = binding.numberPicker.getValue();

            sendCommand(JsonUtils.newObjectNode().put("xf_mode", value));
        });
    }

    @Override
    public void onToolbarInit() {
        // Requests dark status-bar icons over a transparent bar, and pads the toolbar for the
        // system windows so the header can sit behind the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }


    /**
     * Order matters. Both bindings must exist before bindObservers and bindClickListeners, which
     * reference their views, and initView attaches controlBinding as the list header.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SensorStatusBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        controlBinding = ViewKp1c8923RecyclerHeadBinding.inflate(LayoutInflater.from(this));

        bindObservers();
        bindClickListeners();
        initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the info item opens the sheet; every item still passes through to the base handler.
        if (item.getItemId() == R.id.select_info_op) {
            showSettingsDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * AC modes keyed by the device's kt_mode code, each with a label, a header colour and an icon.
     * Labels and colours are read from App resources when the enum class initialises, which
     * happens when this activity's acMode field is created, so App must be available by then.
     */
    public enum AcMode {
        AC_COOL(0, App.getApp().getResources().getString(R.string.text_refrigeration), Color.parseColor("#00a5f0"), R.drawable.kp1c8810_button_mode_icon_cool),
        AC_HEAT(1, App.getApp().getResources().getString(R.string.text_hot), Color.parseColor("#ff6d19"), R.drawable.kp1c8810_button_mode_icon_heat),
        AC_AERATION(2, App.getApp().getResources().getString(R.string.text_dehumidification), Color.parseColor("#b765ff"), R.drawable.kp1c8810_button_mode_icon_dehum),
        UNKNOWN(-1, App.getApp().getString(R.string.common_unknown), App.getApp().getResources().getColor(R.color.device_off_background_color), R.drawable.kp1c8810_button_mode_icon_cool);

        public final int code;
        public final String label;
        public final int color;
        public final int iconResource;

        AcMode(int code, String label, int color, int iconResource) {
            this.code = code;
            this.label = label;
            this.color = color;
            this.iconResource = iconResource;
        }

        /**
         * Fixed order, with UNKNOWN last.
         */
        public static AcMode[] allModes() {
            return new AcMode[]{AC_COOL, AC_HEAT, AC_AERATION, UNKNOWN};
        }

        /**
         * Linear search over values(). -1 maps to UNKNOWN without logging; any other unmatched
         * code, such as 7, logs an error and also returns UNKNOWN.
         */
        public static AcMode fromCode(int code) {
            for (AcMode mode : AcMode.values()) {
                if (mode.code == code) {
                    return mode;
                }
            }

            Logger2.error("模式状态错误");
            return AcMode.UNKNOWN;
        }

        public String getLabel() {
            return label;
        }

        public int getColor() {
            return color;
        }

        public int getIconResource() {
            return iconResource;
        }
    }


    @Override
    public void onStatusUpdated(JsonNode status) {

        JsonNode kclose = status.path("k_close");
        power.setValue(!kclose.asBoolean(true));

        JsonNode xf_k_close = status.path("xf_k_close");
        freshAirPower.setValue(!xf_k_close.asBoolean(true));

        JsonNode funcMode = status.path("xf_mode"); // 风机模式
        freshAirMode.setValue(funcMode.asInt());

        JsonNode ktkclose = status.path("kt_k_close"); // 空调状态
        acSetPower.setValue(!ktkclose.asBoolean(true));

        JsonNode acModes = status.path("kt_mode"); // 空调模式
        acMode.setValue(AcMode.fromCode(acModes.asInt()));

        JsonNode auxiliary_heat = status.path("kt_auxiliary_heat"); // 辅助电加热
        auxiliaryHeat.setValue(auxiliary_heat.asBoolean());

        JsonNode pm25Node = status.path("pm25");
        pm25.setValue(pm25Node.asInt());

        JsonNode co2Node = status.path("co2");
        co2.setValue(co2Node.asInt());

        JsonNode humNode = status.path("hum");
        humidity.setValue(humNode.asInt());

        JsonNode tempNode = status.path("temp");
        temperature.setValue(tempNode.asText("0"));

        JsonNode tvocNode = status.path("tvoc");
        tvoc.setValue(tvocNode.asInt());

        JsonNode ch20Node = status.path("ch2o");
        ch2o.setValue(ch20Node.asInt());

        JsonNode filter_alarm = status.path("filter_alarm"); // 滤网报警
        filterAlarm.setValue(filter_alarm.asBoolean());

        // Depends only on whether the keys exist, not on their values.
        hasSensor.setValue(status.has("tvoc") && status.has("ch2o"));
    }

    /**
     * Hands the device object on to the sub-device page.
     */
    public final void openSubDevicePage() {
        Intent intent = new Intent(this, KP1C8923SubDeviceActivity.class);
        intent.putExtra("device", device);
        startActivity(intent);
    }
}
