/*
 * Shows a single play button for a thermostat device and sends a play or stop command when it is
 * pressed. The button starts disabled. updateStatus, called with each state object, enables it and
 * sets its selected flag to the opposite of is_stop_play, so selected means playing. onClick then
 * sends the current selected flag as is_stop_play through sendCommand, which asks to stop when
 * playing and to play when stopped.
 */
package com.fenmedex.app;

import android.graphics.Color;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.component.BaseActivity2;
import com.fenmedex.app.util.PhoneUtils;
import com.fenmedex.app.util.StatusBarUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 播放控制
 */
public class ActivityDeviceThermostatPlayControl extends BaseActivity2 {

  @BindView(R.id.ButtonPlay)
  ImageButton mButtonPlay;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_device_thermostat_play_control);
    ButterKnife.bind(this);

    initPlayButton();
    initPlaceholder();
    initToolbar();
  }

  /**
   * The button stays disabled and silent until the first play state arrives; updateStatus then
   * enables it.
   */
  private void initPlayButton() {
    // 整个界面展开时状态不切换，在请求完状态后再开启点击
    mButtonPlay.setSoundEffectsEnabled(false);
    mButtonPlay.setEnabled(false);
  }

  private void initPlaceholder() {
    // do nothing
  }

  private void initToolbar() {

    // 沉浸式状态栏
    StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);

    // Toolbar以Actionbar形式显示
    toolbar = (Toolbar) findViewById(R.id.tb);
    setSupportActionBar(toolbar);
  }

  @Override
  protected void updateStatus(JSONObject state) {
    super.updateStatus(state);

    resetPlayState();

    // optBoolean yields false when the key is missing, so a state without is_stop_play shows the
    // button as selected; for example, is_stop_play false gives selected true.
    boolean isStopPlay = state.optBoolean("is_stop_play");
    mButtonPlay.setSelected(!isStopPlay); // 注意有个!
  }

  private void resetPlayState() {
    mButtonPlay.setEnabled(true);
    mButtonPlay.setSelected(false);
  }


  @OnClick(R.id.ButtonPlay)
  public void onClick() {
    PhoneUtils.clickFeedback(mButtonPlay);

    // The button's selection is not toggled here; it changes only when the next state arrives
    // through updateStatus.
    JSONObject params = new JSONObject();
    try {
      params.put("is_stop_play", mButtonPlay.isSelected());
    } catch (JSONException e) {
      e.printStackTrace();
      // Nothing is sent if the parameter cannot be put.
      return;
    }

    sendCommand(params);
  }
}
