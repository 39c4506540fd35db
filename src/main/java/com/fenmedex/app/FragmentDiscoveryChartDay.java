/*
 * Shows a day of readings for one device group as line charts, with one chart for energy per hour,
 * one for power, and optional charts for temperature and humidity. onCreateView binds the views,
 * reads the group id and display flags from the arguments, styles the charts and, if the page is
 * visible, requests today's data. The Today, Yesterday and date-picker buttons all end in
 * requestData, which sends two requests: energy comes back through messageCallback, and status
 * series come back through dataCallback. dataCallback keeps each series in seriesByKey by key
 * before the matching charts are drawn. All drawing goes through styleDataSet and showChartData,
 * so every chart is built the same way.
 */
package com.fenmedex.app;

import android.app.DatePickerDialog;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.codetroopers.betterpickers.calendardatepicker.MonthAdapter;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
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

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentDiscoveryChartDay extends BaseFragment2 {

    /**
     * Group whose data is requested; requestData sends nothing while this stays 0.
     */
    private int groupId = 0;
    /**
     * Display flags from the arguments: index 0 turns on the temperature chart and key, index 1
     * the humidity chart and key, and index 2 (nonzero) shows the message layout and allows the
     * first automatic request.
     */
    private int[] groupShow = new int[3];

    /**
     * One status series from the response's "y" array; values holds the readings in the same order
     * as the response's "x" hour list.
     */
    private class SeriesData {
        String key;
        String unit;
        JSONArray values;
    }

    /**
     * Parsed series keyed by their "key" string. Entries are kept between requests, and a key that
     * comes again in a later response replaces the earlier entry.
     */
    private HashMap<String, SeriesData> seriesByKey = new HashMap<>();

    private DataRequester dataService;

    @BindView(R.id.buttonToday) Button mButtonToday;
    @BindView(R.id.buttonYesterday) Button mButtonYesterday;
    @BindView(R.id.buttonSelectDate) Button mButtonSelectDate;

    /**
     * Shown in place of the charts when groupShow[2] is 0; hidden otherwise.
     */
    @BindView(R.id.showNone) TextView mShowNone;

    /**
     * Receives the day's total energy worked out in fillElectricityChart.
     */
    @BindView(R.id.showE) TextView mShowE;
    @BindView(R.id.chartElectricity) LineChart mChartElectricity;

    @BindView(R.id.showP) TextView mShowP;
    @BindView(R.id.chartPower) LineChart mChartPower;

    @BindView(R.id.showC) TextView mShowC;
    @BindView(R.id.chartCurrent) LineChart mChartCurrent;

    @BindView(R.id.showV) TextView mShowV;
    @BindView(R.id.chartVoltage) LineChart mChartVoltage;

    @BindView(R.id.showT) TextView mShowT;
    @BindView(R.id.chartTemp) LineChart mChartTemp;

    @BindView(R.id.showH) TextView mShowH;
    @BindView(R.id.chartHum) LineChart mChartHum;


    @BindView(R.id.linearShowMsg) LinearLayout mLinearShowMsg;


    /**
     * The arguments must hold "group_id" and the "groupShow" int array, because setupViews reads
     * both without checking.
     */
    public static FragmentDiscoveryChartDay newInstance(Bundle args) {
        FragmentDiscoveryChartDay fragment = new FragmentDiscoveryChartDay();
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
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.fragment_discovery_data_show_day_message,container, false);

        // Binding must come before setupViews and initDate, since both touch the bound buttons and
        // charts.
        ButterKnife.bind(this, layout);
        setupViews();
        initDate();

        return layout;
    }

    private void setupViews() {
        dataService = new DataRequester();

        // A missing "group_id" gives 0, which turns off every request.
        groupId=getArguments().getInt("group_id");
        groupShow=getArguments().getIntArray("groupShow");


        // The format string passed here is used for both the marker popup and the left-axis labels
        // of that chart.
        styleChart(mChartElectricity, getString(R.string.text_transform_float_two_null));
        styleChart(mChartPower, getString(R.string.text_transform_float_zero_null));


        // The humidity and temperature charts are styled and made visible only when their flag is
        // set; otherwise they keep the layout's default visibility.
        if (groupShow[1] == 1){
            styleChart(mChartHum, getString(R.string.text_transform_float_zero_null));
            mChartHum.setVisibility(View.VISIBLE);
            mShowH.setVisibility(View.VISIBLE);
        }
        if (groupShow[0] == 1){
            styleChart(mChartTemp, getString(R.string.text_transform_float_zero_null));
            mChartTemp.setVisibility(View.VISIBLE);
            mShowT.setVisibility(View.VISIBLE);
        }

        // Flag 0 hides the whole message area and leaves mShowNone visible; any other value does
        // the reverse.
        if (groupShow[2] == 0){
            mLinearShowMsg.setVisibility(View.GONE);
        }else {
            mShowNone.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the styling shared by all charts: only horizontal zoom, dragging on, double-tap zoom
     * off, no right axis, and dashed grid lines in one color on the x axis and left axis.
     */
    private void styleChart(LineChart chart, final String format) {
        chart.setHardwareAccelerationEnabled(true);

        chart.setScaleXEnabled(true);
        chart.setScaleYEnabled(false);

        chart.setDragEnabled(true);
        chart.setDoubleTapToZoomEnabled(false);

        chart.setNoDataText(getString(R.string.label_no_data));
        chart.setDescription(null);
        chart.setDrawGridBackground(false);
        // Extra padding (left, top, right, bottom) around the plot area.
        chart.setExtraOffsets(1f, 2f, 7f, 2f);

        Legend legend = chart.getLegend();
        legend.setWordWrapEnabled(true);
        legend.setTextColor(ColorUtil.getColor(11));

        // The marker shown on a tapped point formats its value with the same pattern as the axis
        // labels.
        MarkerView markerView = new ChartMarkerView(getContext()) {
            @Override
            public String getMarkerText(float value, Entry e, Highlight highlight) {
                return String.format(format, value);
            }
        };
        chart.setMarkerView(markerView);

        XAxis xAxis = chart.getXAxis();
        xAxis.setGridColor(ColorUtil.getColor(11)); // 网格线颜色
        xAxis.setTextColor(ColorUtil.getColor(11)); // 刻度文字颜色
        xAxis.setAxisLineColor(ColorUtil.getColor(11));
        xAxis.setDrawAxisLine(false);
        xAxis.enableGridDashedLine(10f, 10f, 0f); // 网格为虚线,10 pixels drawn - 10 pixels space - ...
        // Keeps the first and last x labels inside the chart instead of letting them be cut off at
        // the edges.
        xAxis.setAvoidFirstLastClipping(true);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.enableGridDashedLine(10f, 10f, 0f); // 网格为虚线,10 pixels drawn - 10 pixels space - ...
        leftAxis.setTextColor(ColorUtil.getColor(11));
        leftAxis.setGridColor(ColorUtil.getColor(11));
        leftAxis.setAxisLineColor(ColorUtil.getColor(11));
        // Left-axis labels use the chart's format string, so they show the same precision as the
        // marker.
        leftAxis.setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                return String.format(format, value);
            }
        });
    }

    private void initDate() {
        // Loads data at once only while the page is visible to the user and the message area is
        // shown; either way Today is marked as the selected button.
        if (getUserVisibleHint()) {
            if(groupShow[2] != 0) {
                Calendar cal = Calendar.getInstance();
                requestData(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
            }
        }

        resetDateButtons();
        mButtonToday.setSelected(true);
    }

    @Override
    public void onDestroyView() {
        // Pending requests are cancelled before the chart fields are cleared, because both
        // callbacks draw into these charts.
        dataService.cancel();
        mChartElectricity =null;
        mChartPower =null;
        mChartCurrent =null;
        mChartHum =null;
        mChartTemp =null;
        mChartVoltage =null;

        super.onDestroyView();
    }

    @OnClick(R.id.buttonToday)
    public void onTodayClick() {
        resetDateButtons();
        mButtonToday.setSelected(true);

        // Calendar months are 0-based, so 1 is added before the request; for example March comes
        // out as 2 and is sent as 3.
        Calendar today = Calendar.getInstance();
        loadData(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
    }

    @OnClick(R.id.buttonYesterday)
    public void onYesterdayClick() {
        resetDateButtons();
        mButtonYesterday.setSelected(true);

        Calendar yesterday = Calendar.getInstance();
        // Adding -1 to the day rolls over month and year ends; on 1 January this gives 31 December
        // of the previous year.
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        loadData(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH) + 1, yesterday.get(Calendar.DAY_OF_MONTH));
    }

    @OnClick(R.id.buttonSelectDate)
    public void onSelectDateClick() {
        // Below Lollipop the date picker from the betterpickers library is used with a one-year
        // range; from Lollipop on, the platform dialog is used with a ten-year range.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            showRangePicker(mButtonSelectDate);
        } else {
            showDatePicker(mButtonSelectDate);
        }
    }

    /**
     * Clears the selection on all three buttons and sets the pick-date button's text back to
     * today's date, so it shows a chosen date only while that date is selected.
     */
    private void resetDateButtons() {
        mButtonToday.setSelected(false);
        mButtonYesterday.setSelected(false);
        mButtonSelectDate.setSelected(false);

        // reset button text
        mButtonSelectDate.setText(DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date()));
    }

    private void showDatePicker(final Button button) {
        Calendar now = Calendar.getInstance();

        // The dialog opens on today's date; the listener gets a 0-based month from the picker.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.APPTheme_AlertDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Rebuilding the date as a GregorianCalendar gives a Date to format for the button
                // label and fields to read back for the request.
                Calendar calendar = new GregorianCalendar(year, monthOfYear, dayOfMonth);
                String timeString = DateFormat.getDateInstance(DateFormat.MEDIUM).format(calendar.getTime());

                // update button selected states
                resetDateButtons();
                button.setSelected(true);
                button.setText(timeString);

                loadData(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));

        Calendar maxDate = Calendar.getInstance();
        Calendar minDate = Calendar.getInstance();
        // Dates can be picked from ten years back up to today; later days cannot be chosen.
        minDate.add(Calendar.YEAR, -10);

        DatePicker datePicker = datePickerDialog.getDatePicker();
        datePicker.setMaxDate(maxDate.getTimeInMillis());
        datePicker.setMinDate(minDate.getTimeInMillis());

        datePickerDialog.show();
    }

    private void showRangePicker(final Button button) {
        Calendar now = Calendar.getInstance();

        // Same flow as showDatePicker: the picked 0-based month is raised by 1 before loadData.
        CalendarDatePickerDialogFragment calendarDatePickerDialog = CalendarDatePickerDialogFragment.newInstance(new CalendarDatePickerDialogFragment.OnDateSetListener() {
            @Override
            public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
                Calendar calendar = new GregorianCalendar(year, monthOfYear, dayOfMonth);
                String timeString = DateFormat.getDateInstance(DateFormat.MEDIUM).format(calendar.getTime());

                // update button selected states
                resetDateButtons();
                button.setSelected(true);
                button.setText(timeString);

                loadData(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));

        Calendar maxDate = Calendar.getInstance();
        Calendar minDate = Calendar.getInstance();
        // This picker allows only the past year up to today.
        minDate.add(Calendar.YEAR, -1);
        calendarDatePickerDialog.setDateRange(
                new MonthAdapter.CalendarDay(minDate.get(Calendar.YEAR), minDate.get(Calendar.MONTH), minDate.get(Calendar.DAY_OF_MONTH)),
                new MonthAdapter.CalendarDay(maxDate.get(Calendar.YEAR), maxDate.get(Calendar.MONTH), maxDate.get(Calendar.DAY_OF_MONTH)));
        calendarDatePickerDialog.setThemeCustom(R.style.BetterPicker);
        // Shown through the fragment manager with an empty tag.
        calendarDatePickerDialog.show(getFragmentManager(), "");
    }

    private void loadData(int year, int month, int day){
            requestData(year, month, day);
    }

    /**
     * Builds the list of status keys to ask for, then sends the energy request and the status
     * request at the same time; the order in which they answer does not matter, because each
     * callback draws only its own charts.
     */
    private void requestData(int year, int month, int day) {
        if (groupId != 0) {
            String temp="";
            // Power is always requested; T and H are added for the charts that are turned on. For
            // example, flags {1, 1, x} give "PTH", which is split into {"P", "T", "H"}.
            String keys="P";
            if (groupShow[0] == 1){
                temp=keys;
                keys=temp+"T";
            }
            if (groupShow[1] == 1){
                temp=keys;
                keys=temp+"H";
            }
            String[] timeStamp=new String[keys.length()];
            for(int i=0;i<keys.length();i++){
                timeStamp[i]=keys.substring(i,i+1);
            }

            //发送请求获取电量
            dataService.requestEnergy(groupId, year, month, day, null, messageCallback);

            //发送请求获取设备状态
            dataService.requestStatus(groupId, year, month, day, null, timeStamp, dataCallback);
        }
    }

    /**
     * Energy response: on success it draws the electricity chart; on failure it shows the error
     * text as a toast.
     */
    private ApiCallback messageCallback = new ApiCallback() {
        @Override
        public void onStart() {}
        @Override
        public void onFinish() {}

        @Override
        public void onSuccess(JSONObject json) {
            fillElectricityChart(json);
        }
        @Override
        public void onError(ApiException e) {

            ToastUtil.show(getActivity(),e.getLocalizedMessage());
        }
    };

    /**
     * Status response: "y" is expected to be an array of objects, each with "key", "unit" and a
     * "value" array, and all of them share the "x" hour list.
     */
    ApiCallback dataCallback = new ApiCallback() {
        @Override
        public void onStart() {}
        @Override
        public void onFinish() {}

        @Override
        public void onSuccess(JSONObject json) {
            JSONArray jsonxList = json.optJSONArray("x");

            JSONArray jsonyList = json.optJSONArray("y");
            // With no "y" array the charts are left as they are and no message is shown.
            if (jsonyList == null) {
                return;
            }
            for (int i = 0; i < jsonyList.length(); i++) {
                try {
                    // An element that is not a JSON object throws here; it is logged and skipped,
                    // and the other series are still stored.
                    JSONObject item = jsonyList.getJSONObject(i);
                    SeriesData data = new SeriesData();
                    // A missing key gives an empty string, so that series is stored under "" and
                    // no chart looks it up.
                    data.key = item.optString("key");
                    data.unit = item.optString("unit");
                    data.values = item.optJSONArray("value");
                    seriesByKey.put(data.key, data);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            // "x" may be null here; fillEntries then adds no points, and checkData shows a toast.
            fillSeriesCharts(jsonxList);
        }
        @Override
        public void onError(ApiException e) {
            ToastUtil.show(getActivity(),e.getLocalizedMessage());
        }
    };

    /**
     * Turns an hour number into an axis label. The calendar is lenient, so an out-of-range hour
     * wraps around: 24 becomes 0 and 25 becomes 1.
     */
    private String formatHour(int hour) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, hour);
        return getString(R.string.text_transform_int_null, cal.get(Calendar.HOUR_OF_DAY));
    }

    /**
     * Series are found by the app's own label strings, so a response key has to match those
     * strings exactly, or its chart is not drawn.
     */
    private void fillSeriesCharts(JSONArray xList) {
        SeriesData data;

        //填充power
        data = seriesByKey.get(getString(R.string.label_status_power));
        // The power chart is filled whenever a power series exists; temperature and humidity also
        // need their display flag.
        if (data != null) {
            fillPowerChart(xList, data.values);
        }


        if(groupShow[0]==1){
        //填充 Temp
            data = seriesByKey.get(getString(R.string.label_status_temperature));
            if (data != null) {
                fillTempChart(xList, data.values);
            }
        }

        if(groupShow[1]==1){
            //填充 Humidity
            data = seriesByKey.get(getString(R.string.label_status_humidity));
            if (data != null) {
                fillHumChart(xList, data.values);
            }
        }
    }

    /**
     * Draws the energy chart and writes the day's total into mShowE.
     */
    private void fillElectricityChart(JSONObject json) {
        mChartElectricity.fitScreen();

        ArrayList<String> labels = new ArrayList<>();
        ArrayList<Entry> entries = new ArrayList<>();
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        // The energy response has the same layout as a single status series: hour labels in "x"
        // and raw values in "y".
        JSONArray xList = json.optJSONArray("x");
        JSONArray yList = json.optJSONArray("y");

        // checkData only reports by toast; the chart is built unless an array is missing.
        checkData(xList,yList);
        // checkData only shows a toast. A missing array ends the method here, leaving the chart
        // and total from the previous day unchanged.
        if (xList == null || yList == null) {
            return;
        }

        for(int i=0;i<xList.length();i++){
            labels.add(formatHour(xList.optInt(i)));
        }

        // A value that is missing or not a number counts as 0. Each raw value is divided by 100,
        // so [150, 250] becomes points 1.5 and 2.5.
        for(int i=0; i<yList.length(); i++) {
            double number = yList.optDouble(i, 0);
            entries.add(new Entry((float) number/100, i));
        }
        // The total is the sum of the scaled points; for the example above it is 4.0.
        float usingDayElect = 0f;
        for (Entry entry : entries) {
            usingDayElect += entry.getVal();
        }

        mShowE.setText(getString(R.string.text_transform_string_float_two_electricity, getString(R.string.day_used_electricity), usingDayElect));

        LineDataSet dataSet = new LineDataSet(entries, getString(R.string.text_transform_string_electricity_parenthesis, getString(R.string.label_total_energy)));

        styleDataSet(dataSet);

        dataSets.add(dataSet);

        // Points are placed by array position, not by hour, so a label and a point only line up
        // when "x" and "y" have the same length.
        LineData data = new LineData(labels, dataSets);
        data.setValueTextSize(10f);
        // The value formatter has no visible effect while styleDataSet turns value labels off.
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return getString(R.string.text_transform_float_two_null, value);
            }
        });

        showChartData(mChartElectricity, data);
    }

    /**
     * Builds the power chart from the shared hour list and the power series. The same steps are
     * repeated for temperature and humidity; only the legend label and the value format change.
     */
    private void fillPowerChart(JSONArray xList, JSONArray yList) {
        mChartPower.fitScreen();

        ArrayList<String> labels = new ArrayList<>();
        ArrayList<Entry> entries = new ArrayList<>();
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        // A length mismatch only shows a toast; the chart is still drawn with whatever points
        // exist.
        checkData(xList,yList);
        fillEntries(labels,entries,xList,yList);

        LineDataSet dataSet = new LineDataSet(entries, getString(R.string.text_transform_string_power_parenthesis, getString(R.string.label_total_power)));

        styleDataSet(dataSet);

        dataSets.add(dataSet);

        LineData data = new LineData(labels, dataSets);
        data.setValueTextSize(10f);
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return getString(R.string.text_transform_int_null, value);
            }
        });
        showChartData(mChartPower, data);
    }

    /**
     * Temperature chart; same steps as fillPowerChart.
     */
    private void fillTempChart(JSONArray xList, JSONArray yList) {
        mChartTemp.fitScreen();

        ArrayList<String> labels = new ArrayList<>();
        ArrayList<Entry> entries = new ArrayList<>();
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        checkData(xList,yList);
        fillEntries(labels,entries,xList,yList);

        LineDataSet dataSet = new LineDataSet(entries, getString(R.string.text_transform_string_temperature_parenthesis, getString(R.string.label_status_temperature)));

        styleDataSet(dataSet);

        dataSets.add(dataSet);

        LineData data = new LineData(labels, dataSets);
        data.setValueTextSize(10f);
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return getString(R.string.text_transform_float_two_null, value);
            }
        });
        showChartData(mChartTemp, data);
    }

    /**
     * Humidity chart; same steps as fillPowerChart.
     */
    private void fillHumChart(JSONArray xList, JSONArray yList) {
        mChartHum.fitScreen();

        ArrayList<String> labels = new ArrayList<>();
        ArrayList<Entry> entries = new ArrayList<>();
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        checkData(xList,yList);
        fillEntries(labels,entries,xList,yList);

        LineDataSet dataSet = new LineDataSet(entries, getString(R.string.text_transform_string_humidity_parenthesis, getString(R.string.label_status_humidity)));

        styleDataSet(dataSet);

        dataSets.add(dataSet);

        LineData data = new LineData(labels, dataSets);
        data.setValueTextSize(10f);
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return getString(R.string.text_transform_int_null, value);
            }
        });
        showChartData(mChartHum, data);
    }

    /**
     * Fills both lists in place. If either array is null, neither list gets any items, so the
     * chart is drawn with no points.
     */
    private void fillEntries(ArrayList<String> labels,  ArrayList<Entry> entries, JSONArray xList, JSONArray yList){
        if (xList == null || yList == null) {
            return;
        }
        for(int i=0; i<xList.length(); i++) {
            labels.add(formatHour(xList.optInt(i)));
        }
        // Status values are used as they come, with no scaling; entries that are missing or not
        // numbers become 0.
        for(int i=0; i<yList.length(); i++) {
            double number = yList.optDouble(i, 0);
            entries.add(new Entry((float) number, i));
        }
    }

    /**
     * All series share one color and have filled circles; CUBIC_BEZIER draws a smoothed curve
     * through the points, and value labels are turned off.
     */
    private void styleDataSet(LineDataSet dataSet) {

        int color = ColorUtil.getColor(11);

        dataSet.setColor(color);
        dataSet.setCircleColor(dataSet.getColor());
        dataSet.setDrawCircleHole(false);
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSet.setDrawValues(false);
    }

    /**
     * Puts the new data on a chart; every fill method ends here.
     */
    private void showChartData(LineChart chart, LineData data) {
        YAxis leftAxis = chart.getAxisLeft();
        // The axis maximum is cleared so it fits the new data, and the minimum is fixed at 0, so
        // the axis always starts at 0.
        leftAxis.resetAxisMaxValue();
        leftAxis.setAxisMinValue(0);

        chart.setData(data);
        chart.notifyDataSetChanged();
        // Zooming in stops when 6 x positions are visible.
        chart.setVisibleXRangeMinimum(6);
        chart.animateX(1500, Easing.EasingOption.EaseOutCubic);
    }

    /**
     * Reports a problem without stopping the draw: a missing array shows a server-error toast, and
     * arrays of different lengths show an invalid-parameter toast.
     */
    private void checkData(JSONArray xList, JSONArray yList){
        if( xList == null || yList == null){
            ToastUtil.show(getActivity(), ErrorCode.http_server_error.getMessage());
        }else if(xList.length()!=yList.length()){
            ToastUtil.show(getActivity(), ErrorCode.ubus_invalid_parameters.getMessage());
        }
    }
}
