/*
 * Shows a device's running-time statistics inside a RunTimeChartFragment. onCreate reads the
 * device from the intent and places the fragment with three title strings. The attach listener,
 * registered in attachBaseContext, then gives that fragment a date-change callback. Each date
 * change queries DeviceStatsApi for the device id and the chosen range. bindStatisticsData turns
 * the reply into three formatted totals and three bar series, which it pushes back into the same
 * fragment.
 */
package com.fenmedex.app.device.boilerCompanion;

import app.api.DeviceStatsApi;

import activity.ToolbarActivity;

import app.binding.EnergyDataStatisticsBinding2;

import app.device.info.RunTimeChartFragment;

import android.content.Context;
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
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.utils.JSONRpc.exception.InternalErrorException;
import com.fenmedex.app.utils.JSONRpc.exception.InvalidParameterException;

import java.util.ArrayList;
import java.util.List;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import java.util.Locale;

import ui.ToastUtils2;

public class ActivityDeviceKP1C1720EnergyDataStatistics extends ToolbarActivity {
    /**
     * Set from the "device" intent extra in initDevice. The launching intent must carry it,
     * because every later stats request reads device.id.
     */
    public Device device;

    private void initDevice() {
        device = getIntent().getParcelableExtra("device");
        showStatisticsFragment();
    }

    private void showStatisticsFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putParcelable("device", device);
        bundle.putString("title1", "昨日地暖供热");
        bundle.putString("title2", "昨日加热时长");
        bundle.putString("title3", "累计地暖供热");
        // The fragment is created from its class, with the bundle as its arguments. The device and
        // the three titles reach it only through those arguments.
        transaction
                .replace(R.id.fragment_container, RunTimeChartFragment.class, bundle)
                .commit();
    }

    private void onFragmentAttached(FragmentManager fm, Fragment fragment) {
        if (fragment instanceof RunTimeChartFragment) {
            RunTimeChartFragment chart = (RunTimeChartFragment) fragment;
            // Each date change starts a new request tied to this activity's lifecycle through
            // bindLifecycle. A success fills this same chart instance, and any error is shown only
            // as a toast of its localized message.
            chart.setDateChangeListener((source, startY, startM, startD, endY, endM) ->
                    DeviceStatsApi.getDeviceTurnInfoSec(device.id, startY, startM, startD, endY, endM)
                    .to(bindLifecycle())
                    .subscribe(
                            node -> bindStatisticsData(chart, node),
                            throwable -> ToastUtils2.show(ActivityDeviceKP1C1720EnergyDataStatistics.this, throwable.getLocalizedMessage())));
        }
    }


    @Override
    public void onToolbarInit() {
        getWindow().setStatusBarColor(Color.parseColor("#dff3ff"));
        // Pairs the light status-bar colour with the light-status-bar flag so the system draws
        // dark icons that stay visible on it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getToolbar().setFitsSystemWindows(true);


    }

    /**
     * Each element is read as text, parsed as a float and divided by 60, and its array index
     * becomes the bar's x position; for example the text "90" at index 2 becomes a bar of height
     * 1.5 at x = 2. Any element that is not numeric text makes Float.parseFloat throw. Per-bar
     * value labels are turned off.
     */
    public final BarDataSet createBarDataSet(JsonNode yValue,int color,String label) {
        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < yValue.size(); i++) {
            float value = Float.parseFloat(yValue.path(i).asText());
            value = value / 60;
            entries.add(new BarEntry(i, value));
        }
        BarDataSet dataSet = new BarDataSet(entries, label);
        dataSet.setColor(color);
        dataSet.setValueTextColor(color);
        dataSet.setDrawValues(false);
        return dataSet;
    }



    public final void bindStatisticsData(RunTimeChartFragment chart, JsonNode node) {
        JsonNode trun_info = node.path("trun_info");

        // Raw values are divided by 60 once here and split into hours and minutes below; for
        // example 7380 becomes 123, which formats as "2h3m". A missing array or index reads as 0
        // and shows "0h0m".
        long dayE = trun_info.path("TRUN_yday").path(0).asLong() / 60L;
        long dayA = trun_info.path("TRUN_yday").path(1).asLong() / 60L;

        long all = trun_info.path("TRUN_all").path(1).asLong() / 60L;

       String dayEMessage =  String.format(Locale.getDefault(), "%dh%dm",dayE/60L,dayE%60L);
       String dayAMessage =  String.format(Locale.getDefault(), "%dh%dm",dayA/60L,dayA%60L);
       String allMessage =  String.format(Locale.getDefault(), "%dh%dm",all/60L,all%60L);

        // The order is deliberate: the second TRUN_yday element (dayA) fills the first title and
        // the first element (dayE) fills the second, matching the order of titles set in
        // showStatisticsFragment.
        chart.setTitles(dayAMessage, dayEMessage, allMessage);

        JsonNode xArray = node.path("x");
        JsonNode yArray = node.path("y");

        List<IBarDataSet> barDataSets = new ArrayList<>();

       // The titles are already updated at this point, so a missing or mismatched series still
       // refreshes the three totals, but no chart is drawn.
       JsonNode high_value = yArray.path("high");
       if(high_value.isMissingNode()) {
           ToastUtils2.show(getActivity2(), new InternalErrorException().getLocalizedMessage());
           return;
       }
        // Every series must have exactly one value per x label. On any mismatch the method
        // returns before renderChart, so nothing is drawn. The series are always added in the
        // order high, low, mid.
        if(xArray.size() != high_value.size() ) {
            ToastUtils2.show(getActivity2(), new InvalidParameterException().getLocalizedMessage());
            return;
        }
        barDataSets.add(createBarDataSet(high_value,Color.parseColor("#ff7e34"),"生活热水"));

        JsonNode low_value = yArray.path("low");
        if(low_value.isMissingNode()) {
            ToastUtils2.show(getActivity2(), new InternalErrorException().getLocalizedMessage());
            return;
        }
       if(xArray.size() != low_value.size() ) {
           ToastUtils2.show(getActivity2(), new InvalidParameterException().getLocalizedMessage());
           return;
        }

        barDataSets.add(createBarDataSet(low_value,Color.parseColor("#03a9f4"),"温控加热"));

        JsonNode mid_value = yArray.path("mid");
        if(mid_value.isMissingNode()) {
            ToastUtils2.show(getActivity2(), new InternalErrorException().getLocalizedMessage());
            return;
        }
        if(xArray.size() != mid_value.size() ) {
            ToastUtils2.show(getActivity2(), new InvalidParameterException().getLocalizedMessage());
            return;
        }
        barDataSets.add(createBarDataSet(mid_value,Color.RED,"地暖供热"));


        // Reached only when all three series exist and each matches the x labels in length.
        chart.renderChart(xArray, barDataSets);

    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Registered before onCreate runs, so fragments that super.onCreate restores from saved
        // state also receive the date-change callback, not only the one added by initDevice.
        getSupportFragmentManager().addFragmentOnAttachListener(this::onFragmentAttached);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initDevice, because the fragment transaction looks for
        // R.id.fragment_container in it.
        setContentView(EnergyDataStatisticsBinding2.inflate(LayoutInflater.from(this)).getRoot());
        initDevice();
    }
}
