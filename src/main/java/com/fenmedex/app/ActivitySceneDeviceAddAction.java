/*
 * Edits the power, mode and temperature settings that one device will apply in a scene, and
 * returns the device with its action as JSON text. The "sceneInfo" extra supplies the device, and
 * a "position" of -1 marks a new entry; any other value means an existing action is loaded and
 * shown. The device type decides which rows are visible. One shared popup with a NumberPicker
 * serves all three rows: each row click sets its range, formatter and title, and replaces the OK
 * listener that writes into actionParams. Confirming stores actionParams as the device's action
 * and returns the device and position with RESULT_OK.
 */
package com.fenmedex.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.component.SceneDeviceBean;
import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.StatusBarUtil;
import com.fenmedex.app.widget.ToastUtil;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc   : 选择各个设备实现的功能
 */

public class ActivitySceneDeviceAddAction extends BaseActivity {

    @BindView(R.id.layoutPower)
    LinearLayout mLayoutPower;
    @BindView(R.id.textPower)
    TextView mTextPower;
    @BindView(R.id.textTemp)
    TextView mTextTemp;
    @BindView(R.id.textMode)
    TextView mTextMode;
    @BindView(R.id.layoutTemp)
    LinearLayout mLayoutTemp;
    @BindView(R.id.layoutMode)
    LinearLayout mLayoutMode;
    // 场景中设备的信息
    private SceneDeviceBean sceneDevice;
    // 通过是否为-1来判断是进行添加还是进行更新工作
    private int position;

    /**
     * Mode 0 is the only mode that keeps hw_temp_set when the action is confirmed.
     */
    private int mode = 0;
    /**
     * Starting picker value for temperature when no stored action sets one.
     */
    private int temperature = 26;
    private PopupWindow popup;
    private ImageView okButton;
    private TextView popupTitle;
    private NumberPicker picker;
    /**
     * The action being edited. It starts as a parse of the stored action text, or as empty, and
     * each popup OK writes one key into it.
     */
    private JSONObject actionParams;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_device_add_action);
        ButterKnife.bind(this);

        // parseIntent needs the bound views and sets sceneDevice, which initToolbar reads for the
        // title, so this order is required.
        parseIntent();
        initPopup();
        initToolbar();
    }

    private void parseIntent() {
        // 获取到是哪一个具体的设备
        Intent intent = getIntent();
        sceneDevice = intent.getParcelableExtra("sceneInfo");
        position = intent.getIntExtra("position", -1);

        int type = sceneDevice.type;
        int subType = sceneDevice.subType;

        // Types 6, 8 and 9, and any type not matched below, hide the temperature and mode rows.
        // When editing, applyActionParams can show the mode row again if the stored action has a
        // "mode" key.
        if (type == 6 || type == 8 || type == 9) {
            mLayoutTemp.setVisibility(View.GONE);
            mLayoutMode.setVisibility(View.GONE);
            if (position != -1) {
                applyActionParams(sceneDevice.action);
            }
        } else if (type == 29 || (type == 11 && subType == 0) || (type == 11 && subType == 2)) {
            // 支持温度和模式设置的设备
            if (position != -1) {
                applyActionParams(sceneDevice.action);
            } else {
                mLayoutTemp.setVisibility(View.VISIBLE);
                mLayoutMode.setVisibility(View.VISIBLE);
            }
        } else {
            mLayoutTemp.setVisibility(View.GONE);
            mLayoutMode.setVisibility(View.GONE);
            if (position != -1) {
                applyActionParams(sceneDevice.action);
            }
        }

        // This is parsed separately from the display pass. A null or unparseable action starts
        // empty, so confirming then needs at least one new choice.
        if (sceneDevice.action == null) {
            actionParams = new JSONObject();
        } else {
            try {
                actionParams = new JSONObject(sceneDevice.action);
            } catch (JSONException e) {
                e.printStackTrace();
                actionParams = new JSONObject();
            }
        }
    }

    @SuppressLint("ResourceType")
    private void initToolbar() {
        StatusBarUtil.setStatusBar(this, 0);

        toolbar = findViewById(R.id.tb);
        TextView title = findViewById(R.id.title);
        setSupportActionBar(toolbar);

        title.setText(sceneDevice.nickname);

        ActionBar actionBar = getSupportActionBar();
        //去除默认Title显示
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

    }

    private void initPopup() {
        View mPopView = View.inflate(this, R.layout.view_pop_scene_set_action, null);
        ImageView cancelButton = mPopView.findViewById(R.id.imageCancel);
        okButton = mPopView.findViewById(R.id.imageOk);
        popupTitle = mPopView.findViewById(R.id.textTitle);
        picker = mPopView.findViewById(R.id.numberPicker);

        popup = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //设置弹窗的动画
        popup.setAnimationStyle(R.style.BottomSheetAnimation);
        // Restores full window alpha, undoing the 0.5 dim that each row click sets when the popup
        // opens.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                StatusBarUtil.setBackgroundAlpha(ActivitySceneDeviceAddAction.this, 1.0f);
            }
        });

        // Keeps the picker's children from taking focus. The reflective lookup of the private
        // "mInputText" field clears its input filters, and any failure there is caught and
        // printed, so the picker still works without it.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        try {
            Field field = NumberPicker.class.getDeclaredField("mInputText");
            field.setAccessible(true);
            EditText inputText = (EditText) field.get(picker);
            inputText.setFilters(new InputFilter[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Cancel closes the popup without touching actionParams.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
    }

    /**
     * Updates the row texts and the mode and temperature fields from stored action text. Absent
     * keys leave the defaults, and a parse failure applies nothing. Mode 0 also shows the
     * temperature row, while modes 1 and 2 do not hide it. Any other mode value leaves the mode
     * text blank.
     */
    private void applyActionParams(String devicePrams) {
        try {
            JSONObject params = new JSONObject(devicePrams);
            if (params.has("k_close")) {
                // k_close is the inverse of power: a stored true shows the off label.
                boolean powerState = !params.optBoolean("k_close");
                String buttonText = powerState ? getString(R.string.text_on) : getString(R.string.text_off);
                mTextPower.setText(buttonText);
            }

            if (params.has("mode")) {
                mode = params.optInt("mode");
                mLayoutMode.setVisibility(View.VISIBLE);
                String modeInfo = "";
                if (mode == 0) {
                    modeInfo = getString(R.string.mode_constant_temperature);
                    mLayoutTemp.setVisibility(View.VISIBLE);
                } else if (mode == 1) {
                    modeInfo = getString(R.string.mode_smart);
                } else if (mode == 2) {
                    modeInfo = getString(R.string.mode_vacation);
                }
                mTextMode.setText(modeInfo);
            }

            if (params.has("hw_temp_set")) {
                temperature = params.optInt("hw_temp_set");
                String text = getString(R.string.text_transform_int_temperature, temperature);
                mTextTemp.setText(text);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.layoutPower)
    public void onLayoutPowerClicked() {
        StatusBarUtil.setBackgroundAlpha(this, 0.5f);
        // Every row anchors the popup at mLayoutPower; the anchor only supplies the window, and
        // Gravity.BOTTOM places the popup there.
        popup.showAtLocation(mLayoutPower, Gravity.BOTTOM, 0, 0);
        picker.setMinValue(0);
        picker.setMaxValue(1);
        picker.setValue(0);
        picker.setFormatter(powerFormatter);
        popupTitle.setText(getString(R.string.text_power));
        // The OK listener is replaced on each open, so OK applies only to the row opened most
        // recently.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int temp = picker.getValue();
                Logger.d("scene action temp:" + temp, new Object[0]);
                // Picker 0 shows "on" under powerFormatter and stores k_close false; picker 1
                // shows "off" and stores true. The text below uses the same even/odd rule.
                boolean powerStatus = temp == 1;
                try {
                    actionParams.put("k_close", powerStatus);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                popup.dismiss();
                mTextPower.setText(temp % 2 == 0 ? getString(R.string.text_on) : getString(R.string.text_off));
            }
        });
    }

    @OnClick(R.id.layoutTemp)
    public void onLayoutTempClicked() {
        StatusBarUtil.setBackgroundAlpha(this, 0.5f);
        popup.showAtLocation(mLayoutPower, Gravity.BOTTOM, 0, 0);
        // The range runs from 5 to 35 and starts at the current temperature: 26 unless a stored
        // action or an earlier pick changed it.
        picker.setMinValue(5);
        picker.setMaxValue(35);
        picker.setValue(temperature);
        // A null formatter shows plain numbers, which clears the formatter left by the power or
        // mode row.
        picker.setFormatter(null);
        popupTitle.setText(getString(R.string.label_status_temperature));
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                temperature = picker.getValue();
                try {
                    actionParams.put("hw_temp_set", temperature);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mTextTemp.setText(getString(R.string.text_transform_int_temperature, temperature));
            }
        });
    }

    @OnClick(R.id.layoutMode)
    public void onLayoutModeClicked() {
        StatusBarUtil.setBackgroundAlpha(this, 0.5f);
        popup.showAtLocation(mLayoutPower, Gravity.BOTTOM, 0, 0);
        picker.setMinValue(0);
        picker.setMaxValue(2);
        // The picker always starts at mode 0, not at the current mode.
        picker.setValue(0);
        picker.setFormatter(modeFormatter);
        popupTitle.setText(getString(R.string.button_mode));
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                mode = picker.getValue();
                String modeInfo = "";
                if (mode == 0) {
                    modeInfo = getString(R.string.mode_constant_temperature);
                    mLayoutTemp.setVisibility(View.VISIBLE);
                } else if (mode == 1) {
                    modeInfo = getString(R.string.mode_smart);
                    mLayoutTemp.setVisibility(View.GONE);
                } else if (mode == 2) {
                    modeInfo = getString(R.string.mode_vacation);
                    mLayoutTemp.setVisibility(View.GONE);
                } else {
                    mode = 0;
                    modeInfo = getString(R.string.mode_constant_temperature);
                    mLayoutTemp.setVisibility(View.VISIBLE);
                }
                mTextMode.setText(modeInfo);

                try {
                    actionParams.put("mode", mode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick(R.id.buttonOk)
    public void onButtonOkClicked() {
        // At least one key is required; a new entry with no choices shows a toast and stays open.
        if (actionParams.length() != 0) {
            // Any mode other than 0 drops the temperature, so {"mode":1,"hw_temp_set":24} is
            // returned as {"mode":1}. The mode may come from the stored action even when the user
            // did not change it.
            if (mode != 0) {
                // 非恒温不需要温度设置
                actionParams.remove("hw_temp_set");
            }

            sceneDevice.action = actionParams.toString();

            sceneDevice.updateAction();
            Intent intent = new Intent();
            intent.putExtra("sceneInfo", sceneDevice);
            // The position is echoed back unchanged so the caller can tell an add (-1) from an
            // update.
            intent.putExtra("position", position);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            ToastUtil.show(this, "请进行相对应的设置！");
        }
    }

    /**
     * Even values give "on" and odd values give "off"; with the range 0 to 1, 0 is on and 1 is
     * off.
     */
    NumberPicker.Formatter powerFormatter = new NumberPicker.Formatter() {
        @Override
        public String format(int value) {
            return value % 2 == 0 ? getString(R.string.text_on) : getString(R.string.text_off);
        }
    };

    /**
     * Values 0, 1 and 2 map to the three mode labels, and any other value gets the
     * constant-temperature label.
     */
    NumberPicker.Formatter modeFormatter = new NumberPicker.Formatter() {
        @Override
        public String format(int value) {
            String mode_str = getString(R.string.mode_constant_temperature);
            if (value == 0) {
                mode_str = getString(R.string.mode_constant_temperature);
            } else if (value == 1) {
                mode_str = getString(R.string.mode_smart);
            } else if (value == 2) {
                mode_str = getString(R.string.mode_vacation);
            }
            return mode_str;
        }
    };
}
