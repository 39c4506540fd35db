/*
 * Shows one device's time statistics for a whole year as a bar chart. onCreateView inflates the
 * layout and builds the binding that the other methods depend on. onViewCreated attaches the
 * button listeners, sets up the chart and marker, loads the current year and resets the buttons.
 * loadYearData needs a "device" parcelable in the arguments and does nothing without one.
 */
package com.fenmedex.app.fragment;

import com.fenmedex.app.component.BaseFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.fenmedex.app.adapter.Device;
import com.torvelia.code.fenmedex.R;

import api.StatisticsApi;
import com.fenmedex.app.component.BaseFragment;
import common.RequestHandler;
import databinding.YearChartBinding;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import androidx.viewbinding.ViewBindings;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import io.reactivex.rxjava3.core.Single;
import autodispose2.AutoDisposeConverter;

/**
 * Bar chart of a thermostat's time data for one year.
 */
public class FragmentDeviceThermostatTimeBarChartYear extends BaseFragment {

    public static final int DEFAULT_INDEX = 0;

    public YearChartBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_thermostat_time_bar_cart_year, container, false);
        // The id variable follows each lookup, so a null result leaves the failing view's id ready
        // for the exception message.
        int id = R.id.bar_chart;
        BarChart barChart = (BarChart) ViewBindings.findChildViewById(view, R.id.bar_chart);
        if (barChart != null) {
            id = R.id.button_current;
            Button buttonCurrent = (Button) ViewBindings.findChildViewById(view, R.id.button_current);
            if (buttonCurrent != null) {
                id = R.id.button_previous;
                Button buttonPrevious = (Button) ViewBindings.findChildViewById(view, R.id.button_previous);
                if (buttonPrevious != null) {
                    id = R.id.button_select_date;
                    Button buttonSelectDate = (Button) ViewBindings.findChildViewById(view, R.id.button_select_date);
                    if (buttonSelectDate != null) {
                        id = R.id.text_message;
                        // The message view is checked for presence only and is left out of the
                        // binding.
                        if ((TextView) ViewBindings.findChildViewById(view, R.id.text_message) != null) {
                            id = R.id.text_total;
                            TextView textTotal = (TextView) ViewBindings.findChildViewById(view, R.id.text_total);
                            if (textTotal != null) {
                                // This cast fails with ClassCastException unless the layout root
                                // is a LinearLayout.
                                LinearLayout root = (LinearLayout) view;
                                binding = new YearChartBinding(root, barChart, buttonCurrent, buttonPrevious,
                                        buttonSelectDate, textTotal);
                                return root;
                            }
                        }
                    }
                }
            }
        }
        // Only reached after some lookup above found no view; the message names that view's
        // resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void D() {
        J = true;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {


        // The select-date and current-year buttons use the same listener type with different
        // integers; the previous-year button uses a shared type instead.
        binding.buttonSelectDate.setOnClickListener(new YearChartClickListener(this, 0));
        binding.buttonPrevious.setOnClickListener(new ChartButtonClickListener(this, 5));
        binding.buttonCurrent.setOnClickListener(new YearChartClickListener(this, 1));

        // enable hw accelerated drawing
        binding.barChart.setHardwareAccelerationEnabled(true);
        // Zooming is horizontal only and double-tap zoom is off, so the value scale stays fixed
        // while bars are dragged.
        binding.barChart.setScaleXEnabled(true);
        binding.barChart.setScaleYEnabled(false);
        binding.barChart.setDragEnabled(true);
        binding.barChart.setDoubleTapToZoomEnabled(false);

        binding.barChart.setNoDataText(getString(R.string.label_no_data));

        binding.barChart.setDescription(null);
        binding.barChart.setDrawBarShadow(false);
        binding.barChart.setDrawGridBackground(false);
        // Offsets run left, top, right, bottom, leaving the most space on the right.
        binding.barChart.setExtraOffsets(1f, 2f, 7f, 2f);

        binding.barChart.getLegend().setWordWrapEnabled(true);

        // custom marker shown for the selected bar
        binding.barChart.setMarker(new YearChartMarkerView(requireContext()));

        XAxis xAxis = binding.barChart.getXAxis();
        xAxis.setDrawGridLines(false);// 控制X轴节点线显示，
        xAxis.disableGridDashedLine();
        // Granularity keeps x labels from being duplicated once the chart is zoomed in.
        xAxis.setGranularityEnabled(true);

        YAxis right = binding.barChart.getAxisRight();
        // Values are read from the left axis only; the right axis is switched off.
        right.setEnabled(false);


        YAxis leftAxis = binding.barChart.getAxisLeft();
        leftAxis.setXOffset(SizeUtils.dp2px(7));
        leftAxis.disableGridDashedLine();


        Calendar c = Calendar.getInstance();
        loadYearData(c.get(Calendar.YEAR));
        refreshDateLabel();
        // Must follow refreshDateLabel, which deselects every button including this one.
        binding.buttonCurrent.setSelected(true);
    }

    /**
     * Asks for the whole given year with -1 in every other slot; a missing argument bundle or
     * device skips the request with no error shown.
     */
    public final void loadYearData(int year) {
        Bundle b = getArguments();
        if (b == null) {
            return;
        }

        Device d = b.getParcelable("device");
        if (d == null) {
            return;
        }

        Single observable = StatisticsApi.getTimeStatistics(d.id, year, -1, -1, -1, -1);
        YearChartDataConsumer dataConsumer = new YearChartDataConsumer(this, 0);
        Single withData = observable.doOnSuccess(dataConsumer);
        RequestHandler handler = new RequestHandler(this, 9);
        // The doOnSuccess and doOnError side effects run before the subscriber's own success and
        // error consumers; the converter from bindToLifecycle scopes the subscription.
        Single request = withData.doOnError(handler);
        ((AutoDisposeConverter) bindToLifecycle()).apply(request).subscribe(new YearChartDataConsumer(this, 1),
                new ErrorConsumer(this, 2));
    }

    /**
     * Clears the selected state on all three buttons and writes the current year in four digits,
     * using the default locale, onto the select-date button.
     */
    public final void refreshDateLabel() {
        binding.buttonCurrent.setSelected(false);
        binding.buttonPrevious.setSelected(false);
        binding.buttonSelectDate.setSelected(false);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
        binding.buttonSelectDate.setText(simpleDateFormat.format(new Date()));
    }


}
