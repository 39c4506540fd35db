/*
 * Control screen for an air purifier, driven by JSON status objects passed to updateStatus. Each
 * update goes to the base class first and then redraws every control from short keys: k_c selects
 * active or inactive, k_m the mode, a_q the air quality, f_l the fan level, k_t the shutdown
 * timer, and c_l the child lock. All buttons start disabled and both menu items start disabled.
 * Only a status update turns them on, through setControlsEnabled, which also clears every
 * selection so the keys that follow can set it again. Commands leave through sendCommand, as the
 * child-lock toggle shows, and the timer dialog and mesh reset hand their choices to confirm
 * listeners.
 */
package com.fenmedex.smart;

import android.os.Bundle;
import androidx.appcompat.app.AlertDialog.Builder;
import androidx.appcompat.widget.Toolbar;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.fenmedex.smart.component.BaseDeviceActivity;
import com.fenmedex.smart.component.MyApplication;
import com.fenmedex.smart.utils.StatusBarUtils;
import com.fenmedex.smart.widget.ToastUtils;
import com.torvelia.code.fenmedex.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 空气净化器
 */
public class ActivityDeviceAirCleaner extends BaseDeviceActivity {

    private Toolbar toolbar;
    private ImageButton anionButton, autoButton, disinfectButton, fanButton, powerButton, sleepButton, timerButton, wetButton;
    private TextView airQualityText, meshAgeText, wetText, timer, tempText;
    private ImageView childLockIcon;
    private MenuItem resetMeshAgeItem;
    /**
     * Mode codes as reported under k_m; applyMode maps them onto the auto and sleep buttons.
     */
    private final int modeNormal = 1, modeAuto = 2, modeSleep = 3;
    /**
     * Mirrors the last reported c_l value; toggleChildLock sends the opposite of it.
     */
    private boolean childLocked = false;

    /**
     * Indexed directly by the f_l fan level, so only levels 0 to 3 have an icon.
     */
    int[] fanIcons = {
            R.drawable.air_cleaner_button_fan_1,
            R.drawable.air_cleaner_button_fan_2,
            R.drawable.air_cleaner_button_fan_3,
            R.drawable.air_cleaner_button_fan_4
    };

    /**
     * Indexed by air-quality level from 0 (serious) to 3 (good), parallel to airQualityLabelIds.
     */
    private int[] airQualityColors = {
            android.R.color.holo_red_light,
            android.R.color.holo_orange_dark,
            android.R.color.holo_blue_dark,
            android.R.color.holo_green_light
    };

    private View.OnClickListener powerClickListener = new PowerClickListener(this);
    private View.OnClickListener anionClickListener = new AnionClickListener(this);
    private View.OnClickListener autoClickListener = new AutoClickListener(this);
    private View.OnClickListener disinfectClickListener = new DisinfectClickListener(this);
    private View.OnClickListener fanClickListener = new FanClickListener(this);
    private View.OnClickListener sleepClickListener = new SleepClickListener(this);
    private View.OnClickListener timerClickListener = new TimerClickListener(this);
    private View.OnClickListener wetClickListener = new WetClickListener(this);
    private MenuItem childLockItem;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_air_cleaner);
        setupToolbar();
        bindViews();
        bindListeners();
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.tb);
        toolbar.setTitle(AppConfig.deviceName);
        setSupportActionBar(toolbar);
        // The status bar is made transparent here instead of using the theme color the other
        // screens use.
        StatusBarUtils.setStatusBarColor(this, android.R.color.transparent);
    }

    private void bindViews() {
        anionButton = (ImageButton) findViewById(R.id.buttonAnion);
        autoButton = (ImageButton) findViewById(R.id.buttonAuto);
        disinfectButton = (ImageButton) findViewById(R.id.buttonDisinfect);
        fanButton = (ImageButton) findViewById(R.id.buttonFan);
        powerButton = (ImageButton) findViewById(R.id.buttonPower);
        sleepButton = (ImageButton) findViewById(R.id.buttonSleep);
        timerButton = (ImageButton) findViewById(R.id.buttonTimer);
        wetButton = (ImageButton) findViewById(R.id.buttonWet);

        airQualityText = (TextView) findViewById(R.id.textViewAirQuality);
        meshAgeText = (TextView) findViewById(R.id.textViewMeshAge);
        wetText = (TextView) findViewById(R.id.textViewWet);
        timer = (TextView) findViewById(R.id.textViewTimer);
        tempText = (TextView) findViewById(R.id.textViewTemp);

        childLockIcon = (ImageView) findViewById(R.id.imageViewChildLock);
    }

    private void bindListeners() {
        powerButton.setOnClickListener(powerClickListener);
        // Each button has its click sound silenced and starts disabled, so nothing can be pressed
        // before the first status update enables the controls.
        powerButton.setSoundEffectsEnabled(false);
        powerButton.setEnabled(false);

        anionButton.setOnClickListener(anionClickListener);
        anionButton.setSoundEffectsEnabled(false);
        anionButton.setEnabled(false);

        autoButton.setOnClickListener(autoClickListener);
        autoButton.setSoundEffectsEnabled(false);
        autoButton.setEnabled(false);

        disinfectButton.setOnClickListener(disinfectClickListener);
        disinfectButton.setSoundEffectsEnabled(false);
        disinfectButton.setEnabled(false);

        fanButton.setOnClickListener(fanClickListener);
        fanButton.setSoundEffectsEnabled(false);
        fanButton.setEnabled(false);

        sleepButton.setOnClickListener(sleepClickListener);
        sleepButton.setSoundEffectsEnabled(false);
        sleepButton.setEnabled(false);

        timerButton.setOnClickListener(timerClickListener);
        timerButton.setSoundEffectsEnabled(false);
        timerButton.setEnabled(false);

        wetButton.setOnClickListener(wetClickListener);
        wetButton.setSoundEffectsEnabled(false);
        wetButton.setEnabled(false);
    }

    final void showTimerDialog() {
        NumberPicker picker = new NumberPicker(this);
        // 49 entries in half-hour steps: index 0 turns the timer off and index i means i/2 hours,
        // so the last entry, 48, is 24 hours.
        String[] displayedValues = new String[49];
        for (int i = 0; i < displayedValues.length; i++) {
            if (i == 0) {
                displayedValues[i] = "关闭定时关机";
            } else if (i % 2 == 0) {
                // Even indices use integer division, giving whole numbers such as "2小时" for index
                // 4; odd ones use float division, giving "1.5小时" for index 3.
                displayedValues[i] = String.valueOf(i / 2) + "小时";
            } else {
                displayedValues[i] = String.valueOf(i / 2.0f) + "小时";
            }
        }
        picker.setDisplayedValues(displayedValues);
        picker.setMinValue(0);
        picker.setMaxValue(displayedValues.length - 1);
        picker.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // Preselects the current device timer from deviceStatus, whose k_t uses the same half-hour
        // units as the picker index; a missing key gives 0, the off entry.
        picker.setValue(deviceStatus.optInt("k_t"));

        LinearLayout working = new LinearLayout(this);
        working.setGravity(Gravity.CENTER);
        working.addView(picker);

        String title;
        // The dialog title shows the current setting, e.g. k_t 5 gives "定时关机时间:2.5小时".
        if (picker.getValue() == 0) {
            title = "设置定时关机";
        } else {
            title = "定时关机时间:" + picker.getDisplayedValues()[picker.getValue()];
        }

        Builder builder = new Builder(this);
        builder.setTitle(title);
        builder.setView(working);
        builder.setCancelable(false);
        // The confirm listener is handed the picker so it can read the chosen index when OK is
        // pressed; cancel only dismisses the dialog.
        builder.setPositiveButton(android.R.string.ok, new TimerPickerConfirmListener(this, picker));
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    private static int[] airQualityLabelIds = {
            R.string.label_status_air_quality_serious,
            R.string.label_status_air_quality_slight,
            R.string.label_status_air_quality_normal,
            R.string.label_status_air_quality_good
    };

    /**
     * An index outside 0 to 3 throws ArrayIndexOutOfBoundsException, which is caught, so levels
     * such as -1 or 4 come back as the unknown string.
     */
    public static String getAirQualityLabel(int index) {
        String value;
        try {
            value = MyApplication.getInstance().getString(airQualityLabelIds[index]);
        } catch (Exception e) {
            e.printStackTrace();
            value = MyApplication.getInstance().getString(R.string.common_unknown);
        }
        return value;
    }

    @Override
    protected void updateStatus(JSONObject status) {
        super.updateStatus(status);

        boolean active;
        int reported_air_quality;

        // 按键设置有效
        active = !status.optBoolean("k_c", true);
        // Clearing every selection first means only the keys reported in this update leave a
        // button highlighted.
        setControlsEnabled(active);

        if (active) {
            // The mode is applied only while active; a missing k_m counts as normal, which leaves
            // both mode buttons unselected.
            applyMode(status.optInt("k_m", modeNormal));
        }

        // 空气质量（0：严重污染｜1：轻度污染｜2：正常｜3：良好）

        reported_air_quality = status.optInt("a_q");
        String air_quality_label = getAirQualityLabel(reported_air_quality);
        // The color is range-checked here and falls back to white, while the label relies on
        // getAirQualityLabel catching the bad index.
        int air_quality_color = reported_air_quality >= 0 && reported_air_quality < airQualityColors.length
                ? getResources().getColor(airQualityColors[reported_air_quality])
                : getResources().getColor(android.R.color.white);

        if (active) {
            airQualityText.setText(air_quality_label);
            // 污染级别对应的效果色
            airQualityText.setTextColor(air_quality_color);
        } else {
            // While inactive, dashes in white replace the quality reading whatever level was
            // reported.
            airQualityText.setText("--");
            airQualityText.setTextColor(getResources().getColor(android.R.color.white));
        }

        int reported_h = status.optInt("hum");
        // %% prints a literal percent sign, so a humidity of 45 shows "45%".
        wetText.setText(String.format("%d%%", reported_h));

        //室内温度
        int reported__t = status.optInt("temp");
        tempText.setText(String.format("%d℃", reported__t));

        // 过滤网时间使用
        int reported_f_u_t = status.optInt("f_u_t");
        // 1000 hours or more is shown in red, the same threshold confirmResetMeshAge uses to allow
        // a reset; for example, 1200 shows a red "1200" followed by 小时.
        if (reported_f_u_t >= 1000) {
            meshAgeText.setText(Html.fromHtml("<font color='red'>" + reported_f_u_t + "</font>小时"));
        } else {
            meshAgeText.setText(Html.fromHtml(reported_f_u_t + "小时"));
        }


        // 高湿状态
        switch (status.optInt("h_s")) {
            case 0:
            default:
                break;
        }

        // These toggles are applied whether or not the controls are active, so the highlights show
        // the reported state even on disabled buttons.
        boolean reported_k_d = status.optBoolean("k_d");
        disinfectButton.setSelected(reported_k_d);

        boolean reported_k_a = status.optBoolean("k_a");
        anionButton.setSelected(reported_k_a);

        Boolean reported_k_h = status.optBoolean("k_h");
        wetButton.setSelected(reported_k_h);

        int reported_f_l = status.optInt("f_l");
        // The f_l value picks the icon by index and must lie in 0 to 3; a missing key gives 0 and
        // the first icon.
        fanButton.setImageResource(fanIcons[reported_f_l]);
        // The fan button is always shown selected after an update, overriding the clear done by
        // setControlsEnabled.
        fanButton.setSelected(true);

        int reported_k_t = status.optInt("k_t");
        // k_t counts half-hours: 3 shows "1.5小时", while 0 or less shows "关" and leaves the button
        // unselected.
        timerButton.setSelected(reported_k_t > 0);
        if (reported_k_t > 0) {
            timer.setText(String.format("%.1f小时", reported_k_t / 2.0f));
        } else {
            timer.setText("关");
        }

        childLocked = status.optBoolean("c_l");
        if (childLocked) {
            childLockIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the lock icon's space in the layout, so nothing
            // shifts when it toggles.
            childLockIcon.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * An unknown mode is only logged, leaving both mode buttons as setControlsEnabled cleared
     * them.
     */
    private void applyMode(int m) {
        switch (m) {
            case modeNormal:
                setModeNormal();
                break;
            case modeSleep:
                setModeSleep();
                break;
            case modeAuto:
                setModeAuto();
                break;

            default:
                Logger.e("Unknown mode!");
                break;
        }

    }

    private void setModeAuto() {
        autoButton.setSelected(true);
        sleepButton.setSelected(false);
    }

    private void setModeSleep() {
        autoButton.setSelected(false);
        sleepButton.setSelected(true);
    }

    private void setModeNormal() {
        autoButton.setSelected(false);
        sleepButton.setSelected(false);
    }

    private void setControlsEnabled(boolean enable) {
        // The power button stays enabled even while inactive so the device can still be switched
        // on, and its selection shows whether the controls are active.
        powerButton.setEnabled(true);
        powerButton.setSelected(enable);

        autoButton.setEnabled(enable);
        autoButton.setSelected(false);

        sleepButton.setEnabled(enable);
        sleepButton.setSelected(false);

        disinfectButton.setEnabled(enable);
        disinfectButton.setSelected(false);

        anionButton.setEnabled(enable);
        anionButton.setSelected(false);

        wetButton.setEnabled(enable);
        wetButton.setSelected(false);

        fanButton.setEnabled(enable);
        fanButton.setSelected(false);

        timerButton.setEnabled(enable);
        timerButton.setSelected(false);

        // The menu may not exist yet when a status update arrives, so both items are null-checked
        // and are enabled on any update once they exist.
        if (resetMeshAgeItem != null) {
            resetMeshAgeItem.setEnabled(true);
        }

        if (childLockItem != null) {
            childLockItem.setEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_device_air_cleaner, menu);
        resetMeshAgeItem = menu.findItem(R.id.reset_mesh_age);
        childLockItem = menu.findItem(R.id.child_lock);
        // Both items start disabled, so if a status update came before the menu was created they
        // stay disabled until the next update.
        resetMeshAgeItem.setEnabled(false);
        childLockItem.setEnabled(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.reset_mesh_age) {
            confirmResetMeshAge();
            return true;
        } else if (itemId == R.id.child_lock) {
            toggleChildLock();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    private void toggleChildLock() {
        // Only the c_l key is sent, carrying the opposite of the last reported lock state.
        JSONObject status = new JSONObject();
        try {
            status.put("c_l", !childLocked);
        } catch (JSONException e) {
            e.printStackTrace();
            // If the key cannot be put, the method returns and no command is sent.
            return;
        }
        sendCommand(status);
    }

    private void confirmResetMeshAge() {
        // A reset is offered only once the reported usage reaches 1000 hours; below that a warning
        // toast appears instead.
        if (deviceStatus.optInt("f_u_t") < 1000) {
            ToastUtils.showWarning(this, "滤网使用不足1000小时无需清除");
        } else {
            Builder builder = new Builder(this);
            builder.setMessage("清除滤网使用时间?");
            builder.setPositiveButton(android.R.string.ok, new ResetMeshAgeConfirmListener(this));
            builder.setNegativeButton(android.R.string.cancel, new ResetMeshAgeCancelListener(this));
            builder.create();
            builder.show();
        }
    }

}
