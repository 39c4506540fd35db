/*
 * Controls a lamp whose state comes from the first entry of a "subset_all" array. fun_type selects
 * the mode: 2 means cold/warm plus brightness, 1 means brightness only, and 3 lets horizontal
 * swipes drive a colour bar. The background previews the light by combining a bar's hue and
 * saturation with brightness as HSV value. Vertical swipes on the background change brightness,
 * and horizontal swipes change the mode's colour bar. Releasing a swipe sends the C and W levels.
 * The power button toggles the view at once and sends k_close. A one-shot timer task sends levels
 * if a touch is in progress 500 ms after creation.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.component.BaseActivity2;
import com.fenmedex.app.util.StatusBarUtil;
import com.fenmedex.app.widget.ColdWarmColorSeekBar;
import com.fenmedex.app.widget.LightVerticalSeekBar;
import com.fenmedex.app.widget.MyColorSeekBar;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceLedK12C1 extends BaseActivity2 {

    /**
     * Holds 0 until the first status arrives. applyLightState and the touch listener read it to
     * decide which bars exist and what horizontal swipes change.
     */
    private int funType;


    @BindView(R.id.layoutBackground)
    FrameLayout mLayoutBackground;

    @BindView(R.id.seekBar)
    MyColorSeekBar mMyColorSeekBar;

    @BindView(R.id.lightSeekBar)
    LightVerticalSeekBar mLightSeekBar;

    @BindView(R.id.buttonPower)
    Button mButtonPower;

    @BindView(R.id.radioGroupLight)
    RadioGroup mRadioGroupLight;
    @BindView(R.id.buttonLightChange)
    Button mButtonLightChange;
    @BindView(R.id.textLightChangeSet)
    TextView mTextLightChangeSet;
    @BindView(R.id.buttonPickup)
    Button mButtonPickup;
    @BindView(R.id.cwButton)
    ColdWarmColorSeekBar mColdAndWarmColorSeekBar;
    @BindView(R.id.radioGroupColdWarmC1)
    RadioGroup mRadioGroupColdWarm;

    /**
     * Cancelled and cleared in onDestroy so the pending task cannot fire after the activity is
     * gone.
     */
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_led_k12c1);
        ButterKnife.bind(this);
        initSeekBars();
        startPolling();
        resetWindowAlpha();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }


    /**
     * 启动计时器（500ms 后执行一次）
     */
    private void startPolling() {
        timer = new Timer();
        // This is the single-shot form of schedule, so pollTask runs once, 500 ms later. A
        // TimerTask cannot be scheduled twice, so calling this again would throw
        // IllegalStateException.
        timer.schedule(pollTask, 500);
    }

    /**
     * 恢复状态栏透明
     */
    private void resetWindowAlpha() {
        // The toolbar may be null here, so the title is set only when one exists.
        if (toolbar != null) {
            toolbar.setTitle(device.name);

        }
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);

    }

    /******************Light Power Setting***********************/

    /**
     * 灯光开关设置
     *
     * @param lightButtonState 开关状态
     */
    private void setPowerButtonState(boolean lightButtonState) {
        mButtonPower.setEnabled(true);
        mButtonPower.setSelected(lightButtonState);
    }

    /**
     * 根据开关状态更新背景颜色和控件显示
     */
    private void applyLightState(boolean lightSwitchState) {
        if (lightSwitchState) {
            final int lightColor;
            // In cold/warm mode, the preview takes the cold/warm colour's hue and saturation and
            // replaces its value with brightness. A brightness progress of 60 gives V = 0.6.
            if (funType == 2) {
                final float[] tmpHsv = new float[3];
                Color.colorToHSV(mColdAndWarmColorSeekBar.getCurrentColor(), tmpHsv);
                tmpHsv[2] = mLightSeekBar.getProgress() * 0.01f;
                lightColor = Color.HSVToColor(tmpHsv);
            } else {
                lightColor = getResources().getColor(R.color.theme_color_white);
            }
            mLayoutBackground.setBackgroundColor(lightColor);
            // The light radio group is hidden in both branches.
            mRadioGroupLight.setVisibility(View.GONE);

            mButtonLightChange.setVisibility(View.VISIBLE);
            mButtonPickup.setVisibility(View.VISIBLE);

            // Mode 1 shows only brightness. Mode 2 adds the cold/warm group and bar. Other modes,
            // including 3, show no bar here.
            if(funType == 1){
                mLightSeekBar.setVisibility(View.VISIBLE);
            }else if(funType == 2){
                mRadioGroupColdWarm.setVisibility(View.VISIBLE);
                mLightSeekBar.setVisibility(View.VISIBLE);
                mColdAndWarmColorSeekBar.setVisibility(View.VISIBLE);
            }
        } else {
            // Off shows the primary theme colour and hides every control, whichever mode is set.
            mLayoutBackground.setBackgroundColor(getResources().getColor(R.color.theme_color_primary));
            mRadioGroupColdWarm.setVisibility(View.GONE);
            mRadioGroupLight.setVisibility(View.GONE);
            mButtonLightChange.setVisibility(View.GONE);
            mButtonPickup.setVisibility(View.GONE);
            mLightSeekBar.setVisibility(View.GONE);
            mMyColorSeekBar.setVisibility(View.GONE);
            mColdAndWarmColorSeekBar.setVisibility(View.GONE);
        }
    }


    /**
     * 设置彩灯颜色图
     */
    private void initSeekBars() {
        mMyColorSeekBar.setNeedTintSlider(false);
        // Each of the three listeners rebuilds the preview the same way: hue and saturation come
        // from the bar that moved or the active colour bar, and value comes from brightness
        // progress × 0.01.
        mMyColorSeekBar.setOnValueChangeListener((position, color) -> {
            final float[] tmpHsv = new float[3];
            Color.colorToHSV(color, tmpHsv);
            tmpHsv[2] = mLightSeekBar.getProgress() * 0.01f;
            final int newColor = Color.HSVToColor(tmpHsv);
            mLayoutBackground.setBackgroundColor(newColor);
        });
        mLightSeekBar.setOnValueChangeListener(position -> {
            final int c;
            // Brightness moves apply to the cold/warm colour in mode 2 and to the colour bar's
            // colour otherwise.
            if (funType == 0x02) {
                c = mColdAndWarmColorSeekBar.getCurrentColor();
            } else {
                c = mMyColorSeekBar.getCurrentColor();
            }
            final float[] tmpHsv = new float[3];
            Color.colorToHSV(c, tmpHsv);
            tmpHsv[2] = position * 0.01f;
            final int newColor = Color.HSVToColor(tmpHsv);
            mLayoutBackground.setBackgroundColor(newColor);
        });
        mLayoutBackground.setOnTouchListener(touchListener);
        mColdAndWarmColorSeekBar.setOnValueChangeListener((position, color) -> {
            final float[] tmpHsv = new float[3];
            Color.colorToHSV(color, tmpHsv);
            tmpHsv[2] = mLightSeekBar.getProgress() * 0.01f;
            final int newColor = Color.HSVToColor(tmpHsv);
            mLayoutBackground.setBackgroundColor(newColor);
        });
    }


    @Override
    protected void onStatusUpdate(JSONObject status) {
        super.onStatusUpdate(status);

        // Expects "subset_all" to be a non-empty array. Only its first object is read.
        final JSONObject subStatus = status.optJSONArray("subset_all").optJSONObject(0);
        final boolean lightSwitchState;
        // A missing k_close reads as false, so a sub-status with no key counts as on.
        if (!subStatus.optBoolean("k_close")) {
            lightSwitchState = true;
        } else {
            lightSwitchState = false;
        }
        setPowerButtonState(lightSwitchState);
        // Stored before applyLightState so the visibility change uses the new mode.
        funType = subStatus.optInt("fun_type");
        if (funType == 2) {
            // W feeds the brightness bar and C feeds the cold/warm bar, so a later
            // sendColdWarmLevels sends back the same pair. Missing keys become 0.
            int WUInt = subStatus.optInt("W", 0) ;
            int CUInt = subStatus.optInt("C", 0) ;
            mColdAndWarmColorSeekBar.setProgress(CUInt);
            mLightSeekBar.setProgress(WUInt);
        }
        applyLightState(lightSwitchState);
    }


    /**
     * 冷暖色调光控制算法支持
     */
    private void sendColdWarmLevels(){
        // Sends both levels from the current bars whatever the mode is, and leaves k_close out, so
        // power is not affected.
        final JSONObject q = new JSONObject();
        try {
            q.put("C",mColdAndWarmColorSeekBar.getProgress());
            q.put("W", mLightSeekBar.getProgress());
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        sendCommand(q);
    }

    /**
     * True from ACTION_DOWN to ACTION_UP, and only while the lamp is on.
     */
    private boolean touching = false;
    private TimerTask pollTask = new TimerTask() {
        @Override
        public void run() {
            // Runs on the Timer's own thread, not the UI thread. It sends only if a touch is held
            // at that moment.
            if (touching) {
                sendColdWarmLevels();
            }
        }
    };
    /**
     * -1 means no anchor. ACTION_MOVE sets a fresh anchor instead of measuring from it.
     */
    private int touchStartX = -1;
    private int touchStartY = -1;


    /**
     * 触屏事件监听器
     */
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean y = false;
            // While the lamp is off, the listener returns false and does not consume the touch.
            if (mButtonPower.isSelected()) {
                final int action = event.getAction();
                final float x = event.getX();
                final float e = event.getY();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        touchStartX = (int) x;
                        touchStartY = (int) e;
                        touching = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        touchStartX = -1;
                        touchStartY = -1;
                        sendColdWarmLevels();
                        touching = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                       if(touchStartX == -1 | touchStartY == -1){
                           touchStartX = (int) x;
                           touchStartY = (int) e;
                       }
                        else{
                            // 纵向滑动调节亮度，横向滑动调节色温或颜色
                            if( Math.abs(touchStartY - e) > Math.abs(touchStartX - x)){
                                // One progress unit equals height / max pixels, using integer
                                // division. With a 1000 px height and a max of 100, a step is 10
                                // px, so a 35 px drag upward raises brightness by 3. Dragging up
                                // increases the value and dragging down decreases it.
                                final int step = mLayoutBackground.getHeight() / mLightSeekBar.getMaxProgress();
                                final int target;
                                final int delta = (int) (Math.abs(touchStartY - e)/step);
                                // This break leaves the switch before the anchor moves, so short
                                // moves build up until they reach a full step.
                                if (delta == 0) {
                                    break;
                                }
                                if(touchStartY > e){
                                    target = (int) (mLightSeekBar.getProgress() + delta);
                                } else {
                                    target = (int) (mLightSeekBar.getProgress() - delta);
                                }
                                mLightSeekBar.setProgress(target);
                            } else {
                            if(funType == 2 ){
                                // The horizontal step is also based on the background height. It
                                // is divided as integers before being widened to float. Dragging
                                // left lowers the cold/warm progress and dragging right raises it.
                                final float step = mLayoutBackground.getHeight() / mColdAndWarmColorSeekBar.getMaxProgress();
                                final int target;
                                final int delta = (int) (Math.abs(touchStartX - x)/step);
                                if (delta == 0) {
                                    break;
                                }
                                if(touchStartX > x){
                                    target = (int) (mColdAndWarmColorSeekBar.getProgress() - delta);
                                } else {
                                    target = (int) (mColdAndWarmColorSeekBar.getProgress() + delta);
                                }
                                mColdAndWarmColorSeekBar.setProgress(target);
                            } else if (funType ==3)  {
                                // In mode 3, the same horizontal rule drives the colour bar. Any
                                // other mode ignores horizontal drags.
                                final int step = mLayoutBackground.getHeight() / mMyColorSeekBar.getMaxProgress();
                                final int target;
                                final int delta = (int) (Math.abs(touchStartX - x)/step);
                                if (delta == 0) {
                                    break;
                                }
                                if(touchStartX > x){
                                    target = (int) (mMyColorSeekBar.getProgress() - delta);
                                } else {
                                    target = (int) (mMyColorSeekBar.getProgress() + delta);
                                }
                                mMyColorSeekBar.setProgress(target);

                            }
                            }
                            // The anchor moves to the current point after a move that changes a
                            // level, so each step is incremental. A shorter move keeps the anchor
                            // and adds up with later moves.
                            touchStartX = (int) x;
                            touchStartY = (int) e;
                        }

                        break;
                }
                // Every event is consumed while the lamp is on, including the ones that changed
                // nothing.
                y = true;
            }
            return y;
        }
    };


    /**
     * 总开关控制
     */
    @OnClick(R.id.buttonPower)
    public void onButtonPowerClicked() {
        // The button and controls are toggled locally before the command is sent, without waiting
        // for a status.
        boolean newState = !mButtonPower.isSelected();
        mButtonPower.setSelected(newState);
        applyLightState(newState);

        final JSONObject qo = new JSONObject();
        try {
            // k_close is the inverse of the new state, so turning on sends false.
            qo.put("k_close", !newState);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        sendCommand(qo);
    }

    @OnClick(R.id.imageNightLight)
    public void onImageNightLightClicked() {
    }

    /**
     * 打开计时器页面
     */
    @OnClick(R.id.buttonTimer)
    public void onButtonTimerClicked() {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceLedK12C1SetTimer.class);
        startActivity(intent);
    }


    /**
     * 色彩变换
     */
    @OnClick(R.id.buttonLightChange)
    public void onButtonLightChangeClicked() {
        // The colour-change button acts as a toggle. While it is selected, the text that opens the
        // colour picker screen is shown.
        mButtonLightChange.setSelected(!mButtonLightChange.isSelected());

        if (mButtonLightChange.isSelected()){
            mTextLightChangeSet.setVisibility(View.VISIBLE);
        } else {
            mTextLightChangeSet.setVisibility(View.GONE);
        }
    }

    /**
     * 抓取
     */
    @OnClick(R.id.buttonPickup)
    public void onButtonPickupClicked() {
    }

    /**
     * 打开场景页面
     */
    @OnClick(R.id.buttonScene)
    public void onButtonSceneClicked() {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceLedK12C1Scene.class);
        startActivity(intent);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_device_led_k12c1, menu);
        return true;
    }

    @OnClick(R.id.textLightChangeSet)
    public void onTextLightChangeSetClicked() {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceLedK12C1SelectColor.class);
        startActivity(intent);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * 设备管理
     *
     * @param menu MenuItem
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menu) {
        switch (menu.getItemId()) {
            case R.id.op:
                showOptionsPopup();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(menu);
    }

    /**
     * 设备管理
     */
    private void showOptionsPopup() {
        View v = View.inflate(this, R.layout.view_pop_menu_led_k12c1, null);
        PopupWindow popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // The listener is registered before showing, so any dismissal undoes the 0.5 dimming
        // applied below.
        popupWindow.setOnDismissListener(() -> StatusBarUtil.setBackgroundAlpha(ActivityDeviceLedK12C1.this, 1.0f));
        // The seek bar only provides a window token. The popup is pinned to the top of the window.
        popupWindow.showAtLocation(mMyColorSeekBar, Gravity.TOP, 0, 0);
        StatusBarUtil.setBackgroundAlpha(this, 0.5f);
        TextView vDelay = v.findViewById(R.id.textDelay);
        vDelay.setOnClickListener( v1 -> {
            // The popup is closed before the delay screen starts so the dim does not carry over.
            popupWindow.dismiss();
            startActivity(new Intent(this,ActivityDeviceLedK12C1DelaySet.class));
        });

    }


}
