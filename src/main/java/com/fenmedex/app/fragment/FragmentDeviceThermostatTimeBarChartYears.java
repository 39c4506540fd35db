/*
 * Shows one device's time statistics across a span of years as a bar chart. onCreateView builds
 * the binding from five required child views, and onViewCreated wires the year picker, configures
 * the chart, requests last year through this year and writes that span into the two year labels.
 * loadYearsData is the only place a request is made, and it needs a "device" parcelable in the
 * arguments.
 */
package com.fenmedex.app.fragment;

import com.fenmedex.app.component.BaseFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.fenmedex.app.adapter.Device;
import com.torvelia.code.fenmedex.R;

import api.StatisticsApi;
import com.fenmedex.app.component.BaseFragment;
import common.RequestHandler;
import databinding.YearsChartBinding;

import java.util.Calendar;
import androidx.viewbinding.ViewBindings;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import io.reactivex.rxjava3.core.Single;
import autodispose2.AutoDisposeConverter;

/**
 * Bar chart of a thermostat's time data over a range of years.
 */
public class FragmentDeviceThermostatTimeBarChartYears extends BaseFragment {

    public static final int DEFAULT_INDEX = 0;

    public YearsChartBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_thermostat_time_bar_chart_years, container, false);
        // Before each lookup id is set to the view being searched for, so the exception below
        // reports the first one that is missing.
        int id = R.id.bar_chart;
        BarChart barChart = (BarChart) ViewBindings.findChildViewById(view, R.id.bar_chart);
        if (barChart != null) {
            id = R.id.layout_year;
            LinearLayout layoutYear = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_year);
            if (layoutYear != null) {
                id = R.id.text_message;
                TextView textMessage = (TextView) ViewBindings.findChildViewById(view, R.id.text_message);
                // Unlike the month and year views, the message view here is kept in the binding.
                if (textMessage != null) {
                    id = R.id.text_year_end;
                    TextView textYearEnd = (TextView) ViewBindings.findChildViewById(view, R.id.text_year_end);
                    if (textYearEnd != null) {
                        id = R.id.text_year_start;
                        TextView textYearStart = (TextView) ViewBindings.findChildViewById(view, R.id.text_year_start);
                        if (textYearStart != null) {
                            // The root must be a LinearLayout, or the cast throws
                            // ClassCastException.
                            LinearLayout root = (LinearLayout) view;
                            binding = new YearsChartBinding(root, barChart, layoutYear, textMessage, textYearEnd,
                                    textYearStart);
                            return root;
                        }
                    }
                }
            }
        }
        // Only reached when a required child view is missing; getResourceName gives its name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void D() {
        J = true;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        // The whole year layout takes a single listener, built with 0 and this fragment.
        binding.layoutYear.setOnClickListener(new YearsChartClickListener(0, this));

        // enable hw accelerated drawing
        binding.barChart.setHardwareAccelerationEnabled(true);
        // Zoom works along x only, with dragging on and double-tap zoom off, so the value scale
        // stays fixed.
        binding.barChart.setScaleXEnabled(true);
        binding.barChart.setScaleYEnabled(false);
        binding.barChart.setDragEnabled(true);
        binding.barChart.setDoubleTapToZoomEnabled(false);

        binding.barChart.setNoDataText(getString(R.string.label_no_data));

        binding.barChart.setDescription(null);
        binding.barChart.setDrawBarShadow(false);
        binding.barChart.setDrawGridBackground(false);
        // Offsets go left, top, right, bottom, with the largest on the right.
        binding.barChart.setExtraOffsets(1f, 2f, 7f, 2f);

        binding.barChart.getLegend().setWordWrapEnabled(true);

        // custom marker shown for the selected bar
        binding.barChart.setMarker(new YearsChartMarkerView(requireContext()));

        XAxis xAxis = binding.barChart.getXAxis();
        xAxis.setDrawGridLines(false);// 控制X轴节点线显示，
        xAxis.disableGridDashedLine();
        // Granularity prevents repeated x labels once the chart is zoomed in.
        xAxis.setGranularityEnabled(true);

        YAxis right = binding.barChart.getAxisRight();
        right.setEnabled(false);


        YAxis leftAxis = binding.barChart.getAxisLeft();
        leftAxis.setXOffset(SizeUtils.dp2px(7));
        leftAxis.disableGridDashedLine();

        Calendar c = Calendar.getInstance();
        // The default span is the year before the current one through the current one: for a
        // current year Y the request asks for Y−1 to Y, and the labels below show the same two
        // numbers.
        loadYearsData(c.get(Calendar.YEAR) - 1, c.get(Calendar.YEAR));
        binding.textYearStart.setText(String.valueOf(c.get(Calendar.YEAR) - 1));
        binding.textYearEnd.setText(String.valueOf(c.get(Calendar.YEAR)));

    }

    /**
     * Puts the range in the fifth and sixth slots with -1 for year and month, the reverse of the
     * single-year request; without arguments or a device it returns silently.
     */
    public final void loadYearsData(int startYear, int endYear) {
        Bundle b = getArguments();
        if (b == null) {
            return;
        }

        Device d = b.getParcelable("device");
        if (d == null) {
            return;
        }

        Single observable = StatisticsApi.getTimeStatistics(d.id, -1, -1, -1, startYear, endYear);
        YearsChartDataConsumer dataConsumer = new YearsChartDataConsumer(this, 0);
        Single withData = observable.doOnSuccess(dataConsumer);
        RequestHandler handler = new RequestHandler(this, 10);
        // The success and error side effects run before the subscriber's consumers, and the
        // subscription is bound to the scope from bindToLifecycle.
        Single request = withData.doOnError(handler);
        ((AutoDisposeConverter) bindToLifecycle()).apply(request).subscribe(new YearsChartDataConsumer(this, 1),
                new ErrorConsumer(this, 3));

    }

}
