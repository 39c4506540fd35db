package com.fenmedex.app.device.infrared.ac.kp05c668;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.application.App;
import com.fenmedex.app.component.DeviceBaseActivity;
import com.fenmedex.app.device.ActivityDeviceEnergyDataStatistics;
import com.fenmedex.app.device.infrared.ac.ActivityDeviceInfraredACRemoteLearning;
import com.fenmedex.app.device.infrared.ac.ActivityDeviceInfraredACTimer;
import com.fenmedex.app.device.infrared.ac.ActivityDeviceInfraredHighOrderMode;
import com.fenmedex.app.device.infrared.ac.kp5c1.ActivityDeviceInfraredACChildLock;
import com.fenmedex.app.device.infrared.ac.kp5c1.ActivityDeviceInfraredACKP5C1DelayShutdown;
import com.google.android.material.button.MaterialButton;

import app.api.DeviceStatsApi;
import app.api.IrRemoteApi;
import app.binding.AirConditionerModeSetBinding;
import app.binding.RemoteControlBinding;
import app.binding.ThermostatBottomWindowBinding;
import app.util.PackedFieldCodec;

import io.reactivex.rxjava3.core.Maybe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import ui.BottomSheetDialog;
import ui.ToastUtils2;
import util.JsonUtils;
import widget.BottomPopupDialog;

/**
 * Control screen of the AC partner KP05C668: the learned remote of an air conditioner, whose state
 * the device reports as one packed "mode" word (bits 0-3 the target temperature minus 16, bits 4-6
 * the work mode, bit 7 up/down and bit 8 left/right swing, bits 9-11 the fan speed), with the
 * socket's power draw and energy. The remote's library (the "mode" of get_AC_ir_limit_function:
 * the work modes it has, their ranges and fan speeds, its special codes) is kept per device in the
 * RemoteControl preferences, as the K5C12 screens keep it.
 */
public class KP05C668Activity extends DeviceBaseActivity {

    public RemoteControlBinding binding;
    public final PackedFieldCodec modeHelper = new PackedFieldCodec();
    /** The prompt to learn the remote shows once a screen. */
    public boolean firstLaunch = true;
    /** 16 + bits 0-3 of the reported mode word. */
    public int targetTemp;

    /** The remote's library, read by the quick modes at bind time. */
    public static JsonNode getStatusNode(KP05C668Activity activity) {
        return activity.getModeState();
    }

    /**
     * Strong: the edge of the range (the coldest when cooling, the warmest up to 28 when heating)
     * at the strongest fan speed the remote has (high, else auto, medium, low).
     */
    public static void applyShortcutStrong(KP05C668Activity activity, boolean cool, JsonNode modeState) {
        JsonNode features = modeState.path(cool ? "cool" : "heat").path("features");
        int fan = features.path("fan_speed_high").asBoolean(false) ? 5 : features.path("fan_speed_auto").asBoolean(false) ? 0
                : features.path("fan_speed_medium").asBoolean(false) ? 3 : features.path("fan_speed_low").asBoolean(false) ? 1 : -1;
        activity.applyShortcut(cool, features, cool ? 16 : 28, fan);
    }

    /** Child: 26 when cooling, 22 when heating, at low fan. */
    public static void applyShortcutChild(KP05C668Activity activity, boolean cool, JsonNode modeState) {
        JsonNode features = modeState.path(cool ? "cool" : "heat").path("features");
        activity.applyShortcut(cool, features, cool ? 26 : 22, features.path("fan_speed_low").asBoolean(false) ? 1 : -1);
    }

    /** Comfort: 24 either way, at auto fan. */
    public static void applyShortcutConform(KP05C668Activity activity, boolean cool, JsonNode modeState) {
        JsonNode features = modeState.path(cool ? "cool" : "heat").path("features");
        activity.applyShortcut(cool, features, 24, features.path("fan_speed_auto").asBoolean(false) ? 0 : -1);
    }

    /** Sleep: 26 when cooling, 20 when heating, at auto fan. */
    public static void applyShortcutSleep(KP05C668Activity activity, boolean cool, JsonNode modeState) {
        JsonNode features = modeState.path(cool ? "cool" : "heat").path("features");
        activity.applyShortcut(cool, features, cool ? 26 : 20, features.path("fan_speed_auto").asBoolean(false) ? 0 : -1);
    }

    /**
     * Sends a quick mode: cool (1) or heat (4), the preset held within the remote's range (the
     * reported temperature stays when the remote gives none), the fan speed (the reported one stays
     * at -1) and swing as the remote allows. is_shortcut tells a quick mode from a key of the panel.
     */
    public void applyShortcut(boolean cool, JsonNode features, int preset, int fan) {
        int min = features.path("min_temperature").asInt(0);
        int max = features.path("max_temperature").asInt(0);
        int mode = modeHelper.withWorkMode(lastStatus.path("mode").asInt(0), cool ? 1 : 4);
        if (!(min == 0 && max == 0) && min <= max) {
            mode = modeHelper.withLowNibble(mode, Math.max(16, Math.max(min, Math.min(max, preset))) - 16);
        }
        if (fan >= 0) {
            mode = modeHelper.withFan(mode, fan);
        }
        ObjectNode action = JsonUtils.newObjectNode().put("is_shortcut", true);
        JsonNode swing = getSpecial("swing");
        if (!swing.isMissingNode()) {
            action.put("swing", swing.asInt());
            if (!getSpecial("stopswing").isMissingNode()) {
                action.put("stopswing", 0);
            }
        } else if (features.path("up_down_swing").asBoolean(false)) {
            mode = modeHelper.withUpDownSwing(mode, 1);
        } else if (features.path("left_right_swing").asBoolean(false)) {
            mode = (mode & 0xFEFF) | (1 << 8);
        }
        sendPayload(action.put("mode", mode));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RemoteControlBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        setTitle(device.name);

        binding.buttonPower.setOnClickListener(v -> {
            // A remote with its own shutdown code sends it on every tap; else selected (on) sends
            // k_close true.
            JsonNode shutdown = getSpecial("shutdown");
            sendPayload(shutdown.isMissingNode() ? JsonUtils.newObjectNode().put("k_close", binding.buttonPower.isSelected())
                    : JsonUtils.newObjectNode().put("shutdown", shutdown.asInt()));
        });
        binding.buttonAdd.setOnClickListener(v -> sendPayload(JsonUtils.newObjectNode()
                .put("mode", modeHelper.withLowNibble(lastStatus.path("mode").asInt(0), targetTemp + 1 - 16))));
        binding.buttonReduce.setOnClickListener(v -> sendPayload(JsonUtils.newObjectNode()
                .put("mode", modeHelper.withLowNibble(lastStatus.path("mode").asInt(0), targetTemp - 1 - 16))));
        binding.buttonMode.setOnClickListener(v -> showModeDialog());
        // fan speeds 0 auto, 1 low, 3 medium, 5 high in turn
        binding.buttonFan.setOnClickListener(v -> {
            int mode = lastStatus.path("mode").asInt(0);
            int fan = modeHelper.getFan(mode);
            sendPayload(JsonUtils.newObjectNode().put("mode", modeHelper.withFan(mode, fan == 0 ? 1 : fan == 1 ? 3 : fan == 3 ? 5 : 0)));
        });
        binding.buttonSwing.setOnClickListener(v -> onSwingClick());
        binding.buttonRemoteLearn.setOnClickListener(v -> openRemoteLearning());
        binding.layoutEnergyData.setOnClickListener(v -> openEnergyStats());
    }

    /**
     * A swing-only code is sent as is; a swing/stopswing pair sends the one that changes the
     * reported swing; else the up/down (or, without it, the left/right) bit of the mode word turns.
     */
    public void onSwingClick() {
        int mode = lastStatus.path("mode").asInt(0);
        boolean swinging = ((mode >> 7) & 0x03) != 0;
        JsonNode swing = getSpecial("swing");
        JsonNode stopswing = getSpecial("stopswing");
        JsonNode features = getModeState().path(Kp05c668WorkMode.fromCode(modeHelper.getWorkMode(mode)).key).path("features");
        if (!swing.isMissingNode() && stopswing.isMissingNode()) {
            sendPayload(JsonUtils.newObjectNode().put("swing", swing.asInt()));
        } else if (!swing.isMissingNode()) {
            sendPayload(JsonUtils.newObjectNode().put("swing", swinging ? 0 : swing.asInt()).put("stopswing", swinging ? stopswing.asInt() : 0));
        } else if (features.path("up_down_swing").asBoolean(false)) {
            sendPayload(JsonUtils.newObjectNode().put("mode", modeHelper.withUpDownSwing(mode, modeHelper.getUpDownSwing(mode) == 1 ? 0 : 1)));
        } else if (features.path("left_right_swing").asBoolean(false)) {
            sendPayload(JsonUtils.newObjectNode().put("mode", mode ^ (1 << 8)));
        }
    }

    /** The work modes the remote has, and the quick modes of its cooling and heating. */
    public void showModeDialog() {
        AirConditionerModeSetBinding layout = AirConditionerModeSetBinding.inflate(LayoutInflater.from(this));
        BottomPopupDialog dialog = new BottomPopupDialog(this);
        dialog.setContentView(layout.getRoot());
        dialog.show();

        JsonNode modes = getModeState();
        Button[] buttons = {layout.autoKp5c1Button, layout.refrigerationButton, layout.dehumidificationButton,
                layout.autoAirButton, layout.autoHotButton};
        for (int code = 0; code < buttons.length; code++) {
            Kp05c668WorkMode workMode = Kp05c668WorkMode.fromCode(code);
            buttons[code].setText(workMode.getLabel());
            buttons[code].setEnabled(modes.has(workMode.key));
            buttons[code].setOnClickListener(v -> {
                dialog.dismiss();
                setWorkMode(workMode);
            });
        }

        List<Integer> pages = new ArrayList<>();
        if (modes.has("cool")) {
            pages.add(R.layout.view_thermostat_fast_mode_summer);
        }
        if (modes.has("heat")) {
            pages.add(R.layout.view_thermostat_fast_mode_winter);
        }
        layout.fastModeLayout.setVisibility(pages.isEmpty() ? View.GONE : View.VISIBLE);
        layout.banner.setVisibility(pages.isEmpty() ? View.GONE : View.VISIBLE);
        layout.banner.setLoopEnabled(false);
        layout.banner.setItemBinder(new FastModeItemCreator(this, dialog));
        layout.banner.setItems(pages);
        layout.banner.start();
    }

    /**
     * Switches to the work mode at its lowest temperature (16 when the remote gives no range) and
     * its first fan speed of auto, low, medium, high (the reported one when it lists none).
     */
    public void setWorkMode(Kp05c668WorkMode workMode) {
        JsonNode features = getModeState().path(workMode.key).path("features");
        int min = features.path("min_temperature").asInt(0);
        int mode = modeHelper.withWorkMode(lastStatus.path("mode").asInt(0), workMode.code);
        mode = modeHelper.withLowNibble(mode, Math.max(0, min - 16));
        String[] speeds = {"fan_speed_auto", "fan_speed_low", "fan_speed_medium", "fan_speed_high"};
        int[] values = {0, 1, 3, 5};
        for (int i = 0; i < speeds.length; i++) {
            if (features.path(speeds[i]).asBoolean(false)) {
                mode = modeHelper.withFan(mode, values[i]);
                break;
            }
        }
        sendPayload(JsonUtils.newObjectNode().put("mode", mode));
    }

    @Override
    public void onStatusUpdated(JsonNode status) {
        // Sub-type 1 has no power metering (as the profile's summary).
        boolean metered = device.subtype != 1;
        binding.layoutPower.setVisibility(metered ? View.VISIBLE : View.GONE);
        binding.layoutEnergyData.setVisibility(metered ? View.VISIBLE : View.GONE);
        binding.textPower.setText(String.format(Locale.getDefault(), "%dW", status.path("key_P").asInt(0)));

        chip(binding.buttonLockStatus, status.path("child_lock").asBoolean(false), null);
        // ir_delay_shutdown: the shutdown time in Unix seconds
        chip(binding.buttonDelayStatus, status.path("ir_delay_shutdown").asLong(0) > System.currentTimeMillis() / 1000, null);
        chip(binding.buttonHighOrderStatus, status.path("is_advce_conf_on").asBoolean(false), null);

        String brand = status.path("ir_lib_pp").asText("");
        String model = status.path("ir_lib_xh").asText("");
        boolean learned = !brand.isEmpty() && !model.isEmpty();
        binding.layoutRemoteLearn.setVisibility(learned ? View.GONE : View.VISIBLE);
        if (!learned) {
            if (firstLaunch) {
                firstLaunch = false;
                new AlertDialog.Builder(this).setTitle(R.string.text_telecontrol_learning).setMessage(R.string.text_learning_dialog)
                        .setCancelable(false).setNegativeButton(R.string.text_no, null)
                        .setPositiveButton(R.string.text_yes, (dialog, which) -> openRemoteLearning()).show();
            }
            setKeysEnabled(false);
            binding.buttonPower.setEnabled(false);
            binding.textTargetTemp.setText("--");
            chip(binding.buttonStatusOff, false, null);
            chip(binding.buttonModeStatus, false, null);
            chip(binding.buttonFanStatus, false, null);
            chip(binding.buttonSwingStatus, false, null);
            return;
        }

        // A missing k_close counts as off.
        boolean powerOn = !status.path("k_close").asBoolean(true);
        int mode = status.path("mode").asInt(0);
        targetTemp = modeHelper.getLowNibble(mode) + 16;
        // Bit 0: the remote's own power-on code is learned, bit 1: its power-off code. The mark
        // shows when the next tap of power sends such a code.
        int selfDef = status.path("ir_selfdef_bitmap").asInt(0);
        boolean ownCode = powerOn ? (selfDef & 0x02) != 0 : (selfDef & 0x01) != 0;
        binding.imagePowerDiy.setVisibility(ownCode ? View.VISIBLE : View.GONE);

        // The library from the preferences while it names this brand and model, else fetched and kept.
        Maybe.just(getModeState()).flatMap(cached -> brand.equals(cached.path("info").path("brand").asText())
                        && model.equals(cached.path("info").path("model").asText())
                        ? Maybe.just(cached)
                        : IrRemoteApi.getAcLimitFunction(brand, model).map(lib -> {
                            getSharedPreferences("RemoteControl", Context.MODE_PRIVATE).edit().putString(device.id, lib.toString()).apply();
                            return lib.path("mode");
                        }))
                .to(bindLifecycle())
                .subscribe(modes -> showMode(powerOn, mode, modes), e -> ToastUtils2.show(this, e.getLocalizedMessage()));
    }

    /** Shows the reported mode word against the remote's library (modes: its "mode" object). */
    public void showMode(boolean powerOn, int mode, JsonNode modes) {
        // A remote with its own shutdown code shows as on: its power key always sends that code.
        boolean on = powerOn || modes.path("special").has("shutdown");
        Kp05c668WorkMode workMode = Kp05c668WorkMode.fromCode(modeHelper.getWorkMode(mode));
        JsonNode features = modes.path(workMode.key).path("features");
        int min = features.path("min_temperature").asInt(0);
        int max = features.path("max_temperature").asInt(0);
        boolean hasRange = !(min == 0 && max == 0);

        binding.textTargetTemp.setText(hasRange ? targetTemp + "℃" : "--");
        binding.buttonPower.setEnabled(true);
        binding.buttonPower.setSelected(on);
        setKeysEnabled(on);
        binding.buttonAdd.setEnabled(on && hasRange && targetTemp < max);
        binding.buttonReduce.setEnabled(on && hasRange && targetTemp > min);

        chip(binding.buttonStatusOff, !on, null);
        chip(binding.buttonModeStatus, on, workMode.getLabel());
        chip(binding.buttonFanStatus, on, getString(fanLabel(modeHelper.getFan(mode))));
        chip(binding.buttonSwingStatus, on && ((mode >> 7) & 0x03) != 0, null);
    }

    public void setKeysEnabled(boolean enabled) {
        binding.buttonMode.setEnabled(enabled);
        binding.buttonFan.setEnabled(enabled);
        binding.buttonSwing.setEnabled(enabled);
        binding.buttonAdd.setEnabled(enabled);
        binding.buttonReduce.setEnabled(enabled);
    }

    /** A status chip: shown or not, with its text when given. */
    public static void chip(MaterialButton button, boolean shown, CharSequence text) {
        button.setVisibility(shown ? View.VISIBLE : View.GONE);
        if (text != null) {
            button.setText(text);
        }
    }

    /** Fan speeds 1-2 are low, 3-4 medium, 5 and up high, 0 auto. */
    public static int fanLabel(int fan) {
        return fan == 0 ? R.string.text_power_level_automatic : fan <= 2 ? R.string.low_speed
                : fan <= 4 ? R.string.intermediate_speed : R.string.text_high_speed;
    }

    /** The remote's library ("mode" of the stored limits), empty until one is stored. */
    public JsonNode getModeState() {
        String stored = getSharedPreferences("RemoteControl", Context.MODE_PRIVATE).getString(device.id, "");
        if (TextUtils.isEmpty(stored)) {
            return JsonUtils.newObjectNode();
        }
        try {
            return JsonUtils.parse(stored).path("mode");
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            return JsonUtils.newObjectNode();
        }
    }

    /** A special code of the remote ("shutdown", "swing", "stopswing"); missing when it has none. */
    public JsonNode getSpecial(String key) {
        return getModeState().path("special").path(key);
    }

    public void openRemoteLearning() {
        startActivity(new Intent(this, ActivityDeviceInfraredACRemoteLearning.class).putExtra("device", device)
                .putExtra("brand", lastStatus.path("ir_lib_pp").asText(""))
                .putExtra("model", lastStatus.path("ir_lib_xh").asText("")));
    }

    public void openEnergyStats() {
        startActivity(new Intent(this, ActivityDeviceEnergyDataStatistics.class).putExtra("device", device));
    }

    /** Yesterday's energy and this month's (the sum of its days), in hundredths of kWh. */
    public void loadEnergy() {
        Calendar calendar = Calendar.getInstance();
        DeviceStatsApi.getEnergyInfoByDate(device.id, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, null, null)
                .to(bindLifecycle())
                .subscribe(root -> {
                    float month = 0;
                    for (JsonNode day : root.path("y")) {
                        month += (float) (day.asDouble(0) * 0.01);
                    }
                    binding.textEnergyMonth.setText(String.format(Locale.getDefault(), "%.2f", month));
                    binding.textEnergyYesterday.setText(String.format(Locale.getDefault(), "%.2f", root.path("E_info").path("E_yday").asInt() * 0.01f));
                }, e -> ToastUtils2.show(this, e.getLocalizedMessage()));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (device.subtype != 1) {
            loadEnergy();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.select_info_op) {
            showMoreMenu();
        }
        return super.onOptionsItemSelected(item);
    }

    public void showMoreMenu() {
        ThermostatBottomWindowBinding menu = ThermostatBottomWindowBinding.inflate(LayoutInflater.from(this));
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(menu.getRoot());
        dialog.show();
        for (View entry : new View[]{menu.textTvMode, menu.textParamSet, menu.textShareDevice, menu.textAlarmMsg,
                menu.textAntifreezeConfig, menu.textTempMonitor, menu.textSmartConfig}) {
            entry.setVisibility(View.GONE);
        }
        // The delay entry shows only for a device that reports ir_delay_shutdown.
        menu.textDelayShutdown.setVisibility(lastStatus.has("ir_delay_shutdown") ? View.VISIBLE : View.GONE);
        menu.textDataStatistics.setVisibility(device.subtype != 1 ? View.VISIBLE : View.GONE);
        String brand = lastStatus.path("ir_lib_pp").asText("");
        String model = lastStatus.path("ir_lib_xh").asText("");
        menu.textTimer.setOnClickListener(v -> {
            dialog.dismiss();
            startActivity(new Intent(this, ActivityDeviceInfraredACTimer.class).putExtra("device", device).putExtra("brand", brand).putExtra("model", model));
        });
        menu.textDelayShutdown.setOnClickListener(v -> {
            dialog.dismiss();
            startActivity(new Intent(this, ActivityDeviceInfraredACKP5C1DelayShutdown.class).putExtra("device", device)
                    .putExtra("delay_shutdown_seconds", Math.max(0L, lastStatus.path("ir_delay_shutdown").asLong(0) - System.currentTimeMillis() / 1000)));
        });
        menu.textHighOrder.setOnClickListener(v -> {
            dialog.dismiss();
            startActivity(new Intent(this, ActivityDeviceInfraredHighOrderMode.class).putExtra("device", device).putExtra("brand", brand).putExtra("model", model));
        });
        menu.layoutLock.setOnClickListener(v -> {
            dialog.dismiss();
            startActivity(new Intent(this, ActivityDeviceInfraredACChildLock.class).putExtra("device", device).putExtra("brand", brand));
        });
        menu.textRemoteLearning.setOnClickListener(v -> {
            dialog.dismiss();
            openRemoteLearning();
        });
        menu.textDataStatistics.setOnClickListener(v -> {
            dialog.dismiss();
            openEnergyStats();
        });
        menu.textDeviceInfo.setOnClickListener(v -> {
            dialog.dismiss();
            openDeviceInfo();
        });
        menu.textCancel.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * The work mode in bits 4-6 of the mode word; key names it in the remote's library. Labels are
     * read when asked for, so App.getApp() must exist by then.
     */
    public enum Kp05c668WorkMode {
        AUTO(0, "auto", R.string.text_power_level_automatic),
        COOL(1, "cool", R.string.text_refrigeration),
        DRY(2, "dry", R.string.text_dehumidification),
        AIR_SUPPLY(3, "wind", R.string.text_air_supply),
        HEAT(4, "heat", R.string.text_hot),
        /** Codes 5-7: no work mode, and no entry in any library. */
        UNKNOWN(-1, "", R.string.common_unknown);

        public final int code;
        public final String key;
        public final int labelRes;

        Kp05c668WorkMode(int code, String key, int labelRes) {
            this.code = code;
            this.key = key;
            this.labelRes = labelRes;
        }

        public String getLabel() {
            return App.getApp().getString(labelRes);
        }

        public static Kp05c668WorkMode fromCode(int code) {
            for (Kp05c668WorkMode mode : values()) {
                if (mode.code == code) {
                    return mode;
                }
            }
            return UNKNOWN;
        }
    }
}
