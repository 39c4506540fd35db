/*
 * Shows one day of a device's readings as a line chart with up to three curves (average, maximum,
 * minimum), each turned on by a boolean flag in the fragment arguments. The Today and Yesterday
 * buttons and the date picker each reset the button states and call loadDay with year, 1-based
 * month and day. fetchData requests the stats for the argument key, stores the enabled series from
 * the first y entry in the shared values map, and calls showChart with the x labels. showChart
 * checks each stored series against the x length, builds one styled line set per series and
 * replaces the chart data. setupChart has to run on the view before any load, because the response
 * handler draws into the binding.
 */
package app.chart2;

import activity.OptionsMenuFragment;

import app.binding.FragmentThermostatShowTempDayBinding;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;

import com.fasterxml.jackson.databind.JsonNode;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.utils.JSONRpc.exception.InternalErrorException;
import com.fenmedex.app.utils.JSONRpc.exception.InvalidParameterException;
import com.fenmedex.app.widget.MyMarkerView;

import app.api.DeviceStatsApi;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import ui.ToastUtils2;

@SuppressLint("DefaultLocale")
public class DailyChartFragment extends OptionsMenuFragment {

    /**
     * Set in onCreateView and nulled in onDestroyView; the response handler in fetchData checks it
     * for null before drawing.
     */
    public FragmentThermostatShowTempDayBinding binding;

    //  需要显示的曲线数据，键为 value / value_max / value_min
    public HashMap values = new HashMap<>();

    /**
     * The view argument is ignored; it is here so the method fits the click listener.
     */
    private void selectToday(View v) {
        Calendar calendar = Calendar.getInstance();
        resetDateButtons();
        binding.buttonToday.setSelected(true);
        // Calendar.MONTH is zero-based, so January (0) is sent as 1.
        loadDay(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH) + 1,calendar.get(Calendar.DAY_OF_MONTH));
    }

    private void selectYesterday(View v) {
        Calendar calendar = Calendar.getInstance();
        resetDateButtons();
        binding.buttonYesterday.setSelected(true);
        // Calendar.add rolls over month and year, so on 1 January this gives 31 December of the
        // previous year.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        loadDay(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH) + 1,calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Every date choice calls this first and then selects its own button, so exactly one button
     * ends up selected.
     */
    private void resetDateButtons() {
        binding.buttonToday.setSelected(false);
        binding.buttonYesterday.setSelected(false);
        binding.buttonSelectDate.setSelected(false);
        // The picker button's label goes back to today's date in the default locale's medium
        // style; the picker callback overwrites it afterwards with the chosen date.
        binding.buttonSelectDate.setText(DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date()));
    }

    private void showDatePicker(Button button) {
        Calendar calendar = Calendar.getInstance();
        // The callback's month is zero-based, which is what GregorianCalendar expects, so the date
        // is built without adjustment and +1 is added only for loadDay.
        DatePickerDialog picker = new DatePickerDialog(requireContext(), (view, year, month, dayOfMonth) -> {
            GregorianCalendar date = new GregorianCalendar(year, month, dayOfMonth);
            String selectedDate = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date.getTime());

            // 更新Button显示
            resetDateButtons();
            // This runs after resetDateButtons so the reset does not clear the new selection or
            // the label.
            button.setSelected(true);
            button.setText(selectedDate);
            loadDay(date.get(Calendar.YEAR),date.get(Calendar.MONTH) + 1,date.get(Calendar.DAY_OF_MONTH));
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        //设置日期选择器最大和最小范围
        Calendar maxDate = Calendar.getInstance();
        // Days can be picked from ten years ago up to now; future dates are blocked by the
        // maximum.
        Calendar minDate = Calendar.getInstance();
        minDate.add(Calendar.YEAR, -10);
        DatePicker dp = picker.getDatePicker();
        dp.setMaxDate(maxDate.getTimeInMillis());
        dp.setMinDate(minDate.getTimeInMillis());

        picker.show();
    }

    /**
     * Each button gets its own handler, and each handler ends in loadDay.
     */
    private void bindClickListeners() {
        binding.buttonSelectDate.setOnClickListener(v -> onPickDateClick( v));
        binding.buttonToday.setOnClickListener(v -> selectToday(v));
        binding.buttonYesterday.setOnClickListener(v -> selectYesterday(v));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        binding = FragmentThermostatShowTempDayBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, a request that is still in flight finds binding null and returns without
        // drawing.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners and chart styling are set before the first load, so the first response draws
        // into a chart that is already configured.
        bindClickListeners();
        setupChart();
        loadInitialData();
    }

    private void setupChart() {
        // 开启GPU加速
        binding.chart.setHardwareAccelerationEnabled(true);
        // Only horizontal pinch-zoom and drag are allowed; double-tap zoom is off so a tap does
        // not change the scale.
        binding.chart.setScaleXEnabled(true);
        binding.chart.setScaleYEnabled(false);
        binding.chart.setDragEnabled(true);
        binding.chart.setDoubleTapToZoomEnabled(false);
        binding.chart.setNoDataText(getString(R.string.label_no_data));
        binding.chart.setDescription(null);
        binding.chart.setDrawGridBackground(false);
        binding.chart.setExtraOffsets(1f, 2f, 7f, 2f);
        final Legend mLegend = binding.chart.getLegend();
        mLegend.setWordWrapEnabled(true);

        // The marker prints the touched value with the number of decimals given by decimal_count
        // in the arguments, or 0 if that key or the arguments are missing.
        binding.chart.setMarker(new MyMarkerView(getContext()) {
            @Override
            public String formatContent(float value, Entry entry, Highlight highlight) {
                Bundle bundle = getArguments();
                int decimalCount = 0;
                if (bundle != null) {
                    //  获取设备上报数据位数
                    decimalCount = bundle.getInt("decimal_count", 0);
                }
                // The escaped pattern builds a second format string: with decimalCount 2 it
                // becomes "%.2f", so 23.456 is shown as "23.46".
                String floatFormat = "%%.%df";
                floatFormat = String.format(Locale.ROOT, floatFormat, decimalCount);
                return String.format(Locale.getDefault(), floatFormat, value);
            }
        });

        XAxis mXAxis = binding.chart.getXAxis();
        mXAxis.setDrawAxisLine(false);
        mXAxis.enableGridDashedLine(10, 10, 0);
        mXAxis.setAvoidFirstLastClipping(true);

        // Only the left axis is used, so the right one is turned off.
        binding.chart.getAxisRight().setEnabled(false);

        YAxis mYAxis = binding.chart.getAxisLeft();
        // Adds space above the highest value, given as a percent of the axis range, so the top of
        // a curve is not cut off.
        mYAxis.setSpaceTop(7f);
        mYAxis.enableGridDashedLine(10, 10, 0);

    }

    private void loadInitialData() {
        // The request is sent only when the fragment's user-visible hint is set. Otherwise nothing
        // loads until a button is pressed, but Today is still shown as selected.
        if (getUserVisibleHint()) {
            Calendar calendar = Calendar.getInstance();
            loadDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        }
        resetDateButtons();
        binding.buttonToday.setSelected(true);
    }

    /**
     * The bundle carries the device, the stats key, the show_* flags, titles, colours, unit,
     * decimal_count and yAxisMin that this fragment reads.
     */
    public static DailyChartFragment newInstance(Bundle bundle) {
        DailyChartFragment fragment = new DailyChartFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * loadDay simply passes its arguments on to fetchData.
     */
    private void loadDay(int year, int month, int day) {
        fetchData(year, month, day);
    }

    /**
     * Nothing is requested when the arguments or the "device" parcelable are missing. The hour is
     * passed as null, which marks a whole-day request.
     */
    private void fetchData(int year, int month, int day) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            //  设备信息
            Device device = bundle.getParcelable("device");
            // The stats key defaults to "T" when the arguments do not name one.
            String type = bundle.getString("key", "T");
            if (device != null) {
                // The HUD appears on subscribe and doFinally hides it on success or error. A
                // failed request shows the throwable's localized message as a toast.
                DeviceStatsApi.getOtherInfoByDate(device.id, year, month, day, null, new String[]{type})
                        .doOnSubscribe(disposable -> showHud())
                        .doFinally(this::dismissHud)
                        .to(lifecycle())
                        .subscribe(jsonNode -> {
                            // path never returns null: a missing "x" gives a MissingNode of size
                            // 0.
                            JsonNode x = jsonNode.path("x");
                            JsonNode y = jsonNode.path("y");
                            // A response without "y" cannot be drawn, so an internal-error message
                            // is shown instead.
                            if (y.isMissingNode()) {
                                ToastUtils2.show(getActivity(), new InternalErrorException().getLocalizedMessage());
                                return;
                            }
                            // Only the first element of y is used. If y is not an array, this node
                            // and all its children are missing and have size 0.
                            JsonNode dYDaTa = y.path(0);
                            // The fragment may be detached, or its view destroyed, by the time the
                            // response arrives. Stop before showChart needs a context or the view.
                            if (getContext() == null || binding == null) {
                                return;
                            }
                            // Each enabled flag writes its key again on every response, so the map
                            // holds the latest series for the flags in the arguments.
                            if (bundle.getBoolean("show_average", false)) {
                                //  如果需要显示平均值，就在values存入value
                                values.put("value", dYDaTa.path("value"));
                            }
                            if (bundle.getBoolean("show_max", false)) {
                                //  如果需要显示最大值，就在values存入value_max
                                values.put("value_max", dYDaTa.path("value_max"));
                            }
                            if (bundle.getBoolean("show_min", false)) {
                                //  如果需要显示最小值，就在values存入value_min
                                values.put("value_min", dYDaTa.path("value_min"));
                            }
                            showChart(x);
                        }, throwable -> ToastUtils2.show(getActivity(), throwable.getLocalizedMessage()));
            }
        }
    }

    /**
     * Always opens the picker for the select-date button, whichever view was clicked.
     */
    private void onPickDateClick(View v) {
        showDatePicker(binding.buttonSelectDate);
    }

    /**
     * fitScreen resets any zoom from the last day before new data goes in.
     */
    public final void showChart(final JsonNode x) {
        binding.chart.fitScreen();

        JsonNode value = null;
        // Each enabled series must have exactly one point per x label. For example, 24 labels and
        // 23 averages show the invalid-parameter message and nothing is redrawn. A series missing
        // from the response has size 0, so it fails this check unless x is empty too.
        if (values.containsKey("value")) {
            //  判断需不需要显示平均值
            value = (JsonNode)values.get("value");
            if (value == null) {
                ToastUtils2.show(getActivity(), new InternalErrorException().getLocalizedMessage());
                return;
            }
            if (x.size() != value.size()) {
                ToastUtils2.show(getActivity(), new InvalidParameterException().getLocalizedMessage());
                return;
            }
        }
        JsonNode value_max = null;
        if (values.containsKey("value_max")) {
            //  判断需不需要显示最大值
            value_max = (JsonNode)values.get("value_max");
            if (value_max == null) {
                ToastUtils2.show(getActivity(), new InternalErrorException().getLocalizedMessage());
                return;
            }
            if (x.size() != value_max.size()) {
                ToastUtils2.show(getActivity(), new InvalidParameterException().getLocalizedMessage());
                return;
            }
        }
        JsonNode value_min = null;
        if (values.containsKey("value_min")) {
            //  判断需不需要显示最小值
            value_min = (JsonNode)values.get("value_min");
            if (value_min == null) {
                ToastUtils2.show(getActivity(), new InternalErrorException().getLocalizedMessage());
                return;
            }
            if (x.size() != value_min.size()) {
                ToastUtils2.show(getActivity(), new InvalidParameterException().getLocalizedMessage());
                return;
            }
        }

        // The axis value is truncated to an index, so 3.7 reads label 3. An index outside x gives
        // "", which is still passed through the text_chart_hour resource.
        binding.chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int i = (int) value;
                String title = x.path(i).asText("");
                return getString(R.string.text_chart_hour, title);
            }
        });

        // The unit defaults to ℃ and appears in every legend label.
        Bundle bundle = getArguments();
        if (bundle != null) {
            List<ILineDataSet> sets = new ArrayList<>();
            String unitTitle = bundle.getString("unit", "℃");
            // The point index becomes the x value. A non-numeric element is plotted as 0.0.
            if (value != null) {
                List<Entry> tempValues = new ArrayList<>();
                for (int i = 0; i < value.size(); i++) {
                    double ivalue = value.path(i).asDouble(0.0);
                    tempValues.add(new Entry(i, (float) ivalue));
                }
                String valueTitle = bundle.getString("valueTitle", getString(R.string.text_average_temp));
                // The legend reads title(unit); for example, valueTitle "Avg" with the default
                // unit gives "Avg(℃)".
                final LineDataSet set = new LineDataSet(tempValues, String.format("%s(%s)", valueTitle, unitTitle));
                // An int colour in the arguments overrides the built-in default colour. The
                // circles reuse the line colour on the next line.
                set.setColor(bundle.getInt("valueColor", Color.parseColor("#11AF2B")));
                set.setCircleColor(set.getColor());
                set.setDrawCircleHole(false);
                set.setCircleRadius(2);
                set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                set.setDrawValues(false);
                sets.add(set);
            }

            // Built the same way as the average set, but with the max* keys and defaults.
            if (value_max != null) {
                List<Entry> tempValues = new ArrayList<>();
                for (int i = 0; i < value_max.size(); i++) {
                    double ivalue = value_max.path(i).asDouble(0.0);
                    tempValues.add(new Entry(i, (float) ivalue));
                }
                String valueTitle = bundle.getString("maxTitle", getString(R.string.text_max_temp));
                final LineDataSet set = new LineDataSet(tempValues, String.format("%s(%s)", valueTitle, unitTitle));
                set.setColor(bundle.getInt("maxColor", Color.parseColor("#EB6D00")));
                set.setCircleColor(set.getColor());
                set.setDrawCircleHole(false);
                set.setCircleRadius(2);
                set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                set.setDrawValues(false);
                sets.add(set);
            }

            // Built the same way again, with the min* keys and defaults.
            if (value_min != null) {
                List<Entry> tempValues = new ArrayList<>();
                for (int i = 0; i < value_min.size(); i++) {
                    double ivalue = value_min.path(i).asDouble(0.0);
                    tempValues.add(new Entry(i, (float) ivalue));
                }
                String valueTitle = bundle.getString("minTitle", getString(R.string.text_min_temp));
                final LineDataSet set = new LineDataSet(tempValues, String.format("%s(%s)", valueTitle, unitTitle));
                set.setColor(bundle.getInt("minColor", Color.parseColor("#00A5F0")));
                set.setCircleColor(set.getColor());
                set.setDrawCircleHole(false);
                set.setCircleRadius(2);
                set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                set.setDrawValues(false);
                sets.add(set);
            }

            // When no flag is enabled, the list is empty and the chart data is not replaced.
            if (sets.size() >= 1) {
                final LineData lineData = new LineData(sets);
                lineData.setValueTextSize(10);
                // Uses the same decimal_count formatting as the marker, for any value labels drawn
                // from this data.
                lineData.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        Bundle bundle = getArguments();
                        int decimalCount = 0;
                        if (bundle != null) {
                            //  获取设备上报数据位数
                            decimalCount = bundle.getInt("decimal_count", 0);
                        }
                        String floatFormat = "%%.%df";
                        floatFormat = String.format(Locale.ROOT, floatFormat, decimalCount);
                        return String.format(Locale.getDefault(), floatFormat, value);
                    }
                });
                AxisBase yAxis = binding.chart.getAxisLeft();
                yAxis.resetAxisMaximum();
                // A negative yAxisMin lets the chart pick the lower bound from the data. Zero or a
                // positive value (the default) pins the axis at 0.
                if (bundle.getInt("yAxisMin", 0) < 0) {
                    yAxis.resetAxisMinimum();
                } else {
                    yAxis.setAxisMinimum(0f);
                }
                // notifyDataSetChanged makes the chart recompute its bounds for the new data
                // before the range limit and animation are applied.
                binding.chart.setData(lineData);
                binding.chart.notifyDataSetChanged();
                // Zooming in can narrow the view to no fewer than 6 x units.
                binding.chart.setVisibleXRangeMinimum(6);
                // The curves are drawn left to right over 1500 ms.
                binding.chart.animateX(1500, Easing.EaseOutCubic);
            }
        }
    }
}
