/*
 * Shows and edits the automatic schedule of a thermostat socket, keeping a conf_A array from the
 * device state in step with mode buttons, seven day boxes and a card selector. State arrives as
 * JSON text, first from the "data" argument and later through a broadcast receiver on the host
 * activity, and showSomething copies it into the views and the conf_a, conf_m and jsonObj fields.
 * Most user edits write one slot of conf_a or conf_m in place and send the array through the host
 * activity's sendCommand. A lock flag gates most edits, a set mode makes one day box blink while
 * the device is told which day is chosen, and setTimes decides whether incoming state is still
 * shown. The receiver registered in initData is removed in onDestroy.
 */
package com.fenmedex.app;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.fenmedex.app.util.PhoneUtils;
import com.fenmedex.app.widget.CardSelectorView;
import com.fenmedex.app.widget.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A day box tap while locked only changes the chosen day; while unlocked it either moves the
 * blinking choice in set mode or toggles that day in the checked-day mask.
 */
public class FragmentThermostatSocketAuto extends Fragment {

    /**
     * The args need a "data" string for initData to show state and register the receiver; without
     * it no state is shown and nothing is sent.
     */
    public static FragmentThermostatSocketAuto newInstance(Bundle args) {
        FragmentThermostatSocketAuto fragment = new FragmentThermostatSocketAuto();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Order matters: index 0 is check7, then check1 to check6, so list index i matches bit i of
     * conf_A slot 2, boxIsChecked[i] and the day from getFirstBoxIndex, where Sunday gives 0.
     */
    @BindViews({R.id.check7, R.id.check1, R.id.check2, R.id.check3, R.id.check4, R.id.check5, R.id.check6})
    public List<Button> checkBox;

    @BindView(R.id.buttonMonth)
    Button mButtonMonth;
    @BindView(R.id.buttonSun)
    Button mButtonSun;
    @BindView(R.id.buttonSet)
    Button mButtonSet;
    @BindView(R.id.buttonLock)
    Button mButtonLock;
    @BindView(R.id.buttonPower)
    Button mButtonPower;

    @BindView(R.id.linearLock)
    LinearLayout mLinearLock;

    @BindView(R.id.textMonth)
    TextView mTextMonth;
    @BindView(R.id.textSun)
    TextView mTextSun;
    @BindView(R.id.textTemp)
    TextView mTextTemp;

    @BindView(R.id.imageMonth)
    ImageView mImageMonth;
    @BindView(R.id.imageSun)
    ImageView mImageSun;
    @BindView(R.id.imageAlarm)
    ImageView mImageAlarm;

    /**
     * Bound with findViewById in bindViews rather than by ButterKnife; it must be set before
     * bindListeners runs.
     */
    private CardSelectorView cardSelector;

    /**
     * Checked days, one per box in checkBox order; fromBoolean packs them into conf_A slot 2 and
     * toBoolean(int) rebuilds them from it.
     */
    private boolean[] boxIsChecked = new boolean[7];

    /**
     * Starts locked; initData also selects the lock button to match.
     */
    private boolean isLocked = true;
    /**
     * True while set mode is on, that is while the chosen day box blinks.
     */
    private boolean isSet = false;
    /**
     * Set when an empty state object arrives; while true, box, mode, power and lock clicks are
     * ignored.
     */
    private boolean isStopBlink = false;
    /**
     * Mirrors conf_A slot 0, where 1 means on, and the selection of the power button.
     */
    private boolean isChecked = false;

    /**
     * Chosen day, 0 to 6 in checkBox order, or -1 before any is known; set from conf_A slot 1 or
     * by a box click.
     */
    private int checkBoxIndex = -1;

    /**
     * Index of the box that blinked last, kept so stopBlink can restore it and showSomething can
     * see the device echo it back.
     */
    private int newCheckBoxIndex = -1;

    /**
     * Which mode button to reselect when auto is shown on: true selects buttonMonth with card draw
     * style 1, false selects buttonSun with style 2.
     */
    private boolean isClickMonthMode = true;
    /**
     * Last h_s value; nonzero shows the alarm icon and lets it open the alarm screen.
     */
    private int hasAlarm = 0;
    private ObjectAnimator blinkAnimator;

    /**
     * Arrays from the latest state that had conf_A. Edits change them in place and then send them
     * whole, so each command carries every slot, not only the edited one.
     */
    private JSONArray conf_a = null, conf_m = null;

    /**
     * Latest non-empty state; the image listeners and sendMessage(int[]) read its conf_A.
     */
    private JSONObject jsonObj = null;

    /**
     * Host activity, used for sendCommand, getSn and receiver registration; the cast in initData
     * means another host type would throw ClassCastException.
     */
    private ActivityDeviceThermostatSocket device = null;

    /**
     * Guards onDestroy, since unregistering a receiver that was never registered throws
     * IllegalArgumentException.
     */
    private boolean isReceiverRegistered = false;

    /**
     * 0: incoming state is shown. 1: a day choice was sent in set mode and state is still shown.
     * 2: the device echoed that day in conf_A slot 1, so showSomething ignores further state until
     * locking, leaving set mode, a new day tap or a child screen result in set mode moves it back.
     */
    private int setTimes = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_thermostat_socket_auto, container, false);

        // ButterKnife must bind first, since the listener and data steps use the bound fields.
        ButterKnife.bind(this, view);

        // Looks up cardSelector, which bindListeners needs.
        bindViews(view);

        bindListeners();

        // Runs last because showSomething and the today highlight touch views bound above.
        initData();

        return view;
    }

    private void bindViews(View v) {
        cardSelector = (CardSelectorView) v.findViewById(R.id.cardSelector);
    }

    private void bindListeners() {

        cardSelector.setOnChangeListener(mOnChangeListener);

        // Every day box shares one listener, which works out the day from the view id.
        ButterKnife.apply(checkBox, new ButterKnife.Action<Button>() {
            @Override
            public void apply(@NonNull Button view, int index) {
                view.setOnClickListener(mCheckBoxListener);
            }
        });

        // Both mode buttons and the power button share mButtonListener, which branches on the view
        // id.
        mButtonMonth.setOnClickListener(mButtonListener);
        mButtonPower.setOnClickListener(mButtonListener);

        mButtonSun.setOnClickListener(mButtonListener);
        mButtonLock.setOnClickListener(mLockListener);
        mButtonSet.setOnClickListener(mSetListener);

        mImageMonth.setOnClickListener(mImageListener);
        mImageSun.setOnClickListener(mImageListener);
        mImageAlarm.setOnClickListener(mImageListener);
    }

    private void initData() {

        setButtonLocked(true);
        ToastUtil.show(getActivity(), getString(R.string.text_thermostat_socket_lock_msg));

        cardSelector.setBorderToOutCard(30);
        cardSelector.setBorderToNumber(20);

        // Clears the checked days; showSomething replaces them when the state has conf_A.
        Arrays.fill(boxIsChecked, false);

        device = (ActivityDeviceThermostatSocket) getActivity();

        // The first state comes only from this argument; if it is absent nothing is shown, no
        // receiver is registered and today is not sent.
        String data = getArguments().getString("data");
        if (data != null) {
            try {
                JSONObject deviceState = new JSONObject(data);
                // Shown before the receiver is registered, so broadcast states can only follow
                // this first one.
                showSomething(deviceState);
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("com.fenmedex.app.FragmentThermostatSocketAuto");
                // The receiver is registered on the hosting activity and removed in onDestroy.
                // Only broadcasts with this action reach showSomething.
                // Not exported, so only this app's broadcasts reach it (the flag exists from API 33).
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    device.registerReceiver(dataReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    device.registerReceiver(dataReceiver, intentFilter);
                }
                isReceiverRegistered = true;
                // Marks today's box with the "now" background and white text, using the checkBox
                // index from getFirstBoxIndex.
                checkBox.get(getFirstBoxIndex()).setBackgroundResource(R.drawable.thermostat_socket_chect_box_background_now);
                checkBox.get(getFirstBoxIndex()).setTextColor(Color.WHITE);
                // Tells the device that today is the chosen day by writing conf_A slot 1;
                // sendMessage(int) sends nothing if the state had no conf_A.
                sendFirstDay();
            } catch (JSONException e) {
                // A malformed data string is only logged, leaving the views at their defaults and
                // no receiver registered.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen returning while set mode is on puts setTimes back to 1, so state is shown
        // again until the device echoes the blinking day once more.
        if (isSet == true) {
            setTimes = 1;
        }
        // Request 20 is the temperature screen started by imageMonth or imageSun; the first two
        // values of its int array go to conf_A slots 3 and 4.
        if (requestCode == 20 && resultCode == Activity.RESULT_OK) {
            int[] setTemp = data.getIntArrayExtra("data");
            sendMessage(setTemp);
        }
        // Request 8 is the alarm screen; an h_s result of 0 asks the device to clear its alarm,
        // while any other value, or -1 when the extra is missing, does nothing.
        if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
            int aramResult = data.getIntExtra("h_s", -1);
            if (aramResult == 0) {
                sendAlarmReset();
            }
        }
    }

    /**
     * Ignored while setTimes is 2. An empty object only sets isStopBlink; otherwise jsonObj is
     * replaced, conf_A, if present, drives power, chosen day, modes, card, checked days and
     * temperatures, and h_s, if present, drives the alarm icon.
     */
    public void showSomething(JSONObject jsonObject) {
        if (setTimes != 2) {
            if (jsonObject.length() == 0) {
                isStopBlink = true;
            } else {
                isStopBlink = false;
                jsonObj = jsonObject;
                if (jsonObject.has("conf_A")) {
                    conf_a = jsonObject.optJSONArray("conf_A");
                    conf_m = jsonObject.optJSONArray("conf_M");

                    // Slot 0 equal to 1 means auto is on; any other value shows it off.
                    setMonthButtonSelcted(conf_a.optInt(0) == 1);

                    checkBoxIndex = conf_a.optInt(1);

                    //定时状态已设置
                    if (setTimes == 1 && newCheckBoxIndex == checkBoxIndex) {
                        setTimes = 2;
                    }

                    if (isChecked) {

                        // 根据锁定状态显示按钮
                        if (!isLocked) {
                            // Mode buttons are only enabled here when unlocked; while locked their
                            // enabled state is left as it was.
                            mButtonMonth.setEnabled(true);
                            mButtonSun.setEnabled(true);
                        }


                        // Reselects the mode the user picked last, not one read from the state.
                        mButtonMonth.setSelected(isClickMonthMode);
                        mButtonSun.setSelected(!isClickMonthMode);
                        cardSelector.setDrawStyleOne(mButtonMonth.isSelected() ? 1 : 2);
                        cardSelector.setOpen(true);

                        // Slots 5 to 8 are four masks of 24 bits each; toBoolean(int[]) expands
                        // them into the 48 card slots.
                        int[] setMt = new int[]{conf_a.optInt(5), conf_a.optInt(6), conf_a.optInt(7), conf_a.optInt(8)};

                        cardSelector.setNumberCard(toBoolean(setMt));
                    } else {
                        if (!isLocked) {
                            mButtonMonth.setEnabled(false);
                            mButtonSun.setEnabled(false);
                        }

                        mButtonMonth.setSelected(false);
                        mButtonSun.setSelected(false);
                        cardSelector.setOpen(false);
                        // With auto off, the box that blinked last loses its paint flags,
                        // including any underline.
                        if (newCheckBoxIndex != -1) {
                            checkBox.get(newCheckBoxIndex).getPaint().setFlags(0);
                        }
                    }

                    // Slot 2 is the checked-day mask, bit i for box i; a value of 3 checks check7
                    // and check1.
                    boxIsChecked = toBoolean(conf_a.optInt(2));
                    // Slots 3 and 4 are the two temperatures, shown in mTextMonth and mTextSun.
                    mTextMonth.setText(getString(R.string.text_transform_int_temperature,
                            conf_a.optInt(3)));
                    mTextSun.setText(getString(R.string.text_transform_int_temperature,
                            conf_a.optInt(4)));

                    for (int i = 0; i < checkBox.size(); i++) {
                        checkBox.get(i).setSelected(boxIsChecked[i]);
                    }

                    // temp_o is read only when the state also has conf_A.
                    if (jsonObject.has("temp_o")) {
                        mTextTemp.setText(getString(R.string.text_transform_int_temperature,
                                jsonObject.optInt("temp_o")));
                    }
                }

                // h_s is handled even when conf_A is absent, so an alarm-only state still updates
                // the icon.
                if (jsonObject.has("h_s")) {
                    hasAlarm = jsonObject.optInt("h_s");
                    if (hasAlarm != 0) {
                        mImageAlarm.setVisibility(View.VISIBLE);
                    } else {
                        mImageAlarm.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Enables the mode buttons and card focus only while set mode is on. Turning it on blinks the
     * box at checkBoxIndex, which must then be 0 to 6; turning it off stops the blink.
     */
    private void setSetButtonSelected(boolean selected) {

        mButtonSet.setSelected(selected);

        isSet = selected;

        setButtonsEnabled(isSet);

        if (selected) {
            startBlink(checkBox.get(checkBoxIndex));
        } else {
            stopBlink();
        }
    }

    private void setButtonLocked(boolean locked) {
        mButtonLock.setSelected(locked);
        isLocked = locked;
    }

    /**
     * Keeps isChecked equal to the power button's selection; callers that need conf_A slot 0
     * changed write it themselves.
     */
    private void setMonthButtonSelcted(boolean selected) {
        mButtonPower.setSelected(selected);
        isChecked = selected;
    }

    private void setButtonsEnabled(boolean isEnabled) {
        mButtonSun.setEnabled(isEnabled);
        mButtonMonth.setEnabled(isEnabled);
        cardSelector.setFocusable(isEnabled);
    }

    /**
     * Calendar DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so this gives 0 to 6 with
     * Sunday at 0, the index of check7.
     */
    private int getFirstBoxIndex() {

        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * Sends the chosen day as conf_A slot 1 with every other slot of conf_a as it stands; nothing
     * is sent before a state with conf_A arrives.
     */
    private void sendMessage(int setBox) {

        if (conf_a != null) {
            try {
                conf_a.put(1, setBox);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("conf_A", conf_a);
                device.sendCommand(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void sendFirstDay() {
        sendMessage(getFirstBoxIndex());
    }

    /**
     * Takes the two temperatures from the temperature screen, so temp needs at least two values.
     */
    private void sendMessage(int[] temp) {

        if (conf_a != null) {
            JSONObject jsonObject = new JSONObject();

            // This reads conf_A from the last received state, or conf_a when that state has none.
            // When that state carried conf_A, both are the same array, so writing slots 3 and 4
            // here also changes conf_a.
            JSONArray array = jsonObj.optJSONArray("conf_A");
            if (array == null) array = conf_a;
            try {
                array.put(3, temp[0]);
                array.put(4, temp[1]);
                jsonObject.put("conf_A", array);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            device.sendCommand(jsonObject);
        }
    }

    /**
     * Sends only h_s set to 0, with no conf_A.
     */
    private void sendAlarmReset() {
        JSONObject object = new JSONObject();

        try {
            object.put("h_s", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        device.sendCommand(object);
    }

    /**
     * Sends both arrays together; when auto is on, conf_M slot 0 is first set to 0, which changes
     * conf_m in place.
     */
    private void sendClickMsg() {
        try {
            if (isChecked) {
                conf_m.put(0, 0);
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("conf_M", conf_m);
            jsonObject.put("conf_A", conf_a);
            device.sendCommand(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fades the box alpha from 0 to 1 over 800 ms and back, repeating until stopBlink, and records
     * the chosen day as newCheckBoxIndex. Callers pass the box at checkBoxIndex; with no chosen
     * day nothing happens.
     */
    private void startBlink(View box) {
        if (checkBoxIndex != -1) {
            blinkAnimator = ObjectAnimator
                    .ofFloat(box, "alpha", 0, 1)
                    .setDuration(800);
            blinkAnimator.setRepeatCount(ValueAnimator.INFINITE);
            blinkAnimator.setRepeatMode(ValueAnimator.REVERSE);
            blinkAnimator.start();
            if (newCheckBoxIndex != checkBoxIndex) {
                newCheckBoxIndex = checkBoxIndex;
            }
        }
    }

    /**
     * Ending the animator stops the repeat; alpha is then set back to 1 so the last blinking box
     * is not left faded.
     */
    private void stopBlink() {
        if (blinkAnimator != null) {
            if (blinkAnimator.isRunning()) {
                blinkAnimator.end();
            }
            if (newCheckBoxIndex != -1) {
                checkBox.get(newCheckBoxIndex).setAlpha(1);
            }
        }
    }

    private void showLockMessage() {
        ToastUtil.show(getActivity(), getString(R.string.text_thermostat_socket_lock_msg));
    }

    View.OnClickListener mImageListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // While locked, all three images only show the lock message.
            if (isLocked) {
                showLockMessage();
            } else {
                Intent intent = new Intent();
                int[] month, sun;
                switch (v.getId()) {
                    case R.id.imageMonth:
                        intent.setClass(getActivity(), ActivityThermostatSocketTempSetting.class);
                        // Both temperature images pass slots 3 and 4 of the latest conf_A plus a
                        // third value, 0 for imageMonth and 1 for imageSun, and expect request 20
                        // back.
                        if (jsonObj.has("conf_A")) {
                            JSONArray ja = jsonObj.optJSONArray("conf_A");
                            sun = new int[]{ja.optInt(3), ja.optInt(4), 0};
                            intent.putExtra("data", sun);
                            startActivityForResult(intent, 20);
                        }
                        break;
                    case R.id.imageSun:
                        intent.setClass(getActivity(), ActivityThermostatSocketTempSetting.class);
                        if (jsonObj.has("conf_A")) {
                            JSONArray ja = jsonObj.optJSONArray("conf_A");
                            month = new int[]{ja.optInt(3), ja.optInt(4), 1};
                            intent.putExtra("data", month);
                            startActivityForResult(intent, 20);
                        }
                        break;

                    case R.id.imageAlarm:
                        // The alarm screen opens only when the last h_s was nonzero and gets the
                        // device serial from the host; its result comes back as request 8.
                        if (hasAlarm != 0) {
                            intent.setClass(getActivity(), ActivityAppAlarmMsg.class);
                            intent.putExtra("sn", device.getSn());
                            startActivityForResult(intent, 8);
                        }
                        break;
                }
            }
        }
    };

    View.OnClickListener mCheckBoxListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Taps are ignored after an empty state until a full one arrives.
            if (isStopBlink) return;

            for (Button checkBox : checkBox) {
                PhoneUtils.refreshButton(checkBox);
            }

            final Button checkbox = (Button) v;

            // Locked, a tap only chooses the day: it underlines that box alone and sends it as
            // conf_A slot 1.
            if (isLocked) {
                switch (checkbox.getId()) {
                    case R.id.check1:
                        checkBoxIndex = 1;
                        break;
                    case R.id.check2:
                        checkBoxIndex = 2;
                        break;
                    case R.id.check3:
                        checkBoxIndex = 3;
                        break;
                    case R.id.check4:
                        checkBoxIndex = 4;
                        break;
                    case R.id.check5:
                        checkBoxIndex = 5;
                        break;
                    case R.id.check6:
                        checkBoxIndex = 6;
                        break;
                    case R.id.check7:
                        // check7 maps to 0, matching its place first in checkBox.
                        checkBoxIndex = 0;
                        break;
                    default:
                        return;
                }

                updateCheckBox(checkBoxIndex, true);

                sendMessage(checkBoxIndex);

            } else if (isSet) {
                // In set mode, tapping a box other than the blinking one moves the blink there,
                // sends the new day and sets setTimes to 1 so state shows until the device echoes
                // it; tapping the blinking box does nothing.
                switch (checkbox.getId()) {
                    case R.id.check1:
                        checkBoxIndex = 1;
                        break;
                    case R.id.check2:
                        checkBoxIndex = 2;
                        break;
                    case R.id.check3:
                        checkBoxIndex = 3;
                        break;
                    case R.id.check4:
                        checkBoxIndex = 4;
                        break;
                    case R.id.check5:
                        checkBoxIndex = 5;
                        break;
                    case R.id.check6:
                        checkBoxIndex = 6;
                        break;
                    case R.id.check7:
                        checkBoxIndex = 0;
                        break;
                    default:
                        return;
                }

                if (newCheckBoxIndex != checkBoxIndex) {
                    stopBlink();
                    startBlink(v);
                    sendMessage(checkBoxIndex);
                    setTimes = 1;
                }
            } else {
                // Unlocked and outside set mode, a tap toggles that day's selection and
                // boxIsChecked entry.
                switch (checkbox.getId()) {
                    case R.id.check1:
                        checkBox.get(1).setSelected(!checkBox.get(1).isSelected());
                        boxIsChecked[1] = checkBox.get(1).isSelected();
                        break;
                    case R.id.check2:
                        checkBox.get(2).setSelected(!checkBox.get(2).isSelected() ? true : false);
                        boxIsChecked[2] = checkBox.get(2).isSelected();
                        break;
                    case R.id.check3:
                        checkBox.get(3).setSelected(!checkBox.get(3).isSelected() ? true : false);
                        boxIsChecked[3] = checkBox.get(3).isSelected();
                        break;
                    case R.id.check4:
                        checkBox.get(4).setSelected(!checkBox.get(4).isSelected() ? true : false);
                        boxIsChecked[4] = checkBox.get(4).isSelected();
                        break;
                    case R.id.check5:
                        checkBox.get(5).setSelected(!checkBox.get(5).isSelected() ? true : false);
                        boxIsChecked[5] = checkBox.get(5).isSelected();
                        break;
                    case R.id.check6:
                        checkBox.get(6).setSelected(!checkBox.get(6).isSelected() ? true : false);
                        boxIsChecked[6] = checkBox.get(6).isSelected();
                        break;
                    case R.id.check7:
                        checkBox.get(0).setSelected(!checkBox.get(0).isSelected() ? true : false);
                        boxIsChecked[0] = checkBox.get(0).isSelected();
                        break;
                    default:
                        return;
                }

                // Packs the seven days into the conf_A slot 2 mask; with check7 and check2
                // checked, bits 0 and 2 give 5.
                int sendCheckBox = fromBoolean(boxIsChecked);

                sendClickMessage(sendCheckBox);
            }
        }
    };

    View.OnClickListener mButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // While locked, the mode and power buttons only show the lock message.
            if (isLocked) {
                showLockMessage();
                return;
            }

            if (isStopBlink) return;

            switch (v.getId()) {
                // The mode buttons change only the selection, draw style and isClickMonthMode; no
                // array slot records the mode.
                case R.id.buttonSun:
                    mButtonSun.setSelected(true);
                    mButtonMonth.setSelected(false);
                    cardSelector.setDrawStyleOne(2);
                    isClickMonthMode = false;
                    break;
                case R.id.buttonMonth:
                    mButtonMonth.setSelected(true);
                    mButtonSun.setSelected(false);
                    cardSelector.setDrawStyleOne(1);
                    isClickMonthMode = true;
                    break;
                case R.id.buttonPower:

                    // Power toggles auto, and the new state goes into conf_A slot 0 as 1 or 0.
                    setMonthButtonSelcted(!isChecked);

                    if (isChecked) {
                        mButtonMonth.setSelected(isClickMonthMode);
                        mButtonSun.setSelected(!isClickMonthMode);
                        cardSelector.setDrawStyleOne(isClickMonthMode ? 1 : 2);
                    } else {
                        mButtonMonth.setSelected(false);
                        mButtonSun.setSelected(false);
                    }

                    try {
                        conf_a.put(0, isChecked ? 1 : 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }

            // Each tap that reaches here is unlocked, so the mode buttons and card follow the
            // power state and both arrays are sent after every mode or power tap.
            if (!isLocked) {
                mButtonMonth.setEnabled(isChecked);
                mButtonSun.setEnabled(isChecked);
                cardSelector.setOpen(isChecked);
                sendClickMsg();
            }
        }
    };

    View.OnClickListener mLockListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ignored after an empty state.
            if (isStopBlink) return;
            setButtonLocked(!isLocked);
            // With stop false every box loses its underline, whatever the index.
            updateCheckBox(checkBoxIndex, false);
            // Each lock toggle resends today as the chosen day.
            sendFirstDay();
            if (isLocked) {
                showLockMessage();
                // Locking leaves set mode, which stops the blink and disables the mode buttons,
                // and setTimes 0 lets incoming state show again.
                setSetButtonSelected(false);
                setTimes = 0;
            } else {
                ToastUtil.show(getActivity(), getString(R.string.text_thermostat_socket_open_lock_msg));
            }
        }
    };

    View.OnClickListener mSetListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isLocked) {
                showLockMessage();
            } else {
                // Set mode needs a chosen day, since it blinks the box at checkBoxIndex.
                if (checkBoxIndex == -1) return;
                setSetButtonSelected(!isSet);
                if (isSet) {
                    // Entering set mode keeps state showing until the device echoes the blinking
                    // day.
                    setTimes = 1;
                } else {
                    setTimes = 0;
                    // Leaving set mode resends today as the chosen day.
                    sendFirstDay();
                }
            }
        }
    };

    CardSelectorView.OnChangeListener mOnChangeListener = new CardSelectorView.OnChangeListener() {
        @Override
        public void onTouch() {
            // Locked touches only show the message; isEditable still returns true.
            if (isLocked) {
                showLockMessage();
            }
        }

        @Override
        public void onCountChanged(int count) {

        }

        @Override
        public void onStageChanged(int[] timeStage) {

            // The card reports 48 slot values; fromBoolean(int[]) packs them into four masks for
            // conf_A slots 5 to 8, sent together with the rest of conf_a.
            int[] setPoint = fromBoolean(timeStage);

            try {
                conf_a.put(5, setPoint[0]);
                conf_a.put(6, setPoint[1]);
                conf_a.put(7, setPoint[2]);
                conf_a.put(8, setPoint[3]);

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("conf_A", conf_a);
                device.sendCommand(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean isEditable() {
            return true;
        }
    };

    BroadcastReceiver dataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String data = intent.getStringExtra("data");

            // An empty data string is skipped rather than shown, so isStopBlink is only set by
            // text that parses to an empty JSON object.
            if (data.length() != 0) {
                try {
                    JSONObject jsonObject = new JSONObject(intent.getStringExtra("data"));
                    showSomething(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Writes the checked-day mask to conf_A slot 2 and sends conf_a; nothing happens before conf_a
     * exists.
     */
    private void sendClickMessage(int sendCheckBox) {
        if (conf_a != null) {
            try {
                conf_a.put(2, sendCheckBox);

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("conf_A", conf_a);
                device.sendCommand(jsonObject);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The parameter shadows the field. With stop true only the box at that index is underlined;
     * with stop false every box is cleared. Setting the same text again makes each button redraw
     * with its new paint flags.
     */
    private void updateCheckBox(int checkBoxIndex, boolean stop) {
        for (int i = 0; i < checkBox.size(); i++) {

            String content = checkBox.get(i).getText().toString();

            if (checkBoxIndex == i) {
                if (stop) {
                    checkBox.get(i).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    checkBox.get(i).setText(content);
                } else {
                    checkBox.get(i).getPaint().setFlags(0);
                    checkBox.get(i).setText(content);
                }
            } else {
                checkBox.get(i).getPaint().setFlags(0);
                checkBox.get(i).setText(content);
            }
        }

    }

    /**
     * Sets bit i for each true entry; {true, false, true} gives 1 + 4 = 5.
     */
    private int fromBoolean(boolean[] b) {
        int a = 0;
        for (int i = 0; i < b.length; i++) {
            if (b[i]) {
                a += (1 << i);
            }
        }
        return a;
    }

    /**
     * Reads only the low seven bits, one per box; 5 gives boxes 0 and 2, and higher bits are
     * dropped.
     */
    private boolean[] toBoolean(int b) {
        boolean[] booleans = new boolean[7];
        for (int i = 0; i < booleans.length; i++) {
            if ((b & (1 << i)) != 0) {
                booleans[i] = true;
            }
        }
        return booleans;
    }

    /**
     * Lists bits lowest first up to the highest set one, so the length varies: 6 gives {false,
     * true, true}. Zero or a negative number gives an empty array, since the loop needs n above 0.
     */
    private boolean[] toBooleanArray(int n) {
        ArrayList<Boolean> boolList = new ArrayList<>();
        int i = 0;
        while (n > 0) {
            boolList.add(i++, (n % 2 == 1));
            n /= 2;
        }
        boolean[] boolArray = new boolean[boolList.size()];
        for (int j = 0; j < boolList.size(); j++) {
            boolArray[j] = boolList.get(j);
        }
        return boolArray;
    }

    // Expands the four bit masks into 48 slots: the first two masks mark 2, the last two mark 1
    private int[] toBoolean(int[] array) {
        // Slots start at 0. The third and fourth masks run after the first two, so a bit set in
        // both mask 0 and mask 2 leaves that slot at 1. For {1, 0, 2, 0}, slot 0 becomes 2 and
        // slot 1 becomes 1.
        int[] dayStatus = new int[48];
        for (int i = 0; i < array.length; i++) {
            boolean[] n = toBooleanArray(array[i]);
            if (i == 0) {
                for (int j = 0; j < n.length; j++) {
                    if (n.length >= 48) {
                    } else {
                        if (n[j]) {
                            dayStatus[j] = 2;
                        }
                    }
                }
            }

            if (i == 1) {
                for (int j = 0; j < n.length; j++) {
                    if (n.length >= 48) {
                    } else {
                        if (n[j]) {
                            dayStatus[j + 24] = 2;
                        }
                    }
                }
            }

            if (i == 2) {
                for (int j = 0; j < n.length; j++) {
                    if (n.length >= 48) {
                    } else {
                        if (n[j]) {
                            dayStatus[j] = 1;
                        }
                    }
                }
            }

            if (i == 3) {
                for (int j = 0; j < n.length; j++) {
                    if (n.length >= 48) {
                    } else {
                        if (n[j]) {
                            dayStatus[j + 24] = 1;
                        }
                    }
                }
            }
        }

        return dayStatus;
    }

    // Packs the 48 slots back into the four bit masks
    private int[] fromBoolean(int[] status) {
        // Slots 0 to 23 go to masks 0 and 2, slots 24 to 47 to masks 1 and 3 at bit i - 24; value
        // 2 sets the first mask of each pair, 1 the second, and other values set nothing. Slot 25
        // holding 1 adds 2 to mask 3.
        int[] timePoint = new int[4];
        for (int i = 0; i < status.length; i++) {
            if (i < 24) {
                if (status[i] == 2) {
                    timePoint[0] += 1 << (i);
                }

                if (status[i] == 1) {
                    timePoint[2] += 1 << (i);
                }
            } else {
                if (status[i] == 2) {
                    timePoint[1] += 1 << (i - 24);
                }

                if (status[i] == 1) {
                    timePoint[3] += 1 << (i - 24);
                }
            }
        }
        return timePoint;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from getActivity(), the host it was registered on in initData, and only when
        // that registration happened.
        if (isReceiverRegistered) {
            getActivity().unregisterReceiver(dataReceiver);
            isReceiverRegistered = false;
        }
    }
}
