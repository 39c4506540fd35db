/*
 * Screen for an air-conditioner socket device that shows each status report and sends changes back
 * as JSON commands. onDeviceStatus unpacks the packed "mode" integer through AcModeHelper into
 * work mode, target temperature, fan speed and swing, then enables or disables controls from the
 * per-mode capability data held in modeData. modeData comes from the SharedPreferences cache read
 * in onResume or from a DeviceApi lookup by the device's brand and model, and the lookup's
 * callback also rewrites that cache. Pickers rebuild the packed mode value from the latest status
 * before calling the inherited sendCommand. Popup and dialog clicks are routed through onClick,
 * which then dismisses whichever sheet or dialog is still open.
 */
package com.fenmedex.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.api.ApiCallback;
import com.fenmedex.app.component.ApiException;
import com.fenmedex.app.component.BaseActivity2;
import com.fenmedex.app.util.AcModeHelper;
import com.fenmedex.app.util.DeviceApi;
import com.fenmedex.app.util.DeviceStatusHelper;
import com.fenmedex.app.util.PhoneUtils;
import com.fenmedex.app.util.StatusBarUtil;
import com.fenmedex.app.widget.DeviceCircle;
import com.fenmedex.app.widget.HorizontalPickerView;
import com.fenmedex.app.widget.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the click listener for popup and dialog views, and as the dismiss listener
 * that undims the window once a bottom sheet closes.
 */
public class ActivityDeviceAirConditionerSocketKP5C1 extends BaseActivity2 implements View.OnClickListener, PopupWindow.OnDismissListener {
    @BindView(R.id.buttonPower)
    Button mButtonPower;
    @BindView(R.id.textViewMode)
    TextView mTextViewMode;
    @BindView(R.id.buttonFan)
    Button mButtonFan;
    @BindView(R.id.buttonDownSwing)
    Button mButtonDownSwing;
    @BindView(R.id.buttonMode)
    Button mButtonMode;
    @BindView(R.id.textViewActualWet)
    TextView mTextViewActualWet;
    @BindView(R.id.layoutActualWet)
    LinearLayout mLayoutActualWet;
    @BindView(R.id.layoutBackground)
    LinearLayout layoutBackground;
    @BindView(R.id.textViewActualTemperature)
    TextView mTextViewActualTemperature;
    @BindView(R.id.layoutTargetTemp)
    LinearLayout layoutTargetTemp;
    @BindView(R.id.deviceCircle)
    DeviceCircle deviceCircle;
    @BindView(R.id.layoutElectricity)
    LinearLayout layoutElectricity;
    @BindView(R.id.textElectricity)
    TextView textElectricity;
    @BindView(R.id.textTargetTemp)
    TextView textTargetTemp;
    @BindView(R.id.textNextTime)
    TextView textNextTime;
    /**
     * Packs and unpacks the device's single "mode" integer. Each change is made with a set call on
     * the latest value, so the other packed fields keep their values.
     */
    private AcModeHelper modeConverter = new AcModeHelper();
    /**
     * Holds whichever bottom sheet was shown last, either the menu sheet or the temperature
     * picker. onClick dismisses it if it is still showing.
     */
    private PopupWindow bottomPopup;
    /**
     * Raw packed mode from the most recent status report. The mode picker, the fan picker and the
     * swing toggle read it.
     */
    private int currentMode;
    /**
     * One Intent instance is reused for every screen launched from here. Each launch calls
     * setClass and adds extras, and extras from earlier launches stay on the object.
     */
    private Intent intent = new Intent();
    /**
     * Indexed by work mode in the order used by getModeName (0 auto to 4 heat). applyTheme looks
     * up the running colour here.
     */
    private ArrayList<Integer> backgroundColors = new ArrayList();

    private DeviceApi remoteManager = new DeviceApi();
    /**
     * The "mode" object of the capability response, keyed by mode name ("auto", "cool", ...). Each
     * entry holds a "features" object, and it also carries an "info" entry with the brand and
     * model it was fetched for.
     */
    private JSONObject modeData;
    /**
     * Lets the "no remote code" prompt appear at most once per activity instance. showRemoteDialog
     * clears it.
     */
    private boolean showDialogOnLoad = true;
    /**
     * Last AlertDialog shown: the remote prompt, the mode picker or the fan picker. onClick,
     * setWorkMode and setFanMode dismiss it.
     */
    private AlertDialog dialog;
    /**
     * Taken from the launching intent, -1 when absent. It is only passed on to the smart-config
     * screen.
     */
    private int groupId;
    /**
     * Re-bound every time showModePicker inflates a fresh layout, so they always point at the
     * dialog currently on screen.
     */
    private Button autoModeButton;
    private Button coolModeButton;
    private Button dryModeButton;
    private Button windModeButton;
    private Button heatModeButton;
    /**
     * Re-bound by showFanPicker for each new dialog, in the same way as the mode buttons.
     */
    private Button fanAutoButton;
    private Button fanLowButton;
    private Button fanMediumButton;
    private Button fanHighButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_air_conditioner_socket_kp5c1);
        // Views must be bound before initToolbar runs, because it sets the stroke on deviceCircle.
        ButterKnife.bind(this);
        initToolbar();
        initColors();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the capability cache on every resume, so modeData follows whatever the cache
        // holds at that moment.
        loadCachedRemote();
    }

    /**
     * The five colour entries must stay in work-mode order, because applyTheme indexes them
     * directly by work mode.
     */
    private void initColors() {
        backgroundColors.add(R.color.theme_window_background);
        backgroundColors.add(R.color.theme_window_background);
        backgroundColors.add(R.color.thermostat_kp1c4_air_background_color);
        backgroundColors.add(R.color.thermostat_kp1c4_air_background_color);
        backgroundColors.add(R.color.thermostat_kd5p5_heat_background_color);
        this.groupId = getIntent().getIntExtra("groupId", -1);
    }

    private void initToolbar() {
        StatusBarUtil.initStatusBar(this, 0);
        this.toolbar = findViewById(R.id.tb);
        // Uses the device object inherited from the base activity, so it must already be set when
        // onCreate runs.
        this.toolbar.setTitle(this.device.name);
        setSupportActionBar(this.toolbar);
        this.deviceCircle.setStrokeLength(40);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the info item opens the sheet. Every item still reaches the superclass handler.
        if (item.getItemId() == R.id.select_info_op) {
            showMorePopup();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the bottom "more" sheet fresh on each open. It replaces bottomPopup and wires its
     * entries to onClick, except share, which is handled inline.
     */
    private void showMorePopup() {
        View bottomView = View.inflate(ActivityDeviceAirConditionerSocketKP5C1.this, R.layout.device_thermostat_bottom_window, null);
        // Full width, with height fitted to the content.
        this.bottomPopup = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.bottomPopup.setOutsideTouchable(false);
        this.bottomPopup.setAnimationStyle(R.style.BottomSheetAnimation);
        // Anchors the sheet to the bottom of the window.
        this.bottomPopup.showAtLocation(this.mButtonPower, Gravity.BOTTOM, 0, 0);
        // Sets the popup's background drawable after showing it.
        this.bottomPopup.setBackgroundDrawable(new ColorDrawable());
        // Dims the activity to half alpha while the sheet is up. onDismiss restores full alpha.
        StatusBarUtil.setBackgroundAlpha(this, 0.5f);
        this.bottomPopup.setOnDismissListener(this);

        TextView sn = bottomView.findViewById(R.id.textSn);
        TextView shareDevice = bottomView.findViewById(R.id.textShareDevice);
        TextView dataStatistics = bottomView.findViewById(R.id.textDataStatistics);
        TextView smartConfig = bottomView.findViewById(R.id.textSmartConfig);
        TextView cancel = bottomView.findViewById(R.id.textCancel);
        TextView tempMonitor = bottomView.findViewById(R.id.textTempMonitor);
        TextView antifreezeConfig = bottomView.findViewById(R.id.textAntifreezeConfig);
        TextView paramSet = bottomView.findViewById(R.id.textParamSet);
        TextView alarmMsg = bottomView.findViewById(R.id.textAlarmMsg);
        LinearLayout keyLock = bottomView.findViewById(R.id.layoutLock);
        TextView remoteLearning = bottomView.findViewById(R.id.textRemoteLearning);
        TextView tvModeSet = bottomView.findViewById(R.id.textTVMode);
        //需要展示的
        antifreezeConfig.setVisibility(View.GONE);
        keyLock.setVisibility(View.GONE);
        remoteLearning.setVisibility(View.VISIBLE);

        sn.setText(ActivityDeviceAirConditionerSocketKP5C1.this.device.sn);

        // Share is handled here rather than in onClick, so it dismisses the sheet itself after
        // starting the share screen.
        shareDevice.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(ActivityDeviceAirConditionerSocketKP5C1.this, ActivityDiscoverShareDevice.class);
                intent.putExtra("dev_id", ActivityDeviceAirConditionerSocketKP5C1.this.device.sn);
                ActivityDeviceAirConditionerSocketKP5C1.this.startActivity(intent);
                ActivityDeviceAirConditionerSocketKP5C1.this.bottomPopup.dismiss();
            }
        });
        // Remaining entries go through onClick, which opens the target screen and then closes this
        // sheet.
        tempMonitor.setOnClickListener(this);
        paramSet.setOnClickListener(this);
        alarmMsg.setOnClickListener(this);
        sn.setOnClickListener(this);
        dataStatistics.setOnClickListener(this);
        smartConfig.setOnClickListener(this);
        remoteLearning.setOnClickListener(this);
        tvModeSet.setOnClickListener(this);

        cancel.setOnClickListener(this);
    }

    /**
     * Prompt shown when the status reports no remote brand or model. OK opens remote learning. NO
     * goes through onClick's default branch and only dismisses the dialog.
     */
    private void showRemoteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = View.inflate(this, R.layout.activity_device_air_cleaner_k9c3_dialog, null);
        builder.setView(dialogView);
        // Not cancelable, so only the OK or NO buttons can close it.
        builder.setCancelable(false);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        showDialogOnLoad = false;

        Button buttonOk = dialogView.findViewById(R.id.buttonOK);
        Button buttonNo = dialogView.findViewById(R.id.buttonNO);
        buttonOk.setOnClickListener(this);
        buttonNo.setOnClickListener(this);
    }

    /**
     * Bottom sheet with a 16 to 30 picker for the target temperature, preset from the packed mode
     * in the latest status.
     */
    private void showTempPicker() {
        View tempView = View.inflate(ActivityDeviceAirConditionerSocketKP5C1.this, R.layout.view_pop_thermostat_kp1c3_set_temp, null);
        this.bottomPopup = new PopupWindow(tempView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.bottomPopup.setOutsideTouchable(false);
        this.bottomPopup.setAnimationStyle(R.style.BottomSheetAnimation);
        this.bottomPopup.showAtLocation(this.mButtonPower, Gravity.BOTTOM, 0, 0);
        this.bottomPopup.setBackgroundDrawable(new ColorDrawable());
        StatusBarUtil.setBackgroundAlpha(this, 0.5f);
        this.bottomPopup.setOnDismissListener(this);

        TextView cancel = tempView.findViewById(R.id.textCancel);
        TextView ok = tempView.findViewById(R.id.textOk);
        HorizontalPickerView pickerTargetTemp = tempView.findViewById(R.id.pickerTargetTemp);

        //当前温度
        final int currentValue = this.deviceStatus.optInt("mode");
        // The packed mode stores temperature as an offset from 16. For example, an offset of 8 is
        // shown as 24.
        final int currentTemperature = (this.modeConverter.getTemperature(currentValue)) + 16;
        final int workMode = this.modeConverter.getWorkMode(currentValue);

        // The picker range is fixed. The accepted range per mode comes from the capability
        // features at the moment OK is pressed.
        pickerTargetTemp.setMaxValue(30);
        pickerTargetTemp.setMinValue(16);
        pickerTargetTemp.setValue(currentTemperature);

        cancel.setOnClickListener(this);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String modeName = getModeName(workMode);
                JSONObject features = getFeatures(modeName);
                // getFeatures reads modeData, so this path relies on capability data having been
                // loaded.
                int minAcTemperature = features.optInt("min_temperature");
                int maxAcTemperature = features.optInt("max_temperature");

                // A value outside the mode's min/max only logs the limits and leaves the sheet
                // open, so the user can pick again.
                if (pickerTargetTemp.getValue() >= minAcTemperature && pickerTargetTemp.getValue() <= maxAcTemperature) {
                    //当前设置的温度
                    if (pickerTargetTemp.getValue() != currentTemperature) {
                        int targetTemp = pickerTargetTemp.getValue();

                        //偏移量
                        int setTemp = targetTemp - 16;

                        // Re-reads the mode from deviceStatus at click time, so a status update
                        // that arrived while the sheet was open is not overwritten.
                        int modeValue = deviceStatus.optInt("mode");
                        int newMode = modeConverter.setTemperature(modeValue, setTemp);
                        JSONObject json = new JSONObject();
                        try {
                            json.put("mode", newMode);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }

                        ActivityDeviceAirConditionerSocketKP5C1.this.sendCommand(json);
                    }

                    bottomPopup.dismiss();
                } else {
                    Logger.i("temp%s", String.valueOf(minAcTemperature) + "\t" + String.valueOf(maxAcTemperature));
                }

            }
        });

    }

    /**
     * Runs for each status report. setControlsEnabled first sets a baseline from the power state.
     * The capability checks then switch off whatever the current mode does not support.
     */
    @Override
    protected void onDeviceStatus(JSONObject json) {
        Logger.i("kp5c1 rsp:" + json.toString());
        currentMode = json.optInt("mode");
        // A missing k_close counts as closed, so a report without it shows the device as off.
        boolean workStatus = !json.optBoolean("k_close", true);
        // Empty brand and model strings mean no remote code has been set up for this socket yet.
        String infoBrand = json.optString("ir_lib_pp");
        String infoModel = json.optString("ir_lib_xh");
        int electricity = json.optInt("key_P");
        // Reference value for the load highlight: 220 times max_I, with max_I defaulting to 0 when
        // absent.
        int electricityMax = 220 * json.optInt("max_I");
        int actualTemperature = json.optInt("temp", 0);

        final int workMode = this.modeConverter.getWorkMode(currentMode);
        // Target temperature is stored as an offset from 16, for example an offset of 10 shows as
        // 26.
        final int targetTemperature = (this.modeConverter.getTemperature(currentMode)) + 16;
        final int fanMode = this.modeConverter.getFanSpeed(currentMode);
        final int swing = this.modeConverter.getSwing(currentMode);
        String modeName = getModeName(workMode);

        //打开遥控leaning页面，如果是第一次登录，编码是空的
        setControlsEnabled(workStatus);

        // Shown only on the first report of this activity that lacks codes. Later reports skip it
        // because showDialogOnLoad is now false.
        if (showDialogOnLoad && infoBrand.equals("") && infoModel.equals("")) {
            showRemoteDialog();
        }
        //如果编码不为空
        if (!infoBrand.equals("") && !infoModel.equals("")) {
            if (modeData != null) {
                if (modeData.has(modeName)) {
                    JSONObject features = getFeatures(getModeName(workMode));
                    int minAcTemperature = features.optInt("min_temperature");
                    int maxAcTemperature = features.optInt("max_temperature");
                    // Swing is enabled from the features only while powered on. When off,
                    // setControlsEnabled has already disabled it.
                    boolean isSwing = features.optBoolean("up_down_swing");

                    if (workStatus) {
                        mButtonDownSwing.setEnabled(isSwing);
                    }
                    // Min and max both 0 mean the mode has no settable temperature, so the target
                    // shows a placeholder and the ring hides the current temperature.
                    if (maxAcTemperature == 0 && minAcTemperature == 0) {
                        layoutTargetTemp.setEnabled(false);
                        deviceCircle.setShowCurrentTemp(false);
                        textTargetTemp.setText(this.getResources().getString(R.string.text_placeholder));
                    } else if (maxAcTemperature == minAcTemperature) {
                        textTargetTemp.setText(this.getString(R.string.text_transform_int_temperature, targetTemperature));
                        if (workStatus) {
                            layoutTargetTemp.setEnabled(false);
                            deviceCircle.setShowCurrentTemp(true);
                            deviceCircle.setTemperatures(actualTemperature, targetTemperature);

                        }
                    } else {
                        textTargetTemp.setText(this.getString(R.string.text_transform_int_temperature, targetTemperature));
                        if (workStatus) {
                            layoutTargetTemp.setEnabled(true);
                            deviceCircle.setShowCurrentTemp(true);
                            deviceCircle.setTemperatures(actualTemperature, targetTemperature);
                        }
                    }
                } else {
                    // The capability data does not list this mode, so mode-specific controls stay
                    // disabled. The mode button keeps its power-based state, so another mode can
                    // still be chosen.
                    mButtonFan.setEnabled(false);
                    mButtonDownSwing.setEnabled(false);
                    deviceCircle.setShowCurrentTemp(false);
                    layoutTargetTemp.setEnabled(false);
                }
            } else {
                // No capability data yet, so controls are disabled and a lookup starts. The
                // callback only stores the data, so the controls update on the next status report.
                mButtonMode.setEnabled(false);
                mButtonFan.setEnabled(false);
                mButtonDownSwing.setEnabled(false);
                deviceCircle.setShowCurrentTemp(false);
                layoutTargetTemp.setEnabled(false);
                remoteManager.getAirConditionerFunctions(
                        infoModel,
                        infoBrand,
                        functionCallback);
            }
        } else {
            // Without brand and model codes, mode, fan, swing and target temperature stay disabled
            // whatever the power state.
            mButtonMode.setEnabled(false);
            mButtonFan.setEnabled(false);
            mButtonDownSwing.setEnabled(false);
            deviceCircle.setShowCurrentTemp(false);
            layoutTargetTemp.setEnabled(false);
        }

        //如果不为空
        if (!(modeData == null) && !infoBrand.equals("") && !infoModel.equals("")) {
            //如果编码新获取
            if (!infoBrand.equals(getInfoField(0)) || !infoModel.equals(getInfoField(1))) {
                remoteManager.getAirConditionerFunctions(
                        infoModel,
                        infoBrand,
                        functionCallback);
            }
        }

        // Swing shows as active only when the button is enabled and the packed swing field is 1.
        if (mButtonDownSwing.isEnabled()) {
            if (swing == 1) {
                mButtonDownSwing.setSelected(true);
            } else {
                mButtonDownSwing.setSelected(false);
            }
        } else {
            mButtonDownSwing.setSelected(false);
        }

        mTextViewActualTemperature.setText(String.valueOf(actualTemperature));
        mTextViewMode.setText(this.getModeText(workMode));

        // Renders the packed fan-speed code (0, 1, 3 or 5, as used by the fan picker) on the fan
        // button.
        StatusBarUtil.showFanSpeed(this.mButtonFan, fanMode);

        this.applyTheme(workStatus, workMode);

        // Humidity appears only when the report carries "hum". INVISIBLE keeps the layout's space
        // so the screen does not shift.
        if (json.has("hum")) {
            mLayoutActualWet.setVisibility(View.VISIBLE);
            mTextViewActualWet.setText(this.getResources().getString(R.string.text_transform_int_percent, json.optInt("hum")));
        } else {
            mLayoutActualWet.setVisibility(View.INVISIBLE);
        }

        textElectricity.setText(String.valueOf(electricity));

        // When off, the electricity block gets the default background drawable instead of a
        // selected state.
        if (!workStatus) {
            layoutElectricity.setBackground(getResources().getDrawable(R.drawable.kp5c1_electricity_background_default));
        } else {
            // Highlights the block when electricity exceeds 60% of electricityMax, checked in
            // integers as 10x > 6y. Example: max_I 10 gives 2200, and 1400 is highlighted because
            // 14000 > 13200.
            if (electricity * 10 > electricityMax * 6) {
                layoutElectricity.setSelected(true);
            } else {
                layoutElectricity.setSelected(false);
            }
        }
    }

    /**
     * Maps a work mode 0 to 4 to its key in modeData. Any other value gives an empty string.
     */
    private String getModeName(int currentMode) {
        String modeName = "";
        switch (currentMode) {
            case 0: {
                modeName = "auto";
                break;
            }
            case 1: {
                modeName = "cool";
                break;
            }
            case 2: {
                modeName = "dry";
                break;
            }
            case 3: {
                modeName = "wind";
                break;
            }
            case 4: {
                modeName = "heat";
                break;
            }
        }
        return modeName;
    }

    /**
     * Display text for a work mode. Values outside 0 to 4 show the placeholder string.
     */
    private String getModeText(int modeNum) {
        String modeTemp = "";
        switch (modeNum) {
            case 0: {
                modeTemp = this.getResources().getString(R.string.text_power_level_automatic);
                break;
            }
            case 1: {
                modeTemp = this.getResources().getString(R.string.text_refrigeration);
                break;
            }
            case 2: {
                modeTemp = this.getResources().getString(R.string.text_dehumidification);
                break;
            }
            case 3: {
                modeTemp = this.getResources().getString(R.string.text_air_supply);
                break;
            }
            case 4: {
                modeTemp = this.getResources().getString(R.string.text_hot);
                break;
            }
            default: {
                modeTemp = this.getResources().getString(R.string.text_placeholder);
                break;
            }
        }
        return modeTemp;
    }

    /**
     * Reads the capability response saved by functionCallback and keeps only its "mode" object. On
     * an empty cache, a parse failure or no "mode" key, modeData keeps its previous value.
     */
    private void loadCachedRemote() {
        String remote = getSharedPreferences("RemoteControl", Context.MODE_PRIVATE).getString("remote", "");
        if (!remote.equals("")) {
            try {
                JSONObject json = new JSONObject(remote);
                if (json.has("mode")) {
                    modeData = json.optJSONObject("mode");
                    Logger.i("modeData:%s", modeData.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The power button stays enabled even when off, so the device can be switched on. Selected
     * state mirrors the power state on every control.
     */
    private void setControlsEnabled(boolean enabled) {
        mButtonPower.setEnabled(true);
        mButtonPower.setSelected(enabled);
        mButtonFan.setEnabled(enabled);
        mButtonFan.setSelected(enabled);
        mButtonMode.setEnabled(enabled);
        mButtonMode.setSelected(enabled);
        mButtonDownSwing.setEnabled(enabled);
        mButtonDownSwing.setSelected(enabled);
        layoutTargetTemp.setEnabled(enabled);
        deviceCircle.setShowCurrentTemp(enabled);
    }

    /**
     * Full-width bottom dialog listing the five work modes. Which ones are enabled comes from
     * modeData, and the current mode is marked.
     */
    private void showModePicker() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Dialog_FS);
        View dialogView = View.inflate(this, R.layout.dialog_kp5c1_layout, null);


        builder.setView(dialogView);
        dialog = builder.create();
        dialog.show();


        Display display = this.getWindowManager().getDefaultDisplay();
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Sets the dialog to the display width, after the decor padding is cleared, so it spans
        // the screen edge to edge.
        lp.width = display.getWidth();
        window.setAttributes(lp);

        autoModeButton = dialogView.findViewById(R.id.buttonAutoKp5c1);
        coolModeButton = dialogView.findViewById(R.id.buttonRefrigeration);
        dryModeButton = dialogView.findViewById(R.id.buttonDehumidification);
        windModeButton = dialogView.findViewById(R.id.buttonAutoAir);
        heatModeButton = dialogView.findViewById(R.id.buttonAutoHot);

        autoModeButton.setOnClickListener(this);
        coolModeButton.setOnClickListener(this);
        dryModeButton.setOnClickListener(this);
        windModeButton.setOnClickListener(this);
        heatModeButton.setOnClickListener(this);

        // Uses currentMode from the last status report, not a fresh read of deviceStatus.
        updateModeButtons(this.modeConverter.getWorkMode(currentMode));

    }

    /**
     * Reuses the temperature-sheet layout as a full-width bottom dialog, showing only its fan
     * section.
     */
    private void showFanPicker() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Dialog_FS);
        View dialogView = View.inflate(this, R.layout.view_pop_thermostat_kp1c3_set_temp, null);

        builder.setView(dialogView);
        dialog = builder.create();
        dialog.show();

        Display display = this.getWindowManager().getDefaultDisplay();
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = display.getWidth();
        window.setAttributes(lp);

        LinearLayout layoutFan = dialogView.findViewById(R.id.layoutFan);
        LinearLayout layoutTempe = dialogView.findViewById(R.id.layoutTargetTemp);

        // Shows the fan row and hides the temperature row of the shared layout.
        layoutFan.setVisibility(View.VISIBLE);
        layoutTempe.setVisibility(View.GONE);

        fanHighButton = dialogView.findViewById(R.id.buttonThree);
        fanMediumButton = dialogView.findViewById(R.id.buttonTwo);
        fanLowButton = dialogView.findViewById(R.id.buttonOne);
        fanAutoButton = dialogView.findViewById(R.id.buttonAuto);

        fanHighButton.setOnClickListener(this);
        fanMediumButton.setOnClickListener(this);
        fanLowButton.setOnClickListener(this);
        fanAutoButton.setOnClickListener(this);

        // Fan availability is looked up under the current work mode's name in modeData.
        updateFanButtons(modeConverter.getFanSpeed(currentMode), getModeName(modeConverter.getWorkMode(currentMode)));

    }

    /**
     * Handles the main-screen controls bound by ButterKnife. Clicks on popup and dialog views go
     * to onClick instead.
     */
    @OnClick({
            R.id.buttonPower,
            R.id.buttonFan,
            R.id.buttonMode,
            R.id.buttonDownSwing,
            R.id.textViewActualTemperature,
            R.id.layoutTargetTemp,
            R.id.layoutElectricity
    })
    public void onViewClick(View view) {
        // Throttles repeat taps on the same view within 800 ms.
        PhoneUtils.preventRepeatedClick(view, 800L);
        switch (view.getId()) {
            case R.id.buttonPower:
                // The selected state mirrors power, so a selected button sends k_close true (turn
                // off), and an unselected one sends k_close false.
                Boolean powerOn = !view.isSelected();
                JSONObject json = new JSONObject();
                try {
                    json.put("k_close", !powerOn);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                sendCommand(json);
                break;
            case R.id.buttonFan:
                showFanPicker();
                break;
            case R.id.buttonMode:
                showModePicker();
                break;
            // Toggles swing: any nonzero swing value becomes 0, and 0 becomes 1. The result is
            // written into the packed mode from the last report.
            case R.id.buttonDownSwing:
                int modeValue = this.deviceStatus.optInt("mode");
                int swing = this.modeConverter.getSwing(modeValue);
                JSONObject json1 = new JSONObject();

                int i = 1;

                if (swing != 0) {
                    i = 0;
                }
                try {
                    json1.put("mode", this.modeConverter.setSwing(currentMode, i));
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

                sendCommand(json1);
                break;
            // Reached only while layoutTargetTemp is enabled, which onDeviceStatus allows when the
            // mode has a temperature range and the device is on.
            case R.id.layoutTargetTemp:
                showTempPicker();
                break;
            // Tapping the temperature opens the data page on tab 0, and the electricity block
            // opens it on tab 1.
            case R.id.textViewActualTemperature:
                this.openDataPage(0);
                break;
            case R.id.layoutElectricity:
                this.openDataPage(1);
                break;
        }
    }

    /**
     * Single listener for the more-sheet entries, the remote prompt buttons and the mode and fan
     * picker buttons. After the switch, any popup or dialog still showing is dismissed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Mode buttons map to work modes 4 heat, 2 dry, 0 auto, 3 wind and 1 cool, the same
            // numbering used by getModeName.
            case R.id.buttonAutoHot:
                setWorkMode(4);
                break;
            case R.id.buttonDehumidification:
                setWorkMode(2);
                break;
            case R.id.buttonAutoKp5c1:
                setWorkMode(0);
                break;
            case R.id.buttonAutoAir:
                setWorkMode(3);
                break;
            case R.id.buttonRefrigeration:
                setWorkMode(1);
                break;

            // Fan buttons map to the packed fan codes 5 high, 3 medium, 1 low and 0 auto, matching
            // updateFanButtons.
            case R.id.buttonThree:
                setFanMode(5);
                break;
            case R.id.buttonTwo:
                setFanMode(3);
                break;
            case R.id.buttonOne:
                setFanMode(1);
                break;
            case R.id.buttonAuto:
                setFanMode(0);
                break;

            case R.id.textTVMode:
                intent.setClass(this, ActivityDeviceAirConditionerTvMode.class);
                startActivity(intent);
                break;
            case R.id.textRemoteLearning:
                openRemoteLearning();
                break;
            // OK on the "no remote code" prompt leads to the same learning screen as the sheet
            // entry. NO falls to default.
            case R.id.buttonOK:
                openRemoteLearning();
                break;
            case R.id.textTempMonitor:
                // Opens only when the status carries "temp_moni". The edited list returns under
                // request code 162.
                if (this.deviceStatus.has("temp_moni")) {
                    intent.setClass(this, ActivityAppTemperatureMonitor.class);
                    intent.putExtra("temp_moni", this.deviceStatus.optJSONArray("temp_moni").toString());
                    startActivityForResult(intent, 162);
                }
                break;
            case R.id.textParamSet:
                // The parameter screen opens only when the device reports all four of these
                // values.
                if (this.deviceStatus.has("bl_on") && this.deviceStatus.has("bl_off") && this.deviceStatus.has("sleep_cl_t") && this.deviceStatus.optJSONArray("bg_cfg") != null) {
                    intent.setClass(this, ActivityAppParameterSeting.class);
                    intent.putExtra("bg_cfg", this.deviceStatus.optJSONArray("bg_cfg").toString());
                    intent.putExtra("bl_on", this.deviceStatus.optInt("bl_on"));
                    intent.putExtra("bl_off", this.deviceStatus.optInt("bl_off"));
                    intent.putExtra("sleep_timer", this.deviceStatus.optInt("sleep_cl_t"));
                    // The edited parameters come back under request code 161 and are sent as one
                    // command in onActivityResult.
                    startActivityForResult(intent, 161);
                }
                break;
            case R.id.textAlarmMsg:
                this.intent.setClass(this, ActivityAppAlarmMsg.class);
                this.intent.putExtra("sn", this.device.sn);
                // Request code 8. A returned h_s of 0 is sent back to the device.
                startActivityForResult(this.intent, 8);
                break;
            case R.id.textSn:
                int statusInt = DeviceStatusHelper.getStatus(this.deviceStatus);
                this.intent.setClass(this, ActivityDeviceInfo.class);
                this.intent.putExtra("p_w", this.device.pw);
                this.intent.putExtra("status", statusInt);
                this.intent.putExtra("sn", this.device.sn);
                // Passes the status code computed by DeviceStatusHelper from the latest status,
                // together with the serial and pw.
                startActivityForResult(this.intent, 19);
                break;
            case R.id.textDataStatistics:
                openDataPage(0);
                break;
            case R.id.textSmartConfig:
                intent.setClass(this, ActivityDeviceAirConditionerNewSmartConfig.class);
                intent.putExtra("sn", this.device.sn);
                intent.putExtra("p_w", this.device.pw);

                // Passes the current work mode, unpacked from the latest status, together with the
                // group id read in initColors.
                int workMode = modeConverter.getWorkMode(this.deviceStatus.optInt("mode"));
                intent.putExtra("work_mode", workMode);
                intent.putExtra("groupId", groupId);
                startActivity(intent);
                break;
            default:
                break;
        }
        // Closing here, after the switch, means every entry that routes through onClick closes its
        // sheet or dialog.
        if (bottomPopup != null) {
            if (bottomPopup.isShowing()) {
                bottomPopup.dismiss();
            }
        }

        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Opens the temperature-and-data screen for this device, on tab 0 (temperature) or tab 1
     * (electricity).
     */
    private void openDataPage(int initSelectedTab) {
        this.intent.setClass(this, ActivityDeviceThermostatShowTempAndData.class);
        this.intent.putExtra("device", this.device);
        this.intent.putExtra("initView", initSelectedTab);
        startActivity(this.intent);
    }

    /**
     * Only opens when the status carries "ir_study". It passes the current brand and model codes
     * along with the device.
     */
    private void openRemoteLearning() {
        if (this.deviceStatus.has("ir_study")) {
            intent.setClass(this, ActivityDeviceAirConditionerSocketKP5C1RemoteLearning.class);
            intent.putExtra("device", this.device);
            intent.putExtra("brand", this.deviceStatus.optString("ir_lib_pp"));
            intent.putExtra("model", this.deviceStatus.optString("ir_lib_xh"));
            startActivity(intent);
        }
    }

    /**
     * Switches work mode. It resets the temperature to the new mode's minimum and picks a fan
     * speed the mode supports, then sends it all as one packed mode command.
     */
    private void setWorkMode(int workMode) {
        if (dialog.isShowing())
            dialog.dismiss();

        // Builds on the mode from deviceStatus, so fields this method does not set, such as swing,
        // keep their current values.
        int currentValue = deviceStatus.optInt("mode");
        String modeName = getModeName(workMode);

        JSONObject features = getFeatures(modeName);
        int minAcTemperature = features.optInt("min_temperature");
        int maxAcTemperature = features.optInt("max_temperature");
        boolean hasFanLevelAuto = features.optBoolean("fan_speed_auto");
        boolean hasFanLevelLow = features.optBoolean("fan_speed_low");
        boolean hasFanLevelMiddle = features.optBoolean("fan_speed_medium");
        boolean hasFanLevelHigth = features.optBoolean("fan_speed_high");

        int newMode = modeConverter.setWorkMode(currentValue, workMode);
        int modeWithTemp;
        JSONObject json;
        //根据模式和温度设置风速
        if (minAcTemperature == maxAcTemperature && minAcTemperature == 0) {
            // A mode without a temperature range gets offset 0.
            modeWithTemp = modeConverter.setTemperature(newMode, 0);
        } else {
            // Otherwise the target starts at the mode's minimum. Example: min 17 gives an offset
            // of 17 - 16 = 1.
            modeWithTemp = modeConverter.setTemperature(newMode, minAcTemperature - 16);
        }

        // Fan speed is chosen in priority order auto (0), low (1), medium (3), high (5). If the
        // mode supports none of them, no command is sent.
        if (hasFanLevelAuto) {
            int modeWithFan = modeConverter.setFanSpeed(modeWithTemp, 0);
            json = new JSONObject();
            try {
                json.put("mode", modeWithFan);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            sendCommand(json);
        } else if (hasFanLevelLow) {
            int modeWithFan = modeConverter.setFanSpeed(modeWithTemp, 1);
            json = new JSONObject();
            try {
                json.put("mode", modeWithFan);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            sendCommand(json);
        } else if (hasFanLevelMiddle) {
            int modeWithFan = modeConverter.setFanSpeed(modeWithTemp, 3);
            json = new JSONObject();
            try {
                json.put("mode", modeWithFan);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            sendCommand(json);
        } else if (hasFanLevelHigth) {
            int modeWithFan = modeConverter.setFanSpeed(modeWithTemp, 5);
            json = new JSONObject();
            try {
                json.put("mode", modeWithFan);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            sendCommand(json);
        }

    }

    /**
     * Writes the chosen fan code (0, 1, 3 or 5) into the packed mode from the latest status and
     * sends it.
     */
    private void setFanMode(int fanMode) {
        if (dialog.isShowing())
            dialog.dismiss();
        int currentValue = deviceStatus.optInt("mode");

        int newMode = modeConverter.setFanSpeed(currentValue, fanMode);

        JSONObject json = new JSONObject();

        try {
            json.put("mode", newMode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendCommand(json);
    }

    /**
     * Enables only the modes present in modeData, then marks the current mode selected and
     * disabled, so re-picking it does nothing.
     */
    private void updateModeButtons(int mode) {
        if (modeData != null) {
            autoModeButton.setEnabled(modeData.has("auto"));
            coolModeButton.setEnabled(modeData.has("cool"));
            dryModeButton.setEnabled(modeData.has("dry"));
            windModeButton.setEnabled(modeData.has("wind"));
            heatModeButton.setEnabled(modeData.has("heat"));
        }

        // Runs after the availability pass, so the current mode ends up disabled even when
        // modeData lists it.
        switch (mode) {
            case 0:
                autoModeButton.setSelected(true);
                autoModeButton.setEnabled(false);
                break;
            case 1:
                coolModeButton.setSelected(true);
                coolModeButton.setEnabled(false);
                break;
            case 2:
                dryModeButton.setSelected(true);
                dryModeButton.setEnabled(false);
                break;
            case 3:
                windModeButton.setSelected(true);
                windModeButton.setEnabled(false);
                break;
            case 4:
                heatModeButton.setSelected(true);
                heatModeButton.setEnabled(false);
                break;

        }
    }

    /**
     * Enables each fan level from the mode's features, defaulting to false, then marks the current
     * level selected and disabled.
     */
    private void updateFanButtons(int fanLevel, String functionName) {
        if (modeData != null) {
            JSONObject functionsInfo = getFeatures(functionName);
            fanAutoButton.setEnabled(functionsInfo.optBoolean("fan_speed_auto", false));
            fanLowButton.setEnabled(functionsInfo.optBoolean("fan_speed_low", false));
            fanMediumButton.setEnabled(functionsInfo.optBoolean("fan_speed_medium", false));
            fanHighButton.setEnabled(functionsInfo.optBoolean("fan_speed_high", false));
        }

        switch (fanLevel) {
            case 0:
                fanAutoButton.setSelected(true);
                fanAutoButton.setEnabled(false);
                break;
            case 1:
                fanLowButton.setSelected(true);
                fanLowButton.setEnabled(false);
                break;
            case 3:
                fanMediumButton.setSelected(true);
                fanMediumButton.setEnabled(false);
                break;
            case 5:
                fanHighButton.setSelected(true);
                fanHighButton.setEnabled(false);
                break;
        }
    }

    /**
     * Returns the "features" object stored under the mode name in modeData.
     */
    private JSONObject getFeatures(String functionName) {
        JSONObject function = modeData.optJSONObject(functionName);
        return function.optJSONObject("features");
    }

    /**
     * Response to the capability lookup. It replaces modeData and caches the full response, so
     * loadCachedRemote can restore it on the next resume.
     */
    private ApiCallback functionCallback = new ApiCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(JSONObject response) {
            Logger.i("getFunctionSuccess:%s", response.toString());
            JSONObject mode = response.optJSONObject("mode");
            try {
                // Copies the "mode" object through its string form into a new JSONObject.
                modeData = new JSONObject(mode.toString());
                Logger.i("modeDataGet:%s", modeData.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            //存
            SharedPreferences cache = getSharedPreferences("RemoteControl", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = cache.edit();
            // Stores the whole response, not just "mode". loadCachedRemote extracts "mode" again
            // when reading it back.
            editor.putString("remote", response.toString());
            editor.apply();
        }

        @Override
        public void onError(ApiException e) {
            // A failed lookup only shows a toast. modeData keeps its old value, and the next
            // status report decides whether to ask again.
            ToastUtil.show(ActivityDeviceAirConditionerSocketKP5C1.this, e.getLocalizedMessage());
        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * Reads the brand (part 0) or model (any other value) recorded in modeData's "info" entry.
     * onDeviceStatus compares these with the device's current codes.
     */
    private String getInfoField(int part) {
        JSONObject info = modeData.optJSONObject("info");
        String brand = info.optString("brand");
        String model = info.optString("model");
        if (part == 0) {
            return brand;
        } else {
            return model;
        }
    }

    /**
     * When off, the status bar, background and toolbar use the window background colour. When on,
     * they take the colour listed for the work mode in backgroundColors.
     */
    private void applyTheme(boolean run, int workMode) {
        if (!run) {
            StatusBarUtil.setStatusBarColor(this, R.color.theme_window_background);
            this.layoutBackground.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_window_background));
            this.toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_window_background));
        } else {
            StatusBarUtil.setStatusBarColor(this, this.backgroundColors.get(workMode));
            this.layoutBackground.setBackgroundColor(ContextCompat.getColor(this, this.backgroundColors.get(workMode)));
            this.toolbar.setBackgroundColor(ContextCompat.getColor(this, this.backgroundColors.get(workMode)));
        }
    }

    @Override
    public void onDismiss() {
        StatusBarUtil.setBackgroundAlpha(this, 1.0f);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK && intent != null) {
            // Parameter screen: the returned param_data string is parsed and sent as-is. A parse
            // failure sends nothing.
            if (requestCode == 161) {
                String paramData = intent.getStringExtra("param_data");
                JSONObject json;
                try {
                    json = new JSONObject(paramData);
                    sendCommand(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 162) {
                String tempMoni = intent.getStringExtra("temp_moni");
                JSONObject json = new JSONObject();
                try {
                    json.put("temp_moni", new JSONArray(tempMoni));
                    sendCommand(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 8) {
                int h_s = intent.getIntExtra("h_s", -1);
                if (h_s == 0) {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("h_s", 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    sendCommand(json);
                }
            }
        }
    }

}
