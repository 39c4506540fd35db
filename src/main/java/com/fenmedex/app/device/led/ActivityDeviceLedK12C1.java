/*
 * Controls a single LED light. Dragging on the container changes brightness vertically. In
 * fun_type 2 a horizontal drag changes the cold/warm level, and in fun_type 3 it changes the color
 * bar. The background is tinted from the current color at the current brightness. onStatusUpdated
 * reads the first entry of "subset_all" for power state, fun_type and, in type 2, the C and W
 * levels, and updatePowerViews then shows the controls for that mode. sendLightState sends the C
 * and W seek bar values when a finger lifts, and once from a delayed timer task if a drag is in
 * progress at that moment. The power button sends k_close, and the other buttons open the timer,
 * scene, color and delay screens.
 */
package com.fenmedex.app.device.led;

import helper.ActivityHelper;

import activity.BaseDeviceActivity;

import app.binding.LedK12c1Binding;
import app.binding.PopMenuLedBinding;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;

import java.util.Timer;
import java.util.TimerTask;

import util.JsonUtils;
import util.PickerUtils;

public class ActivityDeviceLedK12C1 extends BaseDeviceActivity {

    public LedK12c1Binding binding;


    /**
     * Set from "fun_type" on each status. It is 0 until the first status arrives. Types 2 and 3
     * decide what a horizontal drag changes, and types 1 and 2 decide which bars updatePowerViews
     * shows.
     */
    public int funType;

    public Timer refreshTimer;

    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP. It is read by refreshTask on the Timer's own
     * thread.
     */
    public boolean dragging = false;

    /**
     * Runs on the Timer thread, not the UI thread, and sends the light state only while a drag is
     * active.
     */
    public TimerTask refreshTask = new TimerTask() {
        @Override
        public void run() {
            if (dragging) {
                sendLightState();
            }
        }
    };

    /**
     * A value of -1 means no reference point. The first ACTION_MOVE after a reset only records
     * one.
     */
    public int touchX = -1;
    public int touchY = -1;

    public View.OnTouchListener sliderTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // While the power button is not selected, touches are not consumed and no level
            // changes.
            if (!binding.buttonPower.isSelected()) {
                return false;
            }
            int action = event.getAction();
            float x = event.getX();
            float y = event.getY();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    touchX = (int) x;
                    touchY = (int) y;
                    dragging = true;
                    break;

                case MotionEvent.ACTION_MOVE:
                    // A move that arrives without a reference point (after a reset) only records
                    // the point.
                    if (touchX == -1 | touchY == -1) {
                        touchX = (int) x;
                        touchY = (int) y;
                    } else {
                        //纵向改变亮度
                        if (Math.abs(touchY - y) > Math.abs(touchX - x)) {
                            //亮度级差 = 控件高度/最大亮度
                            int lightOneProgressHeight = (binding.container.getHeight() / binding.lightSeekBar.getMaxProgress());
                            //touchY - y 绝对值 / lightOneProgressHeight = 变化了的亮度
                            int progressChange = 0;
                            // A finger moving up (touchY > y) raises brightness. For example, with
                            // height 500 and max 100 there are 5 px per step, so a 12 px move from
                            // progress 50 gives 50 + 2.
                            int delta = (int) (Math.abs(touchY - y) / lightOneProgressHeight);
                            if (delta == 0) {
                                break;
                            }
                            if (touchY > y) {
                                progressChange = binding.lightSeekBar.getProgress() + delta;
                            } else {
                                progressChange = binding.lightSeekBar.getProgress() - delta;
                            }
                            //变化后的亮度
                            binding.lightSeekBar.setProgress(progressChange);
                        } else {
                            // Horizontal moves change a level only in types 2 and 3. In other
                            // types they only move the reference point.
                            if (funType == 2) {
                                //横向改变色温
                                //色温级差 = 控件高度/最大色温
                                float colorWarmQualityOneProgressHeight = (binding.container.getHeight() * 1f / binding.coldAndWarmColorSeekBar.getMaxProgress());
                                //变化后的色温
                                int progressChange = 0;
                                // The step size uses container height with float division. For
                                // example, with height 500 and max 100 it is 5.0 px, so a 12 px
                                // move gives delta 2. Moving left (touchX > x) lowers the level
                                // and moving right raises it.
                                int delta = (int) (Math.abs(touchX - x) / colorWarmQualityOneProgressHeight);
                                if (delta == 0) {
                                    break;
                                }
                                if (touchX > x) {
                                    progressChange = binding.coldAndWarmColorSeekBar.getProgress() - delta;
                                } else {
                                    progressChange = binding.coldAndWarmColorSeekBar.getProgress() + delta;
                                }
                                //设置进度条
                                binding.coldAndWarmColorSeekBar.setProgress(progressChange);
                            } else if (funType == 3) {
                                //横向改变rgb色温
                                int rgbQualityOneProgressHeight = binding.container.getHeight() / binding.myColorSeekBar.getMaxProgress();
                                int progressChange = 0;
                                // Here the step size comes from integer division, so a 530 px
                                // height and max 100 give 5 px per step. Moving left lowers the
                                // value and moving right raises it.
                                int delta = (int) (Math.abs(touchX - x) / rgbQualityOneProgressHeight);
                                if (delta == 0) {
                                    break;
                                }
                                if (touchX > x) {
                                    progressChange = binding.myColorSeekBar.getProgress() - delta;
                                } else {
                                    progressChange = binding.myColorSeekBar.getProgress() + delta;
                                }

                                binding.myColorSeekBar.setProgress(progressChange);

                            }
                        }

                        // The reference moves after a move that changes a level, so each change
                        // is measured from there. A shorter move keeps the reference and adds up
                        // with later moves.
                        touchX = (int) x;
                        touchY = (int) y;
                    }

                    break;
                // Clears the reference point and sends the final levels before the drag flag is
                // dropped.
                case MotionEvent.ACTION_UP:
                    touchX = -1;
                    touchY = -1;
                    sendLightState();
                    dragging = false;
                    break;
            }
            // Consuming every event while power is on makes the container receive the rest of the
            // gesture.
            return true;
        }
    };

    @Override
    public void onToolbarInit() {
        ActivityHelper.initStatusBar(this, null);
    }

    @Override
    public boolean useSupportActionBar() {
        return true;
    }

    @Override
    public boolean supportsLocalControl() {
        return true;
    }

    private void bindListeners() {
        binding.buttonLightChange.setOnClickListener(this::onToggleSelect);
        binding.buttonPickup.setOnClickListener(this::onReserveClick);
        binding.buttonPower.setOnClickListener(this::onPowerClick);
        binding.buttonScene.setOnClickListener(this::onSceneClick);
        binding.buttonTimer.setOnClickListener(this::onTimerClick);
        binding.imageNightLight.setOnClickListener(this::onEmptyClick);
        binding.textLightChangeSet.setOnClickListener(this::onSelectColorClick);

        //初始化一些东西
        binding.myColorSeekBar.setNeedTintSlider(false);

        // The value passed in is used as a color int. Its hue and saturation are kept and its
        // brightness is replaced by the brightness level / 100. For example, level 80 gives V =
        // 0.8.
        binding.myColorSeekBar.setOnValueChangeListener((view, progress) -> {
            float[] hsv = new float[3];
            Color.colorToHSV(progress, hsv);
            //色温改变了 改变背景
            hsv[2] = binding.lightSeekBar.getProgress() * 0.01f;
            int color = Color.HSVToColor(hsv);
            binding.container.setBackgroundColor(color);
        });

        // Takes hue and saturation from the cold/warm bar in type 2 and from the color bar in
        // every other type, then applies the new brightness the same way.
        binding.lightSeekBar.setOnValueChangeListener(progress -> {
            //亮度改变 也改变背景 亮度直接可以改变颜色中的亮度
            float[] hsv = new float[3];
            int hsvColor = funType == 2 ? binding.coldAndWarmColorSeekBar.getCurrentColor() : binding.myColorSeekBar.getCurrentColor();
            Color.colorToHSV(hsvColor, hsv);
            hsv[2] = progress * 0.01f;
            int color = Color.HSVToColor(hsv);
            binding.container.setBackgroundColor(color);
        });

        binding.container.setOnTouchListener(sliderTouchListener);

        binding.coldAndWarmColorSeekBar.setOnValueChangeListener((view, progress) -> {
            float[] hsv = new float[3];
            Color.colorToHSV(progress, hsv);
            hsv[2] = binding.lightSeekBar.getProgress() * 0.01f;
            int color = Color.HSVToColor(hsv);
            binding.container.setBackgroundColor(color);
        });

    }

    /**
     * schedule with only a delay runs the task once, 500 ms later, not repeatedly. A TimerTask can
     * be scheduled only once, so this must be called only once for each activity.
     */
    private void startRefreshTimer() {
        refreshTimer = new Timer();
        refreshTimer.schedule(refreshTask, 500);
    }

    private void setupTitle() {
        setTitle(device.name);
    }

    /**
     * Flips the button first so that updatePowerViews and the next touch see the new state. The
     * k_close sent equals the old selection, so turning the light off sends true.
     */
    private void onPowerClick(View v) {
        boolean beforeChange = binding.buttonPower.isSelected();
        binding.buttonPower.setSelected(!beforeChange);

        updatePowerViews(!beforeChange);

        sendCommand(JsonUtils.newObjectNode().put("k_close", beforeChange));
    }

    private void onTimerClick(View v) {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceLedK12C1SetTimer.class);
        startActivity(intent);
    }

    public final void onEmptyClick(View v) {
    }

    public final void onSelectColorClick(View v) {
        startActivity(new Intent(this, ActivityDeviceLedK12C1SelectColor.class));
    }

    public final void onReserveClick(View v) {
    }


    public final void onSceneClick(View v) {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceLedK12C1Scene.class);
        startActivity(intent);
    }

    /**
     * Toggles the button's selection. The color-setting text is shown only while the button is
     * selected.
     */
    public final void onToggleSelect(View v) {

        binding.buttonLightChange.setSelected(!binding.buttonLightChange.isSelected());

        if (binding.buttonLightChange.isSelected()) {
            binding.textLightChangeSet.setVisibility(View.VISIBLE);
        } else {
            binding.textLightChangeSet.setVisibility(View.GONE);
        }

    }

    /**
     * Always sends C from the cold/warm bar and W from the brightness bar, whatever funType is. It
     * may run on the Timer thread when called from refreshTask.
     */
    public final void sendLightState() {
        ObjectNode sendObjectNode = JsonUtils.newObjectNode();

        sendObjectNode.put("C", binding.coldAndWarmColorSeekBar.getProgress());
        sendObjectNode.put("W", binding.lightSeekBar.getProgress());

        sendCommand(sendObjectNode);
    }

    /**
     * The binding must exist before bindListeners and before the timer starts, because both the
     * listeners and refreshTask read it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = LedK12c1Binding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        bindListeners();

        startRefreshTimer();

        setupTitle();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_device_led_k12c1, menu);
        return true;
    }

    /**
     * Cancelling the timer ends its thread, so the task can't read the views after the activity is
     * gone.
     */
    @Override
    public void onDestroy() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The "op" item opens the popup menu, and the call still goes on to the superclass.
        if (item.getItemId() == R.id.op) {
            showPopupMenu();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Dims the window to half opacity while the popup is shown. The dismiss listener restores full
     * opacity however the popup closes.
     */
    private void showPopupMenu() {
        PopMenuLedBinding popMenuBinding = PopMenuLedBinding.inflate(LayoutInflater.from(this));

        PopupWindow popupWindow = new PopupWindow(popMenuBinding.getRoot(),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOnDismissListener(() -> PickerUtils.setBackgroundAlpha(this, 1.0f));
        popupWindow.showAtLocation(binding.myColorSeekBar, Gravity.TOP, 0, 0);
        PickerUtils.setBackgroundAlpha(this, 0.5f);

        popMenuBinding.textDelay.setOnClickListener(v -> {
            popupWindow.dismiss();
            startActivity(new Intent(this, ActivityDeviceLedK12C1DelaySet.class));
        });

    }

    @Override
    public void onStatusUpdated(JsonNode newStatus) {
        super.onStatusUpdated(newStatus);

        JsonNode jsonNode = newStatus.path("subset_all").path(0);
        //-------------------开关状态
        boolean onOff = !jsonNode.path("k_close").asBoolean(true);
        setSwitchState(onOff);

        //funType
        funType = jsonNode.path("fun_type").asInt(0);
        if (funType == 2) {
            // W and C are loaded only in type 2. A missing value sets its bar to 0.
            int w = jsonNode.path("W").asInt(0);
            int c = jsonNode.path("C").asInt(0);
            binding.coldAndWarmColorSeekBar.setProgress(c);
            binding.lightSeekBar.setProgress(w);
        }
        updatePowerViews(onOff);


    }

    /**
     * When on, type 2 takes its background from the cold/warm color at the current brightness, and
     * other types use the theme white. Type 1 shows only the brightness bar and type 2 shows both
     * bars and the cold/warm group. When off, the primary-color background is used and all the
     * light controls are hidden.
     */
    public final void updatePowerViews(boolean isOpen) {
        if (isOpen) {
            int onBackground;
            if (funType == 2) {
                //根据冷暖色温生成底色
                float[] hsv = new float[3];
                Color.colorToHSV(binding.coldAndWarmColorSeekBar.getCurrentColor(), hsv);
                hsv[2] = binding.lightSeekBar.getProgress() * 0.01f;
                onBackground = Color.HSVToColor(hsv);
            } else {
                onBackground = getResources().getColor(R.color.theme_color_white);
            }
            binding.container.setBackgroundColor(onBackground);
            binding.radioGroupLight.setVisibility(View.GONE);
            binding.buttonLightChange.setVisibility(View.VISIBLE);
            binding.buttonPickup.setVisibility(View.VISIBLE);
            if (funType == 1) {
                binding.lightSeekBar.setVisibility(View.VISIBLE);
            } else if (funType == 2) {
                binding.radioGroupColdWarm.setVisibility(View.VISIBLE);
                binding.lightSeekBar.setVisibility(View.VISIBLE);
                binding.coldAndWarmColorSeekBar.setVisibility(View.VISIBLE);
            }

        } else {
            //关灯时视图变灰
            binding.container.setBackgroundColor(getResources().getColor(R.color.theme_color_primary));
            binding.radioGroupColdWarm.setVisibility(View.GONE);
            binding.radioGroupLight.setVisibility(View.GONE);
            binding.buttonLightChange.setVisibility(View.GONE);
            binding.buttonPickup.setVisibility(View.GONE);
            binding.lightSeekBar.setVisibility(View.GONE);
            binding.myColorSeekBar.setVisibility(View.GONE);
            binding.coldAndWarmColorSeekBar.setVisibility(View.GONE);
        }

    }

    /**
     * Re-enables the button and sets its selected state, which is what sliderTouchListener and
     * onPowerClick read as power on.
     */
    private void setSwitchState(boolean isOpen) {
        binding.buttonPower.setEnabled(true);
        binding.buttonPower.setSelected(isOpen);
    }
}
