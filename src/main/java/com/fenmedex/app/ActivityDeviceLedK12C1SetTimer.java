/*
 * Shows a timer list screen whose one wired action, the textAdd button, opens
 * ActivityDeviceLedK12c1SetTimerDetail.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.StatusBarUtil;

public class ActivityDeviceLedK12C1SetTimer extends BaseActivity {

    @BindView(R.id.listView)
    ListView mListView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_led_k12c1_set_timer);
        // Binding must follow setContentView, because it looks up views in the layout just set.
        ButterKnife.bind(this);

        initTitleBar();
    }

    private void initTitleBar() {
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
    }

    @OnClick(R.id.textAdd)
    public void onTextAddClicked() {
        Intent intent = new Intent();
        // Explicit intent with no extras, so the detail screen starts without any timer data.
        intent.setClass(this, ActivityDeviceLedK12c1SetTimerDetail.class);
        startActivity(intent);
    }

    @Override
    protected boolean isNavigationEnabled() {
        return true;
    }
}
