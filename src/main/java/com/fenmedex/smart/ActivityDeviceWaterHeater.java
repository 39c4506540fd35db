/*
 * Shows and controls one water heater: updateStatus turns each status key in an incoming JSON
 * object into screen state, and every button shares one click listener. Only the power key starts
 * enabled; the other keys wait until a status with the power flag reaches setControlsEnabled.
 * Timer times travel as minutes since midnight, with 0xFFFF meaning no timer. openTimerEditor
 * starts the timer screen with request code 1, and onActivityResult passes its reply to
 * applyTimerResult, which sends only the times that differ from deviceStatus.
 */
package com.fenmedex.smart;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.fenmedex.smart.component.BaseDeviceActivity;
import com.fenmedex.smart.util.StatusBarUtils;
import com.torvelia.code.fenmedex.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceWaterHeater extends BaseDeviceActivity {
    public static String offTimeKey = "t_c";
    public static String setTempKey = "k_t_s";
    public static String levelKey = "k_power";
    public static String powerKey = "k_close";
    public static String errorKey = "h_s";
    public static String currentTempKey = "k_t_c";
    /**
     * Indexed by the level value minus one, so level 1 shows the first name and level 3 the last.
     */
    final String[] levelNames = new String[]{"低档", "中档", "高档"};
    private final int minLevel = 1;
    /**
     * Marks an unset on or off time, both in status data and in the extras exchanged with the
     * timer screen.
     */
    private final int noValue = 0xFFFF;
    private Toolbar toolbar;
    private View.OnClickListener clickListener = new PowerKeyClickListener(this);


    /**
     * Both times are minutes since midnight or noValue; request code 1 is the one onActivityResult
     * checks before applying the reply.
     */
    final void openTimerEditor(final int onTime, final int offTime) {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceWaterHeaterTimer.class);
        intent.putExtra("start", onTime);
        intent.putExtra("end", offTime);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_device_water_heater);

        // 配置toolbar
        toolbar = (Toolbar) findViewById(R.id.tb);
        toolbar.setTitle(AppConfig.title);
        setSupportActionBar(toolbar);

        // 配置状态栏样式
        applyTransparentStatusBar();

        // 配置操作按钮点击事件
        final View buttonOnOff = findViewById(R.id.key_close);
        buttonOnOff.setOnClickListener(clickListener);
        buttonOnOff.setSoundEffectsEnabled(false);
        buttonOnOff.setEnabled(true);

        // The temperature, level and timer keys start disabled until the first status that carries
        // the power flag.
        final View buttonHot = findViewById(R.id.key_temp_up);
        buttonHot.setOnClickListener(clickListener);
        buttonHot.setSoundEffectsEnabled(false);
        buttonHot.setEnabled(false);


        final View buttonCold = findViewById(R.id.key_temp_down);
        buttonCold.setOnClickListener(clickListener);
        buttonCold.setSoundEffectsEnabled(false);
        buttonCold.setEnabled(false);

        final View buttonHot5 = findViewById(R.id.key_level);
        buttonHot5.setOnClickListener(clickListener);
        buttonHot5.setSoundEffectsEnabled(false);
        buttonHot5.setEnabled(false);

        final View buttonTimer = findViewById(R.id.key_timer);
        buttonTimer.setOnClickListener(clickListener);
        buttonTimer.setSoundEffectsEnabled(false);
        buttonTimer.setEnabled(false);
    }

    private void applyTransparentStatusBar() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(android.R.color.transparent));
    }


    @Override
    protected void updateStatus(JSONObject json) {
        // Each block below runs only when its key is present, so a partial status updates just
        // those views and leaves the rest as they were.
        super.updateStatus(json);

        if (json.has(powerKey)) {
            // The flag is inverted: true under powerKey means the heater is off, so on is its
            // negation.
            final boolean on = !json.optBoolean(powerKey);
            // This must run before the level and timer blocks, because it clears their selected
            // state and those blocks select them again from the same status.
            setControlsEnabled(on);
            if (on) {
                final View view = findViewById(R.id.LinearLayoutSettedTemperature);
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.breath);
                // The breathing animation draws on a hardware layer; starting it only when none is
                // attached keeps repeated status updates from restarting it.
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                if (view.getAnimation() == null) {
                    view.startAnimation(anim);
                }
            } else {
                final View view = findViewById(R.id.LinearLayoutSettedTemperature);
                if (view.getAnimation() != null) {
                    view.clearAnimation();
                }
                view.setLayerType(View.LAYER_TYPE_NONE, null);
            }
        }

        if (json.has(setTempKey)) {
            final int value = json.optInt(setTempKey);
            final TextView textViewTemperature = (TextView) findViewById(R.id.textViewSettedTemperature);
            textViewTemperature.setText(String.format("%d", value));
        }

        if (json.has(levelKey)) {
            final int value = json.optInt(levelKey);
            final Button buttonLevel = (Button) findViewById(R.id.key_level);
            buttonLevel.setSelected(true);
            final TextView textViewLevel = (TextView) findViewById(R.id.textViewLevel);
            // Level 2, for example, shows levelNames[1].
            textViewLevel.setText(levelNames[value - 1]);
        }

        if (json.has("t_o")) {
            final int value = json.optInt("t_o");
            if (value != noValue) {
                findViewById(R.id.key_timer).setSelected(true);
                final TextView textView = (TextView) findViewById(R.id.textViewOnTime);
                // The value is minutes since midnight: 390 becomes 06:30, and 1500 wraps through
                // the % 24 to 01:00.
                textView.setText(String.format("%02d:%02d 开机", value / 60 % 24, value % 60));
                textView.setVisibility(View.VISIBLE);
            } else {
                final TextView textView = (TextView) findViewById(R.id.textViewOnTime);
                // An unset time hides its text but leaves the timer key's selection as
                // setControlsEnabled or an earlier update left it.
                textView.setVisibility(View.GONE);
            }
        }
        if (json.has(offTimeKey)) {
            final int value = json.optInt(offTimeKey);
            if (value != noValue) {
                findViewById(R.id.key_timer).setSelected(true);
                TextView textView = (TextView) findViewById(R.id.textViewOffTime);
                textView.setText(String.format("%02d:%02d 关机", value / 60 % 24, value % 60));
                textView.setVisibility(View.VISIBLE);
            } else {
                TextView textView = (TextView) findViewById(R.id.textViewOffTime);
                textView.setVisibility(View.GONE);
            }
        }

        if (json.has(currentTempKey)) {
            final int value = json.optInt(currentTempKey);
            final TextView textViewRoomTemperature = (TextView) findViewById(R.id.textViewCurrentTemperature);
            textViewRoomTemperature.setText(value + "℃");
        }
        if (json.has(errorKey)) {
            // All four error icons are hidden first so only the current code shows; codes 1 to 4
            // pick one icon, and any other code, such as 0, leaves them all hidden.
            final int error = json.optInt(errorKey);
            findViewById(R.id.imageViewError1).setVisibility(View.GONE);
            findViewById(R.id.imageViewError2).setVisibility(View.GONE);
            findViewById(R.id.imageViewError3).setVisibility(View.GONE);
            findViewById(R.id.imageViewError4).setVisibility(View.GONE);

            View view = null;
            switch (error) {
                case 1:
                    view = findViewById(R.id.imageViewError1);
                    break;
                case 2:
                    view = findViewById(R.id.imageViewError2);
                    break;
                case 3:
                    view = findViewById(R.id.imageViewError3);
                    break;
                case 4:
                    view = findViewById(R.id.imageViewError4);
                    break;
            }
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * The power and timer keys stay enabled in both states, so the heater can still be switched on
     * and timers edited while it is off; the temperature keys follow on for both enabled and
     * selected.
     */
    private void setControlsEnabled(final boolean on) {
        final View onOff = findViewById(R.id.key_close);
        onOff.setEnabled(true);
        onOff.setSelected(on);
        final View hot = findViewById(R.id.key_temp_up);
        hot.setEnabled(on);
        hot.setSelected(on);
        final View cold = findViewById(R.id.key_temp_down);
        cold.setEnabled(on);
        cold.setSelected(on);
        final View hot5 = findViewById(R.id.key_level);
        hot5.setEnabled(on);
        hot5.setSelected(false);
        final View timer = findViewById(R.id.key_timer);
        timer.setEnabled(true);
        timer.setSelected(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_device_water_heater, menu);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only an OK reply to request 1, the timer screen, is applied; a cancelled screen changes
        // nothing.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 1:
                        applyTimerResult(data);
                        break;
                }
        }
    }

    private void applyTimerResult(Intent data) {
        if (data != null) {
            // Missing extras and missing stored keys both default to noValue, so an absent time
            // compares equal to an unset one.
            final int newOnTime = data.getIntExtra("start", 0xFFFF);
            final int newOffTime = data.getIntExtra("end", 0xFFFF);
            final int onTime = deviceStatus.optInt("t_o", 0xFFFF);
            final int offTime = deviceStatus.optInt(offTimeKey, 0xFFFF);
            // For example, a stored t_o of 360 with no off time, and a reply of 360 and 1320,
            // posts only offTimeKey with 1320; if both times match, no command is sent.
            if (newOnTime != onTime || newOffTime != offTime) {
                // 只发送与原值不同的项
                JSONObject postData = new JSONObject();
                try {
                    if (newOnTime != onTime) {
                        postData.put("t_o", newOnTime);
                    }
                    if (newOffTime != offTime) {
                        postData.put(offTimeKey, newOffTime);
                    }
                } catch (JSONException e) {
                    // A failed put drops the whole command instead of sending a partial one.
                    e.printStackTrace();
                    return;
                }
                if (postData.length() > 0) {
                    sendCommand(postData);
                }
            }
        }
    }
}
