/*
 * Shows one hour of a device's readings as a line chart with up to three curves (average, maximum,
 * minimum), each enabled by a flag in the fragment arguments. When the view is created, setupChart
 * styles the chart and captures the current time in calendar, and loadCurrentHour then requests
 * that hour. fetchData sends the year, 1-based month, day and hour of day, stores the enabled
 * series from the first y entry in the shared values map, and calls showChart. showChart checks
 * each stored series against the x labels and replaces the chart data with one line set per
 * series. calendar is set only in setupChart, so setupChart has to run before loadCurrentHour.
 */
package app.chart2;

import activity.OptionsMenuFragment;

import app.binding.TempHourChartBinding;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import ui.ToastUtils2;

@SuppressLint("DefaultLocale")
public class HourlyChartFragment extends OptionsMenuFragment {

    /**
     * Set in onCreateView and used by every chart call below.
     */
    public TempHourChartBinding binding;

    //  需要显示的曲线数据，键为 value / value_max / value_min
    public HashMap values = new HashMap<>();

    // 初始化当前时区的日历实例
    public Calendar calendar;

    /**
     * Besides styling the chart, this sets calendar to the current moment, which loadCurrentHour
     * reads afterwards.
     */
    private void setupChart() {
        calendar = Calendar.getInstance();
        // 开启GPU加速
        binding.chart.setHardwareAccelerationEnabled(true);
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

        // Shows the touched value with decimal_count decimals (0 if absent). For example,
        // decimal_count 1 builds "%.1f", so 21.36 reads "21.4".
        binding.chart.setMarker(new MyMarkerView(getContext()) {
            @Override
            public String formatContent(float value, Entry entry, Highlight highlight) {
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

        XAxis mXAxis = binding.chart.getXAxis();
        mXAxis.setDrawAxisLine(false);
        mXAxis.enableGridDashedLine(10, 10, 0);
        mXAxis.setAvoidFirstLastClipping(true);

        // Only the left axis is drawn; the top spacing on the left axis keeps the peak of a curve
        // clear of the edge.
        binding.chart.getAxisRight().setEnabled(false);

        YAxis mYAxis = binding.chart.getAxisLeft();
        mYAxis.setSpaceTop(7f);
        mYAxis.enableGridDashedLine(10, 10, 0);

    }

    private void loadCurrentHour() {
        // The month gets +1 because Calendar.MONTH is zero-based. HOUR_OF_DAY is 0–23, so 14:35 on
        // 5 March sends (year, 3, 5, 14).
        loadHour(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH) + 1,calendar.get(Calendar.DAY_OF_MONTH),calendar.get(Calendar.HOUR_OF_DAY));
    }

    /**
     * The arguments supply the device, stats key, show_* flags, titles, colours, unit,
     * decimal_count and yAxisMin read below.
     */
    public static HourlyChartFragment newInstance(Bundle bundle) {
        HourlyChartFragment fragment = new HourlyChartFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadHour(int year, int month, int day, int hour) {
        fetchData(year, month, day, hour);
    }

    /**
     * Unlike the daily request, the hour is passed, so the stats cover a single hour. Nothing is
     * sent without arguments or a "device" parcelable.
     */
    private void fetchData(int year, int month, int day, int hour) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            //  设备信息
            Device device = bundle.getParcelable("device");
            // The stats key defaults to "T".
            String type = bundle.getString("key", "T");
            if (device != null) {
                // The HUD is shown on subscribe and hidden on success or error. Errors show their
                // localized message as a toast.
                DeviceStatsApi.getOtherInfoByDate(device.id, year, month, day, hour, new String[]{type})
                        .doOnSubscribe(disposable -> showHud())
                        .doFinally(this::dismissHud)
                        .to(lifecycle())
                        .subscribe(jsonNode -> {
                            JsonNode x = jsonNode.path("x");
                            JsonNode y = jsonNode.path("y");
                            // A response without "y" shows an internal-error message and draws
                            // nothing.
                            if (y.isMissingNode()) {
                                ToastUtils2.show(getActivity(), new InternalErrorException().getLocalizedMessage());
                                return;
                            }
                            // Only the first y entry is read; a missing one yields nodes of size
                            // 0.
                            JsonNode dYDaTa = y.path(0);
                            // Only a detached fragment stops the handler here; showChart still
                            // uses binding after this point.
                            if (getContext() == null) {
                                return;
                            }
                            // Each enabled flag stores its series under a fixed key, replacing
                            // what the previous response stored.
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
     * fitScreen clears any zoom before the new hour is drawn.
     */
    private void showChart(final JsonNode x) {
        binding.chart.fitScreen();
        List<ILineDataSet> sets = new ArrayList<>();

        JsonNode value = null;
        // Each stored series must have one value per x label, or the invalid-parameter message is
        // shown and the old chart stays. An absent series has size 0 and so fails unless x is
        // empty too.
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

        // The x label is shown as-is, with no resource text around it. The index is the truncated
        // axis value, and an index out of range shows "".
        binding.chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int i = (int) value;
                return x.path(i).asText("");
            }
        });

        Bundle bundle = getArguments();
        if (bundle != null) {
            // ℃ is used when the arguments name no unit.
            String unitTitle = bundle.getString("unit", "℃");
            // Each element becomes a point at its index; a non-numeric element is plotted as 0.0.
            if (value != null) {
                List<Entry> tempValues = new ArrayList<>();
                for (int i = 0; i < value.size(); i++) {
                    double ivalue = value.path(i).asDouble(0.0);
                    tempValues.add(new Entry(i, (float) ivalue));
                }
                String valueTitle = bundle.getString("valueTitle", getString(R.string.text_average_temp));
                // The legend label joins the title and unit as title(unit).
                final LineDataSet set = new LineDataSet(tempValues, String.format("%s(%s)", valueTitle, unitTitle));
                set.setColor(bundle.getInt("valueColor", Color.parseColor("#11AF2B")));
                set.setCircleColor(set.getColor());
                set.setDrawCircleHole(false);
                set.setCircleRadius(2);
                set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                set.setDrawValues(false);
                sets.add(set);
            }

            // Same as the average set, using maxTitle and maxColor.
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

            // Same again, using minTitle and minColor.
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

            // With no flag enabled, the chart is left with its previous data.
            if (sets.size() >= 1) {
                final LineData lineData = new LineData(sets);
                lineData.setValueTextSize(10);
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
                // A negative yAxisMin lets the lower bound follow the data; any other value fixes
                // it at 0.
                if (bundle.getInt("yAxisMin", 0) < 0) {
                    yAxis.resetAxisMinimum();
                } else {
                    yAxis.setAxisMinimum(0f);
                }
                // notifyDataSetChanged recomputes the chart's bounds after setData. The view can
                // then be zoomed in no further than 6 x units and is animated over 1500 ms.
                binding.chart.setData(lineData);
                binding.chart.notifyDataSetChanged();
                binding.chart.setVisibleXRangeMinimum(6);
                binding.chart.animateX(1500, Easing.EaseOutCubic);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false; the returned root is attached by the fragment manager.
        binding = TempHourChartBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupChart has to come first because it sets the calendar that loadCurrentHour reads.
        setupChart();
        loadCurrentHour();
    }
}
