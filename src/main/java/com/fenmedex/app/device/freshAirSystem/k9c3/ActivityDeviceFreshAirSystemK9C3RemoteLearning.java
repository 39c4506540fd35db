/*
 * Drives the remote-pairing screen: onCreate binds the views, wires both buttons to the same learn
 * command, and draws the state held in lastStatus. Each later status update redraws through
 * updateLearningState. The state number picks the text and button look, and it also indexes both
 * stateImages and buttonBackgrounds.
 */
package com.fenmedex.app.device.freshAirSystem.k9c3;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import activity.BaseDeviceActivity;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;

import util.JsonUtils;

/**
 * K9C3 air cleaner: pairing of its 433 MHz remote (the device's "rf433_study"). Both buttons send
 * rf433_study=1; the screen follows the state the device reports: 0 idle, 1 learning, 2 done.
 * (The older generation had this as ActivityDeviceAirCleanerK9C3TelecontrolLearning; this is the
 * same screen on BaseDeviceActivity, so status comes from onStatusUpdated.)
 */
public class ActivityDeviceFreshAirSystemK9C3RemoteLearning extends BaseDeviceActivity {

    /**
     * Ordered by state: hint at 0, learning at 1, finished at 2.
     */
    private ImageView[] stateImages;

    /**
     * Indexed by the reported state like stateImages, so both arrays must keep the same order.
     */
    private final int[] buttonBackgrounds = {
            R.drawable.air_cleaner_k9c3_button_learning,
            R.drawable.air_cleaner_k9c3_button_is_learning,
            R.drawable.air_cleaner_k9c3_button_finish_learning,
    };

    private TextView textLearning;

    private Button buttonLearning;

    private Button buttonReLearning;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_air_clean_kpc3_telecontrol_learning);
        stateImages = new ImageView[]{findViewById(R.id.imageHintLearning), findViewById(R.id.imageIsLearning),
                findViewById(R.id.imageFinishLearning)};
        textLearning = findViewById(R.id.textLearning);
        buttonLearning = findViewById(R.id.buttonLearning);
        buttonReLearning = findViewById(R.id.buttonReLearning);
        // Both buttons send the same command; only their visibility differs by state.
        View.OnClickListener learn = v -> sendCommand(JsonUtils.newObjectNode().put("rf433_study", 1));
        buttonLearning.setOnClickListener(learn);
        buttonReLearning.setOnClickListener(learn);
        // Drawn from the last known status at once, so the screen is right before the next update
        // arrives.
        updateLearningState(lastStatus.path("rf433_study").asInt(0));
    }

    /** This layout's toolbar has the id "tb". */
    @Override
    public void onToolbarInit() {
        // Replaces the toolbar the base class would look up, because this layout uses a different
        // id.
        toolbar = findViewById(R.id.tb);
        if (toolbar != null) {
            toolbar.setTitle(R.string.text_telecontrol_learning);
        }
    }

    @Override
    public void onStatusUpdated(JsonNode status) {
        // super runs first, so the base class's own status handling is kept before the screen
        // redraws.
        super.onStatusUpdated(status);
        updateLearningState(status.path("rf433_study").asInt(0));
    }

    private void updateLearningState(int state) {
        // Only states 0, 1 and 2 are drawn.
        switch (state) {
            case 0:
                textLearning.setText("点击“学习遥控”按钮后，界面进入学习状态,绿灯连续闪烁5次进入学习状态,学习成功后绿灯会闪烁5次，如果红灯闪烁五次表示不成功");
                buttonLearning.setText("学习遥控");
                buttonLearning.setTextColor(ContextCompat.getColor(this, R.color.air_cleaner_k9c3_button_text_color_unselected));
                buttonLearning.setEnabled(true);
                buttonReLearning.setVisibility(View.GONE);
                break;
            case 1:
                textLearning.setText("界面处于学习状态 请在设备上进行任意操作完成学习");
                buttonLearning.setText("正在学习...");
                buttonLearning.setTextColor(ContextCompat.getColor(this, R.color.theme_color_air_cleaner_telecontrol_learning));
                buttonLearning.setEnabled(false);
                buttonReLearning.setVisibility(View.GONE);
                break;
            case 2:
                textLearning.setText("遥控学习成功 可返回主界面控制设备");
                buttonLearning.setText("完成学习");
                buttonLearning.setTextColor(ContextCompat.getColor(this, R.color.theme_color_white));
                buttonLearning.setEnabled(false);
                buttonReLearning.setVisibility(View.VISIBLE);
                break;
            default:
                // Any other state returns before the arrays are indexed, leaving the screen as it
                // was.
                return;
        }
        // Exactly one state image shows; the others are removed from the layout.
        for (int i = 0; i < stateImages.length; i++) {
            stateImages[i].setVisibility(i == state ? View.VISIBLE : View.GONE);
        }
        // Example: state 1 shows the is-learning background on a disabled button.
        buttonLearning.setBackgroundResource(buttonBackgrounds[state]);
    }
}
