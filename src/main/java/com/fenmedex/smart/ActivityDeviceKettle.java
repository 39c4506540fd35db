/*
 * Shows a kettle's state from status JSON and wires seven buttons to listener objects. Every
 * onStatusUpdate call first sets each button's enabled and selected state from k_close through
 * setControlsEnabled. It then overrides the pause, timer and reservation selections and fills in
 * the temperature, mode and power texts. Readings come through optInt or optBoolean, so a missing
 * key reads as 0 or false unless a default is given.
 */
package com.fenmedex.smart;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenmedex.smart.component.BaseDeviceActivity;
import com.fenmedex.smart.util.StatusBarUtils;
import com.torvelia.code.fenmedex.R;

import org.json.JSONObject;

public class ActivityDeviceKettle extends BaseDeviceActivity {

    private final String keyMode = "k_mode";
    private final String keyClose = "k_close";
    private final String keyStart = "k_start";

    // 预约,定时,设定温度,实时温度
    private final String reservationKey = "t_yy";
    private final String timerKey = "t_ds";
    private final String keyTempSet = "k_t_s";
    private final String keyTempCurrent = "k_t_c";

    private final String keyPowerLevel = "power_l";

    // 故障代码
    private final String keyErrorStatus = "h_s";

    /**
     * Indexed by k_mode, so that reading must be 0..4.
     */
    final String[] modeNames = new String[]{
            "模式1", "模式2", "模式3", "模式4", "模式5"
    };

    /**
     * Indexed by power_l, so that reading must be 0..2.
     */
    final String[] powerNames = new String[]{
            "低", "中", "高"
    };

    /**
     * Timer and reservation readings equal to this value mean none is set; any other value,
     * including the 0 that a missing key gives, selects the matching button.
     */
    private final int invalidValue = 65535;

    private Button powerButton;
    private Button pauseButton;
    private Button timerButton;
    private Button reservationButton;
    private Button modeButton;
    private TextView currentTempText;
    private Button tempButton;
    private Button firepowerButton;


    /**
     * Only the power button starts enabled; the others stay disabled until setControlsEnabled runs
     * on a status that reports the kettle on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_kettle);

        Toolbar toolbar = (Toolbar) findViewById(R.id.tb);
        toolbar.setTitle(AppConfig.name);
        setSupportActionBar(toolbar);
        initToolbar();

        powerButton = (Button) findViewById(R.id.key_power);
        powerButton.setOnClickListener(powerClickListener);
        powerButton.setSoundEffectsEnabled(false);
        powerButton.setEnabled(true);

        pauseButton = (Button) findViewById(R.id.key_pause);
        pauseButton.setOnClickListener(pauseClickListener);
        pauseButton.setSoundEffectsEnabled(false);
        pauseButton.setEnabled(false);

        timerButton = (Button) findViewById(R.id.key_timer);
        timerButton.setOnClickListener(timerClickListener);
        timerButton.setSoundEffectsEnabled(false);
        timerButton.setEnabled(false);

        reservationButton = (Button) findViewById(R.id.key_reservation);
        reservationButton.setOnClickListener(reservationClickListener);
        reservationButton.setSoundEffectsEnabled(false);
        reservationButton.setEnabled(false);

        modeButton = (Button) findViewById(R.id.key_mode);
        modeButton.setOnClickListener(modeClickListener);
        modeButton.setSoundEffectsEnabled(false);
        modeButton.setEnabled(false);


        currentTempText = (TextView) findViewById(R.id.textViewCurrentTemp);

        tempButton = (Button) findViewById(R.id.key_temp);
        tempButton.setOnClickListener(tempClickListener);
        tempButton.setSoundEffectsEnabled(false);
        tempButton.setEnabled(false);

        firepowerButton = (Button) findViewById(R.id.key_firepower);
        firepowerButton.setOnClickListener(firepowerClickListener);
        firepowerButton.setSoundEffectsEnabled(false);
        firepowerButton.setEnabled(false);

    }

    /**
     * Takes the status bar color from the theme's colorPrimaryDark attribute rather than from a
     * fixed color.
     */
    private void initToolbar() {
        int statusBarColor = StatusBarUtils.getAttrColor(this, R.attr.colorPrimaryDark);
        StatusBarUtils.setStatusBarColor(this, statusBarColor);
    }

    @Override
    protected void onStatusUpdate(JSONObject newStatus) {
        super.onStatusUpdate(newStatus);

        // A missing k_close defaults to true, so the kettle shows as off. This call must come
        // before the timer and reservation steps, because it clears their selection.
        setControlsEnabled(!newStatus.optBoolean(keyClose, true));

        int value = newStatus.optInt(keyTempCurrent);
        // %d prints the int unchanged, so 85 shows as 85 followed by the degree sign.
        currentTempText.setText(String.format("当前温度 : %d ℃", value));

        boolean toStart = newStatus.optBoolean(keyStart);
        // Selected on every update, even when the kettle is off. k_start true shows the pause
        // label and false the start label.
        pauseButton.setSelected(true);
        if (toStart) {
            pauseButton.setText("暂停");
        } else {
            pauseButton.setText("开始");
        }

        value = newStatus.optInt(timerKey);
        if (value == invalidValue) {
            // no timer
            timerButton.setSelected(false);
        } else {
            // has timer
            timerButton.setSelected(true);
        }

        value = newStatus.optInt(reservationKey);
        if (value == invalidValue) {
            // no reservation
            reservationButton.setSelected(false);
        } else {
            // has reservation
            reservationButton.setSelected(true);
        }

        value = newStatus.optInt(keyMode);
        modeButton.setText(modeNames[value]);

        value = newStatus.optInt(keyPowerLevel);
        firepowerButton.setText(powerNames[value]);

        value = newStatus.optInt(keyTempSet);
        // The set temperature is appended to the label with no unit.
        tempButton.setText("温度" + value);

    }

    /**
     * Built at field initialization with this activity, before onCreate attaches them.
     */
    private View.OnClickListener powerClickListener = new KettlePowerListener(this);

    private View.OnClickListener pauseClickListener = new KettlePauseListener(this);

    private View.OnClickListener timerClickListener = new KettleTimerListener(this);

    private View.OnClickListener reservationClickListener = new KettleReservationListener(this);

    private View.OnClickListener tempClickListener = new KettleTempListener(this);

    private View.OnClickListener firepowerClickListener = new KettleFirepowerListener(this);

    private View.OnClickListener modeClickListener = new KettleModeListener(this);

    /**
     * Power stays enabled so the kettle can be turned on. Pause, mode, temperature and firepower
     * are selected whenever the kettle is on, while timer and reservation are cleared so
     * onStatusUpdate can set them from their readings.
     */
    private void setControlsEnabled(boolean isOn) {
        powerButton.setEnabled(true);
        powerButton.setSelected(isOn);

        pauseButton.setEnabled(isOn);
        pauseButton.setSelected(isOn);

        timerButton.setEnabled(isOn);
        timerButton.setSelected(false);

        reservationButton.setEnabled(isOn);
        reservationButton.setSelected(false);

        modeButton.setEnabled(isOn);
        modeButton.setSelected(isOn);

        tempButton.setEnabled(isOn);
        tempButton.setSelected(isOn);

        firepowerButton.setEnabled(isOn);
        firepowerButton.setSelected(isOn);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_device_health_pot, menu);
        return true;
    }

}
