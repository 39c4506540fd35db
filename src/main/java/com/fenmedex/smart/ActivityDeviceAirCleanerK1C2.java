/*
 * Drives an air cleaner's control screen from status JSON objects and from menu actions. Each
 * onStatusUpdate call first resets every button's enabled and selected state through
 * setControlsEnabled. It then reselects buttons and fills in the texts from the keys in the new
 * status, so the order of steps inside that method matters. Button clicks go to listener objects
 * built with this activity, and the timer dialog hands its picker to a dialog listener. The
 * child-lock menu item sends the inverse of the last reported c_l through sendCommand, and the
 * mesh-reset item asks for confirmation only once the reported filter hours reach 1000.
 */
package com.fenmedex.smart;

import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.fenmedex.smart.component.BaseDeviceActivity;
import com.fenmedex.smart.component.MyApplication;
import com.fenmedex.smart.util.StatusBarUtils;
import toast.ToastUtils;
import com.torvelia.code.fenmedex.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceAirCleanerK1C2 extends BaseDeviceActivity {

    /**
     * Values of the k_m status key. Being final ints with constant initializers, they count as
     * constant expressions, which is what lets applyMode use them as case labels.
     */
    private final int modeNormal = 1;
    private final int modeAuto = 2;
    private final int modeSleep = 3;

    private ImageButton anionButton;
    private ImageButton autoButton;
    private ImageButton disinfectButton;
    private ImageButton fanButton;
    private ImageButton powerButton;
    private ImageButton sleepButton;
    private ImageButton timerButton;
    private ImageButton atomizeButton;

    private TextView airQualityText;
    private TextView meshAgeText;
    private TextView wetText;
    private TextView timerText;
    private TextView gasifyText;
    private ImageView childLockImage;

    private MenuItem resetMeshAgeItem;
    private MenuItem childLockItem;

    /**
     * Last c_l value seen in onStatusUpdate; toggleChildLock sends its inverse. It is false until
     * the first status arrives.
     */
    private boolean childLockOn = false;

    /**
     * Indexed by the a_q reading: values 0 to 3 pick a label, and the same index picks the color
     * in airQualityColorIds, so both arrays must keep the same length and order.
     */
    private static final int[] airQualityLabelIds = new int[]{
            R.string.label_status_air_quality_k1c2_0,
            R.string.label_status_air_quality_k1c2_1,
            R.string.label_status_air_quality_k1c2_2,
            R.string.label_status_air_quality_k1c2_3
    };

    /**
     * Looks up the label for an a_q value. Any exception, such as an index outside 0..3, is caught
     * and replaced by the common unknown string, so a reading of 7 yields that string instead of a
     * crash.
     */
    public static String getAirQualityText(int value) {
        try {
            return MyApplication.getInstance().getString(airQualityLabelIds[value]);
        } catch (Exception e) {
            e.printStackTrace();
            return MyApplication.getInstance().getString(R.string.common_unknown);
        }
    }

    // drawable id of fan levels
    int[] fanIconIds = new int[]{
            R.drawable.air_cleaner_k1c2_button_fan_0,
            R.drawable.air_cleaner_k1c2_button_fan_1,
            R.drawable.air_cleaner_k1c2_button_fan_2,
            R.drawable.air_cleaner_k1c2_button_fan_3,
    };

    /**
     * Indexed by the k_h reading in onStatusUpdate, so that reading must be 0, 1 or 2; index 0
     * also leaves the atomize button unselected.
     */
    final String[] gasifyLevelNames = new String[]{"关闭", "小量", "大量"};

    /**
     * Red at index 0 through green at index 3; readings outside this range fall back to white in
     * onStatusUpdate.
     */
    private final int[] airQualityColorIds = new int[]{
            android.R.color.holo_red_light,
            android.R.color.holo_orange_dark,
            android.R.color.holo_orange_light,
            android.R.color.holo_green_light
    };

    /**
     * Builds the screen in the order layout, toolbar, view lookups, listeners; bindClickListeners
     * needs the fields set by bindViews, so those two calls must stay in this order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_air_cleaner_k1c2);
        initToolbar();
        bindViews();
        bindClickListeners();
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tb);
        toolbar.setTitle(AppConfig.name);
        setSupportActionBar(toolbar);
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
        atomizeButton = (ImageButton) findViewById(R.id.buttonWuhua);
        airQualityText = (TextView) findViewById(R.id.textViewAirQuality);
        meshAgeText = (TextView) findViewById(R.id.textViewMeshAge);
        wetText = (TextView) findViewById(R.id.textViewWet);
        timerText = (TextView) findViewById(R.id.textViewTimer);
        gasifyText = (TextView) findViewById(R.id.textViewGasify);
        childLockImage = (ImageView) findViewById(R.id.imageViewChildLock);
    }

    /**
     * Attaches each listener and turns off click sounds. Every control starts disabled, and only
     * the first status update, through setControlsEnabled, enables the power button and, when the
     * device is on, the rest.
     */
    private void bindClickListeners() {
        powerButton.setOnClickListener(powerClickListener);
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

        atomizeButton.setOnClickListener(atomizeClickListener);
        atomizeButton.setSoundEffectsEnabled(false);
        atomizeButton.setEnabled(false);
    }

    /**
     * These listeners are created during field initialization, before onCreate runs, and each
     * receives this activity; they are attached to buttons only in bindClickListeners.
     */
    private View.OnClickListener powerClickListener = new AirCleanerPowerListener(this);
    private View.OnClickListener anionClickListener = new AirCleanerAnionListener(this);
    private View.OnClickListener autoClickListener = new AirCleanerAutoListener(this);
    private View.OnClickListener disinfectClickListener = new AirCleanerDisinfectListener(this);
    private View.OnClickListener fanClickListener = new AirCleanerFanListener(this);
    private View.OnClickListener sleepClickListener = new AirCleanerSleepListener(this);
    private View.OnClickListener timerClickListener = new AirCleanerTimerListener(this);
    private View.OnClickListener atomizeClickListener = new AirCleanerAtomizeListener(this);

    /**
     * Shows a non-cancelable dialog with a picker of half-hour steps, preselected from the
     * device's k_t value, and passes the picker to the OK listener; Cancel just closes it.
     */
    final void showTimerDialog() {
        NumberPicker timerPicker = new NumberPicker(this);
        // 49 entries: index 0 means no shutdown timer and index i means i/2 hours, up to 24 hours
        // at index 48. Even indexes print an integer (4 gives 2) and odd ones a float (3 gives
        // 1.5), matching the timer text in onStatusUpdate.
        String timerArray[] = new String[49];
        for (int i = 0; i < timerArray.length; i++) {
            if (i == 0) {
                timerArray[i] = "关闭定时关机";
            } else if (i % 2 == 0) {
                timerArray[i] = String.valueOf(i / 2) + "小时";
            } else {
                timerArray[i] = String.valueOf((float) i / 2) + "小时";
            }
        }
        timerPicker.setDisplayedValues(timerArray);
        timerPicker.setMinValue(0);
        timerPicker.setMaxValue(timerArray.length - 1);
        timerPicker.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Blocks focus on the picker's inner edit field, so the value can only be changed by
        // scrolling, not by typing.
        timerPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // k_t is used directly as the picker index, so it is expected in 0..48; a missing key
        // reads as 0, the off entry.
        timerPicker.setValue(deviceStatus.optInt("k_t"));
        LinearLayout allView = new LinearLayout(this);
        allView.setGravity(Gravity.CENTER);
        allView.addView(timerPicker);
        String titleString = "";
        // The title reflects the current device timer: the generic prompt when off, otherwise the
        // displayed label of the selected entry, so index 3 gives the 1.5 hour label.
        if (timerPicker.getValue() == 0) {
            titleString += "设置定时关机";
        } else {
            titleString += "定时关机时间:" + timerPicker.getDisplayedValues()[timerPicker.getValue()];
        }
        AlertDialog.Builder content = new AlertDialog.Builder(this);
        content.setTitle(titleString);
        content.setView(allView);
        // Back presses and outside taps do not dismiss the dialog; only OK or Cancel close it.
        content.setCancelable(false);
        content.setPositiveButton(android.R.string.ok, new AirCleanerTimerDialogListener(this, timerPicker));
        content.setNegativeButton(android.R.string.cancel, null);
        content.show();
    }


    @Override
    protected void onStatusUpdate(JSONObject newStatus) {
        super.onStatusUpdate(newStatus);

        // A missing k_close defaults to true, so a status without that key is shown as powered
        // off.
        boolean isOn = !newStatus.optBoolean("k_close", true);

        // Must come before the steps below: it clears every selection, and those steps then
        // restore the selections from the status.
        setControlsEnabled(isOn);
        // The mode is applied only when the device is on; when off, the auto and sleep buttons
        // stay deselected from setControlsEnabled. A missing k_m counts as normal mode.
        if (isOn) {
            int kMode = newStatus.optInt("k_m", modeNormal);
            applyMode(kMode);
        }

        int airQualityLevel = newStatus.optInt("a_q");
        String qualityText = getAirQualityText(airQualityLevel);
        // The color has its own bounds check: a_q 2 gives the light orange, while -1 or 4 gives
        // white.
        int qualityColor = getResources().getColor(
                airQualityLevel >= 0 && airQualityLevel < airQualityColorIds.length
                        ? airQualityColorIds[airQualityLevel] : android.R.color.white);
        // While the device is off, the quality reading is replaced by white dashes whatever a_q
        // says.
        if (isOn) {
            airQualityText.setText(qualityText);
            airQualityText.setTextColor(qualityColor);
        } else {
            airQualityText.setText("--");
            airQualityText.setTextColor(getResources().getColor(android.R.color.white));
        }

        int fit = newStatus.optInt("f_u_t");
        // From 1000 filter hours on, the number is shown in red; confirmResetMeshAge uses the same
        // threshold, so change both together.
        if (fit >= 1000) {
            meshAgeText.setText(Html.fromHtml("<font color='red'>" + fit + "</font>小时"));
        } else {
            meshAgeText.setText(Html.fromHtml(fit + "小时"));
        }

        int fWet = newStatus.optInt("hum");
        // %% prints a literal percent sign, so 45 shows as 45%.
        wetText.setText(String.format("%d%%", fWet));

        boolean isAnOn = newStatus.optBoolean("k_a");
        anionButton.setSelected(isAnOn);

        int hl = newStatus.optInt("k_h");
        // k_h picks the gasify name and also drives the atomize button: any level above 0 selects
        // it.
        gasifyText.setText(gasifyLevelNames[hl]);
        atomizeButton.setSelected(hl > 0);

        boolean isDinfectOn = newStatus.optBoolean("k_d");
        disinfectButton.setSelected(isDinfectOn);

        // k_t counts half hours, like the picker index: 3 prints 1.5 with the hours suffix, and 0
        // or a missing key shows the off text.
        int timer = newStatus.optInt("k_t");
        timerButton.setSelected(timer > 0);
        if (timer > 0) {
            timerText.setText(String.format("%.1f小时", timer / 2.0f));
        } else {
            timerText.setText("关");
        }

        // f_l indexes fanIconIds, so it must be 0..3; the fan button is then selected whatever the
        // power state.
        int lv = newStatus.optInt("f_l");
        fanButton.setImageResource(fanIconIds[lv]);
        fanButton.setSelected(true);

        // The local copy shadows the field and is then stored, so the child-lock menu can send its
        // inverse.
        boolean childLockOn = newStatus.optBoolean("c_l");
        this.childLockOn = childLockOn;
        if (childLockOn) {
            childLockImage.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the lock icon's space, so the layout does not
            // shift.
            childLockImage.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Maps a k_m value to the auto and sleep buttons. Normal mode deselects both, and an unknown
     * value only logs an error, leaving both as setControlsEnabled set them.
     */
    private void applyMode(int modeIndex) {
        switch (modeIndex) {
            case modeAuto: // 自动
                selectAutoMode();
                break;
            case modeNormal: // 正常
                selectNormalMode();
                break;
            case modeSleep: // 睡眠
                selectSleepMode();
                break;
            default:
                Logger.e("Unknown mode!", new Object[0]);
                break;
        }
    }

    private void selectAutoMode() {
        autoButton.setSelected(true);
        sleepButton.setSelected(false);
    }

    private void selectSleepMode() {
        autoButton.setSelected(false);
        sleepButton.setSelected(true);
    }

    private void selectNormalMode() {
        autoButton.setSelected(false);
        sleepButton.setSelected(false);
    }

    /**
     * Resets the controls for the reported power state. The power button stays enabled so the
     * device can be turned on, the others follow isOn, and all secondary selections are cleared
     * for onStatusUpdate to restore.
     */
    private void setControlsEnabled(boolean isOn) {

        powerButton.setEnabled(true);

        powerButton.setSelected(isOn);

        autoButton.setEnabled(isOn);
        autoButton.setSelected(false);

        sleepButton.setEnabled(isOn);
        sleepButton.setSelected(false);

        disinfectButton.setEnabled(isOn);
        disinfectButton.setSelected(false);

        anionButton.setEnabled(isOn);
        anionButton.setSelected(false);

        atomizeButton.setEnabled(isOn);
        atomizeButton.setSelected(false);

        fanButton.setEnabled(isOn);
        fanButton.setSelected(false);

        timerButton.setEnabled(isOn);
        timerButton.setSelected(false);

        // Menu items exist only after onCreateOptionsMenu, which may run after the first status
        // update, so they are null-checked. Once a status has arrived they stay enabled even while
        // the device is off.
        if (resetMeshAgeItem != null) {
            resetMeshAgeItem.setEnabled(true);
        }

        if (childLockItem != null) {
            childLockItem.setEnabled(true);
        }

    }

    /**
     * Both items start disabled until setControlsEnabled runs on a status update. If a status
     * arrived before the menu was built, the items stay disabled until the next update.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_device_air_cleaner_k1c2, menu);
        resetMeshAgeItem = menu.findItem(R.id.reset_mesh_age);
        childLockItem = menu.findItem(R.id.child_lock);
        resetMeshAgeItem.setEnabled(false);
        childLockItem.setEnabled(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean retValue = true;
        if (id == R.id.reset_mesh_age) {
            confirmResetMeshAge();
        } else if (id == R.id.child_lock) {
            toggleChildLock();
        } else {
            retValue = super.onOptionsItemSelected(item);
        }
        return retValue;
    }

    /**
     * Sends the inverse of the last reported lock state; the screen changes only when a later
     * status reports the new c_l. If building the JSON fails, nothing is sent.
     */
    private void toggleChildLock() {
        JSONObject payload = new JSONObject();
        try {
            payload.put("c_l", !childLockOn);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        sendCommand(payload);
    }

    /**
     * Below 1000 reported filter hours only a toast is shown; at 1000 or more the user must
     * confirm before the OK listener is invoked.
     */
    private void confirmResetMeshAge() {
        if (deviceStatus.optInt("f_u_t") < 1000) {
            ToastUtils.show(this, "滤网使用不足1000小时无需清除");
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("清除滤网使用时间?");
            builder.setPositiveButton(android.R.string.ok, new AirCleanerResetConfirmListener(this));
            builder.setNegativeButton(android.R.string.cancel, new AirCleanerResetCancelListener(this));
            builder.create();
            builder.show();
        }
    }

}
