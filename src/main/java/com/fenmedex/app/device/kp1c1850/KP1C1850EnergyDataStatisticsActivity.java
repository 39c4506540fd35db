/*
 * Shows a device's run-time statistics. onCreate takes the Device from the Intent and places a
 * RunTimeChartFragment with three title texts in the container. A fragment-attach listener
 * registered in attachBaseContext connects that fragment's date changes to DeviceStatsApi. Each
 * response fills three duration titles and two bar series, which the fragment renders. Requests
 * live only as long as the activity through bindUntilDestroy, and failures appear as toasts.
 */
package com.fenmedex.app.device.kp1c1850;

import app.api.DeviceStatsApi;

import activity.ToolbarActivity;

import app.binding.EnergyDataStatisticsBinding2;

import app.device.info.RunTimeChartFragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fasterxml.jackson.databind.JsonNode;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.utils.JSONRpc.exception.InternalErrorException;
import com.fenmedex.app.utils.JSONRpc.exception.InvalidParameterException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ui.ToastUtils2;

public class KP1C1850EnergyDataStatisticsActivity extends ToolbarActivity {

    public Device device;

    @Override
    public void onToolbarInit() {

        getWindow().setStatusBarColor(Color.parseColor("#dff3ff"));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getToolbar().setFitsSystemWindows(true);

    }

    @Override
    public void attachBaseContext(Context newBase) {

        super.attachBaseContext(newBase);
        // Registered before onCreate, so the listener also sees fragments the manager restores
        // during onCreate and the one added by showStatisticsFragment.
        getSupportFragmentManager().addFragmentOnAttachListener(this::onFragmentAttached);

    }

    private void onFragmentAttached(FragmentManager fragmentManager, Fragment fragment) {
        if (fragment instanceof RunTimeChartFragment functionFragment) {

            // device is read when a date change fires, not at attach time, so it holds what
            // loadDevice set. The date and step arguments are passed to the API unchanged.
            functionFragment.setDateChangeListener((chartFragment, year, month, day, step, step2) -> DeviceStatsApi.getDeviceTurnInfoSec(device.id, year, month, day, step, step2).to(bindUntilDestroy()).subscribe(jsonNode -> applyStatistics(functionFragment, jsonNode), e -> ToastUtils2.show(this, e.getLocalizedMessage())));
        }
    }

    private void applyStatistics(RunTimeChartFragment fragment, JsonNode days) {

        JsonNode trunInfo = days.path("trun_info");
        // Each counter is divided by 60 and then split into hours and remaining minutes, e.g. 7500
        // → 125 → "2h5m". A missing entry reads as 0 and shows "0h0m".
        long trun_yday1 = trunInfo.path("TRUN_yday").path(2).asLong() / 60;
        long trun_yday2 = trunInfo.path("TRUN_yday").path(1).asLong() / 60;
        long trun_all = trunInfo.path("TRUN_all").path(1).asLong() / 60;

        // Index 1 of TRUN_yday fills the first title slot and index 2 the second, so the setTitles
        // arguments are swapped relative to the variable names.
        String title1 = String.format(Locale.getDefault(), "%dh%dm", trun_yday1 / 60, trun_yday1 % 60);
        String title2 = String.format(Locale.getDefault(), "%dh%dm", trun_yday2 / 60, trun_yday2 % 60);
        String title3 = String.format(Locale.getDefault(), "%dh%dm", trun_all / 60, trun_all % 60);

        // 设置三个标题
        fragment.setTitles(title2, title1, title3);

        JsonNode x = days.path("x");
        JsonNode y = days.path("y"); // 图表数据

        // 设置数据
        List<IBarDataSet> dataSets = new ArrayList<>();
        {
            // Each series must exist and match x in length, otherwise a toast is shown and nothing
            // is rendered. The titles have already been updated by then. high is checked first, so
            // a bad high series stops before mid is read.
            JsonNode set1Y = y.path("high");
            if (set1Y.isMissingNode()) {
                ToastUtils2.show(getActivity2(), new InternalErrorException().getLocalizedMessage());
                return;
            }

            if (x.size() != set1Y.size()) {
                ToastUtils2.show(getActivity2(), new InvalidParameterException().getLocalizedMessage());
                return;
            }

            List<BarEntry> entries = new ArrayList<>();
            for (int i = 0; i < set1Y.size(); i++) {
                JsonNode dayPt = set1Y.path(i);
                // Each point is read as text and parsed, so numeric and string JSON values both
                // work. Each is divided by 60 and placed at its position in x.
                float v = Float.parseFloat(dayPt.asText());
                entries.add(new BarEntry(i, v / 60f));
            }
            BarDataSet set = new BarDataSet(entries, "生活热水");
            set.setColor(Color.parseColor("#ff7e34"));
            set.setValueTextColor(Color.parseColor("#ff7e34"));
            set.setDrawValues(false);

            dataSets.add(set);
        }

        {
            // The mid series goes through the same checks and becomes the second, red data set.
            JsonNode set1Y = y.path("mid");
            if (set1Y.isMissingNode()) {
                ToastUtils2.show(getActivity2(), new InternalErrorException().getLocalizedMessage());
                return;
            }

            if (x.size() != set1Y.size()) {
                ToastUtils2.show(getActivity2(), new InvalidParameterException().getLocalizedMessage());
                return;
            }

            List<BarEntry> entries = new ArrayList<>();
            for (int i = 0; i < set1Y.size(); i++) {
                JsonNode dayPt = set1Y.path(i);
                float v = Float.parseFloat(dayPt.asText());
                entries.add(new BarEntry(i, v / 60f));
            }
            BarDataSet set = new BarDataSet(entries, "地暖供热");
            set.setColor(Color.RED);
            set.setValueTextColor(Color.RED);
            set.setDrawValues(false);

            dataSets.add(set);
        }

        // Receives x unchanged along with the two data sets, high first.
        fragment.renderChart(x, dataSets);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        EnergyDataStatisticsBinding2 binding = EnergyDataStatisticsBinding2.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        loadDevice();

    }


    private void loadDevice() {
        Intent intent = getIntent();
        device = intent.getParcelableExtra("device");

        showStatisticsFragment();
    }

    /**
     * replace swaps out any fragment already in the container, so a recreated activity ends with a
     * single chart fragment. The bundle carries the device and the three title texts.
     */
    private void showStatisticsFragment() {

        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();

        Bundle bundle = new Bundle();
        bundle.putParcelable("device", device);
        bundle.putString("title1", "昨日地暖供热");
        bundle.putString("title2", "昨日生活热水");
        bundle.putString("title3", "累计地暖供热");

        tx.replace(R.id.fragment_container, RunTimeChartFragment.class, bundle).commit();
    }


}
