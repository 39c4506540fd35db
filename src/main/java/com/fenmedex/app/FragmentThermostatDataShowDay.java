/*
 * Shows one day's energy readings for the device passed in the fragment arguments as a line chart,
 * with a daily total in a text view above it. onCreateView binds the views, configures the chart
 * once in initChart and then loads today. The Yesterday, Today and date-picker buttons each reset
 * the button highlights, select themselves and call loadDay with a 1-based month. loadDay hands
 * off to requestDayData, which queries through the shared DataRequester; on success renderDayData
 * rebuilds the chart data and the total. initChart must run before any load because it creates
 * dataRequester, which onDestroyView also cancels.
 */
package com.fenmedex.app;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.codetroopers.betterpickers.calendardatepicker.MonthAdapter;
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

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("DefaultLocale")
public class FragmentThermostatDataShowDay extends BaseFragment {

    @BindView(R.id.chart)
    LineChart mChart;
    @BindView(R.id.textShowDay)
    TextView mTextShowDay;

    @BindView(R.id.buttonSelectDate)
    Button mButtonSelectDate;
    @BindView(R.id.buttonYesterday)
    Button mButtonYesterday;
    @BindView(R.id.buttonToday)
    Button mButtonToday;

    /**
     * Created in initChart and reused for every day query; onDestroyView cancels through it, so
     * initChart has to have run before the view is destroyed.
     */
    private DataRequester dataRequester;

    /**
     * The bundle becomes the fragment arguments; requestDayData reads a Parcelable Device under
     * the key "device" from it and loads nothing if that is absent.
     */
    static public FragmentThermostatDataShowDay newInstance(Bundle bundle) {
        FragmentThermostatDataShowDay fragment = new FragmentThermostatDataShowDay();

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_thermostat_data_show_day, container, false);

        // Binding must come before initChart and loadToday, which both dereference the bound
        // views.
        ButterKnife.bind(this, view);

        initChart();

        loadToday();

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

    private void loadToday() {
        // Data is fetched only when the fragment reports itself visible to the user, but the Today
        // button is highlighted in either case.
        if (getUserVisibleHint()) {
            Calendar t = Calendar.getInstance();
            // Calendar.MONTH is zero-based while loadDay expects 1 to 12, so March (2) is sent as
            // 3.
            loadDay(t.get(Calendar.YEAR), t.get(Calendar.MONTH) + 1, t.get(Calendar.DAY_OF_MONTH));
        }

        resetDateButtons();
        mButtonToday.setSelected(true);
    }

    private void initChart() {

        dataRequester = new DataRequester();

        mChart.setHardwareAccelerationEnabled(true);

        // Only horizontal pinch-zoom and dragging are allowed; the y range is left to the data and
        // reset in renderDayData.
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

    /**
     * Clears the highlight on all three buttons and sets the picker button's label back to today's
     * date in the medium locale format; callers then select the one button that applies, and the
     * picker callbacks overwrite this label with the chosen date.
     */
    private void resetDateButtons() {
        mButtonSelectDate.setSelected(false);
        mButtonYesterday.setSelected(false);
        mButtonToday.setSelected(false);

        DateFormat d = DateFormat.getDateInstance(DateFormat.MEDIUM);
        mButtonSelectDate.setText(d.format(new Date()));
    }

    @OnClick(R.id.buttonSelectDate)
    public void onSelectDateClick() {
        // Before Lollipop the library calendar picker is shown instead of the platform
        // DatePickerDialog.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            showBetterDatePicker(mButtonSelectDate);
        } else {
            showDatePicker(mButtonSelectDate);
        }
    }

    @OnClick(R.id.buttonYesterday)
    public void onYesterdayClick() {
        Calendar c = Calendar.getInstance();

        resetDateButtons();
        mButtonYesterday.setSelected(true);

        // Adding -1 to the day lets Calendar roll the month and year, so on 1 March the query is
        // for the last day of February.
        c.add(Calendar.DAY_OF_MONTH, -1);
        loadDay(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    @OnClick(R.id.buttonToday)
    public void onTodayClick() {
        Calendar selectDate = Calendar.getInstance();

        resetDateButtons();
        mButtonToday.setSelected(true);

        loadDay(
                selectDate.get(Calendar.YEAR),
                selectDate.get(Calendar.MONTH) + 1,
                selectDate.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Opens on today and limits choices to the last ten years up to now; the chosen date becomes
     * the button label and is loaded.
     */
    private void showDatePicker(final Button button) {

        Calendar c = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(
                getActivity(), R.style.APPTheme_AlertDialog,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {

                        // monthOfYear from the picker is zero-based like Calendar.MONTH, which is
                        // why the month is read back and incremented before loadDay.
                        Calendar selectDate = new GregorianCalendar(year, monthOfYear, dayOfMonth);
                        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
                        String strDate = dateFormat.format(selectDate.getTime());

                        resetDateButtons();
                        button.setSelected(true);
                        button.setText(strDate);

                        loadDay(selectDate.get(Calendar.YEAR), selectDate.get(Calendar.MONTH) + 1, selectDate.get(Calendar.DAY_OF_MONTH));
                    }

                },
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));

        Calendar max = Calendar.getInstance();
        Calendar min = Calendar.getInstance();
        min.add(Calendar.YEAR, -10);

        DatePicker picker = dialog.getDatePicker();
        picker.setMaxDate(max.getTimeInMillis());
        picker.setMinDate(min.getTimeInMillis());

        dialog.show();
    }

    /**
     * The library picker is limited to one year back up to today, unlike the ten years allowed by
     * the platform dialog.
     */
    private void showBetterDatePicker(final Button button) {

        Calendar c = Calendar.getInstance();
        CalendarDatePickerDialogFragment dialog = CalendarDatePickerDialogFragment.newInstance(
                new CalendarDatePickerDialogFragment.OnDateSetListener() {
                    @Override
                    public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {

                        Calendar selectDate = new GregorianCalendar(year, monthOfYear, dayOfMonth);
                        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
                        String strDate = dateFormat.format(selectDate.getTime());

                        resetDateButtons();
                        button.setSelected(true);
                        button.setText(strDate);


                        loadDay(selectDate.get(Calendar.YEAR), selectDate.get(Calendar.MONTH) + 1, selectDate.get(Calendar.DAY_OF_MONTH));
                    }

                },
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));

        Calendar max = Calendar.getInstance();
        Calendar min = Calendar.getInstance();
        min.add(Calendar.YEAR, -1);

        dialog.setDateRange(
                new MonthAdapter.CalendarDay(min.get(Calendar.YEAR), min.get(Calendar.MONTH), min.get(Calendar.DAY_OF_MONTH)),
                new MonthAdapter.CalendarDay(max.get(Calendar.YEAR), max.get(Calendar.MONTH), max.get(Calendar.DAY_OF_MONTH))
        );

        dialog.setThemeCustom(R.style.BetterPicker);
        // Shown through the fragment manager with an empty tag.
        dialog.show(getFragmentManager(), "");
    }

    private void loadDay(int year, int month, int day) {
        requestDayData(year, month, day);
    }

    private void requestDayData(int year, int month, int day) {
        Device device = getArguments().getParcelable("device");
        if (device == null) {
            return;
        }

        // A null hour argument asks for a whole day's series; the loading dialog spans onStart to
        // onFinish, and a failure surfaces as a toast with the exception's localized message.
        dataRequester.query(device.id, year, month, day, null, new ApiCallback() {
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
                renderDayData(result);
            }

            @Override
            public void onFailure(ApiException e) {
                ToastUtil.show(getActivity(), e.getLocalizedMessage());
            }
        });

    }

    /**
     * Calendar is lenient by default, so an hour outside 0 to 23 wraps before being read back: 24
     * becomes 0 and 25 becomes 1; the resulting int fills the string resource.
     */
    private String formatHour(int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);

        return getString(R.string.text_transform_int_null, calendar.get(Calendar.HOUR_OF_DAY));
    }

    /**
     * Expects parallel arrays "x" (hours) and "y" (readings scaled by 100); a missing array or
     * unequal lengths shows an error toast and returns, leaving the previous data in place after
     * the zoom reset.
     */
    private void renderDayData(JSONObject jsonObject) {

        // reset zoom
        mChart.fitScreen();

        ArrayList<String> x = new ArrayList<>();
        ArrayList<ILineDataSet> datasets = new ArrayList<>();

        JSONArray x_values = jsonObject.optJSONArray("x");
        JSONArray y_values = jsonObject.optJSONArray("y");
        if (x_values == null || y_values == null) {
            ToastUtil.show(getActivity(), ErrorCode.app_http_server_error.getMessage());
            return;
        }

        if (x_values.length() != y_values.length()) {
            ToastUtil.show(getActivity(), ErrorCode.ubus_invalid_parameters.getMessage());
            return;
        }

        // real data from server rendering
        {
            for (int i = 0; i < x_values.length(); ++i) {
                // optInt yields 0 for a missing or non-numeric entry, so such a slot is labelled
                // as hour 0.
                x.add(formatHour(x_values.optInt(i)));
            }

            ArrayList<Entry> y = new ArrayList<>();

            // Sums the raw, still-scaled values and divides by 100 once for the text: y [150, 250]
            // plots 1.5 and 2.5 and passes a total of 4.0 to the summary string.
            double Wh = 0;
            for (int i = 0; i < y_values.length(); i++) {
                // Missing or non-numeric readings count as 0 both in the plot and in the total.
                double dval = y_values.optDouble(i, 0);
                // values arrive scaled by 100
                y.add(new Entry((float) dval / 100.0f, i));
                Wh += dval;
            }

            String title_summary = getContext().getString(R.string.day_used_electricity);
            mTextShowDay.setText(getString(R.string.text_transform_string_float_two_electricity, title_summary, Wh / 100));

            LineDataSet set1 = new LineDataSet(y,
                    getString(R.string.text_transform_string_electricity_parenthesis, getString(R.string.label_total_energy)));
            // Dots take the same colour as the line, the one ColorUtil returns for index 0.
            set1.setColor(ColorUtil.getColor(0));
            set1.setCircleColor(set1.getColor());
            set1.setDrawCircleHole(false);
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            // Per-point labels are off, so the value formatter set on the LineData below affects
            // no label drawn for this set.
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
        // The maximum is recomputed from the new data while the minimum stays pinned at 0, so a
        // previous day's larger peak does not stretch this one.
        yAxis.resetAxisMaxValue();
        yAxis.setAxisMinValue(0f);

        mChart.setData(data);
        mChart.notifyDataSetChanged();

        // Zooming in stops once 6 x positions fill the view.
        mChart.setVisibleXRangeMinimum(6f);

        // Redraws with a 1.5-second left-to-right animation.
        mChart.animateX(1500, Easing.EasingOption.EaseOutCubic);
    }

}
