/*
 * Acts as a combined remote screen for one infrared device, offering quick air-conditioner power
 * and temperature buttons plus TV, set-top box and four custom keys. At creation it reads the
 * device from the intent and restores a cached function description (its "mode" subtree) from
 * shared preferences; each resume reloads the custom key names and the TV and box brand and model.
 * Status pushes through onStatusUpdated derive the power state, swing and fan flags and three
 * preset temperatures from that description, and fetch a new description when the reported brand
 * or model changes. Button handlers either send a command, or open the matching setup activity
 * when the needed brand and model are not known yet.
 */
package com.fenmedex.app.device.infrared.ac.kd7p2;

import helper.ActivityHelper;

import app.api.IrRemoteApi;

import activity.BaseDeviceActivity;

import app.binding.InfraredAcControlBinding;
import app.binding.DevicePopMenuBinding5;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.device.infrared.custom.ActivityDeviceInfraredCustom;
import com.fenmedex.app.device.infrared.tvAndStb.stb.ActivityDeviceInfraredStb;
import com.fenmedex.app.device.infrared.tvAndStb.tv.ActivityDeviceInfraredTV;

import java.util.Locale;

import app.util.SoundPlayer;

import util.JsonUtils;

import app.util.DeviceStateChecker;
import log.DebugLog;

import ui.BottomSheetDialog;
import ui.ToastUtils2;

/**
 * lastStatus and device come from the base activity. modeNode and the derived flags and
 * temperatures are written by onStatusUpdated and read by the send methods, so a press before the
 * first matching status update sends with default values.
 */
public  class ActivityDeviceInfraredACD7P2ControlType extends BaseDeviceActivity {

    /**
     * Inflated in onCreate before any listener is attached; every handler reaches the buttons
     * through it.
     */
    public InfraredAcControlBinding binding;

    /**
     * Fan-speed support flags copied from the cool features of modeNode. They stay false until a
     * status update finds a matching description with a "cool" entry, and they choose which fan
     * bits sendTemperatureCommand writes.
     */
    public boolean fanSpeedAuto;
    public boolean fanSpeedHigh;
    public boolean fanSpeedLow;
    public boolean fanSpeedMedium;

    /**
     * Preset temperatures for the three quick buttons. A value of -1 means unknown, and
     * sendTemperatureCommand then leaves the temperature nibble of mode untouched.
     */
    public int maxTemperature = -1;
    public int minTemperature = -1;
    public int midTemperature = -1;

    /**
     * Swing support flags from the same cool features. They are used only when the description has
     * no special swing codes.
     */
    public boolean leftRightSwing;
    public boolean upDownSwing;

    /**
     * The "mode" subtree of the function description for the current brand and model. It is
     * restored from cache at start and replaced by loadFunctions; null means no description yet.
     */
    public JsonNode modeNode;
    /**
     * Passed on to every setup activity under the same "device" key it was read from.
     */
    public Device extraDevice;
    /**
     * Brand and model for the box and TV, filled by loadTvStbInfo. Empty or null means not
     * configured, so key presses open the setup screen instead.
     */
    public String stbBrand;
    public String stbModel;
    public String tvBrand;
    public String tvModel;

    /**
     * Restoring the cached description here lets the first status update use it without waiting
     * for a network fetch.
     */
    private void initData() {
        this.extraDevice = (Device) getIntent().getParcelableExtra("device");
        setTitle(this.device.name);
        loadCachedModeData();
    }

    /**
     * Bottom sheet opened from the options menu: the info button opens device info and closes the
     * sheet, while cancel only closes it.
     */
    private void showPopMenu() {
        DevicePopMenuBinding5 popMenuBinding = DevicePopMenuBinding5.inflate(LayoutInflater.from(this));
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(popMenuBinding.getRoot());
        dialog.show();
        popMenuBinding.buttonDeviceInfo.setOnClickListener(v -> {
            this.openDeviceInfo();
            dialog.dismiss();
        });
        popMenuBinding.buttonCancel.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * The three quick climate buttons are wired by position: buttonSuperStrong to the minimum
     * preset, buttonComfort to the middle one and buttonSleep to the maximum. Each group's "more"
     * button always opens its setup screen.
     */
    private void initClickListeners() {
        binding.buttonAcPower.setOnClickListener(v -> this.onPowerClick(v));
        binding.buttonSuperStrong.setOnClickListener(v -> this.onMinTempClick(v));
        binding.buttonComfort.setOnClickListener(v -> this.onCurrentTempClick(v));
        binding.buttonSleep.setOnClickListener(v -> this.onMaxTempClick(v));
        binding.buttonAcMore.setOnClickListener(v -> this.onAcSettingClick(v));

        binding.buttonTvPower.setOnClickListener(v -> this.onTvPowerClick(v));
        binding.buttonTvOk.setOnClickListener(v -> this.onOkClick(v));
        binding.buttonTvVolumeAdd.setOnClickListener(v -> this.onVolUpClick(v));
        binding.buttonTvVolumeReduce.setOnClickListener(v -> this.onVolDownClick(v));
        binding.buttonTvMore.setOnClickListener(v -> this.onTvOpenClick(v));

        binding.buttonStbPower.setOnClickListener(v -> this.onStbPowerClick(v));
        binding.buttonStbMute.setOnClickListener(v -> this.onMuteClick(v));
        binding.buttonStbChannelAdd.setOnClickListener(v -> this.onChUpClick(v));
        binding.buttonStbChannelReduce.setOnClickListener(v -> this.onChDownClick(v));
        binding.buttonStbMore.setOnClickListener(v -> this.onStbOpenClick(v));

        binding.buttonCustom1.setOnClickListener(v -> this.onKey1Click(v));
        binding.buttonCustom2.setOnClickListener(v -> this.onKey2Click(v));
        binding.buttonCustom3.setOnClickListener(v -> this.onKey3Click(v));
        binding.buttonCustom4.setOnClickListener(v -> this.onKey4Click(v));
        binding.buttonCustomMore.setOnClickListener(v -> this.onCustomClick(v));
    }

    /**
     * Returns (true, code) when the description has special.shutdown, giving a dedicated power
     * code; any missing level yields (false, 0). The code falls back to 0 if the value is not
     * numeric.
     */
    private Pair<Boolean, Integer> getShutdownState() {
        if (this.modeNode == null) {
            return Pair.create(false, 0);
        }
        if (!this.modeNode.has("special")) {
            return Pair.create(false, 0);
        }
        JsonNode special = this.modeNode.path("special");
        if (special.has("shutdown")) {
            int count = special.path("shutdown").asInt(0);
            return Pair.create(true, count);
        }
        return Pair.create(false, 0);
    }

    /**
     * Matches only when special has both swing and stopswing, returning their values as the inner
     * pair. Callers use just the swing value.
     */
    private Pair<Boolean, Pair<Integer, Integer>> getSwingStopState() {
        if (this.modeNode == null || !this.modeNode.has("special")) {
            return Pair.create(false, Pair.create(0, 0));
        }
        JsonNode special = this.modeNode.path("special");
        if (special.has("swing") && special.has("stopswing")) {
            int swing = special.path("swing").asInt(0);
            int stopswing = special.path("stopswing").asInt(0);
            return Pair.create(true, Pair.create(swing, stopswing));
        }
        return Pair.create(false, Pair.create(0, 0));
    }

    /**
     * Covers the opposite case: special has swing but no stopswing. Because the two getters test
     * stopswing in opposite ways, at most one of them matches for a given description.
     */
    private Pair<Boolean, Integer> getSwingOnlyState() {
        if (this.modeNode == null || !this.modeNode.has("special")) {
            return Pair.create(false, 0);
        }
        JsonNode special = this.modeNode.path("special");
        if (special.has("swing") && !special.has("stopswing")) {
            int swing = special.path("swing").asInt(0);
            return Pair.create(true, swing);
        }
        return Pair.create(false, 0);
    }

    /**
     * Opens the full air-conditioner screen, which is also the fallback whenever no remote library
     * is configured.
     */
    public final void openAcActivity() {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceInfraredACKD7P2.class);
        intent.putExtra("device", this.extraDevice);
        startActivity(intent);
    }

    /**
     * ir_type 0 is the same value that sendKeyIndex and loadKeyNames pass, so the custom screen
     * edits the keys this screen sends.
     */
    public final void openCustomActivity() {
        Intent intent = new Intent(this, ActivityDeviceInfraredCustom.class);
        intent.putExtra("device", this.extraDevice);
        intent.putExtra("ir_type", 0);
        startActivity(intent);
    }

    public final void openStbActivity() {
        Intent intent = new Intent(this, ActivityDeviceInfraredStb.class);
        intent.putExtra("device", this.extraDevice);
        startActivity(intent);
    }

    public final void openTvActivity() {
        Intent intent = new Intent(this, ActivityDeviceInfraredTV.class);
        intent.putExtra("device", this.extraDevice);
        startActivity(intent);
    }

    @Override
    public void onToolbarInit() {
        ActivityHelper.initStatusBar(this, null);
    }

    public final void onAcSettingClick(View v) {
        this.openAcActivity();
    }

    @Override
    public boolean useSupportActionBar() {
        return true;
    }

    /**
     * With a library configured, a shutdown code, when present, is sent on every press whatever
     * the button state. Otherwise k_close is set to the current selection: a selected (on) button
     * sends k_close true and an unselected one sends false. The button itself changes only on the
     * next status push.
     */
    public final void onPowerClick(View v) {
        if (this.isRemoteConfigured()) {
            boolean currentSwitch = binding.buttonAcPower.isSelected();
            ObjectNode config = JsonUtils.newObjectNode();
            if (this.getShutdownState().first) {
                config.put("shutdown", this.getShutdownState().second);
            } else {
                config.put("k_close", currentSwitch);
            }
            this.sendCommand(config);
            return;
        }
        this.openAcActivity();
    }

    public final void onCurrentTempClick(View v) {
        this.sendTemperatureCommand(this.midTemperature, false);
    }

    public final void onCustomClick(View v) {
        this.openCustomActivity();
    }

    /**
     * A custom key counts as usable only when loadKeyNames marked it selected from its valid flag.
     */
    public final void onKey1Click(View v) {
        if (!binding.buttonCustom1.isSelected()) {
            this.openCustomActivity();  // 跳转到个性化设置
            return;
        }
        this.sendKeyIndex(0);
    }

    public final void onKey2Click(View v) {
        if (!binding.buttonCustom2.isSelected()) {
            this.openCustomActivity();  // 跳转到个性化设置
            return;
        }
        this.sendKeyIndex(1);
    }

    public final void onKey3Click(View v) {
        if (!binding.buttonCustom3.isSelected()) {
            this.openCustomActivity();  // 跳转到个性化设置
            return;
        }
        this.sendKeyIndex(2);
    }

    public final void onKey4Click(View v) {
        if (!binding.buttonCustom4.isSelected()) {
            this.openCustomActivity();  // 跳转到个性化设置
            return;
        }
        this.sendKeyIndex(3);
    }

    public final void onChUpClick(View v) {
        if (this.isStbConfigured()) {
            this.sendStbKey("ch+");
        } else {
            this.openStbActivity();
        }
    }

    public final void onChDownClick(View v) {
        if (this.isStbConfigured()) {
            this.sendStbKey("ch-");
        } else {
            this.openStbActivity();
        }
    }

    public final void onStbOpenClick(View view) {
        this.openStbActivity();
    }

    public final void onMuteClick(View v) {
        if (this.isStbConfigured()) {
            this.sendStbKey("mute");
        } else {
            this.openStbActivity();
        }
    }

    public final void onStbPowerClick(View v) {
        if (this.isStbConfigured()) {
            this.sendStbKey("power");
        } else {
            this.openStbActivity();
        }
    }

    public final void onMaxTempClick(View v) {
        this.sendTemperatureCommand(this.maxTemperature, false);
    }

    public final void onMinTempClick(View v) {
        this.sendTemperatureCommand(this.minTemperature, true);
    }

    public final void onTvOpenClick(View v) {
        this.openTvActivity();
    }

    public final void onOkClick(View v) {
        if (this.isTvConfigured()) {
            this.sendTvKey("OK");
        } else {
            this.openTvActivity();
        }
    }

    public final void onTvPowerClick(View v) {
        if (this.isTvConfigured()) {
            this.sendTvKey("power");
        } else {
            this.openTvActivity();
        }
    }

    public final void onVolUpClick(View v) {
        if (this.isTvConfigured()) {
            this.sendTvKey("vol+");
        } else {
            this.openTvActivity();
        }
    }

    public final void onVolDownClick(View v) {
        if (this.isTvConfigured()) {
            this.sendTvKey("vol-");
        } else {
            this.openTvActivity();
        }
    }

    /**
     * The zero-based index is formatted as a two-digit, one-based code: index 0 gives "01" and
     * index 3 gives "04", matching the keys read by loadKeyNames. The sound plays when the request
     * is subscribed, before any reply arrives. A success reply is ignored and errors appear as a
     * toast.
     */
    public final void sendKeyIndex(int index) {
        IrRemoteApi.sendExtendFuncKey(this.device.id, this.device.password, 0,
                        String.format(Locale.US, "%02d", index + 1))
                .doOnSubscribe(v -> {
                    if (DeviceStateChecker.isSoundEnabled()) {
                        new SoundPlayer(getActivity2()).playSound();
                    }
                })
                .to(this.bindUntilDestroy())
                .subscribe(jsonNode -> {
                }, error -> ToastUtils2.show(getActivity2(), error.getLocalizedMessage()));
    }

    /**
     * Builds a shortcut command from the last reported mode word. It forces bits 4-6 to 001,
     * optionally replaces the low nibble with the preset, adjusts fan bits 9-11, then adds
     * power-on and swing settings. isTemperature is true only from the minimum-preset button,
     * which is the only path that writes a specific fan speed.
     */
    public final void sendTemperatureCommand(int temperature, boolean isTemperature) {
        if (!this.isRemoteConfigured()) {
            this.openAcActivity();
            return;
        }
        // For example, a reported mode of 0x0245 becomes (0x0245 & 0xFF8F) | 0x0010 = 0x0205 |
        // 0x0010 = 0x0215. A missing mode starts from 0 and gives 0x0010.
        int mode = (this.lastStatus.path("mode").asInt(0) & 0xFF8F) | 0x0010;
        if (temperature != -1) {
            // The preset is stored as its offset from 16 in the low four bits: with 0x0215 and 26,
            // (0x0215 & 0xFFF0) | 10 = 0x021A. A -1 preset skips this step.
            mode = mode & 0xFFF0 | temperature - 0x10;
        }
        if (isTemperature) {
            // 0xF1FF clears bits 9-11 before 0xA00, 0x600 or 0x200 is set. Support is checked in
            // the order high, auto, medium, low, so high wins when several flags are set; with
            // none set the mode keeps its reported fan bits. For example, 0x021A with high support
            // gives 0x0A1A.
            int mode2 = mode & 0xF1FF;
            int updateModeHigh = mode2 | 0xA00;
            int updateModeMid = mode2 | 0x600;
            int updateModeLow = mode2 | 0x200;
            if (this.fanSpeedHigh) {
                mode = updateModeHigh;
            } else if (this.fanSpeedAuto) {
                mode = mode2;
            } else if (this.fanSpeedMedium) {
                mode = updateModeMid;
            } else if (this.fanSpeedLow) {
                mode = updateModeLow;
            }
        } else if (this.fanSpeedAuto) {
            // On the other two preset buttons only auto support changes the fan bits, by clearing
            // them; any other fan value is kept as reported.
            mode &= 0xF1FF;
        }

        // A missing k_close counts as off, so the command also turns the unit on. When a shutdown
        // code exists, that code is sent instead of k_close false.
        boolean isOff = this.lastStatus.path("k_close").asBoolean(true);
        ObjectNode config = JsonUtils.newObjectNode();
        config.put("is_shortcut", true);
        if (isOff) {
            if (this.getShutdownState().first) {
                config.put("shutdown", this.getShutdownState().second);
            } else {
                config.put("k_close", false);
            }
        }
        // The swing sources exclude each other and are tried in order: a swing-only code, then a
        // swing code with stopswing forced to 0, then bit 7 (0x80) for up-down support, then bit 8
        // (0x100) for left-right support. For example, 0x0A1A with up-down support gives 0x0A9A.
        if (this.getSwingOnlyState().first) {
            config.put("swing", this.getSwingOnlyState().second);
        } else if (this.getSwingStopState().first) {
            config.put("swing", (this.getSwingStopState().second).first);
            config.put("stopswing", 0);
        } else if (this.upDownSwing) {
            mode = mode & 0xFF7F | 0x0080;
        } else if (this.leftRightSwing) {
            mode = mode & 0xFEFF | 0x0100;
        }
        // mode is written last so that it includes any swing bits; the whole object goes through
        // the base activity's sendCommand.
        config.put("mode", mode);

        this.sendCommand(config);
    }

    /**
     * Type 3 selects the box library, while sendTvKey uses type 2 for the TV library. Key names
     * such as "ch+" or "mute" are passed through with the stored brand and model.
     */
    public final void sendStbKey(String keyName) {
        IrRemoteApi.setIrCodeData(this.device.id, this.device.password, 3,
                        this.stbBrand, this.stbModel, keyName)
                .doOnSubscribe(v -> {
                    if (DeviceStateChecker.isSoundEnabled()) {
                        new SoundPlayer(getActivity2()).playSound();
                    }
                })
                .to(this.bindUntilDestroy())
                .subscribe(jsonNode -> {
                }, error -> ToastUtils2.show(getActivity2(), error.getLocalizedMessage()));
    }

    /**
     * Follows the same flow as sendStbKey, with the TV brand and model; every caller checks
     * isTvConfigured first.
     */
    public final void sendTvKey(String keyName) {
        IrRemoteApi.setIrCodeData(this.device.id, this.device.password, 2,
                        this.tvBrand, this.tvModel, keyName)
                .doOnSubscribe(v -> {
                    if (DeviceStateChecker.isSoundEnabled()) {
                        new SoundPlayer(getActivity2()).playSound();
                    }
                })
                .to(this.bindUntilDestroy())
                .subscribe(jsonNode -> {
                }, error -> ToastUtils2.show(getActivity2(), error.getLocalizedMessage()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initClickListeners runs, and initData reads device, so it
        // comes after super.onCreate.
        binding = InfraredAcControlBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initClickListeners();
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The info item opens the bottom sheet; the event still goes to the superclass, whose
        // return value is passed back.
        if (item.getItemId() == R.id.select_info_op) {
            this.showPopMenu();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume picks up key names and TV or box settings changed in the
        // setup screens this activity opens.
        this.loadKeyNames();
        this.loadTvStbInfo();
    }

    /**
     * True only when lastStatus holds a non-empty ir_lib_pp and ir_lib_xh; missing fields read as
     * "".
     */
    public final boolean isRemoteConfigured() {
        String pp = this.lastStatus.path("ir_lib_pp").asText("");
        String xh = this.lastStatus.path("ir_lib_xh").asText("");
        if (!TextUtils.isEmpty(pp) && !TextUtils.isEmpty(xh)) {
            return true;
        }
        return false;
    }

    public final boolean isStbConfigured() {
        if (!TextUtils.isEmpty(this.stbBrand) && !TextUtils.isEmpty(this.stbModel)) {
            return true;
        }
        return false;
    }

    public final boolean isTvConfigured() {
        if (!TextUtils.isEmpty(this.tvBrand) && !TextUtils.isEmpty(this.tvModel)) {
            return true;
        }
        return false;
    }

    @Override
    public void onStatusUpdated(JsonNode jsonNode) {
        // Updates without both library fields are ignored. With no description yet it only starts
        // a fetch; the derived state is filled on a later update once modeNode is set.
        String pp = jsonNode.path("ir_lib_pp").asText("");
        String xh = jsonNode.path("ir_lib_xh").asText("");
        if (!TextUtils.isEmpty(pp) && !TextUtils.isEmpty(xh)) {
            if (this.modeNode == null) {
                loadFunctions(pp, xh);
            } else {
                // With a shutdown code the power button always shows as on, because k_close is not
                // read in that case.
                if (this.getShutdownState().first) {
                    binding.buttonAcPower.setSelected(true);
                } else {
                    boolean isOff = jsonNode.path("k_close").asBoolean(true);
                    boolean isOn = !isOff;
                    binding.buttonAcPower.setSelected(isOn);
                }
                JsonNode data = this.modeNode;
                // The description is reused only if its info brand and model match the reported
                // library. Otherwise a new one is fetched, and the current flags and presets stay
                // in place until then.
                if (pp.equals(data.path("info").path("brand").asText(""))
                        && xh.equals(data.path("info").path("model").asText(""))) {
                    if (data.has("cool")) {
                        JsonNode cool = data.path("cool").path("features");
                        int min = cool.path("min_temperature").asInt(0);
                        int max = cool.path("max_temperature").asInt(0);
                        this.upDownSwing = cool.path("up_down_swing").asBoolean(false);
                        this.leftRightSwing = cool.path("left_right_swing").asBoolean(false);
                        this.fanSpeedAuto = cool.path("fan_speed_auto").asBoolean(false);
                        this.fanSpeedHigh = cool.path("fan_speed_high").asBoolean(false);
                        this.fanSpeedLow = cool.path("fan_speed_low").asBoolean(false);
                        this.fanSpeedMedium = cool.path("fan_speed_medium").asBoolean(false);
                        // Both limits zero or an inverted range disable all three presets (-1),
                        // and an equal pair uses that value for all three. Otherwise min is raised
                        // to at least 16 and max limits the upper presets: min 16 and max 30 give
                        // 16, 24, 26, while min 18 and max 25 give 18, 24, 25.
                        if ((min == 0 && max == 0) || max < min) {
                            minTemperature = -1;
                            midTemperature = -1;
                            maxTemperature = -1;
                        } else if (max == min) {
                            minTemperature = min;
                            midTemperature = min;
                            maxTemperature = min;
                        } else {
                            minTemperature = Math.max(min, 16);
                            if (max >= 0x1A) {
                                midTemperature = 0x18;
                                maxTemperature = 0x1A;
                            } else if (max >= 0x18) {
                                midTemperature = 0x18;
                                maxTemperature = max;
                            } else if (max > 0x10) {
                                midTemperature = 0x18;
                                maxTemperature = 0x18;
                            } else {
                                midTemperature = max;
                                maxTemperature = max;
                            }
                        }
                    }
                } else {
                    loadFunctions(pp, xh);
                }
            }
        }
    }

    //获取个性化设置里已保存的按键名称
    public final void loadKeyNames() {
        // Jackson's path never returns null, so every null check passes. A missing key still
        // updates its button with the default label ("01" to "04") and an unselected state, which
        // sends presses to the custom screen.
        IrRemoteApi.getExtendFuncInfo(this.device.id, 0)
                .to(this.bindLifecycle())
                .subscribe(jsonNode -> {
                    //设置按键名字
                    JsonNode keys = jsonNode.path("keys");
                    if (keys != null) {
                        JsonNode key_01 = keys.path("01");
                        if (key_01 != null) {
                            String keyName = key_01.path("key_name").asText("01");
                            binding.buttonCustom1.setText(keyName);
                            binding.buttonCustom1.setSelected(key_01.path("valid").asBoolean(false));
                        }
                        JsonNode key_02 = keys.path("02");
                        if (key_02 != null) {
                            String keyName = key_02.path("key_name").asText("02");
                            binding.buttonCustom2.setText(keyName);
                            binding.buttonCustom2.setSelected(key_02.path("valid").asBoolean(false));
                        }
                        JsonNode key_03 = keys.path("03");
                        if (key_03 != null) {
                            String keyName = key_03.path("key_name").asText("03");
                            binding.buttonCustom3.setText(keyName);
                            binding.buttonCustom3.setSelected(key_03.path("valid").asBoolean(false));
                        }
                        JsonNode key_04 = keys.path("04");
                        if (key_04 != null) {
                            String keyName = key_04.path("key_name").asText("04");
                            binding.buttonCustom4.setText(keyName);
                            binding.buttonCustom4.setSelected(key_04.path("valid").asBoolean(false));
                        }

                    }
                }, error -> ToastUtils2.show(getActivity2(), error.getLocalizedMessage()));
    }

    public final void loadFunctions(String pp, String xh) {
        // The success handler replaces modeNode only when the reply has "mode", but it always
        // caches the full reply under the device id, overwriting any earlier entry. That gives one
        // cache entry per device, whatever the brand or model.
        IrRemoteApi.getAcLimitFunction(pp, xh)
                .to(this.bindUntilDestroy())
                .subscribe(jsonNode -> {
                    // 获取成功
                    DebugLog.info("getFunctionSuccess:%s", jsonNode);
                    if (jsonNode.has("mode")) {
                        modeNode = jsonNode.path("mode");
                    }
                    // 修改缓存，写入本地
                    SharedPreferences pref = this.getSharedPreferences("RemoteControl", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString(device.id, jsonNode.toString());
                    editor.apply();
                }, error -> ToastUtils2.show(this, error.getLocalizedMessage()));
    }

    public final void loadCachedModeData() {
        // 根据 deviceId 从缓存中拿到数据进行解析
        final SharedPreferences pref = this.getSharedPreferences("RemoteControl", 0);
        // Reads the entry written by loadFunctions. An empty or unparsable entry leaves modeNode
        // as it was (null at start), which makes the first status update fetch a description.
        final String data = pref.getString(this.device.id, "");
        if (!TextUtils.isEmpty(data)) {
            try {
                JsonNode json = JsonUtils.parse(data);
                if (json.has("mode")) {
                    modeNode = json.path("mode");
                    DebugLog.info("modeData:", modeNode);
                }
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean supportsLocalControl() {
        return false;
    }

    //读取空调面板绑定的电视盒子信息
    public final void loadTvStbInfo() {
        // A missing tv_info or stb_info yields an empty brand and model, because path never
        // returns null and asText falls back to "", so the matching buttons open setup screens.
        // Until the reply arrives the fields keep their previous values, which are null on the
        // first resume.
        IrRemoteApi.getDeviceTvStbInfo(this.device.id)
                .to(this.bindLifecycle())
                .subscribe(jsonNode -> {
                    JsonNode tvInfo = jsonNode.path("tv_info");
                    if (tvInfo != null) {
                        tvBrand = tvInfo.path("pp").asText("");
                        tvModel = tvInfo.path("xh").asText("");
                    }
                    JsonNode stbInfo = jsonNode.path("stb_info");
                    if (stbInfo != null) {
                        stbBrand = stbInfo.path("pp").asText("");
                        stbModel = stbInfo.path("xh").asText("");
                    }
                }, error -> ToastUtils2.show(getActivity2(), error.getLocalizedMessage()));
    }


}
