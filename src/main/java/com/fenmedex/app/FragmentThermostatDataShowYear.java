/*
 * Shows one device's energy use for a single year as a line chart with one point per month, plus
 * the year's total in a text view. onCreateView binds the views, initChart configures the chart
 * and creates the DataRequester, and then the current year is loaded. The select, previous and
 * current buttons each reset the selection, mark themselves and load a year through loadYear and
 * requestData. The request callback passes the server JSON to showData. The shared requester is
 * cancelled in onDestroyView.
 */
package com.fenmedex.app;

import android.annotation.SuppressLint;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.fenmedex.app.callback.ApiCallback;
import com.fenmedex.app.adapter.Device;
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
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("DefaultLocale")
public class FragmentThermostatDataShowYear extends BaseFragment2 {

    @BindView(R.id.buttonSelectDate)
    Button mButtonSelectDate;

    @BindView(R.id.buttonCurrent)
    Button mButtonCurrent;

    @BindView(R.id.buttonPrevious)
    Button mButtonPrevious;

    @BindView(R.id.chart)
    LineChart mChart;

    @BindView(R.id.textShowYear)
    TextView mTextShowYear;

    /**
     * Created in initChart and reused by every load; onDestroyView cancels it.
     */
    private DataRequester requester;

    /**
     * The bundle is expected to hold a Device parcelable under "device"; requestData skips the
     * request when it is absent.
     */
    public static FragmentThermostatDataShowYear newInstance(Bundle bundle) {
        FragmentThermostatDataShowYear fragment = new FragmentThermostatDataShowYear();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_thermostat_data_show_year, container, false);
        ButterKnife.bind(this, v);

        initChart();

        loadCurrentYear();

        return v;
    }

    @Override
    public void onDestroyView() {
        requester.cancel();
        mChart = null;

        super.onDestroyView();
    }

    /**
     * Loads only when the page is visible to the user, yet always resets the picker label and
     * selects the current-year button.
     */
    private void loadCurrentYear() {
        // 延迟加载
        if (getUserVisibleHint()) {
            loadYear(Calendar.getInstance().get(Calendar.YEAR));
        }

        resetSelection();
        mButtonCurrent.setSelected(true);
    }

    private void initChart() {
        requester = new DataRequester();
        mChart.setHardwareAccelerationEnabled(true);
        mChart.setScaleXEnabled(true);
        // Only horizontal zoom and drag are allowed, keeping the y range fixed while months are
        // scrolled.
        mChart.setScaleYEnabled(false);
        mChart.setDragEnabled(true);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setNoDataText(getString(R.string.label_no_data));
        mChart.setDescription(null);
        mChart.setDrawGridBackground(false);
        mChart.setExtraOffsets(
                1f,
                2f,
                7f,
                2f);

        Legend legend = mChart.getLegend();
        legend.setWordWrapEnabled(true);

        // A tapped point shows its value through the same string resource the left-axis labels
        // use.
        mChart.setMarkerView(new ChartMarkerView(getContext()) {
            @Override
            public String getMarkerText(float value, Entry e, Highlight h) {
                return getString(R.string.text_transform_float_two_null, value);
            }
        });

        // X 轴
        XAxis xAxis = mChart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setAvoidFirstLastClipping(true);

        // Y 轴(right)
        mChart.getAxisRight().setEnabled(false);

        // Y 轴(left)
        YAxis yAxisLeft = mChart.getAxisLeft();
        yAxisLeft.enableGridDashedLine(10f, 10f, 0f);
        yAxisLeft.setValueFormatter(new com.github.mikephil.charting.formatter.YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                return getString(R.string.text_transform_float_two_null, value);
            }
        });
    }

    /**
     * Unselects all three buttons and sets the picker button's text to the current year as four
     * digits, using the default locale; each caller then selects one button.
     */
    private void resetSelection() {
        // 日期选择
        mButtonCurrent.setSelected(false);
        mButtonPrevious.setSelected(false);
        mButtonSelectDate.setSelected(false);

        final String dateString = new SimpleDateFormat("yyyy", Locale.getDefault()).format(new Date());
        mButtonSelectDate.setText(dateString);
    }

    /**
     * Reuses the month picker layout but hides both the day and month spinners, so only a year
     * within the last ten years can be chosen. On OK it labels and selects the given button and
     * loads that year.
     */
    private void showYearPicker(final Button button) {
        final View view = View.inflate(getContext(), R.layout.view_app_month_picker, null);
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.datePicker);

        final Calendar now = Calendar.getInstance();
        final Calendar tenYearsAgo = Calendar.getInstance();
        tenYearsAgo.add(Calendar.YEAR, -10);
        datePicker.setMaxDate(now.getTimeInMillis());
        datePicker.setMinDate(tenYearsAgo.getTimeInMillis());

        // 隐藏日和月选择器
        try {
            // Both spinners are found by the platform's internal ids. If the day lookup fails, the
            // exception is logged and the month spinner stays visible as well, because both calls
            // share one try block.
            View dayPicker = datePicker.findViewById(Resources.getSystem().getIdentifier("day", "id", "android"));
            dayPicker.setVisibility(View.GONE);
            View monthPicker = datePicker.findViewById(Resources.getSystem().getIdentifier("month", "id", "android"));
            monthPicker.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Blocks focus on the spinner children so they cannot be typed into; only scrolling
        // changes the value.
        datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.button_select_year));
        builder.setView(view);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the year is read from this date; the month and day just make a valid
                // calendar.
                Calendar selectDate = new GregorianCalendar(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());

                final String dateString = new SimpleDateFormat("yyyy", Locale.getDefault()).format(selectDate.getTime());

                // resetSelection sets the current year as the text, so the chosen label has to be
                // applied after it.
                resetSelection();
                button.setSelected(true);
                button.setText(dateString);

                final int year = selectDate.get(Calendar.YEAR);
                loadYear(year);
            }
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    private void loadYear(final int year) {
        requestData(year);
    }

    /**
     * Queries a whole year by passing null for the month. The loading dialog covers the request, a
     * result is drawn by showData, and an error becomes a toast.
     */
    private void requestData(final int year) {
        final Bundle arguments = getArguments();
        Device device = arguments.getParcelable("device");

        if (device != null) {
            requester.query(device.id, year, null, null, null,
                    new ApiCallback() {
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
                            showData(result);
                        }

                        @Override
                        public void onError(ApiException e) {
                            ToastUtil.show(getActivity(), e.getLocalizedMessage());
                        }
                    }
            );
        }
    }

    /**
     * Turns a 1-based month number from the server into an abbreviated month name without a year.
     * The day is set to 1 first, because on the 31st a lenient calendar set to February would roll
     * over into March and give the wrong label.
     */
    private String formatMonthLabel(int month) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        // Converts to the zero-based Calendar.MONTH, so 3 becomes 2 (March); 0 becomes -1 and
        // rolls back to December.
        c.set(Calendar.MONTH, month - 1);
        return DateUtils.formatDateTime(getContext(), c.getTimeInMillis(),
                DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_NO_YEAR);
    }

    /**
     * Draws one year's response, where "x" holds month numbers and "y" the readings at the same
     * positions. If either array is missing or their lengths differ, an error toast is shown and
     * the previous chart is kept.
     */
    private void showData(JSONObject result) {
        mChart.fitScreen();

        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        JSONArray jsonX = result.optJSONArray("x");
        JSONArray jsonY = result.optJSONArray("y");

        if (jsonX == null || jsonY == null) {
            ToastUtil.show(getActivity(), ErrorCode.http_server_error.getMessage());
            return;
        }

        // Entries are placed by index, so each reading must match the month label at the same
        // position.
        if (jsonX.length() != jsonY.length()) {
            ToastUtil.show(getActivity(), ErrorCode.ubus_invalid_parameters.getMessage());
            return;
        }

        // x 轴 - 时间
        for (int i = 0; i < jsonX.length(); i++) {
            xVals.add(formatMonthLabel(jsonX.optInt(i)));
        }

        // y 轴 - 用电
        List<Entry> avgElectricity = new ArrayList<>();
        double totalElectricity = 0;

        for (int i = 0; i < jsonY.length(); i++) {
            // A missing or non-numeric element counts as 0, both in the chart and in the total.
            double value = jsonY.optDouble(i, 0);
            // Readings are divided by 100 for display: twelve readings of 100 each give points at
            // 1.0 and a total of 1200 / 100 = 12.0.
            avgElectricity.add(new Entry((float) value / 100, i));
            totalElectricity += value;
        }

        // The total is summed from the raw values and divided by 100 only once, at the end.
        String year_used_electricity = getContext().getString(R.string.year_used_electricity);
        mTextShowYear.setText(getString(R.string.text_transform_string_float_two_electricity,
                year_used_electricity, totalElectricity / 100));

        LineDataSet lineTotalEnergy = new LineDataSet(avgElectricity, getString(R.string.text_transform_string_electricity_parenthesis, getString(R.string.label_total_energy)));
        lineTotalEnergy.setColor(ColorUtil.getColor(0));
        lineTotalEnergy.setCircleColor(lineTotalEnergy.getColor());
        lineTotalEnergy.setDrawCircleHole(false);
        lineTotalEnergy.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineTotalEnergy.setDrawValues(false);

        dataSets.add(lineTotalEnergy);

        LineData lineData = new LineData(xVals, dataSets);
        lineData.setValueTextSize(10.0f);
        lineData.setValueFormatter(new com.github.mikephil.charting.formatter.ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return getString(R.string.text_transform_float_two_null, value);
            }
        });

        final YAxis leftAxis = mChart.getAxisLeft();
        // The left axis starts at zero, and its top is cleared so it is recomputed from the new
        // year's values.
        leftAxis.resetAxisMaxValue();
        leftAxis.setAxisMinValue(0f);

        mChart.setData(lineData);
        mChart.notifyDataSetChanged();
        // Set after the data, so zooming in never shows fewer than six month positions at once.
        mChart.setVisibleXRangeMinimum(6);
        mChart.animateX(1500, Easing.EasingOption.EaseOutCubic);
    }

    @OnClick(R.id.buttonSelectDate)
    public void onSelectDateClick() {
        showYearPicker(mButtonSelectDate);
    }

    @OnClick(R.id.buttonPrevious)
    public void onPreviousClick() {
        final Calendar calendar = Calendar.getInstance();

        resetSelection();
        mButtonPrevious.setSelected(true);

        // Steps back one calendar year from today.
        calendar.add(Calendar.YEAR, -1);
        loadYear(calendar.get(Calendar.YEAR));
    }

    @OnClick(R.id.buttonCurrent)
    public void onCurrentClick() {
        final Calendar now = Calendar.getInstance();

        resetSelection();
        mButtonCurrent.setSelected(true);

        loadYear(now.get(Calendar.YEAR));
    }
}
