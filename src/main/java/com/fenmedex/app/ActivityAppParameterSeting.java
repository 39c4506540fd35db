/*
 * Shows and edits a set of device parameters (two temperature values, two screen light levels and
 * a sleep time window) that arrive as intent extras, and returns the edits as a JSON string.
 * initParams decodes the extras into fields and summary labels. A single PopupWindow holding one
 * NumberPicker and four time pickers serves every row: each row's click handler sets the picker's
 * range, formatter and tag, and also sets sleepTimeMode. completeListener reads the pickers back
 * into the fields and into params or tempParams, depending on that mode and tag. onCompleteClicked
 * adds tempParams under "bg_cfg", puts params into the result as "param_data" and finishes.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.StatusBarUtil;
import util.PickerUtils;
import com.orhanobut.logger.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityAppParameterSeting extends BaseActivity {
    @BindView(R.id.layoutCorrectionTemp)
    RelativeLayout mLayoutCorrectionTemp;
    @BindView(R.id.textTempCorrection)
    TextView mTextTempCorrection;
    @BindView(R.id.textTempAlw)
    TextView mTextTempAlw;
    @BindView(R.id.textScreenLight)
    TextView mTextScreenLight;
    @BindView(R.id.textScreenRestLight)
    TextView mTextScreenRestLight;
    @BindView(R.id.textSleepTimer)
    TextView mTextSleepTimer;

    /**
     * One popup is shared by all five rows, and its content is reconfigured by whichever row
     * handler opens it.
     */
    private PopupWindow popupWindow;
    /**
     * Offset between picker index and correction: indices 0..18 mean -9..9, so index 9 means 0 and
     * index 12 means 3.
     */
    private int tempCorrectionBase = -9;
    /**
     * Offset between picker index and tolerance: indices 0..8 mean 1..9.
     */
    private int tempToleranceBase = 1;
    /**
     * Index 0 holds the correction and index 1 the tolerance, parsed from the "bg_cfg" extra and
     * sent back whole under the same key.
     */
    private JSONArray tempParams;
    private int startHour, startMinute, endHour, endMinute;
    /**
     * Chooses which branch completeListener takes; every row click handler sets it.
     */
    private boolean sleepTimeMode = false;
    /**
     * Levels 0..3, not raw brightness values; screenLightValue and screenRestLightValue convert
     * them back.
     */
    private int screenLightLevel;
    private int screenRestLightLevel;

    private TextView titleText;
    private TextView tempText;
    private NumberPicker numberPicker;
    private NumberPicker startHourPicker, startMinutePicker, endHourPicker, endMinutePicker;
    private LinearLayout commonLayout, sleepTimeLayout;

    /**
     * Starts empty and collects only the settings the user confirms, plus "bg_cfg" added on
     * completion.
     */
    private JSONObject params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_parameter_seting);

        ButterKnife.bind(this);
        initActionBar();
        initParams();
        initPopupWindow();
    }

    private void initActionBar() {
        StatusBarUtil.setStatusBarColor(this, R.color.theme_color_primary);
        setSupportActionBar((Toolbar) findViewById(R.id.tb));

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initParams() {

        params = new JSONObject();
        Intent intent = getIntent();

        String bg_cfg = intent.getStringExtra("bg_cfg");
        // A missing "bl_on" or "bl_off" extra defaults to 0, which both parse methods map to level
        // 1.
        int bl_on = intent.getIntExtra("bl_on", 0);
        int bl_off = intent.getIntExtra("bl_off", 0);

        parseScreenLightLevel(bl_on);
        parseScreenRestLightLevel(bl_off);

        int sleepTimer = intent.getIntExtra("sleep_timer", 0);

        try {
            tempParams = new JSONArray(bg_cfg);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Low 16 bits: start time in minutes of the day, high 16 bits: end time
        int startTimer = sleepTimer & 0x0000FFFF;
        int endTimer = (sleepTimer >> 16) & 0x0000FFFF;

        // Example: start 22:30 is 1350 minutes and end 07:00 is 420 minutes, so an extra of 420 <<
        // 16 | 1350 decodes to startHour 22, startMinute 30, endHour 7, endMinute 0.
        startHour = startTimer / 60;
        startMinute = startTimer % 60;
        endHour = endTimer / 60;
        endMinute = endTimer % 60;
        mTextSleepTimer.setText(getString(R.string.text_transform_int_colon_int_wave_int_colon_int, startHour, startMinute, endHour, endMinute));

        Logger.d("kp1c3 param startTimer:" + startTimer + " endTimer:" + endTimer);

        // optInt yields 0 when an index is absent, so a short array shows 0 for that value.
        mTextTempCorrection.setText(getString(R.string.text_transform_int_temperature, tempParams.optInt(0)));
        mTextTempAlw.setText(getString(R.string.text_transform_int_temperature, tempParams.optInt(1)));
        mTextScreenLight.setText(lightLevelText(screenLightLevel));
        mTextScreenRestLight.setText(lightLevelText(screenRestLightLevel));
    }

    /**
     * Maps a raw value to a level band: 0..20 gives 1, 21..30 gives 2, 31..50 gives 3, and
     * anything negative or above 50 gives 0; for example 25 gives 2.
     */
    private void parseScreenLightLevel(int bl_on) {
        screenLightLevel = 0;
        if (bl_on >= 0 && bl_on <= 20) {
            screenLightLevel = 1;
        } else if (bl_on > 20 && bl_on <= 30) {
            screenLightLevel = 2;
        } else if (bl_on > 30 && bl_on <= 50) {
            screenLightLevel = 3;
        }
    }

    /**
     * Same banding with smaller limits: 0..5 gives 1, 6..10 gives 2, 11..20 gives 3, and anything
     * else gives 0.
     */
    private void parseScreenRestLightLevel(int bl_off) {
        screenRestLightLevel = 0;
        if (bl_off >= 0 && bl_off <= 5) {
            screenRestLightLevel = 1;
        } else if (bl_off > 5 && bl_off <= 10) {
            screenRestLightLevel = 2;
        } else if (bl_off > 10 && bl_off <= 20) {
            screenRestLightLevel = 3;
        }
    }

    private int screenLightValue(int light) {
        // Sends each level as the top of its band; level 0 or any other value sends 51, which
        // parseScreenLightLevel reads back as level 0.
        return light == 1 ? 20 : light == 2 ? 30 : light == 3 ? 50 : 51;
    }

    private int screenRestLightValue(int light) {
        // Level 0 or any other value sends 51, which is above 20 and so parses back to level 0 in
        // parseScreenRestLightLevel.
        return light == 1 ? 5 : light == 2 ? 10 : light == 3 ? 20 : 51;
    }

    private String lightLevelText(int level) {
        // Level 0 and any value outside 0..3 both fall back to the text_close string.
        String levelText = getString(R.string.text_close);
        switch (level) {
            case 0:
                levelText = getString(R.string.text_close);
                break;
            case 1:
                levelText = getString(R.string.low);
                break;
            case 2:
                levelText = getString(R.string.label_status_air_quality_slight);
                break;
            case 3:
                levelText = getString(R.string.high);
                break;
            default:
                break;
        }

        return levelText;
    }


    private void initPopupWindow() {

        // Inflated once here; the row handlers only toggle commonLayout and sleepTimeLayout inside
        // it rather than inflating it again.
        View contentView = View.inflate(this, R.layout.parametersetting_popupwindow, null);
        commonLayout = contentView.findViewById(R.id.layoutCommon);
        sleepTimeLayout = contentView.findViewById(R.id.layoutSleepTime);
        startHourPicker = contentView.findViewById(R.id.pickerStartHour);
        startMinutePicker = contentView.findViewById(R.id.pickerStartMinute);
        endHourPicker = contentView.findViewById(R.id.pickerEndHour);
        endMinutePicker = contentView.findViewById(R.id.pickerEndMinute);
        ImageView cancelImage = contentView.findViewById(R.id.imageCancel);
        ImageView completeImage = contentView.findViewById(R.id.imageComplete);
        tempText = contentView.findViewById(R.id.textTemp);
        titleText = contentView.findViewById(R.id.textTitle);
        numberPicker = contentView.findViewById(R.id.numberPicker);

        // The popup is focusable, and it is given a background and set to outside-touchable so
        // that the back key or a tap outside it dismisses it.
        popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.BottomSheetAnimation);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(dismissListener);

        cancelImage.setOnClickListener(cancelListener);
        completeImage.setOnClickListener(completeListener);

        // Blocking descendant focus keeps the picker's inner text field from taking focus and
        // opening the keyboard; each picker below gets the same setting.
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.styleNumberPicker(numberPicker);

        startHourPicker.setMinValue(0);
        startHourPicker.setMaxValue(23);
        startHourPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.styleNumberPicker(startHourPicker);

        endHourPicker.setMinValue(0);
        endHourPicker.setMaxValue(23);
        endHourPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.styleNumberPicker(endHourPicker);

        startMinutePicker.setMinValue(0);
        startMinutePicker.setMaxValue(59);
        startMinutePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.styleNumberPicker(startMinutePicker);

        endMinutePicker.setMinValue(0);
        endMinutePicker.setMaxValue(59);
        endMinutePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.styleNumberPicker(endMinutePicker);
    }

    /**
     * Runs on every dismissal (cancel, complete or outside tap) and restores the full window alpha
     * that the row handlers drop to 0.5.
     */
    PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            setWindowAlpha(1.0f);
        }
    };

    View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            popupWindow.dismiss();
        }
    };

    View.OnClickListener completeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The sleep branch re-encodes all four pickers and stores the result under
            // "sleep_cl_t", not under the "sleep_timer" key it was read from.
            if (sleepTimeMode) {
                startHour = startHourPicker.getValue();
                startMinute = startMinutePicker.getValue();
                endHour = endHourPicker.getValue();
                endMinute = endMinutePicker.getValue();
                mTextSleepTimer.setText(getString(R.string.text_transform_int_colon_int_wave_int_colon_int, startHour, startMinute, endHour, endMinute));
                try {
                    params.put("sleep_cl_t", encodeSleepTime());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // The tag set by the row handler tells which setting the shared picker is editing;
                // an unknown tag only dismisses the popup.
                String key = (String) numberPicker.getTag();
                Logger.d("kp1c3 rsp param key " + key);
                int value = numberPicker.getValue();
                if ("0".equals(key)) {
                    // Example: picker index 12 plus the base of -9 stores 3 at tempParams index 0.
                    value += tempCorrectionBase;
                    try {
                        tempParams.put(0, value);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mTextTempCorrection.setText(getString(R.string.text_transform_int_temperature, tempParams.optInt(0)));
                } else if ("1".equals(key)) {
                    value += tempToleranceBase;
                    try {
                        tempParams.put(1, value);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mTextTempAlw.setText(getString(R.string.text_transform_int_temperature, tempParams.optInt(1)));
                } else if ("bl_on".equals(key)) {
                    // The picker index is the level itself; for example level 2 stores bl_on as
                    // 30.
                    screenLightLevel = value;
                    try {
                        params.put(key, screenLightValue(screenLightLevel));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mTextScreenLight.setText(lightLevelText(screenLightLevel));
                } else if ("bl_off".equals(key)) {
                    screenRestLightLevel = value;
                    try {
                        params.put(key, screenRestLightValue(screenRestLightLevel));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mTextScreenRestLight.setText(lightLevelText(screenRestLightLevel));
                }
            }
            popupWindow.dismiss();
        }
    };

    /**
     * Displays each picker index shifted by the same base that completeListener adds, so the user
     * sees the value that will be stored.
     */
    NumberPicker.Formatter correctionFormatter = new NumberPicker.Formatter() {
        @Override
        public String format(int value) {
            value += tempCorrectionBase;
            return String.valueOf(value);
        }
    };

    NumberPicker.Formatter toleranceFormatter = new NumberPicker.Formatter() {
        @Override
        public String format(int value) {
            value += tempToleranceBase;
            return String.valueOf(value);
        }
    };

    /**
     * Uses the same level-to-text mapping as lightLevelText.
     */
    NumberPicker.Formatter lightLevelFormatter = new NumberPicker.Formatter() {
        @Override
        public String format(int value) {
            String levelText = getString(R.string.text_close);
            switch (value) {
                case 0:
                    levelText = getString(R.string.text_close);
                    break;
                case 1:
                    levelText = getString(R.string.low);
                    break;
                case 2:
                    levelText = getString(R.string.label_status_air_quality_slight);
                    break;
                case 3:
                    levelText = getString(R.string.high);
                    break;
                default:
                    break;
            }

            return levelText;
        }
    };

    // End minutes in the high 16 bits, start minutes in the low 16 bits
    private int encodeSleepTime() {
        // Inverse of the decoding in initParams: 22:30 becomes 1350 and 07:00 becomes 420, giving
        // 420 << 16 | 1350 = 27526470; the largest value, 1439 minutes, fits in 16 bits.
        int startTimer = startHour * 60 + startMinute;
        int endTimer = endHour * 60 + endMinute;
        return endTimer << 16 | startTimer;
    }

    /**
     * Dims the whole activity window: 0.5 while the popup is open and 1.0 once it is dismissed.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    @OnClick(R.id.layoutCorrectionTemp)
    public void onCorrectionTempClicked() {
        // Returns without doing anything while the popup is already open, so a second tap cannot
        // reconfigure a picker the user is still editing; the other row handlers use the same
        // guard.
        if (popupWindow == null || popupWindow.isShowing()) {
            return;
        }
        sleepTimeMode = false;
        commonLayout.setVisibility(View.VISIBLE);
        sleepTimeLayout.setVisibility(View.GONE);
        titleText.setText(getString(R.string.text_temp_correction));
        // With Gravity.BOTTOM the popup sits at the bottom of the screen, and the anchor view only
        // supplies the window; every row handler uses this same anchor.
        popupWindow.showAtLocation(mLayoutCorrectionTemp, Gravity.BOTTOM, 0, 0);
        setWindowAlpha(0.5f);
        tempText.setVisibility(View.VISIBLE);
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(18);
        // Inverse of tempCorrectionBase: a stored correction of -2 selects index 7.
        numberPicker.setValue(tempParams.optInt(0) + 9);
        numberPicker.setFormatter(correctionFormatter);
        numberPicker.setTag("0");
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Shows the correction plus 25 while scrolling; for example index 11 gives 11 - 9
                // + 25 = 27.
                int value = newVal + tempCorrectionBase + 25;
                tempText.setText(getString(R.string.text_transform_int_temperature, value));
            }
        });
    }

    @OnClick(R.id.layoutTempAlw)
    public void onTempAlwClicked() {
        if (popupWindow == null || popupWindow.isShowing()) {
            return;
        }
        sleepTimeMode = false;
        commonLayout.setVisibility(View.VISIBLE);
        sleepTimeLayout.setVisibility(View.GONE);
        popupWindow.showAtLocation(mLayoutCorrectionTemp, Gravity.BOTTOM, 0, 0);
        titleText.setText(getString(R.string.text_temp_tolerance));
        setWindowAlpha(0.5f);
        tempText.setVisibility(View.GONE);
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(8);
        // Inverse of tempToleranceBase: a stored tolerance of 3 selects index 2.
        numberPicker.setValue(tempParams.optInt(1) - 1);
        numberPicker.setFormatter(toleranceFormatter);
        numberPicker.setTag("1");
    }

    @OnClick(R.id.layoutScreenLight)
    public void onScreenLightClicked() {
        if (popupWindow == null || popupWindow.isShowing()) {
            return;
        }
        sleepTimeMode = false;
        commonLayout.setVisibility(View.VISIBLE);
        sleepTimeLayout.setVisibility(View.GONE);
        popupWindow.showAtLocation(mLayoutCorrectionTemp, Gravity.BOTTOM, 0, 0);
        titleText.setText(getString(R.string.screen_intensity));
        setWindowAlpha(0.5f);
        tempText.setVisibility(View.GONE);
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(3);
        numberPicker.setValue(screenLightLevel);
        numberPicker.setFormatter(lightLevelFormatter);
        numberPicker.setTag("bl_on");
    }

    @OnClick(R.id.layoutScreenRestLight)
    public void onScreenRestLightClicked() {
        if (popupWindow == null || popupWindow.isShowing()) {
            return;
        }
        sleepTimeMode = false;
        commonLayout.setVisibility(View.VISIBLE);
        sleepTimeLayout.setVisibility(View.GONE);
        popupWindow.showAtLocation(mLayoutCorrectionTemp, Gravity.BOTTOM, 0, 0);
        titleText.setText(getString(R.string.screen_standby_brightness));
        setWindowAlpha(0.5f);
        tempText.setVisibility(View.GONE);
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(3);
        numberPicker.setValue(screenRestLightLevel);
        numberPicker.setFormatter(lightLevelFormatter);
        numberPicker.setTag("bl_off");
    }

    @OnClick(R.id.layoutSleepTime)
    public void onSleepTimeClicked() {
        if (popupWindow == null || popupWindow.isShowing()) {
            return;
        }
        sleepTimeMode = true;
        commonLayout.setVisibility(View.GONE);
        sleepTimeLayout.setVisibility(View.VISIBLE);
        // Loads the current times into the pickers, so cancelling and reopening shows the last
        // confirmed window.
        startHourPicker.setValue(startHour);
        startMinutePicker.setValue(startMinute);
        endHourPicker.setValue(endHour);
        endMinutePicker.setValue(endMinute);
        popupWindow.showAtLocation(mLayoutCorrectionTemp, Gravity.BOTTOM, 0, 0);
        titleText.setText(getString(R.string.sleep_time));
        setWindowAlpha(0.5f);
        tempText.setVisibility(View.GONE);
    }

    @OnClick(R.id.imageComplete)
    public void onCompleteClicked() {
        try {
            // bg_cfg is always included, even if it was not changed; the other keys appear only if
            // the user confirmed them in the popup.
            params.put("bg_cfg", tempParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent();
        intent.putExtra("param_data", params.toString());
        setResult(RESULT_OK, intent);
        finish();
    }
}
