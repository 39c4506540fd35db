/*
 * Shows a thermostat device's current reading and its accumulated total, refreshed every 5 seconds
 * while the screen is visible. Below them is a tab bar of hour, day, month and year views.
 * onResume starts refreshTask, which fetches device data through ApiClient and reschedules itself
 * on the shared handler, and onPause removes all pending callbacks. Each successful response
 * updates the reading, its colour and the total. Selecting a tab puts the matching period fragment
 * in the container, and the selected position survives recreation through saved state.
 */
package com.fenmedex.app;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import com.google.android.material.tabs.TabLayout;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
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

public class ActivityDeviceThermostatDataShow extends BaseActivity {

    /* 实例数据 */

    @BindView(R.id.textViewInstance)
    TextView mTextViewInstance;
    @BindView(R.id.textViewInstanceUnit)
    TextView mTextViewInstanceUnit;
    @BindView(R.id.textViewInstanceDliver)
    View mTextViewInstanceDliver;

    /* 累计数据 */
    @BindView(R.id.textViewTotal)
    TextView mTextViewTotal;

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;

    private Device device;

    private ApiClient apiClient;

    /**
     * When true, the next fetch shows the loading dialog. onResume sets the flag and
     * showLoadingOnce clears it, so the periodic refreshes after the first run without the dialog.
     */
    private boolean autoRefresh = true;

    private Handler handler;

    /**
     * Fetches, then schedules itself again 5000 ms later on the same handler, looping until
     * onPause removes it.
     */
    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {

            fetchData();
            handler.postDelayed(this, 5000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_device_thermostat_data_show);
        ButterKnife.bind(this);
        // The tab listener is attached before initViews selects a tab, so that selection reaches
        // showFragment and the first fragment appears.
        bindTabs();
        initViews(savedInstanceState);
        initToolbar();
    }

    private void initToolbar() {
        StatusBarUtil.setTranslucent(this, 0);
        toolbar = (Toolbar) findViewById(R.id.tb);
        setSupportActionBar(toolbar);
    }

    private void bindTabs() {
        mTabLayout.setOnTabSelectedListener(tabSelectedListener);
    }

    private final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            showFragment(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            showFragment(tab.getPosition());
        }
    };

    private void initViews(Bundle savedInstanceState) {

        // Read before any tab is selected, because showFragment puts the device into each
        // fragment's arguments and fetchData uses its id.
        device = getIntent().getParcelableExtra("device");

        apiClient = new ApiClient();

        // Tabs are added unselected, so nothing is selected until the saved or default position is
        // selected below.
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.label_hour_view), false);
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.label_day_view), false);
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.label_month_view), false);
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.label_year_view), false);

        int position = 0;
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt("position", 0);
        }

        // 恢复选中状态
        TabLayout.Tab tab = mTabLayout.getTabAt(position);
        // If no tab was selected when state was saved, the stored position is -1 and getTabAt
        // returns null, so no tab is selected and no fragment is shown.
        if (tab != null) {
            tab.select();
        }

        // Created before onResume posts refreshTask on it.
        handler = new Handler();
    }

    private void fetchData() {

        // Sends a "get" request for this device with an empty JSON body and the phone ID, and
        // results come back through the callback below.
        apiClient.request(device.id, "get", new JSONObject(), PhoneUtils.getPhoneId(), new ApiCallback() {

            @Override
            public void onStart() {
                showLoadingOnce();
            }

            @Override
            public void onFinish() {
                LoadingDialog.dismiss();
            }

            @Override
            public void onSuccess(JSONObject json) {
                showData(json);
            }

            @Override
            public void onError(ApiException error) {
                // A failure only shows a toast, and refreshTask keeps its schedule either way.
                ToastUtil.show(context, error.getLocalizedMessage());
            }
        });
    }

    /**
     * Shows the dialog at most once per resume, by clearing the flag right after showing it.
     */
    private void showLoadingOnce() {
        if (autoRefresh) {
            LoadingDialog.show(this.context);
            autoRefresh = false;
        }
    }

    @SuppressLint("DefaultLocale")
    private void showData(JSONObject data) {

        // Falls back to 0 when the response lacks key_P, so the reading shows 0 in the lowest
        // colour band.
        int instantValue = 0;

        if (data.has("key_P")) {
            instantValue = data.optInt("key_P");
            Logger.d("success: this is success to instantValue=" + instantValue);
        } else {
            Logger.d("success: this is error to instantValue");
        }

        mTextViewInstance.setText(getString(R.string.text_transform_int_null, instantValue));

        applyValueColor(instantValue);

        // optInt gives 0 when E_stats is missing. The value is divided by 100 for display, e.g.
        // 1234 becomes 12.34.
        int E_stats = data.optInt("E_stats");

        mTextViewTotal.setText(getString(R.string.text_transform_float_two_null, (float) E_stats / 100));
    }

    /**
     * Each bound is exclusive: 999 falls in the first band, 1000 in the second, 2500 in the third,
     * and 4000 or more in the last. The same colour goes to the number, its unit and the divider
     * view.
     */
    private void applyValueColor(int value) {
        int color;
        if (value < 1000)
            color = Color.parseColor("#baffffff");  // white
        else if (value < 2000)
            color = Color.parseColor("#baffff66");  // light yellow
        else if (value < 4000)
            color = Color.parseColor("#baff9933");  // orange
        else
            color = Color.parseColor("#baff3333");
        mTextViewInstance.setTextColor(color);
        assert mTextViewInstanceUnit != null;
        mTextViewInstanceUnit.setTextColor(color);
        assert mTextViewInstanceDliver != null;
        mTextViewInstanceDliver.setBackgroundColor(color);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Clearing the flag and every handler callback stops the refresh loop, but a request
        // already sent is not cancelled here.
        autoRefresh = false;

        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 重新加载数据
        autoRefresh = true;

        // Posting with no delay makes the first fetch run right away.
        handler.post(refreshTask);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Asks ApiClient to cancel its requests once the screen is destroyed.
        apiClient.cancel();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        int selectedPosition = mTabLayout.getSelectedTabPosition();
        outState.putInt("position", selectedPosition);
    }

    /**
     * Builds a new fragment for the position, with the device in its arguments, and replaces
     * whatever is in the container, so reselecting a tab rebuilds it too. A position outside 0..3
     * leaves fragment null and changes nothing.
     */
    private void showFragment(int position) {

        BaseFragment2 fragment = null;
        Bundle args = new Bundle();
        args.putParcelable("device", device);

        switch (position) {
            case 0:
                fragment = FragmentThermostatDataShowHour.newInstance(args);
                break;
            case 1:
                fragment = FragmentThermostatDataShowDay.newInstance(args);
                break;
            case 2:
                fragment = FragmentThermostatDataShowMonth.newInstance(args);
                break;
            case 3:
                fragment = FragmentThermostatDataShowYear.newInstance(args);
                break;
        }

        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
        }
    }
}
