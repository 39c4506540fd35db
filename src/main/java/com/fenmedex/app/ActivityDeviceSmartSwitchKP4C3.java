/*
 * A screen for a KP4C3 smart switch whose code handles only the toolbar and an options popup. The
 * bound toolbar becomes the action bar with its title and up arrow turned off, and its navigation
 * click closes the screen. Choosing select_info_op opens a focusable bottom popup that dims the
 * window and leads to the timer-setting or scene screen. Any dismissal restores the window's full
 * opacity.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.StatusBarUtil;

public class ActivityDeviceSmartSwitchKP4C3 extends BaseActivity {
    @BindView
    Toolbar tb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_smart_switch_kp4_c3);
        ButterKnife.bind(this);

        setupToolbar();
    }

    private void setupToolbar() {
        // The bound toolbar replaces the default action bar; getSupportActionBar can return null,
        // hence the check before configuring it.
        setSupportActionBar(tb);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        // The navigation click finishes the activity directly rather than going through
        // onOptionsItemSelected.
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only select_info_op opens the popup; every item is still passed to the superclass.
        switch (item.getItemId()) {
            case R.id.select_info_op:
                showPopupMenu();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showPopupMenu() {
        View popView = View.inflate(this, R.layout.popwindows_device_kp4c3, null);
        TextView textTimerSetting = (TextView) popView.findViewById(R.id.textTimerSetting);
        TextView textCancel = (TextView) popView.findViewById(R.id.textCancel);
        TextView textSceneSetting = (TextView) popView.findViewById(R.id.textSceneSetting);
        // Passing true makes the popup focusable, so it takes back presses and, with the
        // background set below, outside touches.
        final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.showAtLocation(tb, Gravity.BOTTOM, 0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.BottomSheetAnimation);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The dimming is undone only in the dismiss listener, so every path that closes the popup
        // calls dismiss.
        StatusBarUtil.setBackgroundAlpha(ActivityDeviceSmartSwitchKP4C3.this, 0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                StatusBarUtil.setBackgroundAlpha(ActivityDeviceSmartSwitchKP4C3.this, 1.0f);
            }
        });

        textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The settings screen is started without finishing this activity, so back returns here;
        // the popup is closed afterwards.
        textTimerSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityDeviceSmartSwitchKP4C3.this,
                        ActivityDeviceSmartSwitchKP4C3TimerSetting.class);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        // The scene screen opens the same way; neither target screen is given any extras.
        textSceneSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityDeviceSmartSwitchKP4C3.this,
                        ActivityDeviceSmartSwitchKP4C3Scene.class);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
    }
}
