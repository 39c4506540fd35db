/*
 * Runs remote-control learning for an air cleaner. The screen mirrors the device's rf433_study
 * status and lets the user start learning. onCreate binds the views, stores the device from the
 * intent, fills parallel lists of three state images and three button backgrounds, then sets up
 * the toolbar and click listeners. Each status update from the base class calls
 * updateLearningState, which sets the hint text and the button's text, color and enablement, and
 * shows the image for that state. Both buttons send the same start command through the inherited
 * sendCommand.
 */
package com.fenmedex.app;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.component.BaseActivity2;
import com.fenmedex.app.util.PhoneUtils;
import com.fenmedex.app.util.StatusBarUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * K9C3 空气净化器遥控器学习
 */

public class ActivityDeviceAirCleanerK9C3TelecontrolLearning extends BaseActivity2 {


    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.imageHintLearning)
    ImageView imageHintLearning;//提示图片
    @BindView(R.id.imageIsLearning)
    ImageView imageIsLearning;//正在学习图片
    @BindView(R.id.imageFinishLearning)
    ImageView imageFinishLearning;

    @BindView(R.id.textLearning)
    TextView textLearning;//学习提示语
    @BindView(R.id.buttonLearning)
    Button buttonLearning;//开始学习按钮
    @BindView(R.id.buttonReLearning)
    Button buttonReLearning;//重新学习按钮

    /**
     * imageViews and imageResIds are parallel lists indexed by learning state: 0 idle, 1 learning,
     * 2 finished.
     */
    private ArrayList<ImageView> imageViews;
    private ArrayList<Integer> imageResIds;
    /**
     * One JSON object is reused for every command. Each click overwrites rf433_study with 1 before
     * sending.
     */
    private JSONObject json;


    public ActivityDeviceAirCleanerK9C3TelecontrolLearning() {
        imageViews = new ArrayList<>();
        imageResIds = new ArrayList<>();
        json = new JSONObject();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_air_clean_kpc3_telecontrol_learning);
        ButterKnife.bind(this);

        initData();
        initToolbar();
        bindListeners();
    }


    @Override
    protected void onStatusUpdate(JSONObject status) {
        super.onStatusUpdate(status);
        // optInt returns 0 when rf433_study is absent or not numeric, so such an update shows the
        // idle state.
        updateLearningState(status.optInt("rf433_study"));
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The device from the intent goes into DeviceData, a field inherited from BaseActivity2.
        DeviceData = (Device) getIntent().getParcelableExtra("device");
        imageViews.add(imageHintLearning);
        imageViews.add(imageIsLearning);
        imageViews.add(imageFinishLearning);

        imageResIds.add(R.drawable.air_cleaner_k9c3_button_learning);//状态0 按钮背景
        imageResIds.add(R.drawable.air_cleaner_k9c3_button_is_learning);//状态1 按钮背景
        imageResIds.add(R.drawable.air_cleaner_k9c3_button_finish_learning);//状态2 按钮背景

    }

    /**
     * 根据当前状态进行对应的状态更新
     */
    private void updateLearningState(int state) {
        // A state outside 0 to 2 matches no case and leaves the text and button as they were. The
        // loop below then hides all three images without changing the background.
        switch (state) {
            case 0://空闲状态 学习遥控
                textLearning.setText("点击“学习遥控”按钮后，界面进入学习状态,绿灯连续闪烁5次进入学习状态,学习成功后绿灯会闪烁5次，如果红灯闪烁五次表示不成功");
                buttonLearning.setText("学习遥控");
                buttonLearning.setTextColor(getResources().getColor(R.color.air_cleaner_k9c3_button_text_color_unselected));
                buttonLearning.setEnabled(true);
                buttonReLearning.setVisibility(View.GONE);
                break;
            case 1://正在学习
                textLearning.setText("界面处于学习状态 请在设备上进行任意操作完成学习");
                buttonLearning.setText("正在学习...");
                buttonLearning.setTextColor(getResources().getColor(R.color.theme_color_air_cleaner_telecontrol_learning));
                buttonLearning.setEnabled(false);
                buttonReLearning.setVisibility(View.GONE);
                break;
            case 2://学习完成
                textLearning.setText("遥控学习成功 可返回主界面控制设备");
                buttonLearning.setText("完成学习");
                buttonLearning.setTextColor(getResources().getColor(R.color.theme_color_white));
                buttonLearning.setEnabled(false);
                buttonReLearning.setVisibility(View.VISIBLE);
                break;
        }

        // Shows only the image whose index equals state and gives the learning button the matching
        // background. For state 1, imageIsLearning appears and the button gets the is-learning
        // drawable.
        for (int i = 0; i < imageViews.size(); i++) {
            if (i == state) {
                imageViews.get(i).setVisibility(View.VISIBLE);
                buttonLearning.setBackgroundResource(imageResIds.get(i));
            } else {
                imageViews.get(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化标题栏
     */
    private void initToolbar() {
        StatusBarUtil.setStatusBarColor(this, R.color.theme_color_air_cleaner_telecontrol_learning);
        // The title is set before setSupportActionBar hands the toolbar to the action bar.
        tb.setTitle(getResources().getString(R.string.text_telecontrol_learning));
        setSupportActionBar(tb);
    }

    /**
     * 绑定点击事件
     */
    private void bindListeners() {
        // Both buttons share one listener, so re-learning sends the same start request as the
        // first attempt.
        buttonLearning.setOnClickListener(clickListener);
        buttonReLearning.setOnClickListener(clickListener);
    }

    /**
     * 监听器
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Called on the clicked view with a 2000 ms interval before the command is built.
            PhoneUtils.preventDoubleClick(view, 2000L);

            try {
                json.put("rf433_study", 1);//开始遥控器学习
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The command goes out through the inherited sendCommand. The screen changes only when
            // a later status update reports a new rf433_study value.
            sendCommand(json);
        }
    };
}
