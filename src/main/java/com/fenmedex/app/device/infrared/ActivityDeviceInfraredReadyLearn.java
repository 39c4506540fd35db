/*
 * Shows the preparation step before infrared code learning, then hands off to the matching
 * learning screen. initView reads ir_type from the launching intent and uses it to pick the image
 * and tips. startLearn uses the same irType to choose between the air conditioner learn-code page
 * and the TV and set-top-box matching page.
 */
package com.fenmedex.app.device.infrared;

import activity.ToolbarActivity;

import app.binding.ActivityDeviceInfraredReadyLearnBinding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.fenmedex.app.R;
import com.fenmedex.app.device.infrared.ac.ActivityDeviceInfraredACLearnCode;
import com.fenmedex.app.device.infrared.tvAndStb.ActivityDeviceInfraredTVAndStbLearnMatch;

/**
 * 红外遥控设备准备开始学习页
 */
public class ActivityDeviceInfraredReadyLearn extends ToolbarActivity {

    public int irType;
    public ActivityDeviceInfraredReadyLearnBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDeviceInfraredReadyLearnBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        bindEvents();
        initView();
    }

    private void bindEvents() {
        binding.buttonNext.setOnClickListener(this::startLearn);
    }

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    private void initView() {
        Intent intent = getIntent();
        // A missing extra yields -1, which takes the non-air-conditioner branch along with every
        // value other than 1.
        irType = intent.getIntExtra("ir_type", -1);

        if (irType == 1) {
            binding.imageView.setImageResource(R.drawable.air_conditioner_image_ready_learn);

            // The three air conditioner tips are joined with newlines into one text block.
            String learnText = getString(R.string.text_ready_learn_tips_1) + "\n" +
                    getString(R.string.text_ready_learn_tips_2) + "\n" +
                    getString(R.string.text_ready_learn_tips_3);
            binding.textTips.setText(learnText);
        } else {
            binding.imageView.setImageResource(R.drawable.ac_socket_image_tv_ready_learn);
            binding.textTips.setText(getString(R.string.text_tv_or_stb_learn_ready_tips));
        }
    }

    // 开始学习   根据不同类型跳转
    private void startLearn(View view) {
        // The launching intent is reused with only its target class changed, so all of its extras
        // pass on to the next page. finish then removes this page from the back stack.
        Intent intent = getIntent();

        if (irType == 1) { //空调
            intent.setClass(this, ActivityDeviceInfraredACLearnCode.class);
        } else {//其他
            intent.setClass(this, ActivityDeviceInfraredTVAndStbLearnMatch.class);
        }

        startActivity(intent);
        finish();
    }

}
