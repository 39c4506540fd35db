/*
 * Shows temperature statistics for one device. Four tabs (hour, day, month and year) each swap a
 * chart fragment into fragmentContainer, and while the screen is resumed a poll refreshes the max,
 * min and average temperature labels. initTabs reads the device from the intent and restores the
 * selected tab after recreation. Tab events are subscribed before that restore, so its select call
 * produces the first fragment.
 */
package com.fenmedex.app.device.thermostat;

import tabs.TabLayoutEvents;

import app.api.DeviceApi;

import activity.OptionsMenuFragment;
import activity.ToolbarActivity;

import app.binding.TempStatisticsBinding;

import helper.ActivityHelper;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.material.tabs.TabLayout;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;

import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

import app.chart2.DailyChartFragment;
import app.chart2.HourlyChartFragment;
import app.chart2.MonthChartFragment2;
import app.chart2.YearChartFragment2;

import ui.ToastUtils2;

public class ActivityDeviceThermostatTempDataStatistics extends ToolbarActivity {

    public TempStatisticsBinding binding;
    public Device device;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        binding = TempStatisticsBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // Subscribes before initTabs adds and selects the tabs, so the initial selection shows a
        // fragment; device is set in initTabs before that select.
        observeTabSelection();
        initTabs(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Started from onResume, so polling begins again each time the screen comes back.
        startPolling();

    }

    @Override
    public boolean useSupportActionBar() {
        return true;
    }

    @Override
    public void onToolbarInit() {
        ActivityHelper.initWindow(this, null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        // The saved index is read back in initTabs to reselect the same tab.
        outState.putInt("position", binding.tabLayout.getSelectedTabPosition());

    }

    public final void initTabs(Bundle bundle) {

        device = getIntent().getParcelableExtra("device");


        // Tabs are added unselected so that the single explicit select below is the one that fires
        // the event.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.label_hour_view), false);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.label_day_view), false);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.label_month_view), false);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.label_year_view), false);

        // Falls back to tab 0, the hour view, on first launch.
        int position = bundle != null ? bundle.getInt("position", 0) : 0;

        TabLayout.Tab tt = binding.tabLayout.getTabAt(position);
        if (tt != null) {
            tt.select();
        }

    }

    private void observeTabSelection() {

        TabLayoutEvents.selectionEvents(binding.tabLayout)
                .to(bindUntilDestroy())
                .subscribe(e -> {
                    showTabFragment(e.getTab().getPosition());
                }, Throwable::printStackTrace);

    }

    private void showTabFragment(int index) {
        // An index outside 0 to 3 leaves fragment null, and the current fragment stays.
        OptionsMenuFragment fragment = null;
        Bundle args = new Bundle();

        args.putParcelable("device", device);
        args.putBoolean("show_average", true);
        args.putBoolean("show_max", true);
        args.putBoolean("show_min", true);

        switch (index) {
            case 0:
                fragment = HourlyChartFragment.newInstance(args);
                break;
            case 1:
                fragment = DailyChartFragment.newInstance(args);
                break;
            case 2:
                fragment = MonthChartFragment2.newInstance(args);
                break;
            case 3:
                fragment = YearChartFragment2.newInstance(args);
                break;
        }
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
        }

    }

    private void showTemps(JsonNode deviceInfo) {
        int tempMax = deviceInfo.path("temp_max").asInt(0);
        int tempMin = deviceInfo.path("temp_min").asInt(0);
        // The average is the midpoint of max and min, so 21 and 18 give 19.5. Missing fields read
        // as 0.
        double tempAvg = (tempMax + tempMin) / 2.0;
        binding.textMaxTemp.setText(String.valueOf(tempMax));
        binding.textMinTemp.setText(String.valueOf(tempMin));
        binding.textAverageTemp.setText(String.valueOf(tempAvg));
    }

    // Refreshes the device temperatures every 5 seconds
    public final void startPolling() {

        // The first tick comes after 1 ms, then one every 5000 ms. switchMapMaybe drops a request
        // still in flight when the next tick arrives, and request errors are toasted and swallowed
        // so the interval keeps running.
        Observable.interval(1, 5000, TimeUnit.MILLISECONDS)
                .switchMapMaybe(i -> DeviceApi.getWithDefaults(device.id)
                        .doOnError(t -> ToastUtils2.show(ActivityDeviceThermostatTempDataStatistics.this, t.getLocalizedMessage()))
                        .onErrorComplete())
                .to(bindLifecycle())
                .subscribe(node -> {
                    showTemps(node);
                }, t -> {
                    ToastUtils2.show(ActivityDeviceThermostatTempDataStatistics.this, t.getLocalizedMessage());
                });

    }

}
