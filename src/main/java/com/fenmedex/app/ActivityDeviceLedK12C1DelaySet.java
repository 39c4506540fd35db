/*
 * Lets the user choose a delay from 0 to 30 on a number picker, and keeps the message text in step
 * with the chosen value. The listener is attached before the range is set. The save icon's handler
 * has no body.
 */
package com.fenmedex.app;

import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.StatusBarUtil;

public class ActivityDeviceLedK12C1DelaySet extends BaseActivity {

    @BindView(R.id.textMsg)
    TextView mTextMsg;

    @BindView(R.id.numberPicker)
    NumberPicker mNumberPicker;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_led_k12c1_delay_set);
        ButterKnife.bind(this);
        // Only user changes fire this listener, because NumberPicker.setValue does not call it.
        // The message keeps its layout text until the first scroll.
        setupValueListener();
        configureNumberPicker();
        resetWindowAlpha();
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }


    @OnClick(R.id.imageSave)
    public void onImageSaveClicked() {
    }

    /**
     * 监听值改动
     */
    private void setupValueListener() {
        mNumberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // The chosen number is formatted into the text_delay_power_off string.
            mTextMsg.setText(getString(R.string.text_delay_power_off,newVal));
        });
    }

    /**
     * 配置数字选择器
     */
    private void configureNumberPicker() {
        // The range is 0 to 30 inclusive, starting at 0.
        mNumberPicker.setMinValue(0);
        mNumberPicker.setMaxValue(30);
        mNumberPicker.setValue(0);
        StatusBarUtil.styleNumberPicker(mNumberPicker);
        StatusBarUtil.setNumberPickerDividerColor(mNumberPicker, getResources().getColor(R.color.theme_color_grey_light));
    }

    private void resetWindowAlpha() {
        // Turns the status bar transparent so the screen's own background shows through.
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
    }
}
