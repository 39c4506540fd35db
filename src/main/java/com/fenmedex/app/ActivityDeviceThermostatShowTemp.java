/*
 * Shows a device's current min, max and average temperatures and colors an indicator view by the
 * key_P value, with tabs that switch between four chart fragments. While the activity is resumed,
 * refreshRunnable requests the device state every 5 seconds through temperatureRequester; onPause
 * stops the loop and onResume restarts it. The loading dialog shows only on the first request
 * after creation or resume, tracked by isAutoRefresh. Tab selection and reselection replace the
 * fragment in fragmentContainer. The selected position survives recreation through the saved
 * instance state.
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

import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.api.ApiCallback;
import com.fenmedex.app.component.ApiException;
import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.component.BaseFragment2;
import com.fenmedex.app.util.ApiClient;
import com.fenmedex.app.util.PhoneUtils;
import com.fenmedex.app.util.StatusBarUtil;
import com.fenmedex.app.widget.LoadingDialog;
import com.fenmedex.app.widget.ToastUtil;

import org.json.JSONObject;

public class ActivityDeviceThermostatShowTemp extends BaseActivity {
    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.textAverageTemp)
    TextView textAverageTemp;
    @BindView(R.id.textViewInstanceDliver)
    View textViewInstanceDliver;
    @BindView(R.id.textMinTemp)
    TextView textMinTemp;
    @BindView(R.id.textMaxTemp)
    TextView textMaxTemp;
    private Device device;
    /**
     * Created in initData and cancelled in onDestroy.
     */
    private ApiClient temperatureRequester;
    /**
     * Created in initData; onResume posts the refresh loop on it, and onResume follows onCreate in
     * the lifecycle.
     */
    private Handler handler;
    /**
     * True means the next request should show the loading dialog; showLoading clears it, and
     * onResume sets it again.
     */
    private boolean isAutoRefresh = true;
    /**
     * Each run requests once and reposts itself 5000 ms later, so the loop continues until onPause
     * removes it from the handler.
     */
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            requestTemperature();
            handler.postDelayed(this, 5000);
        }
    };
    /**
     * Reselecting also rebuilds the fragment, so tapping the current tab replaces it with a new
     * instance.
     */
    private final TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            switchFragment(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            switchFragment(tab.getPosition());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_thermostat_show_temp);
        ButterKnife.bind(this);
        // The listener is attached before initData selects a tab, so that first selection already
        // loads a fragment.
        setupTabListener();
        initData(savedInstanceState);
        initToolbar();
    }

    /**
     * 初始化Toolbar
     */
    private void initToolbar() {
        StatusBarUtil.setColor(this, 0);
        // Toolbar以Actionbar形式显示
        setSupportActionBar(tb);
    }

    private void setupTabListener() {
        mTabLayout.setOnTabSelectedListener(tabListener);
    }

    private void initData(Bundle savedInstanceState) {
        device = getIntent().getParcelableExtra("device");
        temperatureRequester = new ApiClient();

        // Tabs are added unselected so the explicit select below is what fires onTabSelected;
        // positions 0 to 3 match the cases in switchFragment.
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.label_hour_view), false);
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.label_day_view), false);
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.label_month_view), false);
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.label_year_view), false);

        // After recreation the saved position is restored; otherwise the hour tab at position 0 is
        // selected.
        int position = savedInstanceState != null ? savedInstanceState.getInt("position", 0) : 0;
        TabLayout.Tab tab = mTabLayout.getTabAt(position);
        if (tab != null) {
            tab.select();
        }

        handler = new Handler();
    }

    private void requestTemperature() {
        // Sends a get command with empty params for the device id, tagged with the phone's client
        // id; results arrive in the callback below.
        temperatureRequester.request(device.id, "get", new JSONObject(), PhoneUtils.getClientId(), new ApiCallback() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                LoadingDialog.dismiss();
            }

            @Override
            public void onSuccess(JSONObject data) {
                updateTemperatures(data);
            }

            @Override
            public void onError(ApiException exception) {
                ToastUtil.show(context, exception.getLocalizedMessage());
            }
        });
    }

    private void showLoading() {
        // Only the first request after onCreate or onResume shows the dialog, and later periodic
        // requests run without it; onFinish still calls dismiss every time.
        if (isAutoRefresh) {
            LoadingDialog.show(context);
            isAutoRefresh = false;
        }
    }

    @SuppressLint("DefaultLocale")
    private void updateTemperatures(JSONObject object) {
        int instantValue = 0;
        // A missing key_P leaves instantValue at 0, which falls in the lowest color band.
        if (object.has("key_P")) {
            instantValue = object.optInt("key_P");
            com.orhanobut.logger.Logger.d("success: this is success to instantValue=" + instantValue, new Object[0]);
        } else {
            com.orhanobut.logger.Logger.d("success: this is error to instantValue", new Object[0]);
        }
        updateBackgroundColor(instantValue);
        // optInt gives 0 for missing keys, so absent temperatures display as 0.
        int maxTemp = object.optInt("temp_max");
        int minTemp = object.optInt("temp_min");

        textMaxTemp.setText(String.valueOf(maxTemp));
        textMinTemp.setText(String.valueOf(minTemp));
        // Divides by 2.0 so the average keeps a half: max 25 and min 20 show 22.5.
        textAverageTemp.setText(String.valueOf((maxTemp + minTemp) / 2.0));

        object.optInt("E_stats");
    }

    private void updateBackgroundColor(int instantValue) {
        // Bands are below 1000, 1000 to 1999, 2000 to 3999, and 4000 or more; for example, 2500
        // falls in the third.
        if (instantValue < 1000) {
            textViewInstanceDliver.setBackgroundColor(Color.parseColor("#baffffff"));
        } else if (instantValue < 2000) {
            textViewInstanceDliver.setBackgroundColor(Color.parseColor("#baffff66"));
        } else if (instantValue < 4000) {
            textViewInstanceDliver.setBackgroundColor(Color.parseColor("#baff9933"));
        } else {
            textViewInstanceDliver.setBackgroundColor(Color.parseColor("#baff3333"));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isAutoRefresh = false;
        // Removing all callbacks and messages stops the refresh loop, since refreshRunnable only
        // reposts itself when it runs.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isAutoRefresh = true;
        // Runs the first refresh right away instead of waiting 5 seconds.
        handler.post(refreshRunnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests made through temperatureRequester when the activity is destroyed.
        temperatureRequester.cancel();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back by initData on recreation to reselect the same tab.
        outState.putInt("position", mTabLayout.getSelectedTabPosition());
    }

    private void switchFragment(int position) {
        Bundle arguments = new Bundle();
        // Each fragment gets the device in its arguments under the key device.
        arguments.putParcelable("device", device);

        BaseFragment2 baseFragment = null;
        switch (position) {
            case 0:
                baseFragment = FragmentThermostatShowTempHour.newInstance(arguments);
                break;
            case 1:
                baseFragment = FragmentThermostatShowTempDay.newInstance(arguments);
                break;
            case 2:
                baseFragment = FragmentThermostatShowTempMonth.newInstance(arguments);
                break;
            case 3:
                baseFragment = FragmentThermostatShowTempYear.newInstance(arguments);
                break;
            // Any other position builds no fragment and leaves the container unchanged.
            default:
                break;
        }

        if (baseFragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, baseFragment).commit();
        }
    }
}
