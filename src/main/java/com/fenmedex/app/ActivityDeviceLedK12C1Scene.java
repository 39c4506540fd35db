/*
 * Shows the scene layout under a toolbar with a transparent status bar. The screen has no controls
 * or device logic of its own.
 */
package com.fenmedex.app;

import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;

import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.StatusBarUtil;

public class ActivityDeviceLedK12C1Scene extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_led_k12c1_scene);

        resetWindowAlpha();
    }

    private void resetWindowAlpha() {
        // Makes the status bar transparent so the layout's background fills the area behind it.
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }
}
