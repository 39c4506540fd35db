/*
 * Shows one hour's energy readings for the device in the fragment arguments as a line chart.
 * onCreateView binds the chart and runs initChart, which captures the current time in calendar and
 * creates the shared DataRequester, then loads the hour read from that calendar. requestHourData
 * sends the year, 1-based month, day and hour through the requester, and renderHourData replaces
 * the chart data on success. There are no date controls, so the hour shown is the one current when
 * the view was created.
 */
package com.fenmedex.app;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.api.ApiCallback;
import com.fenmedex.app.component.ApiException;
import com.fenmedex.app.component.BaseFragment;
import com.fenmedex.app.component.ErrorCode;
import com.fenmedex.app.util.ColorUtil;
import com.fenmedex.app.util.DataRequester;
import com.fenmedex.app.widget.ChartMarkerView;
import com.fenmedex.app.widget.LoadingDialog;
import com.fenmedex.app.widget.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("DefaultLocale")
public class FragmentThermostatDataShowHour extends BaseFragment {

    @BindView(R.id.chart)
    LineChart mChart;

    /**
     * Snapshot of the time when initChart ran; loadCurrentHour reads it, so initChart has to run
     * first or this is still null.
     */
    private Calendar calendar;
    private DataRequester dataRequester;

    static public FragmentThermostatDataShowHour newInstance(Bundle bundle) {
        FragmentThermostatDataShowHour fragment = new FragmentThermostatDataShowHour();

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_thermostat_data_show_hour, container, false);

        ButterKnife.bind(this, view);

        initDefaults();
        // initChart must run before loadCurrentHour because it assigns calendar and dataRequester,
        // both used by the load.
        initChart();

        loadCurrentHour();

        return view;
    }

    @Override
    public void onDestroyView() {
        // The pending query is cancelled before the chart reference is dropped, since the success
        // callback renders into mChart.
        dataRequester.cancel();
        mChart = null;
        super.onDestroyView();
    }

    private void initDefaults() {

    }

    private void loadCurrentHour() {
        // Calendar.MONTH is zero-based, so January (0) is sent as 1; HOUR_OF_DAY is passed as 0 to
        // 23.
        loadHour(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY));
    }

    private void initChart() {

        calendar = Calendar.getInstance();

        dataRequester = new DataRequester();

        mChart.setHardwareAccelerationEnabled(true);

        // Only horizontal zoom and dragging are allowed; the y range is recomputed in
        // renderHourData.
        mChart.setScaleXEnabled(true);
        mChart.setScaleYEnabled(false);
        mChart.setDragEnabled(true);
        mChart.setDoubleTapToZoomEnabled(false);

        // set a chart with no data
        mChart.setNoDataText(getString(R.string.label_no_data));
        mChart.setDescription(null);

        mChart.setDrawGridBackground(false);

        mChart.setExtraOffsets(
                1f,
                2f,
                7f,
                2f);


        // setup legend
        mChart.getLegend().setWordWrapEnabled(true);


        // The marker on a tapped point formats the entry value with the same string resource as
        // the y axis labels.
        ChartMarkerView mv = new ChartMarkerView(getContext()) {

            @Override
            public String formatValue(float v, Entry e, Highlight h) {
                return getString(R.string.text_transform_float_two_null, v);
            }
        };

        mChart.setMarkerView(mv);


        XAxis xAxis = mChart.getXAxis();

        xAxis.setDrawAxisLine(false);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setAvoidFirstLastClipping(true);

        // Only the left axis carries labels; the right axis is hidden.
        YAxis dayAxis = mChart.getAxisRight();
        dayAxis.setEnabled(false);

        // Y轴

        YAxis yAxis = mChart.getAxisLeft();

        yAxis.enableGridDashedLine(10f, 10f, 0f);

        yAxis.setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                return getString(R.string.text_transform_float_two_null, value);
            }
        });
    }

    private void loadHour(int year, int month, int day, int hour) {
        requestHourData(year, month, day, hour);
    }

    private void requestHourData(int year, int month, int day, int hour) {
        Device device = getArguments().getParcelable("device");
        if (device == null) {
            return;
        }

        // The hour is passed as the last date argument; the loading dialog spans onStart to
        // onFinish, and a failure becomes a toast with the exception's localized message.
        dataRequester.query(device.id, year, month, day, hour, new ApiCallback() {
            @Override
            public void onStart() {
                LoadingDialog.show(getActivity());
            }

            @Override
            public void onFinish() {
                LoadingDialog.dismiss();
            }

            @Override
            public void onSuccess(JSONObject result) {
                renderHourData(result);
            }

            @Override
            public void onFailure(ApiException e) {
                ToastUtil.show(getActivity(), e.getLocalizedMessage());
            }
        });

    }

    /**
     * Expects equal-length "x" and "y" arrays; on a missing array or a length mismatch it toasts
     * an error and returns after the zoom reset, keeping the old data.
     */
    private void renderHourData(JSONObject jsonObject) {

        // reset zoom
        mChart.fitScreen();

        ArrayList<String> x = new ArrayList<>();
        ArrayList<ILineDataSet> datasets = new ArrayList<>();

        JSONArray x_values = jsonObject.optJSONArray("x");
        JSONArray y_values = jsonObject.optJSONArray("y");
        if (x_values == null || y_values == null) {
            ToastUtil.show(getActivity(), ErrorCode.http_server_error.getMessage());
            return;
        }

        if (x_values.length() != y_values.length()) {
            ToastUtil.show(getActivity(), ErrorCode.ubus_invalid_parameters.getMessage());
            return;
        }

        // real data from server rendering
        {
            for (int i = 0; i < x_values.length(); ++i) {
                // Labels are the server's x strings placed into a format resource as given, not
                // parsed as hours.
                x.add(getString(R.string.text_transform_string_null, x_values.optString(i)));
            }

            ArrayList<Entry> y = new ArrayList<>();

            for (int i = 0; i < y_values.length(); i++) {
                // Missing or non-numeric readings become 0, and the rest are divided by 100, so
                // 375 plots as 3.75; no total is shown for an hour.
                double dval = y_values.optDouble(i, 0);
                // values arrive scaled by 100
                y.add(new Entry((float) dval / 100.0f, i));
            }

            LineDataSet set1 = new LineDataSet(y,
                    getString(R.string.text_transform_string_electricity_parenthesis, getString(R.string.label_total_energy)));
            set1.setColor(ColorUtil.getColor(0));
            set1.setCircleColor(set1.getColor());
            set1.setDrawCircleHole(false);
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setDrawValues(false);

            datasets.add(set1);
        }

        LineData data = new LineData(x, datasets);
        data.setValueTextSize(10f);
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return getString(R.string.text_transform_float_two_null, value);
            }
        });

        // reset y axis scale
        YAxis yAxis = mChart.getAxisLeft();
        // The maximum follows the new data while the minimum stays pinned at 0.
        yAxis.resetAxisMaxValue();
        yAxis.setAxisMinValue(0f);

        mChart.setData(data);
        mChart.notifyDataSetChanged();

        // Zooming in stops once 5 x positions fill the view.
        mChart.setVisibleXRangeMinimum(5f);

        mChart.animateX(1500, Easing.EasingOption.EaseOutCubic);
    }

}
