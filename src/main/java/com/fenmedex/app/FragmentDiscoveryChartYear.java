/*
 * Shows one group's yearly figures as line charts with one point per month: energy and power
 * always, temperature and humidity when the arguments enable them. Arguments supply an int array
 * "groupShow" and an int "group_id". setupViews styles the charts and toggles views from the
 * flags. A year then comes from the current, previous or picker button and goes through loadYear
 * to requestYearData, which sends two requests through one DataRequester. The energy reply is
 * drawn directly by plotElectricity, while the series reply is stored in seriesMap by key and
 * drawn by plotSeries; each plot method resets zoom, builds labels and entries, styles one data
 * set and hands it to showChart.
 */
package com.fenmedex.app;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import android.text.format.DateUtils;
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
import com.fenmedex.app.component.ApiException;
import com.fenmedex.app.component.BaseFragment2;
import com.fenmedex.app.component.ErrorCode;
import com.fenmedex.app.util.ColorUtil;
import com.fenmedex.app.util.DataRequester;
import com.fenmedex.app.widget.ChartMarkerView;
import com.fenmedex.app.widget.LoadingDialog;
import com.fenmedex.app.widget.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentDiscoveryChartYear extends BaseFragment2 {

    /**
     * These views are null until onCreateView binds them through ButterKnife, so no method below
     * may run before that.
     */
    @BindView(R.id.buttonSelectDate)
    Button mButtonSelectDate;
    @BindView(R.id.buttonPrevious)
    Button mButtonPrevious;
    @BindView(R.id.buttonCurrent)
    Button mButtonCurrent;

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
     * Created in setupViews and cancelled in onDestroyView; both year requests go through this one
     * instance.
     */
    private DataRequester dataLoader;
    /*************************************************
     *
     * ++++++++++ showFlags[0]: temperature 1:T ++++++++++
     * 		showFlags[1]: humidity 1:H                               +
     * 		showFlags[2]: message layout ->0:hidden 1:shown           +
     * 										                         +
     * ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
     ***************************************************/
    private int[] showFlags = new int[3];
    /**
     * Keyed by the "key" string of each series item, while plotSeries looks entries up by
     * localized label strings; entries stay between requests, and a later item with the same key
     * replaces the earlier one.
     */
    private HashMap<String, SeriesData> seriesMap = new HashMap<>();

    /**
     * The args must hold an int array "groupShow" with at least three elements and an int
     * "group_id", because setupViews and requestYearData read both.
     */
    public static FragmentDiscoveryChartYear newInstance(Bundle args) {
        FragmentDiscoveryChartYear fragment = new FragmentDiscoveryChartYear();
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
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.fragment_discovery_data_show_year_message, container, false);
        // Binding must come before setupViews, which reads and styles the bound views.
        ButterKnife.bind(this, layout);

        setupViews();

        // Called after styling, so the first data lands in charts that are already configured.
        loadDefaultYear();

        return layout;
    }

    private void setupViews() {

        dataLoader = new DataRequester();

        // The array from the arguments replaces the zeroed default, so every later flag check
        // reads the caller's values.
        showFlags = getArguments().getIntArray("groupShow");

        // Electricity and power charts are always styled; humidity and temperature charts are
        // styled and shown only when their flag equals 1, otherwise they keep the visibility set
        // in the layout.
        styleChart(mChartElectricity, getString(R.string.text_transform_float_two_null));
        styleChart(mChartPower, getString(R.string.text_transform_float_zero_null));

        if (1 == showFlags[1]) {// H
            styleChart(mChartHum, getString(R.string.text_transform_float_zero_null));
            mChartHum.setVisibility(View.VISIBLE);
            mShowH.setVisibility(View.VISIBLE);
        }

        if (1 == showFlags[0]) {// T
            styleChart(mChartTemp, getString(R.string.text_transform_float_zero_null));
            mChartTemp.setVisibility(View.VISIBLE);
            mShowT.setVisibility(View.VISIBLE);
        }

        // A value of 0 hides the whole message row; any other value keeps it and hides mShowNone
        // instead.
        if (0 == showFlags[2]) {
            mLinearShowMsg.setVisibility(View.GONE);
        } else {
            mShowNone.setVisibility(View.GONE);
        }
    }

    /**
     * Applies shared look and touch rules to one chart; pattern is a format string used for both
     * the marker text and the left axis labels. Only horizontal scaling and dragging are allowed,
     * and double-tap zoom is off.
     */
    private void styleChart(LineChart chart, String pattern) {
        chart.setHardwareAccelerationEnabled(true);
        chart.setScaleXEnabled(true);
        chart.setScaleYEnabled(false);
        chart.setDragEnabled(true);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setNoDataText(getString(R.string.label_no_data));

        chart.setDescription(null);
        chart.setDrawGridBackground(false);
        chart.setExtraOffsets(1f,
                2f,
                7f,
                2f);

        chart.getLegend().setWordWrapEnabled(true);
        chart.getLegend().setTextColor(ColorUtil.getColor(11));

        ChartMarkerView markerView = new ChartMarkerView(getContext()) {
            @Override
            public String getMarkerText(float x, Entry entry, Highlight highlight) {
                // The marker formats the x value it receives, not the entry's y value.
                return String.format(pattern, x);
            }
        };
        chart.setMarkerView(markerView);

        XAxis xAxis = chart.getXAxis();
        xAxis.setGridColor(ColorUtil.getColor(11));
        xAxis.setTextColor(ColorUtil.getColor(11));
        xAxis.setAxisLineColor(ColorUtil.getColor(11));
        xAxis.setDrawAxisLine(false);
        xAxis.enableGridDashedLine(10, 10, 0);
        // Keeps the first and last month labels inside the chart edges instead of being cut off.
        xAxis.setAvoidFirstLastClipping(true);

        // Only the left axis is drawn, so its formatter below is the one that shows values.
        chart.getAxisRight().setEnabled(false);
        YAxis yAxis = chart.getAxisLeft();
        yAxis.setTextColor(ColorUtil.getColor(11));
        yAxis.setGridColor(ColorUtil.getColor(11));
        yAxis.setAxisLineColor(ColorUtil.getColor(11));
        yAxis.enableGridDashedLine(10, 10, 0);

        yAxis.setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                return String.format(pattern, value);
            }
        });
    }

    private void loadDefaultYear() {
        // When the user-visible hint is false no request is sent; the buttons are still reset and
        // "current" marked, so data appears only after a button is pressed.
        if (this.getUserVisibleHint()) {
            Calendar c = Calendar.getInstance();
            loadYear(c.get(Calendar.YEAR));
        }
        resetPeriodButtons();
        mButtonCurrent.setSelected(true);
    }

    @Override
    public void onDestroyView() {
        // Pending requests are cancelled first; the chart references are released afterwards.
        dataLoader.cancel();
        mChartElectricity = null;
        mChartPower = null;
        mChartCurrent = null;
        mChartHum = null;
        mChartTemp = null;
        mChartVoltage = null;
        super.onDestroyView();
    }

    @OnClick(R.id.buttonSelectDate)
    public void onSelectDateClick() {
        showYearPicker(mButtonSelectDate);
    }

    @OnClick(R.id.buttonCurrent)
    public void onCurrentClick() {
        // The reset clears every button's selection before this one is marked.
        resetPeriodButtons();
        mButtonCurrent.setSelected(true);

        Calendar c = Calendar.getInstance();
        loadYear(c.get(Calendar.YEAR));

    }

    @OnClick(R.id.buttonPrevious)
    public void onPreviousClick() {
        resetPeriodButtons();
        mButtonPrevious.setSelected(true);

        Calendar c = Calendar.getInstance();
        // Subtracting one from the year field gives the previous calendar year, which is what gets
        // loaded.
        c.add(Calendar.YEAR, -1);
        loadYear(c.get(Calendar.YEAR));

    }


    private void resetPeriodButtons() {
        mButtonCurrent.setSelected(false);
        mButtonPrevious.setSelected(false);
        mButtonSelectDate.setSelected(false);

        // The picker button's label is set back to the current year, so a year picked earlier does
        // not stay on it after another button is chosen.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy", Locale.getDefault());
        String s = sdf.format(new Date());
        mButtonSelectDate.setText(s);
    }

    /**
     * Opens a dialog whose DatePicker is limited to dates from ten years before now up to now.
     */
    private void showYearPicker(final Button button) {
        View view = View.inflate(getContext(), R.layout.view_app_month_picker, null);
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.datePicker);

        Calendar now = Calendar.getInstance();

        Calendar from = Calendar.getInstance();
        from.add(Calendar.YEAR, -10);
        datePicker.setMaxDate(now.getTimeInMillis());
        datePicker.setMinDate(from.getTimeInMillis());

        // hide the day and month spinners so only the year can be picked
        try {
            // getIdentifier looks up framework view ids; if a lookup fails, findViewById returns
            // null, the resulting exception is caught and the picker keeps that spinner.
            datePicker.findViewById(Resources.getSystem().getIdentifier("day", "id", "android")).setVisibility(View.GONE);
            datePicker.findViewById(Resources.getSystem().getIdentifier("month", "id", "android")).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Blocking descendant focus stops the spinner text fields from taking keyboard input.
        datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.button_select_year));
        builder.setView(view);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Month and day are needed only to build a full date; just the year is formatted
                // and loaded.
                Calendar c = new GregorianCalendar(datePicker.getYear(),
                        datePicker.getMonth(),
                        datePicker.getDayOfMonth());

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy", Locale.getDefault());
                String s = sdf.format(c.getTime());

                // The reset must come first, because it overwrites this button's text with the
                // current year before the picked year is written.
                resetPeriodButtons();
                button.setSelected(true);
                button.setText(s);


                loadYear(c.get(Calendar.YEAR));
            }
        });
        // With a null listener, cancel just closes the dialog without loading anything.
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }


    private void loadYear(int year) {
        requestYearData(year);
    }


    private void requestYearData(int year) {
        int deviceID = getArguments().getInt("group_id");
        // A zero or missing "group_id" (getInt returns 0 for an absent key) sends no request and
        // leaves the charts unchanged.
        if (0 == deviceID) {
            return;
        } else {
            // "PTH"
            String keyForWebRequester = "P";
            if (1 == showFlags[0]) {
                keyForWebRequester = keyForWebRequester + "T";
            }
            if (1 == showFlags[1]) {
                keyForWebRequester = keyForWebRequester + "H";
            }

            //chart lines
            String[] keysForApiRequester = new String[keyForWebRequester.length()];
            for (int i = 0; i < keyForWebRequester.length(); i++) {
                keysForApiRequester[i] = keyForWebRequester.substring(i, i + 1);
            }

            // Only this request shows and dismisses the loading dialog; the series request below
            // has empty start and finish callbacks.
            dataLoader.requestEnergy(deviceID, year, null, null, null, new ApiCallback() {
                @Override
                public void onStart() {
                    LoadingDialog.show(getActivity());
                }

                @Override
                public void onFinish() {
                    LoadingDialog.dismiss();
                }

                @Override
                public void onSuccess(JSONObject response) {
                    plotElectricity(response);
                }

                @Override
                public void onError(ApiException e) {
                    ToastUtil.show(getActivity(), e.getLocalizedMessage());
                }
            });

            // Runs independently of the energy request, so the two replies may arrive in either
            // order; each one draws only its own charts.
            dataLoader.requestSeries(deviceID, year, null, null, null, keysForApiRequester, new ApiCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onFinish() {
                }

                @Override
                public void onSuccess(JSONObject response) {

                    // "x" holds the month numbers and "y" holds objects with "key", "unit" and
                    // "value" fields.
                    JSONArray datetime = response.optJSONArray("x");
                    JSONArray series = response.optJSONArray("y");
                    // Without "y" nothing is stored or drawn; a missing "x" is passed on as null,
                    // and fillEntries then adds no points.
                    if (null == series) {
                        return;
                    }

                    for (int i = 0; i < series.length(); i++) {
                        try {
                            // An item that is not an object throws, is printed, and the loop moves
                            // on to the next item.
                            JSONObject item = series.getJSONObject(i);

                            SeriesData seriesData = new SeriesData();
                            seriesData.key = item.optString("key");
                            seriesData.unit = item.optString("unit");
                            seriesData.values = item.optJSONArray("value");


                            seriesMap.put(seriesData.key, seriesData);
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }

                    // plotSeries looks series up by localized label strings. A series whose key
                    // equals no label is not plotted.
                    plotSeries(datetime);
                }

                @Override
                public void onError(ApiException e) {
                    ToastUtil.show(getActivity(), e.getLocalizedMessage());
                }
            });
        }
    }


    private void plotSeries(JSONArray datetime) {
        // Power is drawn whenever its series is present; temperature and humidity also need their
        // flag.
        SeriesData data = seriesMap.get(getString(R.string.label_status_power));
        if (null != data) {
            plotPower(datetime, data.values);
        }

        if (1 == showFlags[0]) {
            data = seriesMap.get(getString(R.string.label_status_temperature));
            if (null != data) {
                plotTemperature(datetime, data.values);
            }
        }
        if (1 == showFlags[1]) {
            data = seriesMap.get(getString(R.string.label_status_humidity));
            if (null != data) {
                plotHumidity(datetime, data.values);
            }
        }
    }

    /**
     * Turns a 1-based month number into its abbreviated local name without day or year, e.g. 3
     * sets MONTH to 2 and yields March's short name. The day is set to 1 first so setting the
     * month cannot roll over: on the 31st, switching to February would otherwise land in March.
     */
    private String formatMonth(int month) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.MONTH, month - 1);
        return DateUtils.formatDateTime(getContext(), c.getTimeInMillis(), DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH);
    }


    private void plotElectricity(JSONObject response) {
        // Clears any zoom left from the previous year before new data is set.
        mChartElectricity.fitScreen();

        ArrayList<String> labels = new ArrayList<>();
        ArrayList<Entry> entries = new ArrayList<>();
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        JSONArray datetime = response.optJSONArray("x");
        JSONArray series = response.optJSONArray("y");

        // This check only shows a toast. Plotting stops below when an array is missing.
        checkDataValid(datetime, series);
        if (null == datetime || null == series) {
            return;
        }

        // One label per "x" element; optInt reads a non-numeric element as 0, which the lenient
        // Calendar turns into December.
        for (int i = 0; i < datetime.length(); i++) {
            labels.add(formatMonth(datetime.optInt(i)));
        }

        for (int i = 0; i < series.length(); i++) {
            // Missing or non-numeric values count as 0 and each is divided by 100, so 1234 plots
            // as 12.34; the array index is the x position, pairing point i with label i.
            double p = series.optDouble(i, 0);
            entries.add(new Entry((float) p / 100, i));
        }
        // The yearly total shown in mShowE is the sum of the scaled values, e.g. 12.34 + 5.66
        // gives 18.0.
        float all = 0;
        for (Entry entry : entries) {
            all = all + entry.getVal();
        }

        mShowE.setText(getString(R.string.text_transform_string_float_two_electricity,
                getString(R.string.year_used_electricity),
                all));

        LineDataSet dataSet = new LineDataSet(entries, getString(R.string.text_transform_string_electricity_parenthesis, getString(R.string.label_total_energy)));
        styleDataSet(dataSet);

        dataSets.add(dataSet);
        // This LineData constructor takes String x labels, so each month name sits under the entry
        // with the same index.
        LineData lineData = new LineData(labels, dataSets);
        lineData.setValueTextSize(10f);
        lineData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int i, ViewPortHandler viewPortHandler) {
                return getString(R.string.text_transform_float_two_null, value);
            }
        });

        showChart(mChartElectricity, lineData);
    }

    /**
     * Same flow as plotElectricity, except the values are plotted unscaled through fillEntries and
     * no total is shown.
     */
    private void plotPower(JSONArray datetime, JSONArray series) {
        mChartPower.fitScreen();

        ArrayList<String> labels = new ArrayList<>();
        ArrayList<Entry> entries = new ArrayList<>();
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        // Only warns; on null arrays fillEntries leaves both lists empty.
        checkDataValid(datetime, series);

        fillEntries(labels, entries, datetime, series);
        //set
        LineDataSet dataSet = new LineDataSet(entries, getString(R.string.text_transform_string_power_parenthesis, getString(R.string.label_total_power)));
        styleDataSet(dataSet);

        dataSets.add(dataSet);
        LineData lineData = new LineData(labels, dataSets);
        lineData.setValueTextSize(10f);
        lineData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int i, ViewPortHandler viewPortHandler) {
                return getString(R.string.text_transform_int_null, value);
            }
        });

        showChart(mChartPower, lineData);
    }

    /**
     * Draws the temperature series with the same unscaled steps as plotPower, into mChartTemp.
     */
    private void plotTemperature(JSONArray datetime, JSONArray series) {
        mChartTemp.fitScreen();

        ArrayList<String> labels = new ArrayList<>();
        ArrayList<Entry> entries = new ArrayList<>();
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        checkDataValid(datetime, series);

        fillEntries(labels, entries, datetime, series);
        //set
        LineDataSet dataSet = new LineDataSet(entries,
                getString(R.string.text_transform_string_temperature_parenthesis, getString(R.string.label_status_temperature)));
        styleDataSet(dataSet);

        dataSets.add(dataSet);
        LineData lineData = new LineData(labels, dataSets);
        lineData.setValueTextSize(10f);
        lineData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int i, ViewPortHandler viewPortHandler) {
                return getString(R.string.text_transform_float_two_null, value);
            }
        });

        showChart(mChartTemp, lineData);
    }

    /**
     * Draws the humidity series with the same unscaled steps as plotPower, into mChartHum.
     */
    private void plotHumidity(JSONArray datetime, JSONArray series) {
        mChartHum.fitScreen();

        ArrayList<String> labels = new ArrayList<>();
        ArrayList<Entry> entries = new ArrayList<>();
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        checkDataValid(datetime, series);

        fillEntries(labels, entries, datetime, series);
        //set
        LineDataSet dataSet = new LineDataSet(entries,
                getString(R.string.text_transform_string_humidity_parenthesis, getString(R.string.label_status_humidity)));
        styleDataSet(dataSet);

        dataSets.add(dataSet);
        LineData lineData = new LineData(labels, dataSets);
        lineData.setValueTextSize(10f);
        lineData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int i, ViewPortHandler viewPortHandler) {
                return getString(R.string.text_transform_int_null, value);
            }
        });

        showChart(mChartHum, lineData);
    }

    /**
     * Appends to the caller's lists without clearing them; if either array is null both lists stay
     * empty. Values are taken as they arrive, with missing ones read as 0.
     */
    private void fillEntries(ArrayList<String> labels, ArrayList<Entry> entries, JSONArray datetime, JSONArray series) {
        if (null == datetime || null == series) {
            return;
        }
        for (int i = 0; i < datetime.length(); i++) {
            labels.add(formatMonth(datetime.optInt(i)));
        }

        for (int i = 0; i < series.length(); i++) {
            double p = series.optDouble(i, 0);
            entries.add(new Entry((float) p, i));
        }
    }

    /**
     * Every series shares color 11 for its line and solid circles, is drawn as a smooth cubic
     * curve, and shows no value text at its points.
     */
    private void styleDataSet(LineDataSet dataSet) {
        dataSet.setColor(ColorUtil.getColor(11));
        dataSet.setCircleColor(dataSet.getColor());
        dataSet.setDrawCircleHole(false);
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSet.setDrawValues(false);
    }

    private void showChart(LineChart chart, LineData lineData) {
        YAxis leftAxis = chart.getAxisLeft();
        // The top of the axis is recomputed from the new data while the bottom stays fixed at 0.
        leftAxis.resetAxisMaxValue();
        leftAxis.setAxisMinValue(0);

        chart.setData(lineData);
        chart.notifyDataSetChanged();

        // Zooming in is stopped once six x positions remain in view; the line is then drawn in
        // over 1500 ms with cubic ease-out.
        chart.setVisibleXRangeMinimum(6);
        chart.animateX(1500, Easing.EasingOption.EaseOutCubic);
    }

    /**
     * Holds one item of the series reply; plotSeries uses only its values.
     */
    private class SeriesData {
        String unit;
        String key;
        JSONArray values;
    }

    /**
     * Shows a toast and nothing else: the server error message when either array is missing, or
     * the invalid parameters message when their lengths differ. Callers decide for themselves
     * whether to keep plotting.
     */
    private void checkDataValid(JSONArray datetime, JSONArray series) {

        if (null == datetime || null == series) {
            ToastUtil.show(getActivity(), ErrorCode.http_server_error.getMessage());
        } else if (datetime.length() != series.length()) {
            ToastUtil.show(getActivity(), ErrorCode.ubus_invalid_parameters.getMessage());
        }
    }
}
