/*
 * Shows one device's time statistics for a single month as a bar chart. onCreateView inflates the
 * layout and fills the binding field that every later method reads, so nothing else may run before
 * it. onViewCreated wires the buttons, configures the chart, requests the current month through
 * loadMonthData and then resets the buttons through refreshDateLabel.
 */
package com.fenmedex.app.fragment;

import com.fenmedex.app.component.BaseFragment;
import android.os.Bundle;
import android.text.format.DateUtils;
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
import databinding.MonthChartBinding;

import java.util.Calendar;
import java.util.Date;
import androidx.viewbinding.ViewBindings;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import io.reactivex.rxjava3.core.Single;
import autodispose2.AutoDisposeConverter;

/**
 * Bar chart of a thermostat's time data for one month.
 */
public class FragmentDeviceThermostatTimeBarChartMonth extends BaseFragment {

    public static final int DEFAULT_INDEX = 0;

    public MonthChartBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_thermostat_time_bar_chart_month, container, false);
        // id is reassigned before each lookup so that, if that lookup returns null, the exception
        // below names exactly the view that was missing.
        int id = R.id.bar_chart;
        BarChart barChart = (BarChart) ViewBindings.findChildViewById(view, R.id.bar_chart);
        if (barChart != null) {
            id = R.id.button_current_month;
            Button buttonCurrentMonth = (Button) ViewBindings.findChildViewById(view, R.id.button_current_month);
            if (buttonCurrentMonth != null) {
                id = R.id.button_last_month;
                Button buttonLastMonth = (Button) ViewBindings.findChildViewById(view, R.id.button_last_month);
                if (buttonLastMonth != null) {
                    id = R.id.button_select_date;
                    Button buttonSelectDate = (Button) ViewBindings.findChildViewById(view, R.id.button_select_date);
                    if (buttonSelectDate != null) {
                        id = R.id.text_message;
                        // The message view must be present but is not stored in the binding.
                        if ((TextView) ViewBindings.findChildViewById(view, R.id.text_message) != null) {
                            id = R.id.text_total;
                            TextView textTotal = (TextView) ViewBindings.findChildViewById(view, R.id.text_total);
                            if (textTotal != null) {
                                // The cast requires the layout's root element to be a
                                // LinearLayout; any other root throws ClassCastException.
                                LinearLayout root = (LinearLayout) view;
                                binding = new MonthChartBinding(root, barChart, buttonCurrentMonth, buttonLastMonth,
                                        buttonSelectDate, textTotal);
                                return root;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null; getResourceName turns the last
        // stored id into a readable name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void D() {
        J = true;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        // The select-date and current-month buttons share one listener type and differ only in the
        // integer passed with this fragment.
        binding.buttonSelectDate.setOnClickListener(new MonthChartClickListener(this, 0));
        binding.buttonLastMonth.setOnClickListener(new ChartButtonClickListener(this, 4));
        binding.buttonCurrentMonth.setOnClickListener(new MonthChartClickListener(this, 1));

        // enable hw accelerated drawing
        binding.barChart.setHardwareAccelerationEnabled(true);
        // Only horizontal zoom and dragging are allowed, so the value axis keeps its scale while
        // the user moves across bars.
        binding.barChart.setScaleXEnabled(true);
        binding.barChart.setScaleYEnabled(false);
        binding.barChart.setDragEnabled(true);
        binding.barChart.setDoubleTapToZoomEnabled(false);

        binding.barChart.setNoDataText(getString(R.string.label_no_data));

        binding.barChart.setDescription(null);
        binding.barChart.setDrawBarShadow(false);
        binding.barChart.setDrawGridBackground(false);
        // Extra offsets are left, top, right and bottom, with the widest margin on the right.
        binding.barChart.setExtraOffsets(1f, 2f, 7f, 2f);

        binding.barChart.getLegend().setWordWrapEnabled(true);

        // custom marker shown for the selected bar
        binding.barChart.setMarker(new MonthChartMarkerView(requireContext()));

        XAxis xAxis = binding.barChart.getXAxis();
        xAxis.setDrawGridLines(false);// 控制X轴节点线显示，
        xAxis.disableGridDashedLine();
        // Granularity stops the x labels from repeating when the chart is zoomed in closely.
        xAxis.setGranularityEnabled(true);

        YAxis right = binding.barChart.getAxisRight();
        right.setEnabled(false);


        YAxis leftAxis = binding.barChart.getAxisLeft();
        leftAxis.setXOffset(SizeUtils.dp2px(7));
        leftAxis.disableGridDashedLine();


        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so +1 gives a 1–12 month: in March get returns 2 and 3 is
        // passed.
        loadMonthData(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
        refreshDateLabel();
        // refreshDateLabel clears the selection of all three buttons, so the current-month button
        // has to be selected after that call.
        binding.buttonCurrentMonth.setSelected(true);
    }

    /**
     * Returns without any request if the fragment has no arguments or no "device" parcelable;
     * otherwise passes the year and month with -1 in the other slots.
     */
    public final void loadMonthData(int year, int month) {
        Bundle b = getArguments();
        if (b == null) {
            return;
        }

        Device d = b.getParcelable("device");
        if (d == null) {
            return;
        }

        Single observable = StatisticsApi.getTimeStatistics(d.id, year, month, -1, -1, -1);
        MonthChartDataConsumer dataConsumer = new MonthChartDataConsumer(this, 0);
        Single withData = observable.doOnSuccess(dataConsumer);
        RequestHandler handler = new RequestHandler(this, 8);
        // Success runs the consumer built with 0 before the subscriber built with 1, and errors
        // reach the RequestHandler before the ErrorConsumer; the converter ties the subscription
        // to the bindToLifecycle scope.
        Single request = withData.doOnError(handler);
        ((AutoDisposeConverter) bindToLifecycle()).apply(request).subscribe(new MonthChartDataConsumer(this, 1),
                new ErrorConsumer(this, 1));
    }

    /**
     * Deselects all three buttons, then labels the select-date button with the current time, not
     * with the loaded month, showing year and abbreviated month and no day.
     */
    public final void refreshDateLabel() {
        binding.buttonCurrentMonth.setSelected(false);
        binding.buttonLastMonth.setSelected(false);
        binding.buttonSelectDate.setSelected(false);
        String label = DateUtils.formatDateTime(requireContext(), new Date().getTime(),
                DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH);
        binding.buttonSelectDate.setText(label);
    }


}
