/*
 * Shows an induction cooker's status and wires its three buttons to listener objects. The
 * power-label table is chosen once from the device subtype during onCreate. Each updateStatus call
 * then enables the buttons for the reported power state and fills the remaining-time, used-time
 * and power texts from the status keys.
 */
package com.fenmedex.smart;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.TextView;

import com.fenmedex.app.component.BaseActivity2;
import com.fenmedex.app.util.StatusBarUtil;
import com.torvelia.code.fenmedex.R;

import org.json.JSONObject;

public class ActivityDeviceInductionCooker extends BaseActivity2 {

    private Toolbar toolbar;

    /**
     * Indexed by the f_l reading in updateStatus. It is filled during onCreate through
     * initHeader.
     */
    String[] powerLevelNames;

    /**
     * Only the close button starts enabled; the fire-level and timer buttons wait for a status
     * that reports the cooker on. The toolbar title is read from deviceData.name.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_hot_pot);
        toolbar = (Toolbar) findViewById(R.id.tb);
        toolbar.setTitle(deviceData.name);
        setSupportActionBar(toolbar);

        initHeader();

        View button = findViewById(R.id.key_close);
        button.setOnClickListener(closeClickListener);
        button.setEnabled(true);

        View button2 = findViewById(R.id.button_fire_level);
        button2.setOnClickListener(fireLevelClickListener);
        button2.setEnabled(false);

        View button3 = findViewById(R.id.button_timer);
        button3.setOnClickListener(timerClickListener);
        button3.setEnabled(false);

    }

    /**
     * Colors the status bar from the theme's colorPrimaryDark attribute, shows the device name and
     * picks the power-label table from deviceData.subtype.
     */
    private void initHeader() {
        int statusBarColor = StatusBarUtil.getAttrColor(this, R.attr.colorPrimaryDark);
        StatusBarUtil.setStatusBarColor(this, statusBarColor);
        TextView devName = (TextView) findViewById(R.id.textViewDevName);
        devName.setText("当前台号 : " + deviceData.name);
        powerLevelNames = getPowerLevelNames(this, deviceData.subtype);
    }

    /**
     * Subtypes 1 to 10 each select their own string array. Any other value, including 0 or a
     * negative number, falls back to the same array as subtype 1, so an unmapped subtype still
     * gets a table.
     */
    public static String[] getPowerLevelNames(Context context, int deviceSubTypeIndex) {
        Resources resources = context.getResources();

        if (deviceSubTypeIndex == 1) {
            return resources.getStringArray(R.array.hot_pot_power_js1_600x_180);
        } else if (deviceSubTypeIndex == 2) {
            return resources.getStringArray(R.array.hot_pot_power_js1_600x_190);
        } else if (deviceSubTypeIndex == 3) {
            return resources.getStringArray(R.array.hot_pot_power_js1_600x_195);
        } else if (deviceSubTypeIndex == 4) {
            return resources.getStringArray(R.array.hot_pot_power_js1_600x_200);
        } else if (deviceSubTypeIndex == 5) {
            return resources.getStringArray(R.array.hot_pot_power_js1_1200x_240);
        } else if (deviceSubTypeIndex == 6) {
            return resources.getStringArray(R.array.hot_pot_power_js1_2000x_288);
        } else if (deviceSubTypeIndex == 7) {
            return resources.getStringArray(R.array.hot_pot_power_js1_2000x_300);
        } else if (deviceSubTypeIndex == 8) {
            return resources.getStringArray(R.array.hot_pot_power_js1_2400x_300);
        } else if (deviceSubTypeIndex == 9) {
            return resources.getStringArray(R.array.hot_pot_power_js1_2400x_320);
        } else if (deviceSubTypeIndex == 10) {
            return resources.getStringArray(R.array.hot_pot_power_js1_2400x_328);
        } else {
            return resources.getStringArray(R.array.hot_pot_power_js1_600x_180);
        }

    }

    @Override
    protected void updateStatus(JSONObject newStatus) {
        super.updateStatus(newStatus);

        // A missing k_c defaults to true, so the cooker is treated as off and only the close
        // button stays enabled.
        boolean close = newStatus.optBoolean("k_c", true);
        setControlsEnabled(!close);

        // k_t is an index into the hot_pot_timer array, not a duration; a missing key reads as
        // index 0.
        int timerIndex = newStatus.optInt("k_t");
        TextView timerText = (TextView) findViewById(R.id.textViewTimer);
        String timerArray[] = getResources().getStringArray(R.array.hot_pot_timer);
        timerText.setText("剩余时间 : " + timerArray[timerIndex]);

        // u_t is shown unchanged as a count of minutes.
        int timeMinutes = newStatus.optInt("u_t");
        TextView usedTimeText = (TextView) findViewById(R.id.textViewUsedTime);
        usedTimeText.setText("使用时间 : " + timeMinutes + "分钟");

        // Indexes the table chosen from the device's subtype, so the same f_l value can show
        // different power labels on different subtypes.
        int powerIndex = newStatus.optInt("f_l");
        TextView powerText = (TextView) findViewById(R.id.textViewPower);
        powerText.setText("当前功率 : " + powerLevelNames[powerIndex]);

    }

    /**
     * The listeners are built at field initialization with this activity and are attached in
     * onCreate.
     */
    private View.OnClickListener closeClickListener = new InductionCookerCloseListener(this);

    private View.OnClickListener fireLevelClickListener = new InductionCookerFireLevelListener(this);

    private View.OnClickListener timerClickListener = new InductionCookerTimerListener(this);

    /**
     * Looks up each button again on every call. The close button always stays enabled so the
     * cooker can be switched, while the other two are enabled and selected only when the cooker is
     * on.
     */
    private void setControlsEnabled(boolean isOn) {

        View button1 = findViewById(R.id.key_close);
        button1.setEnabled(true);
        button1.setSelected(isOn);

        View button2 = findViewById(R.id.button_fire_level);
        button2.setEnabled(isOn);
        button2.setSelected(isOn);

        View button3 = findViewById(R.id.button_timer);
        button3.setEnabled(isOn);
        button3.setSelected(isOn);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_device_hot_pot, menu);
        return true;
    }

}
