/*
 * Drives the control screen of a fresh air unit: power, key lock, a setpoint stepped up and down,
 * and a fan setting edited on a separate screen. It also shows supply and exhaust fan speeds, an
 * air reading with its quality band, and an eight-row grid of setpoint and sensor values. Button
 * handlers build each command from lastStatus and send it with sendCommand, and onStatusUpdated
 * redraws everything from the new status. onCreate must run initListeners, which creates the
 * animator used by setFanRotating, and initGridItems, whose row indexes the status handler writes
 * to. The options menu opens a sheet leading to the sensor, parameter and timer screens.
 */
package com.fenmedex.app.device.freshAirSystem.k9c5;

import activity.BaseDeviceActivity;

import app.log.Logger2;

import app.binding.DeviceThermostatPopMenuBinding;
import app.binding.FreshAirSystemBinding7;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SimpleAdapter;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.device.freshAirSystem.ActivityDeviceFreshAirSystemSetFan;
import com.fenmedex.app.util.MyScrollView;

import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import util.JsonUtils;

import ui.BottomSheetDialog;
import ui.RotateAnimationController;

public class ActivityDeviceFreshAirSystemK9C5 extends BaseDeviceActivity {

    public FreshAirSystemBinding7 binding;
    public ArrayList items;
    public SimpleAdapter adapter;

    /**
     * Pauses and resumes the ring rotation for setFanRotating; it is attached to rotateAnimator as
     * its update listener.
     */
    public RotateAnimationController spinListener;
    public ObjectAnimator rotateAnimator;

    @Override
    public boolean supportsLocalControl() {
        return false;
    }

    private void initListeners() {

        binding.buttonReduce.setOnClickListener(v -> decreaseVarSet(v));
        binding.buttonPower.setOnClickListener(v -> toggleCloseSwitch(v));
        binding.buttonAdd.setOnClickListener(v -> increaseVarSet(v));
        binding.buttonFan.setOnClickListener(v -> openFanSetting(v));
        binding.buttonLock.setOnClickListener(v -> toggleKeyLock(v));

        spinListener = new RotateAnimationController();
        // Spins imageRing a full turn every 12 seconds, repeating without end. It is only started
        // once a status shows the unit running.
        rotateAnimator = ObjectAnimator.ofFloat(binding.imageRing, "rotation", 0.0f, 360.0f);
        rotateAnimator.setDuration(12000);//设置动画时间
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);//动画无限次播放
        rotateAnimator.addUpdateListener(spinListener);
    }

    /**
     * Turns one fan-speed byte into text. Codes from 0x85 up are first shifted down by 0x85. After
     * that, 0 means closed, 4 means automatic, and 5 to 105 give a percentage of code minus 5. For
     * example, 0x55 (85) gives "80%", 0x8A (138) becomes 5 and gives "0%", and 0x85 becomes 0 and
     * reads as closed. Any other value reads as unknown.
     */
    private String fanSpeedText(int code) {
        String result;
        if (code >= 0x85){
            code = code - 0x85;
        }
        //关闭
        if (code == 0 || code == 0xFF) {
            result = getString(R.string.text_close);
        }
        else if (code == 0x04) {
            result = getString(R.string.text_power_level_automatic);
        }
        //5-105为风速档位
        else if (code >= 5 && code <= 105) {
            result = String.format(Locale.getDefault(), "%d%%", code - 0x05);
        }
        else {
            result = getString(R.string.common_unknown);
        }
        return result;
    }

    /**
     * Maps a reading to a band: 0–34 good, 35–74 normal, 75–114 light, 115–149 moderate, 150–249
     * high, and 250 and above serious. Negative values give "--". For example, 80 falls in the
     * light pollution band.
     */
    private String airQualityText(int code) {
        String result;

        if (code >= 0 && code < 35) {
            result = getString(R.string.label_status_air_quality_good);
        }else if (code > 34 && code < 75) {
            result = getString(R.string.label_status_air_quality_normal);
        }else if (code > 74 && code < 115) {
            result = getString(R.string.light_pollution);
        }else if (code > 114 && code < 150) {
            result = getString(R.string.moderate_pollution);
        }else if (code > 149 && code < 250) {
            result = getString(R.string.high_levels_of_pollution);
        }else if (code > 249) {
            result = getString(R.string.serious_pollution);
        }else {
            result = "--";
        }

        return result;
    }

    private void initGridItems() {

        // Row 0 holds the setpoint, rows 1 to 6 hold the sensor readings, and row 7 stays blank.
        // onStatusUpdated depends on these indexes.
        items = new ArrayList<>();

        items.add(new HashMap() {{
            put("name", getString(R.string.text_set_pm25_and_unit));
            put("value", "--");
        }});

        items.add(new HashMap() {{
            put("name", getString(R.string.temperature));
            put("value", "--");
        }});

        items.add(new HashMap() {{
            put("name", getString(R.string.text_humidity_unit));
            put("value", "--");
        }});

        items.add(new HashMap() {{
            put("name", getString(R.string.pm25));
            put("value", "--");
        }});

        items.add(new HashMap() {{
            put("name", getString(R.string.text_intelligenceAir_ch2o));
            put("value", "--");
        }});

        items.add(new HashMap() {{
            put("name", getString(R.string.text_intelligenceAir_TVOC));
            put("value", "--");
        }});

        items.add(new HashMap() {{
            put("name", getString(R.string.text_intelligenceAir_co2));
            put("value", "--");
        }});

        items.add(new HashMap() {{
            put("name", "");
            put("value", "");
        }});

        adapter = new SimpleAdapter(this, items, R.layout.activity_device_thermostat_k9c5_gridview_item, new String[]{"name", "value"}, new int[]{R.id.textName, R.id.textValue});

        binding.MyGridView.setAdapter(adapter);

        //监听滚动列表移动到哪个位置
        binding.scrollview.setChangedListener(new MyScrollView.ScrollEdgeListener() {
            @Override
            public void onScrollBottom() {
                // When the scroll view reaches its bottom edge the arrow shows the up image, and
                // at the top edge it shows the down image again.
                binding.imageOrientation.setImageResource(R.drawable.turn_up);
            }

            @Override
            public void onScrollTop() {
                binding.imageOrientation.setImageResource(R.drawable.turn_down);
            }
        });

    }


    private void initTitle() {
        getToolbar().setTitle(device.name);
    }


    /**
     * Keeps only the low byte of the last var_set, adds one, and sets the high byte to 0xFF.
     * onStatusUpdated disables this button once that low byte reaches 60.
     */
    private void increaseVarSet(View view) {
        //var_set与0xff与
        int varSet = lastStatus.path("var_set").asInt(0) & 0xFF;
        // Example: var_set 0x0123 gives low byte 0x23 (35), so 0xFF00 | 36 = 0xFF24 is sent.
        sendCommand(JsonUtils.newObjectNode().put("var_set", 0xFF00 | (varSet + 1)));
    }


    private void openFanSetting(View view) {

        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceFreshAirSystemSetFan.class);
        // The current fan_set and the device type go to the fan screen. Request code 1 is matched
        // in onActivityResult, which sends the chosen value to the device.
        intent.putExtra("fan_set", lastStatus.path("fan_set").asInt(0));
        intent.putExtra("type",device.type);
        startActivityForResult(intent, 1);
    }

    private void toggleKeyLock(View view) {
        CommonUtils.debounceClick(this.binding.buttonLock);
        // Sends the opposite of the last reported lock state. A missing is_key_lock counts as
        // unlocked, so the first press asks to lock.
        boolean isKeyLock = lastStatus.path("is_key_lock").asBoolean(false);
        sendCommand(JsonUtils.newObjectNode().put("is_key_lock", !isKeyLock));
    }

    private void toggleCloseSwitch(View view) {
        CommonUtils.debounceClick(this.binding.buttonPower);
        // setControlsEnabled marks the power button selected while the unit runs. So a running
        // unit is sent k_close true, and a closed one is sent k_close false.
        boolean isKClose = binding.buttonPower.isSelected();
        sendCommand(JsonUtils.newObjectNode().put("k_close", isKClose));
    }

    /**
     * Same packing as increaseVarSet but one lower: low byte 0x23 sends 0xFF22. onStatusUpdated
     * disables this button when the low byte is 0 or less.
     */
    private void decreaseVarSet(View view) {
        //var_set与0xff与
        int varSet = lastStatus.path("var_set").asInt(0) & 0xFF;
        sendCommand(JsonUtils.newObjectNode().put("var_set", 0xFF00 | (varSet - 1)));
    }


    private void showInfoDialog() {

        DeviceThermostatPopMenuBinding binding = DeviceThermostatPopMenuBinding.inflate(LayoutInflater.from(this));

        // The timer entry is made visible here, and it opens the timer screen through openTimer.
        binding.textTimer.setVisibility(View.VISIBLE);

        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(binding.getRoot());
        dialog.show();

        binding.textDeviceInfo.setOnClickListener(v -> {
            openDeviceInfo();
            dialog.dismiss();
        });

        // The sensor screen, like the parameter screen below, receives this activity's device
        // under the extra "device".
        binding.textSenorSn.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(ActivityDeviceFreshAirSystemK9C5.this, ActivityDeviceFreshAirSystemK9C5Sensor.class);
            intent.putExtra("device", this.device);
            startActivity(intent);
            dialog.dismiss();
        });

        binding.textParamSet.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(ActivityDeviceFreshAirSystemK9C5.this, ActivityDeviceFreshAirSystemK9C5ParamSet.class);
            intent.putExtra("device", this.device);
            startActivity(intent);
            dialog.dismiss();
        });

        binding.textTimer.setOnClickListener(v -> {
            openTimer();
            dialog.dismiss();
        });

        binding.textCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FreshAirSystemBinding7.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // initListeners runs first because it creates rotateAnimator, which onStatusUpdated uses
        // through setFanRotating.
        initListeners();
        initGridItems();
        initTitle();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.select_info_op) {
            showInfoDialog();
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * The power button stays enabled so a closed unit can be switched back on. Its selected state
     * records whether the unit runs, which toggleCloseSwitch reads. onStatusUpdated may later
     * change Add and Reduce again.
     */
    private void setControlsEnabled(boolean enabled){
        binding.buttonPower.setEnabled(true);
        binding.buttonPower.setSelected(enabled);
        binding.buttonReduce.setEnabled(enabled);
        binding.buttonAdd.setEnabled(enabled);
        binding.buttonFan.setEnabled(enabled);
    }

    public final void setFanRotating(boolean isRunning) {
        //风流转动动画
        if (isRunning) {
            // The animator is started only once. After that, a pause caused by a closed status is
            // undone with resume rather than a restart.
            if (!rotateAnimator.isStarted()) {
                rotateAnimator.start();
            }
            if (spinListener.isPaused()) {
                spinListener.resume();
            }
        }else {
            //关机后立即停止
            spinListener.pause();
        }
    }


    @Override
    public void onStatusUpdated(JsonNode status) {

        Logger2.debugObject("k9c5 rsp:" + status);

        // 处理待机状态灰色显示
        boolean isRunning = !status.path("k_close").asBoolean(true);
        // A status without k_close counts as closed, so the controls grey out and the ring stops
        // until the unit reports running.
        setControlsEnabled(isRunning);
        setFanRotating(isRunning);

        //处理排风和送风
        int fanCur = status.path("fan_cur").asInt(0);
        // fan_cur holds supply speed in its low byte and exhaust speed in the next byte. Shift
        // binds tighter than &, so the second call gets bits 8–15. For example, 0x8A55 shows
        // supply "80%" and exhaust "0%".
        binding.textAirSupply.setText(getString(R.string.text_air_supply_status, fanSpeedText(fanCur & 0xFF)));
        binding.textExhaustAir.setText(getString(R.string.text_exhaust_air_status, fanSpeedText(fanCur >> 8 & 0xFF)));

        //处理空气质量PM2.5和空气质量结果显示
        int varCur = status.path("var_cur").asInt(0);
        // Only the low 16 bits of var_cur are shown. textPlaceZero pads with leading zeros up to
        // three digits: 7 gets "00", 42 gets "0", and 125 or anything longer gets none.
        binding.textPm25.setText(String.format(Locale.getDefault(), "%d", 0xFFFF & varCur));
        if (binding.textPm25.length() == 1){
            binding.textPlaceZero.setText(String.format(Locale.getDefault(), "%02d", 0));
        }
        else if (binding.textPm25.length() == 2){
            binding.textPlaceZero.setText(String.format(Locale.getDefault(), "%d", 0));
        }
        else {
            binding.textPlaceZero.setText("");
        }
        // The quality band is computed from the whole var_cur, not from the 16-bit value shown
        // above.
        String airQuality = airQualityText(varCur);
        binding.textAirQuality.setText(airQuality);

        boolean isKeyLock = status.path("is_key_lock").asBoolean(false);
        binding.buttonLock.setSelected(isKeyLock);

        //var_set与0xff与,设置pm25，不同处理类型增加和减少，可使能不同
        int varSet = status.path("var_set").asInt(0) & 0xFF;

        // These rules replace the Add and Reduce states set by setControlsEnabled. A var_cur of 0
        // disables both buttons. Otherwise, a setpoint low byte of 60 or more disables Add, and 0
        // or less disables Reduce, which keeps the stepping handlers within 0 to 60.
        if (varCur == 0){
            binding.buttonAdd.setEnabled(false);
            binding.buttonReduce.setEnabled(false);
        }
        else if (varSet >= 60){
            binding.buttonAdd.setEnabled(false);
            binding.buttonReduce.setEnabled(true);
        }
        else if (varSet <= 0){
            binding.buttonReduce.setEnabled(false);
            binding.buttonAdd.setEnabled(true);
        }
        else {
            binding.buttonReduce.setEnabled(true);
            binding.buttonAdd.setEnabled(true);
        }

        ((HashMap) items.get(0)).put("value", String.valueOf(varSet));

        //处理传感器数据
        String sensorOut = status.path("sensor_out").asText("");
        // Sensor rows are filled only while sensor_out is non-empty text; otherwise rows 1 to 6 go
        // back to "--". Missing out_cdt entries read as 0.
        if (!TextUtils.isEmpty(sensorOut)){
            JsonNode sensorsOut = status.path("out_cdt");
            int pm25 = sensorsOut.path(0).asInt(0);
            int ch2o = sensorsOut.path(1).asInt(0);
            int tvoc = sensorsOut.path(2).asInt(0);
            int co2 = sensorsOut.path(3).asInt(0);
            int t = sensorsOut.path(4).asInt(0);
            int h = sensorsOut.path(5).asInt(0);

            ((HashMap) items.get(1)).put("value", String.valueOf(t));
            ((HashMap) items.get(2)).put("value", String.valueOf(h));
            ((HashMap) items.get(3)).put("value", String.valueOf(pm25));
            ((HashMap) items.get(4)).put("value", String.valueOf(ch2o));
            ((HashMap) items.get(5)).put("value", String.valueOf(co2));
            ((HashMap) items.get(6)).put("value", String.valueOf(tvoc));
        }else {
            ((HashMap) items.get(1)).put("value", "--");
            ((HashMap) items.get(2)).put("value", "--");
            ((HashMap) items.get(3)).put("value", "--");
            ((HashMap) items.get(4)).put("value", "--");
            ((HashMap) items.get(5)).put("value", "--");
            ((HashMap) items.get(6)).put("value", "--");
        }

        // The row maps were edited in place, so the grid needs this call to redraw.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 1:
                    // -1 marks a result without fan_set, and in that case no command is sent.
                    int fanSetNew = data.getIntExtra("fan_set", -1);
                    if (fanSetNew != -1) {
                        sendCommand(JsonUtils.newObjectNode().put("fan_set", fanSetNew));
                    }
                    break;
            }
        }
    }

    /**
     * Opens the timer screen for this device; the info sheet's timer entry calls it.
     */
    public final void openTimer() {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceFreshAirSystemK9C5Timer.class);
        intent.putExtra("device", this.device);
        startActivity(intent);
    }

}
