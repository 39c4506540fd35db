/*
 * Shows one device's live reading and running total, refreshed by polling, above a tab strip that
 * swaps in hour, day, month and year fragments. onResume posts pollTask on the main-thread
 * handler, which calls fetchData and reposts itself every 5 seconds until onPause clears the
 * handler's queue. Each reply goes through bindData, which writes both numbers and recolours the
 * live value by its size. loadingShown is set on resume and cleared when a request starts, so only
 * the first fetch after each resume shows the loading dialog. The options menu opens a bottom
 * popup leading to two further settings screens.
 */
package com.fenmedex.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import com.google.android.material.tabs.TabLayout;
import androidx.appcompat.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmedex.app.api.ApiCallback;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.component.ApiException;
import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.component.BaseFragment2;
import com.fenmedex.app.util.ApiClient;
import com.fenmedex.app.util.PhoneUtils;
import com.fenmedex.app.util.StatusBarUtil;
import com.fenmedex.app.widget.LoadingDialog;
import com.fenmedex.app.widget.ToastUtil;
import com.orhanobut.logger.Logger;

import org.json.JSONObject;

public class ActivityDeviceThermostatElectricity extends BaseActivity {


    @BindView(R.id.textViewInstance)
    TextView mTextViewInstance;

    @BindView(R.id.textViewInstanceUnit)
    TextView mTextViewInstanceUnit;

    @BindView(R.id.textViewInstanceDliver)
    View mTextViewInstanceDliver;

    @BindView(R.id.textViewTotal)
    TextView mTextViewTotal;

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;

    /**
     * Starts true so the first request shows the dialog; onResume sets it again and onPause clears
     * it.
     */
    private boolean loadingShown = true;
    /**
     * Created in initViews on the main thread, so pollTask runs there; onCreate creates it before
     * onResume posts to it.
     */
    private Handler handler;
    /**
     * Taken from the launching intent's "device" extra and handed to each tab fragment;
     * getParcelableExtra gives null if the extra is absent.
     */
    private Device device;
    private ApiClient apiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_thermostat_electricity);
        ButterKnife.bind(this);
        // The listener is attached before initViews adds and selects a tab, so that selection
        // already runs showTabFragment and fills the container on first start.
        initTabListener();
        initViews(savedInstanceState);
        initToolbar();
    }

    private void initToolbar() {
        StatusBarUtil.setStatusBar(this, 0);
        toolbar = (Toolbar) findViewById(R.id.tb);
        setSupportActionBar(toolbar);
    }


    private void initTabListener() {
        mTabLayout.setOnTabSelectedListener(tabListener);
    }

    private void initViews(Bundle savedInstanceState) {
        device = getIntent().getParcelableExtra("device");

        apiClient = new ApiClient();

        // Added unselected so no tab fires the listener until the one chosen below is selected;
        // this order fixes the positions 0 to 3 used by showTabFragment.
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.label_hour_view), false);
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.label_day_view), false);
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.label_month_view), false);
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.label_year_view), false);

        int pos = 0;
        // After recreation the tab saved in onSaveInstanceState is restored; otherwise the first
        // tab is used.
        if (savedInstanceState != null) {
            pos = savedInstanceState.getInt("position", 0);
        }

        TabLayout.Tab selectedTab = mTabLayout.getTabAt(pos);
        // getTabAt returns null for a position outside 0 to 3, such as -1 saved when no tab was
        // selected; then nothing is selected and the container stays empty.
        if (selectedTab != null) {
            selectedTab.select();
        }

        handler = new Handler();
    }

    /**
     * Each run starts one request and queues the next run 5000 ms later, whether or not the
     * previous request has finished.
     */
    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {

            fetchData();

            handler.postDelayed(this, 5000);
        }
    };

    private void fetchData() {
        // Sends a "get" call with an empty JSON body and this phone's id; the callbacks drive the
        // loading dialog, the display and the error toast.
        apiClient.request(ApiCallback.ENDPOINT, "get", new JSONObject(), PhoneUtils.getPhoneId(), new ApiCallback() {

            @Override
            public void onStart() {
                showLoadingOnce();
            }

            @Override
            public void onFinish() {
                // Runs at the end of every request, including the silent ones where no dialog was
                // shown.
                LoadingDialog.dismiss();
            }

            @Override
            public void onSuccess(JSONObject callbackResponse) {
                bindData(callbackResponse);
            }

            @Override
            public void onError(ApiException e) {
                // Errors only show a toast; the next poll was already queued, so polling goes on
                // at the same pace.
                ToastUtil.show(context, e.getLocalizedMessage());
            }
        });
    }

    // 仅第一次显示loading, 后面均静默刷新数据
    private void showLoadingOnce() {
        // Cleared right after showing; the next onResume sets it again, so each resume gets one
        // dialog.
        if (loadingShown) {
            LoadingDialog.show(context);
            loadingShown = false;
        }
    }

    @SuppressLint("DefaultLocale")
    private void bindData(JSONObject header) {
        int instantValue;

        // A reply without key_P shows 0 in the lowest colour band; optInt also yields 0 when the
        // value is not a number.
        if (header.has("key_P")) {
            instantValue = header.optInt("key_P");
            Logger.d("success: this is success to instantValue=" + instantValue);
        } else {
            Logger.d("success: this is error to instantValue");
            instantValue = 0;
        }
        mTextViewInstance.setText(getString(R.string.text_transform_int_null, instantValue));
        applyValueColor(instantValue);

        // A missing E_stats reads as 0; the integer is divided by 100 before formatting, so 1234
        // is passed as 12.34.
        int totalValue = header.optInt("E_stats");
        mTextViewTotal.setText(getString(R.string.text_transform_float_two_null, totalValue / 100.0F));
    }

    /**
     * Picks one of four colour bands by the live value and applies it to the number, its unit
     * label and the divider so all three match.
     */
    private void applyValueColor(int instantValue) {
        int color;

        // Bands are below 1000, 1000 to 1999, 2000 to 3999, and 4000 or more; 2500 fails the first
        // two tests and takes the third colour, and negative values fall in the first band.
        if (instantValue < 1000) {
            color = Color.parseColor("#baffffff");
        } else if (instantValue < 2000) {
            color = Color.parseColor("#baffff66");
        } else if (instantValue < 4000) {
            color = Color.parseColor("#baff9933");
        } else {
            color = Color.parseColor("#baff3333");
        }

        mTextViewInstance.setTextColor(color);
        assert mTextViewInstanceUnit != null;
        mTextViewInstanceUnit.setTextColor(color);
        assert mTextViewInstanceDliver != null;
        mTextViewInstanceDliver.setBackgroundColor(color);
    }

    @Override
    protected void onPause() {
        super.onPause();
        loadingShown = false;
        // Passing null removes every queued message, so no further run of pollTask starts while
        // paused.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadingShown = true;
        // Posted without delay so the first poll runs at once; since onPause empties the queue,
        // each resume starts one chain of polls.
        handler.post(pollTask);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels on the client created in initViews; the poll queue was already emptied in
        // onPause.
        apiClient.cancel();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in initViews; -1 is stored when no tab is selected.
        outState.putInt("position", mTabLayout.getSelectedTabPosition());
    }

    /**
     * Builds a fresh fragment for the given position with the device in its arguments bundle and
     * replaces whatever fills fragmentContainer; positions other than 0 to 3 leave the current
     * fragment in place.
     */
    private void showTabFragment(int position) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("device", device);
        BaseFragment2 fragment = null;
        switch (position) {
            case 0:
                fragment = FragmentThermostatDataShowHour.newInstance(bundle);
                break;
            case 1:
                fragment = FragmentThermostatDataShowDay.newInstance(bundle);
                break;
            case 2:
                fragment = FragmentThermostatDataShowMonth.newInstance(bundle);
                break;
            case 3:
                fragment = FragmentThermostatDataShowYear.newInstance(bundle);
                break;
            default:
                break;
        }
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
        }
    }

    private final TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            showTabFragment(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            // Reselecting the current tab replaces its fragment with a new instance.
            showTabFragment(tab.getPosition());
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only select_info_op opens the popup; every item, handled or not, still goes to the
        // superclass for the return value.
        switch (item.getItemId()) {
            case R.id.select_info_op:
                showSettingsPopup();
                break;
            default:
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Bottom sheet with two entries and a cancel button; while it is open the activity window is
     * dimmed to half opacity, and the dismiss listener restores full opacity however it closes.
     */
    private void showSettingsPopup() {
        View popView = LayoutInflater.from(this).inflate(R.layout.set_electricity_and_power_popopwindow, null);
        LinearLayout ll_1 = (LinearLayout) popView.findViewById(R.id.setElectricity);
        LinearLayout ll_2 = (LinearLayout) popView.findViewById(R.id.setPower);
        TextView tv_cancel = (TextView) popView.findViewById(R.id.cancel);
        View menuView = LayoutInflater.from(this).inflate(R.layout.activity_device_thermostat_electricity, null);
        // The last argument makes the popup focusable, so it takes touches and the back key before
        // the activity does.
        final PopupWindow popupWindow = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.BottomSheetAnimation);
        popupWindow.showAtLocation(menuView, Gravity.BOTTOM, 0, 0);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        // 设置背景颜色变暗
        setWindowAlpha(0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        ll_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses this activity's own intent, retargeted by setClass, so its extras such as
                // "device" reach the next screen.
                Intent intent = getIntent();
                intent.setClass(ActivityDeviceThermostatElectricity.this, ActivityDeviceThermostatNewSetElectricPrice.class);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        ll_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same intent reuse, sending the extras on to ActivityDeviceThermostatSetPower.
                Intent intent = getIntent();
                intent.setClass(ActivityDeviceThermostatElectricity.this, ActivityDeviceThermostatSetPower.class);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Changes the alpha of the whole activity window; 0.5 dims it behind the popup and 1 restores
     * it.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
    }
}
