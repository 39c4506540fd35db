/*
 * Shows one hour of a group's statistics as line charts: a total energy chart, a power chart, and
 * temperature and humidity charts when the argument flags enable them. onCreateView binds the
 * views, styles each chart, then sends two requests for the current hour. The energy reply goes
 * straight to showElectricity. The statistics reply is split into ChartSeries stored in seriesMap
 * by key, which showCharts then looks up by localized label. Each show method builds label and
 * entry lists, applies styleDataSet and passes the result to setChartData, while showFlags decides
 * both which charts are visible and which series keys are requested.
 */
package com.fenmedex.app;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.fenmedex.app.api.ApiCallback;
import com.fenmedex.app.component.ErrorCode;
import com.fenmedex.app.component.ApiException;
import com.fenmedex.app.component.BaseFragment2;
import com.fenmedex.app.util.DataRequester;
import com.fenmedex.app.util.ColorUtil;
import com.fenmedex.app.widget.ChartMarkerView;
import com.fenmedex.app.widget.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentDiscoveryChartHour extends BaseFragment2 {

    /**
     * Created in initViews and used for both requests; onDestroyView calls cancelAll on it.
     */
    private DataRequester requester;
    /**
     * Set to the current time in initViews; requestData reads its year, month, day and hour from
     * it.
     */
    private Calendar calendar;

    @BindView(R.id.showNone)
    TextView mShowNone;
    @BindView(R.id.showE)
    TextView mShowE;
    @BindView(R.id.chartElectricity)
    LineChart mChartElectricity;
    @BindView(R.id.chartPower)
    LineChart mChartPower;
    @BindView(R.id.chartCurrent)
    LineChart mChartCurrent;
    @BindView(R.id.chartVoltage)
    LineChart mChartVoltage;
    @BindView(R.id.showT)
    TextView mShowT;
    @BindView(R.id.chartTemp)
    LineChart mChartTemp;
    @BindView(R.id.showH)
    TextView mShowH;
    @BindView(R.id.chartHum)
    LineChart mChartHum;
    @BindView(R.id.linearShowMsg)
    LinearLayout mLinearShowMsg;

    /**
     * Replaced in initViews by the "groupShow" argument, which needs at least three elements:
     * index 0 enables temperature, index 1 humidity, and index 2 chooses between the message
     * layout and the empty-state text.
     */
    private int[] showFlags = new int[3];

    /**
     * Filled from the statistics reply and keyed by each series' "key" string; a later series with
     * the same key replaces the earlier one, and entries are never removed, so keys from an
     * earlier reply stay in the map.
     */
    private HashMap<String, ChartSeries> seriesMap = new HashMap<>();

    /**
     * The arguments must carry "groupShow" and "group_id", which initViews and fetchHourData read.
     */
    public static FragmentDiscoveryChartHour newInstance(Bundle args) {
        FragmentDiscoveryChartHour fragment = new FragmentDiscoveryChartHour();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout mLinear = (LinearLayout) inflater.inflate(R.layout.fragment_discovery_data_show_hour_message, container, false);
        // Binding must happen before initViews, which styles the bound chart fields.
        ButterKnife.bind(this, mLinear);
        setupLayout(mLinear);
        setupListeners();
        // initViews must run before requestData, because requestData needs the calendar and
        // requester that initViews creates.
        initViews();
        requestData();
        return mLinear;
    }

    private void setupLayout(LinearLayout mLinear) {

    }

    private void setupListeners() {


    }

    private void initViews() {
        requester = new DataRequester();
        showFlags = getArguments().getIntArray("groupShow");
        mShowE.setText(R.string.text_electricity);
        calendar = Calendar.getInstance();
        // The format string passed here is used for both the marker text and the left-axis labels
        // of that chart.
        styleChart(mChartElectricity, getString(R.string.text_transform_float_two_null));
        styleChart(mChartPower, getString(R.string.text_transform_float_zero_null));
        // Humidity and temperature charts are only styled and shown when their flag is exactly 1;
        // otherwise they keep the layout's visibility.
        if (showFlags[1] == 1) {
            styleChart(mChartHum, getString(R.string.text_transform_float_zero_null));
            mChartHum.setVisibility(View.VISIBLE);
            mShowH.setVisibility(View.VISIBLE);
        }
        if (showFlags[0] == 1) {
            styleChart(mChartTemp, getString(R.string.text_transform_float_zero_null));
            mChartTemp.setVisibility(View.VISIBLE);
            mShowT.setVisibility(View.VISIBLE);
        }
        // When flag 2 is 0 the whole message layout is hidden and mShowNone keeps the layout's
        // visibility; any other value shows the layout and hides mShowNone.
        if (showFlags[2] == 0) {
            mLinearShowMsg.setVisibility(View.GONE);
        } else {
            mShowNone.setVisibility(View.GONE);
        }

    }

    /**
     * 曲线默认设置
     *
     * @param chart
     * @param format
     */
    private void styleChart(LineChart chart, final String format) {
        // Only horizontal pinch-zoom and dragging are allowed, because vertical scaling and
        // double-tap zoom are turned off below.
        chart.setHardwareAccelerationEnabled(true);
        chart.setScaleXEnabled(true);
        chart.setScaleYEnabled(false);
        chart.setDragEnabled(true);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setNoDataText(getString(R.string.label_no_data));
        chart.setDescription(null);
        chart.setDrawGridBackground(false);
        // 设置图表间隔边缘
        chart.setExtraOffsets(1f,
                2f,
                7f,
                2f);

        // 图表说明展示
        chart.getLegend().setWordWrapEnabled(true);
        chart.getLegend().setTextColor(ColorUtil.getColor(11));
        // The highlighted value is passed through String.format with the chart's format string, so
        // markers match the axis labels.
        chart.setMarkerView(new ChartMarkerView(getContext()) {
            @Override
            public String getMarkerText(float value, Entry e, Highlight highlight) {
                return String.format(format, value);
            }
        });

        // 处理X坐标
        final XAxis xAxis = chart.getXAxis();
        xAxis.setGridColor(ColorUtil.getColor(11));
        xAxis.setTextColor(ColorUtil.getColor(11));
        xAxis.setAxisLineColor(ColorUtil.getColor(11));
        xAxis.setDrawAxisLine(false);
        xAxis.enableGridDashedLine(10, 10, 0);
        xAxis.setAvoidFirstLastClipping(true);


        // 处理右侧Y坐标
        chart.getAxisRight().setEnabled(false);

        // 处理左侧Y坐标
        final YAxis yLeftAxis = chart.getAxisLeft();
        yLeftAxis.setTextColor(ColorUtil.getColor(11));
        yLeftAxis.setGridColor(ColorUtil.getColor(11));
        yLeftAxis.setAxisLineColor(ColorUtil.getColor(11));
        yLeftAxis.enableGridDashedLine(10, 10, 0);
        yLeftAxis.setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                return String.format(format, value);
            }
        });
    }

    private void requestData() {
        // 向服务器请求数据
        requestHourData(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE), calendar.get(Calendar.HOUR_OF_DAY));
    }


    @Override
    public void onDestroyView() {
        // Pending requests are cancelled before the chart fields are set to null below.
        requester.cancelAll();
        mChartElectricity = null;
        mChartPower = null;
        mChartCurrent = null;
        mChartHum = null;
        mChartTemp = null;
        mChartVoltage = null;
        super.onDestroyView();
    }

    /**
     * 按小时统计
     */
    private void requestHourData(final int year, final int month, final int date, final int hour) {
        fetchHourData(year, month, date, hour);
    }

    private void fetchHourData(final int year, final int month, final int date, final int hour) {
        // A group id of 0, which is also what getInt returns when the key is absent, sends no
        // request and leaves every chart empty.
        int mAreaId = getArguments().getInt("group_id");
        if (mAreaId == 0) {
            return;
        }
        // Builds one single-letter key per series: P always, T when flag 0 is 1, and H when flag 1
        // is 1. With both flags set, Str is "PTH" and keys becomes {"P","T","H"}.
        String Str = "P";
        if (showFlags[0] == 1) {
            Str = "P" + "T";
        }
        if (showFlags[1] == 1) {
            Str = Str + "H";
        }
        String[] keys = new String[Str.length()];
        for (int i = 0; i < Str.length(); i++) {
            keys[i] = Str.substring(i, i + 1);
        }
        // 电能统计
        requester.getHourEnergy(mAreaId, year, month, date, hour, new ApiCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(JSONObject details) {
                showElectricity(details);
            }

            @Override
            public void onFailure(ApiException e) {
                ToastUtil.show(getActivity(), e.getLocalizedMessage());
            }
        });
        // 有功功率和温湿度图表
        requester.getHourStatistics(mAreaId, year, month, date, hour, keys, new ApiCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(JSONObject details) {
                // x is passed on without a check; the show methods warn and draw an empty series
                // when it is null.
                JSONArray x = details.optJSONArray("x");
                JSONArray y = details.optJSONArray("y");
                // Without a y array nothing is stored or drawn.
                if (y == null) {
                    return;
                }

                for (int i = 0; i < y.length(); i++) {
                    // An element that is not an object is logged and skipped, so the remaining
                    // series still load.
                    try {
                        JSONObject object = y.getJSONObject(i);
                        ChartSeries series = new ChartSeries();
                        series.key = object.optString("key");
                        series.unit = object.optString("unit");
                        series.values = object.optJSONArray("value");
                        seriesMap.put(series.key, series);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                showCharts(x);
            }

            @Override
            public void onFailure(ApiException e) {
                ToastUtil.show(getActivity(), e.getLocalizedMessage());
            }
        });
    }

    private void showCharts(JSONArray x) {
        // Series are matched against localized string resources, so a server key must equal the
        // label in the current locale; a missing series leaves that chart untouched.
        ChartSeries powerSeries = seriesMap.get(getString(R.string.button_gear));
        if (powerSeries != null) {
            showPower(x, powerSeries.values);
        }

        // 显示温度数据
        if (showFlags[0] == 1) {
            ChartSeries series = seriesMap.get(getString(R.string.label_status_temperature));
            if (series != null) {
                showTemperature(x, series.values);
            }
        }

        // 显示湿度
        if (showFlags[1] == 1) {
            ChartSeries series = seriesMap.get(getString(R.string.label_status_humidity));
            if (series != null) {
                showHumidity(x, series.values);
            }
        }
    }

    private void showElectricity(JSONObject details) {
        // 不留白
        mChartElectricity.fitScreen();
        ArrayList<String> xValues = new ArrayList<>();
        ArrayList<Entry> yValues = new ArrayList<>();
        ArrayList<ILineDataSet> setList = new ArrayList<>();
        final JSONArray x = details.optJSONArray("x");
        final JSONArray y = details.optJSONArray("y");

        // checkData only warns; drawing stops here when an array is missing.
        checkData(x, y);
        // checkData only shows toasts; drawing stops here when either array is missing.
        if (x == null || y == null) {
            return;
        }

        for (int i = 0; i < x.length(); i++) {
            xValues.add(String.format("%s", x.optString(i)));
        }

        for (int i = 0; i < y.length(); i++) {
            double value = y.optDouble(i, 0);
            // Raw energy values are divided by 100, so 12345 becomes 123.45, and a missing or
            // non-numeric element becomes 0. Entry index i pairs each value with the i-th label.
            yValues.add(new Entry((float) value / 100, i));
        }
        final LineDataSet set = new LineDataSet(yValues, getString(R.string.text_transform_string_electricity_parenthesis, getString(R.string.label_total_energy)));
        styleDataSet(set);
        setList.add(set);
        LineData data = new LineData(xValues, setList);
        data.setValueTextSize(10);
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return getString(R.string.text_transform_float_two_null, value);
            }
        });
        setChartData(mChartElectricity, data);
    }

    private void showPower(JSONArray x, JSONArray y) {
        // 不留白
        mChartPower.fitScreen();
        ArrayList<String> xValues = new ArrayList<>();
        ArrayList<Entry> yValues = new ArrayList<>();
        ArrayList<ILineDataSet> setList = new ArrayList<>();
        checkData(x, y);
        // fillEntries leaves both lists empty when either array is null, so the chart then
        // receives a data set with no entries.
        fillEntries(xValues, yValues, x, y);
        final LineDataSet set = new LineDataSet(yValues, getString(R.string.text_transform_string_string_null, getString(R.string.label_total_power), getString(R.string.text_unit_power_parenthesis)));
        styleDataSet(set);
        setList.add(set);
        LineData data = new LineData(xValues, setList);
        data.setValueTextSize(10);
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return getString(R.string.text_transform_int_null, value);
            }
        });
        setChartData(mChartPower, data);
    }

    private void showTemperature(JSONArray x, JSONArray y) {
        // 不留白
        mChartTemp.fitScreen();
        ArrayList<String> xValues = new ArrayList<>();
        ArrayList<Entry> yValues = new ArrayList<>();
        ArrayList<ILineDataSet> setList = new ArrayList<>();
        checkData(x, y);
        fillEntries(xValues, yValues, x, y);
        final LineDataSet set = new LineDataSet(yValues, getString(R.string.text_transform_string_temperature_parenthesis, getString(R.string.label_status_temperature)));
        styleDataSet(set);
        setList.add(set);
        LineData data = new LineData(xValues, setList);
        data.setValueTextSize(10);
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return getString(R.string.text_transform_float_two_null, value);
            }
        });
        setChartData(mChartTemp, data);
    }

    private void showHumidity(JSONArray x, JSONArray y) {
        // 不留白
        mChartHum.fitScreen();
        ArrayList<String> xValues = new ArrayList<>();
        ArrayList<Entry> yValues = new ArrayList<>();
        ArrayList<ILineDataSet> setList = new ArrayList<>();
        checkData(x, y);
        fillEntries(xValues, yValues, x, y);
        final LineDataSet set = new LineDataSet(yValues, getString(R.string.text_transform_string_humidity_parenthesis, getString(R.string.label_status_humidity)));
        styleDataSet(set);
        setList.add(set);
        LineData data = new LineData(xValues, setList);
        data.setValueTextSize(10);
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return getString(R.string.text_transform_int_null, value);
            }
        });
        setChartData(mChartHum, data);
    }

    /**
     * Unlike showElectricity, fillEntries uses values as received, with no scaling. Labels go
     * through a string resource and non-numeric values become 0. When the arrays differ in length,
     * labels and entries are still added only up to each array's own length.
     */
    private void fillEntries(ArrayList<String> xValues, ArrayList<Entry> yValues, JSONArray x, JSONArray y) {
        if (x == null || y == null) {
            return;
        }
        for (int i = 0; i < x.length(); i++) {
            xValues.add(getString(R.string.text_transform_string_null, x.optString(i)));
        }
        for (int i = 0; i < y.length(); i++) {
            double value = y.optDouble(i, 0);
            yValues.add(new Entry((float) value, i));
        }
    }

    /**
     * 曲线数据设定
     *
     * @param set
     */
    private void styleDataSet(LineDataSet set) {
        set.setColor(ColorUtil.getColor(11));
        set.setCircleColor(set.getColor());
        set.setDrawCircleHole(false);
        // Cubic Bezier mode draws smoothed curves between points, and setDrawValues(false) hides
        // the per-point text, so the value formatters set by the show methods are not drawn.
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setDrawValues(false);
    }

    /**
     * 加载曲线数据
     *
     * @param mChart
     * @param data
     */
    private void setChartData(LineChart mChart, LineData data) {
        YAxis yLeftAxis = mChart.getAxisLeft();
        // The earlier maximum is cleared so it is recomputed from the new data, while the minimum
        // stays pinned at 0 even for negative values.
        yLeftAxis.resetAxisMaxValue();
        yLeftAxis.setAxisMinValue(0f);
        // set data
        mChart.setData(data);
        // notifyDataSetChanged recalculates the axes for the data just set, before the visible
        // range and animation are applied.
        mChart.notifyDataSetChanged();
        // 最小可现示范围
        mChart.setVisibleXRangeMinimum(5f);
        // 绘制曲线动画
        mChart.animateX(1500, Easing.EasingOption.EaseOutCubic);
    }

    /**
     * 数据异常提醒
     *
     * @param x
     * @param y
     */
    private void checkData(JSONArray x, JSONArray y) {
        // checkData never stops the caller. A null array shows the server-error text and skips the
        // length check, and unequal lengths, for example 60 labels and 59 values, show the
        // invalid-parameters text.
        if (x == null || y == null) {
            ToastUtil.show(getActivity(), ErrorCode.http_server_error.getDescription());
            return;
        }

        if (x.length() != y.length()) {
            ToastUtil.show(getActivity(), ErrorCode.ubus_invalid_parameters.getDescription());
        }
    }

    /**
     * Holds one series from the statistics reply: its key, unit and raw value array. showCharts
     * reads only key and values.
     */
    private class ChartSeries {
        String key;
        String unit;
        JSONArray values;
    }
}
