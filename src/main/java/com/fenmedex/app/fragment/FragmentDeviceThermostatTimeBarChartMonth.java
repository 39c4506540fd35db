package com.fenmedex.app.fragment;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.w_2;
import com.github.mikephil.charting.charts.BarChart;
import com.fenmedex.app.adapter.Device;
import com.torvelia.code.fenmedex.R;

import api.StatisticsApi;
import base.BaseFragment;
import common.RequestHandler;
import databinding.MonthChartBinding;

import java.util.Calendar;
import java.util.Date;

/**
 * Bar chart of a thermostat's time data for one month.
 */
public class FragmentDeviceThermostatTimeBarChartMonth extends BaseFragment {

    public static final int DEFAULT_INDEX = 0;

    public MonthChartBinding binding;

    /**
     * Binds every required view by hand; the root must be a LinearLayout, or the cast below throws
     * ClassCastException.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_thermostat_time_bar_chart_month, container, false);
        // id is reassigned before each lookup so the exception names the first missing view; keep
        // this order when adding views.
        int id = R.id.bar_chart;
        BarChart barChart = (BarChart) s6.a_2.k0(view, R.id.bar_chart);
        if (barChart != null) {
            id = R.id.button_current_month;
            Button buttonCurrentMonth = (Button) s6.a_2.k0(view, R.id.button_current_month);
            if (buttonCurrentMonth != null) {
                id = R.id.button_last_month;
                Button buttonLastMonth = (Button) s6.a_2.k0(view, R.id.button_last_month);
                if (buttonLastMonth != null) {
                    id = R.id.button_select_date;
                    Button buttonSelectDate = (Button) s6.a_2.k0(view, R.id.button_select_date);
                    if (buttonSelectDate != null) {
                        id = R.id.text_message;
                        // text_message must exist even though the binding does not keep it.
                        if ((TextView) s6.a_2.k0(view, R.id.text_message) != null) {
                            id = R.id.text_total;
                            TextView textTotal = (TextView) s6.a_2.k0(view, R.id.text_total);
                            if (textTotal != null) {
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
        // Reached only when a lookup returned null, so a broken layout fails here instead of
        // leaving binding fields null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void D() {
        J = true;
    }

    /**
     * Relies on binding having been set in onCreateView; listeners are attached before the first
     * load.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        binding.buttonSelectDate.setOnClickListener(new MonthChartClickListener(this, 0));
        binding.buttonLastMonth.setOnClickListener(new ChartButtonClickListener(this, 4));
        binding.buttonCurrentMonth.setOnClickListener(new MonthChartClickListener(this, 1));

        // enable hw accelerated drawing
        binding.barChart.setHardwareAccelerationEnabled(true);
        // Zoom and drag work horizontally only; the value axis stays fixed and double tap does not
        // zoom.
        binding.barChart.setScaleXEnabled(true);
        binding.barChart.setScaleYEnabled(false);
        binding.barChart.setDragEnabled(true);
        binding.barChart.setDoubleTapToZoomEnabled(false);

        binding.barChart.setNoDataText(getString(R.string.label_no_data));

        binding.barChart.setDescription(null);
        binding.barChart.setDrawBarShadow(false);
        binding.barChart.setDrawGridBackground(false);
        binding.barChart.setExtraOffsets(w_2.c(1), w_2.c(2), w_2.c(7), w_2.c(2));

        binding.barChart.getLegend().u = true;

        // custom marker shown for the selected bar
        binding.barChart.setMarker(new MonthChartMarkerView(i()));

        a4.i_2 xAxis = binding.barChart.getXAxis();
        xAxis.s = (false);// 控制X轴节点线显示，
        xAxis.c();
        xAxis.G = true;

        a4.j_2 right = binding.barChart.getAxisRight();
        right.a = false;


        a4.j_2 leftAxis = binding.barChart.getAxisLeft();
        leftAxis.H = w_2.c(7);
        leftAxis.c();


        // Calendar.MONTH is zero-based, so 1 is added: March is 2 and is sent as 3.
        Calendar c = Calendar.getInstance();
        loadMonthData(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
        // refreshDateLabel clears all three button selections, so the current-month button has to
        // be selected after it, not before.
        refreshDateLabel();
        binding.buttonCurrentMonth.setSelected(true);
    }

    /**
     * Returns without any request when the fragment has no arguments or no "device" parcelable;
     * the chart then keeps its no-data text.
     */
    public final void loadMonthData(int year, int month) {
        Bundle b = g_3;
        if (b == null) {
            return;
        }

        Device d = b.getParcelable("device");
        if (d == null) {
            return;
        }

        // Only year and month are set; the other slots get -1, as the yearly and multi-year charts
        // do for slots they leave unset.
        pc.f_2 observable = StatisticsApi.getTimeStatistics(d.id, year, month, -1, -1, -1);
        MonthChartDataConsumer dataConsumer = new MonthChartDataConsumer(this, 0);
        tc.a_2.l_2 noOp = tc.a_2.d;
        zc.q_2 withData = new zc.q_2<>(observable, dataConsumer, noOp, noOp);
        // Each chart passes its own index here and to ErrorConsumer, so the three charts must keep
        // distinct values.
        RequestHandler handler = new RequestHandler(this, 8);
        zc.e_2 request = new zc.e_2<>(withData, handler);
        ((n1.e_2) bindToLifecycle()).a(request).d(new MonthChartDataConsumer(this, 1),
                new ErrorConsumer(this, 1));
    }

    /**
     * Labels the select-date button with the current time, not the loaded month, as year plus
     * abbreviated month with no day.
     */
    public final void refreshDateLabel() {
        binding.buttonCurrentMonth.setSelected(false);
        binding.buttonLastMonth.setSelected(false);
        binding.buttonSelectDate.setSelected(false);
        String label = DateUtils.formatDateTime(i(), new Date().getTime(),
                DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH);
        binding.buttonSelectDate.setText(label);
    }


}
