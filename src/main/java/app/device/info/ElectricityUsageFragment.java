/*
 * Shows an electricity-usage bar chart for one device and a chosen month. Once the view exists,
 * loadUsage reads the device from the arguments, configures the chart through setupChart and
 * subscribes to selectedDate twice. One chain relabels the date button. The other turns the month
 * into a GMT start and end in epoch seconds and requests daily meter data, and each response goes
 * to showMonthlyUsage, which fills the summary texts and rebuilds the chart. The picker from
 * showDatePicker writes a new value into selectedDate, which drives both chains again.
 */
package app.device.info;

import app.api.DeviceStatsApi;

import activity.HudFragment;

import app.binding.DatePickerDialogBinding;
import app.binding.ElectricityFeesDataBinding;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.fasterxml.jackson.databind.JsonNode;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BaseDataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.utils.JSONRpc.exception.InternalErrorException;
import com.fenmedex.app.utils.JSONRpc.exception.InvalidParameterException;
import com.fenmedex.app.widget.MyMarkerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import util.StateHolder;

import ui.BottomSheetDialog;
import ui.ToastUtils2;

public class ElectricityUsageFragment extends HudFragment {
    /**
     * Read from the "device" argument in loadUsage; its id is sent with every meter request.
     */
    public Device device;
    public ElectricityFeesDataBinding binding;
    /**
     * Starts at the current moment; each value set here feeds both subscriptions made in
     * loadUsage.
     */
    public final StateHolder<Calendar> selectedDate = StateHolder.of(Calendar.getInstance());

    /**
     * Attaches the caller's bundle, which loadUsage reads the device from under the "device" key.
     */
    public static ElectricityUsageFragment newInstance(Bundle args) {
        ElectricityUsageFragment fragment = new ElectricityUsageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ElectricityFeesDataBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both steps use binding, so they run here, after onCreateView has filled it.
        setListeners();
        loadUsage();
    }

    private void onPickDateClick(View v) {
        showDatePicker();
    }

    private void showDatePicker() {

        DatePickerDialogBinding bindingDialog = DatePickerDialogBinding.inflate(LayoutInflater.from(requireContext()));
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext());
        dialog.setContentView(bindingDialog.getRoot());
        dialog.show();
        //去掉日
        int day = android.content.res.Resources.getSystem().getIdentifier("day", "id", "android");
        // The picker's inner day field has no app id, so it is found through the framework's own
        // resource id; the day still reaches the OK handler, but the request chain later resets it
        // to the first of the month.
        bindingDialog.datePicker.findViewById(day).setVisibility(View.GONE);

        Calendar calendar = selectedDate.getValue();
        // The header shows year and abbreviated month with no day, the same format loadUsage uses
        // for the button label.
        String date = DateUtils.formatDateTime(getContext(),
                calendar.getTimeInMillis(),
                DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH);
        bindingDialog.actionText.setText(date);

        // The picker opens on the stored date; its change listener only refreshes the header text,
        // so nothing is stored until OK is pressed.
        bindingDialog.datePicker.init(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), (datePicker1, year, month, dayOfMonth) -> {
                    Calendar c = new GregorianCalendar(year, month, dayOfMonth);
                    String tempDate = DateUtils.formatDateTime(getContext(),
                            c.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH);

                    bindingDialog.actionText.setText(tempDate);

                });
        // Closing leaves selectedDate untouched, so no new request is made.
        bindingDialog.closeButton.setOnClickListener((v) -> dialog.dismiss());
        bindingDialog.okButton.setOnClickListener((v) -> {
            dialog.dismiss();
            // A fresh calendar at midnight of the picked day replaces the stored one; setting it
            // emits to both loadUsage chains, and the request chain fetches that month.
            Calendar c = new GregorianCalendar(bindingDialog.datePicker.getYear(),
                    bindingDialog.datePicker.getMonth(),
                    bindingDialog.datePicker.getDayOfMonth());
            selectedDate.setValue(c);
        });
    }

    /**
     * Renders one meter response, which carries E_info totals plus parallel arrays x (day labels)
     * and y (daily values).
     */
    private void showMonthlyUsage(JsonNode jsonNode) {
        // Missing fields read as 0 through path and asInt.
        final int yday = jsonNode.path("E_info").path("E_M_yday").asInt();
        final int day7 = jsonNode.path("E_info").path("E_M_day7").asInt();
        final int all = jsonNode.path("E_info").path("E_M_all").asInt();

        // Raw values are scaled by 0.0001 before display: yday 12345 becomes 1.2345 and shows as
        // 1.23, while the seven-day and total figures are rounded to whole numbers.
        binding.textYesterdayValue.setText(String.format(Locale.getDefault(), "%.2f", yday * 0.0001f));
        binding.textRecently7Value.setText(String.format(Locale.getDefault(), "%.0f", day7 * 0.0001f));
        binding.textTotalValue.setText(String.format(Locale.getDefault(), "%.0f", all * 0.0001f));

        final JsonNode x = jsonNode.path("x");
        final JsonNode y = jsonNode.path("y");
        // Without y there is nothing to plot, so a generic error toast is shown and the chart
        // keeps its previous data.
        if (y.isMissingNode()) {
            ToastUtils2.show(getActivity(), new InternalErrorException().getLocalizedMessage());
            return;
        }
        // Labels in x and values in y are matched by index, so differing lengths abort before the
        // chart is touched.
        if (x.size() != y.size()) {
            ToastUtils2.show(getActivity(), new InvalidParameterException().getLocalizedMessage());
            return;
        }

        float ratioTotal = 0;
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        ArrayList<BarEntry> entries = new ArrayList<>();
        // Each bar's x is its array index, and a y entry that is not numeric counts as 0 through
        // asDouble's default; e.g. y = [10000, 25000] gives bars 1.0 and 2.5 and a month total of
        // 3.5.
        for (int i = 0; i < y.size(); i++) {
            float valueRatio = (float) (y.path(i).asDouble(0.0) * 0.0001f);
            entries.add(new BarEntry(i, valueRatio));
            ratioTotal += valueRatio;
        }
        binding.textMonthTotal.setText(String.format(Locale.getDefault(), getString(R.string.text_total_monthly_electricity_bill), ratioTotal));

        BarDataSet dataSet = new BarDataSet(entries, getString(R.string.text_total_electricity_cost_and_unit_yuan));
        dataSet.setColor(ContextCompat.getColor(requireContext(), R.color.theme_color_primary));
        dataSet.setValueTextColor(dataSet.getColor());  // 数值文字颜色
        // Per-bar values are hidden; the marker view from setupChart shows a value when a bar is
        // touched.
        dataSet.setDrawValues(false);
        dataSets.add(dataSet);

        XAxis xAxis = binding.chart.getXAxis();
        float barWidth;
        // With n data sets each bar gets 1/(n+1) of a unit, e.g. two sets give 1/3 each and leave
        // one third as the gap between groups; a single set uses half-unit bars.
        if (dataSets.size() >= 2) {
            // 更新x轴的参数, 按组分类
            barWidth = 1f / (dataSets.size() + 1);
            xAxis.setAxisMinimum(0);
            xAxis.setAxisMaximum(x.size());
            xAxis.setCenterAxisLabels(true);
        } else {
            barWidth = 0.5f;
        }

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The float x position is truncated to an index into x; an index outside the array
                // yields an empty label inside the day string.
                int index = (int) value;
                return getString(R.string.text_chart_day, x.path(index).asText(""));
            }
        });

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        data.setBarWidth(barWidth);
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float v) {
                return String.format(Locale.getDefault(), "%.2f", v);
            }
        });


        YAxis axisLeft = binding.chart.getAxisLeft();
        axisLeft.setGranularity(1f);
        axisLeft.setAxisMinimum(0);
        // Largest bar value across all sets, 0 when there are none; the comparator multiplies by
        // 100 before truncating, so values under 0.01 apart compare as equal.
        float maxValue = dataSets.stream().map(dataSet1 -> {
            if (dataSet1 instanceof BarDataSet) {
                return ((BarDataSet) dataSet1).getValues()
                        .stream()
                        .map(barEntry -> barEntry.getY())
                        .max((x1, y1) -> ((int) (x1 * 100 - y1 * 100)))
                        .orElse(0f);
            }
            return 0f;
        }).max((x1, y1) -> ((int) (x1 * 100 - y1 * 100)))
                .orElse(0f);

        // Keeps at least four one-unit steps on the left axis: a month whose peak is 2.5 gets a
        // fixed top of 4, while a peak of 9 lets the chart size the axis itself.
        if (maxValue < axisLeft.getGranularity() * 4) {
            axisLeft.setAxisMaximum(axisLeft.getGranularity() * 4);
        } else {
            axisLeft.resetAxisMaximum();
        }

        binding.chart.setData(data);
        binding.chart.notifyDataSetChanged();
        // groupBars lays out bars that are already attached to the chart, so it comes after
        // setData, and it applies only when there are several sets.
        if (dataSets.size() >= 2) {
            binding.chart.groupBars(0, barWidth, 0);
        }

        // Starts zoomed in six times along x and forbids zooming in to fewer than seven visible
        // days, so a month is browsed by dragging.
        binding.chart.setScaleMinima(6f, 1f);
        binding.chart.setVisibleXRangeMinimum(7);

        binding.chart.animateX(1500, Easing.EaseOutCubic);

    }

    private void setListeners() {
        binding.buttonDate.setOnClickListener(this::onPickDateClick);
    }

    /**
     * Configures behavior that does not depend on data: horizontal-only zoom, dragging, no
     * double-tap zoom, a no-data text and a marker that prints the touched value with two
     * decimals. loadUsage calls it once, before subscribing for data.
     */
    private void setupChart() {

        binding.chart.setHardwareAccelerationEnabled(true);
        binding.chart.setScaleXEnabled(true);
        binding.chart.setScaleYEnabled(false);
        binding.chart.setDragEnabled(true);
        binding.chart.setDoubleTapToZoomEnabled(false);
        binding.chart.setNoDataText(getString(R.string.label_no_data));

        binding.chart.setDescription(null);
        binding.chart.setDrawBarShadow(false);
        binding.chart.setDrawGridBackground(false);

        binding.chart.setExtraOffsets(1f,
                2f,
                7f,
                6f);

        Legend legend = binding.chart.getLegend();
        legend.setWordWrapEnabled(true);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setXOffset(-4f);

        MyMarkerView mv = new MyMarkerView(requireContext()) {
            @Override
            public String formatContent(float value, Entry entry, Highlight highlight) {
                return String.format(Locale.getDefault(), "%.2f", value);
            }
        };
        binding.chart.setMarker(mv);

        XAxis xAxis = binding.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setAvoidFirstLastClipping(true);

        YAxis rightAxis = binding.chart.getAxisRight();
        // Only the left axis carries values; its minimum and maximum are set per response in
        // showMonthlyUsage.
        rightAxis.setEnabled(false);

        YAxis leftAxis = binding.chart.getAxisLeft();
        leftAxis.setSpaceTop(7f);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);

    }

    private void loadUsage() {
        Bundle args = getArguments();
        if (null != args) {
            device = args.getParcelable("device");
        }
        setupChart();

        // Button label chain: the calendar is formatted to year and month first, so
        // distinctUntilChanged skips picks that stay in the same month.
        selectedDate.observe()
                .map(calendar -> DateUtils.formatDateTime(getContext(),
                        calendar.getTimeInMillis(),
                        DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH))
                .distinctUntilChanged()
                .to(lifecycleUntilDestroy())
                .subscribe((date) -> binding.buttonDate.setText(date));

        // Request chain: switchMapMaybe drops an unfinished request when another date arrives, so
        // only the latest month's data reaches showMonthlyUsage.
        selectedDate.observe()
                .distinctUntilChanged()
                .switchMapMaybe(calendar -> {
                    // The zone offset in whole hours, truncated by integer division; e.g. 28800000
                    // ms gives 8 and 19800000 ms gives 5.
                    long tzOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60 / 60 / 1000;
                    // The range is built in GMT; the selected calendar supplies only year and
                    // month, and the day is forced to 1.
                    Calendar gmtCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+0"));
                    gmtCalendar.set(Calendar.HOUR_OF_DAY, 0);
                    gmtCalendar.set(Calendar.MINUTE, 0);
                    gmtCalendar.set(Calendar.SECOND, 0);
                    gmtCalendar.set(Calendar.DAY_OF_MONTH, 1);
                    gmtCalendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
                    gmtCalendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
                    // Seconds since epoch for the first second of the month; milliseconds are not
                    // cleared, but the division drops them.
                    long start = gmtCalendar.getTimeInMillis() / 1000;
                    gmtCalendar.add(Calendar.MONTH, 1);   // 获取这个时间段的末尾
                    gmtCalendar.add(Calendar.SECOND, -1); // 减去一秒
                    // One month forward then one second back gives the month's last second, e.g.
                    // for March the range runs from March 1 00:00:00 to March 31 23:59:59 GMT.
                    long end = gmtCalendar.getTimeInMillis() / 1000;
                    // A failed request shows a toast and completes empty instead of erroring, so
                    // the outer chain survives and later date picks still fetch.
                    return DeviceStatsApi.getEnergyMeterInfo(device.id, start, end, "day", (int) tzOffset)
                            .doOnError(throwable ->
                                    ToastUtils2.show(requireActivity(), throwable.getLocalizedMessage()))
                            .onErrorComplete();
                })
                .to(lifecycleUntilDestroy())
                .subscribe(this::showMonthlyUsage, throwable ->
                        ToastUtils2.show(requireActivity(), throwable.getLocalizedMessage()));

    }

}
