/*
 * A fragment that shows one month of daily readings for a device group as line charts: energy,
 * power, and optionally temperature and humidity. Flags from the arguments decide which optional
 * charts and labels appear, and setupChartVisibility must run before any load because it creates
 * the requester and reads those flags. Each month choice (current, previous, or one picked in a
 * dialog) ends in loadMonth. loadMonth sends two requests: one draws the energy chart directly,
 * and the other fills seriesByKey, which drawCharts then reads to draw the remaining charts.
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentDiscoveryChartMonth extends BaseFragment2 {

    @BindView(R.id.buttonPrevious)
    Button mButtonPrevious;
    @BindView(R.id.buttonCurrent)
    Button mButtonCurrent;
    @BindView(R.id.buttonSelectDate)
    Button mButtonSelectDate;

    @BindView(R.id.showNone)
    TextView mShowNone;
    @BindView(R.id.chartElectricity)
    LineChart mChartElectricity;
    @BindView(R.id.chartPower)
    LineChart mChartPower;
    @BindView(R.id.showT)
    TextView mShowT;
    @BindView(R.id.chartTemp)
    LineChart mChartTemp;
    @BindView(R.id.showH)
    TextView mShowH;
    @BindView(R.id.chartHum)
    LineChart mChartHum;
    @BindView(R.id.chartCurrent)
    LineChart mChartCurrent;
    @BindView(R.id.linearShowMsg)
    LinearLayout mLinearShowMsg;
    @BindView(R.id.chartVoltage)
    LineChart mChartVoltage;

    /**
     * Created in setupChartVisibility and cancelled in onDestroyView, so it is null until
     * onCreateView has run.
     */
    private DataRequester dataLoader;
    /**
     * Replaced by the "groupShow" argument. Index 0 turns on temperature, index 1 turns on
     * humidity, and index 2 chooses between the message row (non-zero) and the "none" label (0).
     */
    private int[] displayFlags = new int[3];

    @BindView(R.id.showP)
    TextView mShowP;
    @BindView(R.id.showC)
    TextView mShowC;
    @BindView(R.id.showV)
    TextView mShowV;
    @BindView(R.id.showE)
    TextView mShowE;
    /**
     * Filled by the keyed request's response. Entries are overwritten per key and kept across
     * month loads.
     */
    private HashMap<String, SeriesData> seriesByKey = new HashMap<>();

    /**
     * The bundle must carry "groupShow" (an int array of at least three entries) and "group_id",
     * because both are read without defaults.
     */
    public static FragmentDiscoveryChartMonth newInstance(Bundle bundle) {
        FragmentDiscoveryChartMonth fragment = new FragmentDiscoveryChartMonth();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The cast requires the layout's root element to be a LinearLayout.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.fragment_discovery_data_show_month_message, container, false);
        ButterKnife.bind(this, view);

        // Order matters: views must be bound before setupChartVisibility styles them, and flags
        // and the requester must exist before initCurrentMonth can load data.
        initViews();
        setupChartVisibility();
        initCurrentMonth();
        return view;
    }

    private void initViews() {

    }

    /**
     * Styles the always-shown energy and power charts, then shows and styles temperature and
     * humidity only when their flags are 1. Charts with a 0 flag keep their layout visibility and
     * stay unstyled.
     */
    private void setupChartVisibility() {
        dataLoader = new DataRequester();
        displayFlags = getArguments().getIntArray("groupShow");

        // Energy labels use a two-decimal format, while the other charts use the zero-decimal
        // format.
        styleChart(mChartElectricity, getString(R.string.text_transform_float_two_null));
        styleChart(mChartPower, getString(R.string.text_transform_float_zero_null));

        if (displayFlags[1] == 1) {
            styleChart(mChartHum, getString(R.string.text_transform_float_zero_null));
            mChartHum.setVisibility(View.VISIBLE);
            mShowH.setVisibility(View.VISIBLE);
        }
        if (displayFlags[0] == 1) {
            styleChart(mChartTemp, getString(R.string.text_transform_float_zero_null));
            mChartTemp.setVisibility(View.VISIBLE);
            mShowT.setVisibility(View.VISIBLE);
        }

        // A third flag of 0 hides the message row. Any other value hides the "none" label instead,
        // so exactly one of the two stays visible.
        if (displayFlags[2] == 0) {
            mLinearShowMsg.setVisibility(View.GONE);
        } else {
            mShowNone.setVisibility(View.GONE);
        }
    }

    /**
     * The same format string drives both the marker popup and the left-axis labels, so a chart's
     * tap readout and axis ticks always match.
     */
    private void styleChart(LineChart chart, final String format) {

        chart.setHardwareAccelerationEnabled(true);
        chart.setScaleXEnabled(true);
        // Zoom is horizontal only and drag is on, so the user can pan across days while the value
        // range stays fixed.
        chart.setScaleYEnabled(false);
        chart.setDragEnabled(true);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setNoDataText(getString(R.string.label_no_data));
        chart.setDescription(null);
        chart.setDrawGridBackground(false);
        chart.setExtraOffsets(1f, 2f, 7f, 2f);

        chart.getLegend().setWordWrapEnabled(true);
        chart.getLegend().setTextColor(ColorUtil.getColor(11));

        // The marker shows the value of the highlighted point through the chart's format string.
        ChartMarkerView marker = new ChartMarkerView(getContext()) {
            @Override
            public String formatValue(float value, Entry e, Highlight h) {
                return String.format(format, value);
            }
        };
        chart.setMarkerView(marker);

        // X 坐标轴设置
        XAxis xAxis = chart.getXAxis();
        xAxis.setGridColor(ColorUtil.getColor(11)); //网格颜色
        xAxis.setTextColor(ColorUtil.getColor(11));  // 字体颜色
        xAxis.setAxisLineColor(ColorUtil.getColor(11)); //X 轴颜色
        xAxis.setDrawAxisLine(false); //不绘制轴线
        xAxis.enableGridDashedLine(10, 10, 0);
        xAxis.setAvoidFirstLastClipping(true);

        // 右面 Y 轴
        YAxis axisRight = chart.getAxisRight();
        // Only the left Y axis is drawn. applyChartData later fixes its minimum at 0.
        axisRight.setEnabled(false);


        // 左面 Y 轴
        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setTextColor(ColorUtil.getColor(11));
        axisLeft.setGridColor(ColorUtil.getColor(11));
        axisLeft.setAxisLineColor(ColorUtil.getColor(11));
        axisLeft.enableGridDashedLine(10, 10, 0);

        axisLeft.setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                return String.format(format, value);
            }
        });
    }

    private void initCurrentMonth() {
        // Data loads only if the fragment is currently visible to the user, but the "current"
        // button is marked selected either way.
        if (getUserVisibleHint()) {
            Calendar c = Calendar.getInstance();
            loadMonth(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
        }
        resetButtonSelection();
        mButtonCurrent.setSelected(true);
    }

    @Override
    public void onDestroyView() {
        // Cancels outstanding requests before the chart fields are cleared below.
        dataLoader.cancel();
        mChartElectricity = null;
        mChartPower = null;
        mChartCurrent = null;
        mChartHum = null;
        mChartTemp = null;
        mChartVoltage = null;
        super.onDestroyView();

    }


    @OnClick(R.id.buttonCurrent)
    public void onCurrentClick() {
        resetButtonSelection();
        mButtonCurrent.setSelected(true);

        // Calendar.MONTH is zero-based, hence the +1. loadMonth expects months numbered 1 to 12.
        Calendar c = Calendar.getInstance();
        loadMonth(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
    }

    @OnClick(R.id.buttonPrevious)
    public void onPreviousClick() {
        resetButtonSelection();
        mButtonPrevious.setSelected(true);

        Calendar c = Calendar.getInstance();
        // add() carries across year boundaries. In January it rolls to December of the previous
        // year, so get(MONTH) returns 11 and loadMonth receives 12 with the earlier year.
        c.add(Calendar.MONTH, -1);
        loadMonth(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
    }

    @OnClick(R.id.buttonSelectDate)
    public void onSelectDateClick() {
        showMonthPicker(mButtonSelectDate);
    }

    /**
     * Clears all three selections and also resets the picker button's label to the current month
     * and year. The dialog's OK handler therefore sets its own label only after calling this.
     */
    private void resetButtonSelection() {
        mButtonCurrent.setSelected(false);
        mButtonPrevious.setSelected(false);
        mButtonSelectDate.setSelected(false);

        String s = DateUtils.formatDateTime(getContext(), new Date().getTime(), DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_SHOW_YEAR);
        mButtonSelectDate.setText(s);
    }

    /**
     * Builds a year-and-month picker limited to the last ten years up to now, and loads the chosen
     * month when OK is pressed.
     */
    private void showMonthPicker(final Button button) {
        View view = View.inflate(getContext(), R.layout.view_app_month_picker, null);
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.datePicker);

        Calendar maxCal = Calendar.getInstance();
        Calendar minCal = Calendar.getInstance();
        minCal.add(Calendar.YEAR, -10);
        datePicker.setMaxDate(maxCal.getTimeInMillis());
        datePicker.setMinDate(minCal.getTimeInMillis());

        try {
            // Hides the platform day spinner by its system id. If the id is not found,
            // findViewById yields null and the resulting exception is caught, leaving the day
            // field visible.
            int id = Resources.getSystem().getIdentifier("day", "id", "android");
            datePicker.findViewById(id).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Blocks focus on the spinners' inner text fields, so values change only by scrolling.
        datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.button_select_month));
        builder.setView(view);

        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Only the year and month from this calendar are used. The day simply keeps the
                // date valid.
                GregorianCalendar cal = new GregorianCalendar(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                String s = DateUtils.formatDateTime(getContext(), cal.getTimeInMillis(), DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_SHOW_YEAR);

                resetButtonSelection();
                button.setSelected(true);
                button.setText(s);

                loadMonth(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1);
            }
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    private void loadMonth(int year, int month) {
        requestMonthData(year, month);
    }


    /**
     * A group id of 0, or a missing "group_id" argument, sends no request and leaves the charts as
     * they are.
     */
    private void requestMonthData(int year, int month) {
        int groupId = getArguments().getInt("group_id");
        if (groupId == 0) {
            return;
        }

        // Builds one key letter per series. "P" is always present, and T and H are added by flags
        // 0 and 1. With both flags on, keyStr is "PTH" and keyS becomes {"P","T","H"}.
        String keyStr = "P";
        if (displayFlags[0] == 1) {
            keyStr += "T";
        }

        if (displayFlags[1] == 1) {
            keyStr += "H";
        }

        String[] keyS = new String[keyStr.length()];
        for (int i = 0; i < keyStr.length(); i++) {
            keyS[i] = keyStr.substring(i, i + 1);
        }

        // The first request, sent without keys, feeds only the energy chart. Only this request
        // shows and dismisses the loading dialog.
        dataLoader.requestData(groupId, year, month, null, null, new ApiCallback() {
            @Override
            public void onStart() {
                LoadingDialog.show(getActivity());
            }

            @Override
            public void onFinish() {
                LoadingDialog.dismiss();
            }

            @Override
            public void onSuccess(JSONObject jsonObject_data) {
                showElectricityChart(jsonObject_data);
            }

            @Override
            public void onError(ApiException e) {
                // getActivity() may be null if the fragment is detached when the error arrives.
                ToastUtil.show(getActivity(), e.getLocalizedMessage());
            }
        });

        // The second request asks for the keyed series. Its response holds one shared "x" array of
        // days and a "y" array of objects with key, unit and value.
        dataLoader.requestData(groupId, year, month, null, null, keyS, new ApiCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(JSONObject jsonObject_data) {
                final JSONArray jsonArray_dayX = jsonObject_data.optJSONArray("x");
                final JSONArray jsonArray_yList = jsonObject_data.optJSONArray("y");
                // A missing "y" list draws nothing and keeps whatever charts are already shown.
                if (jsonArray_yList == null) {
                    return;
                }

                for (int i = 0, n = jsonArray_yList.length(); i < n; i++) {
                    try {
                        JSONObject jsonObject_y = jsonArray_yList.getJSONObject(i);

                        SeriesData sd = new SeriesData();
                        sd.key = jsonObject_y.optString("key");
                        sd.unit = jsonObject_y.optString("unit");
                        sd.values = jsonObject_y.optJSONArray("value");


                        // A "y" item that is not an object is logged and skipped, and the other
                        // series still load.
                        seriesByKey.put(sd.key, sd);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


                drawCharts(jsonArray_dayX);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtil.show(getActivity(), e.getLocalizedMessage());
            }
        });


    }

    /**
     * Series keys are matched against localized string resources, so server keys must equal the
     * texts in the current locale. Power is drawn whenever its key is present, while temperature
     * and humidity also need their flags.
     */
    private void drawCharts(JSONArray jsonArray_dayX) {
        SeriesData sd = seriesByKey.get(getString(R.string.button_gear));
        if (sd != null) {
            showPowerChart(jsonArray_dayX, sd.values);
        }
        if (displayFlags[0] == 1) {
            sd = seriesByKey.get(getString(R.string.label_status_temperature));
            if (sd != null) {
                showTempChart(jsonArray_dayX, sd.values);
            }
        }
        if (displayFlags[1] == 1) {
            sd = seriesByKey.get(getString(R.string.label_status_humidity));
            if (sd != null) {
                showHumChart(jsonArray_dayX, sd.values);
            }
        }
    }

    /**
     * Sets the day on a calendar moved to January, which has 31 days, so any day of a month keeps
     * its number whatever the current month is.
     */
    private String formatDay(int day) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.MONTH, Calendar.JANUARY);
        // Calendar is lenient by default, so out-of-range days roll over. For example, 32 becomes
        // February 1 and prints "1", and 0 becomes December 31 and prints "31".
        cal.set(Calendar.DAY_OF_MONTH, day);
        return getString(R.string.text_transform_int_null, cal.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Builds the energy chart from the first response. It also shows the month total in mShowE.
     */
    private void showElectricityChart(final JSONObject jsonObject_data) {
        // Resets any zoom or pan from the previous month before new data is set.
        mChartElectricity.fitScreen();

        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<Entry> entries = new ArrayList<>();
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        final JSONArray jsonArray_dayX = jsonObject_data.optJSONArray("x");
        final JSONArray jsonArray_dayY = jsonObject_data.optJSONArray("y");

        // Only shows a toast; drawing continues when lengths differ, and stops when an array is
        // missing.
        validateSeries(jsonArray_dayX, jsonArray_dayY);
        if (jsonArray_dayX == null || jsonArray_dayY == null) {
            return;
        }

        for (int i = 0, n = jsonArray_dayX.length(); i < n; i++) {
            xVals.add(formatDay(jsonArray_dayX.optInt(i)));
        }

        for (int i = 0, n = jsonArray_dayY.length(); i < n; i++) {
            // Raw values are divided by 100, so 1234 is plotted as 12.34. Missing or non-numeric
            // items count as 0, and the entry's index i is its x position.
            entries.add(new Entry((float) jsonArray_dayY.optDouble(i, 0) / 100, i));
        }

        // The total adds the already-scaled values. For daily values 150 and 250, it shows 1.5 +
        // 2.5 = 4.0.
        float sum = 0;
        for (Entry entry : entries) {
            sum += entry.getVal();
        }
        mShowE.setText(getString(R.string.text_transform_string_float_two_electricity,
                getString(R.string.month_used_electricity), sum));

        LineDataSet s1 = new LineDataSet(entries, getString(R.string.text_transform_string_electricity_parenthesis, getString(R.string.label_total_energy)));
        styleDataSet(s1);
        dataSets.add(s1);

        // Labels are indexed like the entries. If the two arrays differ in length, the extra
        // labels or points have no partner.
        LineData data = new LineData(xVals, dataSets);
        data.setValueTextSize(10);
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return getString(R.string.text_transform_float_two_null, (value));
            }
        });

        applyChartData(mChartElectricity, data);
    }

    private void showPowerChart(JSONArray jsonArray_dayX, JSONArray jsonArray_dayY) {
        mChartPower.fitScreen();

        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<Entry> entries = new ArrayList<>();
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        validateSeries(jsonArray_dayX, jsonArray_dayY);
        fillEntries(xVals, entries, jsonArray_dayX, jsonArray_dayY);

        LineDataSet s1 = new LineDataSet(entries,
                getString(R.string.text_transform_string_power_parenthesis,
                        getString(R.string.label_total_power)));
        styleDataSet(s1);
        dataSets.add(s1);

        LineData data = new LineData(xVals, dataSets);
        data.setValueTextSize(10);
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return getString(R.string.text_transform_int_null, value);
            }
        });
        applyChartData(mChartPower, data);
    }

    private void showTempChart(JSONArray jsonArray_dayX, JSONArray jsonArray_dayY) {
        mChartTemp.fitScreen();

        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<Entry> entries = new ArrayList<>();
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        validateSeries(jsonArray_dayX, jsonArray_dayY);
        fillEntries(xVals, entries, jsonArray_dayX, jsonArray_dayY);

        LineDataSet s1 = new LineDataSet(entries,
                getString(R.string.text_transform_string_temperature_parenthesis,
                        getString(R.string.label_status_temperature)));
        styleDataSet(s1);
        dataSets.add(s1);

        LineData data = new LineData(xVals, dataSets);
        data.setValueTextSize(10);
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return getString(R.string.text_transform_float_two_null, value);
            }
        });

        applyChartData(mChartTemp, data);
    }

    private void showHumChart(JSONArray jsonArray_dayX, JSONArray jsonArray_dayY) {
        mChartHum.fitScreen();

        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<Entry> entries = new ArrayList<>();
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        validateSeries(jsonArray_dayX, jsonArray_dayY);
        fillEntries(xVals, entries, jsonArray_dayX, jsonArray_dayY);

        LineDataSet cardTemp = new LineDataSet(entries,
                getString(R.string.text_transform_string_humidity_parenthesis,
                        getString(R.string.label_status_humidity)));

        styleDataSet(cardTemp);
        dataSets.add(cardTemp);

        LineData data = new LineData(xVals, dataSets);
        data.setValueTextSize(10);
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return getString(R.string.text_transform_int_null, value);
            }
        });

        applyChartData(mChartHum, data);
    }

    /**
     * Shared by the power, temperature and humidity charts. It leaves both lists empty if either
     * array is null, so the chart is drawn with no data.
     */
    private void fillEntries(ArrayList<String> xVals, ArrayList<Entry> entries, JSONArray jsonArray_dayX, JSONArray jsonArray_dayY) {
        if (jsonArray_dayX == null || jsonArray_dayY == null) {
            return;
        }
        for (int i = 0, n = jsonArray_dayX.length(); i < n; i++) {
            xVals.add(formatDay(jsonArray_dayX.optInt(i)));
        }

        for (int i = 0, n = jsonArray_dayY.length(); i < n; i++) {
            // Unlike the energy chart, values are not scaled. Missing or non-numeric items become
            // 0.
            entries.add(new Entry((float) (jsonArray_dayY.optDouble(i, 0)), i));
        }
    }

    /**
     * Every chart draws a single smoothed line in the same color, with filled dots and no
     * per-point value labels.
     */
    private void styleDataSet(LineDataSet dataSet) {
        dataSet.setColor(ColorUtil.getColor(11));
        dataSet.setCircleColor(dataSet.getColor());
        dataSet.setDrawCircleHole(false);
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSet.setDrawValues(false);
    }

    /**
     * Applies new data and restarts the intro animation for any of the four charts.
     */
    private void applyChartData(LineChart chart, LineData data) {
        YAxis leftYAxis = chart.getAxisLeft();
        // The axis maximum returns to automatic while the minimum stays pinned at 0, so values
        // below zero fall outside the axis.
        leftYAxis.resetAxisMaxValue();
        leftYAxis.setAxisMinValue(0);
        chart.setData(data);
        chart.notifyDataSetChanged();
        // Zooming stops when six x positions are in view, so one day cannot fill the chart.
        chart.setVisibleXRangeMinimum(6);
        chart.animateX(1500, Easing.EasingOption.EaseOutCubic);
    }

    /**
     * Only warns. A missing array shows a server-error toast, and a length mismatch shows an
     * invalid-parameters toast.
     */
    private void validateSeries(JSONArray jsonArray_dayX, JSONArray jsonArray_dayY) {
        if (jsonArray_dayX == null || jsonArray_dayY == null) {
            ToastUtil.show(getActivity(), ErrorCode.http_server_error.getMessage());
        } else if (jsonArray_dayX.length() != jsonArray_dayY.length()) {
            ToastUtil.show(getActivity(), ErrorCode.ubus_invalid_parameters.getMessage());
        }

    }

    /**
     * One keyed series from the second response, stored in seriesByKey under its key.
     */
    private class SeriesData {
        String key;
        String unit;
        JSONArray values;
    }
}
